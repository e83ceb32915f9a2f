package com.talvotec.module.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.TypeofProdEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.adapter.WorkAttachFileAdapter;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.OrderFileBean;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.fragment.OrderHandleFragment;
import com.talvotec.module.detail.fragment.OrderInfoFragment;
import com.talvotec.module.detail.presenter.WorkDetailPresenterImpl;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.detailhandle.adapter.OrderFileAdapter;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeConflictUtil;
import com.talvotec.widget.KeyboardView;
import com.talvotec.widget.ListViewForScrollView;
import com.talvotec.widget.WaterMarkView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Work order screen whose layout depends on the "index" intent extra. Index 0 shows details only,
 * 1 adds the handling tab, and any other value shows the completion summary. It also receives
 * location results from the AMap client.
 */
public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private TabLayout tabLayout;
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager_workdetail)
    ViewPager viewPagerWorkdetail;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.pageback)
    ImageView toolBarBack;
    @BindView(R.id.documentary)
    Button documentary;
    @BindView(R.id.amend_treaty)
    Button amendTreaty;
    @BindView(R.id.complete)
    Button complete;
    @BindView(R.id.finish_work_no)
    TextView finishWorkNo;
    @BindView(R.id.finish_evaluate)
    TextView finishEvaluate;
    @BindView(R.id.finish_evaluate_channel)
    TextView finishEvaluateChannel;
    @BindView(R.id.finish_evaluate_content)
    TextView finishEvaluateContent;
    @BindView(R.id.finish_consumername)
    TextView finishConsumername;
    @BindView(R.id.finish_service_type)
    TextView finishServiceType;
    @BindView(R.id.finish_service_code)
    TextView finishServiceCode;
    @BindView(R.id.finish_receivable)
    TextView finishReceivable;
    @BindView(R.id.finish_address)
    TextView finishAddress;
    @BindView(R.id.finish_tv_describe)
    TextView finishTvDescribe;
    @BindView(R.id.finish_spare)
    TextView finishSpare;
    @BindView(R.id.finish_failer)
    TextView finishFailer;
    @BindView(R.id.finish_material)
    TextView finishMaterial;
    @BindView(R.id.finish_single_settlement)
    TextView finishSingleSettlement;
    @BindView(R.id.finish_traffic)
    TextView finishTraffic;
    @BindView(R.id.finish_spare_parts)
    TextView finishSpareParts;
    @BindView(R.id.finish_receipts)
    TextView finishReceipts;
    @BindView(R.id.finish_layout)
    ScrollView finishLayout;
    @BindView(R.id.finish_stationmaster_praise)
    TextView finishStationmasterPraise;
    @BindView(R.id.finish_station_line)
    LinearLayout finishStationLine;
    @BindView(R.id.finish_tv_reflect)
    TextView finishTvReflect;
    @BindView(R.id.finish_inner_product)
    LinearLayout finishInnerProduct;
    @BindView(R.id.finish_inner_machine)
    LinearLayout finishInnerMachine;
    @BindView(R.id.finish_bind)
    TextView finishBind;
    @BindView(R.id.finish_increment)
    TextView finishIncrement;
    @BindView(R.id.finish_purchase_time)
    TextView finishPurchaseTime;
    @BindView(R.id.finish_serveic_time)
    TextView finishServeicTime;
    @BindView(R.id.finish_serveic_type)
    TextView finishServeicType;
    @BindView(R.id.finish_complain)
    TextView finishComplain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_ref)
    Button btnRef;
    @BindView(R.id.amend_treaty_an)
    Button amendTreatyAn;
    @BindView(R.id.finsih_tv_vip)
    TextView finsihTvVip;
    @BindView(R.id.finsih_tv_source)
    TextView finsihTvSource;
    @BindView(R.id.finish_tv_kinds)
    TextView finishTvKinds;
    @BindView(R.id.sign_in)
    Button signIn;
    @BindView(R.id.savework)
    TextView savework;
    @BindView(R.id.ll_unnormal)
    LinearLayout llUnnormal;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.rel_unnormal)
    RelativeLayout relUnnormal;
    @BindView(R.id.layout_finish)
    LinearLayout lineFinish;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.finish_work_state)
    TextView finishWorkState;
    @BindView(R.id.finish_result)
    TextView finishResult;
    @BindView(R.id.finish_machine_one)
    TextView finishMachineOne;
    @BindView(R.id.finish_machine_two)
    TextView finishMachineTwo;
    @BindView(R.id.finish_product_one)
    TextView finishProductOne;
    @BindView(R.id.finish_product_two)
    TextView finishProductTwo;
    @BindView(R.id.finish_list_documentary)
    ListViewForScrollView finishListDocumentary;
    @BindView(R.id.finish_list_material)
    ListViewForScrollView finishListMaterial;
    @BindView(R.id.image_view1)
    ImageView imageViewOne;
    @BindView(R.id.image_view2)
    ImageView imageViewTwo;
    @BindView(R.id.image_view3)
    ImageView imageViewThree;
    @BindView(R.id.del1)
    ImageView delOne;
    @BindView(R.id.del2)
    ImageView delTwo;
    @BindView(R.id.del3)
    ImageView delThree;
    @BindView(R.id.img_line)
    LinearLayout imgLine;
    @BindView(R.id.work_image_line)
    LinearLayout workImageLine;
    @BindView(R.id.work_horizon)
    HorizontalScrollView workHorizon;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    private KeyBoardUtil keyBoardUtil;
    @BindView(R.id.parallel_button)
    Button parallelButton;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.recycleview_file)
    RecyclerView recycleviewFile;
    //签到位置，坐标，距离
    private float photoLatitudeOne, photoLongitudeOne, photoDistanceOne;
    private float photoLatitudeTwo, photoLongitudeTwo, photoDistanceTwo;
    private float photoLatitudeThree, photoLongitudeThree, photoDistanceThree;
    // 零配件拍照key 1 2 3
    private Map<Integer, String> map = new HashMap<>();
    //零配件拍照图片路径
    private List<String> imageList = new ArrayList<>();
    //零配件 定位 名字
    private String locationAddrOne = "";
    private String locationAddrTwo = "";
    private String locationAddrThree = "";
    //零配件 定位 日期+时间
    private String phoneTimeOne = "";
    private String phoneTimeTwo = "";
    private String phoneTimeThree = "";
    // 电子签名
    public boolean isDoMark = false;
    //操作类型 默认 1签到
    private int signType = 1;
    //到点附加功能请求类型
    private int naviType = 0;
    //开启0分锁
    private boolean isZeroMark = false;
    //开 关定位
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocation amapLocation;
    private EmployeeSignBean employeeSignBean;
    private WorkHandleBody workHandleBody;//保存操作页面数据记录
    private int flag;
    private float d;
    private WorkDetailPresenterImpl workDetailPresenter;
    private WorkDetailBean workDetailBean;
    private OrderInfoFragment orderInfoFragment;
    private OrderHandleFragment orderHandleFragment;
    private List<EnginnerBean.HsicrmIndustrynameBean> list = new ArrayList<>();
    private TypeofProdEntityDao typeofProdEntityDao;
    private LocationManager locationManager;
    private WorkHandleEntity workHandleEntity;//保存操作页面数据记录Entity
    private WorkHandleEntity workOffEntity;
    private int index; // 0 : 详情 1：操作 2：完工
    private String workId; // 传递 工单ID
    private String workorderNo; //工单号
    private String productcategoryname; //产品种类
    private String storagelocation;
    private boolean isNavi = false;
    private boolean isSigned = false;
    private boolean isFrist = true;
    private boolean isNew = false;
    private WorkOrderBean workOrderBean;
    private int position = 1;
    private boolean isMark = false;
    ProgressDialog progressDialog;
    private WorkAttachFileAdapter workAttachFileAdapter;
    private String filePathX;
    private String mCameraFilePath;
    private PopupWindow mPopWindow;
    private ProgressDialog progressDialogSave;
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_ALBUM = 103;
    private static final int REQUEST_APPLY = 107;

    private static final String TALVOTEC_PHOTO = "TalvotecPhoto";

    private View root;
    //定位结束进度框
    private ProgressDialog amapProgressDialog;
    private OrderTimeBody orderTimeBody = new OrderTimeBody();
    private AttachmentEntityDao attachmentEntityDao;
    private List<AttachmentEntity> attachmentList;
    private Bitmap bitmapSrc;
    private int codeIndex = 0;

    private String idSupple = "";
    private AttachmentEntity entitySupple = null;
    private List<OrderFileBean> beanList = new ArrayList<>();
    private OrderFileAdapter orderFileAdapter;
    private ArrayList<String> arrayList = new ArrayList<>();
    private ArrayList<String> stringArrayList = new ArrayList<>();
    List<AttachmentEntity> attachFileList = new ArrayList<>();
    private int fileIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index must be read before the branches below, because it decides which fragments and
        // views are set up. A missing extra falls back to 0, the read-only detail view.
        this.index = getIntent().getIntExtra("index", 0);
        workOrderBean = (WorkOrderBean) getIntent().getSerializableExtra("WorkOrderBean");
        setContentView(R.layout.activity_workorderdetail);
        ButterKnife.bind(this);

        // This check comes after ButterKnife.bind, so the bound views already exist, but before
        // EventBus registration and before any use of the bean. Without a bean the screen closes
        // at once.
        if (workOrderBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        //初始化语音
        SoundPlayUtils.init(this);
        workId = workOrderBean.getHsicrm_wo_workorderid();
        workorderNo = workOrderBean.getHsicrm_workorderid();
        storagelocation = workOrderBean.getHsicrm_storagelocation();
        productcategoryname = workOrderBean.getHsicrm_productcategoryname();

        // Missing IDs only raise a warning and the screen keeps going. The detail request in
        // onResume is then sent with whatever values are present, even empty ones.
        if (TextUtils.isEmpty(workId) || TextUtils.isEmpty(storagelocation) || TextUtils.isEmpty(workorderNo)) {
            Toast.makeText(this, "工单信息必要项缺失", Toast.LENGTH_SHORT).show();
        }
        toolBarBack.setOnClickListener(view -> {
            finish();
        });

        //初始化 eventbus
        EventBus.getDefault().register(this);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager_workdetail);

        orderInfoFragment = new OrderInfoFragment();
        orderInfoFragment.setWorkOrderBean(workOrderBean);
        fragmentList.add(orderInfoFragment);
        // Only index 1 adds a second fragment. Index 0 has a single tab, so the tab bar and the
        // action buttons are hidden.
        if (index == 0) {// 详情
            amendTreaty.setText("预约");
            documentary.setVisibility(View.GONE);
            complete.setVisibility(View.GONE);
            signIn.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            savework.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
            parallelButton.setVisibility(View.GONE);
        } else if (index == 1) {

            orderHandleFragment = new OrderHandleFragment();
            orderHandleFragment.setWorkOrderBean(workOrderBean);
            fragmentList.add(orderHandleFragment);
            amendTreatyAn.setVisibility(View.GONE);
            savework.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);

        } else {


            linearLayout.setVisibility(View.GONE);
            savework.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);

            // The watermark background with employee number and name is applied only on API 20 and
            // above. Older devices keep the layout's own background.
            if (Build.VERSION.SDK_INT > 19) {
                lineFinish.setBackground(new WaterMarkView(SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName()));
            }

            // The attachment grid has 3 columns. Decoration margins are 30, 10, 10 and 10 px.
            recycleviewFile.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            recycleviewFile.addItemDecoration(new SpaceItemDecoration(30, 10, 10, 10));
            orderFileAdapter = new OrderFileAdapter(this, beanList);
            recycleviewFile.setAdapter(orderFileAdapter);
        }

        // fragmentList must be fully filled before the adapter is attached. Fragments added after
        // this point would not appear as tabs.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // 仅部分页面类型需要定位
        if (index < 2 || index == 4) {
            initLocation();
        }
        //初始化 gps检测
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //重置时间冲突判断器
        TimeConflictUtil.getInstance().clear();
        TimeConflictUtil.getInstance().init();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on the first onResume only, not each time the user returns to this
        // screen. The presenter is also created here, so it is null until then.
        if (isFrist) {
            workDetailPresenter = new WorkDetailPresenterImpl(this, this);
            workDetailPresenter.attachView(this);
            workDetailPresenter.getDetail(HttpConstant.URL_DEV1, workId, storagelocation);
            isFrist = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // mlocationClient exists only for the index values that call initLocation.
        if (null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Resources come from the base context rather than through the activity's own context wrapper.
     */
    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    /**
     * This runs after onCreate has already built the screen from the intent values. The restored
     * index and bean therefore only affect later reads such as getIndex(), not the fragments or
     * visibility chosen above.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.index = savedInstanceState.getInt("index", 0);
            this.workOrderBean = (WorkOrderBean) savedInstanceState.get("WorkOrderBean");
        }
    }

    /**
     * The cast relies on the TabLayout's first child being the LinearLayout that holds the tab
     * views. If that layout changes, this throws ClassCastException. Passing false stops tab taps
     * from switching pages, but swiping the ViewPager is unaffected.
     */
    public void setTabLayoutCanClick(boolean ifCanClick) {
        LinearLayout tabStrip = (LinearLayout) this.tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                tabView.setClickable(ifCanClick);
            }
        }
    }

    /**
     * Loaded lazily and cached. Once set, later calls never query the database again. When several
     * records share the work ID, the first one is used.
     */
    public WorkHandleEntity getLocalDataWorkHandleEntity() {// 获取本地数据，无则新建

        if (workHandleEntity == null) {
            List<WorkHandleEntity> handleEntityList = WorkOrderHandleDao.queryByWID(workId);
            if (handleEntityList != null && handleEntityList.size() > 0) {
                workHandleEntity = handleEntityList.get(0);
            } else {
                // Nothing exists locally for this order, so a blank entity is created and isNew
                // marks it. It is not saved here.
                workHandleEntity = new WorkHandleEntity();
                isNew = true;
            }
        }
        return workHandleEntity;
    }


    // 初始化定位服务
    private void initLocation() {

        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //高精度定位
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);

        //不使用定位缓存
        mLocationOption.setLocationCacheEnable(false);
        //需要地址信息；设置定位请求超时时间，单位是毫秒
        mLocationOption.setNeedAddress(true);
        // The address lookup times out after 20000 ms, which is 20 s.
        mLocationOption.setHttpTimeOut(20000);

        //不允许模拟位置
        mLocationOption.setMockEnable(false);

        mlocationClient.setLocationOption(mLocationOption);
    }

}

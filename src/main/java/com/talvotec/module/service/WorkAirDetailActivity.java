package com.talvotec.module.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.TypeofProdEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.adapter.WorkAttachFileAdapter;
import com.talvotec.module.detail.amap.GPSNaviActivity;
import com.talvotec.module.detail.body.AttachFileBean;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EmployeeSignBody;
import com.talvotec.module.detail.body.OrderTimeBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.AddressMessageEvent;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.presenter.WorkDetailPresenterImpl;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.ParallelActivity;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.detailhandle.body.PayBeanModel;
import com.talvotec.module.detailhandle.body.PayBody;
import com.talvotec.module.detailhandle.body.PayValueBean;
import com.talvotec.module.detailhandle.body.SettlementBody;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.service.fragment.OrderAirFragment;
import com.talvotec.module.service.fragment.OrderAirInfoFragment;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeConflictUtil;
import com.talvotec.utils.TimeUtils;
import com.talvotec.utils.UriToPathUtil;
import com.talvotec.widget.KeyboardView;
import com.talvotec.widget.ListViewForScrollView;
import com.talvotec.widget.popupwindow.DialogOrderTimeChose;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 空调工单详情
 */
public class WorkAirDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; nothing may touch them before that call. The
     * finish_* views below form the finished-order layout, which is visible only when index is
     * neither 0 nor 1.
     */
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager_workdetail)
    ViewPager viewPagerWorkdetail;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.pageback)
    ImageView toolBarBack;
    /**
     * Sign-in button; a click runs the coordinate and GPS checks in onViewClicked and then signIn,
     * and isSignBtn restyles it after the sign-in is confirmed.
     */
    @BindView(R.id.sign_in)
    Button signIn;
    /**
     * Booking button; its text "预约" also decides which analytics event amendTreaty sends, so
     * changing the label in onCreate or setServicetimeBtn changes that event.
     */
    @BindView(R.id.amend_treaty)
    Button amendTreaty;
    /**
     * Second booking button, hidden in mode 1; a click books the order's requested service time
     * through amendTreatyAn with a fixed 60-minute duration.
     */
    @BindView(R.id.amend_treaty_an)
    Button amendTreatyAn;
    @BindView(R.id.complete)
    Button complete;
    @BindView(R.id.documentary)
    Button documentary;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_ref)
    Button btnRef;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Three photo slots of the manual submit panel; a click stores slot number 1 to 3 in position
     * before the source popup opens, and createMarkBitmap later fills the matching slot.
     */
    @BindView(R.id.image_view1)
    ImageView imageViewOne;
    @BindView(R.id.image_view2)
    ImageView imageViewTwo;
    @BindView(R.id.image_view3)
    ImageView imageViewThree;
    /**
     * Delete badges for the three slots; shown once a slot holds a photo, hidden again when the
     * slot is cleared or after a successful submit.
     */
    @BindView(R.id.del1)
    ImageView delOne;
    @BindView(R.id.del2)
    ImageView delTwo;
    @BindView(R.id.del3)
    ImageView delThree;
    @BindView(R.id.img_line)
    LinearLayout imgLine;
    /**
     * Horizontal list of offline photo attachments; it gets its layout manager in onCreate but its
     * adapter only in onFailure.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * llNormal holds the regular action buttons, while llUnnormal and relUnnormal form the offline
     * panel; viewDetail and onFailure switch between them.
     */
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_unnormal)
    LinearLayout llUnnormal;
    @BindView(R.id.rel_unnormal)
    RelativeLayout relUnnormal;
    @BindView(R.id.savework)
    TextView savework;
    /**
     * Custom keyboard and its container, opened and hidden by onMessageEvent in answer to
     * KeyBoardMessageEvent posts.
     */
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.work_horizon)
    HorizontalScrollView workHorizon;
    /**
     * Opens ParallelActivity with the order's industry and product category, but only once the
     * industry name is known.
     */
    @BindView(R.id.parallel_button)
    Button parallelButton;
    //预约完成信息
    @BindView(R.id.finsih_tv_vip)
    TextView finsihTvVip;
    @BindView(R.id.finish_increment)
    TextView finishIncrement;
    @BindView(R.id.finish_station_line)
    LinearLayout finishStationLine;
    @BindView(R.id.finish_stationmaster_praise)
    TextView finishStationmasterPraise;
    @BindView(R.id.finish_machine_one)
    TextView finishMachineOne;
    @BindView(R.id.finish_machine_two)
    TextView finishMachineTwo;
    @BindView(R.id.finish_product_one)
    TextView finishProductOne;
    @BindView(R.id.finish_product_two)
    TextView finishProductTwo;
    @BindView(R.id.finsih_tv_source)
    TextView finsihTvSource;
    @BindView(R.id.finish_inner_machine)
    LinearLayout finishInnerMachine;
    @BindView(R.id.finish_inner_product)
    LinearLayout finishInnerProduct;
    @BindView(R.id.finish_spare_parts)
    TextView finishSpareParts;
    @BindView(R.id.finish_bind)
    TextView finishBind;
    @BindView(R.id.finish_tv_describe)
    TextView finishTvDescribe;
    @BindView(R.id.finish_tv_reflect)
    TextView finishTvReflect;
    @BindView(R.id.finish_tv_kinds)
    TextView finishTvKinds;
    @BindView(R.id.finish_failer)
    TextView finishFailer;
    @BindView(R.id.finish_result)
    TextView finishResult;
    @BindView(R.id.finish_receipts)
    TextView finishReceipts;
    @BindView(R.id.finish_complain)
    TextView finishComplain;
    @BindView(R.id.finish_single_settlement)
    TextView finishSingleSettlement;
    @BindView(R.id.finish_evaluate)
    TextView finishEvaluate;
    @BindView(R.id.finish_service_type)
    TextView finishServiceType;
    @BindView(R.id.finish_work_state)
    TextView finishWorkState;
    @BindView(R.id.finish_work_no)
    TextView finishWorkNo;
    @BindView(R.id.finish_consumername)
    TextView finishConsumername;
    @BindView(R.id.finish_address)
    TextView finishAddress;
    @BindView(R.id.finish_traffic)
    TextView finishTraffic;
    @BindView(R.id.finish_serveic_type)
    TextView finishServeicType;
    @BindView(R.id.finish_serveic_time)
    TextView finishServeicTime;
    @BindView(R.id.finish_service_code)
    TextView finishServiceCode;
    @BindView(R.id.finish_list_documentary)
    ListViewForScrollView finishListDocumentary;
    @BindView(R.id.finish_spare)
    TextView finishSpare;
    /**
     * Scroll container of the finished-order layout; onCreate shows it only outside modes 0 and 1.
     */
    @BindView(R.id.finish_layout)
    ScrollView finishLayout;
    @BindView(R.id.finish_purchase_time)
    TextView finishPurchaseTime;
    @BindView(R.id.finish_material)
    TextView finishMaterial;
    @BindView(R.id.finish_list_material)
    ListViewForScrollView finishListMaterial;
    @BindView(R.id.finish_receivable)
    TextView finishReceivable;
    @BindView(R.id.finish_evaluate_channel)
    TextView finishEvaluateChannel;
    @BindView(R.id.finish_evaluate_content)
    TextView finishEvaluateContent;

    /**
     * The two pages of the view pager; orderAirFragment exists only in mode 1, and complete,
     * saveWorkOrder and workComplete reach it as fragmentList.get(1).
     */
    private OrderAirInfoFragment orderInfoFragment;
    private OrderAirFragment orderAirFragment;
    private TabLayout tabLayout;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * One-shot location client, created only when index is below 2 or equals 4; it is set to a
     * single high-accuracy fix with address lookup, no cache, mock locations refused and a 3000 ms
     * network timeout, and every fix it delivers goes to onLocationChanged.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Used to check whether the GPS provider is on before the camera or album opens.
     */
    private LocationManager locationManager;
    /**
     * Work order GUID, number and storage location copied from the intent's WorkOrderBean; nearly
     * every request body and local lookup is keyed by them.
     */
    private String workId;
    private String workorderNo;
    private String storagelocation;
    private WorkDetailPresenterImpl workDetailPresenter;
    /**
     * Booking request body; amendTreaty fills this instance, while amendTreatyAn replaces it with
     * a fresh one before filling it.
     */
    private OrderTimeBody orderTimeBody = new OrderTimeBody();
    private List<EnginnerBean.HsicrmIndustrynameBean> list = new ArrayList<>();
    private PopupWindow mPopWindow;
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_ALBUM = 103;
    private String mCameraFilePath;
    private WorkDetailBean workDetailBean;
    private View root;
    private AMapLocation amapLocation;
    private ProgressDialog amapProgressDialog;
    private int codeIndex = 0;
    /**
     * Set by signIn; when true, the next sign-in fix starts navigation with naviType instead of
     * signing.
     */
    private boolean isNavi = false;
    /**
     * Lets a sign-in go through as type 2 when the fix is 500 m or more from the order; a sign_in
     * click sets it before locating, and most location callbacks set it at the end, so a second
     * attempt from far away still signs.
     */
    private boolean isSigned = false;
    /**
     * Guards onResume so the presenter is built and the detail fetched only on the first resume.
     */
    private boolean isFrist = true;
    /**
     * True when no local WorkHandleEntity row existed; viewDetail then inserts instead of
     * updating, and onFailure shows the offline panel.
     */
    private boolean isNew = false;
    /**
     * Which photo target is active: 0 for the top camera button (offline attachment), 1 to 3 for
     * the submit slots; createMarkBitmap reads it only after the asynchronous compress and locate
     * steps.
     */
    private int position = 1;
    /**
     * Public so other code can ask for a marked photo; while true, the next fix goes to
     * watermarking instead of sign-in or navigation.
     */
    public boolean isDoMark;
    /**
     * True when the photo being marked came from this activity through lubanImage, false when the
     * handling page asked for the mark.
     */
    private boolean isMark = false;
    /**
     * Slot number to watermarked file path for the three submit slots; a new photo in a slot
     * replaces the earlier path under the same key.
     */
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Copy of the map values taken when submit starts, so the upload chain can index a fixed list
     * with flag.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Compressed photo decoded by lubanImage, drawn under the watermark in createMarkBitmap.
     */
    private Bitmap bitmapSrc;
    /**
     * Destination of the watermarked image: the camera file itself, or a new file in the photo
     * folder for album picks.
     */
    private String filePathX;
    /**
     * Last distance in metres from a sign-in fix to the order coordinates; appFaceVerify reuses it
     * when the face check finishes.
     */
    private float distance;
    private int naviType = 0;//地图种类  默认高德地图
    /**
     * Local copy of the order's handling data from getLocalDataWorkHandleEntity; the go, sign and
     * face flags checked before saving or completing live here.
     */
    private WorkHandleEntity workHandleEntity;
    private AttachmentEntityDao attachmentEntityDao;
    private TypeofProdEntityDao typeofProdEntityDao;//产品种类数据库
    /**
     * Offline attachments for this order number, loaded in onFailure and extended by
     * createMarkBitmap when position is 0.
     */
    private List<AttachmentEntity> attachmentList;
    private WorkAttachFileAdapter workAttachFileAdapter;
    private boolean isZeroMark = false;//经纬度获取有问题时进行在线获取经纬度标志位
    private String idSupple = "";//经纬度获取有问题时进行在线获取经纬度时的ID
    private AttachmentEntity entitySupple = null;//经纬度获取有问题时进行在线获取经纬度时的附件
    private ArrayList<String> stringArrayList = new ArrayList<>();

    /**
     * Sign-in configuration from appSetting; null until that request succeeds, and while null the
     * save and complete buttons skip all sign-in checks.
     */
    private EmployeeSignBean employeeSignBean;//签到服务配置
    /**
     * Handling data read from the second page, completed and sent by the save and complete chains.
     */
    private WorkHandleBody workHandleBody;
    private KeyBoardUtil keyBoardUtil;
    private String timeduration;
    private String productcategoryname;

    /**
     * Local row whose comma-separated file list records offline photo paths; set in
     * createMarkBitmap and edited when an offline attachment is removed.
     */
    private WorkHandleEntity workOffEntity;
    /**
     * Order passed in the intent; onCreate closes the screen when it is missing, and setOrderTime
     * writes the booked time back into it.
     */
    private WorkOrderBean workOrderBean;
    /**
     * Mode chosen by the caller: 0 booking view, 1 handling view, other values the finished view.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    /**
     * Pages in display order; filled in onCreate before the adapter is created, because the
     * adapter's count and items read this list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Reads the mode and order from the intent, binds views, then builds pages, buttons and
     * location by mode. Example: index 1 gives two pages, hides amendTreatyAn and shows the save
     * button; index 0 gives one page with the tabs and the other actions hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getIntent().getIntExtra("index", 0);
        workOrderBean = (WorkOrderBean) getIntent().getSerializableExtra("WorkOrderBean");
        setContentView(R.layout.activity_workorderdetail);
        ButterKnife.bind(this);
        // Without the order bean nothing can be keyed, so the screen closes before registering for
        // events or building pages.
        if (workOrderBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Loads the sounds that signed and saveWorkOrderReq play when voice prompts are on.
        SoundPlayUtils.init(this);
        workId = workOrderBean.getHsicrm_wo_workorderid();
        workorderNo = workOrderBean.getHsicrm_workorderid();
        storagelocation = workOrderBean.getHsicrm_storagelocation();
        productcategoryname = workOrderBean.getHsicrm_productcategoryname();
        // A missing id, number or location only shows a toast; setup continues and later requests
        // carry the empty values.
        if (TextUtils.isEmpty(workId) || TextUtils.isEmpty(storagelocation) || TextUtils.isEmpty(workorderNo)) {
            Toast.makeText(this, "工单信息必要项缺失", Toast.LENGTH_SHORT).show();
        }
        toolBarBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WorkAirDetailActivity.this.finish();
            }
        });
        // Registered so onMessageEvent receives keyboard events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager_workdetail);
        orderInfoFragment = new OrderAirInfoFragment();
        orderInfoFragment.setWorkOrderBean(workOrderBean);
        fragmentList.add(orderInfoFragment);
        // Mode 0 relabels the booking button and hides tabs, save and the other actions; mode 1
        // adds the handling page; any other value hides the action bar and shows the finished
        // layout.
        if (index == 0) {
            amendTreaty.setText("预约");
            documentary.setVisibility(View.GONE);
            complete.setVisibility(View.GONE);
            signIn.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            savework.setVisibility(View.GONE);
            finishLayout.setVisibility(View.GONE);
        } else if (index == 1) {
            orderAirFragment = new OrderAirFragment();
            orderAirFragment.setWorkOrderBean(workOrderBean);
            fragmentList.add(orderAirFragment);
            amendTreatyAn.setVisibility(View.GONE);
            savework.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.GONE);
            savework.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
        }
        // The adapter reads fragmentList, so it must be created after the pages are added;
        // setupWithViewPager then builds the tabs from getPageTitle.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // Outside these modes mlocationClient stays null; onDestroy checks for that before
        // stopping it.
        if (index < 2 || index == 4) {
            initLocation();
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Resets and reloads the shared booking-conflict data that isOk checks.
        TimeConflictUtil.getInstance().clear();
        TimeConflictUtil.getInstance().init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(linearLayoutManager);
    }

    /**
     * Returns the base context's resources instead of the activity's own; the icons of the
     * restyled buttons are loaded through this.
     */
    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    /**
     * Saves mode and order so onRestoreInstanceState can put them back after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("index", index);
        outState.putSerializable("WorkOrderBean", workOrderBean);
    }

    /**
     * Runs after onCreate on recreation, so these fields are restored only after onCreate has
     * built the pages from the intent's extras.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index", 0);
            workOrderBean = (WorkOrderBean) savedInstanceState.get("WorkOrderBean");
        }
    }

    /**
     * The isFrist guard makes the first resume the only automatic fetch; later refreshes come from
     * btn_ref.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            workDetailPresenter = new WorkDetailPresenterImpl(this, this);
            workDetailPresenter.attachView(this);
            workDetailPresenter.getDetail(HttpConstant.URL_DEV1, workId, storagelocation);
            isFrist = false;
        }

    }

    /**
     * Loads the first local row for workId once and caches it; when none exists a new empty entity
     * is used and isNew is set, so viewDetail knows to insert. Later calls return the cached
     * object without querying.
     */
    public WorkHandleEntity getLocalDataWorkHandleEntity() {
        if (workHandleEntity == null) {
            List<WorkHandleEntity> queryList = WorkOrderHandleDao.queryByWID(workId);
            if (queryList != null && queryList.size() > 0) {
                workHandleEntity = queryList.get(0);
            } else {
                workHandleEntity = new WorkHandleEntity();
                isNew = true;
            }
        }
        return workHandleEntity;
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //单次定位
        mLocationOption.setOnceLocation(true);
        // 关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置定位请求超时时间，单位毫秒
        mLocationOption.setHttpTimeOut(3000);
        // 不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Single receiver for every fix, so the flags decide its use: isDoMark sends it to photo
     * marking (isZeroMark finishes a deferred attachment, isMark marks this activity's photo,
     * otherwise the handling page marks its own), isNavi starts navigation, and otherwise it
     * attempts a sign-in. A failed fix still completes a pending mark, and a null result marks
     * with a fixed failure text.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Closes the progress dialog that signIn shows while locating.
        if (amapProgressDialog != null) {
            amapProgressDialog.cancel();
        }
        if (aMapLocation != null) {
            amapLocation = aMapLocation;
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                double latitude = amapLocation.getLatitude();//获取纬度
                double longitude = amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                if (isDoMark) {
                    // Local distance used only for the mark; it shadows the field, which keeps the
                    // last sign-in distance.
                    float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                            new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                    String address;
                    // Without a reverse-geocoded address the mark text falls back to the raw
                    // coordinates.
                    if (TextUtils.isEmpty(amapLocation.getAddress())) {
                        //开始组装地址信息
                        String errorInfo = "网络解析失败，地理位置为（经：" + amapLocation.getLongitude() + "，纬：" + amapLocation.getLatitude() + ")";
                        address = errorInfo;
                    } else {
                        address = amapLocation.getAddress();
                    }
                    // Deferred attachment from isUploadAddress: the address and coordinates are
                    // appended to the stored photo address and attachFileCreate resumes with the
                    // saved file id. It returns early, so this fix does not set isSigned.
                    if (isZeroMark) {
                        String address1 = amapLocation.getAddress() + " 经度:" + amapLocation.getLongitude() + ",纬度:" + amapLocation.getLatitude();
                        String photoaddr1 = entitySupple.getPhotoaddr();
                        entitySupple.setPhotoaddr(photoaddr1 + address1);
                        isDoMark = false;
                        isZeroMark = false;
                        attachFileCreate(idSupple, entitySupple);
                        return;
                    }
                    // A photo marked here gets the address prefixed with "补发", or the coordinate
                    // text when there is no address; a photo from the handling page is marked
                    // there with the consumer address.
                    if (isMark) {
                        createMarkBitmap(TextUtils.isEmpty(amapLocation.getAddress()) ? "网络解析失败，地理位置为（经：" + amapLocation.getLongitude() + "，纬："
                                + amapLocation.getLatitude() + ")" : "补发" + amapLocation.getAddress(), distance);
                    } else {
                        orderAirFragment.createMarkBitmap(address, amapLocation, distance, workDetailBean.getHsicrm_consumeraddr());
                    }
                    isDoMark = false;
                    isMark = false;
                } else if (isNavi) {
                    if (naviType == 0) {
                        Intent intent = new Intent(WorkAirDetailActivity.this, GPSNaviActivity.class);
                        intent.putExtra("latitude01", latitude);
                        intent.putExtra("longitude01", longitude);
                        intent.putExtra("latitude", workDetailBean.getHsicrm_latitude());
                        intent.putExtra("longitude", workDetailBean.getHsicrm_longitude());
                        intent.putExtra("storagelocation", storagelocation);
                        intent.putExtra("workId", workId);
                        //添加导航地址  1.工单id 2. storagelocation 3.经纬度01 ，02
                        startActivity(intent);
                    } else if (naviType == 1) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?" +
                                "sourceApplication=appName" +
                                "&slat=" +
                                "&slon=" +
                                "&sname=我的位置" +
                                "&dlat=" + workDetailBean.getHsicrm_latitude() +
                                "&dlon=" + workDetailBean.getHsicrm_longitude() +
                                "&dname=目的地" +
                                "&dev=0" +
                                "&t=2"));
                        startActivity(intent);
                    } else if (naviType == 2) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/geocoder?location="
                                + workDetailBean.getHsicrm_latitude() + "," + workDetailBean.getHsicrm_longitude()));
                        startActivity(intent);
                    } else if (naviType == 3) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="
                                + workDetailBean.getHsicrm_latitude() + "," + workDetailBean.getHsicrm_longitude() + "&policy=0&referer=appName"));
                        startActivity(intent);

                    }

                } else {
                    // The distance field is updated first because appFaceVerify reuses it after
                    // the face check.
                    distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                            new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                    // Config "是": JJWX orders of industry "彩电" sign as type 1 at any distance.
                    // Others need a configured range: within it and under 500 m they sign as type
                    // 1, otherwise only when isSigned is true, as type 2. Example: range "1000",
                    // distance 700 m and isSigned false signs nothing; after a sign_in click the
                    // same fix signs as type 2. An empty range signs nothing.
                    if (employeeSignBean != null && "是".equals(employeeSignBean.getHsicrm_signin())) {
                        if (workDetailBean != null && workDetailBean.getHsicrm_workorderid().startsWith("JJWX") && !TextUtils.isEmpty(workDetailBean.getHsicrm_industryname()) && "彩电".equals(workDetailBean.getHsicrm_industryname())) {
                            signTime(amapLocation, true, distance, 1);
                        } else {
                            if (employeeSignBean.getHsicrm_range() != null && !"".equals(employeeSignBean.getHsicrm_range())) {
                                if (distance < Float.valueOf(employeeSignBean.getHsicrm_range())) {//不是彩电  500以下标准 500以上二次签到
                                    if (distance < 500) {
                                        signTime(amapLocation, true, distance, 1);
                                    } else if (isSigned) {
                                        signTime(amapLocation, true, distance, 2);
                                    }
                                } else if (isSigned) {
                                    signTime(amapLocation, true, distance, 2);
                                }
                            }
                        }
                    } else if (employeeSignBean != null && "人脸".equals(employeeSignBean.getHsicrm_signin())) {//人脸识别
                        if (workDetailBean != null && workDetailBean.getHsicrm_workorderid().startsWith("JJWX") && !TextUtils.isEmpty(workDetailBean.getHsicrm_industryname()) && "彩电".equals(workDetailBean.getHsicrm_industryname())) {
                            //根据条件进行人脸识别
                            isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), amapLocation, distance);
                        } else if (!TextUtils.isEmpty(employeeSignBean.getHsicrm_range())) {
                            if (distance < Float.valueOf(employeeSignBean.getHsicrm_range())) {//不是彩电  500以下标准 500以上二次签到
                                if (distance < 500) {
                                    isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), amapLocation, distance);
                                } else if (isSigned) {
                                    isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), amapLocation, distance);
                                }
                            } else if (isSigned) {
                                isFaceRecognition(employeeSignBean.getHsicrm_attribute3(), amapLocation, distance);
                            }
                        }
                    } else {
                        // Without a config only the 500 m rule applies: under it type 1, otherwise
                        // type 2 when isSigned is true.
                        if (workDetailBean != null && workDetailBean.getHsicrm_workorderid().startsWith("JJWX") && !TextUtils.isEmpty(workDetailBean.getHsicrm_industryname()) && "彩电".equals(workDetailBean.getHsicrm_industryname())) {
                            signTime(amapLocation, true, distance, 1);
                        } else {                         //不是彩电  500以下标准 500以上二次签到
                            if (distance < 500) {
                                signTime(amapLocation, true, distance, 1);
                            } else if (isSigned) {
                                signTime(amapLocation, true, distance, 2);
                            }
                        }
                    }
                }
            } else {
                // After a failed fix no sign-in or navigation is tried; the distance is still
                // computed from whatever coordinates the result carries, or set to 0 when the
                // detail is not loaded, so a pending mark can finish.
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
                if (workDetailBean != null) {
                    distance = AMapUtils.calculateLineDistance(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()),
                            new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                } else {
                    distance = 0;
                }
                if (isDoMark) {
                    String address;
                    if (TextUtils.isEmpty(amapLocation.getAddress())) {
                        //开始组装地址信息
                        String errorInfo = "网络解析失败，地理位置为（经：" + amapLocation.getLongitude() + "，纬：" + amapLocation.getLatitude() + ")";
                        address = errorInfo;
                    } else {
                        address = amapLocation.getAddress();
                    }
                    // A deferred attachment gets "获取不到结果" appended to its photo address and is
                    // created anyway.
                    if (isZeroMark) {
                        String photoaddr1 = entitySupple.getPhotoaddr();
                        entitySupple.setPhotoaddr(photoaddr1 + "获取不到结果");
                        isDoMark = false;
                        isZeroMark = false;
                        attachFileCreate(idSupple, entitySupple);
                        return;
                    }
                    if (isMark) {
                        createMarkBitmap(TextUtils.isEmpty(amapLocation.getAddress()) ? "网络解析失败，地理位置为（经：" + amapLocation.getLongitude() + "，纬："
                                + amapLocation.getLatitude() + ")" : "补发" + amapLocation.getAddress(), distance);
                    } else {
                        // This path takes the consumer address from the local entity rather than
                        // from the fetched detail.
                        orderAirFragment.createMarkBitmap(address, amapLocation, distance, workHandleEntity.getHsicrm_consumeraddr());
                    }
                    isDoMark = false;
                    isMark = false;
                }
                L.e("location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        } else {
            // A null result still completes a pending mark: this activity's photo gets distance 0,
            // the handling page's photo gets the last stored distance.
            if (isDoMark) {
                if (isMark) {
                    createMarkBitmap("网络解析失败（未获得位置信息）", 0);
                } else {
                    orderAirFragment.createMarkBitmap("网络解析失败（未获得位置信息）", amapLocation, distance, workHandleEntity.getHsicrm_consumeraddr());
                }
                isDoMark = false;
                isMark = false;
            }

        }

        // Reached after every callback except the two deferred-attachment returns, so the next
        // sign-in attempt may sign as type 2 from 500 m or more.
        isSigned = true;
    }

    /**
     * 进行内容比对人脸
     */
    private void isFaceRecognition(String signConfig, AMapLocation location, float distance) {
        // Decides whether this sign-in needs a face check. An empty config asks for one with flag
        // 2. Otherwise the config must parse as an integer and is compared with
        // DateUtils.random(): when larger, a face check with flag 1 is asked unless this
        // half-day's alarm flag is set, in which case it signs as type 2; when not larger, a face
        // check with flag 2 is asked only if the order is marked isFace "1" and the alarm is not
        // set, else it signs as type 2.
        if (TextUtils.isEmpty(signConfig)) {
            isFaceCheckInfo(2);
        } else if (Integer.valueOf(signConfig) > DateUtils.random()) {//概率大于随机数
            // DateUtils.getDate() returning 0 selects the morning flag, any other value the
            // afternoon flag; signed() sets these after a face-config sign-in.
            if (DateUtils.getDate() == 0) {//上午
                if (!SpUtils.getAmAlarm()) {
                    isFaceCheckInfo(1);
                } else {
                    signTime(location, true, distance, 2);
                }
            } else {
                if (!SpUtils.getPmAlarm()) {
                    isFaceCheckInfo(1);
                } else {
                    signTime(location, true, distance, 2);
                }
            }
        } else {//概率小于
            if (DateUtils.getDate() == 0) {//上午
                if (!SpUtils.getAmAlarm()) {
                    if (!TextUtils.isEmpty(workHandleEntity.getIsFace()) && "1".equals(workHandleEntity.getIsFace())) {//工单进行过一次人脸操作
                        isFaceCheckInfo(2);
                    } else {
                        signTime(location, true, distance, 2);
                    }
                } else {
                    signTime(location, true, distance, 2);
                }
            } else {
                if (!SpUtils.getPmAlarm()) {
                    if (!TextUtils.isEmpty(workHandleEntity.getIsFace()) && "1".equals(workHandleEntity.getIsFace())) {//工单进行过一次人脸操作
                        isFaceCheckInfo(2);
                    } else {
                        signTime(location, true, distance, 2);
                    }
                } else {
                    signTime(location, true, distance, 2);
                }
            }
        }
    }

    /**
     * Asks before starting the liveness check. Confirming with flag 1 marks the in-memory entity
     * isFace "1", then SilentLivenessActivity starts with request code 0, whose result
     * onActivityResult crops and verifies. Cancelling does nothing, so no sign-in is sent.
     */
    private void isFaceCheckInfo(int isFlag) {

        Dialog dialog = DialogHelper.getDialogShow(WorkAirDetailActivity.this, "是否确认进行人脸对比", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转人脸签到
                if (isFlag == 1) {
                    workHandleEntity.setIsFace("1");
                }
                startActivityForResult(new Intent(WorkAirDetailActivity.this,
                        SilentLivenessActivity.class), 0);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.show();
    }

    /**
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.sign_in, R.id.amend_treaty, R.id.amend_treaty_an, R.id.btn_ref, R.id.complete, R.id.savework, R.id.image, R.id.image_view1, R.id.image_view2, R.id.image_view3, R.id.btn_submit, R.id.del3, R.id.del2, R.id.del1, R.id.documentary,R.id.parallel_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amend_treaty:
                amendTreaty();//预约
                break;
            case R.id.amend_treaty_an:
                amendTreatyAn();
                break;
            case R.id.btn_ref:
                // Manual refresh with the same request as the first resume.
                workDetailPresenter.getDetail(HttpConstant.URL_DEV1, workId, storagelocation);

                break;
            case R.id.btn_submit:
                // Needs at least one filled slot. The slot paths are copied into imageList and
                // flag reset to 0; uploadFile(String) and attachFileCreate(String) then upload
                // each file in turn and clear the slots after the last. The progress dialog is
                // created once and reused.
                if (map.size() >= 1) {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "正在提交");
                    }
                    progressDialog.show();
                    imageList.clear();
                    for (String url : map.values()) {
                        imageList.add(url);
                    }
                    flag = 0;
                    uploadFile(imageList.get(0));

                } else {
                    Toast.makeText(this, "请添加图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.complete:
                // Acts only with a network connection and when PushUtil does not report a quick
                // repeat click; fileUp starts the background attachment upload before any check.
                if (NetUtil.isNetWork(TalvotecApplication.getContext()) && !PushUtil.isFastClick()) {
                    fileUp();
                    // Orders with tripping type "TC02" are refused here.
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_trippingtypecode()) && "TC02".equals(workDetailBean.getHsicrm_trippingtypecode())) {
                        ShowToast.show("事故工单不允许提交");
                    } else if (employeeSignBean != null) {
                        if ("是".equals(employeeSignBean.getHsicrm_setout())) {
                            if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {
                                if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
                                    if (workHandleEntity.getIsSign()) {//已签到
                                        complete();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                } else {
                                    if (!workHandleEntity.getIsSign()) {
                                        ShowToast.show("请点击出发以及签到");
                                    } else {
                                        ShowToast.show("请点击出发");
                                    }
                                }
                            }
                        } else {
                            if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {
                                if (workHandleEntity.getIsSign()) {
                                    complete();
                                } else {
                                    ShowToast.show("请点击签到");
                                }
                            }
                        }
                    } else {
                        complete();
                    }
                }
                break;
            // Clearing a slot removes its path from map so submit skips it, and restores the
            // placeholder image.
            case R.id.del1:
                map.remove(1);
                delOne.setVisibility(View.GONE);
                imageViewOne.setImageResource(R.drawable.add_att);
                break;
            case R.id.del2:
                delTwo.setVisibility(View.GONE);
                map.remove(2);
                imageViewTwo.setImageResource(R.drawable.add_att);
                break;
            case R.id.del3:
                delThree.setVisibility(View.GONE);
                map.remove(3);
                imageViewThree.setImageResource(R.drawable.add_att);
                break;

            case R.id.documentary:
                Intent intent = new Intent(this, DocumentaryActivity.class);
                intent.putExtra("storagelocation", storagelocation);//地点
                intent.putExtra("workno", workorderNo);//工单单号
                intent.putExtra("workId", workId);//工单ID
                // Chooses the serial and model pair to pass: 空调 installation orders and orders
                // with source code "WOZJ" use the 01 fields, all others the plain fields.
                if (workHandleEntity.getHsicrm_productcategoryname().contains("空调") && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());//序列号
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());//型号
                } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());//序列号
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());//型号
                } else {
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());//序列号
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());//型号
                }
                growingIo("doFollowClck");
                startActivity(intent);
                break;
            case R.id.image://照相
                // The top camera button uses position 0, which marks the photo offline and stores
                // it as a local attachment. GPS must be on and all four permissions granted before
                // the camera opens; with GPS off the settings screen opens instead.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    position = 0;
                    new RxPermissions(this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(b -> {
                                if (b) {
                                    openCamera();
                                }
                            });
                } else {
                    NetUtil.openGPSSetting(this);
                }

                break;
            case R.id.image_view1:
                // Each slot records its position first; the popup then chooses camera or album.
                position = 1;
                showPopupWindow();
                break;
            case R.id.image_view2:
                position = 2;
                showPopupWindow();
                break;
            case R.id.image_view3:
                position = 3;
                showPopupWindow();
                break;
            case R.id.sign_in:
                // Sign-in needs non-empty, non-zero order coordinates and an enabled location
                // service. isSigned is set before locating, so a fix 500 m or more away still
                // signs as type 2 where the config allows it.
                if (workDetailBean != null) {
                    if (TextUtils.isEmpty(workDetailBean.getHsicrm_latitude()) ||
                            TextUtils.isEmpty(workDetailBean.getHsicrm_longitude()) ||
                            Double.parseDouble(workDetailBean.getHsicrm_latitude()) == 0 ||
                            Double.parseDouble(workDetailBean.getHsicrm_longitude()) == 0) {
                        Toast.makeText(this, "工单经纬度信息缺失", Toast.LENGTH_SHORT).show();
                    } else if (!NetUtil.isLocationOpen(this)) {
                        NetUtil.openGPSSetting(this);
                    } else {
                        isSigned = true;
                        signIn(false, 0);
                    }
                }
                break;
            case R.id.savework:
                // Save uses the same gating as complete, without the TC02 check, and ends in
                // saveWorkOrder.
                if (NetUtil.isNetWork(TalvotecApplication.getContext()) && !PushUtil.isFastClick()) {
                    fileUp();
                    if (employeeSignBean != null) {
                        if ("是".equals(employeeSignBean.getHsicrm_setout())) {
                            if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {
                                if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
                                    if (workHandleEntity.getIsSign()) {//已签到
                                        saveWorkOrder();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                } else {
                                    if (!workHandleEntity.getIsSign()) {
                                        ShowToast.show("请点击立即出发以及签到");
                                    } else {
                                        ShowToast.show("请点击出发");
                                    }
                                }
                            }
                        } else {
                            if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {
                                if (workHandleEntity.getIsSign()) {
                                    saveWorkOrder();
                                } else {
                                    ShowToast.show("请点击签到");
                                }
                            }
                        }
                    } else {
                        saveWorkOrder();
                    }
                }
                break;
            case R.id.parallel_button:
                // Without an industry name the button does nothing.
                if (workDetailBean != null && !TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())) {
                    Intent parallelIntent = new Intent(this, ParallelActivity.class);
                    parallelIntent.putExtra("storagelocation", storagelocation);//地点
                    parallelIntent.putExtra("workno", workorderNo);//工单单号
                    parallelIntent.putExtra("industryName", workDetailBean.getHsicrm_industryname());
                    parallelIntent.putExtra("industryCode", workDetailBean.getHsicrm_industrycode());
                    parallelIntent.putExtra("productcategoryname",workDetailBean.getHsicrm_productcategoryname());
                    parallelIntent.putExtra("productcategorycode", workDetailBean.getHsicrm_productcategorycode());
                    startActivity(parallelIntent);
                }
                break;
        }

    }

    /**
     * @param amapLocation 定位坐标
     * @param isLocation   是否定位
     */
    public void signTime(AMapLocation amapLocation, boolean isLocation, float signDistance, int type) {

        // Sends the sign-in: logs an analytics event (failures are swallowed), then builds
        // SigntimeBody with the current time as yyyy-MM-dd HH:mm:ss, the fix's coordinates cast to
        // float, the given distance and type, the employee number and the address. The type, 1 or
        // 2, is chosen by onLocationChanged, isFaceRecognition or appFaceVerify.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("listID", workorderNo);
            jsonObject.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            jsonObject.put("productID", workDetailBean.getHsicrm_productcategorycode());
            jsonObject.put("signType", type);
            GrowingIO.getInstance().track("doSignClck", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String signintime = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        SigntimeBody body = new SigntimeBody();
        body.setHsicrm_regioncode(storagelocation);
        body.setHsicrm_signintime(signintime);
        body.setHsicrm_signlatitude((float) amapLocation.getLatitude());
        body.setHsicrm_signlongitude((float) amapLocation.getLongitude());
        body.setHsicrm_wo_workorderid(workId);
        body.setHsicrm_workorderid(workorderNo);
        body.setHsicrm_signdistance(signDistance);
        body.setHsicrm_signemployeenumber(SpUtils.getEnployeeNumber());
        body.setHsicrm_signaddress(amapLocation.getAddress() + "");
        workDetailPresenter.getSignTime(HttpConstant.URL_DEV1, body);
    }

    /**
     * 签到
     */
    public void signIn(boolean isNavi, int type) {
        // Starts one fix for sign-in or navigation once coarse location is granted; a denial does
        // nothing. The dialog is created once and shown only when isSigned is true, and naviType
        // and isNavi are stored before startLocation because onLocationChanged reads them.
        // signIn(false, 0) means sign-in; signIn(true, n) means navigation with map type n.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(b -> {
                    if (b) {
                        if (amapProgressDialog == null) {
                            amapProgressDialog = ProgressDialog.show(this, null, "正在定位");
                        }
                        if (isSigned) {
                            amapProgressDialog.show();
                        }
                        naviType = type;
                        this.isNavi = isNavi;
                        mlocationClient.startLocation();
                    }
                });
    }

    /**
     * Second lookup of the manufacture date, by the serial passed as workNo. Whatever the outcome
     * a date or "" is set and the chain goes on: frag 1 submits through workOrderInfoSubmit
     * (calling sendChuangKe first on the onNext path), any other frag saves through
     * saveWorkOrderReq. Only an exception while reading the result stops the chain and closes the
     * save dialog.
     */
    private void getOrderAll(int frag, String workNo) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .getOrderAll("" + System.currentTimeMillis(), workNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup still continues with an empty date; on this path frag 1
                        // skips sendChuangKe.
                        workHandleBody.setHsicrm_manufacturedate("");
                        if (frag == 1) {
                            workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                        } else {
                            saveWorkOrderReq();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResults<List<ProductionDataBody>> data) {
                        try {
                            // Takes the first record's product date; a null or empty list, or a
                            // code other than "200", gives an empty date.
                            if ("200".equals(data.getCode())) {
                                List<ProductionDataBody> productDataBody1 = data.getData();
                                if (productDataBody1 == null) {
                                    workHandleBody.setHsicrm_manufacturedate("");
                                } else {
                                    if (productDataBody1.size() > 0) {
                                        ProductionDataBody productionData = productDataBody1.get(0);
                                        workHandleBody.setHsicrm_manufacturedate(productionData.getProduct_date());
                                    } else {
                                        workHandleBody.setHsicrm_manufacturedate("");
                                    }
                                }
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                            if (frag == 1) {
                                sendChuangKe();
                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                            } else {
                                saveWorkOrderReq();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                        }

                    }
                });
    }

    /**
     * First lookup of the serial. With code "200" and a production date it stores the date and
     * continues by frag as in getOrderAll; barcode type "0" asks the user first, where continuing
     * proceeds the same way and cancelling closes both progress dialogs and stops. A missing
     * record, missing date, other code or network error falls back to getOrderAll. Example: code
     * "200", barcodeType empty and productionDate null lead to getOrderAll.
     */
    private void checkProductNo(int frag, String workNo) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .checkProductNo("" + System.currentTimeMillis(), workNo, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                    }

                    @Override
                    public void onNext(DataTotalResults<ProductDataBody> data) {
                        try {
                            if ("200".equals(data.getCode())) {
                                ProductDataBody productData = data.getData();
                                if (productData == null) {
                                    getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                } else {
                                    if (TextUtils.isEmpty(productData.getBarcodeType())) {
                                        if (productData.getProductionDate() == null) {
                                            getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                        } else {
                                            workHandleBody.setHsicrm_manufacturedate(productData.getProductionDate());
                                            if (frag == 1) {
                                                sendChuangKe();
                                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                            } else {
                                                saveWorkOrderReq();
                                            }
                                        }
                                    } else {
                                        if ("0".equals(productData.getBarcodeType())) {//弹框
                                            Dialog dialog = DialogHelper.getDialogWithInfo(WorkAirDetailActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3,
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (productData.getProductionDate() == null) {
                                                                getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                                            } else {
                                                                workHandleBody.setHsicrm_manufacturedate(productData.getProductionDate());
                                                                if (frag == 1) {
                                                                    sendChuangKe();
                                                                    workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                                                } else {
                                                                    saveWorkOrderReq();
                                                                }
                                                            }
                                                        }
                                                    }, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                                                progressDialogSave.cancel();
                                                            }
                                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                                progressDialog.cancel();
                                                            }
                                                        }
                                                    });
                                            dialog.show();
                                        } else {
                                            if (productData.getProductionDate() == null) {
                                                getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                            } else {
                                                workHandleBody.setHsicrm_manufacturedate(productData.getProductionDate());
                                                if (frag == 1) {
                                                    sendChuangKe();
                                                    workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                                } else {
                                                    saveWorkOrderReq();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }

                        }
                    }
                });
    }

    /**
     * Validates the handling data and starts the save chain. With serial, model code and model
     * name present, 空调 installation orders also need at least two product codes; without them
     * saving is allowed only when the actual service type contains 咨询 or 设计. Sales date, service
     * type code and service mode code are required; then the save dialog opens, the local entity
     * is stored and checkProductNo(0, …) leads to saveWorkOrderReq.
     */
    private void saveWorkOrder() {
        // Reads from the handling page, which exists only in mode 1.
        workHandleBody = ((OrderAirFragment) fragmentList.get(1)).getWorkHandleBody();
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String productcategoryname = workHandleEntity.getHsicrm_productcategoryname();
            if (!TextUtils.isEmpty(productcategoryname) && productcategoryname.contains("空调") && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                if (workHandleBody.getProduct_code().size() < 2) {
                    Toast.makeText(WorkAirDetailActivity.this, "机编码信息提交错误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            String servicetype = workHandleEntity.getHsicrm_actualservicetypename();
            if (TextUtils.isEmpty(servicetype) || (!servicetype.contains("咨询") && !servicetype.contains("设计"))) {
                Toast.makeText(WorkAirDetailActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Identity fields are written before the date checks, so they stay on the body even when a
        // check below stops the save.
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_workorderid(workorderNo);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storagelocation);
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast.makeText(WorkAirDetailActivity.this, "请添加购买时间", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast.makeText(WorkAirDetailActivity.this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast.makeText(WorkAirDetailActivity.this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialogSave = ProgressDialog.show(WorkAirDetailActivity.this, "", "正在保存...");
        WorkOrderHandleDao.saveData(workHandleEntity);
        checkProductNo(0, workHandleBody.getHsicrm_serialnumber());
    }


    /**
     * Posts the handling data with the bearer token. Both outcomes close the save and submit
     * dialogs. An error message containing "400" sends the user to login; a "true" flag logs
     * analytics, plays sound 9 when voice is on and confirms, otherwise the server message is
     * shown.
     */
    private void saveWorkOrderReq() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workorderinfocreate(workHandleBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                        if (progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("400")) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        if (progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if ("true".equals(result.getFlag())) {
                            growingIo("doSaveClck");
                            if (SpUtils.getVoice()) {
                                SoundPlayUtils.play(9);
                            }
                            ShowToast.show("保存成功！");
                        } else {
                            ShowToast.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Starts login in a cleared task so no screen of the old session stays on the back stack, then
     * closes this one.
     */
    private void turnToLogin() {
        Intent intent = new Intent(WorkAirDetailActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 完成
     */
    private void complete() {
        // Runs the completion checks in order, each stopping with a toast: a photo when the page's
        // getPhotoDescribe is true and the local file list contains "Attach", no spare part in
        // status "005", the serial rules of saveWorkOrder, sales date, service type and mode
        // codes, both failure-tree fields and a consumer address. It then applies the audit-code
        // rules and, for a signed order, opens the submit dialog and starts checkProductNo(1, …),
        // which ends in workOrderInfoSubmit.
        if (((OrderAirFragment) fragmentList.get(1)).getPhotoDescribe() && workHandleEntity.getFileList().contains("Attach")) {
            Toast.makeText(this, "请添加照片附件", Toast.LENGTH_SHORT).show();
            return;
        }
        workHandleBody = ((OrderAirFragment) fragmentList.get(1)).getWorkHandleBody();
        if (workHandleBody == null) {
            Toast.makeText(this, "请添加工单处理信息", Toast.LENGTH_SHORT).show();
            return;
        }
        List<SparePartBean> spareparts = ((OrderAirFragment) fragmentList.get(1)).getSpareparts();

        if (spareparts.size() > 0) {
            for (SparePartBean sparePartBean : spareparts) {
                if ("005".equals(sparePartBean.getHsicrm_statuscode())) {
                    Toast.makeText(this, "备件状态未完善，请处理", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String productcategoryname = workHandleEntity.getHsicrm_productcategoryname();
            if (!TextUtils.isEmpty(productcategoryname) && productcategoryname.contains("空调") && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                if (workHandleBody.getProduct_code().size() < 2) {
                    Toast.makeText(WorkAirDetailActivity.this, "机编码信息提交错误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            String servicetype = workHandleEntity.getHsicrm_actualservicetypename();
            if (TextUtils.isEmpty(servicetype) || (!servicetype.contains("咨询") && !servicetype.contains("设计"))) {
                Toast.makeText(WorkAirDetailActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        String hsicrm_salesdate = workHandleBody.getHsicrm_salesdate();
        if (TextUtils.isEmpty(hsicrm_salesdate)) {
            Toast.makeText(WorkAirDetailActivity.this, "请添加购买时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast.makeText(WorkAirDetailActivity.this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast.makeText(WorkAirDetailActivity.this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreeids())) {
            Toast.makeText(this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreenames())) {
            Toast.makeText(this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_consumeraddr())) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // An address without any digit gets "1" appended: "abc" becomes "abc1", while "abc5"
            // is left as is.
            if (!hasDigit(workHandleBody.getHsicrm_consumeraddr())) {
                String consumeraddr = workHandleBody.getHsicrm_consumeraddr();
                workHandleBody.setHsicrm_consumeraddr(consumeraddr + "1");
            }
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serviceprocess())) {
            workHandleBody.setHsicrm_serviceprocess("");
        }


        // The fifth comma-separated failure-tree name decides the audit-code rule, so the names
        // must hold at least five entries. Example: "a,b,c,d,整机(以旧换新)" gives "整机(以旧换新)".
        String[] split = workHandleBody.getFailurelogicaltreenames().split(",");
        String failurelogicaltreenames = split[4];
        // 厨电: installation with 整机(以旧换新) requires an audit code; any other case must leave it
        // empty.
        if ("厨电".equals(workHandleEntity.getHsicrm_industryname())) {//审核码判断
            if ("安装".equals(workHandleEntity.getHsicrm_actualservicetypename()) && "整机(以旧换新)".equals(failurelogicaltreenames)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(this, "请添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(this, "非厨电的整机(以旧换新,高端设计)不需要添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        } else if ("电热".equals(workHandleEntity.getHsicrm_industryname())) {//审核码判断
            // Java binds && before ||, so this reads (installation and 整机(以旧换新)) or 整机(高端设计): the
            // 高端设计 case needs an audit code for any service type.
            if ("安装".equals(workHandleEntity.getHsicrm_actualservicetypename()) && "整机(以旧换新)".equals(failurelogicaltreenames) || "整机(高端设计)".equals(failurelogicaltreenames)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(this, "请添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(this, "非电热的整机(以旧换新)不需要添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            // All other industries must not carry an audit code.
            if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                Toast.makeText(this, "非电热、厨电的以旧换新不需要添加审核码", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // Only signed orders are submitted; unsigned ones get a dialog that starts a sign-in. That
        // path does not set isSigned, so a first fix 500 m or more away signs only in the JJWX 彩电
        // case.
        if (workHandleEntity.getIsSign()) {
            workHandleBody.setHsicrm_workorderid(workorderNo);
            workHandleBody.setHsicrm_wo_workorderid(workId);
            workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
            workHandleBody.setHsicrm_storagelocation(storagelocation);
            workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
            workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());

            // A missing bound flag is set to false with empty unbound reasons after a toast, so
            // the submit continues.
            if (workHandleBody.getHsicrm_isbound() == null) {
                Toast.makeText(this, "未进行机编绑定校验", Toast.LENGTH_SHORT).show();
                workHandleBody.setHsicrm_isbound(false);
                workHandleBody.setHsicrm_unboundreasonname("");
                workHandleBody.setHsicrm_unboundreasoncode("");
            }


            progressDialog = ProgressDialog.show(this, "", "工单提交...");
            // The lookup is asynchronous, so the local save right after it runs before the submit
            // finishes.
            checkProductNo(1, workHandleBody.getHsicrm_serialnumber());
            WorkOrderHandleDao.saveData(workHandleEntity);
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("确认").setMessage("工单尚未签到，请签到！")
                    .setPositiveButton("签到", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            signIn(false, 0);
                            dialogInterface.dismiss();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    /**
     * True when the text holds at least one digit. matches() must cover the whole string and .
     * does not match line breaks, so a digit in text containing a line break is not found.
     */
    public boolean hasDigit(String content) {
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(content);
        return m.matches();
    }

    /**
     * Checks a booking slot with TimeConflictUtil. 年 and 月 become - and 日 is removed, then ":00"
     * is appended, so "Y年M月D日 HH:mm" becomes "Y-M-D HH:mm:00". The end time adds duration minutes
     * split into hours and minutes: 90 gives 1 hour and 30 minutes. True means no conflict.
     */
    private boolean isOk(String dateTemp, int duration, String id) {
        L.d(dateTemp + "  " + duration);
        String replace = dateTemp.replace("年", "-").replace("月", "-").replace("日", "");
        replace = replace + ":00";
        Calendar startTime = DateUtils.stringToCalender(replace);
        Calendar endTime = (Calendar) startTime.clone();
        int hourOfDay = duration / 60;
        int minOfDay = duration % 60;
        endTime.add(Calendar.HOUR_OF_DAY, hourOfDay);
        endTime.add(Calendar.MINUTE, minOfDay);
        if (TimeConflictUtil.getInstance().isNotConflict(startTime, endTime, id)) {
            return true;
        }
        return false;
    }

    /**
     * 预约修改
     */
    public void amendTreaty() {
        // On confirm, shows the picked time on the info page, fills orderTimeBody with the time
        // and the duration in minutes, and sends the booking only when isOk finds no conflict. The
        // button text "预约" chooses the first-booking analytics event, any other text the change
        // event.
        DialogOrderTimeChose orderTimeChose = new DialogOrderTimeChose(this, null, new DialogOrderTimeChose.OnClickConfirmListener() {
            @Override
            public void click(int timeOut, String data, String time) {
                String dateTime = data + " " + time;
                ((OrderAirInfoFragment) (fragmentList.get(0))).handleTimeDil(dateTime);
                orderTimeBody.setHsicrm_servicetime(dateTime);
                orderTimeBody.setHsicrm_timeduration(timeOut + "");
                if (!TextUtils.isEmpty(orderTimeBody.getHsicrm_servicetime()) && !TextUtils.isEmpty(orderTimeBody.getHsicrm_timeduration())) {
                    if (isOk(dateTime, timeOut, workId)) {
                        orderTimeBody.setHsicrm_workorderid(workorderNo);
                        orderTimeBody.setHsicrm_storagelocation(storagelocation);
                        orderTimeBody.setHsicrm_wo_workorderid(workId);
                        orderTimeBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
                        orderTimeBody.setHsicrm_employeename(SpUtils.getEnployeeName());
                        orderTimeBody.setHsicrm_servicestationcode(SpUtils.getServicestationid());
                        orderTimeBody.setHsicrm_servicestationname(SpUtils.getServicestationName());
                        if ("预约".equals(amendTreaty.getText().toString())) {
                            growingIo("beAppointmentClck");
                        } else {
                            growingIo("doModifyClck");
                        }
                        workDetailPresenter.getOrderTime(HttpConstant.URL_DEV1, orderTimeBody);
                    }

                } else {
                    Toast.makeText(WorkAirDetailActivity.this, "请选择预约时间和服务时段", Toast.LENGTH_SHORT).show();
                }

            }
        });
        orderTimeChose.show();
    }

    /**
     * Books the order's requested service time with a fixed 60-minute duration in a fresh body.
     * The T separator becomes a space and the text is reformatted from df2 to df1 of
     * OrderAirInfoFragment; if parsing fails the replaced text is used as is. Nothing is sent when
     * there is no requested time or isOk reports a conflict.
     */
    private void amendTreatyAn() {
        orderTimeBody = new OrderTimeBody();
        orderTimeBody.setHsicrm_timeduration("60");
        String hsicrm_requireservicetime = workDetailBean.getHsicrm_requireservicetime();
        if (!TextUtils.isEmpty(hsicrm_requireservicetime)) {
            hsicrm_requireservicetime = hsicrm_requireservicetime.replace("T", " ");
            try {
                Date date = OrderAirInfoFragment.df2.parse(hsicrm_requireservicetime);
                hsicrm_requireservicetime = OrderAirInfoFragment.df1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!isOk(hsicrm_requireservicetime, 60, workId)) {
                return;
            }
            orderTimeBody.setHsicrm_servicetime(hsicrm_requireservicetime);
            orderTimeBody.setHsicrm_workorderid(workorderNo);
            orderTimeBody.setHsicrm_storagelocation(storagelocation);
            orderTimeBody.setHsicrm_wo_workorderid(workId);
            orderTimeBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
            orderTimeBody.setHsicrm_employeename(SpUtils.getEnployeeName());
            orderTimeBody.setHsicrm_servicestationcode(SpUtils.getServicestationid());
            orderTimeBody.setHsicrm_servicestationname(SpUtils.getServicestationName());
            growingIo("beDataClck");
            workDetailPresenter.getOrderTime(HttpConstant.URL_DEV1, orderTimeBody);
        }

    }

    /**
     * Fills the screen from the fetched detail: regular buttons in modes 0 and 1, the booking
     * button styled by whether a service time exists, and the pages. Mode 1 also fetches the
     * sign-in config. The detail is attached to the local entity, which is updated in mode 1 or
     * when it already existed and inserted otherwise; example: mode 0 without a local row inserts,
     * mode 1 without one calls updateData.
     */
    @Override
    public void viewDetail(WorkDetailBean data) {
        if (index == 0 || index == 1) {
            llNormal.setVisibility(View.VISIBLE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
        } else {
            llNormal.setVisibility(View.GONE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
        }
        workDetailBean = data;//保存当前工单信息

        if (TextUtils.isEmpty(workDetailBean.getHsicrm_servicetime())) {
            setServicetimeBtn(true);
        } else {
            setServicetimeBtn(false);
        }
        orderInfoFragment.viewDetailNet(workDetailBean);
        if (index == 1) {
            appSetting(workDetailBean);//静默请求签到服务配置信息
        }

        if (index == 1) {
            orderAirFragment.setViewDataNet(workDetailBean);
        }

        if (workHandleEntity == null) {
            getLocalDataWorkHandleEntity();
        }
        workHandleEntity.setWorkDetailBean(workDetailBean);
        if (index == 1 || !isNew) {
            WorkOrderHandleDao.updateData(workHandleEntity);
        } else {
            WorkOrderHandleDao.insertData(workHandleEntity);
        }
    }

    /**
     * Shows local data in place of the fetched detail. Without a local row the offline panel lists
     * this order's stored photo attachments; with one, the pages show the local entity, and mode 2
     * hides every action panel.
     */
    @Override
    public void onFailure(Throwable t) {
        if (workHandleEntity == null) {
            getLocalDataWorkHandleEntity();
        }
        if (isNew) {
            llNormal.setVisibility(View.GONE);
            llUnnormal.setVisibility(View.VISIBLE);
            relUnnormal.setVisibility(View.VISIBLE);
            //当前工单数据库查不到数据
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            // Attachments are matched by work number; a null result becomes an empty list so the
            // adapter and createMarkBitmap can add to it.
            attachmentList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.WorkNo.eq(workorderNo)).list();
            if (attachmentList == null) {
                attachmentList = new ArrayList<>();
            }
            workAttachFileAdapter = new WorkAttachFileAdapter(this, attachmentList);
            recycleview.setAdapter(workAttachFileAdapter);
            workAttachFileAdapter.setOnItemClickListener(new WorkAttachFileAdapter.OnItemClickListener() {
                // The item-click handler removes the attachment: its database row found by file
                // path, its path from workOffEntity's comma list and its list entry. Example:
                // "a,b,c" without "b" becomes "a,c"; a list with no comma is cleared whole.
                // workOffEntity must already be set by createMarkBitmap.
                @Override
                public void onItemClick(View view, int pos) {
                    List<AttachmentEntity> arrayList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(attachmentList.get(pos).getFileStr())).list();
                    if (arrayList != null && arrayList.size() > 0) {
                        attachmentEntityDao.delete(arrayList.get(0));
                    }
                    if (workOffEntity.getFileList().contains(",")) {
                        String[] split = workOffEntity.getFileList().split(",");
                        List<String> stringList = Arrays.asList(split);
                        List<String> arrayList1 = new ArrayList<>(stringList);
                        try {
                            arrayList1.remove(attachmentList.get(pos).getFileStr());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String fileList = "";
                        for (String str : arrayList1) {
                            fileList = fileList + str + ",";
                        }
                        if (fileList.length() > 0) {
                            fileList = fileList.substring(0, fileList.length() - 1);
                        }
                        workOffEntity.setFileList(fileList);
                    } else {
                        workOffEntity.setFileList("");
                    }
                    WorkOrderHandleDao.updateData(workOffEntity);
                    attachmentList.remove(pos);
                    workAttachFileAdapter.notifyDataSetChanged();
                }
            });
            // The delete listener opens PicViewActivity at the chosen file with the paths of all
            // listed attachments.
            workAttachFileAdapter.setOnDelListener(new WorkAttachFileAdapter.OnDelListener() {
                @Override
                public void onDelClick(View view, int pos) {
                    stringArrayList.clear();
                    for (AttachmentEntity attachmentEntity : attachmentList) {
                        stringArrayList.add(attachmentEntity.getFileStr());
                    }
                    Intent intent = new Intent(WorkAirDetailActivity.this, PicViewActivity.class);
                    intent.putExtra("indexItem", attachmentList.get(pos).getFileStr());
                    intent.putStringArrayListExtra("piclist", stringArrayList);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
            });
        } else {
            llNormal.setVisibility(View.VISIBLE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
            orderInfoFragment.viewDataLocal(workHandleEntity);
            if (index == 1) {
                orderAirFragment.setViewDataLocal(workHandleEntity);
            } else if (index == 2) {//预约完成
                llNormal.setVisibility(View.GONE);
                llUnnormal.setVisibility(View.GONE);
                relUnnormal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置预约按钮样式
     *
     * @param flag
     */
    public void setServicetimeBtn(boolean flag) {
        // true only sets the "预约" label; false restyles the button and adds an icon scaled to two
        // thirds, so a 48×48 drawable gets 32×32 bounds. The true branch does not undo an earlier
        // restyle.
        if (flag) {
            amendTreaty.setText("预约");
        } else {
            amendTreaty.setBackgroundResource(R.drawable.bg_work);
            amendTreaty.setTextColor(ContextCompat.getColor(this, R.color.blue1));
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_right_blue);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth() * 2 / 3, nav_up.getMinimumHeight() * 2 / 3);
            amendTreaty.setCompoundDrawables(nav_up, null, null, null);
        }
    }

    /**
     * Sends the customer's phone number, order number, region, location and employee number to a
     * separate service; the result is not used and errors are ignored.
     */
    private void sendChuangKe() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN_COMPLETE)
                .sendChuangKe(workDetailBean.getHsicrm_mobilenumber(), workorderNo, SpUtils.getRegionCode(), storagelocation, SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResults<String> data) {
                        "200".equals(data.getStatus());
                    }
                });
    }

    /**
     * Handles the submit result. On success, service types containing 鉴定 or equal to 换机 or 退机 only
     * show a notice and close; other orders go to settlement when the handling page reports
     * isCharge, otherwise to QuotationActivity with isShow from the config or "显示" without one. A
     * failed flag shows the server message.
     */
    @Override
    public void workComplete(UnilifeTotalResult<String> data) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        growingIo("doSubmitClck");
        if ("true".equals(data.getFlag())) {
            if (workHandleEntity.getHsicrm_actualservicetypename().contains("鉴定")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示").setMessage("鉴定、退换机工单后续操作在PC端进行").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.show();
                alertDialog.setCanceledOnTouchOutside(false);
            } else if ("换机".equals(workHandleEntity.getHsicrm_actualservicetypename()) || "退机".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("提示").setMessage("鉴定、退换机工单后续操作在PC端进行").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.show();
                alertDialog.setCanceledOnTouchOutside(false);
            } else {
                if (((OrderAirFragment) fragmentList.get(1)).isCharge) {
                    settlement();
                } else {
                    Intent intent = new Intent(WorkAirDetailActivity.this, QuotationActivity.class);
                    intent.putExtra("Hsicrm_workordersuitno", workDetailBean.getHsicrm_workordersuitno());
                    intent.putExtra("OrderNo", workorderNo);
                    intent.putExtra("storagelocation", storagelocation);
                    intent.putExtra("servicetype", workHandleEntity.getHsicrm_actualservicetypename());
                    if (employeeSignBean != null) {
                        intent.putExtra("isShow", employeeSignBean.getHsicrm_ifCash());
                    } else {
                        intent.putExtra("isShow", "显示");
                    }
                    startActivity(intent);
                }
            }
        } else {
            Toast.makeText(WorkAirDetailActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the pay service to settle the order. A "true" flag leads to a zero-charge confirmation
     * whose confirm calls pay(3, 0); any other flag shows the message, and the message "工单已支付"
     * returns to MainActivity.
     */
    private void settlement() {
        SettlementBody settlementBody = new SettlementBody();
        settlementBody.setOrderNo(workorderNo);
        settlementBody.setRegionNo(SpUtils.getRegionCode());
        settlementBody.setStoragelocation(storagelocation);
        settlementBody.setPersonNo(SpUtils.getEnployeeNumber());

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .settlement(settlementBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<PayBeanModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(WorkAirDetailActivity.this, "获取服务报价信息失败,请检查网络", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayBeanModel> payResult) {
                        if ("true".equals(payResult.getFlag())) {
                            Dialog dialog = DialogHelper.getDialogWithInfo(WorkAirDetailActivity.this, true, "本条工单收费为零,确定要继续?", "确定", "取消", "", true, 3,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            pay(3, 0);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                            dialog.show();
                        } else {
                            Toast.makeText(WorkAirDetailActivity.this, payResult.getMsg(), Toast.LENGTH_SHORT).show();
                            if ("工单已支付".equals(payResult.getMsg())) {
                                Intent intent = new Intent(WorkAirDetailActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }
                });

    }

    /**
     * Pays a single order with the given method and received amount. Only method 3 shows a success
     * dialog that returns to MainActivity; an error message containing "400" sends the user to
     * login.
     */
    private void pay(int payByCash, float received) {
        PayBody balancePayBody = new PayBody();
        balancePayBody.setPayMethod(payByCash);
        balancePayBody.setStoragelocation(storagelocation);
        balancePayBody.setPersonNo(SpUtils.getEnployeeNumber());
        PayBody.PayBodyBean orderPayInfo = new PayBody.PayBodyBean();
        orderPayInfo.setOrderNo(workorderNo);
        orderPayInfo.setRegionNo(SpUtils.getRegionCode());
        orderPayInfo.setReceived(received);
        balancePayBody.getOrderList().add(orderPayInfo);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .pay(balancePayBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<PayValueBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(WorkAirDetailActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT).show();
                        if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("400")) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayValueBean> valueBean) {
                        if ("true".equals(valueBean.getFlag())) {
                            if (payByCash == 3) {
                                Dialog dialog = DialogHelper.getDialogWithInfo(WorkAirDetailActivity.this, false, "收款成功", "知道了", "", "您可以在工作台>已完成中查看\n已结单列表", true, 3,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(WorkAirDetailActivity.this, MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                dialog.show();
                            }
                        } else {
                            Toast.makeText(WorkAirDetailActivity.this, valueBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Shows the connection-failure toast, closes the submit dialog and goes to login when the text
     * contains "400".
     */
    @Override
    public void workCompleted(String data) {
        Toast.makeText(this, "连接服务器失败,请检查网络!", Toast.LENGTH_SHORT).show();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (data.contains("400")) {
            turnToLogin();
        }
    }

    /**
     * Starts AttachmentIntentService unless its static isRun flag is set; from Android O on it is
     * started as a foreground service.
     */
    public void fileUp() {
        if (AttachmentIntentService.isRun == false) {
            System.out.println("ceshi4");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, AttachmentIntentService.class));
            } else {
                startService(new Intent(this, AttachmentIntentService.class));
            }
        }
    }


    /****
     * 拍照上传部分
     * @param entity
     */
    private void uploadFile(AttachmentEntity entity) {
        // Uploads one stored attachment as the multipart part "file". On success with a non-empty
        // id, isUploadAddress continues with the metadata step; an error is only logged and a
        // false flag only shown, which ends this chain.
        File file = new File(entity.getFileStr());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //将图片存入MultipartBody 构建请求的body
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        //获取上传接口的调用实例
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(">>>", String.valueOf(e.getMessage()));
                        //图片上传失败
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            if (!TextUtils.isEmpty(result.getData())) {
                                isUploadAddress(result.getData(), entity);
                            }
                        } else {
                            Toast.makeText(WorkAirDetailActivity.this.getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Attachments saved with coordinates "0.0"/"0.0" get a fresh fix first: id and entity are
     * parked in idSupple and entitySupple, and onLocationChanged later calls attachFileCreate.
     * Others are created at once.
     */
    private void isUploadAddress(String id, AttachmentEntity entity) {
        if (("0.0").equals(entity.getPhotolatitude()) && ("0.0").equals(entity.getPhotolongitude())) {
            isDoMark = true;
            isZeroMark = true;
            idSupple = id;
            entitySupple = entity;
            mlocationClient.startLocation();
            return;
        }

        attachFileCreate(id, entity);
    }

    /**
     * Position in attachFileList for the stored-attachment chain, advanced after each successful
     * metadata call.
     */
    private int fileIndex = 0;
    List<AttachmentEntity> attachFileList = new ArrayList<>();

    /**
     * Registers an uploaded file's metadata. On success the entity is marked uploaded, a
     * "com.talvotec.uploadlist" broadcast carries its id, and the entry of attachFileList at the
     * advanced fileIndex is uploaded when one exists. An error message containing "400" sends the
     * user to login.
     */
    private void attachFileCreate(String id, AttachmentEntity entity) {
        AttachFileBody attachbody = new AttachFileBody();
        attachbody.setHsicrm_wo_workorderid(entity.getWorkId());//工单guid
        attachbody.setHsicrm_regioncode(entity.getRegioncode());
        attachbody.setHsicrm_workorderid(entity.getWorkNo());//工单单号
        attachbody.setHsicrm_consumeraddr(entity.getAddress());
        attachbody.setEmployeenumber(entity.getUser());
        attachbody.setPhotolatitude(entity.getPhotolatitude() == null ? "" : entity.getPhotolatitude());
        attachbody.setPhotolongitude(entity.getPhotolongitude() == null ? "" : entity.getPhotolongitude());
        attachbody.setPhototime(entity.getPhototime() == null ? "" : entity.getPhototime());
        List<WorkHandleEntity> queryList = WorkOrderHandleDao.queryByWID(entity.getWorkId());
        if (queryList != null && queryList.size() > 0) {
            // A stored distance of 0 is recalculated from the photo coordinates to the local row's
            // order coordinates, or to (0, 0) when those are missing; without a local row no
            // distance is set. The stored distance and coordinates must parse as numbers.
            if (Double.parseDouble(entity.getPhotodistance()) == 0) {
                if (!TextUtils.isEmpty(queryList.get(0).getHsicrm_longitude()) && !TextUtils.isEmpty(queryList.get(0).getHsicrm_latitude())) {
                    float lineDistance = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())),
                            new LatLng(Double.parseDouble(queryList.get(0).getHsicrm_latitude()), Double.parseDouble(queryList.get(0).getHsicrm_longitude())));
                    attachbody.setPhotodistance(lineDistance + "");
                } else {
                    float lineDistance = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())),
                            new LatLng(0, 0));
                    attachbody.setPhotodistance(lineDistance + "");
                }
            } else {
                attachbody.setPhotodistance(entity.getPhotodistance() == null ? "" : entity.getPhotodistance());
            }
        }
        try {
            attachbody.setUploadtime(DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        attachbody.setPhotoaddr(entity.getPhotoaddr() != null ? entity.getPhotoaddr() : "");
        attachbody.setId(id);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .fileCreate(attachbody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(">>>", String.valueOf(e.getMessage()));
                        if (e.getMessage().contains("400")) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            growingIoFile("myPicDoneClck", entity.getWorkNo());
                            entity.setPhoneId(id);
                            handleAttachmentEntity(entity);
                            Intent intent = new Intent();
                            intent.setAction("com.talvotec.uploadlist");
                            intent.putExtra("id", entity.getId());
                            sendBroadcast(intent);
                            fileIndex++;
                            if (fileIndex < attachFileList.size()) {
                                uploadFile(attachFileList.get(fileIndex));
                            }
                        } else {
                            Toast.makeText(WorkAirDetailActivity.this.getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Logs an analytics event with the order number; exceptions are swallowed so logging cannot
     * stop the upload chain.
     */
    public void growingIoFile(String eventName, String workNo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("listID", workNo);
            GrowingIO.getInstance().track(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the attachment uploaded (status "1") with the current time, writes it through
     * attachmentEntityDao, which is assigned in onFailure, and posts PhotoMessageEvent(1).
     */
    private void handleAttachmentEntity(AttachmentEntity entity) {
        entity.setStatus("1");//成功
        entity.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(entity);
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }


    /**
     * Stores a booked time: formats it through the info page, writes time, duration and state 2
     * into workOrderBean and updates the local row.
     */
    @Override
    public void setOrderTime(String orderTime, String timeDuration) {
        String workOrderTime = ((OrderAirInfoFragment) (fragmentList.get(0))).handleTimeDil(orderTime);
        workOrderBean.setHsicrm_servicetime(workOrderTime);
        workOrderBean.setHsicrm_timeduration(timeDuration + "");
        workOrderBean.setWorkorderstate(2);
        WorkOrderDao.updateData(workOrderBean);
    }

    /**
     * 已签到
     */
    @SuppressLint("NewApi")
    @Override
    public void signed() {
        // Handles a confirmed sign-in. For a face config with a probability set, the order's face
        // mark is reset to "0" and the half-day alarm flag set, so isFaceRecognition signs
        // directly in its probability branches for the rest of that morning or afternoon. It then
        // confirms, posts AddressMessageEvent(1), stores the entity as signed, which complete and
        // save check, and restyles the button.
        if (SpUtils.getVoice()) {
            SoundPlayUtils.play(7);
        }
        if (employeeSignBean != null && "人脸".equals(employeeSignBean.getHsicrm_signin()) && !TextUtils.isEmpty(employeeSignBean.getHsicrm_attribute3())) {
            if (!TextUtils.isEmpty(workHandleEntity.getIsFace()) && "1".equals(workHandleEntity.getIsFace())) {//工单进行过一次人脸操作
                workHandleEntity.setIsFace("0");//重置人脸操作标记
            }
            if (DateUtils.getDate() == 0) {//上午
                SpUtils.setAmAlarm(true);
            } else {
                SpUtils.setPmAlarm(true);
            }
        }

        Dialog dialog = DialogHelper.getDialogWithInfo( this, false, "签到成功", "知道了", "", "", false, 3,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        dialog.show();
        EventBus.getDefault().post(new AddressMessageEvent(1));
        workHandleEntity.setIsSign(true);
        WorkOrderHandleDao.updateData(workHandleEntity);
        isSignBtn();

    }

    /**
     * 签到失败
     */
    @Override
    public void signFailed(String data) {
        // Only text containing "400" is acted on, by going to login; other failures change nothing
        // here.
        if (!TextUtils.isEmpty(data) && data.contains("400")) {
            turnToLogin();
        }
    }

    /**
     * Gives the sign-in button the same done style that setServicetimeBtn gives the booking
     * button.
     */
    @SuppressLint("NewApi")
    public void isSignBtn() {
        signIn.setBackgroundResource(R.drawable.bg_work);
        signIn.setTextColor(ContextCompat.getColor(this, R.color.blue1));
        Drawable nav_up = getResources().getDrawable(R.drawable.icon_right_blue);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth() * 2 / 3, nav_up.getMinimumHeight() * 2 / 3);
        signIn.setCompoundDrawables(nav_up, null, null, null);
    }


    /**
     * 自定义的viewpage页
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Serves fragmentList as pages, so the page count follows the mode: one page in modes 0
         * and 2, two in mode 1.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Titles depend on mode and page; in mode 2 only the first page exists, so only "工单信息" is
         * asked for, and unmatched cases return null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (index == 0) {
                return "工单信息";
            } else if (index == 1) {
                if (position == 0) {
                    return "工单信息";
                } else if (position == 1) {
                    return "工单处理";
                }
            } else if (index == 2) {
                if (position == 0) {
                    return "工单信息";
                } else if (position == 1) {
                    return "评价";
                }
            }
            return null;
        }
    }

    /**
     * Unregisters from EventBus, then stops and frees the location client when one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Logs an analytics event with order number, requested service type and product category.
     * Exceptions are swallowed, so a call before workDetailBean is loaded only prints a stack
     * trace.
     */
    public void growingIo(String eventName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("listID", workorderNo);
            jsonObject.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            jsonObject.put("productID", workDetailBean.getHsicrm_productcategorycode());
            Log.d("==", eventName + "=" + workorderNo + "," + workDetailBean.getHsicrm_requireservicetypename() + "," + workDetailBean.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 照相标记部分
     */

    private void showPopupWindow() {
        // Shows the camera or album chooser for the slot already stored in position. The popup is
        // inflated once and cached; camera needs GPS on plus storage, location and camera
        // permission, album the same without camera.
        if (null == mPopWindow) {
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the popup spans the
            // width and wraps its height; true makes it focusable so it takes touches until
            // dismissed.
            mPopWindow = new PopupWindow(root, -1, -2, true);
            mPopWindow.setContentView(root);
            root.findViewById(R.id.btn_takephoto).setOnClickListener(new View.OnClickListener() {// 启动相机拍照
                @Override
                public void onClick(View v) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        new RxPermissions(WorkAirDetailActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .subscribe(b -> {
                                    if (b) {
                                        openCamera();
                                        mPopWindow.dismiss();
                                    }
                                });
                    } else {
                        NetUtil.openGPSSetting(WorkAirDetailActivity.this);
                    }
                }
            });
            root.findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {// 从相册选取图片
                @Override
                public void onClick(View v) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        new RxPermissions(WorkAirDetailActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION)
                                .subscribe(b -> {
                                    if (b) {
                                        openAlbum();
                                        mPopWindow.dismiss();
                                    }
                                });
                    } else {
                        NetUtil.openGPSSetting(WorkAirDetailActivity.this);
                    }
                }
            });
            root.findViewById(R.id.btn_application).setVisibility(View.GONE);
            root.findViewById(R.id.btn_voice).setVisibility(View.GONE);
            root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                // 关闭popupWindow
                @Override
                public void onClick(View v) {
                    mPopWindow.dismiss();
                }
            });
        }
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        // Each show dims the window to 0.4, and the dismiss listener set here restores full
        // opacity.
        mPopWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        setBackgroundAlpha(0.4f);
    }

    /**
     * Applies the alpha to the window and turns FLAG_DIM_BEHIND on for any value other than
     * exactly 1, off for 1.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 相册选择
     */
    public void openAlbum() {
        // Picks an image from external media; the result returns under REQUEST_ALBUM, and the
        // grant flags are added above Android M.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Folder name under external storage that holds camera shots and the marked copies of album
     * picks.
     */
    private static final String TALVOTEC_PHOTO = "TalvotecPhoto";

    /**
     * 启动拍照
     */
    private void openCamera() {
        // Needs mounted external storage. The target photo<millis>.jpg is made in the photo folder
        // and its path kept in mCameraFilePath for onActivityResult. Above Android M the camera
        // gets a FileProvider content URI with read permission, because file URIs shared with
        // other apps are rejected from Android N on.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断存储卡是否可以用，可用进行存储

            // 当前拍摄图片在SD中存放路径
            File photoDir = new File(Environment.getExternalStorageDirectory(), TALVOTEC_PHOTO);
            if (!photoDir.exists()) {//保存路径如果不存在则创建
                photoDir.mkdirs();// 创建文件夹
            }
            File photoFile = new File(photoDir, "photo" + System.currentTimeMillis() + ".jpg");
            mCameraFilePath = photoFile.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 通过FileProvider创建一个content类型的Uri
                fileUri = FileProvider.getUriForFile(this, "com.talvotec.fileprovider", photoFile);
            } else {
                fileUri = Uri.fromFile(photoFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, REQUEST_CAMERA); // 采用ForResult打开
        } else {
            Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the photo with Luban, decodes the result into bitmapSrc and, when that works,
     * requests a fix flagged for this activity's mark, so createMarkBitmap runs from
     * onLocationChanged. The compressed file is only read; the marked image goes to filePathX.
     */
    public void lubanImage(String filePath) {
        Luban.with(this)
                .load(new File(filePath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmapSrc != null) {
                            isDoMark = true;
                            isMark = true;
                            mlocationClient.startLocation();
                        } else {
                            Toast.makeText(WorkAirDetailActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(WorkAirDetailActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    /**
     * 传入文字描述增加水印
     */
    public void createMarkBitmap(String content, float distance) {
        // Draws the photo with three green text lines (employee number, current time in df2,
        // location text) and saves it to filePathX. Position 0 adds "（离线）" and records the file as
        // a local attachment and in workOffEntity's file list; positions 1 to 3 store the path in
        // map and preview it. Without bitmapSrc or filePathX it only shows a toast.
        if (bitmapSrc != null && !TextUtils.isEmpty(filePathX)) {
            int dispanceWidth = DisplayUtil.getScreenWidth(this);
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();
            Bitmap icon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // create a canvas where we can draw on
            android.graphics.Canvas canvas = new android.graphics.Canvas(icon);
            // create a paint instance
            android.graphics.Paint paint = new android.graphics.Paint();
            Typeface font = Typeface.create("宋体", Typeface.BOLD);
            paint.setColor(Color.GREEN);
            paint.setTypeface(font);
            // Text size scales with the photo: 8 dp in pixels times photo width over screen width.
            // Example: 8 dp is 24 px at density 3, so a 2160 px photo on a 1080 px screen gets 48
            // px text.
            paint.setTextSize(DisplayUtil.dp2px(this, 8.0F) * width / dispanceWidth);
            // The photo is drawn first so the text lies on top; the lines then sit 120, 80 and 40
            // px above the bottom edge and 10 px from the left, whatever the text size.
            canvas.drawBitmap(bitmapSrc, 0, 0, paint);

            //添加水印
            canvas.drawText(SpUtils.getEnployeeNumber(), 10, height - 120, paint);
            canvas.drawText(OrderAirInfoFragment.df2.format(new Date()), 10, height - 80, paint);
            if (position == 0) {
                content = content + "（离线）";
                canvas.drawText(content, 10, height - 40, paint);
            } else {
                canvas.drawText(content, 10, height - 40, paint);
            }
            canvas.save();
            canvas.restore();
            //生成图片
            File file = CameraBitmapUtil.saveFile(icon, filePathX);
            mCameraFilePath = file.getAbsolutePath();
            // Offline attachments are recorded only when onFailure has set up the offline list;
            // the entity starts with status "0" and takes its coordinates from the last fix.
            if (position == 0 && workAttachFileAdapter != null) {
                AttachmentEntity attachmentEntity = new AttachmentEntity();
                attachmentEntity.setRegioncode(storagelocation);
                attachmentEntity.setUser(SpUtils.getEnployeeNumber());
                attachmentEntity.setWorkId(workId);
                attachmentEntity.setWorkNo(workorderNo);
                attachmentEntity.setFileStr(mCameraFilePath);
                attachmentEntity.setStatus("0");
                attachmentEntity.setPhotodistance("" + distance);
                attachmentEntity.setPhotolatitude(amapLocation.getLatitude() + "");
                attachmentEntity.setPhotolongitude(amapLocation.getLongitude() + "");
                attachmentEntity.setPhototime(TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
                attachmentEntity.setPhotoaddr("");
                attachmentEntity.setAddress("");
                attachmentList.add(attachmentEntity);
                attachmentEntityDao.insert(attachmentEntity);
                workAttachFileAdapter.notifyDataSetChanged();
                // The path is appended to the local row's comma list, or a new row is inserted
                // with it; onFailure's removal handler edits the same list.
                List<WorkHandleEntity> queryList = WorkOrderHandleDao.queryByWID(workId);
                if (queryList != null && queryList.size() > 0) {
                    workOffEntity = queryList.get(0);
                    if (TextUtils.isEmpty(workOffEntity.getFileList())) {
                        workOffEntity.setFileList(mCameraFilePath);
                    } else {
                        workOffEntity.setFileList(workOffEntity.getFileList() + "," + mCameraFilePath);
                    }
                    WorkOrderHandleDao.updateData(workOffEntity);
                } else {
                    workOffEntity = new WorkHandleEntity();
                    workOffEntity.setHsicrm_workorderid(workorderNo);
                    workOffEntity.setHsicrm_wo_workorderid(workId);
                    workOffEntity.setFileList(mCameraFilePath);
                    WorkOrderHandleDao.insertData(workOffEntity);
                }
            }
            if (position == 1) {
                map.put(1, mCameraFilePath);
                delOne.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(new File(mCameraFilePath))
                        .fitCenter()
                        .into(imageViewOne);
            }
            if (position == 2) {
                map.put(2, mCameraFilePath);
                delTwo.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(new File(mCameraFilePath))
                        .fitCenter()
                        .into(imageViewTwo);
            }
            if (position == 3) {
                map.put(3, mCameraFilePath);
                delThree.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(new File(mCameraFilePath))
                        .fitCenter()
                        .into(imageViewThree);
            }
            // Only the drawn copy is recycled after saving; bitmapSrc is kept.
            if (null != icon) {
                icon.recycle();
            }
        } else {
            Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
        }
    }


    /****
     * 拍照上传部分
     * @param url
     */
    private void uploadFile(String url) {
        // Submit step one: uploads the slot file, then attachFileCreate(String) links it to the
        // order. Any failure closes the dialog and ends the chain without clearing the slots.
        File file = new File(url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        //将图片存入MultipartBody 构建请求的body
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        //获取上传接口的调用实例
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(">>>", String.valueOf(e.getMessage()));
                        //图片上传失败
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            attachFileCreate(result.getData());
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            Toast.makeText(WorkAirDetailActivity.this.getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Index into imageList of the file being submitted; reset to 0 before each submit.
     */
    private int flag = 0;

    /**
     * Links an uploaded slot file to the order. Each success advances flag and uploads the next
     * path; after the last the slots are cleared. Example with two images: flag 0 uploads the
     * first, success makes it 1 and uploads the second, success makes it 2, which ends the chain.
     */
    private void attachFileCreate(String id) {
        AttachFileBody attachbody = new AttachFileBody();
        attachbody.setHsicrm_wo_workorderid(workId);//工单guid
        attachbody.setHsicrm_regioncode(storagelocation);
        attachbody.setHsicrm_workorderid(workorderNo);//工单单号
        attachbody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        attachbody.setId(id);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .attachFileCreate(attachbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<AttachFileBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(">>>", String.valueOf(e.getMessage()));
                        //图片上传失败
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<AttachFileBean> result) {
                        if ("true".equals(result.getFlag())) {
                            flag++;
                            if (flag < imageList.size()) {
                                uploadFile(imageList.get(flag));
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                Toast.makeText(WorkAirDetailActivity.this.getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                                map.clear();
                                delOne.setVisibility(View.GONE);
                                delTwo.setVisibility(View.GONE);
                                delThree.setVisibility(View.GONE);
                                imageViewOne.setImageResource(R.drawable.add_att);
                                imageViewTwo.setImageResource(R.drawable.add_att);
                                imageViewThree.setImageResource(R.drawable.add_att);
                            }
                        } else {
                            Toast.makeText(WorkAirDetailActivity.this.getApplicationContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                    }
                });
    }

    /**
     * progressDialog is shared by the slot submit, the order submit and the face check;
     * progressDialogSave belongs to the save chain.
     */
    ProgressDialog progressDialog;
    private ProgressDialog progressDialogSave;


    /**
     * Fetches the sign-in config for the order's industry, region, site, manager flag, market
     * level and category; the manager flag sends one of two fixed codes depending on whether user
     * info says "True". Data is taken when the error text is null, or non-empty without "未检索到配置项";
     * an empty error text or that phrase keeps the old value. A false flag passes the current
     * config to the page, and an error does nothing.
     */
    private void appSetting(WorkDetailBean data1) {
        EmployeeSignBody body = new EmployeeSignBody();
        body.setHsicrmCfgIndustryCode(data1.getHsicrm_industrycode());
        body.setHsicrmCfgRegionid(SpUtils.getUserInfo().getHsicrm_cfg_regionid());
        body.setHsicrmSiteid(SpUtils.getServicestationid());
        if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer()) && "True".equals(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer())) {
            body.setHsicrmIsmanager("100000000");
        } else {
            body.setHsicrmIsmanager("100000001");
        }
        body.setHsicrmMarkinglevel(SpUtils.getUserInfo().getHsicrm_marketlevel());
        body.setHsicrmProductcategorycode(data1.getHsicrm_productcategorycode());

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE)
                .appSetting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<EmployeeSignBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<EmployeeSignBean> result) {
                        if ("true".equals(result.getSuccess())) {
                            if (!TextUtils.isEmpty(result.getError()) && !result.getError().contains("未检索到配置项")) {
                                employeeSignBean = result.getData();
                                orderAirFragment.setting(employeeSignBean);
                            }
                            if (result.getError() == null) {
                                employeeSignBean = result.getData();
                                orderAirFragment.setting(employeeSignBean);
                            }
                        } else {
                            orderAirFragment.setting(employeeSignBean);
                        }
                    }
                });
    }


    /**
     * Closes progressDialog on the UI thread when it exists.
     */
    private void progressDialogDismiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows progressDialog again on the UI thread, only if it was created earlier; it never
     * creates one.
     */
    private void showDialogDismiss() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Sends the cropped face as Base64 with the user's id number and name; the signature header is
     * GenerateSign.md5 of a constant prefix plus today's date as yyyy-MM-dd. Every outcome signs
     * as type 1 with the last fix and distance; the score only chooses the analytics result and
     * toast. Example: "0.85" logs success, "0.75" shows the mismatch toast and still signs.
     */
    private void appFaceVerify(byte[] logo) {
        String token = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody faceVerifyBody = new FaceVerifyBody();
        faceVerifyBody.setAvatar(Base64.encodeToString(logo, Base64.DEFAULT));
        faceVerifyBody.setIdNumber(SpUtils.getUserInfo().getHsicrm_idnumber());
        faceVerifyBody.setName(SpUtils.getEnployeeName());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FACE)
                .faceVerify(faceVerifyBody, GenerateSign.md5(token), HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialogDismiss();
                        signTime(amapLocation, true, distance, 1);
                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                        progressDialogDismiss();
                        if ("200".equals(results.getCode())) {
                            double aDouble = Double.parseDouble(results.getData());
                            if (aDouble >= 0.80) {
                                growingPay("workFaceSign", "成功");
                                signTime(amapLocation, true, distance, 1);
                            } else {
                                ShowToast.show("不是同一个人");//录入人脸与签到人脸不同
                                growingPay("workFaceSign", "不是同一个人");
                                signTime(amapLocation, true, distance, 1);
                            }
                        } else {
                            growingPay("workFaceSign", results.getMsg());
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                            signTime(amapLocation, true, distance, 1);
                        }
                    }
                });

    }

    /**
     * @param succ   人脸签到结果
     */
    public void growingPay(String eventName, String succ) {
        // Logs the face check result under faceSignCause; exceptions are swallowed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("faceSignCause", succ);
            GrowingIO.getInstance().track(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags 11, 12 and 13 open the custom keyboard for the event's text field and repost each
     * non-empty key as tag 14, 15 or 16 with the key text; tag 17 hides the keyboard if it is
     * showing. Each open replaces keyBoardUtil, so a hide acts on the last one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent messageEvent) {
        if (messageEvent.getTag() == 11) {
            keyboardParent.setVisibility(View.VISIBLE);
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, messageEvent.getEditText(), new KeyBoardUtil.OnKeyBoardClick() {
                @Override
                public void onKeyClick(View view, String str) {
                    if (!TextUtils.isEmpty(str)) {
                        EventBus.getDefault().post(new KeyBoardMessageEvent(14, str));
                    }
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (messageEvent.getTag() == 12) {
            keyboardParent.setVisibility(View.VISIBLE);
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, messageEvent.getEditText(), new KeyBoardUtil.OnKeyBoardClick() {
                @Override
                public void onKeyClick(View view, String str) {
                    if (!TextUtils.isEmpty(str)) {
                        EventBus.getDefault().post(new KeyBoardMessageEvent(15, str));
                    }
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (messageEvent.getTag() == 13) {
            keyboardParent.setVisibility(View.VISIBLE);
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, messageEvent.getEditText(), new KeyBoardUtil.OnKeyBoardClick() {
                @Override
                public void onKeyClick(View view, String str) {
                    if (!TextUtils.isEmpty(str)) {
                        EventBus.getDefault().post(new KeyBoardMessageEvent(16, str));
                    }
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (messageEvent.getTag() == 17) {
            if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                keyBoardUtil.hideKeyboard();
                keyboardParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes results: camera shots and album picks go to compression and marking, request code 0
     * is the liveness check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) { // 请求相机
            if (resultCode == RESULT_OK) {
                // filePathX is the camera file itself, so the marked image replaces the original
                // shot.
                filePathX = mCameraFilePath;
                lubanImage(filePathX);
            }
        } else if (requestCode == REQUEST_ALBUM) {// 请求相册
            if (resultCode == RESULT_OK && data != null) {
                // The picked image stays untouched; a new file in the photo folder receives the
                // marked copy.
                mCameraFilePath = UriToPathUtil.getRealFilePath(this, data.getData());
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断存储卡是否可以用，可用进行存储
                    // 当前拍摄图片在SD中存放路径
                    File photoDir = new File(Environment.getExternalStorageDirectory(), TALVOTEC_PHOTO);
                    if (!photoDir.exists()) {
                        photoDir.mkdirs();// 创建文件夹
                    }
                    File photoFile = new File(photoDir, "photo" + System.currentTimeMillis() + ".jpg");
                    filePathX = photoFile.getAbsolutePath();
                    lubanImage(mCameraFilePath);
                } else {
                    Toast.makeText(WorkAirDetailActivity.this, "无SD卡", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // Crops the liveness image to the face rectangle clamped to the bitmap; right and
                // bottom are clamped as edges and width is right minus left. Example: a 480×640
                // image and rect (-10, 20, 500, 300) give a crop at (0, 20) of 480×280. A missing
                // rect stops without any sign-in.
                if (new File(SilentLivenessActivity.FILE_IMAGE).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                    Rect rect = data.getParcelableExtra("result_face_rect");
                    if (rect == null) {
                        return;
                    }
                    // 按人脸区域裁剪，并限制在图片范围内
                    int x, y, w, h;
                    x = rect.left < 0 ? 0 : rect.left;
                    y = rect.top < 0 ? 0 : rect.top;
                    w = rect.right > bitmap.getWidth() ? bitmap.getWidth() : rect.right;
                    h = rect.bottom > bitmap.getHeight() ? bitmap.getHeight() : rect.bottom;
                    Bitmap bitmap1 = Bitmap.createBitmap(bitmap, x, y, w - x, h - y);
                    showDialogDismiss();
                    appFaceVerify(GenerateSign.getByte(bitmap1));
                }
            }
        }
    }
}

/*
 * Shows one work order and runs the engineer's actions on it, in a mode set by the "index" extra:
 * 0 views and books, 1 adds handling with sign-in, save and completion, and other values show the
 * finished summary, with 4 also allowing supplementary photos. The first resume asks the presenter
 * for the detail, which comes back through viewDetail or, on failure, through onFailure's local or
 * offline fallback. Each single-shot location fix reaches onLocationChanged, whose flags choose
 * between watermarking a photo, backfilling an attachment address, navigating and signing in. Save
 * and completion validate the handling body, then check the serial through checkProductNo and
 * getOrderAll before sending.
 */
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
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import butterknife.OnClick;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.amap.GPSNaviActivity;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.EmployeeSignBody;
import com.talvotec.module.detail.body.EncourageMountBean;
import com.talvotec.module.detail.body.OrderFileBody;
import com.talvotec.module.detail.body.SignExceptionBody;
import com.talvotec.module.detail.body.SigntimeBody;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.eventmessage.AddressMessageEvent;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.ParallelActivity;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.TimeUtils;
import com.talvotec.utils.UriToPathUtil;
import com.talvotec.widget.popupwindow.DialogOrderTimeChose;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;


/**
 * Serves as the presenter's view, receiving viewDetail, onFailure, signed, signFailed,
 * workComplete, workCompleted and setOrderTime, and as the listener for every fix requested
 * through mlocationClient. Each Retrofit chain in this class observes on the main thread, so the
 * fields its callbacks share are read and written on the UI thread.
 */
public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {

    /**
     * Same views as the bound tablayout and viewPagerWorkdetail, fetched again with findViewById
     * in onCreate; pager setup and setTabLayoutCanClick go through these references.
     */
    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private TabLayout tabLayout;
    /**
     * Pager pages. Position 0 is the info fragment in every mode that gets past the null-order
     * check, and position 1 is the handle fragment only when index is 1; saveWorkOrder and
     * complete cast element 1, and amendTreaty and setOrderTime cast element 0.
     */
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
    Button complete;//完成工单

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
    Button signIn;//签到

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

    /*
     * 主界面
     * */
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
    /**
     * Controller for the custom keyboard; onMessageEvent builds a new one for tags 1, 2 and 3, and
     * tags 7 and 21 hide through whichever instance was built last.
     */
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
    /**
     * Slot Two and Three counterparts of the slot One fields; createMarkBitmap fills the set that
     * matches position from the fix, and the single-argument attachFileCreate reads the set whose
     * map entry equals the path being uploaded.
     */
    private float photoLatitudeTwo, photoLongitudeTwo, photoDistanceTwo;
    private float photoLatitudeThree, photoLongitudeThree, photoDistanceThree;

    /**
     * Supplementary photo slots: key 1, 2 or 3 maps to the watermarked file path. The del buttons
     * remove their key, btn_submit uploads the values, and a fully successful upload chain clears
     * the map. A new photo in an occupied slot replaces its path.
     */
    private Map<Integer, String> map = new HashMap<>();// K、V一一对应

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

    /**
     * Last sign type passed to signTime; it starts at 1, each signTime call overwrites it, and
     * signed() sends it with the tracking event.
     */
    private int signType = 1;

    //到点附加功能请求类型
    private int naviType = 0;
    /**
     * Set together with isDoMark by isUploadAddress when a queued attachment has 0.0 coordinates;
     * onLocationChanged then appends the fix to entitySupple's photo address and sends the
     * attachment record instead of watermarking.
     */
    private boolean isZeroMark=false;//打水印传参：默认false

    //开 关定位
    public AMapLocationClient mlocationClient;
    /**
     * Configured once in initLocation and applied to mlocationClient; every later startLocation
     * reuses it.
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * signTime, appFaceVerify, the face and appeal callbacks and createMarkBitmap all read this
     * field, so they use whichever fix arrived last, not necessarily one taken for their own
     * request.
     */
    private AMapLocation amapLocation;//最近一次定位结果
    /**
     * Sign configuration from appSetting, which only index 1 requests. While it is null, save
     * skips the sign and departure checks, completion only requires isSign, and onLocationChanged
     * uses the fixed 500 m rule.
     */
    private EmployeeSignBean employeeSignBean;
    /**
     * Replaced from the handling fragment at the start of every save or complete, then given a
     * manufacture date by checkProductNo or getOrderAll before it is sent.
     */
    private WorkHandleBody workHandleBody;//保存操作页面数据记录
    /**
     * Position in imageList of the supplementary photo being uploaded; btn_submit resets it to 0
     * and the single-argument attachFileCreate raises it.
     */
    private int flag;

    private float orderDistance;//与工单地址的距离（米）
    /**
     * Created on the first onResume; attachView registers this activity for the presenter's
     * callbacks.
     */
    private WorkDetailPresenterImpl workDetailPresenter;
    private WorkDetailBean workDetailBean;//工单详情
    private OrderInfoFragment orderInfoFragment;
    private OrderHandleFragment orderHandleFragment;
    private List<EnginnerBean.HsicrmIndustrynameBean> list = new ArrayList<>();
    private TypeofProdEntityDao typeofProdEntityDao;
    /**
     * Used only to ask whether the GPS provider is on before a photo is taken; sign-in checks
     * location through NetUtil.isLocationOpen instead.
     */
    private LocationManager locationManager;
    private WorkHandleEntity workHandleEntity;//保存操作页面数据记录Entity
    /**
     * Local record carrying fileList, the comma-joined paths of offline photos; createMarkBitmap
     * appends to it and onFailure's item listener removes from it, loading it from the database on
     * first use.
     */
    private WorkHandleEntity workOffEntity;
    /**
     * Also takes values above 2: viewDetail treats 2 to 9 as finished orders, and 4 additionally
     * shows the supplementary photo submit button and slots.
     */
    private int index; // 0 : 详情 1：操作 2：完工
    private String workId; // 传递 工单ID
    private String workorderNo; //工单号
    private String productcategoryname; //产品种类
    private String storagelocation;
    /**
     * Copied from each signIn call; when true, the next successful fix that is not a photo fix
     * opens navigation instead of signing in.
     */
    private boolean isNavi=false;//默认false
    /**
     * Set by the sign-in button and at the end of each location callback that does not return
     * early. signIn shows its stored progress dialog again only when it is true, and
     * onLocationChanged signs beyond 500 m or outside the configured range only when it is true.
     */
    private boolean isSigned = false;//签到：默认false
    /**
     * Lets onResume build the presenter and request the detail only once per activity instance.
     */
    private boolean isFrist = true;
    /**
     * Set by getLocalDataWorkHandleEntity when no local record exists for workId; viewDetail then
     * inserts the record instead of updating it, and onFailure shows the offline attachment
     * layout.
     */
    private boolean isNew = false;
    private WorkOrderBean workOrderBean;

    /**
     * Which photo target the next watermark goes to: 0 for the toolbar camera button, whose result
     * joins the offline attachment list with an offline suffix on the text, and 1 to 3 for the
     * supplementary slots.
     */
    private int position = 1;
    /**
     * Set by lubanImage when the image was compressed here, so onLocationChanged watermarks
     * through this activity's createMarkBitmap instead of the handle fragment's.
     */
    private boolean isMark=false;//打水印：默认false
    /**
     * Shared by the supplementary upload chain and completion; btn_submit creates it once and
     * reuses it, complete replaces it with a new dialog, and the response handlers cancel
     * whichever instance is current.
     */
    ProgressDialog progressDialog;
    private WorkAttachFileAdapter workAttachFileAdapter;
    /**
     * Where the watermarked image is written. Camera and in-app gallery results reuse the source
     * path, so the original file is overwritten; album picks get a fresh path under TalvotecPhoto.
     */
    private String filePathX;
    /**
     * Holds the capture path while the camera runs, the resolved source path of an album pick, and
     * finally the saved watermark file returned by CameraBitmapUtil.saveFile.
     */
    private String mCameraFilePath;
    private PopupWindow mPopWindow;
    /**
     * Created in saveWorkOrder; saveWorkOrderReq cancels it without a null check, and that request
     * is only reached with frag 0, which only saveWorkOrder passes, so the dialog exists by then.
     */
    private ProgressDialog progressDialogSave;
    /**
     * Request codes checked in onActivityResult; the liveness check is started with request code
     * 0.
     */
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_ALBUM = 103;
    private static final int REQUEST_APPLY = 107;
    private static final String TALVOTEC_PHOTO = "TalvotecPhoto";
    private View root;

    //定位结束进度框
    private ProgressDialog amapProgressDialog;
    /**
     * Reused across amendTreaty calls, so fields filled by an earlier booking stay set;
     * amendTreatyAn replaces it with a new body holding a 60-minute duration.
     */
    private OrderTimeBody orderTimeBody = new OrderTimeBody();
    /**
     * Fetched from the DAO session in onFailure's offline branch; handleAttachmentEntity also
     * writes through it after an attachment upload.
     */
    private AttachmentEntityDao attachmentEntityDao;
    /**
     * Offline attachments for workorderNo, loaded in onFailure and shown by workAttachFileAdapter;
     * createMarkBitmap appends new photos and the item listener removes them.
     */
    private List<AttachmentEntity> attachmentList;
    /**
     * Compressed image decoded by lubanImage; createMarkBitmap draws it beneath the watermark
     * text.
     */
    private Bitmap bitmapSrc;
    private int codeIndex = 0;

    private String idSupple ="";//附件id：默认""
    private AttachmentEntity entitySupple=null;//附件全部信息：默认null
    /**
     * Files the server lists for a finished order, shown in the three-column grid by
     * orderFileAdapter.
     */
    private List<OrderFileBean> beanList = new ArrayList<>();
    private OrderFileAdapter orderFileAdapter;
    private ArrayList<String> arrayList = new ArrayList<>();
    /**
     * Rebuilt on each preview tap with every offline attachment path and passed to the picture
     * viewer.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();

    /**
     * Queue walked by the AttachmentEntity overloads of uploadFile and attachFileCreate: each
     * successful record creation raises fileIndex and uploads the next entry while one remains.
     */
    List<AttachmentEntity> attachFileList = new ArrayList<>();
    private int fileIndex = 0;

    /**
     * Reads the mode and order from the intent, stops when no order was passed, builds pages and
     * button visibility for the mode, and only then wires the pager, because the adapter counts
     * fragmentList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, the view-and-book mode, when the extra is absent.
        this.index = getIntent().getIntExtra("index", 0);
        workOrderBean = (WorkOrderBean) getIntent().getSerializableExtra("WorkOrderBean");
        setContentView(R.layout.activity_workorderdetail);
        ButterKnife.bind(this);

        // Without an order there is nothing to load, so the activity finishes; the return also
        // skips EventBus registration, the pager and the location client.
        if (workOrderBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        //初始化语音
        SoundPlayUtils.init(this);
        // These three identify the order in every request and local-database query below; workId
        // keys local records and workorderNo keys offline attachments.
        workId = workOrderBean.getHsicrm_wo_workorderid();
        workorderNo = workOrderBean.getHsicrm_workorderid();
        storagelocation = workOrderBean.getHsicrm_storagelocation();
        productcategoryname = workOrderBean.getHsicrm_productcategoryname();

        // Only warns: the activity keeps going and later requests use whatever values were read,
        // including null or empty ones.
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

        // The info page is added in every mode and is always page 0.
        orderInfoFragment = new OrderInfoFragment();
        orderInfoFragment.setWorkOrderBean(workOrderBean);
        fragmentList.add(orderInfoFragment);
        // View-and-book mode: a single info page, the booking button labelled "预约", and the tab
        // bar, handling buttons, save link, finished summary and linkage button hidden.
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

            // Handling mode adds the handle fragment as page 1, which saveWorkOrder and complete
            // read their body from.
            orderHandleFragment = new OrderHandleFragment();
            orderHandleFragment.setWorkOrderBean(workOrderBean);
            fragmentList.add(orderHandleFragment);
            amendTreatyAn.setVisibility(View.GONE);
            savework.setVisibility(View.VISIBLE);
            finishLayout.setVisibility(View.GONE);

        } else {


            // Every other index shows the finished summary instead of the action bar and save
            // link.
            linearLayout.setVisibility(View.GONE);
            savework.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);

            // On API levels above 19 the summary gets a watermark background built from the
            // employee number and name.
            if (Build.VERSION.SDK_INT > 19) {
                lineFinish.setBackground(new WaterMarkView(SpUtils.getEnployeeNumber() + " " + SpUtils.getEnployeeName()));
            }

            // Server files of the finished order appear in a three-column grid; getFileOrVideo
            // fills it after the incentive request.
            recycleviewFile.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
            recycleviewFile.addItemDecoration(new SpaceItemDecoration(30, 10, 10, 10));
            orderFileAdapter = new OrderFileAdapter(this, beanList);
            recycleviewFile.setAdapter(orderFileAdapter);
        }

        // Created after fragmentList holds every page for this mode, since getCount reads the list
        // size.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // 仅部分页面类型需要定位
        if (index < 2 || index == 4) {
            // Only modes 0, 1 and 4 get a location client; in other modes mlocationClient stays
            // null, which onDestroy checks.
            initLocation();
        }
        //初始化 gps检测
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //重置时间冲突判断器
        TimeConflictUtil.getInstance().clear();
        // Clears and re-initialises the shared conflict checker so isOk compares booking times
        // against fresh data for this screen.
        TimeConflictUtil.getInstance().init();
        // Horizontal strip for the offline attachment list; its adapter is set only in onFailure.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleview.setLayoutManager(manager);
    }

    /**
     * Loads the detail once per activity instance: isFrist keeps later resumes, such as returning
     * from the camera or another screen, from reloading, and btn_ref reloads on demand.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFrist) {
            workDetailPresenter = new WorkDetailPresenterImpl(this, this);
            workDetailPresenter.attachView(this);
            // The presenter answers through viewDetail on success or onFailure otherwise.
            workDetailPresenter.getDetail(HttpConstant.URL_DEV1, workId, storagelocation);
            isFrist = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters to match onCreate and releases the location client when initLocation created
        // one.
        EventBus.getDefault().unregister(this);
        if (null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }

    public int getIndex() {
        return index;
    }

    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    /**
     * Runs after onCreate, so a restored index or order only affects code that reads them later;
     * pages and visibility built in onCreate from the intent stay as they are. Both keys must be
     * present for either to be restored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("index") && savedInstanceState.containsKey("WorkOrderBean")) {
            this.index = savedInstanceState.getInt("index", 0);
            this.workOrderBean = (WorkOrderBean) savedInstanceState.get("WorkOrderBean");
        }
    }

    /**
     * Enables or disables tapping on each tab; child 0 of a TabLayout is the strip holding the tab
     * views. Swiping the pager is not affected.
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
     * Loads the first local record for workId once and caches it; when none exists a new unsaved
     * entity is created and isNew set, so the caller decides whether to insert it. Later database
     * changes are not re-read while the cache is set.
     */
    public WorkHandleEntity getLocalDataWorkHandleEntity() {// 获取本地数据，无则新建

        if (workHandleEntity == null) {
            List<WorkHandleEntity> handleEntityList = WorkOrderHandleDao.queryByWID(workId);
            if (handleEntityList != null && handleEntityList.size() > 0) {
                workHandleEntity = handleEntityList.get(0);
            } else {
                workHandleEntity = new WorkHandleEntity();
                isNew = true;
            }
        }
        return workHandleEntity;
    }

    // 初始化定位服务
    private void initLocation() {

        // In once-location mode each startLocation call yields one onLocationChanged callback,
        // which is how sign-in, navigation, watermarking and address backfill each get their own
        // fix.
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
        // Address text is needed for the watermark and the sign-in record; the 20 s timeout bounds
        // the network lookup of a fix.
        mLocationOption.setHttpTimeOut(20000);

        //不允许模拟位置
        mLocationOption.setMockEnable(false);

        // Applying the options here means every later startLocation uses them unchanged.
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 数据回调
     * @param location 获取的位置定位信息
     * */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Handles every fix from the single-shot client. The flags set before startLocation decide
        // the use: isDoMark for a pending photo, with isZeroMark for an address backfill and
        // isMark for this activity's own watermark; otherwise isNavi for navigation; otherwise
        // sign-in. The progress dialog from signIn closes on any result.
        if (amapProgressDialog!=null){
            amapProgressDialog.cancel();
        }
        if(location != null) {
            amapLocation = location;
            // Error code 0 is a successful fix; any other code goes to the failure branch below,
            // which still watermarks a pending photo.
            if (amapLocation.getErrorCode() == 0){//定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double latitude=amapLocation.getLatitude();//获取纬度
                double longitude=amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                if (isDoMark){
                    if (workDetailBean!=null){
                        // Distance in metres from the fix to the order's server coordinates,
                        // passed on as the photo distance for the watermark.
                        float distance= NetUtil.distanceToOrder(latitude,longitude, workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
                        // When reverse geocoding gave no address, the text quotes the raw
                        // longitude and latitude instead.
                        String addrname = TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")"
                                :location.getAddress();
                        // Address backfill for an uploaded attachment that had 0.0 coordinates:
                        // the address and coordinates are appended to entitySupple's photo
                        // address, both flags clear and the record is sent. The return also skips
                        // setting isSigned.
                        if (isZeroMark){
                            String address = location.getAddress() + " 经度:" + location.getLongitude() + ",纬度:" + location.getLatitude();
                            String address2 = entitySupple.getPhotoaddr();
                            entitySupple.setPhotoaddr(address2 + address);
                            isZeroMark = false;
                            isDoMark = false;
                            attachFileCreate(idSupple, entitySupple);
                           return;
                        }
                        // Photos compressed here get this activity's watermark with a "补发" prefix
                        // on the address; other photos are watermarked by the handle fragment,
                        // which also receives the order's address.
                        if (isMark){
                            createMarkBitmap(TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":"补发"+location.getAddress(),distance);
                        }else {
                            orderHandleFragment.createMarkBitmap(addrname,location,distance,workDetailBean.getHsicrm_consumeraddr());
                        }
                    }else {
                        // Without a loaded detail the local record's coordinates and address stand
                        // in, which is the case for photos taken in the offline layout.
                        float distance= NetUtil.distanceToOrder(latitude,longitude, workHandleEntity.getHsicrm_latitude(), workHandleEntity.getHsicrm_longitude());
                        String addrname = TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":location.getAddress();
                        if (isMark){
                            createMarkBitmap(TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":"补发"+location.getAddress(),distance);
                        }else {
                            if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())){
                                orderHandleFragment.createMarkBitmap(addrname,location,distance,"");

                            }else {
                                orderHandleFragment.createMarkBitmap(addrname,location,distance,workHandleEntity.getHsicrm_consumeraddr());
                            }
                        }
                    }
                    // Cleared so the next fix goes to navigation or sign-in rather than to another
                    // watermark.
                    isDoMark=false;
                    isMark=false;
                }else {
                    //接下来是计算与计算GPS的距离位置,并进行后续工作->isSigned(false与true的状态结果)
                    if (isNavi){
                        // Type 0 opens GPSNaviActivity with the current fix and the order's
                        // coordinates; types 1 to 3 hand the order's coordinates to external map
                        // apps through their URI schemes.
                        if (naviType==0){
                            Intent intent = new Intent(WorkOrderDetailActivity.this,GPSNaviActivity.class);
                            intent.putExtra("latitude01", latitude);
                            intent.putExtra("longitude01", longitude);
                            intent.putExtra("latitude",workDetailBean.getHsicrm_latitude());
                            intent.putExtra("longitude",workDetailBean.getHsicrm_longitude());
                            intent.putExtra("storagelocation",storagelocation);
                            intent.putExtra("workId",workId);
                            startActivity(intent);
                        }else if (naviType==1){
                            startActivity(new Intent(
                                    "android.intent.action.VIEW",
                                    android.net.Uri
                                            .parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="+workDetailBean.getHsicrm_latitude()+"&dlon="+workDetailBean.getHsicrm_longitude()+"&dname=目的地&dev=0&t=2"))
                            );
                        }else if (naviType==2){
                            startActivity(new Intent(
                                    "android.intent.action.VIEW",
                                    android.net.Uri
                                            .parse("baidumap://map/geocoder?location="+workDetailBean.getHsicrm_latitude()+","+workDetailBean.getHsicrm_longitude()))
                            );
                        }else if (naviType==3){
                            startActivity(new Intent(
                                    "android.intent.action.VIEW",
                                    android.net.Uri
                                            .parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="+workDetailBean.getHsicrm_latitude()+","+workDetailBean.getHsicrm_longitude()+"&policy=0&referer=appName"))
                            );
                        }
                    }else {
                        // Straight-line metres between the fix and the order. The sign-in button
                        // checks that the order coordinates are non-empty and non-zero before any
                        // fix is requested.
                        orderDistance= AMapUtils.calculateLineDistance(new LatLng(latitude,longitude),new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                        // Sign mode "是": orders numbered from JJWX in the "彩电" industry sign as
                        // type 1 at any distance. Otherwise, with a configured range, distance
                        // under both the range and 500 m signs as type 1, under the range but at
                        // least 500 m as type 2, and outside the range as type 2 with isDistance
                        // false; the last two only when isSigned. An empty range signs nothing.
                        if ((employeeSignBean != null) && "是".equals(employeeSignBean.getHsicrm_signin())) {
                            if (workDetailBean!=null &&workDetailBean.getHsicrm_workorderid().startsWith("JJWX") &&
                                    (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())&&"彩电".equals(workDetailBean.getHsicrm_industryname()))){
                                signTime(amapLocation,true,orderDistance,1);
                            }else {
                                //1、2判断是否存在isSigned。已经考勤，进行后续工作
                                 if (!TextUtils.isEmpty(employeeSignBean.getHsicrm_range())) {
                                    //判断距离是否在考勤范围内
                                    if (orderDistance < Float.valueOf(employeeSignBean.getHsicrm_range())) {
                                        // Example with range "1000": 300 m gives type 1, 700 m
                                        // gives type 2, and 1200 m gives type 2 with isDistance
                                        // false.
                                        if (orderDistance < 500) {//如果距离小于500米
                                            signTime(amapLocation, true, orderDistance, 1);
                                        } else {
                                            if (isSigned) {
                                                //进入签到
                                                signTime(amapLocation, true, orderDistance, 2);
                                            }
                                        }
                                    } else {
                                        if (isSigned) {
                                            //进入签退：增加签到异常申请
                                            signTime(amapLocation, false, orderDistance, 2);
                                        }
                                    }
                                }
                            }
                        } else if ((employeeSignBean != null) && "人脸".equals(employeeSignBean.getHsicrm_signin())){
                            //3、4、5判断是否存在isSigned。已经考勤，进行后续工作
                            if (workDetailBean!=null &&workDetailBean.getHsicrm_workorderid().startsWith("JJWX") &&
                                    (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())&&"彩电".equals(workDetailBean.getHsicrm_industryname()))){
                                // Face mode uses the same order-number and distance rules as mode
                                // "是", but each eligible case goes through isFaceRecognition with
                                // the sampling value in attribute3 instead of signing directly.
                                isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,orderDistance);
                            }else {
                                if (!TextUtils.isEmpty(employeeSignBean.getHsicrm_range())) {
                                    if (orderDistance < Float.valueOf(employeeSignBean.getHsicrm_range())) {
                                        if (orderDistance < 500) {//如果距离小于500米
                                            isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,orderDistance);
                                        } else {
                                            if (isSigned) {
                                                //判断是否有签需要人脸识别
                                                isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,orderDistance);
                                            }
                                        }
                                    } else {
                                        if (isSigned) {
                                            //判断签退需要人脸识别 进入签退：增加签到异常申请
                                            isFaceRecognition(employeeSignBean.getHsicrm_attribute3(),amapLocation,orderDistance);
                                        }
                                    }
                                }
                            }
                        }else {
                            //6.判断是否存在isSigned。已经考勤，进行后续工作
                            if (workDetailBean!=null &&workDetailBean.getHsicrm_workorderid().startsWith("JJWX")
                                    && (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())&&"彩电".equals(workDetailBean.getHsicrm_industryname()))){
                                signTime(amapLocation,true,orderDistance,1);
                            } else {
                                // Without a usable sign mode the threshold is a fixed 500 m:
                                // closer signs as type 1, farther signs as type 2 only when
                                // isSigned.
                                if (orderDistance < 500) {
                                    //进入签到
                                    signTime(amapLocation, true, orderDistance, 1);
                                } else {
                                    if (isSigned) {
                                        //进入签退：增加签到异常申请
                                        signTime(amapLocation, true, orderDistance, 2);
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                // The distance below still uses the failed result's coordinates when the detail is
                // loaded, and is 0 otherwise.
                Toast.makeText(this,"定位失败",Toast.LENGTH_SHORT).show();
                if (workDetailBean!=null){
                   orderDistance= AMapUtils.calculateLineDistance(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude()),new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                }else {
                    orderDistance = 0;
                }
                // A pending photo is still watermarked after a failed fix, so the capture is not
                // lost; an address backfill records "获取不到结果" in place of a location.
                if (isDoMark){
                    String addrname = TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":location.getAddress();
                    if (isZeroMark){
                        String address2 = entitySupple.getPhotoaddr();
                        entitySupple.setPhotoaddr(address2+"获取不到结果");
                        isZeroMark = false;
                        isDoMark = false;
                        attachFileCreate(idSupple, entitySupple);
                       return;
                    }
                    if (isMark){
                        createMarkBitmap(TextUtils.isEmpty(location.getAddress())?"网络解析失败，地理位置为（经："+location.getLongitude()+"，纬："+location.getLatitude()+")":"补发"+location.getAddress(),orderDistance);
                    }else {
                        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())){
                            orderHandleFragment.createMarkBitmap(addrname,location,orderDistance,"");
                        }else {
                            orderHandleFragment.createMarkBitmap(addrname,location,orderDistance,workHandleEntity.getHsicrm_consumeraddr());
                        }
                    }
                    isDoMark=false;
                    isMark=false;
                }
                //定位失败，输出错误码与错误信息
                L.e("location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
            }
        }else {
            // A null result can only complete a pending photo, with a no-location text and a
            // distance of 0 or the last orderDistance; no sign-in or navigation happens.
            if (isDoMark){
                if (isMark){
                    createMarkBitmap("网络解析失败（未获得位置信息）",0);
                }else {
                    if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())){
                        orderHandleFragment.createMarkBitmap("网络解析失败（未获得位置信息）",amapLocation,orderDistance,"");
                    }else {
                        orderHandleFragment.createMarkBitmap("网络解析失败（未获得位置信息）",amapLocation,orderDistance,workHandleEntity.getHsicrm_consumeraddr());
                    }
                }
                isDoMark=false;
                isMark=false;
            }
        }
        // Reached by every path that does not return early, so from here on fixes beyond 500 m or
        // outside the range can sign.
        isSigned = true;
    }

    /**
     * 按配置的比例与随机数比较，决定是否使用人脸签到签退
     * @param date, location, distance
     */
    private void isFaceRecognition(String date,AMapLocation location,float distance){
        //与生成的随机数比较，判断是否需要人脸识别
        if(TextUtils.isEmpty(date)){
            // Without a sampling value the engineer is only offered a face comparison, and the
            // order is not marked as needing one.
            isFaceCheckInfo(2);
        }else if(Integer.valueOf(date) > DateUtils.random()){
            // When the configured value exceeds DateUtils.random(), the order is marked as needing
            // a face check unless this half-day's flag, set by a successful face-mode sign, is
            // already on, in which case signTime runs directly as type 2. DateUtils.getDate
            // selects the morning flag for 0 and the afternoon flag otherwise.
            if(DateUtils.getDate() ==0){//0：上午1:下午
                if (!SpUtils.getAmAlarm()){
                    isFaceCheckInfo(1);
                }else {
                    signTime(location, true, distance, 2);
                }
            }else {
                if (!SpUtils.getPmAlarm()){
                    isFaceCheckInfo(1);
                }else {
                    signTime(location, true, distance, 2);
                }
            }
        }else {
            // Otherwise faceSign decides from the order's isFace mark, again only while this
            // half-day's flag is unset.
            if(DateUtils.getDate() ==0){//0：上午1:下午
                if (!SpUtils.getAmAlarm()){
                    faceSign();
                }else {
                    signTime(location, true, distance, 2);
                }
            }else {
                if (!SpUtils.getPmAlarm()){
                    faceSign();
                }else {
                    signTime(location, true, distance, 2);
                }
            }

        }
    }

    /**
     * @param type 1：先将工单标记为需人脸识别；2：仅进行人脸对比
     */
    private void isFaceCheckInfo(int type) {
        // Confirming launches the liveness check with request code 0, whose result reaches
        // appFaceVerify and then signTime; for type 1 the order is first marked isFace "1".
        // Cancelling does nothing, so no sign-in happens.
        Dialog dialog = DialogHelper.getDialogShow(this, "是否确认进行人脸对比", "确定", "取消", v -> {
            if(type==1){
                workHandleEntity.setIsFace("1");
            }
            Intent it = new Intent(this, SilentLivenessActivity.class);
            startActivityForResult(it, 0);
        }, v -> {
        });
        dialog.show();
    }

    /**
     * Repeats a face check only for an order marked "1"; an empty mark or any other value, such as
     * "0" set by signed(), signs directly as type 2.
     */
    private void faceSign(){
        if(TextUtils.isEmpty(workHandleEntity.getIsFace())){
            signTime(amapLocation, true, orderDistance, 2);
        }else if("1".equals(workHandleEntity.getIsFace())){
            isFaceCheckInfo(2);
        }else {
            signTime(amapLocation, true, orderDistance, 2);
        }
    }

    /**
     * Files a sign-exception request with the fix, range and order details, then signs as type 2
     * with isDistance false whether the server accepts or rejects it; a network error only shows a
     * toast and signs nothing.
     */
    private void appealSign(String address, String range, String signdesc, String signintypecode, String xcoordinate, String ycoordinate){
        SignExceptionBody param = new SignExceptionBody();
        param.setHiscrmAddress(address);
        param.setHsicrmApplyby(SpUtils.getEnployeeName());
        param.setHsicrmEmployeenumber(SpUtils.getEnployeeNumber());
        param.setHsicrmRange(range);
        param.setHsicrmSignindesc(signdesc);
        param.setHsicrmSignintypecode(signintypecode);
        param.setHsicrmStoragelocation(storagelocation);
        param.setHsicrmWorkorderid(workorderNo);
        param.setHsicrmXcoordinate(xcoordinate);
        param.setHsicrmYcoordinate(ycoordinate);
        param.setHsicrmUseraddress(workDetailBean.getHsicrm_consumeraddr());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .signExceptionAppeal(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((t) -> Observable.just(t))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                    }
                    @Override
                    public void onNext(final DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())){
                            ShowToast.show("申请成功！");
                            signTime(amapLocation, false, orderDistance, 2);
                        }else {
                            ShowToast.show(result.getError());
                            signTime(amapLocation, false, orderDistance, 2);
                        }
                    }
                });

    }

    /**
     * One handler for all listed buttons, bound by ButterKnife; each case checks its own
     * preconditions and most simply stop, with or without a toast, when one fails.
     */
    @OnClick({R.id.amend_treaty, R.id.amend_treaty_an, R.id.image, R.id.image_view1,
            R.id.image_view2, R.id.image_view3, R.id.del1, R.id.del2, R.id.del3, R.id.btn_ref,
            R.id.savework, R.id.complete, R.id.sign_in, R.id.btn_submit, R.id.documentary, R.id.parallel_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                // The toolbar camera needs the GPS provider on because the photo is watermarked
                // with a fix; position 0 sends the result to the offline attachment list. Without
                // GPS the settings screen opens instead.
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {//判断定位
                    position = 0;
                    new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(granted -> {
                                if (granted) {
                                    openCamera();
                                }
                            });
                } else {
                    NetUtil.openGPSSetting(this);
                }
                break;
            case R.id.image_view1:
                // Slots 1 to 3 open the photo chooser; position remembers which slot
                // createMarkBitmap should fill.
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
            case R.id.del1:
                // Deleting a slot clears only its map entry and preview.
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
            case R.id.amend_treaty:
                amendTreaty();
                break;
            case R.id.amend_treaty_an:
                amendTreatyAn();
                break;
            case R.id.savework:
                // Tracked before the network check, so taps while offline are still recorded.
                growingIo("doSaveClck");
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if (!PushUtil.isFastClick()) {//注意不要一下子没有反应   -------快速点击
                        // Starts the attachment service before any check, so queued attachments
                        // upload even when the save is refused.
                        fileUp();
                        // Service type T13 with mode 100000005 saves without any departure or
                        // sign-in check.
                        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode()) && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                saveWorkOrder();
                                return;
                            }
                        }
                        if (employeeSignBean != null) {//如果自征获取不到就是可以保存的
                            // With departure required ("是"), saving needs both isGo "1" and a
                            // recorded sign-in, and the toast names what is missing; without it
                            // only the sign-in is needed. In both cases a sign mode other than "是"
                            // or "人脸" saves nothing and shows nothing.
                            if ("是".equals(employeeSignBean.getHsicrm_setout())) {
                                if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {//签到为是
                                    if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
                                        if (workHandleEntity.getIsSign()) {
                                            saveWorkOrder();
                                        } else {
                                            ShowToast.show("请点击签到");
                                        }
                                    } else {
                                        if (workHandleEntity.getIsSign()) {
                                            ShowToast.show("请点击出发");
                                        } else {
                                            ShowToast.show("请点击立即出发以及签到");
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
                }
                break;
            case R.id.complete:
                // Completion mirrors save, with two differences: a missing detail or tripping type
                // TC02 stops it first, and a missing sign configuration still requires a recorded
                // sign-in.
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if (!PushUtil.isFastClick()) {//注意不要一下子没有反应   -------快速点击
                        fileUp();
                        if (workDetailBean == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_trippingtypecode())) {
                            if ("TC02".equals(workDetailBean.getHsicrm_trippingtypecode())) {
                                ShowToast.show("事故工单不允许提交");
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode()) && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                complete();
                                return;
                            }
                        }
                        if (employeeSignBean != null) {
                            if ("是".equals(employeeSignBean.getHsicrm_setout())) {
                                if (("是".equals(employeeSignBean.getHsicrm_signin())) || "人脸".equals(employeeSignBean.getHsicrm_signin())) {//签到为是
                                    if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
                                        if (workHandleEntity.getIsSign()) {
                                            complete();
                                        } else {
                                            ShowToast.show("请点击签到");
                                        }
                                    } else {
                                        if (workHandleEntity.getIsSign()) {
                                            ShowToast.show("请点击出发");
                                        } else {
                                            ShowToast.show("请点击出发以及签到");
                                        }
                                    }
                                }
                            } else {
                                if ("是".equals(employeeSignBean.getHsicrm_signin()) || ("人脸".equals(employeeSignBean.getHsicrm_signin()))) {
                                    if (workHandleEntity.getIsSign()) {
                                        complete();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                }
                            }
                        } else {
                            if (workHandleEntity.getIsSign()) {
                                complete();
                            } else {
                                ShowToast.show("请点击签到");
                            }
                        }
                    }
                }
                break;
            case R.id.btn_ref:
                // Reloads the detail; the answer again arrives in viewDetail or onFailure.
                workDetailPresenter.getDetail(HttpConstant.URL_DEV1, workId, storagelocation);
                break;
            case R.id.btn_submit:
                // Submits the supplementary slots: paths are copied from map into imageList, flag
                // restarts at 0, and uploadFile starts a chain that attachFileCreate continues one
                // image at a time.
                if (map.size() >= 1) {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "正在提交");
                    }
                    // ProgressDialog.show already shows a new dialog; this extra show matters on
                    // later submits, when the stored dialog was cancelled by the previous chain.
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);
                    imageList.clear();
                    for (String key : map.values()) {
                        imageList.add(key);
                    }
                    flag = 0;
                    uploadFile(imageList.get(0));
                } else {
                    Toast toast = Toast.makeText(WorkOrderDetailActivity.this, "请添加图片", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;

            case R.id.documentary:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    growingIo("doFollowClck");
                    Intent intent = new Intent(this, DocumentaryActivity.class);
                    intent.putExtra("storagelocation", storagelocation);
                    intent.putExtra("workno", workorderNo);
                    intent.putExtra("workId", workId);
                    // Air-conditioner installs and orders from source WOZJ pass the first-unit
                    // serial and model (the 01 fields); other orders pass the plain fields.
                    if ((workHandleEntity.getHsicrm_productcategoryname().contains("空调")) &&

                            !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    } else {
                        intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                        intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.parallel_button:
                //间联动设备
                if (workDetailBean != null) {
                    // Opens the linkage screen only when the detail has an industry name, passing
                    // industry and category names and codes with the order.
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())) {
                        Intent intent = new Intent(this, ParallelActivity.class);
                        intent.putExtra("storagelocation", storagelocation);
                        intent.putExtra("workno", workorderNo);
                        intent.putExtra("industryName", workDetailBean.getHsicrm_industryname());
                        intent.putExtra("industryCode", workDetailBean.getHsicrm_industrycode());
                        intent.putExtra("productcategoryname", workDetailBean.getHsicrm_productcategoryname());
                        intent.putExtra("productcategorycode", workDetailBean.getHsicrm_productcategorycode());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.sign_in://签到
                // Sign-in needs a loaded detail; before that the tap does nothing.
                if (workDetailBean != null) {
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_latitude()) &&
                            !TextUtils.isEmpty(workDetailBean.getHsicrm_longitude())) {
                        // Coordinates of 0 count as missing, like empty ones, because the distance
                        // would otherwise be measured to 0,0.
                        if (Double.parseDouble(workDetailBean.getHsicrm_latitude()) != 0 && Double.parseDouble(workDetailBean.getHsicrm_longitude()) != 0) {
                            boolean isOpen = NetUtil.isLocationOpen(this);
                            if (isOpen) {
                                // isSigned is set before the request so the progress dialog shows
                                // and fixes beyond 500 m or outside the range can sign.
                                isSigned = true;
                                signIn(false, 0);
                            } else {
                                NetUtil.openGPSSetting(this);
                            }
                        } else {
                            Toast toast = Toast.makeText(this, "工单经纬度信息缺失", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    } else {
                        Toast toast = Toast.makeText(this, "工单经纬度信息缺失", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }

                break;


        }
    }

    /**
     * Sends one sign record: the current time as "yyyy-MM-dd HH:mm:ss", the fix coordinates cast
     * to float, the distance and address, and the order and employee ids. The presenter reports
     * back through signed or signFailed; signType is stored first so signed() can track it.
     */
    public void signTime(AMapLocation aMapLocation, boolean isDistance, float distance, int signType) {
        this.signType = signType;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = formatter.format(curDate);
        SigntimeBody signtimeBody = new SigntimeBody();
        signtimeBody.setHsicrm_regioncode(storagelocation);
        signtimeBody.setHsicrm_signintime(date);
        signtimeBody.setHsicrm_signlatitude((float) aMapLocation.getLatitude());
        signtimeBody.setHsicrm_signlongitude((float) aMapLocation.getLongitude());
        signtimeBody.setHsicrm_wo_workorderid(workId);
        signtimeBody.setHsicrm_workorderid(workorderNo);
        signtimeBody.setHsicrm_signdistance(distance);
        signtimeBody.setHsicrm_signemployeenumber(SpUtils.getEnployeeNumber());
        signtimeBody.setHsicrm_signaddress(aMapLocation.getAddress() + "");
        workDetailPresenter.getSignTime(HttpConstant.URL_DEV1, signtimeBody);
    }

    //签到方法封装
    public void signIn(boolean isNavi, int naviType) {
        // Asks only for coarse location; if it is denied nothing happens and no fix is requested.
        new RxPermissions(this).request( Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                // The dialog is created on first use and reused; ProgressDialog.show displays it
                // at creation, and later requests show it again only when isSigned.
                if (amapProgressDialog == null) {
                    amapProgressDialog = ProgressDialog.show(this, null, "正在定位");
                }
                if (isSigned) {
                    amapProgressDialog.show();
                    VdsAgent.showDialog(amapProgressDialog);
                }

                // The mode flags must be set before startLocation, because onLocationChanged reads
                // them when the fix arrives.
                this.naviType = naviType;
                this.isNavi = isNavi;
                mlocationClient.startLocation();
            }
        });

    }

    //查询生产日期后提交或保存工单
    private void getOrderAll(int frag, String serialnumber) {
        // Looks up the production date for serialnumber, then submits (frag == 1) or saves (any
        // other frag). Both the success and the error paths continue to submit or save.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .getOrderAll("" + System.currentTimeMillis(), serialnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<List<ProductionDataBody>>, Observable<DataTotalResults<List<ProductionDataBody>>>>() {
                    // Passes each response through unchanged; every request in this class has the
                    // same flatMap step.
                    @Override
                    public Observable<DataTotalResults<List<ProductionDataBody>>> call(DataTotalResults<List<ProductionDataBody>> listDataTotalResults) {
                        return Observable.just(listDataTotalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the date is blank and the body is still submitted or
                        // saved; unlike the success path, submission here skips sendChuangKe.
                        workHandleBody.setHsicrm_manufacturedate("");
                        if (frag == 1) {
                            workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);

                        } else {
                            saveWorkOrderReq();
                        }

                    }

                    @Override
                    public void onNext(DataTotalResults<List<ProductionDataBody>> listDataTotalResults) {
                        try {
                            // A code of "200" takes the first entry's product date; a null or
                            // empty list, or any other code, leaves the date blank. With two
                            // entries, the first entry's date is used.
                            if ("200".equals(listDataTotalResults.getCode())) {
                                List<ProductionDataBody> bodyList = listDataTotalResults.getData();
                                if (bodyList == null) {
                                    workHandleBody.setHsicrm_manufacturedate("");
                                } else {
                                    if (bodyList.size() > 0) {
                                        workHandleBody.setHsicrm_manufacturedate(bodyList.get(0).getProduct_date());
                                    } else {
                                        workHandleBody.setHsicrm_manufacturedate("");
                                    }
                                }
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                            // Frag 1 is completion: sendChuangKe fires first, then the presenter
                            // submits and answers through workComplete or workCompleted. Any other
                            // frag saves through saveWorkOrderReq.
                            if (frag == 1) {
                                sendChuangKe();
                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);

                            } else {
                                saveWorkOrderReq();
                            }
                        } catch (Exception e) {
                            // An exception here cancels only the save dialog; nothing is sent and
                            // a completion dialog, if showing, stays open.
                            e.printStackTrace();
                            if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                        }
                    }


                });


    }

    /**
     * First step of save (frag 0) and completion (frag 1): looks up the serial and, when the
     * answer carries a production date, uses it directly; with no data, no date, a non-"200" code
     * or a network error it falls back to getOrderAll. The fallbacks read the serial from
     * workHandleBody, which both callers also pass as productNo.
     */
    private void checkProductNo(int frag,String productNo) {


        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .checkProductNo(System.currentTimeMillis()+"", productNo,"")
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<ProductDataBody>, Observable<DataTotalResults<ProductDataBody>>>() {
                    @Override
                    public Observable<DataTotalResults<ProductDataBody>> call(DataTotalResults<ProductDataBody> totalResults) {
                        return Observable.just(totalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                    }

                    @Override
                    public void onNext(DataTotalResults<ProductDataBody> productDataBodyDataTotalResults) {


                        try {

                            if ("200".equals(productDataBodyDataTotalResults.getCode())) {
                                final ProductDataBody data = productDataBodyDataTotalResults.getData();
                                if(data==null){
                                    getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                }else{

                                    // An empty barcode type and any type other than "0" are
                                    // handled alike: use the production date if present, otherwise
                                    // fall back to getOrderAll.
                                    if(TextUtils.isEmpty(data.getBarcodeType())){
                                        if(data.getProductionDate()==null){
                                            getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                        }else{
                                            workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                            if(frag==1){
                                                sendChuangKe();
                                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                            }else{
                                                saveWorkOrderReq();
                                            }
                                        }

                                    }else if("0".equals(data.getBarcodeType())){
                                        // Barcode type "0" asks the user first: continuing
                                        // proceeds as for other types, cancelling closes both
                                        // progress dialogs and sends nothing.
                                        Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(WorkOrderDetailActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(data.getProductionDate()==null){
                                                    getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                                }else{
                                                    workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                                    if(frag==1){
                                                        sendChuangKe();
                                                        workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                                    }else{
                                                        saveWorkOrderReq();
                                                    }
                                                }
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                if(progressDialogSave!=null&&progressDialogSave.isShowing()){
                                                    progressDialogSave.cancel();
                                                }
                                                if(progressDialog!=null&&progressDialog.isShowing())
                                                {
                                                    progressDialog.cancel();
                                                }

                                            }
                                        });
                                        dialogWithInfo.show();

                                    }else{
                                        if(data.getProductionDate()==null){
                                            getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                                        }else{
                                            workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                            if(frag==1){
                                                sendChuangKe();
                                                workDetailPresenter.workOrderInfoSubmit(HttpConstant.URL_DEV1, workHandleBody);
                                            }else{
                                                saveWorkOrderReq();
                                            }
                                        }

                                    }

                                }

                            } else {
                                //未查到机编
                                getOrderAll(frag,workHandleBody.getHsicrm_serialnumber());
                            }
                        }catch (Exception e){
                            // Any exception while handling the answer closes both dialogs and
                            // sends nothing.
                            e.printStackTrace();
                            if(progressDialogSave!=null&&progressDialogSave.isShowing()){
                                progressDialogSave.cancel();
                            }
                            if(progressDialog!=null&&progressDialog.isShowing())
                            {
                                progressDialog.cancel();
                            }
                        }

                    }
                });
    }

    /**
     * Validates the handling body for a draft save, stamps order and user fields on it, stores the
     * local record and starts checkProductNo with frag 0. Failed checks show a toast and return
     * before any dialog appears.
     */
    private void saveWorkOrder() {

        // Page 1 is the handle fragment, which exists only in mode 1, the only mode that shows the
        // save link.
        workHandleBody = ((OrderHandleFragment) fragmentList.get(1)).getWorkHandleBody();
        // A missing serial, model code or model name is allowed only when the actual service type
        // name contains "咨询" or "设计".
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())||TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())||TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();

            if(TextUtils.isEmpty(hsicrm_actualservicetypename)){
                Toast.makeText(this,"机编码不能为空",Toast.LENGTH_SHORT).show();
                return ;
            }else{
                if(!(hsicrm_actualservicetypename.contains("咨询")||hsicrm_actualservicetypename.contains("设计"))){
                    Toast.makeText(this,"机编码不能为空",Toast.LENGTH_SHORT).show();
                    return ;
                }
            }

        }else{

            // With all three present, type "鉴定（用户）" on a serial starting with CEAAJ4002 needs at
            // least two product codes.
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            if(!TextUtils.isEmpty(hsicrm_actualservicetypename)&& "鉴定（用户）".equals(hsicrm_actualservicetypename)){
                //如果用户鉴定则走以下逻辑
                if(!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())&&workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")){
                    //如果产品类型是二联供,则代表下面必须有两个子项 且必有两个机编码,一个主机 一个附属产品
                    if(workHandleBody.getProduct_code().size()<2){
                        Toast.makeText(this,"机编码不能为空",Toast.LENGTH_SHORT).show();
                        return ;
                    }
                }
            }
        }

        // Identity and user fields are overwritten on every save, so values the fragment put there
        // are replaced.
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_workorderid(workorderNo);

            workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
            workHandleBody.setHsicrm_storagelocation(storagelocation);
            workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
            workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());

            // Sales date, service type code and service mode code are required even for the
            // service types that may omit the serial.
            if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
                Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
                Toast.makeText(this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
                Toast.makeText(this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
                return;
            }

            // The save dialog appears only after validation passes; saveWorkOrderReq or an
            // exception in the lookups closes it.
            progressDialogSave = ProgressDialog.show(this, "", "正在保存...");

            // The local record is written before the server answers, so a failed request still
            // keeps the draft on the device.
            WorkOrderHandleDao.saveData(workHandleEntity);

            checkProductNo(0,workHandleBody.getHsicrm_serialnumber());
        }

    /**
     * Sends the draft body with the stored token as a bearer header and reports the result with a
     * toast; both progress dialogs close on any answer.
     */
    private void saveWorkOrderReq() {


        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workorderinfocreate(workHandleBody,"Bearer "+SpUtils.getToken())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<String>, Observable<UnilifeTotalResult<String>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<String>> call(UnilifeTotalResult<String> totalResults) {
                        return Observable.just(totalResults);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                        // Cancelled without a null check; only saveWorkOrder, which creates the
                        // dialog, leads here.
                        if(progressDialogSave.isShowing()){
                            progressDialogSave.cancel();
                        }
                        if(progressDialog!=null&&progressDialog.isShowing())
                        {
                            progressDialog.cancel();
                        }
                        // An error message containing "400" sends the user to the login screen.
                        if(e.getMessage()!=null&&e.getMessage().contains("400")){
                            turnToLogin();
                        }

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> unilifeTotalResults) {

                        if(progressDialogSave.isShowing()){
                            progressDialogSave.cancel();
                        }
                        if(progressDialog!=null&&progressDialog.isShowing())
                        {
                            progressDialog.cancel();
                        }
                        // A flag of "true" confirms the save, with sound 9 when voice prompts are
                        // on; otherwise the server message is shown.
                        if ("true".equals(unilifeTotalResults.getFlag())) {

                            if(SpUtils.getVoice()){
                                SoundPlayUtils.play(9);
                            }
                            ShowToast.show("保存成功！");

                        } else {

                            ShowToast.show(unilifeTotalResults.getMsg());



                        }
                    }
                });
    }

    private void turnToLogin(){
        Intent it = new Intent(this, LoginActivity.class);
        // Clearing the task means back from the login screen cannot return to this order.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        finish();
    }

    // 完工提交：校验处理信息、备件、故障逻辑、照片附件、机编码、地址和审核码，然后补全工单信息并提交
    private void complete()
    {

        // Page 1 supplies the body; a null body stops completion before any other check.
        workHandleBody = ((OrderHandleFragment) fragmentList.get(1)).getWorkHandleBody();
        if (workHandleBody == null)
        {
            Toast.makeText(this, "请添加工单处理信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any spare part still in status "005" blocks completion.
        List<SparePartBean> spareparts = ((OrderHandleFragment) fragmentList.get(1)).getSpareparts();
        if (spareparts.size() > 0)
        {
            for (SparePartBean bean : spareparts)
            {
                if ("005".equals(bean.getHsicrm_statuscode()))
                {
                    Toast.makeText(this, "备件状态未完善，请处理", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }


        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate()))
        {
            Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode()))
        {
            Toast.makeText(this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode()))
        {
            Toast.makeText(this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both the ids and the names of the failure logic must be present, because later steps
        // split them by comma.
        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreeids()))
        {
            Toast.makeText(this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(workHandleBody.getFailurelogicaltreenames())){
            Toast.makeText(this,"请完成故障逻辑选择",Toast.LENGTH_SHORT).show();
            return;
        }

        // Photo attachments are checked only when the handle fragment asks for them; the check
        // refuses completion while the local record's fileList contains "Attach".
        if (((OrderHandleFragment) fragmentList.get(1)).getPhotoDescribe())
        {

            // In the "制冷" or air-conditioner industries, T13 orders are checked only with mode
            // 100000015 and all other service types always; "电热" and "洗涤" below follow the same
            // rule.
            if("制冷".equals(workDetailBean.getHsicrm_industryname())||workDetailBean.getHsicrm_industryname().contains("空调")){
                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else if("厨电".equals(workDetailBean.getHsicrm_industryname())){

                // For "厨电", T13 and T14 both need mode 100000015 before the check applies; other
                // types are always checked.
                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())||"T14".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else if("电热".equals(workDetailBean.getHsicrm_industryname())){

                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else if("洗涤".equals(workDetailBean.getHsicrm_industryname())){
                if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                    if("100000015".equals(workHandleBody.getHsicrm_actualservicemodecode())){
                        if(workHandleEntity.getFileList().contains("Attach")){
                            Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                }else{
                    if(workHandleEntity.getFileList().contains("Attach")){
                        Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }else{
                // Industries not named above are always checked.
                if(workHandleEntity.getFileList().contains("Attach")){
                    Toast.makeText(this,"请添加照片附件",Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        }

        //需求服务类型T39、来源241且未结算的工单，校验实际服务类型、服务措施和服务方式
         if ("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement()))
        {
            // Applies only to required type T39 from source 241 that is not settled. Needs at
            // least four ids and five names: the fourth id is the type and the fifth name the
            // measure. For example, names "a,b,c,d,整机" give measure "整机".
            String type = workHandleBody.getFailurelogicaltreeids().split(",")[3];
            String measure = workHandleBody.getFailurelogicaltreenames().split(",")[4];
            // Actual T39 passes when the type is EE or the measure is "整机"; actual T13 passes when
            // the mode is 100000005, the type is UU or the measure is "整机"; any other actual type
            // is refused.
            if("T39".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                if (!"EE".equals(type)&&!"整机".equals(measure)) {
                    Toast.makeText(this, "请选择对应的服务措施", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())){
                if(!"100000005".equals(workHandleBody.getHsicrm_actualservicemodecode())&&!"UU".equals(type)&&!"整机".equals(measure)){
                    Toast.makeText(this,"请选择对应的服务措施和服务方式",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else {
                Toast.makeText(this, "实际服务类型只能选择深度清洗或咨询", Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // With serial and model present, air-conditioner installs and "鉴定（用户）" orders on a
        // CEAAJ4002 serial need at least two product codes, matching the save rule.
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())&&!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())&&!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname()))
        {
            //产品品类
            String hsicrm_productcategoryname = workHandleEntity.getHsicrm_productcategoryname();
            if(!TextUtils.isEmpty(hsicrm_productcategoryname)&&hsicrm_productcategoryname.contains("空调")&&"安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                //收集多个机编码
                if(workHandleBody.getProduct_code().size()<2) {
                    Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            if (!TextUtils.isEmpty(hsicrm_actualservicetypename)
                    && "鉴定（用户）".equals(hsicrm_actualservicetypename)
                    && !TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                    && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")
                    && workHandleBody.getProduct_code().size()<2)
            {
                Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        } else
        {
            // Without serial or model, completion continues only for service types naming "咨询" or
            // "设计", or for the unsettled T39 order from source 241.
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            //咨询、设计类工单以及需求服务类型T39、来源241且未结算的工单可以不填机编码
            if ((TextUtils.isEmpty(hsicrm_actualservicetypename)
                    || (!hsicrm_actualservicetypename.contains("咨询") && !hsicrm_actualservicetypename.contains("设计")))
                    && !("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement())))
            {
                Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (TextUtils.isEmpty(workHandleBody.getHsicrm_consumeraddr()))
        {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else
        {

            // The address must contain a digit. Newlines are removed first because the pattern's
            // dot does not match them, so "路\n12号" would otherwise fail; "幸福路" still fails and
            // "幸福路12号" passes.
            if (!hasDigit(workHandleBody.getHsicrm_consumeraddr().replaceAll("\n", "")))
            {
                Toast.makeText(this, "请完善详细地址内容", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A missing service process is sent as an empty string.
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serviceprocess())){
            workHandleBody.setHsicrm_serviceprocess("");
        }

        // Read again outside the T39 branch, so every completion needs at least five failure
        // names.
        String measure = workHandleBody.getFailurelogicaltreenames().split(",")[4];

        //审核码校验，按行业区分
        if("厨电".equals(workHandleEntity.getHsicrm_industryname())){
            // For "厨电", an install with measure "整机(以旧换新)" needs an audit code, and every other
            // combination must leave it empty.
            if("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())&&"整机(以旧换新)".equals(measure)){
                if(TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                    Toast.makeText(this,"请添加审核码",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                Toast.makeText(this,"非厨电的整机(以旧换新,高端设计)不需要添加审核码",Toast.LENGTH_SHORT).show();
                return;
            }

        }else if("电热".equals(workHandleEntity.getHsicrm_industryname())){
            // For "电热", an install with "整机(以旧换新)", or measure "整机(高端设计)" with any service type,
            // needs an audit code; otherwise it must be empty.
            if(("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())&&"整机(以旧换新)".equals(measure))||"整机(高端设计)".equals(measure)){
                if(TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                    Toast.makeText(this,"请添加审核码",Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                Toast.makeText(this,"非电热的整机(以旧换新)不需要添加审核码",Toast.LENGTH_SHORT).show();
                return;
            }

        }else{

            // Other industries must not carry an audit code.
            if(!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())){
                Toast.makeText(this,"非电热、厨电的以旧换新不需要添加审核码",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Order and user fields are stamped only after every check passes.
        workHandleBody.setHsicrm_workorderid(workorderNo);
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storagelocation);                           //仓库代码
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());      //服务工程师名字
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());   //工号


        // When the binding check never ran, a toast says so but completion continues with isbound
        // false and empty reason fields.
        if(workHandleBody.getHsicrm_isbound()==null){
            Toast.makeText(this,"未进行机编绑定校验",Toast.LENGTH_SHORT).show();
            workHandleBody.setHsicrm_isbound(false);
            workHandleBody.setHsicrm_unboundreasonname("");
            workHandleBody.setHsicrm_unboundreasoncode("");
        }

        // A new dialog replaces any earlier one; workComplete or workCompleted cancels it.
        progressDialog = ProgressDialog.show(this, "", "工单提交...");

        // checkProductNo runs asynchronously, so the local record below is saved before the server
        // has answered.
        checkProductNo(1, workHandleBody.getHsicrm_serialnumber());
        WorkOrderHandleDao.saveData(workHandleEntity);
    }

    /**
     * True when s contains at least one digit; matches() needs the whole string to fit, which the
     * leading and trailing .* allow.
     */
    public boolean hasDigit(String s)
    {
        return Pattern.compile(".*\\d+.*").matcher(s).matches();
    }

    // 从开始时间起，持续 minutes 分钟的时间段是否与已有安排冲突
    private boolean isOk(String startTime, int minutes, String employeeNumber)
    {
        L.d(startTime + "  " + minutes);
        // Turns the displayed date into the form DateUtils.stringToCalender parses: 年 and 月 become
        // dashes, 日 is dropped and ":00" seconds are appended.
        Calendar start = DateUtils.stringToCalender(startTime.replace("年", "-").replace("月", "-")
                .replace("日", "") + ":00");
        Calendar end = (Calendar) start.clone();
        // The end is start plus the duration split into hours and minutes; 90 minutes adds one
        // hour and thirty minutes.
        end.add(Calendar.HOUR_OF_DAY, minutes / 60);
        end.add(Calendar.MINUTE, minutes % 60);
        // True when the span does not clash; the third argument is passed straight through, and
        // both callers pass workId.
        return TimeConflictUtil.getInstance().isNotConflict(start, end, employeeNumber);
    }

    /**
     * 修改预约时间
     */
    public void amendTreaty() {
        // Lets the engineer pick a date, time and duration, shows the choice on the info page, and
        // when it does not conflict sends the booking through the presenter, which answers in
        // setOrderTime.
        DialogOrderTimeChose dialogOrderTimeChose = new DialogOrderTimeChose(this, null, new DialogOrderTimeChose.OnClickConfirmListener() {
            @Override
            public void click(int hsicrm_timeduration, String hsicrm_servicetime, String chooseTime) {
                // The dialog returns date and time separately; they are joined with a space for
                // display, the conflict check and the request.
                String viewDate = hsicrm_servicetime + " " + chooseTime;
                ((OrderInfoFragment) fragmentList.get(0)).handleTimeDil(viewDate);
                orderTimeBody.setHsicrm_servicetime(viewDate);
                orderTimeBody.setHsicrm_timeduration(hsicrm_timeduration + "");
                if (TextUtils.isEmpty(orderTimeBody.getHsicrm_servicetime()) ||
                        TextUtils.isEmpty(orderTimeBody.getHsicrm_timeduration())) {
                    Toast toast = Toast.makeText(WorkOrderDetailActivity.this, "请选择预约时间和服务时段",
                            Toast.LENGTH_SHORT);
                    toast.show();

                } else {
                    if (isOk(viewDate, hsicrm_timeduration, workId)) {
                        orderTimeBody.setHsicrm_workorderid(workorderNo);
                        orderTimeBody.setHsicrm_storagelocation(storagelocation);
                        orderTimeBody.setHsicrm_wo_workorderid(workId);
                        orderTimeBody.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
                        orderTimeBody.setHsicrm_employeename(SpUtils.getEnployeeName());
                        orderTimeBody.setHsicrm_servicestationcode(SpUtils.getServicestationid());
                        orderTimeBody.setHsicrm_servicestationname(SpUtils.getServicestationName());

                        // The button text tells a first booking from a change, which only affects
                        // the tracked event name.
                        if ("预约".equals(amendTreaty.getText().toString())) {
                            growingIo("beAppointmentClck");
                        } else {
                            growingIo("doModifyClck");
                        }

                        workDetailPresenter.getOrderTime(HttpConstant.URL_DEV1, orderTimeBody);

                    }
                }
            }
        });
        dialogOrderTimeChose.show();
    }

    // 按要求服务时间预约，时段为60分钟
    private void amendTreatyAn() {
        // Books the customer's required service time as a 60-minute slot; an empty required time
        // does nothing.
        orderTimeBody = new OrderTimeBody();
        orderTimeBody.setHsicrm_timeduration("60");
        String servicetime = workDetailBean.getHsicrm_requireservicetime();
        if (!TextUtils.isEmpty(servicetime)) {
            // The server time uses a T separator; it is replaced with a space, reformatted through
            // OrderInfoFragment's formats, and kept as is when parsing fails.
            String viewDate = servicetime.replace("T", " ");

            try {
                viewDate = OrderInfoFragment.df1.format(OrderInfoFragment.df2.parse(viewDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A conflicting slot is dropped without a message.
            if (isOk(viewDate, 60, workId)) {


                orderTimeBody.setHsicrm_servicetime(viewDate);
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
    }

    @Override
    public void viewDetail(WorkDetailBean resultTotal) {
        // Modes 0 and 1 show the normal layout; finished modes hide all three layouts and rely on
        // the summary.
        if (index == 0 || index == 1) {
            llNormal.setVisibility(View.VISIBLE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
        } else {
            llNormal.setVisibility(View.GONE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
        }

        workDetailBean = resultTotal;
        // An order without a service time keeps the "预约" label; one with a time gets the booked
        // styling.
        if (TextUtils.isEmpty(workDetailBean.getHsicrm_servicetime())) {
            setServicetimeBtn(true);
        } else {
            setServicetimeBtn(false);
        }

        //基本信息视图赋值
        orderInfoFragment.viewDetailNet(workDetailBean, index);

        // Only handling mode requests the sign configuration; other modes keep employeeSignBean
        // null.
        if(index ==1){
           appSetting(workDetailBean);
        }

        // Mode 1 fills the handle page; modes 2 to 9 load the incentive amount, which then fills
        // the summary and loads the order files. Mode 0 needs nothing more.
        switch (index) {
            case 1:
                //处理
                orderHandleFragment.setViewDataNet(workDetailBean);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                //激励金额
                getEncourageMount(resultTotal);
                break;
        }


        // The detail is stored in the local record so later offline loads can show it; a record
        // new to the device is inserted except in mode 1, where updateData is called instead.
        if (workHandleEntity == null) {
            getLocalDataWorkHandleEntity();
        }
        workHandleEntity.setWorkDetailBean(resultTotal);
        if (index != 1 && isNew) {
            WorkOrderHandleDao.insertData(workHandleEntity);
        } else {
            WorkOrderHandleDao.updateData(workHandleEntity);
        }

    }

    private void getFileOrVideo() {
        // Asks for files attached to this order with the employee code and token, then shows them
        // in the grid.
        OrderFileBody fileBody = new OrderFileBody();
        fileBody.setEmployee_code(SpUtils.getEnployeeNumber());
        fileBody.setUserToken(SpUtils.getToken());
        fileBody.setOrder_id(workorderNo);
            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN)
                    .getFileByOrder(fileBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<DataTotalResults<List<OrderFileBean>>, Observable<DataTotalResults<List<OrderFileBean>>>>() {
                        @Override
                        public Observable<DataTotalResults<List<OrderFileBean>>> call(DataTotalResults<List<OrderFileBean>> resultTotal) {
                            return Observable.just(resultTotal);
                        }
                    }).subscribe(new Subscriber<DataTotalResults<List<OrderFileBean>>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ShowToast.show("获取工单图片和视频失败");
                }

                @Override
                public void onNext(DataTotalResults<List<OrderFileBean>> resultTotal) {
                    // Status "200" with a non-empty list refreshes the grid; an empty or null list
                    // leaves it as it was and shows nothing.
                    if ("200".equals(resultTotal.getStatus())) {
                        if (resultTotal.getData() != null && resultTotal.getData().size() > 0) {
                            // Results replace what an earlier call loaded.
                            beanList.clear();
                            beanList.addAll(resultTotal.getData());
                            orderFileAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ShowToast.show(resultTotal.getMsg());
                    }

                }
            });

    }

    /**
     * Fallback when the detail request fails. With no local record the offline attachment layout
     * lists photos stored for this order number and lets them be deleted or previewed; otherwise
     * the info page, and in mode 1 the handle page, show the local record.
     */
    @Override
    public void onFailure(Throwable e) {
        // The local record is loaded, or created with isNew set, before the layout is chosen.
        if (workHandleEntity == null) {
            getLocalDataWorkHandleEntity();
        }
        if (isNew) {
            llNormal.setVisibility(View.GONE);
            llUnnormal.setVisibility(View.VISIBLE);
            relUnnormal.setVisibility(View.VISIBLE);

            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }

            // Offline photos are keyed by order number, not by workId.
            attachmentList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.WorkNo.eq(workorderNo)).list();

            if (attachmentList == null) {
                attachmentList = new ArrayList<>();
            }

            workAttachFileAdapter = new WorkAttachFileAdapter(this, attachmentList);
            recycleview.setAdapter(workAttachFileAdapter);


            // The item listener deletes: it removes the database row matching the tapped path,
            // strips the path from the record's fileList, then drops the item from the list.
            workAttachFileAdapter.setOnItemClickListener((view, position) -> {

                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(attachmentList.get(position).getFileStr())).list();
                if (attachmentEntityList != null && attachmentEntityList.size() > 0) {
                    attachmentEntityDao.delete(attachmentEntityList.get(0));
                }

                // The file-list record is loaded on first use; when the order has no local record
                // only the on-screen list changes.
                if (workOffEntity == null) {
                    List<WorkHandleEntity> workHandleEntities = WorkOrderHandleDao.queryByWID(workId);
                    if (workHandleEntities == null || workHandleEntities.size() == 0) {
                        attachmentList.remove(position);
                        workAttachFileAdapter.notifyDataSetChanged();
                        return;
                    }
                    workOffEntity = workHandleEntities.get(0);
                }

                // Rebuilds the comma list without the tapped path: "a,b,c" minus "b" becomes
                // "a,c"; a path not in the list leaves the same entries rejoined.
                if (workOffEntity.getFileList().contains(",")) {
                    String[] strings = workOffEntity.getFileList().split(",");
                    List<String> list = Arrays.asList(strings);
                    List<String> arrayList = new ArrayList<>(list);
                    try {
                        arrayList.remove(attachmentList.get(position).getFileStr());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    String deleteFileData = "";

                    for (String string : arrayList) {
                        deleteFileData = deleteFileData + string + ",";
                    }
                    if (deleteFileData.length() > 0) {
                        deleteFileData = deleteFileData.substring(0, deleteFileData.length() - 1);
                    }
                    workOffEntity.setFileList(deleteFileData);


                } else {
                    // A fileList without a comma holds at most one path, so it is cleared
                    // outright.
                    workOffEntity.setFileList("");
                }

                WorkOrderHandleDao.updateData(workOffEntity);

                attachmentList.remove(position);
                workAttachFileAdapter.notifyDataSetChanged();
            });

            // The del listener previews: it opens the picture viewer at the tapped path with every
            // offline path as the list.
            workAttachFileAdapter.setOnDelListener((view, position) -> {
                stringArrayList.clear();
                for (AttachmentEntity attachmentEntity : attachmentList) {

                    stringArrayList.add(attachmentEntity.getFileStr());
                }

                Intent intent = new Intent(WorkOrderDetailActivity.this, PicViewActivity.class);
                intent.putExtra("indexItem", attachmentList.get(position).getFileStr());
                intent.putStringArrayListExtra("piclist", stringArrayList);
                intent.putExtra("flag", 1);
                startActivity(intent);
            });


        } else {
            // A local record exists, so the info page shows it; mode 1 also refills the handle
            // page, and mode 2 hides all three layouts.
            llNormal.setVisibility(View.VISIBLE);
            llUnnormal.setVisibility(View.GONE);
            relUnnormal.setVisibility(View.GONE);
            orderInfoFragment.viewDataLocal(workHandleEntity);

            switch (index) {
                case 1:
                    //处理
                    orderHandleFragment.setViewDataLocal(workHandleEntity);

                    break;
                case 2:
                    llNormal.setVisibility(View.GONE);
                    llUnnormal.setVisibility(View.GONE);
                    relUnnormal.setVisibility(View.GONE);
                    break;
            }

        }



    }

    /**
     * 设置预约按钮的样式
     *
     * @param isOk true：按钮文字为"预约"；false：蓝色背景、文字和图标
     */
    public void setServicetimeBtn(boolean isOk) {

        // Only the "预约" label is set for an unbooked order; the booked style changes background,
        // text colour and icon but keeps the current text.
        if (isOk) {
            amendTreaty.setText("预约");

        } else {
            amendTreaty.setBackgroundResource(R.drawable.bg_work);
            amendTreaty.setTextColor(ContextCompat.getColor(this, R.color.blue1));

            Drawable drawable = getResources().getDrawable(R.drawable.icon_right_blue);
            // The icon is drawn at two thirds of its minimum size; 36 by 36 becomes 24 by 24.
            drawable.setBounds(0, 0, drawable.getMinimumWidth() * 2 / 3, drawable.getMinimumHeight() * 2 / 3);
            amendTreaty.setCompoundDrawables(drawable, null, null, null);

        }

    }

    private void setData(WorkDetailBean bean, int index, EncourageMountBean encourageMountBean) {
        // Fills the finished summary. index 1 hides the incentive line, which is why callers pass
        // 1 with a null incentive bean; any other value reads encourageMountBean when the order
        // has an evaluation. Null fields show as empty text.
        if (bean != null) {
            finishWorkNo.setText(bean.getHsicrm_workorderid() == null ? "" : bean.getHsicrm_workorderid());
            finishWorkState.setText(bean.getHsicrm_workorderstatusname() == null ? "" : bean.getHsicrm_workorderstatusname());
            finishConsumername.setText(bean.getHsicrm_consumername() == null ? "" : bean.getHsicrm_consumername());
            finishAddress.setText(bean.getHsicrm_consumeraddr() == null ? "" : bean.getHsicrm_consumeraddr());
            // An empty VIP grade shows "普通会员"; otherwise the grade is prefixed with "LV.".
            finsihTvVip.setText(TextUtils.isEmpty(bean.getHsicrm_vipgradename()) ? "普通会员" : "LV." + bean.getHsicrm_vipgradename());
            finishServeicType.setText(bean.getHsicrm_requireservicetypename() == null ? "" : bean.getHsicrm_requireservicetypename());
            // Server times with a T separator show with a space instead.
            if (TextUtils.isEmpty(bean.getHsicrm_requireservicetime())) {
                finishServeicTime.setText("");
            } else if (bean.getHsicrm_requireservicetime().contains("T")) {
                finishServeicTime.setText(bean.getHsicrm_requireservicetime().replace("T", " "));
            } else {
                finishServeicTime.setText(bean.getHsicrm_requireservicetime());
            }
            finishComplain.setText(bean.getHsicrm_trippingtypename() == null ? "" : bean.getHsicrm_trippingtypename());
            finishTvKinds.setText(bean.getHsicrm_productcategoryname() == null ? "" : bean.getHsicrm_productcategoryname());
            finishTvDescribe.setText(bean.getHsicrm_dispatchresultsdesc() == null ? "" : bean.getHsicrm_dispatchresultsdesc());
            finishTvReflect.setText(bean.getHsicrm_consumerdesc() == null ? "" : bean.getHsicrm_consumerdesc().toString());
            finishMachineOne.setText(bean.getHsicrm_serialnumber() == null ? "" : bean.getHsicrm_serialnumber());
            finishProductOne.setText(bean.getHsicrm_productmodelname() == null ? "" : bean.getHsicrm_productmodelname());
            // A second unit's serial and model appear only when the NJ list has entries, and only
            // the first entry is shown.
            if (bean.getHsicrm_NJserialnumber() != null && bean.getHsicrm_NJserialnumber().size() > 0) {
                finishInnerMachine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(finishInnerMachine, View.VISIBLE);
                finishInnerProduct.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(finishInnerProduct, View.VISIBLE);
                finishMachineTwo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(finishMachineTwo, View.VISIBLE);
                finishProductTwo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(finishProductTwo, View.VISIBLE);
                finishMachineTwo.setText(bean.getHsicrm_NJserialnumber().get(0).getHsicrm_NJserialnumber());
                finishProductTwo.setText(bean.getHsicrm_NJserialnumber().get(0).getHsicrm_NJproductmodelname());
            } else {
                finishInnerMachine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(finishInnerMachine, View.GONE);
                finishInnerProduct.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(finishInnerProduct, View.GONE);
                finishMachineTwo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(finishMachineTwo, View.GONE);
                finishProductTwo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(finishProductTwo, View.GONE);
            }
            finishPurchaseTime.setText(bean.getHsicrm_salesdate() == null ? "" : bean.getHsicrm_salesdate());
            finishServiceType.setText(bean.getHsicrm_actualservicetypename() == null ? "" : bean.getHsicrm_actualservicetypename());
            finishServiceCode.setText(bean.getHsicrm_actualservicemodename() == null ? "" : bean.getHsicrm_actualservicemodename());
            finishFailer.setText(bean.getFailurelogicaltreenames() == null ? "" : bean.getFailurelogicaltreenames());
            // Spare part names are joined with commas and the trailing comma cut; "A,B," becomes
            // "A,B".
            if (bean.getPareparts() != null && bean.getPareparts().size() > 0) {
                String bindremark = "";
                for (int i = 0; i < bean.getPareparts().size(); i++) {
                    bindremark += bean.getPareparts().get(i).getHsicrm_sparepartname() + ",";
                }
                finishSpare.setText(bindremark.substring(0, bindremark.length() - 1));
            }
            finishBind.setText(bean.getHsicrm_unboundreasonname() == null ? "" : bean.getHsicrm_unboundreasonname());
            if (bean.getMaterials() != null && bean.getMaterials().size() > 0) {
                finishListMaterial.setFocusable(false);
                MaterialAdapter adapter = new MaterialAdapter(bean.getMaterials());
                finishListMaterial.setAdapter(adapter);
            }
            if (bean.getAbnormalfeedback() != null && bean.getAbnormalfeedback().size() > 0) {
                finishListDocumentary.setFocusable(false);
                AbnormalfeedbackAdapter adapter = new AbnormalfeedbackAdapter(bean.getAbnormalfeedback());
                finishListDocumentary.setAdapter(adapter);
            }
            // Only the first settlement and the first evaluation entry are shown.
            if (bean.getWorkordersettlement() != null && bean.getWorkordersettlement().size() > 0) {
                WorkDetailBean.Workordersettlement workSettlement = bean.getWorkordersettlement().get(0);
                finishSpareParts.setText(workSettlement.getHsicrm_usersparepartfee() == null ? "" : workSettlement.getHsicrm_usersparepartfee());
                finishMaterial.setText(workSettlement.getHsicrm_usermaterialfee() == null ? "" : workSettlement.getHsicrm_usermaterialfee());
                finishIncrement.setText(workSettlement.getHsicrm_useraddedservice() == null ? "" : workSettlement.getHsicrm_useraddedservice());
                finishTraffic.setText(workSettlement.getHsicrm_usertrafficfee() == null ? "" : workSettlement.getHsicrm_usertrafficfee());
                finishReceivable.setText(workSettlement.getHsicrm_usertotalfee() == null ? "" : workSettlement.getHsicrm_usertotalfee());
                finishReceipts.setText(workSettlement.getHsicrm_receivedfee() == null ? "" : workSettlement.getHsicrm_receivedfee());
            }
            if (bean.getEvaluationresults() != null && bean.getEvaluationresults().size() > 0) {
                WorkDetailBean.Evaluationresults evaluationresults = bean.getEvaluationresults().get(0);
                finishEvaluate.setText("已评价");
                finishResult.setText(evaluationresults.getHsicrm_evaluationresult() == null ? "" : evaluationresults.getHsicrm_evaluationresult());
                finishEvaluateContent.setText(evaluationresults.getHsicrm_evaluationcontent() == null ? "" : evaluationresults.getHsicrm_evaluationcontent());
                finishEvaluateChannel.setText(evaluationresults.getHsicrm_evaluatechannel() == null ? "" : evaluationresults.getHsicrm_evaluatechannel());
                if (index == 1) {
                    finishStationLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
                } else {
                    // The incentive line shows only when the incentive has a source text; the
                    // amount gets a "元" suffix.
                    if (!TextUtils.isEmpty(encourageMountBean.getHsicrm_encourageamountresource())) {
                        finishStationLine.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(finishStationLine, View.VISIBLE);
                        finishSingleSettlement.setText(encourageMountBean.getHsicrm_encourageamountresource());
                        finishStationmasterPraise.setText(encourageMountBean.getHsicrm_encourageamount() + "元");
                    } else {

                        finishStationLine.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
                    }
                }
            } else {
                finishEvaluate.setText("未评价");
                finishStationLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
            }
            // Finished mode 4 also shows the supplementary submit button and photo slots.
            if (this.index == 4) {
                btnSubmit.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(btnSubmit, View.VISIBLE);
                imgLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(imgLine, View.VISIBLE);
            }
        }
    }

    private void getEncourageMount(final WorkDetailBean bean) {
        // Fetches the incentive for this order, then fills the summary and loads the files. On an
        // error or a non-true flag the summary is filled with index 1 and no incentive bean, which
        // keeps setData from reading it.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV_WORK)
                .getEncourageMount(bean.getHsicrm_workorderid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<EncourageMountBean>, Observable<UnilifeTotalResult<EncourageMountBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<EncourageMountBean>> call(UnilifeTotalResult<EncourageMountBean> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<EncourageMountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setData(bean, 1, null);
                        getFileOrVideo();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<EncourageMountBean> result) {
                        if ("true".equals(result.getFlag())) {
                            setData(bean, 2, result.getValues());
                            getFileOrVideo();
                        } else {
                            Toast toast = Toast.makeText(WorkOrderDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            setData(bean, 1, null);
                            getFileOrVideo();
                        }
                    }
                });
    }

    private void sendChuangKe() {
        // Sends the customer's mobile number and the order, region, location and employee codes
        // just before completion is submitted; its answer and errors are ignored and do not affect
        // the submission.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN_COMPLETE)
                .sendChuangKe(workDetailBean.getHsicrm_mobilenumber(), workorderNo, SpUtils.getRegionCode(),
                        storagelocation, SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<String>, Observable<DataTotalResults<String>>>() {
                    @Override
                    public Observable<DataTotalResults<String>> call(DataTotalResults<String> results) {

                        return Observable.just(results);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                    }
                });
    }

    @Override
    public void workComplete(UnilifeTotalResult<String> results) {
        // Presenter callback for the completion submit. A successful submit either ends here for
        // identification, exchange and return orders, which the dialog says continue on the PC, or
        // moves on to the quotation screen.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        growingIo("doSubmitClck");
        if ("true".equals(results.getFlag())) {
            // Any service type name containing "鉴定" shows the notice; the dialog cannot be
            // dismissed by touching outside, so the user presses "确定", which finishes the
            // activity.
            if (workHandleEntity.getHsicrm_actualservicetypename().contains("鉴定")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                finish();
                            }
                        });
                AlertDialog alertDialog = builder.show();
                VdsAgent.showAlertDialogBuilder(builder, alertDialog);
                alertDialog.setCanceledOnTouchOutside(false);
                return;
            }
            // The exact names "换机" and "退机" show the same notice.
            if ("换机".equals(workHandleEntity.getHsicrm_actualservicetypename())
                    || "退机".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                finish();
                            }
                        });
                AlertDialog alertDialog = builder.show();
                VdsAgent.showAlertDialogBuilder(builder, alertDialog);
                alertDialog.setCanceledOnTouchOutside(false);
                return;
            }
            Intent intent = new Intent(this, QuotationActivity.class);
            intent.putExtra("Hsicrm_workordersuitno", workDetailBean.getHsicrm_workordersuitno());
            intent.putExtra("OrderNo", workorderNo);
            intent.putExtra("storagelocation", storagelocation);
            intent.putExtra("servicetype", workHandleEntity.getHsicrm_actualservicetypename());
            // isShow comes from the sign configuration's ifCash value, or "显示" when no
            // configuration was loaded.
            if (employeeSignBean != null) {
                intent.putExtra("isShow", employeeSignBean.getHsicrm_ifCash());
            } else {
                intent.putExtra("isShow", "显示");
            }
            startActivity(intent);
        } else {
            Toast toast = Toast.makeText(this, results.getMsg(), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public void workCompleted(String msg) {
        // Failure callback for the completion submit: closes the dialog and, for a message
        // containing "400", returns to the login screen.
        Toast toast = Toast.makeText(this, "连接服务器失败,请检查网络!", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
        if (progressDialog!=null)progressDialog.cancel();
        if (msg.contains("400")) {
            turnToLogin();
        }
    }

    public void fileUp(){
        // Starts the attachment service only when its static isRun flag is false, so repeated taps
        // do not queue duplicate starts.
        if (!AttachmentIntentService.isRun){
            System.out.println("ceshi3");
            // From Android O a background start needs startForegroundService, and the service then
            // has to call startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, AttachmentIntentService.class));
            } else {
                startService(new Intent(this, AttachmentIntentService.class));
            }
        }
    }

    private void uploadFile(final AttachmentEntity entity) {
        // Uploads one queued attachment's file as the multipart part "file"; the returned id then
        // goes to isUploadAddress, which creates the record now or after an address backfill. A
        // network error is only logged.
        File file = new File(entity.getFileStr());
        RequestBody fileRQ = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> datatotalresult) {
                        return Observable.just(datatotalresult);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(">>>", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(DataTotalResult<String> datatotalresult) {

                if ("true".equals(datatotalresult.getSuccess()))
                {
                    if (!TextUtils.isEmpty(datatotalresult.getData())) {



                        isUploadAddress(datatotalresult.getData(), entity);




                    }
                } else {
                    Toast toast = Toast.makeText(WorkOrderDetailActivity.this.getApplicationContext(), datatotalresult.getError(), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }
        });

    }

    private void isUploadAddress(String id, AttachmentEntity entity){
        // Coordinates stored as the text "0.0" for both mean the photo had no fix, so a new one is
        // requested and onLocationChanged finishes the record; anything else is sent straight
        // away.
        if ("0.0".equals(entity.getPhotolatitude()) && "0.0".equals(entity.getPhotolongitude())) {
            isDoMark = true;
            isZeroMark = true;
            idSupple = id;
            entitySupple = entity;
            mlocationClient.startLocation();
        } else {
            attachFileCreate(id, entity);
        }
    }

    private void attachFileCreate(final String id, final AttachmentEntity entity) {

        AttachFileBody attachFileBody = new AttachFileBody();

        // Order fields come from the attachment entity, so a queued attachment reaches its own
        // order even when it differs from the one on screen.
        attachFileBody.setHsicrm_wo_workorderid(entity.getWorkId());
        attachFileBody.setHsicrm_regioncode(entity.getRegioncode());
        attachFileBody.setHsicrm_workorderid(entity.getWorkNo());
        attachFileBody.setHsicrm_consumeraddr(entity.getAddress());
        attachFileBody.setEmployeenumber(entity.getUser());
        attachFileBody.setPhotolatitude(entity.getPhotolatitude() == null ? "" : entity.getPhotolatitude());
        attachFileBody.setPhotolongitude(entity.getPhotolongitude() == null ? "" : entity.getPhotolongitude());
        attachFileBody.setPhototime(entity.getPhototime() == null ? "" : entity.getPhototime());
        String split = entity.getFileStr();
        // This keeps the bare file name, so "/storage/TalvotecPhoto/photo123.jpg" becomes "photo123".
        // The last dot must come after the last slash, or substring throws.
        if (split.contains("/") && split.contains(".")) {
            split = split.substring(split.lastIndexOf("/") + 1, split.lastIndexOf("."));
        }
        attachFileBody.setAttachmentname(split);

        // The distance is filled only when the order has a local record; without one it is not
        // set.
        List<WorkHandleEntity> list = WorkOrderHandleDao.queryByWID(entity.getWorkId());

        if (list!=null&&list.size()>0){
            // A stored distance of 0 is recomputed from the photo's coordinates to the record's
            // coordinates, or to 0,0 when the record has none; a non-zero distance is sent as
            // stored.
            if (Double.parseDouble(entity.getPhotodistance())==0) {
                if (!TextUtils.isEmpty(list.get(0).getHsicrm_longitude()) && !TextUtils.isEmpty(list.get(0).getHsicrm_latitude())) {
                    attachFileBody.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())), new LatLng(Double.parseDouble(list.get(0).getHsicrm_latitude()), Double.parseDouble(list.get(0).getHsicrm_longitude()))) + "");
                } else {
                    attachFileBody.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())), new LatLng(0, 0)) + "");
                }
            }else {
                attachFileBody.setPhotodistance(entity.getPhotodistance() == null ? "" : entity.getPhotodistance());
            }
        }
        // A failure formatting the upload time is caught, and the record is sent without it.
        try {
            attachFileBody.setUploadtime( DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        attachFileBody.setPhotoaddr(entity.getPhotoaddr()==null?"":entity.getPhotoaddr());
        attachFileBody.setId(id);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).fileCreate(attachFileBody,
                "Bearer "+ SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> attachFileResult) {
                        return Observable.just(attachFileResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A 400 error returns to login; any other error stops the queue without a
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("400")) {
                            turnToLogin();
                        }

                    }

                    @Override
                    public void onNext(DataTotalResult<String> attachFileResult) {
                        // On success the entity is marked uploaded with the returned id, and the
                        // broadcast tells the upload list which entity finished.
                        if ("true".equals(attachFileResult.getSuccess())) {
                            growingIoFile("myPicDoneClck",entity.getWorkNo());
                            entity.setPhoneId(id);
                            handleAttachmentEntity(entity);
                            Intent intent = new Intent();
                            intent.setAction("com.talvotec.uploadlist");
                            intent.putExtra("id",entity.getId());
                            sendBroadcast(intent);
                            // continue with the next queued attachment
                            fileIndex++;
                            if (fileIndex < attachFileList.size()) {
                                uploadFile(attachFileList.get(fileIndex));
                            }
                        }else{
                            Toast toast = Toast.makeText(WorkOrderDetailActivity.this.getApplicationContext(), attachFileResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    public void growingIoFile(String key,String id){
        // Tracks an event keyed by the given order number; JSON or tracking errors are swallowed.
        try {
            JSONObject json = new JSONObject();// 首先，实例化一个json对象
            json.put("listID", id);
            GrowingIO.getInstance().track(key, json);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void handleAttachmentEntity(AttachmentEntity attachmentEntity) {


        // Status "1" and the current time mark the entity as uploaded; PhotoMessageEvent(1) lets
        // subscribers refresh.
        attachmentEntity.setStatus("1");
        attachmentEntity.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(attachmentEntity);
        EventBus.getDefault().post(new PhotoMessageEvent(1));

    }

    @Override
    public void setOrderTime(String time,String orderTime) {
        // Presenter callback after a booking: the info page reformats the time, and the cached
        // order gets it, the duration and state 2 before being stored locally.
        String hsicrm_servicetime = ((OrderInfoFragment) fragmentList.get(0)).handleTimeDil(time);
        this.workOrderBean.setHsicrm_servicetime(hsicrm_servicetime);
        this.workOrderBean.setHsicrm_timeduration(orderTime+"");
        this.workOrderBean.setWorkorderstate(2);

        WorkOrderDao.updateData(workOrderBean);
    }

    @SuppressLint("NewApi")
    @Override
    public void signed() {
        // Sound 7 plays when voice prompts are on.
        if (SpUtils.getVoice()) SoundPlayUtils.play(7);
        // After a face-mode sign with sampling configured, an isFace mark of "1" becomes "0" and
        // this half-day's flag is set, so isFaceRecognition then signs without a face check in
        // this half-day.
        if (employeeSignBean != null && "人脸".equals(employeeSignBean.getHsicrm_signin()) && !TextUtils.isEmpty(employeeSignBean.getHsicrm_attribute3())) {

            if (!TextUtils.isEmpty(workHandleEntity.getIsFace()) && "1".equals(workHandleEntity.getIsFace())) {
                workHandleEntity.setIsFace("0");
            }
            if (DateUtils.getDate()==0) {
                SpUtils.setAmAlarm(true);
            }else {
                SpUtils.setPmAlarm(true);
            }
        }
        Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(WorkOrderDetailActivity.this, false, "签到成功", "知道了", "", "", false, 3,
                v -> VdsAgent.lambdaOnClick(v),
                v -> VdsAgent.lambdaOnClick(v));
        dialogWithInfo.show();
        VdsAgent.showDialog(dialogWithInfo);
        // Tracking reads workDetailBean, so a null detail throws inside the try and only the event
        // is lost.
        try {
            JSONObject json = new JSONObject();// 首先，实例化一个json对象
            json.put("listID",workorderNo);
            json.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            json.put("productID", workDetailBean.getHsicrm_productcategorycode());
            json.put("signType",signType);
            GrowingIO.getInstance().track("doSignClck", json);
        }catch(Exception e){
            e.printStackTrace();
        }
        // AddressMessageEvent(1) tells subscribers a sign-in happened; the stored isSign then
        // unlocks save and completion.
        EventBus.getDefault().post(new AddressMessageEvent(1));
        workHandleEntity.setIsSign(true);
        WorkOrderHandleDao.updateData(workHandleEntity);
        isSignBtn();
    }

    @SuppressLint("NewApi")
    public void isSignBtn(){
        // Same booked style as setServicetimeBtn(false): blue background resource, blue text and a
        // two-thirds-size icon.
        signIn.setBackgroundResource(R.drawable.bg_work);
        signIn.setTextColor(ContextCompat.getColor(this,R.color.blue1));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_right_blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth()*2/3, drawable.getMinimumHeight()*2/3);
        signIn.setCompoundDrawables(drawable, null, null, null);
    }

    public void growingIo(String key){
        // Tracks the event with order number, required service type and product category; before
        // the detail loads, workDetailBean is null, the call throws inside the try and the event
        // is dropped.
        try {
            JSONObject json = new JSONObject();// 首先，实例化一个json对象
            json.put("listID",workorderNo);
            json.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            json.put("productID", workDetailBean.getHsicrm_productcategorycode());
            Log.d("==",key+"="+workorderNo+","+workDetailBean.getHsicrm_requireservicetypename()+","+workDetailBean.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(key, json);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void showPopupWindow() {
        // The popup and its listeners are built once and reused on later opens.
        if (mPopWindow == null) {
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            // Full width (-1 is MATCH_PARENT) and wrap-content height (-2), focusable so it takes
            // touches.
            this.mPopWindow = new PopupWindow(root, -1, -2, true);
            this.mPopWindow.setContentView(root);
            // Taking a photo needs GPS on plus storage, fine and coarse location and camera
            // permissions, because the result is watermarked with a fix.
            root.findViewById(R.id.btn_takephoto).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){
                    new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe((Boolean o) -> {
                        if (o.booleanValue()) {
                            openCamera();
                            this.mPopWindow.dismiss();
                        }
                    });
                }else {
                    NetUtil.openGPSSetting(this);
                }
            });
            // Album picks need the same GPS state and permissions except camera.
            root.findViewById(R.id.btn_album).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)){
                    new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe((Boolean o) -> {
                        if (o.booleanValue()) {
                            openAlbum();
                            this.mPopWindow.dismiss();
                        }
                    });
                }else {
                    NetUtil.openGPSSetting(this);
                }
            });

            // Picking from the in-app gallery needs only storage permission and returns through
            // REQUEST_APPLY.
            root.findViewById(R.id.btn_application).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                new RxPermissions(this).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((Boolean o) -> {
                    if (o.booleanValue()) {


                        Intent intent=new Intent(this, GalleryActivity.class);
                        intent.putExtra("index", 1);
                        startActivityForResult(intent,REQUEST_APPLY);
                        this.mPopWindow.dismiss();
                    }
                });
            });
            // The application and voice buttons are hidden, leaving camera, album and cancel.
            View applicationButton = root.findViewById(R.id.btn_application);
            applicationButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(applicationButton, View.GONE);
            View voiceButton = root.findViewById(R.id.btn_voice);
            voiceButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(voiceButton, View.GONE);

            root.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                this.mPopWindow.dismiss();
            });
        }
        this.mPopWindow.setAnimationStyle(R.style.BottomDialog);
        View content = findViewById(android.R.id.content);
        this.mPopWindow.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(this.mPopWindow, content, Gravity.BOTTOM, 0, 0);
        // Every open dims the window to 0.4, and any dismissal restores it.
        mPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1.0f));
        setBackgroundAlpha(0.4f);
    }

    public void setBackgroundAlpha(float f) {
        // Only 1.0 clears the dim flag; any other alpha keeps the window dimmed behind.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = f;
        if (f == 1.0f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(attributes);
    }

    public void openAlbum() {
        // Opens the system picker for images; above API 23 read and write URI grants are added.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");


        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void openCamera() {
        // The photo is written under TalvotecPhoto on external storage, so without mounted storage
        // only a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name uses the current time in milliseconds, so each capture gets a new
            // file.
            File file = new File(dir, "photo" + System.currentTimeMillis() + ".jpg");
            this.mCameraFilePath = file.getAbsolutePath();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            Uri imageUri;
            if (Build.VERSION.SDK_INT > 23) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(this, "com.talvotec.fileprovider", file);

            } else {
                imageUri = Uri.fromFile(file);
            }
            intent.putExtra("output", imageUri);
            startActivityForResult(intent, REQUEST_CAMERA);
            return;
        }
        Toast toast = Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public void lubanImage(String imagePath) {

        // Compresses the image, decodes the result into bitmapSrc and requests a fix;
        // onLocationChanged then calls createMarkBitmap with the address. A failed compression or
        // decode only shows a toast.
        Luban.with(this).load(new File(imagePath)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmapSrc != null) {
                    // isMark routes the watermark to this activity rather than the handle
                    // fragment.
                    isDoMark = true;
                    isMark = true;
                    mlocationClient.startLocation();
                } else {
                    Toast.makeText(WorkOrderDetailActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(WorkOrderDetailActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();

            }
        }).launch();


    }

    public void createMarkBitmap(String drawText, float photoDistance) {


        // Needs a decoded image and an output path; without either the photo is dropped with a
        // toast.
        if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
            Toast.makeText(WorkOrderDetailActivity.this, "图片处理失败", Toast.LENGTH_SHORT).show();
            return;
        }
        int w = bitmapSrc.getWidth();
        int h = bitmapSrc.getHeight();
        // Draws onto a new ARGB_8888 bitmap of the same size, leaving bitmapSrc untouched.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 产生一个同样大小的画布
        Canvas canvas = new Canvas(bitmap);
        // 首先绘制原始图片
        Paint paint = new Paint();
        Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
        //颜色
        paint.setColor(Color.GREEN);
        //设置字体
        paint.setTypeface(typeface);
        //字体大小
        paint.setTextSize(26);
        // The image goes down first so the green 26 px text lies on top.
        canvas.drawBitmap(bitmapSrc, 0, 0, paint);
        // Three lines sit 40 px apart above the bottom edge: employee number, current time and
        // location text. For a 1920 px tall image they land at y 1800, 1840 and 1880.
        canvas.drawText(SpUtils.getEnployeeNumber(), 10, h - 120, paint);
        canvas.drawText(OrderInfoFragment.df2.format(new Date()), 10, h - 80, paint);
        // The toolbar camera path (position 0) marks its text with an offline suffix.
        if (position == 0) {
            canvas.drawText(drawText + "（离线）", 10, h - 40, paint);
        } else {
            canvas.drawText(drawText, 10, h - 40, paint);
        }

        canvas.save();
        canvas.restore();
        // Saves to filePathX and keeps the saved path, which the slot map and attachment records
        // then use.
        mCameraFilePath = CameraBitmapUtil.saveFile(bitmap, filePathX).getAbsolutePath();

        // Position 0 records anything only when the offline adapter exists, which onFailure
        // creates for orders without a local record; the photo is then stored as a
        // not-yet-uploaded attachment (status "0") with the fix and time.
        if (position == 0 && workAttachFileAdapter != null) {
            AttachmentEntity attachmentEntity = new AttachmentEntity();
            attachmentEntity.setRegioncode(storagelocation);
            attachmentEntity.setUser(SpUtils.getEnployeeNumber());
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workorderNo);
            attachmentEntity.setFileStr(mCameraFilePath);
            attachmentEntity.setStatus("0");
            attachmentEntity.setPhotodistance(photoDistance + "");
            attachmentEntity.setPhotolatitude(amapLocation.getLatitude() + "");
            attachmentEntity.setPhotolongitude(amapLocation.getLongitude() + "");
            attachmentEntity.setPhototime(TimeUtils.getNowTime("yyyy-MM-dd HH:mm:ss"));
            attachmentEntity.setPhotoaddr("");
            attachmentEntity.setAddress("");
            attachmentList.add(attachmentEntity);
            attachmentEntityDao.insert(attachmentEntity);
            workAttachFileAdapter.notifyDataSetChanged();


            //将文件和工单进行绑定
            List<WorkHandleEntity> workHandleEntities = WorkOrderHandleDao.queryByWID(workId);
            // The path is appended to the order's comma-joined fileList; with no local record a
            // new one is inserted holding just this path.
            if (workHandleEntities != null && workHandleEntities.size() > 0) {
                workOffEntity = workHandleEntities.get(0);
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
        // Slots 1 to 3 store the path, show a preview, and keep the address with a "(补传)" suffix,
        // the time, distance and coordinates for the upload record.
        if (position == 1) {
            map.put(1, mCameraFilePath);
            delOne.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(mCameraFilePath)).fitCenter().into(imageViewOne);
            locationAddrOne = amapLocation.getAddress() + "(补传)";
            phoneTimeOne = OrderInfoFragment.df2.format(new Date());
            photoDistanceOne = photoDistance;

            photoLatitudeOne = (float) amapLocation.getLatitude();
            photoLongitudeOne = (float) amapLocation.getLongitude();
        }
        if (position == 2) {
            map.put(2, mCameraFilePath);
            delTwo.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(mCameraFilePath)).fitCenter().into(imageViewTwo);
            locationAddrTwo = amapLocation.getAddress() + "(补传)";
            phoneTimeTwo = OrderInfoFragment.df2.format(new Date());
            photoDistanceTwo = photoDistance;
            photoLatitudeTwo = (float) amapLocation.getLatitude();
            photoLongitudeTwo = (float) amapLocation.getLongitude();
        }
        if (position == 3) {
            map.put(3, mCameraFilePath);
            delThree.setVisibility(View.VISIBLE);
            Glide.with(this).load(new File(mCameraFilePath)).fitCenter().into(imageViewThree);
            locationAddrThree = amapLocation.getAddress() + "(补传)";
            phoneTimeThree = OrderInfoFragment.df2.format(new Date());
            photoDistanceThree = photoDistance;
            photoLatitudeThree = (float) amapLocation.getLatitude();
            photoLongitudeThree = (float) amapLocation.getLongitude();
        }

        // The composed bitmap is recycled once saved; the preview loads from the file.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 上传图片固定接口
     */
    private void uploadFile(String filePath) {

        // Uploads one supplementary image as the multipart part "file"; success passes the
        // returned id to the single-argument attachFileCreate, and any failure closes the dialog
        // and stops the chain.
        File file = new File(filePath);
        final RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> seviceRecordBeanDTR) {
                        return Observable.just(seviceRecordBeanDTR);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(">>>", String.valueOf(e.getMessage()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onNext(DataTotalResult<String> mDataTotalResult) {
                if ("true".equals(mDataTotalResult.getSuccess())) {
                    attachFileCreate(mDataTotalResult.getData());
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                    Toast.makeText(getApplicationContext(), mDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * 文件和工单关联创建文件
     */
    private void attachFileCreate(String imgID) {

        // Order fields come from the order on screen, unlike the AttachmentEntity overload, and
        // the slot metadata is chosen below.
        AttachFileBody attachFileBody = new AttachFileBody();
        attachFileBody.setHsicrm_wo_workorderid(workId);
        attachFileBody.setHsicrm_regioncode(storagelocation);
        attachFileBody.setHsicrm_workorderid(workorderNo);
        attachFileBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        attachFileBody.setId(imgID);

        // flag is the index into imageList, and the slot whose map entry holds that path selects
        // the One, Two or Three metadata. A path in neither slot 1 nor slot 2 reads slot Three.
        if (imageList.get(flag).equals(map.get(1))) {
            attachFileBody.setPhotoaddr(locationAddrOne);
            attachFileBody.setUploadtime(OrderInfoFragment.df2.format(new Date()));
            attachFileBody.setPhototime(phoneTimeOne);
            attachFileBody.setPhotolongitude(photoLongitudeOne + "");
            attachFileBody.setPhotodistance(photoDistanceOne + "");
            attachFileBody.setEmployeenumber(SpUtils.getEnployeeNumber());
            attachFileBody.setPhotolatitude(photoLatitudeOne + "");
        } else if (imageList.get(flag).equals(map.get(2))) {
            attachFileBody.setPhotoaddr(locationAddrTwo);
            attachFileBody.setUploadtime(OrderInfoFragment.df2.format(new Date()));
            attachFileBody.setPhototime(phoneTimeTwo);
            attachFileBody.setPhotolongitude(photoLongitudeTwo + "");
            attachFileBody.setPhotodistance(photoDistanceTwo + "");
            attachFileBody.setEmployeenumber(SpUtils.getEnployeeNumber());
            attachFileBody.setPhotolatitude(photoLatitudeTwo + "");
        } else {
            attachFileBody.setPhotoaddr(locationAddrThree);
            attachFileBody.setUploadtime(OrderInfoFragment.df2.format(new Date()));
            attachFileBody.setPhototime(phoneTimeThree);
            attachFileBody.setPhotolongitude(photoLongitudeThree + "");
            attachFileBody.setPhotodistance(photoDistanceThree + "");
            attachFileBody.setEmployeenumber(SpUtils.getEnployeeNumber());
            attachFileBody.setPhotolatitude(photoLatitudeThree + "");
        }
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .fileCreate(attachFileBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> xList) {
                        return Observable.just(xList);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(">>>", String.valueOf(e.getMessage()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onNext(DataTotalResult<String> mDataTotalResult) {
                if ("true".equals(mDataTotalResult.getSuccess())) {
                    // Raising flag before the size check chains the next upload. With three images
                    // the calls run at flag 0, 1 and 2, and the slots are reset below once flag
                    // reaches 3; each submit sets flag back to 0. A failure stops the chain and
                    // leaves flag at the failing index.
                    flag++;
                    if (flag < imageList.size()) {
                        uploadFile(imageList.get(flag));
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                        // All slots and previews reset, but the slot location fields keep their
                        // values until the next photo in each slot overwrites them.
                        map.clear();
                        delOne.setVisibility(View.GONE);
                        delTwo.setVisibility(View.GONE);
                        delThree.setVisibility(View.GONE);
                        imageViewOne.setImageResource(R.drawable.add_att);
                        imageViewTwo.setImageResource(R.drawable.add_att);
                        imageViewThree.setImageResource(R.drawable.add_att);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), mDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }

        });


    }

    @Override
    public void signFailed(String result) {
        // Only a message containing "400" is handled, by returning to login; other sign failures
        // show nothing here.
        if (!TextUtils.isEmpty(result) && result.contains("400")) {
            turnToLogin();
        }
    }

    /**
     * 签到，查询配置
     */
    private void appSetting(WorkDetailBean workDetailBean) {
        // Asks for the sign configuration matching the order's industry and category and the
        // engineer's region, station and market level.
        EmployeeSignBody employeeSignBody = new EmployeeSignBody();
        employeeSignBody.setHsicrmCfgIndustryCode(workDetailBean.getHsicrm_industrycode());
        employeeSignBody.setHsicrmCfgRegionid(SpUtils.getUserInfo().getHsicrm_cfg_regionid());
        employeeSignBody.setHsicrmSiteid(SpUtils.getServicestationid());
        // Master engineers are sent 100000000, everyone else 100000001.
        if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer()) && "True".equals(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer())) {
            employeeSignBody.setHsicrmIsmanager("100000000");
        } else {
            employeeSignBody.setHsicrmIsmanager("100000001");
        }

        employeeSignBody.setHsicrmMarkinglevel(SpUtils.getUserInfo().getHsicrm_marketlevel());
        employeeSignBody.setHsicrmProductcategorycode(workDetailBean.getHsicrm_productcategorycode());

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE)
                .appSetting(employeeSignBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<EmployeeSignBean>, Observable<DataTotalResult<EmployeeSignBean>>>() {
                    @Override
                    public Observable<DataTotalResult<EmployeeSignBean>> call(DataTotalResult<EmployeeSignBean> stringDataTotalResult) {
                        return Observable.just(stringDataTotalResult);
                    }
                }).subscribe(new Subscriber<DataTotalResult<EmployeeSignBean>>() {
            @Override
            public void onCompleted() {

            }

            // A failed request is ignored, leaving employeeSignBean as it was, null on first load,
            // so save and location use their no-configuration rules.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(DataTotalResult<EmployeeSignBean> mDataTotalResult) {
                if ("true".equals(mDataTotalResult.getSuccess())) {
                    // A success whose error text is something other than "未检索到配置项" still stores
                    // the data, and a null error text stores it too. When the text reports no
                    // configuration, the fragment receives the existing bean, null on first load.
                    if (!TextUtils.isEmpty(mDataTotalResult.getError()) && !mDataTotalResult.getError().contains("未检索到配置项")) {
                        employeeSignBean = mDataTotalResult.getData();
                        orderHandleFragment.setting(employeeSignBean);
                    }

                    if (mDataTotalResult.getError() == null) {
                        employeeSignBean = mDataTotalResult.getData();
                        orderHandleFragment.setting(employeeSignBean);
                    } else {
                        orderHandleFragment.setting(employeeSignBean);
                    }
                }
            }
        });

    }

    /**
     * 人脸调用
     */
    private void appFaceVerify(byte[] imageBase64) {
        // The request signature is an MD5 digest derived from a configured constant and today's
        // date, so it changes each day.
        String currentPs = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody ruleBody = new FaceVerifyBody();
        // The cropped face is sent Base64-encoded with the engineer's id number and name.
        ruleBody.setAvatar(android.util.Base64.encodeToString(imageBase64, android.util.Base64.DEFAULT));
        ruleBody.setIdNumber(SpUtils.getUserInfo().getHsicrm_idnumber());
        ruleBody.setName(SpUtils.getEnployeeName());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FACE)
                .faceVerify(ruleBody, GenerateSign.md5(currentPs), HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(results -> Observable.just(results))
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every outcome signs as type 1: a network error, a score under 0.8 and a
                        // non-"200" code differ only in the toast and tracked cause.
                        signTime(amapLocation, true, orderDistance, 1);
                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                        if ("200".equals(results.getCode())) {
                            // Scores of 0.8 or more count as the same person and are tracked as
                            // "成功".
                            if (Double.parseDouble(results.getData()) >= 0.8) {
                                growingPay("workFaceSign", "成功");
                                signTime(amapLocation, true, orderDistance, 1);
                            } else {
                                ShowToast.show("不是同一个人");
                                growingPay("workFaceSign", "不是同一个人");
                                signTime(amapLocation, true, orderDistance, 1);
                            }
                        } else {
                            growingPay("workFaceSign", results.getMsg());
                            Toast.makeText(getApplicationContext(), results.getMsg(), Toast.LENGTH_SHORT).show();
                            signTime(amapLocation, true, orderDistance, 1);
                        }
                    }
                });
    }

    /***
     * GrowingIO 人脸签到
     */
    public void growingPay(String eventName, String msg) {
        // Tracks the event with the result under faceSignCause; errors are swallowed.
        try {
            JSONObject eventProperty = new JSONObject();
            eventProperty.put("faceSignCause", msg);
            GrowingIO.getInstance().track(eventName, eventProperty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Tags 1, 2 and 3 open the custom keyboard for the event's field and
     * re-post non-empty input as tags 4, 5 and 6; tags 7 and 21 hide it if it is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent event) {
        if (event.getTag() == 1) {//XY
            keyboardParent.setVisibility(View.VISIBLE);
            // Only tag 1 makes the keyboard parent visible before showing; tags 2 and 3 show
            // through KeyBoardUtil alone.
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, event.getEditText(), (view, str) -> {
                if (!TextUtils.isEmpty(str)) {
                    KeyBoardMessageEvent editText = new KeyBoardMessageEvent(4, str);
                    EventBus.getDefault().post(editText);
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (event.getTag() == 2) {//HIGH
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, event.getEditText(), (view, str) -> {
                if (!TextUtils.isEmpty(str)) {
                    KeyBoardMessageEvent quotation = new KeyBoardMessageEvent(5, str);
                    EventBus.getDefault().post(quotation);
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (event.getTag() == 3) {//WIDTH
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, event.getEditText(), (view, str) -> {
                if (!TextUtils.isEmpty(str)) {
                    KeyBoardMessageEvent quotation = new KeyBoardMessageEvent(6, str);
                    EventBus.getDefault().post(quotation);
                }
            });
            keyBoardUtil.showKeyboard();
        } else if (event.getTag() == 7) {
            // Hiding needs a keyboard from an earlier tag 1, 2 or 3 event and does nothing
            // otherwise.
            if (keyBoardUtil != null) {
                if (keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                }
            }
        } else if (event.getTag() == 21) {
            if (keyBoardUtil != null) {
                if (keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each photo path ends in lubanImage, which compresses, requests a fix and leads to the
        // watermark; the face path ends in appFaceVerify.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {//相机
            if (resultCode == RESULT_OK) {
                // The camera returns no path, so the one saved in openCamera is used; the
                // watermark overwrites the captured file.
                filePathX = mCameraFilePath;
                lubanImage(filePathX);
            }
        } else if (requestCode == REQUEST_ALBUM) {//相册
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picked URI is resolved to a file path; the watermarked copy goes to a
                    // new file under TalvotecPhoto, leaving the album image unchanged.
                    mCameraFilePath = UriToPathUtil.getRealFilePath(WorkOrderDetailActivity.this, data.getData());
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File dirPath = new File(Environment.getExternalStorageDirectory(), "TalvotecPhoto");
                        if (!dirPath.exists())
                            dirPath.mkdirs();
                        String filePath = new File(dirPath, "photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                        filePathX = filePath;
                        lubanImage(mCameraFilePath);
                    } else {
                        Toast.makeText(WorkOrderDetailActivity.this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (requestCode == 0) {// 人脸
            if (resultCode == RESULT_OK) {    // 验证成功，获取验证成功后的人脸图片和rect，并实例化Bitmap
                // The liveness screen leaves its image at a fixed file; nothing happens if it is
                // missing.
                File file = new File(SilentLivenessActivity.FILE_IMAGE);
                if (file.exists()) {
                    Bitmap headImgBitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                    // Without a face rectangle the result is dropped and no sign-in happens.
                    Rect rect = data.getParcelableExtra("result_face_rect");
                    if (rect == null) {
                        return;
                    }
                    // The rectangle is clamped to the image; left -10 and right 500 on a 480 px
                    // wide image give a crop from 0 to 480, width 480.
                    int left = Math.max(rect.left, 0);
                    int top = Math.max(rect.top, 0);
                    int right = Math.min(rect.right, headImgBitmap.getWidth());
                    int bottom = Math.min(rect.bottom, headImgBitmap.getHeight());

                    int width = right - left;
                    int height = bottom - top;
                    Bitmap finalBitmap = Bitmap.createBitmap(headImgBitmap, left, top, width, height);
                    // The crop becomes bytes for appFaceVerify, which signs in whatever the
                    // comparison returns.
                    byte[] imageBase64 = GenerateSign.getByte(finalBitmap);
                    appFaceVerify(imageBase64);
                }
            }
        } else if (requestCode == REQUEST_APPLY) {//拍摄方式
            // The in-app gallery result is read without checking resultCode; its "url" is both
            // source and output, so the watermark overwrites it.
            if (data != null) {
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                lubanImage(filePathX);
            }
        }

    }

    /**
     * Rows for the materials used on a finished order: name, price times count, and the total.
     */
    class MaterialAdapter extends BaseAdapter {
        private List<WorkDetailBean.Materials> list;

        public MaterialAdapter(List<WorkDetailBean.Materials> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public WorkDetailBean.Materials getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each row is inflated fresh; the recycled view argument is not reused.
            View vi = View.inflate(WorkOrderDetailActivity.this, R.layout.item_list_quotation, null);
            TextView tv_item = (TextView) vi.findViewById(R.id.item);
            TextView tv_content = (TextView) vi.findViewById(R.id.content);
            TextView tv_total = (TextView) vi.findViewById(R.id.total);

            tv_item.setText(list.get(i).getHsicrm_materialsname());
            tv_content.setText(list.get(i).getHsicrm_price() + " x " + list.get(i).getHsicrm_count());
            // BigDecimal keeps the product exact before it is turned into a double for display; a
            // price of 12.5 and count 3 show 37.5元.
            BigDecimal b1 = new BigDecimal(list.get(i).getHsicrm_price());
            BigDecimal b2 = new BigDecimal(list.get(i).getHsicrm_count());
            tv_total.setText(b1.multiply(b2).doubleValue() + "元");
            return vi;
        }

    }

    /**
     * Pages come straight from fragmentList.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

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

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles depend on mode; any index above 2, or a position with no matching title, gets
            // null.
            if (index == 0) {//来自派单
                return "工单信息";
            } else if (index == 1) {//来自工单
                if (position == 0) {
                    return "工单信息";
                } else if (position == 1) {
                    return "工单处理";
                }
            } else if (index == 2) {//来自评价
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
     * Rows for the abnormal follow-up records of a finished order.
     */
    public class AbnormalfeedbackAdapter extends BaseAdapter {
        private List<WorkDetailBean.Abnormalfeedback> list;

        public AbnormalfeedbackAdapter(List<WorkDetailBean.Abnormalfeedback> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public WorkDetailBean.Abnormalfeedback getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View vi = View.inflate(WorkOrderDetailActivity.this, R.layout.item_abnormal_feedback, null);
            TextView tv_abnormalfeedback = (TextView) vi.findViewById(R.id.abnormalfeedback);
            TextView tv_abnormaltime = (TextView) vi.findViewById(R.id.abnormaltime);
            TextView tv_abnormalmark = (TextView) vi.findViewById(R.id.abnormalmark);

            // Only the first row shows the section label; later rows use INVISIBLE so their
            // columns keep the same alignment.
            if (i == 0) {
                tv_abnormalfeedback.setVisibility(View.VISIBLE);
            } else {
                tv_abnormalfeedback.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(getItem(i).getHsicrm_createddate())) {
                tv_abnormaltime.setText("");
            } else {
                // The created date string goes through the Date(String) constructor before
                // DateUtils formats it; empty dates show as blank.
                tv_abnormaltime.setText(DateUtils.dateToString(new Date(getItem(i).getHsicrm_createddate())));
            }

            if (TextUtils.isEmpty(getItem(i).getHsicrm_desc())) {
                tv_abnormalmark.setText("");
            } else {
                tv_abnormalmark.setText(getItem(i).getHsicrm_desc());
            }

            return vi;
        }
    }
}

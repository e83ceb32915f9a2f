/*
 * Drives the screen where a technician records how a work order was handled, then saves or submits
 * it. The WorkDetailBean passed in the intent seeds two records kept side by side: workHandleBody,
 * the request body sent to the server, and workHandleEntity, a local row that WorkOrderHandleDao
 * rewrites after most edits so input survives leaving the screen. Serial numbers come from a scan,
 * the custom keyboard or a QR lookup, and the server validates each one before it is written to
 * both records. Photos are compressed, wait for one location fix, are watermarked and then enter
 * the attachment grid. Save and submit both go through checkProductNo, which then sends the create
 * or submit request.
 */
package com.talvotec.module.detail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.VideoEntityDao;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.EnumOrderChoiceType;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceModelBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.VideoInfo;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.trouble.TroubleCompPopView;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.UriToPathUtil;
import com.talvotec.widget.GridViewForScrollView;
import com.talvotec.widget.KeyboardView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.SQLException;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.data.greendao.ServCategoryBeanDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.adapter.ChoiceItemAdapter;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.AttachGetBody;
import com.talvotec.module.detail.body.BindingBean;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.ServiceCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.eventmessage.ChoiceItemMessageEvent;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.eventmessage.TipOffCloseProcessEvent;
import com.talvotec.module.detail.eventmessage.TroubleMessageEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.detail.trouble.AssetsDatabaseManager;
import com.talvotec.module.detail.trouble.ItemBean;
import com.talvotec.module.detail.video.VideoRecordActivity;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.MainDeputySoldierActivity;
import com.talvotec.module.detailhandle.MaterialsNewActivity;
import com.talvotec.module.detailhandle.ParallelActivity;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.service.location.HaierQRCodeService.HaierQRCodeService;
import com.talvotec.service.location.HaierQRCodeService.ICodeService;
import com.talvotec.service.location.uimgsdkservice.UimgSdkService;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.FileUtil;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.VersionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;


public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {

    /**
     * Request code for the spare-part screen. onActivityResult reloads the spare-part list when
     * that screen returns RESULT_OK. The launch in onViewClick passes the literal 2000, which
     * equals this value, so both places must change together.
     */
    private static final int REQUEST_CODE_GETSPAREPARTS = 2000;

    /**
     * Accepts one or more ASCII letters and digits and rejects strings made only of digits or only
     * of letters, so a serial must mix both. For example AB12 matches, while 1234, ABCD and AB-12
     * do not. Several methods below repeat the same pattern as a string literal instead of using
     * this constant.
     */
    private static final String SERIAL_NUMBER_CHECK = "^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$";
    /**
     * Shared static formatter that stamps phototime on the attachment and video rows saved below:
     * 24-hour clock, second precision.
     */
    public static SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Scan button beside the single serial field. setEnableSerialnumber shows it only while that
     * field is editable and shows tv_no_dell in its place once the field is locked.
     */
    @BindView(R.id.tv_product_no)
    TextView prodNO;

    @BindView(R.id.tv_service_type)
    TextView serviceType;

    @BindView(R.id.tv_service_way)
    TextView serviceWay;

    @BindView(R.id.tv_product_kinds)
    TextView prodKinds; // 产品大类名称

    @BindView(R.id.tv_product_model)
    EditText prodModel;

    /**
     * The sales date on this view is what getWorkHandleBody sends. The view becomes read-only once
     * a date comes from the order or from the serial lookup, and stays tappable for the date
     * picker otherwise.
     */
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;// 用户购买时间

    /**
     * Service-process text. initView makes it scrollable, and getWorkHandleBody copies its trimmed
     * text to both the body and the entity.
     */
    @BindView(R.id.et_feedback)
    TextView feedback;

    /**
     * Single serial field used outside the air-conditioner install layout. MonTouchListener binds
     * the custom keyboard to it, and its keyboard events carry tag 4.
     */
    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.heating_furnace)
    TextView heatingFurnace;

    /**
     * Host for the fault-selection view. addTroubleComp adds a new view here, and a change of
     * service type removes the old one first.
     */
    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;
    /**
     * Order passed in as the intent extra "bean". onCreate finishes the screen before any setup
     * when it is missing, so every later method reads it without a null check.
     */
    private WorkDetailBean workDetailBean;
    /**
     * Service types from the last lookup. A non-empty list lets the type picker open at once; an
     * empty one makes the click fetch the list first.
     */
    private List<ServCategoryBean> servCategoryList = new ArrayList<>();
    /**
     * Service modes for the current type, filled by getRequireServiceModesByType.
     * changeProductCategory clears it, so the next mode click fetches again for the new category.
     */
    private List<ServiceModelBean> serviceModelList = new ArrayList<>();

    /**
     * Name of the chosen service type, not its code. It is compared with literal names such as 安装
     * and 鉴定（用户） to pick layouts, bind checks and validation rules, so a renamed type changes
     * behaviour.
     */
    private String actualServiceType = "";

    /**
     * Which serial field a pending scan or validation belongs to, stored as the view id of that
     * field's scan button; 0 means none. Async callbacks read it after their request returns, so
     * it must stay unchanged while a lookup is in flight; setNullSerialnumber and
     * handleSerialnumber reset it to 0.
     */
    private int prodNO_ResId;

    //故障模块
    private TroubleCompPopView troubleCompView;
    /**
     * Attachment slots in order. A filled slot holds a file path and an empty required slot holds
     * the placeholder Attach. Joined with commas this list is workHandleEntity's file list, so its
     * order must match that string, which complete() checks slot by slot.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private List<String> troubleList = new ArrayList<>();

    /**
     * Source of the attachment in progress, set by the popup before the picker opens: 0 camera, 1
     * in-app gallery, 2 system album, 4 sound recorder. createMarkBitmap uses it to choose between
     * watermarking, re-tagging an existing row, or appending a recording.
     */
    private int markFlag = 0;

    /**
     * Consumer address from the order. getWorkHandleBody appends completeAddress to its text to
     * build the submitted address.
     */
    @BindView(R.id.et_address)
    TextView etAddress;

    /**
     * Inner-unit row. It shows for air-conditioner installs and, relabelled for cartridges, for
     * cartridge appraisal under 鉴定（用户）.
     */
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;

    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;

    /**
     * Block with the single serial field. setSriCodeListener and orderIdentifyWork switch between
     * it and the two-serial block below; cartridge appraisal shows both.
     */
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;

    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    /**
     * Inner-unit serial, or the cartridge serial under 鉴定（用户）. Its keyboard events carry tag 6,
     * and it is never checked for a bound account.
     */
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;

    /**
     * Delete button of the single serial. It is visible only while the field is locked, and
     * pressing it runs spartNoDelete after the system-check and spare-part guards.
     */
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;

    /**
     * Label switched between 内机编码 and 墨盒机编 depending on which case is filling the inner row;
     * tvNeiModel below changes with it.
     */
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;

    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;

    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    /**
     * Outer-unit serial for air-conditioner installs. Its keyboard events carry tag 5, and on
     * install orders a validated outer serial also gets the bind check.
     */
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;

    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;

    /**
     * Delete button of the outer serial. It clears the outer values from the entity's *01 fields
     * and from the body.
     */
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;

    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;

    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;

    /**
     * Custom keyboard for serial entry, shown by MonTouchListener in place of the system soft
     * input. Tag-7 events and doCapture hide it together with its parent.
     */
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;

    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;

    /**
     * Summary of the chosen materials, for example 已选择 3件，共120.00元. Both the material event
     * handler and setViewData write it.
     */
    @BindView(R.id.tv_materials)
    TextView materials;

    /**
     * Comma-joined names of the spare parts fetched for the order.
     */
    @BindView(R.id.tv_sparepart)
    TextView sparepart;

    /**
     * Audit code. complete() requires it or rejects it depending on the industry name, the service
     * type and the fifth fault name.
     */
    @BindView(R.id.audit_code)
    EditText auditCode;

    @BindView(R.id.gridview_photo)
    GridView photoGridView;

    /**
     * Shown only when the order's isShowTipOff is true. It holds the delivery-responsibility
     * button.
     */
    @BindView(R.id.lyt_tip_off)
    LinearLayout lytTipOff;

    @BindView(R.id.line_delicate)
    LinearLayout lineDelicate;

    /**
     * The switch counts only when the type is 安装 and NetUtil's category check passes; otherwise
     * getWorkHandleBody sends 0 whatever its state.
     */
    @BindView(R.id.delicate_install)
    Switch delicateInstall; // 是否精细安装的开关

    @BindView(R.id.lyt_delicate_remark)
    LinearLayout lytDelicateRemark;

    @BindView(R.id.delicate_edit)
    EditText delicateEdit;

    /**
     * Extra address detail the technician types. It is appended without a separator to the order
     * address in getWorkHandleBody.
     */
    @BindView(R.id.complete_address)
    EditText completeAddress;

    /**
     * Video section. showVideoComponent hides it during setup and after each type change.
     */
    @BindView(R.id.lyt_video)
    LinearLayout lytVideo;

    @BindView(R.id.grid_view_video)
    GridViewForScrollView gridViewVideo;

    @BindView(R.id.line_info)
    LinearLayout lytLineInfo; // 线长的布局

    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Unbound-reason row. The bind check shows it when the request fails or the reply is not a
     * positive bind, and hides it again when the reply is positive.
     */
    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;

    @BindView(R.id.tv_binding)
    TextView tv_binding;
    /**
     * Entity id of the order. It keys the local WorkHandleEntity row and is stored on each
     * attachment record.
     */
    private String workId; //工单id
    /**
     * Order number used in requests, file uploads and the analytics calls.
     */
    private String workorderNo;

    /**
     * Which picker is open. onOptionsSelect routes by its code and then sets it to null, so a
     * selection arriving with no open picker is dropped.
     */
    private EnumOrderChoiceType currChoiceType;
    private String currAttachText; //当前上传的附件文本
    /**
     * Spare parts fetched for the order. complete() stops on any part with status 005, and
     * isUseSpare blocks serial deletion on any part with status 020.
     */
    private List<SparePartBean> sparepartsList = new ArrayList<>();
    /**
     * Request body built up across the screen. Pickers and serial handling write to it as they go,
     * and getWorkHandleBody fills the remaining fields from the views just before save or submit.
     */
    private WorkHandleBody workHandleBody;
    /**
     * Local row of the in-progress handling, keyed by workId. Most edits call
     * WorkOrderHandleDao.updateData at once, so leaving the screen keeps the input.
     */
    private WorkHandleEntity workHandleEntity;
    private String storagelocation;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Created lazily by whichever method first needs it, so every user checks for null before the
     * query.
     */
    AttachmentEntityDao attachmentEntityDao;
    /**
     * Labels of the required attachment slots for the current type and mode. It stays null until
     * filterAttachment first runs, and the adapter places new photos differently when it is null:
     * it appends them instead of filling a labelled slot.
     */
    List<String> arrayPhotoDescribe = null;
    /**
     * Rule matched for the current type and mode, giving the minimum and maximum attachment
     * counts; null when no rule matched. complete() and the adapter read the counts from it.
     */
    AttachGetBean currAttachGetBean = null;

    //是否需要补充附件
    private boolean isZeroMark = false;
    /**
     * With entitySupple, holds an uploaded attachment whose coordinates were 0.0 while a new
     * location fix is fetched. onLocationChanged sees isZeroMark, appends the location text and
     * finishes the record through attachFileCreate instead of making a new attachment.
     */
    private String idSupple = "";
    private AttachmentEntity entitySupple = null;
    /**
     * Attachment rules for the product category, taken first from the cached attach.json and then
     * replaced by the server's answer.
     */
    private List<AttachGetBean> listAttachGetBean = new ArrayList<>();

    /**
     * Either saveOrder or tipOff. The create-request callback reads it to choose between a save
     * toast and opening the delivery-responsibility screen.
     */
    private String currSaveFlag = "";
    View root = null;

    /**
     * Upload queue walked with fileIndex. Each successful file record moves to the next entry, and
     * a failure stops the walk at that entry.
     */
    List<AttachmentEntity> attachFileList = new ArrayList<>();
    private int fileIndex = 0;
    /**
     * Last compressed photo, decoded in lubanImage and kept until the location fix arrives so
     * createMarkBitmap can draw the watermark on it.
     */
    private Bitmap bitmapSrc;
    /**
     * Together with currLatitude and currLongitude, keeps the fix while reverse geocoding runs, so
     * onRegeocodeSearched can still finish the watermark with it.
     */
    private AMapLocation currAMap;
    private double currLatitude;
    private double currLongitude;
    private int currVideoIndex;
    /**
     * Fault-tree SQLite database opened by getFailuredb before any view is built. Each
     * fault-selection view receives it, and onDestroy closes it.
     */
    private SQLiteDatabase db;
    /**
     * Output path for the watermarked image. The camera branch reuses the capture path, while the
     * album branch makes a new file so the picked original is left as it was.
     */
    private String filePathX;
    /**
     * Controller of the custom keyboard for the serial field touched last. MonTouchListener
     * replaces it on every touch, and tag-7 events and doCapture hide it.
     */
    private KeyBoardUtil keyBoardUtil;
    private List<VideoInfo> listVideoInfo;
    /**
     * Path of the current attachment. Depending on the step it is the camera target, the picked
     * file, the recording, or the watermarked output returned by SystemUtil.addWaterMark.
     */
    private String mCameraFilePath;
    /**
     * One-shot location client. Each startLocation produces a single onLocationChanged, which
     * finishes whatever attachment is waiting for it.
     */
    public AMapLocationClient mLocationClient;
    private MonTouchListener mOnTouchListener;
    /**
     * Attachment-source popup, built on the first call and reused afterwards;
     * showPopupWindowSpecial uses a local window of the same name instead.
     */
    private PopupWindow mPopWindow;
    /**
     * Shared by compression, the type and mode lookups and submit, so any of these flows can
     * dismiss it. progressDialog2 covers the category change and spare parts, and
     * progressDialogSave covers save.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialogSave;
    private VideoEntityDao videoEntityDao;
    private VideoItemAdapter videoItemAdapter;
    /**
     * Category of the order. A confirmed category change in changeProductCategory replaces it, and
     * checkSerialnumber compares the lookup's category against it.
     */
    private String productCategoryCode;
    private String productCategoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The WorkDetailBean must exist before any binding or setup, because every init step below
        // reads it; a missing bean shows a toast and closes the screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_process);
        setTitleBarText("工单处理");
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("bean");
        if (workDetailBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The fault database must be open before setViewData, which builds the fault-selection
        // view with it.
        getFailuredb();
        // Created before setViewData, because setSriCodeListener attaches this listener to the
        // serial fields during setup.
        mOnTouchListener = new MonTouchListener();
        initView();
        setViewData();
        setListener();
        // The location client is created last. Setup itself starts no fix; only attachments and
        // supplements call startLocation.
        initLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the scan request started by doCapture. A missing result intent leaves the target
        // field as it is.
        if (requestCode == 188) {
            //扫码返回
            if (data == null) return;
            String serialNo = data.getStringExtra("SCAN_RESULT");
            if (serialNo != null && serialNo.contains("http://")) {
                checkSerialnumberUrlByService(serialNo);
            } else {
                // An empty scan, or one that fails SERIAL_NUMBER_CHECK, drops the pending target
                // by setting prodNO_ResId to 0, so a later validation result cannot land in any
                // field.
                if (TextUtils.isEmpty(serialNo)) {
                    prodNO_ResId = 0;
                    return;
                }
                if (!serialNo.matches(SERIAL_NUMBER_CHECK)) {
                    prodNO_ResId = 0;
                    Toast.makeText(this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each case accepts only 20- or 22-character serials; a 21-character scan shows a
                // toast and leaves the field unchanged. The field is filled and locked before
                // validation, and checkSerialnumber clears and unlocks it again on failure.
                switch (prodNO_ResId) {
                    case R.id.tv_product_no:
                        if (serialNo.length() != 22 && serialNo.length() != 20) {
                            Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        et_product_no.setText(serialNo);
                        setEnableSerialnumber(false);
                        if ("安装".equals(actualServiceType)) {
                            // Install orders run the bind check for the single and the outer
                            // serial, never for the inner one.
                            checkUHomeBind(serialNo);
                        }
                        break;
                    case R.id.tv_no_nei:
                        if (serialNo.length() != 22 && serialNo.length() != 20) {
                            Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        et_no_nei.setText(serialNo);
                        setEnableSerialnumberNei(false);
                        break;
                    case R.id.tv_no_wai:
                        if (serialNo.length() != 22 && serialNo.length() != 20) {
                            Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        et_no_wai.setText(serialNo);
                        setEnableSerialnumberWai(false);
                        if ("安装".equals(actualServiceType)) {
                            checkUHomeBind(serialNo);
                        }
                        break;
                }
                // Runs after the switch for every accepted scan, including one whose prodNO_ResId
                // matched no case.
                checkSerialnumber(serialNo);
            }
        } else if (requestCode == Contants.REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                try {
                    // Created on first use and reused, so later branches and callbacks only show
                    // or dismiss the same dialog.
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    progressDialog.show();
                    // The watermark target is the capture path itself, so the camera file is
                    // replaced by its watermarked version.
                    filePathX = mCameraFilePath;
                    // A temp tile holds the slot while compression runs; the compression failure
                    // paths call delTemp to remove it.
                    attachmentAdapter.addTemp();
                    lubanImage(mCameraFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == Contants.REQUEST_ALBUM) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    progressDialog.show();
                    // Resolves the picked URI to a file path. An empty result dismisses the dialog
                    // and shows a toast before any tile is added.
                    mCameraFilePath = UriToPathUtil.getRealFilePath(this, data.getData());
                    if (TextUtils.isEmpty(mCameraFilePath)) {
                        progressDialog.dismiss();
                        Toast.makeText(this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("mounted".equals(Environment.getExternalStorageState())) {//判断sd卡是否加载
                        File f1 = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
                        if (!f1.exists() && f1.mkdirs()) {//判断sd卡是否有该文件夹
                            Log.i("workOrder", "onActivityResult: ");
                        }
                        // Unlike the camera branch, filePathX is a new file,
                        // hs/TalvotecPhoto/photo<millis>.jpg, not the picked file's path.
                        File f = new File(f1, "photo" + System.currentTimeMillis() + ".jpg");
                        filePathX = f.getAbsolutePath();
                        attachmentAdapter.addTemp();
                        lubanImage(mCameraFilePath);
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 111) {
            if (resultCode == 114 && data != null) {
                // The sound recorder answers with result code 114 and the file path. Location is
                // fetched as for a photo, and because the popup set markFlag to 4,
                // createMarkBitmap appends the recording without a watermark.
                mCameraFilePath = data.getStringExtra("SOUND_RECODER_CODE");
                mLocationClient.startLocation();
            }
        } else if (requestCode == Contants.REQUEST_APPLY) {
            if (data != null) {
                // The in-app gallery returns the chosen path as url. It is compressed like a
                // photo, but with markFlag 1 createMarkBitmap records it without a watermark.
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                attachmentAdapter.addTemp();
                lubanImage(mCameraFilePath);
            }
        } else if (requestCode == REQUEST_CODE_GETSPAREPARTS && resultCode == RESULT_OK) {
            // The spare-part screen may have changed part statuses, so the list is reloaded for
            // the status checks in complete() and isUseSpare.
            getSparepartsList();
        } else if (requestCode == 109) {
            if (resultCode == RESULT_OK) {
                // 109 is the recording request from onRecord. The result fills the slot chosen
                // there, is saved as a local video row, and a new empty slot is added until there
                // are three.
                String path = data.getStringExtra("videoPath");
                String imgPath = data.getStringExtra("videoImagePath");
                listVideoInfo.get(currVideoIndex).setVideoPath(path);
                listVideoInfo.get(currVideoIndex).setVideoImagePath(imgPath);
                saveVideo(path, imgPath, "", null, 0.0f, "");
                if (listVideoInfo.size() < 3) {
                    listVideoInfo.add(new VideoInfo("", "0", "", ""));
                }
                videoItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One ButterKnife click handler for every id in the annotation. A button missing from the list
     * never reaches this switch, so new buttons must be added to both the annotation and the
     * switch.
     */
    @OnClick({R.id.tv_service_way, R.id.tv_service_type, R.id.btn_tip_off, R.id.btn_save, R.id.btn_submit, R.id.documentary, R.id.layout_binding, R.id.parallel_button, R.id.tv_materials, R.id.tv_no_nei, R.id.tv_no_wai, R.id.tv_no_dell, R.id.tv_product_no, R.id.main_soldier,R.id.tv_no_del,R.id.tv_no_del_nei,R.id.tv_sparepart})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.btn_tip_off:
                // isFastClick drops a second tap that comes too soon, so one press cannot start
                // the report flow twice.
                if (PushUtil.isFastClick()) {
                    return;
                }
                // The delivery-responsibility report needs the same serial completeness as submit.
                if (checkSerialNumberAdequate()) {
                    currSaveFlag = "tipOff";
                    // When the system check result is 审核中 or 审核通过, the serials already in the body
                    // go straight to the report screen. Otherwise the handling is first saved on
                    // the server, and the create-request callback opens the report because
                    // currSaveFlag is tipOff.
                    if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                        List<WorkHandleBody.ProductCode> productCodeList = workHandleBody.getProduct_code();
                        if (productCodeList == null || productCodeList.size() <= 0) {
                            break;
                        }

                        String[] barcodeList = new String[productCodeList.size()];
                        for (int i = 0; i < productCodeList.size(); i++) {

                            // Each entry joins serial, model, category, description, order number
                            // and storage location with commas; a null field becomes the text
                            // null.
                            barcodeList[i] = productCodeList.get(i).getHsicrm_serialnumber() + "," + productCodeList.get(i).getHsicrm_productmodelname() + "," + productCodeList.get(i).getCategory() + "," + productCodeList.get(i).getSerialNumberDescription() + "," + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_storagelocation();
                        }
                        Intent orderProcess = new Intent(this, TipOffDeliveryInfoActivity.class);
                        orderProcess.putExtra("barcodeList", barcodeList);
                        startActivity(orderProcess);
                    } else {
                        workHandleBody = getWorkHandleBody();
                        WorkOrderHandleDao.saveData(workHandleEntity);
                        saveWorkOrderReq();
                    }

                }
                break;

            case R.id.btn_save:
                // The create-request callback reads this flag to show the save result and set
                // RESULT_OK.
                currSaveFlag = "saveOrder";
                // 埋点 上传保存点击
                PushUtil.growingIo("doSaveClck", workorderNo, workDetailBean.getHsicrm_requireservicetypename(), workDetailBean.getHsicrm_productcategorycode());
                // With no network the tap is ignored without a message here.
                if (!NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    return;
                }
                if (PushUtil.isFastClick()) {
                    return;
                } else {
                    SystemUtil.fileUp(this, workorderNo);
                }
                // Type T13 with mode 100000005 saves with no sign-in checks. Otherwise, when the
                // sign rule's sign-in is 是 or 人脸, a required set-out without isGo 1 only shows a
                // prompt, and saving also needs isSign. A sign rule with any other sign-in value
                // saves nothing, and a missing sign rule saves at once.
                if("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())&&"100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())){
                    saveWorkOrder();
                }else {
                    EmployeeSignBean signBean = workDetailBean.getEmployeeSignBean();
                    if (signBean != null) {
                        if ("是".equals(signBean.getHsicrm_signin()) || "人脸".equals(signBean.getHsicrm_signin())) {
                            if ("是".equals(signBean.getHsicrm_setout())&&!"1".equals(workHandleEntity.getIsGo())) {

                                if (workHandleEntity.getIsSign()) {
                                    ShowToast.show("请点击出发");

                                } else {
                                    ShowToast.show("请点击立即出发以及签到");

                                }
                            } else {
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

            case R.id.btn_submit:
                if (!NetUtil.isNetWork(TalvotecApplication.getContext())) {

                    return;
                }

                if (PushUtil.isFastClick()) {
                    return;
                } else {
                    SystemUtil.fileUp(this, workorderNo);
                }
                // Orders with tripping type TC02 can never be submitted from this screen.
                if ("TC02".equals(workDetailBean.getHsicrm_trippingtypecode())) {
                    ShowToast.show("事故工单不允许提交");

                    return;

                }
                // Same gating as save, except that with no sign rule at all, submit still requires
                // isSign.
                if("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())&&"100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())){
                    complete();
                }else {
                    EmployeeSignBean signBean = workDetailBean.getEmployeeSignBean();
                    if (signBean != null) {
                        if ("是".equals(signBean.getHsicrm_signin()) || "人脸".equals(signBean.getHsicrm_signin())) {
                            if ("是".equals(signBean.getHsicrm_setout())&&!"1".equals(workHandleEntity.getIsGo())) {

                                if (workHandleEntity.getIsSign()) {
                                    ShowToast.show("请点击出发");

                                } else {
                                    ShowToast.show("请点击出发以及签到");

                                }
                            } else {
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



                break;

            case R.id.documentary:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    PushUtil.growingIo("doFollowClck", workorderNo, workDetailBean.getHsicrm_requireservicetypename(), workDetailBean.getHsicrm_productcategorycode());
                    Intent documentary = new Intent(this, DocumentaryActivity.class);
                    documentary.putExtra("storagelocation", storagelocation);
                    documentary.putExtra("workno", workorderNo);
                    documentary.putExtra("workId", workId);
                    // Air-conditioner installs and orders from source WOZJ pass the outer serial
                    // and model kept in the *01 fields; all others pass the single serial.
                    if(NetUtil.isAirConditioner(workHandleEntity.getHsicrm_productcategoryname())&&"安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                        documentary.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        documentary.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    }else if("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
                        documentary.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                        documentary.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                    }else {
                        documentary.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                        documentary.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                    }
                    startActivity(documentary);
                }
                break;

            case R.id.layout_binding:
                // Opens the unbound-reason picker. The choice goes to handleBindingSlelected
                // through onOptionsSelect.
                currChoiceType = EnumOrderChoiceType.BINGING;
                showBindCause();
                break;

            case R.id.parallel_button:
                // The parallel screen needs the industry name; without it the tap does nothing.
                if (workDetailBean == null || TextUtils.isEmpty(workDetailBean.getHsicrm_industryname())) {
                    return;
                }
                Intent parallelIntent = new Intent(this, ParallelActivity.class);
                parallelIntent.putExtra("storagelocation", storagelocation);
                parallelIntent.putExtra("workno", workorderNo);
                parallelIntent.putExtra("industryName", workDetailBean.getHsicrm_industryname());
                parallelIntent.putExtra("industryCode", workDetailBean.getHsicrm_industrycode());
                parallelIntent.putExtra("productcategoryname", workDetailBean.getHsicrm_productcategoryname());
                parallelIntent.putExtra("productcategorycode", workDetailBean.getHsicrm_productcategorycode());
                startActivity(parallelIntent);
                break;

            case R.id.tv_materials:
                // The material picker needs a product category. It receives the stored material
                // string, so it can show the earlier choices, and answers with a sticky
                // MaterialsMessageEvent.
                if (!TextUtils.isEmpty(productCategoryCode)) {
                    Intent intent = new Intent(this, MaterialsNewActivity.class);
                    intent.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    intent.putExtra("productcategorycode", productCategoryCode);
                    //实体编码
                    intent.putExtra("workId", workId);

                    //添加一个工业类的code
                    String industryCode = !TextUtils.isEmpty(workDetailBean.getHsicrm_industrycode()) ? workDetailBean.getHsicrm_industrycode() : "";
                    intent.putExtra("industrycode", industryCode);

                    startActivity(intent);
                } else {
                    Toast.makeText(this, "产品大类信息缺失", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_no_del:
                // Serials cannot change once the system check is 审核中 or 审核通过, or when any spare
                // part has status 020.
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("工单已经发起窜货,不能修改机遍");
                    return;
                }
                if (isUseSpare()) {
                    ShowToast.show("该机编的备件已使用,机编不能被删除");
                    return;
                }

                // Removes the outer serial from the product list, clears it from the entity's *01
                // fields and from the body, then unlocks the field.
                delSerialNumberWorkHandleBody(et_no_wai.getText().toString().trim());

                workHandleEntity.setHsicrm_serialnumber01("");
                workHandleEntity.setHsicrm_productmodelcode01("");
                workHandleEntity.setHsicrm_productmodelname01("");

                WorkOrderHandleDao.updateData(workHandleEntity);

                workHandleBody.setHsicrm_serialnumber("");
                workHandleBody.setHsicrm_productmodelcode("");
                workHandleBody.setHsicrm_productmodelname("");

                et_no_wai.setText(null);
                prodModelWai.setText(null);

                setEnableSerialnumberWai(true);

                break;
            case R.id.tv_no_del_nei:
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("工单已经发起窜货,不能修改机遍");
                    return;
                }
                // Cartridge appraisal skips the update of the entity's joined inner serials; every
                // other case runs it before the product list entry is removed.
                if (!"鉴定（用户）".equals(actualServiceType) || !NetUtil.isInkCartridge(et_product_no.getText().toString().trim())) {
                    updataSerialnumberNei();
                }
                delSerialNumberWorkHandleBody(et_no_nei.getText().toString().trim());

                et_no_nei.setText(null);
                prodModelNei.setText(null);

                setEnableSerialnumberNei(true);
                break;
            case R.id.tv_no_dell:
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("工单已经发起窜货,不能修改机遍");
                    return;
                }
                if (isUseSpare()) {
                    ShowToast.show("该机编的备件已使用,机编不能被删除");
                    return;
                }
                spartNoDelete();
                break;
            case R.id.tv_no_nei:
                // Remembers which field the scan will fill before the camera permission is asked;
                // onActivityResult reads it when the scan returns.
                prodNO_ResId = R.id.tv_no_nei;
                doCapture();
                break;

            case R.id.tv_no_wai:
                prodNO_ResId = R.id.tv_no_wai;
                doCapture();
                break;

            case R.id.tv_product_no:
                prodNO_ResId = R.id.tv_product_no;
                doCapture();
                break;

            case R.id.main_soldier:
                if (workDetailBean != null) {
                    Intent mIntent = new Intent(this, MainDeputySoldierActivity.class);
                    mIntent.putExtra("bean", workDetailBean);
                    startActivity(mIntent);
                }
                break;

            case R.id.tv_service_type:
                currChoiceType = EnumOrderChoiceType.SERVICE_TYPE;
                // Orders from source WOZJ keep their service type unless the system check is 审核中
                // or 审核通过.
                if (workDetailBean != null && "WOZJ".equals(workDetailBean.getHsicrm_sourcecode()) && !"审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) && !"审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("自接工单不允许修改服务类型");
                    return;
                }
                // NetUtil decides for each order whether the type may change. A cached list opens
                // the picker at once; otherwise the list is fetched and the picker opens when it
                // arrives, because isClick is true.
                if (NetUtil.isCanChangeServiceCategory(workDetailBean.getHsicrm_workorderid())) {
                    if (null != servCategoryList && servCategoryList.size() > 0) {
                        showServCategoryGridView();
                    } else {
                        getServiceCategoryType(true);
                    }
                } else {
                    ShowToast.show("不允许更改实际服务类型");
                }

                break;

            case R.id.tv_service_way:
                // Mode lists depend on the service type, so a type must be chosen first.
                if (StringUtil.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
                    Toast.makeText(this, "请先选择服务类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                currChoiceType = EnumOrderChoiceType.SERVICE_WAY;
                if (null != serviceModelList && serviceModelList.size() > 0) {
                    showServmodeGridViewWithType();
                } else {
                    getRequireServiceModesByType(workHandleBody.getHsicrm_actualservicetypecode());
                }
                break;
            case R.id.tv_sparepart://备件使用
                // Spare-part use is locked once the system check is 审核中 or 审核通过. The screen
                // returns with request code 2000, which reloads the part list.
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    Toast.makeText(this, "工单已经发起窜货,不能使用备件", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(this, SpartUseActivity.class);
                intent.putExtra("bean",workDetailBean);
                intent.putExtra("serialnumber", workHandleBody.getHsicrm_serialnumber());
                intent.putExtra("modelName", workHandleBody.getHsicrm_productmodelname());
                intent.putExtra("modelCode", workHandleBody.getHsicrm_productmodelcode());
                startActivityForResult(intent, 2000);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MaterialsMessageEvent messageEvent) {
        // Sticky event from the material picker. It is removed at once, so a later registration
        // does not receive it again.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        List<MaterialsBean> listRemove = new ArrayList<>();
        String materialsText = "";
        if (messageEvent.materialsList != null && messageEvent.materialsList.size() > 0) {
            for (MaterialsBean materialsBean : messageEvent.materialsList) {
                // Type 1 items are ordinary materials and everything else counts as a surcharge.
                // The ordinary ones are taken out of the event list so that only surcharges remain
                // in it.
                if (materialsBean.getType() == 1) {//普通 物料
                    listRemove.add(materialsBean);
                }
            }
            //移除类型为1的物料
            messageEvent.materialsList.removeAll(listRemove);

            //第一部分 物料
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            double total1 = 0;
            if (listRemove.size() > 0) {
                for (MaterialsBean materialsBean : listRemove) {
                    // Each material becomes eleven comma-separated fields whose fourth field is 1
                    // for ordinary or 2 for surcharge, and entries are joined with semicolons.
                    // setViewData reads that fourth field to rebuild the two lists.
                    if (!TextUtils.isEmpty(materialsText)) {
                        materialsText = materialsText + ";";
                    }
                    //以逗号拼接物料编号、数量、单价、类型及其他属性，多条以分号分隔
                    materialsText = materialsText + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() +
                            "," + materialsBean.getHsicrm_guidingprice() + "," + 1 + "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    // Totals use BigDecimal built from the string form, so 2 × 12.5 gives exactly
                    // 25.0 before converting back to double.
                    total1 += new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()))).doubleValue();

                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    matrialsBody.setHsicrm_materialprivatenumber(materialsBean.getHsicrm_cfg_materialsid());
                    matrialsBody.setHsicrm_count(materialsBean.getNum());
                    // frequently-used is true only for the exact text True, and consumer-self only
                    // for the exact text true.
                    matrialsBody.setHsicrm_isfrequentlyused("True".equals(materialsBean.getHsicrm_isfrequentlyused()) ? true : false);
                    matrialsBody.setHsicrm_materialsname(materialsBean.getHsicrm_materialname());
                    matrialsBody.setHsicrm_price(materialsBean.getHsicrm_guidingprice());
                    matrialsBody.setHsicrm_unit(materialsBean.getHsicrm_unit());
                    matrialsBody.setHsicrm_specification(materialsBean.getHsicrm_specification());
                    matrialsBody.setHsicrm_classify(materialsBean.getHsicrm_classifyname());
                    matrialsBody.setHsicrm_consumerself("true".equals(materialsBean.getHsicrm_consumerself()) ? true : false);
                    matrialsBodyList.add(matrialsBody);
                }
                // Both branches set a list, possibly empty, so materials chosen earlier are always
                // replaced rather than merged.
                workHandleBody.setMaterials(matrialsBodyList);
            } else {
                workHandleBody.setMaterials(matrialsBodyList);
            }


            //第二部分，附加物料
            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            double total2 = 0;
            // Two decimals with at least one integer digit: 25 prints as 25.00 and 0.5 as 0.50.
            DecimalFormat df = new DecimalFormat("##0.00");
            if (messageEvent.materialsList != null && messageEvent.materialsList.size() > 0) {
                // 将bean中的值取出至新的物料列表中
                for (MaterialsBean materialsBean : messageEvent.materialsList) {
                    if (!TextUtils.isEmpty(materialsText)) {
                        materialsText = materialsText + ";";
                    }
                    //以逗号拼接物料编号、数量、单价、类型及其他属性，多条以分号分隔
                    materialsText = materialsText + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum()
                            + "," + materialsBean.getHsicrm_guidingprice() + "," + 2 + "," + materialsBean.getHsicrm_usestatus()
                            + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," +
                            materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    total2 += new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()))).doubleValue();

                    WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                    hsicrmMaterialsBean.setHsicrm_cfg_materialsid(materialsBean.getHsicrm_cfg_materialsid());
                    hsicrmMaterialsBean.setHsicrm_count(materialsBean.getNum());
                    hsicrmMaterialsBeanList.add(hsicrmMaterialsBean);
                }
            }
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            workHandleEntity.setHsicrm_materials(materialsText);

            // The count takes ordinary materials only when their quantity is above zero, but takes
            // every surcharge. Two ordinary items, one at zero, plus one surcharge show 已选择 2件.
            int listRemoveCount = 0;
            for (int i = 0; i < listRemove.size(); i++) {
                if (listRemove.get(i).getNum() > 0) {
                    listRemoveCount++;
                }
            }
            materials.setText("已选择 " + (listRemoveCount + messageEvent.materialsList.size()) + "件，共" + df.format(total1 + total2) + "元");
            WorkOrderHandleDao.updateData(workHandleEntity);
        } else {
            // An empty event clears the summary, both body lists and the stored material string.
            materials.setText("");
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            workHandleBody.setMaterials(matrialsBodyList);
            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            workHandleEntity.setHsicrm_materials("");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent messageEvent) {
        if (attachmentAdapter != null) {
            // Posted by handleAttachmentEntity after a successful upload, so the grid redraws its
            // upload-status labels.
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TipOffCloseProcessEvent messageEvent) {

        // Closing the delivery-responsibility report also closes this screen with RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TroubleMessageEvent messageEvent) {
        // Forwards a fault choice to the current fault-selection view.
        troubleCompView.troubleItemSelsect(messageEvent.tag, messageEvent.message);
    }

    private void initView() {
        // Red asterisk before the hint, rendered through Html.fromHtml.
        tvInfo.setText(Html.fromHtml("<font color=\"#FF0000\">*</font>从'维修对象'自下而上选择更简单"));
        feedback.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 维修工单中是否使用了 备件
     *
     * @return true 使用了备件  false 没有使用备件
     */
    private boolean isUseSpare() {
        // Checks the order's own spare parts first and then the list fetched from the server; a
        // part with status 020 in either makes the method return true.
        if (workDetailBean.getPareparts().size() > 0) {
            for (WorkDetailBean.Pareparts sparePart : workDetailBean.getPareparts()) {
                if ("020".equals(sparePart.getHsicrm_statuscode())) {
                    return true;
                }
            }
        }

        // 备件
        if (sparepartsList.size() > 0) {
            for (SparePartBean sparePartBean : sparepartsList) {
                if ("020".equals(sparePartBean.getHsicrm_statuscode())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent messageEvent) {
        // Tags 4, 5 and 6 come from MonTouchListener for the single, outer and inner fields; tag 7
        // comes from other inputs and closes the keyboard. Only the single field is locked here;
        // the outer and inner fields stay editable until handleSerialnumber locks them.
        if (messageEvent.getTag() == 4) {
            prodNO_ResId = R.id.tv_product_no;
            //机编码须同时包含字母和数字
            if (messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {

                //禁用机编码输入并校验
                setEnableSerialnumber(false);
                checkSerialnumber(messageEvent.getMessage());
                //如果是安装类型 检查umh绑定
                if ("安装".equals(actualServiceType)) {
                    checkUHomeBind(messageEvent.getMessage());
                }

            } else {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        } else if (messageEvent.getTag() == 5) {
            // Outer field. On install orders it gets the bind check as well as validation.
            prodNO_ResId = R.id.tv_no_wai;
            if (messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                checkSerialnumber(messageEvent.getMessage());
                if ("安装".equals(actualServiceType)) {
                    checkUHomeBind(messageEvent.getMessage());
                }
            } else {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        } else if (messageEvent.getTag() == 6) {
            // Inner field: validation only, no bind check.
            prodNO_ResId = R.id.tv_no_nei;
            if (messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                checkSerialnumber(messageEvent.getMessage());
            } else {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        } else if (messageEvent.getTag() == 7) {
            // Hides the keyboard only when it is showing, so touches on other inputs cost nothing
            // otherwise.
            if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                keyBoardUtil.hideKeyboard();
                keyboardParent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(keyboardParent, View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChoiceItemMessageEvent messageEvent) {
        // Sends an item chosen outside the pop-up grid to the same handler the grid uses;
        // currChoiceType must still name the picker that was opened.
        onOptionsSelect(messageEvent.getItemBean());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, so no event reaches this screen after destruction; the location
        // client and the fault database are then released.
        EventBus.getDefault().unregister(this);
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Applies a type whose code is missing from the fetched list, using the fallback table in
     * handleSerCategoryDate. It updates the label, the entity and the serial layout, but not
     * workHandleBody, which already holds this code.
     */
    private void addTypeCode(String id, String name) {
        //更新  实际服务类型 UI
        serviceType.setText(name);
        //更新workHandleEntity
        workHandleEntity.setHsicrm_actualservicetypecode(id);
        workHandleEntity.setHsicrm_actualservicetypename(name);
        //更新数据
        WorkOrderHandleDao.updateData(workHandleEntity);
        actualServiceType = name;
        setSriCodeListener(name);
    }

    /**
     * 添加故障部件 按钮
     */
    private void addTroubleComp() {

        //重新添加数据源
        if (troubleList == null) {
            troubleList = new ArrayList<>();
        }
        // Empty code when no service type has been chosen yet.
        String servCode = TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode()) ? "" : workHandleBody
                .getHsicrm_actualservicetypecode();

        troubleCompView = new TroubleCompPopView(this, db, servCode);
        // These callbacks read the entity on each call, so the view sees later changes of type and
        // category without being rebuilt.
        troubleCompView.setOnClick(new TroubleCompPopView.OnTroubleClick() {
            @Override
            public String getServCode() {
                return workHandleEntity.getHsicrm_actualservicetypecode();
            }

            @Override
            public String getProdCode() {
                return workHandleEntity.getHsicrm_productcategorycode();
            }
        });
        layoutTroubleComp.addView(troubleCompView);
    }

    private void checkSerialnumberUrlByService(String url) {

        //通过获取 二维码中的 机编码
        if (url.contains("ewm=") && !url.endsWith("ewm=")) {

            HaierQRCodeService.qrCode(url.split("ewm=")[1], new ICodeService() {
                @Override
                public void onSuccess(String serialNumber) {
                    // A decoded serial is validated like a typed one, without the length check.
                    // The bind check runs only for the single and outer fields on install orders.
                    checkSerialnumber(serialNumber);
                    //如果是安装类型 检查umh绑定
                    if ((prodNO_ResId == R.id.tv_product_no || prodNO_ResId == R.id.tv_no_wai) && "安装".equals(actualServiceType)) {
                        checkUHomeBind(serialNumber);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    //获取机编码 失败
                    prodNO_ResId = 0;
                    Toast toast = Toast.makeText(WorkOrderProcessActivity.this, msg, Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            });
        } else {
            prodNO_ResId = 0;
            Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "二维码格式不正确", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);

        }
    }

    private void doCapture() {
        //申请拍照 权限
        RxPermissions permissions = new RxPermissions(WorkOrderProcessActivity.this);
        // requestEach reports the camera permission alone. A denial with never-ask-again shows a
        // settings hint; a plain denial does nothing.
        permissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                // 用户已经同意该权限
                if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                    // The custom keyboard is hidden before the scanner opens.
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(keyboardParent, View.GONE);
                }
                startActivityForResult(new Intent(WorkOrderProcessActivity.this, CustomCaptureActivity.class), 188);
            } else if (!permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，并且选中『不再询问』
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast
                        .LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }

    /**
     * 获取故障的数据库
     */
    public void getFailuredb() {
        try {
            // Opens the fault database read-write. If opening fails, AssetsDatabaseManager is
            // asked for failuredb.sqlite, the current app version is stored, and the open is tried
            // again; a second failure is not caught, so it propagates out of onCreate.
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException e) {
            e.printStackTrace();
            AssetsDatabaseManager.initManager(getApplication());
            AssetsDatabaseManager.getManager().getDatabase("failuredb.sqlite");
            SpUtils.setAppVersion(VersionUtil.getLocalVersionName(getApplication()));
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null,
                    SQLiteDatabase.OPEN_READWRITE);
        }

    }

    //解绑条码，删除条码
    private void spartNoDelete() {
        // In cartridge appraisal, the cartridge serial is cleared first when present and the
        // cartridge rows are hidden, since they belong to the main serial being removed.
        if ("鉴定（用户）".equals(actualServiceType) && NetUtil.isInkCartridge(et_product_no.getText().toString().trim
                ())) {
            if (!TextUtils.isEmpty(et_no_nei.getText().toString().trim
                    ())) {
                layout_product_nox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.GONE);

                delSerialNumberWorkHandleBody(et_no_nei.getText().toString().trim());
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            }
            layoutProductNei.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutProductNei, View.GONE);
        }
        // The main serial is removed from the product list and cleared from entity and body; the
        // field then unlocks with its scan button back.
        delSerialNumberWorkHandleBody(et_product_no.getText().toString().trim());
        workHandleEntity.setHsicrm_serialnumber("");
        workHandleEntity.setHsicrm_productmodelcode("");
        workHandleEntity.setHsicrm_productmodelname("");
        WorkOrderHandleDao.updateData(workHandleEntity);

        workHandleBody.setHsicrm_serialnumber("");
        workHandleBody.setHsicrm_productmodelcode("");
        workHandleBody.setHsicrm_productmodelname("");

        et_product_no.setText("");
        prodModel.setText("");
        setEnableSerialnumber(true);
    }

    private void setListener() {
        prodBuyTime.setOnClickListener(v -> {
            TimePickerView pvTime = new TimePickerView.Builder(this, (date, v1) -> {//选中事件回调
                // Future dates are rejected. The value is stored as yyyy-MM-dd without time, in
                // both the label and the entity.
                if (date.getTime() > System.currentTimeMillis()) {
                    Toast.makeText(this, "请选择正确的购买日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String substring = format.format(date);
                prodBuyTime.setText(substring);
                workHandleEntity.setHsicrm_salesdate(substring);
                WorkOrderHandleDao.updateData(workHandleEntity);
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setSubmitColor(0xFF000000)//确定按钮文字颜色
                    .setCancelColor(0xFF000000)//取消按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xEEFFFFFF)//滚轮背景颜色
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false) //是否显示为对话框样式
                    .build();
            // Each opening starts from the current date, not from the value already shown.
            pvTime.setDate(Calendar.getInstance());// 弹出时重新设置为当前时间
            pvTime.show();
        });
        // Touching these non-serial inputs posts tag 7 to hide the custom keyboard. Returning
        // false lets normal touch handling continue, so the system keyboard still opens.
        completeAddress.setOnTouchListener((v, event) -> {
            EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
            return false;
        });
        auditCode.setOnTouchListener((v, event) -> {
            EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
            return false;
        });
        lytLineInfo.setOnTouchListener((v, event) -> {
            EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
            return false;
        });
        delicateInstall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 打开精细安装时隐藏备注
            if (isChecked) {
                lytDelicateRemark.setVisibility(View.GONE);
            } else {
                lytDelicateRemark.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置界面数据
     */
    public void setViewData() {
        // Identifiers are copied first: getLocalDataWorkHandleEntity and the requests below read
        // workId and the other fields.
        workId = workDetailBean.getHsicrm_wo_workorderid();
        workorderNo = workDetailBean.getHsicrm_workorderid();
        storagelocation = workDetailBean.getHsicrm_storagelocation();
        productCategoryCode = workDetailBean.getHsicrm_productcategorycode();
        productCategoryName = workDetailBean.getHsicrm_productcategoryname();

        workHandleBody = new WorkHandleBody();
        // The body starts as bound with an empty reason. The bind check or complete() may change
        // that later.
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        ArrayList<WorkHandleBody.ProductCode> strings = new ArrayList<>();
        workHandleBody.setProduct_code(strings);
        // Reuses the local row for this order, or inserts a new one when the row has no order id;
        // an existing row restores its attachment slots from the stored file list.
        workHandleEntity = getLocalDataWorkHandleEntity();
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workId);
            WorkOrderHandleDao.insertData(workHandleEntity);
        } else {
            String fileList = workHandleEntity.getFileList();
            if (!TextUtils.isEmpty(fileList)) {
                String[] split = fileList.split(",");
                attachmentList.addAll(Arrays.asList(split));
            }
        }
        // Order serials seed the product list: the main serial tagged 外机, then each non-empty NJ
        // serial tagged 内机, with the category name when there is one.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber())) {
            workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
            productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
            productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
            productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
            productCode.setSerialNumberDescription("外机");
            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
            }
            workHandleBody.getProduct_code().add(productCode);
        }

        if (workDetailBean.getHsicrm_NJserialnumber() != null && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {
            for (WorkDetailBean.NJserialnumber njSerial : workDetailBean.getHsicrm_NJserialnumber()) {
                if (!TextUtils.isEmpty(njSerial.getHsicrm_NJserialnumber())) {
                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(njSerial.getHsicrm_NJserialnumber());
                    productCode.setHsicrm_productmodelcode(njSerial.getHsicrm_NJproductmodelcode());
                    productCode.setHsicrm_productmodelname(njSerial.getHsicrm_NJproductmodelname());
                    productCode.setSerialNumberDescription("内机");
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                        productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                    }
                    workHandleBody.getProduct_code().add(productCode);
                }
            }
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypename())) {
            actualServiceType = workDetailBean.getHsicrm_actualservicetypename();
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_salesdate())) {
            // The first ten characters of the order's sales date are kept, and the picker is
            // locked so that date cannot be replaced by hand.
            String substring = workDetailBean.getHsicrm_salesdate().substring(0, 10);
            prodBuyTime.setText(substring);
            workHandleEntity.setHsicrm_salesdate(substring);
            prodBuyTime.setEnabled(false);
            prodBuyTime.setClickable(false);
        } else {
            prodBuyTime.setEnabled(true);
            prodBuyTime.setClickable(true);
        }
        // 实际保修类型
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualwarrantytyoename())) {
            workHandleEntity.setHsicrm_actualwarrantytyoename(workDetailBean.getHsicrm_actualwarrantytyoename());
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serviceprocess())) {
            // The existing service text wins. Orders from source WOZJ without one start with 上门安装.
            feedback.setText(workDetailBean.getHsicrm_serviceprocess().trim());
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            feedback.setText("上门安装");
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
            prodKinds.setText(workDetailBean.getHsicrm_productcategoryname());
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypecode())) {
            // A known type code is resolved to a name by the type lookup. WOZJ orders default to
            // T02 / 安装. Otherwise the layout is set as if no type were chosen.
            workHandleBody.setHsicrm_actualservicetypecode(workDetailBean.getHsicrm_actualservicetypecode());
            getServiceCategoryType(false);
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            // 默认是安装类
            workHandleBody.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypename("安装");
            getServiceCategoryType(false);
        } else {
            setSriCodeListener("");
        }

        // Built before the async lookups answer, because their callbacks resize the slots through
        // this adapter.
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        photoGridView.setAdapter(attachmentAdapter);

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicemodecode())) {
            // Only a known mode is resolved to a name here; WOZJ orders default to 100000015 / 上门.
            workHandleBody.setHsicrm_actualservicemodecode(workDetailBean.getHsicrm_actualservicemodecode());
            getAllRequireServiceModes();
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            // 默认上门
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodename("上门");
            getAllRequireServiceModes();
        }

        // Built after the type is set, so the fault view starts with the right service code.
        addTroubleComp();
        // A stored fault path is restored only when both ids and names split into exactly five
        // parts.
        if (!TextUtils.isEmpty(workDetailBean.getFailurelogicaltreeids()) && !TextUtils.isEmpty(workDetailBean.getFailurelogicaltreenames())) {
            String[] failurelogicaltreeids = workDetailBean.getFailurelogicaltreeids().split(",");
            String[] failurelogicaltreenames = workDetailBean.getFailurelogicaltreenames().split(",");
            if (failurelogicaltreeids.length == 5 && failurelogicaltreenames.length == 5) {
                troubleCompView.setIds(failurelogicaltreeids, failurelogicaltreenames);
                workHandleEntity.setFailurelogicaltreeids(workDetailBean.getFailurelogicaltreeids());
                workHandleEntity.setFailurelogicaltreenames(workDetailBean.getFailurelogicaltreenames());
            }
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_consumeraddr())) {
            etAddress.setText(workDetailBean.getHsicrm_consumeraddr());
        }
        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        // True when any order material lacks a private number.
        boolean hasNotBarCodeMat = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials mat : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(mat.getHsicrm_materialprivatenumber())) {
                    hasNotBarCodeMat = true;
                    break;
                }
            }
        }
        boolean showGoodsAndService = (workDetailBean.getMaterials().size() > 0 && !hasNotBarCodeMat) || workDetailBean.getSurcharges().size() > 0;
        String materialsStr = "";
        // Order materials are used only when nothing is stored locally. Entries without a private
        // number are dropped first, and the rest are encoded into the eleven-field format with
        // type 1.
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0 && TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
            List<WorkDetailBean.Materials> temps = new ArrayList<>();
            for (WorkDetailBean.Materials material : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(material.getHsicrm_materialprivatenumber())) {
                    temps.add(material);
                }
            }
            workDetailBean.getMaterials().removeAll(temps);
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            for (WorkDetailBean.Materials materials : workDetailBean.getMaterials()) {
                if (!TextUtils.isEmpty(materialsStr)) {
                    materialsStr += ";";
                }
                materialsStr += materials.getHsicrm_materialprivatenumber() + "," + materials.getHsicrm_count() + "," +
                        materials.getHsicrm_price() + "," + "1" + "," + materials.getHsicrm_usestatus() + "," +
                        materials.isHsicrm_isfrequentlyused() + "," + materials.getHsicrm_classify() + "," +
                        materials.getHsicrm_unit() + "," + materials.getHsicrm_specification() + "," +
                        materials.getHsicrm_materialsname() + "," + materials.isHsicrm_consumerself();
                WorkHandleBody.MatrialsBody temp = new WorkHandleBody.MatrialsBody();
                {
                    temp.setHsicrm_materialprivatenumber(materials.getHsicrm_materialprivatenumber());
                    temp.setHsicrm_count(materials.getHsicrm_count());
                    temp.setHsicrm_isfrequentlyused(materials.isHsicrm_isfrequentlyused());
                    temp.setHsicrm_materialsname(materials.getHsicrm_materialsname());
                    temp.setHsicrm_price(materials.getHsicrm_price());
                    temp.setHsicrm_unit(materials.getHsicrm_unit());
                    temp.setHsicrm_specification(materials.getHsicrm_specification());
                    temp.setHsicrm_classify(materials.getHsicrm_classify());
                    temp.setHsicrm_consumerself(materials.isHsicrm_consumerself());
                }
                matrialsBodyList.add(temp);
            }
            workHandleBody.setMaterials(matrialsBodyList);
        } else if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            // Otherwise stored type-1 entries are parsed back by position: 0 id, 1 count, 2 price,
            // 5 frequently used, 6 classify, 7 unit, 8 specification, 9 name.
            String[] mats = workHandleEntity.getHsicrm_materials().split(";");
            for (String mat : mats) {
                String[] split = mat.split(",");
                // 下面是提交的material
                WorkHandleBody.MatrialsBody body = new WorkHandleBody.MatrialsBody();
                if (split.length != 2 && split.length != 3 && "1".equals(split[3])) {
                    if (!TextUtils.isEmpty(materialsStr)) {
                        materialsStr += ";";
                    }
                    materialsStr += mat;
                    body.setHsicrm_materialprivatenumber(split[0]);
                    body.setHsicrm_count(Double.parseDouble(split[1]));
                    body.setHsicrm_price(Double.parseDouble(split[2]));
                    if ("True".equals(split[5])) {
                        body.setHsicrm_isfrequentlyused(true);
                    } else {
                        body.setHsicrm_isfrequentlyused(false);
                    }
                    body.setHsicrm_classify(split[6]);
                    body.setHsicrm_unit(split[7]);
                    body.setHsicrm_specification(split[8] + "");
                    body.setHsicrm_materialsname(split[9]);
                    matrialsBodyList.add(body);
                }
            }
            workHandleBody.setMaterials(matrialsBodyList);
        }
        // Order surcharges are appended to the material string with type 2 and consumer-self
        // false, and the combined string replaces the stored one.
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {
            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            for (MaterialsBean materials : workDetailBean.getSurcharges()) {
                if (!TextUtils.isEmpty(materialsStr)) {
                    materialsStr += ";";
                }
                materialsStr += materials.getHsicrm_cfg_materialsid() + "," + materials.getNum() + "," +
                        materials.getHsicrm_guidingprice() + "," + "2" + "," + materials.getHsicrm_usestatus() + "," +
                        materials.getHsicrm_isfrequentlyused() + "," + materials.getHsicrm_classify() + "," +
                        materials.getHsicrm_unit() + "," + materials.getHsicrm_specification() + "," +
                        materials.getHsicrm_materialname() + "," + false;
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(materials.getNum()));
                BigDecimal bigDecimal1 = new BigDecimal(String.valueOf(materials.getHsicrm_guidingprice()));
                BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                double heji = multiply.doubleValue();
                WorkHandleBody.HsicrmMaterialsBean temp = new WorkHandleBody.HsicrmMaterialsBean();
                {
                    temp.setHsicrm_cfg_materialsid(materials.getHsicrm_cfg_materialsid());
                    temp.setHsicrm_count(materials.getNum());
                }
                hsicrmMaterialsBeanList.add(temp);
            }
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            workHandleEntity.setHsicrm_materials(materialsStr);
            WorkOrderHandleDao.updateData(workHandleEntity);
        } else {
            // Without order surcharges, stored type-2 entries are rebuilt as surcharges when the
            // order's materials did not qualify; when they did, the string built above is stored.
            if (!showGoodsAndService) {
                // 筛选本地保存的附加费
                if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                    List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
                    String[] mats = workHandleEntity.getHsicrm_materials().split(";");
                    for (String mat : mats) {
                        String[] split = mat.split(",");
                        if (split.length != 2 && split.length != 3 && "2".equals(split[3])) {
                            WorkHandleBody.HsicrmMaterialsBean temp = new WorkHandleBody.HsicrmMaterialsBean();
                            temp.setHsicrm_cfg_materialsid(split[0]);
                            temp.setHsicrm_count(Double.parseDouble(split[1]));
                            hsicrmMaterialsBeanList.add(temp);
                            BigDecimal bigDecimal = new BigDecimal(split[1]);
                            BigDecimal bigDecimal1 = new BigDecimal(split[2]);
                            BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                            double heji = multiply.doubleValue();
                        }
                    }
                    workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
                }
            } else {
                workHandleEntity.setHsicrm_materials(materialsStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        }
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
            // The summary recounts from the stored string and counts every entry regardless of
            // quantity: entries 1,2,12.5,… and 2,1,10,… give 已选择 2件，共35.00元.
            String[] mats = workHandleEntity.getHsicrm_materials().split(";");
            double heji = 0.0;
            for (String mat : mats) {
                String[] split = mat.split(",");
                if (split.length != 2 && split.length != 3) {
                    BigDecimal bigDecimal = new BigDecimal(split[1]);
                    BigDecimal bigDecimal1 = new BigDecimal(split[2]);
                    BigDecimal multiply = bigDecimal.multiply(bigDecimal1);
                    heji = heji + multiply.doubleValue();
                }
            }

            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            materials.setText("已选择 " + mats.length + "件，共" + decimalFormat.format(heji) + "元");
        }

        // Spare parts and attachment rules load asynchronously; their callbacks update the summary
        // and the slots later.
        getSparepartsList();
        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(), workDetailBean.getHsicrm_productcategorycode());
        if (workDetailBean.isShowTipOff()) {
            lytTipOff.setVisibility(View.VISIBLE);
        } else {
            lytTipOff.setVisibility(View.GONE);
        }

        showVideoComponent(workHandleBody.getHsicrm_actualservicetypecode());
    }

    private void showVideoComponent(String servicetypeCode) {
        lytVideo.setVisibility(View.GONE);
    }

    private void setSriCodeListener(final String serviceTypeName) {
        // Picks the serial layout from the product category and the type name. Air-conditioner
        // installs show outer and inner rows filled from valid order serials; every other case
        // goes to orderIdentifyWork.
        boolean isAirCondiner = NetUtil.isAirConditioner(productCategoryName);
        if (isAirCondiner && "安装".equals(serviceTypeName)) {
            layout_product_nox.setVisibility(View.VISIBLE);
            layout_product_nop.setVisibility(View.GONE);
            layoutProductExternal.setVisibility(View.VISIBLE);
            layoutProductNei.setVisibility(View.VISIBLE);
            tvNeiCode.setText("内机编码");
            tvNeiModel.setText("内机型号");

            String externalNo = workDetailBean.getHsicrm_serialnumber();
            if (!TextUtils.isEmpty(externalNo) && externalNo.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                et_no_wai.setText(workDetailBean.getHsicrm_serialnumber());
                prodModelWai.setText(workDetailBean.getHsicrm_productmodelname());
                setEnableSerialnumberWai(false);

                workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());

                // Clears the product list so it holds the outer unit first, then the valid inner
                // units appended below.
                workHandleBody.getProduct_code().clear();
                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                productCode.setSerialNumberDescription("外机");
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname()))
                    productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                workHandleBody.getProduct_code().add(productCode);
                if ("安装".equals(actualServiceType))
                    checkUHomeBind(workDetailBean.getHsicrm_serialnumber());
            } else {
                et_no_wai.setText(null);
                prodModelWai.setText(null);
            }
            List<WorkDetailBean.NJserialnumber> hsicrm_njserialnumber = workDetailBean.getHsicrm_NJserialnumber();
            if (null != hsicrm_njserialnumber && hsicrm_njserialnumber.size() > 0) {
                // Only the first inner serial is shown in the field, while the loop below adds
                // every valid inner serial to the product list.
                String internalNo = hsicrm_njserialnumber.get(0).getHsicrm_NJserialnumber();
                if (!TextUtils.isEmpty(internalNo) && hsicrm_njserialnumber.get(0).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    et_no_nei.setText(hsicrm_njserialnumber.get(0).getHsicrm_NJserialnumber());
                    prodModelNei.setText(hsicrm_njserialnumber.get(0).getHsicrm_NJproductmodelname());
                    setEnableSerialnumberNei(false);
                }
            } else {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
            }

            if (null != hsicrm_njserialnumber && hsicrm_njserialnumber.size() > 0) {
                for (WorkDetailBean.NJserialnumber njserialnumber : hsicrm_njserialnumber) {
                    String innerNo = njserialnumber.getHsicrm_NJserialnumber();
                    if (!TextUtils.isEmpty(innerNo) && njserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                        productCode.setHsicrm_serialnumber(njserialnumber.getHsicrm_NJserialnumber());
                        productCode.setHsicrm_productmodelcode(njserialnumber.getHsicrm_NJproductmodelcode());
                        productCode.setHsicrm_productmodelname(njserialnumber.getHsicrm_NJproductmodelname());
                        productCode.setSerialNumberDescription("内机");
                        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname()))
                            productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                        workHandleBody.getProduct_code().add(productCode);
                    }
                }
            }

            if (!TextUtils.isEmpty(externalNo) && externalNo.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                workHandleEntity.setHsicrm_serialnumber01(workDetailBean.getHsicrm_serialnumber());
                workHandleEntity.setHsicrm_productmodelcode01(workDetailBean.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(workDetailBean.getHsicrm_productmodelname());
            }
            if (null != hsicrm_njserialnumber && hsicrm_njserialnumber.size() > 0) {
                // Valid inner serials, models and codes are joined with commas and the trailing
                // comma is dropped, so A1, and B2, become A1,B2.
                String serialNum = "";
                String modelCode = "";
                String modelName = "";
                for (WorkDetailBean.NJserialnumber njserialnumber : hsicrm_njserialnumber) {
                    String innerNo = njserialnumber.getHsicrm_NJserialnumber();
                    if (!TextUtils.isEmpty(innerNo) && njserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        serialNum = serialNum + njserialnumber.getHsicrm_NJserialnumber() + ",";
                        modelCode = modelCode + njserialnumber.getHsicrm_NJproductmodelcode() + ",";
                        modelName = modelName + njserialnumber.getHsicrm_NJproductmodelname() + ",";
                    }
                }
                if (serialNum.length() > 1) {
                    workHandleEntity.setHsicrm_serialnumber02(serialNum.substring(0, serialNum.length() - 1));
                    workHandleEntity.setHsicrm_productmodelcode02(modelCode.substring(0, modelCode.length() - 1));
                    workHandleEntity.setHsicrm_productmodelname02(modelName.substring(0, modelName.length() - 1));
                }
            }
            WorkOrderHandleDao.updateData(workHandleEntity);


            // The custom keyboard is attached to the outer and inner fields here, and to the
            // single and inner fields in the other branch.
            et_no_nei.setOnTouchListener(mOnTouchListener);
            et_no_wai.setOnTouchListener(mOnTouchListener);

        } else {
            orderIdentifyWork();
            et_product_no.setOnTouchListener(mOnTouchListener);
            et_no_nei.setOnTouchListener(mOnTouchListener);
        }
        //卡萨帝特殊处理
        if ("安装".equals(actualServiceType) && NetUtil.isCasarTe(null, productCategoryName)) {
            lineDelicate.setVisibility(View.VISIBLE);
        } else {
            lineDelicate.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onDelClick(VideoInfo videoInfo, int index) {
        // Deletes the video file, its thumbnail and its local row when a row with that path
        // exists, and returns true in every case.
        currVideoIndex = index;
        if (videoEntityDao == null)
            videoEntityDao = DBManager.getDaoSession().getVideoEntityDao();

        List<VideoEntity> list = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.VideoPath.eq(videoInfo.getVideoPath())
        ).list();
        if (null != list && list.size() > 0) {
            "1".equals(list.get(0).getStatus());
            File file = new File(videoInfo.getVideoPath());

            if (file.exists() && file.delete())
                Log.i("workProcess", "delete video");
            file = new File(videoInfo.getVideoImagePath());
            if (file.exists() && file.delete())
                Log.i("workProcess", "delete video image");
            videoEntityDao.delete(list.get(0));
        }

        return true;
    }

    @Override
    public void onReUpload(VideoInfo videoInfo, int index) {
        // Only records which slot is meant.
        currVideoIndex = index;
    }

    @Override
    public boolean onRecord(VideoInfo videoInfo, int index) {
        // Remembers the slot, so the 109 result fills it.
        currVideoIndex = index;
        Intent go2Record = new Intent(WorkOrderProcessActivity.this, VideoRecordActivity.class);
        startActivityForResult(go2Record, 109);
        return true;
    }

    /**
     * 设置产品机编是否可编辑
     */
    private void setEnableSerialnumber(boolean enable) {
        // A locked field swaps its scan button for a delete button, so exactly one of the two is
        // visible.
        et_product_no.setEnabled(enable);
        if (enable) {
            prodNO.setVisibility(View.VISIBLE);
            tv_no_dell.setVisibility(View.GONE);
        } else {
            prodNO.setVisibility(View.GONE);
            tv_no_dell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置产品内机机编是否可编辑
     */
    private void setEnableSerialnumberNei(boolean enable) {
        et_no_nei.setEnabled(enable);
        if (enable) {
            tv_no_nei.setVisibility(View.VISIBLE);
            tv_no_del_nei.setVisibility(View.GONE);
        } else {
            tv_no_nei.setVisibility(View.GONE);
            tv_no_del_nei.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置产品外机机编是否可编辑
     */
    private void setEnableSerialnumberWai(boolean enable) {
        et_no_wai.setEnabled(enable);
        if (enable) {
            tv_no_wai.setVisibility(View.VISIBLE);
            tv_no_del.setVisibility(View.GONE);
        } else {
            tv_no_wai.setVisibility(View.GONE);
            tv_no_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 机编校验
     */
    private void checkSerialnumber(final String serialnumber) {
        // Air-conditioner installs reject a serial already in the product list or equal to the
        // main serial and clear the outer or inner field; other cases reject only a repeat of the
        // main serial, and cartridge appraisal clears the inner field instead of the single one.
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            boolean isContain = false;
            for (WorkHandleBody.ProductCode productCode : workHandleBody.getProduct_code()) {
                if (serialnumber.equals(productCode.getHsicrm_serialnumber())) {
                    isContain = true;
                    break;
                }
            }
            if (isContain || serialnumber.equals(workHandleBody.getHsicrm_serialnumber())) {
                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

                if (prodNO_ResId == R.id.tv_no_wai) {
                    et_no_wai.setText(null);
                    prodModelWai.setText(null);
                    setEnableSerialnumberWai(true);
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }
                prodNO_ResId = 0;
                return;
            }
        } else {
            if (serialnumber.equals(workHandleBody.getHsicrm_serialnumber())) {

                if ("鉴定（用户）".equals(actualServiceType) && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
                    if (prodNO_ResId == R.id.tv_no_nei) {
                        et_no_nei.setText(null);
                        prodModelNei.setText(null);
                        setEnableSerialnumberNei(true);
                    }
                } else {
                    et_product_no.setText(null);
                    prodModel.setText(null);
                    setEnableSerialnumber(true);
                }


                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }

        // Validates the serial on the server. flatMap with Observable::just passes each result
        // through unchanged, and the subscriber runs on the main thread.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .checkSerialnumber(serialnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "校验失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        setNullSerialnumber();

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> productInfoBeanUnilifeTotalResult) {

                        if ("true".equals(productInfoBeanUnilifeTotalResult.getFlag())) {
                            final ProductInfoBean value = productInfoBeanUnilifeTotalResult.getValues();
                            // Only 存在 counts as found; any other value is shown as the toast text
                            // and clears the field.
                            if ("存在".equals(value.getIs_exist())) {
                                // With no category on the order, any existing serial is accepted
                                // as it is.
                                if (TextUtils.isEmpty(productCategoryCode)) {
                                    handleSerialnumber(value, serialnumber);
                                } else {
                                    String hsicrm_code = value.getHsicrm_code();
                                    // The serial's industry code must match the order's, or the
                                    // change has to be requested on the PC side.
                                    if (!TextUtils.isEmpty(hsicrm_code) && hsicrm_code.equals(workDetailBean.getHsicrm_industrycode())) {
                                        //大类错误处理
                                        String hsicrm_productcategorycode = value.getHsicrm_productcategorycode();
                                        if (!TextUtils.isEmpty(hsicrm_productcategorycode) && hsicrm_productcategorycode.equals(productCategoryCode)) {
                                            handleSerialnumber(value, serialnumber);
                                        } else if (TextUtils.isEmpty(hsicrm_productcategorycode)) {
                                            setNullSerialnumber();
                                            ShowToast.show("获取产品大类为空");
                                        } else {
                                            // A different category asks for confirmation before
                                            // changeProductCategory sends the change; Cancel
                                            // clears the field.
                                            Dialog changeDialog = DialogHelper.getDialogWithInfo(
                                                    WorkOrderProcessActivity.this,
                                                    true, "提示", "确定", "取消",
                                                    "是否将产品大类" + productCategoryName + "修改为" + value.getHsicrm_productcategoryname() + "，请谨慎操作！",
                                                    true, 3,
                                                    view -> {
                                                        ChangeProductBody changeProductBody = new ChangeProductBody();
                                                        changeProductBody.setHsicrmErrortypecode("CHG_PCAT");
                                                        changeProductBody.setHsicrmPreviousproductcategorycode(productCategoryCode);
                                                        changeProductBody.setHsicrmPreviousproductcategoryname(productCategoryName);
                                                        changeProductBody.setHsicrmProductcategorycode(value.getHsicrm_productcategorycode());
                                                        changeProductBody.setHsicrmProductcategoryname(value.getHsicrm_productcategoryname());
                                                        changeProductBody.setHsicrmStoragelocation(storagelocation);
                                                        changeProductBody.setHsicrmWorkorderid(workorderNo);
                                                        // The entity id is sent upper-cased.
                                                        changeProductBody.setHsicrmWoWorkorderid(workId.toUpperCase());
                                                        changeProductBody.setServiceId(SpUtils.getServicestationid());
                                                        changeProductBody.setHsicrmRegioncode(SpUtils.getRegionCode());
                                                        changeProductBody.setHsicrmErrortypename("产品大类");
                                                        changeProductBody.setHsicrmIndustrycode(value.getHsicrm_code());
                                                        changeProductBody.setHsicrmIndustryname(value.getHsicrm_name());
                                                        changeProductBody.setHsicrmChangeproductcategory(true);
                                                        changeProductBody.setSoliderId(SpUtils.getEnployeeNumber());
                                                        changeProductBody.setSoliderName(SpUtils.getEnployeeName());
                                                        changeProductCategory(changeProductBody, value, serialnumber);
                                                    },
                                                    view -> setNullSerialnumber());
                                            changeDialog.show();
                                        }
                                    } else {
                                        setNullSerialnumber();
                                        ShowToast.show("机编信息与本工单产品种类信息不符，需要到PC端申请");
                                    }
                                }
                            } else {
                                setNullSerialnumber();
                                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, value.getIs_exist(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } else {
                            setNullSerialnumber();
                            Toast toast = Toast.makeText(WorkOrderProcessActivity.this, productInfoBeanUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);

                        }
                    }
                });
    }

    private void orderIdentifyWork() {
        // Single-serial layout. The order serial is shown locked only when it passes the pattern;
        // otherwise the field is empty and editable.
        layout_product_nop.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layout_product_nop, View.VISIBLE);
        layout_product_nox.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);

        // serial numbers must mix digits and letters
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                && workHandleBody.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            et_product_no.setText(workHandleBody.getHsicrm_serialnumber());
            prodModel.setText(workHandleBody.getHsicrm_productmodelname());
            setEnableSerialnumber(false);
            if ("安装".equals(actualServiceType)){
                // Install orders run the bind check on the prefilled serial too.
                checkUHomeBind(workHandleBody.getHsicrm_serialnumber());
            }


            workHandleEntity.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleEntity.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            WorkOrderHandleDao.updateData(workHandleEntity);
            // A cartridge serial under 鉴定（用户） also opens the cartridge row, relabelled, with the
            // inner fields used for the cartridge.
            if (NetUtil.isInkCartridge(workHandleBody.getHsicrm_serialnumber())
                    && "鉴定（用户）".equals(actualServiceType)){
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                tvNeiCode.setText("墨盒机编");
                tvNeiModel.setText("墨盒型号");
                List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
                if (product_code != null && product_code.size() > 1) {
                    // Removes every entry equal to the main serial, then shows entry 0 in the
                    // cartridge field.
                    for(int i = product_code.size() - 1; i >= 0; --i) {
                        if (product_code.get(i).getHsicrm_serialnumber().equals(workHandleBody.getHsicrm_serialnumber())) {
                            product_code.remove(i);
                        }
                    }
                    if (!TextUtils.isEmpty(product_code.get(0).getHsicrm_serialnumber())
                            && product_code.get(0).getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(product_code.get(0).getHsicrm_serialnumber());
                        prodModelNei.setText(product_code.get(0).getHsicrm_productmodelname());
                        setEnableSerialnumberNei(false);
                    }
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }
            }else{
                layout_product_nox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.GONE);
            }


        } else {
            et_product_no.setText(null);
            prodModel.setText(null);
        }
    }

    private void setNullSerialnumber(){
        // Undoes a failed or cancelled validation. It clears the field named by prodNO_ResId
        // (outer or inner for air-conditioner installs, inner for cartridge appraisal, otherwise
        // the single field), unlocks it, and drops the target.
        if (NetUtil.isAirConditioner(productCategoryName)
                && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                et_no_wai.setText(null);
                prodModelWai.setText(null);
                setEnableSerialnumberWai(true);
            } else if (prodNO_ResId == R.id.tv_no_nei) {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            }
        }else if ("鉴定（用户）".equals(actualServiceType) && prodNO_ResId == R.id.tv_no_nei
                && NetUtil.isInkCartridge(et_product_no.getText().toString().trim()) ){
            et_no_nei.setText(null);
            prodModelNei.setText(null);
            setEnableSerialnumberNei(true);
        } else {
            et_product_no.setText(null);
            prodModel.setText(null);
            setEnableSerialnumber(true);
        }
        prodNO_ResId = 0;
    }

    private void delSerialNumberWorkHandleBody(String serialnumber){
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        // An empty serial or list leaves the product list as it is.
        if (!StringUtil.isEmpty(serialnumber) && product_code != null
                && product_code.size() > 0) {
            // Walks backwards so removals do not shift entries not yet visited, and removes every
            // duplicate.
            for (int i = product_code.size() - 1; i >= 0; i--) {
                String hsicrm_serialnumber = product_code.get(i).getHsicrm_serialnumber();
                if (serialnumber.equals(hsicrm_serialnumber)) {
                    product_code.remove(i);
                }
            }
        }

    }

    private void updataSerialnumberNei(){
        // Rebuilds the entity's *02 fields from the product list minus the outer serial, working
        // on a copy so the body list stays unchanged. With entries OUT1, IN1, IN2 and OUT1 as
        // outer it stores IN1,IN2; an empty list stores empty strings.
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        String hsicrm_serialnumber01 = workHandleEntity.getHsicrm_serialnumber01();
        if (!TextUtils.isEmpty(hsicrm_serialnumber01)){
            product_code = new ArrayList<>(workHandleBody.getProduct_code());
            for (int i=product_code.size()-1; i>=0; i--){
                if (hsicrm_serialnumber01.equals(product_code.get(i).getHsicrm_serialnumber())){
                    product_code.remove(i);
                }
            }
        }

        String serialnumber = "";
        String modelcode = "";

        if (product_code.size() > 0){
            for (WorkHandleBody.ProductCode productCode : product_code){
                serialnumber = serialnumber + productCode.getHsicrm_serialnumber() + ",";
                modelcode = modelcode + productCode.getHsicrm_productmodelcode() + ",";
            }
            serialnumber = serialnumber.substring(0, serialnumber.length()-1);
            modelcode = modelcode.substring(0, modelcode.length()-1);
        }

        workHandleEntity.setHsicrm_serialnumber02(serialnumber);
        workHandleEntity.setHsicrm_productmodelcode02(modelcode);

    }

    private void handleSerialnumber(ProductInfoBean result, String serialnumber){
        // Writes a validated serial into the field named by prodNO_ResId and into body and entity,
        // then refreshes the category text, reloads the attachment rules for the returned
        // category, saves the entity and drops the target.
        if (NetUtil.isAirConditioner(productCategoryName)
                && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                // Outer unit: the serial goes to the body's main fields and to the entity's *01
                // fields, and its sales date is applied.
                prodModelWai.setText(result.getHsicrm_productmodelname());
                et_no_wai.setText(serialnumber);
                setEnableSerialnumberWai(false);

                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber01(), serialnumber, result);

                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(result.getHsicrm_productmodelname());

                workHandleEntity.setHsicrm_serialnumber01(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode01(result.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(result.getHsicrm_productmodelname());

                setBuyTime(result.getHsicrm_salesdate());

            } else {

                // Inner unit: the serial is added to the product list and the joined *02 fields
                // are rebuilt from it.
                prodModelNei.setText(result.getHsicrm_productmodelname());
                et_no_nei.setText(serialnumber);
                setEnableSerialnumberNei(false);
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber02(), serialnumber, result);
                updataSerialnumberNei();
                workHandleEntity.setHsicrm_productmodelname02(result.getHsicrm_productmodelname());

            }
        }else if (NetUtil.isInkCartridge(serialnumber) && "鉴定（用户）".equals(actualServiceType)){
            // Cartridge appraisal, main field: opens the cartridge row and makes this serial the
            // only product entry.
            if (prodNO_ResId == R.id.tv_product_no){
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                setEnableSerialnumberNei(true);

                et_product_no.setText(serialnumber);
                prodModel.setText(result.getHsicrm_productmodelname());
                setEnableSerialnumber(false);

                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(result.getHsicrm_productmodelname());

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialnumber);
                productCode.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
                productCode.setSerialNumberDescription("");

                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())){
                    productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                }
                workHandleBody.getProduct_code().clear();
                workHandleBody.getProduct_code().add(productCode);

                workHandleEntity.setHsicrm_serialnumber(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
                setBuyTime(result.getHsicrm_salesdate());
            }else{
                // Cartridge appraisal, cartridge field: the serial is appended as a second product
                // entry.
                prodModelNei.setText(result.getHsicrm_productmodelname());
                et_no_nei.setText(serialnumber);
                setEnableSerialnumberNei(false);

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialnumber);
                productCode.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
                productCode.setSerialNumberDescription("");
                if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())){
                    productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                }
                workHandleBody.getProduct_code().add(productCode);
            }
        }else{
            // Ordinary case: the serial replaces the product list with a single entry.
            et_product_no.setText(serialnumber);
            prodModel.setText(result.getHsicrm_productmodelname());
            setEnableSerialnumber(false);

            workHandleBody.setHsicrm_serialnumber(serialnumber);
            workHandleBody.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(result.getHsicrm_productmodelname());

            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
            productCode.setHsicrm_serialnumber(serialnumber);
            productCode.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
            productCode.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
            productCode.setSerialNumberDescription("");

            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())){
                productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
            }
            workHandleBody.getProduct_code().clear();
            workHandleBody.getProduct_code().add(productCode);

            workHandleEntity.setHsicrm_serialnumber(serialnumber);
            workHandleEntity.setHsicrm_productmodelcode(result.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(result.getHsicrm_productmodelname());
            setBuyTime(result.getHsicrm_salesdate());
        }
        prodKinds.setText(result.getHsicrm_productcategoryname());

        // 更新附件要求
        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(),
                result.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategorycode(result.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategoryname(result.getHsicrm_productcategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);
        prodNO_ResId = 0;
    }

    private void setBuyTime(String hsicrm_salesdate){
        // An empty date is ignored, so a date picked by hand stays. Otherwise the first ten
        // characters are shown and stored, and the picker is locked.
        if (!TextUtils.isEmpty(hsicrm_salesdate)){
            hsicrm_salesdate = hsicrm_salesdate.substring(0, 10);
            prodBuyTime.setText(hsicrm_salesdate);
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
            workHandleEntity.setHsicrm_salesdate(hsicrm_salesdate);
        }
    }

    /**
     * Appends the new serial with its model code and name, without description or category.
     */
    private void setSerialnumbeWorkHandleBody(String serialnumber, String serialnumberNew, ProductInfoBean productInfoBean){
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();

        if (!TextUtils.isEmpty(serialnumber)){
            delSerialNumberWorkHandleBody(serialnumberNew);
        }

        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
        productCode.setHsicrm_serialnumber(serialnumberNew);
        productCode.setHsicrm_productmodelcode(productInfoBean.getHsicrm_productmodelcode());
        productCode.setHsicrm_productmodelname(productInfoBean.getHsicrm_productmodelname());
        product_code.add(productCode);
    }

    private void handleSerCategoryDate(boolean isClick, List<ServCategoryBean> result){
        // Caches the list. A click opens the picker; setup instead matches the current type code
        // to set its name, entity fields and serial layout.
        servCategoryList = result;
        if (isClick) {
            showServCategoryGridView();
        } else {
            String hsicrm_actualservicetypecode = workHandleBody.getHsicrm_actualservicetypecode();
            if (!TextUtils.isEmpty(hsicrm_actualservicetypecode) && servCategoryList != null && servCategoryList.size() > 0) {
                boolean isContain = false;
                for (ServCategoryBean bean : servCategoryList) {
                    if (hsicrm_actualservicetypecode.equals(bean.getHsicrm_servicecategorycode())) {
                        isContain = true;
                        break;
                    }
                }
                if (isContain){
                    for (ServCategoryBean bean : servCategoryList) {
                        if (hsicrm_actualservicetypecode.equals(bean.getHsicrm_servicecategorycode())) {
                            serviceType.setText(bean.getHsicrm_servicecategoryname());
                            workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
                            workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
                            WorkOrderHandleDao.updateData(workHandleEntity);
                            actualServiceType = bean.getHsicrm_servicecategoryname();
                            setSriCodeListener(bean.getHsicrm_servicecategoryname());
                        }
                    }
                }else{
                    // Codes T04, T05 and T09 that are missing from the fetched list still get a
                    // name from this fixed table; any other missing code leaves the type
                    // unresolved.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("T04", "退机");
                    map.put("T05", "换机");
                    map.put("T09", "维修（中转库）");
                    if (map.containsKey(hsicrm_actualservicetypecode)){
                        addTypeCode(hsicrm_actualservicetypecode, map.get(hsicrm_actualservicetypecode));
                    }
                }
            }
        }
    }

    private void showServCategoryGridView() {
        // An empty list shows 暂无数据 instead of an empty popup.
        if (servCategoryList == null || servCategoryList.size() == 0) {
            Toast toast = Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        List<ItemBean> itemList = new ArrayList<>();
        for (ServCategoryBean item : servCategoryList) {
            ItemBean itemBean = new ItemBean();
            itemBean.code = item.getHsicrm_servicecategorycode();
            itemBean.name = item.getHsicrm_servicecategoryname();
            itemList.add(itemBean);
        }
        showPopupWindowSpecial(itemList, String.valueOf(serviceType.getText().toString().trim()));

    }

    private void showBindCause(){

        // Reads bind_cause.json through JsonUtils. Each key and value becomes an item code and
        // name.
        String json = JsonUtils.getJson(this,"bind_cause.json");
        Gson gson = new Gson();
        List<BindingBean> serviceType = gson.fromJson(json,new TypeToken<List<BindingBean>>(){}.getType());

        List<ItemBean> itemList = new ArrayList<>();
        for (BindingBean type : serviceType){
            ItemBean itemBean = new ItemBean();
            itemBean.code = type.getKey();
            itemBean.name = type.getValue();
            itemList.add(itemBean);
        }
        showPicker(itemList);
    }

    private void handleSerModeDate(List<ServiceWayBean> result){
        // Only updates the mode label. Nothing changes when no mode is set or the list is empty.
        String hsicrm_actualservicemodecode = workHandleBody.getHsicrm_actualservicemodecode();
        if (!TextUtils.isEmpty(hsicrm_actualservicemodecode) && result != null && result.size() > 0) {
            for (ServiceWayBean bean : result) {
                if (hsicrm_actualservicemodecode.equals(bean.getHsicrm_requireservicemodecode())) {
                    serviceWay.setText(bean.getHsicrm_requireservicemodename());
                }
            }
        }

    }

    private void showServmodeGridViewWithType() {
        // An empty mode list shows 暂无数据.
        if (serviceModelList == null || serviceModelList.size() == 0) {
            Toast toast = Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        List<ItemBean> itemList = new ArrayList<>();
        for (ServiceModelBean item : serviceModelList) {
            ItemBean itemBean = new ItemBean();
            itemBean.code = item.getHsicrmServicemodecode();
            itemBean.name = item.getHsicrmServicemodename();
            itemList.add(itemBean);
        }
        showPopupWindowSpecial(itemList, String.valueOf(serviceWay.getText().toString().trim()));

    }

    public WorkHandleEntity getLocalDataWorkHandleEntity() {
        // Returns the cached entity. The first call loads the first row for workId, or a blank
        // entity; a blank one has no order id, which setViewData uses to decide on an insert.
        if (workHandleEntity == null) {
            List<WorkHandleEntity> workHandleData = WorkOrderHandleDao.queryByWID(workId);
            if (workHandleData != null && workHandleData.size() > 0) {
                workHandleEntity = workHandleData.get(0);
            }else{
                workHandleEntity = new WorkHandleEntity();
            }
        }

        return workHandleEntity;
    }

    private void showPicker(List<ItemBean> list) {

        // 添加到 ArrayList 中
        List<String> modelName = new ArrayList<String>();

        // 遍历集合
        for(ItemBean element : list) {
            modelName.add(element.name);
        }

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(WorkOrderProcessActivity.this,new OptionsPickerView.OnOptionsSelectListener(){
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                WorkOrderProcessActivity.this.onOptionsSelect(list.get(options1));
            }
        })
                .setCancelText("取消")  //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .build();

        optionsPickerView.setPicker(modelName);
        //弹出选择器
        optionsPickerView.show();
    }

    public void onOptionsSelect(ItemBean bean) {
        // Codes 0, 1 and 7 go to the type, mode and binding handlers, and any other code is
        // ignored; the choice type is cleared afterwards.
        if (currChoiceType == null) return;
        switch (currChoiceType.getCode()) {
            case "0":
                handleSerCategorySelected(bean);
                break;
            case "1":
                handleSerWaySelected(bean);
                break;
            case "7":
                handleBindingSlelected(bean);
                break;
        }
        currChoiceType = null;
    }

    private void handleSerCategorySelected(ItemBean bean) {
        serviceType.setText(bean.name);

        //清空选择了选择了安装和不是安装做出的改变
        if ("安装".equals(actualServiceType)) {
            //原来是安装类型的
            if (!"安装".equals(bean.name)) {
                //当前选择不是安装
                NetUtil.isAirConditioner(prodKinds.getText().toString().trim());
            }
        } else {
            //原来是不是安装类型的
            if ("安装".equals(bean.name)) {//当前选择了安装
                // Switching to 安装 for an air conditioner drops the serials, so both units must be
                // entered again in the two-serial layout.
                boolean res = NetUtil.isAirConditioner(prodKinds.getText().toString().trim());
                //是否为空调
                if (res) {
                    //机身码
                    workHandleBody.setHsicrm_serialnumber("");

                    //产品型号定义编号
                    workHandleBody.setHsicrm_productmodelcode("");

                    //设备型号HSICRM_PRODUCTMODELNAME
                    workHandleBody.setHsicrm_productmodelname("");

                    //产品编号
                    workHandleBody.getProduct_code().clear();
                }

                // Only runs when a service way was already chosen. A way other than 上门 or 单程拉送
                // is cleared on screen and its code in both body and entity.
                if (!TextUtils.isEmpty(serviceWay.getText().toString())) {
                    //服务方式
                    if (!"上门".equals(serviceWay.getText().toString()) && !"单程拉送".equals(serviceWay.getText().toString())) {
                        serviceWay.setText("");
                        //实际服务方式编码
                        workHandleBody.setHsicrm_actualservicemodecode("");
                        workHandleEntity.setHsicrm_actualservicemodecode("");
                        workHandleEntity.setHsicrm_actualservicemodename("");
                    }
                }
            }
        }


        // Leaving install resets binding to bound with no reason and hides the reason row.
        if (!"安装".equals(bean.name)) {
            layout_binding.setVisibility(View.GONE);
            workHandleBody.setHsicrm_isbound(true);
            workHandleBody.setHsicrm_unboundreasonname("");
        }

        workHandleBody.setHsicrm_actualservicetypecode(bean.code);
        workHandleEntity.setHsicrm_actualservicetypecode(bean.code);
        workHandleEntity.setHsicrm_actualservicetypename(bean.name);


        //设置SRI type 和code
        setSriCodeListener(bean.name);

        // The fault view is rebuilt, because its choices depend on the service type.
        troubleCompView.reset();
        layoutTroubleComp.removeAllViews();
        addTroubleComp();

        //结单必须附件 筛选
        filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());

        String fileList = "";
        // Reshapes the slots when the label count differs. Placeholders are removed and then
        // padded so each label gets a slot: with 3 labels, p1, Attach becomes p1 and then p1,
        // Attach, Attach. Without labels all placeholders are dropped. The file list is rewritten
        // to match.
        if (arrayPhotoDescribe != null && arrayPhotoDescribe.size() > 0) {
            if (arrayPhotoDescribe.size() != attachmentList.size()) {
                List<String> cList = new ArrayList<>();
                for (String p : attachmentList) {
                    if ("Attach".equals(p)) {
                        cList.add(p);
                    }
                }
                if (cList.size() > 0) {
                    attachmentList.removeAll(cList);
                }

                if (arrayPhotoDescribe.size() > attachmentList.size()) {
                    int step = attachmentList.size();
                    for (int i = 0; i < arrayPhotoDescribe.size() - step; i++) {
                        attachmentList.add("Attach");
                    }
                }
                for (String s : attachmentList) {
                    fileList += s + ",";
                }
                if (fileList.length() > 0) {
                    workHandleEntity.setFileList(fileList.substring(0, fileList.length() - 1));
                }
                attachmentAdapter.handleAttachmentText(attachmentList);
            }

        } else {
            //去除掉所有的Attach
            if (attachmentList.size() > 0) {
                List<String> cList = new ArrayList<>();
                for (String p : attachmentList) {
                    if ("Attach".equals(p)) {
                        cList.add(p);
                    }
                }
                if (cList.size() > 0) {
                    attachmentList.removeAll(cList);
                }

                for (String s : attachmentList) {
                    fileList += s + ",";
                }
                if (fileList.length() > 0) {
                    workHandleEntity.setFileList(fileList.substring(0, fileList.length() - 1));
                }
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        }

        showVideoComponent(bean.code);
        WorkOrderHandleDao.updateData(workHandleEntity);
    }

    private void clearTypeAndWay() {
        serviceType.setText("");
        serviceWay.setText("");

        workHandleBody.setHsicrm_actualservicemodecode("");
        workHandleBody.setHsicrm_actualservicetypecode("");

        //Entity
        workHandleEntity.setHsicrm_actualservicemodecode("");
        workHandleEntity.setHsicrm_actualservicemodename("");
        workHandleEntity.setHsicrm_actualservicetypecode("");
        workHandleEntity.setHsicrm_actualservicetypename("");
        WorkOrderHandleDao.updateData(workHandleEntity);
    }

    private void handleSerWaySelected(ItemBean bean) {
        // A new mode changes the attachment rule, so the slots are filtered again and resized.
        serviceWay.setText(bean.name);
        workHandleBody.setHsicrm_actualservicemodecode(bean.code);

        workHandleEntity.setHsicrm_actualservicemodecode(bean.code);
        workHandleEntity.setHsicrm_actualservicemodename(bean.name);
        //结单必须附件 筛选
        filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
        setTalvotecPhoto();
        WorkOrderHandleDao.updateData(workHandleEntity);

    }

    private void handleBindingSlelected(ItemBean bean) {
        // Stored on the body only; the entity keeps no binding reason.
        workHandleBody.setHsicrm_unboundreasoncode(bean.code);
        workHandleBody.setHsicrm_unboundreasonname(bean.name);
        tv_binding.setText(bean.name);
    }

    /**
     * ***************** 高德地图 设置 ****************
     */
    /**
     * 定位结果回调
     *
     * @param location 定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Finishes whatever waits on a location fix: a new attachment, or an upload supplement
        // whose coordinates were 0.0.
        String Choose_address = "";
        if (null != location) {
            //解析定位结果
            if (location.getErrorCode() == 0) {//定位成功回调处理信息
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();
                // A fix with coordinates but no address is reverse-geocoded within 200 m, and
                // onRegeocodeSearched finishes the watermark.
                if (TextUtils.isEmpty(location.getAddress()) && longitude != 0 && latitude != 0) {
                    currLongitude = longitude;
                    currLatitude = latitude;
                    currAMap = location;
                    GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                    geocoderSearch.setOnGeocodeSearchListener(this);
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(currLatitude, currLongitude), 200, "autonavi");
                    geocoderSearch.getFromLocationAsyn(query);
                    return;
                }
                String address_txt = "";
                if (TextUtils.isEmpty(location.getAddress())) {
                    // Without an address the text shows coordinates, e.g. 位置（经：120.1，纬：30.2).
                    address_txt = "位置（经：" + longitude + "，纬：" + latitude + ")";
                } else {
                    address_txt = location.getAddress();
                }
                if (workDetailBean != null) {
                    // Straight-line distance in metres between the technician and the order
                    // location, 0 for an order without stored coordinates.
                    float distance = NetUtil.distanceToOrder(latitude, longitude, workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
                    // Supplement path: address and coordinates are appended to the photo text and
                    // the file record is sent, instead of creating a new attachment.
                    if (isZeroMark) {
                        String location_manish = location.getAddress() + " 经度:" + longitude + ",纬度:" + latitude;
                        String photoaddr = entitySupple.getPhotoaddr();
                        entitySupple.setPhotoaddr(photoaddr + location_manish);
                        isZeroMark = false;
                        attachFileCreate(idSupple, entitySupple);
                        return;
                    }

                    createMarkBitmap(address_txt, location, distance, workDetailBean.getHsicrm_consumeraddr());
                } else {
                    LatLng pointOne = new LatLng(latitude, longitude);
                    LatLng pointTwo = new LatLng(Double.parseDouble(workHandleEntity.getHsicrm_latitude()), Double.parseDouble(workHandleEntity.getHsicrm_longitude()));

                    float distance = AMapUtils.calculateLineDistance(pointOne, pointTwo);
                    if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())) {
                        createMarkBitmap(address_txt, location, distance, Choose_address);
                    } else {
                        createMarkBitmap(address_txt, location, distance, workHandleEntity.getHsicrm_consumeraddr());
                    }
                }
            } else {
                //定位失败
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
                // A failed fix still produces the attachment, using the coordinates reported with
                // the failure.
                float distance = 0;
                if (workDetailBean != null) {
                    distance = NetUtil.distanceToOrder(location.getLatitude(), location.getLongitude(), workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
                }

                if (TextUtils.isEmpty(location.getAddress())) {
                    Choose_address = "位置（经：" + location.getLongitude() + "，纬：" + location.getLatitude() + ")";
                } else {
                    Choose_address = location.getAddress();
                }

                // A supplement after a failed fix records 获取不到结果 in its text and is still sent.
                if (isZeroMark) {
                    String photoaddr = entitySupple.getPhotoaddr();
                    entitySupple.setPhotoaddr(photoaddr + "获取不到结果");
                    isZeroMark = false;
                    attachFileCreate(idSupple, entitySupple);
                    return;
                }

                createMarkBitmap(Choose_address, location, distance, TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr()) ? "" : workHandleEntity.getHsicrm_consumeraddr());
            }
        } else {
            // A null fix produces an attachment with no location object and distance 0.
            Choose_address = "网络解析失败（未获得位置信息）";
            createMarkBitmap(Choose_address, null, 0, TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr()) ? "" : workHandleEntity.getHsicrm_consumeraddr());
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        String formatAddress = "";
        // 1000 is the success code checked here; any other code shows the stored coordinates
        // instead.
        if (i == 1000) {//搜索成功
            formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        } else {//如果搜索不到地址，就将经纬度显示出来
            formatAddress = "位置（经：" + currLongitude + "，纬：" + currLatitude + ")";
        }
        float distance = 0;
        distance = NetUtil.distanceToOrder(currLatitude, currLongitude, workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
        createMarkBitmap(formatAddress, currAMap, distance, workDetailBean.getHsicrm_consumeraddr());
    }

    /*******************
     * 弹出选项框
     ***************************/
    private void showPopupWindow() {
        // The popup is built once. Each button asks for its permissions, sets markFlag, launches
        // its picker and closes the popup, and nothing happens when permission is denied.
        if (mPopWindow == null) {
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);

            root.findViewById(R.id.btn_takephoto).setOnClickListener(v -> {
                //动态申请读写权限
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 0;
                                openCamera();
                                mPopWindow.dismiss();
                            }
                        });
            });
            root.findViewById(R.id.btn_album).setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 2;
                                // 103 is the album request code passed to SystemUtil.
                                SystemUtil.openAlbum(WorkOrderProcessActivity.this, 103);
                                mPopWindow.dismiss();
                            }
                        });
            });
            root.findViewById(R.id.btn_application).setOnClickListener(v -> {
                //动态申请读写权限
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 1;
                                Intent intent = new Intent(WorkOrderProcessActivity.this, GalleryActivity.class);
                                intent.putExtra("index", 1);
                                startActivityForResult(intent, Contants.REQUEST_APPLY);
                                mPopWindow.dismiss();
                            }
                        });

            });

            root.findViewById(R.id.btn_voice).setOnClickListener(v -> {
                //动态申请录音和读写权限
                RxPermissions rxPermissions = new RxPermissions(WorkOrderProcessActivity.this);
                rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe((Boolean granted) -> {
                            if (granted) {
                                markFlag = 4;
                                Intent intent = new Intent(WorkOrderProcessActivity.this, SoundRecoderActivity.class);
                                startActivityForResult(intent, 111);
                                mPopWindow.dismiss();
                            }
                        });

            });

            root.findViewById(R.id.btn_cancel).setOnClickListener(v -> mPopWindow.dismiss());
        }

        if (root != null) {
            // The album button shows only when the sign rule's albums value is present and not 是.
            // The voice button is always hidden.
            EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();
            if (employeeSignBean != null && employeeSignBean.getHsicrm_albums() != null) {
                if ("是".equals(employeeSignBean.getHsicrm_albums())) {
                    View view = root.findViewById(R.id.btn_album);
                    view.setVisibility(View.GONE);
                } else {
                    View view = root.findViewById(R.id.btn_album);
                    view.setVisibility(View.VISIBLE);
                }

            } else {
                View view = root.findViewById(R.id.btn_album);
                view.setVisibility(View.GONE);
            }
            View view = root.findViewById(R.id.btn_voice);
            view.setVisibility(View.GONE);
        }

        mPopWindow.setAnimationStyle(R.style.BottomDialog); //设置动画
        mPopWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        // Dismissing restores full opacity; opening dims the background to 0.4.
        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 1.0f));
        SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 0.4f); //设置透明度
    }

    private void showPopupWindowSpecial(List<ItemBean> list, String type) {
        List<ItemBean> tempList = null;
        // Shows at most twelve tiles. A longer list shows its first eleven plus a 更多 tile that
        // opens the full list, so 15 items show items 0 to 10 plus 更多.
        if (list.size() <= 12) {
            tempList = list;
        } else {
            tempList = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                tempList.add(list.get(i));
            }
            tempList.add(new ItemBean("00", "更多"));
        }

        View popView = View.inflate(this, R.layout.bottom_dialog_choiceitem, null);
        PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(popView);

        GridView mGvItem = popView.findViewById(R.id.item_grid);
        ChoiceItemAdapter adapter = new ChoiceItemAdapter(this, tempList, type, bean -> {
            if (bean != null && "更多".equals(bean.name)) {//选择更多
                Intent intent = new Intent(this, ChoiceMoreActivity.class);
                intent.putExtra(SverTypeMoreActivity.reqSCode, (Serializable) list);
                intent.putExtra(SverTypeMoreActivity.tagName, "1");
                startActivity(intent);
            } else {
                onOptionsSelect(bean);
            }
            // The window closes after any tile, including 更多.
            mPopWindow.dismiss();
        });
        mGvItem.setAdapter(adapter);

        popView.findViewById(R.id.tv_confirm).setOnClickListener(v -> mPopWindow.dismiss());

        popView.findViewById(R.id.tv_cancel).setOnClickListener(v -> mPopWindow.dismiss());

        mPopWindow.setAnimationStyle(R.style.BottomDialog); //设置动画
        mPopWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 1.0f));
        SystemUtil.setBackgroundAlpha(WorkOrderProcessActivity.this, 1.0f); //设置透明度
    }

    private void openCamera() {
        // The file is named after the slot label, with slashes removed earlier, plus the current
        // millis, e.g. 机编-<millis>.jpg. 102 is passed to SystemUtil as the request code.
        if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState())) {
            File path = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");

            if (!path.exists()) {
                if (path.mkdirs()) {
                    Log.i("workOrder", "openCamera: ");
                }
            }
            String name = StringUtil.isEmpty(currAttachText) ? "photo" : currAttachText;
            File file = new File(path, name + "-" + System.currentTimeMillis() + ".jpg");
            mCameraFilePath = file.getAbsolutePath();
            SystemUtil.openCamera(WorkOrderProcessActivity.this, file, 102);
        } else {
            Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    private void delAttach(final String modleName, final int type) {
        // Type 1 keeps the slot as Attach for a required slot, and type 2 removes it for an extra
        // slot. An uploaded file with status 1 is deleted on the server first.
        if (!TextUtils.isEmpty(modleName) && !"Attach".equals(modleName)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            List<AttachmentEntity> entity = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(modleName)).list();
            if (entity != null && entity.size() > 0) {
                if ("1".equals(entity.get(0).getStatus())) {
                    deleteAuthFile(entity.get(0), type);

                } else {

                    // A local file: sources 0 and 2 delete the row, while source 1, the in-app
                    // gallery, keeps it with work number 0.
                    if ("0".equals(entity.get(0).getSource()) ||
                            "2".equals(entity.get(0).getSource())) {
                        attachmentEntityDao.delete(entity.get(0));
                    } else if ("1".equals(entity.get(0).getSource())) {
                        entity.get(0).setWorkNo("0");
                        attachmentEntityDao.update(entity.get(0));
                    }
                    if (attachmentList.contains(modleName)) {
                        int postion = attachmentList.indexOf(modleName);
                        attachmentList.set(postion, "Attach");
                    }
                    String strSave = "";
                    for (String str : attachmentList) {
                        strSave += str + ",";
                    }
                    if (strSave.length() > 0) {
                        strSave = strSave.substring(0, strSave.length() - 1);
                    }
                    workHandleEntity.setFileList(strSave);
                    WorkOrderHandleDao.updateData(workHandleEntity);

                    if (type == 1) {
                        if (attachmentAdapter.getStringArrayList().contains(modleName)) {
                            attachmentAdapter.getStringArrayList().set(attachmentAdapter.getStringArrayList().indexOf(modleName), "Attach");
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (attachmentAdapter.getStringArrayList().contains(modleName)) {
                            attachmentAdapter.getStringArrayList().remove(modleName);
                            attachmentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    private void filterAttachment(String Servicecategorycode, String Servicemodecode) {
        // Picks the rule for the current type and mode. A rule with an empty mode is a fallback,
        // used only while no exact match has been found in the loop. Also resets the slot label
        // used for file names.
        List<AttachGetBean> sameCategorycode = new ArrayList<>();
        for (AttachGetBean attachGetBean : listAttachGetBean) {
            if (attachGetBean.getServicecategorycode().equals(Servicecategorycode)) {
                sameCategorycode.add(attachGetBean);
            }
        }
        //相同服务类型下的相同方式
        arrayPhotoDescribe = new ArrayList<>();
        currAttachGetBean = null;
        for (AttachGetBean attachGetBean : sameCategorycode) {
            if (attachGetBean.getServicemodecode().equals(Servicemodecode)) {
                arrayPhotoDescribe = attachGetBean.getAttachments();
                currAttachGetBean = attachGetBean;
            }
            if (arrayPhotoDescribe.size() <= 0 && StringUtil.isEmpty(attachGetBean.getServicemodecode())) {
                arrayPhotoDescribe = attachGetBean.getAttachments();
                currAttachGetBean = attachGetBean;
            }
        }
        currAttachText = "";
    }

    private synchronized void setTalvotecPhoto() {
        // Resizes the slots to the rule. It pads with Attach up to the label count, or removes
        // Attach entries past it while keeping filled ones: with 2 labels, p1, Attach, Attach
        // becomes p1, Attach. Without labels all placeholders go. The file list and the grid are
        // refreshed.
        if (arrayPhotoDescribe != null && arrayPhotoDescribe.size() > 0) {
            if (arrayPhotoDescribe.size() >= attachmentList.size()) {
                for (int i = Math.max(attachmentList.size(), 0); i < arrayPhotoDescribe.size(); i++) {
                    attachmentList.add("Attach");
                }
                String strSave = "";
                for (String str : attachmentList) {
                    strSave += str + ",";
                }
                if (strSave.length() > 0) {
                    strSave = strSave.substring(0, strSave.length() - 1);
                    workHandleEntity.setFileList(strSave);
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            } else {
                for (int i = attachmentList.size() - 1; i >= arrayPhotoDescribe.size(); i--) {
                    if ("Attach".equals(attachmentList.get(i))) {
                        attachmentList.remove(i);
                    }
                }
                String strSave = "";
                for (String str : attachmentList) {
                    strSave += str + ",";
                }
                if (strSave.length() > 0) {
                    strSave = strSave.substring(0, strSave.length() - 1);
                    workHandleEntity.setFileList(strSave);
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        } else if (attachmentList.size() > 0) {
            List<String> stringList = new ArrayList<>();
            for (String str : attachmentList) {
                if ("Attach".equals(str)) {
                    stringList.add(str);
                }
            }
            if (stringList.size() > 0) {
                attachmentList.removeAll(stringList);
            }
            String strSave = "";
            for (String str : attachmentList) {
                strSave += str + ",";
            }
            if (strSave.length() > 0) {
                strSave = strSave.substring(0, strSave.length() - 1);
                workHandleEntity.setFileList(strSave);
            }
            WorkOrderHandleDao.updateData(workHandleEntity);
            attachmentAdapter.handleAttachmentText(attachmentList);
        }
    }

    public void lubanImage(String path) {
        // Luban compresses the file asynchronously and hands back the output file. Slots whose
        // label contains 机编 must also pass the image scan before location starts; every failure
        // path removes the temp tile.
        Luban.with(getApplicationContext())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmapSrc != null) {
                            if (!StringUtil.isEmpty(currAttachText) && currAttachText.contains("机编")) {
                                UimgSdkService uimgSdkService = new UimgSdkService(WorkOrderProcessActivity.this);
                                if (!uimgSdkService.scanImage(bitmapSrc, workDetailBean.getHsicrm_workorderid())) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    attachmentAdapter.delTemp();
                                } else {
                                    mLocationClient.startLocation();
                                }
                            } else {
                                mLocationClient.startLocation();
                            }

                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            attachmentAdapter.delTemp();
                            Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        attachmentAdapter.delTemp();
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }).launch();
    }

    private void initLocation() {
        // One high-accuracy fix with address, no cache and no mock locations, and a 20-second
        // network timeout.
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(false);
        // 设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        // 模拟位置api
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    public void createMarkBitmap(String addrs, AMapLocation mCurrentLocation, float distance, String address) {
        // markFlag 0 or 2 watermarks the compressed image into filePathX, suffixed with its
        // source, and records it. 1 records the file without a watermark and re-tags its existing
        // row. Anything else, the recording, is appended as an extra slot with a fixed distance of
        // 20.
        if (progressDialog != null) progressDialog.dismiss();
        if (markFlag == 0 || markFlag == 2) {
            // Both the decoded bitmap and the output path must be set, or no attachment is
            // recorded.
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast mesageSave = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                mesageSave.show();
                VdsAgent.showToast(mesageSave);
                return;
            }
            addrs += markFlag == 0 ? "（拍照）" : "（相册）";
            mCameraFilePath = SystemUtil.addWaterMark(this, bitmapSrc, filePathX, addrs);
            showFile();
            saveAttach(mCameraFilePath, addrs, mCurrentLocation, distance, address, markFlag);
        }else if (markFlag==1){
            showFile();
            saveAttach(mCameraFilePath, addrs, mCurrentLocation, distance, address, markFlag);
            createNoMark(mCameraFilePath);
        }else {
            attachmentAdapter.addData(mCameraFilePath);
            attachmentList.add(mCameraFilePath);

            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
            WorkOrderHandleDao.updateData(workHandleEntity);
            saveAttach(mCameraFilePath, addrs, mCurrentLocation, 20, null, markFlag);
        }

        // Calls SystemUtil.fileUp for the order after each attachment is recorded.
        SystemUtil.fileUp(this, workorderNo);
    }

    public void showFile() {
        // Without labels the path is appended to the slots. With labels, repData has already
        // placed it in attachmentList, so the whole list is joined again.
        attachmentAdapter.repData(mCameraFilePath);
        if (arrayPhotoDescribe == null) {
            attachmentList.add(mCameraFilePath);

            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        } else {
            String strAttachment = "";
            for (String string : attachmentList) {
                strAttachment += string + ",";
            }
            if (strAttachment.length() > 0) {
                strAttachment = strAttachment.substring(0, strAttachment.length() - 1);
            }
            workHandleEntity.setFileList(strAttachment);
        }
        WorkOrderHandleDao.updateData(workHandleEntity);
    }

    /**
     * addrs is the file path and the duplicate key; addrsSrc is the watermark text.
     * A null mCurrentLocation counts as a missing fix. Coordinates are stored as strings, so a missing fix
     * becomes "0.0", which isUploadAddress checks for.
     */
    private void saveAttach(String addrs, String addrsSrc, AMapLocation mCurrentLocation, float distance, String address, int sources) {
        if (TextUtils.isEmpty(addrs) || "Attach".equals(addrs)) {
            return;
        }
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        // The file path is the dedupe key: a second call for the same file inserts nothing and
        // keeps the first row.
        long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(addrs)).count();
        if (count <= 0) {
            AttachmentEntity attachmentEntity = new AttachmentEntity();
            attachmentEntity.setRegioncode(storagelocation);
            attachmentEntity.setUser(SpUtils.getEnployeeNumber());
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workorderNo);
            attachmentEntity.setFileStr(addrs);
            attachmentEntity.setStatus("0");
            attachmentEntity.setPhotodistance(distance + "");
            attachmentEntity.setPhotolatitude((mCurrentLocation == null ? 0.0 : mCurrentLocation.getLatitude()) + "");
            attachmentEntity.setPhotolongitude((mCurrentLocation == null ? 0.0 : mCurrentLocation.getLongitude()) + "");
            attachmentEntity.setPhototime(FORMAT.format(new Date()));
            attachmentEntity.setSource(sources + "");
            if (TextUtils.isEmpty(address)) {
                attachmentEntity.setAddress("录音无法获取地址");
            } else {
                attachmentEntity.setAddress(address + "");
            }
            attachmentEntity.setPhotoaddr(addrsSrc);
            attachmentEntityDao.insert(attachmentEntity);
        }
    }

    private void saveVideo(String videoPath, String videoImagePath, String address, AMapLocation mCurrentLocation, float distance, String addrs) {
        // An empty path records nothing. Videos are keyed by path like attachments and saved with
        // empty coordinates.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoEntityDao == null) {
            videoEntityDao = DBManager.getDaoSession().getVideoEntityDao();
        }
        long count = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.VideoPath.eq(videoPath)).count();
        if (count <= 0) {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setRegionCode(workDetailBean.getHsicrm_storagelocation());
            videoEntity.setUser(SpUtils.getEnployeeNumber());
            videoEntity.setWorkId(workDetailBean.getHsicrm_wo_workorderid());
            videoEntity.setWorkNo(workDetailBean.getHsicrm_workorderid());
            videoEntity.setVideoPath(videoPath);
            videoEntity.setVideoImagePath(videoImagePath);
            videoEntity.setStatus("0");
            videoEntity.setPhotoDistance(distance + "");
            videoEntity.setPhotoLatitude("");
            videoEntity.setPhotoLongitude("");
            videoEntity.setPhotoTime(FORMAT.format(new Date()));
            videoEntity.setAddress(addrs);
            videoEntity.setPhotoAddress(address);
            videoEntityDao.insert(videoEntity);
        }
    }

    private void createNoMark(String mCameraFilePath) {
        // A gallery file already has a row. It is given this order's region, id and number instead
        // of a new row being made.
        if (TextUtils.isEmpty(mCameraFilePath) || "Attach".equals(mCameraFilePath)) {
            return;
        }
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        List<AttachmentEntity> sameList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(mCameraFilePath)).list();
        if (sameList!=null&&sameList.size()>0){
            AttachmentEntity attachmentEntity=sameList.get(0);
            attachmentEntity.setRegioncode(storagelocation);
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workorderNo);
            attachmentEntityDao.update(attachmentEntity);
        }
    }

    private void turnToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clears the task, so back navigation cannot return to this order after login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 处理上传照片的
     */
    private void handleAttachmentEntity(AttachmentEntity attachmentEntitys) {
        // Status 1 marks the row as uploaded, which fillImageTag shows as 上传成功; the event then
        // refreshes the grid.
        attachmentEntitys.setStatus("1");
        attachmentEntitys.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(attachmentEntitys);
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }

    /**
     * 判断是否上传地址
     */
    private void isUploadAddress(String id, AttachmentEntity attachmentEntitys) {
        // Coordinates stored as 0.0 mean no fix was taken. A new fix is fetched before the file
        // record is sent, and the id and entity wait in the supplement fields.
        if ("0.0".equals(attachmentEntitys.getPhotolatitude()) && "0.0".equals(attachmentEntitys.getPhotolongitude())) {
            isZeroMark = true;
            idSupple = id;
            entitySupple = attachmentEntitys;
            mLocationClient.startLocation();
        } else {
            attachFileCreate(id, attachmentEntitys);
        }
    }

    private void saveWorkOrder() {
        // Fills the body from the screen first, so the checks below see current input.
        workHandleBody = getWorkHandleBody();
        //验证机编码
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String workStatus = workHandleEntity.getHsicrm_actualservicetypename();
            // Cartridge appraisal also needs the cartridge entry, so a product list with fewer
            // than two entries stops the save.
            if (!TextUtils.isEmpty(workStatus) && "鉴定（用户）".equals(workStatus) && !TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && workHandleBody.getProduct_code().size() < 2) {
                Toast toast = Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        } else {
            // 咨询、设计类服务不需要填机编
            String workStatus = workHandleEntity.getHsicrm_actualservicetypename();
            // Types whose name contains 咨询 or 设计 may save without a serial.
            if (TextUtils.isEmpty(workStatus) || (!workStatus.contains("咨询") && !workStatus.contains("设计"))) {
                Toast toast = Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast toast = Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast toast = Toast.makeText(this, "请添加服务类型信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast toast = Toast.makeText(this, "请添加服务方式信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        // The local row is saved before the request, so input survives a failed request; frag 0
        // makes the chain end in the create request.
        progressDialogSave = ProgressDialog.show(this, "", "正在保存...");
        //保存工单
        WorkOrderHandleDao.saveData(workHandleEntity);
        //验证机编码
        checkProductNo(0, workHandleBody.getHsicrm_serialnumber());
    }

    public WorkHandleBody getWorkHandleBody() {
        workHandleBody.setHsicrm_workorderid(workorderNo);
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storagelocation);
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
        workHandleBody.setHsicrm_salesdate(prodBuyTime.getText().toString());
        workHandleBody.setHsicrm_consumeraddr(etAddress.getText().toString().trim() + completeAddress.getText().toString().trim());//地址入参
        workHandleBody.setFailurelogicaltreeids(troubleCompView.getIds());
        workHandleBody.setFailurelogicaltreenames(troubleCompView.getNames());
        workHandleBody.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        workHandleBody.setHsicrm_otherfee("0.00");
        if (TextUtils.isEmpty(auditCode.getText().toString().trim())) {
            workHandleBody.setHsicrm_auditcode("");
        } else {
            workHandleBody.setHsicrm_auditcode(auditCode.getText().toString().trim());
        }
        String hideSendScour = "安装".equals(actualServiceType) && NetUtil.isCasarTe(null, productCategoryName) && delicateInstall.isChecked() ? "1" : "0";//精度安装
        workHandleBody.setHsicrm_attribute10(hideSendScour);
        workHandleBody.setHsicrm_attribute12(delicateEdit.getText().toString().trim());
        workHandleEntity.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        WorkOrderHandleDao.updateData(workHandleEntity);//更新数据库服务过程

        return workHandleBody;
    }

    private void complete() {
        // Checks run in order and stop at the first failure, each with its own toast.
        workHandleBody = getWorkHandleBody();
        if (workHandleBody == null) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加工单处理信息", Toast.LENGTH_SHORT).show();
            return;
        } else {
            List<SparePartBean> sparepartsList;
            sparepartsList = this.sparepartsList;
            if (sparepartsList.size() > 0) {//备件状态校验
                for (SparePartBean sparePartBean : sparepartsList) {
                    // A spare part at status 005 blocks submit until it is handled.
                    if ("005".equals(sparePartBean.getHsicrm_statuscode())) {
                        Toast.makeText(WorkOrderProcessActivity.this, "备件状态未完善，请处理", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加购买时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加服务类型信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请添加服务方式信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreeids())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getFailurelogicaltreenames())) {
            Toast.makeText(WorkOrderProcessActivity.this, "请完成故障逻辑选择", Toast.LENGTH_SHORT).show();
            return;
        }
        //校验图片附件
        if (currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMincount()) != null) {
            boolean result = false;
            String[] s = workHandleEntity.getFileList().split(",");
            for (int i = 0; i < Integer.valueOf(currAttachGetBean.getMincount()); i++) {
                if (i < s.length) {
                    if (s[i].contains("Attach")) {
                        result = true;
                    }
                }
            }
            if (result) {
                Toast.makeText(WorkOrderProcessActivity.this, "请添加照片附件", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // T39 orders from source 241 that are not settled: the fourth fault id and the fifth fault
        // name decide which actual types and modes are allowed.
        if ("T39".equals(workDetailBean.getHsicrm_requireservicetypecode())
                && "241".equals(workDetailBean.getHsicrm_sourcecode())
                && "False".equals(workDetailBean.getHsicrm_issettlement())) {//T39 工单类型特殊处理
            String area = workHandleBody.getFailurelogicaltreeids().split(",")[3];
            String failure = workHandleBody.getFailurelogicaltreenames().split(",")[4];
            if ("T39".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                if (("EE".equals(area) || "整机".equals(failure))) {
                } else {
                    Toast.makeText(WorkOrderProcessActivity.this, "请选择对应的服务措施", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if ("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                if (!"100000005".equals(workHandleBody.getHsicrm_actualservicemodecode())
                        && !"UU".equals(area) && !"整机".equals(failure)) {
                    Toast.makeText(WorkOrderProcessActivity.this, "请选择对应的服务措施和服务方式", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(WorkOrderProcessActivity.this, "实际服务类型只能选择深度清洗或咨询", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!checkSerialNumberAdequate()) {
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_consumeraddr())) {//详细地址校验
            Toast.makeText(WorkOrderProcessActivity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PushUtil.hasDigit(workHandleBody.getHsicrm_consumeraddr().replaceAll("\n", ""))) {
            Toast.makeText(WorkOrderProcessActivity.this, "请完善详细地址内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serviceprocess())) {
            workHandleBody.setHsicrm_serviceprocess("");//服务过程允许为空值
        }
        //审核码校验
        String failureCode = workHandleBody.getFailurelogicaltreenames().split(",")[4];
        // 厨电 requires a code for 安装 with 整机(以旧换新) and rejects one otherwise.
        if ("厨电".equals(workHandleEntity.getHsicrm_industryname())) {
            if ("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())

                    &&

                    "整机(以旧换新)".equals(failureCode)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "请添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "非厨电的整机(以旧换新,高端设计)不需要添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else if ("电热".equals(workHandleEntity.getHsicrm_industryname())) {

            if ("安装".equals(workHandleEntity.getHsicrm_actualservicetypename())

                    &&

                    "整机(以旧换新)".equals(failureCode) || "整机(高端设计)".equals(failureCode)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "请添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast.makeText(WorkOrderProcessActivity.this, "非电热的整机(以旧换新)不需要添加审核码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            // Industries other than 厨电 and 电热 never take an audit code.
            if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                Toast.makeText(WorkOrderProcessActivity.this, "非电热、厨电的以旧换新不需要添加审核码", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A body that has not been through the bind check is sent as not bound with an empty
        // reason.
        if (workHandleBody.getHsicrm_isbound() == null) {
            Toast.makeText(WorkOrderProcessActivity.this, "未进行机编绑定校验", Toast.LENGTH_SHORT).show();
            workHandleBody.setHsicrm_isbound(false);
            workHandleBody.setHsicrm_unboundreasonname("");
        }
        progressDialog = ProgressDialog.show(this, "", "工单提交...");
        // frag 1 makes the chain end in the submit request. The local row is saved right after the
        // request starts.
        checkProductNo(1, workHandleBody.getHsicrm_serialnumber());
        WorkOrderHandleDao.saveData(workHandleEntity);
    }

    private boolean checkSerialNumberAdequate() {
        // With no complete serial, only types containing 咨询 or 设计, or the unsettled T39 order from
        // source 241, pass. With a serial, air-conditioner installs and cartridge appraisal need
        // at least two product entries.
        String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
        String productCategoryName1 = workHandleEntity.getHsicrm_productcategoryname();
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            if (TextUtils.isEmpty(hsicrm_actualservicetypename) ||
                    !(hsicrm_actualservicetypename.contains("咨询") || hsicrm_actualservicetypename.contains("设计"))) {
                if (!("T39".equals(workDetailBean.getHsicrm_requireservicetypecode())
                        && "241".equals(workDetailBean.getHsicrm_sourcecode())
                        && "False".equals(workDetailBean.getHsicrm_issettlement()))) {
                    Toast.makeText(WorkOrderProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            if (NetUtil.isAirConditioner(productCategoryName1)) {
                if ("安装".equals(hsicrm_actualservicetypename)) {
                    if (workHandleBody.getProduct_code().size() < 2) {
                        Toast.makeText(WorkOrderProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
            if ("鉴定（用户）".equals(hsicrm_actualservicetypename)) {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())) {
                    if (workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")) {
                        if (workHandleBody.getProduct_code().size() < 2) {
                            Toast.makeText(WorkOrderProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    private void workOrderInfoSubmit() {
        // Final submit, sent with the bearer token.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).workOrderInfoSubmit(workHandleBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                        if (progressDialogSave != null && progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        //登录过期重新登录
                        if (e.getMessage() != null && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> dataUnilifeTotalResult) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        //GIO 提交按钮埋点
                        PushUtil.growingIo("doSubmitClck", workorderNo, workDetailBean.getHsicrm_requireservicetypename(),
                                workDetailBean.getHsicrm_productcategorycode());
                        if ("true".equals(dataUnilifeTotalResult.getFlag())) {
                            // Appraisal, 换机 and 退机 end here with a dialog that closes the screen.
                            // Other types continue to QuotationActivity with the cash-display
                            // flag, which is 显示 when there is no sign rule.
                            if (workHandleEntity.getHsicrm_actualservicetypename().contains("鉴定")
                                    || "换机".equals(workHandleEntity.getHsicrm_actualservicetypename())
                                    || "退机".equals(workHandleEntity.getHsicrm_actualservicetypename())
                                    ) {
                                AlertDialog dialog = new AlertDialog.Builder(WorkOrderProcessActivity.this)
                                        .setTitle("提示")
                                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                                        .setPositiveButton("确定", (dialog1, which) -> {
                                            WorkOrderProcessActivity.this.finish();
                                        }).show();
                                dialog.setCanceledOnTouchOutside(false);
                            } else {
                                Intent intent = new Intent(WorkOrderProcessActivity.this, QuotationActivity.class);
                                intent.putExtra("Hsicrm_workordersuitno", workDetailBean.getHsicrm_workordersuitno());
                                intent.putExtra("OrderNo", workorderNo);
                                intent.putExtra("storagelocation", storagelocation);
                                intent.putExtra("servicetype", workHandleEntity.getHsicrm_actualservicetypename());
                                EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();
                                if (employeeSignBean != null) {
                                    intent.putExtra("isShow", employeeSignBean.getHsicrm_ifCash());
                                } else {
                                    intent.putExtra("isShow", "显示");
                                }
                                startActivity(intent);
                            }
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, dataUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void saveWorkOrderReq() {
        // Create request used by save and by the delivery-responsibility flow.
        progressDialog = ProgressDialog.show(this, "", "数据加载...");
        progressDialog.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workorderinfocreate(workHandleBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ShowToast.show("连接服务器失败,请检查网络！");
                        if (progressDialogSave != null && progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if (e.getMessage() != null && (e.getMessage().contains("400") || e.getMessage().contains("401"))){
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        if (progressDialogSave != null && progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        // currSaveFlag decides what success means: a toast and RESULT_OK for a
                        // save, or opening the report screen with the serials for tipOff.
                        if ("saveOrder".equals(currSaveFlag)) { //保存信息
                            if ("true".equals(result.getFlag())) {
                                if (SpUtils.getVoice()) {
                                    SoundPlayUtils.play(9);
                                }
                                ShowToast.show("保存成功！");
                                setResult(RESULT_OK);
                            } else {
                                ShowToast.show(result.getMsg());
                            }
                        } else if ("tipOff".equals(currSaveFlag)) { //配送责任
                            List<WorkHandleBody.ProductCode> tempList = workHandleBody.getProduct_code();
                            if (tempList != null && tempList.size() > 0) {
                                String[] barcodeList = new String[tempList.size()];
                                for (int i = 0; i < tempList.size(); i++) {
                                    barcodeList[i] = tempList.get(i).getHsicrm_serialnumber() + "," + tempList.get(i).getHsicrm_productmodelname() + "," + tempList.get(i).getCategory() + "," + tempList.get(i).getSerialNumberDescription() + "," + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_storagelocation();
                                }
                                Intent intent = new Intent(WorkOrderProcessActivity.this, TipOffDeliveryInfoActivity.class);
                                intent.putExtra("barcodeList", barcodeList);
                                startActivity(intent);
                            }
                        }


                    }
                });
    }

    private void sendChuangKe() {
        // Sends a notification with the consumer's mobile number alongside submit; its result and
        // errors are ignored.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN_COMPLETE)
                .sendChuangKe(workDetailBean.getHsicrm_mobilenumber(), workorderNo, SpUtils.getRegionCode(),
                        storagelocation, SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResults<String> result) {
                    }
                });
    }

    //查询产品
    private void getOrderAll(int frag, String serialNO) {
        // Fallback source for the manufacture date. An error or an empty answer sends an empty
        // date, and the chain still continues to submit for frag 1 or save for frag 0.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .getOrderAll("" + System.currentTimeMillis(), serialNO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        workHandleBody.setHsicrm_manufacturedate("");
                        if (frag == 1) {
                            workOrderInfoSubmit();
                        } else {
                            saveWorkOrderReq();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResults<List<ProductionDataBody>> result) {
                        try {
                            if ("200".equals(result.getCode()) && result.getData() != null && result.getData().size() > 0) {
                                workHandleBody.setHsicrm_manufacturedate(result.getData().get(0).getProduct_date());
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                            if (frag == 1) {
                                sendChuangKe();
                                workOrderInfoSubmit();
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

    //机编校验
    private void checkProductNo(int frag, String serialNO) {
        // First source for the manufacture date. barcodeType 0 asks whether to go on, since the
        // serial is unknown; Cancel closes both progress dialogs. A missing date or any error
        // falls back to getOrderAll.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .checkProductNo("" + System.currentTimeMillis(), serialNO, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                    }

                    @Override
                    public void onNext(DataTotalResults<ProductDataBody> result) {
                        try {
                            if ("200".equals(result.getCode()) && result.getData() != null && result.getData().getProductionDate() != null) {
                                ProductDataBody body = result.getData();
                                if (!TextUtils.isEmpty(body.getBarcodeType()) && "0".equals(body.getBarcodeType())) {
                                    Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderProcessActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3,
                                            view -> {
                                                if (body.getProductionDate() == null) {
                                                    getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                                } else {
                                                    workHandleBody.setHsicrm_manufacturedate(body.getProductionDate());
                                                    if (frag == 1) {
                                                        sendChuangKe();
                                                        workOrderInfoSubmit();
                                                    } else {
                                                        saveWorkOrderReq();
                                                    }
                                                }
                                            },
                                            view -> {
                                                if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                                    progressDialogSave.cancel();
                                                }
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.cancel();
                                                }

                                            });
                                    dialog.show();
                                } else {
                                    workHandleBody.setHsicrm_manufacturedate(body.getProductionDate());
                                    if (frag == 1) {
                                        sendChuangKe();
                                        workOrderInfoSubmit();
                                    } else {
                                        saveWorkOrderReq();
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

    private void uploadFile(final AttachmentEntity entity) {
        // Uploads the file as the multipart part file. The returned id goes to isUploadAddress;
        // failures only show the server's error, and network errors are ignored.
        File file = new File(entity.getFileStr());
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            if (!TextUtils.isEmpty(result.getData())) {
                                isUploadAddress(result.getData(), entity);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    private void attachFileCreate(String id, AttachmentEntity entity) {
        AttachFileBody body = new AttachFileBody();
        body.setHsicrm_wo_workorderid(entity.getWorkId());
        body.setHsicrm_regioncode(entity.getRegioncode());
        body.setHsicrm_workorderid(entity.getWorkNo());
        body.setHsicrm_consumeraddr(entity.getAddress());
        body.setEmployeenumber(entity.getUser());
        body.setPhotolatitude(entity.getPhotolatitude() == null ? "" : entity.getPhotolatitude());
        body.setPhotolongitude(entity.getPhotolongitude() == null ? "" : entity.getPhotolongitude());
        body.setPhototime(entity.getPhototime() == null ? "" : entity.getPhototime());

        String fileStr = entity.getFileStr();

        // The attachment name is the file name without its extension: /x/y/photo-1.jpg becomes
        // photo-1. A path without both / and . is sent whole.
        body.setAttachmentname((fileStr.contains("/") && fileStr.contains(".")) ? fileStr.substring(fileStr.lastIndexOf("/") + 1, fileStr.lastIndexOf(".")) : fileStr);
        List<WorkHandleEntity> tempList = WorkOrderHandleDao.queryByWID(entity.getWorkId());

        if (tempList != null && tempList.size() > 0) {
            // A stored distance of 0.0 is recomputed from the photo's coordinates to the order's
            // stored coordinates, or to (0, 0) when the order has none.
            if (Double.parseDouble(entity.getPhotodistance()) == 0.0) {
                if (!TextUtils.isEmpty(tempList.get(0).getHsicrm_longitude()) && !TextUtils.isEmpty(tempList.get(0).getHsicrm_latitude())) {
                    float distance = AMapUtils.calculateLineDistance(
                            new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())),
                            new LatLng(Double.parseDouble(tempList.get(0).getHsicrm_latitude()), Double.parseDouble(tempList.get(0).getHsicrm_longitude())));
                    body.setPhotodistance(distance + "");
                } else {
                    float distance = AMapUtils.calculateLineDistance(
                            new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())),
                            new LatLng(0, 0));
                    body.setPhotodistance(distance + "");
                }
            } else {
                body.setPhotodistance(entity.getPhotodistance() == null ? "" : entity.getPhotodistance());
            }
        }

        try {
            body.setUploadtime(DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        body.setPhotoaddr(entity.getPhotoaddr() == null ? "" : entity.getPhotoaddr());
        body.setId(id);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .fileCreate(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && (e.getMessage().contains("400") || e.getMessage().contains("401"))){
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            PushUtil.growingIoFile("myPicDoneClck", entity.getWorkNo());

                            // On success the server id is stored, the row is marked uploaded, a
                            // broadcast carries the row id, and the next queued file starts
                            // uploading.
                            entity.setPhoneId(id);
                            handleAttachmentEntity(entity);

                            Intent intent = new Intent();
                            intent.setAction("com.talvotec.uploadlist");
                            intent.putExtra("id", entity.getId());
                            sendBroadcast(intent);

                            // 上传队列中的下一个文件
                            fileIndex++;
                            if (fileIndex < attachFileList.size()) {
                                uploadFile(attachFileList.get(fileIndex));
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 获取上传文件的类型
     */

    public void getAttachmentTextNet(String industryCode, String regionCode, String productCategoryCode) {

        //先读取本地缓存文件内容
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The cached attach.json is read first, so slots appear offline. The cache is keyed by
            // product category code, and an unreadable cache is reset to {}.
            String folderPath = Environment.getExternalStorageDirectory()
                    + File.separator + "hs/TalvotecPhoto";
            String fileName = folderPath + File.separator + "attach.json";
            String attachWorkOrderJs = FileUtil.getStringFromFile(fileName);
            if (!StringUtil.isEmpty(attachWorkOrderJs)) {
                try {

                    JSONObject workorderjo = JSON.parseObject(attachWorkOrderJs);
                    if (workorderjo != null && workorderjo.getJSONArray(productCategoryCode) != null) {
                        List<AttachGetBean> tempList = JSON.parseArray(workorderjo.getJSONArray(productCategoryCode).toString(), AttachGetBean.class);
                        if (tempList != null && tempList.size() > 0) {
                            listAttachGetBean = tempList;
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                        }
                    }
                } catch (Exception e) {
                    FileUtil.writeString2File(fileName, "{}");
                }
            }
        }

        AttachGetBody body = new AttachGetBody();
        body.setIndustrycode(industryCode);
        body.setRegioncode(regionCode);
        body.setProductcategorycode(productCategoryCode);

        // The server answer replaces the cached rules, resizes the slots and is written back under
        // this category.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .getAttach(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<AttachGetBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<AttachGetBean>> results) {
                        if (results != null && "true".equals(results.getFlag())) {
                            listAttachGetBean = results.getValues();
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                            //写入文件
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                String folderPath = Environment.getExternalStorageDirectory()
                                        + File.separator + "hs/TalvotecPhoto";
                                String fileName = folderPath + File.separator + "attach.json";
                                String attachWorkOrderJs = FileUtil.getStringFromFile(fileName);
                                JSONObject workorderjo = JSON.parseObject(attachWorkOrderJs);
                                if (workorderjo == null) {
                                    workorderjo = new JSONObject();
                                }
                                workorderjo.put(productCategoryCode, listAttachGetBean);
                                FileUtil.writeString2File(fileName, workorderjo.toJSONString());
                            }
                        }
                    }
                });
    }

    /**
     * 服务类型get接口
     * @param ishow
     */
    private void getServiceCategoryType(final boolean ishow) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        // Uses the model code from the validated serial when there is one, and otherwise the
        // order's model.
        String hsicrm_productmodelcode = workHandleBody.getHsicrm_productmodelcode();
        if (StringUtil.isEmpty(hsicrm_productmodelcode)) {
            hsicrm_productmodelcode = workDetailBean.getHsicrm_productmodelcode();
        }
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getOrderServiceType(workDetailBean.getHsicrm_industrycode(), "", productCategoryCode, hsicrm_productmodelcode, "", workDetailBean.getHsicrm_requireservicetypecode(), workorderNo, workDetailBean.getHsicrm_regioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<List<ServiceCategoryBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        Toast.makeText(WorkOrderProcessActivity.this, "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<List<ServiceCategoryBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            List<ServCategoryBean> list = new ArrayList<>();
                            // Server service types are converted into the category beans that the
                            // picker and handleSerCategoryDate use.
                            for (ServiceCategoryBean temp : result.getData()) {
                                ServCategoryBean newBean = new ServCategoryBean();
                                newBean.setHsicrm_servicecategorycode(temp.getHsicrmServicetypecode());
                                newBean.setHsicrm_servicecategoryname(temp.getHsicrmServicetypename());
                                list.add(newBean);
                            }
                            handleSerCategoryDate(ishow, list);
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 检查是否绑定U家用户
     * @param serialNumber
     */
    private void checkUHomeBind(String serialNumber) {
        // Asks the server whether the serial is bound to an account, and shows or hides the
        // unbound-reason row from the reply.
        if (TextUtils.isEmpty(serialNumber)) return;
        //创建MediaType
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //创建OkHttpClient
        OkHttpClient client = new OkHttpClient();
        //转义后放入JSON字符串
        String escapedSerialNumber = serialNumber.replace("\\", "\\\\").replace("\"", "\\\"");
        //创建RequestBody
        RequestBody body = RequestBody.create(JSON, "{\"serialNumber\":\"" + escapedSerialNumber + "\"}");
        //创建Request
        Request request = new Request.Builder()
                .url(HttpConstant.BASE_URL+"v1/settle/CheckUHomeBind")
                .post(body)
                .build();
        //通过client发起请求
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //主线程处理UI更新
                new Handler(Looper.getMainLooper()).post(() -> {
                    layout_binding.setVisibility(View.VISIBLE);
                    workHandleBody.setHsicrm_isbound(false);
                });
            }
            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseData = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Bound only when the raw reply contains both isSuccess:1 and message:'Y' as
                    // plain text; any other reply, or a failed request, marks the body unbound.
                    if (responseData.contains("isSuccess:1")
                            && responseData.contains("message:\'Y\'")) {
                        layout_binding.setVisibility(View.GONE);
                        workHandleBody.setHsicrm_isbound(true);
                        workHandleBody.setHsicrm_unboundreasonname("");
                    } else {
                        layout_binding.setVisibility(View.VISIBLE);
                        workHandleBody.setHsicrm_isbound(false);
                    }
                });
            }
        });
    }

    //删除文件
    private void deleteAuthFile(AttachmentEntity attachmentEntity, int isAdd) {
        // Deletes the file on the server. On success the local row is removed, or kept for source
        // 1 with work number 0 and status 0, and the slot is reset as in delAttach. Errors are
        // ignored.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .deleteAuthFile(attachmentEntity.getPhoneId(), attachmentEntity.getWorkId(), attachmentEntity.getRegioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        if ("0".equals(attachmentEntity.getSource()) || "2".equals(attachmentEntity.getSource())) {
                            attachmentEntityDao.delete(attachmentEntity);
                        } else if ("1".equals(attachmentEntity.getSource())) {
                            attachmentEntity.setWorkNo("0");
                            attachmentEntity.setStatus("0");
                            attachmentEntityDao.update(attachmentEntity);
                        }
                        if (attachmentList.contains(attachmentEntity.getFileStr())){
                            attachmentList.set(attachmentList.indexOf(attachmentEntity.getFileStr()),"Attach");
                        }
                        String fileStrs = "";
                        for (String s : attachmentList) {
                            fileStrs += s + ",";
                        }
                        if (fileStrs.length() > 0) {
                            fileStrs = fileStrs.substring(0, fileStrs.length() - 1);
                        }
                        workHandleEntity.setFileList(fileStrs);
                        WorkOrderHandleDao.updateData(workHandleEntity);
                        if (isAdd == 1) {
                            if (attachmentAdapter.getStringArrayList().contains(attachmentEntity.getFileStr())) {
                                attachmentAdapter.getStringArrayList().set(attachmentAdapter.getStringArrayList().indexOf(attachmentEntity.getFileStr()),"Attach");
                                attachmentAdapter.notifyDataSetChanged();
                            }
                        }else {
                            if (attachmentAdapter.getStringArrayList().contains(attachmentEntity.getFileStr())){
                                attachmentAdapter.getStringArrayList().remove(attachmentEntity.getFileStr());
                                attachmentAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    //获取所有实际服务方式
    private void getAllRequireServiceModes() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        // Loads all service modes only to label the current mode. Success replaces the local copy,
        // while a failure or a false flag falls back to the stored modes.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllRequireservicemodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServiceWayBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        //把本地数据显示
                        List<ServiceWayBean> list = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                        if (list.size() > 0) {
                            handleSerModeDate(list);
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, "实际服务方式数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServiceWayBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        if ("true".equals(result.getFlag())) {
                            handleSerModeDate(result.getValues());
                            //存入本地数据库
                            DBManager.getDaoSession().getServiceWayBeanDao().deleteAll();
                            DBManager.getDaoSession().getServiceWayBeanDao().insertInTx(result.getValues());
                        } else {
                            List<ServiceWayBean> list = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                            if (list.size() > 0) {
                                handleSerModeDate(list);
                            } else {
                                Toast.makeText(WorkOrderProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    //跟产品编号变换产品类型  8060
    private void changeProductCategory(ChangeProductBody body, ProductInfoBean bean, String serialnumber) {
        // Asks the server to change the product category. On success the new category becomes
        // current, the serial is applied, and the mode cache is cleared; otherwise the field is
        // cleared.
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(this, null, "数据加载...");
        }
        progressDialog2.show();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .appChangeProduct(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) progressDialog2.cancel();
                        setNullSerialnumber();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<Object> dataTotalResult) {
                        if (progressDialog2 != null) progressDialog2.cancel();
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            ShowToast.show("更改产品大类成功");
                            productCategoryName = bean.getHsicrm_productcategoryname();
                            productCategoryCode = bean.getHsicrm_productcategorycode();
                            handleSerialnumber(bean, serialnumber);
                            //绑定服务类型变了要清空
                            serviceModelList.clear();
                        } else {
                            setNullSerialnumber();
                            ShowToast.show(dataTotalResult.getError() + "");
                        }
                    }
                });
    }

    /**
     * 服务类型列表get接口
     */
    private void getAllServicecategory(final boolean ishow) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getServicecategoryBySortCode(workDetailBean.getHsicrm_industrycode(),
                        workHandleEntity.getHsicrm_productcategorycode(), workDetailBean.getHsicrm_regioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServCategoryBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        List<ServCategoryBean> list = DBManager.getDaoSession()
                                .getServCategoryBeanDao()
                                .queryBuilder()
                                .where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq(workDetailBean.getHsicrm_industrycode()))
                                .list();
                        if (list.size() > 0) {
                            handleSerCategoryDate(ishow, list);
                        } else {
                            Toast.makeText(WorkOrderProcessActivity.this, "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServCategoryBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        if ("true".equals(result.getFlag())) {
                            List<ServCategoryBean> list = new ArrayList<>(result.getValues());
                            for (ServCategoryBean temp : list) {
                                temp.setHsicrm_industrycode(workDetailBean.getHsicrm_industrycode());
                            }
                            handleSerCategoryDate(ishow, list);
                            //先清空数据库中此行业下的服务类型列表，再存入数据库
                            List<ServCategoryBean> list2 = DBManager.getDaoSession()
                                    .getServCategoryBeanDao()
                                    .queryBuilder()
                                    .where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq(workDetailBean.getHsicrm_industrycode()))
                                    .list();
                            DBManager.getDaoSession().getServCategoryBeanDao().deleteInTx(list2);
                            DBManager.getDaoSession().getServCategoryBeanDao().insertInTx(list);
                        } else {
                            List<ServCategoryBean> list = DBManager.getDaoSession().getServCategoryBeanDao().queryBuilder().list();
                            if (list.size() > 0) {
                                handleSerCategoryDate(ishow, list);
                            } else {
                                Toast.makeText(WorkOrderProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 按服务类型获取实际服务方式
     */
    private void getRequireServiceModesByType(String serviceCategoryCode) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        }
        progressDialog.show();
        // Fetches modes for the chosen type and opens the picker with them. A false flag leaves
        // the cache unchanged and shows nothing.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .getRequireservicemodesbytype(workDetailBean.getHsicrm_industrycode(), serviceCategoryCode,
                        productCategoryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<List<ServiceModelBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) progressDialog.cancel();
                        Toast.makeText(WorkOrderProcessActivity.this, "实际服务方式数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(DataTotalResult<List<ServiceModelBean>> result) {
                        if (progressDialog != null) progressDialog.cancel();
                        if ("true".equals(result.getSuccess())) {
                            serviceModelList = result.getData();
                            //处理数据
                            showServmodeGridViewWithType();
                        }
                    }
                });
    }

    /*
     * 获取耗材列表接口
     */
    private void getSparepartsList() {
        // Needs both order number and storage location. A false flag leaves the previous list and
        // label untouched.
        if (!TextUtils.isEmpty(workorderNo) && !TextUtils.isEmpty(storagelocation)) {
            RetrofitFactory.getInstance()
                    .getCustomHaierAPi(HttpConstant.URL_DEV1)
                    .getSparepartsList(workorderNo, storagelocation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(Observable::just)
                    .subscribe(new Subscriber<UnilifeTotalResult<List<SparePartBean>>>() {
                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog2 != null) progressDialog2.cancel();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(final UnilifeTotalResult<List<SparePartBean>> result) {
                            if (progressDialog2 != null) progressDialog2.cancel();
                            if ("true".equals(result.getFlag())) {
                                sparepartsList.clear();
                                sparepartsList.addAll(result.getValues());
                                // Names are joined with commas and the trailing comma is cut off:
                                // A,B, becomes A,B.
                                if (sparepartsList != null && sparepartsList.size() > 0) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    for (SparePartBean temp : sparepartsList) {
                                        stringBuilder.append(temp.getHsicrm_sparepartname());
                                        stringBuilder.append(",");
                                    }
                                    String sss = stringBuilder.toString();
                                    sparepart.setText(sss.substring(0, sss.length() - 1));
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    /**
     * The grid data is its own copy of the slots plus one trailing empty string, which renders the
     * 更多 tile.
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();

        /**
         * Labelled slot chosen for the next photo, or -1 when the photo goes at the end; repData
         * resets it after use.
         */
        int index = -1;

        public AttachmentAdapter(ArrayList<String> list) {
            stringArrayList.addAll(list);
            //末尾留一个空项
            stringArrayList.add("");
        }

        public ArrayList<String> getStringArrayList() {
            return stringArrayList;
        }

        /**
         * Replaces all data with a copy of the slots and adds the trailing tile again.
         */
        public void handleAttachmentText(ArrayList<String> arrayList) {
            stringArrayList.clear();
            stringArrayList.addAll(arrayList);
            stringArrayList.add("");
            notifyDataSetChanged();
        }

        public void addData(String attachment) {
            // Takes off the last entry and appends the attachment in its place.
            String data = stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(attachment);
            notifyDataSetChanged();
        }

        public void repData(String attachment) {
            // Replaces the temp tile with the real path. At the end, temp sits just before the
            // trailing tile; for a chosen slot, the entry at index is replaced and attachmentList
            // is updated as well.
            if (arrayPhotoDescribe == null) {
                int size = stringArrayList.size();
                String string = stringArrayList.remove(size - 1);
                stringArrayList.remove(size - 2);
                stringArrayList.add(attachment);
                stringArrayList.add(string);
            } else {
                if (index < 0) {
                    int size = stringArrayList.size();
                    String string = stringArrayList.remove(size - 1);
                    stringArrayList.remove(size - 2);
                    stringArrayList.add(attachment);
                    stringArrayList.add(string);
                    attachmentList.add(mCameraFilePath);//添加图片列表
                } else {
                    stringArrayList.set(index, attachment);
                    if (attachmentList.size() > index) {
                        attachmentList.set(index, mCameraFilePath);//添加图片列表
                    } else {
                        attachmentList.add(mCameraFilePath);
                    }
                }
            }
            notifyDataSetChanged();
            index = -1;
        }

        public void addTemp() {
            // A chosen labelled slot shows temp in place; otherwise temp goes just before the
            // trailing tile.
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "temp");
            } else {
                String string = stringArrayList.remove(stringArrayList.size() - 1);
                stringArrayList.add("temp");
                stringArrayList.add(string);
            }
            notifyDataSetChanged();
        }

        public void delTemp() {
            // Puts a chosen slot back to Attach, or removes the temp tile from just before the
            // trailing tile.
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "Attach");
            } else {
                String remove = stringArrayList.remove(stringArrayList.size() - 2);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stringArrayList.size();
        }

        @Override
        public String getItem(int i) {
            return stringArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new view for every position and never reuses the recycled one.
            Holder holder = new Holder();
            View inflate = View.inflate(WorkOrderProcessActivity.this, R.layout.item_gridview_photo, null);
            holder.lineRoot = (LinearLayout) inflate.findViewById(R.id.line_root);
            holder.imageView = (ImageView) inflate.findViewById(R.id.image_view);
            holder.del = (ImageView) inflate.findViewById(R.id.del);
            holder.text = (TextView) inflate.findViewById(R.id.text);
            holder.progress_bar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
            holder.textInfo = (TextView) inflate.findViewById(R.id.text_info);
            holder.lineInfo = (LinearLayout) inflate.findViewById(R.id.line_info);
            String item = getItem(position);
            // Every position but the last is a slot. Labelled slots use their label, and the rest
            // show 附件 with their number.
            if (position < stringArrayList.size() - 1) {
                if (arrayPhotoDescribe == null) {
                    holder.text.setText("附件" + (position + 1));
                    setDefault(item, holder, position);
                } else if (position < arrayPhotoDescribe.size()) {
                    holder.text.setText(arrayPhotoDescribe.get(position));
                    holder.progress_bar.setVisibility(View.GONE);
                    if ("".equals(item)) {
                        holder.del.setVisibility(View.GONE);
                        holder.progress_bar.setVisibility(View.GONE);
                    } else if ("Attach".equals(item)) {   //显示相机
                        holder.del.setVisibility(View.GONE);
                        holder.imageView.setImageResource(R.drawable.camera);
                        holder.imageView.setOnClickListener(v -> {
                            // The chosen slot must be below maxcount. The label, with slashes
                            // removed, becomes the file name prefix.
                            if (currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && position >= Integer.valueOf(currAttachGetBean.getMaxcount())) {
                                Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                index = position;
                                currAttachText = arrayPhotoDescribe.get(position).replace("\\", "").replace("/", "");
                                showPopupWindow();
                            }
                        });
                    } else {
                        fillImageTag(item, holder);
                        // 创建一个CornerTransform对象
                        CornerTransform transform = new CornerTransform(
                                mContext, DisplayUtil.dp2px(5));
                        // 可以设置是否是裁剪4个边角或是其中的几个边角
                        transform.setExceptCorner(false, false, false, false);
                        Glide.with(WorkOrderProcessActivity.this).load(new File(item))
                                .asBitmap().fitCenter().transform(transform).into(holder.imageView);

                        holder.progress_bar.setVisibility(View.GONE);
                        holder.imageView.setOnClickListener(v -> {
                            // After a failed upload a tap starts the upload again; otherwise it
                            // opens the full list in the picture viewer.
                            if ("上传失败".equals(holder.textInfo.getText().toString())) {//再次上傳
                                SystemUtil.fileUp(WorkOrderProcessActivity.this, workorderNo);
                            } else {
                                Intent intent = new Intent(WorkOrderProcessActivity.this, PicViewActivity.class);
                                intent.putExtra("indexItem", item);
                                intent.putExtra("flag", 1);
                                intent.putStringArrayListExtra("piclist", stringArrayList);
                                startActivity(intent);
                            }

                        });
                        holder.del.setOnClickListener(v -> {
                            final Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(mContext, true, "", "确定", "取消", "是否确认删除照片?", true, 3, v1 -> delAttach(stringArrayList.get(position), 1), v1 -> {
                            });
                            dialogWithInfo.show();
                        });
                    }
                } else {
                    holder.text.setText("附件" + (position + 1));
                    setDefault(item, holder, position);
                }
            } else {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.camera);
                holder.text.setText("更多");
                holder.imageView.setOnClickListener(v -> {

                    if (PushUtil.isFastClick()) {
                        return;
                    }
                    // Extra attachments need the first mincount slots filled first, and the tile's
                    // position must stay below maxcount.
                    boolean flag = false;
                    if (!StringUtil.isEmpty(workHandleEntity.getFileList()) && currAttachGetBean != null) {
                        String[] split = workHandleEntity.getFileList().split(",");
                        for (int j = 0; j < Integer.valueOf(currAttachGetBean.getMincount()); j++) {
                            if (j >= split.length) {
                                break;
                            }
                            if (split[j].contains("Attach")) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (flag) {
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "请先上传前" + currAttachGetBean.getMincount() + "张附件", Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }

                    if (currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && position >= Integer.valueOf(currAttachGetBean.getMaxcount())) {
                        Toast toast = Toast.makeText(WorkOrderProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        currAttachText = "附件" + (position + 1);
                        showPopupWindow();
                    }

                });
            }
            return inflate;
        }

        /**
         * 按默认方式显示附件
         */
        private void setDefault(String item, Holder holder, int position) {
            // Recordings with .amr show an audio icon, and the temp tile shows neither delete nor
            // progress.
            if (item.contains(".amr")) {
                holder.imageView.setImageResource(R.drawable.audio);
                holder.progress_bar.setVisibility(View.GONE);
            } else if ("temp".equals(item)) {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
            } else {
                CornerTransform transform = new CornerTransform(
                        mContext, DisplayUtil.dp2px(5));
                transform.setExceptCorner(false, false, false, false);
                Glide.with(WorkOrderProcessActivity.this).load(new File(item))
                        .asBitmap().fitCenter().transform(transform).into(holder.imageView);

                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(v -> {
                    if ("上传失败".equals(holder.textInfo.getText().toString())) {//再次上傳
                        SystemUtil.fileUp(WorkOrderProcessActivity.this, workorderNo);
                    } else {
                        Intent intent = new Intent(WorkOrderProcessActivity.this, PicViewActivity.class);
                        intent.putExtra("indexItem", item);
                        intent.putStringArrayListExtra("piclist", stringArrayList);
                        startActivity(intent);
                    }

                });
            }
            fillImageTag(item, holder);
            holder.del.setOnClickListener(v -> {
                final Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(mContext, true, "", "确定", "取消", "是否确认删除照片?", true, 3, v1 -> delAttach(stringArrayList.get(position), 2), v1 -> {
                });
                dialogWithInfo.show();
            });
        }

        private void fillImageTag(String item, Holder holder) {
            // Shows upload state from the row status: 1 上传成功, 2 上传中, 3 上传失败, anything else 缓存成功. A
            // path with no row hides the label.
            if (!TextUtils.isEmpty(item)) {
                if (attachmentEntityDao == null) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }
                List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(item)).list();
                if (list != null && list.size() > 0) {
                    holder.lineInfo.setVisibility(View.VISIBLE);
                    if ("1".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.green4));
                    } else if ("2".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传中");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.blue4));
                    } else if ("3".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传失败");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.red4));
                    } else {
                        holder.textInfo.setText("缓存成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.blue4));
                    }
                } else {
                    holder.lineInfo.setVisibility(View.GONE);
                }
            }
        }

        class Holder {
            TextView text;
            TextView textInfo;
            LinearLayout lineInfo;
            ProgressBar progress_bar;
            LinearLayout lineRoot;
            ImageView imageView, del;
        }
    }

    private class MonTouchListener implements View.OnTouchListener {//对所有的EditText添加

        @Override
        public boolean onTouch(final View view, MotionEvent motionEvent) {
            // Only EditText views are handled. Soft input is suppressed, any open system keyboard
            // is closed, and a new KeyBoardUtil binds the custom keyboard to this field.
            if (view instanceof EditText) {

                try {
                    SystemUtil.hideSoftInputOnFocus((EditText) view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                EditText editText = (EditText) view;
                view.onTouchEvent(motionEvent);
                if (SoftInputUtil.isKeybordActive()) {//如果已经有一个软键盘开启，则隐藏
                    SoftInputUtil.closeKeybord(editText);
                }
                // Non-empty input is posted as tag 6, 5 or 4 for the inner, outer and single
                // fields; the KeyBoardMessageEvent handler validates it.
                keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, editText, (keyboardView, content) -> {
                    if (!TextUtils.isEmpty(content)) {
                        switch (view.getId()) {
                            case R.id.et_no_nei:
                                EventBus.getDefault().post(new KeyBoardMessageEvent(6, content));
                                break;
                            case R.id.et_no_wai:
                                EventBus.getDefault().post(new KeyBoardMessageEvent(5, content));
                                break;
                            case R.id.et_product_no:
                                EventBus.getDefault().post(new KeyBoardMessageEvent(4, content));
                                break;
                        }
                    }
                });
                keyBoardUtil.showKeyboard();
            }
            return false;
        }
    }
}

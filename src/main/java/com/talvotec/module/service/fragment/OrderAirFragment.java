/*
 * Drives the handling form of one work order inside WorkAirDetailActivity: actual service type and
 * mode, product or indoor/outdoor serial numbers, purchase date, fault tree, spare parts,
 * materials and charges, and photo or voice attachments. Two copies of the state are kept in step:
 * workHandleBody, which the host takes for submission, and workHandleEntity, the local record
 * passed to WorkOrderHandleDao.updateData after each change so a reopened order can be rebuilt.
 * setWorkOrderBean must come before the view exists, setViewDataNet or setViewDataLocal after it.
 * Serials from scans, keyboard events and row editors pass through checkSerialnumber and
 * handleSerialnumber.
 */
package com.talvotec.module.service.fragment;

import android.app.ProgressDialog;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.trouble.AssetsDatabaseManager;
import com.talvotec.module.detail.trouble.TroubleCompView;
import com.talvotec.module.main.bean.PhotoDescribe;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.VersionUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Xml;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;
import butterknife.OnClick;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.SpartQueryActivity;
import com.talvotec.module.detail.SverTypeMoreActivity;
import com.talvotec.module.service.MaterialsAirActivity;
import com.talvotec.module.service.WorkAirDetailActivity;
import com.talvotec.module.detail.body.BindingBean;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.ProductInfoXMLBean;
import com.talvotec.module.detail.body.SnInfoBody;
import com.talvotec.module.detail.body.SparePartBody;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.eventmessage.ServTypeMessageEvent;
import com.talvotec.module.detail.eventmessage.ServWayMessageEvent;
import com.talvotec.module.detail.eventmessage.TroubleMessageEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.detailhandle.MainDeputySoldierActivity;
import com.talvotec.module.detailhandle.MaterialsNewActivity;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.UriToPathUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.Arrays;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;


@Instrumented
public class OrderAirFragment extends Fragment {

    /**
     * Shared by every instance. The purchase-date picker keeps only the part before the space, the
     * yyyy-MM-dd date, while attachment records store the full date and time.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Scrolled to the bottom when the binding-reason grid opens, so the grid comes into view.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private PopupWindow mPopWindow;
    /**
     * workId is the order's record id and goes into most requests as the order id; workorderNo is
     * the order number, whose prefix decides whether the actual service type may change.
     */
    private String workId;
    private String workorderNo;//订单

    /**
     * Spare parts of the order as last loaded by getSparepartsList and shown by SparepartsAdapter.
     * The serial delete buttons read it: one part with status 020, the code gogogo sends for 已使用,
     * blocks deleting a serial.
     */
    private List<SparePartBean> sparepartsList = new ArrayList<>();//大配件数据源

    /**
     * One entry per attachment tile: a file path, or "Attach" for an empty labelled slot. It is
     * joined with commas into the entity's fileList after each change; the adapter keeps its own
     * copy, refreshed through handleAttachmentText.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private List<String> troubleList = new ArrayList<>();

    @BindView(R.id.et_address)
    EditText etAddress;//交付地址

    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;//故障部件/故障现象/故障分析

    @BindView(R.id.et_feedback)
    TextView feedback;//维修反馈

    @BindView(R.id.others_cost)
    EditText othersCost;//其他费用

    /**
     * Single-product serial field; when locked, the scan button prodNO hides and the delete button
     * tv_no_dell shows.
     */
    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;

    @BindView(R.id.tv_no_nei_add)
    TextView tv_no_nei_add;

    @BindView(R.id.tv_binding)
    TextView tv_binding;//绑定新增

    @BindView(R.id.binding_grid)
    GridView binding_grid;

    /**
     * Shown when checkUHomeBind finds the serial unbound; tapping it opens the reason grid.
     */
    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;
    /**
     * Created on the first opening of the binding-reason grid, so bind_cause.json is read once.
     */
    BindGridAdapter bindGridAdapter;
    /**
     * The most recent extra indoor-serial row made by addScan, or null when there is none or after
     * that row was deleted. While set, handleSerialnumber and the default scan case write indoor
     * serials into it instead of et_no_nei.
     */
    private TextView tv_no_nei_x;
    private TextView tv_no_nei_x_del;
    private EditText et_no_nei_x;

    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    /**
     * Target of the serial being read: the id of the button that started it (tv_product_no,
     * tv_no_wai, tv_no_nei, tv_no_nei_add or tv_sparepart_scan), or 0 when none. Duplicate checks,
     * field clearing and handleSerialnumber branch on it and reset it to 0 when done.
     */
    private int prodNO_ResId;

    /**
     * "1" or "0" from the fine-install switch. getWorkHandleBody sends it as attribute10 only for
     * an install on a category containing the brand string it tests, and otherwise forces it to
     * "0".
     */
    private String checkStatus = "1";

    /***********************附件*************************************/


    /***********************自定义配件*************************************/
    private String filePathX;
    /**
     * Set by setting(). showPopupWindow shows the album button only when this bean and its albums
     * flag are present and the flag is not "是"; a missing bean hides the button.
     */
    private EmployeeSignBean employeeSignBean;//权限

    /***********************附件*************************************/
    private AttachmentAdapter attachmentAdapter;
    /**
     * Looked up from DBManager on first need by the attachment methods and by the adapter.
     */
    AttachmentEntityDao attachmentEntityDao;

    @BindView(R.id.audit_code)
    EditText auditCode;
    /**
     * The compressed image decoded by lubanImage; createMarkBitmap draws it under the watermark,
     * and onDestroy recycles it.
     */
    private Bitmap bitmapSrc;//水印处理的图片
    /**
     * Opened by getFailuredb in onViewCreated, handed to every TroubleCompView, and closed and
     * nulled in onDestroyView.
     */
    private SQLiteDatabase db;

    @BindView(R.id.delicate_edit)
    EditText delicateEdit;

    @BindView(R.id.delicate_install)
    Switch delicateInstall;

    /**
     * Indoor serial field of the two-unit layout; in the cartridge case it is relabelled and holds
     * the second serial.
     */
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    @BindView(R.id.et_no_wai)
    EditText et_no_wai;

    @BindView(R.id.et_sparepart_sn)
    EditText et_sparepart_sn;

    @BindView(R.id.root_line)
    LinearLayout rootLine;
    /**
     * industrycode must equal the hsicrm_code returned for a scanned serial before that serial is
     * accepted; industryname picks the photo label set in getAttachmentText.
     */
    private String industrycode;//行业
    private String industryname;//行业

    /**
     * layout_product_nop holds the single product serial and layout_product_nox the indoor/outdoor
     * rows; the layout methods show one and hide the other.
     */
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;

    @BindView(R.id.line_delicate)
    LinearLayout lineDelicate;

    @BindView(R.id.line_main_soldier)
    LinearLayout lineMainSoldier;

    //消费者文件路径
    private String mCameraFilePath;

    @BindView(R.id.tv_materials)
    TextView materials;

    @BindView(R.id.gridview_photo)
    GridView photoGridview;

    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;

    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;

    @BindView(R.id.tv_product_model)
    EditText prodModel;

    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;

    @BindView(R.id.tv_product_no)
    TextView prodNO;

    /**
     * Holds the extra indoor rows added by addScan.
     */
    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLyaout;
    /**
     * Category code and name of the order's product. A name containing "空调" together with an
     * install type switches the form to separate outdoor and indoor serials. Both change when the
     * user accepts a category change in changeProductCategory.
     */
    private String productcategoryCode;
    private String productcategoryName;
    /**
     * progressDialog covers image compression and is dismissed by createMarkBitmap or by any
     * failure; loadingDialog is made once and reused for every network request, each of which
     * cancels it when done.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog loadingDialog;

    /*是否是计费模式*/
    @BindView(R.id.charge)
    TextView charge;

    /**
     * charge carries the total through showChargeTotal; the highlighted one of the two buttons is
     * the current mode.
     */
    @BindView(R.id.no_charge)
    TextView noCharge;

    /**
     * True in the no_charge state: the host settles an order with no fee, otherwise it opens the
     * quotation.
     */
    public boolean isCharge = true;
    /**
     * Required service type name of the order; ServTypeGridAdapter uses it to choose which
     * categories come first.
     */
    private String requireservicetypename;//服务类型

    //服务类型列表
    private List<ServCategoryBean> servCategoryList;
    private ServTypeGridAdapter servTypeGridAdapter;

    @BindView(R.id.tv_serv_type)
    TextView servTypeTv;
    private ServWayGridAdapter servWayGridAdapter;

    @BindView(R.id.tv_service_type)
    TextView serviceType;

    @BindView(R.id.tv_service_way)
    TextView serviceWay;
    /**
     * Service modes the mode grid shows; it points at tempServiceWay for an install and at
     * allServiceWay otherwise.
     */
    private List<ServiceWayBean> serviceWayList;

    /**
     * Category grid, hidden again after each pick.
     */
    @BindView(R.id.service_type_grid)
    GridView service_type_grid;

    @BindView(R.id.service_way_grid)
    GridView service_way_grid;

    @BindView(R.id.tv_sparepart)
    TextView sparepart;

    /**
     * Opened and closed together with the spare list and the request row by the tv_sparepart
     * click.
     */
    @BindView(R.id.sparepart_sn_layout)
    LinearLayout sparepart_sn_layout;
    private SparepartsAdapter sparepartsAdapter;

    @BindView(R.id.listview_spart)
    ListView spartListView;

    @BindView(R.id.spart_reply)
    LinearLayout spartReply;
    private String storagelocation;//地点编码
    /**
     * Current fault-tree view; addTroubleComp replaces it with a new one.
     */
    private TroubleCompView troubleCompView;

    //双层网内
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;

    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;

    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;

    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;

    @BindView(R.id.tv_sparepart_reload)
    ImageView tv_sparepart_reload;

    @BindView(R.id.tv_sparepart_scan)
    TextView tv_sparepart_scan;
    /**
     * The order as loaded from the server, set by setViewDataNet. The delete, spare request,
     * main-soldier and service-type handlers read it.
     */
    WorkDetailBean workDetailBean;
    /**
     * Created in onViewCreated; every form change is written here, and getWorkHandleBody fills the
     * remaining fields before the host takes it.
     */
    WorkHandleBody workHandleBody;

    /**
     * The host's local record for this order; each change is copied here and passed to
     * WorkOrderHandleDao.updateData so setViewDataLocal can rebuild the form.
     */
    WorkHandleEntity workHandleEntity;

    /**
     * tempList holds the network categories left after hideData filtering and is cleared at the
     * start of each load; testList holds the "调试" entries of sver_type.json kept off the front of
     * the grid for an install.
     */
    private List<ServCategoryBean> tempList = new ArrayList<>();
    private List<ServCategoryBean> testList = new ArrayList<>();

    /**
     * Category names dropped from the network list before it is shown or cached. Because 退机, 换机
     * and 维修（中转库） are among them, handleSerCategoryDate sets those three types by code instead of
     * by lookup.
     */
    private String[] hideData = {"内部处理", "商场退机", "商场换机",
            "中转库退机", "中转库换机", "营销导购",
            "自提", "维修（商场）", "退机", "换机",
            "维修（中转库）"};

    /**
     * Despite its name, tempServiceWay collects the modes whose names are in hideService, 上门 and
     * 单程拉送, and these are the only modes offered for an install. allServiceWay is the full list of
     * the last successful load.
     */
    private List<ServiceWayBean> tempServiceWay = new ArrayList<>();
    private List<ServiceWayBean> allServiceWay = new ArrayList<>();
    private String[] hideService = {"上门", "单程拉送"};

    /**
     * Name of the current actual service type, "" until known. Many branches test it for "安装"
     * (install) and "鉴定（用户）", and handleSerCategorySelected reads it before replacing it, to learn
     * the previous type.
     */
    private String acturalServiceType="";

    //0:拍照 1：水印页面选择照片 2：相册
    private int markFlag = 0;
    /**
     * Content view of the attachment popup, inflated once with the popup and reused.
     */
    View root = null;
    /**
     * Product list of the order's industry from photo_describe.json, cached after the first match
     * and not read again.
     */
    List<PhotoDescribe.Value> valuesPhotoDescribe = null;

    /**
     * Photo labels for the current service type. Non-null means the attachment grid works in
     * labelled slots, one per label; null means free additions. valueProductDescribe is the
     * business-type list of the matched product.
     */
    List<String> arrayPhotoDescribe = null;
    List<PhotoDescribe.Producvalues> valueProductDescribe = null;

    /**
     * Must be called before the view is created: onViewCreated writes workId into a new local
     * record.
     */
    public void setWorkOrderBean(WorkOrderBean workOrderBean) {
        this.workId = workOrderBean.getHsicrm_wo_workorderid();
        this.workorderNo = workOrderBean.getHsicrm_workorderid();
        this.storagelocation = workOrderBean.getHsicrm_storagelocation();
        this.productcategoryName = workOrderBean.getHsicrm_productcategoryname();
    }

    /**
     * Finalises the body for submission from the address, fault tree, feedback and audit-code
     * views. The other fee is always sent as "0.00", replacing any value restored earlier.
     * attribute10 keeps the switch value only for an install on a category containing the brand
     * string; in every other case checkStatus itself becomes "0". The entity is written before the
     * body is returned.
     */
    public WorkHandleBody getWorkHandleBody() {
        workHandleBody.setHsicrm_consumeraddr(etAddress.getText().toString().trim());
        workHandleBody.setFailurelogicaltreeids(troubleCompView.getIds());
        workHandleBody.setFailurelogicaltreenames(troubleCompView.getNames());
        workHandleBody.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        // The entity gets the feedback too, so it survives a restart.
        workHandleEntity.setHsicrm_serviceprocess(feedback.getText().toString().trim());

        // Set unconditionally, so a fee restored by setValuesWorkHandleBody is not sent.
        workHandleBody.setHsicrm_otherfee("0.00");
        if (TextUtils.isEmpty(auditCode.getText().toString().trim())) {
            workHandleBody.setHsicrm_auditcode("");
        } else {
            workHandleBody.setHsicrm_auditcode(auditCode.getText().toString().trim());
        }
        // attribute12 takes the fine-install text in every branch; only attribute10 depends on the
        // type and brand.
        if ("安装".equals(acturalServiceType)) {
            if(productcategoryName.contains("CASARTE")){
                workHandleBody.setHsicrm_attribute10(checkStatus);
                workHandleBody.setHsicrm_attribute12((delicateEdit.getText().toString().trim()));//精细安装
            }else{
                checkStatus = "0";
                workHandleBody.setHsicrm_attribute10(checkStatus);
                workHandleBody.setHsicrm_attribute12((delicateEdit.getText().toString().trim()));//精细安装
            }

        }else{
            checkStatus = "0";
            workHandleBody.setHsicrm_attribute10(checkStatus);
            workHandleBody.setHsicrm_attribute12((delicateEdit.getText().toString().trim()));//精细安装

        }

        // Written here so the feedback and the forced checkStatus reach the local record.
        WorkOrderHandleDao.updateData(workHandleEntity);


        return workHandleBody;
    }

    /**
     * Returns the live list, so the caller sees later reloads and status changes.
     */
    public List<SparePartBean> getSpareparts() {
        return sparepartsList;
    }

    /**
     * Opens the fault database read-write from its fixed app path. If that throws,
     * AssetsDatabaseManager is set up and asked for failuredb.sqlite, the current app version is
     * stored in SpUtils, and the open is tried once more outside the try, so a second failure
     * reaches the caller.
     */
    public void getFailuredb() {
        try {
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
            // The application context is used, so the manager does not hold the activity.
            AssetsDatabaseManager.initManager(getActivity().getApplication());
            AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
            mg.getDatabase("failuredb.sqlite");
            SpUtils.setAppVersion(VersionUtil.getLocalVersionName(getActivity().getApplication()));
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and bound with ButterKnife, so every @BindView field is set
        // before setListener runs.
        View view = View.inflate(getActivity(), R.layout.fragment_orderair_handle, null);
        ButterKnife.bind(this, view);
        // The fragment stays registered until onDestroy, so a view created again must not register
        // twice; EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListener();
        // The indoor/outdoor section stays hidden until setSriCodeListener learns the service
        // type.
        layout_product_nox.setVisibility(View.GONE);
        return view;
    }

    private void setListener() {
        // The editor action fires for several events; only an Enter key release with a non-empty
        // SN starts the spare-part query. Returning true consumes every action.
        et_sparepart_sn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String sn = et_sparepart_sn.getText().toString().trim();
                    if (!TextUtils.isEmpty(sn)) {
                        querySnInfomation(sn);
                    }
                }
                return true;
            }
        });
        // The picker offers year, month and day only and opens at today.
        prodBuyTime.setOnClickListener((v) -> {
            TimePickerView initTimePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // A date later than now is refused and nothing is stored.
                    if (date.getTime() > System.currentTimeMillis()) {
                        Toast makeText = Toast.makeText(getActivity(), "请选择正确的购买日期", Toast.LENGTH_SHORT);
                        makeText.show();
                        VdsAgent.showToast(makeText);
                        return;
                    }
                    // The chosen date goes to the label, the body and the entity, and the entity
                    // is written.
                    String salesDate = format.format(date).split(" ")[0];
                    prodBuyTime.setText(salesDate);
                    workHandleBody.setHsicrm_salesdate(salesDate);
                    workHandleEntity.setHsicrm_salesdate(salesDate);
                    WorkOrderHandleDao.updateData(workHandleEntity);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(18)//滚轮文字大小
                    .setTitleSize(20)//标题文字大小
                    .setTitleText("")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setBgColor(0xEEFFFFFF)//滚轮背景颜色
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。

                    .isDialog(false)//是否显示为对话框样式
                    .build();
            Calendar calendar = Calendar.getInstance();
            initTimePicker.setDate(calendar);
            initTimePicker.show();
        });

        // rootLine returns true and so consumes the touch; the address and audit-code listeners
        // below return false so their EditText still takes focus and the cursor.
        rootLine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(17, ""));
                return true;
            }
        });
        // Posts tag 17 before the address field handles the touch itself.
        etAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(17, ""));
                return false;
            }
        });
        auditCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(17, ""));
                return false;
            }
        });

        // Only records the choice; getWorkHandleBody decides whether it is sent.
        delicateInstall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              if(isChecked){
                  checkStatus = "1";
              }else{
                  checkStatus = "0";
              }
            }
        });


    }

    /**
     * Lays out the serial section for service type soType. For an install of a category containing
     * "空调" it shows separate outdoor and indoor serials, fills them from workDetailBean and
     * rebuilds product_code and the entity's 01/02 fields; otherwise orderIdentifyWork handles a
     * single product serial. In both cases the serial fields lose the system keyboard and post
     * KeyBoardMessageEvent with the field instead.
     */
    private void setSriCodeListener(String soType) {
        //获取产品品类
        if (!TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("空调") && "安装".equals(soType)) {
            // workDetailBean must already be set, since this branch reads its serials.
            layout_product_nox.setVisibility(View.VISIBLE);
            layout_product_nop.setVisibility(View.GONE);
            setOuterVisible(true);
            et_no_nei.setHint("内机机编");
            prodModelNei.setHint("内机型号");
            //判断外机
            String hsicrm_serialnumber = workDetailBean.getHsicrm_serialnumber();
            // Serial pattern used throughout: only letters and digits, with at least one of each.
            // "AB12" passes; "123456", "ABCDEF" and "AB-12" fail.
            if (!TextUtils.isEmpty(hsicrm_serialnumber) && hsicrm_serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                et_no_wai.setText(workDetailBean.getHsicrm_serialnumber());
                prodModelWai.setText(workDetailBean.getHsicrm_productmodelname());
                // A prefilled outdoor serial is locked, so only its delete button shows.
                setEnableSerialnumberWai(false);
                workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                // The list is cleared so the outdoor unit comes first and entries added earlier by
                // setViewDataNet are not doubled.
                workHandleBody.getProduct_code().clear();
                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                workHandleBody.getProduct_code().add(productCode);
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(workDetailBean.getHsicrm_serialnumber());
                }
            } else {
                // An outdoor serial that fails the pattern is not shown.
                et_no_wai.setText(null);
                prodModelWai.setText(null);
            }
            //判断内机
            List<WorkDetailBean.NJserialnumber> NJserialnumber = workDetailBean.getHsicrm_NJserialnumber();
            if (null != NJserialnumber && NJserialnumber.size() > 0) {
                // The first indoor serial goes into et_no_nei and locks it; each further valid one
                // gets its own row from addScan.
                if (!TextUtils.isEmpty(NJserialnumber.get(0).getHsicrm_NJserialnumber()) && NJserialnumber.get(0).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    et_no_nei.setText(NJserialnumber.get(0).getHsicrm_NJserialnumber());
                    prodModelNei.setText(NJserialnumber.get(0).getHsicrm_NJproductmodelname());
                    setEnableSerialnumberNei(false);
                }
                if (NJserialnumber.size() > 1) {
                    // Rows are removed first so running this again does not stack duplicates.
                    prodNOLyaout.removeAllViews();
                    for (int i = 1; i < NJserialnumber.size(); i++) {
                        if (!TextUtils.isEmpty(NJserialnumber.get(i).getHsicrm_NJserialnumber()) && NJserialnumber.get(i).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$"))
                            addScan(NJserialnumber.get(i).getHsicrm_NJserialnumber());
                    }
                }
            } else {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
            }
            // Every valid indoor serial is appended after the outdoor one, so product_code holds
            // the outdoor unit, then the indoor units.
            if (null != NJserialnumber && NJserialnumber.size() > 0) {
                for (WorkDetailBean.NJserialnumber jserialnumber : NJserialnumber) {
                    if (!TextUtils.isEmpty(jserialnumber.getHsicrm_NJserialnumber()) && jserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                        productCode.setHsicrm_serialnumber(jserialnumber.getHsicrm_NJserialnumber());
                        productCode.setHsicrm_productmodelcode(jserialnumber.getHsicrm_NJproductmodelcode());
                        productCode.setHsicrm_productmodelname(jserialnumber.getHsicrm_NJproductmodelname());
                        workHandleBody.getProduct_code().add(productCode);
                    }
                }
            }
            // The entity's 01 fields hold the outdoor unit.
            if (!TextUtils.isEmpty(hsicrm_serialnumber) && hsicrm_serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                workHandleEntity.setHsicrm_serialnumber01(workDetailBean.getHsicrm_serialnumber());
                workHandleEntity.setHsicrm_productmodelcode01(workDetailBean.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(workDetailBean.getHsicrm_productmodelname());
            }

            // The 02 fields hold the indoor units as comma lists in the same order, the trailing
            // comma cut: serials A1 and B2 give "A1,B2". When no indoor serial is valid, no stays
            // empty and the 02 fields keep their old value.
            if (null != NJserialnumber && NJserialnumber.size() > 0) {
                String no = "";
                String code = "";
                String name = "";
                for (WorkDetailBean.NJserialnumber jserialnumber : NJserialnumber) {
                    if (!TextUtils.isEmpty(jserialnumber.getHsicrm_NJserialnumber()) && jserialnumber.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        no += jserialnumber.getHsicrm_NJserialnumber() + ",";
                        code += jserialnumber.getHsicrm_NJproductmodelcode() + ",";
                        name += jserialnumber.getHsicrm_NJproductmodelname() + ",";
                    }
                }
                if (no.length() > 1) {
                    workHandleEntity.setHsicrm_serialnumber02(no.substring(0, no.length() - 1));
                    workHandleEntity.setHsicrm_productmodelcode02(code.substring(0, code.length() - 1));
                    workHandleEntity.setHsicrm_productmodelname02(name.substring(0, name.length() - 1));
                }
            }
            // Written once after both unit groups are set.
            WorkOrderHandleDao.updateData(workHandleEntity);


            // setShowSoftInputOnFocus is reached through reflection and failures are only printed.
            // The event is still passed to the field so it takes focus and the cursor, any open
            // keyboard is closed, and the field goes out under tag 13 (indoor); the outdoor field
            // uses 12 and the product field 11.
            et_no_nei.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_no_nei, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_no_nei.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_nei);
                }
                EventBus.getDefault().post(new KeyBoardMessageEvent(13, et_no_nei));
                return false;
            });
            // Same handling for the outdoor field, tag 12.
            et_no_wai.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_no_wai, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_no_wai.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_wai);
                }
                EventBus.getDefault().post(new KeyBoardMessageEvent(12, et_no_wai));
                return false;
            });
        } else {
            // Single-product layout for every type but an AC install.
            orderIdentifyWork();
            //产品编码输入
            et_product_no.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_product_no, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_product_no.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_product_no);
                }
                EventBus.getDefault().post(new KeyBoardMessageEvent(11, et_product_no));
                return false;
            });
            //内机编码输入
            et_no_nei.setOnTouchListener((v, event) -> {
                try {  //屏蔽系统输入法
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(et_no_nei, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //控件传递触摸事件
                et_no_nei.onTouchEvent(event);
                //强制关闭系统输入法
                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_nei);
                }
                EventBus.getDefault().post(new KeyBoardMessageEvent(13, et_no_nei));
                return false;
            });
        }
        // Tests acturalServiceType rather than soType, so the row follows the stored type.
        if ("安装".equals(acturalServiceType) && !TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("CASARTE")) {
            lineDelicate.setVisibility(View.VISIBLE);
        } else {
            lineDelicate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the single-product row. A valid serial already in the body is shown, locked, copied to
     * the entity's main serial and, for an install, checked for binding. Otherwise both product
     * fields are cleared.
     */
    private void orderIdentifyWork() {
        layout_product_nop.setVisibility(View.VISIBLE);
        layout_product_nox.setVisibility(View.GONE);
        // The body's serial may come from setViewDataNet or a restored entity; only one that fits
        // the pattern is shown.
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            et_product_no.setText(workHandleBody.getHsicrm_serialnumber());
            prodModel.setText(workHandleBody.getHsicrm_productmodelname());
            setEnableSerialnumber(false);
            workHandleBody.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            if ("安装".equals(acturalServiceType)) {
                checkUHomeBind(workHandleBody.getHsicrm_serialnumber());
            }
            workHandleEntity.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleEntity.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            WorkOrderHandleDao.updateData(workHandleEntity);

            // For "鉴定（用户）" with a main serial starting with the fixed prefix tested here, the
            // indoor row reopens as a second field relabelled 墨盒 and the outdoor row stays hidden.
            if (workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && !TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)) {
                layout_product_nox.setVisibility(View.VISIBLE);
                setOuterVisible(false);
                et_no_nei.setHint("墨盒机编");
                prodModelNei.setHint("墨盒型号");

                // The entry equal to the main serial is removed from the body's own list, not from
                // a copy, so afterwards product_code no longer holds the main serial and get(0) is
                // another unit when the main one was found.
                List<WorkHandleBody.ProductCode> productCodeList = workHandleBody.getProduct_code();
                if (null != productCodeList && productCodeList.size() > 1) {
                    WorkHandleBody.ProductCode productCode = null;
                    for (WorkHandleBody.ProductCode code : productCodeList) {
                        if (workHandleBody.getHsicrm_serialnumber().equals(code.getHsicrm_serialnumber())) {
                            productCode = code;
                        }
                    }
                    if (null != productCode) {
                        productCodeList.remove(productCode);
                    }
                    // The second serial is shown only when it fits the pattern.
                    if (!TextUtils.isEmpty(productCodeList.get(0).getHsicrm_serialnumber()) && productCodeList.get(0).getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(productCodeList.get(0).getHsicrm_serialnumber());
                        prodModelNei.setText(productCodeList.get(0).getHsicrm_productmodelname());
                        setEnableSerialnumberNei(false);
                    }
                } else {
                    // With one entry or none there is no second unit to show.
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }
            } else {
                layout_product_nox.setVisibility(View.GONE);
            }


        } else {
            // A missing or malformed serial leaves the product fields empty and open.
            et_product_no.setText(null);
            prodModel.setText(null);
        }
    }

    /**
     * One handler for all listed views, split by id.
     */
    @OnClick({R.id.layout_binding, R.id.tv_service_type, R.id.tv_service_way, R.id.tv_sparepart,
            R.id.tv_product_no, R.id.tv_no_wai, R.id.tv_no_nei,
            R.id.tv_no_nei_add, R.id.tv_sparepart_scan, R.id.tv_sparepart_reload, R.id.tv_no_del,
            R.id.tv_no_del_nei,R.id.tv_no_dell,
            R.id.spart_reply, R.id.tv_materials,R.id.line_main_soldier, R.id.charge, R.id.no_charge})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_binding:
                // Toggles the binding-reason grid; the adapter is made on the first opening.
                if (binding_grid.getVisibility() == View.GONE) {
                    if (bindGridAdapter == null) {
                        bindGridAdapter = new BindGridAdapter();
                        binding_grid.setAdapter(bindGridAdapter);
                    }
                    binding_grid.setVisibility(View.VISIBLE);
                    // The scroll is posted so it runs after the grid is laid out.
                    new Handler(Looper.getMainLooper()).post(() ->scrollView.fullScroll(ScrollView.FOCUS_DOWN));
                }else {
                    binding_grid.setVisibility(View.GONE);
                }
                break;
                /**主副机考核信息*/
            case R.id.line_main_soldier:
                // Ignored until setViewDataNet has stored the order.
                if(workDetailBean != null){
                    Intent intent = new Intent(getContext(), MainDeputySoldierActivity.class);
                    intent.putExtra("bean",workDetailBean);
                    startActivity(intent);
                }
                break;
            // Opens the spare-part request with the order, location and a serial; the picked SN
            // comes back under REQUEST_SPART.
            case R.id.spart_reply://备件申请
                Intent intent = new Intent(getActivity(), SpartQueryActivity.class);
                intent.putExtra("workNo", workorderNo);
                intent.putExtra("workId", workId);
                intent.putExtra("storagelocation", storagelocation);

                // For an AC install, or an order with source WOZJ, the outdoor serial and model
                // (the 01 fields) go along; otherwise the main serial.
                if (workHandleEntity.getHsicrm_productcategoryname().contains("空调") &&  !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                }else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber01());
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname01());
                } else {
                    intent.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                    intent.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                }
                startActivityForResult(intent, Contants.REQUEST_SPART);
                break;
            // Each scan button stores its target in prodNO_ResId before doCapture, so
            // onActivityResult knows which field the code is for.
            case R.id.tv_sparepart_scan:// 备件增加
                prodNO_ResId = R.id.tv_sparepart_scan;
                doCapture();
                break;
            case R.id.tv_product_no:  // 主机扫描
                prodNO_ResId = R.id.tv_product_no;
                doCapture();
                break;
            case R.id.tv_no_nei_add://内机机编增加
                // Adds an empty indoor row; addScan refuses when the last extra row is still
                // empty.
                addScan(null);
                break;
            case R.id.tv_no_nei://内机机编扫描
                prodNO_ResId = R.id.tv_no_nei;
                doCapture();
                break;
            case R.id.tv_no_wai://主机扫描(外)
                prodNO_ResId = R.id.tv_no_wai;
                doCapture();
                break;
            // Deletes the outdoor serial. Any order part or loaded spare part with status 020
            // blocks it with a toast. Otherwise the serial leaves product_code, the entity's 01
            // fields and the body's main serial are emptied, the entity is written, and the field
            // unlocks. The four branches run the same deletion and differ only in which lists they
            // check.
            case R.id.tv_no_del:
                if (workDetailBean.getPareparts().size() > 0) {
                    boolean isRead = false;
                    for (WorkDetailBean.Pareparts pareparts : workDetailBean.getPareparts()) {
                        if ("020".equals(pareparts.getHsicrm_statuscode())) {
                            isRead = true;
                            break;
                        }
                    }
                    if (isRead) {
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        break;
                    } else if (sparepartsList.size()>0) {
                        boolean isUse=false;
                        for (SparePartBean spare:sparepartsList){
                            if ("020".equals(spare.getHsicrm_statuscode())) {
                                isUse = true;
                                break;
                            }
                        }
                        if(isUse){
                            ShowToast.show("该机编的备件已使用,机编不能被删除");
                            break;
                        }
                        // The serial is taken from the field before the field is emptied.
                        delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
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

                    } else {                  //没有备件删除机编
                        delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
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
                    }


                } else if (sparepartsList.size()>0) {
                    boolean isUse=false;
                    for (SparePartBean spare:sparepartsList){
                        if ("020".equals(spare.getHsicrm_statuscode())) {
                            isUse = true;
                            break;
                        }
                    }
                    if(isUse){
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        break;
                    }
                    delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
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

                } else {
                    //没有备件删除机编
                    delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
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
                }

                break;
            // Deletes the main product serial with the same 020 guard as the outdoor one;
            // spartNoDelete does the clearing.
            case R.id.tv_no_dell:// 删除主机机编
                if (workDetailBean.getPareparts().size() > 0) {
                    boolean isRead = false;
                    for (WorkDetailBean.Pareparts pareparts : workDetailBean.getPareparts()) {
                        if ("020".equals(pareparts.getHsicrm_statuscode())) {
                            isRead = true;
                            break;
                        }
                    }
                    if (isRead) {
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                    } else if (sparepartsList.size()>0) {
                        boolean isUse=false;
                        for (SparePartBean spare:sparepartsList){
                            if ("020".equals(spare.getHsicrm_statuscode())) {
                                isUse = true;
                                break;
                            }
                        }
                        if(isUse){
                            ShowToast.show("该机编的备件已使用,机编不能被删除");
                            break;
                        }
                        spartNoDelete();

                    } else {                  //没有备件删除机编
                        spartNoDelete();
                    }


                } else if (sparepartsList.size()>0) {
                    boolean isUse=false;
                    for (SparePartBean spare:sparepartsList){
                        if ("020".equals(spare.getHsicrm_statuscode())) {
                            isUse = true;
                            break;
                        }
                    }
                    if(isUse){
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        break;
                    }
                    spartNoDelete();

                } else {
                    //没有备件删除机编
                    spartNoDelete();
                }

                break;

            // Deletes the indoor serial. In the cartridge case the 02 fields are left alone;
            // otherwise updataSerialnumberNei rebuilds them from what remains in product_code.
            case R.id.tv_no_del_nei:// 删除内机机编
                if(!TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)  && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")){
                    delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }else {
                    // The entity's 02 lists change here without a write of the entity.
                    delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                    updataSerialnumberNei();
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }

                break;
            // Reloads only while the list is shown.
            case R.id.tv_sparepart_reload://同步备件
                if (spartListView.getVisibility() == View.VISIBLE) {
                    getSparepartsList();
                }
                break;
            case R.id.tv_sparepart:// 选择备件
                // Toggles the spare-part section. On first opening with no parts, the list is
                // fetched and shown by getSparepartsList on success; otherwise the loaded list
                // shows at once.
                if (sparepart_sn_layout.getVisibility() == View.GONE) {
                    if (sparepartsList == null || sparepartsList.size() == 0) {
                        getSparepartsList();
                    } else {
                        spartListView.setVisibility(View.VISIBLE);
                    }
                    sparepart_sn_layout.setVisibility(View.VISIBLE);
                    spartReply.setVisibility(View.VISIBLE);
                } else {
                    sparepart_sn_layout.setVisibility(View.GONE);
                    spartListView.setVisibility(View.GONE);
                    spartReply.setVisibility(View.GONE);

                }
                break;
            case R.id.tv_service_type:// 实际服务类型
                    // For a WOZJ order the type is fixed to install by setViewDataNet, so the
                    // click does nothing.
                    if(workDetailBean != null && "WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
                        break;
                    }
                    // Orders whose number starts with one of these prefixes may not change their
                    // actual service type.
                    if (workorderNo.startsWith("YHHJ") || workorderNo.startsWith("YHTJ") || workorderNo
                            .startsWith("SCFPJ") || workorderNo.startsWith("SCFPT")
                            || workorderNo.startsWith("SCFPW") || workorderNo.startsWith("ZPTJ")) {
                        ShowToast.show("不允许更改实际服务类型");
                        break;
                    }
                if (service_type_grid.getVisibility() == View.VISIBLE) {
                    service_type_grid.setVisibility(View.GONE);
                } else {
                    // Categories are loaded on first use with isShow true, so the grid opens when
                    // they arrive.
                    if (servCategoryList == null || servCategoryList.size() <= 0) {
                        getAllServicecategory(true);
                    } else {
                        showServCategoryGridView();
                    }
                }
                break;
            case R.id.tv_service_way:// 要求服务方式
                if (service_way_grid.getVisibility() == View.VISIBLE) {
                    service_way_grid.setVisibility(View.GONE);
                } else {
                    // The first load goes through getAllRequireservicemodes(true); later openings
                    // pick the install subset or the full list from the cached lists.
                    if (serviceWayList == null || serviceWayList.size() <= 0) {
                        getAllRequireservicemodes(true);
                    } else {
                        // 当实际服务类型是安装的时候使用 tempServiceWay，否则使用所有服务方式
                        if(!TextUtils.isEmpty(acturalServiceType) && "安装".equals(acturalServiceType)){

                            // serviceWayList is re-pointed, not copied.
                            serviceWayList = tempServiceWay;
                        }else {
                            serviceWayList = allServiceWay;
                        }

                        showServmodeGridView();
                    }
                }
                break;
            case R.id.tv_materials:// 材料使用情况
                // Materials need the product category code; the saved materials string goes along
                // so earlier choices can be shown.
                if (!TextUtils.isEmpty(productcategoryCode)) {
                    Intent materialsIntent = new Intent(getActivity(), MaterialsNewActivity.class);
                    materialsIntent.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    materialsIntent.putExtra("productcategorycode", productcategoryCode);
                    materialsIntent.putExtra("workId", workId);
                    if(TextUtils.isEmpty(industrycode)){
                        materialsIntent.putExtra("industrycode", "");
                    }else {
                        materialsIntent.putExtra("industrycode", industrycode);
                    }

                    startActivity(materialsIntent);
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品大类信息缺失", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.charge://收费：选择空调材料与收费项
                // Charge mode is set before the category check, so it holds even when the category
                // is missing and nothing opens.
                setCharge(false);
                if (!TextUtils.isEmpty(productcategoryCode)) {
                    // The body, entity and order detail go along as extras, so their types must
                    // stay Serializable or Parcelable for putExtra.
                    Intent chargeIntent = new Intent(getActivity(), MaterialsAirActivity.class);
                    chargeIntent.putExtra("productcategorycode", productcategoryCode);
                    chargeIntent.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    chargeIntent.putExtra("industrycode", TextUtils.isEmpty(industrycode) ? "" : industrycode);
                    chargeIntent.putExtra("storagelocation", storagelocation);
                    chargeIntent.putExtra("workorderNo", workorderNo);
                    chargeIntent.putExtra("bean", workHandleBody);
                    chargeIntent.putExtra("workHandleEntity", workHandleEntity);
                    chargeIntent.putExtra("workDetailBean", workDetailBean);
                    chargeIntent.putExtra("workId", workId);
                    startActivity(chargeIntent);
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品大类信息缺失", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
            case R.id.no_charge://不收费
                // No-charge mode only; the selected materials stay in the body.
                setCharge(true);
                break;
        }
    }

    /**
     * isCharge true marks the no-charge choice; the chosen one of the two buttons is highlighted.
     */
    private void setCharge(boolean noFee) {
        // Exactly one of the two buttons has colorPrimary: noCharge when noFee, charge otherwise.
        isCharge = noFee;
        noCharge.setBackgroundColor(getResources().getColor(noFee ? R.color.colorPrimary : R.color.white));
        charge.setBackgroundColor(getResources().getColor(noFee ? R.color.white : R.color.colorPrimary));
    }

    private void showChargeTotal(double total) {
        // The total is shown in red with two decimals: 12.5 gives "12.50", 0.5 gives "0.50".
        charge.setText(Html.fromHtml("收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(total) + "</font>元"));
    }

    /**
     * Clears the main product serial. In the cartridge case the second (cartridge) serial goes
     * first and its row is hidden.
     */
    private void spartNoDelete(){
        if(!TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)  && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")){

            if(!TextUtils.isEmpty(et_no_nei.getText().toString().trim())){
                delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            }

            layout_product_nox.setVisibility(View.GONE);
        }

        // The main serial then leaves product_code, the entity's and body's main fields are
        // emptied, the entity is written and the field unlocks.
        delSerialnuberWorkHandleBody(et_product_no.getText().toString().trim());
        workHandleEntity.setHsicrm_serialnumber("");
        workHandleEntity.setHsicrm_productmodelcode("");
        workHandleEntity.setHsicrm_productmodelname("");

        WorkOrderHandleDao.updateData(workHandleEntity);
        workHandleBody.setHsicrm_serialnumber("");
        workHandleBody.setHsicrm_productmodelcode("");
        workHandleBody.setHsicrm_productmodelname("");
        et_product_no.setText(null);
        prodModel.setText(null);
        setEnableSerialnumber(true);
    }

    /**
     * Shows or hides the outdoor-unit row of the AC layout; the indoor rows stay as they are.
     */
    private void setOuterVisible(boolean visible) {
        // Hides the whole parent of et_no_wai, so anything sharing that row goes with it, plus the
        // outdoor model field.
        int visibility = visible ? View.VISIBLE : View.GONE;
        ((View) et_no_wai.getParent()).setVisibility(visibility);
        prodModelWai.setVisibility(visibility);
    }

    /**
     * Runs after onCreateView has bound the views. The body starts as bound until checkUHomeBind
     * says otherwise, the entity comes from the host, and the fault database opens before any
     * fault view is built. Adapters are set last, and labelled slots are made when industry and
     * type are already known.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化工单处理的body
        workHandleBody = new WorkHandleBody();
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        // The host must be WorkAirDetailActivity; the cast fails otherwise.
        workHandleEntity = ((WorkAirDetailActivity) getActivity()).getLocalDataWorkHandleEntity();
        /**获取故障信息数据库*/
        getFailuredb();
        // Later code adds to product_code in place, so an empty list must exist first.
        ArrayList<WorkHandleBody.ProductCode> productCodes=new ArrayList<>();
        workHandleBody.setProduct_code(productCodes);

        // A record without an order id is new and is inserted with workId; an existing one has its
        // attachment list restored.
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workId);
            WorkOrderHandleDao.insertData(workHandleEntity);
            workHandleBody.setHsicrm_wo_workorderid(workId);
        } else {
            setViewDataLoc(workHandleEntity);
        }

        // The adapter copies attachmentList now; later changes reach it through
        // handleAttachmentText.
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        photoGridview.setAdapter(attachmentAdapter);

        sparepartsAdapter = new SparepartsAdapter();
        spartListView.setAdapter(sparepartsAdapter);
        // Spare parts stay hidden until the user opens them.
        spartListView.setVisibility(View.GONE);
        sparepart_sn_layout.setVisibility(View.GONE);


        // 已签到时更新界面按钮
        if (workHandleEntity.getIsSign()) {
            ((WorkAirDetailActivity) getActivity()).isSignBtn();
        }
        // 获取附件描述文字
        if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_industryname()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())){
            // Labels are known here only for an entity saved with industry and type; otherwise
            // they follow the category load.
            arrayPhotoDescribe = getAttachmentText(workHandleEntity.getHsicrm_industryname(), workHandleEntity.getHsicrm_actualservicetypename());
            setTalvotecPhoto();
        }
    }

    // 本地数据库回显附件
    private void setViewDataLoc(WorkHandleEntity workHandleEntity) {
        // Splits the saved list on commas into tiles: "a.jpg,Attach" gives a photo and an empty
        // slot.
        String fileList = workHandleEntity.getFileList();

        if (!TextUtils.isEmpty(fileList)) {
            String[] str = fileList.split(",");
            for (String s : str) {
                this.attachmentList.add(s);
            }
        }
    }

    /**
     * Rebuilds the form from a saved entity. For an AC install the outdoor serial comes from the
     * 01 fields and the indoor serials from the comma list in 02; otherwise the single product
     * serial shows. Date, warranty, type, mode, feedback and fault tree follow, and
     * setValuesWorkHandleBody rebuilds the body.
     */
    public void setViewDataLocal(WorkHandleEntity workHandleEntity) {
        if(!TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("空调")&&!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())&& "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())){
            layout_product_nop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_product_nop, View.GONE);
            layout_product_nox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
            // An outdoor serial restores locked, with its delete button.
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01())&&!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01())) {
                et_no_wai.setText(workHandleEntity.getHsicrm_serialnumber01());
                prodModelWai.setText(workHandleEntity.getHsicrm_productmodelname01());
                setEnableSerialnumberWai(false);
            }
            String sn02 = workHandleEntity.getHsicrm_serialnumber02();
            if (!TextUtils.isEmpty(sn02)) {
                prodModelNei.setText(workHandleEntity.getHsicrm_productmodelname02());
                // The first indoor serial fills et_no_nei and each further one gets its own row:
                // "A,B,C" gives et_no_nei A and rows for B and C.
                String[] array = sn02.split(",");
                if (array != null && array.length > 0) {
                    et_no_nei.setText(array[0]);
                    setEnableSerialnumberNei(false);
                }
                if (array.length > 1) {
                    prodNOLyaout.removeAllViews();
                    for (int i = 1; i < array.length; i++) {
                        addScan(array[i]);

                    }
                }
            }
        }else{
            layout_product_nop.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout_product_nop, View.VISIBLE);
            layout_product_nox.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);

            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber())) {
                et_product_no.setText(workHandleEntity.getHsicrm_serialnumber());
                prodModel.setText(workHandleEntity.getHsicrm_productmodelname());
                setEnableSerialnumber(false);
            }
        }
        prodKinds.setText(workHandleEntity.getHsicrm_productcategoryname());
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_salesdate())) {
            // A saved date locks the picker; its first ten characters are shown, so the stored
            // value must be at least that long.
            prodBuyTime.setText(workHandleEntity.getHsicrm_salesdate().substring(0, 10));
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
        } else {
            prodBuyTime.setClickable(true);
            prodBuyTime.setEnabled(true);
        }
        //保内保外
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualwarrantytyoename())) {
            servTypeTv.setText(workHandleEntity.getHsicrm_actualwarrantytyoename());
            this.workHandleEntity.setHsicrm_actualwarrantytyoename(workHandleEntity.getHsicrm_actualwarrantytyoename());
        }
        serviceType.setText(workHandleEntity.getHsicrm_actualservicetypename());
        serviceWay.setText(workHandleEntity.getHsicrm_actualservicemodename());
        feedback.setText(workHandleEntity.getHsicrm_serviceprocess());
        // The fault view is built before the saved path is applied to it.
        addTroubleComp();
        if (!TextUtils.isEmpty(workHandleEntity.getFailurelogicaltreeids())&&!TextUtils.isEmpty(workHandleEntity.getFailurelogicaltreenames())){
            String[] failurelogicaltreeidsArray =workHandleEntity.getFailurelogicaltreeids().split(",");
            String[]   failurelogicaltreenamesArray = workHandleEntity.getFailurelogicaltreenames().split(",");
            // The fault tree is applied only as a full path of five ids and five names.
            if (failurelogicaltreeidsArray.length==5&&failurelogicaltreenamesArray.length==5){
                troubleCompView.setIds(failurelogicaltreeidsArray,failurelogicaltreenamesArray);
            }
        }
        // The body is rebuilt last, after acturalServiceType-dependent views are set.
        setValuesWorkHandleBody(workHandleEntity);
    }

    /**
     * Copies the saved entity into the body, rebuilding product_code from scratch. For an AC
     * install the outdoor unit from 01 comes first, then one entry per serial in 02; otherwise
     * only the main serial, and only when it has a model code.
     */
    public void setValuesWorkHandleBody(WorkHandleEntity workHandleEntity) {
        workHandleBody.setHsicrm_workorderid(workHandleEntity.getHsicrm_workorderid());
        workHandleBody.setHsicrm_wo_workorderid(workHandleEntity.getHsicrm_wo_workorderid());
        workHandleBody.setHsicrm_regioncode(workHandleEntity.getHsicrm_regioncode());
        workHandleBody.setHsicrm_salesdate(workHandleEntity.getHsicrm_salesdate());
        workHandleBody.setHsicrm_actualservicetypecode(workHandleEntity.getHsicrm_actualservicetypecode());
        workHandleBody.setHsicrm_actualservicemodecode(workHandleEntity.getHsicrm_actualservicemodecode());
        workHandleBody.setHsicrm_serviceprocess(workHandleEntity.getHsicrm_serviceprocess());
        // An empty saved type leaves the current one.
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()))
            acturalServiceType = workHandleEntity.getHsicrm_actualservicetypename();
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_otherfee()))
            workHandleBody.setHsicrm_otherfee(workHandleEntity.getHsicrm_otherfee());
        workHandleBody.setFailurelogicaltreeids(workHandleEntity.getFailurelogicaltreeids());
        List<WorkHandleBody.ProductCode> productCode = new ArrayList<>();
        // productcategoryName must already be set by setWorkOrderBean or setViewDataNet.
        if(productcategoryName.contains("空调") && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())){
            if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_productmodelcode01())){
                WorkHandleBody.ProductCode code = new WorkHandleBody.ProductCode();
                code.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber01());
                code.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode01());
                code.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname01());
                productCode.add(code);
                workHandleBody.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber01());
                workHandleBody.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode01());
                workHandleBody.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname01());
                if ("安装".equals(acturalServiceType)) {
                    // A restored install checks binding again, so the binding section matches the
                    // serial.
                    checkUHomeBind(workHandleEntity.getHsicrm_serialnumber01());
                }
            }

            if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber02()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_productmodelcode02())){
                String[] productcodeArray = workHandleEntity.getHsicrm_serialnumber02().split(",");
                String[] prodmodelArray = workHandleEntity.getHsicrm_productmodelcode02().split(",");
                String prodmodelFirst = workHandleEntity.getHsicrm_productmodelname02();
                // Model codes pair with serials by index, and the single saved model name goes
                // only to the first. Serials "A,B" with codes "M1," split to [A, B] and [M1], so A
                // gets M1 and the name, and B gets an empty code and name.
                for(int i = 0;i < productcodeArray.length;i++){
                    WorkHandleBody.ProductCode code = new WorkHandleBody.ProductCode();
                    code.setHsicrm_serialnumber(productcodeArray[i]);
                    if(i < prodmodelArray.length && !TextUtils.isEmpty(prodmodelArray[i])){
                        code.setHsicrm_productmodelcode(prodmodelArray[i]);
                        if(i==0){
                            code.setHsicrm_productmodelname(prodmodelFirst);//只取第一位
                        }else{
                            code.setHsicrm_productmodelname("");
                        }
                    }else{
                        code.setHsicrm_productmodelcode("");
                        code.setHsicrm_productmodelname("");
                    }
                    productCode.add(code);
                }
            }
        }else{
            // The main serial is copied even when empty; only the product_code entry needs both
            // serial and model code.
            workHandleBody.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname());
            if (!"".equals(acturalServiceType) && acturalServiceType != null) {
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(workHandleEntity.getHsicrm_serialnumber());
                }
            }
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_productmodelcode())) {
                WorkHandleBody.ProductCode code = new WorkHandleBody.ProductCode();
                code.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber());
                code.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode());
                code.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname());
                productCode.add(code);
            }
        }
        workHandleBody.setProduct_code(productCode);
    }

    /**
     * Fills the form from the order as loaded from the server: category, industry and required
     * type, product serials, date, warranty, feedback and address. The service type and mode
     * resolve through asynchronous category and mode loads. Finally the order's materials and
     * surcharges, or the locally saved string, become the body's lists, the entity's materials
     * string and the charge total.
     */
    public void setViewDataNet(WorkDetailBean workDetailBean) {

        industrycode = workDetailBean.getHsicrm_industrycode();
        productcategoryCode = workDetailBean.getHsicrm_productcategorycode();
        productcategoryName = workDetailBean.getHsicrm_productcategoryname();
        requireservicetypename = workDetailBean.getHsicrm_requireservicetypename();
        this.workDetailBean = workDetailBean;
        // The main serial is appended to product_code; setSriCodeListener later rebuilds the list
        // for an AC install.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber())) {
            workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
            WorkHandleBody.ProductCode prodCode = new WorkHandleBody.ProductCode();
            prodCode.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            prodCode.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            prodCode.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            workHandleBody.getProduct_code().add(prodCode);
        }

        // Indoor serials are added here without the pattern check; only empty ones are skipped.
        if (workDetailBean.getHsicrm_NJserialnumber() != null && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {

            for (WorkDetailBean.NJserialnumber item : workDetailBean.getHsicrm_NJserialnumber()) {
                if (TextUtils.isEmpty(item.getHsicrm_NJserialnumber())) continue;
                WorkHandleBody.ProductCode prodCode = new WorkHandleBody.ProductCode();
                prodCode.setHsicrm_serialnumber(item.getHsicrm_NJserialnumber());
                prodCode.setHsicrm_productmodelcode(item.getHsicrm_NJproductmodelcode());
                prodCode.setHsicrm_productmodelname(item.getHsicrm_NJproductmodelname());
                workHandleBody.getProduct_code().add(prodCode);
            }
        }

        // An empty server type keeps the current one.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypename())) {
            acturalServiceType = workDetailBean.getHsicrm_actualservicetypename();
        }


        // The date is the first ten characters of the order's sales date and locks the picker.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_salesdate())) {
            String buyTime = workDetailBean.getHsicrm_salesdate().substring(0, 10);
            prodBuyTime.setText(buyTime);
            workHandleBody.setHsicrm_salesdate(buyTime);
            workHandleEntity.setHsicrm_salesdate(buyTime);
            prodBuyTime.setEnabled(false);
            prodBuyTime.setClickable(false);
        } else {
            prodBuyTime.setEnabled(true);
            prodBuyTime.setClickable(true);
        }
        // The warranty text goes to the entity as well, so it survives a restart.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualwarrantytyoename())) {

            servTypeTv.setText(workDetailBean.getHsicrm_actualwarrantytyoename());
            workHandleEntity.setHsicrm_actualwarrantytyoename(workDetailBean.getHsicrm_actualwarrantytyoename());
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serviceprocess())) {
            feedback.setText(workDetailBean.getHsicrm_serviceprocess().trim());
            feedback.setVisibility(View.VISIBLE);
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
            feedback.setText("上门安装");
            feedback.setVisibility(View.VISIBLE);
        }else {
            feedback.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
            prodKinds.setText(workDetailBean.getHsicrm_productcategoryname());
        }


        // With a type code, categories load quietly (isShow false) and handleSerCategoryDate then
        // sets the name, labels and layout. WOZJ orders get install, code T02. Without either, the
        // single-product layout is set at once with no type.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypecode())) {
            workHandleBody.setHsicrm_actualservicetypecode(workDetailBean.getHsicrm_actualservicetypecode());
            getAllServicecategory(false);
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {//来源为WOZJ时,设置服务类型为安装
            workHandleBody.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypecode("T02");
            workHandleEntity.setHsicrm_actualservicetypename("安装");
            getAllServicecategory(false);
        } else {
            setSriCodeListener("");
        }
        // Built after the type code is known, so the fault view starts with it.
        addTroubleComp();

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicemodecode())) {

            workHandleBody.setHsicrm_actualservicemodecode(workDetailBean.getHsicrm_actualservicemodecode());
            getAllRequireservicemodes(false);
        } else if("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
            // WOZJ orders default to 上门, code 100000015.
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodename("上门");
            getAllRequireservicemodes(false);
        }

        // The server's fault path is applied and stored only when it has five ids and five names.
        if (!TextUtils.isEmpty(workDetailBean.getFailurelogicaltreeids()) && !TextUtils.isEmpty(workDetailBean.getFailurelogicaltreenames())) {
            String[] ids = workDetailBean.getFailurelogicaltreeids().split(",");
            String[] names = workDetailBean.getFailurelogicaltreenames().split(",");
            if (ids.length == 5 && names.length == 5){
                troubleCompView.setIds(ids, names);
                workHandleEntity.setFailurelogicaltreeids(workDetailBean.getFailurelogicaltreeids());
                workHandleEntity.setFailurelogicaltreenames(workDetailBean.getFailurelogicaltreenames());
            }
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_consumeraddr())) {
            etAddress.setText(workDetailBean.getHsicrm_consumeraddr());
        }
        // The address goes into the body even when empty, replacing any earlier value.
        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        industryname = workDetailBean.getHsicrm_industryname();

        // isNet is true when one server material lacks a private number. isNeedDel is true when
        // the server has materials that are all numbered, or any surcharge; then the local string
        // is not read back and is replaced by the server's.
        boolean isNet = false;
        boolean isNeedDel = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials material : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(material.getHsicrm_materialprivatenumber())) {
                    isNet = true;
                    break;
                }
            }
        }

        if ((workDetailBean.getMaterials().size() > 0 && !isNet) || workDetailBean.getSurcharges().size() > 0)
            isNeedDel = true;

        double feeMM = 0d, feeJJ = 0d;
        String ret = "";
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {

            // Unnumbered materials are removed from the order's own list, so the counts further
            // down see only numbered ones.
            List<WorkDetailBean.Materials> unnumbered = new ArrayList<>();
            for (WorkDetailBean.Materials item : workDetailBean.getMaterials()) {

                if (TextUtils.isEmpty(item.getHsicrm_materialprivatenumber())) {
                    unnumbered.add(item);
                }
            }
            workDetailBean.getMaterials().removeAll(unnumbered);

            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            for (WorkDetailBean.Materials material : workDetailBean.getMaterials()) {

                if (!TextUtils.isEmpty(ret))
                    ret += ";";

                // Each entry of the materials string has eleven comma fields: id, count, price,
                // kind (1 material, 2 surcharge), use status, frequently used, classify, unit,
                // specification, name and consumer-self; entries are joined by ';'.
                ret += material.getHsicrm_materialprivatenumber() + "," + material.getHsicrm_count() + "," + material.getHsicrm_price() + ","
                        + "1," + material.getHsicrm_usestatus() + "," + material.isHsicrm_isfrequentlyused()
                        + "," + material.getHsicrm_classify() + "," + material.getHsicrm_unit() + ","
                        + material.getHsicrm_specification() + "," + material.getHsicrm_materialsname() + "," + material.isHsicrm_consumerself();
                BigDecimal count = new BigDecimal(String.valueOf(material.getHsicrm_count()));
                BigDecimal price = new BigDecimal(String.valueOf(material.getHsicrm_price()));
                // Count times price is computed with BigDecimal from the string forms, so 2.0 ×
                // 15.5 adds exactly 31.0 before conversion back to double.
                feeMM += count.multiply(price).doubleValue();
                WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();

                matrialsBody.setHsicrm_materialprivatenumber(material.getHsicrm_materialprivatenumber());
                matrialsBody.setHsicrm_count(material.getHsicrm_count());
                matrialsBody.setHsicrm_isfrequentlyused(material.isHsicrm_isfrequentlyused());
                matrialsBody.setHsicrm_materialsname(material.getHsicrm_materialsname());

                matrialsBody.setHsicrm_price(material.getHsicrm_price());
                matrialsBody.setHsicrm_unit(material.getHsicrm_unit());
                matrialsBody.setHsicrm_specification(material.getHsicrm_specification());
                matrialsBody.setHsicrm_classify(material.getHsicrm_classify());
                matrialsBody.setHsicrm_consumerself(material.isHsicrm_consumerself());
                matrialsBodyList.add(matrialsBody);
            }
            workHandleBody.setMaterials(matrialsBodyList);
        } else {

            // Without server materials, kind-1 entries of the saved string are read back, unless
            // isNeedDel.
            if (!isNeedDel && !TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
                String[] res = workHandleEntity.getHsicrm_materials().split(";");
                for (int i = 0; i < res.length; i++) {
                    String[] tmpM = res[i].split(",");
                    WorkHandleBody.MatrialsBody body = new WorkHandleBody.MatrialsBody();
                    // Entries of two or three fields are skipped.
                    if (tmpM.length == 2 || tmpM.length == 3) continue;
                    if ("1".equals(tmpM[3])) {
                        body.setHsicrm_materialprivatenumber(tmpM[0]);
                        body.setHsicrm_count(Double.parseDouble(tmpM[1]));
                        body.setHsicrm_price(Double.parseDouble(tmpM[2]));
                        // Only the exact text "True" counts as true.
                        if ("True".equals(tmpM[5]))
                            body.setHsicrm_isfrequentlyused(true);
                        else
                            body.setHsicrm_isfrequentlyused(false);
                        body.setHsicrm_classify(tmpM[6]);
                        body.setHsicrm_unit(tmpM[7]);
                        body.setHsicrm_specification(tmpM[8] + "");
                        body.setHsicrm_materialsname(tmpM[9]);
                        matrialsBodyList.add(body);
                        BigDecimal count = new BigDecimal(tmpM[1]);
                        BigDecimal price = new BigDecimal(tmpM[2]);
                        feeMM += count.multiply(price).doubleValue();

                    }
                }
                workHandleBody.setMaterials(matrialsBodyList);
            }

        }

        // Server surcharges become kind-2 entries with consumer-self "false"; only id and count go
        // into the body.
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {

            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            for (MaterialsBean surcharge : workDetailBean.getSurcharges()) {

                // The first entry of the string gets no leading ';'.
                if (TextUtils.isEmpty(ret)) {
                    ret += surcharge.getHsicrm_cfg_materialsid() + "," + surcharge.getNum() + "," + surcharge.getHsicrm_guidingprice() + ","
                            + "2" + "," + surcharge.getHsicrm_usestatus() + "," + surcharge.getHsicrm_isfrequentlyused()
                            + "," + surcharge.getHsicrm_classify() + "," + surcharge.getHsicrm_unit() + ","
                            + surcharge.getHsicrm_specification() + "," + surcharge.getHsicrm_materialname() + "," + "false";
                } else {
                    ret += ";" + surcharge.getHsicrm_cfg_materialsid() + "," + surcharge.getNum() + "," + surcharge.getHsicrm_guidingprice() + ","
                            + "2" + "," + surcharge.getHsicrm_usestatus() + "," + surcharge.getHsicrm_isfrequentlyused()
                            + "," + surcharge.getHsicrm_classify() + "," + surcharge.getHsicrm_unit() + ","
                            + surcharge.getHsicrm_specification() + "," + surcharge.getHsicrm_materialname() + "," + "false";
                }

                BigDecimal count = new BigDecimal(String.valueOf(surcharge.getNum()));
                BigDecimal price = new BigDecimal(String.valueOf(surcharge.getHsicrm_guidingprice()));
                feeJJ += count.multiply(price).doubleValue();
                WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                hsicrmMaterialsBean.setHsicrm_cfg_materialsid(surcharge.getHsicrm_cfg_materialsid());
                hsicrmMaterialsBean.setHsicrm_count(surcharge.getNum());

                hsicrmMaterialsBeanList.add(hsicrmMaterialsBean);
            }
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            // The entity's string is replaced by server materials plus surcharges.
            workHandleEntity.setHsicrm_materials(ret);
            WorkOrderHandleDao.updateData(workHandleEntity);

            //获取到的是网络上次添加的耗材,保存在本地表中
        } else {
            // Without server surcharges, kind-2 entries of the saved string are read back unless
            // isNeedDel; with isNeedDel the materials-only string from the server replaces it.
            if (!isNeedDel && !TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
                String[] res = workHandleEntity.getHsicrm_materials().split(";");
                for (int i = 0; i < res.length; i++) {
                    String[] tmpM = res[i].split(",");
                    if (tmpM.length == 2 || tmpM.length == 3) continue;
                    if ("2".equals(tmpM[3])) {
                        WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                        hsicrmMaterialsBean.setHsicrm_cfg_materialsid(tmpM[0]);
                        hsicrmMaterialsBean.setHsicrm_count(Double.parseDouble(tmpM[1]));
                        hsicrmMaterialsBeanList.add(hsicrmMaterialsBean);
                        BigDecimal count = new BigDecimal(tmpM[1]);
                        BigDecimal price = new BigDecimal(tmpM[2]);
                        feeJJ += count.multiply(price).doubleValue();
                    }
                }
                workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            } else if (isNeedDel) {
                workHandleEntity.setHsicrm_materials(ret);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }

        }

        // The summary counts materials with a count above zero plus every surcharge: counts 2 and
        // 0 with one surcharge give 2 items. The total is feeMM plus feeJJ, and charge mode is
        // set.
        if (workDetailBean.getMaterials().size() > 0 || workDetailBean.getSurcharges().size() > 0) {
            DecimalFormat p = new DecimalFormat("##0.00");
            int tCount = 0;
            for (int j = 0; j < workDetailBean.getMaterials().size(); j++) {
                if (workDetailBean.getMaterials().get(j).getHsicrm_count() > 0) {
                    tCount++;
                }

            }
            materials.setText("已选择 " + (tCount + workDetailBean.getSurcharges().size()) + "件，" + "共" + p.format(feeMM + feeJJ) + "元");
            showChargeTotal(feeMM + feeJJ);
            setCharge(false);
        } else if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {

            // From the saved string every ';' part counts as an item, even those skipped in the
            // sum: "a;b" gives 2.
            String[] parts = workHandleEntity.getHsicrm_materials().split(";");
            double num = 0d;
            for (int i = 0; i < parts.length; i++) {
                String[] tmpM = parts[i].split(",");
                if (tmpM.length == 2 || tmpM.length == 3) continue;

                BigDecimal count = new BigDecimal(tmpM[1]);
                BigDecimal price = new BigDecimal(tmpM[2]);
                num += count.multiply(price).doubleValue();
            }
            DecimalFormat p = new DecimalFormat("##0.00");
            materials.setText("已选择 " + parts.length + "件，共" + p.format(num) + "元");
            showChargeTotal(num);
            setCharge(false);
        } else {
            // Nothing chosen anywhere means no-charge mode.
            setCharge(true);
        }
    }

    /**
     * Builds a new fault view and appends it to layoutTroubleComp, so callers that rebuild it
     * remove the old one first.
     */
    private void addTroubleComp() {
        if (troubleList == null)
            troubleList = new ArrayList<>();
        // Online, the type code comes from the body; offline, from the entity.
        if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
            if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode()))
                troubleCompView = new TroubleCompView(getActivity(), db, "");
            else
                troubleCompView = new TroubleCompView(getActivity(), db, workHandleBody.getHsicrm_actualservicetypecode());
        } else {
            if (TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()))
                troubleCompView = new TroubleCompView(getActivity(), db, "");
            else
                troubleCompView = new TroubleCompView(getActivity(), db, workHandleEntity.getHsicrm_actualservicetypecode());
        }
        // The callbacks read the entity at click time, so they follow later type and category
        // changes.
        troubleCompView.setOnClick(new TroubleCompView.OnTroubleClick() {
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

    /**
     * A locked field shows its delete button; an open one shows its scan button.
     */
    private void setEnableSerialnumber(boolean enable) {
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
     * Same rule for the outdoor field.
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
     * Same rule for the indoor field.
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

    private void setEnableSerialnumberNeiX(boolean enableSerialnumberNeiX) {
        // The extra row also toggles prodModelNei, the indoor model field shared by all indoor
        // rows.
        et_no_nei_x.setEnabled(enableSerialnumberNeiX);
        prodModelNei.setEnabled(enableSerialnumberNeiX);
        if (enableSerialnumberNeiX) {
            tv_no_nei_x.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x, View.VISIBLE);
            tv_no_nei_x_del.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x_del, View.GONE);
        } else {
            tv_no_nei_x.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x, View.GONE);
            tv_no_nei_x_del.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_nei_x_del, View.VISIBLE);
        }
    }

    /**
     * Adds an extra indoor serial row and makes it the current extra row. With no serial it does
     * nothing while the last extra row is still empty, so blank rows do not pile up. A given
     * serial is shown and the row locked.
     */
    private void addScan(String serialnum) {
        if (TextUtils.isEmpty(serialnum) && et_no_nei_x != null && TextUtils.isEmpty(et_no_nei_x.getText().toString().trim()))
            return;
        View inflate = View.inflate(getActivity(), R.layout.item_nei_no, null);

        final EditText editText = (EditText) inflate.findViewById(R.id.et_no);
        final TextView tv_scan = (TextView) inflate.findViewById(R.id.tv_no);
        final TextView tv_del = (TextView) inflate.findViewById(R.id.tv_no_del);

        // Scans from a row target tv_no_nei_add, which onActivityResult's default case sends to
        // the current extra row.
        tv_scan.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            prodNO_ResId = R.id.tv_no_nei_add;
            doCapture();
        });

        // Enter on a row validates the typed serial, then runs the full check with the row as
        // target.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String trim = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        prodNO_ResId = R.id.tv_no_nei_add;
                        // A typed serial that fails the pattern is refused and the target cleared.
                        if (!trim.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                            prodNO_ResId = 0;
                            Toast mToast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                            mToast.show();
                            VdsAgent.showToast(mToast);
                            return true;
                        }
                        checkSerialnumber(trim);
                    }
                }
                return true;
            }
        });

        // Deleting a row drops the current-row references, removes its serial from product_code,
        // rebuilds the 02 fields and writes the entity.
        tv_del.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            et_no_nei_x = null;
            tv_no_nei_x = null;
            prodNOLyaout.removeView(inflate);

            String trim = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                delSerialnuberWorkHandleBody(trim);
                updataSerialnumberNei();
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        });

        // The newest row becomes the one that scans and handleSerialnumber fill.
        et_no_nei_x = editText;
        tv_no_nei_x = tv_scan;
        tv_no_nei_x_del = tv_del;

        if (!TextUtils.isEmpty(serialnum)) {
            editText.setText(serialnum);
            setEnableSerialnumberNeiX(false);
        }

        prodNOLyaout.addView(inflate);
    }

    private void delSerialnuberWorkHandleBody(String trim) {

        // Removes one entry whose serial equals trim: the loop keeps the last match, so [A, B, A]
        // loses its third entry. Nothing happens when none matches. Every entry must have a
        // serial, since equals is called on it.
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        WorkHandleBody.ProductCode prodCodeTemp = null;
        for (WorkHandleBody.ProductCode s : product_code) {
            if (s.getHsicrm_serialnumber().equals(trim)) {
                prodCodeTemp = s;
            }
        }
        if (prodCodeTemp != null) {
            product_code.remove(prodCodeTemp);
        }
    }

    //将网内机编同步到本地数据02字段
    private void updataSerialnumberNei() {
        // Rebuilds the entity's 02 serial and model-code lists from product_code, leaving out the
        // outdoor serial held in 01; when 01 is set a copy is filtered, so the body's list stays
        // whole. The entity is not written here.
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        //本地数据01中的机编不计入02
        String hsicrm_serialnumber01 = workHandleEntity.getHsicrm_serialnumber01();

        if (!TextUtils.isEmpty(hsicrm_serialnumber01)) {
            product_code = new ArrayList<>();
            product_code.addAll(workHandleBody.getProduct_code());
            WorkHandleBody.ProductCode prodCodeTemp = null;
            for (WorkHandleBody.ProductCode s : product_code) {
                if (s.getHsicrm_serialnumber().equals(hsicrm_serialnumber01)) {
                    prodCodeTemp = s;
                }
            }
            if (prodCodeTemp != null) {
                product_code.remove(prodCodeTemp);
            }
        }

        String serialnumber = "";
        String productmodelcode = "";

        // With [W, N1, N2] and 01 = W the serials become "N1,N2"; an empty result gives "".
        if (product_code.size() > 0) {
            for (WorkHandleBody.ProductCode s : product_code) {
                serialnumber = serialnumber + s.getHsicrm_serialnumber() + ",";
                productmodelcode = productmodelcode + s.getHsicrm_productmodelcode() + ",";
            }
            serialnumber = serialnumber.substring(0, serialnumber.length() - 1);
            productmodelcode = productmodelcode.substring(0, productmodelcode.length() - 1);
        }


        workHandleEntity.setHsicrm_serialnumber02(serialnumber);
        workHandleEntity.setHsicrm_productmodelcode02(productmodelcode);
    }

    private void doCapture() {
        // Asks for the camera on each scan. Granted opens the scanner with request 188; denied
        // with "don't ask again" shows a toast; a plain denial does nothing.
        final RxPermissions rxPermissions = new RxPermissions(getActivity());

        rxPermissions
                .requestEach(Manifest.permission.CAMERA)

                .subscribe(permission -> {
                    if (permission.granted) {// 用户已经同意该权限
                        EventBus.getDefault().post(new KeyBoardMessageEvent(17, ""));
                        // The result comes back to onActivityResult under 188, routed by
                        // prodNO_ResId.
                        startActivityForResult(new Intent(getContext(), CustomCaptureActivity.class), 188);
                    } else if (!permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，并且选中『不再询问』
                        Toast mToast = Toast.makeText(getActivity(), "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                        mToast.show();
                        VdsAgent.showToast(mToast);
                    }
                });

    }

    /**
     * Asks the server whether serial sn is bound. An empty sn sends nothing.
     */
    private void checkUHomeBind(String sn) {
        if (TextUtils.isEmpty(sn))
            return;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
        // The serial is put into the JSON text as it is, so it must not contain quotes; the serial
        // pattern rules them out.
        RequestBody body = RequestBody.create(JSON, "{\"serialNumber\":\"" + sn + "\"}");
        String url = HttpConstant.BASE_URL + "v1/settle/CheckUHomeBind";
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    layout_binding.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layout_binding, View.VISIBLE);
                    workHandleBody.setHsicrm_isbound(false);
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on OkHttp's thread; the views change only inside the
                // main-looper post.
                final String string = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Only a reply containing both "isSuccess:1" and "message:'Y'" counts as bound
                    // and hides the binding section; any other reply, or a network failure, shows
                    // it and sets isbound false, so a reason must be picked. The reply is matched
                    // as plain text, not parsed.
                    if (string.contains("isSuccess:1")) {
                        if (string.contains("message:'Y'")) {
                            layout_binding.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(layout_binding, View.GONE);
                            binding_grid.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(binding_grid, View.GONE);
                            workHandleBody.setHsicrm_isbound(true);
                            workHandleBody.setHsicrm_unboundreasonname("");
                            workHandleBody.setHsicrm_unboundreasonname("");
                        } else {
                            layout_binding.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layout_binding, View.VISIBLE);
                            workHandleBody.setHsicrm_isbound(false);
                        }
                    } else {
                        layout_binding.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(layout_binding, View.VISIBLE);
                        workHandleBody.setHsicrm_isbound(false);
                    }
                });
            }
        });
    }

    /**
     * Checks serial SList for the target in prodNO_ResId. It refuses duplicates locally first;
     * then the server must know the serial, and when the order has a category, the serial's
     * industry must equal industrycode and its category the order's. A different category opens a
     * dialog to change it; any other mismatch or failure clears the target field.
     */
    private void checkSerialnumber(final String SList) {
        //这里需要在校验机编的时候拦截
        boolean contains = productcategoryName.contains("空调");
        // For an AC install a serial is a duplicate when it is in product_code or is the main
        // serial; the field cleared follows the target: outdoor, or indoor plus the current extra
        // row.
        if (contains && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())
                && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            List<WorkHandleBody.ProductCode> productCodes = workHandleBody.getProduct_code();
            boolean isExist = false;
            for (WorkHandleBody.ProductCode t : productCodes) {
                if (SList.equals(t.getHsicrm_serialnumber())) {
                    isExist = true;
                    break;
                }
            }
            if (isExist||SList.equals(workHandleBody.getHsicrm_serialnumber())) {
                Toast mToast = Toast.makeText(getActivity(), "该机编已添加", Toast.LENGTH_SHORT);
                mToast.show();
                VdsAgent.showToast(mToast);
                switch (prodNO_ResId) {
                    case R.id.tv_no_wai:
                        et_no_wai.setText(null);
                        prodModelWai.setText(null);
                        setEnableSerialnumberWai(true);
                        break;
                    default:
                        et_no_nei.setText(null);
                        prodModelNei.setText(null);
                        setEnableSerialnumberNei(true);
                        //双层网内
                        if (et_no_nei_x != null) {
                            et_no_nei_x.setText(null);
                            setEnableSerialnumberNeiX(true);
                        }
                        break;
                }
                // The target is reset so a later result is not sent to this field.
                prodNO_ResId = 0;
                return;
            }
        } else if (SList.equals(workHandleBody.getHsicrm_serialnumber())) {
            if ("鉴定（用户）".equals(acturalServiceType) && !TextUtils.isEmpty(et_product_no.getText().toString().trim())
                    && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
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
            Toast mToast = Toast.makeText(getActivity(), "该机编已添加", Toast.LENGTH_SHORT);
            mToast.show();
            VdsAgent.showToast(mToast);
            return;
        }
        //服务端校验机编
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .checkSerialnumber(SList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request clears the target field so the serial is not left
                        // looking accepted.
                        Toast mToast = Toast.makeText(getActivity(), "校验失败", Toast.LENGTH_SHORT);
                        mToast.show();
                        VdsAgent.showToast(mToast);
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> result) {
                        // Acceptance needs a true flag and an is_exist of "存在".
                        if ("true".equals(result.getFlag())) {
                            ProductInfoBean bean = result.getValues();
                            if ("存在".equals(bean.getIs_exist())) {
                                // An order with no category code accepts any existing serial.
                                if (TextUtils.isEmpty(productcategoryCode)) {
                                    handleSerialnumber(bean, SList);
                                } else {
                                    String hsicrm_code = bean.getHsicrm_code();
                                    // The serial's industry must match the order's before
                                    // categories are compared.
                                    if (!TextUtils.isEmpty(hsicrm_code) && hsicrm_code.equals(industrycode)) {
                                        String productcategorycode = bean.getHsicrm_productcategorycode();
                                        if (!TextUtils.isEmpty(productcategorycode) && productcategorycode.equals(productcategoryCode)) {
                                            handleSerialnumber(bean, SList);
                                        } else if (TextUtils.isEmpty(productcategorycode)) {
                                            setNullSerialnumber();
                                            ShowToast.show("获取产品大类为空");
                                        } else {
                                            // Confirming sends a CHG_PCAT change with old and new
                                            // category, order, station, region and engineer;
                                            // cancelling clears the field.
                                            Dialog dialogWithInfo = DialogHelper.getDialogWithInfo(getContext(), true, "提示", "确定", "取消",
                                                    "是否将产品大类" + productcategoryName + "修改为" + bean.getHsicrm_productcategoryname() + "，请谨慎操作！", true,
                                                    3, v -> {
                                                        VdsAgent.lambdaOnClick(v);
                                                        ChangeProductBody changeProductBody = new ChangeProductBody();
                                                        changeProductBody.setHsicrmErrortypecode("CHG_PCAT");
                                                        changeProductBody.setHsicrmPreviousproductcategorycode(productcategoryCode);
                                                        changeProductBody.setHsicrmPreviousproductcategoryname(productcategoryName);
                                                        changeProductBody.setHsicrmProductcategorycode(bean.getHsicrm_productcategorycode());
                                                        changeProductBody.setHsicrmProductcategoryname(bean.getHsicrm_productcategoryname());
                                                        changeProductBody.setHsicrmStoragelocation(storagelocation);
                                                        changeProductBody.setHsicrmWorkorderid(workorderNo);
                                                        // The record id is sent upper-cased.
                                                        changeProductBody.setHsicrmWoWorkorderid(workId.toUpperCase());
                                                        changeProductBody.setServiceId(SpUtils.getServicestationid());
                                                        changeProductBody.setHsicrmRegioncode(SpUtils.getRegionCode());
                                                        changeProductBody.setHsicrmErrortypename("产品大类");
                                                        changeProductBody.setHsicrmIndustrycode(bean.getHsicrm_code());
                                                        changeProductBody.setHsicrmIndustryname(bean.getHsicrm_name());
                                                        changeProductBody.setHsicrmChangeproductcategory(true);
                                                        changeProductBody.setSoliderId(SpUtils.getEnployeeNumber());
                                                        changeProductBody.setSoliderName(SpUtils.getEnployeeName());
                                                        changeProductCategory(changeProductBody, bean, SList);
                                                    }, v -> {
                                                        VdsAgent.lambdaOnClick(v);
                                                        setNullSerialnumber();
                                                    });
                                            dialogWithInfo.show();
                                            VdsAgent.showDialog(dialogWithInfo);
                                        }

                                    } else {
                                        setNullSerialnumber();
                                        ShowToast.show("机编信息与本工单产品种类信息不符，需要到PC端申请");
                                    }
                                }
                            } else {
                                setNullSerialnumber();
                                // When the serial is not known, the server's is_exist text is
                                // shown as the reason.
                                Toast mToast = Toast.makeText(getActivity(), bean.getIs_exist(), Toast.LENGTH_SHORT);
                                mToast.show();
                                VdsAgent.showToast(mToast);
                            }
                        } else {
                            setNullSerialnumber();
                            Toast mToast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                            mToast.show();
                            VdsAgent.showToast(mToast);
                        }


                    }
                });
    }

    /**
     * Sends the category change. Any failure clears the target field.
     */
    private void changeProductCategory(ChangeProductBody changeProductBody, ProductInfoBean bean, final String SList) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载...");
        }
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .appChangeProduct(changeProductBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> result) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // On success the local category name and code take the new values before
                        // handleSerialnumber, so later checks compare against them.
                        if ("true".equals(result.getSuccess())) {
                            ShowToast.show("更改产品大类成功");
                            productcategoryName = bean.getHsicrm_productcategoryname();
                            productcategoryCode = bean.getHsicrm_productcategorycode();
                            handleSerialnumber(bean, SList);
                        } else {
                            setNullSerialnumber();
                            ShowToast.show("" + result.getError());
                        }
                    }
                });
    }

    /**
     * Writes an accepted serial into the view of its target and into both copies. The category
     * always comes from the reply, the entity is written and the target cleared at the end.
     */
    private void handleSerialnumber(ProductInfoBean productInfo, String serialnumber) {

        if (productcategoryName.contains("空调")
                && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {

            if (prodNO_ResId == R.id.tv_no_wai) {
                //外机序列号
                prodModelWai.setText(productInfo.getHsicrm_productmodelname());
                et_no_wai.setText(serialnumber);
                setEnableSerialnumberWai(false);
                // AC install, outdoor target: the serial becomes the body's main serial and the
                // entity's 01 fields, and the purchase date is taken from the reply.
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber01(), serialnumber, productInfo);
                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                workHandleEntity.setHsicrm_serialnumber01(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode01(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(productInfo.getHsicrm_productmodelname());

                setBuyTime(productInfo.getHsicrm_salesdate());
            } else {
                prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                // Indoor serials go to the current extra row when there is one, else to et_no_nei.
                if (et_no_nei_x != null) {
                    et_no_nei_x.setText(serialnumber);
                    setEnableSerialnumberNeiX(false);
                } else {
                    et_no_nei.setText(serialnumber);
                    setEnableSerialnumberNei(false);
                }
                // The serial joins product_code and the 02 lists are rebuilt from it; the 02 model
                // name takes only this unit's model.
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber02(), serialnumber, productInfo);
                updataSerialnumberNei();
                workHandleEntity.setHsicrm_productmodelname02(productInfo.getHsicrm_productmodelname());
            }
        } else {
            // Cartridge case: the product target resets product_code to the main serial and opens
            // the cartridge row; other targets only append.
            if (serialnumber.startsWith("CEAAJ4002") && !TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)) {
                if (prodNO_ResId == R.id.tv_product_no) {
                    layout_product_nox.setVisibility(View.VISIBLE);
                    setOuterVisible(false);
                    setEnableSerialnumberNei(true);
                    et_product_no.setText(serialnumber);
                    prodModel.setText(productInfo.getHsicrm_productmodelname());
                    setEnableSerialnumber(false);
                    workHandleBody.setHsicrm_serialnumber(serialnumber);
                    workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(serialnumber);
                    productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                    // The product target replaces the list, so only the main serial remains.
                    workHandleBody.getProduct_code().clear();
                    workHandleBody.getProduct_code().add(productCode);

                    workHandleEntity.setHsicrm_serialnumber(serialnumber);
                    workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                    setBuyTime(productInfo.getHsicrm_salesdate());

                } else {
                    prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                    if (et_no_nei_x != null) {
                        et_no_nei_x.setText(serialnumber);
                        setEnableSerialnumberNeiX(false);
                    } else {
                        et_no_nei.setText(serialnumber);
                        setEnableSerialnumberNei(false);
                    }
                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(serialnumber);
                    productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                    productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                    workHandleBody.getProduct_code().add(productCode);
                }

            } else {
                et_product_no.setText(serialnumber);
                prodModel.setText(productInfo.getHsicrm_productmodelname());
                setEnableSerialnumber(false);
                workHandleBody.setHsicrm_serialnumber(serialnumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialnumber);
                productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                // Outside those cases the main serial alone replaces product_code.
                workHandleBody.getProduct_code().clear();
                workHandleBody.getProduct_code().add(productCode);

                workHandleEntity.setHsicrm_serialnumber(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                setBuyTime(productInfo.getHsicrm_salesdate());
            }
        }
        // The reply's category is shown and stored even when it equals the old one.
        prodKinds.setText(productInfo.getHsicrm_productcategoryname());
        workHandleEntity.setHsicrm_productcategorycode(productInfo.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategoryname(productInfo.getHsicrm_productcategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);
        // Reset only after every branch has used the target.
        prodNO_ResId = 0;
    }

    /**
     * Only a supplied date is used; it must have at least ten characters, is cut to the date,
     * locks the picker and goes into both copies.
     */
    private void setBuyTime(String hsicrm_salesdate) {
        if (!TextUtils.isEmpty(hsicrm_salesdate)) {
            String salesdate = hsicrm_salesdate.substring(0, 10);
            prodBuyTime.setText(salesdate);
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
            workHandleBody.setHsicrm_salesdate(salesdate);
            workHandleEntity.setHsicrm_salesdate(salesdate);

        }
    }

    /**
     * 处理序列记录body
     *
     * @param productInfo
     */
    private void setSerialnumbeWorkHandleBody(String hsicrm_serialnumberold, String serialnumberNew, ProductInfoBean productInfo) {
        // When an old serial exists, the entry equal to the new serial is removed first, so
        // accepting the same serial twice keeps one entry; then the new one is appended.
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        if (!TextUtils.isEmpty(hsicrm_serialnumberold)) {
            delSerialnuberWorkHandleBody(serialnumberNew);
        }
        WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
        productCode.setHsicrm_serialnumber(serialnumberNew);
        productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
        productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
        product_code.add(productCode);

    }

    /**
     * Clears the field that the failed serial was meant for and resets the target. The cartridge
     * case clears the indoor field; all other non-install cases clear the product field.
     */
    private void setNullSerialnumber() {
        if (productcategoryName.contains("空调")
                && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                et_no_wai.setText(null);
                prodModelWai.setText(null);
                setEnableSerialnumberWai(true);
            } else if (prodNO_ResId == R.id.tv_no_nei) {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            } else {
                // For an AC install any target other than outdoor or indoor is the current extra
                // row, which must exist here.
                et_no_nei_x.setText(null);
                setEnableSerialnumberNeiX(true);
            }
        } else if (!TextUtils.isEmpty(acturalServiceType)
                && "鉴定（用户）".equals(acturalServiceType)
                && !TextUtils.isEmpty(et_product_no.getText().toString().trim())
                && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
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

    /**
     * 获取所有的服务类型分类
     */
    private void getAllServicecategory(final boolean isShow) {

        // Loads the service categories; tempList starts empty each time.
        tempList.clear();
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }
        loadingDialog.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllServicecategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<ServCategoryBean>>, Observable<UnilifeTotalResult<List<ServCategoryBean>>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<List<ServCategoryBean>>> call(UnilifeTotalResult<List<ServCategoryBean>> totalResult) {
                        return Observable.just(totalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServCategoryBean>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        // On an error the local table is used; when that is empty too, a toast is
                        // shown.
                        List<ServCategoryBean> servCategoryBeanList = DBManager.getDaoSession().getServCategoryBeanDao().queryBuilder().list();
                        if (servCategoryBeanList.size() > 0) {
                            handleSerCategoryDate(isShow, servCategoryBeanList);
                        } else {
                            Toast.makeText(getActivity(), "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServCategoryBean>> result) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }

                        boolean flag = "true".equals(result.getFlag());
                        if (flag) {
                            for (int i = 0; i < result.getValues().size(); i++) {
                                // On success the hideData names are dropped before anything is
                                // shown.
                                if (!Arrays.asList(hideData).contains(result.getValues().get(i).getHsicrm_servicecategoryname())) {
                                    tempList.add(result.getValues().get(i));
                                }
                            }
                            handleSerCategoryDate(isShow, tempList);
                            // Each successful load adds the filtered list to the local table.
                            DBManager.getDaoSession().getServCategoryBeanDao().insertInTx(tempList);
                        } else {
                            List<ServCategoryBean> servCategoryBeanList = DBManager.getDaoSession().getServCategoryBeanDao().queryBuilder().list();
                            if (servCategoryBeanList.size() > 0) {
                                handleSerCategoryDate(isShow, servCategoryBeanList);
                            } else {
                                Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * 处理返回的服务类型
     *
     * @param isShow
     */
    private void handleSerCategoryDate(boolean isShow, List<ServCategoryBean> sreCategoryBeanList) {
        // With isShow the grid opens. Otherwise the body's type code is turned into a name, shown
        // and stored, and the photo labels, slots and serial layout follow.
        servCategoryList = sreCategoryBeanList;
        if (isShow) {
            showServCategoryGridView();
        } else {
            String actualServiceTypeCode = workHandleBody.getHsicrm_actualservicetypecode();
            if (!TextUtils.isEmpty(actualServiceTypeCode)) {
                if (servCategoryList != null && servCategoryList.size() > 0) {
                    // T04, T05 and T09 get fixed names because hideData keeps them out of the
                    // list.
                    if ("T04".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "退机");
                    } else if ("T05".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "换机");
                    } else if ("T09".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "维修（中转库）");
                    } else {
                        // Any other code is looked up. The loop does not stop at a match, so a
                        // code listed twice is applied twice.
                        for (ServCategoryBean bean : servCategoryList) {
                            if (actualServiceTypeCode.equals(bean.getHsicrm_servicecategorycode())) {
                                serviceType.setText(bean.getHsicrm_servicecategoryname());
                                workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
                                workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
                                WorkOrderHandleDao.updateData(workHandleEntity);
                                arrayPhotoDescribe = getAttachmentText(industryname, bean.getHsicrm_servicecategoryname());
                                setTalvotecPhoto();
                                acturalServiceType = bean.getHsicrm_servicecategoryname();
                                setSriCodeListener(bean.getHsicrm_servicecategoryname());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as a matched category, with a fixed name.
     */
    private void addTypeCode(String code, String industryName, String typeName) {
        serviceType.setText(typeName);
        workHandleEntity.setHsicrm_actualservicetypecode(code);
        workHandleEntity.setHsicrm_actualservicetypename(typeName);
        WorkOrderHandleDao.updateData(workHandleEntity);
        arrayPhotoDescribe = getAttachmentText(industryName, typeName);
        setTalvotecPhoto();
        acturalServiceType = typeName;
        setSriCodeListener(typeName);

    }

    /**
     * 设置照片数量
     */

    private void setTalvotecPhoto() {
        // Labelled mode pads attachmentList with "Attach" up to the label count: three labels and
        // one photo give [photo, Attach, Attach]; a list already as long is left alone. The list
        // is then joined into fileList, written, and handed to the adapter.
        if (null != arrayPhotoDescribe && arrayPhotoDescribe.size() > 0) {
            String attachtext = "";
            if (arrayPhotoDescribe.size() > attachmentList.size()) {
                int index = 0;
                if (attachmentList.size() > 0) {
                    index = attachmentList.size();
                }
                for (int i = index; i < arrayPhotoDescribe.size(); i++) {
                    attachmentList.add("Attach");
                }
                for (String s : attachmentList) {
                    attachtext = attachtext + s + ",";
                }
                if (attachtext.length() > 0) {
                    workHandleEntity.setFileList(attachtext.substring(0, attachtext.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
            attachmentAdapter.notifyDataSetChanged();
        } else {
            // Free mode drops every "Attach" placeholder and refreshes the adapter the same way.
            if (attachmentList.size() > 0) {
                List<String> deltag = new ArrayList<>();
                for (String s : attachmentList) {
                    if ("Attach".equals(s)) {
                        deltag.add(s);
                    }
                }
                if (deltag.size() > 0) {
                    attachmentList.removeAll(deltag);
                }
                String attachtext = "";
                for (String s : attachmentList) {
                    attachtext = attachtext + s + ",";
                }
                if (attachtext.length() > 0) {
                    workHandleEntity.setFileList(attachtext.substring(0, attachtext.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 服务类型生效
     */
    private void showServCategoryGridView() {
        // The adapter's items are rebuilt on every opening from the current list and the required
        // type.
        if (servCategoryList == null || servCategoryList.size() == 0) {
            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        if (servTypeGridAdapter == null) {
            servTypeGridAdapter = new ServTypeGridAdapter();
        }
        servTypeGridAdapter.setData(servCategoryList, requireservicetypename);
        service_type_grid.setAdapter(servTypeGridAdapter);
        service_type_grid.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the chosen category. The type goes into both copies, and the layout, fault view and
     * photo slots are rebuilt for it.
     */
    private void handleSerCategorySelected(ServCategoryBean bean) {
        serviceType.setText(bean.getHsicrm_servicecategoryname() + "");

        // acturalServiceType still holds the previous type here. Leaving install on an AC product
        // clears the main serial and product_code, because the two layouts keep serials
        // differently.
        if("安装".equals(acturalServiceType)){
            if(!"安装".equals(bean.getHsicrm_servicecategoryname())) {
                if (!TextUtils.isEmpty(prodKinds.getText().toString().trim())) {
                    if (prodKinds.getText().toString().trim().contains("空调")) {// 当商品类型为空调时
                        workHandleBody.setHsicrm_serialnumber("");
                        workHandleBody.setHsicrm_productmodelcode("");
                        workHandleBody.setHsicrm_productmodelname("");
                        workHandleBody.getProduct_code().clear();
                    }
                }
            }

        }else {
            if("安装".equals(bean.getHsicrm_servicecategoryname())){// 选择安装
                if (!TextUtils.isEmpty(prodKinds.getText().toString().trim())) {
                    if (prodKinds.getText().toString().trim().contains("空调")) {// 当商品类型为空调时
                        workHandleBody.setHsicrm_serialnumber("");
                        workHandleBody.setHsicrm_productmodelcode("");
                        workHandleBody.setHsicrm_productmodelname("");
                        workHandleBody.getProduct_code().clear();
                    }
                }
                // Switching into install also clears a mode other than 上门 or 单程拉送, the only ones
                // install offers.
                if (!TextUtils.isEmpty(serviceWay.getText().toString())) {
                    if (!"上门".equals(serviceWay.getText().toString())&&!"单程拉送".equals(serviceWay.getText().toString())) {
                        serviceWay.setText("");

                        workHandleBody.setHsicrm_actualservicemodecode("");
                        workHandleEntity.setHsicrm_actualservicemodecode("");
                        workHandleEntity.setHsicrm_actualservicemodename("");
                        WorkOrderHandleDao.updateData(workHandleEntity);
                    }

                }
            }

        }
        acturalServiceType = bean.getHsicrm_servicecategoryname();
        // Leaving install hides the binding section and marks the product bound with no reason.
        if (!"安装".equals(acturalServiceType)) {
            layout_binding.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_binding, View.GONE);
            binding_grid.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(binding_grid, View.GONE);
            workHandleBody.setHsicrm_isbound(true);
            workHandleBody.setHsicrm_unboundreasonname("");
            workHandleBody.setHsicrm_unboundreasonname("");
        }
        service_type_grid.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(service_type_grid, View.GONE);
        workHandleBody.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
        workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
        workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);

        setSriCodeListener(bean.getHsicrm_servicecategoryname());

        // The old fault view is reset and removed before a new one with the new type code is
        // added.
        troubleCompView.reset();
        layoutTroubleComp.removeAllViews();
        addTroubleComp();


        // Labels follow the new business type.
        arrayPhotoDescribe = getAttachmentText(industryname,bean.getHsicrm_servicecategoryname());
        if(arrayPhotoDescribe!=null&&arrayPhotoDescribe.size()>0){
            // When the label count differs, the list is emptied and refilled with placeholders
            // only: four labels give four "Attach" slots, and photos taken before are no longer
            // listed.
            if(arrayPhotoDescribe.size()!=attachmentList.size()){
                attachmentList.clear();
                int i=0;
                if(attachmentList.size()>0){
                    i=attachmentList.size();
                }

                for (;i<arrayPhotoDescribe.size();i++){
                    attachmentList.add("Attach");
                }
                String str = "";
                for (String s : attachmentList) {
                    str += s + ",";
                }
                if(str.length() > 0){
                    workHandleEntity.setFileList(str.substring(0, str.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
            attachmentAdapter.notifyDataSetChanged();
        }else{
            if (attachmentList.size() > 0) {// 无附件说明时移除 "Attach" 占位项
                List<String> tempList = new ArrayList<>();
                for (String item : attachmentList) {
                    if("Attach".equals(item)) {
                        tempList.add(item);
                    }
                }
                if (tempList.size() > 0) {
                    attachmentList.removeAll(tempList);
                }
                String str = "";
                for (String s : attachmentList) {
                    str += s + ",";
                }
                if(str.length() > 0){
                    workHandleEntity.setFileList(str.substring(0, str.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
                attachmentAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The database is reopened only by onViewCreated.
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * Loads the service modes. On failure the cached full list is used, even for an install; a
     * failed flag falls back the same way.
     */
    private void getAllRequireservicemodes(boolean ishow) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getAllRequireservicemodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServiceWayBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        List<ServiceWayBean> tempService = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                        if (tempService.size() > 0) {
                            handleSermodeDate(ishow, tempService);
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "实际服务方式数据加载失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServiceWayBean>> result) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        if ("true".equals(result.getFlag())) {
                            allServiceWay = result.getValues();

                            // On success allServiceWay takes the full list and tempServiceWay the
                            // install subset; an install shows the subset, any other type the full
                            // list, which is then cached. Only that second path writes the cache.
                            dealServiceMode(result.getValues());
                            if (!TextUtils.isEmpty(acturalServiceType) && "安装".equals(acturalServiceType)) {
                                handleSermodeDate(ishow, tempServiceWay);
                            } else {
                                handleSermodeDate(ishow, allServiceWay);
                                DBManager.getDaoSession().getServiceWayBeanDao().insertInTx(result.getValues());
                            }

                        } else {
                            List<ServiceWayBean> tempService = DBManager.getDaoSession().getServiceWayBeanDao().queryBuilder().list();
                            if (tempService.size() > 0) {
                                handleSermodeDate(ishow, tempService);
                            } else {
                                Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    }
                });
    }

    /**
     * Keeps the modes named in hideService, replacing the earlier subset.
     */
    private void dealServiceMode(List<ServiceWayBean> data) {
        tempServiceWay.clear();
        for (int i = 0; i < data.size(); i++) {
            if (Arrays.asList(hideService).contains(data.get(i).getHsicrm_requireservicemodename())) {
                tempServiceWay.add(data.get(i));
            }
        }
    }

    /**
     * With ishow the grid opens; otherwise the body's mode code is shown as its name. Nothing is
     * stored here.
     */
    private void handleSermodeDate(boolean ishow, List<ServiceWayBean> data) {
        this.serviceWayList = data;
        if (ishow) {
            showServmodeGridView();
        } else {
            String servicemodecode = workHandleBody.getHsicrm_actualservicemodecode();
            if (!TextUtils.isEmpty(servicemodecode)) {
                if (serviceWayList != null && serviceWayList.size() > 0) {
                    for (ServiceWayBean item : serviceWayList) {
                        if (servicemodecode.equals(item.getHsicrm_requireservicemodecode())) {
                            serviceWay.setText(item.getHsicrm_requireservicemodename());
                        }
                    }
                }
            }
        }
    }

    /**
     * More than nine modes are cut to eight plus a 更多 tile by the adapter.
     */
    private void showServmodeGridView() {
        if (serviceWayList == null || serviceWayList.size() == 0) {
            Toast toast = Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (servWayGridAdapter == null) {
            servWayGridAdapter = new ServWayGridAdapter();
        }
        servWayGridAdapter.setData(serviceWayList);
        service_way_grid.setAdapter(servWayGridAdapter);
        service_way_grid.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(service_way_grid, View.VISIBLE);
    }

    /**
     * The picked mode goes into the body and the entity, and the entity is written.
     */
    private void handleSerWaySelected(ServiceWayBean bean) {
        serviceWay.setText(bean.getHsicrm_requireservicemodename() + "");
        service_way_grid.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(service_way_grid, View.GONE);
        workHandleBody.setHsicrm_actualservicemodecode(bean.getHsicrm_requireservicemodecode());
        workHandleEntity.setHsicrm_actualservicemodecode(bean.getHsicrm_requireservicemodecode());
        workHandleEntity.setHsicrm_actualservicemodename(bean.getHsicrm_requireservicemodename());
        WorkOrderHandleDao.updateData(workHandleEntity);
    }

    private void getSparepartsList() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
        // Without an order number or location the dialog closes again and nothing is sent.
        if (TextUtils.isEmpty(workorderNo) || TextUtils.isEmpty(storagelocation)) {
            loadingDialog.cancel();
            return;
        }
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getSparepartsList(workorderNo, storagelocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<List<SparePartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<SparePartBean>> result) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        if ("true".equals(result.getFlag())) {
                            // The list is replaced, not merged; an empty result updates the
                            // adapter and leaves the list view as it was.
                            sparepartsList.clear();
                            sparepartsList.addAll(result.getValues());
                            if (sparepartsList == null || sparepartsList.size() == 0) {
                                sparepartsAdapter.notifyDataSetChanged();
                                Toast toast = Toast.makeText(getActivity(), "无数据", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                return;
                            }

                            sparepartsAdapter.notifyDataSetChanged();
                            spartListView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(spartListView, View.VISIBLE);
                        } else {
                            Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });

    }

    /**
     * Sends a spare part's new status. The server's message is shown either way.
     */
    private void sparepartStateSubmit(SparePartBody body, SparepartsAdapter.Holder holder, SparePartBean bean) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).sparepartStateSubmit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), "获取备件状态失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<Object> result) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        if ("true".equals(result.getFlag())) {
                            // On success the row shows the status name and hides its choices, and
                            // the bean takes the new code, so the delete guards see 020 at once;
                            // on failure the choices reappear.
                            holder.status.setText(body.getHsicrm_statusname());
                            bean.setHsicrm_statuscode(body.getHsicrm_statuscode());
                            holder.status.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(holder.status, View.VISIBLE);
                            RadioGroup radioGroup = holder.radioGroup;
                            radioGroup.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(radioGroup, View.GONE);
                        } else {
                            holder.status.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(holder.status, View.GONE);
                            RadioGroup radioGroup = holder.radioGroup;
                            radioGroup.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(radioGroup, View.VISIBLE);
                        }

                    }
                });
    }

    /**
     * Sends a spare-part SN with the order number, record id, location and station. A true flag
     * reloads the spare list.
     */
    private void querySnInfomation(String scanResult) {
        SnInfoBody body = new SnInfoBody();
        body.setSnNo(scanResult);
        body.setWorkOrderId(workId);
        body.setWoNo(workorderNo);
        body.setRouts(storagelocation);

        // The employee number is sent as the location code, and the department is empty.
        body.setLocationCode(SpUtils.getEnployeeNumber());
        body.setDepartmentPid("");
        body.setOrgId(SpUtils.getServicestationid());
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);


        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8089).querySnInfomation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(resut -> Observable.just(resut))
                .subscribe(new Subscriber<UnilifeTotalResult<SparePartBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Toast toast = Toast.makeText(getActivity(), "SN查询备件信息失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<SparePartBean> result) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }

                        if ("true".equals(result.getFlag())) {
                            getSparepartsList();

                        } else {
                            Toast toast = Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * 服务类型选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServTypeMessageEvent event) {
        // A category that arrives by event is applied like a grid tap; null is ignored.
        if (event.message != null) {
            handleSerCategorySelected(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServWayMessageEvent event) {
        if (event.message != null) {
            handleSerWaySelected(event.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TroubleMessageEvent event) {
        // Passes the tag and message to the current fault view.
        troubleCompView.troubleItemSelsect(event.tag, event.message);
    }

    /***********************自定义配件*************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent event) {
        // Typed serials arrive under tag 14 (product), 15 (outdoor) or 16 (indoor); other tags are
        // ignored here. Each is matched against the serial pattern first, and a mismatch clears
        // the target.
        if (event.getTag() == 14) {
            prodNO_ResId = R.id.tv_product_no;
            boolean matches = event.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
            if (!matches) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                // Tag 14 also locks the product field before the check; tags 14 and 15 check
                // binding for an install.
                setEnableSerialnumber(false);
                checkSerialnumber(event.getMessage());
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(event.getMessage());
                }
            }

        } else if (event.getTag() == 15) {
            prodNO_ResId = R.id.tv_no_wai;
            boolean matches = event.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
            if (!matches) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                checkSerialnumber(event.getMessage());
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(event.getMessage());
                }
            }
        } else if (event.getTag() == 16) {
            prodNO_ResId = R.id.tv_no_nei;
            boolean matches = event.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
            if (!matches) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                checkSerialnumber(event.getMessage());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent event) {
        // Skipped while detached or before the adapter exists.
        if (getActivity() != null && attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MaterialsMessageEvent event) {
        // The sticky copy is removed so a later registration does not apply it again.
        EventBus.getDefault().removeStickyEvent(event);
        List<MaterialsBean> MaterialsBeans = new ArrayList<>();
        String selectM = "";
        if (event.materialsList != null && event.materialsList.size() > 0) {
            for (MaterialsBean materialsBean : event.materialsList) {
                // Type-1 beans are materials; they are taken out of the event's own list, which
                // then holds only surcharges.
                if (materialsBean.getType() == 1) {
                    MaterialsBeans.add(materialsBean);
                }
            }
            event.materialsList.removeAll(MaterialsBeans);

            double totalPrice = 0.0d;
            List<WorkHandleBody.MatrialsBody> materialsBodies = new ArrayList<>();
            if (MaterialsBeans.size() > 0) {
                for (MaterialsBean materialsBean : MaterialsBeans) {
                    if (!TextUtils.isEmpty(selectM)) {
                        selectM += ";";
                    }
                    // Same eleven-field format as setViewDataNet, with kind 1 for materials and
                    // kind 2 for surcharges.
                    selectM += materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + ",1" +
                            "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() +
                            "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    // Each line adds num × guiding price, computed with BigDecimal from the string
                    // forms.
                    BigDecimal num = new BigDecimal(String.valueOf(materialsBean.getNum()));
                    BigDecimal hsicrm_guidingprice = new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()));
                    BigDecimal multiply = num.multiply(hsicrm_guidingprice);
                    totalPrice += multiply.doubleValue();
                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    matrialsBody.setHsicrm_materialprivatenumber(materialsBean.getHsicrm_cfg_materialsid());
                    matrialsBody.setHsicrm_count(materialsBean.getNum());
                    // Frequently-used matches "True" but consumer-self matches lowercase "true",
                    // each exactly. The body gets the classify name, while the string keeps
                    // getHsicrm_classify.
                    if ("True".equals(materialsBean.getHsicrm_isfrequentlyused())) {
                        matrialsBody.setHsicrm_isfrequentlyused(true);
                    } else {
                        matrialsBody.setHsicrm_isfrequentlyused(false);
                    }
                    matrialsBody.setHsicrm_materialsname(materialsBean.getHsicrm_materialname());
                    matrialsBody.setHsicrm_price(materialsBean.getHsicrm_guidingprice());
                    matrialsBody.setHsicrm_unit(materialsBean.getHsicrm_unit());
                    matrialsBody.setHsicrm_specification(materialsBean.getHsicrm_specification());
                    matrialsBody.setHsicrm_classify(materialsBean.getHsicrm_classifyname());
                    if (!TextUtils.isEmpty(materialsBean.getHsicrm_consumerself()) && "true".equals(materialsBean.getHsicrm_consumerself())) {
                        matrialsBody.setHsicrm_consumerself(true);
                    } else {
                        matrialsBody.setHsicrm_consumerself(false);
                    }

                    materialsBodies.add(matrialsBody);

                }
                workHandleBody.setMaterials(materialsBodies);

            } else {
                // No materials empties the body's list rather than leaving the old one.
                List<WorkHandleBody.MatrialsBody> materialsBodies2 = new ArrayList<>();
                workHandleBody.setMaterials(materialsBodies2);
            }


            double zongjia = 0.0d;
            if (event.materialsList != null && event.materialsList.size() > 0) {
                List<WorkHandleBody.HsicrmMaterialsBean> materialsBodiesX = new ArrayList<>();

                for (MaterialsBean materialsBean : event.materialsList) {
                    if (!TextUtils.isEmpty(selectM)) {
                        selectM += ";";
                    }
                    selectM += materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + ",2" +
                            "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() +
                            "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();

                    BigDecimal num = new BigDecimal(String.valueOf(materialsBean.getNum()));
                    BigDecimal hsicrm_guidingprice = new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()));
                    BigDecimal multiply = num.multiply(hsicrm_guidingprice);

                    zongjia += multiply.doubleValue();

                    WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                    hsicrmMaterialsBean.setHsicrm_cfg_materialsid(materialsBean.getHsicrm_cfg_materialsid());
                    hsicrmMaterialsBean.setHsicrm_count(materialsBean.getNum());
                    materialsBodiesX.add(hsicrmMaterialsBean);
                }


                // The item count is materials with a count above zero plus every surcharge. Only
                // the label text is set; charge mode is not changed here.
                int materialsCount = 0;
                for (int i = 0; i < MaterialsBeans.size(); i++) {
                    if (MaterialsBeans.get(i).getNum() > 0) {
                        materialsCount++;
                    }
                }

                workHandleBody.setSurcharges(materialsBodiesX);


                DecimalFormat df = new DecimalFormat("##0.00");


                materials.setText("已选择 " + (materialsCount + event.materialsList.size()) + "件，共" + df.format(totalPrice + zongjia) + "元");
                showChargeTotal(totalPrice + zongjia);
                workHandleEntity.setHsicrm_materials(selectM);
                System.out.println("已选择" + selectM);
                WorkOrderHandleDao.updateData(workHandleEntity);
            } else {
                // Without surcharges the surcharge list is emptied and the total is materials
                // only.
                int materialsCount = 0;
                for (int i = 0; i < MaterialsBeans.size(); i++) {
                    if (MaterialsBeans.get(i).getNum() > 0) {
                        materialsCount++;
                    }
                }


                List<WorkHandleBody.HsicrmMaterialsBean> materialsBodiesY = new ArrayList<>();

                workHandleBody.setSurcharges(materialsBodiesY);


                DecimalFormat df = new DecimalFormat("##0.00");

                materials.setText("已选择 " + (materialsCount + event.materialsList.size()) + "件，共" + df.format(totalPrice + 0.0) + "元");
                showChargeTotal(totalPrice);

                System.out.println("已选择" + selectM);
                workHandleEntity.setHsicrm_materials(selectM);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }


        } else {
            // An empty selection clears the label, both body lists and the saved string.
            materials.setText("");
            charge.setText("收费");

            List<WorkHandleBody.MatrialsBody> materialsBodies2 = new ArrayList<>();
            workHandleBody.setMaterials(materialsBodies2);


            List<WorkHandleBody.HsicrmMaterialsBean> materialsBodiesY = new ArrayList<>();

            workHandleBody.setSurcharges(materialsBodiesY);
            workHandleEntity.setHsicrm_materials("");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }

    /**
     * Routes every returned screen by request code: 188 scanner, camera, album, 111 voice
     * recorder, spare request and gallery pick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 188) {
            // A cancelled scan returns no data and leaves the target as it was.
            if (data == null) {
                return;
            }
            //返回的文本内容
            String content = data.getStringExtra("SCAN_RESULT");
            //设置二维扫描码返回结果
            if (prodNO_ResId == R.id.tv_sparepart_scan) {
                // A spare-part target sends the SN to querySnInfomation.
                et_sparepart_sn.setText(content);
                querySnInfomation(content);
                prodNO_ResId = 0;
            } else {

                if (content.contains("http://")) {
                    checkSerialnumberUrl(content);
                    return;
                } else if (!TextUtils.isEmpty(content)) {//输入的为机编码
                    // A plain code must fit the serial pattern, or the target is cleared.
                    boolean matches = content.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
                    if (!matches) {
                        prodNO_ResId = 0;
                        Toast toast = Toast.makeText(getActivity(), "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                } else {
                    prodNO_ResId = 0;
                    return;
                }
                switch (prodNO_ResId) {
                    case R.id.tv_product_no: {

                        // Fixed targets also need 20 or 22 characters; a 21-character code only
                        // shows a toast and leaves the target set.
                        if (content.length() == 22 || content.length() == 20) {
                            et_product_no.setText(content);
                            setEnableSerialnumber(false);
                            if ("安装".equals(acturalServiceType)) {
                                checkUHomeBind(content);
                            }
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "请检查机编码位数", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                    }
                    break;
                    case R.id.tv_no_wai: {
                        if (content.length() == 22 || content.length() == 20) {
                            et_no_wai.setText(content);
                            setEnableSerialnumberWai(false);
                            if (!"".equals(acturalServiceType)) {
                                if (acturalServiceType != null && "安装".equals(acturalServiceType)) {
                                    checkUHomeBind(content);
                                }
                            }
                        } else {
                            Toast toast = Toast.makeText(getActivity(), "请检查机编码位数", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                    }
                    break;

                    case R.id.tv_no_nei: {
                        if (content.length() == 22 || content.length() == 20) {
                            et_no_nei.setText(content);
                            setEnableSerialnumberNei(false);

                        } else {
                            Toast toast = Toast.makeText(getActivity(), "请检查机编码位数", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                    }
                    break;

                    // The extra-row case has no length check and fills only an existing row.
                    default: {
                        if (et_no_nei_x != null) {
                            et_no_nei_x.setText(content);
                            setEnableSerialnumberNeiX(false);
                        }

                    }
                }


                // The field is shown before the check; a failed check clears it again through
                // setNullSerialnumber.
                checkSerialnumber(content);


            }
        } else if (requestCode == Contants.REQUEST_CAMERA) {//拍照回传
            // The camera wrote to mCameraFilePath, and filePathX is the same path, so the
            // watermarked image replaces the original. A temp tile shows until compression ends.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(getActivity(), null, "图片压缩");
                    }
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);
                    filePathX = mCameraFilePath;
                    attachmentAdapter.addTemp();
                    lubanImage(mCameraFilePath);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    attachmentAdapter.delTemp();
                }
            }
        } else if (requestCode == Contants.REQUEST_ALBUM) {//打开相册
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(getActivity(), null, "图片压缩");
                    }
                    progressDialog.show();
                    VdsAgent.showDialog(progressDialog);
                    Uri uri = data.getData();

                    // The album file is left as is: the watermarked copy goes to a new file.
                    mCameraFilePath = UriToPathUtil.getRealFilePath(getActivity(), uri);
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File fileFolder = new File(Environment
                                .getExternalStorageDirectory(), "hs/TalvotecPhoto");//自定义文件夹
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs();
                        }

                        // The new file name carries the current time in milliseconds, so each pick
                        // gets its own file.
                        filePathX = new File(fileFolder, "photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath();

                        attachmentAdapter.addTemp();

                        lubanImage(mCameraFilePath);
                    } else {
                        progressDialog.dismiss();
                        Toast toast = Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    attachmentAdapter.delTemp();
                }
            }
        } else if (requestCode == 111) {
            // Result code 114 with a path means a recording. As for a compressed photo, the host's
            // isDoMark is set and location starts.
            if (resultCode == 114 && data != null) {
                String soundPath = data.getStringExtra("SOUND_RECODER_CODE");
                mCameraFilePath = soundPath;
                ((WorkAirDetailActivity) getActivity()).isDoMark = true;
                ((WorkAirDetailActivity) getActivity()).mlocationClient.startLocation();
            }
        } else if (requestCode == Contants.REQUEST_SPART) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The SN picked in the spare request screen is queried as if scanned.
                String sn = data.getStringExtra("sn");
                et_sparepart_sn.setText(sn);
                querySnInfomation(sn);
            }
        } else if (requestCode == Contants.REQUEST_APPLY) {
            // The gallery photo is both source and output, and the result code is not checked.
            if (data != null) {
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                attachmentAdapter.addTemp();
                lubanImage(mCameraFilePath);
            }
        }
    }

    /**
     * Looks up a scanned URL code with the product service. A failed request clears the target
     * field.
     */
    private void checkSerialnumberUrl(String oidContent) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("userName", "YOUR_USER_NAME");
        requestParams.put("pwd", "YOUR_PASSWORD");
        requestParams.put("oidContent", oidContent);


        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://oid.vendor.example/OIDProductInfoNew.asmx/GetProductInfo", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String responseText = new String(responseBody);

                // The reply carries escaped XML, so both entities are turned back into brackets
                // before xmlP reads it; in a replaceAll replacement "\\<" yields "<".
                String ltRestored = responseText.replaceAll("&lt;", "\\<");

                String xml = ltRestored.replaceAll("&gt;", "\\>");

                ProductInfoXMLBean productInfoXMLBean = xmlP(xml);

                if (TextUtils.isEmpty(productInfoXMLBean.productInfo.BarCode)) {
                    Toast toast = Toast.makeText(getActivity(), "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    prodNO_ResId = 0;
                } else {
                    // An empty BarCode, or one JsonUtils.isZzAir accepts, asks for the bar code
                    // instead of checking it.
                    boolean zzAir = JsonUtils.isZzAir(productInfoXMLBean.productInfo.BarCode);
                    if (zzAir) {
                        Toast toast = Toast.makeText(getActivity(), "请扫描条形码", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        checkSerialnumber(productInfoXMLBean.productInfo.BarCode);
                        // Binding is checked only for the product and outdoor targets, and only
                        // for an install.
                        if (prodNO_ResId == R.id.tv_product_no || prodNO_ResId == R.id.tv_no_wai) {
                            if ("安装".equals(acturalServiceType)) {
                                checkUHomeBind(productInfoXMLBean.productInfo.BarCode);
                            }
                        }
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The target field is cleared so no half-read serial stays.
                setNullSerialnumber();
                ShowToast.show("机编码校验失败");
            }
        });
    }

    /**
     * Reads each tag named here wherever it appears, so the last occurrence wins and unknown tags
     * are skipped. A parse error is printed and the fields read so far are returned; unread ones
     * keep their initial values.
     */
    private ProductInfoXMLBean xmlP(String xmlData) {
        ProductInfoXMLBean productInfoXMLBean = new ProductInfoXMLBean();
        try {
            //1,创建输入流
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlData.getBytes());
            //2,设置文件编码
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            //开始读取xml文件中的内容
            int type = xmlPullParser.getEventType();
            //3,循环判断xml文件的标签有哪些
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    //开始标签
                    case XmlPullParser.START_TAG:
                        // 获取元素名称
                        String name = xmlPullParser.getName();
                        if ("MsgCode".equals(name)) {
                            productInfoXMLBean.resultMessage.MsgCode = xmlPullParser.nextText();
                        } else if ("MsgContent".equals(name)) {
                            productInfoXMLBean.resultMessage.MsgContent = xmlPullParser.nextText();
                        } else if ("MsgTime".equals(name)) {
                            productInfoXMLBean.resultMessage.MsgTime = xmlPullParser.nextText();
                        } else if ("BrandCode".equals(name)) {
                            productInfoXMLBean.productInfo.BrandCode = xmlPullParser.nextText();
                        } else if ("BrandName".equals(name)) {
                            productInfoXMLBean.productInfo.BrandName = xmlPullParser.nextText();
                        } else if ("Department".equals(name)) {
                            productInfoXMLBean.productInfo.Department = xmlPullParser.nextText();
                        } else if ("DepartmentName".equals(name)) {
                            productInfoXMLBean.productInfo.DepartmentName = xmlPullParser.nextText();
                        } else if ("ClassCode".equals(name)) {
                            productInfoXMLBean.productInfo.ClassCode = xmlPullParser.nextText();
                        } else if ("ClassName".equals(name)) {
                            productInfoXMLBean.productInfo.ClassName = xmlPullParser.nextText();
                        } else if ("Material_Code".equals(name)) {
                            productInfoXMLBean.productInfo.Material_Code = xmlPullParser.nextText();
                        } else if ("Material_Descrition".equals(name)) {
                            productInfoXMLBean.productInfo.Material_Descrition = xmlPullParser.nextText();
                        } else if ("TypeCode".equals(name)) {
                            productInfoXMLBean.productInfo.TypeCode = xmlPullParser.nextText();
                        } else if ("TypeName".equals(name)) {
                            productInfoXMLBean.productInfo.TypeName = xmlPullParser.nextText();
                        } else if ("BarCode".equals(name)) {
                            productInfoXMLBean.productInfo.BarCode = xmlPullParser.nextText();
                        } else if ("ServerName".equals(name)) {
                            productInfoXMLBean.productInfo.ServerName = xmlPullParser.nextText();
                        } else if ("CreateDate".equals(name)) {
                            productInfoXMLBean.productInfo.CreateDate = xmlPullParser.nextText();
                        }
                        break;
                    //结束标签
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;

                }
                // nextText has already moved past the tag's text, so next() continues after it.
                type = xmlPullParser.next();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return productInfoXMLBean;
    }

    public void addFile(String flag, AMapLocation mlocationClient, float distance,String address){
        // repData puts the path into the tile. A record with the label text is stored last.
        attachmentAdapter.repData(mCameraFilePath);
        if (arrayPhotoDescribe == null) {
            attachmentList.add(mCameraFilePath);
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            }
            else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        }
        else {
            String files = "";
            for (String path : attachmentList) {
                files = files + path + ",";
            }
            if (files.length() > 0) {
                files = files.substring(0, files.length() - 1);
            }
            // In free mode the path is also appended to attachmentList and fileList; in labelled
            // mode repData already set the slot in attachmentList, so fileList is rebuilt from the
            // whole list.
            workHandleEntity.setFileList(files);
        }
        WorkOrderHandleDao.updateData(workHandleEntity);
        saveAttach(mCameraFilePath, flag, mlocationClient, distance,address);
    }

    private void saveAttach(String fileStr, String pz, AMapLocation mlocationClient, float distance,String address) {
        // Empty paths and placeholders are skipped, and a path with a record already gets no
        // second one.
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
        if (count > 0) {
            return;
        }
        AttachmentEntity entity = new AttachmentEntity();
        entity.setRegioncode(storagelocation);//地点编码
        entity.setUser(SpUtils.getEnployeeNumber());
        entity.setWorkId(workId);//订单号
        entity.setWorkNo(workorderNo);//订单
        entity.setFileStr(fileStr);
        entity.setStatus("0");
        entity.setPhotodistance(distance + "");
        entity.setPhotolatitude(mlocationClient.getLatitude() + "");
        entity.setPhotolongitude(mlocationClient.getLongitude() + "");
        // The record links the file to the order, engineer, location, distance, coordinates and
        // the time of saving, with status "0"; an empty address gets the fallback text.
        entity.setPhototime(format.format(new Date()));
        if (TextUtils.isEmpty(address)){
            entity.setAddress("录音无法获取地址");
        }else{
            entity.setAddress(address+"");
        }
        entity.setPhotoaddr(pz);
        attachmentEntityDao.insert(entity);
    }

    //录音水印数据添加
    private void saveAttachRecord(String fileStr, String pz, AMapLocation mlocationClient) {
        // Same as saveAttach for a recording: the distance is fixed at 20 and pz is the address,
        // which createMarkBitmap passes as null, so the fallback text is stored.
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
        if (count > 0) {
            return;
        }
        AttachmentEntity entity = new AttachmentEntity();
        entity.setRegioncode(storagelocation);//地点编码
        entity.setUser(SpUtils.getEnployeeNumber());
        entity.setWorkId(workId);//订单号
        entity.setWorkNo(workorderNo);//订单
        entity.setFileStr(fileStr);
        entity.setStatus("0");
        entity.setPhotolatitude(mlocationClient.getLatitude() + "");
        entity.setPhotolongitude(mlocationClient.getLongitude() + "");
        entity.setPhotodistance("20");
        entity.setPhototime(format.format(new Date()));
        if (TextUtils.isEmpty(pz)){
            entity.setAddress("录音无法获取地址");
        }else{
            entity.setAddress(pz);
        }
        attachmentEntityDao.insert(entity);
    }

    private void delAttach(String fileStr) {
        // With markFlag 0 or 2 the record is deleted, and also asked off the server when its
        // status is "1", the value fillImageTag shows as uploaded. With markFlag 1 the record is
        // kept and only unlinked by setting workNo to "0". markFlag is that of the latest pick,
        // not of how this file was added.
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        //0:拍照 1：水印页面选择照片 2：相册
        if (markFlag == 0 || markFlag == 2) {
            List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
            if (list != null && list.size() > 0) {
                if ("1".equals(list.get(0).getStatus())) {
                    deleteAuthFile(list.get(0));
                }
                attachmentEntityDao.delete(list.get(0));
            }
        } else if (markFlag == 1) {//选择加水印的照片
            List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
            if (list != null && list.size() > 0) {
                list.get(0).setWorkNo("0");
                attachmentEntityDao.update(list.get(0));
            }
        }
    }

    private void deleteAuthFile(AttachmentEntity entity) {
        // Fire and forget: the reply and any error are ignored.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .deleteAuthFile(entity.getPhoneId(), entity.getWorkId(), entity.getRegioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<String>, Observable<DataTotalResult<String>>>() {
                    @Override
                    public Observable<DataTotalResult<String>> call(DataTotalResult<String> result) {
                        return Observable.just(result);
                    }
                }).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DataTotalResult<String> result) {

            }
        });
    }

    public void openAlbum() {
        //打开本地图库
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Read and write grants are added only above API 23.
        if (Build.VERSION.SDK_INT > 23) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, Contants.REQUEST_ALBUM);
    }

    /**
     * 打开系统的照相机，拍摄照片
     */
    private void openCamera() {
        //检测sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //保存到哪里
            File dirFile = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            // The folder is created when missing; the file name carries the current time.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(dirFile, "photo" + System.currentTimeMillis() + ".jpg");
            mCameraFilePath = file.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            // The photo path stays in mCameraFilePath, which onSaveInstanceState keeps. Above API
            // 23 a FileProvider uri is handed to the camera; below, the file uri.
            if (Build.VERSION.SDK_INT > 23) {
                //设置7.0中共享文件
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getActivity().getApplication(), "com.talvotec.fileprovider", file);
            }
            else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, Contants.REQUEST_CAMERA);
        }
        else {
            Toast toast = Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    //voiceFlag =-1表示没有录音
    private void showPopupWindow(int voiceFlag) {
        //加载布局视图
        if (mPopWindow == null) {
            // The popup and its listeners are built once. Each option asks for its permissions and
            // closes the popup only when they are granted.
            root = View.inflate(getActivity(), R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);
            //拍照
            root.findViewById(R.id.btn_takephoto).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                new RxPermissions(getActivity()).request(permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA).subscribe(granted ->
                {
                    // markFlag is set after the grant, before the screen opens: 0 camera, 2 album,
                    // 1 gallery.
                    if (granted) {
                        markFlag = 0;
                        openCamera();
                        mPopWindow.dismiss();
                    }
                });
            });
            //从相册中选择
            root.findViewById(R.id.btn_album).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    new RxPermissions(getActivity()).request(permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                    {
                        if (granted) {
                            markFlag = 2;
                            openAlbum();
                            mPopWindow.dismiss();
                        }
                    });
            });
            //从话单中选择
            root.findViewById(R.id.btn_application).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                new RxPermissions(getActivity()).request(permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                {
                    if (granted) {
                        markFlag = 1;
                        Intent intent = new Intent(getContext(), GalleryActivity.class);
                        intent.putExtra("index", 1);
                        startActivityForResult(intent, Contants.REQUEST_APPLY);
                        mPopWindow.dismiss();
                    }
                });
            });
            //录音
            root.findViewById(R.id.btn_voice).setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    new RxPermissions(getActivity()).request(permission.RECORD_AUDIO, permission.WRITE_EXTERNAL_STORAGE).subscribe(granted ->
                    {
                        if (granted) {
                            // 4 marks a recording; createMarkBitmap's last branch handles it.
                            markFlag = 4;
                            startActivityForResult(new Intent(getActivity(), SoundRecoderActivity.class), 111);
                            mPopWindow.dismiss();
                        }
                    });
            });
            //取消
            root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mPopWindow.dismiss();
            });
        }
        // The album button shows only for a present flag other than "是".
        if (root != null) {
            //相册权限
            if (employeeSignBean != null && employeeSignBean.getHsicrm_albums() != null) {
                if ("是".equals(employeeSignBean.getHsicrm_albums())) {
                    View albumView = root.findViewById(R.id.btn_album);
                    albumView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(albumView, View.GONE);
                }
                else {
                    View albumView = root.findViewById(R.id.btn_album);
                    albumView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(albumView, View.VISIBLE);
                }
            }
            else {
                View albumView = root.findViewById(R.id.btn_album);
                albumView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(albumView, View.GONE);
            }
            // Labelled slots pass -1, so the recording button is hidden there.
            if (voiceFlag == -1) {
                //没有录音时隐藏录音按钮
                View voiceView = root.findViewById(R.id.btn_voice);
                voiceView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(voiceView, View.GONE);
            }
            else {
                View voiceView = root.findViewById(R.id.btn_voice);
                voiceView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(voiceView, View.VISIBLE);
            }
        }
        //进入动画
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        // The window is dimmed to 0.4 while the popup is open and restored when it closes.
        View view = getActivity().findViewById(android.R.id.content);
        mPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        VdsAgent.showAtLocation(mPopWindow, view, Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(() ->
        {
            SystemUtil.setBackgroundAlpha(getActivity(), 1.0f);
        });
        SystemUtil.setBackgroundAlpha(getActivity(), 0.4f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Keeps the photo path across recreation while the camera app is in front.
        outState.putString("image_path", mCameraFilePath);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Restores the path the camera was writing to.
            mCameraFilePath = savedInstanceState.getString("image_path");
        }
    }

    public void lubanImage(String photoPath) {
        // Compresses the photo. A decodable result goes to bitmapSrc, sets the host's isDoMark and
        // starts location; an undecodable result or an error closes the dialog, removes the temp
        // tile and shows a toast.
        Luban.with(getActivity().getApplicationContext())
                .load(new File(photoPath))//传入要压缩的图片路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmapSrc != null) {
                            ((WorkAirDetailActivity) getActivity()).isDoMark=true;
                            ((WorkAirDetailActivity) getActivity()).mlocationClient.startLocation();
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            //异常显示默认图片
                            attachmentAdapter.delTemp();
                            Toast toast = Toast.makeText(getContext(), "图片压缩失败,请重试", Toast.LENGTH_SHORT);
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
                        Toast toast = Toast.makeText(getContext(), "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }).launch();    //启动压缩
    }

    //动态水印
    public void createMarkBitmap(String text, AMapLocation mlocationClient, float mdistance,String address) {
        // Finishes a picked file by markFlag. Camera (0) and album (2) draw the compressed image
        // on a new bitmap, add the watermark, save it to filePathX and add it. Gallery (1) adds
        // the file as is and links its record to this order. Any other value, a recording,
        // replaces the last tile and is appended to attachmentList and fileList.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        if (markFlag == 0) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(getContext(), "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            String place = text + "（拍照）";
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
            Canvas cvs = new Canvas(bmp);
            Paint paint = new Paint();
            Typeface bold = Typeface.create("宋体", Typeface.BOLD);
            paint.setColor(Color.GREEN);
            paint.setTypeface(bold);
            // Text size scales with the image: 8 dp × width / screen width, so 24 px on a 1080-px
            // screen becomes 48 px for a 2160-px-wide image.
            paint.setTextSize(DisplayUtil.dp2px(getContext(), 8) * width / screenWidth);
            cvs.drawBitmap(bitmapSrc, 0, 0, paint);// 在 0，0坐标开始画入src
            // Three lines: engineer number, the current date as OrderAirInfoFragment.df2 formats
            // it, and the place with its source.
            JsonUtils.getPaint(getContext(), width, screenWidth, cvs, height, SpUtils.getEnployeeNumber() + "\n" + OrderAirInfoFragment.df2.format(new Date()) + "\n" + place);
            // mCameraFilePath now names the watermarked file, which addFile records.
            mCameraFilePath = CameraBitmapUtil.saveFile(bmp, filePathX).getAbsolutePath();
            addFile(place, mlocationClient, mdistance,address);
            if (bmp != null) {
                bmp.recycle();
            }
        }
        else if (markFlag == 2) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(getContext(), "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            String place = text + "（相册）";
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // 创建一个新的和SRC长度宽度一样的位图
            Canvas cvs = new Canvas(bmp);
            Paint paint = new Paint();
            Typeface bold = Typeface.create("宋体", Typeface.BOLD);
            paint.setColor(Color.GREEN);
            paint.setTypeface(bold);
            paint.setTextSize(DisplayUtil.dp2px(getContext(), 8) * width / screenWidth);
            cvs.drawBitmap(bitmapSrc, 0, 0, paint);// 在 0，0坐标开始画入src
            JsonUtils.getPaint(getContext(), width, screenWidth, cvs, height, SpUtils.getEnployeeNumber() + "\n" + OrderAirInfoFragment.df2.format(new Date()) + "\n" + place);
            mCameraFilePath = CameraBitmapUtil.saveFile(bmp, filePathX).getAbsolutePath();
            addFile(place, mlocationClient, mdistance,address);
            if (bmp != null) {
                bmp.recycle();
            }
        }
        else if (markFlag == 1) {
            // saveAttach skips a path that already has a record, so a gallery photo's earlier
            // record is kept and createNoMark points it at this order.
            addFile(text, mlocationClient, mdistance,address);
            createNoMark(mCameraFilePath);

        }
        else {
            // Recordings skip the slot logic; saveAttachRecord stores their record.
            attachmentAdapter.addData(mCameraFilePath);
            attachmentList.add(mCameraFilePath);
            //存入定位信息等
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            }
            else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
            WorkOrderHandleDao.updateData(workHandleEntity);
            saveAttachRecord(mCameraFilePath, null, mlocationClient);
        }
    }

    private void createNoMark(String fileStr) {
        // Only an existing record is updated; without one nothing happens.
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) return;
        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
        if (list != null && list.size() > 0) {
            AttachmentEntity entity = list.get(0);
            entity.setRegioncode(storagelocation);//地点编码
            entity.setWorkId(workId);//订单号
            entity.setWorkNo(workorderNo);//订单
            attachmentEntityDao.update(entity);
        }
    }

    public boolean getPhotoDescribe(){
        // True only when labels are known and non-empty.
        if(arrayPhotoDescribe==null){
            return false;
        }else{
            if(arrayPhotoDescribe.size()>0){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * @param queryProducttype 产业名称
     * @param mBusinesstype    业务类型
     * @return 附件描述文字
     */
    public List<String> getAttachmentText(String queryProducttype, String mBusinesstype) {
        // Matching is by substring and the first match wins: the industry name must contain an
        // entry's name, the category name a productname, and the business type a producvalues
        // name. An empty productname matches every category, so entry order decides. With
        // productname "A", a category "AB" matches.
        if (TextUtils.isEmpty(queryProducttype)) {
            Toast toast = Toast.makeText(getActivity(), "没有产业信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return null;
        }
        // The JSON is parsed only while no industry entry is cached.
        if (valuesPhotoDescribe == null) {

            String photoDescribeJson = JsonUtils.getJson(getContext(), "photo_describe.json");

            List<PhotoDescribe> listOfPhotoDescribe = new Gson().fromJson(photoDescribeJson, new TypeToken<List<PhotoDescribe>>() {
            }.getType());
            for (PhotoDescribe photoDescribe : listOfPhotoDescribe) {
                if (queryProducttype.contains(photoDescribe.getName())) {
                    valuesPhotoDescribe = photoDescribe.getValue();
                    break;
                }
            }
        }
        // When no product matches, valueProductDescribe keeps the value of an earlier call.
        if (valuesPhotoDescribe != null && productcategoryName != null) {
            for (PhotoDescribe.Value obj : valuesPhotoDescribe) {
                String productTypeName = obj.getProductname();
                if (productcategoryName.contains(productTypeName)) {
                    valueProductDescribe = obj.getProducvalues();
                    break;
                }
            }
        }
        if (valueProductDescribe != null) {
            if (!TextUtils.isEmpty(mBusinesstype)) {
                for (PhotoDescribe.Producvalues producvalues : valueProductDescribe) {
                    if (mBusinesstype.contains(producvalues.getName())) {
                        return producvalues.getValue();
                    }
                }
            }

        } else {
            // With no product match ever, the entry with an empty productname is the fallback.
            if (!TextUtils.isEmpty(mBusinesstype)) {
                if (valuesPhotoDescribe != null) {
                    for (PhotoDescribe.Value obj : valuesPhotoDescribe) {
                        String productTypeName = obj.getProductname();
                        if ("".equals(productTypeName)) {
                            valueProductDescribe = obj.getProducvalues();
                            break;
                        }
                    }
                    for (PhotoDescribe.Producvalues producvalues : valueProductDescribe) {
                        if (mBusinesstype.contains(producvalues.getName())) {
                            return producvalues.getValue();
                        }
                    }
                }

            }

        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Unregisters here, not in onDestroyView, matching the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
        if (bitmapSrc != null) bitmapSrc.recycle();
        super.onDestroy();
    }

    /**
     * Stores the sign permissions. If the order is not signed in but isGo is "1", the host is
     * asked to sign in; before onViewCreated nothing more happens.
     */
    public void setting(EmployeeSignBean employeeSignBean) {
        this.employeeSignBean = employeeSignBean;

        if (workHandleEntity != null) {
            if (!workHandleEntity.getIsSign()) {

                if (!TextUtils.isEmpty(workHandleEntity.getIsGo())) {
                    if ("1".equals(workHandleEntity.getIsGo())) {
                        ((WorkAirDetailActivity) getActivity()).signIn(false, 0);
                    }
                }
            }
        }
    }

    /**
     * Reasons come from bind_cause.json; picking one sets the unbound reason code and name and
     * closes the grid.
     */
    class BindGridAdapter extends BaseAdapter {
        List<BindingBean> list;
        public BindGridAdapter() {

            String bindingCausesJson = JsonUtils.getJson(getActivity(), "bind_cause.json");
            list = new Gson().fromJson(bindingCausesJson, new TypeToken<List<BindingBean>>() {
            }.getType());
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public BindingBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh view is inflated per call, so each click listener holds its own item.
            view = View.inflate(getActivity(), R.layout.item_gridview_binging, null);
            TextView content = view.findViewById(R.id.content);
            BindingBean bean=getItem(i);
            content.setText(bean.getValue());
            content.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                handleBindingBean(bean);
            });

            return view;
        }

        /**
         * The reason is kept only in the body; the entity is not changed.
         */
        private void handleBindingBean(BindingBean bean) {
            workHandleBody.setHsicrm_unboundreasoncode(bean.getKey());
            workHandleBody.setHsicrm_unboundreasonname(bean.getValue());
            tv_binding.setText(bean.getValue());
            binding_grid.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(binding_grid, View.GONE);
        }

    }

    /**
     * One row per spare part, with the state choices or the status text.
     */
    class SparepartsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sparepartsList.size();
        }

        @Override
        public SparePartBean getItem(int i) {
            return sparepartsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder = new Holder();
            view = View.inflate(getActivity(), R.layout.item_spart, null);
            holder.status = view.findViewById(R.id.switch_spart);
            holder.name = view.findViewById(R.id.name);
            holder.radioGroup = view.findViewById(R.id.radioGroup);
            holder.radio01 = view.findViewById(R.id.radio01);
            holder.radio02 = view.findViewById(R.id.radio02);
            holder.radio03 = view.findViewById(R.id.radio03);
            holder.radioSingle = view.findViewById(R.id.radio_single);
            holder.radioCode = view.findViewById(R.id.radio_code);
            holder.radioNoCode = view.findViewById(R.id.radio_no_code);
            holder.editVc = view.findViewById(R.id.edit_code);


            final SparePartBean item = getItem(i);
            holder.name.setText(item.getHsicrm_sparepartname());
            holder.status.setText(item.getHsicrm_sparestatus());


            String statuscode =item.getHsicrm_statuscode();
            int stateIndex=-1;
            // Status 005 shows the three choices; 010, 015, 020, 025 and 030 show the status text;
            // an unknown code leaves both views as inflated.
            switch (statuscode){
                case "005":
                    stateIndex=0;
                    break;
                case "015":
                    stateIndex=1;
                    break;
                case "020":
                    stateIndex=2;
                    break;
                case "025":
                    stateIndex=3;
                    break;
                case "010":
                    stateIndex=4;
                    break;
                case "030":
                    stateIndex=5;
                    break;
            }


            // Index 0 is status 005, the only one still open to a choice.
            switch (stateIndex) {
                case 0:
                    holder.radioGroup.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.radioGroup, View.VISIBLE);
                    holder.status.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.status, View.GONE);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    holder.radioGroup.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(holder.radioGroup, View.GONE);
                    holder.status.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.status, View.VISIBLE);
                    break;


            }
            // Each choice needs the product model code.
            holder.radio01.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                    gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), "");
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

            });

            holder.radio02.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);

                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                    // 已使用 also needs a VC choice in radioSingle: "旧件无VC码" sends the fixed
                    // placeholder code, any other choice needs a typed code.
                    if (checkState(holder) == 0) {
                        Toast toast = Toast.makeText(getActivity(), "请选择旧件VC码或旧件无VC码", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {

                        if ("旧件无VC码".equals(getCheckTag(holder))) {

                            gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), "VC000000");
                        } else {
                            if (TextUtils.isEmpty(holder.editVc.getText().toString().trim())) {
                                Toast toast = Toast.makeText(getActivity(), "请录入旧件VC码", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);

                            } else {
                                gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), holder.editVc.getText().toString().trim());
                            }
                        }
                    }
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

            });

            holder.radio03.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())) {
                    gogogo(v.getId(), item, holder, workHandleBody.getHsicrm_productmodelcode(), "");
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品型号不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }

            });


            return view;
        }

        /**
         * Counts checked buttons; every child must be a RadioButton.
         */
        public int checkState(Holder holder) {
            int checked = 0;
            for (int j = 0; j < holder.radioSingle.getChildCount(); j++) {
                RadioButton radioButton = (RadioButton) holder.radioSingle.getChildAt(j);
                if (radioButton.isChecked()) {
                    checked++;
                }

            }
            return checked;
        }

        /**
         * Text of the last checked button, or "".
         */
        public String getCheckTag(Holder holder) {
            String tag = "";
            for (int j = 0; j < holder.radioSingle.getChildCount(); j++) {
                RadioButton radioButton = (RadioButton) holder.radioSingle.getChildAt(j);

                if (radioButton.isChecked()) {
                    tag = radioButton.getText().toString();

                }
            }
            return tag;
        }

        /**
         * Builds the status body: radio01 015 未使用, radio02 020 已使用, radio03 025 性能件. Neither
         * dialog closes on outside touches.
         */
        public void gogogo(int viewId, final SparePartBean sparePartBean, Holder holder, String mHsicrm_productmodelcode, String mVcCode) {
            final SparePartBody sparePartBody = new SparePartBody();
            sparePartBody.setHsicrm_wo_sparepartsid(sparePartBean.getHsicrm_wo_sparepartsid());
            sparePartBody.setHsicrm_regioncode(storagelocation);
            sparePartBody.setName(SpUtils.getEnployeeNumber());
            sparePartBody.setOrgCode(SpUtils.getOrgCode());
            sparePartBody.setHsicrm_productmodelcode(mHsicrm_productmodelcode);

            switch (viewId) {
                case R.id.radio01:
                    sparePartBody.setHsicrm_statusname("未使用");
                    sparePartBody.setHsicrm_statuscode("015");
                    break;
                case R.id.radio02:
                    sparePartBody.setHsicrm_statusname("已使用");
                    sparePartBody.setHsicrm_statuscode("020");

                    break;
                case R.id.radio03:
                    sparePartBody.setHsicrm_statusname("性能件");
                    sparePartBody.setHsicrm_statuscode("025");
                    break;
            }
            // The 性能件 dialog warns that the choice cannot be changed after registering; the others
            // ask for confirmation.
            if (R.id.radio03 == viewId) {
                AlertDialog dlg = new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("库龄超60天不会恢复备件额度，是否确认，登记后将无法修改")
                        .setPositiveButton("确定", (dialog, which) -> {
                            VdsAgent.lambdaOnDialogClick(dialog, which);
                            sparepartStateSubmit(sparePartBody, holder, sparePartBean);
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            VdsAgent.lambdaOnDialogClick(dialog, which);
                            dialog.cancel();
                        }).create();
                dlg.setCanceledOnTouchOutside(false); //点击外部不消失
                dlg.show();
                VdsAgent.showDialog(dlg);
            } else {
                AlertDialog dlg = new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("确定将备件 " + sparePartBean.getHsicrm_sparepartname() + " 状态变更为 " + sparePartBody.getHsicrm_statusname() + "?")
                        .setPositiveButton("确定", (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    // For 已使用 the status is sent by submitVcCode after the VC code is saved, with
                    // a body it builds itself.
                    if (R.id.radio02 == viewId) {
                        submitVcCode(mVcCode, sparePartBean, holder, workHandleBody.getHsicrm_productmodelcode());
                    } else {
                        sparepartStateSubmit(sparePartBody, holder, sparePartBean);

                    }
                }).setNegativeButton("取消", (dialog, which) -> {
                    VdsAgent.lambdaOnDialogClick(dialog, which);
                    dialog.cancel();
                }).create();
                dlg.setCanceledOnTouchOutside(false); //点击外部不消失
                dlg.show();
                VdsAgent.showDialog(dlg);
            }
        }

        /**
         * Saves the VC code against the part's consuming id; on success a fresh 020 body goes to
         * sparepartStateSubmit, otherwise the error is shown.
         */
        private void submitVcCode(String vcCode, SparePartBean sparePartBean, Holder holder, String productmodelcode) {

            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_VC)
                    .saveVc(sparePartBean.getHsicrm_consumingid(), vcCode, SpUtils.getEnployeeNumber()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(stringDataTotalResult -> Observable.just(stringDataTotalResult))
                    .subscribe(new Subscriber<DataTotalResult<String>>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ShowToast.show("VC码保存失败");
                        }

                        @Override
                        public void onNext(DataTotalResult<String> stringDataTotalResult) {
                            if ("true".equals(stringDataTotalResult.getSuccess())) {
                                final SparePartBody sparePartBody = new SparePartBody();
                                sparePartBody.setHsicrm_wo_sparepartsid(sparePartBean.getHsicrm_wo_sparepartsid());
                                sparePartBody.setHsicrm_regioncode(storagelocation);
                                sparePartBody.setName(SpUtils.getEnployeeNumber());
                                sparePartBody.setOrgCode(SpUtils.getOrgCode());
                                sparePartBody.setHsicrm_productmodelcode(productmodelcode);
                                sparePartBody.setHsicrm_statusname("已使用");
                                sparePartBody.setHsicrm_statuscode("020");

                                sparepartStateSubmit(sparePartBody, holder, sparePartBean);
                            } else {
                                ShowToast.show("" + stringDataTotalResult.getError());
                            }
                        }
                    });
        }

        public class Holder {
            TextView name;
            TextView status;
            RadioGroup radioGroup;
            RadioButton radio01;
            RadioButton radio02;
            RadioButton radio03;
            RadioGroup radioSingle;
            RadioButton radioCode;
            RadioButton radioNoCode;
            EditText editVc;
        }
    }

    /**
     * These four overrides only add VdsAgent reporting after the framework call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Tiles of the attachment grid, on its own copy of attachmentList: file paths, "Attach"
     * placeholders, and "temp" while a photo is compressed. index is the labelled slot last
     * tapped; repData sets it back to 0.
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();
        int index = 0;

        public AttachmentAdapter(ArrayList<String> arrayList) {
            stringArrayList.addAll(arrayList);

        }

        /**
         * Replaces the copy; callers notify afterwards.
         */
        public void handleAttachmentText(ArrayList<String> attachmentList) {
            stringArrayList.clear();
            stringArrayList.addAll(attachmentList);
        }

        /**
         * Replaces the last tile with path.
         */
        public void addData(String path) {
            String removeAttachment = stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(path);
            notifyDataSetChanged();
        }

        /**
         * Free mode drops the last two tiles and appends path, then the former last tile: [a,
         * temp, X] becomes [a, path, X].
         */
        public void repData(String path) {
            if (arrayPhotoDescribe == null) {
                int maxSize = stringArrayList.size();
                String removeAttachment = stringArrayList.remove(maxSize - 1);
                String removeTEMP = stringArrayList.remove(maxSize - 2);
                stringArrayList.add(path);
                stringArrayList.add(removeAttachment);
            } else {
                // index below zero takes the same path and also appends to attachmentList.
                // Otherwise path fills slot index in both lists, appending to attachmentList when
                // it is shorter.
                if (index < 0) {
                    int maxSize = stringArrayList.size();
                    String removeAttachment = stringArrayList.remove(maxSize - 1);
                    String removeTEMP = stringArrayList.remove(maxSize - 2);
                    stringArrayList.add(path);
                    stringArrayList.add(removeAttachment);
                    attachmentList.add(mCameraFilePath);
                } else {
                    stringArrayList.set(index, path);
                    if (attachmentList.size() > index) {
                        attachmentList.set(index, mCameraFilePath);
                    } else {
                        attachmentList.add(mCameraFilePath);
                    }


                }
            }

            notifyDataSetChanged();
            index = 0;
        }

        /**
         * Labelled mode marks slot index as "temp"; free mode replaces the last tile.
         */
        public void addTemp() {
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "temp");
            } else {
                String removeAttachment = stringArrayList.remove(stringArrayList.size() - 1);
                stringArrayList.add("temp");
            }
            notifyDataSetChanged();

        }

        /**
         * Labelled mode turns slot index back to "Attach"; free mode removes the second-to-last
         * tile.
         */
        public void delTemp() {
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "Attach");
            } else {
                String removeAttachment = stringArrayList.remove(stringArrayList.size() - 2);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stringArrayList.size();
        }

        @Override
        public String getItem(int position) {
            return stringArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are not recycled: every call inflates a new tile.
            Holder holder = new Holder();
            convertView = View.inflate(getActivity(), R.layout.item_gridview_photo, null);
            holder.lineRoot = convertView.findViewById(R.id.line_root);
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.del = convertView.findViewById(R.id.del);
            holder.text = convertView.findViewById(R.id.text);
            holder.progressBar = convertView.findViewById(R.id.progress_bar);
            holder.textInfo = convertView.findViewById(R.id.text_info);
            holder.lineInfo = convertView.findViewById(R.id.line_info);

            final String item = getItem(position);
            // Labelled tiles within the label count show their label; others are captioned 附件N and
            // handled by setDefault. "" shows no delete button.
            if (position < stringArrayList.size()) {
                if (arrayPhotoDescribe == null) {
                    holder.text.setText("附件" + ((position + 1)));
                    setDefault(item, holder, position);
                } else if (position < arrayPhotoDescribe.size()) {

                    holder.text.setText(arrayPhotoDescribe.get(position));
                    holder.progressBar.setVisibility(View.GONE);

                    if ("".equals(item)) {
                        // 说明还有没有填写的照片
                        holder.del.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else if ("Attach".equals(item)) {
                        holder.del.setVisibility(View.GONE);
                        holder.imageView.setImageResource(R.drawable.add_att);
                        // The tapped position is stored in index before the popup opens, so the
                        // picked file goes into that slot.
                        holder.imageView.setOnClickListener(view -> {
                            index = position;
                            showPopupWindow(-1);
                        });
                    } else {
                        fillImageTag(item, holder);
                        Glide.with(getActivity()).load(new File(item)).fitCenter().into(holder.imageView);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.imageView.setOnClickListener(view -> {
                            Intent intent = new Intent(getActivity(), PicViewActivity.class);
                            intent.putExtra("indexItem", item);
                            intent.putExtra("flag", 1);
                            intent.putStringArrayListExtra("piclist", stringArrayList);
                            startActivity(intent);
                        });

                        // The slot keeps its place and becomes "Attach" again in both lists, so
                        // labels stay aligned with photos; fileList is rebuilt and written.
                        holder.del.setOnClickListener(view -> {
                            delAttach(stringArrayList.get(position));
                            stringArrayList.set(position, "Attach");
                            notifyDataSetChanged();
                            attachmentList.set(position, "Attach");

                            String fileStr = "";
                            for (String file : attachmentList) {
                                fileStr = fileStr + file + ",";
                            }
                            if (fileStr.length() > 0) {
                                fileStr = fileStr.substring(0, fileStr.length() - 1);
                            }
                            workHandleEntity.setFileList(fileStr);
                            WorkOrderHandleDao.updateData(workHandleEntity);
                        });

                    }
                } else {
                    holder.text.setText("附件" + ((position + 1)));
                    setDefault(item, holder, position);
                }
            } else {
                if (arrayPhotoDescribe == null) {
                    // 并且说明是最后一个
                    holder.del.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.add_att);
                    holder.imageView.setOnClickListener(view -> showPopupWindow(0));
                }
            }
            return convertView;
        }

        /**
         * Recordings (.amr) show an audio icon and temp tiles no delete button.
         */
        private void setDefault(String item, Holder holder, int position) {
            if (item.contains(".amr")) {
                holder.imageView.setImageResource(R.drawable.audio);
                holder.progressBar.setVisibility(View.GONE);
            } else if ("temp".equals(item)) {
                holder.del.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                Glide.with(getActivity()).load(new File(item)).fitCenter().into(holder.imageView);
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), PicViewActivity.class);
                    intent.putExtra("indexItem", item);
                    intent.putStringArrayListExtra("piclist", stringArrayList);
                    startActivity(intent);
                });
            }
            // 填充图片的上传成功或者缓存成功信息
            fillImageTag(item, holder);
            // Delete removes the tile from both lists by position, so the adapter copy and
            // attachmentList must line up.
            holder.del.setOnClickListener(view -> {
                delAttach(stringArrayList.get(position));

                stringArrayList.remove(position);
                notifyDataSetChanged();
                attachmentList.remove(position);
                String fileStr = "";
                for (String file : attachmentList) {
                    fileStr = fileStr + file + ",";
                }
                if (fileStr.length() > 0) {
                    fileStr = fileStr.substring(0, fileStr.length() - 1);
                }
                workHandleEntity.setFileList(fileStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            });
        }

        /**
         * A record with status "1" shows 上传成功 in green; any other status 缓存成功 in grey; no record
         * hides the bar.
         */
        private void fillImageTag(String item, Holder holder) {
            if (!TextUtils.isEmpty(item)) {
                if (attachmentEntityDao == null) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }
                List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(item)).list();
                if (list != null && list.size() > 0) {
                    holder.lineInfo.setVisibility(View.VISIBLE);
                    if ("1".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传成功");
                        holder.lineInfo.setBackgroundColor(getContext().getResources().getColor(R.color.green));
                    } else {
                        holder.textInfo.setText("缓存成功");
                        holder.lineInfo.setBackgroundColor(getContext().getResources().getColor(R.color.grey1));
                    }
                } else {
                    holder.lineInfo.setVisibility(View.GONE);
                }
            }
        }

        class Holder {
            LinearLayout lineRoot;
            ImageView imageView;
            ImageView del;
            TextView text;
            ProgressBar progressBar;
            TextView textInfo;
            LinearLayout lineInfo;
        }
    }

    class ServTypeGridAdapter extends BaseAdapter {
        List<ServCategoryBean> listServC = new ArrayList<>();

        /**
         * Builds the front of the category grid. All sver_type.json entries come first, without
         * their 调试 entries when the required type is install; the json beans are shown, not the
         * matching server ones.
         */
        public void setData(List<ServCategoryBean> list, String serViceName) {
            // list is copied, so removing entries does not touch servCategoryList.
            list = new ArrayList<>(list);
            listServC.clear();
            String json = JsonUtils.getJson(getActivity(), "sver_type.json");
            Gson gson = new Gson();
            List<ServCategoryBean> listJson = gson.fromJson(json, new TypeToken<List<ServCategoryBean>>() {
            }.getType());
            List<ServCategoryBean> listShare = new ArrayList<>();
            boolean isName = false;
            for (ServCategoryBean bean : listJson) {
                if (bean.getHsicrm_servicecategoryname().equals(serViceName)) {
                    isName = true;
                }
                for (ServCategoryBean serviceBean : list) {
                    if (bean.getHsicrm_servicecategorycode().equals(serviceBean.getHsicrm_servicecategorycode())) {
                        listShare.add(serviceBean);
                    }
                }
            }
            // 安装的 调试为一级的服务方式
            if ("安装".equals(serViceName)) {
                testList.clear();
                for (ServCategoryBean bean : listJson) {
                    if ("调试".equals(bean.getHsicrm_servicecategoryname())) {
                        testList.add(bean);
                    }
                }
                listJson.removeAll(testList);
            }
            // Server categories whose codes match json entries are dropped.
            list.removeAll(listShare);
            listServC.addAll(listJson);
            // With more than two left, it adds the first two (install) or first one when the
            // required name is in the json, else the one with that name or the first, then a 更多
            // tile. Json 4 and server 10 with 3 shared leave 7: 4 + 1 + 更多.
            if (list.size() > 2) {
                if (isName) {
                    if ("安装".equals(serViceName)) {
                        for (int i = 0; i < 2; i++) {
                            listServC.add(list.get(i));
                        }
                    } else {
                        for (int i = 0; i < 1; i++) {
                            listServC.add(list.get(i));
                        }
                    }

                } else {
                    ServCategoryBean matchingBean = null;
                    for (ServCategoryBean bean : list) {
                        if (bean.getHsicrm_servicecategoryname().equals(serViceName)) {
                            matchingBean = bean;
                        }
                    }
                    if (matchingBean != null) {
                        list.remove(matchingBean);
                        listServC.add(matchingBean);
                    } else {
                        listServC.add(list.get(0));
                    }

                }
                // The 更多 bean has only a name; getView sends it to SverTypeMoreActivity instead of
                // selecting it.
                ServCategoryBean bean = new ServCategoryBean();
                bean.setHsicrm_servicecategoryname("更多");
                listServC.add(bean);
            } else {
                listServC.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return listServC.size();
        }

        @Override
        public ServCategoryBean getItem(int position) {
            return listServC.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each tile is inflated afresh, so its listener holds its own item.
            convertView = View.inflate(getActivity(), R.layout.item_gridview_trouble, null);
            TextView textView = convertView.findViewById(R.id.content);
            final ServCategoryBean item = getItem(position);
            textView.setText(item.getHsicrm_servicecategoryname());
            if ("更多".equals(item.getHsicrm_servicecategoryname())) {
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SverTypeMoreActivity.class);
                    // The full category list is passed, not only the tiles shown.
                    intent.putExtra(SverTypeMoreActivity.reqSCode, (Serializable) servCategoryList);
                    intent.putExtra(SverTypeMoreActivity.tagName, "1");
                    startActivity(intent);
                });
            } else {
                textView.setOnClickListener(v -> {
                    handleSerCategorySelected(item);
                });
            }
            return convertView;
        }
    }

    class ServWayGridAdapter extends BaseAdapter {
        List<ServiceWayBean> listServC = new ArrayList<>();

        /**
         * More than nine modes show the first eight and a 更多 tile; nine or fewer all show, so ten
         * modes give eight plus 更多.
         */
        public void setData(List<ServiceWayBean> list) {
            listServC.clear();
            if (list.size() > 9) {
                for (int i = 0; i < 8; i++) {
                    listServC.add(list.get(i));
                }
                ServiceWayBean bean = new ServiceWayBean();
                bean.setHsicrm_requireservicemodename("更多");
                listServC.add(bean);
            } else {
                listServC.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return listServC.size();
        }

        @Override
        public ServiceWayBean getItem(int position) {
            return listServC.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(getActivity(), R.layout.item_gridview_trouble, null);
            TextView textView = convertView.findViewById(R.id.content);
            final ServiceWayBean item = getItem(position);
            textView.setText(item.getHsicrm_requireservicemodename());
            if ("更多".equals(item.getHsicrm_requireservicemodename())) {
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SverTypeMoreActivity.class);
                    // The mode screen receives the whole serviceWayList.
                    intent.putExtra(SverTypeMoreActivity.reqSCode, (Serializable) serviceWayList);
                    intent.putExtra(SverTypeMoreActivity.tagName, "2");
                    startActivity(intent);
                });
            } else {
                textView.setOnClickListener(v -> {
                    handleSerWaySelected(item);
                });
            }
            return convertView;
        }
    }
}

/*
 * Drives the order handling form: it keeps a WorkHandleBody request, returned by
 * getWorkHandleBody, and a WorkHandleEntity saved through WorkOrderHandleDao after most edits, so
 * the two mirror each other. setWorkOrderBean supplies ids, onViewCreated creates the body and
 * loads the local entity, and setViewDataNet or setViewDataLocal then fill both. Service types,
 * service modes, serial checks and spare parts come from RxJava calls observed on the main thread.
 * Serials from scans, keyboard events or the enter key pass through checkSerialnumber to
 * handleSerialnumber, with prodNO_ResId naming the target field. Photos pass through a popup,
 * Luban compression and createMarkBitmap into the attachment list and table.
 */
package com.talvotec.module.detail.fragment;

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
import com.talvotec.module.detail.WorkOrderDetailActivity;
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


/**
 * The host screen must be WorkOrderDetailActivity, because several methods cast getActivity() to
 * it. acturalServiceType, productcategoryName and prodNO_ResId are the shared state that most
 * branches test. Changing how one of them is set therefore changes the layout choice, the
 * duplicate checks and the field where scanned serials land.
 */
@Instrumented
public class OrderHandleFragment extends Fragment {

    /**
     * This static formatter is shared by the purchase-date picker and by the photo time of saved
     * attachment rows, so changing its pattern changes both stored formats at once.
     */
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Scrolled to the bottom after the binding reason grid opens, so the newly shown grid is in
     * view.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private PopupWindow mPopWindow;
    /**
     * Order id from getHsicrm_wo_workorderid. It is written into a new local entity in
     * onViewCreated, sent with attachments and spare part lookups, and upper-cased in the category
     * change request. It must therefore be set by setWorkOrderBean before the view is created.
     */
    private String workId;
    /**
     * Order number from getHsicrm_workorderid. Its prefix decides whether the service type may be
     * changed. Together with storagelocation, it is required before the spare part list can be
     * fetched.
     */
    private String workorderNo;//订单

    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * Spare parts of this order as loaded by getSparepartsList. SparepartsAdapter shows them, and
     * getSpareparts returns this same list. The serial delete buttons scan it for status "020",
     * the code gogogo submits for "已使用", and refuse the delete when one is found.
     */
    private List<SparePartBean> sparepartsList = new ArrayList<>();//大配件数据源

    /**
     * Holds file paths and "Attach" placeholders in slot order; joined with commas, it becomes the
     * entity's fileList. AttachmentAdapter keeps its own copy. Code that changes this list must
     * also update the adapter, through handleAttachmentText or the adapter's edit methods, so the
     * two stay aligned by position.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private List<String> troubleList = new ArrayList<>();

    @BindView(R.id.et_address)
    TextView etAddress;//交付地址-省市区

    @BindView(R.id.complete_address)
    EditText completeAddress;//交付地址-街道门牌号

    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;//故障部件/故障现象/故障分析

    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;

    @BindView(R.id.et_feedback)
    TextView feedback;//维修反馈

    @BindView(R.id.others_cost)
    EditText othersCost;//其他费用

    @BindView(R.id.et_product_no)
    EditText et_product_no;

    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;

    @BindView(R.id.tv_no_nei_add)
    TextView tv_no_nei_add;

    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;//内机型号

    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;//内机S/N

    @BindView(R.id.tv_binding)
    TextView tv_binding;//绑定新增

    @BindView(R.id.binding_grid)
    GridView binding_grid;

    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;
    BindGridAdapter bindGridAdapter;
    /**
     * Scan button of the newest extra indoor serial row made by addScan. The three row references
     * point at the last row added. Deleting a row sets et_no_nei_x and tv_no_nei_x to null. Scan
     * results with no other target are written into et_no_nei_x.
     */
    private TextView tv_no_nei_x;
    private TextView tv_no_nei_x_del;
    private EditText et_no_nei_x;

    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    /**
     * Names the serial field that the pending scan or check targets. It holds tv_product_no,
     * tv_no_wai, tv_no_nei, tv_no_nei_add or tv_sparepart_scan, and 0 means none. It is set before
     * doCapture or checkSerialnumber and reset to 0 once a result is applied or refused, so the
     * async reply knows where to write.
     */
    private int prodNO_ResId;

    /**
     * Value sent as hsicrm_attribute10, either "1" or "0", toggled by the delicateInstall switch.
     * getWorkHandleBody forces it to "0" unless the service type is "安装" and the category name
     * contains the marker that method tests. A forced "0" stays in this field until the switch
     * changes again.
     */
    private String checkStatus = "1";

    /***********************附件*************************************/


    /***********************自定义配件*************************************/
    private String filePathX;
    /**
     * Sign-in permissions passed in through setting(). showPopupWindow reads their album flag to
     * show or hide the album button.
     */
    private EmployeeSignBean employeeSignBean;//权限

    /***********************附件*************************************/
    private AttachmentAdapter attachmentAdapter;
    /**
     * Created lazily from DBManager's session by whichever attachment method needs it first, then
     * reused.
     */
    AttachmentEntityDao attachmentEntityDao;

    @BindView(R.id.audit_code)
    EditText auditCode;
    /**
     * Compressed bitmap decoded in lubanImage's success callback and drawn under the watermark in
     * createMarkBitmap. It is recycled in onDestroy.
     */
    private Bitmap bitmapSrc;//水印处理的图片
    /**
     * Failure tree database opened by getFailuredb in onViewCreated. It is passed to every
     * TroubleCompView that addTroubleComp builds, and closed in onDestroyView.
     */
    private SQLiteDatabase db;

    @BindView(R.id.delicate_edit)
    EditText delicateEdit;

    @BindView(R.id.delicate_install)
    Switch delicateInstall;

    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    @BindView(R.id.et_no_wai)
    EditText et_no_wai;

    @BindView(R.id.et_sparepart_sn)
    EditText et_sparepart_sn;

    @BindView(R.id.handle_line)
    LinearLayout handleLine;

    @BindView(R.id.heating_furnace)
    TextView heatingFurnace;
    /**
     * Industry code from setViewDataNet. When a product category code is known, a checked serial
     * is accepted only if the product's hsicrm_code equals this value. An empty value is sent to
     * the materials screen as "".
     */
    private String industrycode;//行业
    /**
     * Industry name from setViewDataNet. getAttachmentText uses it to choose the photo
     * descriptions.
     */
    private String industryname;//行业

    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;

    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;

    @BindView(R.id.line_delicate)
    LinearLayout lineDelicate;

    @BindView(R.id.line_main_soldier)
    LinearLayout lineMainSolider;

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

    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLyaout;
    /**
     * Product category code from setViewDataNet, replaced after a confirmed category change. While
     * it is empty, serial checks accept a product without comparing industry or category, and the
     * materials screen refuses to open.
     */
    private String productcategoryCode;
    /**
     * Product category name, first set by setWorkOrderBean and later by setViewDataNet or a
     * category change. Many branches call contains on it, so it must be non-null before they run.
     * The substring "空调" selects the outdoor/indoor serial layout.
     */
    private String productcategoryName;
    /**
     * Dialog shown during image compression. It is created once and reused, and dismissed by
     * compression failures and at the start of createMarkBitmap.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog loadingDialog;

    @BindView(R.id.radio01)
    RadioButton radio01;

    @BindView(R.id.radio02)
    RadioButton radio02;
    /**
     * Required service type name from the order detail. ServTypeGridAdapter.setData uses it to
     * decide which server entries appear in the grid.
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
     * List shown by the service way grid. It is reassigned to tempServiceWay or allServiceWay
     * depending on the service type, and to the cached table when a request fails.
     */
    private List<ServiceWayBean> serviceWayList;

    @BindView(R.id.service_type_grid)
    GridView service_type_grid;

    @BindView(R.id.service_way_grid)
    GridView service_way_grid;

    @BindView(R.id.tv_sparepart)
    TextView sparepart;

    @BindView(R.id.sparepart_sn_layout)
    LinearLayout sparepart_sn_layout;
    private SparepartsAdapter sparepartsAdapter;

    @BindView(R.id.listview_spart)
    ListView spartListView;

    @BindView(R.id.spart_reply)
    LinearLayout spartReply;
    /**
     * Storage location code. It is sent with spare part queries and state changes, with the
     * category change request, and with each saved attachment row.
     */
    private String storagelocation;//地点编码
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
     * Order detail from setViewDataNet. The air-conditioner install layout, the serial delete
     * checks and the spare part request all read it, so setViewDataNet must run before those
     * paths.
     */
    WorkDetailBean workDetailBean;
    /**
     * Request body created in onViewCreated. The fill and edit methods all write into this one
     * instance, and getWorkHandleBody returns it.
     */
    WorkHandleBody workHandleBody;

    /**
     * Local record of the form, taken from the host activity in onViewCreated. It is saved with
     * WorkOrderHandleDao.updateData after changes, so reopening the order can restore the form.
     */
    WorkHandleEntity workHandleEntity;

    /**
     * Working list for getAllServicecategory. It is cleared before each request and filled with
     * the server categories whose names are not in hideData.
     */
    private List<ServCategoryBean> tempList = new ArrayList<>();
    /**
     * Local "调试" entries that ServTypeGridAdapter removes from the grid when the required service
     * type is "安装".
     */
    private List<ServCategoryBean> testList = new ArrayList<>();

    /**
     * Category names removed from the server list before it is shown or cached. Orders whose code
     * is T04, T05 or T09 still get a name, because handleSerCategoryDate sets those three by fixed
     * name instead of looking them up.
     */
    private String[] hideData = {"内部处理", "商场退机", "商场换机",
            "中转库退机", "中转库换机", "营销导购",
            "自提", "维修（商场）", "退机", "换机",
            "维修（中转库）"};

    /**
     * Service modes whose names appear in hideService, built by dealServiceMode. When the service
     * type is "安装", the way grid shows only these.
     */
    private List<ServiceWayBean> tempServiceWay = new ArrayList<>();
    /**
     * Full service mode list from the last successful request. Non-install types show this list.
     */
    private List<ServiceWayBean> allServiceWay = new ArrayList<>();
    /**
     * dealServiceMode keeps the modes named here rather than hiding them, and they form the
     * install-only way list. Switching the type to "安装" clears any selected way other than these
     * two.
     */
    private String[] hideService = {"上门", "单程拉送"};

    /**
     * Current actual service type name; it is "" until an order or a user choice sets it.
     * Comparisons with "安装" or "鉴定（用户）" choose the layout, the bind check, the way list and the
     * serial routing.
     */
    private String acturalServiceType="";

    //0:拍照 1：水印页面选择照片 2：相册
    private int markFlag = 0;
    /**
     * Popup content view, inflated once in showPopupWindow and reused for later openings.
     */
    View root = null;
    /**
     * Industry entry list read from photo_describe.json. getAttachmentText assigns it only while
     * it is null and reuses it on later calls.
     */
    List<PhotoDescribe.Value> valuesPhotoDescribe = null;

    /**
     * One entry per required photo. It drives how many placeholders setTalvotecPhoto adds.
     */
    List<String> arrayPhotoDescribe = null;
    /**
     * Product entry list matched against productcategoryName in getAttachmentText. It is kept
     * between calls and replaced only when a product entry matches; otherwise the earlier value
     * stays.
     */
    List<PhotoDescribe.Producvalues> valueProductDescribe = null;

    /**
     * Copies the order ids, storage location and category name from the list bean. Call it before
     * the fragment's view is created, because onViewCreated writes workId into a new local entity.
     */
    public void setWorkOrderBean(WorkOrderBean workOrderBean) {
        this.workId = workOrderBean.getHsicrm_wo_workorderid();
        this.workorderNo = workOrderBean.getHsicrm_workorderid();
        this.storagelocation = workOrderBean.getHsicrm_storagelocation();
        this.productcategoryName = workOrderBean.getHsicrm_productcategoryname();
    }

    /**
     * Copies the form's current text into the shared body, saves the entity and returns the same
     * body instance, so later edits change what the caller holds. The address is the region text
     * and the street text joined with no separator: "A区" and "5号" give "A区5号". Other fee is set to
     * "0.00".
     */
    public WorkHandleBody getWorkHandleBody() {
        workHandleBody.setHsicrm_consumeraddr(etAddress.getText().toString().trim() + completeAddress.getText().toString().trim());
        workHandleBody.setFailurelogicaltreeids(troubleCompView.getIds());
        workHandleBody.setFailurelogicaltreenames(troubleCompView.getNames());
        workHandleBody.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        workHandleEntity.setHsicrm_serviceprocess(feedback.getText().toString().trim());

        workHandleBody.setHsicrm_otherfee("0.00");
        if (TextUtils.isEmpty(auditCode.getText().toString().trim())) {
            workHandleBody.setHsicrm_auditcode("");
        } else {
            workHandleBody.setHsicrm_auditcode(auditCode.getText().toString().trim());
        }
        // hsicrm_attribute10 keeps the switch value only for "安装" when the category contains the
        // marker. In the other two cases "0" is also written into checkStatus, so a later call
        // sends "0" until the switch is toggled. The delicate-install note is sent in all three
        // cases.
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

        // Saves serviceprocess, the only entity field this method changes.
        WorkOrderHandleDao.updateData(workHandleEntity);


        return workHandleBody;
    }

    public List<SparePartBean> getSpareparts() {
        return sparepartsList;
    }

    /**
     * Opens the failure tree database read-write at a fixed app data path. If that fails,
     * AssetsDatabaseManager is initialised and asked for failuredb.sqlite, the app version is
     * stored through SpUtils, and the open is tried once more. A second SQLException is not caught
     * here.
     */
    public void getFailuredb() {
        try {
            db = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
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
        // Inflated with no parent. ButterKnife must bind every @BindView field before setListener
        // uses them.
        View view = View.inflate(getActivity(), R.layout.fragment_orderdetail_handle, null);
        ButterKnife.bind(this, view);
        // Registration runs on every view creation. EventBus throws if the same subscriber
        // registers twice, so a view created again skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setListener();
        // The dual outdoor/indoor block stays hidden until setSriCodeListener or orderIdentifyWork
        // chooses the layout.
        layout_product_nox.setVisibility(View.GONE);

        // Html.fromHtml renders the leading asterisk of the hint in red.
        tvInfo.setText(Html.fromHtml("<font color=\"#FF0000\">*</font>" + "从'维修对象'自下而上选择更简单"));


        return view;
    }

    private void setListener() {
        // Looks up a typed spare part SN when the enter key is released. Returning true consumes
        // every editor action, so an action that arrives with a null KeyEvent does nothing.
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
        // The picker is only reachable while the label is enabled. setViewDataNet,
        // setViewDataLocal and setBuyTime disable the label once a purchase date comes from the
        // order or from a product check.
        prodBuyTime.setOnClickListener((v) -> {
            TimePickerView initTimePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // A future date is rejected with a short toast and nothing is saved.
                    if (date.getTime() > System.currentTimeMillis()) {
                        Toast makeText = Toast.makeText(getActivity(), "请选择正确的购买日期", Toast.LENGTH_SHORT);
                        makeText.show();
                        VdsAgent.showToast(makeText);
                        return;
                    }
                    // The shared format yields "yyyy-MM-dd HH:mm:ss". Splitting on the space keeps
                    // only the yyyy-MM-dd part, which updates the label, the request body and the
                    // stored entity together.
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
            // The picker opens on today's date and shows only the year, month and day wheels,
            // which matches the date-only value it stores.
            Calendar calendar = Calendar.getInstance();
            initTimePicker.setDate(calendar);
            initTimePicker.show();
        });

        // Touches on the handling area post KeyBoardMessageEvent tag 7 and are consumed here. The
        // address and audit code fields post the same tag but return false, so they still get
        // their normal touch handling.
        handleLine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
                return true;
            }
        });
        completeAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
                return false;
            }
        });
        auditCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EventBus.getDefault().post(new KeyBoardMessageEvent(7, ""));
                return false;
            }
        });

        // The switch only updates checkStatus. Nothing is saved until getWorkHandleBody reads the
        // value.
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
     * Sets up the serial entry layout for the service type name soType. For an air-conditioner
     * category with "安装", it shows the outdoor and indoor blocks, fills them from workDetailBean,
     * rebuilds product_code and the entity's 01/02 fields, and routes touches to the custom
     * keyboard. Otherwise it hands off to orderIdentifyWork. The first branch reads
     * workDetailBean, so it needs setViewDataNet to have run.
     */
    private void setSriCodeListener(String soType) {
        //获取产品品类
        if (!TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("空调") && "安装".equals(soType)) {
            // The dual layout replaces the single serial row. The labels are reset because the
            // appraisal case reuses the same views with different labels.
            layout_product_nox.setVisibility(View.VISIBLE);
            layout_product_nop.setVisibility(View.GONE);
            //判断外机
            layoutProductExternal.setVisibility(View.VISIBLE);
            //判断内机
            layoutProductNei.setVisibility(View.VISIBLE);
            tvNeiCode.setText("内机编码");
            tvNeiModel.setText("内机型号");
            //判断外机
            String hsicrm_serialnumber = workDetailBean.getHsicrm_serialnumber();
            // A serial is used only if it consists of ASCII letters and digits and is neither all
            // digits nor all letters: "AB12" passes, while "1234", "ABCD" and "AB-12" fail. A
            // passing outdoor serial is locked and becomes both the body's main serial and the
            // first product_code entry. For "安装" it also starts the bind check.
            if (!TextUtils.isEmpty(hsicrm_serialnumber) && hsicrm_serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                et_no_wai.setText(workDetailBean.getHsicrm_serialnumber());
                prodModelWai.setText(workDetailBean.getHsicrm_productmodelname());
                setEnableSerialnumberWai(false);
                workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                // product_code is emptied here so that the outdoor serial leads the list, followed
                // by the indoor serials appended below.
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
                // Without a usable outdoor serial, both outdoor fields are blanked.
                et_no_wai.setText(null);
                prodModelWai.setText(null);
            }
            //判断内机
            List<WorkDetailBean.NJserialnumber> NJserialnumber = workDetailBean.getHsicrm_NJserialnumber();
            // The first indoor serial fills the fixed indoor field, and each further one gets an
            // extra row from addScan. The old rows are removed first, so running this again does
            // not stack them.
            if (null != NJserialnumber && NJserialnumber.size() > 0) {
                if (!TextUtils.isEmpty(NJserialnumber.get(0).getHsicrm_NJserialnumber()) && NJserialnumber.get(0).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    et_no_nei.setText(NJserialnumber.get(0).getHsicrm_NJserialnumber());
                    prodModelNei.setText(NJserialnumber.get(0).getHsicrm_NJproductmodelname());
                    setEnableSerialnumberNei(false);
                }
                if (NJserialnumber.size() > 1) {
                    prodNOLyaout.removeAllViews();
                    // The loop starts at index 1 because index 0 already went into et_no_nei
                    // above.
                    for (int i = 1; i < NJserialnumber.size(); i++) {
                        if (!TextUtils.isEmpty(NJserialnumber.get(i).getHsicrm_NJserialnumber()) && NJserialnumber.get(i).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$"))
                            addScan(NJserialnumber.get(i).getHsicrm_NJserialnumber());
                    }
                }
            } else {
                et_no_nei.setText(null);
                prodModelNei.setText(null);
            }
            // Each valid indoor serial, the first one included, is appended to product_code with
            // its model code and name.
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
            // The entity keeps the outdoor product in the 01 fields and the indoor products in the
            // 02 fields. setViewDataLocal and setValuesWorkHandleBody read them back later.
            if (!TextUtils.isEmpty(hsicrm_serialnumber) && hsicrm_serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                workHandleEntity.setHsicrm_serialnumber01(workDetailBean.getHsicrm_serialnumber());
                workHandleEntity.setHsicrm_productmodelcode01(workDetailBean.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(workDetailBean.getHsicrm_productmodelname());
            }

            // Builds comma lists of the valid indoor serials, model codes and model names: serials
            // "N1" and "N2" with codes "M1" and "M2" give "N1,N2" and "M1,M2". The trailing comma
            // is cut off. When no serial was valid, the fields are left unchanged.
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
            WorkOrderHandleDao.updateData(workHandleEntity);


            // A touch on the indoor field turns off its soft keyboard through the reflective
            // setShowSoftInputOnFocus(false), passes the event on, closes any open keyboard, and
            // posts tag 3 with the field so the custom keyboard types into it. Returning false
            // keeps the normal touch handling.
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
                EventBus.getDefault().post(new KeyBoardMessageEvent(3, et_no_nei));
                return false;
            });
            // Same handling for the outdoor field, which posts tag 2.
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
                EventBus.getDefault().post(new KeyBoardMessageEvent(2, et_no_wai));
                return false;
            });
        } else {
            // Orders that are not an air-conditioner install use the single serial row. The
            // product field posts tag 1, and the indoor field, used in the appraisal case, posts
            // tag 3.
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
                EventBus.getDefault().post(new KeyBoardMessageEvent(1, et_product_no));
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
                EventBus.getDefault().post(new KeyBoardMessageEvent(3, et_no_nei));
                return false;
            });
        }
        // The delicate-install row shows only for "安装" when the category contains the marker, the
        // same test getWorkHandleBody applies before sending the switch value.
        if ("安装".equals(acturalServiceType) && !TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("CASARTE")) {
            lineDelicate.setVisibility(View.VISIBLE);
        } else {
            lineDelicate.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the single product serial row and fills it from the body's main serial when that
     * serial passes the letters-and-digits rule. A serial starting with "CEAAJ4002" under "鉴定（用户）"
     * also opens the second serial pair with changed labels, and fills it from the other
     * product_code entry.
     */
    private void orderIdentifyWork() {
        layout_product_nop.setVisibility(View.VISIBLE);
        layout_product_nox.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            et_product_no.setText(workHandleBody.getHsicrm_serialnumber());
            prodModel.setText(workHandleBody.getHsicrm_productmodelname());
            setEnableSerialnumber(false);
            workHandleBody.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            // For "安装", the bind check runs right away on the restored serial.
            if ("安装".equals(acturalServiceType)) {
                checkUHomeBind(workHandleBody.getHsicrm_serialnumber());
            }
            // Copies the main product into the entity and saves it.
            workHandleEntity.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleEntity.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            WorkOrderHandleDao.updateData(workHandleEntity);

            if (workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && !TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)) {
                layout_product_nox.setVisibility(View.VISIBLE);
                //判断外机
                layoutProductExternal.setVisibility(View.GONE);
                //判断内机
                layoutProductNei.setVisibility(View.VISIBLE);
                tvNeiCode.setText("墨盒机编");
                tvNeiModel.setText("墨盒型号");

                // With more than one product_code entry, the entry equal to the main serial is
                // removed from the body's own list. That leaves the secondary serial first in the
                // list, and it is shown in the indoor field when it passes the rule.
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
                    //判断外机
                    layoutProductExternal.setVisibility(View.GONE);
                    //判断内机
                    layoutProductNei.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(productCodeList.get(0).getHsicrm_serialnumber()) && productCodeList.get(0).getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(productCodeList.get(0).getHsicrm_serialnumber());
                        prodModelNei.setText(productCodeList.get(0).getHsicrm_productmodelname());
                        setEnableSerialnumberNei(false);
                    }
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }
            } else {
                layout_product_nox.setVisibility(View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                layoutProductNei.setVisibility(View.GONE);
            }


        } else {
            // Without a valid main serial, the product serial and model fields are cleared.
            et_product_no.setText(null);
            prodModel.setText(null);
        }
    }

    /**
     * ButterKnife sends clicks on the listed views to onViewClick. A new case in the switch also
     * needs its view id in this annotation.
     */
    @OnClick({R.id.layout_binding, R.id.tv_service_type, R.id.tv_service_way, R.id.tv_sparepart,
            R.id.tv_product_no, R.id.tv_no_wai, R.id.tv_no_nei,
            R.id.tv_no_nei_add, R.id.tv_sparepart_scan, R.id.tv_sparepart_reload, R.id.tv_no_del,
            R.id.tv_no_del_nei,R.id.tv_no_dell,
            R.id.spart_reply, R.id.tv_materials,R.id.line_main_soldier})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_binding:
                // Toggles the unbound-reason grid, building its adapter from bind_cause.json on
                // the first opening. The scroll is posted so that it runs after the grid has been
                // laid out.
                if (binding_grid.getVisibility() == View.GONE) {
                    if (bindGridAdapter == null) {
                        bindGridAdapter = new BindGridAdapter();
                        binding_grid.setAdapter(bindGridAdapter);
                    }
                    binding_grid.setVisibility(View.VISIBLE);
                    new Handler(Looper.getMainLooper()).post(() ->scrollView.fullScroll(ScrollView.FOCUS_DOWN));
                }else {
                    binding_grid.setVisibility(View.GONE);
                }
                break;
                /**主副机考核信息*/
            case R.id.line_main_soldier:
                // Opens the main/deputy assessment screen only after the order detail has arrived.
                if(workDetailBean != null){
                    Intent intent = new Intent(getContext(), MainDeputySoldierActivity.class);
                    intent.putExtra("bean",workDetailBean);
                    startActivity(intent);
                }
                break;
            case R.id.spart_reply://备件申请
                Intent intent = new Intent(getActivity(), SpartQueryActivity.class);
                intent.putExtra("workNo", workorderNo);
                intent.putExtra("workId", workId);
                intent.putExtra("storagelocation", storagelocation);

                // Chooses the serial sent to the spare part query. Air-conditioner "安装" orders and
                // orders with source "WOZJ" send the outdoor 01 serial and model; all others send
                // the main serial.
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
            case R.id.tv_sparepart_scan:// 备件增加
                // Each scan button stores its target in prodNO_ResId before doCapture, because
                // onActivityResult receives only the scanned text.
                prodNO_ResId = R.id.tv_sparepart_scan;
                doCapture();
                break;
            case R.id.tv_product_no:  // 主机扫描
                prodNO_ResId = R.id.tv_product_no;
                doCapture();
                break;
            case R.id.tv_no_nei_add://内机机编增加
                // Adds an empty indoor serial row. addScan does nothing while the newest row is
                // still blank.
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
            case R.id.tv_no_del:
                // Deleting the outdoor serial is refused when any spare part of the order detail
                // or of the loaded list has status "020". Otherwise, across the four branches
                // below, the serial is removed from product_code, the entity's 01 fields and the
                // body's main serial fields are cleared and saved, and the field is emptied and
                // opened for scanning again.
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
            case R.id.tv_no_dell:// 删除主机机编
                // The main serial uses the same refusal rule, and spartNoDelete does the clearing.
                // When the detail parts contain "020", only the toast shows before the case
                // reaches its break.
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

            case R.id.tv_no_del_nei:// 删除内机机编
                // In the appraisal case with a "CEAAJ4002" main serial, the second serial is only
                // removed from product_code. Otherwise the 02 fields are also rebuilt from the
                // remaining entries, and they reach the database at the next updateData call.
                if(!TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)  && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")){
                    delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }else {
                    delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                    updataSerialnumberNei();
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                }

                break;
            case R.id.tv_sparepart_reload://同步备件
                // The reload runs only while the spare part list is visible.
                if (spartListView.getVisibility() == View.VISIBLE) {
                    getSparepartsList();
                }
                break;
            case R.id.tv_sparepart:// 选择备件
                // Opening the spare part section fetches the list only when it is empty; otherwise
                // it shows the list already loaded. Closing hides the list, the SN row and the
                // request button.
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
                    // Orders with source "WOZJ" keep their service type and show no message.
                    // Orders whose number starts with one of the listed prefixes get a toast
                    // instead. workorderNo must be set for this check.
                    if(workDetailBean != null && "WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
                        break;
                    }
                    if (workorderNo.startsWith("YHHJ") || workorderNo.startsWith("YHTJ") || workorderNo
                            .startsWith("SCFPJ") || workorderNo.startsWith("SCFPT")
                            || workorderNo.startsWith("SCFPW") || workorderNo.startsWith("ZPTJ")) {
                        ShowToast.show("不允许更改实际服务类型");
                        break;
                    }
                if (service_type_grid.getVisibility() == View.VISIBLE) {
                    service_type_grid.setVisibility(View.GONE);
                } else {
                    // On the first opening, categories are fetched with isShow true, which shows
                    // the grid once they arrive.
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
                    // With no modes loaded, the fetch chooses the list itself. Otherwise "安装"
                    // shows only tempServiceWay and other types show allServiceWay.
                    if (serviceWayList == null || serviceWayList.size() <= 0) {
                        getAllRequireservicemodes(true);
                    } else {
                        // 当实际服务类型是安装的时候使用 tempServiceWay，否则使用所有服务方式
                        if(!TextUtils.isEmpty(acturalServiceType) && "安装".equals(acturalServiceType)){

                            serviceWayList = tempServiceWay;
                        }else {
                            serviceWayList = allServiceWay;
                        }

                        showServmodeGridView();
                    }
                }
                break;
            case R.id.tv_materials:// 材料使用情况
                // The materials screen requires the product category code from the order detail.
                // It receives the entity's current materials string, the category code, the order
                // id, and the industry code ("" when unknown).
                if (!TextUtils.isEmpty(productcategoryCode)) {
                    Intent intent1 = new Intent(getActivity(), MaterialsNewActivity.class);
                    intent1.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    intent1.putExtra("productcategorycode", productcategoryCode);
                    intent1.putExtra("workId", workId);
                    if(TextUtils.isEmpty(industrycode)){
                        intent1.putExtra("industrycode", "");
                    }else {
                        intent1.putExtra("industrycode", industrycode);
                    }

                    startActivity(intent1);
                } else {
                    Toast toast = Toast.makeText(getActivity(), "产品大类信息缺失", Toast.LENGTH_SHORT);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Clears the main serial from product_code, the body, the entity and the view, and opens the
     * field for scanning again. In the appraisal case with a "CEAAJ4002" main serial, the second
     * serial pair is cleared and hidden first, since that pair is shown only alongside such a main
     * serial.
     */
    private void spartNoDelete(){
        if(!TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)  && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")){

            if(!TextUtils.isEmpty(et_no_nei.getText().toString().trim())){
                layout_product_nox.setVisibility(View.GONE);
                layoutProductExternal.setVisibility(View.GONE);
                layoutProductNei.setVisibility(View.GONE);
                delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
            }

            layoutProductNei.setVisibility(View.GONE);
        }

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
     * Creates the empty body and loads the local entity before anything reads them; setViewDataNet
     * and setViewDataLocal rely on this having run. The cast requires the host to be
     * WorkOrderDetailActivity.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化工单处理的body
        workHandleBody = new WorkHandleBody();
        // A new body starts as bound with no unbound reason. checkUHomeBind and the service type
        // choice can change both later.
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        workHandleEntity = ((WorkOrderDetailActivity) getActivity()).getLocalDataWorkHandleEntity();
        /**获取故障信息数据库*/
        getFailuredb();
        // product_code starts as an empty list, so the fill methods can append to it without a
        // null check.
        ArrayList<WorkHandleBody.ProductCode> productCodes=new ArrayList<>();
        workHandleBody.setProduct_code(productCodes);

        // An entity with no order id is new: it gets workId and is inserted. Otherwise its saved
        // file list is restored into attachmentList before the adapter below copies that list.
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workId);
            WorkOrderHandleDao.insertData(workHandleEntity);
            workHandleBody.setHsicrm_wo_workorderid(workId);
        } else {
            setViewDataLoc(workHandleEntity);
        }

        // The adapter copies attachmentList at construction, so the restore above has to come
        // first.
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        photoGridview.setAdapter(attachmentAdapter);

        sparepartsAdapter = new SparepartsAdapter();
        spartListView.setAdapter(sparepartsAdapter);
        // The spare part list and the SN row stay hidden until tv_sparepart is tapped.
        spartListView.setVisibility(View.GONE);
        sparepart_sn_layout.setVisibility(View.GONE);


        // 已签到时更新界面按钮
        if (workHandleEntity.getIsSign()) {
            ((WorkOrderDetailActivity)getActivity()).isSignBtn();
        }
        // 获取附件描述文字
        if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_industryname()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())){
            // Photo descriptions need both a saved industry name and a saved service type. When
            // both exist, setTalvotecPhoto pads the slots with placeholders.
            arrayPhotoDescribe = getAttachmentText(workHandleEntity.getHsicrm_industryname(), workHandleEntity.getHsicrm_actualservicetypename());
            setTalvotecPhoto();
        }
    }

    // 本地数据库回显附件
    private void setViewDataLoc(WorkHandleEntity workHandleEntity) {
        // Splits the saved comma list back into slots: "a.jpg,Attach" gives one photo slot and one
        // placeholder slot.
        String fileList = workHandleEntity.getFileList();

        if (!TextUtils.isEmpty(fileList)) {
            String[] str = fileList.split(",");
            for (String s : str) {
                this.attachmentList.add(s);
            }
        }
    }

    /**
     * Fills the form from a saved entity. For an air-conditioner "安装" order, the outdoor serial
     * comes from the 01 fields, the first 02 serial fills the indoor field, and the rest go into
     * extra rows. Other orders show the main serial. The method ends by rebuilding the body from
     * the entity.
     */
    public void setViewDataLocal(WorkHandleEntity workHandleEntity) {
        if(!TextUtils.isEmpty(productcategoryName) && productcategoryName.contains("空调")&&!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename())&& "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())){
            layout_product_nop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layout_product_nop, View.GONE);
            layout_product_nox.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01())&&!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber01())) {
                et_no_wai.setText(workHandleEntity.getHsicrm_serialnumber01());
                prodModelWai.setText(workHandleEntity.getHsicrm_productmodelname01());
                setEnableSerialnumberWai(false);
            }
            String sn02 = workHandleEntity.getHsicrm_serialnumber02();
            if (!TextUtils.isEmpty(sn02)) {
                prodModelNei.setText(workHandleEntity.getHsicrm_productmodelname02());
                // The 02 serial list is comma separated, so "N1,N2,N3" puts N1 in the fixed field
                // and N2 and N3 in two added rows. Only one model name is stored, and it goes to
                // the shared indoor model field.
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
            // A saved purchase date must have at least ten characters. Its first ten, the
            // yyyy-MM-dd part, are shown and the picker is locked.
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
            // The parameter hides the field of the same name. This line copies the warranty name
            // into the fragment's own entity, which can be a different object from the one passed
            // in.
            this.workHandleEntity.setHsicrm_actualwarrantytyoename(workHandleEntity.getHsicrm_actualwarrantytyoename());
        }
        serviceType.setText(workHandleEntity.getHsicrm_actualservicetypename());
        serviceWay.setText(workHandleEntity.getHsicrm_actualservicemodename());
        feedback.setText(workHandleEntity.getHsicrm_serviceprocess());
        // Adds a new trouble view. handleSerCategorySelected removes the old views before it calls
        // addTroubleComp again.
        addTroubleComp();
        if (!TextUtils.isEmpty(workHandleEntity.getFailurelogicaltreeids())&&!TextUtils.isEmpty(workHandleEntity.getFailurelogicaltreenames())){
            String[] failurelogicaltreeidsArray =workHandleEntity.getFailurelogicaltreeids().split(",");
            String[]   failurelogicaltreenamesArray = workHandleEntity.getFailurelogicaltreenames().split(",");
            // The saved failure path is applied only when both lists contain exactly five
            // comma-separated items.
            if (failurelogicaltreeidsArray.length==5&&failurelogicaltreenamesArray.length==5){
                troubleCompView.setIds(failurelogicaltreeidsArray,failurelogicaltreenamesArray);
            }
        }
        setValuesWorkHandleBody(workHandleEntity);
    }

    /**
     * Rebuilds the body from a saved entity and replaces product_code with a new list;
     * productcategoryName must be non-null. For air-conditioner "安装" orders, the outdoor 01
     * product leads the list and the 02 serials follow. Other orders get the main product alone,
     * and only when it has both a serial and a model code.
     */
    public void setValuesWorkHandleBody(WorkHandleEntity workHandleEntity) {
        workHandleBody.setHsicrm_workorderid(workHandleEntity.getHsicrm_workorderid());
        workHandleBody.setHsicrm_wo_workorderid(workHandleEntity.getHsicrm_wo_workorderid());
        workHandleBody.setHsicrm_regioncode(workHandleEntity.getHsicrm_regioncode());
        workHandleBody.setHsicrm_salesdate(workHandleEntity.getHsicrm_salesdate());
        workHandleBody.setHsicrm_actualservicetypecode(workHandleEntity.getHsicrm_actualservicetypecode());
        workHandleBody.setHsicrm_actualservicemodecode(workHandleEntity.getHsicrm_actualservicemodecode());
        workHandleBody.setHsicrm_serviceprocess(workHandleEntity.getHsicrm_serviceprocess());
        // The service type name is taken only when present, so an empty saved name keeps whatever
        // the order already set.
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()))
            acturalServiceType = workHandleEntity.getHsicrm_actualservicetypename();
        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_otherfee()))
            workHandleBody.setHsicrm_otherfee(workHandleEntity.getHsicrm_otherfee());
        workHandleBody.setFailurelogicaltreeids(workHandleEntity.getFailurelogicaltreeids());
        List<WorkHandleBody.ProductCode> productCode = new ArrayList<>();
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
                    checkUHomeBind(workHandleEntity.getHsicrm_serialnumber01());
                }
            }

            if(!TextUtils.isEmpty(workHandleEntity.getHsicrm_serialnumber02()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_productmodelcode02())){
                String[] productcodeArray = workHandleEntity.getHsicrm_serialnumber02().split(",");
                String[] prodmodelArray = workHandleEntity.getHsicrm_productmodelcode02().split(",");
                String prodmodelFirst = workHandleEntity.getHsicrm_productmodelname02();
                // Serials and model codes are paired by index, and only the first pair gets the
                // saved model name. Serials "A1,B2,C3" with codes "M1,M2" give A1 with M1 and the
                // name, B2 with M2 and "", and C3 with "" for both code and name.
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
            workHandleBody.setHsicrm_serialnumber(workHandleEntity.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleEntity.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleEntity.getHsicrm_productmodelname());
            // For "安装" the bind check is called even when the saved serial is empty;
            // checkUHomeBind returns at once for an empty serial.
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
     * Fills the form from the order detail fetched from the server. It stores the category and
     * industry values, appends the main and indoor serials to product_code, sets the purchase
     * date, warranty, feedback and address, resolves the service type and mode through their
     * fetches, restores the failure path, and merges materials and surcharges with the saved
     * materials string. Call it after onViewCreated.
     */
    public void setViewDataNet(WorkDetailBean workDetailBean) {

        industrycode = workDetailBean.getHsicrm_industrycode();
        productcategoryCode = workDetailBean.getHsicrm_productcategorycode();
        productcategoryName = workDetailBean.getHsicrm_productcategoryname();
        requireservicetypename = workDetailBean.getHsicrm_requireservicetypename();
        this.workDetailBean = workDetailBean;
        // Entries are appended, not replaced, so product_code keeps anything already in it.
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

        // Indoor entries with a blank serial are skipped.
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

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypename())) {
            acturalServiceType = workDetailBean.getHsicrm_actualservicetypename();
        }


        // A server purchase date is cut to its first ten characters, which also locks the picker.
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
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualwarrantytyoename())) {

            servTypeTv.setText(workDetailBean.getHsicrm_actualwarrantytyoename());
            workHandleEntity.setHsicrm_actualwarrantytyoename(workDetailBean.getHsicrm_actualwarrantytyoename());
        }

        // Feedback comes from the order. A "WOZJ" source without feedback gets "上门安装", and in all
        // other cases the field is hidden.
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


        // A known type code is resolved to its name by getAllServicecategory(false), which then
        // sets up the serial layout. A "WOZJ" order with no code defaults to "T02" and "安装". With
        // neither, the layout is set up now with no type.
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
        // The trouble view is built after the type code is set, because TroubleCompView takes that
        // code.
        addTroubleComp();

        // The service mode is resolved the same way, with "100000015" and "上门" as the default for
        // "WOZJ" orders.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicemodecode())) {

            workHandleBody.setHsicrm_actualservicemodecode(workDetailBean.getHsicrm_actualservicemodecode());
            getAllRequireservicemodes(false);
        } else if("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())){
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodename("上门");
            getAllRequireservicemodes(false);
        }

        // A server failure path is applied and saved into the entity only when it has exactly five
        // ids and five names.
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
        // The body takes the server address even when it is empty, while the label changes only
        // for a non-empty address.
        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        industryname = workDetailBean.getHsicrm_industryname();

        // isNet: some material has no private number
        boolean isNet = false;
        // isNeedDel is true when the server has materials that all carry a private number, or has
        // any surcharge. In that case the server data wins and the saved materials string is
        // replaced; otherwise the saved string is parsed back. For example, two materials that
        // both have numbers make isNet false and isNeedDel true.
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

        // feeMM totals the materials and feeJJ the surcharges. Each count times price goes through
        // BigDecimal built from its String form, so 3 times 1.1 gives 3.3 instead of the binary
        // rounding a double product would show.
        double feeMM = 0d, feeJJ = 0d;
        String ret = "";
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {

            List<WorkDetailBean.Materials> data1 = new ArrayList<>();
            for (WorkDetailBean.Materials item : workDetailBean.getMaterials()) {

                if (TextUtils.isEmpty(item.getHsicrm_materialprivatenumber())) {
                    data1.add(item);
                }
            }
            // Materials without a private number are removed from the order detail's own list, so
            // the later counts see only numbered ones.
            workDetailBean.getMaterials().removeAll(data1);

            List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
            for (WorkDetailBean.Materials material : workDetailBean.getMaterials()) {

                if (!TextUtils.isEmpty(ret))
                    ret += ";";

                // Each record has eleven comma fields: id, count, price, kind ("1" for material,
                // "2" for surcharge), use status, frequently used, classify, unit, specification,
                // name and consumer-self. Records are joined with ";". The restore code below and
                // the MaterialsMessageEvent handler use the same layout.
                ret += material.getHsicrm_materialprivatenumber() + "," + material.getHsicrm_count() + "," + material.getHsicrm_price() + ","
                        + "1," + material.getHsicrm_usestatus() + "," + material.isHsicrm_isfrequentlyused()
                        + "," + material.getHsicrm_classify() + "," + material.getHsicrm_unit() + ","
                        + material.getHsicrm_specification() + "," + material.getHsicrm_materialsname() + "," + material.isHsicrm_consumerself();
                BigDecimal tmp1 = new BigDecimal(String.valueOf(material.getHsicrm_count()));
                BigDecimal tmp2 = new BigDecimal(String.valueOf(material.getHsicrm_price()));
                feeMM += tmp1.multiply(tmp2).doubleValue();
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

            // When there are no server materials and the server data does not win, material
            // records (kind "1") are rebuilt from the saved string. A sixth field of exactly
            // "True", compared case-sensitively, marks the material as frequently used.
            if (!isNeedDel && !TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.MatrialsBody> matrialsBodyList = new ArrayList<>();
                String[] res = workHandleEntity.getHsicrm_materials().split(";");
                for (int i = 0; i < res.length; i++) {
                    String[] tmpM = res[i].split(",");
                    WorkHandleBody.MatrialsBody body = new WorkHandleBody.MatrialsBody();
                    // Records with two or three fields are skipped. A material record that gets
                    // parsed must have at least ten fields, because fields 0 to 9 are read.
                    if (tmpM.length == 2 || tmpM.length == 3) continue;
                    if ("1".equals(tmpM[3])) {
                        body.setHsicrm_materialprivatenumber(tmpM[0]);
                        body.setHsicrm_count(Double.parseDouble(tmpM[1]));
                        body.setHsicrm_price(Double.parseDouble(tmpM[2]));
                        if ("True".equals(tmpM[5]))
                            body.setHsicrm_isfrequentlyused(true);
                        else
                            body.setHsicrm_isfrequentlyused(false);
                        body.setHsicrm_classify(tmpM[6]);
                        body.setHsicrm_unit(tmpM[7]);
                        body.setHsicrm_specification(tmpM[8] + "");
                        body.setHsicrm_materialsname(tmpM[9]);
                        matrialsBodyList.add(body);
                        BigDecimal tmp1 = new BigDecimal(tmpM[1]);
                        BigDecimal tmp2 = new BigDecimal(tmpM[2]);
                        feeMM += tmp1.multiply(tmp2).doubleValue();

                    }
                }
                workHandleBody.setMaterials(matrialsBodyList);
            }

        }

        // Server surcharges extend the same string after the materials, with kind "2" and
        // consumer-self "false", and the combined string is saved.
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {

            List<WorkHandleBody.HsicrmMaterialsBean> hsicrmMaterialsBeanList = new ArrayList<>();
            for (MaterialsBean surcharge : workDetailBean.getSurcharges()) {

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

                BigDecimal tmp1 = new BigDecimal(String.valueOf(surcharge.getNum()));
                BigDecimal tmp2 = new BigDecimal(String.valueOf(surcharge.getHsicrm_guidingprice()));
                feeJJ += tmp1.multiply(tmp2).doubleValue();
                WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                hsicrmMaterialsBean.setHsicrm_cfg_materialsid(surcharge.getHsicrm_cfg_materialsid());
                hsicrmMaterialsBean.setHsicrm_count(surcharge.getNum());

                hsicrmMaterialsBeanList.add(hsicrmMaterialsBean);
            }
            workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            workHandleEntity.setHsicrm_materials(ret);
            WorkOrderHandleDao.updateData(workHandleEntity);

            //获取到的是网络上次添加的耗材,保存在本地表中
        } else {
            // Without server surcharges, saved kind "2" records are rebuilt into surcharges unless
            // the server data wins. When it wins, the string built from the server materials alone
            // is saved.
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
                        BigDecimal tmp1 = new BigDecimal(tmpM[1]);
                        BigDecimal tmp2 = new BigDecimal(tmpM[2]);
                        feeJJ += tmp1.multiply(tmp2).doubleValue();
                    }
                }
                workHandleBody.setSurcharges(hsicrmMaterialsBeanList);
            } else if (isNeedDel) {
                workHandleEntity.setHsicrm_materials(ret);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }

        }

        // The summary counts materials with a count above 0 plus every surcharge: material counts
        // 2 and 0 with one surcharge give "已选择 2件". Totals are printed with two decimals, so 3.3
        // shows as "3.30".
        if (workDetailBean.getMaterials().size() > 0 || workDetailBean.getSurcharges().size() > 0) {
            DecimalFormat p = new DecimalFormat("##0.00");
            int tCount = 0;
            for (int j = 0; j < workDetailBean.getMaterials().size(); j++) {
                if (workDetailBean.getMaterials().get(j).getHsicrm_count() > 0) {
                    tCount++;
                }

            }
            materials.setText("已选择 " + (tCount + workDetailBean.getSurcharges().size()) + "件，" + "共" + p.format(feeMM + feeJJ) + "元");
        } else if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {

            // When counting from the saved string, the count is the number of records, skipped
            // short ones included; only the price sum leaves them out.
            String[] parts = workHandleEntity.getHsicrm_materials().split(";");
            double num = 0d;
            for (int i = 0; i < parts.length; i++) {
                String[] tmpM = parts[i].split(",");
                if (tmpM.length == 2 || tmpM.length == 3) continue;

                BigDecimal tmp1 = new BigDecimal(tmpM[1]);
                BigDecimal tmp2 = new BigDecimal(tmpM[2]);
                num += tmp1.multiply(tmp2).doubleValue();
            }
            DecimalFormat p = new DecimalFormat("##0.00");
            materials.setText("已选择 " + parts.length + "件，共" + p.format(num) + "元");
        }
    }

    /**
     * Creates a trouble view for the current service type and adds it to its layout. Online, the
     * type code comes from the body; offline, from the entity. The click callback reads the
     * entity's type and category codes when it runs, not when it is built.
     */
    private void addTroubleComp() {
        if (troubleList == null)
            troubleList = new ArrayList<>();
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
     * A locked field shows its delete button and hides its scan button, and an open field does the
     * reverse. The Wai, Nei and NeiX variants below keep the same pairing.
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
     * Also locks or unlocks the shared indoor model field, which the fixed indoor row uses as
     * well. Requires et_no_nei_x, tv_no_nei_x and tv_no_nei_x_del to have been set by addScan.
     */
    private void setEnableSerialnumberNeiX(boolean enableSerialnumberNeiX) {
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
     * Adds an extra indoor serial row and makes it the newest row. A call without a serial does
     * nothing while the newest row is still blank, so repeated taps on add give a single blank
     * row. A given serial fills the row and locks it.
     */
    private void addScan(String serialnum) {
        if (TextUtils.isEmpty(serialnum) && et_no_nei_x != null && TextUtils.isEmpty(et_no_nei_x.getText().toString().trim()))
            return;
        View inflate = View.inflate(getActivity(), R.layout.item_nei_no, null);

        final EditText editText = (EditText) inflate.findViewById(R.id.et_no);
        final TextView tv_scan = (TextView) inflate.findViewById(R.id.tv_no);
        final TextView tv_del = (TextView) inflate.findViewById(R.id.tv_no_del);

        // The row's scan button sets tv_no_nei_add. onActivityResult sends that id to its default
        // branch, which writes into et_no_nei_x: the newest row, not necessarily this one.
        tv_scan.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            prodNO_ResId = R.id.tv_no_nei_add;
            doCapture();
        });

        // Pressing enter in the row applies the same letters-and-digits rule before the server
        // check. A failing value shows a toast and is not checked.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String trim = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        prodNO_ResId = R.id.tv_no_nei_add;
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

        // Removing a row clears the shared newest-row references, then removes its serial from
        // product_code, rebuilds the 02 fields and saves.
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

        et_no_nei_x = editText;
        tv_no_nei_x = tv_scan;
        tv_no_nei_x_del = tv_del;

        if (!TextUtils.isEmpty(serialnum)) {
            editText.setText(serialnum);
            setEnableSerialnumberNeiX(false);
        }

        prodNOLyaout.addView(inflate);
    }

    /**
     * Removes the last product_code entry whose serial equals trim, so at most one entry goes.
     * Every entry needs a non-null serial, since equals is called on it.
     */
    private void delSerialnuberWorkHandleBody(String trim) {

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
        // 01 outdoor serial. The exclusion works on a copy, so the body's list is unchanged.
        // Entries W1, N1, N2 with 01 = W1 give "N1,N2", and an empty list gives "". The entity is
        // not saved here.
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

    /**
     * Requests the camera permission and, when granted, posts tag 21 and opens the scanner with
     * request code 188. A denial with "don't ask again" shows a toast; a plain denial does
     * nothing.
     */
    private void doCapture() {
        final RxPermissions rxPermissions = new RxPermissions(getActivity());

        rxPermissions
                .requestEach(Manifest.permission.CAMERA)

                .subscribe(permission -> {
                    if (permission.granted) {// 用户已经同意该权限
                        EventBus.getDefault().post(new KeyBoardMessageEvent(21, ""));
                        startActivityForResult(new Intent(getContext(), CustomCaptureActivity.class), 188);
                    } else if (!permission.shouldShowRequestPermissionRationale) {// 用户拒绝了该权限，并且选中『不再询问』
                        Toast mToast = Toast.makeText(getActivity(), "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                        mToast.show();
                        VdsAgent.showToast(mToast);
                    }
                });

    }

    /**
     * Asks the server whether the serial is bound, and shows the unbound reason row when it is
     * not. The reply text is searched for "isSuccess:1" and "message:'Y'". If both are found, the
     * row is hidden and the body marked bound with no reason. Any other reply, or a failed call,
     * shows the row and marks the body unbound. View work is posted to the main looper.
     */
    private void checkUHomeBind(String sn) {
        if (TextUtils.isEmpty(sn))
            return;
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpClient client = new OkHttpClient();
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
                // The response body is read on the callback thread, before the UI work is posted.
                final String string = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> {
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
     * Checks a serial locally and then with the server, and passes an accepted serial to
     * handleSerialnumber. For an air-conditioner "安装" order, a serial already in product_code or
     * equal to the main serial is refused and the target field cleared. For other orders, only
     * equality with the main serial counts as a duplicate.
     */
    private void checkSerialnumber(final String SList) {
        //这里需要在校验机编的时候拦截
        boolean contains = productcategoryName.contains("空调");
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
                // The outdoor target clears the outdoor field. Every other target clears the
                // indoor field and, when one exists, the newest extra row.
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
                prodNO_ResId = 0;
                return;
            }
        } else if (SList.equals(workHandleBody.getHsicrm_serialnumber())) {
            // In the appraisal case the main serial stays, and only an indoor target is cleared;
            // otherwise the main field is cleared.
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
                        Toast mToast = Toast.makeText(getActivity(), "校验失败", Toast.LENGTH_SHORT);
                        mToast.show();
                        VdsAgent.showToast(mToast);
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> result) {
                        // A "true" flag with "存在" accepts the product, subject to the category
                        // rules below. Any other reply clears the target field and shows the
                        // server's message or existence text.
                        if ("true".equals(result.getFlag())) {
                            ProductInfoBean bean = result.getValues();
                            if ("存在".equals(bean.getIs_exist())) {
                                // With no known category code, the product is accepted without
                                // comparing industry or category.
                                if (TextUtils.isEmpty(productcategoryCode)) {
                                    handleSerialnumber(bean, SList);
                                } else {
                                    String hsicrm_code = bean.getHsicrm_code();
                                    // The product's industry code must equal the order's industry
                                    // code; a mismatch is refused with a message.
                                    if (!TextUtils.isEmpty(hsicrm_code) && hsicrm_code.equals(industrycode)) {
                                        String productcategorycode = bean.getHsicrm_productcategorycode();
                                        // A matching category is accepted and an empty category
                                        // from the server is refused. A different category asks
                                        // first whether the order's category should be changed.
                                        if (!TextUtils.isEmpty(productcategorycode) && productcategorycode.equals(productcategoryCode)) {
                                            handleSerialnumber(bean, SList);
                                        } else if (TextUtils.isEmpty(productcategorycode)) {
                                            setNullSerialnumber();
                                            ShowToast.show("获取产品大类为空");
                                        } else {
                                            // Confirming sends a category change request built
                                            // from the old and new categories, the order ids and
                                            // the signed-in user, then continues in
                                            // changeProductCategory. Cancelling clears the target
                                            // field.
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
                                                        // workId must be non-null here; it is sent in upper
                                                        // case.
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
     * Submits the category change. On success it adopts the new category name and code before
     * accepting the serial, so later checks compare against the new category. A failure or refusal
     * clears the target field.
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
     * Writes an accepted serial into the field named by prodNO_ResId and into the body,
     * product_code and entity. It then stores the product's category, saves, and resets
     * prodNO_ResId. When the product has a sales date, that date becomes the purchase date.
     */
    private void handleSerialnumber(ProductInfoBean productInfo, String serialnumber) {

        if (productcategoryName.contains("空调")
                && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypename()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {

            // Outdoor target: replaces the body's main serial and the entity's 01 fields.
            if (prodNO_ResId == R.id.tv_no_wai) {
                //外机序列号
                prodModelWai.setText(productInfo.getHsicrm_productmodelname());
                et_no_wai.setText(serialnumber);
                setEnableSerialnumberWai(false);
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
                if (et_no_nei_x != null) {
                    et_no_nei_x.setText(serialnumber);
                    setEnableSerialnumberNeiX(false);
                } else {
                    et_no_nei.setText(serialnumber);
                    setEnableSerialnumberNei(false);
                }
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber02(), serialnumber, productInfo);
                updataSerialnumberNei();
                workHandleEntity.setHsicrm_productmodelname02(productInfo.getHsicrm_productmodelname());
            }
        } else {
            // Appraisal with a "CEAAJ4002" serial: scanned as the main serial, it resets
            // product_code to this product alone and opens an empty indoor field for the second
            // serial. Scanned into any other field, it is appended as the second serial.
            if (serialnumber.startsWith("CEAAJ4002") && !TextUtils.isEmpty(acturalServiceType) && "鉴定（用户）".equals(acturalServiceType)) {
                if (prodNO_ResId == R.id.tv_product_no) {
                    layout_product_nox.setVisibility(View.VISIBLE);
                    layoutProductExternal.setVisibility(View.GONE);
                    layoutProductNei.setVisibility(View.VISIBLE);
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
                // Plain case: this product becomes the main serial and the only product_code
                // entry.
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

                workHandleBody.getProduct_code().clear();
                workHandleBody.getProduct_code().add(productCode);

                workHandleEntity.setHsicrm_serialnumber(serialnumber);
                workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                setBuyTime(productInfo.getHsicrm_salesdate());
            }
        }
        prodKinds.setText(productInfo.getHsicrm_productcategoryname());
        workHandleEntity.setHsicrm_productcategorycode(productInfo.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategoryname(productInfo.getHsicrm_productcategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);
        prodNO_ResId = 0;
    }

    /**
     * A non-empty date must have at least ten characters. Its first ten go to the label, the body
     * and the entity, and the picker is locked. An empty date changes nothing.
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
        // When an old value exists, an entry equal to the new serial is removed before appending,
        // so the new serial is listed once. With no old value, it is appended without that check.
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
     * Empties and reopens the field named by prodNO_ResId after a refusal, then resets
     * prodNO_ResId. In the air-conditioner "安装" layout, any target other than outdoor or indoor
     * means the newest extra row, which must exist.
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

        // Fetches the service categories and then either shows the grid (isShow true) or resolves
        // the body's type code to its name (false). Successful results are filtered by hideData
        // and inserted into the local table. Errors and false flags fall back to that table.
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
                        // On failure the cached table is used; if nothing is cached, a toast
                        // reports the failure.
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
                                if (!Arrays.asList(hideData).contains(result.getValues().get(i).getHsicrm_servicecategoryname())) {
                                    tempList.add(result.getValues().get(i));
                                }
                            }
                            handleSerCategoryDate(isShow, tempList);
                            // The filtered list is inserted into the local table after every
                            // successful request.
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
        // Keeps the list for the grid and for the "更多" screen. When the grid is not shown, the
        // body's type code is matched to a name. A match updates the label and the entity,
        // recomputes the photo slots, sets acturalServiceType and rebuilds the serial layout.
        servCategoryList = sreCategoryBeanList;
        if (isShow) {
            showServCategoryGridView();
        } else {
            String actualServiceTypeCode = workHandleBody.getHsicrm_actualservicetypecode();
            if (!TextUtils.isEmpty(actualServiceTypeCode)) {
                if (servCategoryList != null && servCategoryList.size() > 0) {
                    // T04, T05 and T09 are named directly because hideData removed their names
                    // from the list.
                    if ("T04".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "退机");
                    } else if ("T05".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "换机");
                    } else if ("T09".equals(actualServiceTypeCode)) {
                        addTypeCode(actualServiceTypeCode, industryname, "维修（中转库）");
                    } else {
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
     * Applies a fixed type name the same way the lookup does, for codes whose entries were
     * filtered out.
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
        // Pads attachmentList with "Attach" up to the number of descriptions and saves the joined
        // list: 5 descriptions and 2 saved files add 3 placeholders. A longer list is not shrunk.
        // With no descriptions, the placeholders are removed and the remaining paths are saved.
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
                // The adapter's copy is replaced only when the list changed; the refresh after it
                // runs in both cases.
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
            attachmentAdapter.notifyDataSetChanged();
        } else {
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
        // Shows the category grid, or a toast when nothing is loaded. The adapter is reused, and
        // each opening rebuilds its data from the full list and the order's required type name.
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
     * Applies a chosen service type. Moving into or out of "安装" for an air-conditioner product
     * clears the body's serials and product_code, because the two cases use different serial
     * layouts. Choosing "安装" also clears any service way other than "上门" or "单程拉送". The method
     * then saves, rebuilds the serial layout and the trouble view, and resizes the photo slots.
     */
    private void handleSerCategorySelected(ServCategoryBean bean) {
        serviceType.setText(bean.getHsicrm_servicecategoryname() + "");

        if("安装".equals(acturalServiceType)){
            if(!"安装".equals(bean.getHsicrm_servicecategoryname())) {
                // This test reads the category label shown on screen, not productcategoryName.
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
                if (!TextUtils.isEmpty(serviceWay.getText().toString())) {
                    if (!"上门".equals(serviceWay.getText().toString())&&!"单程拉送".equals(serviceWay.getText().toString())) {
                        serviceWay.setText("");

                        // A service way other than "上门" or "单程拉送" is wiped from the screen, body
                        // and entity and saved, so it is not kept for "安装".
                        workHandleBody.setHsicrm_actualservicemodecode("");
                        workHandleEntity.setHsicrm_actualservicemodecode("");
                        workHandleEntity.setHsicrm_actualservicemodename("");
                        WorkOrderHandleDao.updateData(workHandleEntity);
                    }

                }
            }

        }
        acturalServiceType = bean.getHsicrm_servicecategoryname();
        // Only "安装" keeps the bind row. Other types hide it and mark the body bound with no
        // reason.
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

        // The old trouble view is reset and removed before a new one is built for the new type.
        troubleCompView.reset();
        layoutTroubleComp.removeAllViews();
        addTroubleComp();


        arrayPhotoDescribe = getAttachmentText(industryname,bean.getHsicrm_servicecategoryname());
        // When the number of descriptions differs from the slot count, the slots are rebuilt as
        // placeholders only. attachmentList is cleared first, so with 3 descriptions and 2 slots
        // the result is three "Attach" entries, and the earlier paths are no longer in the list.
        if(arrayPhotoDescribe!=null&&arrayPhotoDescribe.size()>0){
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
        // The failure database is closed together with the view; onViewCreated opens it again for
        // a new view.
        if (db != null) {
            db.close();
            db = null;
        }
    }

    private void getAllRequireservicemodes(boolean ishow) {
        // loadingDialog is shared by every request in this fragment and is created once.
        // ProgressDialog.show already displays it, and later calls re-show the same instance.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);

        // On success, allServiceWay and tempServiceWay are rebuilt. "安装" gets the filtered list,
        // and other types get the full list, which is also inserted into the local table. Errors
        // or a false flag use that table.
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
     * Keeps only the modes whose name appears in hideService; "上门" and "单程拉送" form the install
     * list.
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
     * Stores the list for the grid. When the grid is not shown, the body's mode code is matched to
     * a name for the label, and no match leaves the label as it was.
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
     * Shows the way grid with a reused adapter, or a toast when the list is empty.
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
     * Applies a chosen way to the label, the body and the entity, saves, and closes the grid.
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

    /**
     * Loads this order's spare parts for the storage location. The dialog is shown before the
     * precondition check, and that check cancels it at once when the order number or the location
     * is missing.
     */
    private void getSparepartsList() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(getActivity(), null, "数据加载");
        }

        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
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
                        // The list is cleared before it is refilled. An empty result notifies the
                        // adapter, shows a toast and returns before the list is made visible.
                        if ("true".equals(result.getFlag())) {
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
     * Sends a spare part state change. On a "true" flag, the row shows the new status, its radio
     * buttons are hidden, and the code is copied into the bean, so the serial delete checks see
     * "020" at once. The server's message is shown in both cases.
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
     * Registers a scanned or typed spare part SN against this order, with the employee number as
     * the location code and the service station as the org id. On success the list is reloaded so
     * the new part appears.
     */
    private void querySnInfomation(String scanResult) {
        SnInfoBody body = new SnInfoBody();
        body.setSnNo(scanResult);
        body.setWorkOrderId(workId);
        body.setWoNo(workorderNo);
        body.setRouts(storagelocation);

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
        // A type chosen on another screen arrives on the main thread and takes the same path as a
        // tap in the grid.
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
        // Forwards a trouble selection to the current trouble view.
        troubleCompView.troubleItemSelsect(event.tag, event.message);
    }

    /***********************自定义配件*************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent event) {
        // Tags 4, 5 and 6 carry a typed serial for the main, outdoor and indoor field; other tags,
        // including those this fragment posts, are ignored here. Each handled tag sets
        // prodNO_ResId, applies the letters-and-digits rule and sends a passing serial to
        // checkSerialnumber. For "安装", the main and outdoor cases also run the bind check.
        if (event.getTag() == 4) {
            prodNO_ResId = R.id.tv_product_no;
            boolean matches = event.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$");
            if (!matches) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(getActivity(), "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                // The main field is locked before the server replies; a refusal reopens it through
                // setNullSerialnumber.
                setEnableSerialnumber(false);
                checkSerialnumber(event.getMessage());
                if ("安装".equals(acturalServiceType)) {
                    checkUHomeBind(event.getMessage());
                }
            }

        } else if (event.getTag() == 5) {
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
        } else if (event.getTag() == 6) {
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
        // Redraws the photo grid so that fillImageTag reads each photo's status again. It does
        // nothing when the fragment is detached or the adapter does not exist yet.
        if (getActivity() != null && attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MaterialsMessageEvent event) {
        // The sticky event is removed first so it is not delivered again. Items of type 1 become
        // materials and the others surcharges. Both are written into the body and into one saved
        // string using the record layout from the server merge, and the label shows the count and
        // the total.
        EventBus.getDefault().removeStickyEvent(event);
        List<MaterialsBean> MaterialsBeans = new ArrayList<>();
        String selectM = "";
        if (event.materialsList != null && event.materialsList.size() > 0) {
            for (MaterialsBean materialsBean : event.materialsList) {
                if (materialsBean.getType() == 1) {
                    MaterialsBeans.add(materialsBean);
                }
            }
            // From here on, the event's own list holds only the surcharges.
            event.materialsList.removeAll(MaterialsBeans);

            double totalPrice = 0.0d;
            List<WorkHandleBody.MatrialsBody> materialsBodies = new ArrayList<>();
            if (MaterialsBeans.size() > 0) {
                for (MaterialsBean materialsBean : MaterialsBeans) {
                    if (!TextUtils.isEmpty(selectM)) {
                        selectM += ";";
                    }
                    selectM += materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + ",1" +
                            "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," +
                            materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() +
                            "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    BigDecimal num = new BigDecimal(String.valueOf(materialsBean.getNum()));
                    BigDecimal hsicrm_guidingprice = new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()));
                    BigDecimal multiply = num.multiply(hsicrm_guidingprice);
                    totalPrice += multiply.doubleValue();
                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    matrialsBody.setHsicrm_materialprivatenumber(materialsBean.getHsicrm_cfg_materialsid());
                    matrialsBody.setHsicrm_count(materialsBean.getNum());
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
                    // consumer-self is true only for the exact text "true", while frequently used
                    // requires "True".
                    if (!TextUtils.isEmpty(materialsBean.getHsicrm_consumerself()) && "true".equals(materialsBean.getHsicrm_consumerself())) {
                        matrialsBody.setHsicrm_consumerself(true);
                    } else {
                        matrialsBody.setHsicrm_consumerself(false);
                    }

                    materialsBodies.add(matrialsBody);

                }
                workHandleBody.setMaterials(materialsBodies);

            } else {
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


                int materialsCount = 0;
                for (int i = 0; i < MaterialsBeans.size(); i++) {
                    if (MaterialsBeans.get(i).getNum() > 0) {
                        materialsCount++;
                    }
                }

                workHandleBody.setSurcharges(materialsBodiesX);


                DecimalFormat df = new DecimalFormat("##0.00");


                // The count is the type-1 items with a number above 0 plus every surcharge:
                // numbers 2 and 0 with one surcharge give 2.
                materials.setText("已选择 " + (materialsCount + event.materialsList.size()) + "件，共" + df.format(totalPrice + zongjia) + "元");
                workHandleEntity.setHsicrm_materials(selectM);
                System.out.println("已选择" + selectM);
                WorkOrderHandleDao.updateData(workHandleEntity);
            } else {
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

                System.out.println("已选择" + selectM);
                workHandleEntity.setHsicrm_materials(selectM);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }


        } else {
            // With no items, the label, both body lists and the saved string are cleared.
            materials.setText("");

            List<WorkHandleBody.MatrialsBody> materialsBodies2 = new ArrayList<>();
            workHandleBody.setMaterials(materialsBodies2);


            List<WorkHandleBody.HsicrmMaterialsBean> materialsBodiesY = new ArrayList<>();

            workHandleBody.setSurcharges(materialsBodiesY);
            workHandleEntity.setHsicrm_materials("");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 188) {
            // Scanner result (request 188). Spare part scans go to the SN lookup. Other targets
            // need either a URL, which is resolved through checkSerialnumberUrl, or a
            // letters-and-digits serial.
            if (data == null) {
                return;
            }
            //返回的文本内容
            String content = data.getStringExtra("SCAN_RESULT");
            //设置二维扫描码返回结果
            if (prodNO_ResId == R.id.tv_sparepart_scan) {
                et_sparepart_sn.setText(content);
                querySnInfomation(content);
                prodNO_ResId = 0;
            } else {

                if (content.contains("http://")) {
                    checkSerialnumberUrl(content);
                    return;
                } else if (!TextUtils.isEmpty(content)) {//输入的为机编码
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

                        // Serials scanned into the fixed fields must be 22 or 20 characters long;
                        // any other length gets a toast and is not checked. Extra rows skip this
                        // length rule.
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

                    default: {
                        // The default branch covers tv_no_nei_add and any other id. The value goes
                        // into the newest extra row when one exists, and is checked in either
                        // case.
                        if (et_no_nei_x != null) {
                            et_no_nei_x.setText(content);
                            setEnableSerialnumberNeiX(false);
                        }

                    }
                }


                // The value is shown and locked before the server check, which clears it again if
                // it is refused.
                checkSerialnumber(content);


            }
        } else if (requestCode == Contants.REQUEST_CAMERA) {//拍照回传
            // Camera result: the captured file becomes the watermark target, the slot shows
            // "temp", and compression starts. mCameraFilePath was set in openCamera and survives
            // recreation through onSaveInstanceState.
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

                    // Album result: the picked file is compressed from its real path, while the
                    // watermarked copy is saved to a new file in hs/TalvotecPhoto, so the album
                    // original is not overwritten.
                    mCameraFilePath = UriToPathUtil.getRealFilePath(getActivity(), uri);
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File fileFolder = new File(Environment
                                .getExternalStorageDirectory(), "hs/TalvotecPhoto");//自定义文件夹
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs();
                        }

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
            // Recorder result (request 111 with result 114): the recording path becomes
            // mCameraFilePath and the host starts locating. When createMarkBitmap later runs with
            // markFlag 4, it appends this path without drawing.
            if (resultCode == 114 && data != null) {
                String soundPath = data.getStringExtra("SOUND_RECODER_CODE");
                mCameraFilePath = soundPath;
                ((WorkOrderDetailActivity)getActivity()).isDoMark = true;
                ((WorkOrderDetailActivity)getActivity()).mlocationClient.startLocation();
            }
        } else if (requestCode == Contants.REQUEST_SPART) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // An SN chosen in the spare part query screen is shown and registered the same way
                // as a scan.
                String sn = data.getStringExtra("sn");
                et_sparepart_sn.setText(sn);
                querySnInfomation(sn);
            }
        } else if (requestCode == Contants.REQUEST_APPLY) {
            if (data != null) {
                // Gallery pick from the popup: its path is both the compression source and the
                // watermark target.
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                attachmentAdapter.addTemp();
                lubanImage(mCameraFilePath);
            }
        }
    }

    private void checkSerialnumberUrl(String oidContent) {

        // Resolves a scanned URL to a barcode through a remote lookup service, then checks that
        // barcode as a serial. The reply's escaped "&lt;" and "&gt;" are turned back into angle
        // brackets before parsing.
        RequestParams requestParams = new RequestParams();
        requestParams.put("userName", "YOUR_USER_NAME");
        requestParams.put("pwd", "YOUR_PASSWORD");
        requestParams.put("oidContent", oidContent);


        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://oid.vendor.example/OIDProductInfoNew.asmx/GetProductInfo", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String response = new String(responseBody);

                String ltUnescaped = response.replaceAll("&lt;", "\\<");

                String xml = ltUnescaped.replaceAll("&gt;", "\\>");

                ProductInfoXMLBean productInfoXMLBean = xmlP(xml);

                // An empty barcode means the QR code holds no data, so the target is cleared. If
                // JsonUtils.isZzAir returns true, the user is asked to scan a barcode instead.
                // Otherwise the barcode is checked, with a bind check for the main or outdoor
                // target under "安装".
                if (TextUtils.isEmpty(productInfoXMLBean.productInfo.BarCode)) {
                    Toast toast = Toast.makeText(getActivity(), "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    prodNO_ResId = 0;
                } else {
                    boolean zzAir = JsonUtils.isZzAir(productInfoXMLBean.productInfo.BarCode);
                    if (zzAir) {
                        Toast toast = Toast.makeText(getActivity(), "请扫描条形码", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        checkSerialnumber(productInfoXMLBean.productInfo.BarCode);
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
                // A failed lookup clears the target field.
                setNullSerialnumber();
                ShowToast.show("机编码校验失败");
            }
        });
    }

    private ProductInfoXMLBean xmlP(String xmlData) {
        // Pulls the text of the known tags into the bean; when a tag repeats, the last value wins.
        // Parse errors are printed and the partly filled bean is returned.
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

    public void addFile(String flag, AMapLocation location, float distance,String address){
        // Puts the finished file into its adapter slot, records it in attachmentList and in the
        // entity's file list, saves, and writes its attachment row. With no descriptions the path
        // is appended. With descriptions, repData has already placed it, so the list is only
        // joined again.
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
            workHandleEntity.setFileList(files);
        }
        WorkOrderHandleDao.updateData(workHandleEntity);
        saveAttach(mCameraFilePath, flag, location, distance,address);
    }

    private void saveAttach(String fileStr, String pz, AMapLocation location, float distance,String address) {
        // Placeholders, empty paths and paths already in the table are skipped, and new rows start
        // with status "0". A missing address is stored as "录音无法获取地址".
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
        // location must be non-null. It is dereferenced without a check after the duplicate
        // test.
        entity.setPhotolatitude(location.getLatitude() + "");
        entity.setPhotolongitude(location.getLongitude() + "");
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
    private void saveAttachRecord(String fileStr, String pz, AMapLocation location) {
        // Same as saveAttach for recordings, but the distance is fixed at "20" and the address
        // comes from pz. createMarkBitmap passes null here, so the fallback text is stored.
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
        entity.setPhotolatitude(location.getLatitude() + "");
        entity.setPhotolongitude(location.getLongitude() + "");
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
        // Removes an attachment row according to markFlag, which holds the last popup choice. For
        // camera or album (0 or 2) the row is deleted, and a server delete is sent when its status
        // is "1". For a gallery pick (1) the row stays but its workNo becomes "0". Other values
        // change nothing.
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
        // Sends a server delete for an uploaded file; both the result and any error are ignored.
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
        // Read and write URI grants are added above API 23.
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
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            //filename
            File file = new File(dirFile, "photo" + System.currentTimeMillis() + ".jpg");
            // The path is stored before the camera is launched, so the result handler knows which
            // file to use; onSaveInstanceState keeps it if the activity is recreated in the
            // meantime.
            mCameraFilePath = file.getAbsolutePath();
            //将file转化为uri
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            // Above API 23 the file is shared through the app's FileProvider authority with a read
            // grant; older versions pass a file Uri.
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
            // The popup and its listeners are built only once; later calls just update button
            // visibility and show it. Each button requests its permissions, sets markFlag, starts
            // its screen with a request code that onActivityResult handles, and dismisses the
            // popup.
            root = View.inflate(getActivity(), R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);
            //拍照
            root.findViewById(R.id.btn_takephoto).setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                new RxPermissions(getActivity()).request(permission.WRITE_EXTERNAL_STORAGE, permission.CAMERA).subscribe(granted ->
                {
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
        if (root != null) {
            //相册权限
            if (employeeSignBean != null && employeeSignBean.getHsicrm_albums() != null) {
                // The album button is shown only when sign data exists and its album flag is
                // something other than "是".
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
            // voiceFlag -1, passed by placeholder slots, hides the recording button. The trailing
            // add tile passes 0 and keeps it.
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
        // The screen behind the popup is dimmed to 0.4 alpha while it shows and restored to 1.0
        // when it is dismissed.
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
        // Keeps the pending photo path across recreation; onViewStateRestored reads it back.
        outState.putString("image_path", mCameraFilePath);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
        {
            mCameraFilePath = savedInstanceState.getString("image_path");
        }
    }

    /**
     * top.zibin.luban 第三方图片压缩
     */
    public void lubanImage(String photoPath) {
        // Compresses the photo with Luban. On success the result is decoded into bitmapSrc, the
        // host's isDoMark flag is set and its location client started; createMarkBitmap, which
        // draws on bitmapSrc, completes the step. A failed decode or a compression error dismisses
        // the dialog, restores the slot and shows a toast.
        Luban.with(getActivity().getApplicationContext())
                .load(new File(photoPath))//传入要压缩的图片路径
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //新建压缩后的文件路径 file.getAbsolutePath()
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (bitmapSrc != null) {
                            ((WorkOrderDetailActivity) getActivity()).isDoMark=true;
                            ((WorkOrderDetailActivity) getActivity()).mlocationClient.startLocation();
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
    public void createMarkBitmap(String text, AMapLocation location, float mdistance,String address) {
        // Completes a photo or recording once the location text is known. Camera (0) and album (2)
        // draw the source at full size, add a three-line stamp, save to filePathX and record the
        // file through addFile. A gallery pick (1) is recorded unchanged and its row is relinked
        // to this order. A recording appends its path directly.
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
            // The text size scales 8 dp by image width over screen width. If 8 dp is 24 px, a 3000
            // px wide image on a 1080 px screen gets text of about 66 px, so the stamp takes the
            // same share of the width.
            paint.setTextSize(DisplayUtil.dp2px(getContext(), 8) * width / screenWidth);
            cvs.drawBitmap(bitmapSrc, 0, 0, paint);// 在 0，0坐标开始画入src
            // The stamp lines are the employee number, the current time formatted by
            // OrderInfoFragment.df2, and the place text with its source tag.
            JsonUtils.getPaint(getContext(), width, screenWidth, cvs, height, SpUtils.getEnployeeNumber() + "\n" + OrderInfoFragment.df2.format(new Date()) + "\n" + place);
            // mCameraFilePath is updated to the saved file before addFile reads it.
            mCameraFilePath = CameraBitmapUtil.saveFile(bmp, filePathX).getAbsolutePath();
            addFile(place, location, mdistance,address);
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
            JsonUtils.getPaint(getContext(), width, screenWidth, cvs, height, SpUtils.getEnployeeNumber() + "\n" + OrderInfoFragment.df2.format(new Date()) + "\n" + place);
            mCameraFilePath = CameraBitmapUtil.saveFile(bmp, filePathX).getAbsolutePath();
            addFile(place, location, mdistance,address);
            if (bmp != null) {
                bmp.recycle();
            }
        }
        else if (markFlag == 1) {
            addFile(text, location, mdistance,address);
            createNoMark(mCameraFilePath);

        }
        else {
            // A recording replaces the adapter's last entry and is appended to attachmentList and
            // to the saved list.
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
            saveAttachRecord(mCameraFilePath, null, location);
        }
    }

    private void createNoMark(String fileStr) {
        // Relinks the first row with this path to this order's location, id and number. A path
        // with no row is ignored.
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

    /**
     * Reports whether any photo descriptions apply to the current service type.
     */
    public boolean getPhotoDescribe(){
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
        // Returns the photo captions for an industry and business type, or null. The first
        // industry entry whose name is contained in queryProducttype is cached. The product entry
        // whose name is contained in productcategoryName is chosen, or the entry with a "" product
        // name by default. The first business entry whose name is contained in mBusinesstype gives
        // the list. An empty industry shows a toast and returns null.
        if (TextUtils.isEmpty(queryProducttype)) {
            Toast toast = Toast.makeText(getActivity(), "没有产业信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return null;
        }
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
        if (valuesPhotoDescribe != null && productcategoryName != null) {
            // The hint shows for "咨询" in these industries, for "咨询" or "设计" in "厨电", and in "电热"
            // for "咨询" or for "安装" on a "采暖炉" category. In all other cases it is hidden.
            if ("制冷".equals(queryProducttype) || "洗涤".equals(queryProducttype) || queryProducttype.contains("空调")) {
                if ("咨询".equals(mBusinesstype)) {
                    heatingFurnace.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                    heatingFurnace.setText("*服务方式为上门时需上传以上照片");
                } else {
                    heatingFurnace.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                }

            } else if ("厨电".equals(queryProducttype)) {
                if ("咨询".equals(mBusinesstype) || "设计".equals(mBusinesstype)) {
                    heatingFurnace.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                    heatingFurnace.setText("*服务方式为上门时需上传以上照片");
                } else {
                    heatingFurnace.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                }
            } else if ("电热".equals(queryProducttype)) {

                if ("咨询".equals(mBusinesstype)) {
                    heatingFurnace.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                    heatingFurnace.setText("*服务方式为上门时需上传以上照片");
                } else if ("安装".equals(mBusinesstype)) {
                    if (productcategoryName.contains("采暖炉")) {
                        heatingFurnace.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(heatingFurnace, View.VISIBLE);
                        heatingFurnace.setText("采暖末端请按需求上传：\n地暖：分集水器、管间距、打压\n暖气片：安装位置、温控阀、打压");
                    } else {
                        heatingFurnace.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                    }

                } else {
                    heatingFurnace.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(heatingFurnace, View.GONE);
                }
            }

            // Only a matching product entry replaces the cached one, so a category that does not
            // match keeps the earlier match.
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
            // With no product entry cached, the entry whose product name is "" is used as the
            // default.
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
        // Unregisters from EventBus and recycles the compressed bitmap when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (bitmapSrc != null) bitmapSrc.recycle();
        super.onDestroy();
    }

    /**
     * Stores the sign permissions. If the order is not signed in yet and its isGo flag is "1", the
     * host activity is asked to sign in.
     */
    public void setting(EmployeeSignBean employeeSignBean) {
        this.employeeSignBean = employeeSignBean;

        if (workHandleEntity != null) {
            if (!workHandleEntity.getIsSign()) {

                if (!TextUtils.isEmpty(workHandleEntity.getIsGo())) {
                    if ("1".equals(workHandleEntity.getIsGo())) {
                        ((WorkOrderDetailActivity) getActivity()).signIn(false, 0);
                    }
                }
            }
        }
    }

    /**
     * Grid of unbound reasons read from bind_cause.json. Tapping one stores its key and value in
     * the body, shows the value, and closes the grid.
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
            // Every call inflates a new cell; the passed view is not reused.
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

        private void handleBindingBean(BindingBean bean) {
            workHandleBody.setHsicrm_unboundreasoncode(bean.getKey());
            workHandleBody.setHsicrm_unboundreasonname(bean.getValue());
            tv_binding.setText(bean.getValue());
            binding_grid.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(binding_grid, View.GONE);
        }

    }

    /**
     * List of this order's spare parts. Each row maps its status code to a display mode: "005"
     * shows the choice buttons, while "015", "020", "025", "010" and "030" show the status text.
     * An unknown code leaves both views as the layout sets them. The three buttons submit "015",
     * "020" or "025" through gogogo.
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
            holder.radio01.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // A state change needs the body's product model code.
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
                    // Marking a part "已使用" needs an old-part choice. "旧件无VC码" sends the fixed code
                    // "VC000000"; the other choice requires a typed code.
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
         * Counts the checked buttons in the old-part group; 0 means no choice has been made.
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
         * Returns the text of the last checked button in the old-part group, or "" when none is
         * checked.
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
         * Builds the state change for the chosen button and asks for confirmation. The
         * performance-part choice warns that it cannot be changed afterwards. "已使用" saves the VC
         * code first and submits only after that succeeds; the other choices submit directly.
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
         * Saves the old part's VC code. On success a new "020" change is built and submitted;
         * otherwise the server's error is shown.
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

        /**
         * Views of one spare part row, kept so that the async callbacks can update that row.
         */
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
     * These lifecycle overrides only forward to VdsAgent after calling the base method.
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
     * Photo grid with its own copy of the slot list. index is the slot the next photo fills: it is
     * set when a placeholder is tapped and reset to 0 after repData.
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();
        int index = 0;

        public AttachmentAdapter(ArrayList<String> arrayList) {
            stringArrayList.addAll(arrayList);

        }

        /**
         * Replaces the copy with the current attachmentList.
         */
        public void handleAttachmentText(ArrayList<String> attachmentList) {
            stringArrayList.clear();
            stringArrayList.addAll(attachmentList);
        }

        /**
         * Replaces the last entry with path.
         */
        public void addData(String path) {
            String removeAttachment = stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(path);
            notifyDataSetChanged();
        }

        /**
         * Places a finished file. Without descriptions, the last two entries are removed, then the
         * path is added, followed by the former last entry. With descriptions, the path fills slot
         * index in the copy and in attachmentList, or is appended when attachmentList is shorter.
         */
        public void repData(String path) {
            if (arrayPhotoDescribe == null) {
                int maxSize = stringArrayList.size();
                String removeAttachment = stringArrayList.remove(maxSize - 1);
                String removeTEMP = stringArrayList.remove(maxSize - 2);
                stringArrayList.add(path);
                stringArrayList.add(removeAttachment);
            } else {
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
         * Marks the slot being filled as "temp" while compression runs: slot index when there are
         * descriptions, otherwise the last entry.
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
         * Undoes addTemp after a failure. With descriptions, slot index goes back to "Attach";
         * without them, the second-to-last entry is removed.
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

        /**
         * Builds a new cell for each position. Without descriptions, cells are numbered "附件1",
         * "附件2" and so on. Within the description count, the caption is the description: a
         * placeholder opens the popup without the recording button, and a photo opens the viewer
         * or can be deleted back to a placeholder. Positions past the descriptions are numbered as
         * in the no-description case.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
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

                        // Deleting a described photo keeps its slot: both lists get "Attach" at
                        // that position, and the joined list is saved.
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
         * Shows a recording icon for ".amr" paths, nothing for "temp", and otherwise the image
         * with a tap that opens the viewer. Delete removes the position from both lists, so the
         * two lists must stay aligned by index, and then saves the joined list.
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
         * Shows the upload tag for a path based on its attachment row: status "1" shows a green
         * "上传成功", any other status a grey "缓存成功", and no row hides the tag. The table is queried
         * on every bind.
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
         * Builds the grid from the local entries in sver_type.json first, then one or two server
         * entries, then "更多" when more remain. The passed list is left as it is: entries with
         * shared codes, and possibly the matched entry, are removed from a copy of it.
         */
        public void setData(List<ServCategoryBean> list, String serViceName) {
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
                // Server entries that share a code with a local entry are collected here and
                // removed below, so no type appears twice.
                for (ServCategoryBean bean1 : list) {
                    if (bean.getHsicrm_servicecategorycode().equals(bean1.getHsicrm_servicecategorycode())) {
                        listShare.add(bean1);
                    }
                }
            }
            // 安装的 调试为一级的服务方式
            if ("安装".equals(serViceName)) {
                // For "安装", local "调试" entries are left out of the grid.
                testList.clear();
                for (ServCategoryBean bean : listJson) {
                    if ("调试".equals(bean.getHsicrm_servicecategoryname())) {
                        testList.add(bean);
                    }
                }
                listJson.removeAll(testList);
            }
            list.removeAll(listShare);
            listServC.addAll(listJson);
            // With more than two server entries left: if the required name is a local entry, "安装"
            // adds the first two and other names add the first one; otherwise the entry with the
            // required name is added, or the first entry if none matches. "更多" is added at the
            // end. For example, 5 remaining entries with no local match add one entry plus "更多".
            // Two or fewer are all added.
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
                    ServCategoryBean bean1 = null;
                    for (ServCategoryBean bean : list) {
                        if (bean.getHsicrm_servicecategoryname().equals(serViceName)) {
                            bean1 = bean;
                        }
                    }
                    if (bean1 != null) {
                        list.remove(bean1);
                        listServC.add(bean1);
                    } else {
                        listServC.add(list.get(0));
                    }

                }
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
            convertView = View.inflate(getActivity(), R.layout.item_gridview_trouble, null);
            TextView textView = convertView.findViewById(R.id.content);
            final ServCategoryBean item = getItem(position);
            textView.setText(item.getHsicrm_servicecategoryname());
            if ("更多".equals(item.getHsicrm_servicecategoryname())) {
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SverTypeMoreActivity.class);
                    // The "更多" screen receives the full category list with tag "1".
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
         * More than nine modes show the first eight plus "更多", so 12 modes give 9 cells; nine or
         * fewer are all shown.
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
                    // The "更多" screen receives the whole way list with tag "2".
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

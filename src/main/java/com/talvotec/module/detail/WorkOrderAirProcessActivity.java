/*
 * Runs the processing screen for one work order passed in the intent as "bean", keeping a submit
 * body (workHandleBody) and a locally stored row (workHandleEntity) in step while the technician
 * enters serials, purchase date, materials and photos. Serials are checked by checkSerialnumber
 * against the server and applied by handleSerialnumber, with prodNO_ResId naming the field a
 * pending result belongs to. Photos run from onActivityResult through lubanImage, a one-shot
 * location fix and createMarkBitmap into the attachment table, then upload. Save and submit pass
 * sign-in checks, then checkProductNo fills the manufacture date before saveWorkOrderReq or
 * workOrderInfoSubmit, which can lead on to settlement and pay.
 */
package com.talvotec.module.detail;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.AttachGetBean;
import com.talvotec.module.detail.body.SparePartBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.UriToPathUtil;
import com.talvotec.widget.KeyboardView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.greendao.ServCategoryBeanDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.AttachGetBody;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.eventmessage.KeyBoardMessageEvent;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.eventmessage.TipOffCloseProcessEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.detailhandle.DocumentaryActivity;
import com.talvotec.module.detailhandle.MainDeputySoldierActivity;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.module.detailhandle.body.PayBeanModel;
import com.talvotec.module.detailhandle.body.PayBody;
import com.talvotec.module.detailhandle.body.PayValueBean;
import com.talvotec.module.detailhandle.body.SettlementBody;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.service.MaterialsAirActivity;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.service.location.HaierQRCodeService.HaierQRCodeService;
import com.talvotec.service.location.HaierQRCodeService.ICodeService;
import com.talvotec.service.location.uimgsdkservice.UimgSdkService;
import com.talvotec.utils.CameraBitmapUtil;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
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
 * 工单处理
 */
public class WorkOrderAirProcessActivity extends TitleBarActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /*序列号验证规则*/
    private final static String SERIAL_NUMBER_CHECK = "^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$";

    /*工单单号*/
    private String workOrderNo;

    /*工单id*/
    private String workId;
    /**
     * The order handed in under the "bean" extra. onCreate finishes before binding views when it
     * is absent, so later methods read it without a null check. setViewData and dealMaterial
     * remove materials that lack a private number from its materials list in place, so the list
     * seen later is the filtered one.
     */
    private WorkDetailBean workDetailBean;
    /**
     * Created fresh in setViewData with isbound true, an empty unbound reason and an empty
     * product_code list, then filled from the order and from verified serials. getWorkHandleBody
     * overwrites several fixed fields on each save, submit and tip-off, so values set on those
     * fields elsewhere do not survive until the request.
     */
    private WorkHandleBody workHandleBody;//工单信息提交的时候用
    /**
     * Local copy of this order's processing state, loaded by workId through
     * getLocalDataWorkHandleEntity. Most edits are written here too and flushed with
     * WorkOrderHandleDao.updateData, so serials, the photo list, the materials string and the
     * purchase date come back when the screen is opened again for the same order.
     */
    private WorkHandleEntity workHandleEntity;

    //添加内机编码
    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLayout;

    /**
     * Shows the product category name from the order; handleSerialnumber replaces it with the
     * category returned for a verified serial.
     */
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds; //产品大类

    /**
     * Scan button beside the single product-number field. Its click sets prodNO_ResId to this id
     * before doCapture, and setEnableSerialnumber hides it while a number is locked and shows
     * tv_no_dell in its place.
     */
    @BindView(R.id.tv_product_no)
    TextView prodNO;

    /**
     * Model name that belongs to the single product number; handleSerialnumber and
     * orderIdentifyWork fill it and it is cleared together with et_product_no.
     */
    @BindView(R.id.tv_product_model)
    EditText prodModel; //机型

    /**
     * Purchase date. Tapping opens the picker from setListener. When the order or a verified
     * serial supplies a sales date, its first ten characters are shown and the view is disabled so
     * that date cannot be changed here.
     */
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;//购买时间

    //产品编码
    @BindView(R.id.et_product_no)
    EditText et_product_no;

    //序列号---外机
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;

    //序列号---外机
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;

    //序列号---内机
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;

    //序列号---内机
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;

    //型号---外机
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;

    //型号---内机
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    //内机编码
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;

    //型号---内机
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;

    //键盘
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;

    /**
     * Container of the custom KeyboardView. The single-number touch listener makes it visible, and
     * doCapture hides it before the scanner opens when KeyBoardUtil reports the keyboard as shown.
     */
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;

    //根据产品类型显示序列号布局
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;

    /**
     * Outdoor-unit serial section, shown by setSriCodeListener for air-conditioner installs and
     * hidden by orderIdentifyWork and handleSerialnumber for the single-number and cartridge
     * layouts.
     */
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;

    /*是否是计费模式*/
    @BindView(R.id.charge)
    TextView charge;

    /**
     * Second half of the charge toggle. The chosen option gets colorPrimary as background and the
     * other white; the click handler and dealMaterial keep the two opposite.
     */
    @BindView(R.id.no_charge)
    TextView noCharge;

    /**
     * Read after a successful submit: true leads to settlement, false opens QuotationActivity. The
     * no_charge button sets it to true and the charge button to false, and dealMaterial sets false
     * whenever it shows a materials or surcharge amount.
     */
    public boolean isCharge = true;

    /**
     * Service process text. getWorkHandleBody copies its trimmed text into both the submit body
     * and the local entity on each save, submit or tip-off; onCreate makes it scroll.
     */
    @BindView(R.id.et_feedback)
    TextView feedback;

    /**
     * Tip-off section, made visible at the end of setViewData only when
     * workDetailBean.isShowTipOff() is true.
     */
    @BindView(R.id.lyt_tip_off)
    LinearLayout lytTipOff;

    /**
     * Photo area; AttachmentAdapter.handleAttachmentText shows it when the list it receives is
     * non-empty and hides it when empty.
     */
    @BindView(R.id.lyt_photo)
    LinearLayout lytPhoto;

    /**
     * Photo grid backed by AttachmentAdapter, whose last cell is the add tile.
     */
    @BindView(R.id.gridview_photo)
    GridView photoGridView;
    /**
     * Serial field of the most recently added extra indoor-unit row from addScan. It is null while
     * no extra row exists and after a row is deleted; scan results whose prodNO_ResId matches no
     * fixed field are written here when it is set.
     */
    private EditText et_no_nei_x;
    /**
     * Scan button of the row that et_no_nei_x points to; setEnableSerialnumberNeiX hides it while
     * that row is locked.
     */
    private TextView tv_no_nei_x;

    /**
     * Multi-serial section with outdoor and indoor fields, shown for air-conditioner installs and
     * for a "鉴定（用户）" order whose main serial starts with "CEAAJ4002", where the indoor fields hold
     * the cartridge number.
     */
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    /**
     * Single product-number section that orderIdentifyWork shows for every case other than an
     * air-conditioner install.
     */
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;

    /**
     * Delete button of the single product number, visible only while et_product_no is locked; its
     * click removes the number from body, entity and product_code.
     */
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;

    //序列号---外机
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;

    //序列号---内机
    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;
    /**
     * Delete button of the latest extra indoor row, switched together with tv_no_nei_x by
     * setEnableSerialnumberNeiX.
     */
    private TextView tv_no_nei_x_del;
    /**
     * Grid adapter, created in setViewData after setViewDataLoc restored attachmentList, so it
     * starts from the stored paths.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Last image decoded after compression. createMarkBitmap draws it into a watermarked copy for
     * camera and album photos and shows "图片处理失败" when it is null.
     */
    private Bitmap bitmapSrc;
    /**
     * Fix kept while an address-less location is reverse-geocoded, so onRegeocodeSearched can hand
     * the same fix to createMarkBitmap.
     */
    private AMapLocation currAMap;

    /**
     * Set from a template slot's description with slashes removed, or to "附件" plus the grid
     * position for extra photos. openCamera uses it as the file-name prefix, lubanImage runs the
     * image scan when it contains "机编", and filterAttachment resets it to empty.
     */
    private String currAttachText;//当前附件描述，用作照片文件名前缀
    /**
     * Coordinates of the fix being reverse-geocoded; onRegeocodeSearched uses them for the
     * distance and for the fallback address text.
     */
    private double currLatitude;
    private double currLongitude;
    private Dialog dialogTipOff;
    /**
     * Where the watermarked image is written. For camera shots it equals the capture file, so the
     * original is overwritten; album picks get a new file under hs/TalvotecPhoto. An empty value
     * makes createMarkBitmap stop with a toast.
     */
    private String filePathX;
    /**
     * A new GeocodeSearch is made for each fix that lacks an address, with this activity as its
     * listener.
     */
    private GeocodeSearch geocoderSearch;

    /**
     * Rebuilt on each touch of a serial field so it targets the touched EditText; doCapture checks
     * it to hide a visible keyboard before scanning.
     */
    private KeyBoardUtil keyBoardUtil;

    /***************************************************************************
     *************************************照相机*******************************
     ****************************************************************************/
    private String mCameraFilePath;
    /**
     * Bottom sheet with camera, album, gallery, record and cancel buttons, built on the first
     * showPopupWindow call and reused after that.
     */
    private PopupWindow mPopWindow;

    /**
     * Names the field a pending serial belongs to: tv_product_no, tv_no_wai, tv_no_nei,
     * tv_no_nei_add for an extra indoor row, or 0 for none. It is set before scanning or keyboard
     * entry and read when the asynchronous check returns, so a value set after the request sends
     * the result to another field. Handlers reset it to 0 after use or rejection.
     */
    private int prodNO_ResId ;
    /**
     * Category code of the order. checkSerialnumber compares the serial's category with it and
     * skips that comparison when it is empty; changeProductCategory replaces it after the server
     * accepts a change.
     */
    private String productCategoryCode;
    /**
     * Category name passed to NetUtil.isAirConditioner to choose the air-conditioner layout and
     * duplicate rules; replaced together with productCategoryCode after a category change.
     */
    private String productCategoryName;
    /**
     * Shared dialog for compression, list loading and submit. Compression and loading reuse an
     * existing instance, while complete creates a new one for each submit.
     */
    private ProgressDialog progressDialog;
    /**
     * Dialog shown only while changeProductCategory runs.
     */
    private ProgressDialog progressDialog2;
    /**
     * Dialog opened by saveWorkOrder; the request chain cancels it on success, error or a handler
     * exception.
     */
    private ProgressDialog progressDialogSave;

    /**
     * Actual service type name. "安装" turns on checkUHomeBind after outdoor or single serials are
     * entered, and "鉴定（用户）" with a "CEAAJ4002" serial selects the cartridge layout.
     */
    private String actualServiceType = "";
    /**
     * Spare parts checked before the outdoor serial is deleted; an entry with status code "020"
     * blocks the delete.
     */
    private List<SparePartBean> sparePartsList = new ArrayList<>();
    /**
     * Photo templates for the current product category, taken first from the local attach.json
     * cache and then from the server; filterAttachment picks one by service type and mode.
     */
    private List<AttachGetBean> listAttachGetBean = new ArrayList<>();
    /**
     * Template chosen by filterAttachment, or null. Its mincount is how many leading slots must
     * hold photos before submit or before adding extra photos, and its maxcount caps the grid
     * position at which a photo may be added.
     */
    AttachGetBean currAttachGetBean = null;
    /**
     * Slot descriptions of the chosen template. While null the grid is a free list and each new
     * photo is appended; once filterAttachment has run it is a list, possibly empty, and grid
     * positions below its size are labelled slots holding "Attach" until filled.
     */
    List<String> arrayPhotoDescribe = null;
    /**
     * Source of the next attachment, set by the popup buttons: 0 camera, 1 in-app gallery, 2
     * system album, 4 recording. createMarkBitmap watermarks 0 and 2, adds 1 unmarked and adds
     * other values directly.
     */
    private int markFlag = 0;
    /**
     * Records the markFlag each path was added with, so delAttach applies the rule for that path's
     * source even after markFlag changed for a newer attachment.
     */
    private final Map<String, Integer> attachSources = new HashMap<>();
    /**
     * Mirrors the persisted fileList: attachment paths in grid order, with "Attach" for empty
     * template slots. Its positions must stay aligned with the adapter's list, because deletes use
     * the same index in both.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();//附件列表

    /**
     * Content view of mPopWindow, kept so showPopupWindow can show or hide the album and record
     * buttons each time.
     */
    View root = null;
    /**
     * One-shot location client from initLocation. startLocation is called after a photo is
     * compressed, after a recording returns and when an upload has 0.0 coordinates; each fix
     * arrives in onLocationChanged.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private String storageLocation;

    /**
     * Format for the photo time and the watermark timestamp, shared by saveAttach,
     * saveAttachRecord and createMarkBitmap.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Created on first use from DBManager by whichever method needs it first.
     */
    AttachmentEntityDao attachmentEntityDao;//获取数据库操作的对象

    /**
     * Set by isUploadAddress when an uploaded file carries no coordinates. The next fix then
     * appends its address to entitySupple and calls attachFileCreate instead of drawing a
     * watermark, and clears this flag.
     */
    private boolean isZeroMark = false;
    /**
     * Server file id and entity waiting for that fix while isZeroMark is set; a second
     * zero-coordinate upload before the fix arrives replaces both.
     */
    private String idSupple = "";
    private AttachmentEntity entitySupple = null;
    /**
     * Queue of entities uploaded one after another: each successful attachFileCreate advances
     * fileIndex and uploads the next entry.
     */
    List<AttachmentEntity> attachFileList = new ArrayList<>();

    private int fileIndex = 0;

    /**
     * "saveOrder" when the save button started the request and "tipOff" when the tip-off button
     * did; saveWorkOrderReq shows the save toast for the first and opens the delivery screen for
     * the second.
     */
    private String currSaveFlag = "";//保存两种状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_air_process);
        setTitleBarText("工单处理");
        // If no work order arrives, the screen closes without building anything.
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("bean");
        if (workDetailBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Views are bound only after the order check, so the early-finish path touches no view
        // field.
        ButterKnife.bind(this);
        // Subscribes to the photo, keyboard, close and materials events handled below; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        feedback.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Needs the bound views and the order; it also starts the service type, mode and template
        // requests whose callbacks finish the layout.
        setViewData();

        // Purchase-date picker on the date view.
        setListener();

        // The location client is created last; no fix is requested until a photo, a recording or a
        // zero-coordinate upload needs one.
        initLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The client is null when onCreate returned early for a missing order.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code doCapture uses for the scanner.
        if (requestCode == 188) {
            // 条码扫描结果
            if (data == null) {
                return;
            }
            String scanResult = data.getStringExtra("SCAN_RESULT");
            if (scanResult.contains("http://")) {
                checkSerialnumberUrlByService(scanResult);
            } else {
                if (TextUtils.isEmpty(scanResult)) {
                    this.prodNO_ResId = 0;
                    return;
                }
                // The pattern accepts letters and digits only and rejects strings made of digits
                // alone or letters alone: "AB12" passes, "1234" and "ABCD" fail. Failure resets
                // prodNO_ResId.
                if (!scanResult.matches(SERIAL_NUMBER_CHECK)) {
                    this.prodNO_ResId = 0;
                    Toast.makeText(this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                // prodNO_ResId, set when scanning began, picks the field. Each fixed field accepts
                // 20 or 22 characters; a wrong length shows a toast and leaves both the field and
                // prodNO_ResId unchanged.
                int resId = this.prodNO_ResId;
                if (resId == R.id.tv_no_nei) {
                    if (scanResult.length() != 22 && scanResult.length() != 20) {
                        Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The field is filled and locked before the server answers; a rejected serial
                    // is cleared again through setNullSerialnumber.
                    et_no_nei.setText(scanResult);
                    setEnableSerialnumberNei(false);
                } else if (resId == R.id.tv_no_wai) {
                    if (scanResult.length() != 22 && scanResult.length() != 20) {
                        Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    et_no_wai.setText(scanResult);
                    setEnableSerialnumberWai(false);
                    // The binding check runs for outdoor and single-product serials, and only when
                    // the actual service type is "安装".
                    if ("安装".equals(actualServiceType)) {
                        checkUHomeBind(scanResult);
                    }
                } else if (resId == R.id.tv_product_no) {
                    if (scanResult.length() != 22 && scanResult.length() != 20) {
                        Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    et_product_no.setText(scanResult);
                    setEnableSerialnumber(false);
                    if ("安装".equals(actualServiceType)) {
                        checkUHomeBind(scanResult);
                    }
                } else {
                    // tv_no_nei_add or an unknown id: the latest extra indoor row receives the
                    // serial with no length check, when such a row exists.
                    EditText editNeiX = this.et_no_nei_x;
                    if (editNeiX != null) {
                        editNeiX.setText(scanResult);
                        setEnableSerialnumberNeiX(false);
                    }
                }
                // Runs even when no field was filled above, so the server check still decides and
                // may clear a field through setNullSerialnumber.
                checkSerialnumber(scanResult);
            }
        } else if (requestCode == Contants.REQUEST_CAMERA) {
            // 拍照返回
            if (resultCode == RESULT_OK) {
                // Camera result: the camera app wrote the image to mCameraFilePath as set by
                // openCamera.
                try {
                    if (this.progressDialog == null) {
                        this.progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    this.progressDialog.show();
                    // The watermarked output overwrites the captured file.
                    filePathX = mCameraFilePath;
                    // A "temp" tile shows while compressing; repData swaps it for the final path
                    // and delTemp removes it on failure.
                    attachmentAdapter.addTemp();
                    lubanImage(mCameraFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Contants.REQUEST_ALBUM) {
            // 相册选图返回
            if (resultCode == RESULT_OK && data != null) {
                try {
                    if (this.progressDialog == null) {
                        this.progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    this.progressDialog.show();
                    // Turns the picked content Uri into a file path; an empty result closes the
                    // dialog and stops.
                    mCameraFilePath = UriToPathUtil.getRealFilePath(this, data.getData());
                    if (TextUtils.isEmpty(mCameraFilePath)) {
                        this.progressDialog.dismiss();
                        Toast.makeText(this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Gallery picks need mounted external storage, because the compressed copy is
                    // written to hs/TalvotecPhoto as "photo" + current millis + ".jpg".
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File dir = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        filePathX = new File(dir, "photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                        attachmentAdapter.addTemp();
                        lubanImage(mCameraFilePath);
                    } else {
                        this.progressDialog.dismiss();
                        Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 111) {
            // 录音返回，定位后生成水印
            if (resultCode == 114 && data != null) {
                // Path of the recorded file. The fix then leads through onLocationChanged to
                // createMarkBitmap, where markFlag 4 adds it without a watermark.
                mCameraFilePath = data.getStringExtra("SOUND_RECODER_CODE");
                mLocationClient.startLocation();
            }
        } else if (requestCode == Contants.REQUEST_APPLY && data != null) {
            // Path chosen in GalleryActivity, returned under "url"; only non-null data is required
            // here, and the same compress and locate chain runs without showing the progress
            // dialog.
            mCameraFilePath = data.getStringExtra("url");
            filePathX = mCameraFilePath;
            attachmentAdapter.addTemp();
            lubanImage(mCameraFilePath);
        }
    }

    /**
     * Receives each fix requested by startLocation and finishes the pending attachment or
     * zero-coordinate upload with it.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stays 0 unless the failure branch computes a distance; the success branches compute
        // their own.
        float distance = 0.0F;
        if (aMapLocation != null) {
            // Error code 0 marks a successful AMap fix.
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                // 定位没有地址时通过逆地理编码获取
                if (TextUtils.isEmpty(aMapLocation.getAddress()) && longitude != 0.0 && latitude != 0.0) {
                    // A fix with coordinates but no address is resolved asynchronously;
                    // onRegeocodeSearched finishes the photo, so this branch returns without
                    // drawing a watermark.
                    currLongitude = longitude;
                    currLatitude = latitude;
                    this.currAMap = aMapLocation;
                    geocoderSearch = new GeocodeSearch(this);
                    geocoderSearch.setOnGeocodeSearchListener(this);
                    // Search within 200 metres of the fix, using coordinates of type "autonavi".
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(currLatitude, currLongitude), 200.0F,
                            "autonavi");
                    geocoderSearch.getFromLocationAsyn(query);
                    return;
                }
                if (workDetailBean != null) {
                    // Straight-line distance in metres between the fix and the customer, or 0 when
                    // the order has no stored coordinates.
                    float lineDistance = NetUtil.distanceToOrder(latitude, longitude, workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
                    // Without an address the text becomes "位置（经：lng，纬：lat)", e.g.
                    // "位置（经：0.0，纬：0.0)" for a fix that carried no coordinates.
                    String address = TextUtils.isEmpty(aMapLocation.getAddress())
                            ? "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")"
                            : aMapLocation.getAddress();
                    // Zero-coordinate upload waiting for a fix: "address 经度:lng,纬度:lat" is
                    // appended to its photo address and it is registered with the server instead
                    // of making a watermark.
                    if (isZeroMark) {
                        String locationText = aMapLocation.getAddress() + " 经度:" + aMapLocation.getLongitude()
                                + ",纬度:" + aMapLocation.getLatitude();
                        String photoaddr = entitySupple.getPhotoaddr();
                        entitySupple.setPhotoaddr(photoaddr + locationText);
                        isZeroMark = false;
                        attachFileCreate(idSupple, entitySupple);
                        return;
                    }
                    // Normal path: watermark the current image with the fix's address and the
                    // distance, and record the customer's address with it.
                    createMarkBitmap(address, aMapLocation, lineDistance, workDetailBean.getHsicrm_consumeraddr());
                } else {
                    // Fallback when no order bean exists: distance to the entity's stored
                    // coordinates, which must parse as doubles.
                    float lineDistance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                            new LatLng(Double.parseDouble(workHandleEntity.getHsicrm_latitude()),
                                    Double.parseDouble(workHandleEntity.getHsicrm_longitude())));
                    String address;
                    if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                        address = "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")";
                    } else {
                        address = aMapLocation.getAddress();
                    }
                    if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())) {
                        createMarkBitmap(address, aMapLocation, lineDistance, "");
                    } else {
                        createMarkBitmap(address, aMapLocation, lineDistance, workHandleEntity.getHsicrm_consumeraddr());
                    }
                }
            } else {
                // Failed fix: the photo is still watermarked with whatever coordinates and address
                // the result carries, and a pending zero-coordinate upload is registered with
                // "获取不到结果" appended.
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
                if (workDetailBean != null) {
                    distance = NetUtil.distanceToOrder(aMapLocation.getLatitude(), aMapLocation.getLongitude(),
                            workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());
                }
                String address;
                if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                    address = "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")";
                } else {
                    address = aMapLocation.getAddress();
                }
                if (isZeroMark) {
                    String photoaddr = entitySupple.getPhotoaddr();
                    entitySupple.setPhotoaddr(photoaddr + "获取不到结果");
                    isZeroMark = false;
                    attachFileCreate(idSupple, entitySupple);
                    return;
                }
                if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())) {
                    createMarkBitmap(address, aMapLocation, distance, "");
                } else {
                    createMarkBitmap(address, aMapLocation, distance, workHandleEntity.getHsicrm_consumeraddr());
                }
            }
        } else if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())) {
            // No result at all: the watermark reads that no location was obtained and the distance
            // is 0.
            createMarkBitmap("网络解析失败（未获得位置信息）", null, 0.0F, "");
        } else {
            createMarkBitmap("网络解析失败（未获得位置信息）", null, 0.0F, workHandleEntity.getHsicrm_consumeraddr());
        }
    }

    /**
     * One handler for every button bound here, branching by view id.
     */
    @OnClick({R.id.documentary, R.id.tv_product_no, R.id.btn_tip_off, R.id.main_soldier, R.id.tv_no_del, R.id.btn_save, R.id.btn_submit,R.id.tv_no_del_nei, R.id.tv_no_dell, R.id.tv_no_wai, R.id.tv_no_nei, R.id.charge, R.id.no_charge})
    public void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.tv_product_no:
                // This scan button has no quick-click guard, unlike the outdoor and indoor scan
                // buttons below.
                prodNO_ResId = R.id.tv_product_no;
                doCapture();
                break;

            case R.id.tv_no_wai: //拍摄外机条码
                // isFastClick ignores a second tap that follows the first too quickly.
                if(!PushUtil.isFastClick()) {
                    prodNO_ResId = R.id.tv_no_wai;
                    doCapture();
                }

                 break;
            case R.id.tv_no_nei: //拍摄内机条码
                if(!PushUtil.isFastClick()) {
                    prodNO_ResId = R.id.tv_no_nei;
                    doCapture();
                }
                break;
            case R.id.charge: //是否收费
                // Choosing charge opens MaterialsAirActivity with the stored materials string, the
                // current body, entity and order; the chosen items come back as a sticky
                // MaterialsMessageEvent.
                isCharge = false;
                noCharge.setBackgroundColor(getResources().getColor(R.color.white));
                charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                if (!TextUtils.isEmpty(productCategoryCode)) {
                    Intent intent = new Intent(this, MaterialsAirActivity.class);
                    intent.putExtra("productcategorycode", productCategoryCode);
                    intent.putExtra("materials", workHandleEntity.getHsicrm_materials());
                    if (TextUtils.isEmpty(workDetailBean.getHsicrm_industrycode())) {
                        intent.putExtra("industrycode", "");
                    } else {
                        intent.putExtra("industrycode", workDetailBean.getHsicrm_industrycode());
                    }

                    intent.putExtra("storagelocation", storageLocation);
                    intent.putExtra("workorderNo", workOrderNo);

                    intent.putExtra("bean", workHandleBody);

                    intent.putExtra("workHandleEntity", workHandleEntity);
                    intent.putExtra("workDetailBean", workDetailBean);
                    intent.putExtra("workId", workId);
                    startActivity(intent);
                } else {
                    // Materials cannot be chosen without a product category code.
                    Toast toast = Toast.makeText(this, "产品大类信息缺失", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
                break;
            case R.id.no_charge://是否收费
                // Choosing no charge only flips the toggle; materials already in the body stay
                // there.
                isCharge = true;
                noCharge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                charge.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.btn_save: {

                // The flag is set first so saveWorkOrderReq shows the save toast when the chain
                // reaches it.
                currSaveFlag = "saveOrder";
                growingIo("doSaveClck");
                // Without network the button does nothing at all.
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if(PushUtil.isFastClick())
                        return;
                    // Starts uploading this order's pending attachments before saving.
                    SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);

                    // Consultation rule: actual type code "T13" with mode code "100000005" saves
                    // with no sign-in checks.
                    if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                        if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())
                                && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            saveWorkOrder();
                        } else {


                            // Otherwise the employee sign settings decide. With setout "是" and
                            // signin "是" or "人脸", saving needs isGo "1" and isSign true; with
                            // another setout, signin "是" or "人脸" needs isSign. When signin is
                            // neither value nothing happens, and a null bean saves directly.
                            // Example: setout "是", signin "人脸", isGo "1", isSign false shows
                            // "请点击签到".
                            EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();
                            if (bean != null) {
                                if("是".equals( bean.getHsicrm_setout())){

                                    if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                        if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                            if(workHandleEntity.getIsSign()){
                                                ShowToast.show("请点击出发");
                                            }else {
                                                ShowToast.show("请点击立即出发以及签到");
                                            }

                                        }else {
                                            if (workHandleEntity.getIsSign() ){
                                                saveWorkOrder();
                                            }else {
                                                ShowToast.show("请点击签到");
                                            }
                                        }


                                    }

                                }else {
                                    if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                        if (workHandleEntity.getIsSign()) {
                                            saveWorkOrder();
                                        } else {
                                            ShowToast.show("请点击签到");
                                        }
                                    }

                                }

                            }else {
                                saveWorkOrder();
                            }

                        }
                    } else {

                        // Type or mode code missing: the same sign-in rules without the
                        // consultation shortcut; saveWorkOrder then reports the missing code.
                        EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();
                        if (bean != null) {
                            if("是".equals( bean.getHsicrm_setout())){

                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                        if(workHandleEntity.getIsSign()){
                                            ShowToast.show("请点击出发");
                                        }else {
                                            ShowToast.show("请点击立即出发以及签到");
                                        }

                                    }else {
                                        if (workHandleEntity.getIsSign() ){
                                            saveWorkOrder();
                                        }else {
                                            ShowToast.show("请点击签到");
                                        }
                                    }


                                }

                            }else {
                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if (workHandleEntity.getIsSign()) {
                                        saveWorkOrder();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                }

                            }

                        }else {
                            saveWorkOrder();
                        }




                    }



                }
                break;
            }
            case R.id.btn_submit:
                // Submit follows the save rules with two differences: an order whose tripping type
                // code is "TC02" is refused, and without a sign bean the technician must still
                // have signed in.
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    if(PushUtil.isFastClick())
                        return;
                    SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);
                    // A tripping type code is present here; the consultation shortcut and the
                    // sign-in rules follow for every code other than "TC02".
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_trippingtypecode())) {
                        if ("TC02".equals(workDetailBean.getHsicrm_trippingtypecode())) {
                            ShowToast.show("事故工单不允许提交");

                        } else {
                            // Consultation rule again: "T13" with "100000005" goes straight to
                            // complete.
                            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                if ("T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())
                                        && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                                    complete();
                                } else {
                                    EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();

                                    if (bean != null) {
                                        if("是".equals( bean.getHsicrm_setout())){

                                            if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                                if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                                    if(workHandleEntity.getIsSign()){
                                                        ShowToast.show("请点击出发");
                                                    }else {
                                                        ShowToast.show("请点击出发以及签到");
                                                    }

                                                }else {
                                                    if (workHandleEntity.getIsSign() ){
                                                        complete();
                                                    }else {
                                                        ShowToast.show("请点击签到");
                                                    }
                                                }


                                            }

                                        }else {
                                            if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                                if (workHandleEntity.getIsSign()) {
                                                    complete();
                                                } else {
                                                    ShowToast.show("请点击签到");
                                                }
                                            }

                                        }


                                    }else {

                                        if (!workHandleEntity.getIsSign()) {
                                            ShowToast.show("请点击签到");
                                        } else {

                                            complete();
                                        }
                                    }

                                }
                            } else {
                                EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();

                                if (bean != null) {
                                    if("是".equals( bean.getHsicrm_setout())){

                                        if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                            if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                                if(workHandleEntity.getIsSign()){
                                                    ShowToast.show("请点击出发");
                                                }else {
                                                    ShowToast.show("请点击出发以及签到");
                                                }

                                            }else {
                                                if (workHandleEntity.getIsSign() ){
                                                    complete();
                                                }else {
                                                    ShowToast.show("请点击签到");
                                                }
                                            }


                                        }

                                    }else {
                                        if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                            if (workHandleEntity.getIsSign()) {
                                                complete();
                                            } else {
                                                ShowToast.show("请点击签到");
                                            }
                                        }

                                    }


                                }else {

                                    if (!workHandleEntity.getIsSign()) {
                                        ShowToast.show("请点击签到");
                                    } else {

                                        complete();
                                    }
                                }



                            }
                        }
                    }else {
                        // No tripping type code: the consultation shortcut first, then the same
                        // sign-in rules.
                        if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicetypecode()) && !TextUtils.isEmpty(workHandleEntity.getHsicrm_actualservicemodecode())
                                && "T13".equals(workHandleEntity.getHsicrm_actualservicetypecode())
                                && "100000005".equals(workHandleEntity.getHsicrm_actualservicemodecode())) {
                            complete();
                            break;
                        }
                        EmployeeSignBean bean = workDetailBean.getEmployeeSignBean();

                        if (bean != null) {
                            if("是".equals( bean.getHsicrm_setout())){

                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if(TextUtils.isEmpty( workHandleEntity.getIsGo()) || !"1".equals( workHandleEntity.getIsGo())){
                                        if(workHandleEntity.getIsSign()){
                                            ShowToast.show("请点击出发");
                                        }else {
                                            ShowToast.show("请点击出发以及签到");
                                        }

                                    }else {
                                        if (workHandleEntity.getIsSign() ){
                                            complete();
                                        }else {
                                            ShowToast.show("请点击签到");
                                        }
                                    }


                                }

                            }else {
                                if(("是".equals( bean.getHsicrm_signin())  || "人脸".equals(bean.getHsicrm_signin()) )){
                                    if (workHandleEntity.getIsSign()) {
                                        complete();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                }

                            }


                        }else {
                            if (!workHandleEntity.getIsSign()) {
                                ShowToast.show("请点击签到");
                            } else {

                                complete();
                            }
                        }
                    }

                }


                break;
            case R.id.btn_tip_off:
                // Tip-off needs the serials that checkSerialNumberAdequate demands; that method
                // shows its own toast.
                if (!PushUtil.isFastClick() && checkSerialNumberAdequate()) {
                    currSaveFlag = "tipOff";
                    // When a tip-off review is already "审核中" or "审核通过", the stored serials go
                    // straight to the delivery screen; an empty serial list does nothing.
                    if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                        List<WorkHandleBody.ProductCode> body = workHandleBody.getProduct_code();
                        if (body != null&&body.size()>0) {
                            // Each entry reads "serial,model,category,description,order
                            // number,storage location", e.g. "AB12,M1,cat,外机,WO1,L1".
                            String[] barcodeList = new String[body.size()];
                            for (int i = 0; i < body.size(); i++) {
                                barcodeList[i] =  body.get(i).getHsicrm_serialnumber() + "," + body.get(i).getHsicrm_productmodelname() + "," + body.get(i).getCategory() + "," + body.get(i).getSerialNumberDescription() + "," + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_storagelocation();
                            }
                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, TipOffDeliveryInfoActivity.class);
                            intent.putExtra("barcodeList", barcodeList);
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else {
                        // Otherwise the order is saved first and saveWorkOrderReq opens the
                        // delivery screen on success, because currSaveFlag is "tipOff". This path
                        // does not run the production-date lookup.
                        workHandleBody = getWorkHandleBody();
                        workHandleBody.setHsicrm_wo_workorderid(workId);
                        workHandleBody.setHsicrm_workorderid(workOrderNo);
                        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
                        workHandleBody.setHsicrm_storagelocation(this.storageLocation);
                        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
                        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
                        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
                            Toast toast = Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }

                        //本地先保存数据
                        WorkOrderHandleDao.saveData(workHandleEntity);
                        //提交工单数据
                        saveWorkOrderReq();
                    }
                }
                break;
            case R.id.main_soldier:
                // The helper screen receives the whole order bean.
                if (null != workDetailBean) {
                    Intent soldierIntent = new Intent(this, MainDeputySoldierActivity.class);
                    soldierIntent.putExtra("bean", workDetailBean);
                    startActivity(soldierIntent);
                }
                break;
            case R.id.tv_no_del:
                //如果一个备件已被使用了  这个机编不能删除
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("该工单已经举报窜货,机编不允许修改");
                    return;
                }
                // A spare part with status "020" on the order, or then in sparePartsList, blocks
                // the delete; without one deleteExternalCode runs.
                if (workDetailBean.getPareparts().size() > 0) {
                    boolean canDel = false;
                    for (WorkDetailBean.Pareparts partblis : workDetailBean.getPareparts()) {
                        if ("020".equals(partblis.getHsicrm_statuscode())) {
                            canDel = true;
                            break;
                        }
                    }
                    if (canDel) {
                        ShowToast.show("该机编的备件已使用,机编不能被删除");
                        return;
                    } else {
                        if (sparePartsList.size() > 0) {
                            boolean canDelss = false;
                            for (SparePartBean partBean : sparePartsList) {

                                if ("020".equals(partBean.getHsicrm_statuscode())) {
                                    canDelss = true;
                                    break;
                                }
                            }
                            if (canDelss) {
                                ShowToast.show("该机编的备件已使用,机编不能被删除");
                                return;
                            } else {
                                deleteExternalCode();
                            }
                        } else {
                            deleteExternalCode();
                        }
                    }
                } else {
                    if (sparePartsList.size() > 0) {
                        boolean canDelss = false;
                        for (SparePartBean partBean : sparePartsList) {

                            if ("020".equals(partBean.getHsicrm_statuscode())) {
                                canDelss = true;
                                break;
                            }
                        }
                        if (canDelss) {
                            ShowToast.show("该机编的备件已使用,机编不能被删除");
                            return;
                        } else {
                            deleteExternalCode();
                        }
                    } else {
                        deleteExternalCode();
                    }
                }
                break;

            // Indoor delete: refused while a tip-off review is running.
            case R.id.tv_no_del_nei:
                //工单已举报窜货时  这个机编不能修改
                if ("审核中".equals(workDetailBean.getHsicrm_systemcheckresult()) || "审核通过".equals(workDetailBean.getHsicrm_systemcheckresult())) {
                    ShowToast.show("该工单已经举报窜货,机编不运行修改");
                    return;
                }

                // Removes the indoor code from product_code, then rebuilds the entity's indoor
                // lists from what remains before clearing and unlocking the field.
                delSerialnuberWorkHandleBody(et_no_nei.getText().toString().trim());
                updataSerialnumberNei();
                et_no_nei.setText(null);
                prodModelNei.setText(null);
                setEnableSerialnumberNei(true);
                break;
            case R.id.tv_no_dell:

                // Single product number: cleared from product_code, entity and body, with the
                // entity persisted, and the field unlocked for a new entry.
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
                break;


            case R.id.documentary:   //跟进


                // Follow-up needs network. For an air-conditioner install or a "WOZJ" source the
                // outdoor serial from the 01 fields is sent; otherwise the main serial.
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    growingIo("doFollowClck");
                    Intent intent = new Intent(WorkOrderAirProcessActivity.this, DocumentaryActivity.class);
                    intent.putExtra("storagelocation", storageLocation);
                    intent.putExtra("workno", workOrderNo);
                    intent.putExtra("workId", workId);
                    if (NetUtil.isAirConditioner(workHandleEntity.getHsicrm_productcategoryname()) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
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
        }
    }

    /**删除外机码**/
    private void deleteExternalCode() {
        // Clears the outdoor serial from product_code, the entity's 01 fields (persisted) and the
        // body's main serial fields, then unlocks the outdoor field.
        delSerialnuberWorkHandleBody(et_no_wai.getText().toString().trim());
        workHandleEntity.setHsicrm_serialnumber01("");
        workHandleEntity.setHsicrm_productmodelcode01("");
        workHandleEntity.setHsicrm_productmodelname01("");
        WorkOrderHandleDao.updateData(workHandleEntity);
        // For air-conditioner installs the body's main serial is the outdoor one, so it is cleared
        // with it.
        workHandleBody.setHsicrm_serialnumber("");
        workHandleBody.setHsicrm_productmodelcode("");
        workHandleBody.setHsicrm_productmodelname("");
        et_no_wai.setText(null);
        prodModelWai.setText(null);
        setEnableSerialnumberWai(true);
    }

    /**
     * 照片变化后刷新附件列表
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent messageEvent) {
        // Posted by handleAttachmentEntity after an upload; redrawing reruns fillImageTag so the
        // status bars change.
        if (attachmentAdapter != null) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 关闭页面
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TipOffCloseProcessEvent messageEvent) {
        // Posted when the tip-off flow ends; finishes this screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();

    }

    /**
     * Posted by the KeyBoardUtil callbacks from setSriCodeListener: tag 4 single product number, 5
     * outdoor, 6 indoor. Each branch sets prodNO_ResId first so the asynchronous check reaches the
     * right field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KeyBoardMessageEvent messageEvent) {
        if (messageEvent.getTag() == 4) {

            prodNO_ResId = R.id.tv_product_no;
            //判断输入的这个机编是不是由字母和数字组成
            if (!messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                // The single field is locked before the server answers; tags 5 and 6 lock their
                // fields only later in handleSerialnumber.
                setEnableSerialnumber(false);
                checkSerialnumber(messageEvent.getMessage());

                if ("安装".equals(actualServiceType)) {
                    checkUHomeBind(messageEvent.getMessage());
                }
            }

        } else if (messageEvent.getTag() == 5) {

            prodNO_ResId = R.id.tv_no_wai;
            //判断输入的这个机编是不是由字母和数字组成
            if (!messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {

                checkSerialnumber(messageEvent.getMessage());

                if ("安装".equals(actualServiceType)) {
                    checkUHomeBind(messageEvent.getMessage());
                }
            }



        } else if (messageEvent.getTag() == 6) {

            // Indoor entry: checked like the others but without the binding check.
            prodNO_ResId = R.id.tv_no_nei;
            //判断输入的这个机编是不是由字母和数字组成
            if (!messageEvent.getMessage().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                prodNO_ResId = 0;
                Toast toast = Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {

                checkSerialnumber(messageEvent.getMessage());

            }



        }
    }

    //EventBus.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MaterialsMessageEvent event) {
        // Sticky result from the materials screen; removing it keeps it from being delivered again
        // on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        List<MaterialsBean> surchargeList = new ArrayList<>();
        String materialsStr = "";
        double materialsAllPrice = 0;
        double surchargesAllPrice = 0;
        // Entries of type 1 are collected in surchargeList and sent as materials; the rest, after
        // removeAll, are sent as surcharges. Both also go into one string of ";"-joined records
        // "id,count,price,kind,usestatus,frequent,classify,unit,spec,name,consumerself" with kind
        // 1 or 2, stored on the entity.
        if (event.materialsList != null && event.materialsList.size() > 0) {
            for (MaterialsBean materialsBean : event.materialsList) {
                if (materialsBean.getType() == 1) {
                    surchargeList.add(materialsBean);
                }
            }
            // This changes the event's own list.
            event.materialsList.removeAll(surchargeList);
            //配件
            List<WorkHandleBody.MatrialsBody> materialsBodies = new ArrayList<>();
            if (surchargeList.size() > 0) {

                for (MaterialsBean materialsBean : surchargeList) {
                    if (!TextUtils.isEmpty(materialsStr)) {
                        materialsStr += ";";
                    }
                    materialsStr = materialsStr + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + "," + 1 + "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," + materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    //计算总价
                    BigDecimal materialsBigDecimalTotal = new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice())));
                    // The product uses BigDecimal built from strings, e.g. count 2 and price 15.5
                    // give exactly 31.0 before it is added as a double.
                    materialsAllPrice += materialsBigDecimalTotal.doubleValue();

                    //提交数据
                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    matrialsBody.setHsicrm_materialprivatenumber(materialsBean.getHsicrm_cfg_materialsid());
                    matrialsBody.setHsicrm_count(materialsBean.getNum());
                    // The frequent-use flag is true only for "True"; the consumer flag below needs
                    // lowercase "true".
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
                workHandleBody.setMaterials(materialsBodies);
            }

            //收费项
            if (event.materialsList != null && event.materialsList.size() > 0) {

                List<WorkHandleBody.HsicrmMaterialsBean> surchargesBodies = new ArrayList<>();

                for (MaterialsBean materialsBean : event.materialsList) {
                    if (!TextUtils.isEmpty(materialsStr)) {
                        materialsStr += ";";
                    }
                    materialsStr = materialsStr + materialsBean.getHsicrm_cfg_materialsid() + "," + materialsBean.getNum() + "," + materialsBean.getHsicrm_guidingprice() + "," + 2 + "," + materialsBean.getHsicrm_usestatus() + "," + materialsBean.getHsicrm_isfrequentlyused() + "," + materialsBean.getHsicrm_classify() + "," + materialsBean.getHsicrm_unit() + "," + materialsBean.getHsicrm_specification() + "," + materialsBean.getHsicrm_materialname() + "," + materialsBean.getHsicrm_consumerself();
                    //计算总价
                    BigDecimal surchargesBigDecimalTotal = new BigDecimal(String.valueOf(materialsBean.getNum())).multiply(new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice())));
                    surchargesAllPrice += surchargesBigDecimalTotal.doubleValue();

                    //提交数据
                    WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                    hsicrmMaterialsBean.setHsicrm_cfg_materialsid(materialsBean.getHsicrm_cfg_materialsid());
                    hsicrmMaterialsBean.setHsicrm_count(materialsBean.getNum());
                    surchargesBodies.add(hsicrmMaterialsBean);
                }
                workHandleBody.setSurcharges(surchargesBodies);
                // Example: materials of 31.0 plus one surcharge of 1 x 20.0 show "收费 51.00元" with
                // the amount in red.
                double allPrice = materialsAllPrice + surchargesAllPrice;
                String textStr = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(allPrice) + "</font>元";
                charge.setText(Html.fromHtml(textStr));

                workHandleEntity.setHsicrm_materials(materialsStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            } else {
                // No surcharge entries: the surcharge list is emptied and the label shows the
                // materials total alone.
                List<WorkHandleBody.HsicrmMaterialsBean> surchargesBodies = new ArrayList<>();
                workHandleBody.setSurcharges(surchargesBodies);

                double allPrice = materialsAllPrice + 0;
                String textStr = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(allPrice) + "</font>元";
                charge.setText(Html.fromHtml(textStr));

                workHandleEntity.setHsicrm_materials(materialsStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        } else {
            // An empty result clears both lists and the stored string and drops the amount from
            // the label.
            charge.setText("收费");
            //配件
            List<WorkHandleBody.MatrialsBody> materialsBodies = new ArrayList<>();
            workHandleBody.setMaterials(materialsBodies);
            //收费
            List<WorkHandleBody.HsicrmMaterialsBean> surchargesBodies = new ArrayList<>();
            workHandleBody.setSurcharges(surchargesBodies);

            workHandleEntity.setHsicrm_materials("");
            WorkOrderHandleDao.updateData(workHandleEntity);
        }
    }

    /**
     * Returns true when the serials suffice, showing its own toast otherwise. With main serial,
     * model code and name present, an air-conditioner install, or a "鉴定（用户）" order with a
     * "CEAAJ4002" serial, needs at least two product codes. Without them, only type names
     * containing "咨询" or "设计" pass, or an order with requested type "T39", source "241" and
     * settlement "False".
     */
    private boolean checkSerialNumberAdequate() {
        String actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
        //产品类别
        String hsicrm_productcategoryname = workHandleEntity.getHsicrm_productcategoryname();
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) && !TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            if (NetUtil.isAirConditioner(hsicrm_productcategoryname) && "安装".equals(actualservicetypename)) {
                if (workHandleBody.getProduct_code().size() < 2) {
                    Toast toast= Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return false;
                }
            }
            if ("鉴定（用户）".equals(actualservicetypename)) {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")) {
                    if (workHandleBody.getProduct_code().size() < 2) {
                        Toast toast= Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return false;
                    }
                }
            }
        } else {
            boolean isCoreItem = false;
            if (!TextUtils.isEmpty(actualservicetypename)) {
                isCoreItem = actualservicetypename.contains("咨询") || actualservicetypename.contains("设计");
            }
            // Example: a type name without "咨询" or "设计" and no main serial fails with "机编码不能为空".
            if (!isCoreItem && !("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement()))) {
                Toast toast= Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return false;
            }
        }
        return true;
    }

    /**
     * Submit path: refresh the body, then check purchase date, required photos, the service type
     * of the special order, serials and audit code. Identity fields are stamped last and
     * checkProductNo runs with 1, so the chain ends in sendChuangKe and workOrderInfoSubmit.
     */
    private void complete() {
        workHandleBody = getWorkHandleBody();
        if (workHandleBody == null) {
            Toast toast= Toast.makeText(this, "请添加工单处理信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        //购买时间
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast toast= Toast.makeText(this, "请添加购买时间", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        // hasImg becomes true when one of the first mincount entries of the stored photo list is
        // still "Attach", and that blocks submit. Example: mincount 2 with "a.jpg,Attach,c.jpg"
        // stops at position 1.
        if (currAttachGetBean != null) {
            if (Integer.valueOf(currAttachGetBean.getMincount()) != null) {
                //必填项
                String[] selectImgArr = workHandleEntity.getFileList().split(",");
                boolean hasImg = false;
                for (int i = 0; i < Integer.valueOf(currAttachGetBean.getMincount()); i++) {
                    //遍历选中图片, 判断是否大于等于必填项的个数
                    if (i < selectImgArr.length) {
                        if (selectImgArr[i].contains("Attach")) {
                            hasImg = true;
                        }
                    }
                }
                if (hasImg) {
                    Toast toast= Toast.makeText(this, "请添加照片附件", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            }
        }

        //校验实际服务类型
        if ("T39".equals(workDetailBean.getHsicrm_requireservicetypecode()) && "241".equals(workDetailBean.getHsicrm_sourcecode()) && "False".equals(workDetailBean.getHsicrm_issettlement())) {
            //失效逻辑树
            String failurelogicaltreeids = workHandleBody.getFailurelogicaltreeids();
            // For a requested type "T39" from source "241" with settlement "False", the actual
            // type must be "T39" or "T13". Index 3 of the ids and index 4 of the names are
            // compared; with the defaults getWorkHandleBody sets they are "W1" and "整机", so the
            // name test passes for both types.
            String failurelogicaltreecodes = failurelogicaltreeids.split(",")[3];
            //失效逻辑树名称
            String failurelogicaltreenames = workHandleBody.getFailurelogicaltreenames();
            String failurelogicaltreename = failurelogicaltreenames.split(",")[4];

            if ("T39".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                List<String> failurelogicaltreecodeList = Arrays.asList("EE");
                List<String> failurelogicaltreenameList = Arrays.asList("整机");
                if (!failurelogicaltreecodeList.contains(failurelogicaltreecodes) && !failurelogicaltreenameList.contains(failurelogicaltreename)) {
                    Toast toast= Toast.makeText(this, "请选择对应的服务措施", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else if ("T13".equals(workHandleBody.getHsicrm_actualservicetypecode())) {
                List<String> failurelogicaltreecodeList = Arrays.asList("UU");
                List<String> failurelogicaltreenameList_1 = Arrays.asList("整机");
                //咨询分两种(软件/非软件)
                if (!("100000005".equals(workHandleBody.getHsicrm_actualservicemodecode()) || failurelogicaltreecodeList.contains(failurelogicaltreecodes) || failurelogicaltreenameList_1.contains(failurelogicaltreename))) {
                    Toast toast= Toast.makeText(this, "请选择对应的服务措施和服务方式", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else {
                Toast toast= Toast.makeText(this, "实际服务类型只能选择深度清洗或咨询", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }

        //校验机编码是否为空
        if (!checkSerialNumberAdequate()) {
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serviceprocess())) {
            workHandleBody.setHsicrm_serviceprocess("");
        }
        //失效逻辑树
        String failurelogicaltreenames = workHandleBody.getFailurelogicaltreenames();
        // Audit-code rules by industry. With getWorkHandleBody's defaults the failure name is "整机"
        // and the audit code is "", so no rule here stops the submit unless those fields are set
        // after that call.
        String failurelogicaltreename = failurelogicaltreenames.split(",")[4];
        //行业(厨电,电热)
        String industryname = workHandleEntity.getHsicrm_industryname();
        String servicetypename = workHandleEntity.getHsicrm_actualservicetypename();
        //是否添加过审核码
        if ("厨电".equals(industryname)) {
            if ("安装".equals(servicetypename) && "整机(以旧换新)".equals(failurelogicaltreename)) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "请添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "非厨电的整机(以旧换新,高端设计)不需要添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            }
        } else if ("电热".equals(industryname)) {
            if (("安装".equals(servicetypename) && "整机(以旧换新)".equals(failurelogicaltreename)) ||
                    ("整机(高端设计)".equals(failurelogicaltreename))) {
                if (TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "请添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                    Toast toast= Toast.makeText(this, "非电热的整机(以旧换新)不需要添加审核码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            }
        } else {
            if (!TextUtils.isEmpty(workHandleBody.getHsicrm_auditcode())) {
                Toast toast= Toast.makeText(this, "非电热、厨电的以旧换新不需要添加审核码", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }

        //self setting.
        workHandleBody.setHsicrm_workorderid(workOrderNo);
        // Identity fields come from the stored user and this order's ids and storage location.
        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storageLocation);
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
        // setViewData starts isbound at true and checkUHomeBind sets true or false, so null means
        // neither happened; the toast warns but submit continues as unbound.
        if (workHandleBody.getHsicrm_isbound() == null) {
            Toast toast= Toast.makeText(this, "未进行机编绑定校验", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            workHandleBody.setHsicrm_isbound(false);
            workHandleBody.setHsicrm_unboundreasonname("");
            workHandleBody.setHsicrm_unboundreasoncode("");
        }
        // A new dialog for each submit; the request chain cancels it. checkProductNo with 1 then
        // finishes in workOrderInfoSubmit.
        progressDialog = ProgressDialog.show(this, "", "工单提交...");
        //开始提交数据
        checkProductNo(1, workHandleBody.getHsicrm_serialnumber());
        // The local save runs right after the request starts and does not wait for its result.
        WorkOrderHandleDao.saveData(workHandleEntity);

    }

    /**
     * Adds one extra indoor-unit row under the fixed fields, filled and locked when result is
     * given. A blank request is ignored while the latest extra row is still empty, which keeps
     * blank rows to one at a time.
     */
    private void addScan(String result) {
        if (TextUtils.isEmpty(result)) {
            if (et_no_nei_x != null) {
                if (TextUtils.isEmpty(et_no_nei_x.getText().toString().trim())) {
                    return;
                }
            }
        }
        final View itemNeiView = View.inflate(this, R.layout.item_nei_no, null);
        final EditText et_no = itemNeiView.findViewById(R.id.et_no);
        final TextView tv_no = itemNeiView.findViewById(R.id.tv_no);
        final TextView tv_no_del = itemNeiView.findViewById(R.id.tv_no_del);

        // Scanning from this row routes the result through tv_no_nei_add to et_no_nei_x, which
        // points at the newest row.
        tv_no.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // scan
            prodNO_ResId = R.id.tv_no_nei_add;
            doCapture();
        });
        // A typed serial is checked on Enter key-up; events with no key event, such as an IME
        // action, are consumed without checking.
        et_no.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                String sn = et_no.getText().toString().trim();//获取扫描框的序列号
                if (TextUtils.isEmpty(sn)) {//判断序列号
                    return true;
                } else {
                    prodNO_ResId = R.id.tv_no_nei_add;
                    //校验机编码格式
                    if (sn.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        checkSerialnumber(sn);
                    } else {
                        prodNO_ResId = 0;
                        Toast toast= Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            }
            return true;
        });
        // Deleting a row clears the latest-row references, removes the row, and when it held a
        // serial removes that code from product_code, rebuilds the indoor lists and persists the
        // entity.
        tv_no_del.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            et_no_nei_x = null;
            tv_no_nei_x = null;
            prodNOLayout.removeView(itemNeiView);
            String deletenumber = et_no.getText().toString().trim();
            if (!TextUtils.isEmpty(deletenumber)) {
                delSerialnuberWorkHandleBody(deletenumber);
                updataSerialnumberNei();
                WorkOrderHandleDao.updateData(workHandleEntity);
            }
        });
        // The newest row becomes the target of tv_no_nei_add results and of
        // setEnableSerialnumberNeiX.
        et_no_nei_x = et_no;
        tv_no_nei_x = tv_no;
        tv_no_nei_x_del = tv_no_del;

        if (!TextUtils.isEmpty(result)) {
            et_no.setText(result);
            setEnableSerialnumberNeiX(false);
        }
        prodNOLayout.addView(itemNeiView);
    }

    /**
     * Registers an uploaded file id on the file service with its order and photo metadata. On
     * success it marks the entity uploaded, broadcasts "com.talvotec.uploadlist" with the entity
     * id and uploads the next queued file.
     */
    private void attachFileCreate(String id, AttachmentEntity attachmentEntity) {
        AttachFileBody body = new AttachFileBody();
        body.setHsicrm_wo_workorderid(attachmentEntity.getWorkId());
        body.setHsicrm_regioncode(attachmentEntity.getRegioncode());
        body.setHsicrm_workorderid(attachmentEntity.getWorkNo());
        body.setHsicrm_consumeraddr(attachmentEntity.getAddress());
        body.setEmployeenumber(attachmentEntity.getUser());
        body.setPhotolatitude(attachmentEntity.getPhotolatitude() == null ? "" : attachmentEntity.getPhotolatitude());
        body.setPhotolongitude(attachmentEntity.getPhotolongitude() == null ? "" : attachmentEntity.getPhotolongitude());
        body.setPhototime(attachmentEntity.getPhototime() == null ? "" : attachmentEntity.getPhototime());
        String fileStr = attachmentEntity.getFileStr();
        // Only the bare name is sent: ".../hs/TalvotecPhoto/photo-17.jpg" becomes "photo-17".
        if (fileStr.contains("/") && fileStr.contains(".")) {
            fileStr = fileStr.substring(fileStr.lastIndexOf("/") + 1, fileStr.lastIndexOf("."));
        }
        body.setAttachmentname(fileStr);//文件名
        List<WorkHandleEntity> all = WorkOrderHandleDao.queryByWID(attachmentEntity.getWorkId());
        if (all != null && all.size() > 0) {
            // A stored distance of 0 is recomputed from the photo coordinates to the order
            // coordinates in the local table, or to latitude 0, longitude 0 when those are
            // missing; other values are sent as stored. The stored coordinates must parse as
            // numbers.
            if (Double.parseDouble(attachmentEntity.getPhotodistance()) == 0) {
                if (TextUtils.isEmpty(all.get(0).getHsicrm_longitude()) || TextUtils.isEmpty(all.get(0).getHsicrm_latitude())) {
                    body.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(attachmentEntity.getPhotolatitude()), Double.parseDouble(attachmentEntity.getPhotolongitude())), new LatLng(
                            0, 0)) + "");
                } else {
                    body.setPhotodistance(AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(attachmentEntity.getPhotolatitude()), Double.parseDouble(attachmentEntity.getPhotolongitude())), new LatLng(
                            Double.parseDouble(all.get(0).getHsicrm_latitude()), Double.parseDouble(all.get(0).getHsicrm_longitude()))) + "");
                }
            } else {
                body.setPhotodistance(attachmentEntity.getPhotodistance() == null ? "" : attachmentEntity.getPhotodistance());
            }
        }
        try {
            body.setUploadtime(DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        body.setPhotoaddr(attachmentEntity.getPhotoaddr() == null ? "" : attachmentEntity.getPhotoaddr());//拍照地址
        body.setId(id);//文件id
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).fileCreate(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors whose message contains "400" or "401" send the user to log in again;
                // other errors end quietly and the queue stops.
                if (e.getMessage() != null && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
                    turnToLogin();
                }
            }

            @Override
            public void onNext(DataTotalResult<String> stringDataTotalResult) {
                if ("true".equals(stringDataTotalResult.getSuccess())) {
                    growingIoFile("myPicDoneClck", attachmentEntity.getWorkNo());
                    attachmentEntity.setPhoneId(id);
                    handleAttachmentEntity(attachmentEntity);
                    Intent intent = new Intent();
                    intent.setAction("com.talvotec.uploadlist");
                    intent.putExtra("id", attachmentEntity.getId());
                    sendBroadcast(intent);
                    // Advances the queue; it stops at the end or at the first failed response.
                    fileIndex++;
                    if (fileIndex < attachFileList.size()) {
                        uploadFile(attachFileList.get(fileIndex));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), stringDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Looks up the serial's production date before saving (frag 0) or submitting (frag 1). An
     * error, a code other than "200", missing data or a missing date falls back to getOrderAll; a
     * found date becomes manufacturedate and the chain continues. Barcode type "0" first asks for
     * confirmation, and cancelling closes the progress dialogs and stops.
     */
    private void checkProductNo(int frag, String sno) {
        // The sign parameter is the current time in milliseconds and the region is sent empty.
        String sign = System.currentTimeMillis() + "";
        String region = "";
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT).checkProductNo(sign, sno, region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
            }

            @Override
            public void onNext(DataTotalResults<ProductDataBody> productDataBodyDataTotalResults) {
                try {
                    if ("200".equals(productDataBodyDataTotalResults.getCode())) {
                        ProductDataBody productDataBody = productDataBodyDataTotalResults.getData();
                        if (productDataBody == null) {
                            getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                        } else {
                            if (TextUtils.isEmpty(productDataBody.getBarcodeType())) {
                                if (productDataBody.getProductionDate() == null) {
                                    getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                } else {
                                    workHandleBody.setHsicrm_manufacturedate(productDataBody.getProductionDate());
                                    if (frag == 1) {//回单
                                        sendChuangKe();
                                        workOrderInfoSubmit();
                                    } else {
                                        saveWorkOrderReq();
                                    }
                                }
                            } else {
                                if ("0".equals(productDataBody.getBarcodeType())) {
                                    Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3, v -> {
                                        if (productDataBody.getProductionDate() == null) {
                                            getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                        } else {
                                            workHandleBody.setHsicrm_manufacturedate(productDataBody.getProductionDate());
                                            if (frag == 1) {//回单
                                                sendChuangKe();
                                                workOrderInfoSubmit();
                                            } else {
                                                saveWorkOrderReq();
                                            }
                                        }
                                    }, v -> {
                                        if (progressDialogSave != null && progressDialogSave.isShowing()) {
                                            progressDialogSave.cancel();
                                        }
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    if (productDataBody.getProductionDate() == null) {
                                        getOrderAll(frag, workHandleBody.getHsicrm_serialnumber());
                                    } else {
                                        workHandleBody.setHsicrm_manufacturedate(productDataBody.getProductionDate());
                                        if (frag == 1) {//回单
                                            sendChuangKe();
                                            workOrderInfoSubmit();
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
     * 按机编查询生产日期
     */
    private void getOrderAll(int frag, String sno) {
        // The sign is the wall-clock time, as in checkProductNo.
        String sign = System.currentTimeMillis() + "";
        // Same sign scheme as checkProductNo; the serial passed in is the body's main serial.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT).getOrderAll(sign, sno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
            @Override
            public void onCompleted() {
            }

            // On error the date stays empty and the chain continues, but for submit sendChuangKe
            // is skipped.
            @Override
            public void onError(Throwable e) {
                workHandleBody.setHsicrm_manufacturedate("");
                if (frag == 1) {//回单
                    workOrderInfoSubmit();
                } else {
                    saveWorkOrderReq();
                }
            }

            @Override
            public void onNext(DataTotalResults<List<ProductionDataBody>> productionDataBodys) {
                try {
                    // The first record's product_date is used; a missing or empty list leaves the
                    // date empty.
                    if ("200".equals(productionDataBodys.getCode())) {
                        List<ProductionDataBody> productionDataBodyList = productionDataBodys.getData();
                        if (productionDataBodyList == null) {
                            workHandleBody.setHsicrm_manufacturedate("");
                        } else {
                            if (productionDataBodyList.size() > 0) {
                                workHandleBody.setHsicrm_manufacturedate(productionDataBodyList.get(0).getProduct_date());
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                        }
                    } else {
                        workHandleBody.setHsicrm_manufacturedate("");
                    }
                    if (frag == 1) {//回单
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

    /**
     * Posts the body to workorderinfocreate. Both progress dialogs are closed on either outcome,
     * and currSaveFlag decides between the save toast and the tip-off delivery screen.
     */
    private void saveWorkOrderReq() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).workorderinfocreate(workHandleBody, "Bearer " + SpUtils.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(it -> Observable.just(it)).subscribe(new Subscriber<UnilifeTotalResult<String>>() {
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
                // Same "400"/"401" check as the other requests sends the user to login.
                if (e.getMessage() != null && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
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
                if ("saveOrder".equals(currSaveFlag)) {
                    if ("true".equals(result.getFlag())) {
                        if (SpUtils.getVoice()) {
                            SoundPlayUtils.play(9);
                        }
                        ShowToast.show("保存成功！");
                    } else {
                        ShowToast.show(result.getMsg());
                    }
                } else if ("tipOff".equals(currSaveFlag)) {
                    // Tip-off: after a successful save the serials go to
                    // TipOffDeliveryInfoActivity in the format the tip-off button uses; a failed
                    // save shows nothing here.
                    if ("true".equals(result.getFlag())) {
                        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
                        if (product_code != null && product_code.size() > 0) {
                            String[] s = new String[product_code.size()];
                            for (int i = 0; i < product_code.size(); i++) {
                                s[i] =
                                        product_code.get(i).getHsicrm_serialnumber() + "," +
                                                product_code.get(i).getHsicrm_productmodelname() + "," +
                                                product_code.get(i).getCategory() + "," +
                                                product_code.get(i).getSerialNumberDescription() + "," +
                                                workDetailBean.getHsicrm_workorderid() + "," +
                                                workDetailBean.getHsicrm_storagelocation();
                            }
                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, TipOffDeliveryInfoActivity.class);
                            intent.putExtra("barcodeList", s);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Submits the order. On success, type names containing "鉴定" and "换机"/"退机" show a dialog that
     * closes the screen; other orders go to settlement when isCharge is true, or to
     * QuotationActivity when it is false. A failed flag shows the server message.
     */
    private void workOrderInfoSubmit() {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workOrderInfoSubmit(workHandleBody, "Bearer " + SpUtils.getToken())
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
                        if (progressDialogSave != null) {
                            if (progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                        }
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                        if (!TextUtils.isEmpty(e.getMessage()) && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        // The analytics event is sent for each response, successful or not.
                        growingIo("doSubmitClck");
                        if ("true".equals(result.getFlag())) {
                            if (workHandleEntity.getHsicrm_actualservicetypename().contains("鉴定")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(WorkOrderAirProcessActivity.this)
                                        .setTitle("提示")
                                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                                        .setPositiveButton("确定", (dialog, which) -> {
                                            VdsAgent.lambdaOnDialogClick(dialog, which);
                                            finish();
                                        });
                                AlertDialog dlg = builder.show();
                                VdsAgent.showAlertDialogBuilder(builder, dlg);
                                dlg.setCanceledOnTouchOutside(false);
                            } else {
                                if ("换机".equals(workHandleEntity.getHsicrm_actualservicetypename()) || "退机".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(WorkOrderAirProcessActivity.this)
                                            .setTitle("提示")
                                            .setMessage("鉴定、退换机工单后续操作在PC端进行")
                                            .setPositiveButton("确定", (dialog, which) -> {
                                                VdsAgent.lambdaOnDialogClick(dialog, which);
                                                finish();
                                            });
                                    AlertDialog dlg = builder.show();
                                    VdsAgent.showAlertDialogBuilder(builder, dlg);
                                    dlg.setCanceledOnTouchOutside(false);
                                } else {
                                    if (isCharge) {
                                        //提交成功,调用结算接口
                                        settlement();
                                    } else {
                                        Intent intent = new Intent(WorkOrderAirProcessActivity.this, QuotationActivity.class);
                                        intent.putExtra("Hsicrm_workordersuitno", workDetailBean.getHsicrm_workordersuitno());
                                        intent.putExtra("OrderNo", workOrderNo);
                                        intent.putExtra("storagelocation", storageLocation);
                                        intent.putExtra("servicetype", workHandleEntity.getHsicrm_actualservicetypename());
                                        // isShow carries the sign bean's cash setting, or "显示"
                                        // when there is no bean.
                                        EmployeeSignBean signBean = workDetailBean.getEmployeeSignBean();
                                        if (signBean != null){
                                            intent.putExtra("isShow", signBean.getHsicrm_ifCash());
                                        }else {
                                            intent.putExtra("isShow", "显示");
                                        }
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * 结算
     */
    private void settlement() {
        // Settles the order. On success it asks to confirm a zero charge and, if confirmed, pays
        // with method 3 and amount 0; a failure message of "工单已支付" returns to MainActivity and
        // closes this screen.
        SettlementBody body = new SettlementBody();
        body.setOrderNo(workOrderNo);
        body.setRegionNo(SpUtils.getRegionCode());
        body.setStoragelocation(storageLocation);
        body.setPersonNo(SpUtils.getEnployeeNumber());
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .settlement(body, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<PayBeanModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "获取服务报价信息失败,请检查网络", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayBeanModel> result) {
                        if ("true".equals(result.getFlag())) {
                            //金额为0的提示
                            Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, true, "本条工单收费为零,确定要继续?", "确定", "取消", "", true, 3,
                                    v -> {
                                        VdsAgent.lambdaOnClick(v);
                                        pay(3, 0f);
                                    }, v -> {
                                        VdsAgent.lambdaOnClick(v);
                                    });
                            dialog.show();
                            VdsAgent.showDialog(dialog);
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            if ("工单已支付".equals(result.getMsg())) {
                                Intent intent = new Intent(WorkOrderAirProcessActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 支付
     * 支付请求
     */
    private void pay(int type, float amt) {
        // Sends one order with the given method and received amount. Only method 3 shows the
        // success dialog, which returns to MainActivity with the activities above it cleared.
        PayBody payBody = new PayBody();
        payBody.setPayMethod(type);
        payBody.setStoragelocation(storageLocation);
        payBody.setPersonNo(SpUtils.getEnployeeNumber());
        PayBody.PayBodyBean bodyBean = new PayBody.PayBodyBean();
        bodyBean.setOrderNo(workOrderNo);
        bodyBean.setRegionNo(SpUtils.getRegionCode());
        bodyBean.setReceived(amt);
        payBody.getOrderList().add(bodyBean);
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .pay(payBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<PayValueBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "获取支付信息失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        if (!TextUtils.isEmpty(e.getMessage()) && (e.getMessage().contains("400") || e.getMessage().contains("401"))) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<PayValueBean> result) {
                        if ("true".equals(result.getFlag())) {
                            if (type == 3) {
                                Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, false, "收款成功", "知道了", "", "您可以在工作台>已完成中查看\n已结单列表", true, 3,
                                        v -> {
                                            VdsAgent.lambdaOnClick(v);
                                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }, v -> {
                                            VdsAgent.lambdaOnClick(v);
                                        });
                                dialog.show();
                                VdsAgent.showDialog(dialog);
                            }
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Calls sendChuangKe on the URL_WEIZHAN_COMPLETE service with the customer mobile number and
     * the order; response and errors are ignored and the submit does not wait for them.
     */
    private void sendChuangKe() {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_WEIZHAN_COMPLETE)
                .sendChuangKe(workDetailBean.getHsicrm_mobilenumber(), workOrderNo, SpUtils.getRegionCode(),storageLocation,SpUtils.getEnployeeNumber())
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

    /**
     * 再次登录
     */
    private void turnToLogin() {
        Intent intent = new Intent(WorkOrderAirProcessActivity.this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so this order is not returned to
        // after logging in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 购买时间选择
     */
    private void setListener() {
        // Purchase-date picker. Future dates are refused with a toast; a valid date is stored as
        // "yyyy-MM-dd" on body and entity and persisted.
        prodBuyTime.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Only year, month and day wheels are shown, per the setType flags below.
            TimePickerView pvTime = new TimePickerView.Builder(this, (date, v1) -> {
                if (date.getTime() > new Date().getTime()){
                    Toast toast = Toast.makeText(this, "请选择正确的购买日期", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String buyTime = format.format(date);
                prodBuyTime.setText(buyTime);
                workHandleBody.setHsicrm_salesdate(buyTime);
                workHandleEntity.setHsicrm_salesdate(buyTime);
                WorkOrderHandleDao.updateData(workHandleEntity);
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(18)
                    .setTitleSize(20)
                    .setTitleText("")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setSubmitColor(Color.BLACK)
                    .setCancelColor(Color.BLACK)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(0xEEFFFFFF)
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
            // The picker opens at today's date; isCyclic lets the wheels wrap around.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        });
    }

    /**
     * 上传文件
     * @param attachmentEntity 图片信息
     */
    private void uploadFile(AttachmentEntity attachmentEntity) {
        // Uploads the file as multipart field "file"; a non-empty returned id goes to
        // isUploadAddress, which registers it now or after a location fix. An empty id ends the
        // chain without advancing the queue.
        File file = new File(attachmentEntity.getFileStr());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged and the queue does not advance.
                        Log.e(">>>", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equals(result.getSuccess())) {
                            if (!TextUtils.isEmpty(result.getData())) {
                                isUploadAddress(result.getData(),attachmentEntity);
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * saveAttach stores "0.0" for both coordinates when no fix was available; such files wait for
     * a new fix before being registered.
     */
    private void isUploadAddress(String id, AttachmentEntity entity){
        if ("0.0".equals(entity.getPhotolatitude()) && "0.0".equals(entity.getPhotolongitude())){
            isZeroMark = true;
            idSupple = id;
            entitySupple = entity;
            mLocationClient.startLocation();
        }else {
            attachFileCreate(id,entity);
        }
    }

    /**
     * Marks the entity uploaded ("1"), stamps the time, saves it and posts PhotoMessageEvent so
     * the grid redraws its status bars.
     */
    private void handleAttachmentEntity(AttachmentEntity entity) {
        entity.setStatus("1");
        entity.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(entity);
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }

    /**
     * GrowingIO
     */
    public void growingIoFile(String name ,String listId){
        // Analytics event with the given order number; failures are only printed.
        try{
            JSONObject gio = new JSONObject();
            gio.put("listID",listId);
            GrowingIO.getInstance().track(name,gio);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Analytics event with the order number, requested service type name and product category
     * code.
     */
    public void growingIo(String name){
        try{
            JSONObject gio = new JSONObject();
            gio.put("listID",workOrderNo);
            gio.put("serviceTypeClck",workDetailBean.getHsicrm_requireservicetypename());
            gio.put("productID",workDetailBean.getHsicrm_productcategorycode());
            Log.d("==",name+"="+workOrderNo+","+workDetailBean.getHsicrm_requireservicetypename()+","+workDetailBean.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(name,gio);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 保存数据
     */
    private void saveWorkOrder() {
        // Save path: refresh the body and check serials (type names containing "咨询" or "设计" may
        // have none, and a "鉴定（用户）" order with a "CEAAJ4002" serial needs two codes), then
        // purchase date, type code and mode code. Unlike checkSerialNumberAdequate it does not
        // require two codes for air-conditioner installs. It then saves locally and calls
        // checkProductNo with 0, ending in saveWorkOrderReq.
        workHandleBody = getWorkHandleBody();
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode())
                || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String serviceTypeName = workHandleEntity.getHsicrm_actualservicetypename();
            if (TextUtils.isEmpty(serviceTypeName) || (!serviceTypeName.contains("咨询") && !serviceTypeName.contains("设计"))){
                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        }else {
            String serviceTypeName = workHandleEntity.getHsicrm_actualservicetypename();
            if (!TextUtils.isEmpty(serviceTypeName) && "鉴定（用户）".equals(serviceTypeName)){
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002")){
                    if (workHandleBody.getProduct_code().size() < 2) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "机编码不能为空", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                }
            }
        }

        workHandleBody.setHsicrm_wo_workorderid(workId);
        workHandleBody.setHsicrm_workorderid(workOrderNo);
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(storageLocation);
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_salesdate())) {
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请添加购买时间", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请添加服务类型信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode())) {
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请添加服务方式信息", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // The dialog stays up until the request chain closes it.
        progressDialogSave = ProgressDialog.show(this, "", "正在保存...");
        WorkOrderHandleDao.saveData(workHandleEntity);
        checkProductNo(0,workHandleBody.getHsicrm_serialnumber());
    }

    /**
     * Refreshes the body before save, submit or tip-off and returns the same object. The failure
     * tree is reset to fixed codes and names, other fee to "0.00", audit code to "", attribute10
     * to "0" and attribute12 to "", replacing earlier values. The service process text is copied
     * to the entity, which is persisted.
     */
    public WorkHandleBody getWorkHandleBody() {
        //地址(添加表单)

        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        workHandleBody.setFailurelogicaltreeids("QS,QS,QS,W1,71L");//获取故障编码
        workHandleBody.setFailurelogicaltreenames("缺省,缺省,缺省,安装,整机");//获取故障描述
        workHandleBody.setHsicrm_serviceprocess(feedback.getText().toString().trim()); //服务过程
        workHandleEntity.setHsicrm_serviceprocess(feedback.getText().toString().trim());
        workHandleBody.setHsicrm_otherfee("0.00");
        workHandleBody.setHsicrm_auditcode("");
        workHandleBody.setHsicrm_attribute10("0");
        workHandleBody.setHsicrm_attribute12("");

        WorkOrderHandleDao.updateData(workHandleEntity);
        return workHandleBody;
    }

    /**
     * Puts a finished file into the grid and the stored list, remembers its source and records it
     * for upload. In the free list it is appended here; with a template, repData has already
     * placed it in attachmentList, which is joined into fileList. photoContent, the watermark
     * text, is stored as the photo address and photoAddress, the customer address, as the record's
     * address.
     */
    public void addFile(String photoContent, AMapLocation aMapLocation, float distance, String photoAddress) {
        // Replaces the "temp" tile added before compression.
        attachmentAdapter.repData(mCameraFilePath);
        attachSources.put(mCameraFilePath, markFlag);

        if (arrayPhotoDescribe == null) {
            attachmentList.add(mCameraFilePath);

            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        } else {
            StringBuilder sb = new StringBuilder();
            for (String s : attachmentList) {
                sb.append(s);
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb = new StringBuilder(sb.substring(0, sb.length() - 1));
            }

            workHandleEntity.setFileList(sb.toString());
        }
        WorkOrderHandleDao.updateData(workHandleEntity);

        saveAttach(mCameraFilePath, photoContent, aMapLocation, distance, photoAddress);
    }

    /**
     * Skips the "Attach" placeholder and any path that already has a record, so a path is inserted
     * at most once. A null aMapLocation is stored as "0.0" coordinates.
     */
    private void saveAttach(String fileStr, String photoAddress, AMapLocation aMapLocation, float distance, String address) {
        if (!"Attach".equals(fileStr)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            // Counts rows with this path; any match stops the insert.
            long data = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
            if (data > 0) {
                return;
            }

            AttachmentEntity attachmentEntity = new AttachmentEntity();
            attachmentEntity.setRegioncode(storageLocation);
            attachmentEntity.setUser(SpUtils.getEnployeeNumber());
            attachmentEntity.setWorkId(workId);
            attachmentEntity.setWorkNo(workOrderNo);
            attachmentEntity.setFileStr(fileStr);
            attachmentEntity.setStatus("0"); //0未上传 1上传中 2上传完成
            // Distance in metres from the caller, stored as text; 0 makes attachFileCreate compute
            // it again at registration.
            attachmentEntity.setPhotodistance("" + distance);
            attachmentEntity.setPhotolatitude("" + (aMapLocation == null ? 0.0 : aMapLocation.getLatitude()));
            attachmentEntity.setPhotolongitude("" + (aMapLocation == null ? 0.0 : aMapLocation.getLongitude()));
            String nowTime = format.format(new Date());

            attachmentEntity.setPhototime(nowTime);
            // Without an address the fixed text "录音无法获取地址" is stored.
            if (TextUtils.isEmpty(address)) {
                attachmentEntity.setAddress("录音无法获取地址");
            } else {
                attachmentEntity.setAddress("" + address);
            }

            attachmentEntity.setPhotoaddr(photoAddress);

            attachmentEntityDao.insert(attachmentEntity);
        }

    }

    /**
     * For items from the in-app gallery: when a record for this path exists, the first one is
     * pointed at this order's storage location, id and number instead of inserting a new record.
     */
    private void createNoMark(String fileStr) {
        if (TextUtils.isEmpty(fileStr))
            return;

        if (!"Attach".equals(fileStr)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            List<AttachmentEntity> attachmentEntity = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
            if (attachmentEntity != null && attachmentEntity.size() > 0) {
                AttachmentEntity lastEntity = attachmentEntity.get(0);
                lastEntity.setRegioncode(storageLocation);
                lastEntity.setWorkId(workId);
                lastEntity.setWorkNo(workOrderNo);
                attachmentEntityDao.update(lastEntity);
            }

        }
    }

    /**
     * Finishes an attachment after a fix. Camera (markFlag 0) and album (2) images are drawn onto
     * a new bitmap with employee number, time and location text, saved to filePathX and added;
     * gallery items (1) are added unmarked; other flags such as recordings (4) are added as they
     * are. Pending uploads are started at the end.
     */
    public void createMarkBitmap(String content, AMapLocation aMapLocation, float distance, String photoAddress) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Screen width in pixels, used to scale the watermark text to the image.
        int dp = DisplayUtil.getScreenWidth(this);
        if (markFlag == 0) {
            // Needs a decoded source image and an output path.
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }

            // The title is the location text followed by "（拍照）"; album photos get "（相册）".
            String title = content + "（拍照）";
            //按照输出指定的宽，高，Bitmap对象
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();

            //根据宽，高创建一张空白Bitmap图片，并在这张图上绘制
            Bitmap mark = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //创建空白bitmap对应的画布
            Canvas canvas = new Canvas(mark);
            //创建画刷
            Paint paintTitle = new Paint();
            //设置字体，字体大小，字体颜色
            Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
            // Text size is dp2px(8) times image width over screen width: with a 24-pixel base, a
            // 4000-pixel image and a 1080-pixel screen the size is about 88 pixels.
            paintTitle.setColor(Color.GREEN);
            paintTitle.setTypeface(typeface);
            //软编码，将dp转换成px
            paintTitle.setTextSize((DisplayUtil.dp2px(this, 8) * width / dp));

            //具有图片重量的显示出来
            canvas.drawBitmap(bitmapSrc, 0, 0, paintTitle);

            JsonUtils.getPaint(this, width, dp, canvas, height, SpUtils.getEnployeeNumber() + "\n" + format.format(new Date()) + "\n" + title);

            // The composed bitmap is written over filePathX and mCameraFilePath is pointed at the
            // written file before addFile reads it.
            File file = CameraBitmapUtil.saveFile(mark, filePathX);
            mCameraFilePath = file.getAbsolutePath();
            addFile(title, aMapLocation, distance, photoAddress);

            // Only the composed bitmap is recycled; bitmapSrc stays until the next decode.
            mark.recycle();
        } else if (markFlag == 2) {
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }

            String title = content + "（相册）";
            //按照输出指定的宽，高，Bitmap对象
            int width = bitmapSrc.getWidth();
            int height = bitmapSrc.getHeight();

            //根据宽，高创建一张空白Bitmap图片，并在这张图上绘制
            Bitmap mark = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //创建空白bitmap对应的画布
            Canvas canvas = new Canvas(mark);
            //创建画刷
            Paint paintTitle = new Paint();
            //设置字体，字体大小，字体颜色
            Typeface typeface = Typeface.create("宋体", Typeface.BOLD);
            paintTitle.setColor(Color.GREEN);
            paintTitle.setTypeface(typeface);
            //软编码，将dp转换成px
            paintTitle.setTextSize((DisplayUtil.dp2px(this, 8) * width / dp));

            //具有图片重量的显示出来
            canvas.drawBitmap(bitmapSrc, 0, 0, paintTitle);

            JsonUtils.getPaint(this, width, dp, canvas, height, SpUtils.getEnployeeNumber() + "\n" + format.format(new Date()) + "\n" + title);

            File file = CameraBitmapUtil.saveFile(mark, filePathX);
            mCameraFilePath = file.getAbsolutePath();
            addFile(title, aMapLocation, distance, photoAddress);

            mark.recycle();
        } else if (markFlag == 1) {
            // Gallery items keep their image; createNoMark then points an existing record at this
            // order.
            addFile(content, aMapLocation, distance, photoAddress);
            createNoMark(mCameraFilePath);
        } else {

            // Recordings and other flags are appended directly without repData and recorded by
            // saveAttachRecord, which reads the fix, so it must not be null here.
            attachmentAdapter.addData(mCameraFilePath);

            attachmentList.add(mCameraFilePath);
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }

            WorkOrderHandleDao.updateData(workHandleEntity);

            saveAttachRecord(mCameraFilePath, null, aMapLocation);
        }
        // Starts uploading this order's pending attachments.
        SystemUtil.fileUp(this, workOrderNo);

    }

    /**
     * Rebuilds materials and surcharges in the body from the order, or from the stored string when
     * the order has none, writes the combined string back when the case calls for it, and sets the
     * charge label and toggle.
     */
    private void dealMaterial() {
        // be is true when any order material lacks a private number.
        boolean be = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials m : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(m.getHsicrm_materialprivatenumber())) {
                    be = true;
                    break;
                }
            }
        }
        //maerial 是否收费
        boolean isNo = true;
        // && binds tighter than ||: isNo is true when materials exist and all have numbers, or
        // when surcharges exist. Example: two materials, one unnumbered, and no surcharges give
        // false, so the charge option is highlighted.
        if (workDetailBean.getMaterials().size() > 0 && !be || workDetailBean.getSurcharges().size() > 0) {
            isNo = true;
        } else {
            isNo = false;
            noCharge.setBackgroundColor(getResources().getColor(R.color.white));
            charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        double mt = 0;
        // 材料和附加费共用同一个拼接串
        String matrials = "";

        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {
            List<WorkDetailBean.Materials> cutMaterials = new ArrayList<>();
            for (WorkDetailBean.Materials m : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(m.getHsicrm_materialprivatenumber())) {
                    cutMaterials.add(m);
                }
            }
            // Unnumbered materials are removed from the order's list in place before the others
            // are serialized.
            workDetailBean.getMaterials().removeAll(cutMaterials);

            List<WorkHandleBody.MatrialsBody> data1 = new ArrayList<>();
            for (WorkDetailBean.Materials m : workDetailBean.getMaterials()) {
                if (!TextUtils.isEmpty(matrials)) {
                    matrials += ";";
                }
                // Record
                // "number,count,price,1,usestatus,frequent,classify,unit,spec,name,consumerself";
                // kind 1 marks a material.
                matrials += m.getHsicrm_materialprivatenumber() + "," + m.getHsicrm_count() + "," + m.getHsicrm_price() + ",1," +
                        m.getHsicrm_usestatus() + "," + m.isHsicrm_isfrequentlyused() + "," + m.getHsicrm_classify() + "," + m.getHsicrm_unit() + "," + m.getHsicrm_specification() + "," + m.getHsicrm_materialsname() + "," + m.isHsicrm_consumerself();
                mt += new BigDecimal(String.valueOf(m.getHsicrm_count())).multiply(new BigDecimal(String.valueOf(m.getHsicrm_price()))).doubleValue();

                WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                matrialsBody.setHsicrm_materialprivatenumber(m.getHsicrm_materialprivatenumber());
                matrialsBody.setHsicrm_count(m.getHsicrm_count());
                matrialsBody.setHsicrm_isfrequentlyused(m.isHsicrm_isfrequentlyused());
                matrialsBody.setHsicrm_materialsname(m.getHsicrm_materialsname());
                matrialsBody.setHsicrm_price(m.getHsicrm_price());
                matrialsBody.setHsicrm_unit(m.getHsicrm_unit());
                matrialsBody.setHsicrm_specification(m.getHsicrm_specification());
                matrialsBody.setHsicrm_classify(m.getHsicrm_classify());
                matrialsBody.setHsicrm_consumerself(m.isHsicrm_consumerself());
                data1.add(matrialsBody);

            }
            workHandleBody.setMaterials(data1);
        } else if (!isNo) {
            // No order materials and isNo false: kind-1 records are reloaded from the stored
            // string. Records with 2 or 3 fields are skipped; the rest must have at least ten
            // fields.
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.MatrialsBody> data1 = new ArrayList<>();
                String materials[] = workHandleEntity.getHsicrm_materials().split(";");
                for (String s : materials) {
                    String[] m = s.split(",");
                    WorkHandleBody.MatrialsBody matrialsBody = new WorkHandleBody.MatrialsBody();
                    if (m.length == 2 || m.length == 3)
                        continue;

                    if ("1".equals(m[3])) {
                        matrialsBody.setHsicrm_materialprivatenumber(m[0]);
                        matrialsBody.setHsicrm_count(Double.parseDouble(m[1]));
                        matrialsBody.setHsicrm_price(Double.parseDouble(m[2]));
                        if ("True".equals(m[5])) {
                            matrialsBody.setHsicrm_isfrequentlyused(true);
                        } else {
                            matrialsBody.setHsicrm_isfrequentlyused(false);
                        }
                        matrialsBody.setHsicrm_classify(m[6]);
                        matrialsBody.setHsicrm_unit(m[7]);
                        matrialsBody.setHsicrm_specification("" + m[8]);
                        matrialsBody.setHsicrm_materialsname(m[9]);
                        data1.add(matrialsBody);
                        mt += new BigDecimal(m[1]).multiply(new BigDecimal(m[2])).doubleValue();
                    }
                }
                workHandleBody.setMaterials(data1);
            }
        }

        double surchargeTotal = 0;
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {
            List<WorkHandleBody.HsicrmMaterialsBean> data = new ArrayList<>();
            for (MaterialsBean m : workDetailBean.getSurcharges()) {
                if (!TextUtils.isEmpty(matrials)) {
                    matrials += ";";
                }
                // Surcharges use kind 2 and a fixed "false" consumer flag.
                matrials += m.getHsicrm_cfg_materialsid() + "," + m.getNum() + "," + m.getHsicrm_guidingprice() + ",2," +
                        m.getHsicrm_usestatus() + "," + m.getHsicrm_isfrequentlyused() + "," + m.getHsicrm_classify() + "," + m.getHsicrm_unit() + "," + m.getHsicrm_specification() + "," + m.getHsicrm_materialname() + ",false";

                surchargeTotal += new BigDecimal(String.valueOf(m.getNum())).multiply(new BigDecimal(String.valueOf(m.getHsicrm_guidingprice()))).doubleValue();
                WorkHandleBody.HsicrmMaterialsBean materialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                materialsBean.setHsicrm_cfg_materialsid(m.getHsicrm_cfg_materialsid());
                materialsBean.setHsicrm_count(m.getNum());
                data.add(materialsBean);

            }
            workHandleBody.setSurcharges(data);

            // With order surcharges the combined string replaces the stored one. Without them,
            // isNo false reloads kind-2 records from the stored string, and isNo true stores the
            // materials-only string.
            workHandleEntity.setHsicrm_materials(matrials);
            WorkOrderHandleDao.updateData(workHandleEntity);
        } else if (!isNo) {
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.HsicrmMaterialsBean> data = new ArrayList<>();
                String ms[] = workHandleEntity.getHsicrm_materials().split(";");
                for (String s : ms) {
                    String[] m = s.split(",");
                    if (m.length == 2 || m.length == 3)
                        continue;
                    if ("2".equals(m[3])) {
                        WorkHandleBody.HsicrmMaterialsBean materialsBean = new WorkHandleBody.HsicrmMaterialsBean();
                        materialsBean.setHsicrm_cfg_materialsid(m[0]);
                        materialsBean.setHsicrm_count(Double.parseDouble(m[1]));
                        data.add(materialsBean);
                        surchargeTotal += new BigDecimal(m[1]).multiply(new BigDecimal(m[2])).doubleValue();
                    }
                }
                workHandleBody.setSurcharges(data);
            }

        } else {
            workHandleEntity.setHsicrm_materials(matrials);
            WorkOrderHandleDao.updateData(workHandleEntity);
        }

        // Label: with neither order materials nor surcharges, the amount is summed over each
        // stored record, e.g. "M1,2,10.0,1,...;S1,1,5.0,2,..." gives 25.00 and selects charge;
        // nothing stored selects no charge. Otherwise the order's materials plus surcharges are
        // shown.
        if (workDetailBean.getMaterials().size() <= 0 && workDetailBean.getSurcharges().size() <= 0) {
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                double sum = 0;
                String d[] = workHandleEntity.getHsicrm_materials().split(";");
                for (String ddf : d) {
                    String[] s = ddf.split(",");
                    if (s.length == 2 || s.length == 3)
                        continue;
                    sum += new BigDecimal(s[1]).multiply(new BigDecimal(s[2])).doubleValue();
                }
                String content = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(sum) + "</font>元";
                charge.setText(Html.fromHtml(content));

                isCharge = false;
                noCharge.setBackgroundColor(getResources().getColor(R.color.white));
                charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                isCharge = true;
                noCharge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                charge.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else {
            String content = "收费     <font color=\"#FF0000\">" + new DecimalFormat("##0.00").format(mt + surchargeTotal) + "</font>元";
            charge.setText(Html.fromHtml(content));

            isCharge = false;
            noCharge.setBackgroundColor(getResources().getColor(R.color.white));
            charge.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Recording counterpart of saveAttach: skips empty paths, the "Attach" placeholder and paths
     * already recorded, and stores the fix's coordinates with a fixed distance of "20".
     */
    private void saveAttachRecord(String fileStr, String photoAddress, AMapLocation aMapLocation) {
        if (TextUtils.isEmpty(fileStr) || "Attach".equals(fileStr)) {
            return;
        }

        if (attachmentEntityDao == null) {
            attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        }
        long data = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
        if (data > 0) {
            return;
        }

        AttachmentEntity attachmentEntity = new AttachmentEntity();
        attachmentEntity.setRegioncode(storageLocation);
        attachmentEntity.setUser(SpUtils.getEnployeeNumber());
        attachmentEntity.setWorkId(workId);
        attachmentEntity.setWorkNo(workOrderNo);
        attachmentEntity.setFileStr(fileStr);
        attachmentEntity.setStatus("0"); //0未上传 1上传中 2上传完成

        // The fix is read here, so the caller must pass a non-null one.
        attachmentEntity.setPhotolatitude("" + aMapLocation.getLatitude());
        attachmentEntity.setPhotolongitude("" + aMapLocation.getLongitude());
        attachmentEntity.setPhotodistance("20");
        String nowTime = format.format(new Date());

        attachmentEntity.setPhototime(nowTime);
        if (TextUtils.isEmpty(photoAddress)) {
            attachmentEntity.setAddress("录音无法获取地址");
        } else {
            attachmentEntity.setAddress(photoAddress);
        }

        attachmentEntityDao.insert(attachmentEntity);
    }

    //过滤需要拍摄的照片信息
    private void filterAttachment(String servicecategorycode,String servicemodecode){
        // Chooses the photo template for a service type and mode. Templates of that type are
        // scanned in order: a mode match takes over, and one with an empty mode code is used while
        // the list chosen so far is empty. With no match the descriptions become an empty list,
        // not null, which still switches the grid to slot mode. currAttachText is cleared.
        List<AttachGetBean> attachGetBeanList = new ArrayList<AttachGetBean>();
        for(AttachGetBean attachGetBean: listAttachGetBean){
            if(attachGetBean.getServicecategorycode().equals(servicecategorycode))
                attachGetBeanList.add(attachGetBean);
        }
        List<String> arrayPhotoDescribeTemp=new ArrayList<String>();
        currAttachGetBean=null;
        for(AttachGetBean attachGetBean: attachGetBeanList){
            if(attachGetBean.getServicemodecode().equals(servicemodecode))
            {
                arrayPhotoDescribeTemp = attachGetBean.getAttachments();
                currAttachGetBean=attachGetBean;
            }
            if (arrayPhotoDescribeTemp.size() <= 0) {
                if (StringUtil.isEmpty(attachGetBean.getServicemodecode())) {
                    arrayPhotoDescribeTemp = attachGetBean.getAttachments();
                    currAttachGetBean=attachGetBean;
                }
            }
        }
        arrayPhotoDescribe=arrayPhotoDescribeTemp;
        currAttachText="";
    }

    /**
     * Returns the cached entity, else the first stored row for workId, else a new unsaved entity;
     * setViewData inserts the new one when it has no order id.
     */
    public WorkHandleEntity getLocalDataWorkHandleEntity() {
        if (workHandleEntity == null) {
            List<WorkHandleEntity> listWorkHandleEntity = WorkOrderHandleDao.queryByWID(workId);
            if (listWorkHandleEntity != null && listWorkHandleEntity.size() > 0)
                workHandleEntity = listWorkHandleEntity.get(0);
            else {
                workHandleEntity = new WorkHandleEntity();
            }
        }
        return workHandleEntity;
    }

    /**
     * Loads photo templates for a category: first from attach.json under hs/TalvotecPhoto, applied
     * at once, then from the server, whose list is applied again and written back to the cache
     * under the category code. A cache that fails to parse is replaced with "{}".
     */
    public void getAttachmentTextNet(String industrycode,String regioncode,String productcategorycode){

        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            String filePath = Environment.getExternalStorageDirectory()+ File.separator+"hs/TalvotecPhoto"+File.separator+"attach.json";
            String strJson = FileUtil.getStringFromFile(filePath);
            if(!StringUtil.isEmpty(strJson)) {
                com.alibaba.fastjson.JSONObject attachObject;
                try {
                    attachObject= JSON.parseObject(strJson);
                    if (attachObject != null && attachObject.getJSONArray(productcategorycode)!=null) {
                        List<AttachGetBean> listLocalAttach = JSON.parseArray(attachObject.getJSONArray(productcategorycode).toString(), AttachGetBean.class);
                        if(listLocalAttach!=null && listLocalAttach.size()>0){
                            listAttachGetBean = listLocalAttach;
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                        }
                    }
                }catch (Exception exception){
                    FileUtil.writeString2File(filePath,"{}");
                }
            }
        }


        AttachGetBody attachGetBody = new AttachGetBody();
        attachGetBody.setIndustrycode(industrycode);
        attachGetBody.setRegioncode(regioncode);
        attachGetBody.setProductcategorycode(productcategorycode);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getAttach(attachGetBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<AttachGetBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Server errors leave the cached templates in place.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<AttachGetBean>> listUnilifeTotalResult) {

                        if (listUnilifeTotalResult!=null && "true".equals(listUnilifeTotalResult.getFlag())) {
                            listAttachGetBean=listUnilifeTotalResult.getValues();
                            filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                            setTalvotecPhoto();
                            if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
                                String filePath = Environment.getExternalStorageDirectory()+ File.separator+"hs/TalvotecPhoto"+File.separator+"attach.json";
                                com.alibaba.fastjson.JSONObject attachObject = JSON.parseObject(FileUtil.getStringFromFile(filePath));
                                if(attachObject==null)
                                    attachObject=new com.alibaba.fastjson.JSONObject();
                                attachObject.put(productcategorycode,listAttachGetBean);
                                FileUtil.writeString2File(filePath,attachObject.toJSONString());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches service modes and replaces the cached table with them; on error or a false flag it
     * falls back to the cache and shows a toast when that is empty.
     */
    private void getAllRequireservicemodes() {
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllRequireservicemodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServiceWayBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        List<ServiceWayBean> arrayServiceWayBean =
                                DBManager.getDaoSession().getServiceWayBeanDao().
                                        queryBuilder().list();
                        if (arrayServiceWayBean.size() > 0) {
                            handleSermodeDate(arrayServiceWayBean);
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this,
                                    "实际服务方式数据加载失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServiceWayBean>> listUnilifeTotalResult) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            handleSermodeDate(listUnilifeTotalResult.getValues());
                            DBManager.getDaoSession().getServiceWayBeanDao().deleteAll();
                            DBManager.getDaoSession().getServiceWayBeanDao().insertInTx(listUnilifeTotalResult.getValues());
                        } else {
                            List<ServiceWayBean> arrayServiceWayBean =
                                    DBManager.getDaoSession().getServiceWayBeanDao().
                                            queryBuilder().list();
                            if (arrayServiceWayBean.size() > 0) {
                                handleSermodeDate(arrayServiceWayBean);
                            } else {
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, listUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }

                        }
                    }
                });
    }

    // 使用 luban 实现压缩的
    public void lubanImage(final String path) {
        // Compresses the image with Luban, decodes the result into bitmapSrc and requests a fix,
        // which leads to createMarkBitmap. When the slot text contains "机编",
        // UimgSdkService.scanImage decides whether to continue; a false result, a failed decode or
        // a compression error removes the "temp" tile.
        Luban.with(getApplicationContext()).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmapSrc != null) {
                    boolean startScan = true;
                    if (!StringUtil.isEmpty(currAttachText) && currAttachText.contains("机编")) {
                        UimgSdkService uimgSdkService = new UimgSdkService(WorkOrderAirProcessActivity.this);
                        startScan = uimgSdkService.scanImage(bitmapSrc, workDetailBean.getHsicrm_workorderid());
                    }

                    if (startScan) {
                        mLocationClient.startLocation();
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        attachmentAdapter.delTemp();
                    }

                } else {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    attachmentAdapter.delTemp();
                    Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                attachmentAdapter.delTemp();
                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }).launch();
    }

    /**
     * One fix per startLocation call, high accuracy, address included, no cached positions,
     * 20-second network timeout and mock locations refused.
     */
    private void initLocation(){
        mLocationClient = new AMapLocationClient(this);

        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        //关闭定位缓存
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Takes the text after "ewm=" in a QR link, e.g. a query ending "ewm=AB12" gives "AB12", and
     * resolves it through the QR code service. An empty answer, or one NetUtil.isZzAir accepts,
     * asks for a barcode scan instead; otherwise the serial is checked, plus the binding check for
     * product or outdoor fields on an install.
     */
    private void checkSerialnumberUrlByService(String serialnumberUrl) {
        // 格式不正确
        if (!serialnumberUrl.contains("ewm=") || serialnumberUrl.endsWith("ewm=")) {
            prodNO_ResId = 0;
            Toast toast = Toast.makeText(this, "二维码格式不正确", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        // split yields the text between the first "ewm=" and any second one.
        HaierQRCodeService.qrCode(serialnumberUrl.split("ewm=")[1], new ICodeService() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s)) {
                    Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "二维码数据为空,请扫描条形码", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    prodNO_ResId = 0;
                    return;
                }
                if (NetUtil.isZzAir(s)) {
                    Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请扫描条形码", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                checkSerialnumber(s);
                if ((prodNO_ResId == R.id.tv_product_no || prodNO_ResId == R.id.tv_no_wai)
                        && "安装".equals(actualServiceType)) {
                    checkUHomeBind(s);
                }
            }

            // Lookup failure clears the field prodNO_ResId points to.
            @Override
            public void onFailure(String s) {
                setNullSerialnumber();
                ShowToast.show("机编码校验失败");

            }
        });
    }

    /**
     * 获取所有服务类型
     */
    private void getAllServicecategory() {
        // Fetches service types, tags each with industry "KT", applies them through
        // handleSerCategoryDate and replaces the cached "KT" rows; on error or a false flag it
        // uses the cached rows and shows a toast when none exist.
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(this, null, "数据加载");
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getAllServicecategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<UnilifeTotalResult<List<ServCategoryBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        List<ServCategoryBean> arrayServCategoryBean =
                                DBManager.getDaoSession().getServCategoryBeanDao().
                                        queryBuilder().where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq("KT")).list();
                        if (arrayServCategoryBean.size() > 0) {
                            handleSerCategoryDate(arrayServCategoryBean);
                        } else {
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this,
                                    "实际服务类型列表数据加载失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<ServCategoryBean>> listUnilifeTotalResult) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            List<ServCategoryBean> listSCategory = new ArrayList<ServCategoryBean>(listUnilifeTotalResult.getValues());
                            for (ServCategoryBean servCategoryBean : listSCategory) {
                                servCategoryBean.setHsicrm_industrycode("KT");
                            }
                            handleSerCategoryDate(listSCategory);
                            List<ServCategoryBean> deleteArrayServCategoryBean =
                                    DBManager.getDaoSession().getServCategoryBeanDao().
                                            queryBuilder().where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq("KT")).
                                            list();
                            DBManager.getDaoSession().getServCategoryBeanDao().deleteInTx(deleteArrayServCategoryBean);
                            DBManager.getDaoSession().getServCategoryBeanDao().insertInTx(listSCategory);
                        } else {
                            List<ServCategoryBean> arrayServCategoryBean =
                                    DBManager.getDaoSession().getServCategoryBeanDao().
                                            queryBuilder().where(ServCategoryBeanDao.Properties.Hsicrm_industrycode.eq("KT")).
                                            list();
                            if (arrayServCategoryBean.size() > 0) {
                                handleSerCategoryDate(arrayServCategoryBean);
                            } else {
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, listUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        }
                    }


                });

    }

    /**
     * Builds the initial state from the order: identifiers, submit body, local entity, serial
     * codes, purchase date, text fields, default service type, photo grid, materials and charge
     * state. It starts the service type, mode and template requests whose callbacks set up the
     * serial layout and photo slots.
     */
    public void setViewData() {
        workId = workDetailBean.getHsicrm_wo_workorderid();//工单单据ID
        workOrderNo = workDetailBean.getHsicrm_workorderid();//工单编号
        storageLocation = workDetailBean.getHsicrm_storagelocation();//储存地点
        productCategoryCode = workDetailBean.getHsicrm_productcategorycode();//产品类别编码
        productCategoryName = workDetailBean.getHsicrm_productcategoryname();

        //工单编辑提交的body
        workHandleBody = new WorkHandleBody();
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        // product_code holds one entry per serial; the checks, deletes and tip-off read it.
        workHandleBody.setProduct_code(new ArrayList<WorkHandleBody.ProductCode>());

        workHandleEntity = getLocalDataWorkHandleEntity();//获得本地数据

        // First visit inserts the entity; a later visit restores the photo list from it.
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workId);
            WorkOrderHandleDao.insertData(workHandleEntity);
            workHandleBody.setHsicrm_wo_workorderid(workId);
        } else {
            setViewDataLoc(workHandleEntity);//本地数据
        }

        //外机产品
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber())) {
            // The order's main serial is added as "外机" ahead of the indoor serials.
            workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());//外机序列号
            workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());//外机KitType编码
            workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());//外机KitType名称
            WorkHandleBody.ProductCode prodcutCode = new WorkHandleBody.ProductCode();
            prodcutCode.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            prodcutCode.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            prodcutCode.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            prodcutCode.setSerialNumberDescription("外机");
            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                prodcutCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
            }
            workHandleBody.getProduct_code().add(prodcutCode);
        }

        // Indoor serials from the order are added as "内机"; empty ones are skipped.
        if (workDetailBean.getHsicrm_NJserialnumber() != null && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {
            for (WorkDetailBean.NJserialnumber njserialnumber : workDetailBean.getHsicrm_NJserialnumber()) {
                if (!TextUtils.isEmpty(njserialnumber.getHsicrm_NJserialnumber())) {
                    WorkHandleBody.ProductCode prodcutCode = new WorkHandleBody.ProductCode();
                    prodcutCode.setHsicrm_serialnumber(njserialnumber.getHsicrm_NJserialnumber());//内机序列号
                    prodcutCode.setHsicrm_productmodelcode(njserialnumber.getHsicrm_NJproductmodelcode());//内机KitType编码
                    prodcutCode.setHsicrm_productmodelname(njserialnumber.getHsicrm_NJproductmodelname());//内机KitType名称
                    prodcutCode.setSerialNumberDescription("内机");
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                        prodcutCode.setCategory(workDetailBean.getHsicrm_productcategoryname());
                    }
                    workHandleBody.getProduct_code().add(prodcutCode);
                }
            }
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypename())) {
            actualServiceType = workDetailBean.getHsicrm_actualservicetypename();
        }

        //购机日期
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_salesdate())) {
            // Only the first ten characters, the date part, are kept, so the value needs at least
            // ten; the picker is then disabled.
            String getTime = workDetailBean.getHsicrm_salesdate().substring(0, 10);
            prodBuyTime.setText(getTime);
            workHandleBody.setHsicrm_salesdate(getTime);
            workHandleEntity.setHsicrm_salesdate(getTime);
            prodBuyTime.setEnabled(false);
            prodBuyTime.setClickable(false);
        } else {
            prodBuyTime.setEnabled(true);
            prodBuyTime.setClickable(true);
        }

        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualwarrantytyoename())) {
            workHandleEntity.setHsicrm_actualwarrantytyoename(workDetailBean.getHsicrm_actualwarrantytyoename());
        }

        //服务过程
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serviceprocess())) {
            feedback.setText(workDetailBean.getHsicrm_serviceprocess().trim());
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            feedback.setText("上门安装");
        }

        //产品类别
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
            prodKinds.setText(workDetailBean.getHsicrm_productcategoryname());
        }

        // Actual type and mode are reset to "T02"/"安装" and "100000015"/"上门" on each open;
        // handleSerCategoryDate then looks up "T02" to name the type and set up the serial layout.
        workHandleBody.setHsicrm_actualservicetypecode("T02");
        workHandleBody.setHsicrm_actualservicemodecode("100000015");
        workHandleEntity.setHsicrm_actualservicetypecode("T02");
        workHandleEntity.setHsicrm_actualservicetypename("安装");
        workHandleEntity.setHsicrm_actualservicemodecode("100000015");
        workHandleEntity.setHsicrm_actualservicemodename("上门");


        //获取服务类别
        getAllServicecategory();
        //附件
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        photoGridView.setAdapter(attachmentAdapter);

        // A mode code on the order replaces the default in the body only.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicemodecode())) {
            workHandleBody.setHsicrm_actualservicemodecode(workDetailBean.getHsicrm_actualservicemodecode());
            getAllRequireservicemodes();
        } else if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodecode("100000015");
            workHandleEntity.setHsicrm_actualservicemodename("上门");
            getAllRequireservicemodes();
        }

        if (!TextUtils.isEmpty(workDetailBean.getFailurelogicaltreeids()) && !TextUtils.isEmpty(workDetailBean.getFailurelogicaltreenames())) {
            String[] ids = workDetailBean.getFailurelogicaltreeids().split(",");
            String[] names = workDetailBean.getFailurelogicaltreenames().split(",");
            // The failure tree is copied only when ids and names each have five parts.
            if (ids.length == 5 && names.length == 5) {
                workHandleEntity.setFailurelogicaltreeids(workDetailBean.getFailurelogicaltreeids());
                workHandleEntity.setFailurelogicaltreenames(workDetailBean.getFailurelogicaltreenames());
            }
        }

        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());

        //是否有没有专属编号的材料
        boolean isSurchagesNoHave = false;
        boolean isHaveUnregistMaterial = false;
        if (workDetailBean.getMaterials().size() > 0) {
            for (WorkDetailBean.Materials materials : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(materials.getHsicrm_materialprivatenumber())) {
                    isHaveUnregistMaterial = true;
                    break;
                }
            }
        }
        // isSurchagesNoHave uses the same precedence as isNo in dealMaterial: materials all
        // numbered, or any surcharges.
        if (workDetailBean.getMaterials().size() > 0 && !isHaveUnregistMaterial || workDetailBean.getSurcharges().size() > 0) {
            isSurchagesNoHave = true;
        }

        //材料和附加物共用的本地保存串
        String material = "";
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {
            //移除没有专属编号的物料
            List<WorkDetailBean.Materials> materialmodify = new ArrayList<>();
            for (WorkDetailBean.Materials materials : workDetailBean.getMaterials()) {
                if (TextUtils.isEmpty(materials.getHsicrm_materialprivatenumber())) {
                    materialmodify.add(materials);
                }
            }
            workDetailBean.getMaterials().removeAll(materialmodify);

            List<WorkHandleBody.MatrialsBody> materials = new ArrayList<>();
            for (WorkDetailBean.Materials materialstype : workDetailBean.getMaterials()) {
                if (!TextUtils.isEmpty(material)) {
                    material += ";";
                }
                //专属编号,数量,价格,类型(1:材料),使用状态,是否常用,分类,单位,规格,名称,是否消费者自购
                material += materialstype.getHsicrm_materialprivatenumber() + "," + materialstype.getHsicrm_count() + "," + materialstype.getHsicrm_price() + "," + "1" + "," + materialstype.getHsicrm_usestatus() + "," + materialstype.isHsicrm_isfrequentlyused() +
                        "," + materialstype.getHsicrm_classify() + "," + materialstype.getHsicrm_unit() + ","
                        + materialstype.getHsicrm_specification() + "," + materialstype.getHsicrm_materialsname() + "," + materialstype.isHsicrm_consumerself();
                BigDecimal materialPrice = new BigDecimal(String.valueOf(materialstype.getHsicrm_count())).multiply(new BigDecimal(String.valueOf(materialstype.getHsicrm_price())));
                double subMaterialPrice = materialPrice.doubleValue();
                WorkHandleBody.MatrialsBody matrialsbody = new WorkHandleBody.MatrialsBody();
                matrialsbody.setHsicrm_materialprivatenumber(materialstype.getHsicrm_materialprivatenumber());
                matrialsbody.setHsicrm_count(materialstype.getHsicrm_count());
                matrialsbody.setHsicrm_isfrequentlyused(materialstype.isHsicrm_isfrequentlyused());
                matrialsbody.setHsicrm_materialsname(materialstype.getHsicrm_materialsname());
                matrialsbody.setHsicrm_price(materialstype.getHsicrm_price());
                matrialsbody.setHsicrm_unit(materialstype.getHsicrm_unit());
                matrialsbody.setHsicrm_specification(materialstype.getHsicrm_specification());
                matrialsbody.setHsicrm_classify(materialstype.getHsicrm_classify());
                matrialsbody.setHsicrm_consumerself(materialstype.isHsicrm_consumerself());
                materials.add(matrialsbody);
            }
            workHandleBody.setMaterials(materials);

        } else if (isSurchagesNoHave) {

        } else {//把保存在本地的材料reload；加入到提交到包中
            //需要判断是否有材料的id
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                // Kind-1 records are reloaded from the stored string when the order has no
                // materials and isSurchagesNoHave is false.
                List<WorkHandleBody.MatrialsBody> materialsBeans = new ArrayList<>();
                String[] materials = workHandleEntity.getHsicrm_materials().split(";");
                for (String materialtype : materials) {
                    String[] type = materialtype.split(",");
                    WorkHandleBody.MatrialsBody matrialsBeanBody = new WorkHandleBody.MatrialsBody();
                    if (type.length != 2 && type.length != 3) {
                        if ("1".equals(type[3])) {
                            matrialsBeanBody.setHsicrm_materialprivatenumber(type[0]);
                            matrialsBeanBody.setHsicrm_count(Double.parseDouble(type[1]));
                            matrialsBeanBody.setHsicrm_price(Double.parseDouble(type[2]));
                            if ("True".equals(type[5])) {
                                matrialsBeanBody.setHsicrm_isfrequentlyused(true);
                            } else {
                                matrialsBeanBody.setHsicrm_isfrequentlyused(false);
                            }
                            matrialsBeanBody.setHsicrm_classify(type[6]);
                            matrialsBeanBody.setHsicrm_unit(type[7]);
                            matrialsBeanBody.setHsicrm_specification(type[8] + "");
                            matrialsBeanBody.setHsicrm_materialsname(type[9]);

                            materialsBeans.add(matrialsBeanBody);
                            BigDecimal materialPrice = new BigDecimal(type[1]).multiply(new BigDecimal(type[2]));
                            double subMaterialPrice = materialPrice.doubleValue();
                        }
                    }
                }
                workHandleBody.setMaterials(materialsBeans);
            }

        }

        // Order surcharges make the stored string the order's materials plus surcharges.
        if (workDetailBean.getSurcharges() != null && workDetailBean.getSurcharges().size() > 0) {
            List<WorkHandleBody.HsicrmMaterialsBean> materials2 = new ArrayList<>();
            for (MaterialsBean materialstype : workDetailBean.getSurcharges()) {
                if (!TextUtils.isEmpty(material)) {
                    material += ";";
                }
                material += materialstype.getHsicrm_cfg_materialsid() + "," + materialstype.getNum() + "," + materialstype.getHsicrm_guidingprice() + "," + "2" + "," + materialstype.getHsicrm_usestatus() + "," + materialstype.getHsicrm_isfrequentlyused() +
                        "," + materialstype.getHsicrm_classify() + "," + materialstype.getHsicrm_unit() + ","
                        + materialstype.getHsicrm_specification() + "," + materialstype.getHsicrm_materialname() + "," + "false";
                BigDecimal materialPrice = new BigDecimal(String.valueOf(materialstype.getNum())).multiply(new BigDecimal(String.valueOf(materialstype.getHsicrm_guidingprice())));
                double subMaterialPrice = materialPrice.doubleValue();

                WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBeanBody = new WorkHandleBody.HsicrmMaterialsBean();
                hsicrmMaterialsBeanBody.setHsicrm_cfg_materialsid(materialstype.getHsicrm_cfg_materialsid());
                hsicrmMaterialsBeanBody.setHsicrm_count(materialstype.getNum());
                materials2.add(hsicrmMaterialsBeanBody);
            }
            workHandleBody.setSurcharges(materials2);

            workHandleEntity.setHsicrm_materials(material);
            WorkOrderHandleDao.updateData(workHandleEntity);

        } else if (!isSurchagesNoHave) {

            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                List<WorkHandleBody.HsicrmMaterialsBean> materialsBeans2 = new ArrayList<>();
                String[] materials = workHandleEntity.getHsicrm_materials().split(";");
                for (String materialtype : materials) {
                    String[] type = materialtype.split(",");
                    if (type.length != 2 && type.length != 3) {
                        if ("2".equals(type[3])) {
                            WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBeanBody = new WorkHandleBody.HsicrmMaterialsBean();
                            hsicrmMaterialsBeanBody.setHsicrm_cfg_materialsid(type[0]);
                            hsicrmMaterialsBeanBody.setHsicrm_count(Double.parseDouble(type[1]));
                            materialsBeans2.add(hsicrmMaterialsBeanBody);
                            BigDecimal materialPrice = new BigDecimal(type[1]).multiply(new BigDecimal(type[2]));
                            double materialPriceDouble = materialPrice.doubleValue();
                        }
                    }
                }
                workHandleBody.setSurcharges(materialsBeans2);
            }

        } else {
            workHandleEntity.setHsicrm_materials(material);
            WorkOrderHandleDao.updateData(workHandleEntity);
        }


        //获取总价和单品
        if (workDetailBean.getMaterials().size() <= 0 && workDetailBean.getSurcharges().size() <= 0) {
            //需要判断是否有材料的id
            if (!TextUtils.isEmpty(workHandleEntity.getHsicrm_materials())) {
                double materialPriceTotal = 0.00;
                String[] materials = workHandleEntity.getHsicrm_materials().split(";");
                for (String materialtype : materials) {
                    String[] type = materialtype.split(",");
                    if (type.length != 2 && type.length != 3) {
                        BigDecimal materialPrice = new BigDecimal(type[1]).multiply(new BigDecimal(type[2]));
                        materialPriceTotal = materialPriceTotal + materialPrice.doubleValue();
                    }
                }
            }
        } else {
            for (int i = 0; i < workDetailBean.getMaterials().size(); i++) {
                double count = workDetailBean.getMaterials().get(i).getHsicrm_count();
            }
        }

        // Photo templates for the order's category.
        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(), workDetailBean.getHsicrm_productcategorycode());

        // Repeats the materials work above and sets the charge label and toggle.
        dealMaterial();

        if (workDetailBean.isShowTipOff()) {
            lytTipOff.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lytTipOff, View.VISIBLE);
        } else {
            lytTipOff.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lytTipOff, View.GONE);
        }
    }

    /**
     * Restores attachmentList from the comma-separated file list, "Attach" placeholders included.
     */
    private void setViewDataLoc(WorkHandleEntity workHandleEntity) {
        //先获取图片路径集合
        String strings = workHandleEntity.getFileList();
        if (!TextUtils.isEmpty(strings)) {
            String[] photos = strings.split(",");
            attachmentList.addAll(Arrays.asList(photos));
        }
    }

    /**
     * Sets up the serial fields once the actual service type is known. An air-conditioner install
     * gets outdoor and indoor fields filled from the order, extra indoor rows, the entity's 01 and
     * 02 fields and custom-keyboard listeners; other cases use the single-number layout from
     * orderIdentifyWork.
     */
    private void setSriCodeListener(String serviceType) {
        if (NetUtil.isAirConditioner(productCategoryName)) {//是空调
            if ("安装".equals(serviceType)) {//是安装
                layout_product_nox.setVisibility(View.VISIBLE);
                layout_product_nop.setVisibility(View.GONE);
                layoutProductExternal.setVisibility(View.VISIBLE);
                layoutProductNei.setVisibility(View.VISIBLE);
                tvNeiCode.setText("内机编码");
                tvNeiModel.setText("内机型号");

                String serialnumber = workDetailBean.getHsicrm_serialnumber();
                if (!TextUtils.isEmpty(serialnumber) && serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                    et_no_wai.setText(workDetailBean.getHsicrm_serialnumber());
                    prodModelWai.setText(workDetailBean.getHsicrm_productmodelname());
                    setEnableSerialnumberWai(false);

                    workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                    workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                    workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());

                    // A valid outdoor serial restarts product_code with it; indoor codes are
                    // appended below.
                    workHandleBody.getProduct_code().clear();
                    WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                    productCode.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
                    productCode.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
                    productCode.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
                    productCode.setSerialNumberDescription("外机");//遍码描述
                    if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                        productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());//产品大类
                    }
                    workHandleBody.getProduct_code().add(productCode);

                    if ("安装".equals(actualServiceType)){
                        checkUHomeBind(workDetailBean.getHsicrm_serialnumber());
                    }
                } else {
                    et_no_wai.setText(null);
                    prodModelWai.setText(null);
                }

                List<WorkDetailBean.NJserialnumber> njserialnumber = workDetailBean.getHsicrm_NJserialnumber();
                if (njserialnumber != null && njserialnumber.size() > 0) {
                    if (!TextUtils.isEmpty(njserialnumber.get(0).getHsicrm_NJserialnumber()) && njserialnumber.get(0).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                        et_no_nei.setText(njserialnumber.get(0).getHsicrm_NJserialnumber());
                        prodModelNei.setText(njserialnumber.get(0).getHsicrm_NJproductmodelname());

                        setEnableSerialnumberNei(false);
                    }

                    // Indoor serials after the first become extra rows; empty or invalid ones are
                    // skipped.
                    if (njserialnumber.size() > 1) {
                        prodNOLayout.removeAllViews();

                        for (int i = 1; i < njserialnumber.size(); i++) {
                            if (TextUtils.isEmpty(njserialnumber.get(i).getHsicrm_NJserialnumber())
                                    || !njserialnumber.get(i).getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                                continue;
                            }
                            addScan(njserialnumber.get(i).getHsicrm_NJserialnumber());
                        }
                    }
                } else {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                }

                if (njserialnumber != null && njserialnumber.size() > 0) {
                    for (WorkDetailBean.NJserialnumber bean : njserialnumber) {
                        if (TextUtils.isEmpty(bean.getHsicrm_NJserialnumber())) continue;
                        if (bean.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {//内机序列号
                            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                            productCode.setHsicrm_serialnumber(bean.getHsicrm_NJserialnumber());
                            productCode.setHsicrm_productmodelcode(bean.getHsicrm_NJproductmodelcode());
                            productCode.setHsicrm_productmodelname(bean.getHsicrm_NJproductmodelname());
                            productCode.setSerialNumberDescription("内机");//遍码描述
                            if (!TextUtils.isEmpty(workDetailBean.getHsicrm_productcategoryname())) {
                                productCode.setCategory(workDetailBean.getHsicrm_productcategoryname());//产品大类
                            }
                            workHandleBody.getProduct_code().add(productCode);
                        }
                    }
                }

                // The outdoor serial goes to the entity's 01 fields and the indoor lists to its 02
                // fields.
                if (!TextUtils.isEmpty(serialnumber) && serialnumber.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {//外机序列号
                    workHandleEntity.setHsicrm_serialnumber01(workDetailBean.getHsicrm_serialnumber());
                    workHandleEntity.setHsicrm_productmodelcode01(workDetailBean.getHsicrm_productmodelcode());
                    workHandleEntity.setHsicrm_productmodelname01(workDetailBean.getHsicrm_productmodelname());
                }

                if (njserialnumber != null && njserialnumber.size() > 0) {
                    String innerSerials = "";
                    String innerModelCodes = "";
                    String innerModelNames = "";

                    for (WorkDetailBean.NJserialnumber bean : njserialnumber) {
                        if (TextUtils.isEmpty(bean.getHsicrm_NJserialnumber())) continue;
                        if (bean.getHsicrm_NJserialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {//内机序列号
                            // Example: accepted indoor serials "A1" and "B2" build "A1,B2,", and
                            // the trailing comma is cut to save "A1,B2". innerModelCodes and
                            // innerModelNames get one comma per accepted serial as well, so the
                            // three lists stay aligned by position. Testing only innerSerials is
                            // enough, because any accepted serial has at least two characters.
                            innerSerials += bean.getHsicrm_NJserialnumber() + ",";
                            innerModelCodes += bean.getHsicrm_NJproductmodelcode() + ",";
                            innerModelNames += bean.getHsicrm_NJproductmodelname() + ",";
                        }
                    }
                    if (innerSerials.length() > 1) {
                        workHandleEntity.setHsicrm_serialnumber02(innerSerials.substring(0, innerSerials.length() - 1));
                        workHandleEntity.setHsicrm_productmodelcode02(innerModelCodes.substring(0, innerModelCodes.length() - 1));
                        workHandleEntity.setHsicrm_productmodelname02(innerModelNames.substring(0, innerModelNames.length() - 1));
                    }
                }
                //更新数据库
                WorkOrderHandleDao.updateData(workHandleEntity);

                // Touching the field opens the custom keyboard: reflection turns off the system
                // keyboard for this EditText, the touch is passed on so the cursor moves, and the
                // keyboard posts tag 6 with the text. Returning false leaves the event unconsumed.
                et_no_nei.setOnTouchListener((v, event) -> {
                    try {
                        Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method.setAccessible(true);
                        method.invoke(et_no_nei, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_no_nei.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_no_nei);
                    }
                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_nei, (v12, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(6, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();

                    return false;
                });

                // Outdoor field: same steps, posting tag 5.
                et_no_wai.setOnTouchListener((v, event) -> {
                    try {
                        Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method.setAccessible(true);
                        method.invoke(et_no_wai, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_no_wai.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_no_wai);
                    }

                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_wai, (v1, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(5, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();
                    return false;
                });
            } else {
                orderIdentifyWork();
                // Single-number field: also shows the keyboard container, posting tag 4.
                et_product_no.setOnTouchListener((v, event) -> {
                    try {
                        Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method.setAccessible(true);
                        method.invoke(et_product_no, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_product_no.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_product_no);
                    }

                    keyboardParent.setVisibility(View.VISIBLE);

                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_product_no, (v1, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(4, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();
                    return false;
                });

                et_no_nei.setOnTouchListener((v, event) -> {
                    try {
                        Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                        method.setAccessible(true);
                        method.invoke(et_no_nei, new Object[]{false});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    et_no_nei.onTouchEvent(event);//调用EditText本身的onTouch事件

                    if (SoftInputUtil.isKeybordActive()) {
                        SoftInputUtil.closeKeybord(et_no_nei);
                    }
                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_nei, (v12, s) -> {
                        if (!TextUtils.isEmpty(s)) {
                            EventBus.getDefault().post(new KeyBoardMessageEvent(6, s));
                        }
                    });
                    keyBoardUtil.showKeyboard();

                    return false;
                });
            }
        } else {//不是空调
            orderIdentifyWork();
            et_product_no.setOnTouchListener((v, event) -> {
                try {
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                    method.setAccessible(true);
                    method.invoke(et_product_no, new Object[]{false});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                et_product_no.onTouchEvent(event);//调用EditText本身的onTouch事件

                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_product_no);
                }

                keyboardParent.setVisibility(View.VISIBLE);

                keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_product_no, (v1, s) -> {
                    if (!TextUtils.isEmpty(s)) {
                        EventBus.getDefault().post(new KeyBoardMessageEvent(4, s));
                    }
                });
                keyBoardUtil.showKeyboard();
                return false;
            });

            et_no_nei.setOnTouchListener((v, event) -> {
                try {
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                    method.setAccessible(true);
                    method.invoke(et_no_nei, new Object[]{false});
                } catch (Exception e) {
                    e.printStackTrace();
                }

                et_no_nei.onTouchEvent(event);//调用EditText本身的onTouch事件

                if (SoftInputUtil.isKeybordActive()) {
                    SoftInputUtil.closeKeybord(et_no_nei);
                }
                keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, et_no_nei, (v12, s) -> {
                    if (!TextUtils.isEmpty(s)) {
                        EventBus.getDefault().post(new KeyBoardMessageEvent(6, s));
                    }
                });
                keyBoardUtil.showKeyboard();

                return false;
            });
        }
    }

    /**
     * 验证是否绑定U家
     */
    private void checkUHomeBind(String serialnumber) {
        // An empty serial skips the check and leaves isbound unchanged.
        if (TextUtils.isEmpty(serialnumber)) {
            return;
        }
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        OkHttpClient client = new OkHttpClient();
        // The body is {"serialNumber":"<serial>"}, posted to v1/settle/CheckUHomeBind under
        // BASE_URL.
        RequestBody body = RequestBody.create(JSON, "{\"serialNumber\":\"" + serialnumber + "\"}");
        Request request = new Request.Builder()
                .url(HttpConstant.BASE_URL + "v1/settle/CheckUHomeBind")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    workHandleBody.setHsicrm_isbound(false);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread and applied on the main thread. It must
                // contain "isSuccess:1" and "message:'Y'" to count as bound; anything else, or a
                // failure, marks unbound.
                String json = response.body().string();
                new Handler(Looper.getMainLooper()).post(()->{
                    if (json.contains("isSuccess:1")) {
                        if (json.contains("message:'Y'")) {
                            workHandleBody.setHsicrm_isbound(true);
                            workHandleBody.setHsicrm_unboundreasonname("");
                        } else {
                            workHandleBody.setHsicrm_isbound(false);
                        }
                    } else {
                        workHandleBody.setHsicrm_isbound(false);
                    }

                });
            }
        });
    }

    /**
     * 显示底部弹窗
     */
    private void showPopupWindow(final int id) {
        // Shows the attachment source sheet. id -1, used for template slots, hides the record
        // button. The album button shows only when the sign bean's albums setting is present and
        // not "是".
        if (mPopWindow == null) {
            //设置contentView
            root = View.inflate(WorkOrderAirProcessActivity.this, R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);

            View btn_add_photo_from_camera = root.findViewById(R.id.btn_takephoto);
            View btn_add_photo_from_local = root.findViewById(R.id.btn_album);
            View btn_add_application = root.findViewById(R.id.btn_application);
            View btn_record = root.findViewById(R.id.btn_voice);
            View btn_cancel = root.findViewById(R.id.btn_cancel);
            // Each source requests its permissions and, when granted, sets markFlag before opening
            // so later callbacks know the source.
            btn_add_application.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 1;
                                Intent intent = new Intent(WorkOrderAirProcessActivity.this, GalleryActivity.class);
                                intent.putExtra("index", 1);
                                startActivityForResult(intent, Contants.REQUEST_APPLY);
                                mPopWindow.dismiss();
                            }
                        });
            });

            btn_add_photo_from_camera.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 0;
                                openCamera();
                                mPopWindow.dismiss();
                            }
                        });

            });
            btn_add_photo_from_local.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 2;
                                openAlbum();
                                mPopWindow.dismiss();
                            }
                        });
            });
            btn_record.setOnClickListener(v -> {
                RxPermissions rxPermissions = new RxPermissions(WorkOrderAirProcessActivity.this);
                rxPermissions
                        .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 4;
                                startActivityForResult(new Intent(WorkOrderAirProcessActivity.this, SoundRecoderActivity.class), 111);
                                mPopWindow.dismiss();
                            }
                        });
            });
            btn_cancel.setOnClickListener(v -> mPopWindow.dismiss());
        }

        if (root != null) {
            EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();

            if (employeeSignBean != null && employeeSignBean.getHsicrm_albums() != null) {
                if ("是".equals(employeeSignBean.getHsicrm_albums())) {
                    root.findViewById(R.id.btn_album).setVisibility(View.GONE);
                } else {
                    root.findViewById(R.id.btn_album).setVisibility(View.VISIBLE);
                }
            } else {
                root.findViewById(R.id.btn_album).setVisibility(View.GONE);
            }

            if (id == -1) {
                root.findViewById(R.id.btn_voice).setVisibility(View.GONE);
            } else {
                root.findViewById(R.id.btn_voice).setVisibility(View.VISIBLE);
            }
        }


        // The background dims to 0.4 while the sheet is open and returns to 1.0 on dismiss.
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        mPopWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(() -> {
            SystemUtil.setBackgroundAlpha(WorkOrderAirProcessActivity.this, 1.0f);
        });
        SystemUtil.setBackgroundAlpha(this, 0.4f);

    }

    /**
     * 设置内机序列号
     */
    private void setEnableSerialnumberNei(boolean isEnable) {
        // A locked field shows its delete button; an unlocked one shows its scan button.
        et_no_nei.setEnabled(isEnable);
        if (isEnable) {
            tv_no_nei.setVisibility(View.VISIBLE);
            tv_no_del_nei.setVisibility(View.GONE);
        } else {
            tv_no_nei.setVisibility(View.GONE);
            tv_no_del_nei.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置外机序列号
     */
    private void setEnableSerialnumberWai(boolean isEnable) {
        et_no_wai.setEnabled(isEnable);
        if (isEnable) {
            tv_no_wai.setVisibility(View.VISIBLE);
            tv_no_del.setVisibility(View.GONE);
        } else {
            tv_no_wai.setVisibility(View.GONE);
            tv_no_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Names the body's actual type code. "T04", "T05" and "T09" get fixed names; other codes are
     * looked up in the list. A match updates the entity, reloads the photo template and configures
     * the serial fields through setSriCodeListener. Nothing happens when the list is empty, even
     * for the fixed codes.
     */
    private void handleSerCategoryDate(List<ServCategoryBean> dataList) {
        //显示实际服务单类型（补充）
        String actualServiceCode = workHandleBody.getHsicrm_actualservicetypecode();
        if (!TextUtils.isEmpty(actualServiceCode)) {
            if (dataList != null && dataList.size() > 0) {

                switch (actualServiceCode) {
                    case "T04":
                        addTypeCode(actualServiceCode, "退机");
                        break;

                    case "T05":
                        addTypeCode(actualServiceCode, "换机");
                        break;

                    case "T09":
                        addTypeCode(actualServiceCode, "维修（中转库）");
                        break;

                    default:
                        for (ServCategoryBean bean : dataList) {
                            if (actualServiceCode.equals(bean.getHsicrm_servicecategorycode())) {
                                workHandleEntity.setHsicrm_actualservicetypecode(bean.getHsicrm_servicecategorycode());
                                workHandleEntity.setHsicrm_actualservicetypename(bean.getHsicrm_servicecategoryname());
                                WorkOrderHandleDao.updateData(workHandleEntity);

                                filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
                                setTalvotecPhoto();
                                actualServiceType = bean.getHsicrm_servicecategoryname();
                                setSriCodeListener(bean.getHsicrm_servicecategoryname());
                            }
                        }
                        break;
                }

            }
        }


    }

    /**
     * Same steps as a list match in handleSerCategoryDate, for a fixed code and name.
     */
    private void addTypeCode(String code, String name) {
        workHandleEntity.setHsicrm_actualservicetypecode(code);
        workHandleEntity.setHsicrm_actualservicetypename(name);
        WorkOrderHandleDao.updateData(workHandleEntity);

        filterAttachment(workHandleBody.getHsicrm_actualservicetypecode(), workHandleBody.getHsicrm_actualservicemodecode());
        setTalvotecPhoto();
        actualServiceType = name;
        setSriCodeListener(name);

    }

    private void handleSermodeDate(List<ServiceWayBean> dataList) {
        //显示实际服务方式（补充）
        String actualServiceMode = workHandleBody.getHsicrm_actualservicemodecode();

    }

    /**
     * rCode 1000 is AMap's search success code and gives the formatted address; otherwise the
     * coordinate text is used. The photo is then watermarked with the fix kept in currAMap.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        String current;
        if (rCode == 1000) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            current = regeocodeAddress.getFormatAddress();
        } else {
            current = "位置（经：" + currLongitude + "，纬：" + currLatitude + ")";
        }

        // Straight-line distance from the current fix to the customer's stored coordinates, or 0
        // when the order has none. LatLng takes latitude first.
        float distance = NetUtil.distanceToOrder(currLatitude, currLongitude, workDetailBean.getHsicrm_latitude(), workDetailBean.getHsicrm_longitude());

        createMarkBitmap(current, currAMap, distance, workDetailBean.getHsicrm_consumeraddr());

    }

    //删除附件记录
    private void delAttach(String photoPath) {
        // "Attach" is the empty-slot placeholder from setTalvotecPhoto and has no database record, so
        // it is skipped.
        if (!TextUtils.isEmpty(photoPath) && !"Attach".equals(photoPath)) {
            if (attachmentEntityDao == null) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }

            // The source recorded when the path was added, or else markFlag: 0 or 2 removes the
            // local record. Only the first record with this path is handled. Status "1" also asks
            // the server to delete the file, and the local delete then runs without waiting for
            // that request.
            Integer source = attachSources.get(photoPath);
            int flag = source != null ? source : markFlag;
            if (flag == 0||flag==2) {
                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(
                        AttachmentEntityDao.Properties.FileStr.eq(photoPath)).list();
                if (attachmentEntityList != null && attachmentEntityList.size() > 0) {
                    if ("1".equals(attachmentEntityList.get(0).getStatus())) {
                        deleteAuthFile(attachmentEntityList.get(0));
                    }
                    attachmentEntityDao.delete(attachmentEntityList.get(0));

                }
            } else if (flag == 1) {
                // Gallery items are detached, not deleted: order number "0" and status "0".
                // Recordings (4) match neither branch and keep their record.
                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(
                        AttachmentEntityDao.Properties.FileStr.eq(photoPath)).list();
                if (attachmentEntityList != null && attachmentEntityList.size() > 0) {
                    attachmentEntityList.get(0).setWorkNo("0");
                    attachmentEntityList.get(0).setStatus("0");
                    attachmentEntityDao.update(attachmentEntityList.get(0));

                }
            }
        }

    }

    /**
     * Asks the file service to delete the uploaded file by its server id; the outcome is ignored.
     */
    private void deleteAuthFile(AttachmentEntity entity) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE).deleteAuthFile(entity.getPhoneId(), entity.getWorkId(), entity.getRegioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(integerD -> Observable.just(integerD))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                    }
                });
    }

    //重置照相文字和图片
    private synchronized void setTalvotecPhoto() {
        // Aligns attachmentList with the template. With descriptions, the list is padded with
        // "Attach" up to their count, e.g. two photos and four descriptions give
        // "a,b,Attach,Attach"; a list as long or longer is left unchanged. Without descriptions,
        // placeholders are removed. Either change is saved to fileList and pushed to the adapter.
        if (arrayPhotoDescribe != null && arrayPhotoDescribe.size() > 0) {
            if (arrayPhotoDescribe.size() > attachmentList.size()) {
                int i = Math.max(attachmentList.size(), 0);
                for (; i < arrayPhotoDescribe.size(); i++) {
                    attachmentList.add("Attach");
                }

                StringBuilder stringBuilder = new StringBuilder();
                for (String s : attachmentList) {
                    stringBuilder.append(s).append(",");
                }
                if (stringBuilder.length() > 0) {
                    workHandleEntity.setFileList(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);

                attachmentAdapter.handleAttachmentText(attachmentList);
            }

        } else {
            if (attachmentList.size() > 0) {
                List<String> sublist = new ArrayList<>();
                for (String s : attachmentList) {
                    if ("Attach".equals(s)) {
                        sublist.add(s);
                    }
                }
                if (sublist.size() > 0) {
                    attachmentList.removeAll(sublist);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : attachmentList) {
                    stringBuilder.append(s).append(",");
                }
                if (stringBuilder.length() > 0) {
                    workHandleEntity.setFileList(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);

                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        }
    }

    //开启相机
    private void openCamera() {
        // Creates "<prefix>-<millis>.jpg" under hs/TalvotecPhoto, the prefix being currAttachText
        // or "photo", and asks the camera app to write there; onActivityResult then compresses
        // that path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileStr = "photo";
            if (!StringUtil.isEmpty(currAttachText)) {
                fileStr = currAttachText;
            }
            File file = new File(dir, fileStr + "-" + System.currentTimeMillis() + ".jpg");
            mCameraFilePath = file.getAbsolutePath();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //Android 7.0 及以上通过 FileProvider 提供 Uri
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, Contants.REQUEST_CAMERA);
        } else {
            Toast toast = Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    //开启相册
    public void openAlbum() {
        // Opens the system image picker; the chosen Uri returns under REQUEST_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, Contants.REQUEST_ALBUM);
    }

    /**
     * Configures the single-number layout from the body's main serial. For a "鉴定（用户）" order with a
     * "CEAAJ4002" serial it also shows the cartridge fields, removes the main serial from
     * product_code and shows the first remaining code there. Example: codes [P, C] with main
     * serial P leave [C], and C fills the cartridge field.
     */
    private void orderIdentifyWork() {
        layout_product_nop.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layout_product_nop, View.VISIBLE);
        layout_product_nox.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout_product_nox, View.GONE);
        if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber())
                && workHandleBody.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            et_product_no.setText(workHandleBody.getHsicrm_serialnumber());
            prodModel.setText(workHandleBody.getHsicrm_productmodelname());
            setEnableSerialnumber(false);

            workHandleBody.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            if ("安装".equals(actualServiceType)) {
                checkUHomeBind(workHandleBody.getHsicrm_serialnumber());
            }

            // The main serial is also written to the entity and persisted.
            workHandleEntity.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            workHandleEntity.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            WorkOrderHandleDao.updateData(workHandleEntity);

            if (workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && "鉴定（用户）".equals(actualServiceType)) {
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                //显示主次序列号
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                tvNeiCode.setText("墨盒机编");
                tvNeiModel.setText("墨盒型号");


                List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
                if (product_code != null && product_code.size() > 1) {
                    WorkHandleBody.ProductCode delCode = null;
                    for (WorkHandleBody.ProductCode productCode : product_code) {
                        if (productCode.getHsicrm_serialnumber().equals(workHandleBody.getHsicrm_serialnumber())) {
                            delCode = productCode;
                        }
                    }
                    if (delCode != null) {
                        product_code.remove(delCode);
                    }

                    layoutProductExternal.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                    layoutProductNei.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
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

            } else {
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

    /**
     * A locked single field hides its scan button and shows delete; unlocked reverses it.
     */
    private void setEnableSerialnumber(boolean enabled) {
        et_product_no.setEnabled(enabled);
        if (enabled) {
            prodNO.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(prodNO, View.VISIBLE);
            tv_no_dell.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_no_dell, View.GONE);
        } else {
            prodNO.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(prodNO, View.GONE);
            tv_no_dell.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_no_dell, View.VISIBLE);
        }
    }

    /**
     * Same for the latest extra indoor row; needs et_no_nei_x and its buttons to be set, and also
     * toggles the indoor model field.
     */
    private void setEnableSerialnumberNeiX(boolean enabled) {
        et_no_nei_x.setEnabled(enabled);
        prodModelNei.setEnabled(enabled);
        if (enabled) {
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
     * Removes the last product code whose serial equals the argument; one entry at most goes per
     * call, and an unknown serial changes nothing.
     */
    private void delSerialnuberWorkHandleBody(String serialnumber) {
        List<WorkHandleBody.ProductCode> product_code = workHandleBody.getProduct_code();
        WorkHandleBody.ProductCode delCode = null;
        for (WorkHandleBody.ProductCode productCode : product_code) {
            if (productCode.getHsicrm_serialnumber().equals(serialnumber)) {
                delCode = productCode;
            }
        }
        if (delCode != null) {
            product_code.remove(delCode);
        }

    }

    /**
     * Rebuilds the entity's indoor lists from product_code, leaving out the outdoor serial in
     * serialnumber01. Example: codes W1, N1, N2 with W1 outdoor give "N1,N2". The copy keeps
     * product_code intact; the caller persists the entity.
     */
    private void updataSerialnumberNei() {
        List<WorkHandleBody.ProductCode> productCodeList = workHandleBody.getProduct_code();
        String serialnumberNei = workHandleEntity.getHsicrm_serialnumber01();
        if (!TextUtils.isEmpty(serialnumberNei)) {
            //复制一份列表，避免改动原列表
            productCodeList = new ArrayList<>(workHandleBody.getProduct_code());
            WorkHandleBody.ProductCode delCode = null;
            for (WorkHandleBody.ProductCode productCode : productCodeList) {
                if (productCode.getHsicrm_serialnumber().equals(serialnumberNei)) {
                    delCode = productCode;
                }
            }
            if (delCode != null) {
                productCodeList.remove(delCode);
            }
        }

        String snStr = "";
        String psnStr = "";
        if (productCodeList.size() > 0) {
            String sn = "";
            String psn = "";
            for (WorkHandleBody.ProductCode productCode : productCodeList) {
                sn = sn + productCode.getHsicrm_serialnumber() + ",";
                psn = psn + productCode.getHsicrm_productmodelcode() + ",";
            }
            snStr = sn.substring(0, sn.length() - 1);
            psnStr = psn.substring(0, psn.length() - 1);

        }

        workHandleEntity.setHsicrm_serialnumber02(snStr);
        workHandleEntity.setHsicrm_productmodelcode02(psnStr);
    }

    /**
     * Refuses duplicates locally, then asks the server. In an air-conditioner install a serial
     * already in product_code or equal to the main serial is refused and the target field cleared;
     * otherwise only the main serial counts. A known serial is accepted when the order has no
     * category, or when industry and category match; another category asks to change it.
     */
    private void checkSerialnumber(final String serialNumber) {
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            boolean isRepeat = false;
            for (WorkHandleBody.ProductCode productCode : workHandleBody.getProduct_code()) {
                if (serialNumber.equals(productCode.getHsicrm_serialnumber())) {
                    isRepeat = true;
                    break;
                }
            }

            if (isRepeat || serialNumber.equals(workHandleBody.getHsicrm_serialnumber())) {
                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                if (prodNO_ResId != R.id.tv_no_wai) {
                    et_no_nei.setText(null);
                    prodModelNei.setText(null);
                    setEnableSerialnumberNei(true);
                    if (et_no_nei_x != null) {
                        this.et_no_nei_x.setText(null);
                        setEnableSerialnumberNeiX(true);
                    }
                } else {
                    et_no_wai.setText(null);
                    prodModelWai.setText(null);
                    setEnableSerialnumberWai(true);
                }

                prodNO_ResId = 0;
                return;
            }
        } else if (serialNumber.equals(workHandleBody.getHsicrm_serialnumber())) {
            if (!TextUtils.isEmpty(actualServiceType) && "鉴定（用户）".equals(actualServiceType) && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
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
            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "该机编已添加", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }
        Observable<UnilifeTotalResult<ProductInfoBean>> observable = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).checkSerialnumber(serialNumber);
        observable.subscribeOn(Schedulers.io())     //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<ProductInfoBean>, Observable<UnilifeTotalResult<ProductInfoBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<ProductInfoBean>> call(UnilifeTotalResult<ProductInfoBean> addProductResultUnilifeTotalResult) {
                        return Observable.just(addProductResultUnilifeTotalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "校验失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> productInfoBeanUnilifeTotalResult) {
                        if ("true".equals(productInfoBeanUnilifeTotalResult.getFlag())) {
                            final ProductInfoBean productInfo = productInfoBeanUnilifeTotalResult.getValues();
                            if ("存在".equals(productInfo.getIs_exist())) {
                                // With no category on the order the serial is applied without
                                // comparing industry or category.
                                if (TextUtils.isEmpty(productCategoryCode)) {
                                    handleSerialnumber(productInfo, serialNumber);
                                } else {
                                    String industryCode = productInfo.getHsicrm_code(); //行业标志
                                    if (!TextUtils.isEmpty(industryCode) && industryCode.equals(workDetailBean.getHsicrm_industrycode())) {
                                        String productcategorycode = productInfo.getHsicrm_productcategorycode(); //产品大类id
                                        if (!TextUtils.isEmpty(productcategorycode) && productcategorycode.equals(productCategoryCode)) {
                                            handleSerialnumber(productInfo, serialNumber);
                                        } else {
                                            if (TextUtils.isEmpty(productcategorycode)) {
                                                setNullSerialnumber();
                                                ShowToast.show("获取产品大类为空");
                                            } else {
                                                // Confirming sends a category change and applies the
                                                // serial once it succeeds; cancelling clears the
                                                // field.
                                                Dialog dialog = DialogHelper.getDialogWithInfo(WorkOrderAirProcessActivity.this, true, "提示", "确定", "取消", "是否将产品大类" + productCategoryName + "修改为" + productInfo.getHsicrm_productcategoryname() + "，请谨慎操作！", true, 3,
                                                        view -> {
                                                            VdsAgent.lambdaOnClick(view);
                                                            ChangeProductBody changeProductBody = new ChangeProductBody();
                                                            changeProductBody.setHsicrmErrortypecode("CHG_PCAT"); //修改类型代码
                                                            changeProductBody.setHsicrmPreviousproductcategorycode(productCategoryCode); //修改前产品大类代码
                                                            changeProductBody.setHsicrmPreviousproductcategoryname(productCategoryName); //修改前产品大类
                                                            changeProductBody.setHsicrmProductcategorycode(productInfo.getHsicrm_productcategorycode()); //修改后产品大类代码
                                                            changeProductBody.setHsicrmProductcategoryname(productInfo.getHsicrm_productcategoryname()); //修改后产品大类
                                                            changeProductBody.setHsicrmStoragelocation(storageLocation);
                                                            changeProductBody.setHsicrmWorkorderid(workOrderNo); //工单单号
                                                            changeProductBody.setHsicrmWoWorkorderid(workId.toUpperCase()); //工单id
                                                            changeProductBody.setServiceId(SpUtils.getServicestationid()); //服务网点
                                                            changeProductBody.setHsicrmRegioncode(SpUtils.getRegionCode());
                                                            changeProductBody.setHsicrmErrortypename("产品大类"); //修改类型：产品大类
                                                            changeProductBody.setHsicrmIndustrycode(productInfo.getHsicrm_code());
                                                            changeProductBody.setHsicrmIndustryname(productInfo.getHsicrm_name());
                                                            changeProductBody.setHsicrmChangeproductcategory(true); //是否更改产品大类
                                                            changeProductBody.setSoliderId(SpUtils.getEnployeeNumber());
                                                            changeProductBody.setSoliderName(SpUtils.getEnployeeName());
                                                            changeProductCategory(changeProductBody, productInfo, serialNumber);
                                                        },
                                                        view -> {
                                                            VdsAgent.lambdaOnClick(view);
                                                            setNullSerialnumber();
                                                        });
                                                dialog.show();
                                                VdsAgent.showDialog(dialog);
                                            }
                                        }
                                    } else {
                                        setNullSerialnumber();
                                        ShowToast.show("机编信息与本工单产品种类信息不符，需要到PC端申请");
                                    }
                                }
                            } else {
                                setNullSerialnumber();
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, productInfo.getIs_exist(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        } else {
                            setNullSerialnumber();
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, productInfoBeanUnilifeTotalResult.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Clears and unlocks the field prodNO_ResId points to, then resets it to 0. In an
     * air-conditioner install any id other than outdoor and indoor clears the latest extra row,
     * which must exist.
     */
    private void setNullSerialnumber() {
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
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
        } else if ("鉴定（用户）".equals(actualServiceType) && prodNO_ResId == R.id.tv_no_nei && !TextUtils.isEmpty(et_product_no.getText().toString().trim()) && et_product_no.getText().toString().trim().startsWith("CEAAJ4002")) {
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
     * Applies a verified serial to the field prodNO_ResId points to. Install: outdoor becomes the
     * body's main serial and the entity's 01 fields; indoor fills a row, adds a "内机" code and
     * rebuilds the 02 lists. Cartridge case: the main number restarts product_code, others are
     * appended. Other orders replace product_code with this serial. All cases update the category,
     * reload templates and persist the entity.
     */
    private void handleSerialnumber(ProductInfoBean productInfo, String serialNumber) {
        if (NetUtil.isAirConditioner(productCategoryName) && "安装".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
            if (prodNO_ResId == R.id.tv_no_wai) {
                prodModelWai.setText(productInfo.getHsicrm_productmodelname());
                et_no_wai.setText(serialNumber);
                setEnableSerialnumberWai(false);
                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber01(), serialNumber, productInfo, "外机");
                workHandleBody.setHsicrm_serialnumber(serialNumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                workHandleEntity.setHsicrm_serialnumber01(serialNumber);
                workHandleEntity.setHsicrm_productmodelcode01(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname01(productInfo.getHsicrm_productmodelname());
                // A sales date from the product fixes the purchase date.
                setBuyTime(productInfo.getHsicrm_salesdate());
            } else {
                prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                if (et_no_nei_x != null) {
                    et_no_nei_x.setText(serialNumber);
                    setEnableSerialnumberNeiX(false);
                } else {
                    et_no_nei.setText(serialNumber);
                    setEnableSerialnumberNei(false);
                }

                setSerialnumbeWorkHandleBody(workHandleEntity.getHsicrm_serialnumber02(), serialNumber, productInfo, "内机");
                updataSerialnumberNei();
                workHandleEntity.setHsicrm_productmodelname02(productInfo.getHsicrm_productmodelname());
            }
        } else if (serialNumber.startsWith("CEAAJ4002") && "鉴定（用户）".equals(actualServiceType)) {
            if (prodNO_ResId == R.id.tv_product_no) {
                layout_product_nox.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layout_product_nox, View.VISIBLE);
                layoutProductExternal.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutProductExternal, View.GONE);
                layoutProductNei.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layoutProductNei, View.VISIBLE);
                setEnableSerialnumberNei(true);
                et_product_no.setText(serialNumber);
                prodModel.setText(productInfo.getHsicrm_productmodelname());
                setEnableSerialnumber(false);

                workHandleBody.setHsicrm_serialnumber(serialNumber);
                workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialNumber);
                productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                productCode.setCategory(productInfo.getHsicrm_productcategoryname());
                productCode.setSerialNumberDescription(""); //空
                workHandleBody.getProduct_code().clear();
                workHandleBody.getProduct_code().add(productCode);

                workHandleEntity.setHsicrm_serialnumber(serialNumber);
                workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                setBuyTime(productInfo.getHsicrm_salesdate());
            } else {
                prodModelNei.setText(productInfo.getHsicrm_productmodelname());
                if (et_no_nei_x != null) {
                    et_no_nei_x.setText(serialNumber);
                    setEnableSerialnumberNeiX(false);
                } else {
                    et_no_nei.setText(serialNumber);
                    setEnableSerialnumberNei(false);
                }
                WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
                productCode.setHsicrm_serialnumber(serialNumber);
                productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
                productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
                productCode.setCategory(productInfo.getHsicrm_productcategoryname());
                productCode.setSerialNumberDescription(""); //空
                workHandleBody.getProduct_code().add(productCode);
            }
        } else {
            //处理非空调安装单
            et_product_no.setText(serialNumber);
            prodModel.setText(productInfo.getHsicrm_productmodelname());
            setEnableSerialnumber(false);

            workHandleBody.setHsicrm_serialnumber(serialNumber);
            workHandleBody.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());

            WorkHandleBody.ProductCode productCode = new WorkHandleBody.ProductCode();
            productCode.setHsicrm_serialnumber(serialNumber);
            productCode.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
            productCode.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
            productCode.setCategory(productInfo.getHsicrm_productcategoryname());
            productCode.setSerialNumberDescription(""); //空
            workHandleBody.getProduct_code().clear();
            workHandleBody.getProduct_code().add(productCode);

            workHandleEntity.setHsicrm_serialnumber(serialNumber);
            workHandleEntity.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
            workHandleEntity.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
            setBuyTime(productInfo.getHsicrm_salesdate());
        }
        prodKinds.setText(productInfo.getHsicrm_productcategoryname());
        getAttachmentTextNet(workDetailBean.getHsicrm_industrycode(), workDetailBean.getHsicrm_regioncode(), productInfo.getHsicrm_productcategorycode());

        workHandleEntity.setHsicrm_productcategorycode(productInfo.getHsicrm_productcategorycode());
        workHandleEntity.setHsicrm_productcategoryname(productInfo.getHsicrm_productcategoryname());
        WorkOrderHandleDao.updateData(workHandleEntity);
        prodNO_ResId = 0;
    }

    /**
     * Uses the first ten characters of the date; an empty value leaves the picker as it is.
     */
    private void setBuyTime(final String buyTime) {
        if (!TextUtils.isEmpty(buyTime)) {
            String prodbuytime = buyTime.substring(0, 10);
            prodBuyTime.setText(prodbuytime);
            prodBuyTime.setClickable(false);
            prodBuyTime.setEnabled(false);
            workHandleBody.setHsicrm_salesdate(prodbuytime);
            workHandleEntity.setHsicrm_salesdate(prodbuytime);
        }
    }

    /**
     * 添加一条机编信息，描述为内机或外机；已有旧机编时先删除
     */
    private void setSerialnumbeWorkHandleBody(String workHandleEntity01, String serialNumber, ProductInfoBean productInfo, String serialNumberDescription) {
        List<WorkHandleBody.ProductCode> productCodes = workHandleBody.getProduct_code();
        // When the slot already held a serial, a code equal to the new serial is removed first, so
        // entering the same number again leaves one entry; the new code is then appended.
        if (!TextUtils.isEmpty(workHandleEntity01)) {
            delSerialnuberWorkHandleBody(serialNumber);
        }
        WorkHandleBody.ProductCode productCode01 = new WorkHandleBody.ProductCode();
        productCode01.setHsicrm_serialnumber(serialNumber);
        productCode01.setHsicrm_productmodelcode(productInfo.getHsicrm_productmodelcode());
        productCode01.setHsicrm_productmodelname(productInfo.getHsicrm_productmodelname());
        productCode01.setCategory(productInfo.getHsicrm_productcategoryname());
        productCode01.setSerialNumberDescription(serialNumberDescription);
        productCodes.add(productCode01);
    }

    /**
     * Sends the category change; success adopts the new category name and code and applies the
     * serial, failure clears the field.
     */
    private void changeProductCategory(final ChangeProductBody changeProductBody, final ProductInfoBean productInfo, final String serialNumber) {
        if (progressDialog2 == null) {
            progressDialog2 = ProgressDialog.show(WorkOrderAirProcessActivity.this, null, "数据加载...");
        }
        progressDialog2.show();
        VdsAgent.showDialog(progressDialog2);
        Observable<DataTotalResult<Object>> observable = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).appChangeProduct(changeProductBody);
        observable.subscribeOn(Schedulers.io())     //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<Object>, Observable<DataTotalResult<Object>>>() {
                    @Override
                    public Observable<DataTotalResult<Object>> call(DataTotalResult<Object> objectDataTotalResult) {
                        return Observable.just(objectDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> objectDataTotalResult) {
                        if (progressDialog2 != null) {
                            progressDialog2.cancel();
                        }
                        if ("true".equals(objectDataTotalResult.getSuccess())) {
                            ShowToast.show("更改产品大类成功");
                            productCategoryName = productInfo.getHsicrm_productcategoryname();
                            productCategoryCode = productInfo.getHsicrm_productcategorycode();
                            handleSerialnumber(productInfo, serialNumber);

                        } else {
                            setNullSerialnumber();
                            ShowToast.show("" + objectDataTotalResult.getError());
                        }
                    }
                });
    }

    /**
     * Asks for the camera permission and opens the scanner with request 188, hiding a visible
     * custom keyboard first. A permanently refused permission shows a toast; a plain refusal does
     * nothing.
     */
    private void doCapture() {
        new RxPermissions(this).requestEach("android.permission.CAMERA").subscribe(permission -> {
            if (permission.granted) {
                if (keyBoardUtil != null && keyBoardUtil.getKeyboardVisibility() == 0) {
                    keyBoardUtil.hideKeyboard();
                    keyboardParent.setVisibility(View.GONE);
                }
                startActivityForResult(new Intent(this, CustomCaptureActivity.class), 188);
            } else if (!permission.shouldShowRequestPermissionRationale) {
                Toast toast = Toast.makeText(this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }

    /**
     * Grid data: stringArrayList copies attachmentList and ends with "" for the add tile. Entries
     * are paths, "Attach" for empty template slots, or "temp" while an image is processed.
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();
        /**
         * Template slot being filled, or -1; set when an "Attach" tile is tapped and reset by
         * repData.
         */
        int index = -1;

        public AttachmentAdapter(ArrayList<String> strings) {
            stringArrayList.addAll(strings);
            stringArrayList.add("");
        }

        /**
         * Replaces the data with the given list plus the add tile.
         */
        public void handleAttachmentText(ArrayList<String> strings){
            stringArrayList.clear();
            stringArrayList.addAll(strings);
            stringArrayList.add("");

            notifyDataSetChanged();

            if (strings != null && strings.size() > 0){
                lytPhoto.setVisibility(View.VISIBLE);
            } else{
                lytPhoto.setVisibility(View.GONE);
            }

        }

        /**
         * Replaces the final entry with data.
         */
        public void addData(String data) {
            stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(data);
            notifyDataSetChanged();
        }

        /**
         * Swaps the "temp" tile for the finished path. Free list or no slot: the two final entries
         * are removed and data plus the add tile appended, e.g. [a, temp, ""] becomes [a, data,
         * ""]; in template mode the path is also appended to attachmentList. Slot: the slot and
         * the same attachmentList position get the path.
         */
        public void repData(String data) {
            if (arrayPhotoDescribe == null) {
                int last = stringArrayList.size();
                String temp = stringArrayList.remove(last - 1);
                stringArrayList.remove(last - 2);

                stringArrayList.add(data);
                stringArrayList.add(temp);
            } else {
                if(index<0){
                    int last = stringArrayList.size();
                    String temp = stringArrayList.remove(last - 1);
                    stringArrayList.remove(last - 2);

                    stringArrayList.add(data);
                    stringArrayList.add(temp);

                    attachmentList.add(mCameraFilePath);
                }else{
                    stringArrayList.set(index,data);

                    if (attachmentList.size() > index)
                        attachmentList.set(index, mCameraFilePath);
                    else
                    attachmentList.add(mCameraFilePath);
                }
            }


            notifyDataSetChanged();
            index = -1;
        }

        /**
         * Free list: "temp" is inserted before the add tile, e.g. [a, ""] becomes [a, temp, ""];
         * slot: the slot shows "temp".
         */
        public void addTemp() {
            if (arrayPhotoDescribe != null && index >= 0){
                stringArrayList.set(index, "temp");
            }
            else {
                String temp = stringArrayList.remove(stringArrayList.size() - 1);
                stringArrayList.add("temp");
                stringArrayList.add(temp);
            }
            notifyDataSetChanged();
        }

        /**
         * Undoes addTemp after a failed compression or scan.
         */
        public void delTemp() {
            if (arrayPhotoDescribe != null && index >= 0){
                stringArrayList.set(index, "Attach");
            }
            else {
                stringArrayList.remove(stringArrayList.size() - 2);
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

        class Holder {
            LinearLayout lineRoot;
            ImageView imageView;
            ImageView del;
            TextView text;
            ProgressBar progress_bar;
            TextView textInfo;
            LinearLayout lineInfo;
        }

        /**
         * Each call inflates a new view. The last position is the add tile; others are template
         * slots below the description count, or free items.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final Holder holder = new Holder();
            view = View.inflate(WorkOrderAirProcessActivity.this, R.layout.item_gridview_photo, null);
            holder.lineRoot = (LinearLayout) view.findViewById(R.id.line_root);
            holder.imageView = (ImageView) view.findViewById(R.id.image_view);
            holder.del = (ImageView) view.findViewById(R.id.del);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
            holder.textInfo = (TextView) view.findViewById(R.id.text_info);
            holder.lineInfo = (LinearLayout) view.findViewById(R.id.line_info);

            final String file = getItem(i);

            if (i < stringArrayList.size() - 1) {
                if (arrayPhotoDescribe == null) {
                    holder.text.setText("附件" + (i + 1));
                    setDefault(file,holder,i);
                } else {
                    if(i < arrayPhotoDescribe.size()) {
                        holder.text.setText(arrayPhotoDescribe.get(i));
                        holder.progress_bar.setVisibility(View.GONE);
                        //如果该项为空
                        if("".equals(file))
                        {
                            holder.del.setVisibility(View.GONE);
                            holder.progress_bar.setVisibility(View.GONE);
                        }

                        else if("Attach".equals(file)){
                            holder.del.setVisibility(View.GONE);
                            holder.imageView.setImageResource(R.drawable.camera);
                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // maxcount limits the position that may be filled; under it,
                                    // the slot index and description are remembered and the sheet
                                    // opens without the record button.
                                    if(currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && i >= Integer.valueOf(currAttachGetBean.getMaxcount())){
                                        Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                                        toast.show();
                                    }else {
                                        index = i;
                                        currAttachText = arrayPhotoDescribe.get(i).replace("\\","").replace("/","");
                                        showPopupWindow(-1);
                                    }
                                }
                            });
                        }else{
                            fillImageTag(file,holder);

                            CornerTransform transform = new CornerTransform(mContext, DisplayUtil.dp2px( 5));
                            transform.setExceptCorner(false, false, false, false);

                            Glide.with(WorkOrderAirProcessActivity.this)
                                    .load(new File(file))
                                    .asBitmap()
                                    .fitCenter()
                                    .transform(transform)
                                    .into(holder.imageView);
                            holder.progress_bar.setVisibility(View.GONE);

                            holder.imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping a failed upload retries this order's uploads;
                                    // otherwise it opens the viewer.
                                    if("上传失败".equals(holder.textInfo.getText().toString())) {
                                        SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);
                                    } else {
                                        Intent intent = new Intent(WorkOrderAirProcessActivity.this, PicViewActivity.class);
                                        intent.putExtra("indexItem", file);
                                        intent.putExtra("flag",1);
                                        intent.putStringArrayListExtra("piclist", stringArrayList);
                                        WorkOrderAirProcessActivity.this.startActivity(intent);
                                    }
                                }
                            });

                            // Deleting a slot leaves "Attach" at that position so slots stay
                            // aligned with their descriptions.
                            holder.del.setOnClickListener(new View.OnClickListener() {
                                                              @Override
                                                              public void onClick(View view) {
                                                                  final Dialog dialog = DialogHelper.getDialogWithInfo(
                                                                          mContext,
                                                                          true,
                                                                          "",
                                                                          "确定",
                                                                          "取消",
                                                                          "是否确认删除照片?",
                                                                          true,
                                                                          3,
                                                                          view1 -> {
                                                                              delAttach(stringArrayList.get(i));
                                                                              stringArrayList.set(i,"Attach");
                                                                              notifyDataSetChanged();

                                                                              attachmentList.set(i, "Attach");
                                                                              StringBuilder sBuild = new StringBuilder();

                                                                              for (String s : attachmentList) {
                                                                                  sBuild.append(s);
                                                                                  sBuild.append(",");
                                                                              }

                                                                              if (sBuild.length() > 0) {
                                                                                  sBuild = new StringBuilder(sBuild.substring(0, sBuild.length()-1));
                                                                              }

                                                                              workHandleEntity.setFileList(sBuild.toString());
                                                                              WorkOrderHandleDao.updateData(workHandleEntity);
                                                                          },
                                                                          view1 -> {
                                                                          });

                                                                  dialog.show();
                                                              }
                                                          }
                            );
                        }
                    } else{
                        holder.text.setText("附件" + (i + 1));
                        setDefault(file,holder,i);
                    }
                }

            } else {
                // Add tile: refused while a required slot is empty or maxcount is reached, else
                // the sheet opens with "附件" plus the position as name prefix.
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.camera);
                holder.text.setText("更多");

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(PushUtil.isFastClick()){
                            return;
                        }
                        // true when one of the first mincount attachments is still missing
                        boolean isOk = false;
                        if (!StringUtil.isEmpty(workHandleEntity.getFileList()) && currAttachGetBean != null){
                            String[] files = workHandleEntity.getFileList().split(",");
                            for(int j = 0; j < Integer.valueOf(currAttachGetBean.getMincount()) && j < files.length; j++ ){
                                if (files[j].contains("Attach")){
                                    isOk  = true;
                                }
                            }
                        }

                        if (isOk){
                            Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "请先上传前" + currAttachGetBean.getMincount() + "张附件", Toast.LENGTH_SHORT);
                            toast.show();
                        }else{
                            if(currAttachGetBean != null && Integer.valueOf(currAttachGetBean.getMaxcount()) != null && i >= Integer.valueOf(currAttachGetBean.getMaxcount())){
                                Toast toast = Toast.makeText(WorkOrderAirProcessActivity.this, "附件数已经达到上限，不能再添加了", Toast.LENGTH_SHORT);
                                toast.show();
                            }else {
                                currAttachText = "附件"+(i+1);
                                showPopupWindow(0);
                            }
                        }

                    }
                });
            }

            return view;
        }

        /**
         * Free items: ".amr" paths show an audio icon, "temp" shows only the placeholder, others
         * load the image.
         */
        private void setDefault(String file,Holder holder, int i) {
            if (file.contains(".amr")) {
                holder.imageView.setImageResource(R.drawable.audio);
                holder.progress_bar.setVisibility(View.GONE);
            } else if ("temp".equals(file)) {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
            } else {
                CornerTransform transform = new CornerTransform(mContext, DisplayUtil.dp2px( 5));
                transform.setExceptCorner(false, false, false, false);

                Glide.with(WorkOrderAirProcessActivity.this)
                        .load(new File(file))
                        .asBitmap()
                        .fitCenter()
                        .transform(transform)
                        .into(holder.imageView);
                holder.progress_bar.setVisibility(View.GONE);

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("上传失败".equals(holder.textInfo.getText().toString())) {
                            SystemUtil.fileUp(WorkOrderAirProcessActivity.this, workOrderNo);
                        } else {
                            Intent intent = new Intent(WorkOrderAirProcessActivity.this, PicViewActivity.class);
                            intent.putExtra("indexItem", file);
                            intent.putStringArrayListExtra("piclist", stringArrayList);
                            WorkOrderAirProcessActivity.this.startActivity(intent);
                        }
                    }
                });
            }
            fillImageTag(file, holder);

            holder.del.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  final Dialog dialog = DialogHelper.getDialogWithInfo(
                                                          mContext,
                                                          true,
                                                          "",
                                                          "确定",
                                                          "取消",
                                                          "是否确认删除照片?",
                                                          true,
                                                          3,
                                                          view1 -> {
                                                              // A free delete removes the position from both
                                                              // lists, which relies on them being aligned.
                                                              delAttach(stringArrayList.get(i));
                                                              stringArrayList.remove(i);
                                                              notifyDataSetChanged();

                                                              attachmentList.remove(i);
                                                              StringBuilder sBuild = new StringBuilder();

                                                              for (String s : attachmentList) {
                                                                  sBuild.append(s);
                                                                  sBuild.append(",");
                                                              }

                                                              if (sBuild.length() > 0) {
                                                                  sBuild = new StringBuilder(sBuild.substring(0, sBuild.length()-1));
                                                              }

                                                              workHandleEntity.setFileList(sBuild.toString());
                                                              WorkOrderHandleDao.updateData(workHandleEntity);
                                                          },
                                                          view1 -> {
                                                          });

                                                  dialog.show();
                                              }
                                          }
            );
        }

        /**
         * Status bar from the first record with this path: "1" uploaded, "3" failed, other values
         * cached; no record hides the bar. The database is queried for each drawn cell.
         */
        private void fillImageTag(String file, Holder holder) {
            if (!TextUtils.isEmpty(file)) {
                if (attachmentEntityDao == null) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }

                List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(file)).list();

                if (list != null && list.size() > 0) {
                    holder.lineInfo.setVisibility(View.VISIBLE);

                    if ("1".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.green4));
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

    }
}

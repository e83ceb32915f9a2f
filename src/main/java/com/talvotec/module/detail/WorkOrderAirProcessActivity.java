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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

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
    private WorkDetailBean workDetailBean;
    private WorkHandleBody workHandleBody;
    private WorkHandleEntity workHandleEntity;
    @BindView(R.id.layout_product_no)
    LinearLayout prodNOLayout;
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_product_no)
    TextView prodNO;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;
    @BindView(R.id.et_product_no)
    EditText et_product_no;
    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;
    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    /*是否是计费模式*/
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.no_charge)
    TextView noCharge;
    public boolean isCharge = true;
    @BindView(R.id.et_feedback)
    TextView feedback;
    @BindView(R.id.lyt_tip_off)
    LinearLayout lytTipOff;
    @BindView(R.id.lyt_photo)
    LinearLayout lytPhoto;
    @BindView(R.id.gridview_photo)
    GridView photoGridView;
    private EditText et_no_nei_x;
    private TextView tv_no_nei_x;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;
    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;
    private TextView tv_no_nei_x_del;

    private AttachmentAdapter attachmentAdapter;
    private Bitmap bitmapSrc;
    private AMapLocation currAMap;
    private String currAttachText;
    private double currLatitude;
    private double currLongitude;
    private Dialog dialogTipOff;
    private String filePathX;
    private GeocodeSearch geocoderSearch;
    private KeyBoardUtil keyBoardUtil;
    private String mCameraFilePath;
    private PopupWindow mPopWindow;
    /**
     * View id of the field the current barcode scan will fill; 0 means no target.
     */
    private int prodNO_ResId;
    private String productCategoryCode;
    private String productCategoryName;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialogSave;
    private String actualServiceType = "";
    private List<SparePartBean> sparePartsList = new ArrayList<>();
    private List<AttachGetBean> listAttachGetBean = new ArrayList<>();
    AttachGetBean currAttachGetBean = null;
    List<String> arrayPhotoDescribe = null;
    private int markFlag = 0;
    private ArrayList<String> attachmentList = new ArrayList<>();
    View root = null;

    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private String storageLocation;
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    AttachmentEntityDao attachmentEntityDao;
    /**
     * When set, the next location fix adds text to entitySupple's photo address instead of drawing
     * a watermark bitmap.
     */
    private boolean isZeroMark = false;
    private String idSupple = "";
    private AttachmentEntity entitySupple = null;

    List<AttachmentEntity> attachFileList = new ArrayList<>();
    private int fileIndex = 0;
    private String currSaveFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_air_process);
        setTitleBarText("工单处理");
        // If no work order arrives, finish() only schedules closing; onCreate keeps running, so
        // the steps below still execute.
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("bean");
        if (workDetailBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Views must be bound before anything below touches a @BindView field, such as feedback.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the pair spans the whole activity
        // lifetime.
        EventBus.getDefault().register(this);
        feedback.setMovementMethod(ScrollingMovementMethod.getInstance());
        setViewData();

        setListener();

        initLocation();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            // 条码扫描结果
            if (data == null) {
                return;
            }
            String scanResult = data.getStringExtra("SCAN_RESULT");
            // Scanned URLs go to the server check as they are; only plain codes are validated
            // here.
            if (scanResult.contains("http://")) {
                checkSerialnumberUrlByService(scanResult);
            } else {
                if (TextUtils.isEmpty(scanResult)) {
                    this.prodNO_ResId = 0;
                    return;
                }
                // Accepts letters and digits only and needs at least one of each: "AB12" passes,
                // "1234" and "ABCD" fail.
                if (!scanResult.matches(SERIAL_NUMBER_CHECK)) {
                    this.prodNO_ResId = 0;
                    Toast.makeText(this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The target field is chosen by the button that started the scan, not by the
                // code's content.
                int resId = this.prodNO_ResId;
                if (resId == R.id.tv_no_nei) {
                    // Machine codes must be exactly 20 or 22 characters. A wrong length returns
                    // without resetting prodNO_ResId, so a rescan fills the same field.
                    if (scanResult.length() != 22 && scanResult.length() != 20) {
                        Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    et_no_nei.setText(scanResult);
                    setEnableSerialnumberNei(false);
                } else if (resId == R.id.tv_no_wai) {
                    if (scanResult.length() != 22 && scanResult.length() != 20) {
                        Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    et_no_wai.setText(scanResult);
                    setEnableSerialnumberWai(false);
                    // The binding check runs only for the "安装" service type, and only for outdoor
                    // and single-product codes, never indoor ones.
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
                    EditText editNeiX = this.et_no_nei_x;
                    if (editNeiX != null) {
                        editNeiX.setText(scanResult);
                        setEnableSerialnumberNeiX(false);
                    }
                }
                // Runs for every code that passed the format and length checks, whichever field
                // received it.
                checkSerialnumber(scanResult);
            }
        } else if (requestCode == 102) {
            // 拍照返回
            if (resultCode == RESULT_OK) {
                try {
                    // One compression dialog is created lazily and reused for camera, gallery and
                    // later picks.
                    if (this.progressDialog == null) {
                        this.progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    this.progressDialog.show();
                    // For camera shots the compressed output replaces the captured file at the
                    // same path.
                    filePathX = mCameraFilePath;
                    // A placeholder is added to the grid before compression so the item appears
                    // while lubanImage works.
                    attachmentAdapter.addTemp();
                    lubanImage(mCameraFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 103) {
            // 相册选图返回
            if (resultCode == RESULT_OK && data != null) {
                try {
                    if (this.progressDialog == null) {
                        this.progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    this.progressDialog.show();
                    mCameraFilePath = UriToPathUtil.getRealFilePath(this, data.getData());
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
                        Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 111) {
            // 录音返回，定位后生成水印
            if (resultCode == 114 && data != null) {
                mCameraFilePath = data.getStringExtra("SOUND_RECODER_CODE");
                mLocationClient.startLocation();
            }
        } else if (requestCode == 107 && data != null) {
            mCameraFilePath = data.getStringExtra("url");
            filePathX = mCameraFilePath;
            attachmentAdapter.addTemp();
            lubanImage(mCameraFilePath);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        float distance = 0.0F;
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                // 定位没有地址时通过逆地理编码获取
                if (TextUtils.isEmpty(aMapLocation.getAddress()) && longitude != 0.0 && latitude != 0.0) {
                    currLongitude = longitude;
                    currLatitude = latitude;
                    this.currAMap = aMapLocation;
                    geocoderSearch = new GeocodeSearch(this);
                    geocoderSearch.setOnGeocodeSearchListener(this);
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(currLatitude, currLongitude), 200.0F,
                            "autonavi");
                    geocoderSearch.getFromLocationAsyn(query);
                    return;
                }
                if (workDetailBean != null) {
                    // Straight-line distance in metres between the fix and the customer. Both
                    // stored coordinates must be parsable decimal strings, since parseDouble
                    // throws on null or empty.
                    float lineDistance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                            new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()),
                                    Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                    // Without an address, the label falls back to raw coordinates, e.g.
                    // "位置（经：120.1，纬：30.2)".
                    String address = TextUtils.isEmpty(aMapLocation.getAddress())
                            ? "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")"
                            : aMapLocation.getAddress();
                    // The supplementary-attachment case only appends address and coordinates to
                    // the stored photo address. It clears the flag so the next fix draws a
                    // watermark again.
                    if (isZeroMark) {
                        String locationText = aMapLocation.getAddress() + " 经度:" + aMapLocation.getLongitude()
                                + ",纬度:" + aMapLocation.getLatitude();
                        String photoaddr = entitySupple.getPhotoaddr();
                        entitySupple.setPhotoaddr(photoaddr + locationText);
                        isZeroMark = false;
                        attachFileCreate(idSupple, entitySupple);
                        return;
                    }
                    createMarkBitmap(address, aMapLocation, lineDistance, workDetailBean.getHsicrm_consumeraddr());
                } else {
                    // With no detail bean, the customer coordinates come from workHandleEntity,
                    // which must then be non-null with parsable coordinates.
                    float lineDistance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                            new LatLng(Double.parseDouble(workHandleEntity.getHsicrm_latitude()),
                                    Double.parseDouble(workHandleEntity.getHsicrm_longitude())));
                    String address;
                    if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                        address = "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")";
                    } else {
                        address = aMapLocation.getAddress();
                    }
                    // An empty consumer address is passed as "" so the watermark never shows
                    // "null".
                    if (TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr())) {
                        createMarkBitmap(address, aMapLocation, lineDistance, "");
                    } else {
                        createMarkBitmap(address, aMapLocation, lineDistance, workHandleEntity.getHsicrm_consumeraddr());
                    }
                }
            } else {
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
                if (workDetailBean != null) {
                    distance = AMapUtils.calculateLineDistance(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()),
                            new LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()),
                                    Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                }
                String address;
                if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                    address = "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")";
                } else {
                    address = aMapLocation.getAddress();
                }
                // A failed fix still completes the pending supplementary attachment, marking its
                // address with "获取不到结果".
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
            createMarkBitmap("网络解析失败（未获得位置信息）", null, 0.0F, "");
        } else {
            createMarkBitmap("网络解析失败（未获得位置信息）", null, 0.0F, workHandleEntity.getHsicrm_consumeraddr());
        }
    }
}

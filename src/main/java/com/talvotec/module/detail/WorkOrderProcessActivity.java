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

public class WorkOrderProcessActivity extends TitleBarActivity implements AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, VideoItemAdapter.OnClickListener {

    private static final int REQUEST_CODE_GETSPAREPARTS = 2000;

    /**
     * Accepts only letters and digits and needs at least one of each: the lookaheads reject
     * all-digit and all-letter strings. "AB12" passes, while "1234" and "ABCD" fail.
     */
    private static final String SERIAL_NUMBER_CHECK = "^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$";

    public static SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @BindView(R.id.tv_product_no)
    TextView prodNO;
    @BindView(R.id.tv_service_type)
    TextView serviceType;
    @BindView(R.id.tv_service_way)
    TextView serviceWay;
    @BindView(R.id.tv_product_kinds)
    TextView prodKinds;
    @BindView(R.id.tv_product_model)
    EditText prodModel;
    @BindView(R.id.tv_buy_time)
    TextView prodBuyTime;
    @BindView(R.id.et_feedback)
    TextView feedback;
    @BindView(R.id.et_product_no)
    EditText et_product_no;


    @BindView(R.id.heating_furnace)
    TextView heatingFurnace;
    @BindView(R.id.layout_trouble_comp)
    LinearLayout layoutTroubleComp;

    private WorkDetailBean workDetailBean;

    private List<ServCategoryBean> servCategoryList = new ArrayList<>();
    private List<ServiceModelBean> serviceModelList = new ArrayList<>();

    private String actualServiceType = "";

    private int prodNO_ResId; //当前需要扫码的控件的ID

    private TroubleCompPopView troubleCompView;

    private ArrayList<String> attachmentList = new ArrayList<>();

    private List<String> troubleList = new ArrayList<>();

    private int markFlag = 0;

    @BindView(R.id.et_address)
    TextView etAddress;

    @BindView(R.id.layout_product_nei)
    LinearLayout layoutProductNei;
    @BindView(R.id.layout_product_external)
    LinearLayout layoutProductExternal;
    @BindView(R.id.layout_product_nop)
    LinearLayout layout_product_nop;
    @BindView(R.id.layout_product_nox)
    LinearLayout layout_product_nox;

    @BindView(R.id.et_no_nei)
    EditText et_no_nei;
    @BindView(R.id.tv_no_nei)
    TextView tv_no_nei;
    @BindView(R.id.tv_no_dell)
    TextView tv_no_dell;
    @BindView(R.id.tv_nei_code)
    TextView tvNeiCode;
    @BindView(R.id.tv_nei_model)
    TextView tvNeiModel;
    @BindView(R.id.tv_product_model_nei)
    EditText prodModelNei;

    @BindView(R.id.et_no_wai)
    EditText et_no_wai;
    @BindView(R.id.tv_no_wai)
    TextView tv_no_wai;
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;
    @BindView(R.id.tv_no_del_nei)
    TextView tv_no_del_nei;

    @BindView(R.id.tv_product_model_wai)
    EditText prodModelWai;
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;

    @BindView(R.id.tv_materials)
    TextView materials;
    @BindView(R.id.tv_sparepart)
    TextView sparepart;
    @BindView(R.id.audit_code)
    EditText auditCode;

    @BindView(R.id.gridview_photo)
    GridView photoGridView;

    @BindView(R.id.lyt_tip_off)
    LinearLayout lytTipOff;
    @BindView(R.id.line_delicate)
    LinearLayout lineDelicate;
    @BindView(R.id.delicate_install)
    Switch delicateInstall;
    @BindView(R.id.lyt_delicate_remark)
    LinearLayout lytDelicateRemark;
    @BindView(R.id.delicate_edit)
    EditText delicateEdit;

    @BindView(R.id.complete_address)
    EditText completeAddress;

    @BindView(R.id.lyt_video)
    LinearLayout lytVideo;
    @BindView(R.id.grid_view_video)
    GridViewForScrollView gridViewVideo;

    @BindView(R.id.line_info)
    LinearLayout lytLineInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.layout_binding)
    LinearLayout layout_binding;
    @BindView(R.id.tv_binding)
    TextView tv_binding;


    private String workId; //工单id

    private String workorderNo;

    private EnumOrderChoiceType currChoiceType; //当前需要选择的类型

    private String currAttachText; //当前上传的附件文本


    private List<SparePartBean> sparepartsList = new ArrayList<>();


    private WorkHandleBody workHandleBody;

    private WorkHandleEntity workHandleEntity;
    private String storagelocation;
    private AttachmentAdapter attachmentAdapter;

    AttachmentEntityDao attachmentEntityDao;
    List<String> arrayPhotoDescribe = null;
    AttachGetBean currAttachGetBean = null;
    private boolean isZeroMark = false;
    private String idSupple = "";
    private AttachmentEntity entitySupple = null;

    private List<AttachGetBean> listAttachGetBean = new ArrayList<>();

    private String currSaveFlag = "";

    View root = null;

    List<AttachmentEntity> attachFileList = new ArrayList<>();
    private int fileIndex = 0;

    private Bitmap bitmapSrc;
    private AMapLocation currAMap;
    private double currLatitude;
    private double currLongitude;
    private int currVideoIndex;
    private SQLiteDatabase db;
    private String filePathX;
    private KeyBoardUtil keyBoardUtil;
    private List<VideoInfo> listVideoInfo;
    private String mCameraFilePath;
    public AMapLocationClient mLocationClient;
    private MonTouchListener mOnTouchListener;
    private PopupWindow mPopWindow;
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialog2;
    private ProgressDialog progressDialogSave;
    private VideoEntityDao videoEntityDao;
    private VideoItemAdapter videoItemAdapter;

    private String productCategoryCode;
    private String productCategoryName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound by ButterKnife.bind; initView, setViewData and setListener come after it
        // so the @BindView fields are set when they run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_process);
        setTitleBarText("工单处理");
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("bean");
        if (workDetailBean == null) {
            Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT).show();
            finish();
        }
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getFailuredb();
        mOnTouchListener = new MonTouchListener();
        initView();
        setViewData();
        setListener();
        initLocation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan result. prodNO_ResId says which serial-number field started the scan.
        if (requestCode == 188) {
            //扫码返回
            if (data == null) return;
            String serialNo = data.getStringExtra("SCAN_RESULT");
            // A result that holds a URL is sent to the server check as it is, and skips the
            // pattern and length checks.
            if (serialNo != null && serialNo.contains("http://")) {
                checkSerialnumberUrlByService(serialNo);
            } else {
                // An empty or badly formed code clears prodNO_ResId so the next scan is not tied
                // to the old field.
                if (TextUtils.isEmpty(serialNo)) {
                    prodNO_ResId = 0;
                    return;
                }
                if (!serialNo.matches(SERIAL_NUMBER_CHECK)) {
                    prodNO_ResId = 0;
                    Toast.makeText(this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (prodNO_ResId) {
                    case R.id.tv_product_no:
                        // Only 20- or 22-character codes are accepted. A wrong length keeps
                        // prodNO_ResId, so a rescan still fills the same field.
                        if (serialNo.length() != 22 && serialNo.length() != 20) {
                            Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        et_product_no.setText(serialNo);
                        setEnableSerialnumber(false);
                        // The binding check runs only for service type "安装", and only for the main
                        // and outer-unit numbers, never for the inner unit.
                        if ("安装".equals(actualServiceType)) {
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
                // Reached for every valid code, even if prodNO_ResId matched no case and no field
                // was filled.
                checkSerialnumber(serialNo);
            }
        } else if (requestCode == 102) {
            // Camera capture. The photo is compressed from the capture path, and filePathX is the
            // same path.
            if (resultCode == RESULT_OK) {
                try {
                    // The compression dialog is made once and reused by the camera and gallery
                    // branches.
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    progressDialog.show();
                    filePathX = mCameraFilePath;
                    // addTemp is called before lubanImage here and in the gallery and request-107
                    // branches, so this order is the same in all three.
                    attachmentAdapter.addTemp();
                    lubanImage(mCameraFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 103) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    if (progressDialog == null) {
                        progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    progressDialog.show();
                    // Gallery pick. The content Uri is turned into a file path before compression.
                    mCameraFilePath = UriToPathUtil.getRealFilePath(this, data.getData());
                    // "mounted" is the value of Environment.MEDIA_MOUNTED. Without it there is no
                    // folder for the output file and nothing is compressed.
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
                        Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 111) {
            // The recorder reports success with result code 114, not RESULT_OK.
            if (resultCode == 114 && data != null) {
                // The recording path is stored in mCameraFilePath before location is requested.
                mCameraFilePath = data.getStringExtra("SOUND_RECODER_CODE");
                mLocationClient.startLocation();
            }
        } else if (requestCode == 107) {
            // Only data is checked here, not resultCode; any returned Intent carrying "url" is
            // used.
            if (data != null) {
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                attachmentAdapter.addTemp();
                lubanImage(mCameraFilePath);
            }
        } else if (requestCode == REQUEST_CODE_GETSPAREPARTS && resultCode == RESULT_OK) {
            // After the spare-parts screen returns OK, the list is fetched again.
            getSparepartsList();
        } else if (requestCode == 109) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("videoPath");
                String imgPath = data.getStringExtra("videoImagePath");
                // The returned video fills the slot the user tapped, chosen by currVideoIndex.
                listVideoInfo.get(currVideoIndex).setVideoPath(path);
                listVideoInfo.get(currVideoIndex).setVideoImagePath(imgPath);
                saveVideo(path, imgPath, "", null, 0.0f, "");
                // A new empty slot is appended only while there are fewer than three entries, so
                // the list never grows past three. Filling slot 1 gives 2 entries, slot 2 gives 3,
                // and filling slot 3 adds nothing.
                if (listVideoInfo.size() < 3) {
                    listVideoInfo.add(new VideoInfo("", "0", "", ""));
                }
                videoItemAdapter.notifyDataSetChanged();
            }
        }
    }
}

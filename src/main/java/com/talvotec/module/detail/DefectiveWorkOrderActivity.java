/*
 * Handles one work order on a single screen: the technician confirms the product serial by
 * scanning or typing it, collects photos (three labelled slots plus free extras) and saves the
 * handling result to the server. A picture from the camera, album or in-app gallery goes through
 * Luban compression and a one-shot location fix into createMarkBitmap, which stamps it, stores an
 * AttachmentEntity record and starts AttachmentIntentService. The local WorkHandleEntity keeps a
 * comma-joined file list that mirrors attachmentList and the adapter's own copy, so adding or
 * deleting a photo rewrites and persists that string. Saving passes a sign-in gate and field
 * checks, then runs checkProductNo, optionally getOrderAll, and finally saveWorkOrderReq.
 */
package com.talvotec.module.detail;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.VideoEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.VideoEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.adapter.VideoItemAdapter;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.body.ChangeProductBody;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.ProductInfoBean;
import com.talvotec.module.detail.body.VideoInfo;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.detail.video.VideoRecordActivity;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.workorder.body.ProductDataBody;
import com.talvotec.module.workorder.body.ProductionDataBody;
import com.talvotec.service.location.uimgsdkservice.UimgSdkService;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.CornerTransform;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.DisplayUtil;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.KeyBoardUtil;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SoftInputUtil;
import com.talvotec.utils.SoundPlayUtils;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.UriToPathUtil;
import com.talvotec.widget.GridViewForScrollView;
import com.talvotec.widget.KeyboardView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * 自建页面,输入产品型号
 */
public final class DefectiveWorkOrderActivity extends TitleBarActivity implements AMapLocationListener, VideoItemAdapter.OnClickListener {
    /**
     * Shared formatter for the watermark timestamp and for the phototime of attachment and video
     * records; the pattern gives year-month-day and a 24-hour time.
     */
    public static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Request code for DefectiveServiceActivity; a RESULT_OK return is meant to reload the order
     * through getDetail.
     */
    private static final int REQUEST_DEFECTIVE = 108;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.et_product_no)
    EditText etProductNo;
    @BindView(R.id.tv_no_dell)
    TextView tvNoDell;
    @BindView(R.id.tv_product_model)
    EditText tvProductModel;
    @BindView(R.id.tv_product_kinds)
    TextView tvProductKinds;
    @BindView(R.id.tv_service_describe)
    TextView tvServiceDescribe;
    @BindView(R.id.grid_view_photo)
    GridView photoGridView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_product_no)
    TextView tvProductNo;
    @BindView(R.id.ky_keyboard)
    KeyboardView keyboard;
    @BindView(R.id.ky_keyboard_parent)
    LinearLayout keyboardParent;
    @BindView(R.id.lyt_video)
    LinearLayout lytVideo;
    @BindView(R.id.grid_view_video)
    GridViewForScrollView gridViewVideo;
    @BindView(R.id.tv_middle_result)
    TextView tvMiddleResult;
    /**
     * Bottom sheet of picture sources, built once on first use in showPopupWindow and reused on
     * later showings.
     */
    private PopupWindow mPopWindow;
    /**
     * Path of the picture in progress: the camera target before capture, the gallery or album
     * source afterwards, and the stamped output once createMarkBitmap has saved it.
     */
    private String mCameraFilePath;
    /**
     * Order details passed in as the "bean" extra; onCreate closes the screen when it is missing,
     * and getDetail may replace it later.
     */
    private WorkDetailBean workDetailBean;
    /**
     * Request body sent by saveWorkOrderReq; serial, product codes, manufacture date and service
     * defaults are written into it step by step across the screen.
     */
    private WorkHandleBody workHandleBody;
    /**
     * Local handling record for this order; its fileList is the comma-joined copy of
     * attachmentList that lets the photo grid survive a restart.
     */
    private WorkHandleEntity workHandleEntity;
    /**
     * Source of the picture in progress: 0 camera, 1 in-app gallery, 2 system album, 4 voice
     * recorder. createMarkBitmap and delAttach branch on these values.
     */
    private int markFlag = 0;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Labels of the fixed photo slots; null means a free list where every entry is an extra
     * attachment. setViewData fills it, so on this screen it is non-null once the views are set
     * up.
     */
    List<String> arrayPhotoDescribe = null;
    AttachmentEntityDao attachmentEntityDao;
    private VideoEntityDao videoEntityDao;
    /**
     * Paths behind the photo grid, in slot order, with "Attach" marking an empty labelled slot;
     * the adapter keeps its own copy plus one trailing cell.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private VideoItemAdapter videoItemAdapter;
    /**
     * Video slots; each request 109 result fills one and a blank slot is appended until there are
     * three.
     */
    private List<VideoInfo> listVideoInfo;
    private KeyBoardUtil keyBoardUtil;
    private Bitmap bitmapSrc; // 获得底部的图片
    private String filePathX; // 获得文件路径
    /**
     * Set by isUploadAddress so the next location fix completes a pending attachment record
     * instead of stamping a picture; onLocationChanged clears it.
     */
    private boolean isZeroMark = false;
    /**
     * Label of the slot being filled; openCamera puts it in the file name and lubanImage runs
     * serial recognition when it contains 机编.
     */
    private String currAttachText;
    /**
     * Video slot chosen by the last onRecord, onDelClick or onReUpload; the request 109 result
     * writes its paths into this slot.
     */
    private int currVideoIndex;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mLocationClient;
    /**
     * Attachment waiting for a location supplement, held together with idSupple between
     * isUploadAddress and onLocationChanged; a second call before the fix arrives overwrites both.
     */
    private AttachmentEntity entitySupple = null;
    /**
     * Remembers markFlag per path at the moment it was added, so delAttach treats each picture by
     * its own source even after markFlag has moved on to another pick.
     */
    private final Map<String, Integer> attachSources = new HashMap<>();

    /**
     * Shared by picture compression and the category change request; created on first need and
     * reused, so its message stays the one it was first created with.
     */
    private ProgressDialog progressDialog;
    /**
     * Shown by saveWorkOrder for the whole save chain; saveWorkOrderReq dismisses it without a
     * null check.
     */
    private ProgressDialog progressDialogSave;

    /**
     * Position in attachFileList of the file being registered; attachFileCreate advances it after
     * each successful registration.
     */
    private int fileIndex = 0;
    private String idSupple = "";
    /**
     * Queue of attachments registered one at a time by uploadFile and attachFileCreate, in list
     * order.
     */
    List<AttachmentEntity> attachFileList = new ArrayList<>();
    /**
     * Content view of mPopWindow, kept so button visibility can be adjusted on every showing.
     */
    View root = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defective_work_order);
        setTitleBarText("工单处理");
        // Every later step reads this bean, so without it the screen shows a toast and closes
        // before anything else runs.
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("bean");
        if (workDetailBean == null) {
            Toast toast = Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
            return;
        }
        // The body starts bound, with no unbound reason and an empty product code list;
        // setViewData and handleSerialnumber add entries later.
        workHandleBody = new WorkHandleBody();
        workHandleBody.setHsicrm_isbound(true);
        workHandleBody.setHsicrm_unboundreasonname("");
        ArrayList<WorkHandleBody.ProductCode> stringList = new ArrayList<>();
        workHandleBody.setProduct_code(stringList);
        workHandleBody.setHsicrm_wo_workorderid(workDetailBean.getHsicrm_wo_workorderid());
        // An entity with an empty order id means no stored record existed: it is stamped with the
        // order id and inserted. Otherwise the stored file list is restored into attachmentList,
        // which must happen before setViewData builds the adapter from it.
        workHandleEntity = getLocalDataWorkHandleEntity();
        if (TextUtils.isEmpty(workHandleEntity.getHsicrm_wo_workorderid())) {
            workHandleEntity.setHsicrm_wo_workorderid(workDetailBean.getHsicrm_wo_workorderid());
            WorkOrderHandleDao.insertData(workHandleEntity);
        } else {
            setViewDataLoc(workHandleEntity);
        }
        // Views are bound only here, so the steps above must not touch any view field.
        ButterKnife.bind(this);
        tvMiddleResult.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Paired with unregister in onDestroy; PhotoMessageEvent posts refresh the upload tags in
        // the grid.
        EventBus.getDefault().register(this);
        setViewData();
        setListener();
        // Only configures the client; each fix is requested later by lubanImage or
        // isUploadAddress.
        initLocation();//初始化定位信息
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops and releases the location client so no fix is delivered after the screen is gone.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Hides the in-app keyboard if it is still open.
        if (null != keyBoardUtil) {
            if (keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                keyBoardUtil.hideKeyboard();
                keyboardParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Click entry for feedback, clearing the serial, saving and scanning.
     */
    @OnClick({R.id.tv_feed_back, R.id.tv_no_dell, R.id.tv_save, R.id.tv_product_no})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Opens the defect feedback screen only when a network is available, passing the order
            // ids and the locally stored serial and model name.
            case R.id.tv_feed_back:
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    growingIo("doFollowClck");
                    Intent intentDefective = new Intent(DefectiveWorkOrderActivity.this, DefectiveServiceActivity.class);
                    intentDefective.putExtra("storagelocation", workDetailBean.getHsicrm_storagelocation());
                    intentDefective.putExtra("workno", workDetailBean.getHsicrm_workorderid());
                    intentDefective.putExtra("workId", workDetailBean.getHsicrm_wo_workorderid());
                    intentDefective.putExtra("serialnumber", workHandleEntity.getHsicrm_serialnumber());
                    intentDefective.putExtra("modelname", workHandleEntity.getHsicrm_productmodelname());
                    startActivityForResult(intentDefective, REQUEST_DEFECTIVE);
                }
                break;
            // Clears the serial and model in the body and the views, and unlocks manual entry;
            // product_code entries are left as they are.
            case R.id.tv_no_dell:
                workHandleBody.setHsicrm_serialnumber("");
                workHandleBody.setHsicrm_productmodelcode("");
                workHandleBody.setHsicrm_productmodelname("");
                setNullSerialnumber();
                break;
            case R.id.tv_save:
                growingIo("doSaveClck");
                // fileUp runs before the fast-click check, so even a rejected double tap starts
                // pending uploads.
                if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    fileUp();
                    if (PushUtil.isFastClick()) {
                        return;
                    }
                    // Only the first three entries, the labelled slots, are checked, and any entry
                    // still containing "Attach" blocks the save. For "a.jpg,Attach,b.jpg" the
                    // second entry stops it; a list shorter than three checks only the entries it
                    // has.
                    boolean isFrist = true;
                    String[] split = workHandleEntity.getFileList().split(",");
                    for (int i = 0; i < 3; i++) {
                        if (i >= split.length) {
                            break;
                        }
                        if (split[i].contains("Attach")) {
                            isFrist = false;
                            break;
                        }
                    }
                    if (!isFrist) {
                        Toast toast = Toast.makeText(this, "请添加照片附件", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        return;
                    }
                    // Sign-in gate. With no sign bean the save starts at once. With departure
                    // recorded (是), saving needs sign-in 是 or 人脸, isGo "1" and isSign; when isGo
                    // is not "1" at most a prompt appears. Without departure, saving needs that
                    // sign-in value and isSign. Any other combination does nothing.
                    EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();
                    if (employeeSignBean != null) {
                        if ("是".equals(employeeSignBean.getHsicrm_setout())) { //出发
                            if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) { //已创建签到
                                if (!TextUtils.isEmpty(workHandleEntity.getIsGo()) && "1".equals(workHandleEntity.getIsGo())) {
                                    if (workHandleEntity.getIsSign()) {
                                        saveWorkOrder();
                                    } else {
                                        ShowToast.show("请点击签到");
                                    }
                                } else {
                                    if (!workHandleEntity.getIsSign()) {
                                        ShowToast.show("请点击签到");
                                    }
                                }
                            }
                        } else { //没有出发
                            if ("是".equals(employeeSignBean.getHsicrm_signin()) || "人脸".equals(employeeSignBean.getHsicrm_signin())) { //已创建签到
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
            // Opens the scanner; its code comes back as request 188.
            case R.id.tv_product_no:
                doCapture();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result from doCapture. The pattern allows only letters and digits and rejects
        // codes that are all digits or all letters: "AB12" passes, while "1234" and "ABCD" do not.
        // The length must be 20 or 22. When a model code is known, the code must also start with it
        // before it goes to the server check.
        if (requestCode == 188) {
            // A cancelled scanner returns no Intent.
            if (data == null)
                return;
            String codeData = data.getStringExtra("SCAN_RESULT");
            if (TextUtils.isEmpty(codeData)) {
                return;
            }
            if (!codeData.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                Toast toast = Toast.makeText(this, "扫码解析错误，请重新扫描或输入", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                if (codeData.length() != 22 && codeData.length() != 20) {
                    Toast toast = Toast.makeText(this, "请检查机编码位数", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    // With model code "AB1" a scan starting "AB1" passes and one starting "CD2" is
                    // refused; with no model code yet any valid code passes. The field is locked
                    // before the server check so it cannot be edited while the check runs.
                    if (TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) || codeData.startsWith(workHandleBody.getHsicrm_productmodelcode())) {
                        etProductNo.setText(codeData);
                        setEnableSerialnumber(false);
                        checkSerialnumber(codeData);
                    } else {
                        Toast toast = Toast.makeText(this, "机编与产品型号不匹配", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }
            }
        } else if (requestCode == Contants.REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                try {
                    if (null == progressDialog) {
                        progressDialog = ProgressDialog.show(this, null, "图片压缩");
                    }
                    progressDialog.show();
                    filePathX = mCameraFilePath;
                    attachmentAdapter.addTemp();
                    lubanImage(mCameraFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 109) {
            if (resultCode == RESULT_OK) {
                String videoPath = data.getStringExtra("videoPath");
                String videoImagePath = data.getStringExtra("videoImagePath");
                // currVideoIndex must still point at the slot passed to onRecord, or the paths
                // land in the wrong slot.
                listVideoInfo.get(currVideoIndex).setVideoPath(videoPath);
                listVideoInfo.get(currVideoIndex).setVideoImagePath(videoImagePath);
                saveVideo(videoPath, videoImagePath, "", null, 0, "");
                // Three is the slot limit, so after the third video no blank slot is added.
                if (listVideoInfo.size() < 3) {
                    listVideoInfo.add(new VideoInfo("", "0", "", ""));
                }
                videoItemAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == Contants.REQUEST_APPLY) {
            if (data != null) {
                mCameraFilePath = data.getStringExtra("url");
                filePathX = mCameraFilePath;
                attachmentAdapter.addTemp();
                lubanImage(mCameraFilePath);
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
        } else if (resultCode == RESULT_OK && null != data) {
            boolean tempAdded = false;
            try {
                if (null == progressDialog) {
                    progressDialog = ProgressDialog.show(this, null, "图片压缩");
                }
                progressDialog.show();

                // The album file is only read; the stamped copy goes to a new file under
                // hs/TalvotecPhoto.
                String photoPath = UriToPathUtil.getRealFilePath(this, data.getData());
                mCameraFilePath = photoPath;

                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File externalStoragePublicDirectory = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
                    if (!externalStoragePublicDirectory.exists()) {
                        externalStoragePublicDirectory.mkdirs();
                    }

                    // Named "photo" plus the current milliseconds, so two picks never share a
                    // target file unless they happen in the same millisecond.
                    filePathX = new File(externalStoragePublicDirectory, "photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                    attachmentAdapter.addTemp();
                    tempAdded = true;
                    lubanImage(mCameraFilePath);
                } else {
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                if (tempAdded) {
                    attachmentAdapter.delTemp();
                }
            }
        } else if (requestCode == REQUEST_DEFECTIVE && resultCode == RESULT_OK) {
            getDetail();
        }
    }

    /**
     * Receives the single fix requested by lubanImage or isUploadAddress. The distance to the
     * order's stored coordinates is computed only when both are present and is 0 otherwise. With
     * isZeroMark set the fix completes the pending attachment and registers it; otherwise it hands
     * the address text to createMarkBitmap for the picture in progress.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        float distance = 0;
        String standard_address = "";
        if (null != amapLocation) {
            if (amapLocation.getErrorCode() == 0) {// 定位成功。
                double mLat = amapLocation.getLatitude();
                double mLng = amapLocation.getLongitude();
                // A fix 100 m from the order coordinates gives distance 100, which saveAttach
                // later stores as "100.0".
                if (!StringUtil.isEmpty(workDetailBean.getHsicrm_latitude()) && !StringUtil.isEmpty(workDetailBean.getHsicrm_longitude())) {
                    distance = AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(mLat, mLng), new com.amap.api.maps.model.LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                }

                String inAddress = "";
                if (TextUtils.isEmpty(amapLocation.getAddress())) {
                    // Without a resolved address the text falls back to the raw longitude and
                    // latitude.
                    inAddress = "位置（经：" + amapLocation.getLongitude() + "，纬：" + amapLocation.getLatitude() + ")";
                } else {
                    inAddress = amapLocation.getAddress();
                }
                // Supplement path: address and coordinates are appended to the stored photoaddr
                // and the upload continues with attachFileCreate; no picture is stamped.
                if (isZeroMark) {
                    inAddress = amapLocation.getAddress() + " 经度:" + amapLocation.getLongitude() + ",纬度:" + amapLocation.getLatitude();
                    entitySupple.setPhotoaddr(entitySupple.getPhotoaddr() + inAddress);
                    isZeroMark = false;
                    attachFileCreate(idSupple, entitySupple);
                    return;
                }
                createMarkBitmap(inAddress, amapLocation, distance, workDetailBean.getHsicrm_consumeraddr());
            } else {
                //定位失败
                Toast toast = Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

                // On a failed fix the coordinates of the result object are still used for the
                // distance and the fallback text.
                if (!StringUtil.isEmpty(workDetailBean.getHsicrm_latitude()) && !StringUtil.isEmpty(workDetailBean.getHsicrm_longitude())) {
                    distance = AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), new com.amap.api.maps.model.LatLng(Double.parseDouble(workDetailBean.getHsicrm_latitude()), Double.parseDouble(workDetailBean.getHsicrm_longitude())));
                }
                String inAddress = "";
                if (TextUtils.isEmpty(amapLocation.getAddress())) {
                    inAddress = "位置（经：" + amapLocation.getLongitude() + "，纬：" + amapLocation.getLatitude() + ")";
                } else {
                    inAddress = amapLocation.getAddress();
                }
                // A pending supplement gets a fixed no-result text instead of an address, and
                // registration still goes ahead.
                if (isZeroMark) {
                    inAddress = "获取不到结果";
                    entitySupple.setPhotoaddr(entitySupple.getPhotoaddr() + inAddress);
                    isZeroMark = false;
                    attachFileCreate(idSupple, entitySupple);
                    return;
                }
                // On failure the local record's consumer address is passed, or the empty
                // standard_address, whereas success passes the order's consumer address.
                createMarkBitmap(inAddress, amapLocation, distance, !TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr()) ? workHandleEntity.getHsicrm_consumeraddr() : standard_address);
            }
        } else {
            //解析地址出错
            createMarkBitmap("网络解析失败（未获得位置信息）", null, 0, !TextUtils.isEmpty(workHandleEntity.getHsicrm_consumeraddr()) ? workHandleEntity.getHsicrm_consumeraddr() : standard_address);
        }
    }

    /**
     * Posted by handleAttachmentEntity after a registration succeeds; redraws the grid on the main
     * thread so fillImageTag shows the new status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoMessageEvent event) {
        if (null != attachmentAdapter) {
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers a file already sent by uploadFile; id is the server id returned there. The name
     * sent is the file name without folder or extension, so "/sd/hs/TalvotecPhoto/机编照片-123.jpg" gives
     * "机编照片-123". A path lacking "/" or "." is sent whole.
     */
    private void attachFileCreate(final String id, final AttachmentEntity attachmentEntity) {
        AttachFileBody attachFileBody = new AttachFileBody();
        attachFileBody.setHsicrm_wo_workorderid(attachmentEntity.getWorkId());
        attachFileBody.setHsicrm_regioncode(attachmentEntity.getRegioncode());
        attachFileBody.setHsicrm_workorderid(attachmentEntity.getWorkNo());
        attachFileBody.setHsicrm_consumeraddr(attachmentEntity.getAddress());
        attachFileBody.setEmployeenumber(attachmentEntity.getUser());
        // Missing coordinates or time are sent as empty strings rather than null.
        attachFileBody.setPhotolatitude(attachmentEntity.getPhotolatitude() == null ? "" : attachmentEntity.getPhotolatitude());
        attachFileBody.setPhotolongitude(attachmentEntity.getPhotolongitude() == null ? "" : attachmentEntity.getPhotolongitude());
        attachFileBody.setPhototime(attachmentEntity.getPhototime() == null ? "" : attachmentEntity.getPhototime());
        String attachmentname = attachmentEntity.getFileStr();
        if (attachmentname.contains("/") && attachmentname.contains(".")) {
            attachFileBody.setAttachmentname(attachmentname.substring(attachmentname.lastIndexOf("/") + 1, attachmentname.lastIndexOf(".")));
        } else {
            attachFileBody.setAttachmentname(attachmentname);
        }
        // The distance is set only when a local handling record exists for the order. A stored
        // value parsing to 0, such as "0.0", is recomputed from the photo coordinates to the
        // record's coordinates, or to (0, 0) when the record has none; any other stored value is
        // sent as is. The photo coordinates must parse as numbers here.
        List<WorkHandleEntity> workHandleData = WorkOrderHandleDao.queryByWID(attachmentEntity.getWorkId());
        if (workHandleData != null && workHandleData.size() > 0) {
            if (Double.parseDouble(attachmentEntity.getPhotodistance()) == 0) {
                if (!TextUtils.isEmpty(workHandleData.get(0).getHsicrm_longitude()) && !TextUtils.isEmpty(workHandleData.get(0).getHsicrm_latitude())) {
                    attachFileBody.setPhotodistance(AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(Double.parseDouble(attachmentEntity.getPhotolatitude()), Double.parseDouble(attachmentEntity.getPhotolongitude())), new com.amap.api.maps.model.LatLng(Double.parseDouble(workHandleData.get(0).getHsicrm_latitude()), Double.parseDouble(workHandleData.get(0).getHsicrm_longitude())))+ "");
                } else {
                    attachFileBody.setPhotodistance(AMapUtils.calculateLineDistance(new com.amap.api.maps.model.LatLng(Double.parseDouble(attachmentEntity.getPhotolatitude()), Double.parseDouble(attachmentEntity.getPhotolongitude())), new com.amap.api.maps.model.LatLng(0, 0))+ "");
                }
            } else {
                attachFileBody.setPhotodistance(attachmentEntity.getPhotodistance() == null ? "" : attachmentEntity.getPhotodistance());
            }
        }
        try {
            attachFileBody.setUploadtime(DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        attachFileBody.setPhotoaddr(attachmentEntity.getPhotoaddr() != null ? attachmentEntity.getPhotoaddr() : "");
        attachFileBody.setId(id);

        // Sent with the bearer token from SpUtils; an error whose message contains "400" sends the
        // user back to login.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .fileCreate(attachFileBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null && e.getMessage().contains("400")) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        // On success the record is marked uploaded and other screens are told
                        // through the "com.talvotec.uploadlist" broadcast. Then the next entry of
                        // attachFileList is sent, so files go one at a time in list order.
                        if ("true".equals(stringDataTotalResult.getSuccess())) { //成功
                            // Analytics event tagged with the order number of this attachment.
                            growingIoFile("myPicDoneClck", attachmentEntity.getWorkNo());
                            attachmentEntity.setPhoneId(id);
                            handleAttachmentEntity(attachmentEntity);
                            Intent intent = new Intent();
                            intent.setAction("com.talvotec.uploadlist");
                            intent.putExtra("id", attachmentEntity.getId());
                            sendBroadcast(intent);
                            fileIndex++;
                            if (fileIndex < attachFileList.size()) {
                                uploadFile(attachFileList.get(fileIndex));
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), stringDataTotalResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Puts the finished picture into the grid and the file list, persists the list, then creates
     * its attachment record. mCameraFilePath must already hold the final file, since the adapter,
     * the source map and the record all use it.
     */
    public void addFile(String inAddress, AMapLocation amapLocation, float distance, String standard_address) {
        attachmentAdapter.repData(mCameraFilePath);
        // Source stored per path for a later delAttach.
        attachSources.put(mCameraFilePath, markFlag);
        StringBuilder stringBuilder = null;
        // Free-list mode appends the path. Slot mode relies on repData having placed it in
        // attachmentList already and rewrites the whole joined list, so [a.jpg, Attach, Attach]
        // becomes "a.jpg,Attach,Attach".
        if (null == arrayPhotoDescribe) {
            attachmentList.add(mCameraFilePath);
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
        } else {
            StringBuilder stringBuilderNew = new StringBuilder();
            for (String attachment : attachmentList) {
                stringBuilderNew.append(attachment);
                stringBuilderNew.append(",");
            }
            if (stringBuilderNew.length() > 0) {
                stringBuilder = new StringBuilder(stringBuilderNew.substring(0, stringBuilderNew.length() - 1));
            } else {
                stringBuilder = stringBuilderNew;
            }
            workHandleEntity.setFileList(stringBuilder.toString());
        }
        WorkOrderHandleDao.updateData(workHandleEntity);
        saveAttach(mCameraFilePath, inAddress, amapLocation, distance, standard_address);
    }

    /**
     * Finishes a picture after the location fix. Camera (0) and album (2) pictures get a green
     * bold three-line text drawn over a copy of bitmapSrc and saved to filePathX. Gallery pictures
     * (1) are added unmarked and their existing record is pointed at this order. Other sources are
     * appended unmarked and recorded by saveAttachRecord. Each branch that adds a file ends in
     * fileUp.
     */
    public void createMarkBitmap(String inAddress, AMapLocation amapLocation, float distance, String standard_address) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        int width = DisplayUtil.getScreenWidth(this);
        if (markFlag == 0) {//照相
            // Both the decoded picture and a target path are needed to draw and save the stamp;
            // without either the method returns before any file is added.
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            // The suffix names the source; album pictures get （相册） instead.
            String photoaddr = inAddress + "（拍照）";
            int bitmapWidth = bitmapSrc.getWidth();
            int bitmapHeight = bitmapSrc.getHeight();
            Bitmap newBitMap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(newBitMap);
            Paint p = new Paint();
            String fontFamily = "宋体";
            Typeface typeface = Typeface.create(fontFamily, Typeface.BOLD);
            p.setColor(Color.GREEN);
            p.setTypeface(typeface);
            // Text size scales the 8 dp size by bitmap width over screen width, so a
            // 3240-pixel-wide photo on a 1080-pixel screen gets three times the on-screen pixel
            // size and reads the same when shown full width.
            p.setTextSize(DisplayUtil.dp2px(this, 8) * bitmapWidth / width);
            canvasTemp.drawBitmap(bitmapSrc, 0, 0, p);
            // The text holds employee number, current time and address on three lines; getPaint
            // draws it onto the canvas, using both widths for scaling.
            JsonUtils.getPaint(this, bitmapWidth, width, canvasTemp, bitmapHeight
                    , SpUtils.getEnployeeNumber() + "\n" + FORMAT.format(new Date()) + "\n" + photoaddr);
            // saveFile writes the stamped bitmap to filePathX, and that path becomes
            // mCameraFilePath, the value addFile and the record use.
            mCameraFilePath = CameraBitmapUtil.saveFile(newBitMap, filePathX).getAbsolutePath();
            addFile(photoaddr, amapLocation, distance, standard_address);
            // Only the stamped copy is recycled after saving; bitmapSrc is kept.
            if (newBitMap != null) {
                newBitMap.recycle();
            }
        } else if (markFlag == 2) {//相冊
            if (null == bitmapSrc || TextUtils.isEmpty(filePathX)) {
                Toast toast = Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
            String photoaddr = inAddress + "（相册）";
            int bitmapWidth = bitmapSrc.getWidth();
            int bitmapHeight = bitmapSrc.getHeight();
            Bitmap newBitMap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(newBitMap);
            Paint p = new Paint();
            String fontFamily = "宋体";
            Typeface typeface = Typeface.create(fontFamily, Typeface.BOLD);
            p.setColor(Color.GREEN);
            p.setTypeface(typeface);
            p.setTextSize(DisplayUtil.dp2px(this, 8) * bitmapWidth / width);
            canvasTemp.drawBitmap(bitmapSrc, 0, 0, p);
            JsonUtils.getPaint(this, bitmapWidth, width, canvasTemp, bitmapHeight
                    , SpUtils.getEnployeeNumber() + "\n" + FORMAT.format(new Date()) + "\n" + photoaddr);
            mCameraFilePath = CameraBitmapUtil.saveFile(newBitMap, filePathX).getAbsolutePath();
            addFile(photoaddr, amapLocation, distance, standard_address);
            if (newBitMap != null) {
                newBitMap.recycle();
            }
        } else if (markFlag == 1) {//应用内图库
            // addFile may find an existing record for the gallery file and skip inserting;
            // createNoMark then rewrites that record's region and order ids to this order.
            addFile(inAddress, amapLocation, distance, standard_address);
            createNoMark(mCameraFilePath);
        } else {//其他
            // addData replaces the last adapter cell with this path.
            attachmentAdapter.addData(mCameraFilePath);
            attachmentList.add(mCameraFilePath);
            if (TextUtils.isEmpty(workHandleEntity.getFileList())) {
                workHandleEntity.setFileList(mCameraFilePath);
            } else {
                workHandleEntity.setFileList(workHandleEntity.getFileList() + "," + mCameraFilePath);
            }
            WorkOrderHandleDao.updateData(workHandleEntity);
            // inAddress is passed as null, so the record's address becomes the fixed placeholder
            // text.
            saveAttachRecord(mCameraFilePath, null, amapLocation);
        }
        fileUp();
    }

    /**
     * Clears the task so Back cannot return to this order, then opens login and closes this
     * screen.
     */
    private void turnToLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Re-assigns the first attachment record with this file path to the current order; nothing
     * happens when no record exists or the path is empty or "Attach".
     */
    private void createNoMark(String noMarkFile) {
        if (!TextUtils.isEmpty(noMarkFile) && !"Attach".equals(noMarkFile)) {
            if (null == attachmentEntityDao) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(noMarkFile)).list();
            if (null != attachmentEntityList && attachmentEntityList.size() > 0) {
                AttachmentEntity playVoiceEntity = attachmentEntityList.get(0);
                playVoiceEntity.setRegioncode(workDetailBean.getHsicrm_storagelocation());
                playVoiceEntity.setWorkId(workDetailBean.getHsicrm_wo_workorderid());
                playVoiceEntity.setWorkNo(workDetailBean.getHsicrm_workorderid());
                attachmentEntityDao.update(playVoiceEntity);
            }
        }
    }

    /**
     * 校验机编码是否正确
     *
     * @param serialnumber
     */
    private void checkSerialnumber(final String serialnumber) {
        // Server check of the serial; every rejection below ends in setNullSerialnumber, which
        // unlocks the field again.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .checkSerialnumber(serialnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<UnilifeTotalResult<ProductInfoBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure shows a toast, clears the field and unlocks input.
                        Toast toast = Toast.makeText(DefectiveWorkOrderActivity.this, "校验失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<ProductInfoBean> productInfoResult) {
                        // Acceptance needs flag "true" and is_exist 存在. An order without a
                        // category code accepts any existing serial. Otherwise the serial's
                        // industry code must equal the order's; an equal category code accepts at
                        // once, an empty one is refused, and a different one asks whether to
                        // change the order's category first.
                        if ("true".equals(productInfoResult.getFlag())) {
                            ProductInfoBean info = productInfoResult.getValues();
                            if ("存在".equals(info.getIs_exist())) {
                                if (TextUtils.isEmpty(workDetailBean.getHsicrm_productcategorycode())) {
                                    handleSerialnumber(info, serialnumber);
                                } else {
                                    String industryCode = info.getHsicrm_code();
                                    if (!TextUtils.isEmpty(industryCode) && industryCode.equals(workDetailBean.getHsicrm_industrycode())) {
                                        String categoryCode = info.getHsicrm_productcategorycode();
                                        if (!TextUtils.isEmpty(categoryCode) && categoryCode.equals(workDetailBean.getHsicrm_productcategorycode())) {
                                            handleSerialnumber(info, serialnumber);
                                        } else {
                                            if (TextUtils.isEmpty(categoryCode)) {
                                                ShowToast.show("获取产品大类为空");
                                                setNullSerialnumber();
                                            } else {
                                                // Confirming builds a CHG_PCAT change with old and
                                                // new category plus order, station, region, industry
                                                // and employee fields; declining clears the serial.
                                                Dialog notice = DialogHelper.getDialogWithInfo(DefectiveWorkOrderActivity.this, true, "提示", "确定", "取消", "是否将产品大类" + workDetailBean.getHsicrm_productcategoryname() + "修改为" + info.getHsicrm_productcategoryname() + "，请谨慎操作！", true, 3, v -> {
                                                    ChangeProductBody changeBody = new ChangeProductBody();
                                                    changeBody.setHsicrmErrortypecode("CHG_PCAT");
                                                    changeBody.setHsicrmPreviousproductcategorycode(workDetailBean.getHsicrm_productcategorycode());
                                                    changeBody.setHsicrmPreviousproductcategoryname(workDetailBean.getHsicrm_productcategoryname());
                                                    changeBody.setHsicrmProductcategorycode(info.getHsicrm_productcategorycode());
                                                    changeBody.setHsicrmProductcategoryname(info.getHsicrm_productcategoryname());
                                                    changeBody.setHsicrmStoragelocation(workDetailBean.getHsicrm_storagelocation());
                                                    changeBody.setHsicrmWorkorderid(workDetailBean.getHsicrm_workorderid());
                                                    // The order id is uppercased in this body only.
                                                    changeBody.setHsicrmWoWorkorderid(workDetailBean.getHsicrm_wo_workorderid().toUpperCase());
                                                    changeBody.setServiceId(SpUtils.getServicestationid());
                                                    changeBody.setHsicrmRegioncode(SpUtils.getRegionCode());
                                                    changeBody.setHsicrmErrortypename("产品大类");
                                                    changeBody.setHsicrmIndustrycode(info.getHsicrm_code());
                                                    changeBody.setHsicrmIndustryname(info.getHsicrm_name());
                                                    changeBody.setHsicrmChangeproductcategory(true);
                                                    changeBody.setSoliderId(SpUtils.getEnployeeNumber());
                                                    changeBody.setSoliderName(SpUtils.getEnployeeName());
                                                    changeProductCategory(changeBody, info, serialnumber);
                                                }, v -> {
                                                    setNullSerialnumber();
                                                });
                                                notice.show();
                                                VdsAgent.showDialog(notice);
                                            }
                                        }
                                    } else {
                                        ShowToast.show("机编信息与本工单产品种类信息不符，需要到PC端申请");
                                        setNullSerialnumber();
                                    }
                                }
                            } else {
                                // The server's is_exist text is shown as the reason.
                                Toast toast = Toast.makeText(DefectiveWorkOrderActivity.this, info.getIs_exist(), Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                                setNullSerialnumber();
                            }
                        } else {
                            Toast toast = Toast.makeText(DefectiveWorkOrderActivity.this, productInfoResult.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            setNullSerialnumber();
                        }
                    }
                });
    }

    /**
     * The serial is accepted only after the server confirms the category change; a request error
     * or a false success flag clears it.
     */
    private void changeProductCategory(ChangeProductBody body, ProductInfoBean infoBean, final String serialnumber) {
        // Reuses the shared dialog; if compression created it earlier, its original message is
        // shown here.
        if (null == progressDialog) {
            progressDialog = ProgressDialog.show(this, null, "数据加载...");
        }
        progressDialog.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .appChangeProduct(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != progressDialog) {
                            progressDialog.cancel();
                        }
                        setNullSerialnumber();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> objectDataTotalResult) {
                        if (null != progressDialog) {
                            progressDialog.cancel();
                        }
                        if ("true".equals(objectDataTotalResult.getSuccess())) {
                            ShowToast.show("更改产品大类成功");
                            handleSerialnumber(infoBean, serialnumber);
                        } else {
                            setNullSerialnumber();
                            ShowToast.show("" + objectDataTotalResult.getError());
                        }
                    }
                });
    }

    /**
     * Asks for the camera permission, hides the in-app keyboard and opens the scanner. A denial
     * that may still show a rationale does nothing; a permanent denial shows a toast.
     */
    private void doCapture() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (keyBoardUtil != null) {
                            if (keyBoardUtil.getKeyboardVisibility() == View.VISIBLE) {
                                keyBoardUtil.hideKeyboard();
                                keyboardParent.setVisibility(View.GONE);
                            }
                        }
                        Intent it = new Intent(this, CustomCaptureActivity.class);
                        // Request code 188 is matched in onActivityResult.
                        startActivityForResult(it, 188);
                    } else if (permission.shouldShowRequestPermissionRationale) {

                    } else {
                        Toast toast = Toast.makeText(this, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                });
    }

    /**
     * Starts the attachment upload service unless its static isRun flag says it is running; on
     * Android O and later startForegroundService is used.
     */
    public void fileUp() {
        if (!AttachmentIntentService.isRun) {
            System.out.println("ceshi3");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, AttachmentIntentService.class));
            } else {
                startService(new Intent(this, AttachmentIntentService.class));
            }
        }
    }

    /**
     * Sends an analytics event keyed by listID; any failure is only printed.
     */
    private void growingIoFile(String event, String id) {
        try {
            JSONObject ioJson = new JSONObject();
            ioJson.put("listID", id);
            GrowingIO.getInstance().track(event, ioJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags the event with order number, requested service type name and product category code of
     * the current order.
     */
    public void growingIo(String event) {
        try {
            JSONObject ioJson = new JSONObject();
            ioJson.put("listID", workDetailBean.getHsicrm_workorderid());
            ioJson.put("serviceTypeClck", workDetailBean.getHsicrm_requireservicetypename());
            ioJson.put("productID", workDetailBean.getHsicrm_productcategorycode());
            Log.d("==", event + "=" + workDetailBean.getHsicrm_workorderid() + "," + workDetailBean.getHsicrm_requireservicetypename() + "," + workDetailBean.getHsicrm_productcategorycode());
            GrowingIO.getInstance().track(event, ioJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached record, else the first stored record for this order, else a new entity
     * with no order id; onCreate uses that empty id to tell a new record from a stored one.
     */
    public WorkHandleEntity getLocalDataWorkHandleEntity() {
        if (workHandleEntity == null) {
            List<WorkHandleEntity> list = WorkOrderHandleDao.queryByWID(workDetailBean.getHsicrm_wo_workorderid());
            if (list != null && list.size() > 0) {
                workHandleEntity = list.get(0);
            } else {
                workHandleEntity = new WorkHandleEntity();
            }
        }
        return workHandleEntity;
    }

    /**
     * Copies order fields and the process text into the body, sets fixed other-fee and audit
     * values, and stores the process text on the local record, which is then persisted.
     */
    public WorkHandleBody getWorkHandleBody() {
        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());
        workHandleBody.setFailurelogicaltreeids(workDetailBean.getFailurelogicaltreeids());
        workHandleBody.setFailurelogicaltreenames(workDetailBean.getFailurelogicaltreenames());
        workHandleBody.setHsicrm_serviceprocess(tvMiddleResult.getText().toString().trim());
        workHandleEntity.setHsicrm_serviceprocess(tvMiddleResult.getText().toString().trim());
        workHandleBody.setHsicrm_otherfee("0.00");
        workHandleBody.setHsicrm_auditcode("");
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicetypecode())) {
            workHandleBody.setHsicrm_actualservicetypecode("T06");
        }
        // The mode pair is replaced as a whole when either its code or its name is empty.
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodecode()) || TextUtils.isEmpty(workHandleBody.getHsicrm_actualservicemodename())) {
            workHandleBody.setHsicrm_actualservicemodecode("100000015");
            workHandleBody.setHsicrm_actualservicemodename("上门");
        }
        WorkOrderHandleDao.updateData(workHandleEntity);
        return workHandleBody;
    }

    /**
     * Fallback lookup of the manufacture date by serial, with the current milliseconds as first
     * argument. The first returned row's product_date is used; a non-200 code, empty data or a
     * request error leaves the date empty, and in those cases the save request still goes out.
     */
    private void getOrderAll(final String serialnumber) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .getOrderAll(System.currentTimeMillis() + "", serialnumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<DataTotalResults<List<ProductionDataBody>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        workHandleBody.setHsicrm_manufacturedate("");
                        saveWorkOrderReq();
                    }

                    @Override
                    public void onNext(DataTotalResults<List<ProductionDataBody>> results) {
                        try {
                            // The code is compared as the string "200".
                            if ("200".equals(results.getCode())) {
                                List<ProductionDataBody> data = results.getData();
                                if (data != null && data.size() > 0) {
                                    workHandleBody.setHsicrm_manufacturedate(data.get(0).getProduct_date());
                                } else {
                                    workHandleBody.setHsicrm_manufacturedate("");
                                }
                            } else {
                                workHandleBody.setHsicrm_manufacturedate("");
                            }
                            saveWorkOrderReq();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != progressDialogSave && progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                        }
                    }
                });
    }

    /**
     * Marks an attachment uploaded with status "1" and the current time, which fillImageTag shows
     * as uploaded, then asks the grid to refresh. attachmentEntityDao must already exist from an
     * earlier lazy lookup.
     */
    private void handleAttachmentEntity(final AttachmentEntity attachmentEntityTemp) {
        attachmentEntityTemp.setStatus("1");
        attachmentEntityTemp.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(attachmentEntityTemp);
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }

    /**
     * Accepts a verified serial: fills the fields, locks input, writes serial and model into the
     * body and shows the serial's category.
     */
    private void handleSerialnumber(ProductInfoBean info, String serialnumber) {
        etProductNo.setText(serialnumber);
        tvProductModel.setText(info.getHsicrm_productmodelname());
        setEnableSerialnumber(false);
        workHandleBody.setHsicrm_serialnumber(serialnumber);
        workHandleBody.setHsicrm_productmodelcode(info.getHsicrm_productmodelcode());
        workHandleBody.setHsicrm_productmodelname(info.getHsicrm_productmodelname());
        WorkHandleBody.ProductCode productCode1 = new WorkHandleBody.ProductCode();
        productCode1.setHsicrm_serialnumber(serialnumber);
        productCode1.setHsicrm_productmodelcode(info.getHsicrm_productmodelcode());
        productCode1.setHsicrm_productmodelname(info.getHsicrm_productmodelname());
        // The product code list is replaced by this single entry, so entries added in setViewData,
        // NJ serials included, are dropped.
        workHandleBody.getProduct_code().clear();
        workHandleBody.getProduct_code().add(productCode1);
        tvProductKinds.setText(info.getHsicrm_productcategoryname());
    }

    /**
     * Configures a high-accuracy fix with address lookup, no cache, mock locations refused and a
     * 20-second network timeout.
     */
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // One fix per startLocation call; every later need calls startLocation again.
        mLocationOption.setOnceLocation(true);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        // The address is needed for the stamp text and photoaddr.
        mLocationOption.setNeedAddress(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);

        // Mock locations are refused so the stamp and distance come from a real fix.
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Called with the server file id after uploadFile. Records stored without a fix hold "0.0" for
     * both coordinates, the text saveAttach writes for a null location; those wait for a new fix
     * so onLocationChanged can add an address before attachFileCreate. Others register at once.
     */
    private void isUploadAddress(String photoUrl, AttachmentEntity attachmentEntity) {
        // Coordinates are compared as strings, so only an exact "0.0" pair counts as missing.
        if (("0.0".equals(attachmentEntity.getPhotolatitude()) && "0.0".equals(attachmentEntity.getPhotolongitude()))) {
            isZeroMark = true;
            idSupple = photoUrl;
            entitySupple = attachmentEntity;
            mLocationClient.startLocation();
        } else {
            attachFileCreate(photoUrl, attachmentEntity);
        }
    }

    /**
     * Validates the body, fills identity fields, shows the save dialog, persists the local record
     * and starts the server chain.
     */
    private void saveWorkOrder() {
        workHandleBody = getWorkHandleBody();
        // A missing serial, model code or model name is allowed only when the actual service type
        // name contains 咨询 or 设计.
        if (TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelcode()) || TextUtils.isEmpty(workHandleBody.getHsicrm_productmodelname())) {
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            if (!TextUtils.isEmpty(hsicrm_actualservicetypename) && (hsicrm_actualservicetypename.contains("咨询") || hsicrm_actualservicetypename.contains("设计"))) {
            } else {
                Toast toast = Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }
        } else {
            String hsicrm_actualservicetypename = workHandleEntity.getHsicrm_actualservicetypename();
            // For service type 鉴定（用户）, a serial starting with CEAAJ4002 needs at least one more
            // product code, so a body holding only that serial is refused.
            if (!TextUtils.isEmpty(hsicrm_actualservicetypename) && "鉴定（用户）".equals(hsicrm_actualservicetypename)) {
                if (!TextUtils.isEmpty(workHandleBody.getHsicrm_serialnumber()) && workHandleBody.getHsicrm_serialnumber().startsWith("CEAAJ4002") && workHandleBody.getProduct_code().size() < 2) {
                    Toast toast = Toast.makeText(this, "机编码不能为空", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
            }
        }
        // Identity and employee fields come from the order and the stored user info.
        workHandleBody.setHsicrm_wo_workorderid(workDetailBean.getHsicrm_wo_workorderid());
        workHandleBody.setHsicrm_workorderid(workDetailBean.getHsicrm_workorderid());
        workHandleBody.setHsicrm_regioncode(SpUtils.getUserInfo().getHsicrm_regioncode());
        workHandleBody.setHsicrm_storagelocation(workDetailBean.getHsicrm_storagelocation());
        workHandleBody.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        workHandleBody.setHsicrm_employeenumber(SpUtils.getUserInfo().getHsicrm_employeenumber());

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
        // The dialog stays until saveWorkOrderReq or a failure or cancel in the chain closes it;
        // the local record is saved before the network chain starts.
        progressDialogSave = ProgressDialog.show(this, "", "正在保存...");
        WorkOrderHandleDao.saveData(workHandleEntity);
        // Chain: checkProductNo, then getOrderAll when no production date is known, then
        // saveWorkOrderReq.
        checkProductNo(workHandleBody.getHsicrm_serialnumber());
    }

    /**
     * Creates one pending (status "0") attachment record per file path; a path already present is
     * left unchanged, and empty or "Attach" paths are ignored. The address falls back to a fixed
     * text when standard_address is empty.
     */
    private void saveAttach(String file, String inAddress, AMapLocation amapLocation, float distance, String standard_address) {
        if (!TextUtils.isEmpty(file) && !"Attach".equals(file)) {
            if (null == attachmentEntityDao) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(file)).count();
            if (count <= 0) {
                AttachmentEntity playVoiceEntity = new AttachmentEntity();
                playVoiceEntity.setRegioncode(workDetailBean.getHsicrm_storagelocation());
                playVoiceEntity.setUser(SpUtils.getEnployeeNumber());
                playVoiceEntity.setWorkId(workDetailBean.getHsicrm_wo_workorderid());
                playVoiceEntity.setWorkNo(workDetailBean.getHsicrm_workorderid());
                playVoiceEntity.setFileStr(file);
                playVoiceEntity.setStatus("0");
                // Stored as text, so a distance of 100 becomes "100.0" and 0 becomes "0.0", the
                // value attachFileCreate recomputes.
                playVoiceEntity.setPhotodistance("" + distance);
                // 无定位时记为 0.0，上传时会重新定位补录地址
                playVoiceEntity.setPhotolatitude("" + (amapLocation == null ? 0.0 : amapLocation.getLatitude()));
                playVoiceEntity.setPhotolongitude("" + (amapLocation == null ? 0.0 : amapLocation.getLongitude()));
                playVoiceEntity.setPhototime(FORMAT.format(new Date()));
                if (TextUtils.isEmpty(standard_address)) {
                    playVoiceEntity.setAddress("录音无法获取地址");
                } else {
                    playVoiceEntity.setAddress("" + standard_address);
                }
                playVoiceEntity.setPhotoaddr(inAddress);
                attachmentEntityDao.insert(playVoiceEntity);
            }
        }
    }

    /**
     * Same record as saveAttach for non-photo sources, but with the address taken from inAddress
     * and no photoaddr.
     */
    private void saveAttachRecord(String file, String inAddress, AMapLocation amapLocation) {
        if (!TextUtils.isEmpty(file) && !"Attach".equals(file)) {
            if (null == attachmentEntityDao) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            long count = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(file)).count();
            if (count <= 0) {
                AttachmentEntity playVoiceEntity = new AttachmentEntity();
                playVoiceEntity.setRegioncode(workDetailBean.getHsicrm_storagelocation());
                playVoiceEntity.setUser(SpUtils.getEnployeeNumber());
                playVoiceEntity.setWorkId(workDetailBean.getHsicrm_wo_workorderid());
                playVoiceEntity.setWorkNo(workDetailBean.getHsicrm_workorderid());
                playVoiceEntity.setFileStr(file);
                playVoiceEntity.setStatus("0");
                playVoiceEntity.setPhotolatitude("" + (amapLocation == null ? 0.0 : amapLocation.getLatitude()));
                playVoiceEntity.setPhotolongitude("" + (amapLocation == null ? 0.0 : amapLocation.getLongitude()));
                // The distance is fixed at "20" instead of measured.
                playVoiceEntity.setPhotodistance("20");
                playVoiceEntity.setPhototime(FORMAT.format(new Date()));
                if (TextUtils.isEmpty(inAddress)) {
                    playVoiceEntity.setAddress("录音无法获取地址");
                } else {
                    playVoiceEntity.setAddress(inAddress);
                }
                attachmentEntityDao.insert(playVoiceEntity);
            }
        }
    }

    /**
     * Inserts one pending video record per path with the given distance and address; duplicates
     * and empty paths are skipped.
     */
    private void saveVideo(String file, String videoImage, String inAddress, AMapLocation amapLocation, float distance, String standard_address) {
        if (!TextUtils.isEmpty(file)) {
            if (null == videoEntityDao) {
                videoEntityDao = DBManager.getDaoSession().getVideoEntityDao();
            }
            long count = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.VideoPath.eq(file)).count();
            if (count <= 0) {
                VideoEntity playVoiceEntity = new VideoEntity();
                playVoiceEntity.setRegionCode(workDetailBean.getHsicrm_storagelocation());
                playVoiceEntity.setUser(SpUtils.getEnployeeNumber());
                playVoiceEntity.setWorkId(workDetailBean.getHsicrm_wo_workorderid());
                playVoiceEntity.setWorkNo(workDetailBean.getHsicrm_workorderid());
                playVoiceEntity.setVideoPath(file);
                playVoiceEntity.setVideoImagePath(videoImage);
                playVoiceEntity.setStatus("0");
                playVoiceEntity.setPhotoDistance("" + distance);
                // Video records carry no coordinates.
                playVoiceEntity.setPhotoLatitude("");
                playVoiceEntity.setPhotoLongitude("");
                playVoiceEntity.setPhotoTime(FORMAT.format(new Date()));
                playVoiceEntity.setAddress(standard_address);
                playVoiceEntity.setPhotoAddress(inAddress);
                videoEntityDao.insert(playVoiceEntity);
            }
        }
    }

    /**
     * Fills header and serial from the order and prepares the body and photo slots; must run after
     * ButterKnife.bind and after attachmentList has been restored.
     */
    private void setViewData() {
        tvOrderNo.setText(workDetailBean.getHsicrm_workorderid());
        tvStoreName.setText(workDetailBean.getHsicrm_consumername());
        // A serial that mixes letters and digits is shown locked with the clear button hidden;
        // anything else clears and unlocks the field.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber()) && workDetailBean.getHsicrm_serialnumber().matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
            etProductNo.setText(workDetailBean.getHsicrm_serialnumber());
            tvProductModel.setText(workDetailBean.getHsicrm_productmodelname());
            setEnableSerialnumber(false);
            tvNoDell.setVisibility(View.GONE);
        } else {
            setNullSerialnumber();
        }
        tvProductKinds.setText(workDetailBean.getHsicrm_productcategoryname());
        tvServiceDescribe.setText(workDetailBean.getHsicrm_consumerdesc());
        tvMiddleResult.setText(workDetailBean.getHsicrm_serviceprocess().trim());
        // The order's serial goes into the body whenever it is non-empty, independent of the
        // pattern check above, followed by each non-empty NJ serial as an extra product code.
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_serialnumber())) {
            workHandleBody.setHsicrm_serialnumber(workDetailBean.getHsicrm_serialnumber());
            workHandleBody.setHsicrm_productmodelcode(workDetailBean.getHsicrm_productmodelcode());
            workHandleBody.setHsicrm_productmodelname(workDetailBean.getHsicrm_productmodelname());
            WorkHandleBody.ProductCode productCode1 = new WorkHandleBody.ProductCode();
            productCode1.setHsicrm_serialnumber(workHandleBody.getHsicrm_serialnumber());
            productCode1.setHsicrm_productmodelcode(workHandleBody.getHsicrm_productmodelcode());
            productCode1.setHsicrm_productmodelname(workHandleBody.getHsicrm_productmodelname());
            workHandleBody.getProduct_code().add(productCode1);
        }
        if (null != workDetailBean.getHsicrm_NJserialnumber() && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {
            for (WorkDetailBean.NJserialnumber njserialnumber : workDetailBean.getHsicrm_NJserialnumber()) {
                if (!TextUtils.isEmpty(njserialnumber.getHsicrm_NJserialnumber())) {
                    WorkHandleBody.ProductCode productCode1 = new WorkHandleBody.ProductCode();
                    productCode1.setHsicrm_serialnumber(njserialnumber.getHsicrm_NJserialnumber());
                    productCode1.setHsicrm_productmodelcode(njserialnumber.getHsicrm_NJproductmodelcode());
                    productCode1.setHsicrm_productmodelname(njserialnumber.getHsicrm_NJproductmodelname());
                    workHandleBody.getProduct_code().add(productCode1);
                }
            }
        }
        //销售日期
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_salesdate())) {
            // Keeps the first 10 characters, the date part of a date-time string; a shorter string
            // would throw.
            String hsicrm_salesdate = workDetailBean.getHsicrm_salesdate().substring(0, 10);
            workHandleBody.setHsicrm_salesdate(hsicrm_salesdate);
        }
        //服务类型
        if (!TextUtils.isEmpty(workDetailBean.getHsicrm_actualservicetypecode())) {
            workHandleBody.setHsicrm_actualservicetypecode(workDetailBean.getHsicrm_actualservicetypecode());
        } else {
            if ("WOZJ".equals(workDetailBean.getHsicrm_sourcecode())) {
                workHandleBody.setHsicrm_actualservicetypecode("T02");
            }
        }
        workHandleBody.setHsicrm_consumeraddr(workDetailBean.getHsicrm_consumeraddr());

        // The adapter copies attachmentList at this point; setTalvotecPhoto then refreshes that
        // copy.
        attachmentAdapter = new AttachmentAdapter(attachmentList);
        photoGridView.setAdapter(attachmentAdapter);

        // Three fixed labelled slots. setTalvotecPhoto pads attachmentList so each label has a
        // position, and the save check reads these first three entries.
        arrayPhotoDescribe = new ArrayList<>();
        arrayPhotoDescribe.add("机编照片");
        arrayPhotoDescribe.add("整机照片");
        arrayPhotoDescribe.add("局部照片");
        setTalvotecPhoto();

        // The video section is hidden on this screen.
        lytVideo.setVisibility(View.GONE);
    }

    /**
     * Makes attachmentList match the slot mode and persists it. Without labels, "Attach"
     * placeholders are removed. With labels, the list is padded with "Attach" up to the label
     * count: [a.jpg] becomes [a.jpg, Attach, Attach]. A list already as long as the labels is left
     * as is and the adapter is not refreshed.
     */
    private void setTalvotecPhoto() {
        if (null == arrayPhotoDescribe || arrayPhotoDescribe.size() <= 0) {
            if (0 < attachmentList.size()) {
                List<String> removeData = new ArrayList<>();
                for (String temp : attachmentList) {
                    if ("Attach".equals(temp)) {
                        removeData.add(temp);
                    }
                }
                if (removeData.size() > 0) {
                    attachmentList.removeAll(removeData);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String attachment : attachmentList) {
                    stringBuilder.append(attachment);
                    stringBuilder.append(",");
                }
                // Only a non-empty list is written back; a list emptied here leaves the stored
                // fileList unchanged.
                if (stringBuilder.length() > 0) {
                    workHandleEntity.setFileList(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        } else {
            if (arrayPhotoDescribe.size() > attachmentList.size()) {
                int index = 0;
                if (attachmentList.size() > 0) {
                    index = attachmentList.size();
                    if (index < 0) {
                        index = 0;
                    }
                }
                // Padding starts at the current size, so existing entries keep their slot
                // positions.
                for (int j = index; j < arrayPhotoDescribe.size(); j++) {
                    attachmentList.add("Attach");
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String attachment : attachmentList) {
                    stringBuilder.append(attachment);
                    stringBuilder.append(",");
                }
                if (stringBuilder.length() > 0) {
                    workHandleEntity.setFileList(stringBuilder.substring(0, stringBuilder.length() - 1));
                }
                WorkOrderHandleDao.updateData(workHandleEntity);
                attachmentAdapter.handleAttachmentText(attachmentList);
            }
        }
    }

    /**
     * Splits the stored comma list back into attachmentList, so "a.jpg,Attach,Attach" gives three
     * entries; called before the views are bound.
     */
    private void setViewDataLoc(WorkHandleEntity workHandleEntity) {
        String fileList;
        fileList = workHandleEntity.getFileList();
        if (!TextUtils.isEmpty(fileList)) {
            String[] stringList = fileList.split(",");
            attachmentList.addAll(Arrays.asList(stringList));
        }
    }

    /**
     * 是否能编辑机编码
     *
     * @param isEnable
     */
    private void setEnableSerialnumber(boolean isEnable) {
        etProductNo.setEnabled(isEnable);
        // Editable state shows the scan button; locked state shows the clear button instead.
        if (isEnable) {
            tvProductNo.setVisibility(View.VISIBLE);
            tvNoDell.setVisibility(View.GONE);
        } else {
            tvProductNo.setVisibility(View.GONE);
            tvNoDell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the system keyboard on the serial field with the in-app KeyboardView.
     */
    private void setListener() {

        etProductNo.setOnTouchListener((v, event) -> {
            try {
                // Turns off the system soft keyboard on focus through reflection; a failure is
                // only printed.
                Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(etProductNo, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The touch is forwarded by hand, and returning false lets the field's normal handling
            // continue.
            etProductNo.onTouchEvent(event);
            if (SoftInputUtil.isKeybordActive()) {
                SoftInputUtil.closeKeybord(etProductNo);
            }
            // The first keyboard's callback, on a non-empty value, builds a second keyboard whose
            // callback checks the value. Manual entry checks only the letters-and-digits pattern,
            // not the 20 or 22 length or the model prefix the scanner path demands.
            keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, etProductNo, (v0, keyValue) -> {
                if (!TextUtils.isEmpty(keyValue)) {
                    keyboardParent.setVisibility(View.VISIBLE);
                    keyBoardUtil = new KeyBoardUtil(keyboardParent, keyboard, etProductNo, (v1, keyValue1) -> {
                        if (!TextUtils.isEmpty(keyValue1)) {
                            // A value of only digits or only letters is refused with a toast and
                            // the field stays editable.
                            if (!keyValue1.matches("^((?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]+)$")) {
                                Toast toast = Toast.makeText(this, "机编码由字母和数字组成", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            } else {
                                setEnableSerialnumber(false);
                                checkSerialnumber(keyValue1);
                            }
                        }
                    });
                    keyBoardUtil.showKeyboard();
                }
            });
            keyBoardUtil.showKeyboard();
            return false;
        });
    }

    /**
     * Clears serial and model views and unlocks input; the body fields are left as they are.
     */
    private void setNullSerialnumber() {
        etProductNo.setText(null);
        tvProductModel.setText(null);
        setEnableSerialnumber(true);
    }

    /**
     * Shows the picture source sheet. index -1 comes from a labelled slot and hides the voice
     * button; 0 comes from the trailing more cell. The album button is shown only when the sign
     * bean exists and its albums value is set and not 是.
     */
    private void showPopupWindow(final int index) {
        if (mPopWindow == null) {
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);
            // Camera: needs storage and camera permission, sets markFlag 0 and captures into a
            // file named after the slot.
            root.findViewById(R.id.btn_takephoto).setOnClickListener(v -> {
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted1 -> {
                    if (granted1) {
                        markFlag = 0;
                        openCamera();
                        mPopWindow.dismiss();
                    }
                });
            });
            // Album: sets markFlag 2 and uses request 103, which the generic branch of
            // onActivityResult handles.
            root.findViewById(R.id.btn_album).setOnClickListener(v -> {
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granter2 -> {
                    if (granter2) {
                        markFlag = 2;
                        SystemUtil.openAlbum(this, 103);
                        mPopWindow.dismiss();
                    }
                });
            });

            // In-app gallery: sets markFlag 1; the result under REQUEST_APPLY carries the chosen
            // url.
            root.findViewById(R.id.btn_application).setOnClickListener(v -> {
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granter2 -> {
                    if (granter2) {
                        markFlag = 1;
                        Intent intentGalley = new Intent(this, GalleryActivity.class);
                        intentGalley.putExtra("index", 1);
                        startActivityForResult(intentGalley, Contants.REQUEST_APPLY);
                        mPopWindow.dismiss();
                    }
                });
            });

            // Voice recorder: sets markFlag 4 and uses request 111.
            root.findViewById(R.id.btn_voice).setOnClickListener(v -> {
                new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granter4 -> {
                    if (granter4) {
                        markFlag = 4;
                        Intent startIntent = new Intent(DefectiveWorkOrderActivity.this, SoundRecoderActivity.class);
                        startActivityForResult(startIntent, 111);
                        mPopWindow.dismiss();
                    }
                });
            });

            root.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                mPopWindow.dismiss();
            });
        }

        if (null != root) {
            EmployeeSignBean employeeSignBean = workDetailBean.getEmployeeSignBean();
            // A missing sign bean or albums value hides the album button as well.
            if (employeeSignBean == null || employeeSignBean.getHsicrm_albums() == null) {
                root.findViewById(R.id.btn_album).setVisibility(View.GONE);
            } else {
                if ("是".equals(employeeSignBean.getHsicrm_albums())) {
                    root.findViewById(R.id.btn_album).setVisibility(View.GONE);
                } else {
                    root.findViewById(R.id.btn_album).setVisibility(View.VISIBLE);
                }
            }

            // Voice recordings only go to the free list, never into a labelled slot.
            if (index == -1) {
                root.findViewById(R.id.btn_voice).setVisibility(View.GONE);
            } else {
                root.findViewById(R.id.btn_voice).setVisibility(View.VISIBLE);
            }
        }

        // The background dims to 0.4 while the sheet shows and returns to 1 on dismiss.
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        mPopWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(this, 1f));
        SystemUtil.setBackgroundAlpha(this, 0.4f);
    }

    /**
     * Prepares the file the camera writes into, named after the slot label, for example
     * "机编照片-<millis>.jpg" under hs/TalvotecPhoto. currAttachText also decides in lubanImage whether
     * serial recognition runs.
     */
    private void openCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalStoragePublicDirectory = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            if (!externalStoragePublicDirectory.exists()) {
                externalStoragePublicDirectory.mkdirs();
            }
            String type = "photo";
            if (!StringUtil.isEmpty(currAttachText)) {
                type = currAttachText;
            }
            // For the 机编照片 slot this gives a name such as 机编照片-<millis>.jpg; without a label the
            // prefix is "photo".
            File mCameraSavePath = new File(externalStoragePublicDirectory, type + "-" + System.currentTimeMillis() + ".jpg"); // 指定图片文件路径
            mCameraFilePath = mCameraSavePath.getAbsolutePath();

            Intent intentCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri = null;
            // On Android N and later a content Uri from the FileProvider authority is passed with
            // read permission, since file Uris cannot be shared there; older versions pass a file
            // Uri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {//判断版本是否在7.0以上
                intentCapture.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                imageUri = FileProvider.getUriForFile(getApplication(), "com.talvotec.fileprovider", mCameraSavePath);//通过FileProvider创建一个content类型的Uri
            } else {
                imageUri = Uri.fromFile(mCameraSavePath);
            }
            intentCapture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intentCapture, Contants.REQUEST_CAMERA);
        } else {
            Toast toast = Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Acts on the source recorded for the path when it was added, or else on the current markFlag,
     * which holds the source of the most recent pick. For camera or
     * album pictures, an uploaded record also triggers a server delete, and then the local record
     * is deleted. For the in-app gallery, the record stays but its WorkNo becomes "0". Other
     * sources change nothing.
     */
    private void delAttach(String filePath) {
        if (!TextUtils.isEmpty(filePath) && !"Attach".equals(filePath)) {
            if (null == attachmentEntityDao) {
                attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
            }
            Integer source = attachSources.get(filePath);
            int flag = source != null ? source : markFlag;
            if (flag == 0 || flag == 2) {//照相
                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(filePath)).list();
                if (null != attachmentEntityList && attachmentEntityList.size() > 0) {
                    String status = attachmentEntityList.get(0).getStatus();
                    if ("1".equals(status)) {//上传成功
                        // phoneId holds the server id stored when registration succeeded in
                        // attachFileCreate.
                        deleteAuthFile(attachmentEntityList.get(0));
                    }
                    attachmentEntityDao.delete(attachmentEntityList.get(0));
                }
            } else if (flag == 1) {//应用内图库
                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(filePath)).list();
                if (null != attachmentEntityList && attachmentEntityList.size() > 0) {
                    attachmentEntityList.get(0).setWorkNo("0");
                    attachmentEntityDao.update(attachmentEntityList.get(0));
                }
            }
        }
    }

    /**
     * Compresses the picture, decodes the result into bitmapSrc and starts a location fix whose
     * callback finishes the picture. For a slot labelled with 机编 the decoded image must pass the
     * recognition scan with the order number; a failed scan, decode or compression removes the
     * temp cell and stops.
     */
    public void lubanImage(String path) {
        Luban.with(getApplicationContext())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (null != bitmapSrc) {
                            if (!StringUtil.isEmpty(currAttachText)) {
                                if (currAttachText.contains("机编")) {
                                    UimgSdkService uimgSdkService = new UimgSdkService(DefectiveWorkOrderActivity.this);
                                    // A false result aborts the picture silently here; the
                                    // scanning service handles any user message.
                                    boolean isScan = uimgSdkService.scanImage(bitmapSrc, workDetailBean.getHsicrm_workorderid());
                                    if (!isScan) {//识别
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        attachmentAdapter.delTemp();
                                        return;
                                    }
                                }
                            }
                            // onLocationChanged continues the flow to createMarkBitmap.
                            mLocationClient.startLocation();
                        } else {
                            if (null != progressDialog) {
                                progressDialog.dismiss();
                            }
                            attachmentAdapter.delTemp();
                            Toast toast = Toast.makeText(DefectiveWorkOrderActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        attachmentAdapter.delTemp();
                        Toast toast = Toast.makeText(DefectiveWorkOrderActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }).launch();
    }


    /**
     * Deletes the video file, its thumbnail and the local record for the tapped slot; nothing is
     * removed when no record matches the path. Returns true.
     */
    @Override
    public boolean onDelClick(VideoInfo videoInfo, int index) {
        //删除视频附件
        currVideoIndex = index;
        if (null == videoEntityDao) {
            videoEntityDao = DBManager.getDaoSession().getVideoEntityDao();
        }
        List<VideoEntity> videoEntityList = videoEntityDao.queryBuilder().where(VideoEntityDao.Properties.VideoPath.eq(videoInfo.getVideoPath())).list();
        if (null != videoEntityList && videoEntityList.size() > 0) {
            String status = videoEntityList.get(0).getStatus();
            if ("1".equals(status)) {//上传成功
            }
            // Files are removed only when they exist; a failed delete is not reported.
            File videoFile = new File(videoInfo.getVideoPath());
            if (videoFile.exists()) {
                if (videoFile.delete()) {
                    Log.i("workProcess", "delete video");
                }
            }
            File videoImageFile = new File(videoInfo.getVideoImagePath());
            if (videoImageFile.exists()) {
                if (videoImageFile.delete()) {
                    Log.i("workProcess", "delete video image");
                }
            }
            videoEntityDao.delete(videoEntityList.get(0));
        }
        return true;
    }

    /**
     * Only records the slot index.
     */
    @Override
    public void onReUpload(VideoInfo videoInfo, int index) {
        //重新上传
        currVideoIndex = index;
    }

    /**
     * Opens the recorder; its request 109 result fills slot currVideoIndex.
     */
    @Override
    public boolean onRecord(VideoInfo videoInfo, int index) {
        currVideoIndex = index;
        Intent videoIntent = new Intent(DefectiveWorkOrderActivity.this, VideoRecordActivity.class);
        startActivityForResult(videoIntent, 109);
        return true;
    }

    /**
     * Grid adapter over its own copy of the paths plus one trailing "" cell drawn as the more
     * button. Cells hold a path, "Attach" for an empty labelled slot, or "temp" while a picture is
     * processed. index is the labelled slot tapped last, or -1 when the picture goes to the end of
     * the list.
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();
        int index = -1;

        /**
         * Copy plus the trailing more cell; later changes to attachmentList reach the grid only
         * through handleAttachmentText or the mutators below.
         */
        public AttachmentAdapter(ArrayList<String> arrayList) {
            stringArrayList.addAll(arrayList);
            stringArrayList.add("");
        }

        public void handleAttachmentText(ArrayList<String> arrayList) {
            stringArrayList.clear();
            stringArrayList.addAll(arrayList);
            stringArrayList.add("");
            notifyDataSetChanged();
        }

        /**
         * Removes the last cell and puts the path in its place, so afterwards the list ends with
         * the path instead of the "" cell.
         */
        public void addData(String photoPath) {
            String removeStr = stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(photoPath);
            notifyDataSetChanged();
        }

        /**
         * Swaps the temp cell for the finished path. Without a chosen slot the last two cells
         * (temp and more) are removed and path and more re-added, so [a, temp, ""] becomes [a, p,
         * ""]. In slot mode the path also goes into attachmentList: appended without a slot,
         * placed at index otherwise. index resets to -1 afterwards.
         */
        public void repData(String photoPath) {
            if (null == arrayPhotoDescribe) {
                int stringSize = stringArrayList.size();
                String removeStr = stringArrayList.remove(stringSize - 1);
                String removeDelStr = stringArrayList.remove(stringSize - 2);
                stringArrayList.add(photoPath);
                stringArrayList.add(removeStr);
            } else {
                if (index < 0) {
                    int stringSize = stringArrayList.size();
                    String removeStr = stringArrayList.remove(stringSize - 1);
                    String removeDelStr = stringArrayList.remove(stringSize - 2);
                    stringArrayList.add(photoPath);
                    stringArrayList.add(removeStr);
                    attachmentList.add(mCameraFilePath);
                } else {
                    stringArrayList.set(index, photoPath);
                    if (attachmentList.size() > index) {
                        attachmentList.set(index, mCameraFilePath);
                    } else {
                        attachmentList.add(mCameraFilePath);
                    }
                }
            }
            notifyDataSetChanged();
            index = -1;
        }

        /**
         * Shows a temp cell, in the tapped slot or just before the more cell; repData and delTemp
         * expect it at that same place.
         */
        public void addTemp() {
            if (null != arrayPhotoDescribe && index >= 0) {
                stringArrayList.set(index, "temp");
            } else {
                String removeStr = stringArrayList.remove(stringArrayList.size() - 1);
                stringArrayList.add("temp");
                stringArrayList.add(removeStr);
            }
            notifyDataSetChanged();
        }

        /**
         * Undoes addTemp: the slot goes back to "Attach", or the cell before the more cell is
         * removed. index is left unchanged.
         */
        public void delTemp() {
            if (null != arrayPhotoDescribe && index >= 0) {
                stringArrayList.set(index, "Attach");
            } else {
                String removeStr = stringArrayList.remove(stringArrayList.size() - 2);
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
         * Inflates a fresh cell on every call without reusing convertView. The last position is
         * the more cell, labelled positions show their label, and positions past the labels are
         * extra attachments drawn by setDefault.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            View rootView = View.inflate(DefectiveWorkOrderActivity.this
                    , R.layout.item_gridview_photo, null);
            holder.imageView = rootView.findViewById(R.id.image_view);
            holder.del = rootView.findViewById(R.id.del);
            holder.text = rootView.findViewById(R.id.text);
            holder.progress_bar = rootView.findViewById(R.id.progress_bar);
            holder.textInfo = rootView.findViewById(R.id.text_info);
            holder.lineInfo = rootView.findViewById(R.id.line_info);

            String url = getItem(position);
            // Every position but the last holds a path or placeholder; the last is the more cell.
            if (position < stringArrayList.size() - 1) {
                if (null == arrayPhotoDescribe) {
                    holder.text.setText("附件" + (position + 1));
                    setDefault(url, holder, position);
                } else {
                    if (position < arrayPhotoDescribe.size()) {
                        holder.text.setText(arrayPhotoDescribe.get(position));
                        holder.progress_bar.setVisibility(View.GONE);
                        if ("".equals(url)) {
                            holder.del.setVisibility(View.GONE);
                            holder.progress_bar.setVisibility(View.GONE);
                        } else if ("Attach".equals(url)) {
                            holder.del.setVisibility(View.GONE);
                            holder.imageView.setImageResource(R.drawable.camera);
                            holder.imageView.setOnClickListener(v -> {
                                index = position;
                                // Slashes and backslashes are stripped because the label becomes
                                // part of the camera file name.
                                currAttachText = arrayPhotoDescribe.get(position).replace("\\", "").replace("/", "");
                                showPopupWindow(-1);
                            });
                        } else {
                            fillImageTag(url, holder);
                            CornerTransform transformation = new CornerTransform(mContext, DisplayUtil.dp2px(5));
                            transformation.setExceptCorner(false, false, false, false);
                            Glide.with(DefectiveWorkOrderActivity.this).load(new File(url)).asBitmap().fitCenter().transform(transformation).into(holder.imageView);
                            holder.progress_bar.setVisibility(View.GONE);
                            holder.imageView.setOnClickListener(v -> {
                                // Tapping a photo whose tag reads 上传失败 only starts the upload
                                // service again; any other tag opens the viewer.
                                if ("上传失败".equals(holder.textInfo.getText().toString())) {
                                    fileUp();
                                } else {
                                    // The viewer gets the tapped path, flag 1 and the adapter's
                                    // whole list, trailing "" cell included.
                                    Intent intentPic = new Intent(DefectiveWorkOrderActivity.this, PicViewActivity.class);
                                    intentPic.putExtra("indexItem", url);
                                    intentPic.putExtra("flag", 1);
                                    intentPic.putStringArrayListExtra("piclist", stringArrayList);
                                    startActivity(intentPic);
                                }
                            });
                            // Deleting a labelled photo reverts the slot to "Attach" in both lists
                            // instead of removing it, so slot positions stay fixed, and the joined
                            // list is persisted.
                            holder.del.setOnClickListener(v -> {
                                Dialog notice = DialogHelper.getDialogWithInfo(mContext, true, "", "确定", "取消", "是否确认删除照片?", true, 3, v1 -> {
                                    delAttach(stringArrayList.get(position));
                                    stringArrayList.set(position, "Attach");
                                    notifyDataSetChanged();
                                    // attachmentList must stay position-aligned with the adapter
                                    // for this set to hit the same slot.
                                    attachmentList.set(position, "Attach");
                                    StringBuilder stringBuilderNew = new StringBuilder();
                                    for (String attachment : attachmentList) {
                                        stringBuilderNew.append(attachment);
                                        stringBuilderNew.append(",");
                                    }
                                    StringBuilder stringBuilder;
                                    if (stringBuilderNew.length() > 0) {
                                        stringBuilder = new StringBuilder(stringBuilderNew.substring(0, stringBuilderNew.length() - 1));
                                    } else {
                                        stringBuilder = stringBuilderNew;
                                    }
                                    workHandleEntity.setFileList(stringBuilder.toString());
                                    WorkOrderHandleDao.updateData(workHandleEntity);
                                }, v1 -> {
                                });
                                notice.show();
                                VdsAgent.showDialog(notice);
                            });
                        }
                    } else {
                        holder.text.setText("附件" + (position + 1));
                        setDefault(url, holder, position);
                    }
                }
            } else {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setImageResource(R.drawable.camera);
                holder.text.setText("更多");
                holder.imageView.setOnClickListener(v -> {
                    // The more cell names its picture 附件N after its position, so position 3 gives
                    // 附件4.
                    currAttachText = "附件" + (position + 1);
                    showPopupWindow(0);
                });
            }
            return rootView;
        }

        /**
         * Draws an extra attachment: audio icon for .amr, nothing for temp, otherwise the image
         * with tap to view or retry.
         */
        private void setDefault(final String url, final Holder holder, final int position) {
            if (url.contains(".amr")) {
                holder.imageView.setImageResource(R.drawable.audio);
                holder.progress_bar.setVisibility(View.GONE);
            } else if ("temp".equals(url)) {
                holder.del.setVisibility(View.GONE);
                holder.progress_bar.setVisibility(View.GONE);
            } else {
                CornerTransform transformation = new CornerTransform(mContext, DisplayUtil.dp2px(5));
                transformation.setExceptCorner(false, false, false, false);
                Glide.with(DefectiveWorkOrderActivity.this).load(new File(url)).asBitmap().fitCenter().transform(transformation).into(holder.imageView);
                holder.progress_bar.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(v -> {
                    if ("上传失败".equals(holder.textInfo.getText().toString())) {
                        fileUp();
                    } else {
                        Intent intentPic = new Intent(DefectiveWorkOrderActivity.this, PicViewActivity.class);
                        intentPic.putExtra("indexItem", url);
                        intentPic.putStringArrayListExtra("piclist", stringArrayList);
                        startActivity(intentPic);
                    }
                });
            }
            // The status tag and the delete action are set for every kind of entry.
            fillImageTag(url, holder);
            holder.del.setOnClickListener(v -> {
                Dialog notice = DialogHelper.getDialogWithInfo(mContext, true, "", "确定", "取消", "是否确认删除照片?", true, 3, v1 -> {
                    // Deleting an extra removes it from both lists, shifting later entries:
                    // deleting position 3 of [a, b, c, d, e, ""] moves e to position 3.
                    delAttach(stringArrayList.get(position));
                    stringArrayList.remove(position);
                    notifyDataSetChanged();
                    attachmentList.remove(position);
                    StringBuilder stringBuilderNew = new StringBuilder();
                    for (String attachment : attachmentList) {
                        stringBuilderNew.append(attachment);
                        stringBuilderNew.append(",");
                    }
                    StringBuilder stringBuilder;
                    if (stringBuilderNew.length() > 0) {
                        stringBuilder = new StringBuilder(stringBuilderNew.substring(0, stringBuilderNew.length() - 1));
                    } else {
                        stringBuilder = stringBuilderNew;
                    }
                    workHandleEntity.setFileList(stringBuilder.toString());
                    WorkOrderHandleDao.updateData(workHandleEntity);
                }, v1 -> {
                });
                notice.show();
                VdsAgent.showDialog(notice);
            });
        }

        /**
         * Status tag from the first attachment record of this path: "1" uploaded, "3" failed, any
         * other value cached; with no record the tag is hidden. This runs a database query for
         * every drawn cell.
         */
        private void fillImageTag(String url, Holder holder) {
            if (!TextUtils.isEmpty(url)) {
                if (null == attachmentEntityDao) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }
                List<AttachmentEntity> attachmentEntityList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(url)).list();
                if (null == attachmentEntityList || attachmentEntityList.size() <= 0) {
                    holder.lineInfo.setVisibility(View.GONE);
                } else {
                    holder.lineInfo.setVisibility(View.VISIBLE);
                    String status = attachmentEntityList.get(0).getStatus();
                    if ("1".equals(status)) {//上传成功
                        holder.textInfo.setText("上传成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.green4));
                    } else if ("3".equals(status)) {//重新上传
                        holder.textInfo.setText("上传失败");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.red4));
                    } else {//未上传
                        holder.textInfo.setText("缓存成功");
                        holder.lineInfo.setBackgroundColor(getResources().getColor(R.color.blue4));
                    }
                }
            }
        }

        class Holder {
            ImageView imageView;
            ImageView del;
            TextView text;
            TextView textInfo;
            LinearLayout lineInfo;
            ProgressBar progress_bar;
        }
    }

    /**
     * Reloads the order after the defect screen returns, stores the new details on the local
     * record and refreshes the process text; a failure or a false flag only closes the dialog.
     */
    private void getDetail() {
        DialogUtil.showNetDialog(DefectiveWorkOrderActivity.this, "正在加载", true);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getDetail(workDetailBean.getHsicrm_wo_workorderid(), workDetailBean.getHsicrm_storagelocation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<UnilifeTotalResult<WorkDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<WorkDetailBean> result) {
                        DialogUtil.dissmissNetDialog();
                        if ("true".equals(result.getFlag())) {
                            workDetailBean = result.getValues();
                            if (workHandleEntity == null) {
                                getLocalDataWorkHandleEntity();
                            }
                            workHandleEntity.setWorkDetailBean(workDetailBean);
                            WorkOrderHandleDao.updateData(workHandleEntity);
                            tvMiddleResult.setText(workDetailBean.getHsicrm_serviceprocess().trim());
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the registered file by phoneId, order and region; the outcome is
     * ignored, and delAttach deletes the local record right after the call regardless.
     */
    private void deleteAuthFile(AttachmentEntity attachmentEntityTemp) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .deleteAuthFile(attachmentEntityTemp.getPhoneId(), attachmentEntityTemp.getWorkId(), attachmentEntityTemp.getRegioncode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<String> o) {
                    }
                });
    }

    /**
     * Sends the file as multipart part "file" with a generic binary type. A success with a
     * non-empty id continues to isUploadAddress; an empty id or an error ends this file and the
     * queue.
     */
    private void uploadFile(final AttachmentEntity attachmentEntity) {
        File file = new File(attachmentEntity.getFileStr());
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_FILE)
                .uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        if ("true".equals(stringDataTotalResult.getSuccess())) { //成功
                            // The returned data is the server id that attachFileCreate registers
                            // and delete uses later.
                            if (!TextUtils.isEmpty(stringDataTotalResult.getData())) {
                                isUploadAddress(stringDataTotalResult.getData(), attachmentEntity); //进入创建
                            }
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), stringDataTotalResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Final save with the bearer token. Success plays sound 9 when enabled, returns to
     * MainActivity with CLEAR_TOP and closes this screen; a false flag shows the server message
     * and leaves the screen open.
     */
    private void saveWorkOrderReq() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .workorderinfocreate(workHandleBody, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("连接服务器失败,请检查网络！");
                        // progressDialogSave is dereferenced without a null check, so this request
                        // must only start from the saveWorkOrder chain, which creates it.
                        if (progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        if (e.getMessage() != null && e.getMessage().contains("400")) {
                            turnToLogin();
                        }
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        if (progressDialogSave.isShowing()) {
                            progressDialogSave.cancel();
                        }
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        // Both dialogs are closed before the flag is read, so the screen is usable
                        // again on failure.
                        if ("true".equals(stringUnilifeTotalResult.getFlag())) {
                            if (SpUtils.getVoice()) {
                                SoundPlayUtils.play(9);
                            }
                            ShowToast.show("保存成功！");
                            Intent mIntent = new Intent(DefectiveWorkOrderActivity.this, MainActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(mIntent);
                            finish();
                        } else {
                            ShowToast.show(stringUnilifeTotalResult.getMsg());
                        }
                    }
                });
    }

    /**
     * First step of the save chain, with the current milliseconds and an empty third argument. A
     * 200 response with a production date saves with that date; without one getOrderAll looks it
     * up. A non-200 code, missing data or an error falls back to getOrderAll.
     */
    private void checkProductNo(String serialnumber) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PRODUCT)
                .checkProductNo(System.currentTimeMillis() + "", serialnumber, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> Observable.just(response))
                .subscribe(new Subscriber<DataTotalResults<ProductDataBody>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getOrderAll(workHandleBody.getHsicrm_serialnumber());
                    }

                    @Override
                    public void onNext(DataTotalResults<ProductDataBody> results) {
                        try {
                            if ("200".equals(results.getCode()) && results.getData() != null) {
                                ProductDataBody data = results.getData();
                                // Barcode type "0" asks the user first: continuing follows the
                                // same date rule, cancelling closes the dialogs and stops the
                                // save.
                                if (!TextUtils.isEmpty(data.getBarcodeType()) && "0".equals(data.getBarcodeType())) { //非标
                                    Dialog notice = DialogHelper.getDialogWithInfo(DefectiveWorkOrderActivity.this, true, "", "继续操作", "取消", "机编不存在", true, 3, v -> {
                                        if (data.getProductionDate() == null) {
                                            getOrderAll(workHandleBody.getHsicrm_serialnumber());
                                        } else {
                                            workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                            saveWorkOrderReq();
                                        }
                                    }, v -> {
                                        if (null != progressDialogSave && progressDialogSave.isShowing()) {
                                            progressDialogSave.cancel();
                                        }
                                        if (null != progressDialog && progressDialog.isShowing()) {
                                            progressDialog.cancel();
                                        }
                                    });
                                    notice.show();
                                    VdsAgent.showDialog(notice);
                                } else {
                                    if (data.getProductionDate() == null) {
                                        getOrderAll(workHandleBody.getHsicrm_serialnumber());
                                    } else {
                                        workHandleBody.setHsicrm_manufacturedate(data.getProductionDate());
                                        saveWorkOrderReq();
                                    }
                                }
                            } else {
                                getOrderAll(workHandleBody.getHsicrm_serialnumber());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (null != progressDialogSave && progressDialogSave.isShowing()) {
                                progressDialogSave.cancel();
                            }
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                        }
                    }
                });
    }
}

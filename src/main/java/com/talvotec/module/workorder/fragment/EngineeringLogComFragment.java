/*
 * Lets a user capture, pick or re-send photo attachments for one work order's log, grouped by
 * second-level category, and keeps each attachment's upload state in a local database and on
 * screen. On view creation, rows already stored locally for the order and level1 are cached by
 * "level2-level3" key, and the server's attachment list is then merged with that cache into one
 * AttachmentAdapter per category. A camera tap in an adapter records the target levels in
 * currLevel1 to currLevel3. A chosen photo then moves through Luban compression, a one-shot AMap
 * location fix, optional watermarking, a local insert with status "0" and a multipart upload. The
 * upload result sets the row's status to "1" or "3", and an EngineerPhotoMessageEvent makes every
 * local item re-read its status from the database.
 */
package com.talvotec.module.workorder.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.cloudwalk.libproject.util.StringUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.EngineerAttachmentEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.greendao.EngineerAttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.module.detail.eventmessage.EngineerPhotoMessageEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.workorder.EngineeringInstallStandardActivity;
import com.talvotec.module.workorder.adapter.EngineerLogAttachItemAdapter;
import com.talvotec.module.workorder.body.EngineerAttachBean;
import com.talvotec.module.workorder.body.EngineerDelAttachBody;
import com.talvotec.module.workorder.body.EngineerInstallStandardBean;
import com.talvotec.module.workorder.body.LogAttachmentBean;
import com.talvotec.module.workorder.body.UploadBean;
import com.talvotec.utils.FileUtil;
import com.talvotec.utils.SystemUtil;
import com.talvotec.utils.UriToPathUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * description：工程日志附件拍照、选择并上传
 */
@Instrumented
public class EngineeringLogComFragment extends Fragment implements AMapLocationListener{
    /**
     * Remark row and its text, shown only when setShowRemark(true) was called before the view was
     * built.
     */
    @BindView(R.id.lyt_remark)
    LinearLayout lytRemark;
    @BindView(R.id.remark)
    TextView remark;
    /**
     * List of category groups, one row per LogAttachmentBean in listLogAttach.
     */
    @BindView(R.id.engineer_recycleView)
    RecyclerView engineerRecycleView;
    /**
     * Install-standard link row; its click triggers the network query in getInstallStandard.
     */
    @BindView(R.id.lyt_install_standard)
    LinearLayout lytInstallStandard;
    @BindView(R.id.tv_install_standard)
    TextView tvInstallStandard;
    /**
     * Comment row, filled from the comment field when isShowComment is set.
     */
    @BindView(R.id.lyt_comment)
    LinearLayout lytComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    // 0 拍照 1 离线相册 2 系统相册 4 录音
    private int markFlag = 0;
    private Unbinder unbind;
    /**
     * Shared formatter for the phototime column; initView later matches the first ten characters
     * of phototime against a "yyyy-MM-dd" string, so the two patterns must keep the same date
     * prefix.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by openCamera or the album result, replaced by the watermarked file's path in
     * createMarkBitmap, then read by showFile, saveAttach and upload.
     */
    private String mCameraFilePath;//文件绝对路径
    /**
     * Built once on first use and reused, so its button listeners are set up only once.
     */
    private PopupWindow mPopWindow;
    private String orderNo;
    /**
     * currLevel1 to currLevel3 name the slot being filled; onCamera and onReUpload set them, and
     * saving, showing and uploading all read whatever values they hold at that moment.
     */
    private String currLevel1;
    private String currLevel2;
    private String currLevel3;
    /**
     * Created in initView over listLogAttach, so getOrderPicture must not run before initView.
     */
    EngineerLogAttachItemAdapter engineerRecycleViewAdapter;
    private String storageLocation;
    /**
     * Decoded from the compressed image; createMarkBitmap refuses to continue for camera or album
     * photos while it is null.
     */
    private Bitmap bitmapSrc;
    /**
     * Last fix from onLocationChanged, overwritten by onReUpload; stays 0.0 until a fix succeeds,
     * and keeps the previous value when a fix fails, so uploads may carry old coordinates.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    // 定位客户端
    public AMapLocationClient mLocationClient = null;
    /**
     * One entry per second-level code, in the server's order; the recycler adapter and the
     * status-sync code all walk this same list.
     */
    List<LogAttachmentBean> listLogAttach = new ArrayList<>();

    /**
     * Looked up lazily by each method that needs it; onDelClick uses it without that check and
     * relies on initView having already set it.
     */
    private EngineerAttachmentEntityDao engineerAttachmentEntityDao;

    /**
     * The remark, comment and install-standard flags are read only once, in initView, so their
     * setters must be called before onCreateView.
     */
    private boolean isShowRemark = false;
    private String remarkStr = "";
    private String level1;
    /**
     * Working path passed into the watermark step; createMarkBitmap resets it to mCameraFilePath
     * on entry.
     */
    private String filePathX;

    /**
     * Read at watermark time, so changing it affects the next photo processed.
     */
    private boolean isAddWaterMark = true;
    private String industryCode;
    private String comment;
    private String productCategoryCode;
    private boolean isShowComment = false;
    private boolean isShowInstallStandard = false;
    /**
     * Shown while a photo is compressed and dismissed in createMarkBitmap or on any compression
     * failure.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog queryProgressDialog;
    /**
     * Key is attachmentLv2 + "-" + attachmentLv3, for example level2 "A" and level3 "B" give
     * "A-B"; a later row with the same key replaces an earlier one, so only one local photo per
     * slot is kept here.
     */
    Map<String, EngineerAttachmentEntity> mapLocation = new HashMap<>();  //本地数据库中的附件缓存
    /**
     * Table of the offline album, copied from and then deleted in saveAlbumAttach.
     */
    private AttachmentEntityDao attachmentEntityDao;

    public EngineeringLogComFragment() {
    }

    /**
     * Fills the fields that every query and upload uses; the no-argument constructor leaves them
     * null.
     */
    @SuppressLint("ValidFragment")
    public EngineeringLogComFragment(String orderNo, String storageLocation, String level1, String industryCode, String productCategoryCode) {
        this.orderNo = orderNo;
        this.storageLocation = storageLocation;
        this.level1 = level1;
        this.industryCode = industryCode;
        this.productCategoryCode = productCategoryCode;
    }

    /**
     * Takes effect only when called before the view is created, because initView reads the flag
     * once.
     */
    public void setShowComment(boolean showComment) {
        isShowComment = showComment;
    }

    /**
     * Text for the comment row; must be set before the view is created for the same reason.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Enables the install-standard row; read once in initView.
     */
    public void setShowInstallStandard(boolean showInstallStandard) {
        isShowInstallStandard = showInstallStandard;
    }

    public void setShowRemark(boolean showRemark) {
        isShowRemark = showRemark;
    }

    /**
     * Remark text shown when the remark flag is on; an empty string when unset.
     */
    public void setRemarkStr(String remarkStr) {
        this.remarkStr = remarkStr;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: views must be bound before initView, initView must create the
        // adapter and fill mapLocation before getOrderPicture's result arrives, and initLocation
        // must run before any photo reaches lubanImage.
        View view = View.inflate(getActivity(), R.layout.fragment_engineer_log_com, null);
        unbind = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView so events stop once the view
        // is gone.
        EventBus.getDefault().register(this);
        initView();
        initLocation();
        this.getOrderPicture();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView's registration, location client and view binding, in that order.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        unbind.unbind();
    }

    /**
     * Runs on the main thread because it changes adapters; for each local item whose path is not
     * an http URL it reads the first database row with that path and copies a differing status
     * into the item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EngineerPhotoMessageEvent event) {
        for (LogAttachmentBean attachBean : listLogAttach) {
            boolean isChange = false;
            List<AttachmentInfo> list = attachBean.getAttachmentAdapter().getListAttachmentInfo();
            for(int i =0;i<list.size();i++){
                AttachmentInfo item = list.get(i);
                // Only local files are synced; server items already carry state "1" and have no
                // local row.
                if(item.isContainsResource() && !StringUtils.isBlank(item.getResourceUrl()) && !item.getResourceUrl().startsWith("http")) {
                    List<EngineerAttachmentEntity> dbList = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.FileStr.eq(item.getResourceUrl())).list();
                    // Items without a row or with a null status keep their current state.
                    if(dbList ==null || dbList.isEmpty() || dbList.get(0).getStatus()==null ) continue;
                    if(!dbList.get(0).getStatus().equals(item.getUploadState())) {
                        item.setUploadState(dbList.get(0).getStatus());
                        isChange= true;
                    }
                }
            }
            // Each group's adapter is refreshed only when at least one of its items changed.
            if(isChange) attachBean.getAttachmentAdapter().handleAttachment(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Contants.REQUEST_CAMERA://拍照
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The progress dialog is created once and reused for later photos.
                        if (null == progressDialog) {
                            progressDialog = ProgressDialog.show(getActivity(), null, "图片压缩中...");
                        }
                        progressDialog.show();
                        // Processing continues asynchronously: compression, then a location fix,
                        // then createMarkBitmap.
                        lubanImage(mCameraFilePath);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case Contants.REQUEST_ALBUM://相册返回
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        if (null == progressDialog) {
                            progressDialog = ProgressDialog.show(getActivity(), null, "图片压缩中...");
                        }
                        progressDialog.show();
                        Uri originalUri = data.getData();
                        // Becomes the source file for compression, the saved path and the uploaded
                        // file.
                        mCameraFilePath = UriToPathUtil.getRealFilePath(getActivity(),originalUri);
                        // Compression proceeds only with mounted external storage; otherwise the
                        // dialog is dismissed and a "no SD card" toast shown.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            File tempDirX = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
                            if (!tempDirX.exists()) {
                                tempDirX.mkdirs();
                            }
                            File fileSrc = new File(tempDirX, "photo" + System.currentTimeMillis() + ".jpg");
                            filePathX = fileSrc.getAbsolutePath();
                            lubanImage(mCameraFilePath);
                        } else {
                            if(progressDialog != null) progressDialog.dismiss();
                            Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(progressDialog != null) progressDialog.dismiss();
                        Toast.makeText(getActivity(),"图片处理失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Controls whether createMarkBitmap draws the address text onto the photo.
     */
    public void setAddWaterMark(boolean addWaterMark) {
        isAddWaterMark = addWaterMark;
    }

    /**
     * 布局
     */
    private void initView() {
        // The remark row is cleared as well as hidden so no stale text stays when the flag is off.
        if (isShowRemark) {
            lytRemark.setVisibility(View.VISIBLE);
            remark.setText(remarkStr);
        } else {
            lytRemark.setVisibility(View.GONE);
            remark.setText("");
        }
        // The row and its red link text are shown only when enabled; otherwise the layout's
        // default visibility applies.
        if(isShowInstallStandard){
            lytInstallStandard.setVisibility(View.VISIBLE);
            lytInstallStandard.setOnClickListener(v -> {
                getInstallStandard();
            });
            tvInstallStandard.setText(Html.fromHtml("<font color=\"#FF0000\">标准说明></font>"));
        }
        if(isShowComment){
            lytComment.setVisibility(View.VISIBLE);
            tvComment.setText(comment);
        }
        // Cleared so the groups added by getOrderPicture start from an empty list.
        listLogAttach.clear();
        // Blank order number or level1 are queried as empty strings, which then match only rows
        // stored with empty values.
        List<EngineerAttachmentEntity> listDbImage = getImageForDb(StringUtils.isBlank(orderNo)?"":orderNo, StringUtils.isBlank(level1)?"":level1);
        if (null != listDbImage) {
            // Built from today's local date in "yyyy-MM-dd" form to compare against phototime.
            String dateNow = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (EngineerAttachmentEntity tempInfo : listDbImage) {
                // For level1 "install_progress" (any case), only photos taken today are reused;
                // older local rows stay in the database but are not shown.
                if("install_progress".equalsIgnoreCase(level1) && !tempInfo.getPhototime().startsWith(dateNow) ){
                    continue;
                }
                mapLocation.put(tempInfo.getAttachmentLv2()+"-"+tempInfo.getAttachmentLv3(),tempInfo);
            }
        }
        engineerRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        engineerRecycleViewAdapter = new EngineerLogAttachItemAdapter(getActivity(), listLogAttach);
        engineerRecycleView.setAdapter(engineerRecycleViewAdapter);
    }

    /**
     * Lazily gets the DAO, then returns every row matching both the work number and level1, in no
     * stated order.
     */
    private List<EngineerAttachmentEntity> getImageForDb(String workNo, String level1) {
        if(null == engineerAttachmentEntityDao) {
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        return engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.WorkNo.eq(workNo), EngineerAttachmentEntityDao.Properties.AttachmentLv1.eq(level1)).list();
    }


    /**
     * 底部弹出窗口 拍摄照片
     */
    private void showPopupWindow() {
        // Non-null only on the call that first builds the window, so the buttons below are hidden
        // once and stay hidden in the reused view.
        View conentView = null;
        if (null == mPopWindow) {
            conentView = View.inflate(getActivity(), R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(conentView);
            // 拍摄
            conentView.findViewById(R.id.btn_takephoto).setOnClickListener(view -> {
                // Each button asks for its permissions first and does nothing if they are refused;
                // markFlag is set before launching because createMarkBitmap branches on it.
                new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    if (aBoolean) {
                        markFlag = 0;
                        openCamera();
                        mPopWindow.dismiss();
                    }
                });
            });
            // 离线相册
            conentView.findViewById(R.id.btn_application).setOnClickListener(v -> {
                new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        markFlag = 1;
                        Intent intent = new Intent(getActivity(), GalleryActivity.class);
                        intent.putExtra("index", 1);
                        startActivityForResult(intent, Contants.REQUEST_APPLY);
                        mPopWindow.dismiss();
                    }
                });
            });
            // 相册
            conentView.findViewById(R.id.btn_album).setOnClickListener(v -> {
                new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        markFlag = 2;
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Above API 23 the picker is granted read and write access to returned
                        // URIs.
                        if (Build.VERSION.SDK_INT > 23) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        startActivityForResult(intent, Contants.REQUEST_ALBUM);
                        mPopWindow.dismiss();
                    }
                });
            });
            // 录音
            conentView.findViewById(R.id.btn_voice).setOnClickListener(v -> {
                // Recording sets markFlag 4, which createMarkBitmap has no branch for.
                new RxPermissions(getActivity()).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        markFlag = 4;
                        startActivityForResult(new Intent(getActivity(), SoundRecoderActivity.class), 111);
                        mPopWindow.dismiss();
                    }
                });
            });
            // 取消
            conentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> mPopWindow.dismiss());
        }
        if (null != conentView) {
            // Only camera, system album and cancel stay visible.
            conentView.findViewById(R.id.btn_voice).setVisibility(View.GONE);
            conentView.findViewById(R.id.btn_application).setVisibility(View.GONE);
        }
        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        // Anchored to the activity's content view at the bottom edge; the dismiss listener
        // restores full opacity after the 0.4 dimming set below.
        mPopWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(getActivity(), 1.0f));
        // 设置其余的阴影背景
        SystemUtil.setBackgroundAlpha(getActivity(), 0.4f);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // Needs mounted external storage; otherwise only a toast is shown and nothing is launched.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File tempDir = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            if (!tempDir.exists())
                tempDir.mkdirs();
            // The current time in milliseconds keeps each photo's name unique within the folder.
            File fileSrc = new File(tempDir, "photo" + System.currentTimeMillis() + ".jpg");
            // Saved before launch because the camera writes straight to this file and
            // onActivityResult only gets a result code back.
            mCameraFilePath = fileSrc.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri mUri = null;
            if (Build.VERSION.SDK_INT > 23) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mUri = FileProvider.getUriForFile(getActivity().getApplication(), "com.talvotec.fileprovider", fileSrc);
            } else {
                mUri = Uri.fromFile(fileSrc);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(intent, Contants.REQUEST_CAMERA);
        } else {
            Toast.makeText(getActivity(), "无SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 压缩图片
     *
     * @param path
     */
    public void lubanImage(String path) {
        Luban.with(getActivity().getApplicationContext()).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // A null result means the compressed file could not be decoded, which ends
                // processing here.
                bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmapSrc != null) {
                    mLocationClient.startLocation();
                } else {
                    if(progressDialog != null) progressDialog.dismiss();
                    Toast.makeText(getActivity(),"图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(progressDialog != null) progressDialog.dismiss();
                Toast.makeText(getActivity(),"图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }).launch();
    }

    /**
     * 位置 初始化
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2 * 1000);
        //设置定位一次停止接受更新
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationOption.setLocationCacheEnable(false);
        locationOption.setNeedAddress(true);
        // The timeout is in milliseconds: 20 * 1000 is 20 seconds.
        locationOption.setHttpTimeOut(20 * 1000);
        locationOption.setMockEnable(false);
        mLocationClient.setLocationOption(locationOption);
    }

    /**
     * 定位回调
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                amapLocation.getLocationType();
                amapLocation.getAccuracy();
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();
                // Falls back to a coordinate label when no address comes back; for longitude 120.1
                // and latitude 30.2 it reads as the position label holding 120.1 and 30.2.
                String addr = !TextUtils.isEmpty(amapLocation.getAddress()) ? amapLocation.getAddress() :
                        "位置（经：" + amapLocation.getLongitude() + "，纬：" + amapLocation.getLatitude() + ")";
                createMarkBitmap(addr, amapLocation);
            } else {
                // A non-zero error code gets the same "no location" text as a null result.
                createMarkBitmap("网络解析失败（未获得位置信息）", null);
            }
        } else {
            String errText = "网络解析失败（未获得位置信息）";
            createMarkBitmap(errText, null);

        }
    }

    /**
     * 生成图片，并加上水印
     *
     * @param locationAddr
     * @param location
     */
    public void createMarkBitmap(String locationAddr, AMapLocation location) {
        // Copies the photo path so the watermark step has a source while mCameraFilePath takes the
        // returned path.
        filePathX = mCameraFilePath;
        if(progressDialog != null) progressDialog.dismiss();
        switch (markFlag) {
            case 0://拍照
            case 2://相册
                // Without a decoded bitmap or a path the method returns early, so nothing is
                // shown, saved or uploaded.
                if (null == bitmapSrc || TextUtils.isEmpty(filePathX)) {
                    Toast.makeText(getActivity(),"图片处理失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                String atd = locationAddr + (markFlag == 0 ? "（拍照）" : "（相册）");
                if (isAddWaterMark) {//是否添加水印
                    mCameraFilePath = SystemUtil.addWaterMark(getActivity(), bitmapSrc, filePathX, atd);
                }
                // showFile runs after watermarking so the list shows the same file that gets saved
                // and uploaded.
                showFile();
                saveAttach(mCameraFilePath, atd, location);
                break;
            case 1://离线相册
                // Case 1 copies the offline album's stored location data instead of using this
                // fix.
                showFile();
                saveAlbumAttach(filePathX);
                break;
        }
        // Uploads the final path; the upload result later finds the database row by this same
        // absolute path.
        this.upload(new File(mCameraFilePath));
    }

    /**
     * 更新本地位置的附件状态
     * @param fileStr
     * @param status
     * @param phoneId
     */
    private void updateLocalAttachState(String fileStr, String status, String phoneId) {
        if (null == engineerAttachmentEntityDao) {
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        List<EngineerAttachmentEntity> listEng = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
        if (null != listEng && listEng.size() > 0) {
            EngineerAttachmentEntity engEntity = listEng.get(0);
            // Status "1" comes with the server's returned id as phoneId, which onDelClick later
            // sends to delete; status "3" stores an empty id.
            engEntity.setStatus(status);
            engEntity.setPhoneId(phoneId);
            engineerAttachmentEntityDao.update(engEntity);
            for (LogAttachmentBean tempInfo : listLogAttach) {
                if (engEntity.getAttachmentLv2().equalsIgnoreCase(tempInfo.getLevel2())) {
                    List<AttachmentInfo> listAttInfo = tempInfo.getAttachmentAdapter().getListAttachmentInfo();
                    for (int i = 0; i < listAttInfo.size(); i++) {
                        AttachmentInfo tempItem = listAttInfo.get(i);
                        if (fileStr.equalsIgnoreCase(tempItem.getResourceUrl())) {
                            tempItem.setUploadState(status);
                        }
                    }
                    tempInfo.getAttachmentAdapter().handleAttachment(listAttInfo);
                    break;
                }
            }
        }
    }

    /**
     * 拍照后刷新主页面
     *
     */
    public void showFile() {
        for (LogAttachmentBean temp : listLogAttach) {
            if (temp.getLevel2().equals(currLevel2)) {
                temp.getAttachmentAdapter().addItem(currLevel3, mCameraFilePath,longitude,latitude);
            }
        }
    }

    /**
     * 保存文件路径到数据库
     *
     */
    private void saveAttach(String fileSrc, String atd, AMapLocation location) {
        if (null == engineerAttachmentEntityDao) {
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        if(engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.FileStr.eq(fileSrc)).count() <= 0L) {
            EngineerAttachmentEntity engineerAttachment = new EngineerAttachmentEntity();
            engineerAttachment.setStorageLocation(storageLocation);
            engineerAttachment.setWorkNo(orderNo);
            engineerAttachment.setFileStr(fileSrc);
            // "0" marks a saved photo whose upload has no result yet; upload sets "1" or "3".
            engineerAttachment.setStatus("0");
            // 定位失败时 location 为 null
            engineerAttachment.setPhotolatitude(location != null ? ""+location.getLatitude() : "");
            engineerAttachment.setPhotolongitude(location != null ? ""+location.getLongitude() : "");
            // The save time, not the capture time, is stored, in the shared formatter's pattern.
            engineerAttachment.setPhototime(format.format(new Date()));
            engineerAttachment.setAttachmentLv1(currLevel1);
            engineerAttachment.setAttachmentLv2(currLevel2);
            engineerAttachment.setAttachmentLv3(currLevel3);
            engineerAttachment.setPhotoaddr(atd);
            engineerAttachmentEntityDao.insert(engineerAttachment);
        }
    }

    /**
     * 保存使用离线相册中的附件
     *
     */
    private void saveAlbumAttach(final String filePathSrc) {
        try {
            DBManager.getDaoSession().runInTx(() -> {
                if (null == engineerAttachmentEntityDao) {
                    engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
                }
                if (null == attachmentEntityDao) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }
                List<AttachmentEntity> listAttach = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(filePathSrc)).list();
                if (null != listAttach && listAttach.size() > 0) {
                    for (AttachmentEntity tempInfo : listAttach) {
                        EngineerAttachmentEntity engineerAttachment = new EngineerAttachmentEntity();
                        engineerAttachment.setWorkNo(orderNo);
                        engineerAttachment.setStorageLocation(storageLocation);
                        engineerAttachment.setFileStr(filePathSrc);
                        engineerAttachment.setStatus("0");
                        // The offline row's own coordinates and address are carried over as text.
                        engineerAttachment.setPhotolatitude(""+tempInfo.getPhotolatitude());
                        engineerAttachment.setPhotolongitude(""+tempInfo.getPhotolongitude());
                        engineerAttachment.setPhototime(format.format(new Date()));
                        engineerAttachment.setAttachmentLv1(currLevel1);
                        engineerAttachment.setAttachmentLv2(currLevel2);
                        engineerAttachment.setAttachmentLv3(currLevel3);
                        engineerAttachment.setPhotoaddr(tempInfo.getPhotoaddr());
                        engineerAttachmentEntityDao.insert(engineerAttachment);
                        attachmentEntityDao.delete(tempInfo);
                    }
                }
            });
        } catch (Exception ex) {
            Toast.makeText(getActivity(),"使用离线相册失败:"+ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void getOrderPicture() {
        // The industry code is sent only for level1 "install_quality" (any case); other levels
        // pass null.
        String industry = null;
        if("install_quality".equalsIgnoreCase(level1)){
            industry = industryCode;
        }
        // Network work runs on the io scheduler and results are handled on the main thread, so
        // adapters and toasts can be touched directly.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).getOrderPicture(orderNo, storageLocation, level1, industry, productCategoryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<List<EngineerAttachBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(),"获取附件列表失败:"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<List<EngineerAttachBean>> dataTotalResult) {
                        if ("true".equalsIgnoreCase(dataTotalResult.getSuccess())) {
                            // LinkedHashMap keeps groups in the order their second-level code
                            // first appears: items with codes A, B, A become group A with items
                            // one and three, then group B with item two.
                            Map<String, List<EngineerAttachBean>> map = new LinkedHashMap<>();
                            for(EngineerAttachBean temp : dataTotalResult.getData()) {
                                if (map.containsKey(temp.getSecondLevel_code())) {
                                    List<EngineerAttachBean> mList = map.get(temp.getSecondLevel_code());
                                    mList.add(temp);
                                } else {
                                    List<EngineerAttachBean> mList = new ArrayList<EngineerAttachBean>();
                                    mList.add(temp);
                                    map.put(temp.getSecondLevel_code(), mList);
                                }
                            }
                            for (Map.Entry<String, List<EngineerAttachBean>> entry : map.entrySet()) {
                                List<AttachmentInfo> attachmentInfoList = new ArrayList<>();
                                String levelName = "";
                                for(EngineerAttachBean temp : entry.getValue()) {
                                    AttachmentInfo attachmentInfo = new AttachmentInfo();
                                    // Without a server URL, the local cache is checked by
                                    // "level2-level3" so a stored local photo and its status fill
                                    // the slot; otherwise the slot is marked empty.
                                    if(StringUtil.isEmpty(temp.getOssUrl())) {
                                        String key = temp.getSecondLevel_code() + "-" + temp.getThirdLevel_code();
                                        if(mapLocation.containsKey(key)) {
                                            attachmentInfo.setContainsResource(true);//是否包含图片
                                            attachmentInfo.setResourceUrl(mapLocation.get(key).getFileStr());//图片的url
                                            attachmentInfo.setUploadState(mapLocation.get(key).getStatus());//上传状态
                                        } else {
                                            attachmentInfo.setContainsResource(false);//是否包含图片
                                        }
                                    } else {
                                        // Server items count as uploaded ("1") and keep the server
                                        // id in the UploadBean, which onDelClick sends when
                                        // deleting.
                                        attachmentInfo.setContainsResource(true);
                                        attachmentInfo.setResourceUrl(temp.getOssUrl());
                                        attachmentInfo.setUploadState("1");
                                        UploadBean uploadBean = new UploadBean();
                                        uploadBean.setFilePath(temp.getId());
                                        attachmentInfo.setUploadBean(uploadBean);
                                    }
                                    attachmentInfo.setResourceType("");
                                    attachmentInfo.setInfo(temp.getThirdLevel_name());
                                    attachmentInfo.setNew(false);
                                    attachmentInfo.setLevel1(level1);
                                    attachmentInfo.setLevel2(temp.getSecondLevel_code());
                                    attachmentInfo.setLevel3(temp.getThirdLevel_code());
                                    attachmentInfoList.add(attachmentInfo);
                                    // The group title is taken from the last item in the group.
                                    levelName = temp.getSecondLevel_name();
                                }
                                AttachmentAdapter adapter = new AttachmentAdapter(attachmentInfoList, getActivity());
                                adapter.setOnClickListener(new AttachmentAdapterClickListener());
                                LogAttachmentBean logAttachmentBean = new LogAttachmentBean(levelName,adapter,entry.getKey());
                                // Groups are marked required only for level1 "model_room",
                                // compared case-sensitively.
                                if("model_room".equals(level1)) {
                                    logAttachmentBean.setRequired(true);
                                } else {
                                    logAttachmentBean.setRequired(false);
                                }
                                listLogAttach.add(logAttachmentBean);
                            }
                            // Groups are appended to listLogAttach, so this relies on initView
                            // having cleared it and the adapter already existing.
                            engineerRecycleViewAdapter.setList(listLogAttach);
                            engineerRecycleViewAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(),"获取附件列表失败:"+dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Reuses one query dialog and dismisses it on either result; on success the returned content
     * is written to a fixed file on external storage, replacing any older copy, and the standard
     * screen is opened with the industry name.
     */
    private void getInstallStandard() {
        if (null == queryProgressDialog) {
            queryProgressDialog = ProgressDialog.show(getActivity(), null, "正在查询数据，请稍候...");
        }
        queryProgressDialog.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).getInstallStandard(productCategoryCode, storageLocation, industryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<EngineerInstallStandardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null != queryProgressDialog) queryProgressDialog.dismiss();
                        Toast.makeText(getActivity(),"查询安装标准失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<EngineerInstallStandardBean> dataTotalResult) {
                        if(null != queryProgressDialog) queryProgressDialog.dismiss();
                        if("true".equalsIgnoreCase(dataTotalResult.getSuccess())) {
                            String sd = Environment.getExternalStorageDirectory() + File.separator;
                            String filePath = sd + "installStandard.hmtl";
                            File file = new File(filePath);
                            if(file.exists()) file.delete();
                            FileUtil.writeString2File(filePath, dataTotalResult.getData().getContent());
                            Intent serviceIntent =  new Intent(getActivity(), EngineeringInstallStandardActivity.class)
                                    .putExtra("name", dataTotalResult.getData().getIndustry_name());
                            startActivity(serviceIntent);
                        } else {
                            Toast.makeText(getActivity(),dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the file as part "file" plus text fields for the order, storage location, levels and
     * coordinates; since it reads currLevel2, currLevel3, longitude and latitude when called,
     * those must already describe this file.
     */
    private void upload(File file) {
        RequestBody requestFile =  RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("hsicrmWorkorderid", RequestBody.create(MediaType.parse("text/plain"), orderNo));
        params.put("hsicrmStoragelocation", RequestBody.create(MediaType.parse("text/plain"), storageLocation));
        params.put("oneLevelCode", RequestBody.create(MediaType.parse("text/plain"), level1));
        params.put("secondLevelCode", RequestBody.create(MediaType.parse("text/plain"), currLevel2));
        params.put("thirdLevelCode", RequestBody.create(MediaType.parse("text/plain"), currLevel3));
        params.put("longitude", RequestBody.create(MediaType.parse("text/plain"),""+longitude));
        params.put("latitude", RequestBody.create(MediaType.parse("text/plain"),""+latitude));
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).upLoadOrderPicture(body, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(),"上传附件失败:"+e.getMessage(), Toast.LENGTH_SHORT).show();
                        // A network error marks the local row and item "3", which keeps it
                        // eligible for onReUpload.
                        updateLocalAttachState(file.getAbsolutePath(),"3","");
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                        if ("true".equalsIgnoreCase(dataTotalResult.getSuccess())) {
                           // The server's returned data becomes the row's phoneId, the id used
                           // later for server-side deletion.
                           updateLocalAttachState(file.getAbsolutePath(),"1",dataTotalResult.getData());
                        } else {
                            // An unsuccessful response shows a toast only; the row keeps its
                            // previous status.
                            Toast.makeText(getActivity(),"获取工程工单信息失败:"+dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the attachment with this id for the current storage location; only
     * failures are reported, with no local change.
     */
    private void delAttachment(String filePath) {
        EngineerDelAttachBody body = new EngineerDelAttachBody();
        body.setAttachmentId(filePath);
        body.setHsicrmStoragelocation(storageLocation);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).deleteWorkFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(),"删除附件失败:"+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                        if (!"true".equalsIgnoreCase(dataTotalResult.getSuccess())) {
                            Toast.makeText(getActivity(),"删除附件失败:"+dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Receives actions from every category adapter and routes them to this fragment's upload,
     * delete and capture steps.
     */
    private class AttachmentAdapterClickListener implements AttachmentAdapter.OnClickListener {

        @Override
        public void onDelClick(AttachmentInfo attachmentInfo) {
            String resourceUrl = attachmentInfo.getResourceUrl();
            if(resourceUrl.startsWith("http:") || resourceUrl.startsWith("https:")) {
                delAttachment(attachmentInfo.getUploadBean().getFilePath());
            } else {
                List<EngineerAttachmentEntity> list = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.FileStr.eq(resourceUrl)).list();
                if (null != list && list.size() > 0) {
                    if("1".equals(list.get(0).getStatus())){
                        delAttachment(list.get(0).getPhoneId());
                    }
                    engineerAttachmentEntityDao.delete(list.get(0));
                }
            }
        }

        @Override
        public void onReUpload(AttachmentInfo attachmentInfo) {
            String resourceUrl = attachmentInfo.getResourceUrl();
            currLevel2 = attachmentInfo.getLevel2();
            currLevel3 = attachmentInfo.getLevel3();
            latitude = attachmentInfo.getLatitude();
            longitude = attachmentInfo.getLongitude();
            upload(new File(resourceUrl));
        }

        @Override
        public void onCamera(String level1, String level2, String level3, int count) {
            currLevel1 = level1;
            currLevel2 = level2;
            currLevel3 = level3;
            showPopupWindow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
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

    @OnClick(R.id.lyt_install_standard)
    public void onViewClicked() {
    }
}

/*
 * Lets a user attach photos to one engineering work order, grouped by second-level category and
 * cached in a local greenDAO table. Startup reads the order from the intent, indexes the cached
 * rows by "level2-level3", then fetches the category list from the server and builds one
 * AttachmentAdapter per category. A capture runs as a chain: onCamera records the target levels, a
 * popup button sets markFlag and starts a picker, onActivityResult compresses the image, the
 * compressed bitmap triggers a one-shot location fix, and onLocationChanged calls createMarkBitmap
 * to watermark, show, save and upload. The fields currLevel1/2/3, markFlag, mCameraFilePath,
 * filePathX, latitude/longitude and bitmapSrc are each written by one step and read by a later
 * one, so only one capture can be in flight at a time.
 */
package com.talvotec.module.workorder;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cloudwalk.libproject.util.StringUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.adapter.AttachmentAdapter;
import com.talvotec.module.detail.body.AttachmentInfo;
import com.talvotec.module.detail.eventmessage.EngineerPhotoMessageEvent;
import com.talvotec.module.detail.mediarecorder.activity.SoundRecoderActivity;
import com.talvotec.module.main.GalleryActivity;
import com.talvotec.module.workorder.adapter.EngineerLogAttachItemAdapter;
import com.talvotec.module.workorder.body.EngineerAttachBean;
import com.talvotec.module.workorder.body.EngineerDelAttachBody;
import com.talvotec.module.workorder.body.EngineerOrderBean;
import com.talvotec.module.workorder.body.LogAttachmentBean;
import com.talvotec.module.workorder.body.UploadBean;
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

public class EngineeringOrderAttachActivity extends TitleBarActivity implements AttachmentAdapter.OnClickListener, AMapLocationListener {
    private Bitmap bitmapSrc;
    private EngineerOrderBean engineerOrderBean;
    private AttachmentEntityDao attachmentEntityDao;
    private EngineerAttachmentEntityDao engineerAttachmentEntityDao;
    private EngineerLogAttachItemAdapter engineerRecycleViewAdapter;
    /**
     * One entry per second-level category, in server order; filled by getOrderPicture and shared
     * with the recycler adapter, the EventBus handler and updateLocalAttachState.
     */
    private List<LogAttachmentBean> listLogAttach = new ArrayList<>();
    /**
     * Fixed first-level code for every query and upload here: the local cache lookup, the server
     * list request and the upload form all use this field rather than currLevel1.
     */
    private String level1 = "no_million";
    private String currLevel1, currLevel2, currLevel3;
    /**
     * Cached local attachment rows keyed by "level2-level3", so each server slot can find its
     * locally taken photo; when two rows share a key, the later row read wins.
     */
    private Map<String, EngineerAttachmentEntity> mapLocation = new HashMap<>();
    @BindView(R.id.engineer_recycleView)
    RecyclerView engineerRecycleView;
    View root = null;
    private PopupWindow mPopWindow;         //底部弹出框
    private String mCameraFilePath;
    private int markFlag = 0;  //0: 拍照； 1：应用照片 2：相册 4：录音
    /**
     * Path that the watermarked image is written to; createMarkBitmap hands it to addWaterMark and
     * requires it to be non-empty for the camera and album modes.
     */
    private String filePathX;
    /**
     * Last known coordinates; overwritten by each successful fix or by onReUpload, and kept
     * unchanged when a fix fails, so they then carry the previous photo's position.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * 声明mlocationClient对象
     */
    public AMapLocationClient mlocationClient;
    /**
     * Compression dialog, created on first use and reused; it is dismissed by the compression
     * error path or by createMarkBitmap once the location callback arrives.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog progressDialogInit;
    //设置SimpleDateFormat模版
    public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineering_attach);
        ButterKnife.bind(this);
        // Registered before the null-bean check, so a finish() on a missing order still reaches
        // onDestroy, which unregisters it.
        EventBus.getDefault().register(this);
        // The whole screen depends on this order: its work order id and storage location go into
        // every query, upload and delete.
        engineerOrderBean = (EngineerOrderBean) getIntent().getSerializableExtra("bean");
        if (engineerOrderBean == null) {
            Toast.makeText(this, "工程信息错误", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        setTitleBarText("录入照片");
        // Order matters: initView creates the DAO and the mapLocation index and clears
        // listLogAttach before setData's server reply reads mapLocation and appends categories,
        // and initLocation must run before any capture calls startLocation.
        initView();
        setData();
        initLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui程序中接收
    public void onMessageEvent(EngineerPhotoMessageEvent event) {

        // Refreshes upload states changed outside this screen by re-reading each local photo's
        // row; items whose URL starts with "http" are server files and are not looked up.
        for (LogAttachmentBean bean : listLogAttach) {
            List<AttachmentInfo> listAttachmentInfo = bean.getAttachmentAdapter().getListAttachmentInfo();
            boolean tag = false;
            for (int i = 0; i < listAttachmentInfo.size(); i++) {
                AttachmentInfo iAttachmentInfo = listAttachmentInfo.get(i);
                if (iAttachmentInfo.isContainsResource() && !StringUtils.isBlank(iAttachmentInfo.getResourceUrl()) && !iAttachmentInfo.getResourceUrl().startsWith("http")) {
                    List<EngineerAttachmentEntity> list = engineerAttachmentEntityDao.queryBuilder()
                            .where(EngineerAttachmentEntityDao.Properties.FileStr.eq(iAttachmentInfo.getResourceUrl()))
                            .list();
                    // The database status is copied only when it is non-null and differs, so tag
                    // stays false when nothing changed and that category's adapter is not
                    // refreshed.
                    if (null != list && list.size() > 0 && list.get(0).getStatus() != null && !list.get(0).getStatus().equals(iAttachmentInfo.getUploadState())) {
                        iAttachmentInfo.setUploadState(list.get(0).getStatus());
                        tag = true;
                    }
                }
            }
            if (tag)
                bean.getAttachmentAdapter().handleAttachment(listAttachmentInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Contants.REQUEST_CAMERA) {   //相机返回
            if (resultCode == RESULT_OK) {
                try {
                    if (null == progressDialog)
                        progressDialog = ProgressDialog.show(this, null, "图片压缩中...");
                    progressDialog.show();
                    // For a camera shot the watermark is written back over the captured file
                    // itself, so the local row and the upload both use the camera's own path.
                    filePathX = mCameraFilePath;
                    lubanImage(mCameraFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Contants.REQUEST_ALBUM) {   //相册
            if (resultCode == RESULT_OK && data != null) {
                try {
                    if (null == progressDialog)
                        progressDialog = ProgressDialog.show(this, null, "图片压缩中...");
                    progressDialog.show();

                    // The picked image is only read; the compressed copy is decoded and the
                    // watermarked result goes to filePathX, leaving the album file untouched.
                    mCameraFilePath = UriToPathUtil.getRealFilePath(this, data.getData());
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        File file = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Album pick: the watermark target is a fresh file under hs/TalvotecPhoto, so
                        // the picked image's own path is not the path handed to addWaterMark.
                        filePathX = new File(file, "photo" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
                        lubanImage(mCameraFilePath);
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != progressDialog) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == Contants.REQUEST_APPLY) {  //内部相册
            // The internal gallery returns a path in the "url" extra; since mCameraFilePath and
            // filePathX are both that path, saveAlbumAttach can find the offline record by it. No
            // progress dialog is shown on this branch.
            if (data != null) {
                String url = data.getStringExtra("url");
                mCameraFilePath = url;
                filePathX = mCameraFilePath;
                lubanImage(url);
            }
        }
    }

    @Override
    public void onDelClick(AttachmentInfo attachmentInfo) {
        String resourceUrl = attachmentInfo.getResourceUrl();
        // Server files are deleted by the server id that getOrderPicture stored in the
        // UploadBean's file path field; local photos are looked up by their file path instead.
        if (resourceUrl.startsWith("http:") || resourceUrl.startsWith("https:")) {
            delAttachment(attachmentInfo.getUploadBean().getFilePath());
        } else {
            List<EngineerAttachmentEntity> list = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.FileStr.eq(resourceUrl)).list();
            if (null != list && list.size() > 0) {
                // Status "1" means the upload succeeded and phoneId holds the server id from
                // upload, so the server copy is removed too; the local row is deleted whatever its
                // status.
                if (("1").equals(list.get(0).getStatus())) {
                    delAttachment(list.get(0).getPhoneId());
                }
                engineerAttachmentEntityDao.delete(list.get(0));
            }
        }
    }

    @Override
    public void onReUpload(AttachmentInfo attachmentInfo) {
        String resourceUrl = attachmentInfo.getResourceUrl();
        // Restores the item's own levels and coordinates into the shared fields, because upload
        // reads currLevel2, currLevel3, longitude and latitude when building the form.
        currLevel2 = attachmentInfo.getLevel2();
        currLevel3 = attachmentInfo.getLevel3();
        latitude = attachmentInfo.getLatitude();
        longitude = attachmentInfo.getLongitude();
        // Re-sends the stored local file as is; no compression, watermark or new row happens, and
        // the result updates the existing row found by its path.
        upload(new File(resourceUrl));
    }

    @Override
    public void onCamera(String level1, String level2, String level3, int markFlag) {
        // Only records which slot the next photo belongs to; the capture mode is decided later by
        // the popup button, which sets markFlag.
        this.currLevel1 = level1;
        this.currLevel2 = level2;
        this.currLevel3 = level3;
        showPopupWindow();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            // Only a fix with error code 0 supplies coordinates; a failed fix continues the
            // pipeline with a placeholder text. The address text falls back to
            // raw coordinates when no address is returned.
            if (aMapLocation.getErrorCode() == 0) {
                longitude = aMapLocation.getLongitude();
                latitude = aMapLocation.getLatitude();
                createMarkBitmap(TextUtils.isEmpty(aMapLocation.getAddress()) ? "位置（经：" + aMapLocation.getLongitude() + "，纬：" + aMapLocation.getLatitude() + ")" : aMapLocation.getAddress(), aMapLocation);
            } else {
                createMarkBitmap("网络解析失败（未获得位置信息）", null);
            }
        } else {
            createMarkBitmap("网络解析失败（未获得位置信息）", null);
        }
    }

    private void initView() {
        // Cleared here because getOrderPicture appends to this list rather than replacing it.
        listLogAttach.clear();
        List<EngineerAttachmentEntity> list = getImageForDb(engineerOrderBean.getHsicrmWorkorderid(), level1);
        if (null != list) {
            for (EngineerAttachmentEntity attachCache : list) {
                // Example: a row with level2 "model_room" and level3 "A" is stored under
                // "model_room-A", the same key getOrderPicture builds from the server's codes.
                mapLocation.put(attachCache.getAttachmentLv2() + "-" + attachCache.getAttachmentLv3(), attachCache);
            }
        }
        engineerRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the still-empty list; getOrderPicture fills it and calls setList
        // and notifyDataSetChanged.
        engineerRecycleViewAdapter = new EngineerLogAttachItemAdapter(this, listLogAttach);
        engineerRecycleView.setAdapter(engineerRecycleViewAdapter);
    }

    private void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // One-shot mode gives one onLocationChanged per startLocation call, matching one callback
        // per compressed photo; with the cache off each photo gets a fresh fix.
        mLocationOption.setOnceLocation(true);//设置单次定位
        mLocationOption.setLocationCacheEnable(false);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置联网超时时间,单位毫秒
        mLocationOption.setHttpTimeOut(20000);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    private List<EngineerAttachmentEntity> getImageForDb(String workOrder, String level1) {
        // The DAO is created lazily here and in the other database methods, since any of them may
        // be the first to run.
        if (engineerAttachmentEntityDao == null) {
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        // Returns every cached row for this work order under the given first-level code; greenDAO
        // returns an empty list when nothing matches.
        List<EngineerAttachmentEntity> list = engineerAttachmentEntityDao.queryBuilder()
                .where(EngineerAttachmentEntityDao.Properties.WorkNo.eq(workOrder),
                        EngineerAttachmentEntityDao.Properties.AttachmentLv1.eq(level1)
                ).list();
        return list;
    }


    //打开相机
    private void openCamera() {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory(), "hs/TalvotecPhoto");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Unique file name from the current time in milliseconds, e.g. photo<millis>.jpg under
            // hs/TalvotecPhoto; the path is kept in mCameraFilePath for onActivityResult.
            File out = new File(file, "photo" + System.currentTimeMillis() + ".jpg");
            mCameraFilePath = out.getAbsolutePath();
            SystemUtil.openCamera(this, out, 102);
        } else {
            Toast.makeText(this, "无SD卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片压缩
     */
    public void lubanImage(String filepath) {
        // Compression runs asynchronously; this method returns at once and the chain continues in
        // onSuccess or onError.
        Luban.with(getApplicationContext())
                .load(new File(filepath))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    // The compressed file is decoded into bitmapSrc, and only then is a location
                    // requested. onLocationChanged carries the chain on, so no location callback means
                    // no watermark, no save and no upload. A null decode stops the chain and
                    // clears the dialog.
                    @Override
                    public void onSuccess(File file) {
                        // The decoded bitmap is kept in a field because createMarkBitmap, reached
                        // only through the location callback, needs it for the watermark.
                        bitmapSrc = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (null != bitmapSrc) {
                            mlocationClient.startLocation();
                        } else {
                            if (null != progressDialog) {
                                progressDialog.dismiss();
                            }
                            Toast.makeText(EngineeringOrderAttachActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(EngineeringOrderAttachActivity.this, "图片压缩失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }


    public void createMarkBitmap(String addr, AMapLocation aMapLocation) {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // Mode 1 reuses an offline photo: no watermark is drawn, and its offline record is moved
        // into this order's table instead of creating a new row.
        if (markFlag == 1) {
            showFile();
            saveAlbumAttach(filePathX);
        } else if (0 == markFlag || 2 == markFlag) {
            // Guards against a missing bitmap or target path; returning here also skips the upload
            // below.
            if (bitmapSrc == null || TextUtils.isEmpty(filePathX)) {
                Toast.makeText(this, "图片处理失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // The location text gets a source suffix: for mode 0 the camera suffix, for mode 2 the
            // album suffix; e.g. a fix with no address gives the coordinate text followed by the
            // camera suffix.
            String currAddr = addr + ((0 == markFlag) ? "（拍照）" : "（相册）");
            // addWaterMark returns the path of the written image; it replaces mCameraFilePath so
            // display, the saved row and the upload all point at the watermarked file.
            mCameraFilePath = SystemUtil.addWaterMark(this, bitmapSrc, filePathX, currAddr);
            showFile();
            saveAttach(mCameraFilePath, currAddr, aMapLocation);
        }
        // Upload comes last because its result handler finds the local row by file path, and that
        // row is inserted synchronously just above.
        upload(new File(mCameraFilePath));
    }

    //新增显示图片
    public void showFile() {
        // Adds the new photo to every category whose level2 equals currLevel2, using the current
        // coordinate fields; in mode 1 these come from the latest fix, not from the offline
        // record.
        for (LogAttachmentBean bean : listLogAttach) {
            if (bean.getLevel2().equals(currLevel2)) {
                bean.getAttachmentAdapter().addItem(currLevel3, mCameraFilePath, longitude, latitude);
            }
        }
    }


    private void saveAttach(String fileStr, String addr, AMapLocation aMapLocation) {
        if (engineerAttachmentEntityDao == null) {
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        // De-duplicates by file path: if a row already exists for this path, no new row is added
        // and the old row keeps its status.
        long count = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.FileStr.eq(fileStr)).count();
        if (count <= 0) {
            EngineerAttachmentEntity attachCache = new EngineerAttachmentEntity();
            attachCache.setWorkNo(engineerOrderBean.getHsicrmWorkorderid());
            attachCache.setStorageLocation(engineerOrderBean.getHsicrmStoragelocation());
            attachCache.setFileStr(fileStr);
            attachCache.setStatus("0");
            // 未获得定位时使用当前记录的经纬度
            attachCache.setPhotolatitude((aMapLocation != null ? aMapLocation.getLatitude() : latitude) + "");
            attachCache.setPhotolongitude((aMapLocation != null ? aMapLocation.getLongitude() : longitude) + "");
            // Capture time uses the shared static formatter with the pattern year-month-day
            // hour:minute:second.
            attachCache.setPhototime(format.format(new Date()));
            attachCache.setAttachmentLv1(currLevel1);
            attachCache.setAttachmentLv2(currLevel2);
            attachCache.setAttachmentLv3(currLevel3);
            attachCache.setPhotoaddr(addr);
            engineerAttachmentEntityDao.insert(attachCache);
        }
    }

    //使用离线照片
    private void saveAlbumAttach(final String fileStr) {
        try {
            // Copy and delete run in one transaction, so each offline record is either moved into
            // this order's table or left in place; a failure is shown as a toast.
            DBManager.getDaoSession().runInTx(() -> {
                if (engineerAttachmentEntityDao == null) {
                    engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
                }

                if (attachmentEntityDao == null) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }
                List<AttachmentEntity> attachCacheList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
                if (null != attachCacheList && attachCacheList.size() > 0) {
                    // Each offline record with this path becomes a new row in status "0" with its
                    // original coordinates and address but the current levels and a fresh
                    // timestamp.
                    for (AttachmentEntity origin : attachCacheList) {

                        EngineerAttachmentEntity dest = new EngineerAttachmentEntity();
                        dest.setWorkNo(engineerOrderBean.getHsicrmWorkorderid());
                        dest.setStorageLocation(engineerOrderBean.getHsicrmStoragelocation());
                        dest.setFileStr(fileStr);
                        dest.setStatus("0");
                        dest.setPhotolatitude(origin.getPhotolatitude() + "");
                        dest.setPhotolongitude(origin.getPhotolongitude() + "");
                        dest.setPhototime(format.format(new Date()));
                        dest.setAttachmentLv1(currLevel1);
                        dest.setAttachmentLv2(currLevel2);
                        dest.setAttachmentLv3(currLevel3);
                        dest.setPhotoaddr(origin.getPhotoaddr());
                        engineerAttachmentEntityDao.insert(dest);

                        // Removing the offline record means the same offline photo cannot be moved
                        // twice.
                        attachmentEntityDao.delete(origin);
                    }
                }
            });

        } catch (Exception e) {
            Toast.makeText(this, "使用离线相册失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //拍照
    private void showPopupWindow() {
        //弹出操作按钮
        if (mPopWindow == null) {
            // The popup and its listeners are built once and reused, so the button handlers read
            // the activity fields at click time.
            root = View.inflate(this, R.layout.bottom_dialog_photo, null);
            mPopWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopWindow.setContentView(root);
            // Each button requests its permissions first; on refusal nothing happens and the popup
            // stays open. markFlag is set before the picker starts, so createMarkBitmap later
            // takes the matching branch.
            root.findViewById(R.id.btn_takephoto).setOnClickListener(view -> new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            markFlag = 0;
                            openCamera();
                            mPopWindow.dismiss();
                        }
                    }));
            root.findViewById(R.id.btn_application).setOnClickListener(view -> {
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                markFlag = 1;
                                Intent intent = new Intent(this, GalleryActivity.class);
                                intent.putExtra("index", 1);
                                startActivityForResult(intent, Contants.REQUEST_APPLY);
                                mPopWindow.dismiss();
                            }
                        });
            });
            root.findViewById(R.id.btn_album).setOnClickListener(view -> new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {
                            markFlag = 2;
                            SystemUtil.openAlbum(this, 103);
                            mPopWindow.dismiss();
                        }
                    }));
            root.findViewById(R.id.btn_voice).setOnClickListener(view -> new RxPermissions(this)
                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                        if (aBoolean) {
                            markFlag = 4;
                            Intent intentRecorder = new Intent(this, SoundRecoderActivity.class);
                            startActivityForResult(intentRecorder, 111);
                            mPopWindow.dismiss();
                        }
                    }));
            root.findViewById(R.id.btn_cancel).setOnClickListener(view -> mPopWindow.dismiss());
        }

        // The voice button is hidden on every showing, so recording cannot be chosen from this
        // screen.
        if (null != root) {
            View view = root.findViewById(R.id.btn_voice);
            view.setVisibility(View.GONE);
        }

        mPopWindow.setAnimationStyle(R.style.BottomDialog);
        mPopWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        // The window is dimmed to 0.4 while the popup is shown, and full opacity is restored by
        // the dismiss listener whichever button closes it.
        mPopWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(this, 1f));
        SystemUtil.setBackgroundAlpha(this, 0.4f);
    }


    private void setData() {
        getOrderPicture();
    }


    /**
     * Writes an upload result to the first row with this file path and mirrors it in the list;
     * when no row matches, the list is left as it is.
     */
    private void updateLocalAttachState(String fileStr, String status, String phoneId) {
        if (engineerAttachmentEntityDao == null) {
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        List<EngineerAttachmentEntity> localAttachList = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.FileStr.eq(fileStr)).list();
        if (null != localAttachList && localAttachList.size() > 0) {
            EngineerAttachmentEntity attachCache = localAttachList.get(0);
            attachCache.setStatus(status);
            attachCache.setPhoneId(phoneId);
            engineerAttachmentEntityDao.update(attachCache);

            // Only the first category whose level2 matches, ignoring case, is refreshed; the loop
            // stops there.
            for (LogAttachmentBean bean : listLogAttach) {
                if (attachCache.getAttachmentLv2().equalsIgnoreCase(bean.getLevel2())) {
                    List<AttachmentInfo> listAttachmentInfo = bean.getAttachmentAdapter().getListAttachmentInfo();
                    for (int i = 0; i < listAttachmentInfo.size(); i++) {
                        if (fileStr.equalsIgnoreCase(listAttachmentInfo.get(i).getResourceUrl())) {
                            listAttachmentInfo.get(i).setUploadState(status);
                        }
                    }
                    bean.getAttachmentAdapter().handleAttachment(listAttachmentInfo);
                    break;
                }
            }
        }
    }

    /**
     * 获取工单附件图片列表
     */
    private void getOrderPicture() {
        // Loading dialog, created once and dismissed in both onNext and onError.
        if (null == progressDialogInit)
            progressDialogInit = ProgressDialog.show(this, null, "正在查询数据...");
        progressDialogInit.show();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).getOrderPicture(engineerOrderBean.getHsicrmWorkorderid(), engineerOrderBean.getHsicrmStoragelocation(), level1, null, engineerOrderBean.getProductModelCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<List<EngineerAttachBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != progressDialogInit && progressDialogInit.isShowing()) {
                            progressDialogInit.dismiss();
                        }
                        Toast.makeText(EngineeringOrderAttachActivity.this, "获取附件列表失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<List<EngineerAttachBean>> listDataTotalResult) {
                        if (null != progressDialogInit && progressDialogInit.isShowing()) {
                            progressDialogInit.dismiss();
                        }
                        if ("true".equalsIgnoreCase(listDataTotalResult.getSuccess())) {
                            // A LinkedHashMap keeps categories in the order the server first lists
                            // each second-level code. E.g. codes A, B, A give two groups: A with
                            // two items, then B.
                            Map<String, List<EngineerAttachBean>> mapList = new LinkedHashMap<>();
                            for (EngineerAttachBean attachBean : listDataTotalResult.getData()) {
                                if (mapList.containsKey(attachBean.getSecondLevel_code())) {
                                    mapList.get(attachBean.getSecondLevel_code()).add(attachBean);
                                } else {
                                    List<EngineerAttachBean> list = new ArrayList<>();
                                    list.add(attachBean);
                                    mapList.put(attachBean.getSecondLevel_code(), list);
                                }
                            }

                            for (Map.Entry<String, List<EngineerAttachBean>> entry : mapList.entrySet()) {
                                List<AttachmentInfo> list = new ArrayList<>();
                                String secondLevel_code = "";
                                String secondLevel_name = "";
                                for (EngineerAttachBean bean : entry.getValue()) {
                                    AttachmentInfo info = new AttachmentInfo();
                                    // No server URL means the slot has not been uploaded yet; a
                                    // locally cached photo for the same "level2-level3" key is
                                    // shown with its stored status, otherwise the slot is empty.
                                    if (StringUtil.isEmpty(bean.getOssUrl())) {
                                        String currMark = bean.getSecondLevel_code() + "-" + bean.getThirdLevel_code();
                                        if (mapLocation.containsKey(bean.getSecondLevel_code() + "-" + bean.getThirdLevel_code())) {
                                            EngineerAttachmentEntity attachCache = mapLocation.get(currMark);
                                            info.setContainsResource(true);
                                            info.setResourceUrl(attachCache.getFileStr());
                                            info.setUploadState(attachCache.getStatus());
                                            // Coordinates were stored as strings built from
                                            // doubles, so parseDouble turns them back; a
                                            // non-numeric value would throw here.
                                            info.setLongitude(Double.parseDouble(attachCache.getPhotolongitude()));
                                            info.setLatitude(Double.parseDouble(attachCache.getPhotolatitude()));
                                        } else {
                                            info.setContainsResource(false);
                                        }
                                    } else {
                                        // An item with a server URL counts as uploaded (status
                                        // "1"); its server id goes into the UploadBean for
                                        // onDelClick's server delete.
                                        info.setContainsResource(true);
                                        info.setResourceUrl(bean.getOssUrl());
                                        info.setUploadState("1");
                                        UploadBean uploadBean = new UploadBean();
                                        uploadBean.setFilePath(bean.getId());
                                        info.setUploadBean(uploadBean);
                                    }
                                    info.setResourceType("");
                                    info.setInfo(bean.getThirdLevel_name());
                                    info.setNew(false);
                                    info.setLevel1(level1);
                                    info.setLevel2(bean.getSecondLevel_code());
                                    info.setLevel3(bean.getThirdLevel_code());
                                    list.add(info);
                                    // The name and code of the last item are used for the group;
                                    // all items in a group share the same code.
                                    secondLevel_code = bean.getSecondLevel_code();
                                    secondLevel_name = bean.getSecondLevel_name();
                                }

                                AttachmentAdapter adapter = new AttachmentAdapter(list, EngineeringOrderAttachActivity.this);
                                adapter.setOnClickListener(EngineeringOrderAttachActivity.this);
                                LogAttachmentBean bean = new LogAttachmentBean(secondLevel_name, adapter, entry.getKey());
                                // The "model_room" category is marked as required.
                                if ("model_room".equals(secondLevel_code)) {
                                    bean.setRequired(true);
                                }
                                listLogAttach.add(bean);
                            }
                            engineerRecycleViewAdapter.setList(listLogAttach);
                            engineerRecycleViewAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(EngineeringOrderAttachActivity.this, "获取附件列表失败:" + listDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    //上传
    private void upload(File attachCache) {
        // The file goes as a generic binary part named "file", under its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), attachCache);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", attachCache.getName(), requestFile);
        // Seven text fields: the order id, storage location, the three level codes and both
        // coordinates, each as plain text.
        Map<String, RequestBody> map = new HashMap<>(7);
        map.put("hsicrmWorkorderid", RequestBody.create(MediaType.parse("text/plain"), engineerOrderBean.getHsicrmWorkorderid()));
        map.put("hsicrmStoragelocation", RequestBody.create(MediaType.parse("text/plain"), engineerOrderBean.getHsicrmStoragelocation()));
        // The fixed level1 field is sent, with currLevel2 and currLevel3 as they stand when upload
        // is called.
        map.put("oneLevelCode", RequestBody.create(MediaType.parse("text/plain"), level1));
        map.put("secondLevelCode", RequestBody.create(MediaType.parse("text/plain"), currLevel2));
        map.put("thirdLevelCode", RequestBody.create(MediaType.parse("text/plain"), currLevel3));
        map.put("longitude", RequestBody.create(MediaType.parse("text/plain"), longitude + ""));
        map.put("latitude", RequestBody.create(MediaType.parse("text/plain"), latitude + ""));
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).upLoadOrderPicture(file, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(EngineeringOrderAttachActivity.this, "上传附件失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        // A failed request marks the local row "3", which the list shows as the
                        // item's upload state and from which onReUpload can resend.
                        updateLocalAttachState(attachCache.getAbsolutePath(), "3", "");
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            // On success the returned data is kept as the row's phoneId;
                            // onDelClick later passes it to delAttachment. A reply not marked
                            // success only shows a toast and leaves the row's status as it was.
                            updateLocalAttachState(attachCache.getAbsolutePath(), "1", result.getData());
                        } else {
                            Toast.makeText(EngineeringOrderAttachActivity.this, "获取工程工单信息失败:" + result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void delAttachment(String attachmentId) {
        EngineerDelAttachBody body = new EngineerDelAttachBody();
        // The server deletes by attachment id together with the order's storage location.
        body.setAttachmentId(attachmentId);
        body.setHsicrmStoragelocation(engineerOrderBean.getHsicrmStoragelocation());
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
                        Toast.makeText(EngineeringOrderAttachActivity.this, "删除附件失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> stringDataTotalResult) {
                        if ("true".equalsIgnoreCase(stringDataTotalResult.getSuccess())) {
                            if (engineerAttachmentEntityDao == null) {
                                engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
                            }
                            // Local rows are removed only after the server confirms, and only
                            // those whose phoneId equals this id; for server-listed files there
                            // may be none.
                            List<EngineerAttachmentEntity> list = engineerAttachmentEntityDao.queryBuilder().where(EngineerAttachmentEntityDao.Properties.PhoneId.eq(attachmentId)).list();
                            if (null != list && list.size() > 0) {
                                for (EngineerAttachmentEntity engineerAttachmentEntity : list) {
                                    engineerAttachmentEntityDao.delete(engineerAttachmentEntity);
                                }
                            }
                        } else {
                            Toast.makeText(EngineeringOrderAttachActivity.this, "删除附件失败:" + stringDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}

/*
 * Uploads the signed-in employee's locally stored attachment files, then registers each uploaded
 * file with the server. onHandleIntent reads an optional work number, and getfilelist picks the
 * database records that are not in status "1", whose file exists and whose work order has a
 * consumer address. It starts one thread per record and blocks on a CountDownLatch sized to that
 * count. uploadFile lets only one upload hold the slot at a time, guarded by uploadFlag and lock.
 * The slot runs from the multipart upload through attachFileCreate, with a one-off location fix
 * first when both coordinates are "0.0", and is released with a latch count-down. A record's
 * status becomes "2" when its upload starts, "1" on success and "3" on failure, and each change
 * posts a PhotoMessageEvent.
 */
package com.talvotec.module.detail;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.cloudwalk.libproject.util.StringUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.AttachFileBody;
import com.talvotec.module.detail.eventmessage.PhotoMessageEvent;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttachmentIntentService extends IntentService implements AMapLocationListener {
    /**
     * Counts uploads holding the single upload slot. uploadFile waits while it is nonzero and then
     * increments it. The failure path in updateStatus and the success path in attachFileCreate
     * each decrement it and wake waiters under lock, so along these paths it moves only between 0
     * and 1.
     */
    private AtomicInteger uploadFlag = new AtomicInteger(0);
    public static boolean isRun;
    /**
     * Monitor for every check and change of uploadFlag, every latch count-down, and the wait and
     * notifyAll calls; it is static, so all instances share it.
     */
    public static Object lock = new Object();
    /**
     * Created in getfilelist with one count per selected record. Each record counts down on its
     * failure path in updateStatus or on its success path in attachFileCreate.
     */
    private CountDownLatch countDownLatch = null;
    /**
     * The records are filtered in stages: uploadList holds those whose file exists, localList
     * those whose work order also has a consumer address, and attachmentList a copy of localList
     * that is actually uploaded.
     */
    List<AttachmentEntity> attachmentList = new ArrayList<>();
    List<AttachmentEntity> uploadList = new ArrayList<>();
    List<AttachmentEntity> localList = new ArrayList<>();
    AttachmentEntityDao attachmentEntityDao;
    /**
     * Taken from the intent; when it is null or empty, records of every work order except "0" are
     * selected.
     */
    String workNo;
    /**
     * One-shot location client, started only for a record whose stored coordinates are both "0.0".
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the server file id and the record between startLocation and onLocationChanged. The
     * upload slot stays held until attachFileCreate ends, so only one record waits for a location
     * at a time.
     */
    private String idSupple = "";
    private AttachmentEntity entitySupple = null;

    public AttachmentIntentService(String name) {
        super(name);
    }

    /**
     * No-argument constructor, which Android needs to create the service; it names the worker
     * thread.
     */
    public AttachmentIntentService() {
        super("AttachmentIntentService");
    }




    /**
     * From Android O on, the service runs in the foreground with a notification on channel "1".
     * The id is currentTimeMillis modulo 10000, so a clock reading ending in 12345 gives 2345.
     * initLocation then prepares the client before any intent is handled.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //Android O 及以上以前台服务运行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int notifyId = (int) (System.currentTimeMillis() % 10000);
            String CHANNEL_ONE_ID = "1";
            String CHANNEL_ONE_NAME = "name";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
            startForeground(notifyId, notification);
        }
        initLocation();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // This runs on the IntentService worker thread, one intent at a time. getfilelist blocks
        // there until every selected record has succeeded or failed, so the next queued intent
        // waits.
        workNo = intent.getStringExtra("workNo");
        attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
        getfilelist();
    }

    /**
     * Only configures the client, for one high-accuracy fix with an address, no cached result,
     * mock locations disabled and a 20-second HTTP timeout; it is started later in
     * isUploadAddress.
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationOption.setOnceLocation(true);//设置是否只定位一次
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setMockEnable(false);
        mlocationClient.setLocationOption(mLocationOption);
    }

    private void getfilelist() {
        List<AttachmentEntity> nameList = new ArrayList<>();
        // Selects the current employee's records in any status but "1" (so records in status "2"
        // or "3" are tried again), excluding work number "0", and limited to workNo when one is
        // given.
        if (!TextUtils.isEmpty(workNo)) {
            nameList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.User.eq(SpUtils.getEnployeeNumber()), AttachmentEntityDao.Properties.Status.notEq("1"), AttachmentEntityDao.Properties.WorkNo.eq(workNo), AttachmentEntityDao.Properties.WorkNo.notEq("0")).list();
        } else {
            nameList = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.User.eq(SpUtils.getEnployeeNumber()), AttachmentEntityDao.Properties.Status.notEq("1"), AttachmentEntityDao.Properties.WorkNo.notEq("0")).list();
        }
        if (nameList != null) {
            if (nameList.size() > 0) {
                uploadList.clear();
                for (int i = 0; i < nameList.size(); i++) {
                    // A record whose file path no longer exists on disk is skipped and keeps its
                    // status.
                    if (isExit(nameList.get(i).getFileStr())) {
                        uploadList.add(nameList.get(i));
                    }
                }
                //只上传本地工单有用户地址的附件
                localList.clear();
                for (int i = 0; i < uploadList.size(); i++) {
                    // Only the first handle entity found for the work id is checked; a record with
                    // no entity, or one whose consumer address is empty, is not uploaded.
                    List<WorkHandleEntity> workHandleEntityList = WorkOrderHandleDao.queryByWID(uploadList.get(i).getWorkId());
                    if (workHandleEntityList != null && workHandleEntityList.size() > 0) {
                        if (!TextUtils.isEmpty(workHandleEntityList.get(0).getHsicrm_consumeraddr())) {
                            localList.add(uploadList.get(i));
                        }
                    }
                }
                attachmentList.clear();
                attachmentList.addAll(localList);
                if (attachmentList.size() > 0) {
                    // With neither Wi-Fi nor mobile data connected, the toast is posted to the
                    // main looper because this is the worker thread. Nothing is uploaded and no
                    // status changes.
                    if (!NetUtil.isWifiConnect(this) && !NetUtil.isMobileConnect(this)) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            Toast toast = Toast.makeText(getApplicationContext(), "请检查网络是否可用", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        });
                    } else {
                        // One count per record: with three records, await returns after the third
                        // count-down.
                        countDownLatch = new CountDownLatch(attachmentList.size());
                        for (AttachmentEntity entity :
                                attachmentList) {
                            // Each record gets its own thread, but uploadFile lets only one of
                            // them past the slot at a time, and the order in which waiting threads
                            // get the slot is not fixed.
                            new Thread(() -> uploadFile(entity)).start();
                        }
                        try {
                            // Blocks the worker thread until all records finish; if it is
                            // interrupted, the trace is printed and the method returns.
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public boolean isExit(String fileStr) {
        File file = new File(fileStr);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    private void uploadFile(AttachmentEntity entity) {
        synchronized (lock) {
            // The while loop rechecks the flag after every wake-up, because notifyAll wakes all
            // waiters and only one may take the slot.
            while (uploadFlag.get() != 0) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            uploadFlag.incrementAndGet();
        }
        //通知
        updateStatus(true, entity);
        File file = new File(entity.getFileStr());
        // 创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The default upload URL is replaced by the local config value only when that value is
        // non-empty and ends with a slash. A value without the trailing slash is ignored, since
        // Retrofit base URLs must end in one.
        String url = HttpConstant.URL_FILE;
        String localConfigFileStr = NetUtil.getLocalConfigFileStr();
        if (!StringUtil.isEmpty(localConfigFileStr) && localConfigFileStr.endsWith("/")) {
            url = localConfigFileStr;
        }
        // Callbacks are observed on the main thread, so toasts, DAO updates and the follow-up
        // request run there; flatMap(Observable::just) passes each result on unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(url).uploadFile(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(Observable::just).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                updateStatus(false, entity);
            }

            @Override
            public void onNext(DataTotalResult<String> attachmentBeanDataTotalResult) {
                // Success needs both success equal to "true" and non-empty data; the data is the
                // server file id used to register the attachment. Anything else shows the server
                // error and marks the record failed, which also releases the slot.
                if ("true".equals(attachmentBeanDataTotalResult.getSuccess()) && !TextUtils.isEmpty(attachmentBeanDataTotalResult.getData())) {
                    isUploadAddress(attachmentBeanDataTotalResult.getData(), entity);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), attachmentBeanDataTotalResult.getError(), Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    updateStatus(false, entity);
                }
            }
        });
    }


    private void isUploadAddress(String idSupple, AttachmentEntity entitySupple){
        // Only when both stored coordinates are exactly the string "0.0" is a fresh location
        // requested; a record with "0.0" and "121.4" goes straight to attachFileCreate.
        if("0.0".equals(entitySupple.getPhotolatitude()) && "0.0".equals(entitySupple.getPhotolongitude())){//重新定位定位
            this.idSupple=idSupple;
            this.entitySupple=entitySupple;
            mlocationClient.startLocation();
        }else {
            attachFileCreate(idSupple,entitySupple);
        }
    }

    //更新上传状态
    private void updateStatus(boolean isUpdate, AttachmentEntity attachment) {
        // true only marks the start of an upload and keeps the slot. false ends the record: it
        // releases the slot and the latch count first, then saves status "3". Both cases post
        // PhotoMessageEvent(1).
        if (isUpdate) {
            attachment.setStatus("2");
            attachment.setTime(System.currentTimeMillis());
            attachmentEntityDao.update(attachment);
        } else {
            //上传失败更新失败状态
            synchronized (lock) {
                countDownLatch.countDown();
                uploadFlag.decrementAndGet();
                lock.notifyAll();
            }
            attachment.setStatus("3");
            attachment.setTime(System.currentTimeMillis());
            attachmentEntityDao.update(attachment);

        }
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }

    private void attachFileCreate(String id, AttachmentEntity entity) {
        // Null latitude, longitude and photo time become empty strings in the body.
        AttachFileBody bodyBean = new AttachFileBody();
        bodyBean.setHsicrm_wo_workorderid(entity.getWorkId());
        bodyBean.setHsicrm_regioncode(entity.getRegioncode());
        bodyBean.setHsicrm_workorderid(entity.getWorkNo());
        bodyBean.setHsicrm_consumeraddr(entity.getAddress());
        bodyBean.setEmployeenumber(entity.getUser());
        bodyBean.setPhotolatitude(entity.getPhotolatitude() == null ? "" : entity.getPhotolatitude());
        bodyBean.setPhotolongitude(entity.getPhotolongitude() == null ? "" : entity.getPhotolongitude());
        bodyBean.setPhototime(entity.getPhototime() == null ? "" : entity.getPhototime());
        String name = entity.getFileStr();
        // The name sent is the text between the last "/" and the last ".", so "/pics/a1.jpg" gives
        // "a1"; a path lacking either character is sent whole.
        if (name.contains("/") && name.contains(".")) {
            int index_pre = name.lastIndexOf("/");
            int index_last = name.lastIndexOf(".");
            bodyBean.setAttachmentname(name.substring(index_pre + 1, index_last));
        } else {
            bodyBean.setAttachmentname(name);
        }
        List<WorkHandleEntity> handleEntities = WorkOrderHandleDao.queryByWID(entity.getWorkId());
        if (handleEntities != null && handleEntities.size() > 0) {
            // The distance is set only when a handle entity exists. A stored distance of 0 is
            // recomputed from the photo point to the entity's coordinates, or to (0, 0) when
            // either coordinate is empty. Any other stored value is sent as it is.
            double distance = Double.parseDouble(entity.getPhotodistance());
            if (distance == 0) {
                if (TextUtils.isEmpty(handleEntities.get(0).getHsicrm_longitude()) || TextUtils.isEmpty(handleEntities.get(0).getHsicrm_latitude())) {
                    float danv = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())), new LatLng(0, 0));
                    bodyBean.setPhotodistance(danv + "");
                } else {
                    float danv = AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(entity.getPhotolatitude()), Double.parseDouble(entity.getPhotolongitude())), new LatLng(Double.parseDouble(handleEntities.get(0).getHsicrm_latitude()), Double.parseDouble(handleEntities.get(0).getHsicrm_longitude())));
                    bodyBean.setPhotodistance(danv + "");
                }
            } else {
                bodyBean.setPhotodistance(entity.getPhotodistance() == null ? "" : entity.getPhotodistance());
            }
        }
        try {
            bodyBean.setUploadtime(DateUtils.getCurrent(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bodyBean.setPhotoaddr(entity.getPhotoaddr() != null ? entity.getPhotoaddr() : "");
        bodyBean.setId(id);
        // Unlike the file upload, this call always uses HttpConstant.URL_FILE and sends a bearer
        // token from SpUtils.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FILE)
                .fileCreate(bodyBean, "Bearer " + SpUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        updateStatus(false, entity);
                    }

                    @Override
                    public void onNext(DataTotalResult<String> attachmentBeanDataTotalResult) {
                        // On success an analytics event is tracked, the server id is saved as
                        // phoneId, the record is marked "1" and a "com.talvotec.uploadlist"
                        // broadcast carries its id. Only then are the slot and the latch count
                        // released for the next upload.
                        if ("true".equals(attachmentBeanDataTotalResult.getSuccess())) {
                            growingIoFile("myPicDoneClck", entity.getWorkNo());
                            entity.setPhoneId(id);
                            handleAttachmentEntity(entity);
                            Intent intent = new Intent();
                            intent.setAction("com.talvotec.uploadlist");
                            intent.putExtra("id", entity.getId());
                            sendBroadcast(intent);
                            synchronized (lock) {
                                countDownLatch.countDown();
                                uploadFlag.decrementAndGet();
                                lock.notifyAll();
                            }

                        } else {
                            updateStatus(false, entity);
                            Toast toast = Toast.makeText(getApplicationContext(), attachmentBeanDataTotalResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }

                    }
                });
    }

    /**
     * Status "1" removes the record from later getfilelist queries.
     */
    private void handleAttachmentEntity(AttachmentEntity entity) {
        entity.setStatus("1");
        entity.setTime(System.currentTimeMillis());
        attachmentEntityDao.update(entity);
        EventBus.getDefault().post(new PhotoMessageEvent(1));
    }

    /**
     * Tracks the named event with the work number as listID; any exception from JSON or tracking
     * is printed and ignored.
     */
    public void growingIoFile(String name, String num) {
        try {
            JSONObject props = new JSONObject();
            props.put("listID", num);
            GrowingIO.getInstance().track(name, props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // Set on every start request before the intent is queued for the worker thread.
        isRun = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // After the queue is drained, the service leaves the foreground, stops and releases the
        // location client, and clears isRun.
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        isRun = false;
    }

    //定位
    @Override
    @Instrumented
    public void onLocationChanged(AMapLocation aMapLocation) {
        VdsAgent.onLocationChanged(this, aMapLocation);
        // Only photoaddr changes: it is given the address text and coordinates when the error code
        // is 0, or a fixed failure text otherwise. The record's latitude and longitude stay "0.0",
        // and both branches go on with the saved id and record.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                String address = aMapLocation.getAddress() + " 经度:" + longitude + ",纬度:" + latitude;
                System.out.println("address=" + address);
                entitySupple.setPhotoaddr(entitySupple.getPhotoaddr() + address);
                System.out.println("address===" + entitySupple.getPhotoaddr());
                attachFileCreate(idSupple,entitySupple);
            } else {
                entitySupple.setPhotoaddr(entitySupple.getPhotoaddr() + "获取不到结果");
                System.out.println("address===" + entitySupple.getPhotoaddr());
                attachFileCreate(idSupple,entitySupple);
            }


        }
    }
}

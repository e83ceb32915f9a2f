/*
 * Uploads locally stored construction photos to the server in the background. Each start request
 * runs onHandleIntent on the IntentService worker thread. It reads every attachment row with
 * status "0" from the local database and, when Wi-Fi or mobile data is connected, uploads those
 * whose file still exists, one at a time. upload holds a shared lock and waits until the response
 * callback on the main thread records the outcome in the database and wakes it, so the next file
 * starts only after the previous one finishes. The public static isRuning flag is true between a
 * start command and onDestroy.
 */
package com.talvotec.module.workorder;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.entity.EngineerAttachmentEntity;
import com.talvotec.data.greendao.EngineerAttachmentEntityDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.eventmessage.EngineerPhotoMessageEvent;
import com.talvotec.utils.NetUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 后台上传施工图片
 */
public class EngineerAttachmentIntentService extends IntentService {
    /**
     * Shared by every instance; the worker waits on it during each upload and the callbacks notify
     * it.
     */
    private static final Object lock = new Object();
    private EngineerAttachmentEntityDao engineerAttachmentEntityDao;
    /**
     * True from the first start command until onDestroy; it is public and static, so any code can
     * read it.
     */
    public static boolean isRuning = false;


    /**
     * The no-argument constructor lets the system create the service; the name labels the
     * IntentService worker thread.
     */
    public EngineerAttachmentIntentService() {
        super("EngineerAttachmentIntentService");
    }

    public EngineerAttachmentIntentService(String name) {
        super(name);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8.0 the service moves to the foreground with a notification on a new
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            // 前台通知的id
            int id = (int) (System.currentTimeMillis() % 10000);
            // 通知渠道的id
            String channelId = "1";
            // 用户可以看到的通知渠道的名字.
            String channelName = "name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            // startForeground runs the service as a foreground service on API 26 and above; the
            // notification is built with no title or text.
            startForeground(id, notification);
        }

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        //读取本地数据库中待上传的施工图片
        if (engineerAttachmentEntityDao == null) {
            // The DAO is fetched lazily and kept for later intents and for updateLocalAttachState.
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        // Status "0" marks rows waiting for upload; upload later sets "1" on success or "3" on
        // failure, so each processed row leaves this query.
        List<EngineerAttachmentEntity> list = engineerAttachmentEntityDao.queryBuilder()
                .where(EngineerAttachmentEntityDao.Properties.Status.eq("0"))
                .list();
        if (list != null && list.size() > 0) {
            // Without either connection nothing is uploaded and the rows stay at "0" for the next
            // start.
            if (NetUtil.isWifiConnect(this) || NetUtil.isMobileConnect(this)) {
                //存在未上传的图片
                for (EngineerAttachmentEntity entity : list) {
                    // Rows whose file no longer exists are skipped and keep status "0", so they
                    // are returned by this query again on every later start.
                    boolean isExit = isExit(entity.getFileStr());
                    if (isExit) {
                        upload(entity);
                    }
                }
            }
        }

    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // Set before the superclass queues the intent, so it is already true while the intent
        // waits for the worker.
        isRuning = true;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRuning = false;
    }

    /**
     * 判断文件是不是存在
     *
     * @param path 图片路径
     * @return 是否
     */
    public boolean isExit(String path) {
        // Returns whether the file exists at the path; a null path would make the File constructor
        // throw NullPointerException.
        boolean isExist = false;
        File file = new File(path);
        if (file.exists()) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * 上传图片到服务器
     *
     * @param entity
     */
    private void upload(final EngineerAttachmentEntity entity) {
        File file = new File(entity.getFileStr());
        // The file is sent as raw bytes under the form field "file", using the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Seven text parts carry the work order id, storage location, three attachment level codes
        // and the coordinates; the coordinates become text by concatenation with an empty string.
        Map<String, RequestBody> data = new HashMap<>(7);
        data.put("hsicrmWorkorderid", RequestBody.create(MediaType.parse("text/plain"), entity.getWorkNo()));
        data.put("hsicrmStoragelocation", RequestBody.create(MediaType.parse("text/plain"), entity.getStorageLocation()));
        data.put("oneLevelCode", RequestBody.create(MediaType.parse("text/plain"), entity.getAttachmentLv1()));
        data.put("secondLevelCode", RequestBody.create(MediaType.parse("text/plain"), entity.getAttachmentLv2()));
        data.put("thirdLevelCode", RequestBody.create(MediaType.parse("text/plain"), entity.getAttachmentLv3()));
        data.put("longitude", RequestBody.create(MediaType.parse("text/plain"), entity.getPhotolongitude() + ""));
        data.put("latitude", RequestBody.create(MediaType.parse("text/plain"), entity.getPhotolatitude() + ""));
        //持锁等待上传回调完成,逐个上传
        synchronized (lock) {
            RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).upLoadOrderPicture(body, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(response -> Observable.just(response))
                    .subscribe(new Subscriber<DataTotalResult<String>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A request or parsing error marks the row "3" with an empty phone id.
                            updateLocalAttachState(entity, "3", "");
                            // The notify runs on a new thread because this callback is on the main
                            // thread, which would otherwise block on the lock the worker holds
                            // until it waits.
                            new Thread(() -> {
                                synchronized (lock) {
                                    lock.notifyAll();
                                }

                            }).start();
                        }

                        @Override
                        public void onNext(DataTotalResult<String> response) {
                            if ("true".equalsIgnoreCase(response.getSuccess())) {
                                // On success the server's data string is stored as the phone id
                                // and the status becomes "1".
                                updateLocalAttachState(entity, "1", response.getData());
                                Intent intent = new Intent();
                                intent.setAction("com.talvotec.uploadlist");
                                // The extra is the row id plus 900000, so row id 12 is broadcast
                                // as 900012.
                                intent.putExtra("id", entity.getId() + 900_000L);
                                sendBroadcast(intent);
                            } else {
                                updateLocalAttachState(entity, "3", "");
                            }
                            new Thread(() -> {
                                synchronized (lock) {
                                    lock.notifyAll();
                                }

                            }).start();
                        }
                    });
            try {
                // Blocks the worker thread until a callback notifies, so the loop in
                // onHandleIntent sends files strictly one after another.
                lock.wait();
            } catch (InterruptedException e) {
                // An interrupt only prints the trace; upload then returns and the next row is sent
                // without waiting for this result.
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新单个数据状态
     *
     * @param entity 实体类
     */
    private void updateLocalAttachState(EngineerAttachmentEntity entity, String status, String phoneId) {
        // Called from the callbacks on the main thread, so it fetches the DAO itself in case it is
        // still unset.
        if (engineerAttachmentEntityDao == null) {
            engineerAttachmentEntityDao = DBManager.getDaoSession().getEngineerAttachmentEntityDao();
        }
        entity.setStatus(status);
        entity.setPhoneId(phoneId);
        // Writes the changed status and phone id back to the row matching the entity's key.
        engineerAttachmentEntityDao.update(entity);
        // Posts an EngineerPhotoMessageEvent with 1 on the default EventBus after every status
        // change, whether success or failure.
        EventBus.getDefault().post(new EngineerPhotoMessageEvent(1));
    }
}

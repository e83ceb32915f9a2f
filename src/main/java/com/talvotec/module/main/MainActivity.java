/*
 * Hosts the app's main screen. It builds a four-tab TabHost: an inline home page plus three child
 * activities, with tab tags tab01 to tab04 matching radioButtons[0..3]. On startup it checks for
 * an update or reports the installed version, starts the location service, runs a 60-second timer
 * that restarts the two attachment services, and starts track reporting through AMapTrackClient.
 * Each onResume may call appSetting, whose response can require a daily liveness check; the result
 * returns through onActivityResult to appFaceVerify, which then calls sign. The isActive flag is
 * shared by onResume, appSetting, appFaceVerify and onActivityResult, and it keeps that liveness
 * loop going until verification succeeds or fails on the network.
 */
package com.talvotec.module.main;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cloudwalk.libproject.util.StringUtil;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.DataVersionResult;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.HomeActivity;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EmployeeSignBody;
import com.talvotec.module.detail.body.track.SaveTidBody;
import com.talvotec.module.detail.body.track.TrackGetParamBean;
import com.talvotec.module.detail.eventmessage.WorkMessageEvent;
import com.talvotec.module.detail.trouble.AssetsDatabaseManager;
import com.talvotec.module.detail.trouble.FailuresBean;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.login.body.UpdateInfoBody;
import com.talvotec.module.login.body.UpdateVersionBean;
import com.talvotec.module.login.body.UpdateVersionBody;
import com.talvotec.module.login.presenter.DownloadPresenterImpl;
import com.talvotec.module.login.view.DownloadView;
import com.talvotec.module.main.adapter.HomeOrderAdapter;
import com.talvotec.module.main.adapter.RvNineAdapter;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.module.main.bean.FaceVerifyBody;
import com.talvotec.module.main.bean.FailuresBody;
import com.talvotec.module.main.bean.QueryMemberBean;
import com.talvotec.module.main.bean.WorkCountBean;
import com.talvotec.module.officer.OfficeWorkActivity;
import com.talvotec.module.officer.body.OfficerDealCountBean;
import com.talvotec.module.officer.eventmessage.OfficerWorkMessageEvent;
import com.talvotec.module.pay.QuickCountRegisterActivity;
import com.talvotec.module.service.ServiceStationActivity;
import com.talvotec.module.service.SpareReceiptActivity;
import com.talvotec.module.service.StockCheckActivity;
import com.talvotec.module.service.WashMachineActivity;
import com.talvotec.module.workorder.EngineerAttachmentIntentService;
import com.talvotec.module.workorder.EngineeringObjectListActivity;
import com.talvotec.service.location.LocationService;
import com.talvotec.service.location.addresscodeservice.AddressCodeService;
import com.talvotec.service.location.trackservice.SimpleOnTrackListener;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.DialogUtil;
import com.talvotec.utils.FileUtil;
import com.talvotec.utils.GenerateSign;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PhoneUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.RxTimerUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeUtils;
import com.talvotec.utils.VersionUtil;
import com.jaeger.library.StatusBarUtil;
import com.sensetime.liveness.silent.SilentLivenessActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 主类
 */
public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener, DownloadView {
    /**
     * Channel id that createNotification registers on API 26+ and then passes to
     * Notification.Builder, so the track notification has a channel to post to.
     */
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";
    /**
     * Bound by ButterKnife in onCreate. onCheckedChanged makes it visible only when
     * radioButtons[3] is checked, and every other branch or event hides it.
     */
    @BindView(R.id.rel_main)
    LinearLayout relMain;
    TabHost tabHost;
    RadioButton[] radioButtons;
    RadioGroup radioGroup;
    /**
     * Used as tab contents by setUpIntent. Only one of grabIntent and officerWorkIntent becomes
     * tab02, chosen by the employee's role.
     */
    Intent workIntent, grabIntent, serviceIntent, myIntent, officerWorkIntent;
    TextView title, updateTime;
    ImageView news, add, imgAttention;
    LinearLayout llSign;
    RecyclerView recycleviewOrder, recycleviewQuery, recycleviewTool;
    TextView stillMore;
    RelativeLayout toolLine, noticeLine, spartLine, feedbackLine, chargeLine, warrtanyLine;
    RadioButton rgHome, rgWork, rgResource, rgMy;
    /**
     * Set to true by appSetting when a liveness check starts. Cleared by appFaceVerify on a match
     * or on a network error. While it is true, onResume skips appSetting and a cancelled liveness
     * screen is relaunched.
     */
    private boolean isActive = false;//活体识别是否活跃
    /**
     * Time in milliseconds of the last counted back press. dispatchKeyEvent compares against it to
     * tell a first press from a second press within 2000 ms.
     */
    private long exitTime = 0;
    /**
     * Taken just before the sign request is sent, so the value sent and the value stored by
     * SpUtils.setSignTime on success are the same instant.
     */
    private long signTime;//机器人签到时间
    /**
     * Request code for the location-settings screen. onActivityResult matches it to check the
     * location setting again.
     */
    private static final int GPS_CODE = 200;//GPS位置提示区分
    private HomeOrderAdapter workAdapter;
    private RvNineAdapter toolAdapter;
    /**
     * names also feeds the adapter that getUnreadMsgCount rebuilds, so goNextPage's tool positions
     * must keep the same order as this list.
     */
    private List<String> order, names;
    /**
     * The same list instance is given to HomeOrderAdapter. The count loaders clear it and refill
     * it in place, then call notifyDataSetChanged, so it must always hold four entries in the
     * order of the labels in order.
     */
    private List<Integer> count;
    /**
     * Created with this activity as the DownloadView. Download progress and results come back
     * through downLoading, setMax, downSuccess and showError.
     */
    private DownloadPresenterImpl downloadPresenter;
    private View homeView;//首页布局
    /**
     * progressDialog is shown while a face image is being verified. rogressDialog is created by
     * downloadApp for the APK download and is updated by the DownloadView callbacks.
     */
    ProgressDialog progressDialog, rogressDialog;
    private AMapTrackClient aMapTrackClient;
    /**
     * trackServiceId and terminalId come from getTrackParam, or from a newly created terminal.
     * They are parsed with Long.parseLong when a TrackParam is built.
     */
    private String trackServiceId;//猎鹰的服务号
    private String terminalId;//猎鹰的终端号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        //非内勤且没有快捷通账号时，先去注册快捷通
        if(!NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
            // Applies only to staff for whom isNetOfficer is false. A null or empty Kjt account
            // opens QuickCountRegisterActivity with the user's name and ID number, then finishes
            // and returns before any tab, service, timer or EventBus registration is set up.
            if(SpUtils.getKjtAccount() == null || "".equals(SpUtils.getKjtAccount())){
                Intent intent = new Intent(this, QuickCountRegisterActivity.class);
                intent.putExtra("name", SpUtils.getUserInfo().getHsicrm_name());
                intent.putExtra("card", SpUtils.getUserInfo().getHsicrm_idnumber());
                startActivity(intent);
                finish();
                return;
            }
        }
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
        // tabHost must be set up, and the intents and views found, before initButton and
        // setUpIntent run, because both use these fields.
        tabHost = getTabHost();
        tabHost.setup();
        radioGroup = findViewById(R.id.rg_group);
        workIntent = new Intent(this, HomeActivity.class);
        grabIntent = new Intent(this, WorkActivity.class);
        officerWorkIntent = new Intent(this, OfficeWorkActivity.class);
        serviceIntent = new Intent(this, IServiceActivity.class);
        myIntent = new Intent(this, MyActivity.class);
        title = findViewById(R.id.main_head_title);
        news = findViewById(R.id.main_news);
        news.setOnClickListener(view -> startActivity(new Intent(this, MessageCenterActivity.class)));
        add = findViewById(R.id.main_head_add);
        llSign = findViewById(R.id.ll_sign);
        rgHome = findViewById(R.id.rb_work);
        rgWork = findViewById(R.id.rb_grab);
        rgResource = findViewById(R.id.rb_service);
        rgMy = findViewById(R.id.rb_my);
        title.setText(getResources().getString(R.string.work));
        // initButton fills radioButtons before setUpIntent switches to tab index 1. The setChecked
        // call below can then check radioButtons[1], which runs onCheckedChanged and sets the
        // title bar for that tab.
        initButton();
        setUpIntent();
        PushUtil.setTrack("loginsuccess");

        // Not cancelable, so the user cannot dismiss it while showDialogDismiss keeps it up during
        // face verification.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        radioButtons[tabHost.getCurrentTab()].setChecked(true);
        downloadPresenter = new DownloadPresenterImpl(this, this);
        downloadPresenter.attachView(this);

        // The update check runs once per stored flag. requestUpdateVersion sets the flag on every
        // response or error, so later launches go straight to submitInfo.
        if(!SpUtils.getUpdateInfo()){//是否已检查过更新
            requestUpdateVersion();
        }else {
            submitInfo();
        }

        AddressCodeService.getAddressCodes();

        // Starts a download of a remote JSON config file through FileUtil. Nothing in this class
        // reads the result.
        FileUtil.DownLoad("https://app-download.example/app/hotfix/android/config.json");

        setListeners();

        // On API 26 and up the location service is started with startForegroundService, as the
        // platform requires there for starting a service that must run as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, LocationService.class));
        } else {
            startService(new Intent(this, LocationService.class));
        }


        PhoneUtil.isInstallVirtual(this);

        // Registers this activity for onEventMainThread. onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册events

        //猎鹰鹰眼
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        // Sets the client's two upload intervals to 15 and 45. This happens before getTrackParam,
        // whose response may start tracking on this same client.
        aMapTrackClient.setInterval(15, 45);//鹰眼上传间隔
        getTrackParam();
    }

    /**
     * 设置点击事件
     */
    private void setListeners() {

        /*判断定位是否开启*/
        if (!NetUtil.isLocationOpen(this)) {
            // Shown when location is off. The Settings button opens the location settings with
            // GPS_CODE, so onActivityResult checks again and repeats this prompt until location is
            // on or the user picks Cancel.
            Dialog locationDialog = DialogHelper.getDialogWithInfo(this, false, "GPS未开启", "设置", "取消",
                    "GPS未开启将无法签到、抢单;\n是否马上设置", true, 3, view -> {
                        Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent1, GPS_CODE); // 设置完成后返回到原来的界面
                    }, view -> {
                    });
            locationDialog.show();
        }

        // Every 60 * 1000 = 60000 ms, each attachment service is started again only when it is
        // missing from the running-service list and its own static flag is also false. Both checks
        // must agree before a restart happens. The timer is stopped by RxTimerUtil.cancel in
        // onDestroy.
        if (!isFinishing()) {
            RxTimerUtil.interval(60 * 1000, (number) -> {
                //判断是否在运行
                if (!isRunService(MainActivity.this, "com.talvotec.module.detail.AttachmentIntentService") && !AttachmentIntentService.isRun) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        System.out.println("ceshi1");
                        startForegroundService(new Intent(MainActivity.this, AttachmentIntentService.class));
                    } else {
                        System.out.println("ceshi2");
                        startService(new Intent(MainActivity.this, AttachmentIntentService.class));
                    }
                }
                //判断是否在运行
                if (!isRunService(MainActivity.this, "com.talvotec.module.workorder.EngineerAttachmentIntentService") && !EngineerAttachmentIntentService.isRuning) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(MainActivity.this, EngineerAttachmentIntentService.class));
                    } else {
                        startService(new Intent(MainActivity.this, EngineerAttachmentIntentService.class));
                    }
                }
            });
        }

        //隔一天，重置一次
        if (!DateUtils.dateToString(new Date()).equals(DateUtils.getData(SpUtils.getCheckTime()))) {
            // Runs only when today's date string differs from the date part of the stored check
            // time. It clears both alarm flags and then stamps the check time with now, so the
            // reset happens at most once per calendar day. For example, a stored time from
            // yesterday triggers it once, and later launches today skip it.
            try {
                SpUtils.setPmAlarm(false);
                SpUtils.setAmAlarm(false);
                SpUtils.setCheckTime(DateUtils.getCurrentTime(new Date()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 故障数据增量更新
     */
    private void getFailure() {
        // Asks only for failure entries newer than the stored timestamp. An onError leaves the
        // stored timestamp unchanged, so the next onResume asks again from the same point.
        FailuresBody body = new FailuresBody();
        body.setTimestamp(SpUtils.getFailuresTime() + "");
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .getFailuresInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<List<FailuresBean>>, Observable<? extends UnilifeTotalResult<List<FailuresBean>>>>() {
                    @Override
                    public Observable<? extends UnilifeTotalResult<List<FailuresBean>>> call(UnilifeTotalResult<List<FailuresBean>> listUnilifeTotalResult) {
                        return Observable.just(listUnilifeTotalResult);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<List<FailuresBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<FailuresBean>> listUnilifeTotalResult) {
                        // When the flag is "true", the server's timestamp is stored as the next
                        // starting point even if the list is empty. Rows are written only when the
                        // list has at least one entry.
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            SpUtils.setFailuresTime(Long.parseLong(listUnilifeTotalResult.getTimestamp()));
                            if (listUnilifeTotalResult.getValues() != null && listUnilifeTotalResult.getValues().size() > 0) {
                                insertData(listUnilifeTotalResult.getValues());
                            }
                        }
                    }
                });
    }

    /**
     * Explains what each of the four home-page counts means. Both button callbacks do nothing, so
     * the dialog only shows information.
     */
    public void showDialog() {
        Dialog dialog = DialogHelper.getDialogWithInfo(this, false, "", "知道了", "", "全　部：待预约+未完工+已完成\n" +
                "待预约：累计全部待预约\n" +
                "未完工：累计全部未完工\n" +
                "已完成：今日服务商结单工单", false, 3, view -> {
        }, view -> {
        });

        dialog.show();

    }

    /**
     * 将服务器的数据插入到手机表里
     *
     * @param values
     */
    private void insertData(List<FailuresBean> values) {
        // Opens the on-device failure database read-write at a fixed path. Each bean whose
        // statecode is "1" is passed to JsonUtils.delete, and any other bean is passed to
        // JsonUtils.replace. Both calls are posted with runOnUiThread.
        String dbPath = "/data/data/com.talvotec/database/failuredb.sqlite";
        SQLiteDatabase sqldb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        for (FailuresBean bean : values) {
            if ("1".equals(bean.getStatecode())) {
                runOnUiThread(() -> JsonUtils.delete(sqldb, bean));
            } else {
                runOnUiThread(() -> JsonUtils.replace(sqldb, bean));
            }
        }
        sqldb.close();
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    public boolean isRunService(Context context, String className) {
        // 进程的管理者,活动的管理者
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的服务列表
        ArrayList<ActivityManager.RunningServiceInfo> runningServices = (ArrayList<ActivityManager.RunningServiceInfo>) am
                .getRunningServices(30);
        // Looks at up to 30 entries from getRunningServices and compares the full class name
        // exactly. It returns false when no entry matches.
        for (int i = 0; i < runningServices.size(); i++) {
            // 获取服务的名称
            String Name = runningServices.get(i).service.getClassName();
            if (Name.equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求更新信息
     */
    private void requestUpdateVersion() {
        // Sends the platform tag ANDROID and the installed version name. The server decides
        // whether a newer version exists.
        UpdateVersionBody body = new UpdateVersionBody();
        body.setSysSymbol("ANDROID");
        body.setVersionNo(VersionUtil.getLocalVersionName(this));
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_APP)
                .updateVersion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataVersionResult<UpdateVersionBean>, Observable<? extends DataVersionResult<UpdateVersionBean>>>() {
                    @Override
                    public Observable<? extends DataVersionResult<UpdateVersionBean>> call(DataVersionResult<UpdateVersionBean> updateVersionResult) {
                        return Observable.just(updateVersionResult);
                    }
                })
                .subscribe(new Subscriber<DataVersionResult<UpdateVersionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        submitInfo();
                        SpUtils.setUpdateInfo(true);
                    }

                    @Override
                    public void onNext(DataVersionResult<UpdateVersionBean> result) {
                        // The flag is stored on every response, success or not, so the check is
                        // not repeated on later launches.
                        SpUtils.setUpdateInfo(true);
                        if (result.isSuccess()) {
                            if (result.getData() != null) {
                                UpdateVersionBean bean = result.getData();
                                // updateFlag "Y" means an update exists, and only the first entry
                                // of the data list is used. If isForceUpdate is empty or anything
                                // other than "Y", the dialog is optional. Only "Y" forces it.
                                if ("Y".equals(bean.getUpdateFlag())) {
                                    UpdateVersionBean.DataBean beanData = bean.getData().get(0);
                                    if (TextUtils.isEmpty(beanData.getIsForceUpdate()) || !"Y".equals(beanData.getIsForceUpdate())) {
                                        /************************************************************************
                                         *
                                         ****************参数：更新版本号，更新描述，发布时间，是否强制更新，下载地址********
                                         *
                                         *************************************************************************/
                                        readyUpdate(beanData.getVersionNo(), beanData.getUpdateShow(), beanData.getCreationDate(), false, beanData.getDownloadUrl());
                                    } else {
                                        readyUpdate(beanData.getVersionNo(), beanData.getUpdateShow(), beanData.getCreationDate(), true, beanData.getDownloadUrl());
                                    }
                                } else {
                                    // No update: a toast is shown and version info is reported.
                                    // When an update does exist, version info is reported only if
                                    // the user cancels the optional dialog.
                                    ShowToast.show("当前是最新版本");
                                    submitInfo();
                                }

                            }
                        } else {
                            submitInfo();
                            SpUtils.setUpdateInfo(true);
                        }
                    }
                });
    }

    /**
     * 准备更新
     */
    public void readyUpdate(String version, String message, String update, boolean isforce, final String downFile) {
        // Builds the dialog text from version, description and release time, each on its own line
        // after a fixed heading.
        String updataContent = "有新版本啦！\n\n" + "最新版本：" + version + "\n" +
                "更新描述：\n" + message + "\n" + "发布时间：" + update + "\n";
        // The forced dialog cannot be cancelled and has only the update button, so downloading is
        // the only way to close it.
        if (isforce) {
            final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
            dialog.setTitle("更新提示");
            dialog.setMessage(updataContent);
            dialog.setCancelable(false);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即更新", (dialog1, which) -> {
                downloadApp(downFile);
                dialog.dismiss();
            });
            dialog.show();
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
            dialog.setMessage(updataContent);
            dialog.setTitle("更新提示");
            dialog.setCancelable(false);
            // Cancel skips the update and reports the current version, the same report the
            // no-update path sends.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog12, which) -> {
                submitInfo();
                dialog.dismiss();
            });
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "立即更新", (dialog13, which) -> {
                downloadApp(downFile);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * 下载应用
     *
     * @param downFile
     */
    public void downloadApp(String downFile) {
        // Acts only when the address contains "http". Otherwise it returns without showing a
        // dialog or starting a download.
        if (downFile.contains("http")) {
            // A new progress dialog is created for each download. The empty number format hides
            // the current/max counter text, and downLoading and setMax update the bar later.
            rogressDialog = new ProgressDialog(this);
            rogressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            rogressDialog.setProgressNumberFormat("");
            rogressDialog.setMessage("正在下载...");
            rogressDialog.setCanceledOnTouchOutside(false);
            rogressDialog.setProgress(0);
            rogressDialog.show();

            downloadPresenter.downloadFile(downFile);
            Log.d("Activity", "downFile:");
        }
    }

    /**
     * 提交版本信息
     */
    private void submitInfo() {
        // Reports who is running which version, including user code, region and service station
        // codes. The response and any error are ignored.
        UpdateInfoBody body = new UpdateInfoBody();
        body.setUserName(SpUtils.getEnployeeName());
        body.setSysSymbol("ANDROID");
        body.setUserCode(SpUtils.getEnployeeNumber());
        body.setVersionNo(VersionUtil.getLocalVersionName(this));
        body.setBranchCode(SpUtils.getRegionCode());
        body.setOrgCode(SpUtils.getUserInfo().getHsicrm_servicestationcode());

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_APP)
                .submitVersionInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataVersionResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataVersionResult<String> updateVersionResult) {
                    }
                });
    }

    /**
     * 设置tab页面的跳转
     */
    private void setUpIntent() {
        // Clears existing tabs before adding them, so the tab list is rebuilt from scratch. The
        // home layout is inflated into the tab content view and attached there, so tab01 can refer
        // to R.id.home_layout by id.
        tabHost.clearAllTabs();
        homeView = LayoutInflater.from(this).inflate(R.layout.activity_home,
                tabHost.getTabContentView(), true);
        tabHost.addTab(tabHost
                .newTabSpec("tab01")
                .setIndicator("tab")
                .setContent(R.id.home_layout));
        //判断内外勤，如果是外勤为抢单，内勤为工单调度
        if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
            // Staff for whom isNetOfficer is true get the order-dispatch activity and everyone
            // else gets WorkActivity. Both use the tag tab02, so goNextPage and onCheckedChanged
            // can switch by tag without checking the role.
            tabHost.addTab(tabHost
                    .newTabSpec("tab02")
                    .setIndicator("tab")
                    .setContent(officerWorkIntent));
        } else {
            tabHost.addTab(tabHost
                    .newTabSpec("tab02")
                    .setIndicator("tab")
                    .setContent(grabIntent));
        }
        // The study tab loads IServiceActivity with a page address whose loginId query parameter
        // is the employee number.
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        serviceIntent.putExtra("name", "学习");
        serviceIntent.putExtra("url", "https://app-api.example:442/appstore/study/index.html" + "?loginId=" + SpUtils.getEnployeeNumber());
        tabHost.addTab(tabHost
                .newTabSpec("tab03")
                .setIndicator("tab")
                .setContent(serviceIntent));
        tabHost.addTab(tabHost
                .newTabSpec("tab04")
                .setIndicator("tab")
                .setContent(myIntent));
        addHomeLayout(homeView);
        // The screen opens on index 1, the tab02 tab, not on the home tab. onNewIntent returns to
        // the same tab.
        tabHost.setCurrentTab(1);
    }

    /**
     * 添加首页的布局
     */
    private void addHomeLayout(View view) {
        // Finds the home page's views inside the inflated layout and not the activity's root,
        // because they belong to the tab content.
        LinearLayout updateLine = view.findViewById(R.id.line_refresh);
        updateTime = view.findViewById(R.id.update_time);
        recycleviewOrder = view.findViewById(R.id.recycleview_order);
        recycleviewQuery = view.findViewById(R.id.recycleview_query);
        recycleviewTool = view.findViewById(R.id.recycleview_tool);
        stillMore = view.findViewById(R.id.still_more);
        toolLine = view.findViewById(R.id.tool_line);
        noticeLine = view.findViewById(R.id.notice_line);
        spartLine = view.findViewById(R.id.spart_line);
        feedbackLine = view.findViewById(R.id.feedback_line);
        chargeLine = view.findViewById(R.id.charge_line);
        warrtanyLine = view.findViewById(R.id.warranty_line);
        imgAttention = view.findViewById(R.id.img_attention);


        // Reloads the counts with the API for the user's role. The time label is set at tap time,
        // before the response arrives.
        updateLine.setOnClickListener(v -> {
            if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
                getOfficeDealCount();
            } else {
                getDispatch();
            }
            //刷新时间
            String time = TimeUtils.getNowTime("yyyy-MM-dd HH:mm");
            updateTime.setText(time);

        });
        //更多
        stillMore.setOnClickListener(v -> startActivity(new Intent(this, ServiceActivity.class)));
        //常用工具
        toolLine.setOnClickListener(v -> startActivity(new Intent(this, ServiceActivity.class).putExtra("title", "常用工具")));
        //通知公告
        noticeLine.setOnClickListener(v -> startActivity(new Intent(this, HtmlActivity.class).putExtra("startUrl", "file:///android_asset/widget/html/ble/main.html")));
        //备件管理
        spartLine.setOnClickListener(v -> startActivity(new Intent(this, ServiceActivity.class).putExtra("title", "备件管理")));
        //意见反馈
        feedbackLine.setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
        //收费结算
        chargeLine.setOnClickListener(v -> startActivity(new Intent(this, HomeActivity.class).putExtra("index",0)));
        //质保期管理
        warrtanyLine.setOnClickListener(v -> startActivity(new Intent(this, WarrantyPeriodActivity.class)));

        imgAttention.setOnClickListener(v -> {
            showDialog();

        });

        // initView sets the layout managers and item decorations before initData attaches the
        // adapters and loads counts.
        initView();
        initData();

    }

    /**
     * 页面的recycleview的滑动
     */
    private void initView() {
        // All three grids use four columns and each gets its own SpaceItemDecoration. Nested
        // scrolling is turned off below so the enclosing layout does the scrolling.
        recycleviewOrder.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(30, 10, 10, 10);
        recycleviewOrder.addItemDecoration(itemDecoration);

        recycleviewQuery.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        SpaceItemDecoration itemDecoration1 = new SpaceItemDecoration(30, 10, 10, 10);
        recycleviewQuery.addItemDecoration(itemDecoration1);

        recycleviewTool.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        SpaceItemDecoration itemDecoration2 = new SpaceItemDecoration(30, 10, 10, 10);
        recycleviewTool.addItemDecoration(itemDecoration2);
        recycleviewTool.setNestedScrollingEnabled(false);//禁止recycleView的滑动
        recycleviewTool.setHasFixedSize(true);
        recycleviewQuery.setNestedScrollingEnabled(false);//禁止recycleView的滑动
        recycleviewQuery.setHasFixedSize(true);
        recycleviewOrder.setHasFixedSize(true);
        recycleviewOrder.setNestedScrollingEnabled(false);//禁止recycleView的滑动

    }

    /**
     * 首页的数据
     */
    private void initData() {
        // Labels and counts line up by index: label 0 goes with count 0, and so on. The counts
        // start at zero until getDispatch or getOfficeDealCount replaces them.
        order = new ArrayList<>();
        order.add("全部");
        order.add("待预约");
        order.add("未完工");
        order.add("已完成");

        count = new ArrayList<>();
        count.add(0);
        count.add(0);
        count.add(0);
        count.add(0);

        workAdapter = new HomeOrderAdapter(this, order, count);
        recycleviewOrder.setAdapter(workAdapter);

        List<String> query = new ArrayList<>();
        query.add("产品溯源");
        query.add("备件查询");
        query.add("收费标准");
        query.add("服务政策");

        RvNineAdapter queryAdapter = new RvNineAdapter(this, query, 1, 0);
        recycleviewQuery.setAdapter(queryAdapter);

        names = new ArrayList<>();
        names.add("主板调速");
        names.add("智能测试仪");
        names.add("备件收货");
        names.add("备件管理");
        names.add("管家交互");
        names.add("离线拍照");
        names.add("伞下工单");
        names.add("意见反馈");
        names.add("工程工单");
        // A tenth tool, at index 9, is added only when isNetManager is true. goNextPage's case 9
        // can be reached only in that case.
        if(NetUtil.isNetManager(SpUtils.getEmployeePosition())){
            names.add("投诉并联");
        }
        // Uses the same 3 and 0 arguments that getUnreadMsgCount uses when there are no unread
        // messages. That method later replaces this adapter.
        toolAdapter = new RvNineAdapter(this, names, 3, 0);
        recycleviewTool.setAdapter(toolAdapter);//勿删

        // The second argument of goNextPage picks the grid: 2 for tools, 1 for queries, 0 for the
        // order counts.
        toolAdapter.setOnClickListener((view, position) -> {
            goNextPage(position,2);
        });

        queryAdapter.setOnClickListener((view, position) -> {
            goNextPage(position,1);
        });

        workAdapter.setOnClickListener((view, position) -> {
            goNextPage(position,0);
        });


        if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
            getOfficeDealCount();
        } else {
            getDispatch();
        }

    }

    /**
     * 页面跳转
     * @param position
     * @param num 0:order,1:query,2:tool
     */
    private void goNextPage(int position,int num){
        // Order cells all switch to tab02 and post a work event for the user's role. Positions 0
        // and 1 post 0, position 2 posts 1, and position 3 posts 2. The title bar is then set and
        // radioButtons[1] is checked, matching the tab now shown.
        if(num == 0){
            switch (position) {
                case 0:
                    tabHost.setCurrentTabByTag("tab02");
                    if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
                        EventBus.getDefault().post(new OfficerWorkMessageEvent(0));
                    } else {
                        EventBus.getDefault().post(new WorkMessageEvent(0));
                    }
                    relMain.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.work_order));
                    news.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                    radioButtons[tabHost.getCurrentTab()].setChecked(true);
                    break;
                case 1:
                    tabHost.setCurrentTabByTag("tab02");
                    if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
                        EventBus.getDefault().post(new OfficerWorkMessageEvent(0));
                    } else {
                        EventBus.getDefault().post(new WorkMessageEvent(0));
                    }
                    relMain.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.work_order));
                    news.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                    radioButtons[tabHost.getCurrentTab()].setChecked(true);
                    break;
                case 2:
                    tabHost.setCurrentTabByTag("tab02");
                    if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
                        EventBus.getDefault().post(new OfficerWorkMessageEvent(1));
                    } else {
                        EventBus.getDefault().post(new WorkMessageEvent(1));
                    }
                    relMain.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.work_order));
                    news.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                    radioButtons[tabHost.getCurrentTab()].setChecked(true);
                    break;
                case 3:
                    tabHost.setCurrentTabByTag("tab02");
                    if (NetUtil.isNetOfficer(SpUtils.getEmployeePosition())) {
                        EventBus.getDefault().post(new OfficerWorkMessageEvent(2));
                    } else {
                        EventBus.getDefault().post(new WorkMessageEvent(2));
                    }
                    relMain.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.work_order));
                    news.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                    radioButtons[tabHost.getCurrentTab()].setChecked(true);
                    break;
            }
        }else if(num == 1){
            // Query cells: position 0 opens warranty management. Positions 1, 2 and 3 open
            // HomeActivity with index 1, 0 and 2 in that order.
            switch (position) {
                case 0:
                    startActivity(new Intent(this, WarrantyPeriodActivity.class));
                    break;
                case 1:
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("index",1);
                    startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("index",0);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("index",2);
                    startActivity(intent);
                    break;

            }
        }else {
            // Tool positions follow the order of names. For example, position 8 ("工程工单") opens
            // EngineeringObjectListActivity. Position 9 exists only for managers.
            switch (position) {
                case 0:
                    startActivity(new Intent(this, WashMachineActivity.class));
                    break;
                case 1:
                    Intent intent = new Intent(this, HtmlActivity.class);
                    intent.putExtra("startUrl", "file:///android_asset/widget/html/ble/main.html");
                    startActivity(intent);
                    break;
                case 2:
                    startActivity(new Intent(this, SpareReceiptActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, StockCheckActivity.class));
                    break;
                case 4:
                    PushUtil.setTrack("weZhanClck");
                    startActivity(new Intent(this, MicroStationActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(this, GalleryActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(this, ServiceStationActivity.class));
                    break;
                case 7:
                    startActivity(new Intent(this, FeedbackActivity.class));
                    break;
                case 8:
                    startActivity(new Intent(this, EngineeringObjectListActivity.class));
                    break;
                case 9:
                    Intent intentOne = new Intent(this, IServiceActivity.class);
                    intentOne.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentOne.putExtra("name", "投诉并联");
                    intentOne.putExtra("url", HttpConstant.URL_LINK + "#/complaintParallelList");
                    startActivity(intentOne);
                    break;

            }
        }
    }

    /**
     * Loads the four order counts for the current employee number. The loading dialog is dismissed
     * in both onError and onNext.
     */
    private void getDispatch() {
        DialogUtil.showNetDialog(this, "加载中", true);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_HOME)
                .getWorkCount(SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<DataTotalResult<WorkCountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();

                    }

                    @Override
                    public void onNext(DataTotalResult<WorkCountBean> workCountBean) {
                        DialogUtil.dissmissNetDialog();

                        // Counts are refilled only when success is "true" and data is present, in
                        // the order total, wyy, wwg, yjd. Integer.valueOf throws for a value that
                        // is not a number. Otherwise the server's error text is shown as a toast.
                        if ("true".equals(workCountBean.getSuccess()) && workCountBean.getData() != null) {
                            count.clear();
                            count.add(Integer.valueOf(workCountBean.getData().getTotal()));
                            count.add(Integer.valueOf(workCountBean.getData().getWyy()));
                            count.add(Integer.valueOf(workCountBean.getData().getWwg()));
                            count.add(Integer.valueOf(workCountBean.getData().getYjd()));
                            workAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MainActivity.this, workCountBean.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 内勤 工单统计
     */
    private void getOfficeDealCount() {
        // Same flow as getDispatch, but the request uses the organisation code, and the success
        // branch reads data without checking it for null first.
        DialogUtil.showNetDialog(this, "加载中", true);

        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_OFFICER)
                .getOfficerEngineerDealCount(SpUtils.getOrgCode())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<DataTotalResult<OfficerDealCountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();

                    }

                    @Override
                    public void onNext(DataTotalResult<OfficerDealCountBean> dataTotalResult) {
                        DialogUtil.dissmissNetDialog();

                        if ("true".equals(dataTotalResult.getSuccess())) {
                            count.clear();
                            count.add(Integer.valueOf(dataTotalResult.getData().getTotal()));
                            count.add(Integer.valueOf(dataTotalResult.getData().getWyy()));
                            count.add(Integer.valueOf(dataTotalResult.getData().getWwg()));
                            count.add(Integer.valueOf(dataTotalResult.getData().getYjd()));
                            workAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MainActivity.this, dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A repeated launch, such as a tap on the track notification, returns to index 1 and checks
     * the matching radio button, so the title bar stays in sync with the tab.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tabHost.setCurrentTab(1);
        radioButtons[tabHost.getCurrentTab()].setChecked(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // While no liveness check is running, appSetting is called for every engineer type whose
        // code is not "100000000". It is also called when the type or its code is null.
        if (!isActive) {

            if (SpUtils.getUserInfo().getHsicrm_engineer_type() != null) {

                if (SpUtils.getUserInfo().getHsicrm_engineer_type().getHsicrm_code() != null) {

                    if (!"100000000".equals(SpUtils.getUserInfo().getHsicrm_engineer_type().getHsicrm_code())) {

                        appSetting();//调用系统设置接口
                    }
                } else {
                    appSetting();//调用系统设置接口
                }
            } else {
                appSetting();//调用系统设置接口
            }


        }

        // When the installed version name differs from the stored one, the asset database manager
        // is set up and opens failuredb.sqlite, and the new version is stored. getFailure is
        // skipped on this resume and runs on later ones.
        if (!SpUtils.getAppVersion().equals(VersionUtil.getLocalVersionName(this))) {
            AssetsDatabaseManager.initManager(this);
            AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
            SQLiteDatabase db = mg.getDatabase("failuredb.sqlite");
            SpUtils.setAppVersion(VersionUtil.getLocalVersionName(this));
            String dbPath = "/data/data/com.talvotec/database/failuredb.sqlite";
            SQLiteDatabase sqldb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            sqldb.close();
            if (db != null) {
                db.close();
            }
        } else {
            getFailure();
        }


        // Runs on every resume, so the tool grid's unread badge is reloaded each time the screen
        // comes back.
        getUnreadMsgCount();//获取未读消息数
    }

    /**
     * Finds the four radio buttons by their tags "radio_button0" to "radio_button3". Index i must
     * match the tab at index i, because onCheckedChanged and the setChecked calls rely on that
     * order.
     */
    private void initButton() {
        radioButtons = new RadioButton[4];
        for (int i = 0; i < 4; i++) {
            radioButtons[i] = (RadioButton) radioGroup.findViewWithTag("radio_button" + i);
            radioButtons[i].setOnCheckedChangeListener(this);
        }

        // 配置RadioBtton的图片样式
        Drawable drawableHome = getResources().getDrawable(
                R.drawable.select_work);
        // 注意：必须设置图片大小，否则不显示
        drawableHome.setBounds(0, 0, 50, 50);
        // Each drawable is drawn at the 0..50 bounds set just before it, so setCompoundDrawables
        // uses that size.
        rgHome.setCompoundDrawables(null, drawableHome, null, null);
        Drawable drawableWork = getResources().getDrawable(
                R.drawable.select_grab);
        drawableWork.setBounds(0, 0, 50, 50);
        rgWork.setCompoundDrawables(null, drawableWork, null, null);
        Drawable drawableResource = getResources().getDrawable(
                R.drawable.select_service);
        drawableResource.setBounds(0, 0, 50, 50);
        rgResource.setCompoundDrawables(null, drawableResource, null, null);
        Drawable drawableMy = getResources().getDrawable(
                R.drawable.select_my);
        drawableMy.setBounds(0, 0, 50, 50);
        rgMy.setCompoundDrawables(null, drawableMy, null, null);
    }

    /**
     * Only the newly checked button is handled. Each branch switches the tab by tag, records a
     * tracking event through PushUtil, sets the title, and shows or hides the header views. Only
     * the last tab shows relMain, and that branch leaves llSign unchanged.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (tabHost != null) {
                if (buttonView == radioButtons[0]) {
                    //埋点
                    PushUtil.setTrack("workstationClck");
                    tabHost.setCurrentTabByTag("tab01");
                    relMain.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.work));
                    news.setVisibility(View.VISIBLE);
                    add.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                } else if (buttonView == radioButtons[1]) {
                    PushUtil.setTrack("qiangClck");
                    tabHost.setCurrentTabByTag("tab02");
                    relMain.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.work_order));
                    news.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                } else if (buttonView == radioButtons[2]) {
                    //埋点
                    PushUtil.setTrack("applicationClck");
                    tabHost.setCurrentTabByTag("tab03");
                    relMain.setVisibility(View.GONE);
                    title.setText(getResources().getString(R.string.qiangdan));
                    news.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                    llSign.setVisibility(View.GONE);
                } else if (buttonView == radioButtons[3]) {
                    //埋点
                    PushUtil.setTrack("myClck");
                    tabHost.setCurrentTabByTag("tab04");
                    relMain.setVisibility(View.VISIBLE);
                    title.setText(getResources().getString(R.string.work_person_center));
                    news.setVisibility(View.GONE);
                    add.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Only flags 4 and 5 are handled. Flag 4 hides the bottom radio group and flag 5 shows it
     * again, and both hide relMain. Other flags, such as the values goNextPage posts, are ignored
     * here.
     */
    @Subscribe
    public void onEventMainThread(WorkMessageEvent event) {
        if (event.flag == 4) {
            relMain.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
        } else if (event.flag == 5) {
            relMain.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops event delivery and the 60-second service timer started in setListeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RxTimerUtil.cancel();
    }

    /**
     * 获取系统设置
     */

    private void appSetting() {
        // Industry codes SHJD, SYKT and ZNHL are removed from the user's industry list, and the
        // first remaining code is sent. For example, [SHJD, X1] sends X1 and [SYKT] sends "". A
        // missing or empty list also sends "".
        EmployeeSignBody body = new EmployeeSignBody();
        if (SpUtils.getUserInfo() != null && SpUtils.getUserInfo().getHsicrm_industryname() != null && SpUtils.getUserInfo().getHsicrm_industryname().size() > 0) {
            List<EnginnerBean.HsicrmIndustrynameBean> bean = new ArrayList<>();
            List<EnginnerBean.HsicrmIndustrynameBean> beanList = SpUtils.getUserInfo().getHsicrm_industryname();
            for (EnginnerBean.HsicrmIndustrynameBean data : beanList) {
                if ("SHJD".equals(data.getHsicrm_code())) {
                    bean.add(data);
                }
                if ("SYKT".equals(data.getHsicrm_code())) {
                    bean.add(data);
                }
                if ("ZNHL".equals(data.getHsicrm_code())) {
                    bean.add(data);
                }
            }
            beanList.removeAll(bean);
            if (beanList.size() > 0) {
                body.setHsicrmCfgIndustryCode(beanList.get(0).getHsicrm_code());
            } else {
                body.setHsicrmCfgIndustryCode("");
            }
        } else {
            body.setHsicrmCfgIndustryCode("");

        }
        body.setHsicrmCfgRegionid(SpUtils.getUserInfo().getHsicrm_cfg_regionid());
        body.setHsicrmSiteid(SpUtils.getServicestationid());
        // Only the exact string "True" selects "100000000". Any other value, or an empty one,
        // selects "100000001".
        if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer()) && "True".equals(SpUtils.getUserInfo().getHsicrm_ismasterserviceengineer())) {
            body.setHsicrmIsmanager("100000000");
        } else {
            body.setHsicrmIsmanager("100000001");//否
        }

        body.setHsicrmMarkinglevel(SpUtils.getUserInfo().getHsicrm_marketlevel());
        body.setHsicrmProductcategorycode("");


        // The product category is always sent empty. The response decides whether a liveness check
        // or the certification screen follows.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MODULE)
                .appSetting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<EmployeeSignBean>, Observable<? extends DataTotalResult<EmployeeSignBean>>>() {
                    @Override
                    public Observable<? extends DataTotalResult<EmployeeSignBean>> call(DataTotalResult<EmployeeSignBean> employeeSignBeanDataTotalResult) {
                        return Observable.just(employeeSignBeanDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<EmployeeSignBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //快捷通
                        try {
                            // On a network error the payment account is still checked, but only if
                            // it has not been checked already today.
                            if (!DateUtils.dateToString(new Date()).equals(DateUtils.getData(SpUtils.getCheckQucik()))) {
                                checkQucikCount();//请求快捷通账号
                            }
                        } catch (Exception error) {
                            error.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(DataTotalResult<EmployeeSignBean> employeeSignBean) {
                        // A liveness check starts only when hsicrm_aiactivie is "是", the user's
                        // certification is "100000000", and the stored face date is not today.
                        // isActive is then set and the window stops taking touches until
                        // appFaceVerify clears the flag.
                        if ("true".equals(employeeSignBean.getSuccess())) {
                            //判断是否要人脸开启
                            if (!TextUtils.isEmpty(employeeSignBean.getData().getHsicrm_aiactivie()) && "是".equals(employeeSignBean.getData().getHsicrm_aiactivie())
                                    && SpUtils.getUserInfo().getHsicrm_certification() != null && ("100000000".equals(SpUtils.getUserInfo().getHsicrm_certification()))) {
                                try {
                                    if (!DateUtils.dateToString(new Date()).equals(DateUtils.getData(SpUtils.getDate()))) {
                                        isActive = true;
                                        faceRecognition();
                                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Opens CertificationActivity with sign=1 when hsicrm_attribute2 is
                            // "是" and the user's certification matches this condition.
                            if (!TextUtils.isEmpty(employeeSignBean.getData().getHsicrm_attribute2()) && "是".equals(employeeSignBean.getData().getHsicrm_attribute2())
                                    && (SpUtils.getUserInfo().getHsicrm_certification() != null && ("100000001".equals(SpUtils.getUserInfo().getHsicrm_certification())) || ("100000002".equals(SpUtils.getUserInfo().getHsicrm_certification())))) {
                                Intent intent = new Intent(MainActivity.this, CertificationActivity.class);
                                intent.putExtra("sign", 1);
                                startActivity(intent);
                            }
                        } else {
                            // On a failed response only the daily payment-account check runs. On
                            // success, that check runs after a face match instead.
                            try {
                                if (!DateUtils.dateToString(new Date()).equals(DateUtils.getData(SpUtils.getCheckQucik()))) {
                                    checkQucikCount();//请求快捷通账号
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Request code 0 is what onActivityResult matches to read the liveness image.
     */
    private void faceRecognition() {
        startActivityForResult(new Intent(this, SilentLivenessActivity.class), 0);
    }

    /**
     * 签到
     */
    private void sign() {
        // A stored sign time of -1 means the user has never signed in, so the request is sent at
        // once. Otherwise at least 60 * 60 * 1000 ms must have passed. For example, 25 minutes
        // after the last sign-in, (3600000 - 1500000) / 60000 % 60 gives a toast showing 35
        // minutes left.
        if (SpUtils.getSignTime() == -1) {
            //第一次签到直接请求网络
            requestToSign();
        } else {
            long currentSign = System.currentTimeMillis() - SpUtils.getSignTime();
            if (currentSign > 60 * 60 * 1000) {
                requestToSign();

            } else {
                ShowToast.show("两次签到必须间隔1小时，可再次签到剩余" + (60 * 60 * 1000 - currentSign) / (60 * 1000) % 60 + "分钟");
            }
        }
    }

    /**
     * 向服务器请求签到
     */
    private void requestToSign() {
        // Shows a loading dialog, and both callbacks dismiss it.
        DialogUtil.showNetDialog(this, "签到", true);

        UserSignBody body = new UserSignBody();
        signTime = System.currentTimeMillis();
        body.setHsicrm_se_serviceengineerid(SpUtils.getSourceId());
        body.setHsicrm_activationtime(DateUtils.longDataToString(signTime));
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MASTER)
                .userInfoSign(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogUtil.dissmissNetDialog();

                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> signBeanUnilifeTotalResult) {
                        DialogUtil.dissmissNetDialog();

                        // The time is stored only when the flag is "true", so a refused sign-in
                        // does not start the one-hour wait. The server message is shown either
                        // way.
                        if ("true".equals(signBeanUnilifeTotalResult.getFlag())) {
                            SpUtils.setSignTime(signTime);
                        }

                        ShowToast.show(signBeanUnilifeTotalResult.getMsg());

                    }
                });
    }

    /**
     * 判断快捷通账号是否可用
     */
    private void checkQucikCount() {
        // Queries the member status of the stored Kjt account. Any server result, whether the flag
        // is true or not, stamps today's check date. A network error does not, so the check is
        // tried again on the next trigger.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_BASE)
                .queryMember(2, SpUtils.getKjtAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<QueryMemberBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<QueryMemberBean> queryMemberBeanUnilifeTotalResult) {
                        if ("true".equals(queryMemberBeanUnilifeTotalResult.getFlag())) {
                            //标记时间
                            try {
                                SpUtils.setCheckQucik(DateUtils.getCurrentTime(new Date()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //正常状态  实名认证(0:否  1：是)
                            if ("1".equals(queryMemberBeanUnilifeTotalResult.getValues().getReal_state())) {

                                if ("0".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号状态是未激活，请前往激活；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号状态是休眠，请联系快捷通处理；");
                                    }
                                } else if ("2".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号状态是休眠，请联系快捷通处理；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号状态是休眠，请联系快捷通处理；");
                                    }

                                } else if ("3".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号状态是注销，请联系快捷通处理；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号状态是注销，请联系快捷通处理；");
                                    }

                                } else if ("4".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号状态是已锁定，请联系快捷通处理；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号状态是已锁定，请联系快捷通处理；");
                                    }

                                } else {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    }
                                }
                            } else {
                                // When real_state is not "1", a dialog is always shown and starts
                                // with the real-name line. For example, member_state "3" with
                                // account_state "0" shows three lines: real-name, cancelled and
                                // funds.
                                if ("0".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是未激活，请前往激活；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是休眠，请联系快捷通处理；");
                                    }
                                } else if ("2".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是休眠，请联系快捷通处理；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是休眠，请联系快捷通处理；");
                                    }


                                } else if ("3".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是注销，请联系快捷通处理；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是注销，请联系快捷通处理；");
                                    }

                                } else if ("4".equals(queryMemberBeanUnilifeTotalResult.getValues().getMember_state())) {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是已锁定，请联系快捷通处理；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通账号状态是已锁定，请联系快捷通处理；");
                                    }


                                } else {
                                    if (!queryMemberBeanUnilifeTotalResult.getValues().getAccount_state().contains("1")) {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；\n您的快捷通资金账户状态异常，请联系快捷通处理；");
                                    } else {
                                        checkQucikAccount("您的快捷通账号尚未实名认证，请先进行实名认证；");
                                    }

                                }
                            }
                        } else {
                            //标记时间
                            try {
                                SpUtils.setCheckQucik(DateUtils.getCurrentTime(new Date()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ShowToast.show(queryMemberBeanUnilifeTotalResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows the status message with two buttons that do nothing, so the dialog only informs.
     */
    public void checkQucikAccount(String msg) {
        Dialog dialog = DialogHelper.getDialogWithInfo(this, false, "快捷通异常", "确定", "取消", msg, true, 3, view -> {
        }, view -> {
        });
        dialog.show();

    }

    /**
     * Both helpers post to the UI thread, so either can be called from any thread. Despite its
     * name, showDialogDismiss shows progressDialog.
     */
    private void progressDialogDismiss() {
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        });
    }

    private void showDialogDismiss() {
        runOnUiThread(() -> {
            if (progressDialog != null) {
                progressDialog.show();
            }
        });
    }

    //埋点
    public void growingIo(String eventName, String balance, String account) {
        // Sends one GrowingIO event with the employee number and two fields. Any exception from
        // building the JSON is printed and the event is skipped.
        try {
            JSONObject json = new JSONObject();
            json.put("employeenumber", SpUtils.getEnployeeNumber());//维修人员工号
            json.put("isFaceLogin", balance);
            json.put("faceLoginFail", account);
            GrowingIO.getInstance().track(eventName, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sign is the md5 of HttpConstant.SECRET followed by today's date in yyyy-MM-dd form, so
     * it changes each day. The cropped face is sent Base64-encoded, together with the user's ID
     * number and name.
     */
    private void appFaceVerify(byte[] bytes) {
        String faceVerify = HttpConstant.SECRET + TimeUtils.getNowTime("yyyy-MM-dd");
        FaceVerifyBody body = new FaceVerifyBody();
        body.setAvatar(Base64.encodeToString(bytes, Base64.DEFAULT));
        body.setIdNumber(SpUtils.getUserInfo().getHsicrm_idnumber());
        body.setName(SpUtils.getEnployeeName());

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_FACE)
                .faceVerify(body, GenerateSign.md5(faceVerify), HttpConstant.KE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<String>, Observable<? extends DataTotalResults<String>>>() {
                    @Override
                    public Observable<? extends DataTotalResults<String>> call(DataTotalResults<String> stringDataTotalResults) {
                        return Observable.just(stringDataTotalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error ends the check: isActive is cleared and touches are
                        // allowed again, with no retry until the next appSetting decides
                        // otherwise.
                        progressDialogDismiss();
                        isActive = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        //埋点 faceLogin失败
                        growingIo("faceLogin", "失败", "人脸验证失败");
                    }

                    @Override
                    public void onNext(DataTotalResults<String> stringDataTotalResults) {
                        progressDialogDismiss();
                        // Code "200" with data parsed as a double of at least 0.8 counts as a
                        // match. For example, 0.85 passes and 0.79 shows the mismatch toast and
                        // relaunches liveness. Data that is not a number makes parseDouble throw.
                        if ("200".equals(stringDataTotalResults.getCode())) {
                            if (Double.parseDouble(stringDataTotalResults.getData()) >= 0.8) {
                                isActive = false;
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                try {
                                    // Storing today's date stops appSetting from asking for
                                    // another liveness check until the date changes.
                                    SpUtils.setDate(DateUtils.getCurrentTime(new Date()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //埋点
                                growingIo("faceLogin", "成功", "");
                                try {
                                    if (!DateUtils.dateToString(new Date()).equals(DateUtils.getData(SpUtils.getCheckQucik()))) {
                                        checkQucikCount();//请求快捷通账号
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // After a match, the daily payment-account check runs if it has
                                // not run today, and then the sign-in attempt runs.
                                sign();
                            } else {
                                //埋点 faceLogin失败
                                growingIo("faceLogin", "失败", "人脸验证失败");

                                Toast.makeText(getApplicationContext(), "不是同一个人", Toast.LENGTH_SHORT).show();
                                // Relaunching keeps isActive true and the window untouchable, so
                                // the user stays in the liveness loop until a match or an error.
                                faceRecognition();
                            }

                        } else {
                            //埋点 faceLogin失败
                            growingIo("faceLogin", "失败", "人脸验证失败");

                            Toast.makeText(getApplicationContext(), stringDataTotalResults.getMsg(), Toast.LENGTH_SHORT).show();
                            faceRecognition();
                        }
                    }
                });
    }

    /**
     * 获取未读消息数
     */
    private void getUnreadMsgCount() {

        // Reloads the unread count for the employee number. On an error, the current tool adapter
        // stays as it is.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_GET_MESSAGE)
                .getUnreadMsgCount(SpUtils.getUserInfo().getHsicrm_employeenumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<Integer>, Observable<? extends DataTotalResults<Integer>>>() {
                    @Override
                    public Observable<? extends DataTotalResults<Integer>> call(DataTotalResults<Integer> dataTotalResults) {
                        return Observable.just(dataTotalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResults<Integer> dataTotalResults) {
                        // Status "200" with a count above 0 builds the tool adapter with that
                        // count. Any other result uses 0. The adapter is replaced, so the click
                        // listener must be attached again each time.
                        if ("200".equals(dataTotalResults.getStatus())) {
                            if (dataTotalResults.getData() > 0) {
                                toolAdapter = new RvNineAdapter(MainActivity.this, names, 3, dataTotalResults.getData());
                            } else {
                                toolAdapter = new RvNineAdapter(MainActivity.this, names, 3, 0);
                            }
                            recycleviewTool.setAdapter(toolAdapter);
                            toolAdapter.setOnClickListener((view, position) -> {
                                goNextPage(position,2);
                            });
                        } else {
                            toolAdapter = new RvNineAdapter(MainActivity.this, names, 3, 0);
                            recycleviewTool.setAdapter(toolAdapter);
                            toolAdapter.setOnClickListener((view, position) -> {
                                goNextPage(position,2);
                            });
                        }
                    }
                });
    }

    /**
     * Handles the location-settings return first, then liveness result codes, whatever the request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Location is still off after the settings screen: the same prompt is shown again with
            // GPS_CODE, so this check repeats each time.
            case GPS_CODE:
                /*判断定位是否开启*/
                if (!NetUtil.isLocationOpen(this)) {
                    Dialog locationDialog = DialogHelper.getDialogWithInfo(this, false, "GPS未开启", "设置", "取消",
                            "GPS未开启将无法签到、抢单;\n是否马上设置", true, 3, view -> {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, GPS_CODE); // 设置完成后返回到原来的界面
                            }, view -> {
                            });
                    locationDialog.show();

                }
                break;
        }

        //活体检测的失败结果提示
        if (resultCode == 4) {
            // Liveness result codes 4 to 21 are each shown as a long toast with their own string
            // resource. Each code is tested in a separate if.
            Toast.makeText(this, R.string.license_file_not_found, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 6) {
            Toast.makeText(this, R.string.license_expire, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 5) {
            Toast.makeText(this, R.string.error_wrong_state, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 7) {
            Toast.makeText(this, R.string.error_package_name, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 8) {
            Toast.makeText(this, R.string.license_invalid, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 9) {
            Toast.makeText(this, R.string.time_out, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 10) {
            Toast.makeText(this, R.string.model_fail, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 11) {
            Toast.makeText(this, R.string.model_not_found, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 13) {
            Toast.makeText(this, R.string.model_expire, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 21) {
            Toast.makeText(this, R.string.invalid_arguments, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 12) {
            Toast.makeText(this, R.string.error_api_key_secret, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 14) {
            Toast.makeText(this, R.string.error_server, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 21) {
            Toast.makeText(this, R.string.invalid_arguments, Toast.LENGTH_LONG).show();
        }
        if (resultCode == 15) {
            Toast.makeText(this, R.string.STID_E_DETECT_FAIL, Toast.LENGTH_LONG).show();
        }
        // A successful liveness result reads the saved image file and crops it to the face
        // rectangle, clamped to the bitmap. For example, a rectangle of (-10, 20, 700, 400) on a
        // 640x480 image becomes x 0, y 20, width 640, height 380. Without a rectangle the method
        // returns and nothing is verified.
        if (resultCode == RESULT_OK && requestCode == 0) {//人脸成功
            if (new File(SilentLivenessActivity.FILE_IMAGE).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(SilentLivenessActivity.FILE_IMAGE);
                //获取人脸bitmap
                Rect face = data.getParcelableExtra("result_face_rect");
                if (face == null) {
                    return;
                }
                int left = Math.max(face.left, 0);
                int top = Math.max(face.top, 0);
                Bitmap headBitmap = Bitmap.createBitmap(bitmap, left, top, Math.min(face.right, bitmap.getWidth()) - left, Math.min(face.bottom, bitmap.getHeight()) - top);
                // The progress dialog goes up before verification starts, and appFaceVerify
                // dismisses it in both callbacks.
                showDialogDismiss();
                appFaceVerify(GenerateSign.getByte(headBitmap));
            }
        }

        // A cancel, or result code 15 or 257, relaunches liveness while isActive is set, so the
        // daily check cannot be skipped. Code 15 also shows its toast above first.
        if (resultCode == RESULT_CANCELED || resultCode == 15 || resultCode == 257) {//取消
            if (isActive) {
                faceRecognition();
            }
        }

    }

    /**
     * Only the first back-key down event counts, because repeats are ignored. For example, presses
     * at 0 ms and 2500 ms show the toast twice, while presses at 0 ms and 1500 ms finish the
     * activity and end the process with System.exit(0).
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.work_logout),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // 杀死该应用进程
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFailure(Throwable t) {

    }

    /**
     * Any download error closes the progress dialog if it is showing, shows the message, and
     * finishes this activity.
     */
    @Override
    public void showError(String message) {
        if (rogressDialog != null) {
            if (rogressDialog.isShowing()) {
                rogressDialog.dismiss();
            }
        }

        Toast.makeText(this, "" + message, Toast.LENGTH_LONG).show();
        finish();

    }

    /**
     * Progress updates are posted to the UI thread because the presenter may call from a worker
     * thread. rogressDialog must already exist, which downloadApp ensures.
     */
    @Override
    public void downLoading(int progress) {
        runOnUiThread(() -> rogressDialog.setProgress(progress));
    }

    /**
     * Offers to install the file saved as external storage/Talvotec/filename. On API 24 and up a
     * content URI from FileProvider with a read grant is used, because passing file URIs between
     * apps there throws FileUriExposedException. The activity finishes after the installer starts.
     */
    @Override
    public void downSuccess(String filename) {
        if (rogressDialog != null && rogressDialog.isShowing()) {
            rogressDialog.dismiss();
        }
        Dialog dialog = DialogHelper.getDialogWithInfo(this, false, "下载完成", "确定", "", "是否安装爱创客？",
                true, 3, view -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    StringBuilder builder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
                    String outFileName = builder
                            .append(File.separator)
                            .append("Talvotec")
                            .append(File.separator)
                            .append(filename).toString();
                    File file = new File(outFileName);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(this, "com.talvotec" + ".fileprovider", file);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                    finish();
                }, view -> {
                });
        dialog.show();
    }

    /**
     * The total is cast to int, so a size above Integer.MAX_VALUE would wrap to a wrong maximum.
     */
    @Override
    public void setMax(long total) {
        runOnUiThread(() -> rogressDialog.setMax((int) total));
    }

    /*******************************************************************************************
     *                                                                                        **
     *************************************以下是猎鹰鹰眼的代码*********************************************
     *                                                                                        **
     *******************************************************************************************/

    /**
     * 初始化获取服务器的参数
     */
    private void getTrackParam() {
        // Gets the track service id and terminal id for the employee number. An empty service id
        // stops here. A present terminal id starts tracking at once. Otherwise a terminal named
        // after the employee number is created, tracking starts, and the ids are saved with
        // saveTid.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_TRACK)
                .getParam(SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<TrackGetParamBean>, Observable<? extends DataTotalResults<TrackGetParamBean>>>() {
                    @Override
                    public Observable<? extends DataTotalResults<TrackGetParamBean>> call(DataTotalResults<TrackGetParamBean> checkDayCountGetBeanDataTotalResults) {
                        return Observable.just(checkDayCountGetBeanDataTotalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<TrackGetParamBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(MainActivity.this, "轨迹上传-获取服务兵参数失败", Toast.LENGTH_LONG);
                        toast.show();

                    }

                    @Override
                    public void onNext(DataTotalResults<TrackGetParamBean> checkDayCountGetBeanDataTotalResults) {
                        trackServiceId = checkDayCountGetBeanDataTotalResults.getData().getSid();
                        terminalId = checkDayCountGetBeanDataTotalResults.getData().getTid();
                        if (StringUtil.isEmpty(trackServiceId)) {
                            return;
                        }

                        if (!StringUtil.isEmpty(terminalId)) {
                            TrackParam trackParam = new TrackParam(Long.parseLong(trackServiceId), Long.parseLong(terminalId));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                trackParam.setNotification(createNotification());
                            }
                            // Tracking starts with the shared onTrackListener field. It is set
                            // when the activity object is built, so it is already non-null when
                            // this response arrives.
                            aMapTrackClient.startTrack(trackParam, onTrackListener);
                        } else {
                            //没有终端号时，先用员工号创建终端
                            aMapTrackClient.addTerminal(new AddTerminalRequest(SpUtils.getEnployeeNumber(), Long.parseLong(trackServiceId)), new SimpleOnTrackListener() {
                                @Override
                                public void onCreateTerminalCallback(AddTerminalResponse response) {
                                    if (response.isSuccess()) {
                                        // The new terminal id replaces the field before TrackParam
                                        // is built. saveTid then sends the service id and terminal
                                        // id to the server with the employee number.
                                        terminalId = String.valueOf(response.getTid());
                                        TrackParam trackParam = new TrackParam(Long.parseLong(trackServiceId), Long.parseLong(terminalId));
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            trackParam.setNotification(createNotification());
                                        }
                                        aMapTrackClient.startTrack(trackParam, onTrackListener);
                                        //将服务号和终端号id存储用于下次启动
                                        saveTid(SpUtils.getEnployeeNumber(), trackServiceId, terminalId);
                                    } else {
                                        //创建失败
                                        Toast toast = Toast.makeText(MainActivity.this, "网络请求失败，" + response.getErrorMsg(), Toast.LENGTH_SHORT);
                                        toast.show();

                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 鹰眼监听回调
     */
    private OnTrackLifecycleListener onTrackListener = new OnTrackLifecycleListener() {
        // Of all the callbacks, only onStartTrackCallback does any work. The others are empty.
        @Override
        public void onBindServiceCallback(int i, String s) {

        }

        // When start reports code 2005 or 2006, point gathering starts with the same listener. Any
        // other code leaves gathering off.
        @Override
        public void onStartTrackCallback(int code, String message) {
            //成功启动轨迹服务
            if (code == 2005 || code == 2006) {
                //启动成功之后，开始采集猎鹰
                aMapTrackClient.startGather(onTrackListener);
            }
        }

        @Override
        public void onStopTrackCallback(int i, String s) {

        }

        @Override
        public void onStartGatherCallback(int i, String s) {

        }

        @Override
        public void onStopGatherCallback(int i, String s) {

        }
    };

    /**
     * 请求服务将服务兵参数保存到服务器
     */
    private void saveTid(String name, String sid, String tid) {
        // Sends the employee number with the service id and terminal id to the server. The
        // response and any error are ignored.
        SaveTidBody body = new SaveTidBody();
        body.setFwbcode(name);
        body.setSid(sid);
        body.setTid(tid);

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_TRACK)
                .saveTid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<String>, Observable<? extends DataTotalResults<String>>>() {
                    @Override
                    public Observable<? extends DataTotalResults<String>> call(DataTotalResults<String> stringDataTotalResults) {
                        return Observable.just(stringDataTotalResults);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResults<String> stringDataTotalResults) {
                    }
                });
    }

    /**
     * On API 26 and up a low-importance channel is created before the builder uses its id. Tapping
     * the notification reopens MainActivity with SINGLE_TOP and CLEAR_TOP, which goes through
     * onNewIntent and switches to tab02.
     */
    @TargetApi(16)
    private Notification createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "app service", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(serviceChannel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, MainActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, 0);
        builder.setContentIntent(pendingIntent) // 设置PendingIntent
                .setSmallIcon(R.mipmap.ic_launcher) // 设置状态栏内的小图标
                .setContentTitle("猎鹰sdk运行中") // 设置标题
                .setContentText("猎鹰sdk运行中"); // 消息内容
        return builder.build(); // 获取构建好的Notification
    }

}

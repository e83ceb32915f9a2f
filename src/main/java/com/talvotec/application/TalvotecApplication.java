/*
 * Application subclass that starts the app's SDKs at launch. attachBaseContext installs multidex
 * and the patch loader. onCreate then starts the hybrid runtime and its HTTP client, caches screen
 * metrics and the context in static fields, and registers push. It goes on to start event tracking
 * and the analytics client, reset a database flag in SharedPreferences and start the X5 web
 * engine, and last sets up crash reporting with hot patches. The static fields, getInstance and
 * getContext are filled only once onCreate has run, so earlier callers see zeros or null.
 */
package com.talvotec.application;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.apicloud.sdk.analytics.AnalyticsClient;
import com.apicloud.sdk.analytics.Options;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.talvotec.module.detail.trouble.AssetsDatabaseManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.smtt.sdk.QbSdk;
import com.uzmap.pkg.openapi.APICloud;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;

import java.util.Locale;

public class TalvotecApplication extends MultiDexApplication {

    /**
     * Copied from DisplayMetrics in onCreate and zero until then; scaledDensity also reflects the
     * user's font-size setting, so it can differ from density.
     */
    public static float scaledDensity;
    public static float screenDensity;
    public static int screenHeight;
    public static int screenWidth;
    private static Context mContext;
    static final String APP_ID = "YOUR_APP_ID";
    static final String APP_KEY = "YOUR_APP_KEY";
    static final String BUGLY_AOO_ID = "YOUR_BUGLY_APP_ID";
    static final String MAM_HOST = "http://analytics.example";
    static final String COLLECT_HOST = "http://analytics.example";
    public static final boolean isDebug = false; //是否为调试模式 默认为False
    public static TalvotecApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        APICloud.initialize(this);
        APICloudHttpClient.createInstance(this);

        //获取屏幕相关信息
        getDisplayMetrics();

        //配置
        instance = this;
        mContext = getApplicationContext();
        //阿里云推送初始化
        initCloudChannel(this);
        //growingIo
        growingIo();//埋点统计

        //设置数据采集参数
        Options options = new Options();
        options.setAppId(APP_ID);
        options.setAppKey(APP_KEY);
        options.setMamHost(MAM_HOST);
        options.setCollectHost(COLLECT_HOST);
        //初始化数据采集SDK
        AnalyticsClient.initialize(this, options);

        //重置本地数据库标记
        SharedPreferences.Editor sp = getSharedPreferences(AssetsDatabaseManager.class.toString(), Context.MODE_PRIVATE).edit();
        // The prefs file is named with Class.toString(), which puts "class " before the full class
        // name, so any reader must build the name the same way; the flag is set to false on every
        // launch.
        sp.putBoolean("failuredb.sqlite", false);
        // commit writes synchronously, so the flag is stored before the SDK setup below runs.
        sp.commit();

        //      x5内核初始化回调
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        // 设置允许移动网络下进行内核下载
        QbSdk.setDownloadWithoutWifi(true);
        // Both callback methods are empty, so launch does not wait for or react to the web engine
        // finishing its setup.
        QbSdk.initX5Environment(getApplicationContext(), cb);

        //  bugly
        initBugly();
    }

    //实现分包方法
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate uses classes from secondary dex files,
        // and the patch loader is installed straight after it.
        MultiDex.install(base);
        Beta.installTinker();
    }

    public static TalvotecApplication getInstance() {
        return instance;
    }

    //记录屏幕信息
    private void getDisplayMetrics() {
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.density;
        scaledDensity = displayMetrics.scaledDensity;

    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    private void growingIo() {
        // Every fragment is tracked automatically, and events are tagged with a fixed channel
        // name.
        GrowingIO.startWithConfiguration(this, new Configuration()
                //开启fragment的全埋点监控
                .trackAllFragments()
                        //  设置渠道名称
                .setChannel("XXX应用商店")
        );
    }

    //阿里云推送
    private void initCloudChannel(Context applicationContext) {
        // init must run before getCloudPushService. The callback only logs success or failure, so
        // launch goes on either way.
        PushServiceFactory.init(applicationContext);
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("receiver", "init cloudchannel success");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("receiver", "init cloudchannel failed -- errorcode:" + s + " -- errorMessage:" + s1);
            }
        });
    }

    /**
     * 初始化Bugly及热更新
     */
    private void initBugly() {
        // The thread policy permits everything, so disk or network work on the main thread is not
        // flagged, while the VM policy detects every check and only logs violations.
        setStrictMode();
        // 开启热更新能力
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;
        /**
         *  补丁回调接口，可以监听补丁接收、下载、合成的回调
         */
        Beta.betaPatchListener = new BetaPatchListener() {
            // Each patch event is shown as a short toast built from the callback's text.
            @Override
            public void onPatchReceived(String patchFileUrl) {
                Toast toast = Toast.makeText(getApplicationContext(), patchFileUrl, Toast.LENGTH_SHORT);
                toast.show();
                // Each toast is also passed to VdsAgent so the tracking SDK records it.
                VdsAgent.showToast(toast);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The percentage is computed in long arithmetic before the int cast, so
                // savedLength*100 cannot overflow, and a zero total shows 0. Example: 512000 of
                // 2048000 bytes gives 51200000/2048000 = 25, shown as the downloading text
                // followed by "25%".
                Toast toast = Toast.makeText(getApplicationContext(), String.format(Locale.getDefault(), "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }

            @Override
            public void onDownloadFailure(String msg) {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }

            @Override
            public void onApplySuccess(String msg) {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }

            @Override
            public void onApplyFailure(String msg) {
                Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }

            @Override
            public void onPatchRollback() {
                Toast toast = Toast.makeText(getApplicationContext(), "onPatchRollback", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);

            }
        };
        /**
         * 升级状态监听
         */
        Beta.upgradeStateListener = new UpgradeStateListener() {
            // Every upgrade callback is empty, so upgrade state changes are ignored.
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }

        };

        // Called last so that the hotfix flags and both listeners set above are already in place
        // when the SDK starts.
        Bugly.init(this, BUGLY_AOO_ID, false);
    }

    @TargetApi(9)
    protected void setStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll().penaltyLog().build());
    }
}

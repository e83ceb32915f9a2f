/* Stand-in for the APICloud engine (com.uzmap.pkg.openapi): engine start-up: the cloud settings (the host is the app's server setting), the device info, and an app session kept by the activity lifecycle. Not the vendor's code. */
package com.uzmap.pkg.openapi;

import android.content.Context;

import com.talvotec.data.net.constant.HttpConstant;
import com.uzmap.app.lifecycle.ActivityEventListener;
import com.uzmap.app.lifecycle.AppSession;
import com.uzmap.app.lifecycle.LifecycleRegistrar;
import com.uzmap.sdk.info.DeviceInfo;
import com.uzmap.sdk.info.SdkConfig;

public class APICloud {

    private static SdkConfig config;
    private static AppSession session;
    private static LifecycleRegistrar registrar;

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        config = new HostConfig(app.getPackageName());
        DeviceInfo.getInstance(app, config);
        session = new AppSession();
        if (registrar != null) {
            registrar.unregister();
        }
        registrar = new LifecycleRegistrar(new SessionTracker(session), app);
        registrar.register();
    }

    /** Null until initialize has run. */
    public static SdkConfig getConfig() {
        return config;
    }

    public static AppSession getSession() {
        return session;
    }

    /** The cloud services live on the app's own server; no key is shipped. */
    private static final class HostConfig extends SdkConfig {

        private static final String HOST = HttpConstant.SERVER + "engine";

        private final String appId;

        HostConfig(String appId) {
            this.appId = appId;
        }

        @Override
        public String getAppId() {
            return appId;
        }

        @Override
        public String getAppKey() {
            return "";
        }

        @Override
        public String getMamHost() {
            return HOST;
        }

        @Override
        public String getCollectHost() {
            return HOST;
        }
    }

    /** A screen coming to the front resumes the session, one leaving it pauses it. */
    private static final class SessionTracker implements ActivityEventListener {

        private final AppSession session;

        SessionTracker(AppSession session) {
            this.session = session;
        }

        @Override
        public void onActivityResumed(String activityName) {
            session.resume();
        }

        @Override
        public void onActivityPaused(String activityName) {
            session.pause();
        }

        @Override
        public void onActivityDestroyed(String activityName) {
        }
    }
}

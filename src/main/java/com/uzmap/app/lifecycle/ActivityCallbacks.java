/*
 * Adapts the platform's activity lifecycle callbacks to the narrower ActivityListener, forwarding
 * only create, resume, pause and destroy for each activity. A null listener turns every forward
 * into a no-op.
 */
package com.uzmap.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Application.registerActivityLifecycleCallbacks first exists at API level 14, so
     * LifecycleRegistrar checks this value before registering or unregistering.
     */
    public static final int MIN_API_LEVEL = 14;

    private ActivityListener listener;

    /**
     * Receiver of the four forwarded events; LifecycleRegistrar implements it and passes itself
     * in.
     */
    public interface ActivityListener {
        public void onCreated(Activity activity);
        public void onResumed(Activity activity);
        public void onPaused(Activity activity);
        public void onDestroyed(Activity activity);
    }

    public ActivityCallbacks(ActivityListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        if (null != listener) {
            listener.onCreated(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        if (null != listener) {
            listener.onDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        if (null != listener) {
            listener.onPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        if (null != listener) {
            listener.onResumed(activity);
        }
    }

    /**
     * Save-state, start and stop have no counterpart in ActivityListener and are dropped here.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity)
    {

    }
}

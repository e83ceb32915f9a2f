/*
 * Observes every activity of the application through an ActivityCallbacks adapter that points back
 * to this object. Each event is logged. Resume, pause and destroy also pass the activity's simple
 * class name to an ActivityEventListener. The callbacks field is non-null exactly while
 * registered, so repeated register or unregister calls do nothing. Both calls also do nothing
 * below API level 14.
 */
package com.uzmap.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.uzmap.sdk.info.Logger;

public class LifecycleRegistrar implements ActivityCallbacks.ActivityListener {

    private ActivityCallbacks callbacks;
    private Application application;
    private ActivityEventListener listener;

    public LifecycleRegistrar(ActivityEventListener listener, Context context)
    {
        this.listener = listener;
        // Lifecycle callbacks are registered on the Application, so the application context is
        // taken and cast from whatever context is passed in.
        application = (Application) context.getApplicationContext();
    }

    public void register()
    {
        // Prevents adding a second adapter, which would deliver every event twice.
        if (callbacks != null) {
            return;
        }

        if (Build.VERSION.SDK_INT < ActivityCallbacks.MIN_API_LEVEL) {
            return;
        }

        if (callbacks != null) {
            return;
        }

        callbacks = new ActivityCallbacks(this);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregister()
    {
        if (Build.VERSION.SDK_INT < ActivityCallbacks.MIN_API_LEVEL) {
            return;
        }

        if (callbacks == null) {
            return;
        }

        application.unregisterActivityLifecycleCallbacks(callbacks);
        // Clearing the field lets a later register call add the callbacks again.
        callbacks = null;
    }

    @Override
    public void onCreated(Activity activity)
    {
        Logger.log("onActivityCreated: " + activity.getClass().getSimpleName());
    }

    @Override
    public void onResumed(Activity activity)
    {
        Logger.log("onActivityResumed: " + activity.getClass().getSimpleName());
        // The listener receives only the simple name, such as "MainActivity", without the package.
        // Two activity classes with the same simple name therefore look identical to it.
        if (activity != null && listener != null) {
            String activityName = activity.getClass().getSimpleName();
            listener.onActivityResumed(activityName);
        }
    }

    @Override
    public void onPaused(Activity activity)
    {
        Logger.log("onActivityPaused: " + activity.getClass().getSimpleName());
        if (activity != null && listener != null) {
            String activityName = activity.getClass().getSimpleName();
            listener.onActivityPaused(activityName);
        }
    }

    @Override
    public void onDestroyed(Activity activity)
    {
        Logger.log("onActivityDestroyed: " + activity.getClass().getSimpleName());
        if (activity != null && listener != null) {
            String activityName = activity.getClass().getSimpleName();
            listener.onActivityDestroyed(activityName);
        }
    }
}

package com.uzmap.app.lifecycle;

/**
 * Receives activity lifecycle events from LifecycleRegistrar, by the activity's simple class name.
 */
public interface ActivityEventListener {

    public void onActivityResumed(String activityName);

    public void onActivityPaused(String activityName);

    public void onActivityDestroyed(String activityName);

}

/* Stand-in for a part of the test host (Robolectric's ActivityManager shadow): getRunningServices hands
 * out the running services in an ArrayList, as the phone does, instead of a CopyOnWriteArrayList. The
 * services themselves are kept by Robolectric's shadow. Not Robolectric's code. */
package com.talvotec;

import android.app.ActivityManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

@Implements(ActivityManager.class)
public class ListActivityManagerShadow extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
        return new ArrayList<>(super.getRunningServices(maxNum));
    }
}

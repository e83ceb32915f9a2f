/*
 * Takes the network away while the order tab is open. Online, the banner is hidden. After
 * setActiveNetworkInfo(null) and a pause and resume, the banner is shown and opens
 * NetworkSettingActivity. The test then checks that screen's message and that its WLAN button
 * starts the system Wi-Fi settings.
 */
package com.talvotec.module.desk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Without network the order tab shows a banner that leads to the network settings. */
public class NetworkSettingActivityTest extends JobTest {

    @Test
    public void offlineBannerOpensTheNetworkSettings() {
        ActivityController<WorkActivity> controller = WorkActivityTest.openWork();
        WorkActivity work = controller.get();
        // With the default shadow network the banner starts hidden.
        assertEquals(View.GONE, work.findViewById(R.id.not_network).getVisibility());
        ConnectivityManager cm = (ConnectivityManager) TalvotecApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The tab is expected to check connectivity again on resume, so it cycles through pause
        // and resume after the change.
        controller.pause().resume();
        tapShown(work.findViewById(R.id.not_network));
        Intent started = shadowOf(work).getNextStartedActivity();
        assertEquals(NetworkSettingActivity.class.getName(), started.getComponent().getClassName());

        NetworkSettingActivity settings = Robolectric.buildActivity(NetworkSettingActivity.class, started).setup().get();
        assertEquals("当前网络不可用，请打开WLAN或移动网络", ((TextView) settings.findViewById(R.id.network_state)).getText().toString());
        settings.findViewById(R.id.network_wifi).performClick();
        // The WLAN button starts the system screen by its action, not by a component.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }
}

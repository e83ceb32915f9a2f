package com.talvotec.module.service;

import static com.talvotec.JobTest.awaitStarted;
import static com.talvotec.JobTest.clearLocalDatabase;
import static com.talvotec.JobTest.login;
import static com.talvotec.JobTest.start;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.MainScreens;
import com.talvotec.module.main.ServiceActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers for the service screens: reaching them from the home page. */
final class ServiceScreens {

    private ServiceScreens() {
    }

    /** Logs in as the seeded engineer and taps this tool on the home page; returns the intent it started. */
    static Intent openTool(String tool) {
        return openTool("HR10001", "talvo123", tool);
    }

    /**
     * Logs in with this account on the launcher, lands on the main screen and taps the home page's
     * tool of this name (更多 opens the full tool menu); returns the intent the tap started.
     */
    static Intent openTool(String account, String password, String tool) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // A fresh phone: the app's local database outlives a test in its static session.
        clearLocalDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(account, password)).setup().get();
        shadowOf(main).clearNextStartedActivities();
        if ("更多".equals(tool)) {
            main.findViewById(R.id.still_more).performClick();
        } else {
            MainScreens.tile(main.findViewById(R.id.recycleview_tool), tool).performClick();
        }
        return awaitStarted(main);
    }

    /** Opens 更多 on the home page and taps its tile of this name; returns the intent the tap started. */
    static Intent moreTool(String account, String password, String tile) {
        ServiceActivity more = start(openTool(account, password, "更多"));
        MainScreens.tile(more.findViewById(R.id.service_grid), tile).performClick();
        return awaitStarted(more);
    }
}

package com.talvotec.module.service;

import static com.talvotec.JobTest.awaitStarted;
import static com.talvotec.JobTest.login;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.greendao.DaoSession;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.ServiceActivity;

import org.greenrobot.greendao.AbstractDao;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers for the service screens: reaching them from the home page, and reading what a screen shows. */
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
        DaoSession local = DBManager.getDaoSession();
        for (AbstractDao<?, ?> dao : local.getAllDaos()) {
            dao.deleteAll();
        }
        local.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login(account, password)).setup().get();
        shadowOf(main).clearNextStartedActivities();
        if ("更多".equals(tool)) {
            main.findViewById(R.id.still_more).performClick();
        } else {
            RecyclerView tools = main.findViewById(R.id.recycleview_tool);
            shown(tools);
            for (int i = 0; i < tools.getChildCount(); i++) {
                if (tool.contentEquals(((TextView) tools.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                    tools.getChildAt(i).performClick();
                }
            }
        }
        return awaitStarted(main);
    }

    /** Opens 更多 on the home page and taps its tile of this name; returns the intent the tap started. */
    static Intent moreTool(String account, String password, String tile) {
        ServiceActivity more = start(openTool(account, password, "更多"));
        ViewGroup grid = more.findViewById(R.id.service_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (tile.contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                grid.getChildAt(i).performClick();
            }
        }
        return awaitStarted(more);
    }

    /** The texts a view shows, after laying it out on a phone-sized screen (lists create their rows then). */
    static String shown(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Builds the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

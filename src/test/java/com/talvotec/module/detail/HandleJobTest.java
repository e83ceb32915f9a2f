package com.talvotec.module.detail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.desk.WorkActivityTest;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the order-handling jobs: an engineer opens an order from the list, departs, signs in
 * and taps 处理工单, as on the phone.
 */
abstract class HandleJobTest extends JobTest {

    /** Each test starts on a phone with an empty local database. */
    @Before
    public void emptyLocalDatabase() {
        clearLocalDatabase();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens a screen with the intent its caller built; it is closed after the test. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Closes the screens of the test, so that they stop listening to the app's event bus. */
    @After
    public void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * Starts the app and logs in, opens the order list (工作台) on its page 服务中, taps the customer's order, departs
     * and signs in; returns the detail screen.
     */
    static WorkDetailActivity openDetail(String account, String password, String customer) {
        startApp(account, password);
        WorkActivity work = open(WorkActivity.class, null);
        work.findViewById(R.id.id_tab_friend_ll).performClick();
        WorkDetailActivity detail = open(WorkDetailActivity.class, onSite(tapInServingList(work, customer)));
        TextView signIn = detail.findViewById(R.id.tv_sign_in);
        ViewPager tabs = detail.findViewById(R.id.view_pager);
        await("the order loaded", () -> tabs.getAdapter() != null);
        tap(detail.findViewById(R.id.tv_set_out));
        tap(signIn);
        await("signed in", () -> "已签到".contentEquals(signIn.getText()));
        return detail;
    }

    /** The engineer stands at the address of the order the list's intent opens; returns the intent. */
    static Intent onSite(Intent detail) {
        JsonObject order = server.store().order(((WorkOrderBean) detail.getSerializableExtra("WorkOrderBean")).getHsicrm_workorderid());
        standAt(order.get("hsicrm_latitude").getAsDouble(), order.get("hsicrm_longitude").getAsDouble());
        return detail;
    }

    /** Taps the row of a recycler list that shows this text. */
    static void tapRow(RecyclerView list, String text) {
        layOutTall(list);
        JobTest.tap(rowShowing(list, text));
    }

    /** Taps the customer's order on the list's page 服务中; returns the intent the list starts. */
    static Intent tapInServingList(WorkActivity work, String customer) {
        RecyclerView[] list = new RecyclerView[1];
        await(customer + " listed", () -> {
            list[0] = WorkActivityTest.list(work, 1);
            if (list[0] == null || list[0].getAdapter() == null) {
                return false;
            }
            layOutTall(list[0]);
            return findTextInRows(list[0], customer) != null;
        });
        tapRow(list[0], customer);
        return awaitStarted(work);
    }

    /**
     * The user starts the app, allows what it asks for, logs in and lands on the main screen (which
     * lays down the fault database on a first start).
     */
    static MainActivity startApp(String account, String password) {
        grantAll();
        return open(MainActivity.class, login(account, password));
    }

    /** Arranges an order as booked earlier with the user (it then lists under 未完工). */
    static void booked(String orderNo) {
        server.store().order(orderNo).addProperty("state", "booked");
    }

    /** Opens the order and taps 处理工单; returns the intent of the handling screen. */
    static Intent handle(String account, String password, String customer) {
        WorkDetailActivity detail = openDetail(account, password, customer);
        tap(detail.findViewById(R.id.tv_handle_order));
        return awaitStarted(detail);
    }

    /** A tap a moment after the last one (the screens drop taps closer than their fast-click gap). */
    public static void tap(View view) {
        tapAfter(1500, view);
    }

    /** Touches a field, as a finger does. */
    static void touch(View view) {
        tapAt(view, 1, 1);
    }

    /** Types on the app's own serial-number keyboard and presses 完成. */
    static void keyIn(Activity activity, String text) {
        View keyboard = activity.findViewById(R.id.ky_keyboard);
        for (char c : text.toCharArray()) {
            findTextInRows(keyboard, String.valueOf(c)).performClick();
        }
        findTextInRows(keyboard, "完成").performClick();
    }

    /** Taps the entry with this text in the popup window shown last (a bottom picker grid). */
    static void pick(String text) {
        View entry = findTextInRows(popup(), text);
        assertNotNull(text + " offered", entry);
        JobTest.tap(entry);
    }

    /** Picks a photo in the app's offline album for the attachment tile at this position. */
    static void addPhoto(Activity screen, AdapterView<?> grid, int position, String name) {
        cell(grid, position).findViewById(R.id.image_view).performClick();
        pick("离线相册");
        Intent gallery = awaitStarted(screen);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("url", photo(name)));
        await("the photo marked and kept", () -> {
            String item = (String) grid.getAdapter().getItem(position);
            return item.endsWith(name);
        });
    }

    /** Waits until the dialog shown last shows this text. */
    static void awaitDialog(String text) {
        await("a dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && findTextInRows(dialog.getWindow().getDecorView(), text) != null;
        });
    }

    /** Taps the button of the dialog shown last. */
    static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        View v = findTextInRows(dialog.getWindow().getDecorView(), button);
        assertNotNull(button + " on the dialog", v);
        JobTest.tap(v);
    }

    /** The field of a fault-chain tab (故障现象 ... 维修对象) that opens its options. */
    static View faultTab(Activity screen, String name) {
        View label = findTextInRows(screen.findViewById(R.id.layout_trouble_comp), name);
        assertNotNull(name + " tab", label);
        View tab = label;
        while (tab.findViewById(R.id.tv_phenomenon) == null) {
            tab = (View) tab.getParent();
        }
        return tab.findViewById(R.id.tv_phenomenon);
    }

    /** The view the adapter of a list or grid makes for a position. */
    static View cell(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The row an adapter makes for the entry showing this text. */
    static View row(ListAdapter adapter, ViewGroup parent, String text) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, parent);
            if (findTextInRows(v, text) != null) {
                return v;
            }
        }
        throw new AssertionError(text + " listed");
    }

    /** A small photo on the phone's storage, as the gallery hands it back. */
    static String photo(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /**
     * The first view under root showing exactly this text, the rows an adapter makes for its lists
     * and grids included (also those not laid out).
     */
    static View findTextInRows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof AdapterView && ((AdapterView<?>) root).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View v = findTextInRows(cell(list, i), text);
                if (v != null) {
                    return v;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findTextInRows(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}

package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.WorkActivity;
import com.talvotec.module.desk.WorkActivityTest;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Helpers of the visit jobs: the engineer logs in, opens the order list (工作台), taps an order and
 * works on its detail screen; the phone stands where the location setting says. A tall screen
 * shows the tab pages below the order's header.
 */
@Config(qualifiers = "h2000dp")
public abstract class DetailScreens extends JobTest {

    /** Tab pages of the order list: 待服务, 服务中, 已服务. */
    protected static final int TO_SERVE = 0, SERVING = 1, SERVED = 2;

    static final int[] TABS = {R.id.id_tab_chat_ll, R.id.id_tab_friend_ll, R.id.id_tab_contacts_ll};

    /** Location is on, the storage mounted, and the user allows what the app asks for. */
    protected static void allowAll() {
        grantAll();
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Logs in as the seeded engineer, opens the order list on a tab page and taps the row of the
     * customer; returns the intent the list starts.
     */
    protected static Intent tapInList(int page, String customer) {
        allowAll();
        login("HR10001", "talvo123");
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class).setup().get();
        work.findViewById(TABS[page]).performClick();
        RecyclerView[] list = new RecyclerView[1];
        until("the order of " + customer + " listed", () -> {
            list[0] = WorkActivityTest.list(work, page);
            if (list[0] == null || list[0].getAdapter() == null) {
                return false;
            }
            layOutTall(list[0]);
            return findText(list[0], customer) != null;
        });
        // Every page of the order tab has loaded and kept its orders, as on a phone the user looks at.
        untilQuiet();
        rowShowing(list[0], customer).performClick();
        Intent detail = awaitStarted(work);
        assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    /** Opens the detail screen with the list's intent and waits until the order is loaded. */
    protected static WorkDetailActivity open(Intent detail) {
        WorkDetailActivity screen = Robolectric.buildActivity(WorkDetailActivity.class, detail).setup().get();
        until("the order loaded", () -> ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).getAdapter() != null);
        untilQuiet();
        return screen;
    }

    /**
     * The screen the caller started next is of this class: runs it as the phone would and hands
     * its result back to the caller.
     */
    protected static <T extends android.app.Activity> T runForResult(android.app.Activity caller, Class<T> screen) {
        Intent started = awaitStarted(caller);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T run = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(caller).receiveResult(started, shadowOf(run).getResultCode(), shadowOf(run).getResultIntent());
        return run;
    }

    /**
     * The camera app the screen started takes a picture: a plain JPEG written to the file that the
     * screen's output URI (MediaStore.EXTRA_OUTPUT, under its FileProvider's "external" root)
     * stands for; the screen gets RESULT_OK.
     */
    protected static void takePicture(android.app.Activity screen, Intent camera) {
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("external", out.getPathSegments().get(0));
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                out.getPath().substring("/external/".length()));
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.GRAY);
        try (java.io.OutputStream o = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(camera, android.app.Activity.RESULT_OK, null);
    }

    /** A tap a moment after the last one (button handlers drop taps in the same frame). */
    public static void tap(View view) {
        tapAfter(1000, view);
    }

    /** Whether the screen shows this text (a whole line) under root. */
    protected static boolean shows(View root, String text) {
        return texts(root).contains(text);
    }
}

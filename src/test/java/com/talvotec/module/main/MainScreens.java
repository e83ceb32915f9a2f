package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvotec.JobTest;
import com.talvotec.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Helpers of the tests of the main module's screens: follow the intents a screen starts, answer
 * the camera like a phone would (a JPEG written where the screen asked), tap in the dialog shown
 * last.
 */
public abstract class MainScreens extends JobTest {

    /** The phone has its storage card in. */
    @Before
    public void freshPhone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Logs in as a user would and opens the main screen the login leads to. */
    public static MainActivity openMain(String account, String password) {
        Intent next = login(account, password);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The tile of a grid (a RecyclerView of the home tab, or any view group) showing the name. */
    public static View tile(ViewGroup grid, String name) {
        if (grid instanceof RecyclerView) {
            await("the tile " + name, () -> ((RecyclerView) grid).getAdapter() != null);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            grid.layout(0, 0, 1080, 3000);
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Taps the tile of the grid and opens the screen it starts. */
    protected static <T extends Activity> T tapTile(Activity from, int gridId, String name, Class<T> screen) {
        tile(from.findViewById(gridId), name).performClick();
        return open(from, screen);
    }

    /** The home tab's order tile at a position (全部, 待预约, 未完工, 已完成), laid out as on the phone's screen. */
    public static View orderTile(MainActivity main, int position) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ((RecyclerView) main.findViewById(R.id.recycleview_order)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen a tab of the main screen shows: the intent of its tab spec. */
    public static Intent tabIntent(MainActivity main, int index) {
        TabHost.TabSpec spec = ((ShadowTabHost) shadowOf(main.getTabHost())).getSpecByTag("tab0" + (index + 1));
        return shadowOf(spec).getContentAsIntent();
    }

    /**
     * Runs the screen the activity just opened for a result (a stand-in SDK screen that answers
     * at once) and hands its answer back; returns the request.
     */
    protected static Intent runForResult(Activity from) {
        Intent intent = awaitStarted(from);
        Activity screen = start(intent);
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return intent;
    }

    /** The SMS code last sent to the phone number (the stand-in server keeps what it "sent"). */
    protected static String smsCode(String mobile) {
        String code = null;
        for (com.google.gson.JsonObject sms : server.store().list("sms")) {
            if (mobile.equals(sms.get("mobile").getAsString())) {
                code = sms.get("code").getAsString();
            }
        }
        assertTrue("no code sent to " + mobile, code != null);
        return code;
    }

    /** Writes a small real JPEG (a coloured square) to the file. */
    protected static File jpeg(File file) {
        try {
            file.getParentFile().mkdirs();
            BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 120; x++) {
                for (int y = 0; y < 160; y++) {
                    image.setRGB(x, y, (x * 2) << 16 | (y + 40) << 8 | 90);
                }
            }
            ImageIO.write(image, "jpg", file);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the camera the screen just opened: the photo is written to the file its
     * EXTRA_OUTPUT names (a FileProvider uri under external storage) and RESULT_OK goes back.
     */
    protected static File takePhoto(Activity screen) {
        Intent camera = awaitStarted(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                : new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
        jpeg(file);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        return file;
    }

    /** Taps the view of the dialog shown last. */
    protected static void tapInDialog(int viewId) {
        tap(ShadowDialog.getLatestDialog().findViewById(viewId));
    }

    /** Waits until the dialog shown last shows the text and taps the view showing it. */
    protected static void tapInDialog(String text) {
        await("a dialog with " + text, () -> inDialog(text) != null);
        inDialog(text).performClick();
    }
}

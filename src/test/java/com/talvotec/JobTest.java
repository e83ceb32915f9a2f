package com.talvotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvotec.data.database.DBManager;
import com.talvotec.data.net.retrofit.CustomRetrofit;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.workorder.EngineerAttachmentIntentService;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.RxTimerUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeConflictUtil;

import org.greenrobot.greendao.AbstractDao;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/**
 * Base of the job tests: the program runs as the phone would, with Robolectric as its host, against
 * the stand-in back end on the port of the one server setting. The server starts once per class and
 * is reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Before
    public void resetServer() {
        server.reset();
        // Each test is a new start of the app: the last guarded tap (PushUtil.isFastClick) of an
        // earlier test, on the restarted clock, must not make a first tap look doubled.
        ReflectionHelpers.setStaticField(PushUtil.class, "lastClickTime", 0L);
        // Screens of earlier tests that stayed registered must not receive this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // ButterKnife's bound listeners ignore taps until the re-enable a tap posts has run.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The FileProvider keeps the storage roots of the first test; each test has new folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A new process has no timer running and has sorted no bookings yet.
        RxTimerUtil.cancel();
        ReflectionHelpers.setStaticField(TimeConflictUtil.class, "instance", null);
        // A new process has no upload service running.
        ReflectionHelpers.setStaticField(AttachmentIntentService.class, "isRun", false);
        ReflectionHelpers.setStaticField(EngineerAttachmentIntentService.class, "isRuning", false);
    }

    /**
     * The screens' requests still running end, and their answers arrive, within this test, so that
     * none lands in the next one (the app's HTTP client and main looper outlive a test).
     */
    @After
    public void letRequestsEnd() {
        untilQuiet();
    }

    /** The phone is back at the location stand-in's default position. */
    @After
    public void leavePosition() {
        System.clearProperty("talvotec.location.lat");
        System.clearProperty("talvotec.location.lng");
    }

    /** The phone reports this position from now on (as at a customer's address, on site). */
    public static void standAt(double lat, double lng) {
        System.setProperty("talvotec.location.lat", String.valueOf(lat));
        System.setProperty("talvotec.location.lng", String.valueOf(lng));
    }

    /**
     * Runs the steps with the back end out of reach, then starts it again (from its seed, as the
     * restart reloads it).
     */
    public static void whileServerIsDown(Runnable steps) {
        server.stop();
        try {
            steps.run();
        } finally {
            server = StubServer.start();
        }
    }

    /** Runs the steps and fails if one of them ends in an exception that would close the app. */
    public static void withoutCrashing(Runnable steps) {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler phone = main.getUncaughtExceptionHandler();
        Throwable[] crash = {null};
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            steps.run();
        } finally {
            main.setUncaughtExceptionHandler(phone);
        }
        if (crash[0] != null) {
            throw new AssertionError("the app crashed", crash[0]);
        }
    }

    /** Waits until the app has no request running and has handled every answer. */
    public static void untilQuiet() {
        int[] quiet = {0};
        until("the app's requests ended", () -> {
            quiet[0] = runningCalls() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] >= 5;
        });
    }

    private static int runningCalls() {
        Object retrofit = ReflectionHelpers.getStaticField(CustomRetrofit.class, "instance");
        int running = 0;
        for (String name : new String[]{"client", "sessionClient"}) {
            OkHttpClient client = retrofit == null ? null : ReflectionHelpers.getField(retrofit, name);
            running += client == null ? 0 : client.dispatcher().runningCallsCount();
        }
        return running;
    }

    /**
     * Lets the app's background calls finish: runs what they post to the main looper until the
     * condition holds, or fails after 20 seconds.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on, running what falls due (timers, delayed posts). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits as the user does, the clock running on, until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        await(what, () -> {
            advance(100);
            return condition.getAsBoolean();
        });
    }

    /** Waits until a toast with this text was shown. */
    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits, the clock running on, until a toast with this text was shown. */
    public static void untilToast(String text) {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Location is on and the user allows what the app asks for: location, camera, storage, microphone. */
    public static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
    }

    /**
     * Empties the app's local database, as on a fresh phone (the app keeps its database session in
     * a static field, which outlives one test's application).
     */
    public static void clearLocalDatabase() {
        for (AbstractDao<?, ?> dao : DBManager.getDaoSession().getAllDaos()) {
            dao.deleteAll();
        }
        DBManager.getDaoSession().clear();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the screen's text view with this id. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The visible texts under root, one a line. */
    public static String texts(View root) {
        return texts(root, '\n');
    }

    /** The visible texts under root, each followed by the separator. */
    public static String texts(View root, char separator) {
        StringBuilder out = new StringBuilder();
        collectTexts(root, separator, out);
        return out.toString();
    }

    private static void collectTexts(View view, char separator, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(separator);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), separator, out);
            }
        }
    }

    /** The texts a view shows, one a line, after laying it out on a phone-sized screen (lists create their rows then). */
    public static String shown(View view) {
        return shown(view, '\n');
    }

    /** The texts a view shows, each followed by the separator, after laying it out on a phone-sized screen. */
    public static String shown(View view, char separator) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return texts(view, separator);
    }

    /** Lays a list out a phone's width wide and 20000 pixels tall, so that it makes a row for each entry. */
    public static void layOutTall(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 20000);
    }

    /** The customer names the rows of a list of orders show, in order. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.custom_name)).getText().toString());
        }
        return names;
    }

    /** The views under root (root included) that pass the test, in their order on screen; a view found is not searched further. */
    public static List<View> findAll(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        collectViews(root, test, found);
        return found;
    }

    private static void collectViews(View view, Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    private static View first(List<View> views) {
        return views.isEmpty() ? null : views.get(0);
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        return first(findAll(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())));
    }

    /** The first view under root that the user can see showing exactly this text, or null. */
    public static View findShownText(View root, String text) {
        return first(findAll(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()));
    }

    /** The first view under root with this id that the user can see, or null. */
    public static View findShown(View root, int id) {
        return first(findAll(root, v -> v.getId() == id && v.isShown()));
    }

    /** The views of this type under root, in their order on screen. */
    public static <T extends View> List<T> viewsOfType(View root, Class<T> type) {
        List<T> views = new ArrayList<>();
        for (View view : findAll(root, type::isInstance)) {
            views.add(type.cast(view));
        }
        return views;
    }

    /** The row of a list (a direct child of it) that shows this text. */
    public static View rowShowing(RecyclerView list, String text) {
        View row = findText(list, text);
        assertNotNull("a row showing " + text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The view of the dialog shown last that shows this text, or null (also when no dialog shows). */
    public static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), text);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a popup shows", popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Taps a view; the main looper then runs, so that the bound click listeners (which ignore a
     * second tap until it ran) take the next tap.
     */
    public static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view of the screen with this id, as {@link #tap(View)}. */
    public static void tap(Activity screen, int viewId) {
        tap(screen.findViewById(viewId));
    }

    /** A tap a moment after the last one: the clock moves on by the pause first (guarded buttons drop taps that come too fast). */
    public static void tapAfter(long pause, View view) {
        advance(pause);
        tap(view);
    }

    /** A finger tap at a point of a view (in the view's own pixels). */
    public static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a view the user can see; a hidden one fails the test. */
    public static void tapShown(View view) {
        assertTrue("shown: " + view, view.isShown());
        tap(view);
    }

    /** Taps the view of the screen with this id, which the user must see. */
    public static void tapShown(Activity screen, int viewId) {
        tapShown(screen.findViewById(viewId));
    }

    /** Confirms the picker shown last (its view tagged "submit"). */
    public static void confirmPicker() {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
    }

    /**
     * Picks 相册 in the photo dialog shown last; the phone's gallery, which the screen opens, hands
     * back a small picture of this name.
     */
    public static void pickFromGallery(Activity screen, String name) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = awaitStarted(screen);
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        await("a screen started by " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the activity started last, which must be of this class, with its intent. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = awaitStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps a view of a screen and opens the screen that the tap starts, with its intent. */
    public static <T extends Activity> T tapAndOpen(Activity from, int viewId, Class<T> screen) {
        tap(from, viewId);
        return open(from, screen);
    }

    /**
     * Scans the code on the scanner screen the activity just opened and hands its answer back, as
     * the phone's camera would; returns the scanner's intent.
     */
    public static Intent scan(Activity from, String code) {
        Intent intent = awaitStarted(from);
        assertEquals(CustomCaptureActivity.class.getName(), intent.getComponent().getClassName());
        CustomCaptureActivity scanner = Robolectric.buildActivity(CustomCaptureActivity.class, intent).setup().get();
        scanner.getCaptureHelper().onResult(code);
        assertTrue(scanner.isFinishing());
        shadowOf(from).receiveResult(intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    /**
     * Logs in on the launcher as a user would: types the account and password and taps the button;
     * returns the intent of the screen the login opened. The session of an earlier login in the same
     * test is closed first, so the launcher does not also go on with its kept token.
     */
    public static Intent login(String account, String password) {
        SpUtils.setToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return awaitStarted(login);
    }
}

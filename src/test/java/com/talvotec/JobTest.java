package com.talvotec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.talvotec.data.net.retrofit.CustomRetrofit;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.module.workorder.EngineerAttachmentIntentService;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.RxTimerUtil;
import com.talvotec.utils.TimeConflictUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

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

    /** Waits until the app has no request running and has handled every answer. */
    public static void untilQuiet() {
        int[] quiet = {0};
        await("the app's requests ended", () -> {
            advance(100);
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

    /** Waits until a toast with this text was shown. */
    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        await("a screen started by " + activity.getClass().getSimpleName(),
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Logs in on the launcher as a user would: types the account and password and taps the button;
     * returns the intent of the screen the login opened.
     */
    public static Intent login(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return awaitStarted(login);
    }
}

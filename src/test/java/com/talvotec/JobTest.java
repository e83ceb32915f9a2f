package com.talvotec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talvotec.module.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

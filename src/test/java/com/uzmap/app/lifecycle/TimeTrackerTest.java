/*
 * Times an AppSession through resume and pause calls by moving Robolectric's main-looper clock
 * forward instead of waiting.
 */
package com.uzmap.app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app session the engine keeps while the app's screens come and go. */
@RunWith(RobolectricTestRunner.class)
public class TimeTrackerTest {

    private static void waitFor(long millis) {
        // Moves the main looper's clock on and runs whatever falls due, so elapsed time is
        // simulated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void timeInFrontAndAwayAreCountedApartUntilALongAbsenceStartsANewSession() {
        AppSession session = new AppSession();
        session.resume();
        waitFor(5000);
        session.pause();
        waitFor(3000);
        session.resume();
        waitFor(2000);
        session.pause();
        // Foreground is 5000 + 2000, and background is the 3000 between the first pause and the
        // second resume.
        assertEquals(7000, session.getForegroundTime());
        assertEquals(3000, session.getBackgroundTime());

        // After a 31-second absence, the next resume starts with both counters at zero.
        waitFor(31000);
        session.resume();
        assertEquals(0, session.getForegroundTime());
        assertEquals(0, session.getBackgroundTime());
    }
}

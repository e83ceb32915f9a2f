/*
 * Tests the personal centre, MyActivity, which openMy builds from the main screen's fourth tab
 * intent after a login. It covers logging out, leaving the screen while a quick-pay check is still
 * pending, and a refused face sign-in. Each test then checks the effects in SpUtils, the server
 * store, and the activities and services started or stopped.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.talvotec.R;
import com.talvotec.module.login.LoginActivity;
import com.talvotec.service.location.LocationService;
import com.talvotec.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MyActivityTest extends MainScreens {

    /** Logs in and opens the personal centre, the main screen's fourth tab. */
    private static MyActivity openMy(String account, String password) {
        MainActivity main = openMain(account, password);
        return Robolectric.buildActivity(MyActivity.class, tabIntent(main, 3)).setup().get();
    }

    @Test
    public void loggingOutEndsTheSessionAndGoesBackToTheLoginScreen() {
        MyActivity my = openMy("HR10001", "talvo123");
        my.findViewById(R.id.btn_my_logout).performClick();
        // Logout goes ahead only after the confirmation dialog is accepted.
        tapInDialog("确定");

        Intent next = awaitStarted(my);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(my.isFinishing());
        // Logout clears the saved token and employee number, posts once to user/logout, and stops
        // the location service.
        assertEquals("", SpUtils.getToken());
        assertEquals("", SpUtils.getEnployeeNumber());
        assertEquals(1, server.store().posted("user/logout").size());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(LocationService.class.getName(), stopped.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Once the session is cleared, a fresh login screen starts no other screen by itself.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aClosedProfileOpensNoQuickPayPageWhenTheCheckAnswersLate() {
        MainActivity main = openMain("HR10001", "talvo123");
        // The quick-pay token is saved before the screen is built and the quick-pay entry tapped.
        SpUtils.setKjtToken("kjt-token-HR10001");
        ActivityController<MyActivity> screen = Robolectric.buildActivity(MyActivity.class, tabIntent(main, 3)).setup();
        screen.get().findViewById(R.id.ll_my_short_pay).performClick();
        // The screen is paused, stopped and destroyed before the check answers; untilQuiet then
        // lets the answer arrive, and no activity may be started from the destroyed screen.
        screen.pause().stop().destroy();
        untilQuiet();
        assertNull(shadowOf(screen.get()).peekNextStartedActivity());
    }

    @Test
    public void aSignInIsRefusedWhenTheFaceDoesNotMatch() {
        // A faceSimilarity of 0.3 makes the comparison refuse this face.
        server.store().config().addProperty("faceSimilarity", "0.3");
        MyActivity my = openMy("HR10001", "talvo123");
        my.findViewById(R.id.ll_my_sign).performClick();
        tapInDialog("确定");
        assertEquals(SilentLivenessActivity.class.getName(), runForResult(my).getComponent().getClassName());

        MainActivityTest.awaitShown("人脸比对未通过,签到失败");
        assertTrue(server.store().list("attendance").isEmpty());
        // After the refusal no attendance record exists and the sign time field stays empty.
        assertEquals("", text(my, R.id.tv_time));
    }
}

/*
 * Resets a password from the login screen's forgot-password link. The phone gets an SMS code from
 * the test server, then the account, the code and a new password typed twice are submitted. The
 * password stored on the server changes only when the code is right. The password helper reads the
 * stored value straight from the server's engineer record, so each check needs no login.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;

import com.talvotec.R;
import com.talvotec.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPassActivityTest extends MainScreens {

    /** Opens the screen from the login screen's "forgot password" link. */
    private static ForgetPassActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return tapAndOpen(login, R.id.tv_forget_pass, ForgetPassActivity.class);
    }

    private static String password(String account) {
        return server.store().find("engineers", "loginName", account).get("password").getAsString();
    }

    @Test
    public void anEngineerResetsThePasswordWithAnSmsCodeAndLogsInWithTheNewOne() {
        ForgetPassActivity screen = openFromLogin();
        type(screen, R.id.et_new_phone, "13800000001");
        tap(screen, R.id.count_down_button);
        awaitToast("验证码已发送");

        // The account is typed after the code was sent, so the send depends only on the phone
        // number.
        type(screen, R.id.et_count, "HR10001");
        type(screen, R.id.et_user_verify_code, smsCode("13800000001"));
        type(screen, R.id.et_new_pass, "neu456");
        type(screen, R.id.et_again_pass, "neu456");
        tap(screen, R.id.tv_submit);
        // the screen closes a second after the server's answer
        await("the screen closed", () -> {
            // Each poll moves the clock on by a second, so the delayed finish runs without a real
            // wait.
            advance(1000);
            return screen.isFinishing();
        });
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("neu456", password("HR10001"));

        // Logging in with the new password must reach the main screen, which shows the server
        // accepts it.
        assertEquals(MainActivity.class.getName(), login("HR10001", "neu456").getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneIsRefused() {
        ForgetPassActivity screen = openFromLogin();
        type(screen, R.id.et_new_phone, "13900000000");
        tap(screen, R.id.count_down_button);
        // An unregistered phone gets no code, and the same screen is then reused with a registered
        // number.
        awaitToast("手机号未注册");

        type(screen, R.id.et_new_phone, "13800000001");
        tap(screen, R.id.count_down_button);
        awaitToast("验证码已发送");
        type(screen, R.id.et_count, "HR10001");
        // Chooses a code sure to be wrong: 000000, or 111111 when the sent code happens to be
        // 000000.
        type(screen, R.id.et_user_verify_code, "000000".equals(smsCode("13800000001")) ? "111111" : "000000");
        type(screen, R.id.et_new_pass, "neu456");
        type(screen, R.id.et_again_pass, "neu456");
        tap(screen, R.id.tv_submit);
        awaitToast("验证码错误");
        assertEquals("talvo123", password("HR10001"));
    }
}

/*
 * Tests the password change reached through the push settings screen: ask for an SMS code, fill
 * the four fields, submit, then log in with the new password. The fake server's store holds both
 * the sent codes and the engineer records, so the tests read the code and the saved password
 * straight from it.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.main.MainActivity;

import org.junit.Test;

import java.util.List;

public class ChangePassActivityTest extends MyScreens {

    /**
     * The password row sits on the push settings screen, not on the personal centre itself.
     */
    private static ChangePassActivity openChangePass() {
        UserPushEditActivity settings = openFromMy(R.id.ll_my_push_set, UserPushEditActivity.class);
        return tapAndOpen(settings, R.id.ll_my_pwd, ChangePassActivity.class);
    }

    /**
     * Fills old, new, repeat and code in that order, then submits; each call sends one attempt.
     */
    private static void fill(ChangePassActivity pass, String old, String fresh, String again, String code) {
        type(pass, R.id.et_old_pass, old);
        type(pass, R.id.et_new_pass, fresh);
        type(pass, R.id.et_again_pass, again);
        type(pass, R.id.et_verify_code, code);
        pass.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void engineerChangesPasswordWithSmsCodeAndLogsInWithTheNewOne() {
        ChangePassActivity pass = openChangePass();
        pass.findViewById(R.id.count_down_button).performClick();
        awaitToast(pass.getString(R.string.send_message_success));
        // Codes are stored under the engineer's phone number, and exactly one must have been sent.
        List<JsonObject> sms = server.store().where("sms", s -> "13800000001".equals(s.get("mobile").getAsString()));
        assertEquals(1, sms.size());

        fill(pass, "talvo123", "newpass88", "newpass88", sms.get(0).get("code").getAsString());
        awaitToast("密码修改成功");
        assertTrue(pass.isFinishing());
        // Logged out, the engineer logs in again with the new password.
        Intent next = login("HR10001", "newpass88");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mismatchedRepeatOrWrongOldPasswordIsRefused() {
        ChangePassActivity pass = openChangePass();
        fill(pass, "talvo123", "newpass88", "newpass89", "123456");
        awaitToast(pass.getString(R.string.pass_not_like));
        // A mismatched repeat is stopped before any request, so nothing is posted to the update
        // route.
        assertEquals(0, server.store().posted("sysUser/updatePassword").size());

        fill(pass, "wrong", "newpass88", "newpass88", "123456");
        awaitToast("原密码错误");
        // After a wrong old password, the stored password keeps its seeded value.
        assertEquals("talvo123", server.store().find("engineers", "hsicrm_employeenumber", "HR10001").get("password").getAsString());
    }
}

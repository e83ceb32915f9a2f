/*
 * Tests changing the phone number with an SMS code: the code must match, must have been sent to
 * the number being submitted, and the number must not belong to another account. The fake server's
 * store supplies the sent codes and the stored phone number.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;

import java.util.List;

public class UserPhoneEditActivityTest extends MyScreens {

    /**
     * Takes the latest code sent to the number; at least one must exist, or the index -1 throws.
     */
    private static String lastCodeSentTo(String mobile) {
        List<JsonObject> sms = server.store().where("sms", s -> mobile.equals(s.get("mobile").getAsString()));
        return sms.get(sms.size() - 1).get("code").getAsString();
    }

    private static String phoneOfHR10001() {
        return server.store().find("engineers", "hsicrm_employeenumber", "HR10001").get("hsicrm_mobilephone").getAsString();
    }

    @Test
    public void engineerChangesPhoneWithTheCodeSentToIt() {
        UserPhoneEditActivity edit = openFromMy(R.id.ll_my_phone, UserPhoneEditActivity.class);
        type(edit, R.id.et_user_new_phone, "13900000011");
        edit.findViewById(R.id.count_down_button).performClick();
        awaitToast(edit.getString(R.string.my_code_succeed));

        type(edit, R.id.et_user_verify_code, lastCodeSentTo("13900000011"));
        edit.findViewById(R.id.tv_submit).performClick();
        awaitToast("修改手机号成功");
        assertEquals("13900000011", phoneOfHR10001());
    }

    @Test
    public void wrongCodeOrPhoneOfAnotherAccountIsRefused() {
        UserPhoneEditActivity edit = openFromMy(R.id.ll_my_phone, UserPhoneEditActivity.class);
        type(edit, R.id.et_user_new_phone, "13800000002");
        edit.findViewById(R.id.count_down_button).performClick();
        awaitToast(edit.getString(R.string.my_code_succeed));

        // This picks a code that cannot be the one sent: if the real code is "000000", it uses
        // "111111".
        type(edit, R.id.et_user_verify_code, "000000".equals(lastCodeSentTo("13800000002")) ? "111111" : "000000");
        edit.findViewById(R.id.tv_submit).performClick();
        awaitToast("验证码不正确");

        // The right code still fails here, because 13800000002 is another account's number; the
        // stored phone stays 13800000001.
        type(edit, R.id.et_user_verify_code, lastCodeSentTo("13800000002"));
        edit.findViewById(R.id.tv_submit).performClick();
        awaitToast("该手机号已被使用");
        assertEquals("13800000001", phoneOfHR10001());
    }

    @Test
    public void aCodeServesOnlyTheNumberItWasSentTo() {
        UserPhoneEditActivity edit = openFromMy(R.id.ll_my_phone, UserPhoneEditActivity.class);
        type(edit, R.id.et_user_new_phone, "13900000011");
        edit.findViewById(R.id.count_down_button).performClick();
        awaitToast(edit.getString(R.string.my_code_succeed));

        // The number is changed after the code was sent, so the code for 13900000011 must not
        // serve 13900000012.
        type(edit, R.id.et_user_new_phone, "13900000012");
        type(edit, R.id.et_user_verify_code, lastCodeSentTo("13900000011"));
        edit.findViewById(R.id.tv_submit).performClick();
        awaitToast("验证码不正确");
        assertEquals("13800000001", phoneOfHR10001());
    }
}

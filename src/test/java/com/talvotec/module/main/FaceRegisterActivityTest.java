/*
 * Registers a new engineer from the login screen's register link. The ID card is read through the
 * OCR fallback and a clothes size is picked, after which the photos are uploaded. A
 * service-station code, phone and SMS code follow, then the liveness check and the agreement lead
 * to the final submit. cardReads edits the server's OCR config so the next card photo reads as a
 * chosen person, which lets one test register a new identity and the other reuse an engineer still
 * in service. Steps wait on visible sections, toasts or dialogs because server answers arrive
 * asynchronously.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.talvotec.R;
import com.talvotec.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import cn.cloudwalk.libproject.OcrCameraActivity;

public class FaceRegisterActivityTest extends MainScreens {

    /** Opens the screen from the login screen's "register" link. */
    private static FaceRegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return tapAndOpen(login, R.id.tv_register, FaceRegisterActivity.class);
    }

    /** What the ID-card OCR service reads from the next card photo. */
    private static void cardReads(String name, String number) {
        // The config's ocrCard object is changed in place and used for the next OCR call, so this
        // runs before any card is scanned.
        JsonObject card = server.store().config().getAsJsonObject("ocrCard");
        card.addProperty("name", name);
        card.addProperty("cardno", number);
        card.addProperty("birthday", "1995年3月8日");
    }

    /**
     * Taps one side of the ID card: the OCR screen refuses its licence, so the photo the SDK would
     * give is handed to the screen directly.
     */
    private static void scanCardSide(FaceRegisterActivity screen, int sideId) throws IOException {
        tapShown(screen, sideId);
        // runForResult answers the OCR screen and returns its intent, which is needed to send the
        // photo result back for the same request.
        Intent ocr = runForResult(screen);
        assertEquals(OcrCameraActivity.class.getName(), ocr.getComponent().getClassName());
        awaitToast(screen.getString(R.string.license_invalid));

        // A fresh temp file per side; the name and number read from it come from the config set by
        // cardReads, not from the image.
        File photo = jpeg(File.createTempFile("idcard", ".jpg"));
        shadowOf(screen).receiveResult(ocr, Activity.RESULT_OK, new Intent().putExtra(OcrCameraActivity.FILEPATH_KEY, photo.getPath()));
    }

    /** Scans both sides of the card and picks the first work-clothes size. */
    private static void scanCardAndPickSize(FaceRegisterActivity screen, String number) throws IOException {
        scanCardSide(screen, R.id.identity_card_font);
        await("the card read", () -> number.equals(text(screen, R.id.card_number)));
        scanCardSide(screen, R.id.identity_card_reverse);
        await("the back read", () -> !text(screen, R.id.card_validity).isEmpty());
        tapShown(screen, R.id.ll_work_clothes_size);
        // The size picker dialog is built asynchronously, so the test waits until its view tagged
        // submit exists before confirmPicker presses it.
        await("the picker", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit") != null);
        confirmPicker();
    }

    @Test
    public void aNewEngineerRegistersWithIdCardPhoneAndFace() throws IOException {
        // Camera permission is granted only in this test, since the other test is refused before
        // any face step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        cardReads("赵敏", "330106199503080026");
        FaceRegisterActivity screen = openFromLogin();
        scanCardAndPickSize(screen, "330106199503080026");
        assertEquals("赵敏", text(screen, R.id.card_name));
        tapShown(screen, R.id.btn_next);
        await("the photos uploaded", () -> screen.findViewById(R.id.content_info).isShown());

        // Moving focus from the station code to the phone field triggers the station lookup that
        // fills the station name.
        screen.findViewById(R.id.net_code).requestFocus();
        type(screen, R.id.net_code, "8601001");
        screen.findViewById(R.id.phone_value).requestFocus();
        await("the station", () -> "杭州西湖服务网点".equals(text(screen, R.id.net_name)));
        type(screen, R.id.phone_value, "13900000123");
        tapShown(screen, R.id.btn_PhoneVerificationCode);
        // The code being sent is confirmed through the server's sms list rather than a toast.
        await("the code sent", () -> !server.store().list("sms").isEmpty());
        type(screen, R.id.code, smsCode("13900000123"));
        // the code is refused for a number typed after it was asked for
        type(screen, R.id.phone_value, "13900000124");
        // Next is clicked on each poll until the refusal toast appears. performClick returns false
        // only when no click listener ran, which also ends the wait.
        await("the code refused", () -> "验证码有误".equals(ShadowToast.getTextOfLatestToast())
                || !screen.findViewById(R.id.btn_reg_next_one).performClick());
        type(screen, R.id.phone_value, "13900000123");
        // "next" goes on once the code's answer has come back
        await("the face step", () -> screen.findViewById(R.id.content_face).isShown()
                || !screen.findViewById(R.id.btn_reg_next_one).performClick());

        tapShown(screen, R.id.btn_submit);
        // The face button opens the liveness SDK screen; runForResult answers it and returns the
        // intent that started it.
        assertEquals(SilentLivenessActivity.class.getName(), runForResult(screen).getComponent().getClassName());
        await("the face matched", () -> "确认提交".equals(text(screen, R.id.btn_submit)));
        // The agreement is ticked before the final submit, which sends the registration.
        tapShown(screen, R.id.radioAgreement);
        tapShown(screen, R.id.btn_submit);

        await("registered", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("已注册成功"));
        JsonObject engineer = server.store().find("engineers", "hsicrm_idnumber", "330106199503080026");
        assertNotNull(engineer);
        assertEquals("赵敏", engineer.get("hsicrm_name").getAsString());
        assertEquals("13900000123", engineer.get("hsicrm_mobilephone").getAsString());
        // The station id comes from the station code looked up earlier.
        assertEquals("ss-8801", engineer.get("hsicrm_ss_servicestationid").getAsString());
        assertEquals("待审核", engineer.get("hsicrm_status").getAsString());
    }

    @Test
    public void anEngineerStillInServiceCannotRegisterAgain() throws IOException {
        cardReads("张伟", "330106198806010011");
        FaceRegisterActivity screen = openFromLogin();
        scanCardAndPickSize(screen, "330106198806010011");
        tapShown(screen, R.id.btn_next);

        // An engineer still in service is refused at the next step, so the info section never
        // shows.
        awaitToast("您的当前状态是在职，不允许重新注册");
        assertFalse(screen.findViewById(R.id.content_info).isShown());
        // posted("file") lists the file uploads the server received; zero shows the refusal comes
        // before any card photo is uploaded.
        assertEquals(0, server.store().posted("file").size());
    }
}

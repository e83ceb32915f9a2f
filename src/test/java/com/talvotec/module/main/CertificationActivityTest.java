/*
 * Each test logs in and opens certification from the personal centre, then walks the screen's
 * sections in order. It waits on section visibility, toasts or button labels between steps,
 * because every step answers asynchronously. grantCamera runs before each test, so taps that need
 * the camera can start the OCR and face screens. The tests read and change the server's store
 * directly: the face-similarity setting is added to force a mismatch and removed again, and the
 * engineer record is checked for its certification state and stored files. readCard takes any
 * Activity, so the new single-screen flow and the older two-screen flow both use it.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.cloudwalk.libproject.OcrCameraActivity;

/**
 * Real-name certification: SMS code and password, the ID card (whose OCR step stops at the refused
 * licence, so the steps behind it get the OCR result directly), the face check, then the manual
 * review; and the older two-screen flow.
 */
public class CertificationActivityTest extends MainScreens {

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static CertificationActivity openCertification(String account, String password) {
        login(account, password);
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // tapAndOpen taps the personal-centre entry and returns the screen it started, typed as
        // CertificationActivity.
        return tapAndOpen(my, R.id.ll_my_certification, CertificationActivity.class);
    }

    /** Step one: the phone's SMS code and the password, which log in again. */
    private static void confirmPhone(CertificationActivity cert, String mobile, String password) {
        type(cert, R.id.et_phone, mobile);
        tap(cert, R.id.countdown_button);
        awaitToast("验证码发送成功");
        // smsCode reads the code the test server recorded for that number, so it is called only
        // after the send toast confirms that a code exists.
        type(cert, R.id.verify_code, smsCode(mobile));
        type(cert, R.id.edit_pass, password);
        // The ID card section becoming visible is what marks that the code and password were
        // accepted.
        tap(cert, R.id.btn_one);
        await("the ID card step", () -> cert.findViewById(R.id.content_identity).getVisibility() == View.VISIBLE);
    }

    /**
     * Taps a side of the card: the OCR screen refuses its licence; the OCR result (the photo of
     * that side) is then given as the SDK would give it.
     */
    private static void readCard(Activity screen, int side, int filledView) {
        // The first tap reaches the OCR screen, whose licence check fails; runForResult completes
        // that round and the card field must stay empty.
        tap(screen, side);
        runForResult(screen);
        assertTrue(text(screen, filledView).isEmpty());
        // The second tap starts the OCR screen again, and the test answers it with a photo path
        // under FILEPATH_KEY, as the SDK would on success.
        tap(screen, side);
        Intent ocr = awaitStarted(screen);
        assertEquals(OcrCameraActivity.class.getName(), ocr.getComponent().getClassName());
        // The side's view id is part of the file name, so the front and the back get separate
        // photo files.
        File card = jpeg(new File(Environment.getExternalStorageDirectory(), "ocr/card" + side + ".jpg"));
        shadowOf(screen).receiveResult(ocr, Activity.RESULT_OK, new Intent().putExtra(OcrCameraActivity.FILEPATH_KEY, card.getPath()));
        await("the card read", () -> !text(screen, filledView).isEmpty());
    }

    @Test
    public void anEngineerIsCertifiedByCardAndFace() {
        CertificationActivity cert = openCertification("HR10001", "talvo123");
        confirmPhone(cert, "13800000001", "talvo123");
        tap(cert, R.id.identity_card_font);
        // This first tap and result only check the invalid-licence toast; readCard then repeats
        // its own tap pair for the real read.
        runForResult(cert);
        awaitToast("授权文件无效");
        readCard(cert, R.id.identity_card_font, R.id.card_number);
        assertEquals("张伟", text(cert, R.id.card_name));
        assertEquals("330106198806010011", text(cert, R.id.card_number));
        readCard(cert, R.id.identity_card_reverse, R.id.card_authority);
        tap(cert, R.id.btn_next);
        await("the face step", () -> cert.findViewById(R.id.content_face).getVisibility() == View.VISIBLE);

        Button submit = cert.findViewById(R.id.btn_submit);
        assertEquals("开始检测", submit.getText().toString());
        JsonObject engineer = server.store().find("engineers", "hsicrm_employeenumber", "HR10001");
        // Setting faceSimilarity to 0.5 in the server config makes the comparison fail. The failed
        // attempt must still be recorded on the engineer and leave the button at its start label.
        server.store().config().addProperty("faceSimilarity", "0.5");
        tap(cert, R.id.btn_submit);
        runForResult(cert);
        awaitToast("不是同一个人");
        // The certification value is written by an asynchronous call, so it is awaited; 100000002
        // is the value this test expects after a failed check.
        await("the failed certification kept", () -> "100000002".equals(engineer.get("hsicrm_certification").getAsString()));
        assertEquals("开始检测", submit.getText().toString());

        // With the setting removed, the next comparison passes and the button turns to its confirm
        // label.
        server.store().config().remove("faceSimilarity");
        tap(cert, R.id.btn_submit);
        runForResult(cert);
        // A passed check relabels the button, and the next tap on the same button sends the
        // certification.
        await("the face verified", () -> "确认提交".contentEquals(submit.getText()));
        tap(cert, R.id.btn_submit);
        awaitToast("实名认证已通过");
        assertEquals("100000000", engineer.get("hsicrm_certification").getAsString());
        // The card front and the face photo are both stored on the server as files, and the
        // engineer record keeps their ids.
        assertTrue(server.store().file(engineer.get("hsicrm_identitycardfront").getAsString()) != null);
        assertTrue(server.store().file(engineer.get("hsicrm_photo").getAsString()) != null);
        assertTrue(cert.isFinishing());
    }

    @Test
    public void aWrongCodeAndSomeoneElsesCardAreRefused() {
        CertificationActivity cert = openCertification("HR10002", "talvo456");
        type(cert, R.id.et_phone, "13800000002");
        tap(cert, R.id.countdown_button);
        awaitToast("验证码发送成功");
        // Chooses a code sure to differ from the real one: 000000, or 111111 when the sent code
        // happens to be 000000.
        type(cert, R.id.verify_code, "000000".equals(smsCode("13800000002")) ? "111111" : "000000");
        type(cert, R.id.edit_pass, "talvo456");
        tap(cert, R.id.btn_one);
        awaitToast("验证码不正确");

        // The same screen is retried with the right code, which shows a refused code does not
        // block the step.
        confirmPhone(cert, "13800000002", "talvo456");
        readCard(cert, R.id.identity_card_font, R.id.card_number);
        readCard(cert, R.id.identity_card_reverse, R.id.card_authority);
        tap(cert, R.id.btn_next);
        // The card read does not belong to this account, so the refusal toast names the id number
        // registered for the account and the face section stays hidden.
        awaitToast("330106198501020022与当前识别身份证不相符");
        assertEquals(View.GONE, cert.findViewById(R.id.content_face).getVisibility());
    }

    @Test
    public void aCodeServesOnlyTheNumberItWasSentTo() {
        CertificationActivity cert = openCertification("HR10001", "talvo123");
        type(cert, R.id.et_phone, "13800000001");
        tap(cert, R.id.countdown_button);
        awaitToast("验证码发送成功");
        // Changing the number after the send makes the code invalid for it, even though the code
        // typed is the one that was sent.
        type(cert, R.id.et_phone, "13900000077");
        type(cert, R.id.verify_code, smsCode("13800000001"));
        type(cert, R.id.edit_pass, "talvo123");
        tap(cert, R.id.btn_one);
        awaitToast("验证码不正确");
        assertEquals(View.GONE, cert.findViewById(R.id.content_identity).getVisibility());
    }

    @Test
    public void theManualReviewTakesFourPhotosAndShowsItsState() {
        CertificationActivity cert = openCertification("HR10001", "talvo123");
        ArtificialAuthenticationActivity manual = tapAndOpen(cert, R.id.art_authentication, ArtificialAuthenticationActivity.class);
        tap(manual, R.id.authen_btn);
        awaitToast("请添加图片");
        // Each pair is a photo slot and its delete button. A delete button becomes visible only
        // once its slot holds a photo, which is what each loop round waits for.
        int[][] slots = {{R.id.image1, R.id.del1}, {R.id.image2, R.id.del2}, {R.id.image3, R.id.del3}, {R.id.image4, R.id.del4}};
        for (int[] slot : slots) {
            tap(manual, slot[0]);
            // tapInDialog chooses capture in the source dialog, and takePhoto answers the camera
            // request that follows.
            tapInDialog(R.id.tv_capture);
            takePhoto(manual);
            await("the photo in its slot", () -> manual.findViewById(slot[1]).getVisibility() == View.VISIBLE);
        }
        tap(manual, R.id.authen_btn);
        awaitToast("提交成功");
        // The review is stored in the server's manualCertifications list with all four photos.
        JsonObject review = server.store().list("manualCertifications").get(0);
        assertEquals(4, review.getAsJsonArray("photos").size());

        // The list tab loads the review's state from the server, hence the wait.
        tap(manual, R.id.radio_list);
        await("the review state", () -> "待审核".equals(text(manual, R.id.approve_status)));
        assertEquals("HR10001", text(manual, R.id.employee_number));
    }

    @Test
    public void theOlderFlowReadsTheCardThenChecksTheFace() {
        login("HR10001", "talvo123");
        // The older flow starts the ID card screen with the id, mobile, station and employee
        // number as extras, as the screen before it would.
        IdentityCardActivity card = Robolectric.buildActivity(IdentityCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdentityCardActivity.class)
                        .putExtra("id", "330106198806010011").putExtra("mobile", "13800000001")
                        .putExtra("station", "ss-8801").putExtra("employeeNumber", "HR10001")).setup().get();
        readCard(card, R.id.identity_card_font, R.id.card_number);
        readCard(card, R.id.identity_card_reverse, R.id.card_authority);
        FaceIdentificationActivity face = tapAndOpen(card, R.id.btn_next, FaceIdentificationActivity.class);
        // Opening the face screen finishes the card screen.
        assertTrue(card.isFinishing());
        Button submit = face.findViewById(R.id.btn_submit);
        tap(face, R.id.btn_submit);
        runForResult(face);
        await("the face verified", () -> "确认提交".contentEquals(submit.getText()));
        // The photo id is read before submitting, so the test can tell the face photo was replaced
        // and not merely present.
        String photoBefore = server.store().find("engineers", "hsicrm_employeenumber", "HR10001").get("hsicrm_photo").getAsString();
        tap(face, R.id.btn_submit);
        awaitToast("实名认证已通过");
        JsonObject engineer = server.store().find("engineers", "hsicrm_employeenumber", "HR10001");
        assertNotEquals(photoBefore, engineer.get("hsicrm_photo").getAsString());
        // The issuing authority comes from the read of the card's back side and is saved on the
        // engineer.
        assertEquals("杭州市公安局西湖分局", engineer.get("hsicrm_issuingauthority").getAsString());
    }
}

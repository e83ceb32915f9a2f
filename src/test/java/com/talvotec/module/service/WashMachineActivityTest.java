/*
 * Checks the 主板调速 lookup. A scanned or typed code opens CornerInfoActivity, which shows the board
 * settings the fake server holds for that code, or a toast when there are none. scanBoard hands
 * the code in through the scanner's result callback, while the last test types it into the
 * scanner's input field instead.
 */
package com.talvotec.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.CustomCaptureActivity;

import org.junit.Test;

public class WashMachineActivityTest extends JobTest {

    /** Opens 主板调速, taps 扫描 and returns the board-info screen the scanner opens for this code. */
    private CornerInfoActivity scanBoard(String code) {
        WashMachineActivity wash = start(ServiceScreens.openTool("主板调速"));
        wash.findViewById(R.id.btn_sacn).performClick();
        CustomCaptureActivity capture = open(wash, CustomCaptureActivity.class);
        // Hands the code to the scanner as if the camera had decoded it.
        capture.getCaptureHelper().onResult(code);
        Intent info = awaitStarted(capture);
        // The scanner finishes itself once it passes the code on.
        assertTrue(capture.isFinishing());
        return start(info);
    }

    /**
     * Shorthand for the whole-window text of the board-info screen.
     */
    private static String shown(CornerInfoActivity corner) {
        return shown(corner.getWindow().getDecorView());
    }

    @Test
    public void scannedSerialShowsTheBoardSettings() {
        CornerInfoActivity corner = scanBoard("XY2023000001");
        await("board info", () -> shown(corner).contains("机器型号:\nXQG100-B12866"));
        String shown = shown(corner);
        assertTrue(shown, shown.contains("专用号:\nPN-01") && shown.contains("程序选定显示\nP1"));
        assertTrue(shown, shown.contains("型号设置方法:\n开机后同时按住"));
    }

    @Test
    public void productQrCodeIsResolvedToItsSerialFirst() {
        CornerInfoActivity corner = scanBoard("http://oid.example/p/XY2023000001");
        // The QR code is resolved to a serial before the info is shown; only a prefix of the
        // serial in the 机器编码 row is asserted.
        await("board info", () -> shown(corner).contains("机器编码:\nXY202300000"));
    }

    @Test
    public void typedCodeOfAnUnknownBoardIsRefused() {
        WashMachineActivity wash = start(ServiceScreens.openTool("主板调速"));
        wash.findViewById(R.id.btn_sacn).performClick();
        CustomCaptureActivity capture = open(wash, CustomCaptureActivity.class);
        // Spaces are typed around the code on purpose, because the info extra below is expected to
        // hold it trimmed.
        type(capture, R.id.input_edit, " BX2023000001 ");
        capture.findViewById(R.id.btn_next).performClick();
        // The typed path starts the info screen straight away, so the next started activity is
        // read without waiting.
        Intent info = shadowOf(capture).getNextStartedActivity();
        assertEquals("BX2023000001", info.getStringExtra("info"));
        start(info);
        awaitToast("未查询到该产品的主板信息");
    }
}

/*
 * Tests the two ways CustomCaptureActivity returns a code. One is a decoded QR picture handed to
 * the capture helper's onResult. The other is a code typed into the manual field and sent with the
 * next button. Both finish the activity with the code under SCAN_RESULT, but the result codes
 * differ: 2 after the scan, and 3 after typing when the screen is opened with in=2 and info=true.
 */
package com.talvotec.module.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shared scanner: a scanned code, or one typed by hand, goes back to the screen that opened it. */
public class CustomCaptureActivityTest extends JobTest {

    @Test
    public void scannedQrCodeGoesBackToTheCaller() throws Exception {
        Intent intent = new Intent(TalvotecApplication.getContext(), CustomCaptureActivity.class);
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, intent).setup().get();
        // ZXing encodes the text into a 200 by 200 matrix, in which each set cell is a dark
        // module.
        BitMatrix matrix = new QRCodeWriter().encode("KT2023000001", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // BitMatrix.get takes (x, y), the same order as setPixel, so the picture is not
                // transposed.
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // decodeBitmap reads the bitmap directly, with no camera preview, and its result goes to
        // onResult.
        capture.getCaptureHelper().onResult(capture.getCaptureHelper().decodeBitmap(picture));
        assertTrue(capture.isFinishing());
        assertEquals(2, shadowOf(capture).getResultCode());
        assertEquals("KT2023000001", shadowOf(capture).getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void typedCodeGoesBackOnlyWhenGiven() {
        Intent intent = new Intent(TalvotecApplication.getContext(), CustomCaptureActivity.class)
                .putExtra("in", 2).putExtra("info", true);
        CustomCaptureActivity capture = Robolectric.buildActivity(CustomCaptureActivity.class, intent).setup().get();
        // Input of blanks only leaves the screen open, so whitespace counts as no code.
        type(capture, R.id.input_edit, "  ");
        capture.findViewById(R.id.btn_next).performClick();
        assertFalse(capture.isFinishing());
        // The surrounding spaces are trimmed before the code is returned.
        type(capture, R.id.input_edit, " PCB0042 ");
        capture.findViewById(R.id.btn_next).performClick();
        assertTrue(capture.isFinishing());
        assertEquals(3, shadowOf(capture).getResultCode());
        assertEquals("PCB0042", shadowOf(capture).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}

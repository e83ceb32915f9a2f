/*
 * Opens the electronic card from the personal centre and checks its name, number, phone, star
 * count and the QR code it draws. The decode helper reads the QR bitmap back with ZXing, so the
 * test checks the encoded content and not just that an image is there.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talvotec.R;

import org.junit.Test;

public class ElectronicCardActivityTest extends MyScreens {

    /**
     * Copies the bitmap's ARGB pixels row by row, with a stride equal to the width, into a
     * width×height array, then binarizes them and reads them as a QR code; if no code is found,
     * ZXing throws.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void engineerShowsHisCardWithItsQrCode() throws Exception {
        ElectronicCardActivity card = openFromMy(R.id.ll_my_electronic, ElectronicCardActivity.class);
        ImageView code = card.findViewById(R.id.image_code);
        // The test waits for a BitmapDrawable, because decode casts the drawable to one.
        await("the QR code", () -> code.getDrawable() instanceof BitmapDrawable);
        await("the card", () -> "张伟".equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("HR10001", ((TextView) card.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("13800000001", ((TextView) card.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(3, stars(card.findViewById(R.id.star_view)));
        // Only the card path is checked, so the host part of the link may vary.
        assertTrue(decode(code).contains("/link/card/HR10001"));
    }
}

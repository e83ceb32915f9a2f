package com.talvotec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Images carried as Base64 text.
 */
public class ImageBase64Utils {

    /**
     * Decodes Base64 image data, with or without a "data:image/...;base64," prefix. Returns null
     * when the text is not a decodable image.
     */
    public static Bitmap stringToBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}

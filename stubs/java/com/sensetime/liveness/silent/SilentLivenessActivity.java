/* Stand-in for the SenseTime silent liveness SDK (com.sensetime.liveness.silent): no camera or detector here; it writes a placeholder face image to FILE_IMAGE and returns RESULT_OK with the face rectangle. Not the vendor's code. */
package com.sensetime.liveness.silent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SilentLivenessActivity extends Activity {

    /** Where the image of the detected face is written. */
    public static final String FILE_IMAGE = new File(Environment.getExternalStorageDirectory(),
            "silent_liveness/silent_liveness_image.jpg").getAbsolutePath();

    private static final int WIDTH = 240;
    private static final int HEIGHT = 320;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            writePlaceholder(new File(FILE_IMAGE));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        // The placeholder face fills the whole image.
        data.putExtra("result_face_rect", new Rect(0, 0, WIDTH, HEIGHT));
        setResult(RESULT_OK, data);
        finish();
    }

    /** A solid-colour JPEG of WIDTH x HEIGHT. */
    private static void writePlaceholder(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(224, 184, 154));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            bitmap.recycle();
        }
    }
}

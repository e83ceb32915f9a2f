/* Stand-in for TakePhoto (com.jph.takephoto): compresses an image file off the main thread (scale to the config's longest side, lower the JPEG quality until the size fits) into the cache dir and reports the new path on the main looper. Not the vendor's code. */
package com.jph.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressImageUtil {

    public interface CompressListener {
        void onCompressSuccess(String imgPath);

        void onCompressFailed(String imgPath, String msg);
    }

    private final Context context;
    private final CompressConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CompressImageUtil(Context context, CompressConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public void compress(final String imagePath, final CompressListener listener) {
        new Thread(() -> {
            try {
                final String out = compress(imagePath);
                main.post(() -> listener.onCompressSuccess(out));
            } catch (final Exception e) {
                main.post(() -> listener.onCompressFailed(imagePath, "Compression failed: " + e.getMessage()));
            }
        }, "compress-image").start();
    }

    /**
     * Scaling and quality lowering both always run; the TakePhoto library lets its CompressConfig
     * turn pixel or quality compression off.
     */
    private String compress(String imagePath) throws IOException {
        if (imagePath == null || !new File(imagePath).isFile()) {
            throw new IOException("no file " + imagePath);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            throw new IOException("not an image " + imagePath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= config.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            throw new IOException("not an image " + imagePath);
        }
        float scale = Math.min(1f, (float) config.getMaxPixel() / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File dir = new File(context.getCacheDir(), "takephoto_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(imagePath).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out.getAbsolutePath();
    }
}

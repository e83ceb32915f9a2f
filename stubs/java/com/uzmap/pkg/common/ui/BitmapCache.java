/* Stand-in for the APICloud engine (com.uzmap.pkg.common.ui): images by source (a file path or file: url), read once and kept in memory. Not the vendor's code. */
package com.uzmap.pkg.common.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

public class BitmapCache {

    private static BitmapCache instance;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /** Null for an empty source or an image that cannot be read. */
    public Bitmap get(String src) {
        if (src == null || src.isEmpty()) {
            return null;
        }
        Bitmap bmp = cache.get(src);
        if (bmp == null) {
            bmp = BitmapFactory.decodeFile(src.startsWith("file://") ? src.substring(7) : src);
            if (bmp != null) {
                cache.put(src, bmp);
            }
        }
        return bmp;
    }
}

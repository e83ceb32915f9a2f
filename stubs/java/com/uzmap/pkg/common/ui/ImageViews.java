/* Stand-in for the APICloud engine (com.uzmap.pkg.common.ui): image view helpers. Not the vendor's code. */
package com.uzmap.pkg.common.ui;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViews {

    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}

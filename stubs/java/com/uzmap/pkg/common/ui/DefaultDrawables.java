/* Stand-in for the APICloud engine (com.uzmap.pkg.common.ui): the built-in art; the refresh arrow is a plain grey bar. Not the vendor's code. */
package com.uzmap.pkg.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DefaultDrawables {

    public static Drawable refreshArrow(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable d = new GradientDrawable();
        d.setColor(0xff6d8099);
        d.setSize(Math.round(6 * density), Math.round(24 * density));
        return d;
    }
}

/* Stand-in for the APICloud engine (com.uzmap.pkg.common.layout): places a view at a rectangle (pixels) of its parent. Not the vendor's code. */
package com.uzmap.pkg.common.layout;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class LayoutHelper {

    public static void applyRect(View view, Rect rect) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.width(), rect.height());
        lp.leftMargin = rect.left;
        lp.topMargin = rect.top;
        view.setLayoutParams(lp);
    }
}

/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): sizes and texts for the navigation page. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;

import java.util.Locale;

public class iq {

    /** A debug switch, turned on by a long press on the preview button. */
    public static boolean b;

    /** dp to pixels. */
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A duration in seconds as text, e.g. "1小时5分钟"; part of a minute counts as one. */
    public static String c(int seconds) {
        int minutes = (Math.max(seconds, 0) + 59) / 60;
        return minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** A distance in metres as text, e.g. "800米" or "1.2公里". */
    public static String a(int metres) {
        return metres < 1000 ? Math.max(metres, 0) + "米" : String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
    }

    public static boolean d(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Puts the long-press listener on the preview button. */
    public static void a(Handler handler, View previewButton, View.OnLongClickListener listener) {
        previewButton.setOnLongClickListener(listener);
    }
}

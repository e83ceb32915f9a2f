/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.l3nst): sizes and texts for the navigation view. Not the vendor's code. */
package com.amap.api.col.l3nst;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

public class iq {

    /** dp to pixels. */
    public static int a(Context context, int dp) {
        return com.amap.api.col.navi.iq.a(context, dp);
    }

    /** The activity behind a context, or null. */
    public static Activity c(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A duration in seconds as text, e.g. "1小时5分钟". */
    public static String b(int seconds) {
        return com.amap.api.col.navi.iq.c(seconds);
    }

    /** A distance in metres as text, e.g. "800米" or "1.2公里". */
    public static String a(int metres) {
        return com.amap.api.col.navi.iq.a(metres);
    }

    /** The distance text with its number in the big size and its unit in the small one (dip). */
    public static SpannableStringBuilder a(int metres, int bigSize, int smallSize) {
        return a(a(metres), bigSize, smallSize);
    }

    /** The text with its numbers in the big size and the rest in the small one (dip). */
    public static SpannableStringBuilder a(String text, int bigSize, int smallSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean number = Character.isDigit(c) || c == '.';
            builder.setSpan(new AbsoluteSizeSpan(number ? bigSize : smallSize, true), i, i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}

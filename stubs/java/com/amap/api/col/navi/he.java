/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): the navigation page's saved settings (day/night, direction, auto zoom, broadcast mode, mute). Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.navi.AmapRouteActivity;

public class he {

    static final String PREFS = "amap_navi_settings";
    static final String BROADCAST_MODE = "SCALE_BROADCAST_CHANGE";
    static final String MUTE = "SCALE_MUTA_CHANGE";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean a(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static int a(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    static void save(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Saves the broadcast mode (1 concise, 2 detail). */
    public static void b(Context context, int broadcastMode) {
        save(context, BROADCAST_MODE, broadcastMode);
    }

    /** Saves the mute flag and makes it the page's current one. */
    public static void a(Context context, boolean mute) {
        save(context, MUTE, mute);
        AmapRouteActivity.isMuteMode = mute;
    }
}

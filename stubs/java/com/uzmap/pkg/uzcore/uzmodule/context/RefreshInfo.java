/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule.context): a page's settings for the pull-to-refresh header. Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule.context;

import android.graphics.Color;
import android.view.View;

import com.uzmap.pkg.uzcore.UZStrings;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;

public class RefreshInfo extends UZModuleContext {

    public int textColor;
    public int bgColor;
    public int arrowVisibility;
    public int arrowDirection;
    public int progressVisibility;
    public boolean showTime;
    public String pullText;
    public String arrowImage;

    public RefreshInfo(JSONObject params) {
        super(params);
        JSONObject p = params == null ? new JSONObject() : params;
        textColor = color(p.optString("textColor"), 0xff6d8099);
        bgColor = color(p.optString("bgColor"), 0xffbbec99);
        arrowVisibility = p.optBoolean("showArrow", true) ? View.VISIBLE : View.GONE;
        arrowDirection = p.optInt("arrowDirection", 0);
        progressVisibility = p.optBoolean("showProgress", false) ? View.VISIBLE : View.GONE;
        showTime = p.optBoolean("showTime", true);
        pullText = p.optString("pullText", UZStrings.PULL_TO_REFRESH);
        arrowImage = p.isNull("arrowImage") ? null : p.optString("arrowImage");
    }

    private static int color(String value, int fallback) {
        try {
            return value.isEmpty() ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}

/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule.params): the attributes of a frame, with the window's values as fallbacks. A rect is {x, y, w, h} in dp. Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule.params;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.uzmap.pkg.common.util.RequestOptions;
import com.uzmap.pkg.uzcore.UrlHelper;
import com.uzmap.pkg.uzcore.config.WindowConfig;
import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;

import org.json.JSONObject;

public class FrameParams extends ModuleParams {

    public final String frameName;
    /** The frame's page by name, relative to the base url. */
    public String name;
    public String url;
    public final boolean allowEdit;
    public final boolean scaleEnabled;
    public final int overScrollMode;
    public final String customRefreshHeader;
    public final boolean bounces;
    public final JSONObject animation;
    public final String pageParam;
    public final RequestOptions headers;

    private DisplayMetrics metrics;
    private int width;
    private int height;

    public FrameParams(JSONObject attrs) {
        super(attrs);
        frameName = optString("name", null);
        name = frameName;
        url = optString("url", null);
        allowEdit = optBoolean("allowEdit", false);
        scaleEnabled = optBoolean("scaleEnabled", false);
        String mode = optString("overScrollMode", "");
        overScrollMode = "always".equals(mode) ? View.OVER_SCROLL_ALWAYS
                : "never".equals(mode) ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_IF_CONTENT_SCROLLS;
        customRefreshHeader = optString("customRefreshHeader", null);
        bounces = optBoolean("bounces", false);
        animation = params.optJSONObject("animation");
        pageParam = optString("pageParam", null);
        headers = RequestOptions.fromHeaders(params.optJSONObject("headers"));
    }

    public void setBaseUrl(String baseUrl) {
        name = UrlHelper.resolve(baseUrl, frameName);
        url = UrlHelper.resolve(baseUrl, optString("url", null));
    }

    public void applyMetrics(DisplayMetrics metrics, int width, int height) {
        this.metrics = metrics;
        this.width = width;
        this.height = height;
    }

    public boolean getHttpsEnable(boolean fallback) {
        return optBoolean("httpsEnable", fallback);
    }

    public boolean getHScrollBarEnabled(boolean fallback) {
        return optBoolean("hScrollBarEnabled", fallback);
    }

    public boolean getVScrollBarEnabled(boolean fallback) {
        return optBoolean("vScrollBarEnabled", fallback);
    }

    public String getType(String fallback) {
        return optString("type", fallback);
    }

    public boolean hasAnimation() {
        return animation != null;
    }

    public boolean hasRect() {
        return params.optJSONObject("rect") != null;
    }

    public Rect getRect(WindowConfig config) {
        return rectOf(params.optJSONObject("rect"), metrics != null ? metrics : config.metrics,
                width > 0 ? width : config.getWidth(), height > 0 ? height : config.getHeight());
    }

    /** Missing w or h fills the rest of the window. */
    static Rect rectOf(JSONObject rect, DisplayMetrics metrics, int width, int height) {
        float d = metrics.density;
        int x = Math.round(rect.optInt("x", 0) * d);
        int y = Math.round(rect.optInt("y", 0) * d);
        int w = rect.has("w") ? Math.round(rect.optInt("w") * d) : width - x;
        int h = rect.has("h") ? Math.round(rect.optInt("h") * d) : height - y;
        return new Rect(x, y, x + w, y + h);
    }
}

/* Stand-in for the APICloud engine (com.uzmap.pkg.uzcore.uzmodule.params): the attributes of a frame group and of its frames. Not the vendor's code. */
package com.uzmap.pkg.uzcore.uzmodule.params;

import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.uzmap.pkg.uzcore.config.WindowConfig;
import com.uzmap.pkg.uzcore.uzmodule.ModuleParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrameGroupParams extends ModuleParams {

    public final String name;
    public final boolean scrollEnabled;
    public final int index;
    public final List<FrameParams> frames = new ArrayList<FrameParams>();

    private DisplayMetrics metrics;
    private int width;
    private int height;

    public FrameGroupParams(JSONObject attrs) {
        super(attrs);
        name = optString("name", null);
        scrollEnabled = optBoolean("scrollEnabled", true);
        index = optInt("index", 0);
        JSONArray ary = params.optJSONArray("frames");
        for (int i = 0; ary != null && i < ary.length(); i++) {
            frames.add(new FrameParams(ary.optJSONObject(i)));
        }
    }

    public void setBaseUrl(String baseUrl) {
        for (FrameParams frame : frames) {
            frame.setBaseUrl(baseUrl);
        }
    }

    public void applyMetrics(DisplayMetrics metrics, int width, int height) {
        this.metrics = metrics;
        this.width = width;
        this.height = height;
        for (FrameParams frame : frames) {
            frame.applyMetrics(metrics, width, height);
        }
    }

    public boolean hasRect() {
        return params.optJSONObject("rect") != null;
    }

    public Rect getRect(WindowConfig config) {
        return FrameParams.rectOf(params.optJSONObject("rect"), metrics != null ? metrics : config.metrics,
                width > 0 ? width : config.getWidth(), height > 0 ? height : config.getHeight());
    }
}

/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): the popup with a notice about the route ahead. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviRouteNotifyData;

public class hi extends PopupWindow {

    private final TextView text;

    public hi(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.parseColor("#37474F"));
        text.setPadding(24, 16, 24, 16);
        setContentView(text);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** A notice about the road ahead. */
    public void a(AMapNaviRouteNotifyData data) {
        text.setText("前方路况有变化");
    }

    /** A notice that the route itself was changed. */
    public void b(AMapNaviRouteNotifyData data) {
        text.setText("路线已调整");
    }

    /** Releases the notice. */
    public void a() {
        text.setText(null);
    }
}

/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): the popup suggesting a faster route. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class hn extends PopupWindow {

    private final TextView text;
    private long pathId;

    public hn(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.parseColor("#1565C0"));
        text.setPadding(24, 16, 24, 16);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void a(String roadName, String saveTimeText, long pathId) {
        this.pathId = pathId;
        text.setText(roadName + "  " + saveTimeText);
    }
}

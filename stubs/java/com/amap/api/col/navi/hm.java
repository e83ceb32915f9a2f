/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): the navigation page's settings
   popup. Each choice is saved and reported to the listener; the popup closes itself after some idle seconds, counted
   by its owner. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.navi.AmapRouteActivity;

public class hm extends PopupWindow {

    /** Told about a changed setting: a(day/night mode), b(car direction), a(auto zoom), c(broadcast mode). */
    public interface a_2 {
        void a(int mode);

        void b(int direction);

        void a(boolean autoChangeZoom);

        void c(int broadcastMode);
    }

    private interface Choice {
        void chosen(int index);
    }

    private static final int AUTO_CLOSE_SECONDS = 10;
    /** Broadcast modes in the order of the row: detail, concise, silence. */
    private static final int[] BROADCAST_MODES = {2, 1, 3};

    private static int secondsLeft = AUTO_CLOSE_SECONDS;

    private final Context context;
    private final LinearLayout content;
    private final TextView[] dayNightRow;
    private final TextView[] directionRow;
    private final TextView[] autoZoomRow;
    private final TextView[] broadcastRow;
    private a_2 listener;

    public hm(Context context, boolean withBroadcast) {
        super(context);
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        dayNightRow = addRow("日夜模式", new String[]{"自动", "白天", "黑夜"}, index -> {
            he.save(context, "DAY_NIGHT_MODE", index);
            if (listener != null) {
                listener.a(index);
            }
        });
        directionRow = addRow("地图朝向", new String[]{"车头朝上", "正北朝上"}, index -> {
            he.save(context, "CAR_DIRECTION_MODE", index + 1);
            if (listener != null) {
                listener.b(index + 1);
            }
        });
        autoZoomRow = addRow("自动缩放", new String[]{"开", "关"}, index -> {
            he.save(context, "SCALE_AUTO_CHANGE", index == 0);
            if (listener != null) {
                listener.a(index == 0);
            }
        });
        broadcastRow = !withBroadcast ? null : addRow("播报模式", new String[]{"详细", "简洁", "静音"}, index -> {
            int mode = BROADCAST_MODES[index];
            if (mode != 3) {
                he.b(context, mode);
            }
            he.a(context, mode == 3);
            if (listener != null) {
                listener.c(mode);
            }
        });
        setContentView(content);
        setFocusable(true);
        e();
    }

    private TextView[] addRow(String title, String[] options, final Choice choice) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 16, 24, 16);
        TextView label = new TextView(context);
        label.setText(title);
        label.setTextColor(Color.parseColor("#333333"));
        row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView[] buttons = new TextView[options.length];
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(options[i]);
            button.setPadding(20, 10, 20, 10);
            button.setOnClickListener(v -> {
                a();
                choice.chosen(index);
                e();
            });
            row.addView(button);
            buttons[i] = button;
        }
        content.addView(row);
        return buttons;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Restarts the idle count. */
    public static void a() {
        secondsLeft = AUTO_CLOSE_SECONDS;
    }

    /** Idle seconds left before the popup closes. */
    public static int b() {
        return secondsLeft;
    }

    /** One idle second passed. */
    public static void c() {
        if (secondsLeft > 0) {
            secondsLeft--;
        }
    }

    /** Marks the saved choices. */
    public void e() {
        select(dayNightRow, he.a(context, "DAY_NIGHT_MODE", 0));
        select(directionRow, he.a(context, "CAR_DIRECTION_MODE", 2) - 1);
        select(autoZoomRow, he.a(context, "SCALE_AUTO_CHANGE", true) ? 0 : 1);
        if (broadcastRow != null) {
            select(broadcastRow, AmapRouteActivity.isMuteMode ? 2
                    : he.a(context, he.BROADCAST_MODE, 2) == 1 ? 1 : 0);
        }
    }

    private static void select(TextView[] row, int index) {
        for (int i = 0; i < row.length; i++) {
            row[i].setSelected(i == index);
            row[i].setTextColor(i == index ? Color.WHITE : Color.parseColor("#333333"));
            row[i].setBackgroundColor(i == index ? Color.parseColor("#1565C0") : Color.TRANSPARENT);
        }
    }

    public void processNightMode(boolean night) {
        content.setBackgroundColor(night ? Color.parseColor("#263238") : Color.WHITE);
    }
}

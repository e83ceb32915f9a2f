/* Stand-in for an internal class of the AMap navigation SDK (com.amap.api.col.navi): inflates the engine's layouts and hands out its resources. Not the vendor's code. */
package com.amap.api.col.navi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.navi.R;

/*
 * The engine's code names its own layouts and sizes by resource numbers that in this build belong
 * to other resources of the app (attributes and drawables of com.talvotec.R). The tables below turn
 * those numbers into the navigation resources under stubs/res; any other number is used as it is.
 */
public class is {

    public static View a(Context context, int layoutId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(layout(layoutId), root);
    }

    public static Resources b(Context context) {
        return new EngineResources(context.getResources());
    }

    /** The start point marker: a green dot. */
    public static Bitmap c() {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#2E7D32"));
        new Canvas(bitmap).drawCircle(24, 24, 22, paint);
        return bitmap;
    }

    static int layout(int id) {
        if (id == com.talvotec.R.attr.actionBarSplitStyle) {
            return R.layout.amap_navi_view_layout;
        } else if (id == com.talvotec.R.attr.actionMenuTextColor) {
            return R.layout.amap_navi_lbs_layout;
        } else if (id == com.talvotec.R.attr.alertDialogButtonGroupStyle) {
            return R.layout.amap_navi_toast_layout;
        }
        return id;
    }

    static int dimen(int id) {
        if (id == com.talvotec.R.drawable.abc_list_selector_disabled_holo_dark) {
            return R.dimen.amap_navi_bottom_padding_port;
        } else if (id == com.talvotec.R.drawable.abc_list_pressed_holo_dark) {
            return R.dimen.amap_navi_bottom_padding_land;
        } else if (id == com.talvotec.R.drawable.abc_spinner_textfield_background_material) {
            return R.dimen.amap_navi_port_panel_height;
        }
        return id;
    }

    /** The app's resources, reading the engine's size numbers through the table. */
    static final class EngineResources extends Resources {

        EngineResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public float getDimension(int id) {
            return super.getDimension(dimen(id));
        }
    }
}

package com.talvotec.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.talvotec.module.detail.trouble.FailuresBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around bundled JSON, the photo watermark, installed map apps and the local fault table.
 */
public class JsonUtils {

    /**
     * Map apps offered for navigation, by package name.
     */
    private static final String[] MAP_PACKAGES = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};

    /**
     * Text of a file in the app's assets, read as UTF-8; "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Draws the watermark text on a photo canvas: green bold lines split at "\n", left-aligned at
     * the bottom-left corner. Text size and margin are 8dp scaled by the photo width over the
     * screen width, so the mark looks the same on any photo size.
     */
    public static void getPaint(Context context, int bmWidth, int screenWidth, Canvas canvas, int bmHeight, String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        float unit = (float) DisplayUtil.dp2px(context, 8) * bmWidth / screenWidth;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GREEN);
        paint.setTypeface(Typeface.create("宋体", Typeface.BOLD));
        paint.setTextSize(unit);
        String[] lines = text.split("\n");
        float lineHeight = paint.getFontSpacing();
        // The last line's baseline sits one margin above the bottom edge.
        float y = bmHeight - unit - lineHeight * (lines.length - 1);
        for (String line : lines) {
            canvas.drawText(line, unit, y, paint);
            y += lineHeight;
        }
    }

    /**
     * Package names of the installed map apps (AMap, Baidu, Tencent), in that order; empty when
     * none is installed.
     */
    public static List<String> hasMap(Context context) {
        List<String> installed = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : MAP_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                installed.add(pkg);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return installed;
    }

    /**
     * See NetUtil.isZzAir.
     */
    public static boolean isZzAir(String barCode) {
        return NetUtil.isZzAir(barCode);
    }

    /**
     * Removes the fault-tree row of bean (by hsicrm_qm_failurelogicaltreeId) from the local
     * failures table.
     */
    public static void delete(SQLiteDatabase db, FailuresBean bean) {
        db.delete("failures", "hsicrm_qm_failurelogicaltreeId = ?", new String[]{bean.getHsicrm_qm_failurelogicaltreeId()});
    }

    /**
     * Inserts the fault-tree row of bean into the local failures table, replacing the row with the
     * same hsicrm_qm_failurelogicaltreeId.
     */
    public static void replace(SQLiteDatabase db, FailuresBean bean) {
        ContentValues values = new ContentValues();
        values.put("hsicrm_qm_failurelogicaltreeId", bean.getHsicrm_qm_failurelogicaltreeId());
        values.put("hsicrm_cfg_typeofproductid", bean.getHsicrm_cfg_typeofproductid());
        values.put("hsicrm_servicecategorycode", bean.getHsicrm_servicecategorycode());
        values.put("hsicrm_failurecode", bean.getHsicrm_failurecode());
        values.put("hsicrm_failurename", bean.getHsicrm_failurename());
        values.put("hsicrm_failurecausecode", bean.getHsicrm_failurecausecode());
        values.put("hsicrm_failurecausename", bean.getHsicrm_failurecausename());
        values.put("targetoffailurecausecode", bean.getTargetoffailurecausecode());
        values.put("targetoffailurecausename", bean.getTargetoffailurecausename());
        values.put("hsicrm_maintenancemeasurecode", bean.getHsicrm_maintenancemeasurecode());
        values.put("hsicrm_maintenancemeasurename", bean.getHsicrm_maintenancemeasurename());
        values.put("hsicrm_maintenancemeasureobjectcode", bean.getHsicrm_maintenancemeasureobjectcode());
        values.put("hsicrm_maintenancemeasureobjectname", bean.getHsicrm_maintenancemeasureobjectname());
        db.replace("failures", null, values);
    }
}

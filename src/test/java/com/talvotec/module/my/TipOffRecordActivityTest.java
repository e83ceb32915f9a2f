/*
 * Tests the cross-region report records: unbinding with a reason, refusing an empty reason, and
 * paging by pulling up. A report is seeded before each test, and the tests read its status back
 * both from the first row's unbind button and from the store. Rows are laid out at phone size
 * before they are read, because otherwise the RecyclerView has made no view holders.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Before;
import org.junit.Test;

public class TipOffRecordActivityTest extends MyScreens {

    /** A cross-region report the engineer filed from an order (as the report route stores it). */
    @Before
    public void reportFiled() {
        JsonObject t = new JsonObject();
        t.addProperty("hsicrmWorkorderid", "WO2406005");
        t.addProperty("hsicrmSerialnumber", "XY2023000005");
        t.addProperty("hsicrmEmployeenumber", "HR10001");
        t.addProperty("hsicrmEmployeename", "张伟");
        t.addProperty("hsicrmStoragelocation", "WO1");
        // The report starts out under review with an empty approval status; a successful unbind
        // must set it to "待售后经理审核".
        t.addProperty("hsicrmResult", "审核中");
        t.addProperty("status", "1");
        t.addProperty("approvalStatus", "");
        t.addProperty("hsicrmIscrtencourage", false);
        t.addProperty("createTime", System.currentTimeMillis());
        server.store().add("tipoffs", t);
    }

    /**
     * Laying the list out first makes it create its rows; without this,
     * findViewHolderForAdapterPosition(0) returns null.
     */
    private static TextView untie(RecyclerView records) {
        layOut(records);
        return records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_untie);
    }

    /** Opens the reason popup of the first record, types the reason and presses submit. */
    private static void submitReason(RecyclerView records, String reason) {
        untie(records).performClick();
        View popup = popup();
        ((EditText) popup.findViewById(R.id.et_reason)).setText(reason);
        // The submit button is pressed with a touch at (1, 1) inside it, rather than with
        // performClick.
        tapAt(popup.findViewById(R.id.btn_submit), 1, 1);
    }

    @Test
    public void engineerAsksToUnbindAReport() {
        TipOffRecordActivity tipOffs = openFromMy(R.id.ll_my_tip_off, TipOffRecordActivity.class);
        RecyclerView records = tipOffs.findViewById(R.id.tip_off_record_recycleView);
        await("the reports", () -> records.getAdapter().getItemCount() == 1);
        assertEquals("解绑", untie(records).getText().toString());

        submitReason(records, "用户已在本区域购买");
        awaitToast("提交成功");
        // The button text and the stored record both change, and the stored record also keeps the
        // reason in "untieDesc".
        assertEquals("待售后经理审核", untie(records).getText().toString());
        JsonObject t = server.store().find("tipoffs", "hsicrmWorkorderid", "WO2406005");
        assertEquals("待售后经理审核", t.get("approvalStatus").getAsString());
        assertEquals("用户已在本区域购买", t.get("untieDesc").getAsString());
    }

    @Test
    public void unbindWithoutReasonIsRefused() {
        TipOffRecordActivity tipOffs = openFromMy(R.id.ll_my_tip_off, TipOffRecordActivity.class);
        RecyclerView records = tipOffs.findViewById(R.id.tip_off_record_recycleView);
        await("the reports", () -> records.getAdapter().getItemCount() == 1);
        submitReason(records, "");
        awaitToast("解绑失败：请填写解绑原因");
        // With no reason given, the toast shows and the button keeps its original label.
        assertEquals("解绑", untie(records).getText().toString());
    }

    /** Pulling up past the last of ten reports adds the next page under them. */
    @Test
    public void pullingUpAddsTheNextPage() {
        for (int i = 1; i <= 10; i++) {
            // The seeded report is deep-copied so that setting a new id leaves the original alone;
            // i from 1 to 10 gives WO2407011 to WO2407020, eleven reports in all.
            JsonObject t = server.store().find("tipoffs", "hsicrmWorkorderid", "WO2406005").deepCopy();
            t.addProperty("hsicrmWorkorderid", "WO24070" + (10 + i));
            server.store().add("tipoffs", t);
        }
        TipOffRecordActivity tipOffs = openFromMy(R.id.ll_my_tip_off, TipOffRecordActivity.class);
        RecyclerView records = tipOffs.findViewById(R.id.tip_off_record_recycleView);
        // The first page holds ten of the eleven reports.
        await("the first page", () -> records.getAdapter().getItemCount() == 10);

        View refresh = tipOffs.findViewById(R.id.refreshLayout);
        layOutTall(refresh);
        long t = SystemClock.uptimeMillis();
        // A drag from y 700 up to y 100 over 200 ms is the pull-up gesture that asks for the next
        // page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        untilQuiet();
        // The eleventh report is added to the list, and the first row still shows WO2406005.
        assertEquals(11, records.getAdapter().getItemCount());
        layOutTall(records);
        View first = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("WO2406005", ((TextView) first.findViewById(R.id.tv_order_id)).getText().toString());
    }
}

package com.talvotec.module.desk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.BasePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.WorkOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Searching the handled orders by date, from the served list's "more", and opening one. */
@Config(qualifiers = "h3000dp")
public class QueryWorkActivityTest extends JobTest {

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.custom_name)).getText().toString());
        }
        return out;
    }

    static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void handledOrdersOfAChosenDayOpenTheirDetail() {
        WorkActivity work = WorkActivityTest.openWork().get();
        WorkActivityTest.tap(work.findViewById(R.id.id_tab_contacts_ll));
        await("served list", () -> !WorkActivityTest.names(work, 2).isEmpty());
        WorkActivityTest.tap(WorkActivityTest.page(work, 2).findViewById(R.id.tv_more));
        Intent more = shadowOf(work).getNextStartedActivity();
        assertEquals(QueryWorkActivity.class.getName(), more.getComponent().getClassName());

        QueryWorkActivity query = Robolectric.buildActivity(QueryWorkActivity.class, more).setup().get();
        RecyclerView list = query.findViewById(R.id.recycleview);
        await("orders handled lately", () -> names(list).equals(Arrays.asList("孙先生")));

        WorkActivityTest.tap(query.findViewById(R.id.query_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> w = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), w);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -4);
        w.get(0).setCurrentItem(day.get(Calendar.YEAR) - 2010);
        w.get(1).setCurrentItem(day.get(Calendar.MONTH));
        w.get(2).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        picker.getWindow().getDecorView().findViewWithTag(BasePickerView.TAG_SUBMIT).performClick();
        await("orders handled four days ago", () -> names(list).equals(Arrays.asList("刘女士")));

        list.getChildAt(0).performClick();
        Intent detail = awaitStarted(query);
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WO2406005", ((WorkOrderBean) detail.getSerializableExtra("WorkOrderBean")).getHsicrm_workorderid());
        assertEquals(2, detail.getIntExtra("index", -1));
    }
}

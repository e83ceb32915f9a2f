/*
 * Follows the served page's "more" link into QueryWorkActivity. It checks the default list of
 * recently handled orders, then sets the date dialog four days back and opens the single order
 * listed for that day. The h3000dp qualifier gives a tall screen, so the lists can lay out every
 * row.
 */
package com.talvotec.module.desk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.WorkOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Searching the handled orders by date, from the served list's "more", and opening one. */
@Config(qualifiers = "h3000dp")
public class QueryWorkActivityTest extends JobTest {

    @Test
    public void handledOrdersOfAChosenDayOpenTheirDetail() {
        WorkActivity work = WorkActivityTest.openWork().get();
        tapShown(work.findViewById(R.id.id_tab_contacts_ll));
        // The served page loads after its tab is selected, so the test waits for rows before
        // tapping "more".
        await("served list", () -> !WorkActivityTest.names(work, 2).isEmpty());
        tapShown(WorkActivityTest.page(work, 2).findViewById(R.id.tv_more));
        Intent more = shadowOf(work).getNextStartedActivity();
        assertEquals(QueryWorkActivity.class.getName(), more.getComponent().getClassName());

        QueryWorkActivity query = Robolectric.buildActivity(QueryWorkActivity.class, more).setup().get();
        RecyclerView list = query.findViewById(R.id.recycleview);
        await("orders handled lately", () -> names(list).equals(Arrays.asList("孙先生")));

        tapShown(query.findViewById(R.id.query_time));
        // The dialog's WheelViews come in the order year, month, day.
        List<WheelView> w = viewsOfType(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -4);
        // The year wheel starts at 2010, Calendar.MONTH is already zero-based, and the day index
        // is the day minus 1. For example, 2024-06-06 gives items 14, 5 and 5.
        w.get(0).setCurrentItem(day.get(Calendar.YEAR) - 2010);
        w.get(1).setCurrentItem(day.get(Calendar.MONTH));
        w.get(2).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        confirmPicker();
        await("orders handled four days ago", () -> names(list).equals(Arrays.asList("刘女士")));

        list.getChildAt(0).performClick();
        // awaitStarted waits for the start in case the click handler posts it.
        Intent detail = awaitStarted(query);
        assertEquals(WorkOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WO2406005", ((WorkOrderBean) detail.getSerializableExtra("WorkOrderBean")).getHsicrm_workorderid());
        // Index 2 marks the served page.
        assertEquals(2, detail.getIntExtra("index", -1));
    }
}

/*
 * Opens the star grade screen from the star view of the personal centre and checks the industry,
 * the five filled stars and the score slices of the pie.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.talvotec.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StarShowActivityTest extends MyScreens {

    @Test
    public void engineerSeesHisStarGradeAndScoresOfHisFirstIndustry() {
        StarShowActivity star = openFromMy(R.id.star_view, StarShowActivity.class);
        PieChart pie = star.findViewById(R.id.pieChart);
        await("the scores", () -> pie.getData() != null);
        assertEquals("洗衣机", ((TextView) star.findViewById(R.id.tv_industry)).getText().toString());
        assertEquals(5, stars(star.findViewById(R.id.star_view)));
        List<String> slices = new ArrayList<>();
        for (PieEntry e : pie.getData().getDataSet().getValues()) {
            // Each slice becomes label=value with the value truncated to int, kept in the data
            // set's order, so the expected string also fixes the order of the slices.
            slices.add(e.getLabel() + "=" + (int) e.getY());
        }
        assertEquals("[用户数量=85, 响应速度=88, 用户评价=92]", slices.toString());
    }
}

/*
 * Checks the income screen and the screens it opens: the six-month line, the fee pie, this month's
 * bill, the orders behind one fee slice, and the settlement pie switching between the settled and
 * unsettled orders. Every test waits for the pie data first, because both charts are filled after
 * loading; rowText builds each list row from its adapter.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.talvotec.R;
import com.talvotec.utils.DateUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserMoneyActivityTest extends MyScreens {

    private static UserMoneyActivity openIncome() {
        UserMoneyActivity money = openFromMy(R.id.ll_my_account, UserMoneyActivity.class);
        PieChart pie = money.findViewById(R.id.pieChart);
        // Both charts are filled together, so the pie's data stands for both being ready.
        await("the income charts", () -> pie.getData() != null);
        return money;
    }

    @Test
    public void engineerSeesSixMonthsOfIncomeAndOpensThisMonthsBill() {
        UserMoneyActivity money = openIncome();
        LineChart line = money.findViewById(R.id.lineChart);
        List<Entry> months = line.getData().getDataSetByIndex(0).getValues();
        assertEquals(6, months.size());
        // The last two months are 55 and 130; 130 is this month, matching the bill total below,
        // and the pie slices add up to it (85+20+5+20).
        assertEquals(55f, months.get(4).getY(), 0.01f);
        assertEquals(130f, months.get(5).getY(), 0.01f);
        List<String> slices = new ArrayList<>();
        for (PieEntry e : ((PieChart) money.findViewById(R.id.pieChart)).getData().getDataSet().getValues()) {
            slices.add(e.getLabel() + "=" + (int) e.getY());
        }
        assertEquals("[操作费=85, 交通费=20, 正负激励费=5, 其他费=20]", slices.toString());

        float density = money.getResources().getDisplayMetrics().density;
        // Taps 30 dp in from the line chart's right edge and 28 dp plus a tenth of its height
        // down, which lands on the last month's point and opens that month's bill.
        tapAt(line, line.getWidth() - 30 * density, 28 * density + 0.1f * line.getHeight());
        BillDetailsActivity bill = open(money, BillDetailsActivity.class);
        // The bill is asked for by "yearmonth", and it must be the current month as DateUtils
        // gives it.
        assertEquals(DateUtils.getYearMonth(), bill.getIntent().getStringExtra("yearmonth"));
        await("the bill", () -> text(bill, R.id.tv_income_aggregate).equals("130.00"));
        assertEquals("85.00", text(bill, R.id.tv_operation_total));
        assertEquals("20.00", text(bill, R.id.tv_traffic_total));
    }

    @Test
    public void feeSliceListsThisMonthsOrdersWithThatFee() {
        UserMoneyActivity money = openIncome();
        // 357 degrees is just above the 3 o'clock line; the slice there opens the order list with
        // searchSubKey "3".
        tapPie(money.findViewById(R.id.pieChart), 357);
        IncomeDetailsActivity orders = open(money, IncomeDetailsActivity.class);
        assertEquals("3", orders.getIntent().getStringExtra("searchSubKey"));
        ListView list = orders.findViewById(R.id.listIncome);
        await("the orders", () -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("WO2406005", rowText(list, 0, R.id.tv_work_no));
        assertEquals("5.00元", rowText(list, 0, R.id.tv_operating_cost));
    }

    @Test
    public void settlementPieSwitchesTheOrderList() {
        UserMoneyActivity money = openIncome();
        money.findViewById(R.id.tv_history).performClick();
        SettlementAnalysisActivity settle = open(money, SettlementAnalysisActivity.class);
        ListView list = settle.findViewById(R.id.listview);
        await("the settled orders", () -> list.getAdapter().getCount() == 1);
        assertEquals("WO2406005", rowText(list, 0, R.id.tv_work_no));

        // A tap at 40 degrees selects the other slice, and the list reloads with the unsettled
        // order WO2406004.
        tapPie(settle.findViewById(R.id.pieChart), 40);
        await("the unsettled orders", () -> "WO2406004".equals(rowText(list, 0, R.id.tv_work_no)));
        assertEquals("70.00元", rowText(list, 0, R.id.tv_operating_cost));
    }

    /**
     * Builds the row view directly from the adapter, so the list need not be laid out.
     */
    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}

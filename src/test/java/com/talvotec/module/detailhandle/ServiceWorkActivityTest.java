/*
 * Covers the list a station master sees of one sub-engineer's orders. listOfZhangWei logs in as
 * HR10002 and opens ServiceWorkActivity for HR10001's orders of the past seven days, and each test
 * taps a row to reach ServiceWorkDetailActivity. The second test first settles WO2406004 in cash
 * through QuotationActivityTest.openQuotation, which logs in as HR10001. That order then appears
 * among the finished ones with the fees of its settlement.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvotec.R;
import com.talvotec.module.main.ServiceWorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceWorkActivityTest extends JobTest {

    /** The station master HR10002 opens the list of HR10001's orders of the last week (更多 → 伞下工单 → 张伟). */
    private static ServiceWorkActivity listOfZhangWei() {
        // In the second test this login comes after the quotation's, so the list opens as the
        // master rather than as HR10001.
        login("HR10002", "talvo456");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceWorkActivity.class);
        intent.putExtra("no", "ST8801");
        intent.putExtra("employeenumber", "HR10001");
        // The range runs from seven days ago (7 × 86 400 000 ms) to today, both formatted as
        // yyyy-MM-dd in the default time zone.
        intent.putExtra("start", day.format(new Date(System.currentTimeMillis() - 7 * 86_400_000L)));
        intent.putExtra("end", day.format(new Date()));
        intent.putExtra("name", "张伟");
        intent.putExtra("master", "HR10002");
        return Robolectric.buildActivity(ServiceWorkActivity.class, intent).setup().get();
    }

    @Test
    public void theMasterOpensASubEngineersOrderFromTheirList() {
        ServiceWorkActivity a = listOfZhangWei();
        // The row is found by the customer name it shows; Views lays the screen out first so that
        // list rows exist.
        await("the orders to book", () -> Views.find(a, "刘女士") != null);

        Views.tap(a, "刘女士");
        ServiceWorkDetailActivity detail = open(a, ServiceWorkDetailActivity.class);
        TextView number = detail.findViewById(R.id.finish_work_no);
        await("the order detail", () -> "WO2406001".equals(number.getText().toString()));
        assertEquals("洗衣机不脱水,有异响", ((TextView) detail.findViewById(R.id.finish_tv_reflect)).getText().toString());
    }

    @Test
    public void aSettledOrderShowsTheFeesOfItsQuotation() {
        // WO2406004, out of warranty: the repair fee 80, one heating tube at 120 and a deep clean at 99
        JsonObject order = server.store().order("WO2406004");
        // The surcharge adds a deep clean to the order's 80 + 120, giving 80 + 120 + 99 = 299.00元.
        order.add("surcharges", new JsonParser().parse("[{\"hsicrm_materialname\": \"深度清洗\", \"hsicrm_guidingprice\": 99, \"num\": 1}]"));
        QuotationActivity quotation = QuotationActivityTest.openQuotation("WO2406004", "是");
        await("the quotation", () -> "299.00元".equals(text(quotation, R.id.textView)));
        type(quotation, R.id.et_total, "299");
        quotation.findViewById(R.id.maonypay).performClick();
        await("the receipt", () -> Views.inDialog("收款成功") != null);
        // The settlement is read from the order object the test already holds, which the server
        // has updated in the store. The materials fee 120 and added service 99 appear as doubles'
        // strings.
        JsonObject settlement = order.getAsJsonArray("workordersettlement").get(0).getAsJsonObject();
        assertEquals("120.0", settlement.get("hsicrm_usermaterialfee").getAsString());
        assertEquals("99.0", settlement.get("hsicrm_useraddedservice").getAsString());

        ServiceWorkActivity a = listOfZhangWei();
        // This tab shows the pager page at index 2, whose RecyclerView holds the finished orders.
        // Its getView() must not be null, so that page has to be created once the tab is tapped.
        tap(a, R.id.id_tab_contacts_ll);
        RecyclerView finished = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getItem(2)
                .getView().findViewById(R.id.recycleview);
        await("the finished orders", () -> {
            // Laying the list out tall on each check lets it bind a row for every finished order
            // before names are searched.
            layOutTall(finished);
            return names(finished).contains("孙先生");
        });
        tap(rowShowing(finished, "孙先生"));
        ServiceWorkDetailActivity detail = open(a, ServiceWorkDetailActivity.class);
        await("the order detail", () -> "WO2406004".equals(text(detail, R.id.finish_work_no)));
        // Receivable and received are both 299.0 because the whole quotation was paid in cash.
        assertEquals("299.0", text(detail, R.id.finish_receivable));
        assertEquals("299.0", text(detail, R.id.finish_receipts));
        assertEquals("120.0", text(detail, R.id.finish_material));
        assertEquals("99.0", text(detail, R.id.finish_increment));
    }
}

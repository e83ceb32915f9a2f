/*
 * Opens the online pay bills from the personal centre and checks the single seeded bill's order
 * number and price as drawn in its list row.
 */
package com.talvotec.module.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvotec.R;

import org.junit.Test;

public class OnlinePayBillActivityTest extends MyScreens {

    @Test
    public void engineerSeesHisOnlinePayBills() {
        OnlinePayBillActivity bills = openFromMy(R.id.ll_my_order, OnlinePayBillActivity.class);
        ListView list = bills.findViewById(R.id.bill_list);
        // The adapter is null until the bills load, so it is checked before its count.
        await("the bills", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("WO2405031", ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("55元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }
}

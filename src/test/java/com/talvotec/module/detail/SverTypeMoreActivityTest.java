/*
 * One test opens the tabbed order-detail screen and taps its service-type field. It then opens 更多
 * from the type grid, searches 鉴定 on the more-types screen and expects exactly one match. Picking
 * that match must write 鉴定 back into the detail screen's field.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.talvotec.R;

import org.junit.Test;

public class SverTypeMoreActivityTest extends HandleJobTest {

    @Test
    public void moreServiceTypesAreSearchedAndOneIsPicked() {
        WorkOrderDetailActivity screen = WorkOrderDetailActivityTest.openTabbed();
        tap(screen.findViewById(R.id.tv_service_type));
        // findTextInRows also walks rows the grid's adapter makes but has not laid out.
        await("types", () -> findTextInRows(screen.findViewById(R.id.service_type_grid), "更多") != null);
        findTextInRows(screen.findViewById(R.id.service_type_grid), "更多").performClick();
        SverTypeMoreActivity more = open(SverTypeMoreActivity.class, awaitStarted(screen));
        type(more, R.id.edit_query, "鉴定");
        more.findViewById(R.id.search_btn).performClick();
        ListView list = more.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        findTextInRows(list, "鉴定").performClick();
        assertEquals("鉴定", ((TextView) screen.findViewById(R.id.tv_service_type)).getText().toString());
    }
}

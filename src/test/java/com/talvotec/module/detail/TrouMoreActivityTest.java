/*
 * One test books 刘女士's washer order and opens its handling screen. It picks the 维修 service type,
 * opens the 故障现象 options and their 更多 entry, and searches 门 on the more-faults screen. Exactly one
 * match must come back, and picking 门打不开 must fill the phenomenon field.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.talvotec.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TrouMoreActivityTest extends HandleJobTest {

    @Test
    public void moreFaultsAreSearchedAndOneIsPicked() {
        // booked changes the order in the fake store, so it has to run before handle loads the
        // order into the app.
        booked("WO2406001");
        WorkOrderProcessActivity screen = open(WorkOrderProcessActivity.class, handle("HR10001", "talvo123", "刘女士"));
        tap(screen.findViewById(R.id.tv_service_type));
        // pick reads the popup shown last, so the test waits until a popup exists.
        await("types", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pick("维修");
        // the washer has more phenomena than the popup shows
        TextView phenomenon = (TextView) faultTab(screen, "故障现象");
        tap(phenomenon);
        pick("更多");
        TrouMoreActivity more = open(TrouMoreActivity.class, awaitStarted(screen));
        type(more, R.id.edit_query, "门");
        more.findViewById(R.id.search_btn).performClick();
        ListView list = more.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        findTextInRows(list, "门打不开").performClick();
        assertEquals("门打不开", phenomenon.getText().toString());
    }
}

/*
 * Opens the grab-order list through the main screen's more link. It checks that the count label
 * matches the list's rows, that the no-data view is gone, and that the first row's address is
 * masked.
 */
package com.talvotec.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvotec.R;

import org.junit.Test;

public class GrabSheetActivityTest extends MainScreens {

    @Test
    public void theDispatchListCountsTheEngineersOrdersAndHidesHouseNumbers() {
        MainActivity main = openMain("HR10001", "talvo123");
        ServiceActivity more = tapAndOpen(main, R.id.still_more, ServiceActivity.class);
        GrabSheetActivity sheet = tapTile(more, R.id.service_grid, "抢单信息", GrabSheetActivity.class);
        RecyclerView list = sheet.findViewById(R.id.grab_sheet);
        // The adapter is set only after the list loads, so it is awaited before counting.
        await("the list", () -> list.getAdapter() != null);
        int shown = list.getAdapter().getItemCount();
        assertEquals(String.valueOf(shown), ((TextView) sheet.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_no_data).getVisibility());
        // RecyclerView creates child views only after measure and layout; without them
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        TextView address = list.getChildAt(0).findViewById(R.id.tv_address);
        // The address must contain an asterisk and no digit at all.
        assertTrue(address.getText().toString(), address.getText().toString().contains("*")
                && !address.getText().toString().matches(".*[0-9].*"));
    }
}

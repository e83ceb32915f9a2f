/*
 * Follows 孙先生's order from the detail screen's address into in-app navigation and checks the
 * remaining distance shown by the navigation view. The distance is read once, then again after a
 * minute of simulated time, when it must have changed. Exiting through the view's two-step exit
 * finishes the activity.
 */
package com.talvotec.module.detail.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detail.DetailScreens;
import com.talvotec.module.detail.WorkDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GPSNaviActivityTest extends DetailScreens {

    @Test
    public void navigationCountsTheWayDownToTheCustomerUntilTheEngineerExits() {
        WorkDetailActivity detail = open(tapInList(SERVING, "孙先生"));
        tap(detail.findViewById(R.id.lyt_address));
        tap(detail.findViewById(R.id.navigation));
        // Confirming the navigation prompt is what starts GPSNaviActivity.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        GPSNaviActivity navi = open(detail, GPSNaviActivity.class);
        // The navigation view's own controls are its second child (the page's are the first).
        ViewGroup controls = (ViewGroup) ((ViewGroup) navi.findViewById(R.id.gps_navi_view)).getChildAt(1);
        TextView remaining = controls.findViewById(R.id.remaining_distance_portrait);
        until("the way shown", () -> remaining.getText().length() > 0);
        // From the phone's position to 孙先生's address it is 2.9 km as the crow flies.
        assertEquals("2.9公里", remaining.getText().toString());
        advance(60000);
        // After 60000 ms of simulated time the figure must differ from the starting 2.9 km.
        assertNotEquals("2.9公里", remaining.getText().toString());
        tap(controls.findViewById(R.id.exit_navigation_portrait));
        // Exit takes a second tap on the confirming text before the activity finishes.
        tap(controls.findViewById(R.id.exit_navi_tv));
        assertTrue(navi.isFinishing());
    }
}

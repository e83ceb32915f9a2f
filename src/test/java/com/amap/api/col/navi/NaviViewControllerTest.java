package com.amap.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.LocationSetting;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.detail.amap.GPSNaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The navigation page's own controls (the first layer of the navigation screen), tapped on the way. */
public class NaviViewControllerTest extends JobTest {

    /** Logged in, the engineer starts the in-app navigation to 孙先生 as the order's route page does. */
    private static ActivityController<GPSNaviActivity> navigateToTheCustomer() {
        login("HR10001", "talvo123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPSNaviActivity.class);
        intent.putExtra("latitude01", LocationSetting.DEFAULT_LAT);
        intent.putExtra("longitude01", LocationSetting.DEFAULT_LNG);
        intent.putExtra("latitude", "30.26");
        intent.putExtra("longitude", "120.13");
        intent.putExtra("storagelocation", "WO1");
        intent.putExtra("workId", "wo-6003");
        return Robolectric.buildActivity(GPSNaviActivity.class, intent).setup();
    }

    private static void tap(ViewGroup page, int id) {
        tapAfter(1000, page.findViewById(id));
        advance(100);
    }

    @Test
    public void lookingAroundTheMapOffersAFreshRouteNotTwiceInSixSecondsThenFollowsTheCarAgain() {
        ActivityController<GPSNaviActivity> screen = navigateToTheCustomer();
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.get().findViewById(R.id.gps_navi_view)).getChildAt(0);
        TextView remaining = page.findViewById(R.id.remaining_distance_portrait);
        until("the way shown", () -> remaining.getText().length() > 0);
        View refresh = page.findViewById(R.id.btn_port_navi_refresh);
        assertEquals(View.GONE, refresh.getVisibility());

        // Zooming lets go of the car: the refresh button and "continue" come up.
        tap(page, R.id.navigation_zoom_in);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.keep_on_navigation_caption_portrait).getVisibility());

        Dialog shown = ShadowDialog.getLatestDialog();
        tap(page, R.id.btn_port_navi_refresh);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotSame(shown, loading);
        assertFalse("the recalculated route closes the loading dialog", loading.isShowing());
        // Within six seconds of the last one the engineer is told the route is already the best.
        tap(page, R.id.btn_port_navi_refresh);
        assertEquals("当前为最优路线", ShadowToast.getTextOfLatestToast());
        assertSame(loading, ShadowDialog.getLatestDialog());

        tap(page, R.id.keep_on_navigation_caption_portrait);
        assertEquals(View.GONE, refresh.getVisibility());
        screen.pause().stop().destroy();
    }
}

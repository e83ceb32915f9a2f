/*
 * Checks where the route planner on the detail screen sends the engineer when 导航 is tapped. With
 * no map app installed, a confirmation dialog leads to in-app navigation. The intent carries the
 * phone's position as doubles, and the customer's position, order id and storage location as
 * strings. With the map app's package installed, a pop-up offers that app instead. Its route URI
 * carries the customer's latitude and longitude as query parameters.
 */
package com.talvotec.module.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.amap.api.location.LocationSetting;
import com.talvotec.R;
import com.talvotec.module.detail.DetailScreens;
import com.talvotec.module.detail.WorkDetailActivity;
import com.talvotec.module.detail.amap.GPSNaviActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RoutePlannerFragmentTest extends DetailScreens {

    /** Opens 孙先生's order, taps the address (which shows the route) and taps 导航. */
    static WorkDetailActivity tapNavigation() {
        WorkDetailActivity detail = open(tapInList(SERVING, "孙先生"));
        tap(detail.findViewById(R.id.lyt_address));
        tap(detail.findViewById(R.id.navigation));
        return detail;
    }

    @Test
    public void routeHandsTheTripFromHereToTheCustomerToTheInAppNavigation() {
        WorkDetailActivity detail = tapNavigation();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否开启地图导航？", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent navi = awaitStarted(detail);
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The start point equals the location library's default coordinates, which the test
        // environment reports as the phone's position; 1e-9 allows for floating-point noise.
        assertEquals(LocationSetting.DEFAULT_LAT, navi.getDoubleExtra("latitude01", 0), 1e-9);
        assertEquals(LocationSetting.DEFAULT_LNG, navi.getDoubleExtra("longitude01", 0), 1e-9);
        // The destination is passed as text, exactly as stored for the customer.
        assertEquals("30.26", navi.getStringExtra("latitude"));
        assertEquals("120.13", navi.getStringExtra("longitude"));
        assertEquals("wo-6003", navi.getStringExtra("workId"));
        assertEquals("WO1", navi.getStringExtra("storagelocation"));
    }

    @Test
    public void anInstalledMapAppIsOfferedAndGetsTheCustomersPosition() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.autonavi.minimap";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // Registering this package with the shadow package manager makes the app offer the
        // installed map app instead of asking.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        WorkDetailActivity detail = tapNavigation();
        tap(popup().findViewById(R.id.map_toast_gaodebt));
        Uri route = awaitStarted(detail).getData();
        // The map app is reached through its own URI scheme, with the destination in dlat and
        // dlon.
        assertEquals("androidamap", route.getScheme());
        assertEquals("30.26", route.getQueryParameter("dlat"));
        assertEquals("120.13", route.getQueryParameter("dlon"));
    }
}

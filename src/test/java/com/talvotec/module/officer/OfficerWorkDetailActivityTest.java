/*
 * Opens a station order's detail as the office user and follows its actions: calling or texting
 * the customer, rebooking the visit, the address and route, the customer's related orders, the
 * middle result and a finished order's limits. Each test logs in, opens the order list, taps an
 * order on a given tab and works on the detail once it has loaded. Results are checked against the
 * started intents, the toasts, the detail's texts and the server store.
 */
package com.talvotec.module.officer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.detail.amap.GPSNaviActivity;
import com.talvotec.module.detailhandle.DocumentaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** An order of the station seen by the office user: call, rebook, route, related orders, middle result. */
public class OfficerWorkDetailActivityTest extends OfficerScreens {

    @Test
    public void callingTheUserLogsTheCallAndOffersAMessage() {
        OfficerWorkDetailActivity detail = openDetail(TO_BOOK, "刘女士");
        // The phone number is shown masked; the dialled and texted intents below carry it in full.
        assertEquals("139****0001", ((TextView) detail.findViewById(R.id.tv_user_phone)).getText().toString());
        tap(detail.findViewById(R.id.user_phone));
        // The number's popup offers the call. Choosing it starts the dialer and records the
        // contact on the order.
        tap(popup().findViewById(R.id.user_phone));
        assertEquals("tel:13900000001", awaitStarted(detail).getDataString());
        // The call shows up in the store's order record as the logged "contact user" action.
        await("the call logged", () -> server.store().order("WO2406001").toString().contains("联系用户"));

        tap(detail.findViewById(R.id.user_phone));
        // Another choice in the same popup leads to the message option, tapped next.
        tap(popup().findViewById(R.id.tv_prompt));
        tap(popup().findViewById(R.id.lyt_send_message));
        // The text goes to the customer's number, not to the caller's.
        Intent sms = awaitStarted(detail);
        assertEquals("smsto:13900000001", sms.getDataString());
        // signed by the office user who called
        assertTrue(sms.getStringExtra("sms_body").contains("服务人员王芳（电话13800000003）"));
    }

    @Test
    public void rebookingSendsTheNewTimeAndTheOrderMovesToUnfinished() {
        // Keeps the order list's controller so it can be paused and resumed later, as when coming
        // back from the detail.
        ActivityController<OfficeWorkActivity> orders = Robolectric.buildActivity(OfficeWorkActivity.class,
                ordersTab(loginAsOffice())).setup();
        OfficerWorkDetailActivity detail = open(tapOrder(orders.get(), TO_BOOK, "刘女士"));
        TextView rebook = detail.findViewById(R.id.tv_update_contract);
        tap(rebook);
        // The rebook picker is the latest dialog; its two wheels choose the day and the time.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheelview01)).setCurrentItem(1);
        // 10:00
        ((WheelView) dialog.findViewById(R.id.wheelview02)).setCurrentItem(18);
        // Confirming sends the chosen time. The store then marks the order booked with a time
        // ending in 10:00.
        tap(dialog.findViewById(R.id.tv_confirm));
        awaitToast("预约成功");
        // The rebook button's label changes to show the order was rebooked.
        assertEquals("已改约", rebook.getText().toString());
        JsonObject order = server.store().order("WO2406001");
        assertEquals("booked", order.get("state").getAsString());
        assertTrue(order.get("hsicrm_servicetime").getAsString().endsWith(" 10:00"));

        // back on the list
        orders.pause().resume();
        // After the resume, the rebooked order is listed under unfinished with the new visit time.
        showTab(orders.get(), UNFINISHED);
        await("the rebooked order unfinished", () -> names(orders.get()).contains("刘女士"));
        TextView visit = rowShowing(shownList(orders.get()), "刘女士").findViewById(R.id.order_time);
        assertTrue(visit.getText().toString(), visit.getText().toString().endsWith(" 10:00"));
    }

    @Test
    public void theAddressLeadsToTheRouteAndTheUsersOtherOrdersAreShown() {
        // Coarse location is granted before the detail opens; the test then expects the route to
        // start after one dialog confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        OfficerWorkDetailActivity detail = openDetail(TO_BOOK, "刘女士");
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        assertEquals("关联工单", tabs.getTabAt(2).getText().toString());
        // The trailing newline makes the match a whole line, so a longer order number that starts
        // with WO2406005 would not pass.
        await("the user's other order", () -> textsAMomentLater(detail.findViewById(R.id.view_pager)).contains("WO2406005\n"));

        tap(detail.findViewById(R.id.lyt_address));
        // Tapping the address switches the detail's pager to page 1.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
        tap(detail.findViewById(R.id.navigation));
        // Confirms the alert that navigation shows before the route screen starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent navi = awaitStarted(detail);
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        // The order's coordinates are passed to the route screen as strings.
        assertEquals("30.26", navi.getStringExtra("latitude"));
        assertEquals("120.13", navi.getStringExtra("longitude"));
    }

    @Test
    public void theMiddleResultShowsTheServiceProcessAndLeadsToTheFollowUp() {
        // The process text is stored with spaces around it. The shown line must be the trimmed
        // text alone, as the newlines on both sides in the check below require.
        server.store().order("WO2406003").addProperty("hsicrm_serviceprocess", " 已检测,等待配件 ");
        OfficerWorkDetailActivity detail = openDetail(UNFINISHED, "孙先生");
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        assertEquals("中间结果", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        await("the service process", () -> textsAMomentLater(detail.findViewById(R.id.view_pager)).contains("\n已检测,等待配件\n"));
        tap(detail.findViewById(R.id.documentary));
        Intent followUp = awaitStarted(detail);
        assertEquals(DocumentaryActivity.class.getName(), followUp.getComponent().getClassName());
        // The follow-up screen gets both the order number and the order's internal id.
        assertEquals("WO2406003", followUp.getStringExtra("workno"));
        assertEquals("wo-6003", followUp.getStringExtra("workId"));
    }

    @Test
    public void aFinishedOrderShowsItsServiceAndCannotBeDeployed() {
        OfficerWorkDetailActivity detail = openDetail(FINISHED, "孙先生");
        // The assignment row is not shown for a finished order, so engineers cannot be changed.
        assertFalse(detail.findViewById(R.id.rel_lyt_deployment).isShown());
        TabLayout tabs = detail.findViewById(R.id.tab_layout);
        // A finished order has three tabs, one fewer than the unfinished order's detail, whose tab
        // 3 is the middle result.
        assertEquals(3, tabs.getTabCount());
        assertEquals("服务信息", tabs.getTabAt(1).getText().toString());
        // The clock is moved on 50 ms so the service page has its text before it is read.
        String info = textsAMomentLater(detail.findViewById(R.id.view_pager));
        assertTrue(info, info.contains("已完成\n") && info.contains("WO2406004\n"));
    }
}

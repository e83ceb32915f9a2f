/*
 * Tests of the order detail screen opened from the list pages SERVING, TO_SERVE and SERVED. They
 * cover departing and signing in with a check of the distance to the customer's address, signing
 * in by itself on reopening near the address, reloading after the saved handling returns, and a
 * face-check sign-in. They also cover rebooking, keeping the requested time, calling and messaging
 * the user, and the tabs of a served order. Each test first arranges the fake server's store or
 * the phone's position, then drives the screen and asserts on posted requests and stored order
 * fields.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.talvotec.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WorkDetailActivityTest extends DetailScreens {

    /** About 15 m from the address of 孙先生 (WO2406003) and 刘女士 (WO2406001). */
    static final double SITE_LAT = 30.2601, SITE_LNG = 120.1301;

    /**
     * Path under which the fake store records sign-in update posts; several tests count its
     * entries.
     */
    private static final String SIGN = "api/WorkOrder/UpdateServiceSigntime";

    @Test
    public void engineerDepartsAndSignsInOnSite() {
        // The position is set before the screen opens, so the screen already sees the site
        // position when it loads.
        standAt(SITE_LAT, SITE_LNG);
        WorkDetailActivity detail = open(tapInList(SERVING, "孙先生"));
        TextView signIn = detail.findViewById(R.id.tv_sign_in);
        tap(signIn);
        // The test expects a sign-in tapped before departing to be refused with this toast.
        untilToast("请先点击出发");
        tap(detail.findViewById(R.id.tv_set_out));
        untilToast("出发成功");
        // Departing posts sendFwbSignInfo once and signing in posts it again, so the later wait
        // asks for two entries.
        until("the departure reported", () -> server.store().posted("workOrder/sendFwbSignInfo").size() == 1);
        tap(signIn);
        until("signed in", () -> "已签到".contentEquals(signIn.getText())
                && server.store().posted("workOrder/sendFwbSignInfo").size() == 2);
        JsonObject order = server.store().order("WO2406003");
        // The site is about 15 m from the address, so the stored distance stays below 30.
        assertTrue(order.get("hsicrm_signdistance").getAsFloat() < 30);
        assertEquals("浙江省杭州市西湖区文三路100号", order.get("hsicrm_signaddress").getAsString());
        // The status fields of the two posts, in order, must be 0 for departing and 1 for signing
        // in, compared as the list's string "[0, 1]".
        assertEquals("[0, 1]", server.store().posted("workOrder/sendFwbSignInfo").stream()
                .map(p -> p.getAsJsonObject("body").get("status").getAsInt()).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void aTapOnSignInFarFromTheCustomerIsRefused() {
        // The phone is at the default position, about 2.9 km from 孙先生, beyond the 500 m range.
        WorkDetailActivity detail = open(tapInList(SERVING, "孙先生"));
        tap(detail.findViewById(R.id.tv_set_out));
        untilToast("出发成功");
        TextView signIn = detail.findViewById(R.id.tv_sign_in);
        tap(signIn);
        untilToast("距离用户地址过远,无法签到");
        assertEquals(1, server.store().posted(SIGN).size());
        assertNotEquals("已签到", signIn.getText().toString());
        // The refused sign-in leaves no sign distance on the stored order.
        assertFalse(server.store().order("WO2406003").has("hsicrm_signdistance"));
    }

    @Test
    public void afterDepartingTheScreenSignsInByItselfOnlyNearTheCustomer() {
        Intent order = tapInList(SERVING, "孙先生");
        // One intent is reused to open the screen three times: the test departs on the first,
        // reopens far away on the second and reopens near the site on the third.
        tap(open(order).findViewById(R.id.tv_set_out));
        // The phone is at the default position, about 2.9 km away: reopening does not sign in.
        WorkDetailActivity far = open(order);
        assertTrue(server.store().posted(SIGN).isEmpty());
        assertNotEquals("已签到", ((TextView) far.findViewById(R.id.tv_sign_in)).getText().toString());
        standAt(SITE_LAT, SITE_LNG);
        TextView signIn = open(order).findViewById(R.id.tv_sign_in);
        // No tap comes before this line, so until polls for 已签到 while the screen signs in by
        // itself.
        until("signed in by itself", () -> "已签到".contentEquals(signIn.getText()));
        assertTrue(server.store().order("WO2406003").get("hsicrm_signdistance").getAsFloat() < 30);
    }

    /** After departing, an order whose detail has lost its coordinates opens again without a crash or a sign-in by itself. */
    @Test
    public void anOrderWithoutCoordinatesIsNotSignedInByItself() {
        standAt(SITE_LAT, SITE_LNG);
        Intent order = tapInList(SERVING, "孙先生");
        tap(open(order).findViewById(R.id.tv_set_out));
        // The server no longer has the address's coordinates; the list's copy of the order still has them.
        server.store().order("WO2406003").addProperty("hsicrm_latitude", "");
        server.store().order("WO2406003").addProperty("hsicrm_longitude", "");
        // With blank coordinates on the server, reopening must neither post a sign-in nor show
        // 已签到.
        TextView signIn = open(order).findViewById(R.id.tv_sign_in);
        assertTrue(server.store().posted(SIGN).isEmpty());
        assertNotEquals("已签到", signIn.getText().toString());
    }

    /** An order first opened on this phone loads its detail again when its saved handling returns. */
    @Test
    public void savingTheHandlingReloadsTheDetail() {
        // With the local database cleared, this is the order's first opening on the phone.
        clearLocalDatabase();
        server.store().order("WO2406003").addProperty("hsicrm_systemcheckresult", "审核中");
        standAt(SITE_LAT, SITE_LNG);
        WorkDetailActivity detail = open(tapInList(SERVING, "孙先生"));
        tap(detail.findViewById(R.id.tv_set_out));
        tap(detail.findViewById(R.id.tv_sign_in));
        until("signed in", () -> server.store().posted(SIGN).size() == 1);
        tap(detail.findViewById(R.id.tv_handle_order));
        Intent handling = awaitStarted(detail);
        WorkOrderProcessActivity process = Robolectric.buildActivity(WorkOrderProcessActivity.class, handling).setup().get();
        tap(process.findViewById(R.id.btn_save));
        untilToast("保存成功！");
        // The pager's adapter is captured before the result arrives, so assertNotSame later proves
        // that the detail loaded again.
        ViewPager pager = detail.findViewById(R.id.view_pager);
        PagerAdapter pages = pager.getAdapter();
        // The result code the handling screen set after saving is delivered to the detail screen
        // as its activity result.
        shadowOf(detail).receiveResult(handling, shadowOf(process).getResultCode(), null);
        untilQuiet();
        assertNotEquals("加载失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNotSame(pages, pager.getAdapter());
    }

    @Test
    public void stationAskingForAFaceCheckSignsInWithTheComparedFace() {
        // The first sign setting is set to 人脸 before the screen loads, so the sign-in asks for a
        // face check.
        server.store().list("signSettings").get(0).addProperty("hsicrm_signin", "人脸");
        standAt(SITE_LAT, SITE_LNG);
        WorkDetailActivity detail = open(tapInList(SERVING, "孙先生"));
        tap(detail.findViewById(R.id.tv_set_out));
        tap(detail.findViewById(R.id.tv_sign_in));
        until("the face check asked", () -> inDialog("是否确认进行人脸对比") != null);
        tap(inDialog("确定"));
        runForResult(detail, SilentLivenessActivity.class);
        // The face is compared (one fv/faceVerify post) before the single sign-in post is
        // recorded.
        until("the face compared and signed in", () -> server.store().posted(SIGN).size() == 1);
        assertEquals(1, server.store().posted("fv/faceVerify").size());
        JsonObject body = server.store().posted(SIGN).get(0).getAsJsonObject("body");
        // Both face flags in the sign-in body must be true, and the distance must be under 30.
        assertTrue(body.get("hsicrm_faceidentify").getAsBoolean() && body.get("hsicrm_faceresult").getAsBoolean());
        assertTrue(body.get("hsicrm_signdistance").getAsFloat() < 30);
    }

    @Test
    public void rebookingOverAnotherBookingIsRefusedAndAFreeTimeIsSent() {
        WorkDetailActivity detail = open(tapInList(TO_SERVE, "刘女士"));
        View rebook = detail.findViewById(R.id.tv_update_contract);
        // 孙先生's order is booked today from 10:00.
        chooseTime(rebook, 0, "10:00");
        untilToast("预约时间冲突");
        assertTrue(server.store().posted("api/WorkOrder/UpdateServicetime").isEmpty());
        // Day 1 at 10:00 is free, so the rebooking succeeds.
        chooseTime(rebook, 1, "10:00");
        untilToast("预约成功");
        assertEquals("已改约", ((TextView) rebook).getText().toString());
        JsonObject order = server.store().order("WO2406001");
        assertEquals("booked", order.get("state").getAsString());
        // Only the hour is checked here, not the date.
        assertTrue(order.get("hsicrm_servicetime").getAsString().endsWith(" 10:00"));
    }

    @Test
    public void keepingTheRequestedTimeBooksIt() {
        WorkDetailActivity detail = open(tapInList(TO_SERVE, "刘女士"));
        // 刘女士 asked for 09:00 today; the hour ends as 孙先生's booking at 10:00 begins.
        tap(detail.findViewById(R.id.lyt_according_contract));
        TextView kept = detail.findViewById(R.id.tv_according_contract);
        until("kept", () -> "已按约".contentEquals(kept.getText()));
        JsonObject order = server.store().order("WO2406001");
        assertEquals("booked", order.get("state").getAsString());
        assertTrue(order.get("hsicrm_servicetime").getAsString().endsWith(" 09:00"));
        // A duration of 60 matches the hour from 09:00 to 10:00.
        assertEquals("60", order.get("hsicrm_timeduration").getAsString());
    }

    @Test
    public void callingTheUserLogsTheContactAndOffersTheMessage() {
        WorkDetailActivity detail = open(tapInList(TO_SERVE, "刘女士"));
        // The screen shows a masked number, while the dial and SMS intents use the full number.
        assertEquals("139****0001", ((TextView) detail.findViewById(R.id.tv_user_phone)).getText().toString());
        tap(detail.findViewById(R.id.user_phone));
        tap(popup().findViewById(R.id.user_phone));
        Intent dial = awaitStarted(detail);
        assertEquals("tel:13900000001", dial.getDataString());
        // The contact log is checked by searching the order's whole JSON text for 联系用户.
        until("the call logged", () -> server.store().order("WO2406001").toString().contains("联系用户"));
        tap(detail.findViewById(R.id.user_phone));
        // tv_prompt and then lyt_send_message are tapped in the popup shown last; the SMS intent's
        // body must name the customer and the order.
        tap(popup().findViewById(R.id.tv_prompt));
        tap(popup().findViewById(R.id.lyt_send_message));
        Intent sms = awaitStarted(detail);
        assertEquals("smsto:13900000001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("【刘女士】，您申请的服务单【WO2406001】"));
    }

    @Test
    public void servedOrderShowsItsInfoRatingRewardAndTheUsersOtherOrders() {
        // The user rated 孙先生's finished order (WO2406004) very satisfied, with a reward.
        server.store().order("WO2406004").add("evaluationresults", new com.google.gson.JsonParser().parse(
                "[{hsicrm_evaluationresult:'非常满意', hsicrm_evaluatechannel:'微信', hsicrm_encourageamount:'5',"
                        + " hsicrm_encourageamountresource:'用户好评奖励'}]"));
        WorkDetailActivity detail = open(tapInList(SERVED, "孙先生"));
        View pages = detail.findViewById(R.id.view_pager);
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        assertEquals("工单信息", tabs.getTabAt(0).getText().toString());
        // Tab 0 must show the finished order's number and 已完成.
        until("the order info", () -> shows(pages, "WO2406004\n"));
        assertTrue(shows(pages, "已完成\n"));
        tabs.getTabAt(1).select();
        until("the reward", () -> shows(pages, "5元\n"));
        String service = texts(pages);
        // The page's whole text is the assertion message, so a failure prints everything the tab
        // showed.
        assertTrue(service, service.contains("已评价\n") && service.contains("非常满意\n") && service.contains("用户好评奖励\n"));
        tabs.getTabAt(2).select();
        until("the other order of the user", () -> shows(pages, "WO2406003\n"));
    }

    /** Taps 改约, turns the wheels to the day (0 today) and the time, and confirms. */
    static void chooseTime(View rebook, int day, String time) {
        tap(rebook);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((com.bigkoo.pickerview.lib.WheelView) dialog.findViewById(R.id.wheelview01)).setCurrentItem(day);
        // The time wheel's index is 2 × hour − 2 for a full hour and 2 × hour − 1 for a half hour,
        // so 10:00 gives 18, 10:30 gives 19 and 09:00 gives 16.
        int hour = Integer.parseInt(time.split(":")[0]);
        ((com.bigkoo.pickerview.lib.WheelView) dialog.findViewById(R.id.wheelview02)).setCurrentItem(2 * hour - (time.endsWith(":30") ? 1 : 2));
        tap(dialog.findViewById(R.id.tv_confirm));
    }
}

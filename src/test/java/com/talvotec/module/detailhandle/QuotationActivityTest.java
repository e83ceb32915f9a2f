/*
 * Drives the quotation screen of order WO2406004 against a fake server. Each test opens the screen
 * with the order's fields as intent extras and waits until the total in R.id.textView has loaded.
 * It then types an amount into R.id.et_total and presses a payment button. Results are checked on
 * screen, through toasts, dialogs, the next started activity and view visibility, and in the
 * server's store, whose order objects some tests also edit before opening the screen to shape the
 * quotation. The cases covered are cash, a QR payment, a bill sent home, the payment-exception
 * appeal, a suite of several orders and an order that is already paid.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.pay.IntellectualHomePayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class QuotationActivityTest extends JobTest {

    /** Logs in and opens the quotation of an order as the handling screen does after submitting it. */
    static QuotationActivity openQuotation(String orderNo, String isShow) {
        login("HR10001", "talvo123");
        return quotation(orderNo, isShow);
    }

    private static QuotationActivity quotation(String orderNo, String isShow) {
        // The order must already be in the store with these members: Gson's get returns null for a
        // missing member, and getAsString on it then throws.
        JsonObject o = server.store().order(orderNo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotationActivity.class);
        intent.putExtra("Hsicrm_workordersuitno", o.get("hsicrm_workordersuitno").getAsString());
        intent.putExtra("OrderNo", orderNo);
        intent.putExtra("storagelocation", o.get("hsicrm_storagelocation").getAsString());
        intent.putExtra("servicetype", o.get("hsicrm_actualservicetypename").getAsString());
        intent.putExtra("isShow", isShow);
        // setup() runs create, start and resume, so the screen has begun loading its quotation by
        // the time this returns.
        return Robolectric.buildActivity(QuotationActivity.class, intent).setup().get();
    }

    private static String total(QuotationActivity a) {
        // The total is compared as displayed text, e.g. "200.00元", so expected values include two
        // decimals and the unit.
        return ((TextView) a.findViewById(R.id.textView)).getText().toString();
    }

    /** WO2406004, out of warranty: the repair fee 80 and one heating tube at 120. */
    private static QuotationActivity quotationOfTheHeaterRepair(String isShow) {
        QuotationActivity a = openQuotation("WO2406004", isShow);
        // 80 + 120 = 200, shown as "200.00元". Waiting for it ensures the quotation has loaded
        // before a test types an amount.
        await("the quotation", () -> "200.00元".equals(total(a)));
        return a;
    }

    @Test
    public void theEngineerCollectsTheQuotedAmountInCash() {
        QuotationActivity a = quotationOfTheHeaterRepair("是");
        assertNotNull(Views.find(a, "维修费"));
        assertNotNull(Views.find(a, "加热管"));
        // The typed amount equals the quotation, so the cash payment goes through, the order turns
        // settled and hsicrm_receivedfee is 200.
        type(a, R.id.et_total, "200");
        a.findViewById(R.id.maonypay).performClick();

        await("the receipt", () -> Views.inDialog("收款成功") != null);
        JsonObject order = server.store().order("WO2406004");
        assertEquals("settled", order.get("state").getAsString());
        assertEquals(200, order.get("hsicrm_receivedfee").getAsDouble(), 0.001);
    }

    /** Materials at 8.8 and 29.9 show 118.70元: a lone "." is asked to be filled in, and 118.70 in cash is taken. */
    @Test
    public void theExactTotalOfFractionalFeesIsCollectedInCash() {
        JsonArray lines = new JsonArray();
        lines.add(new com.google.gson.JsonParser().parse("{\"hsicrm_materialsname\": \"密封圈\", \"hsicrm_price\": 8.8, \"hsicrm_count\": 1}"));
        lines.add(new com.google.gson.JsonParser().parse("{\"hsicrm_materialsname\": \"镁棒\", \"hsicrm_price\": 29.9, \"hsicrm_count\": 1}"));
        // Adding "materials" replaces the order's existing member, which drops the heating tube:
        // 80 + 8.8 + 29.9 = 118.70, shown with two decimals.
        server.store().order("WO2406004").add("materials", lines);
        QuotationActivity a = openQuotation("WO2406004", "是");
        await("the quotation", () -> "118.70元".equals(total(a)));

        // A lone "." is not an amount, so the screen asks for the received amount instead of
        // paying.
        type(a, R.id.et_total, ".");
        a.findViewById(R.id.maonypay).performClick();
        awaitToast("请填写实收金额");

        // The exact fractional total is accepted. The stored fee is a double, so it is compared
        // with a 0.001 tolerance.
        type(a, R.id.et_total, "118.70");
        a.findViewById(R.id.maonypay).performClick();
        await("the receipt", () -> Views.inDialog("收款成功") != null);
        assertEquals(118.7, server.store().order("WO2406004").get("hsicrm_receivedfee").getAsDouble(), 0.001);
    }

    @Test
    public void anAmountAboveTheQuotationIsRefused() {
        QuotationActivity a = quotationOfTheHeaterRepair("是");
        type(a, R.id.et_total, "250");
        a.findViewById(R.id.maonypay).performClick();
        // 250 exceeds the 200 due. After the dialog is confirmed the screen refuses the amount and
        // no Pay request reaches the server.
        Views.tapInDialog("确定");

        awaitToast("实收金额不能大于应收金额，请修改实收金额");
        assertTrue(server.store().posted("Pay").isEmpty());
    }

    @Test
    public void anOnlinePaymentStaysOpenUntilTheUserHasPaid() {
        QuotationActivity a = quotationOfTheHeaterRepair("是");
        type(a, R.id.et_total, "200");
        // Payment by QR opens IntellectualHomePayActivity with flag 0 and a url containing
        // pay/qr/.
        a.findViewById(R.id.weixin).performClick();

        Intent qr = awaitStarted(a);
        assertEquals(IntellectualHomePayActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(0, qr.getIntExtra("flag", -1));
        assertTrue(qr.getStringExtra("url").contains("pay/qr/"));
        // Querying before the server marks the order paid leaves it "done". After server.setPaid
        // the same query reports success and the order becomes "settled".
        a.findViewById(R.id.pay_status).performClick();
        awaitToast("该工单未支付成功(请在用户支付成功后重新查询)");
        assertEquals("done", server.store().order("WO2406004").get("state").getAsString());

        server.setPaid("WO2406004");
        a.findViewById(R.id.pay_status).performClick();
        awaitToast("支付成功");
        assertEquals("settled", server.store().order("WO2406004").get("state").getAsString());
    }

    @Test
    public void theBillIsSentToTheUsersHome() {
        QuotationActivity a = quotationOfTheHeaterRepair("是");
        type(a, R.id.et_total, "200");
        // Sending the bill home opens the same pay screen with flag 2 and stores a bill whose
        // receivedFee is the typed 200 as a double's string, "200.0".
        a.findViewById(R.id.intellect_home).performClick();

        Intent next = awaitStarted(a);
        assertEquals(IntellectualHomePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("flag", -1));
        JsonObject bill = server.store().list("bills").get(0);
        assertEquals("WO2406004", bill.get("orderNo").getAsString());
        assertEquals("200.0", bill.get("receivedFee").getAsString());
    }

    @Test
    public void withoutCashTheEngineerAppealsAndOnlinePaymentStops() {
        // With cash hidden, the engineer appeals through a confirmation, the reason 已推荐在线支付，用户要求现金
        // and a second confirmation. The stored appeal has type code 100000003 and the full 200 as
        // totalfee.
        QuotationActivity a = quotationOfTheHeaterRepair("不显示");
        assertEquals(View.GONE, a.findViewById(R.id.maonypay).getVisibility());
        a.findViewById(R.id.pay_exception).performClick();
        Views.tapInDialog("确定");
        Views.tapInDialog("已推荐在线支付，用户要求现金");
        Views.tapInDialog("确定");

        awaitToast("提交成功");
        assertFalse(a.findViewById(R.id.weixin).isClickable());
        JsonObject appeal = server.store().list("payExceptions").get(0);
        assertEquals("100000003", appeal.get("appealtypecode").getAsString());
        assertEquals(200, appeal.get("totalfee").getAsDouble(), 0.001);

        // Reopening without a new login checks that the appeal is kept: online payment stays
        // unclickable and the appeal button is gone.
        QuotationActivity again = quotation("WO2406004", "不显示");
        await("the quotation again", () -> "200.00元".equals(total(again)));
        assertFalse(again.findViewById(R.id.weixin).isClickable());
        assertEquals(View.GONE, again.findViewById(R.id.pay_exception).getVisibility());
    }

    @Test
    public void aCompletedSuiteIsQuotedWithEveryOrderInIt() {
        // WO2406003 is set done and given two copper pipes at 60, so the suite quotes both orders:
        // 200 + 2 × 60 = 320.00元, and the andpay view is visible.
        JsonObject ac = server.store().order("WO2406003");
        ac.addProperty("state", "done");
        JsonArray pipe = new JsonArray();
        pipe.add(new com.google.gson.JsonParser().parse("{\"hsicrm_materialsname\": \"空调铜管\", \"hsicrm_price\": 60, \"hsicrm_count\": 2}"));
        ac.add("materials", pipe);
        QuotationActivity a = openQuotation("WO2406004", "是");

        await("both orders", () -> ((LinearLayout) a.findViewById(R.id.list_item)).getChildCount() == 2);
        assertEquals("320.00元", total(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.andpay).getVisibility());
    }

    @Test
    public void anOrderAlreadyPaidGoesBackToTheMainScreen() {
        // If the order is already paid when the screen opens, the screen starts MainActivity and
        // finishes itself.
        server.setPaid("WO2406004");
        QuotationActivity a = openQuotation("WO2406004", "是");

        Intent next = awaitStarted(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}

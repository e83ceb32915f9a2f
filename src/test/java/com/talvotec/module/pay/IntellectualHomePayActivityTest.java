/*
 * Follows payment by QR code from the quotation of order WO2406004 to the closing dialog. Querying
 * the status before the server marks the order paid must leave it unsettled. After the payment is
 * recorded, either a status query or the payment push must show the done dialog, whose button
 * returns to the main screen. The server store's order state shows whether the order was settled.
 */
package com.talvotec.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.module.main.MainScreens;
import com.talvotec.receiver.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Online payment by QR code: made from the quotation, queried, completed by the test alone or by the payment push. */
public class IntellectualHomePayActivityTest extends MainScreens {

    /** Quotes WO2406004 (200.00) as the handling screen opens it and asks for WeChat payment. */
    private static IntellectualHomePayActivity payByQrCode() {
        login("HR10001", "talvo123");
        JsonObject order = server.store().order("WO2406004");
        // The extras are taken from the stored order, as the handling screen would pass them.
        QuotationActivity quotation = Robolectric.buildActivity(QuotationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuotationActivity.class)
                        .putExtra("Hsicrm_workordersuitno", order.get("hsicrm_workordersuitno").getAsString())
                        .putExtra("OrderNo", "WO2406004").putExtra("storagelocation", "WO1")
                        .putExtra("servicetype", order.get("hsicrm_actualservicetypename").getAsString())
                        .putExtra("isShow", "是")).setup().get();
        // The quotation has loaded once its total reads 200.00 yuan.
        await("the quotation", () -> "200.00元".contentEquals(((TextView) quotation.findViewById(R.id.textView)).getText()));
        // The amount typed matches the quoted total, so choosing WeChat pay goes on to the QR
        // page.
        type(quotation, R.id.et_total, "200");
        IntellectualHomePayActivity pay = tapAndOpen(quotation, R.id.weixin, IntellectualHomePayActivity.class);
        ImageView code = pay.findViewById(R.id.pay_code);
        // A QR bitmap was drawn, which shows that the payment code came back.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        return pay;
    }

    /** The done dialog: its button goes back to the main screen. */
    private static void finishFromTheDoneDialog(IntellectualHomePayActivity pay) {
        await("the done dialog", () -> inDialog("结单成功") != null);
        inDialog("知道了").performClick();
        Intent main = awaitStarted(pay);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theQrCodeStaysUnpaidUntilTheUserHasPaid() {
        IntellectualHomePayActivity pay = payByQrCode();
        tap(pay, R.id.query_status);
        // An unpaid order gives the "not paid yet" toast.
        awaitToast("该工单未支付成功(请在用户支付成功后重新查询)");
        // The order's state stays done; nothing is settled.
        assertEquals("done", server.store().order("WO2406004").get("state").getAsString());

        // The server now records the payment, so the next query succeeds.
        server.setPaid("WO2406004");
        tap(pay, R.id.query_status);
        awaitToast("支付成功");
        finishFromTheDoneDialog(pay);
        // Only after payment is the order settled in the store.
        assertEquals("settled", server.store().order("WO2406004").get("state").getAsString());
    }

    @Test
    public void thePaymentPushShowsTheDoneDialog() {
        IntellectualHomePayActivity pay = payByQrCode();
        // The package is set on the intent so the implicit broadcast reaches this app's receiver.
        // The message is the payment push's short JSON.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage("com.talvotec").putExtra(PushMessageReceiver.EXTRA_MESSAGE, "{\"t\":\"pay\"}"));
        finishFromTheDoneDialog(pay);
    }
}

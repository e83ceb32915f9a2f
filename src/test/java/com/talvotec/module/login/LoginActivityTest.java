/*
 * Drives the login screen under Robolectric against the test `server`. A correct account lands on
 * the main screen and stores the engineer's number, name and position in SpUtils. A wrong password
 * leaves no token and starts nothing. A kept session goes straight on until the server expires its
 * tokens. An expired token met deep in the app sends the user back to a cleared login task.
 * Session state lives in SpUtils between screens, so each later LoginActivity built in a test sees
 * what the earlier login left there.
 */
package com.talvotec.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.module.main.MainActivity;
import com.talvotec.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends JobTest {

    @Test
    public void engineerLogsInAndLandsOnTheMainScreen() {
        // login returns the Intent the login screen started; its component tells which screen the
        // app went to.
        Intent next = login("HR10001", "talvo123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HR10001", SpUtils.getEnployeeNumber());
        assertEquals("张伟", SpUtils.getEnployeeName());
        assertEquals("服务工程师", SpUtils.getEmployeePosition());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_account, "HR10001");
        type(login, R.id.et_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();

        awaitToast("用户名或密码错误");
        // A refused login must start no screen and keep the token empty, so nothing later can
        // reuse a half-made session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(SpUtils.getToken()));
    }

    @Test
    public void theKeptSessionGoesStraightOnWhileTheServerStillAcceptsIt() {
        login("HR10001", "talvo123");
        // This second LoginActivity is built while the first login's session is still in SpUtils.
        // It prefills the account and, once the server accepts the kept token, starts the main
        // screen without any tap; awaitStarted waits for that start.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("HR10001", ((TextView) again.findViewById(R.id.et_account)).getText().toString());
        assertEquals(MainActivity.class.getName(), awaitStarted(again).getComponent().getClassName());

        // After the tokens expire, the same start must drop the kept token and stay on the login
        // screen, which is why the token is awaited rather than checked at once.
        server.expireTokens();
        LoginActivity expired = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await("the refused token dropped", () -> SpUtils.getToken().isEmpty());
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToTheLoginScreen() {
        login("HR10001", "talvo123");
        JsonObject o = server.store().order("WO2406004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotationActivity.class);
        intent.putExtra("Hsicrm_workordersuitno", o.get("hsicrm_workordersuitno").getAsString());
        intent.putExtra("OrderNo", "WO2406004");
        intent.putExtra("storagelocation", o.get("hsicrm_storagelocation").getAsString());
        intent.putExtra("servicetype", o.get("hsicrm_actualservicetypename").getAsString());
        intent.putExtra("isShow", "是");
        QuotationActivity quotation = Robolectric.buildActivity(QuotationActivity.class, intent).setup().get();
        // The quotation loads from the server asynchronously, so the test waits for the amount
        // before expiring tokens; otherwise the expiry could hit the load instead of the payment.
        await("the quotation", () -> "200.00元".contentEquals(((TextView) quotation.findViewById(R.id.textView)).getText()));

        server.expireTokens();
        type(quotation, R.id.et_total, "200");
        quotation.findViewById(R.id.maonypay).performClick();

        Intent next = awaitStarted(quotation);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK leaves the login screen alone in its task, so back cannot
        // return to screens of the dropped session.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(quotation.isFinishing());
        assertEquals("done", server.store().order("WO2406004").get("state").getAsString());
    }
}

/*
 * Tests the follow-up screen for an order. openFollowUp logs in, copies five fields of the stored
 * order into the extras and waits for the five reasons, and option finds a radio button by its
 * label within a group. Choosing a reason fills the second group with its details. Submitting
 * posts the feedback, which the tests read back from the test server's order or from its list of
 * posted requests.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DocumentaryActivityTest extends JobTest {

    /** Logs in and opens the follow-up screen of an order with the extras the order screens put. */
    static DocumentaryActivity openFollowUp(String orderNo) {
        login("HR10001", "talvo123");
        JsonObject o = server.store().order(orderNo);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentaryActivity.class);
        intent.putExtra("storagelocation", o.get("hsicrm_storagelocation").getAsString());
        intent.putExtra("workno", o.get("hsicrm_workorderid").getAsString());
        intent.putExtra("workId", o.get("hsicrm_wo_workorderid").getAsString());
        intent.putExtra("serialnumber", o.get("hsicrm_serialnumber").getAsString());
        intent.putExtra("modelname", o.get("hsicrm_productmodelname").getAsString());
        DocumentaryActivity a = Robolectric.buildActivity(DocumentaryActivity.class, intent).setup().get();
        ViewGroup reasons = a.findViewById(R.id.flow01);
        // The reasons come from the server, and until all five are shown the option lookups would
        // fail.
        await("the follow-up reasons", () -> reasons.getChildCount() == 5);
        return a;
    }

    /**
     * Matches the label exactly and returns the first match; a missing label fails the test
     * instead of returning null, so a mistyped option is reported by its name.
     */
    static RadioButton option(DocumentaryActivity a, int flow, String text) {
        ViewGroup group = a.findViewById(flow);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton b = (RadioButton) group.getChildAt(i);
            if (text.equals(b.getText().toString())) {
                return b;
            }
        }
        throw new AssertionError("no option " + text);
    }

    @Test
    public void waitingForAPartIsRecordedOnTheOrder() {
        DocumentaryActivity a = openFollowUp("WO2406001");
        option(a, R.id.flow01, "待件").performClick();
        option(a, R.id.flow02, "网点无件，申请中").performClick();
        type(a, R.id.et_phenomenon, "排水泵缺货");
        a.findViewById(R.id.sumbit).performClick();

        awaitToast("反馈成功");
        assertTrue(a.isFinishing());
        JsonObject order = server.store().order("WO2406001");
        // The description joins the typed text and the chosen detail with a comma: 排水泵缺货 and
        // 网点无件，申请中 give 排水泵缺货,网点无件，申请中.
        assertEquals("排水泵缺货,网点无件，申请中", order.get("hsicrm_documentarydesc").getAsString());
        // The first abnormal-feedback entry carries type D01 for the 待件 choice.
        assertEquals("D01", order.getAsJsonArray("abnormalfeedback").get(0).getAsJsonObject()
                .get("hsicrm_documentarytype").getAsString());
    }

    @Test
    public void anotherReasonReplacesTheDetailsAndStaysTheOnlyChoice() {
        DocumentaryActivity a = openFollowUp("WO2406001");
        RadioButton part = option(a, R.id.flow01, "待件");
        part.performClick();
        RadioButton unreachable = option(a, R.id.flow01, "联系不上");
        unreachable.performClick();

        // Choosing a second reason unchecks the first, so only one reason is ever checked.
        assertFalse(part.isChecked());
        assertTrue(unreachable.isChecked());
        ViewGroup details = a.findViewById(R.id.flow02);
        // The detail group is rebuilt for the new reason and holds its two details instead of
        // those of 待件.
        assertEquals(2, details.getChildCount());
        option(a, R.id.flow02, "无人接听").performClick();
        a.findViewById(R.id.sumbit).performClick();
        awaitToast("反馈成功");
        // With no text typed the description starts with the comma: empty text plus 无人接听 gives
        // ,无人接听.
        assertEquals(",无人接听", server.store().order("WO2406001").get("hsicrm_documentarydesc").getAsString());
    }

    @Test
    public void aFollowUpWithoutAReasonIsRefused() {
        DocumentaryActivity a = openFollowUp("WO2406001");
        type(a, R.id.et_phenomenon, "用户不在家");
        a.findViewById(R.id.sumbit).performClick();

        awaitToast("请选择跟单类型");
        assertFalse(a.isFinishing());
        // A refused submit must not reach the server, so no request to the feedback endpoint is
        // recorded.
        assertTrue(server.store().posted("api/WorkOrder/AbnormalFeedbackCreate").isEmpty());
    }
}

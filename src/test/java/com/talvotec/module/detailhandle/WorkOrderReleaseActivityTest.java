/*
 * Releases orders from the follow-up screen. openRelease opens DocumentaryActivity for the order,
 * taps its 工单释放 option and takes the WorkOrderReleaseActivity that starts. Each test then picks a
 * reason, submits, and checks the toast, whether the screen finished and the order's state in the
 * store.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;

public class WorkOrderReleaseActivityTest extends JobTest {

    /** The release screen as the follow-up screen opens it from its 工单释放 entry. */
    private static WorkOrderReleaseActivity openRelease(String orderNo) {
        DocumentaryActivity followUp = DocumentaryActivityTest.openFollowUp(orderNo);
        DocumentaryActivityTest.option(followUp, R.id.flow01, "工单释放").performClick();
        return open(followUp, WorkOrderReleaseActivity.class);
    }

    @Test
    public void anEngineerReleasesAnOrderWithAReason() {
        WorkOrderReleaseActivity a = openRelease("WO2406001");
        // The stored reason puts 其他原因 before the typed text, giving "其他原因用户搬家".
        a.findViewById(R.id.radio_5).performClick();
        type(a, R.id.work_info, "用户搬家");
        a.findViewById(R.id.sumbit).performClick();

        awaitToast("提交成功！");
        assertTrue(a.isFinishing());
        JsonObject order = server.store().order("WO2406001");
        assertEquals("released", order.get("state").getAsString());
        assertEquals("其他原因用户搬家", order.get("hsicrm_releasereason").getAsString());
        // Releasing also clears the assigned engineer, leaving an empty string.
        assertEquals("", order.get("hsicrm_employeenumber").getAsString());
    }

    @Test
    public void anOtherReasonWithoutTextIsRefused() {
        WorkOrderReleaseActivity a = openRelease("WO2406001");
        a.findViewById(R.id.radio_5).performClick();
        // Spaces alone count as no reason, so the screen stays open and the order stays pending.
        type(a, R.id.work_info, "  ");
        a.findViewById(R.id.sumbit).performClick();

        awaitToast("请输入原因");
        assertFalse(a.isFinishing());
        assertEquals("pending", server.store().order("WO2406001").get("state").getAsString());
    }

    @Test
    public void anOrderAlreadyDoneCannotBeReleased() {
        // WO2406004 is already done, so submitting is refused even though no reason was chosen.
        WorkOrderReleaseActivity a = openRelease("WO2406004");
        a.findViewById(R.id.sumbit).performClick();

        awaitToast("工单当前状态不能释放");
        assertFalse(a.isFinishing());
    }
}

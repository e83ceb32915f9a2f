/*
 * Two tests take 孙先生's air-conditioner order through to the spare-part query and order a 压缩机
 * there. Each screen is opened with the intent the previous one started, so the taps must come in
 * this order: handling screen, charge, materials screen with radio03 checked, spart_reply, query
 * list, 压缩机 row, dialog. One test expects the success toast and the stored part's status; the
 * other confirms while the server is down and expects the failure toast.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.talvotec.R;
import com.talvotec.module.service.MaterialsAirActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SpartQueryActivityTest extends HandleJobTest {

    @Test
    public void aPartIsOrderedFromTheAcMaterials() {
        // handle logs in, opens the order from the 服务中 page at the order's stored coordinates,
        // departs, signs in and taps 处理工单, returning the intent the detail screen started.
        WorkOrderAirProcessActivity screen = open(WorkOrderAirProcessActivity.class, handle("HR10001", "talvo123", "孙先生"));
        tap(screen.findViewById(R.id.charge));
        // awaitStarted hands back the intent that the charge tap started, and the materials screen
        // is built from that intent.
        MaterialsAirActivity materials = open(MaterialsAirActivity.class, awaitStarted(screen));
        ((RadioButton) materials.findViewById(R.id.radio03)).setChecked(true);
        tap(materials.findViewById(R.id.spart_reply));
        Intent query = awaitStarted(materials);
        SpartQueryActivity parts = open(SpartQueryActivity.class, query);
        RecyclerView list = parts.findViewById(R.id.listview);
        // The wait needs a non-null adapter and at least one item, since tapRow finds no 压缩机 row
        // in an empty list.
        await("the station's parts for the unit", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        tapRow(list, "压缩机");
        awaitDialog("是否要申请备件订单？");
        confirm("确定");
        // String.valueOf turns a missing toast into "null", so the check stays false instead of
        // throwing until a matching toast appears.
        await("the part ordered", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("备件申请成功"));
        // Reads the fake server's store directly: the part recorded for WO2406003 must carry
        // status code 005.
        assertEquals("005", server.store().find("spareParts", "hsicrm_workorderid", "WO2406003").get("hsicrm_statuscode").getAsString());
    }

    /** The part is ordered while the server is out of reach: the engineer is told that it failed. */
    @Test
    public void aPartOrderThatCannotReachTheServerIsReportedAsFailed() {
        WorkOrderAirProcessActivity screen = open(WorkOrderAirProcessActivity.class, handle("HR10001", "talvo123", "孙先生"));
        tap(screen.findViewById(R.id.charge));
        MaterialsAirActivity materials = open(MaterialsAirActivity.class, awaitStarted(screen));
        ((RadioButton) materials.findViewById(R.id.radio03)).setChecked(true);
        tap(materials.findViewById(R.id.spart_reply));
        SpartQueryActivity parts = open(SpartQueryActivity.class, awaitStarted(materials));
        RecyclerView list = parts.findViewById(R.id.listview);
        await("the station's parts for the unit", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        tapRow(list, "压缩机");
        awaitDialog("是否要申请备件订单？");
        // Only the confirmation and the wait for its toast run with the server down; the list and
        // the dialog have already loaded.
        whileServerIsDown(() -> {
            confirm("确定");
            await("the failure shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("备件申请失败:"));
        });
    }
}

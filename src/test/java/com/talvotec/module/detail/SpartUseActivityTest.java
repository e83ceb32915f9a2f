package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.detail.fragment.SpartApplyFragment;
import com.talvotec.module.detail.fragment.SpartScanFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SpartUseActivityTest extends HandleJobTest {

    @Test
    public void aPartIsRequestedThenMarkedUsedWithTheOldPartsVcCode() {
        WorkOrderProcessActivity process = open(WorkOrderProcessActivity.class, handle("HR10001", "talvo123", "陈先生"));
        tap(process.findViewById(R.id.tv_sparepart));
        Intent use = awaitStarted(process);
        SpartUseActivity parts = open(SpartUseActivity.class, use);
        // 备件申请: the station's parts for this fridge; the compressor is out of stock, so it is ordered
        RecyclerView stock = view(parts, SpartApplyFragment.class).findViewById(R.id.listview);
        await("the station's parts", () -> stock.getAdapter() != null);
        tapRow(stock, "压缩机");
        awaitDialog("是否要申请备件订单？");
        confirm("确定");
        await("the part ordered", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("备件申请成功"));
        shadowOf(process).receiveResult(use, Activity.RESULT_OK, null);
        TextView partsLabel = process.findViewById(R.id.tv_sparepart);
        await("the handling screen lists the part", () -> "压缩机".contentEquals(partsLabel.getText()));
        // a part still on order keeps the order from being submitted
        tap(process.findViewById(R.id.btn_submit));
        awaitToast("备件状态未完善，请处理");
        // 扫描/录入: the ordered part is marked used, with the old part's VC code
        tap(process.findViewById(R.id.tv_sparepart));
        parts = open(SpartUseActivity.class, awaitStarted(process));
        ListView list = view(parts, SpartScanFragment.class).findViewById(R.id.listview_spart);
        await("the order's parts", () -> list.getAdapter().getCount() == 1);
        View row = row(list.getAdapter(), list, "压缩机");
        row.findViewById(R.id.radio02).performClick();
        awaitToast("请选择旧件VC码或旧件无VC码");
        row.findViewById(R.id.radio_code).performClick();
        ((TextView) row.findViewById(R.id.edit_code)).setText("VC12345");
        row.findViewById(R.id.radio02).performClick();
        awaitDialog("确定将备件 压缩机 状态变更为 已使用?");
        confirm("确定");
        awaitToast("提交成功");
        JsonObject part = server.store().find("spareParts", "hsicrm_sparepartname", "压缩机");
        assertEquals("020", part.get("hsicrm_statuscode").getAsString());
        assertEquals("VC12345", part.get("vcCode").getAsString());
    }

    /** The part is ordered while the server is out of reach: the engineer is told that it failed. */
    @Test
    public void aPartOrderThatCannotReachTheServerIsReportedAsFailed() {
        WorkOrderProcessActivity process = open(WorkOrderProcessActivity.class, handle("HR10001", "talvo123", "陈先生"));
        tap(process.findViewById(R.id.tv_sparepart));
        SpartUseActivity parts = open(SpartUseActivity.class, awaitStarted(process));
        RecyclerView stock = view(parts, SpartApplyFragment.class).findViewById(R.id.listview);
        await("the station's parts", () -> stock.getAdapter() != null);
        tapRow(stock, "压缩机");
        awaitDialog("是否要申请备件订单？");
        whileServerIsDown(() -> {
            confirm("确定");
            await("the failure shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("备件申请失败:"));
        });
    }

    /**
     * The phone is turned while a part's stock is looked up: the old screen's answer no longer
     * closes the app (as an uncaught exception does), and the turned screen lists the parts again.
     */
    @Test
    public void theScreenClosedWhileAPartIsLookedUpLeavesTheAppRunning() {
        WorkOrderProcessActivity process = open(WorkOrderProcessActivity.class, handle("HR10001", "talvo123", "陈先生"));
        tap(process.findViewById(R.id.tv_sparepart));
        ActivityController<SpartUseActivity> parts = Robolectric.buildActivity(SpartUseActivity.class, awaitStarted(process)).setup();
        RecyclerView stock = view(parts.get(), SpartApplyFragment.class).findViewById(R.id.listview);
        await("the station's parts", () -> stock.getAdapter() != null);
        layOutTall(stock);
        withoutCrashing(() -> {
            rowShowing(stock, "压缩机").performClick();
            parts.recreate();
            untilQuiet();
        });
        RecyclerView again = view(parts.get(), SpartApplyFragment.class).findViewById(R.id.listview);
        await("the station's parts again", () -> again.getAdapter() != null);
    }

    /** The view of the screen's tab page of this class. */
    static View view(SpartUseActivity parts, Class<? extends Fragment> page) {
        for (Fragment f : parts.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(page.getSimpleName() + " shown");
    }
}

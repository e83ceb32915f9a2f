/*
 * Exercises the general handling screen: choosing the service type and way from pop-ups, keying
 * and scanning serials checked by the server, picking the fault chain in either direction,
 * materials, photos, saving and submitting. Results are checked in toasts, in labels and in the
 * order fields kept by the test server's store. It also covers an air-conditioner order that is
 * under audit, which is routed here instead of to the air screen. That order's tip-off opens
 * delivery with nothing saved first. The last test walks submit's refusals in the order the screen
 * checks them.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;
import com.talvotec.module.detailhandle.MaterialsNewActivity;
import com.talvotec.module.detailhandle.QuotationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class WorkOrderProcessActivityTest extends HandleJobTest {

    /** Chooses the service type 维修 and the way 上门 from their pop-ups. */
    private static void repairAtHome(WorkOrderProcessActivity screen) {
        tap(screen.findViewById(R.id.tv_service_type));
        await("types", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pick("维修");
        tap(screen.findViewById(R.id.tv_service_way));
        await("ways", () -> findTextInRows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "上门") != null);
        pick("上门");
    }

    @Test
    public void repairOrderIsHandledSavedAndSubmitted() {
        booked("WO2406001");
        Intent intent = handle("HR10001", "talvo123", "刘女士");
        WorkOrderProcessActivity screen = open(WorkOrderProcessActivity.class, intent);
        TextView model = screen.findViewById(R.id.tv_product_model);
        await("model", () -> model.getText().length() > 0);
        // serial typed again on the app's keyboard and checked by the server
        tap(screen.findViewById(R.id.tv_no_dell));
        // Tapping the clear control empties the model, so the wait below sees only the model found
        // for the retyped serial.
        assertEquals("", model.getText().toString());
        touch(screen.findViewById(R.id.et_product_no));
        keyIn(screen, "XY2023000001");
        await("model", () -> "滚筒洗衣机XQG100-B12866".contentEquals(model.getText()));
        repairAtHome(screen);
        assertEquals("上门", ((TextView) screen.findViewById(R.id.tv_service_way)).getText().toString());
        // the fault chain from the fault database: one phenomenon fills its only chain
        tap(faultTab(screen, "故障现象"));
        // Picking the phenomenon alone is enough here, because the fault database holds a single
        // chain for it.
        pick("不脱水");
        // materials: one inlet hose
        tap(screen.findViewById(R.id.tv_materials));
        MaterialsNewActivity materials = open(MaterialsNewActivity.class, awaitStarted(screen));
        StickyListHeadersListView list = materials.findViewById(R.id.lv_good);
        await("the materials listed", () -> list.getAdapter() != null);
        row(list.getAdapter(), list, "进水管").findViewById(R.id.add).performClick();
        tap(findTextInRows(materials.getWindow().getDecorView(), "完成"));
        // One inlet hose at 25 gives the label one item and 25.00 in total.
        assertEquals("已选择 1件，共25.00元", ((TextView) screen.findViewById(R.id.tv_materials)).getText().toString());
        // a photo of the fault from the app's gallery
        GridView photos = screen.findViewById(R.id.gridview_photo);
        addPhoto(screen, photos, 0, "fault.jpg");
        tap(screen.findViewById(R.id.btn_save));
        awaitToast("保存成功！");
        JsonObject order = server.store().order("WO2406001");
        // Saving stores the chosen type as its code and the way as its name.
        assertEquals("T01", order.get("hsicrm_actualservicetypecode").getAsString());
        assertEquals("上门", order.get("hsicrm_actualservicemodename").getAsString());
        tap(screen.findViewById(R.id.btn_submit));
        Intent quotation = awaitStarted(screen);
        assertEquals(QuotationActivity.class.getName(), quotation.getComponent().getClassName());
        // Submitting opens the quotation screen and moves the stored order to done.
        assertEquals("done", order.get("state").getAsString());
    }

    @Test
    public void anAcInstallUnderAuditIsHandledHereAndItsTipOffShowsTheDeliveryAtOnce() {
        // The same customer's order that the air screen handles is sent here once its system check
        // reads as under audit.
        server.store().order("WO2406003").addProperty("hsicrm_systemcheckresult", "审核中");
        Intent intent = handle("HR10001", "talvo123", "孙先生");
        assertEquals(WorkOrderProcessActivity.class.getName(), intent.getComponent().getClassName());
        WorkOrderProcessActivity screen = open(WorkOrderProcessActivity.class, intent);
        tap(screen.findViewById(R.id.tv_no_nei));
        scan(screen, "KTN20230000000000001");
        await("inner unit", () -> ((TextView) screen.findViewById(R.id.tv_product_model_nei)).length() > 0);
        tap(screen.findViewById(R.id.btn_tip_off));
        Intent delivery = awaitStarted(screen);
        assertEquals(TipOffDeliveryInfoActivity.class.getName(), delivery.getComponent().getClassName());
        // Both units' barcodes are handed over: two entries.
        assertEquals(2, delivery.getStringArrayExtra("barcodeList").length);
        // No save post here, unlike the tip-off on the air screen.
        assertEquals(0, server.store().posted("api/WorkerOrder/WorkOrderInfoCreate").size());
    }

    @Test
    public void serialNumbersAreCheckedAsScannedOrTyped() {
        booked("WO2406001");
        WorkOrderProcessActivity screen = open(WorkOrderProcessActivity.class, handle("HR10001", "talvo123", "刘女士"));
        TextView serial = screen.findViewById(R.id.et_product_no);
        await("serial", () -> serial.length() > 0);
        tap(screen.findViewById(R.id.tv_no_dell));
        // a scan must be 20 or 22 characters of letters and digits
        tap(screen.findViewById(R.id.tv_product_no));
        // Twelve characters fail the length rule of 20 or 22 before any parsing.
        scan(screen, "XY2023000001");
        awaitToast("请检查机编码位数");
        tap(screen.findViewById(R.id.tv_product_no));
        // Twenty digits pass the length rule but are refused by the parser.
        scan(screen, "12345678901234567890");
        awaitToast("扫码解析错误，请重新扫描或输入");
        // typed on the app's keyboard: letters and digits, known to the server, of this order's trade
        touch(serial);
        keyIn(screen, "1234567");
        // Digits alone are refused on the keyboard path.
        awaitToast("机编码由字母和数字组成");
        // Clearing the field lets the next keyed serial start from empty.
        serial.setText("");
        touch(serial);
        keyIn(screen, "XY2099999999");
        // The format is valid but the server does not know the serial.
        awaitToast("机编不存在");
        touch(serial);
        keyIn(screen, "BX2023000002");
        // A known serial of another trade is refused, and the field is emptied again.
        awaitToast("机编信息与本工单产品种类信息不符，需要到PC端申请");
        assertEquals("", serial.getText().toString());
    }

    @Test
    public void theFaultChainCanBePickedFromTheRepairEnd() {
        booked("WO2406001");
        WorkOrderProcessActivity screen = open(WorkOrderProcessActivity.class, handle("HR10001", "talvo123", "刘女士"));
        repairAtHome(screen);
        // the hint says: from 维修对象 upwards is simpler
        tap(findTextInRows(screen.findViewById(R.id.layout_trouble_comp), "切换顺序"));
        tap(faultTab(screen, "维修对象"));
        pick("洗衣机整机");
        tap(faultTab(screen, "维修措施"));
        pick("更换进水阀");
        tap(faultTab(screen, "故障对象"));
        pick("进水阀");
        tap(faultTab(screen, "故障原因"));
        pick("进水阀损坏");
        tap(faultTab(screen, "故障现象"));
        pick("不进水");
        tap(screen.findViewById(R.id.btn_save));
        awaitToast("保存成功！");
        // Although the picks were made in reverse, the saved names run from phenomenon to repair
        // object.
        assertEquals("不进水,进水阀损坏,进水阀,更换进水阀,洗衣机整机",
                server.store().order("WO2406001").get("failurelogicaltreenames").getAsString());
    }

    @Test
    public void submitRefusesAMissingFaultChainAndAnAuditCodeOutsideItsTrades() {
        booked("WO2406001");
        WorkOrderProcessActivity screen = open(WorkOrderProcessActivity.class, handle("HR10001", "talvo123", "刘女士"));
        // Each submit stops at the first missing item: type, then fault chain, then photo, then
        // the audit code.
        tap(screen.findViewById(R.id.btn_submit));
        awaitToast("请添加服务类型信息");
        repairAtHome(screen);
        tap(screen.findViewById(R.id.btn_submit));
        awaitToast("请完成故障逻辑选择");
        tap(faultTab(screen, "故障现象"));
        pick("不进水");
        GridView photos = screen.findViewById(R.id.gridview_photo);
        tap(screen.findViewById(R.id.btn_submit));
        awaitToast("请添加照片附件");
        addPhoto(screen, photos, 0, "valve.jpg");
        type(screen, R.id.audit_code, "SH001");
        tap(screen.findViewById(R.id.btn_submit));
        awaitToast("非电热、厨电的以旧换新不需要添加审核码");
        // Every refusal happens before the submit request is sent.
        assertEquals(0, server.store().posted("Api/WorkerOrder/AppWorkorderSubmit").size());
    }
}

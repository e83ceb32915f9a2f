/*
 * Tests DefectiveWorkOrderActivity, the screen a poor order opens on. Saving needs photos, and
 * three photos let one WorkOrderInfoCreate be posted. The feedback button leads to
 * DefectiveServiceActivity, whose report lands in the order's abnormal feedback. A serial scanned
 * on an order without one fills in the model that the server knows. poorOrder seeds each case
 * before handle logs in and taps the order.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;

public class DefectiveWorkOrderActivityTest extends HandleJobTest {

    @Test
    public void aPoorOrderIsReceivedWithPhotosAndItsDefectivePartReported() {
        // The order is added before login, so the list the engineer opens includes it.
        JsonObject order = poorOrder("WO2406001", "SCFP2406001", "wo-scfp-1");

        // The intent that handle returns names the screen chosen for this kind of order.
        Intent intent = handle("HR10001", "talvo123", "郑先生");
        assertEquals(DefectiveWorkOrderActivity.class.getName(), intent.getComponent().getClassName());
        DefectiveWorkOrderActivity screen = open(DefectiveWorkOrderActivity.class, intent);
        GridView photos = screen.findViewById(R.id.grid_view_photo);
        // Saving with no photo is refused with a toast.
        tap(screen.findViewById(R.id.tv_save));
        awaitToast("请添加照片附件");
        // Photo slots 0, 1 and 2 are filled one by one.
        addPhoto(screen, photos, 0, "serial.jpg");
        addPhoto(screen, photos, 1, "whole.jpg");
        addPhoto(screen, photos, 2, "part.jpg");
        tap(screen.findViewById(R.id.tv_save));
        // Exactly one post shows that the save ran once.
        await("saved", () -> server.store().posted("api/WorkerOrder/WorkOrderInfoCreate").size() == 1);
        // the defective part is reported as pulled for repair
        tap(screen.findViewById(R.id.tv_feed_back));
        Intent report = awaitStarted(screen);
        DefectiveServiceActivity service = open(DefectiveServiceActivity.class, report);
        type(service, R.id.et_phenomenon, "电机异响");
        tap(service.findViewById(R.id.sumbit));
        // Submitting finishes the report screen with RESULT_OK.
        await("reported", service::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(service).getResultCode());
        // The stored feedback joins the typed phenomenon and the pulled-for-repair status with a
        // comma.
        assertTrue(order.getAsJsonArray("abnormalfeedback").toString().contains("电机异响,已拉修，维修中"));
    }

    /** A serial scanned on a poor order that has none yet shows with the model the server knows. */
    @Test
    public void aSerialIsScannedOnAPoorOrderWithoutOne() {
        // an air-conditioner one, with no serial or model stored
        JsonObject order = poorOrder("WO2406003", "SCFP2406002", "wo-scfp-2");
        // With serial and model removed, the model shown can only come from the scan lookup.
        order.remove("hsicrm_serialnumber");
        order.remove("hsicrm_productmodelcode");
        order.remove("hsicrm_productmodelname");

        DefectiveWorkOrderActivity screen = open(DefectiveWorkOrderActivity.class, handle("HR10001", "talvo123", "郑先生"));
        tap(screen.findViewById(R.id.tv_product_no));
        scan(screen, "KTN20230000000000001");
        TextView model = screen.findViewById(R.id.tv_product_model);
        // contentEquals compares with the CharSequence that getText returns.
        await("the model", () -> "挂机空调内机KFR-35GW/N".contentEquals(model.getText()));
        assertEquals("KTN20230000000000001", ((TextView) screen.findViewById(R.id.et_product_no)).getText().toString());
    }

    /** Adds a market-return (欠佳) order of 郑先生 booked for the engineer, a copy of the given order numbered SCFP... */
    private static JsonObject poorOrder(String copyOf, String number, String id) {
        // deepCopy keeps the stock order unchanged. The stored copy is returned, and the test
        // reads from it what the app wrote to the order.
        JsonObject order = server.store().order(copyOf).deepCopy();
        order.addProperty("hsicrm_workorderid", number);
        order.addProperty("hsicrm_wo_workorderid", id);
        order.addProperty("hsicrm_consumername", "郑先生");
        order.addProperty("state", "booked");
        return server.store().add("orders", order);
    }
}

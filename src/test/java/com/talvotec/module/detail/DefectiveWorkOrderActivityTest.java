package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;

public class DefectiveWorkOrderActivityTest extends HandleJobTest {

    @Test
    public void aPoorOrderIsReceivedWithPhotosAndItsDefectivePartReported() {
        // a market-return (欠佳) order booked for the engineer, numbered SCFP...
        JsonObject order = server.store().order("WO2406001").deepCopy();
        order.addProperty("hsicrm_workorderid", "SCFP2406001");
        order.addProperty("hsicrm_wo_workorderid", "wo-scfp-1");
        order.addProperty("hsicrm_consumername", "郑先生");
        order.addProperty("state", "booked");
        server.store().add("orders", order);

        Intent intent = handle("HR10001", "talvo123", "郑先生");
        assertEquals(DefectiveWorkOrderActivity.class.getName(), intent.getComponent().getClassName());
        DefectiveWorkOrderActivity screen = open(DefectiveWorkOrderActivity.class, intent);
        GridView photos = screen.findViewById(R.id.grid_view_photo);
        tap(screen.findViewById(R.id.tv_save));
        awaitToast("请添加照片附件");
        addPhoto(screen, photos, 0, "serial.jpg");
        addPhoto(screen, photos, 1, "whole.jpg");
        addPhoto(screen, photos, 2, "part.jpg");
        tap(screen.findViewById(R.id.tv_save));
        await("saved", () -> server.store().posted("api/WorkerOrder/WorkOrderInfoCreate").size() == 1);
        // the defective part is reported as pulled for repair
        tap(screen.findViewById(R.id.tv_feed_back));
        Intent report = awaitStarted(screen);
        DefectiveServiceActivity service = open(DefectiveServiceActivity.class, report);
        type(service, R.id.et_phenomenon, "电机异响");
        tap(service.findViewById(R.id.sumbit));
        await("reported", service::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(service).getResultCode());
        assertTrue(order.getAsJsonArray("abnormalfeedback").toString().contains("电机异响,已拉修，维修中"));
    }
}

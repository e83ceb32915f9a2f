/*
 * One test reports a cross-region serial. It logs in, opens the delivery-info screen with BARCODES
 * as its barcodeList extra, and waits for the model and storage location to show. It then submits
 * the report form again after each step. A submit without the machine photo, then one without the
 * barcode photo, each brings a warning toast. After all three photos and a remark are added, the
 * stored report must carry the order number, the remark and three files the server holds.
 */
package com.talvotec.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvotec.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TipOffDeliveryInfoActivityTest extends DetailScreens {

    /**
     * What the handling screen hands on for each serial of 孙先生's order: serial, model, category,
     * description, order number, storage location.
     */
    static final String[] BARCODES = {"BX2023000002,对开门冰箱BCD-470WDPG,冰箱,内机,WO2406003,WO1"};

    @Test
    public void crossRegionGoodsAreReportedWithTheirLogisticsAndPhotos() {
        allowAll();
        login("HR10001", "talvo123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TipOffDeliveryInfoActivity.class)
                .putExtra("barcodeList", BARCODES);
        TipOffDeliveryInfoActivity info = Robolectric.buildActivity(TipOffDeliveryInfoActivity.class, start).setup().get();
        View shown = info.getWindow().getDecorView();
        until("the logistics", () -> shows(shown, "对开门冰箱BCD-470WDPG\n") && shows(shown, "宁波中心库\n"));
        tap(info.findViewById(R.id.btn_submit));
        TipOffSubmitActivity submit = open(info, TipOffSubmitActivity.class);
        View form = submit.getWindow().getDecorView();
        until("the report form", () -> shows(form, "窜货\n") && shows(form, "BX2023000002\n"));
        tap(submit.findViewById(R.id.btn_submit));
        untilToast("请上传机器照片");
        photo(submit, 0);
        // The count of posted files grows across the test, 1, 2, then 3. Each wait keeps the next
        // tap from running before the upload before it is recorded.
        until("the machine photo uploaded", () -> server.store().posted("file").size() == 1);
        tap(submit.findViewById(R.id.btn_submit));
        untilToast("请上传条码照片");
        photo(submit, 1);
        until("the barcode photo uploaded", () -> server.store().posted("file").size() == 2);
        photo(submit, 2);
        until("the invoice photo uploaded", () -> server.store().posted("file").size() == 3);
        ((EditText) submit.findViewById(R.id.et_remark)).setText("外区域机器");
        tap(submit.findViewById(R.id.btn_submit));
        untilToast("举报成功!");
        JsonObject report = server.store().find("tipoffs", "hsicrmSerialnumber", "BX2023000002");
        assertNotNull(report);
        assertEquals("WO2406003", report.get("hsicrmWorkorderid").getAsString());
        assertEquals("外区域机器", report.get("hsicrmRemark").getAsString());
        // Each picture field of the report holds an id that must resolve to a file in the fake
        // store.
        for (String picture : new String[]{"hsicrmProductpicture", "hsicrmSerialnumberpicture", "hsicrmInvoicepicture"}) {
            assertNotNull(server.store().file(report.get(picture).getAsString()));
        }
        tap(submit.findViewById(R.id.btn_close));
        // isFinishing being true shows that the close button asked the form to finish.
        assertTrue(submit.isFinishing());
    }

    /** Takes a photo for a row of the form (0 machine, 1 barcode, 2 invoice). */
    static void photo(TipOffSubmitActivity submit, int row) {
        RecyclerView rows = submit.findViewById(R.id.photo_recycleView);
        // Waiting for all three rows makes getChildAt(row) safe for any row from 0 to 2.
        until("the photo rows", () -> rows.getChildCount() == 3);
        ViewGroup cells = rows.getChildAt(row).findViewById(R.id.gv_attach);
        // The grid's first cell is the one tapped; the wait keeps getChildAt(0) from returning
        // null before the grid fills.
        until("the camera cell", () -> cells.getChildCount() > 0);
        tap(cells.getChildAt(0).findViewById(R.id.image_view));
        tap(popup().findViewById(R.id.btn_takephoto));
        // The camera intent started by 拍照 is handed to takePicture for the submit screen.
        takePicture(submit, awaitStarted(submit));
    }
}

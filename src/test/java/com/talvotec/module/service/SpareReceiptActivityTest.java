/*
 * Exercises 备件收货. A box code is scanned, the dialog listing the box's parts is found, and either
 * receive-only or receive-into-stock is tapped. After each step the test checks the fake server's
 * stock and bols records. scanBox sets the shared receipt field for later scans and screens, and
 * awaitBoxDialog stores its find in boxDialog so a later tap can reach the same dialog again.
 */
package com.talvotec.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.desk.CustomCaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SpareReceiptActivityTest extends JobTest {

    /**
     * Set by scanBox; later rescans and the stock screen are started from this activity.
     */
    private SpareReceiptActivity receipt;

    /** Opens 备件收货, taps 扫描箱码 and scans this box code. */
    private Intent scanBox(String code) {
        receipt = start(ServiceScreens.openTool("备件收货"));
        receipt.findViewById(R.id.btn_sacn).performClick();
        // Returns the intent that opened the scanner, so unknownBoxReopensTheScanner can compare
        // it with the next one.
        return scan(receipt, code);
    }

    private Dialog boxDialog;

    /** Waits for the dialog listing the box's parts. */
    private Dialog awaitBoxDialog() {
        // Cleared first so that a dialog left from an earlier scan cannot satisfy the wait; if
        // several match, the loop keeps the last showing one.
        boxDialog = null;
        await("box dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only the box dialog has tv_all_receive, so any other shown dialog is skipped.
                if (d.isShowing() && d.findViewById(R.id.tv_all_receive) != null) {
                    boxDialog = d;
                }
            }
            return boxDialog != null;
        });
        return boxDialog;
    }

    private int stock(String materialCode) {
        // Reads storageQty from the server's stock record with this materialCode.
        return server.store().find("stock", "materialCode", materialCode).get("storageQty").getAsInt();
    }

    @Test
    public void scannedBoxIsReceivedAndStocked() {
        scanBox("BOL20240001");
        Dialog box = awaitBoxDialog();
        String shown = shown(box.getWindow().getDecorView());
        assertTrue(shown, shown.contains("BOL20240001") && shown.contains("压缩机"));
        box.findViewById(R.id.tv_all_receive).performClick();
        awaitToast("入库确认成功");
        // A successful storage confirmation closes the dialog.
        assertEquals(false, box.isShowing());

        // 我的备件 now counts the two compressors of the box.
        StockCheckActivity stock = start(new Intent(receipt, StockCheckActivity.class));
        await("stock after receipt", () -> shown(stock.getWindow().getDecorView())
                .contains("备件描述:压缩机\n备件价格:650\n备件库存:2"));
    }

    @Test
    public void receivingOnlyLeavesStockForThePcAndAReceivedBoxStillStocks() {
        scanBox("BOL20240001");
        awaitBoxDialog().findViewById(R.id.tv_only_receive).performClick();
        awaitToast("收货确认成功");
        // Receive-only leaves P3003 at zero stock and still marks the bol as received.
        assertEquals(0, stock("P3003"));
        assertTrue(server.store().find("bols", "bolCode", "BOL20240001").get("received").getAsBoolean());

        // The box was received already (statecode 10): 全部收货 goes on to the storage confirmation.
        receipt.findViewById(R.id.btn_sacn).performClick();
        scan(receipt, "BOL20240001");
        awaitBoxDialog().findViewById(R.id.tv_all_receive).performClick();
        awaitToast("入库确认成功");
        assertEquals(2, stock("P3003"));

        // Stocked once only: a second 全部收货 is refused with the server's message.
        boxDialog.findViewById(R.id.tv_all_receive).performClick();
        awaitToast("该物流单已入库");
        assertEquals(2, stock("P3003"));
    }

    @Test
    public void unknownBoxReopensTheScanner() {
        Intent first = scanBox("BOL-NONE");
        // An unknown code starts the scanner again, with the same component as the first scanner
        // intent.
        Intent again = awaitStarted(receipt);
        assertEquals(CustomCaptureActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(first.getComponent(), again.getComponent());
    }
}

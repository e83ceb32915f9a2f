/*
 * Drives the 伞下工单 station screen, reached from the home page, with two seeded accounts. For the
 * sub-engineer login it checks which engineers are listed, that only another engineer's row opens
 * an order list, and that the list shows that engineer's pending order. For the main-engineer
 * login it uploads a photo, which lands in the server's attachment store and then in the upload
 * history. Each test starts from a fresh login through ServiceScreens.openTool and waits on
 * visible text before asserting.
 */
package com.talvotec.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvotec.JobTest;
import com.talvotec.R;
import com.talvotec.module.detailhandle.ServiceWorkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

public class ServiceStationActivityTest extends JobTest {

    /**
     * Returns the row whose tv_id text equals this employee number, or null when no matching row
     * is found; it only sees the children the RecyclerView currently has attached.
     */
    private static View row(RecyclerView list, String employeeNumber) {
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.tv_id);
            // contentEquals compares the String with the TextView's CharSequence by characters, so
            // a styled text still matches.
            if (employeeNumber.contentEquals(id.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void subEngineersOrdersAreListed() {
        ServiceStationActivity station = start(
                ServiceScreens.openTool("HR10002", "talvo456", "伞下工单"));
        RecyclerView soldiers = station.findViewById(R.id.rv_service_soldier);
        // The engineer list fills after a server reply, so the test waits until a known row
        // appears before asserting anything.
        await("station engineers", () -> row(soldiers, "HR10001") != null);
        // The office user is the main engineer: shown above the list, not in it.
        assertEquals("王芳", ((TextView) station.findViewById(R.id.tv_main_name)).getText().toString());
        // The main engineer has no row of his own in the list.
        assertNull(row(soldiers, "NQ20001"));
        // Only the main engineer gets the upload entry, and this login is not him, so ll_upload
        // stays INVISIBLE rather than VISIBLE.
        assertEquals(View.INVISIBLE, station.findViewById(R.id.ll_upload).getVisibility());

        // Only a sub-engineer's row opens an order list.
        row(soldiers, "HR10002").performClick();
        // The logged-in user's own row starts no activity, so nothing is queued to start.
        assertNull(shadowOf(station).getNextStartedActivity());
        row(soldiers, "HR10001").performClick();
        Intent orders = awaitStarted(station);
        // The master extra is the logged-in account, not the number of the tapped row.
        assertEquals("HR10002", orders.getStringExtra("master"));
        ServiceWorkActivity work = start(orders);
        // 待服务 tab: his pending order, not the manager's.
        await("pending orders", () -> shown(work.getWindow().getDecorView()).contains("刘女士"));
        // The window text is read once, after the wait, for both the title check and the check
        // that the manager's order is absent.
        String shown = shown(work.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张伟的工单列表") && !shown.contains("冯先生"));
    }

    @Test
    public void mainEngineerUploadsAStationPhotoAndSeesItInTheHistory() {
        // External storage is marked mounted before the gallery pick below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ServiceStationActivity station = start(
                ServiceScreens.openTool("NQ20001", "office123", "伞下工单"));
        // The upload entry only turns VISIBLE once the screen knows this login is the main
        // engineer, so the test waits for it.
        await("upload entry", () -> station.findViewById(R.id.ll_upload).getVisibility() == View.VISIBLE);
        station.findViewById(R.id.ll_upload).performClick();
        pickFromGallery(station, "station.jpg");
        awaitToast("上传成功");
        List<JsonObject> library = server.store().list("attachmentLibrary");
        assertEquals(1, library.size());
        // The single stored attachment is tied through hsicrm_objectid to the station record
        // ss-8801.
        assertEquals("ss-8801", library.get(0).get("hsicrm_objectid").getAsString());

        station.findViewById(R.id.tv_history).performClick();
        ServiceUpLoadHistoryActivity history = start(awaitStarted(station));
        RecyclerView rows = history.findViewById(R.id.rv_history);
        // Each poll runs shown over the list before counting its children, and expects exactly the
        // one upload.
        await("history row", () -> {
            shown(rows);
            return rows.getChildCount() == 1;
        });
        rows.getChildAt(0).performClick();
        ServiceUpDetailActivity detail = start(awaitStarted(history));
        String url = library.get(0).get("hsicrm_attachmenturl").getAsString();
        // The detail screen gets the stored attachment URL as its IMG_PATH extra, which links the
        // server record to the picture shown.
        assertEquals(url, detail.getIntent().getStringExtra(ServiceUpLoadHistoryActivity.IMG_PATH));
        assertTrue(shown(detail.getWindow().getDecorView()).contains("上传时间："));
    }
}

/*
 * Drives the supplementary-photo tab of a served order from end to end. A photo is taken from the
 * first grid cell and kept locally. It is sent by running the upload service that the screen
 * queued, then checked on the test server's order and in the picture viewer. A second test
 * rebuilds the detail activity through a configuration change and checks that the photo grid is
 * found again.
 */
package com.talvotec.module.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.talvotec.R;
import com.talvotec.module.detail.AttachmentIntentService;
import com.talvotec.module.detail.DetailScreens;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.WorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SupplementaryDocumentFragmentTest extends DetailScreens {

    @Test
    public void photoAddedAfterTheVisitIsMarkedUploadedToTheOrderAndViewed() {
        Intent served = tapInList(SERVED, "孙先生");
        // The list's 异常 filter opens its orders with index 4, the view that starts on 补传照片.
        served.putExtra("index", 4);
        WorkDetailActivity detail = open(served);
        RecyclerView grid = detail.findViewById(R.id.photoRecycleView);
        tap(grid.getChildAt(0));
        tap(popup().findViewById(R.id.btn_takephoto));
        takePicture(detail, awaitStarted(detail));
        until("the photo kept", () -> shows(grid, "缓存成功\n"));
        // The upload service that the screen started sends it.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services by itself, so the queued intent is built into
        // a service and given one start command; without this the grid would never reach 上传成功.
        Robolectric.buildService(AttachmentIntentService.class, upload).create().startCommand(0, 1);
        until("the photo uploaded", () -> shows(grid, "上传成功\n"));
        JsonArray attachments = server.store().order("WO2406004").getAsJsonArray("attachments");
        assertEquals(1, attachments.size());
        // The stored address must end with the (拍照)(补传) suffix, including its trailing space,
        // which is how the order marks a camera photo added after the visit.
        assertTrue(attachments.get(0).getAsJsonObject().get("photoaddr").getAsString().endsWith("(拍照)(补传) "));
        tap(grid.getChildAt(0));
        PicViewActivity viewer = open(detail, PicViewActivity.class);
        // One uploaded photo means the viewer pages over exactly one picture.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.container)).getAdapter().getCount());
    }

    @Test
    public void turningThePhoneKeepsThePhotoTab() {
        Intent served = tapInList(SERVED, "孙先生");
        served.putExtra("index", 4);
        ActivityController<WorkDetailActivity> screen = Robolectric.buildActivity(WorkDetailActivity.class, served).setup();
        until("the order loaded", () -> screen.get().findViewById(R.id.photoRecycleView) != null);
        // recreate() destroys and rebuilds the activity as a rotation would, and the same index
        // extra is delivered again, so the photo grid has to reappear.
        screen.recreate();
        until("the photo tab shown again", () -> screen.get().findViewById(R.id.photoRecycleView) != null);
    }
}

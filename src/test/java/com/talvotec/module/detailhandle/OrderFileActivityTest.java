/*
 * Attaches a picture and a video to order WO2406003, opens its file screen and taps each cell. The
 * picture opens the picture viewer with a one-item list, and the video opens the video screen;
 * both URLs end in img/ followed by the file id.
 */
package com.talvotec.module.detailhandle;

import com.talvotec.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talvotec.R;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OrderFileActivityTest extends JobTest {

    @Test
    public void theOrdersProblemPicturesAndVideosOpen() {
        server.store().order("WO2406003").add("attachments", new JsonParser().parse("["
                + "{\"fileId\": \"f-hole.jpg\", \"contentType\": \"image/jpeg\", \"name\": \"打孔位置.jpg\"},"
                + "{\"fileId\": \"f-noise.mp4\", \"contentType\": \"video/mp4\", \"name\": \"异响.mp4\"}]"));
        login("HR10001", "talvo123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFileActivity.class);
        intent.putExtra("workorderNo", "WO2406003");
        OrderFileActivity a = Robolectric.buildActivity(OrderFileActivity.class, intent).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycleview_file);
        // The adapter count is awaited first because the files arrive from the server.
        await("the files", () -> grid.getAdapter().getItemCount() == 2);
        // Laying out the activity creates the grid's child views, without which getChildAt would
        // return null.
        Views.layout(a);

        grid.getChildAt(0).performClick();
        Intent picture = awaitStarted(a);
        assertEquals(PicViewActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("indexItem").endsWith("img/f-hole.jpg"));
        // The video is not in the viewer's list, so the two attachments give a list of one.
        assertEquals(1, picture.getStringArrayListExtra("piclist").size());
        grid.getChildAt(1).performClick();
        Intent video = awaitStarted(a);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("img/f-noise.mp4"));
    }
}

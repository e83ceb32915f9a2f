/*
 * Checks that a video attached to a finished order shows in the order's file list, and that
 * tapping it starts the video screen whose player gets the same URL the intent carried.
 */
package com.talvotec.module.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.google.gson.JsonParser;
import com.talvotec.R;
import com.talvotec.module.detail.DetailScreens;
import com.talvotec.module.detail.VideoActivity;
import com.talvotec.module.detail.WorkDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WorkInfoFragmentTest extends DetailScreens {

    @Test
    public void aVideoOfTheOrderPlaysFromItsInfo() {
        // The user's video of the fault came with 孙先生's finished order.
        server.store().order("WO2406004").getAsJsonArray("attachments").add(new JsonParser().parse(
                "{fileId:'f9.mp4', name:'fault.mp4', contentType:'video/mp4'}"));
        WorkDetailActivity detail = open(tapInList(SERVED, "孙先生"));
        RecyclerView files = detail.findViewById(R.id.recycleview_file);
        // Only the injected video is attached, so exactly one row is expected.
        until("the order's video listed", () -> files.getChildCount() == 1);
        tap(files.getChildAt(0));
        Intent play = awaitStarted(detail);
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // Building the started intent into a real activity checks that the player receives the
        // URL, not just that the intent was sent; the URL ends with the fileId, so the file is
        // addressed by that id.
        assertEquals(play.getStringExtra("url"), shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
        assertTrue(play.getStringExtra("url").endsWith("f9.mp4"));
    }
}

/*
 * Opens the video player screen with a path extra. A small file written under the external cache
 * plays, with its path as the player's URL, while an empty path makes the screen toast and finish.
 * The play helper builds the activity the same way for both cases.
 */
package com.talvotec.module.detail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talvotec.R;
import com.talvotec.module.detail.DetailScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

public class PlayerActivityTest extends DetailScreens {

    /** As a handling screen or the video list opens a recorded video. */
    static PlayerActivity play(String path) {
        return Robolectric.buildActivity(PlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra("videoPath", path)).setup().get();
    }

    @Test
    public void aRecordedVideoPlays() throws IOException {
        File video = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "videos/SmartDoor_video1.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // Sixty-four zero bytes are enough for the file to exist; the test checks the URL and
            // the player state, not what the file decodes to.
            out.write(new byte[64]);
        }
        JZVideoPlayerStandard player = play(video.getPath()).findViewById(R.id.video_player);
        assertEquals(video.getPath(), player.getCurrentUrl());
        // Any state other than NORMAL shows that playback was started on the path.
        assertNotEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void withoutAVideoTheScreenCloses() {
        // An empty path must be refused with a toast instead of being handed to the player.
        PlayerActivity player = play("");
        untilToast("视频路径为空");
        assertTrue(player.isFinishing());
    }
}

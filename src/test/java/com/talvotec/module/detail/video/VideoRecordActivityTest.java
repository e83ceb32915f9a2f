/*
 * Records a short video by holding the record button, then confirms it and checks the returned
 * path. Before the press, every surface callback is told the preview size, because the preview
 * starts only then. The press helper sends raw down and up touch events, because recording follows
 * the touch and not a click.
 */
package com.talvotec.module.detail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.talvotec.R;
import com.talvotec.module.detail.DetailScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

public class VideoRecordActivityTest extends DetailScreens {

    @Test
    public void holdingTheButtonRecordsAVideoThatIsHandedBack() {
        allowAll();
        VideoRecordActivity record = Robolectric.buildActivity(VideoRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoRecordActivity.class)).setup().get();
        // The preview starts once the camera surface has its size.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) record.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            // Each registered callback gets format 0 and a 640 by 480 size, as a real surface
            // would report them once laid out.
            callback.surfaceChanged(surface, 0, 640, 480);
        }
        View button = record.findViewById(R.id.tv_record);
        press(button, MotionEvent.ACTION_DOWN);
        // The timer reading 00:02 shows that two seconds passed between the down and the up
        // events.
        until("two seconds recorded", () -> "00:02".contentEquals(((android.widget.TextView) record.findViewById(R.id.tv_timer)).getText()));
        press(button, MotionEvent.ACTION_UP);
        untilToast("录制完成");
        tap(record.findViewById(R.id.btn_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        String video = shadowOf(record).getResultIntent().getStringExtra("videoPath");
        // The video is saved under the external cache's videos folder with an .mp4 name, the same
        // place PlayerActivityTest writes its file.
        assertTrue(video, video.startsWith(record.getExternalCacheDir() + "/videos/") && video.endsWith(".mp4"));
    }

    static void press(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10, 10) inside the button, with no meta
        // state; a click would not give the separate down and up the recorder reacts to.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }
}

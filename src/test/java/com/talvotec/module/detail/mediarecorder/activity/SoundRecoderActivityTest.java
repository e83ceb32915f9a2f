/*
 * Runs the sound recorder through start, three seconds of recording, stop and confirm, checking
 * the status text at each step and that the result carries the path of an existing .amr file.
 */
package com.talvotec.module.detail.mediarecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detail.DetailScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class SoundRecoderActivityTest extends DetailScreens {

    @Test
    public void aRecordedNoteIsHandedBackAsAFile() {
        allowAll();
        SoundRecoderActivity sound = Robolectric.buildActivity(SoundRecoderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SoundRecoderActivity.class)).setup().get();
        TextView state = sound.findViewById(R.id.sound_state);
        tap(sound.findViewById(R.id.sound_start));
        assertEquals("正在录音...", state.getText().toString());
        // Moves the clock forward so the recording has some length before it is stopped.
        advance(3000);
        tap(sound.findViewById(R.id.sound_stop));
        assertEquals("录音完成", state.getText().toString());
        tap(sound.findViewById(R.id.sound_ok));
        // The recorder answers with result code 114 rather than RESULT_OK, and puts the file path
        // under the SOUND_RECODER_CODE extra.
        assertEquals(114, shadowOf(sound).getResultCode());
        String note = shadowOf(sound).getResultIntent().getStringExtra("SOUND_RECODER_CODE");
        assertTrue(note, note.endsWith(".amr") && new File(note).exists());
    }
}

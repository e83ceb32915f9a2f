/*
 * Keeps at most one recording file at a time, with its path in soundPath, plus one MediaRecorder
 * and one MediaPlayer, each null when idle. The button handlers and onDestroy test these fields
 * for null to decide what to stop, release or delete. startRecord and stopRecord end by calling
 * showButtons. showButtons enables the buttons from whether a recording is running and whether
 * soundPath is set.
 */
package com.talvotec.module.detail.mediarecorder.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.contants.Contants;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.utils.ShowToast;

import java.io.File;
import java.io.IOException;

/**
 * Records an audio note with MediaRecorder (AMR) into hs/TalvotecPhoto/sound<millis>.amr, with
 * start, stop and play. 确定 returns the file with result code 114 and its path in the
 * "SOUND_RECODER_CODE" extra; leaving otherwise returns nothing and drops an unused recording.
 */
public class SoundRecoderActivity extends TitleBarActivity {

    /**
     * Set only by the OK handler, so finishing any other way leaves the activity's default result.
     */
    private static final int RESULT_SOUND = 114;

    private Chronometer timeView;
    private TextView stateText;
    private Button startButton;
    private Button stopButton;
    private Button playButton;
    private Button okButton;

    /**
     * Non-null only while a recording runs; stopRecord and onDestroy treat null as not recording.
     */
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * Path of the current finished or running recording, or null when there is none; it gates the
     * play and OK buttons.
     */
    private String soundPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_recoder);
        setTitleBarText("录音");
        timeView = (Chronometer) findViewById(R.id.sound_time);
        stateText = (TextView) findViewById(R.id.sound_state);
        startButton = (Button) findViewById(R.id.sound_start);
        stopButton = (Button) findViewById(R.id.sound_stop);
        playButton = (Button) findViewById(R.id.sound_play);
        okButton = (Button) findViewById(R.id.sound_ok);
        startButton.setOnClickListener(v -> startRecord());
        stopButton.setOnClickListener(v -> stopRecord());
        playButton.setOnClickListener(v -> play());
        okButton.setOnClickListener(v -> {
            setResult(RESULT_SOUND, new Intent().putExtra("SOUND_RECODER_CODE", soundPath));
            // Cleared before finish so that deleteSound in onDestroy, which runs because the
            // activity is finishing, does not delete the file just returned.
            soundPath = null;
            finish();
        });
        // Starts with only the start button enabled, since soundPath is still null.
        showButtons(false);
    }

    private void showButtons(boolean recording) {
        startButton.setEnabled(!recording);
        stopButton.setEnabled(recording);
        // Play and OK need a kept recording and no recording running, so with recording=false and
        // soundPath=null only start is enabled.
        playButton.setEnabled(!recording && soundPath != null);
        okButton.setEnabled(!recording && soundPath != null);
    }

    private void startRecord() {
        // Releases any playback first, so no player is left on the file that is deleted next.
        stopPlay();
        // A new recording replaces the earlier one, so at most one file is kept.
        deleteSound();
        File dir = new File(Environment.getExternalStorageDirectory(), Contants.TALVOTEC_PHOTO);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each recording its own file name.
        File file = new File(dir, "sound" + System.currentTimeMillis() + Contants.TALVOTEC_ADUIO);
        recorder = new MediaRecorder();
        try {
            file.createNewFile();
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            file.delete();
            ShowToast.show("无法录音,请检查录音权限");
            return;
        }
        // Set only after start succeeded, so a failed start never leaves a path behind.
        soundPath = file.getAbsolutePath();
        // Basing the chronometer on the current elapsedRealtime makes it count from 00:00.
        timeView.setBase(SystemClock.elapsedRealtime());
        timeView.start();
        stateText.setText("正在录音...");
        showButtons(true);
    }

    private void stopRecord() {
        if (recorder == null) {
            return;
        }
        timeView.stop();
        try {
            recorder.stop();
            stateText.setText("录音完成");
        } catch (RuntimeException e) {
            //录音时间过短时stop会失败，文件无效
            deleteSound();
            stateText.setText("录音时间太短");
        }
        // Released whether stop succeeded or not, so the recorder is never reused.
        recorder.release();
        recorder = null;
        showButtons(false);
    }

    private void play() {
        // Only one player exists at a time; a second tap restarts playback from the start.
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(soundPath);
            // The completion listener releases the player as soon as playback ends.
            player.setOnCompletionListener(mp -> {
                stopPlay();
                stateText.setText("播放结束");
            });
            player.prepare();
            player.start();
            stateText.setText("正在播放...");
        } catch (IOException | RuntimeException e) {
            // Releases a player that failed in setDataSource or prepare.
            stopPlay();
            ShowToast.show("播放失败");
        }
    }

    private void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void deleteSound() {
        if (soundPath != null) {
            new File(soundPath).delete();
            soundPath = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Still recording when destroyed: stop may throw for a very short take, which is ignored
        // so the recorder is still released.
        if (recorder != null) {
            timeView.stop();
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
        stopPlay();
        if (isFinishing()) {
            //未点确定的录音不保留
            deleteSound();
        }
        super.onDestroy();
    }
}

/*
 * Records a short video with the device camera and returns its file path and a thumbnail path to
 * the calling activity. The sequence runs permission grant, then view setup, then the surface
 * callbacks that open the camera preview. Pressing the record button starts MediaRecorder and two
 * timers: a per-second clock for the time label and a 200 ms progress thread that stops recording
 * after 15 seconds. Releasing the button also stops recording and shows cancel/confirm controls.
 * Camera, recorder, timer executor, output path and the started flag are shared fields that these
 * handlers and threads read and reset.
 */
package com.talvotec.module.detail.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.utils.CameraBitmapUtil;
import com.talvotec.utils.SystemUtil;
import com.talvotec.widget.CircularProgressView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoRecordActivity extends Activity implements SurfaceHolder.Callback {
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mRecorder;
    private Camera mCamera;
    private CircularProgressView mProgressBar;
    private TextView tvTime;
    private TextView tvRecord;
    private TextView tvBack;
    private RelativeLayout lytUse;
    private ImageView btnCancel;
    private ImageView btnConfirm;
    /**
     * Single-thread scheduler that drives the seconds label; it is created per recording and shut
     * down and nulled when recording stops or the surface or activity goes away.
     */
    private ScheduledExecutorService service;
    private TimerTask recordTask;

    /**
     * True only between a successful MediaRecorder.start() and the next stop; the progress thread
     * polls it to end its loop.
     */
    private boolean mStartedFlg = false;
    /**
     * Output path without extension; ".mp4" and ".jpg" are appended where the video and its
     * thumbnail are written, read or deleted.
     */
    private String path = "";
    /**
     * Whole seconds recorded, incremented on the UI thread by the timer task and reset to 0 at
     * each start.
     */
    private int recordTime = 0;
    /**
     * Recording limit in seconds; together with SPAN it gives 15 * 5 = 75 progress ticks.
     */
    private static final int MAX_TIME = 15;
    /**
     * Progress ticks, written by the background progress thread and read by the handler on the UI
     * thread to drive the circular bar.
     */
    private int progress = 0;

    /**
     * Progress ticks per second, matching the 200 ms sleep in updateProgress.
     */
    private static final int SPAN = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.activity_video_record);
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per permission, so this lambda runs once for CAMERA and
        // once for RECORD_AUDIO; any denial shows a toast and finishes the activity.
        rxPermissions.requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        ).subscribe(permission -> {
            if (permission.granted) {
                initView();
            } else {
                Toast toast = Toast.makeText(VideoRecordActivity.this, "请通过需要的权限", Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (service != null) {
            service.shutdownNow();
            service = null;
        }
        if(mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                if (mCamera != null) {
                    mCamera.release();
                    mCamera = null;
                }
            }
        }
    }

    private void initView() {
        mSurfaceView = findViewById(R.id.surface_view);
        tvTime = findViewById(R.id.tv_timer);
        mProgressBar = findViewById(R.id.mProgressBar);
        // MAX_TIME * 5 equals MAX_TIME * SPAN, so the bar is full when the progress thread reaches
        // 75 ticks.
        mProgressBar.setMaxProgress(MAX_TIME * 5);
        lytUse = findViewById(R.id.lyt_use);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });
        mSurfaceHolder = mSurfaceView.getHolder();// 取得holder
        mSurfaceHolder.setFixedSize(640, 480); //设置SurfaceView大小
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 设置Surface类型
        mSurfaceHolder.addCallback(this); //回调接口

        tvRecord = findViewById(R.id.tv_record);
        // Returning true consumes the whole gesture, which keeps ACTION_UP delivered to this
        // listener after ACTION_DOWN starts recording.
        tvRecord.setOnTouchListener((v, ev) -> {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mProgressBar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
                    tvBack.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvBack, View.GONE);
                    tvRecord.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_gray_radius));
                    // 开始录像
                    starRecordVideo();
                    break;
                case MotionEvent.ACTION_MOVE:

                    break;
                case MotionEvent.ACTION_UP:
                    // Stops only when start succeeded; if starRecordVideo failed, the flag stays
                    // false and releasing the button changes nothing.
                    if (mStartedFlg) {
                        mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
                        mProgressBar.setProgress(0);
                        progress = 0;
                        tvBack.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvBack, View.VISIBLE);
                        tvRecord.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_white_radius));

                        //为了避免 MediaRecoder.stop() 太过频繁而造成的 MediaRecoder.stop() failed 异常
                        //当录制的时间 <= prepare+start 的时间时,造成 MediaRecoder.stop() failed 异常
                        if (recordTime <= 0) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // 停止录像
                        stopRecordVideo();
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        btnCancel.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            lytUse.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lytUse, View.GONE);
            tvBack.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvBack, View.VISIBLE);
            tvRecord.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRecord, View.VISIBLE);
            tvTime.setText("00:00");
            tvRecord.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_shape_white_radius));
            // Deletes only the .mp4 of the last recording; the UI returns to the idle state before
            // the file is removed.
            if (path != null && path.length() > 0) {
                File file = new File(path + ".mp4");
                if (file.exists()) {
                    boolean delSuccess = file.delete();
                    if (!delSuccess) {
                        Toast toast = Toast.makeText(this, "删除视频文件失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }

            }
        });
        btnConfirm.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            String videoImagePath = "";
            // The thumbnail is taken from the recorded video and saved next to it with a .jpg
            // extension; if no bitmap comes back, videoImagePath is returned as an empty string.
            Bitmap bitmap = SystemUtil.getBitmap(path+".mp4");
            if (bitmap != null) {
                File file = CameraBitmapUtil.saveFile(bitmap,path+".jpg");
                videoImagePath = file.getAbsolutePath();
            }
            Intent intent = new Intent();
            intent.putExtra("videoPath",path+".mp4");
            intent.putExtra("videoImagePath",videoImagePath);
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
    }

    // 开始录制功能
    private void starRecordVideo() {
        // A second ACTION_DOWN while recording is ignored by this guard.
        if (mStartedFlg == false) {

            if (mRecorder == null) {
                mRecorder = new MediaRecorder(); // Create MediaRecorder
            }

            try {

                // The camera must be unlocked before MediaRecorder can take it over through
                // setCamera.
                mCamera.unlock();
                // 视频源/音频源
                mRecorder.setCamera(mCamera);

                // MediaRecorder requires this order: sources first, then the output format, then
                // encoders, size and bitrate, and prepare() before start(); setting them out of
                // order throws and lands in the catch below.
                mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                // 设置录制完成后视频的封装格式THREE_GPP为3gp.MPEG_4为mp4
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                // 设置录制的音频编码和视频编码
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                // 设置视频录制的分辨率
                mRecorder.setVideoSize(640, 480);
                //设置视频编码的比特率
                mRecorder.setVideoEncodingBitRate(640 * 480 * 2);
                //指定使用SurfaceView来预览视频
                mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
                // requireNonNull throws when external storage is unavailable; the exception is
                // caught below and shown as a failed recording.
                String filePath = Objects.requireNonNull(getExternalCacheDir()).getPath();
                if (filePath != null) {
                    File dir = new File(filePath + "/videos");
                    if (!dir.exists()) {
                        boolean mkdirSuccess = dir.mkdir();
                        if (!mkdirSuccess) {
                            Toast toast = Toast.makeText(this, "创建视频文件失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                    // Produces a base name like <externalCache>/videos/SmartDoor_video<millis>,
                    // unique per start at millisecond resolution.
                    path = dir + "/SmartDoor_video" + System.currentTimeMillis();
                    mRecorder.setOutputFile(path + ".mp4");// 设置视频文件输出的路径
                    // Matches the 90-degree display orientation set on the camera preview, so
                    // players rotate the landscape frames to portrait.
                    mRecorder.setOrientationHint(90);
                    mRecorder.prepare();// 准备录像
                    mRecorder.start();// 开始录像
                    recordTime = 0;
                    starRecordTimer();
                    // The flag is set before updateProgress starts its thread, because that thread
                    // exits at once when the flag is false.
                    mStartedFlg = true;
                    updateProgress();
                }
            } catch (Exception e) {
                Toast toast = Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }

    /**
     * On success, shows the cancel/confirm panel and resets the recorder for reuse. On any
     * exception, it resets the recorder and restores the record button instead. Either way the
     * started flag ends false, which also ends the progress thread's loop.
     */
    private void stopRecordVideo() {
        if (mStartedFlg) {
            try {
                lytUse.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(lytUse, View.VISIBLE);
                tvRecord.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvRecord, View.GONE);
                tvBack.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvBack, View.GONE);
                progress = 0;
                mProgressBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
                mStartedFlg = false;
                // Stops the seconds timer so tvTime keeps the final recorded duration.
                service.shutdownNow();
                service = null;


                    mRecorder.stop(); // 停止录制
                    if (recordTask != null) {
                        recordTask.cancel();
                    }

                // 恢复Recorder对象的空状态, 之后仍可再次使用
                mRecorder.reset();

                Toast toast = Toast.makeText(this, "录制完成", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } catch (Exception e) {
                if (mRecorder != null) {
                    mRecorder.reset();
                }
                lytUse.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(lytUse, View.GONE);
                tvRecord.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvRecord, View.VISIBLE);
                tvBack.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvBack, View.VISIBLE);
                Toast toast = Toast.makeText(this, "录制失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
        // Clears the flag even when the try block threw before its own assignment.
        mStartedFlg = false;
    }

    private void starRecordTimer() {
        // TimerTask is used here only as a Runnable; the first tick comes after a 1 s delay and
        // then every second.
        service = Executors.newScheduledThreadPool(1);
        recordTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the UI thread so recordTime and tvTime are only touched there; for
                // example, recordTime 75 gives minute 1, second 15 and the label "01:15".
                runOnUiThread(() -> {
                    recordTime++;
                    int minute = recordTime / 60;
                    int second = recordTime % 60;
                    String minuteStr = "" + minute;
                    String secondStr = "" + second;
                    if (minute < 10) {
                        minuteStr = "0" + minute;
                    }
                    if (second < 10) {
                        secondStr = "0" + second;
                    }
                    tvTime.setText(minuteStr + ":" + secondStr);
                });
            }
        };
        service.scheduleAtFixedRate(recordTask, 1, 1, TimeUnit.SECONDS);
    }

    /**
     * Called from surfaceChanged, so it runs again each time the surface size or format changes.
     * Camera and recorder are created only when null, which allows reopening after
     * surfaceDestroyed released them. Any failure finishes the activity.
     */
    private void startPreView(SurfaceHolder holder) {
        try {
            if (mCamera == null) {
                // Passes CAMERA_FACING_BACK as the camera id argument of Camera.open.
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
            if (mRecorder == null) {
                mRecorder = new MediaRecorder();
            }
            mCamera.setDisplayOrientation(90);//缺省为0，竖屏90横屏，reverse 竖屏270横屏
            mCamera.setPreviewDisplay(holder);

            /** 设置camera的参数*/
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                // Selects continuous video autofocus when any supported mode name contains
                // "continuous-video"; otherwise the camera keeps its default focus mode.
                for (String mode : focusModes) {
                    if (mode.contains("continuous-video")) {
                        parameters.setFocusMode("continuous-video");
                    }
                }
            }
            mCamera.setParameters(parameters);
            // 开启预览
            mCamera.startPreview();
        } catch (Exception e) {
            Toast toast = Toast.makeText(this, "开启预览失败,请授予权限", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
        }

    }

    /**
     * Background loop that adds one tick every 200 ms and posts message 1 after each sleep; it
     * ends when recording stops or after 75 ticks (15 s). An interrupt skips that tick's message
     * but keeps the count.
     */
    private void updateProgress(){
        new Thread(() -> {
            while (progress < MAX_TIME * SPAN) {
                if (!mStartedFlg) {
                    break;
                }
                // 5次/秒
               progress++;
               try {
                   Thread.sleep(200);
                   handler.sendEmptyMessage(1);
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
            }
        }).start();

    }

    /**
     * Built without an explicit Looper, so it binds to the looper of the thread constructing the
     * activity, the main thread; the UI updates below run there.
     */
    final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                // The 75th tick triggers the automatic stop at the 15-second limit, the same path
                // as releasing the button.
                if (progress >= MAX_TIME * SPAN) {
                    stopRecordVideo();
                }
                mProgressBar.setProgress(progress);
            }
        }
    };

    /**
     * Applies a zoom level truncated to int (for example, 2.7 becomes 2); it returns without
     * change when zoom is unsupported or the maximum zoom is 0. It needs an open camera.
     */
    public void setZoom(float zoomvalue) {

        Camera.Parameters params = mCamera.getParameters();

        if (!params.isZoomSupported())

            return;

        if (params.getMaxZoom() == 0) {

            return;

        }

        params.getZoom();

        // 设置变焦

        params.setZoom((int) zoomvalue);

        mCamera.setParameters(params);

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only stores the holder; the preview waits for surfaceChanged, which delivers the surface
        // size.
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
        startPreView(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder is released with the surface and recreated when null. The camera is
        // released here too and reopened in surfaceChanged.
        mSurfaceView = null;
        mSurfaceHolder = null;
        // Stops the seconds timer in case the surface goes away mid-recording.
        if (service != null) {
            service.shutdownNow();
            service = null;
        }
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }


}

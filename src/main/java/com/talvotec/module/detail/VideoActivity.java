/*
 * Plays the video at the "url" Intent extra in a VideoView with a MediaController attached.
 * ButterKnife must bind videoView before initView uses it.
 */
package com.talvotec.module.detail;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;

public class VideoActivity extends TitleBarActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    private String url = "";     //视频路径

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setTitleBarText("视频播放");
        ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        initView();
    }


    private void initView() {
        // The URI is set before the controller is attached, so the first frame loads as soon as
        // the view is ready.
        videoView.setVideoURI(Uri.parse(url));
        MediaController mediaController = new MediaController(this);
        // The controller is linked both ways: setMediaPlayer lets it drive playback, and
        // setMediaController attaches it to the view.
        mediaController.setMediaPlayer(videoView);
        //0 表示控制条一直显示
        mediaController.show(0);
        videoView.setMediaController(mediaController);
        videoView.requestFocus();
    }

}

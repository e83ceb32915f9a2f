package com.talvotec.module.detail.video;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cloudwalk.libproject.util.StringUtil;
import cn.jzvd.JZUserActionStandard;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;

import java.io.File;

/**
 * Full-screen player for the path passed in the "videoPath" extra. It closes at once when that
 * extra is empty.
 */
public class PlayerActivity extends AppCompatActivity {

    private JZVideoPlayerStandard mplayer;
    private String videoPath;
    private ImageView imageBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any content is set. That holds because
        // setContentView runs only later, in the else branch.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        videoPath = getIntent().getStringExtra("videoPath");
        // On an empty path the activity finishes without a layout, so mplayer and imageBack are
        // never assigned.
        if(StringUtil.isEmpty(videoPath)){
            Toast toast = Toast.makeText(this, "视频路径为空", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
        } else {
            setContentView(R.layout.activity_player);
            mplayer = findViewById(R.id.video_player);
            mplayer.setUp(videoPath, 0, "");
            JZVideoPlayer.setJzUserAction(new MyUserActionStandard());
            mplayer.startVideo();
            imageBack = findViewById(R.id.btn_back);
            imageBack.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                finish();
            });
            // The missing-file warning comes after startVideo, so the player has already been
            // handed the path.
            File file = new File(videoPath);
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, "视频文件已经损坏", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen leaves the foreground. Returning does
        // not resume it, since startVideo runs only in onCreate.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the press itself, so the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Registered through the static setJzUserAction. Only type 0 is acted on, and it checks the
     * activity's videoPath rather than the url argument.
     */
    class MyUserActionStandard implements JZUserActionStandard {

        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    if(!StringUtil.isEmpty(videoPath)&&!(new File(videoPath)).exists()){
                        Toast toast = Toast.makeText(PlayerActivity.this, "视频文件已经损坏", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}

/*
 * Shows one uploaded image under a title bar, loaded with Glide from a base URL joined to the
 * relative path passed in the intent, with its upload time. onCreate reads both extras and calls
 * showImgs only when a path is present. Otherwise it shows a "no image" toast and the screen stays
 * empty.
 */
package com.talvotec.module.service;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.utils.ShowToast;

public class ServiceUpDetailActivity extends TitleBarActivity {

    private String path;
    private  String time;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_up_detail);
        setTitleBarText("图片详情");
        path =getIntent().getStringExtra("img_path");
        time = getIntent().getStringExtra("img_time");
        if (path!=null){
            showImgs();
        }else{
            ShowToast.show("没有图片");
        }
    }

    private void showImgs() {
        LinearLayout llImages = (LinearLayout) findViewById(R.id.llImages);
        TextView tvTime = findViewById(R.id.tv_time);
        if(time != null){
            // A timestamp with a "T" between date and time and a trailing "Z" becomes
            // space-separated, with the "Z" dropped. A null time leaves the label as the layout
            // set it.
            tvTime.setText("上传时间：" + time.replace("T"," ").replace("Z",""));
        }
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置图片边距
            layoutParams.setMargins(10, 5, 10, 0);
            imageView.setLayoutParams(layoutParams);
            // The path is appended to IMG_BASE with no separator added, so it must already fit the
            // base's form.
            Glide.with(mContext)
                    .load(HttpConstant.IMG_BASE+path)
                    .into(imageView);
        llImages.addView(imageView);
    }
}

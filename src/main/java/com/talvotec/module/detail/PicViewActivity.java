/*
 * Shows a swipeable set of pictures, given as URLs or local paths in the launching Intent, and can
 * return the one on screen to the caller. initView reads the extras, trims the list in the default
 * mode, and finds the starting page from indexItem. It then attaches SectionsPagerAdapter, which
 * builds a zoomable image view for each page. When isShowLytUse is true, a bottom bar appears
 * whose buttons finish either with RESULT_CANCELED or with RESULT_OK and the current picture in
 * the url extra.
 */
package com.talvotec.module.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.widget.ZoomImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicViewActivity extends Activity {

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    private ArrayList<String> list;
    private ImageView imageViewCancel;
    private ImageView imageViewConfirm;
    private RelativeLayout lytUse;
    /**
     * Read from the flag extra, defaulting to 0; it decides how the list is trimmed and how each
     * page loads its image.
     */
    private int flag;//控制加载图片的方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_view);

        initView();
    }

    private void initView() {
        flag = getIntent().getIntExtra("flag", 0);
        // The piclist extra must be present, since every branch below iterates over it.
        list = getIntent().getStringArrayListExtra("piclist");
        boolean isShow = getIntent().getBooleanExtra("isShowLytUse", false);
        String indexItem = getIntent().getStringExtra("indexItem");

        // Stays 0 when indexItem is null or matches no entry, so the pager then opens on the first
        // picture; with duplicates the first match wins.
        int localPostion = 0;
        if(flag == 1) {
            for(String item : list) {
                if(item.equals(indexItem)) {
                    localPostion = list.indexOf(item);
                    break;
                }
            }
        } else if(flag == 2){
            for(String item : list) {
                if(item.equals(indexItem)) {
                    localPostion = list.indexOf(item);
                    break;
                }
            }
        } else {
            // The default mode drops the last entry before filtering, so the list must hold at
            // least one item. Example: [a.jpg, r.amr, b.jpg, x] becomes [a.jpg, b.jpg], and an
            // indexItem of b.jpg opens page 1.
            list.remove(list.size()-1);
            List<String>list2 = new ArrayList<>();
            for (String s : list) {
                if(TextUtils.isEmpty(s)||s.contains(".amr")||s.contains("Attach")){//去掉空项、录音和附件
                   list2.add( s);
                }
            }
            // Matches are collected in list2 first, because removing from the same list inside its
            // for-each loop would throw a ConcurrentModificationException.
            list.removeAll(list2);

            for(String item : list) {
                if(item.equals(indexItem)) {
                    localPostion = list.indexOf(item);
                    break;
                }
            }
        }

        mViewPager = (ViewPager) findViewById(R.id.container);
        mSectionsPagerAdapter = new SectionsPagerAdapter();
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Set after the adapter is attached so that the page index refers to existing pages.
        mViewPager.setCurrentItem(localPostion);

        lytUse = (RelativeLayout) findViewById(R.id.lyt_use);
        if (isShow) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lytUse.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lytUse, View.VISIBLE);
        } else {
            lytUse.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lytUse, View.GONE);
        }

        //取消(底部)
        imageViewCancel = (ImageView) findViewById(R.id.btn_cancel);
        imageViewConfirm = (ImageView) findViewById(R.id.btn_confirm);

        imageViewCancel.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            setResult(RESULT_CANCELED);
            finish();
        });

        imageViewConfirm.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            Intent intent = new Intent();
            // Returns the entry at the current page of the trimmed list; it lines up with the
            // adapter's positions because both read the same list.
            intent.putExtra("url", list.get(mViewPager.getCurrentItem()));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    public class SectionsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new view is built for every page. destroyItem removes it again, and
            // isViewFromObject compares by identity because the view itself is the page key.
            ZoomImageView imageView = new ZoomImageView(PicViewActivity.this);
            imageView.setBackgroundColor(Color.BLACK);

            // Mode 2 passes the string to Glide as given; the other modes treat http or https
            // strings as remote URLs and anything else as a local file path.
            if (flag == 2) {
                Glide.with(PicViewActivity.this).load(list.get(position)).into(imageView);
            } else {
                //网络图片只缓存在硬盘中
                if (list.get(position).startsWith("http:") || list.get(position).startsWith("https:")) {
                    Glide.with(PicViewActivity.this).load(list.get(position)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                } else {
                    File file = new File(list.get(position));
                    Glide.with(PicViewActivity.this).load(file).into(imageView);
                }
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}

/*
 * Shows a dialog-style screen with one TipOffDeliveryInfoFragment page per shipment record from
 * the "barcodeList" string array extra. Each record is a comma-separated string. Field 0 goes to
 * its fragment as the serial number and field 3 becomes its tab title, so every record needs at
 * least four fields. onCreate must call intFragment before building SectionsPagerAdapter, because
 * the adapter reads fragmentList. The submit button forwards the same array unchanged to
 * TipOffSubmitActivity and closes this screen.
 */
package com.talvotec.module.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.fragment.TipOffDeliveryInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键报障机身信息弹窗界面
 */
public class TipOffDeliveryInfoActivity extends FragmentActivity implements View.OnClickListener{

    private TabLayout tabLayout;
    private ViewPager viewPagerInoutInfo;
    //记录多个出货单机身码信息
    private String[] serialNumbers;
    /**
     * Filled by intFragment in the same order as serialNumbers, so page i and title i describe the
     * same record.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        setContentView(R.layout.dialog_tipoff_info);

        //初始化界面和数据
        serialNumbers = getIntent().getStringArrayExtra("barcodeList");
        // With no records the user gets a toast and the screen finishes. A null array returns at
        // once, because every later step iterates over it.
        if(serialNumbers == null || serialNumbers.length <= 0){
            Toast toast = Toast.makeText(this,"没有找到机遍信息",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
            if(serialNumbers == null){
                return;
            }
        }
        tabLayout = findViewById(R.id.tab_layout);
        viewPagerInoutInfo = findViewById(R.id.view_pager_inout_info);
        Button btnClose = findViewById(R.id.btn_close);
        Button btnSubmit = findViewById(R.id.btn_submit);

        btnClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        intFragment();
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPagerInoutInfo.setAdapter(sectionsPagerAdapter);
        tabLayout.setupWithViewPager(viewPagerInoutInfo);
        // A single record needs no tabs, so the strip is hidden. With two or more records, each
        // tab shows field 3 of its record.
        if(serialNumbers.length <= 1){
            tabLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
        }else {
            tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
        }
    }


    /**
     * Pager adapter that pairs the fragment list from intFragment with titles taken from the outer
     * serialNumbers array, one entry per record.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> mTitleList = new ArrayList<>();
        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
            // For example, the record "A,B,C,D" yields the title "D". A record with fewer than
            // four fields throws ArrayIndexOutOfBoundsException here.
            for(String str : serialNumbers){
                mTitleList.add(str.split(",")[3]);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    /**
     * 关闭按钮和提交跳转
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_submit:
                // The array is passed on under the same key, and TipOffSubmitActivity parses it
                // again there.
                Intent intent = new Intent(this,TipOffSubmitActivity.class);
                intent.putExtra("barcodeList",serialNumbers);  //传递出货单信息给补充界面
                startActivity(intent);
                finish();
                break;
        }

    }


    /**
     * Builds one fragment per record in array order and gives each one field 0; the record
     * "A,B,C,D" sets the serial number "A".
     */
    private void intFragment(){
        for(String str : serialNumbers){
            TipOffDeliveryInfoFragment tipOffDeliveryInfoFragment = new TipOffDeliveryInfoFragment();
            tipOffDeliveryInfoFragment.setSerialNumber(str.split(",")[0]);
            fragmentList.add(tipOffDeliveryInfoFragment);
        }
    }
}

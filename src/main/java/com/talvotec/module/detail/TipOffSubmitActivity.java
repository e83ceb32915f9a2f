/*
 * Hosts one TipOffSubmitFragment page per shipment record from the "barcodeList" array extra. Tab
 * titles, record parsing and the rule that hides tabs for a single record match
 * TipOffDeliveryInfoActivity. Views are bound with ButterKnife after the empty-input check, then
 * intFragment fills fragmentList before the pager adapter reads it. closeSelf finishes this
 * screen, and if at least one fragment reports a successful submission it also posts
 * TipOffCloseProcessEvent over EventBus.
 */
package com.talvotec.module.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.eventmessage.TipOffCloseProcessEvent;
import com.talvotec.module.detail.fragment.TipOffSubmitFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 一键报障提交补充信息界面
 */
public class TipOffSubmitActivity extends TitleBarActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_inout_info)
    ViewPager viewPagerInoutInfo;

    //记录多个出货单机身码信息
    private String[] serialNumbers;
    /**
     * Holds only TipOffSubmitFragment instances; closeSelf casts each element back to that type.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipoff_submit);
        setTitleBarText("一键举报");

        //初始化界面和数据
        serialNumbers = getIntent().getStringArrayExtra("barcodeList");
        if(serialNumbers == null || serialNumbers.length <= 0){
            Toast toast = Toast.makeText(this,"没有找到机遍信息",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
            if(serialNumbers == null){
                return;
            }
        }
        // Fills tabLayout and viewPagerInoutInfo through TipOffSubmitActivity_ViewBinding; both
        // fields are null until this runs.
        ButterKnife.bind(this);

        intFragment();
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPagerInoutInfo.setAdapter(sectionsPagerAdapter);
        tabLayout.setupWithViewPager(viewPagerInoutInfo);
        // Tabs appear only when there are two or more records.
        if(serialNumbers.length <= 1){
            tabLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
        }else {
            tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
        }
    }

    /**
     * Same as in TipOffDeliveryInfoActivity: field 3 of each record becomes its tab title.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> mTitleList = new ArrayList<>();
        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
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
     * Each record needs at least six comma-separated fields. Fields 0, 1, 2, 4 and 5 go to
     * setDate, and field 3 is used only as the tab title. For example, "a,b,c,d,e,f" passes a, b,
     * c, e and f.
     */
    private void intFragment(){
        for(String str : serialNumbers){
            TipOffSubmitFragment tipOffSubmitFragment = new TipOffSubmitFragment();
            String[] ss = str.split(",");
            tipOffSubmitFragment.setDate(ss[0],ss[1],ss[2],ss[4],ss[5]);
            fragmentList.add(tipOffSubmitFragment);
        }
    }

    //关闭自己
    public void closeSelf(){
        // Stays false unless some page reports success; the loop stops at the first success it
        // finds.
        boolean isClosedProcess = false;
        for(Fragment fragment : fragmentList){
            TipOffSubmitFragment tipOffSubmitFragment = (TipOffSubmitFragment) fragment;
            if(tipOffSubmitFragment.isTipOffSuccess()){
                //有提交成功的
                isClosedProcess = true;
                break;
            }
        }
        // finish() runs in every case, while the close event is posted only when at least one
        // report succeeded.
        finish();
        if(isClosedProcess){
            //告诉上个界面需要关闭
            EventBus.getDefault().post(new TipOffCloseProcessEvent());
        }
    }
}

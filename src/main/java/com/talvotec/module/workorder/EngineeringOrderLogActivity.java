/*
 * Shows one engineering work order's summary and a scrollable tab strip of six log-entry pages,
 * one per log category. onCreate reads the order bean from the launching intent under the key
 * "bean", and shows a toast and closes if it is absent. Otherwise it builds the page list, wires
 * the pager to the tabs and fills the header text views, in that order. The fragment list must
 * exist before the adapter is created, because the inner adapter reads that shared list for its
 * count and its pages.
 */
package com.talvotec.module.workorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.workorder.body.EngineerOrderBean;
import com.talvotec.module.workorder.fragment.EngineeringLogComFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EngineeringOrderLogActivity extends TitleBarActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_object_no)
    TextView tvObjectNo;
    @BindView(R.id.tv_product_count)
    TextView tvProductCount;
    @BindView(R.id.tv_product_number)
    TextView tvProductNumber;
    @BindView(R.id.tv_installed_count)
    TextView tvInstalledCount;
    @BindView(R.id.tv_complate_time)
    TextView tvComplateTime;

    /**
     * Order passed in by the caller; every later step reads from it, so it must be non-null once
     * the check in onCreate has passed.
     */
    private EngineerOrderBean engineerOrderBean;

    private List<Fragment> fragments;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_object_log);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when no "bean" extra was set, and the check below
        // turns that into a toast and finish; the return keeps the later steps from reading a null
        // bean.
        engineerOrderBean = (EngineerOrderBean) getIntent().getSerializableExtra("bean");
        if(engineerOrderBean==null){
            Toast toast = Toast.makeText(this,"工程信息错误",Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
            return;
        }
        setTitleBarText("录入日志");
        // setFragments must run before initView, because the adapter's getCount and getItem read
        // the fragments list; setData only needs the bound views.
        setFragments();
        initView();
        setData();

    }

    private void setData() {
        tvTitle.setText(engineerOrderBean.getHsicrmProjectname());
        tvObjectNo.setText(engineerOrderBean.getHsicrmWorkorderid());
        tvProductNumber.setText(engineerOrderBean.getProductModelName());
        // Counts are numeric, so they go through String.valueOf; an int passed straight to setText
        // would be taken as a string resource id.
        tvProductCount.setText(String.valueOf(engineerOrderBean.getProductCount()));
        tvInstalledCount.setText(String.valueOf(engineerOrderBean.getInstallCount()));
        tvComplateTime.setText(engineerOrderBean.getHsicrmPlannedacceptancedate());
    }


    //region 初始化fragment
    private void setFragments() {
        fragments = new ArrayList<>();
        EngineeringLogComFragment fragment;
        // The order of these type keys fixes the tab order and must stay aligned with the titles
        // in getPageTitle: index 0 is before_build and index 5 is build_report.
        String[] types = new String[]{"before_build", "model_room", "install_quality", "install_progress", "manage", "build_report"};
        for (String type : types) {
            // Every page gets the same work-order id, storage location, industry code and product
            // category code, and differs only in its type key.
            fragment = new EngineeringLogComFragment(engineerOrderBean.getHsicrmWorkorderid(), engineerOrderBean.getHsicrmStoragelocation(), type,engineerOrderBean.getHsicrmIndustrycode(),engineerOrderBean.getHsicrmProductcategorycode());
            fragment.setAddWaterMark(false);
            // Only three types get extra options: build_report shows a comment prefilled from the
            // order description, install_quality shows the install standard, and install_progress
            // shows a remark of today's date in yyyy-MM-dd form followed by a fixed note.
            if ("build_report".equalsIgnoreCase(type)) {
                fragment.setShowComment(true);
                fragment.setComment(engineerOrderBean.getHsicrmDesc());
            } else if ("install_quality".equalsIgnoreCase(type)) {
                fragment.setShowInstallStandard(true);
            } else if ("install_progress".equalsIgnoreCase(type)) {
                fragment.setShowRemark(true);
                fragment.setRemarkStr(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "(每天必传)");
            }
            fragments.add(fragment);
        }
    }

    private void initView() {
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mSectionsPagerAdapter);
        // Scrollable mode lets six tabs fit without squeezing; setupWithViewPager takes each tab
        // label from the adapter's getPageTitle.
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tablayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves the prebuilt fragments by index; titles come from a position switch rather than from
     * the fragments themselves.
     */
    private final class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "施工前";
                case 1:
                    return "样板件封样";
                case 2:
                    return "安装质量";
                case 3:
                    return "安装进度";
                case 4:
                    return "6S管理";
                case 5:
                    return "施工报告";
                case 6:
                    return "公共页";
            }
            // Positions not matched by the switch fall back to the base class title.
            return super.getPageTitle(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed on
            // notifyDataSetChanged, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }

}

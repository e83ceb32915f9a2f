/*
 * Shows two tabs for a work order's spare parts: a scan/entry fragment and an apply fragment. Both
 * get the WorkDetailBean from the "bean" extra, plus model code, or serial number and model name.
 * onCreate builds the fragment list through intiFrament, hands it to SectionsPagerAdapter and
 * links the tabs to the pager. onSpartApplyCheck switches to the first tab and passes a serial
 * number to the scan fragment.
 */
package com.talvotec.module.detail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.fragment.SpartApplyFragment;
import com.talvotec.module.detail.fragment.SpartScanFragment;

import java.util.ArrayList;
import java.util.List;

public class SpartUseActivity extends TitleBarActivity{
	/**
	 * Order matters: index 0 must be the SpartScanFragment, because onSpartApplyCheck casts it,
	 * and index 1 is the apply fragment.
	 */
	private List<Fragment> fragmentList=new ArrayList<>();
    private WorkDetailBean workDetailBean;
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private String serialnumber;
	private String modelName;
	private String modelCode;

	private TabLayout tabLayout;
	private ViewPager mViewPager;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_spartuse);
    	setTitleBarText("备件使用");
		workDetailBean=(WorkDetailBean)getIntent().getSerializableExtra("bean");
		if (workDetailBean==null){
			Toast toast=Toast.makeText(SpartUseActivity.this, "工单信息错误", Toast.LENGTH_SHORT);
			toast.show();
			VdsAgent.showToast(toast);
			setResult(RESULT_CANCELED);
			finish();
		}
		serialnumber=getIntent().getStringExtra("serialnumber");
		modelName=getIntent().getStringExtra("modelName");
		modelCode=getIntent().getStringExtra("modelCode");
		tabLayout=(TabLayout)findViewById(R.id.tablayout);
		mViewPager=(ViewPager)findViewById(R.id.view_pager_workdetail);
		intiFrament();
		mSectionsPagerAdapter=new SectionsPagerAdapter(getSupportFragmentManager(),fragmentList);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		tabLayout.setupWithViewPager(mViewPager);
		setResult(RESULT_OK);
    }

	private void intiFrament() {
		// This is the tag FragmentPagerAdapter gives the fragment at position 0. After recreation
		// the manager already holds that fragment, and reusing it keeps the list pointing at the
		// instance actually shown. A new fragment is made only when none is found, and the setter
		// runs in both cases.
		Fragment restoredScan=getSupportFragmentManager().findFragmentByTag("android:switcher:"+R.id.view_pager_workdetail+":0");
		SpartScanFragment scanFragment=restoredScan instanceof SpartScanFragment?(SpartScanFragment)restoredScan:new SpartScanFragment();
		scanFragment.setWorkDetailBean(workDetailBean,modelCode);
		fragmentList.add(scanFragment);
		Fragment restoredApply=getSupportFragmentManager().findFragmentByTag("android:switcher:"+R.id.view_pager_workdetail+":1");
		SpartApplyFragment spartApplyFragment=restoredApply instanceof SpartApplyFragment?(SpartApplyFragment)restoredApply:new SpartApplyFragment();
		spartApplyFragment.setWorkDetailBean(workDetailBean,serialnumber,modelName);
		fragmentList.add(spartApplyFragment);
	}
	/**
	 * Moves the pager to the scan tab, then has the scan fragment look up the given serial number.
	 */
	public void onSpartApplyCheck(String sn){
		mViewPager.setCurrentItem(0);
		((SpartScanFragment)fragmentList.get(0)).querySnInfomation(sn);
	}
	private class SectionsPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> mFragmentList;
		private List<String> mTitleList=new ArrayList<>();
		public SectionsPagerAdapter(FragmentManager fm, List<Fragment> FragmentList) {
			super(fm);

			mFragmentList=FragmentList;
			// Titles are added in fragment order; there are two, so the fragment list must also
			// hold exactly two.
			mTitleList.add("扫描/录入");
			mTitleList.add("备件申请");
		}

		@Override
		public Fragment getItem(int position) {
			// Reads the activity's fragmentList, the same list passed to the constructor as
			// mFragmentList.
			return fragmentList.get(position);


		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTitleList.get(position);
		}
	}

}

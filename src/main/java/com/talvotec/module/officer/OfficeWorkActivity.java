/*
 * Shows work orders split across three pager tabs, each an OfficeWorkFragment built with index 0,
 * 1 or 2, and applies the text typed in the query box as a search on whichever tab is current.
 * onCreate fills the fragment list through initView before handing that same list to the pager
 * adapter, whose instantiateItem keeps the list pointing at the fragments actually attached. The
 * search button, the Enter key and the delete link each set the search on the current fragment and
 * refresh it, while an EventBus event switches tabs.
 */
package com.talvotec.module.officer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.officer.eventmessage.OfficerWorkMessageEvent;
import com.talvotec.module.officer.fragment.OfficeWorkFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 工单查询
 */

public class OfficeWorkActivity extends FragmentActivity {

    /**
     * The trimmed content of this box is the search string, and whether it is empty decides
     * whether tvDelete is shown.
     */
    @BindView(R.id.edit_work_query)
    EditText editWorkQuery;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_work_order_list)
    ViewPager viewPagerWorkOrderList;

    /**
     * Shared with SectionsPagerAdapter, so index i is the fragment for tab i and the order must
     * match the three titles.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_work_officer);
        ButterKnife.bind(this);
        // Must run before the adapter is built: initFragment fills fragmentList and getCount reads
        // its size, so an empty list would give zero tabs.
        initView();

        //创建适配器
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragmentList);
        //给ViewPager设置适配器
        viewPagerWorkOrderList.setAdapter(adapter);
        //将tabLayout与ViewPager连起来
        tabLayout.setupWithViewPager(viewPagerWorkOrderList);
        // The home screen's order tiles pick the tab through OfficerWorkMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.search_work_btn, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_work_btn:
                // Sets and refreshes the current tab only; the other tabs keep their previous
                // search until they are searched themselves.
                String search = editWorkQuery.getText().toString().trim();
                ((OfficeWorkFragment) fragmentList.get(viewPagerWorkOrderList.getCurrentItem())).setSearch(search);
                ((OfficeWorkFragment) fragmentList.get(viewPagerWorkOrderList.getCurrentItem())).refresh();
                break;

            case R.id.tv_delete:
                // Clearing the text also hides tvDelete through the TextWatcher, then the current
                // tab reloads with an empty search.
                editWorkQuery.setText("");
                ((OfficeWorkFragment) fragmentList.get(viewPagerWorkOrderList.getCurrentItem())).setSearch("");
                ((OfficeWorkFragment) fragmentList.get(viewPagerWorkOrderList.getCurrentItem())).refresh();
                break;
        }
    }

    /**
     * The constructor argument equals the tab position each fragment is added at.
     */
    private void initFragment() {
        OfficeWorkFragment fragment1 = new OfficeWorkFragment(0);
        OfficeWorkFragment fragment2 = new OfficeWorkFragment(1);
        OfficeWorkFragment fragment3 = new OfficeWorkFragment(2);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;
        private List<String> mTitleList = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mFragmentList = list;
            mTitleList.add("待预约");
            mTitleList.add("未完成");
            mTitleList.add("已完成");
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the fragment the FragmentManager already holds for this position when one
            // exists, as after the activity is recreated, and writes it back into the list so
            // searches reach the fragment on screen rather than a detached one.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles have exactly three entries, so a fragment list longer than three would throw
            // here.
            return mTitleList.get(position);
        }
    }


    private void initView() {
        initFragment();
        editWorkQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so typing "  " still keeps the delete link
                // hidden.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvDelete.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvDelete, View.GONE);
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvDelete, View.VISIBLE);
                }
            }
        });

        editWorkQuery.setOnKeyListener((v, keyCode, event) -> {
            // Enter runs the same search as the button; only ACTION_DOWN is handled so one press
            // searches once, not again on key up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String search = editWorkQuery.getText().toString().trim();
                ((OfficeWorkFragment) fragmentList.get(viewPagerWorkOrderList.getCurrentItem())).setSearch(search);
                ((OfficeWorkFragment) fragmentList.get(viewPagerWorkOrderList.getCurrentItem())).refresh();
            }
            // Returning false leaves the key event to the EditText's own handling.
            return false;
        });
    }


    @Subscribe
    public void onEventMainThread(OfficerWorkMessageEvent messageEvent) {
        // Flags 0, 1 and 2 select the matching tab; any other value is ignored.
        if (messageEvent.getFlag() == 0) {
            viewPagerWorkOrderList.setCurrentItem(0);
        } else if (messageEvent.getFlag() == 1) {
            viewPagerWorkOrderList.setCurrentItem(1);
        } else if (messageEvent.getFlag() == 2) {
            viewPagerWorkOrderList.setCurrentItem(2);
        }
    }
}

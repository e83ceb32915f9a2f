/*
 * Shows three PendingAppointmentForManagerFragment pages, created with indexes 0, 1 and 2, in a
 * LazyViewPager with three tab rows and a search box above it. Tab clicks, page changes and
 * WorkMessageEvent posts all move the pager, recolour the tab labels and clear a page's isSearch
 * flag, while currentIndex records the page in view. Text typed in the search box is trimmed and
 * passed to searchList on the fragment at currentIndex. onCreate must set the layout, bind views,
 * run findById and then init in that order, and the EventBus registration made there is removed in
 * onDestroy.
 */
package com.talvotec.module.desk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.module.desk.adapter.FragmentAdapter;
import com.talvotec.module.desk.fragment.PendingAppointmentForManagerFragment;
import com.talvotec.module.detail.eventmessage.WorkMessageEvent;
import com.talvotec.widget.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkForManagerActivity extends FragmentActivity implements View.OnClickListener {

    @BindView(R.id.view_pager)
    LazyViewPager viewPager;
    @BindView(R.id.id_tab_chat_ll)
    LinearLayout idTabChatLl;
    @BindView(R.id.id_tab_line_iv)
    ImageView idTabLineIv;
    /**
     * view切换
     */
    private int currentIndex = 0;

    /**
     * Filled with exactly three fragments by init; positions 0 to 2 are cast to
     * PendingAppointmentForManagerFragment throughout, so an entry of any other type would fail
     * those casts.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    @BindView(R.id.id_friend_tv)
    TextView idFriendTv;
    @BindView(R.id.id_tab_friend_ll)
    LinearLayout idTabFriendLl;
    @BindView(R.id.id_tab_contacts_ll)
    LinearLayout idTabContactsLl;
    @BindView(R.id.search_work_btn)
    ImageView searchWorkBtn;
    @BindView(R.id.edit_work_query)
    EditText editWorkQuery;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.work_rel)
    RelativeLayout workRel;
    @BindView(R.id.id_chat_tv)
    TextView idChatTv;
    @BindView(R.id.id_contacts_tv)
    TextView idContactsTv;
    @BindView(R.id.little_point)
    ImageView littlePoint;
    @BindView(R.id.id_chat_num)
    TextView idChatNum;
    @BindView(R.id.id_switch_tab_ll)
    LinearLayout idSwitchTabLl;

    /**
     * Found by the same ids as idChatTv, idFriendTv and idContactsTv, and used for all tab label
     * colouring.
     */
    private TextView mTabChatTv, mTabFriendTv, mTabContactsTv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window only accepts a feature request made before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_work_manger);
        // Binding needs the content view already in place, and findById and init read the bound
        // fields, so these calls keep this order.
        ButterKnife.bind(this);
        findById();
        init();
        // Registered last, so events arrive only once the pager and fragments exist; onDestroy
        // unregisters so a destroyed activity gets no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Besides finding the tab labels, makes this activity the click listener for the three tab
     * rows, the search button and the delete text, and takes focus away from the search box.
     */
    private void findById() {
        mTabChatTv = findViewById(R.id.id_chat_tv);
        mTabFriendTv = findViewById(R.id.id_friend_tv);
        mTabContactsTv = findViewById(R.id.id_contacts_tv);
        idTabChatLl.setOnClickListener(this);
        idTabContactsLl.setOnClickListener(this);
        idTabFriendLl.setOnClickListener(this);
        searchWorkBtn.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        editWorkQuery.clearFocus();
    }

    @Override
    public void onClick( View v) {
        switch (v.getId()) {
            // Every tab case runs the same steps: grey all labels, colour the chosen one, record
            // the index, clear that page's isSearch and move the pager; for example the friend row
            // sets currentIndex to 1 and shows page 1.
            case R.id.id_tab_chat_ll:
                resetTextView();
                mTabChatTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 0;
                PendingAppointmentForManagerFragment fragment = (PendingAppointmentForManagerFragment)mFragmentList.get(0);
                fragment.isSearch = false;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.id_tab_friend_ll:
                resetTextView();
                mTabFriendTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 1;
                PendingAppointmentForManagerFragment fragment2 = (PendingAppointmentForManagerFragment)mFragmentList.get(1);
                fragment2.isSearch = false;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.id_tab_contacts_ll:
                resetTextView();
                mTabContactsTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 2;
                PendingAppointmentForManagerFragment fragment3 = (PendingAppointmentForManagerFragment)mFragmentList.get(2);
                fragment3.isSearch = false;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.tv_delete:
                // Emptying the box fires afterTextChanged, which hides this delete text and clears
                // isSearch on the current page.
                editWorkQuery.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Sets all three tab labels back to font_color; callers then colour only the selected one.
     */
    private void resetTextView() {
        mTabChatTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabFriendTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabContactsTv.setTextColor(getResources().getColor(R.color.font_color));
    }

    private void init() {
        // The argument given to each fragment equals its list position, which the tab cases and
        // the searchList calls rely on.
        mFragmentList.add(PendingAppointmentForManagerFragment.getInstance(0));
        mFragmentList.add(PendingAppointmentForManagerFragment.getInstance(1));
        mFragmentList.add(PendingAppointmentForManagerFragment.getInstance(2));
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        // currentIndex is still 0 here, so page 0 is shown first.
        viewPager.setCurrentItem(currentIndex);

        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetTextView();
                PendingAppointmentForManagerFragment fragment = (PendingAppointmentForManagerFragment)mFragmentList.get(position);
                fragment.isSearch = false;
                switch (position) {
                    case 0:
                        mTabChatTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                    case 1:
                        mTabFriendTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                    case 2:
                        mTabContactsTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        editWorkQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged( Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tvDelete.setVisibility(View.GONE);
                    PendingAppointmentForManagerFragment fragment = (PendingAppointmentForManagerFragment) mFragmentList.get(currentIndex);
                    fragment.isSearch = false;
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                    // The second argument repeats the page index, so on page 2 the call is
                    // searchList(text, 2).
                    if (currentIndex == 0) {
                        PendingAppointmentForManagerFragment fragment0 = (PendingAppointmentForManagerFragment) mFragmentList.get(0);
                        fragment0.searchList(s.toString().trim(), 0);
                    } else if (currentIndex == 1) {
                            PendingAppointmentForManagerFragment fragment1 = (PendingAppointmentForManagerFragment) mFragmentList.get(1);
                            fragment1.searchList(s.toString().trim(), 1);
                    } else {
                            PendingAppointmentForManagerFragment fragment2 = (PendingAppointmentForManagerFragment) mFragmentList.get(2);
                            fragment2.searchList(s.toString().trim(), 2);
                    }
                }
            }
        });
    }



    @Subscribe
    public void onEventMainThread(WorkMessageEvent event) {
        if(event.flag == 0) {
            changeSelect(0);
        } else if(event.flag == 1) {
            changeSelect(1);
        } else if(event.flag == 2) {
            changeSelect(2);
        } else if(event.flag == 3) {
            // A count of 0 hides both littlePoint and idChatNum; any other count, say 7, shows
            // idChatNum with the text "7", and littlePoint is hidden in both branches.
            if(event.num == 0) {
                littlePoint.setVisibility(View.GONE);
                idChatNum.setVisibility(View.GONE);
            } else {
                littlePoint.setVisibility(View.GONE);
                idChatNum.setVisibility(View.VISIBLE);
                idChatNum.setText(""+event.num);
            }
        }

    }

    /**
     * Any position other than 0 or 1 selects page 2; currentIndex is not set here, only in
     * onPageSelected.
     */
    private void changeSelect(int position) {
        if(position == 0) {
            resetTextView();
            mTabChatTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewPager.setCurrentItem(0);
        } else if(position == 1) {
            resetTextView();
            viewPager.setCurrentItem(1);
            mTabFriendTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            resetTextView();
            mTabContactsTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewPager.setCurrentItem(2);
        }
    }

}

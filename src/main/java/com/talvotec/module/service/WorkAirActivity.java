/*
 * Three-tab screen over a LazyViewPager that holds AirFragment instances for positions 0, 1 and 2,
 * with a back bar and a plus button. Tapping a tab header and swiping the pager end in the same
 * state: resetTextView greys all three labels, the chosen page's label gets the primary colour,
 * and currentIndex records the page. Header taps also log a tracking event through PushUtil and
 * move the pager themselves. The plus button opens a popup menu that starts the order-creation
 * screens, and one of its items is shown only for certain stored users.
 */
package com.talvotec.module.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.desk.adapter.FragmentAdapter;
import com.talvotec.module.service.fragment.AirFragment;
import com.talvotec.module.workorder.AddAirActivity;
import com.talvotec.module.workorder.AddOrderActivity;
import com.talvotec.module.workorder.JoinUpOrderSecondActivity;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class WorkAirActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.view_pager)
    LazyViewPager viewPager;

    @BindView(R.id.id_tab_line_iv)
    ImageView mTabLineIv;
    @BindView(R.id.leftbar)
    LinearLayout leftBar;

    @BindView(R.id.id_tab_chat_ll)
    LinearLayout idTabChatLl;
    @BindView(R.id.id_tab_friend_ll)
    LinearLayout idTabFriendLl;
    @BindView(R.id.id_tab_contacts_ll)
    LinearLayout idTabContactsLl;
    @BindView(R.id.air_add)
    ImageView airAdd;
    private TextView mTabChatTv;
    private TextView mTabFriendTv;
    private TextView mTabContactsTv;
    /**
     * Index of the shown page. The values 0, 1 and 2 match the chat, friend and contacts headers
     * and the fragment order built in init.
     */
    private int currentIndex = 0;
    private int screenWidth;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();//存放Fragment的集合
    private FragmentAdapter mFragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the platform rejects it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_air_work);
        ButterKnife.bind(this);
        // findById uses the bound fields, so it must run after ButterKnife.bind. init then needs
        // the label TextViews that findById fetches, because page changes recolour them.
        findById();
        init();
    }

    /**
     * Fetches the three tab labels, which are not bound fields. It also makes this activity the
     * click listener for the three tab headers, the back bar and the plus button, all of which are
     * dispatched in onClick.
     */
    private void findById() {
        mTabContactsTv = (TextView) findViewById(R.id.id_contacts_tv);
        idTabChatLl.setOnClickListener(this);
        mTabChatTv = (TextView) findViewById(R.id.id_chat_tv);
        idTabContactsLl.setOnClickListener(this);
        mTabFriendTv = (TextView) findViewById(R.id.id_friend_tv);
        idTabFriendLl.setOnClickListener(this);
        leftBar = (LinearLayout) findViewById(R.id.leftbar);
        leftBar.setOnClickListener(this);
        airAdd.setOnClickListener(this);

    }

    private void init() {
        // The order of these fragments fixes the page positions that onPageSelected and onClick
        // switch on, so inserting or reordering one means updating both switches.
        mFragmentList.add(AirFragment.getInstance(0));
        mFragmentList.add(AirFragment.getInstance(1));
        mFragmentList.add(AirFragment.getInstance(2));

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        // The starting index is set before the listener is attached, so resetTextView does not run
        // for the starting page.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Clearing all three labels before colouring one leaves exactly one highlighted. A
                // position outside 0 to 2 leaves all three grey but still updates currentIndex.
                resetTextView();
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
                    default:
                        break;
                }

                currentIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        lp.width = screenWidth / 3;
        mTabLineIv.setLayoutParams(lp);
    }

    private void resetTextView() {
        mTabChatTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabFriendTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabContactsTv.setTextColor(getResources().getColor(R.color.font_color));

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each tab case mirrors onPageSelected for its page, and also logs a tracking event and
        // moves the pager. The cases are not in page order: contacts is page 2 and friend is page
        // 1.
        switch (v.getId()) {
            case R.id.id_tab_chat_ll:
                PushUtil.setTrack("appointmentClck");
                resetTextView();
                mTabChatTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 0;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.id_tab_contacts_ll:
                PushUtil.setTrack("doneClck");
                resetTextView();
                mTabContactsTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 2;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.id_tab_friend_ll:
                PushUtil.setTrack("inServiceClck");
                resetTextView();
                mTabFriendTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 1;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.leftbar:
                finish();
                break;
            case R.id.air_add:
                PushUtil.setTrack("plusClck");
                showPopupMenu(v);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 弹出窗
     */
    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view);
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
        // Shows the main_menu_action02 item only when user info is stored and its IsACInstallation
        // value is exactly "1". A missing user, or a null or different value, hides it.
        boolean showAction02 = SpUtils.getUserInfo() != null && SpUtils.getUserInfo().getIsACInstallation() !=
                null && "1".equals(SpUtils.getUserInfo().getIsACInstallation());

        popupMenu.getMenu().findItem(R.id.main_menu_action02).setVisible(showAction02);

        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item) {
                VdsAgent.onMenuItemClick(this, item);
                // Items are told apart by the order value from the menu resource, not by id. Order
                // 100 opens AddOrderActivity, 200 opens AddAirActivity and 300 opens
                // JoinUpOrderSecondActivity; any other order starts nothing.
                if (item.getOrder() == 100) {
                    PushUtil.setTrack("yanbaoClck");
                    startActivity(new Intent(WorkAirActivity.this, AddOrderActivity.class));

                } else if (item.getOrder() == 200) {
                    PushUtil.setTrack("kongtiaoClck");
                    startActivity(new Intent(WorkAirActivity.this, AddAirActivity.class));

                } else if (item.getOrder() == 300) {
                    startActivity(new Intent(WorkAirActivity.this, JoinUpOrderSecondActivity.class));
                }
                // Returning false reports the click as not consumed, and the same value is passed
                // to VdsAgent so that its record matches.
                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });
        popupMenu.show();
        VdsAgent.showPopupMenu(popupMenu);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}

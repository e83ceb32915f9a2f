/*
 * Shows a three-tab pager of work orders for one person, each tab a ServiceWorkFragment built from
 * a tab index plus the no, employeenumber, start, end and master values read from the launching
 * intent. Tabs are reached by swiping or by tapping the three tab headers. Both paths move an
 * underline image one third of the screen wide and recolor the header texts so only the current
 * tab uses colorPrimary. screenWidth and currentIndex are shared by the pager listener and the
 * click handler.
 */
package com.talvotec.module.detailhandle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.adapter.FragmentAdapter;
import com.talvotec.module.detailhandle.fragment.ServiceWorkFragment;
import com.talvotec.utils.PushUtil;
import com.talvotec.widget.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ServiceWorkActivity extends TitleBarActivity implements View.OnClickListener{

    @BindView(R.id.view_pager)
    LazyViewPager viewPager;
    @BindView(R.id.id_tab_line_iv)
    ImageView mTabLineIv;
    @BindView(R.id.id_tab_chat_ll)
    LinearLayout idTabChatLl;
    @BindView(R.id.id_tab_contacts_ll)
    LinearLayout idTabContactsLl;
    @BindView(R.id.id_tab_friend_ll)
    LinearLayout idTabFriendLl;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    /**
     * Set by initTabLineWidth at the end of onCreate; until then it is 0, which would keep the
     * underline at the left edge.
     */
    private int screenWidth;
    /**
     * Index of the shown tab: 0 for the chat header, 1 for friend, 2 for contacts, matching the
     * fragment order in init.
     */
    private int currentIndex = 0;
    private TextView mTabChatTv;
    private TextView mTabFriendTv;
    private TextView mTabContactsTv;
    private String no;
    private String employeenumber;
    private String startTime;
    private String endTime;
    private String master;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which installs the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_service_work);
        // The title is built from the name extra; if that extra is absent, string concatenation
        // makes the title begin with "null".
        name = getIntent().getStringExtra("name");
        setTitleBarText(name+"的工单列表");
        ButterKnife.bind(this);
        no = getIntent().getStringExtra("no");
        employeenumber = getIntent().getStringExtra("employeenumber");
        startTime = getIntent().getStringExtra("start");
        endTime = getIntent().getStringExtra("end");
        master = getIntent().getStringExtra("master");
        // Order matters: findById needs the bound tab layouts, and init installs the pager
        // listener that reads screenWidth, which initTabLineWidth fills in last.
        findById();
        init();
        initTabLineWidth();
    }

    private void findById() {
        // Each header's text view is looked up and its layout gets this activity as click
        // listener, handled in onClick.
        mTabContactsTv = (TextView)findViewById(R.id.id_contacts_tv);
        idTabChatLl.setOnClickListener(this);
        mTabChatTv = (TextView)findViewById(R.id.id_chat_tv);
        idTabContactsLl.setOnClickListener(this);
        mTabFriendTv = (TextView)findViewById(R.id.id_friend_tv);
        idTabFriendLl.setOnClickListener(this);
    }

    private void init(){
        // Pager positions 0, 1 and 2 get fragments with indices 0, 1 and 2 and the same intent
        // values, differing only by index.
        mFragmentList.add(ServiceWorkFragment.getInstance(0,no,employeenumber,startTime,endTime,master));
        mFragmentList.add(ServiceWorkFragment.getInstance(1,no,employeenumber,startTime,endTime,master));
        mFragmentList.add(ServiceWorkFragment.getInstance(2,no,employeenumber,startTime,endTime,master));
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragmentList);
        viewPager.setAdapter(mFragmentAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline moves by a third of the scroll distance: with screenWidth 1080,
                // position 1 and positionOffsetPixels 540, leftMargin is 360 + 180 = 540. Integer
                // division drops remainders, so a width of 1081 still gives 360 per tab.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                //不断改变滑动条左边距，来实现滑动的动画效果
                lp.leftMargin = screenWidth / 3 * position + positionOffsetPixels /3;
                mTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                // All three header texts go back to font_color and then only the selected one is
                // set to colorPrimary; a position outside 0 to 2 leaves none highlighted.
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
                }
                // currentIndex follows swipes as well as header taps.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //设置初始滑动条宽度
    private void initTabLineWidth(){
        // Reads the display width in pixels; the underline becomes one third of it, for example
        // 1080 gives 360, the same per-tab step that leftMargin uses.
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        lp.width = screenWidth /3 ;
        mTabLineIv.setLayoutParams(lp);
    }

    private void resetTextView() {
        mTabChatTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabFriendTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabContactsTv.setTextColor(getResources().getColor(R.color.font_color));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before it is handled.
        VdsAgent.onClick(this, view);
        // Each branch sends its own key through PushUtil.setTrack, jumps the underline to its
        // tab's third of the screen, recolors the headers and moves the pager. The friend layout
        // maps to position 1 and the contacts layout to position 2.
        switch (view.getId()) {
            case R.id.id_tab_chat_ll:
                PushUtil.setTrack("appointmentClck");
                LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                //滑动条面移到第一个tab
                lp1.leftMargin = screenWidth / 3 * 0;
                mTabLineIv.setLayoutParams(lp1);
                resetTextView();
                mTabChatTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 0;
                viewPager.setCurrentItem(currentIndex);
                break;

            case R.id.id_tab_contacts_ll:
                PushUtil.setTrack("doneClck");
                LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                //移到第三个tab
                lp2.leftMargin = screenWidth / 3 * 2;
                mTabLineIv.setLayoutParams(lp2);
                resetTextView();
                mTabContactsTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 2;
                viewPager.setCurrentItem(currentIndex);
                break;

            case R.id.id_tab_friend_ll:
                PushUtil.setTrack("inServiceClck");
                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                //移到第二个tab
                lp3.leftMargin = screenWidth / 3 * 1;
                mTabLineIv.setLayoutParams(lp3);
                resetTextView();
                mTabFriendTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 1;
                viewPager.setCurrentItem(currentIndex);
                break;
        }
    }
}

/*
 * Runs an engineer's work desk with five pager pages: three order lists, one per service state,
 * and two grab pages. The user switches pages with a tab strip, by swiping, or through EventBus
 * WorkMessageEvent messages. The search box sends its keyword to the order list that currentIndex
 * names, and clearing the box makes that list reload. A header button opens a popup of product
 * categories built from the user info stored in SpUtils, and each category opens AddAirActivity.
 * getUserInfo refetches that info on every resume and on each UserInfoChangeEvent and writes it
 * back, and installIndustry reads it again on the next header click.
 */
package com.talvotec.module.desk;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.adapter.FragmentAdapter;
import com.talvotec.module.desk.fragment.PendingAppointmentFragment;
import com.talvotec.module.detail.eventmessage.WorkMessageEvent;
import com.talvotec.module.grab.GrabHistoryFragment;
import com.talvotec.module.grab.GrabListFragment;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.main.UserInfoChangeEvent;
import com.talvotec.module.workorder.AddAirActivity;
import com.talvotec.utils.L;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.LazyViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @title 工作
 */

public class WorkActivity extends FragmentActivity implements View.OnClickListener {
    @BindView(R.id.edit_work_query)
    EditText editWorkQuery;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.search_work_btn)
    ImageView searchWorkBtn;
    @BindView(R.id.little_point)
    ImageView littlePoint;
    @BindView(R.id.view_pager)
    LazyViewPager viewPager;
    /**
     * Pages 0 to 2 are PendingAppointmentFragment instances and pages 3 and 4 are the grab pages;
     * the search watcher, onPageSelected and onClick cast pages 0 to 2 to
     * PendingAppointmentFragment, so this order must hold.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentAdapter mFragmentAdapter;
    private TextView mTabChatTv;
    private TextView mTabFriendTv;
    private TextView mTabContactsTv;
    @BindView(R.id.id_tab_line_iv)
    ImageView mTabLineIv;
    /**
     * Every move of the tab line reads this value; it stays zero until initTabLineWidth runs in
     * onCreate.
     */
    private int screenWidth;
    /**
     * Only ever 0, 1 or 2: onPageSelected returns before updating it for the grab pages, and only
     * the three order-tab clicks set it. That lets the search watcher cast the page it names.
     */
    private int currentIndex = 0;
    @BindView(R.id.head_add)
    ImageView headAdd;
    private Adapter adapter;
    @BindView(R.id.id_chat_num)
    TextView idChatNum;
    /**
     * The stored industries whose installation flag is the string "True"; installIndustry rebuilds
     * it on each call.
     */
    List<EnginnerBean.HsicrmIndustrynameBean> list;
    /**
     * The categories offered in the popup, in the same order as its items; a non-empty list is
     * what makes headAdd visible.
     */
    List<EnginnerBean.HsicrmIndustrynameBean> listBean;
    @BindView(R.id.not_network)
    LinearLayout notNetwork;
    /**
     * showPop replaces this with a new window each time, and the item-click handler dismisses the
     * window most recently created.
     */
    private PopupWindow mPopupWindow;
    @BindView(R.id.id_tab_chat_ll)
    LinearLayout idTabChatLl;
    @BindView(R.id.id_tab_friend_ll)
    LinearLayout idTabFriendLl;
    @BindView(R.id.id_tab_contacts_ll)
    LinearLayout idTabContactsLl;
    @BindView(R.id.id_switch_tab_ll)
    LinearLayout idSwitchTabLl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.work_rel)
    RelativeLayout workRel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; requesting one
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_work);
        // Binding must happen before findById and init, because both use the @BindView fields,
        // which are null until bound.
        ButterKnife.bind(this);

        findById();
        // This sets screenWidth before EventBus registration, so a WorkMessageEvent that moves the
        // tab line never sees a zero width.
        initTabLineWidth();
        init();
        // Registered last, so events arrive only once the pager and its fragments exist; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Hooks the five tab containers, the offline banner, the search and delete buttons and headAdd
     * to onClick. The grab labels are not cached and are looked up by id wherever they are
     * recoloured.
     */
    private void findById() {
        // 待服务
        mTabChatTv = (TextView) findViewById(R.id.id_chat_tv);
        idTabChatLl.setOnClickListener(this);

        // 服务中
        mTabFriendTv = (TextView) findViewById(R.id.id_friend_tv);
        idTabFriendLl.setOnClickListener(this);

        // 已服务
        mTabContactsTv = (TextView) findViewById(R.id.id_contacts_tv);
        idTabContactsLl.setOnClickListener(this);
        // 抢单、抢单记录
        findViewById(R.id.id_tab_grab_ll).setOnClickListener(this);
        findViewById(R.id.id_tab_history_ll).setOnClickListener(this);
        // 无网络
        notNetwork.setOnClickListener(this);

        searchWorkBtn.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        editWorkQuery.clearFocus();
        headAdd.setOnClickListener(this);
        // The hint is a SpannableString so that its size can be set apart from typed text; the
        // span covers the whole string at 12 dip.
        SpannableString ss = new SpannableString(
                "\u8f93\u5165\u4ea7\u54c1\u5927\u7c7b\u3001\u5355\u53f7\u3001\u7528\u6237\u59d3\u540d\u3001\u624b\u673a\u53f7\u67e5\u8be2");
        //添加一个字体大小的样式，true表示前面的字体大小单位为dip
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        //0表示起始位置，ss.length()表示需要改变字体大小的结束位置
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置hint
        editWorkQuery.setHint(ss);
    }

    private void init() {
        // The argument 0, 1 or 2 matches the page position, and the search watcher passes the same
        // number to searchList.
        mFragmentList.add(PendingAppointmentFragment.getInstance(0));
        mFragmentList.add(PendingAppointmentFragment.getInstance(1));
        mFragmentList.add(PendingAppointmentFragment.getInstance(2));
        // The grab pages of this grab tab; all pages are kept, so the grab list hears pushes.
        mFragmentList.add(GrabListFragment.newInstance());
        mFragmentList.add(GrabHistoryFragment.newInstance());
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                mFragmentList);
        // With five pages the limit is 4, which reaches from any page to every other page.
        viewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        viewPager.setAdapter(mFragmentAdapter);
        // currentIndex is still 0 here, so the desk opens on the first order list.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

            // 当滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // 当前页面被滑动时调用
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All five labels are cleared first, so only the newly selected one ends up
                // highlighted.
                resetTextView();
                if (position > 2) {
                    // The grab pages have no search; currentIndex stays on the last order list.
                    ((TextView) findViewById(position == 3 ? R.id.id_grab_tv : R.id.id_history_tv))
                            .setTextColor(getResources().getColor(R.color.colorPrimary));
                    return;
                }
                ((PendingAppointmentFragment) mFragmentList.get(position)).isSearch = false;
                switch (position) {
                    case 0:
                        mTabChatTv.setTextColor(getResources().getColor(
                                R.color.colorPrimary));
                        break;
                    case 1:
                        mTabFriendTv.setTextColor(getResources().getColor(
                                R.color.colorPrimary));
                        break;
                    case 2:
                        mTabContactsTv.setTextColor(getResources().getColor(
                                R.color.colorPrimary));
                        break;
                }
                // Reached only for positions 0 to 2, which keeps currentIndex inside the order
                // lists.
                currentIndex = position;
            }
        });
        editWorkQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so a query made only of spaces counts as empty and
                // restores the full list instead of searching.
                String keyWord = s.toString().trim();

                // The delete button's setText("") also lands here, which hides the button, turns
                // search off and reloads the current list through netAndNative.
                if (TextUtils.isEmpty(keyWord)) {
                    tvDelete.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvDelete, View.GONE);
                    ((PendingAppointmentFragment) mFragmentList.get(currentIndex)).isSearch = false;
                    ((PendingAppointmentFragment) mFragmentList.get(currentIndex)).netAndNative();
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvDelete, View.VISIBLE);
                    // The index passed to searchList equals the page position; the else branch
                    // covers position 2.
                    if (currentIndex == 0) {
                        ((PendingAppointmentFragment) mFragmentList.get(0)).searchList(keyWord, 0);
                    } else if (currentIndex == 1) {
                        ((PendingAppointmentFragment) mFragmentList.get(1)).searchList(keyWord, 1);
                    } else {
                        ((PendingAppointmentFragment) mFragmentList.get(2)).searchList(keyWord, 2);
                    }


                }
            }
        });

        // Sets headAdd visibility from the info stored at startup; the refetch in onResume only
        // updates storage until the next call.
        installIndustry();
    }

    //ui显示自接产品大类
    private void installIndustry() {
        // Builds the lists in two passes: first it keeps industries flagged "True", then it picks
        // from those the popup categories by work-card name or by industry name.
        list = new ArrayList<>();
        listBean = new ArrayList<>();
        // A null or empty industry list leaves both lists empty, so the header button is hidden.
        if (SpUtils.getUserInfo().getHsicrm_industryname() != null && SpUtils.getUserInfo().getHsicrm_industryname().size() > 0) {
            for (EnginnerBean.HsicrmIndustrynameBean bean : SpUtils.getUserInfo().getHsicrm_industryname()) {
                // An exact, case-sensitive match: a flag of "true" would not be kept.
                if ("True".equals(bean.getHsicrm_installation())) {
                    list.add(bean);
                }
            }
        }
        if (list.size() > 0) {
            for (EnginnerBean.HsicrmIndustrynameBean bean : list) {
                // Work-card matches are added without a duplicate check, so two beans with the
                // same work-card name both appear.
                if ("洗涤乡村服务师".equals(bean.getWorkCardName())) {
                    listBean.add(bean);
                }
                if ("彩电乡村服务师".equals(bean.getWorkCardName())) {
                    listBean.add(bean);
                }
                // Name matches are kept once per hsicrm_name. With two 空调 beans, only the first is
                // added. A bean already added by its work-card name finds its own name here and is
                // not added a second time.
                if (!isExist(bean.getHsicrm_name())) {
                    if ("电热".equals(bean.getHsicrm_name())) {
                        listBean.add(bean);
                    }
                    if ("空调".equals(bean.getHsicrm_name())) {
                        listBean.add(bean);
                    }

                    if ("厨电".equals(bean.getHsicrm_name())) {
                        listBean.add(bean);
                    }
                }
            }
        }

        if (listBean.size() > 0) {
            headAdd.setVisibility(View.VISIBLE);
        } else {
            headAdd.setVisibility(View.GONE);
        }
    }

    /**
     * A linear scan for an entry in listBean whose hsicrm_name equals name; an empty listBean
     * returns false.
     */
    private boolean isExist(String name) {
        if (listBean.size() > 0) {
            for (int i = 0; i < listBean.size(); i++) {
                if (listBean.get(i).getHsicrm_name().equals(name)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    private void showPop() {
        mPopupWindow = new PopupWindow(this);
        // A new content view is inflated on every call, so no popup state carries over between
        // openings.
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_home, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window gets a fully transparent background drawable; PopupWindow relies on a
        // background to dismiss on touches outside, as setOutsideTouchable asks.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The window is shown here and its list filled afterwards; the offset moves it 60 pixels
        // to the left of headAdd.
        showAsDropDown(mPopupWindow, headAdd, -60, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });

        ListView listView = (ListView) mPopupWindow.getContentView().findViewById(R.id.listview);
        // The items run parallel to listBean by index, each a category name followed by "自接".
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            items.add(listBean.get(i).getHsicrm_name() + "自接");
        }
        adapter = new Adapter(items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                VdsAgent.onItemClick(this, parent, view, i, id);
                // Matched by substring on the label, so any category whose name contains 空调 sends
                // index 1 and a track event, and every other category sends index 2. The industry
                // extra carries the label with its suffix.
                if (items.get(i).contains("空调")) {
                    PushUtil.setTrack("kongtiaoClck");
                    Intent intent = new Intent(WorkActivity.this, AddAirActivity.class);
                    intent.putExtra("industry", items.get(i));
                    intent.putExtra("index", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WorkActivity.this, AddAirActivity.class);
                    intent.putExtra("industry", items.get(i));
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }

                // The window is dismissed only after the activity has been launched.
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * On Android 7.0 and later the height is set to the space below the anchor, replacing the
     * WRAP_CONTENT that showPop set. For example, a display height of 1920 with an anchor bottom
     * of 200 gives 1720 pixels. Both branches report the showing to VdsAgent.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //android 7.0适配
            Rect rect = new Rect();
            // The global visible rect is in screen coordinates, so rect.bottom is the anchor's
            // lower edge on the display.
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
            VdsAgent.showAsDropDown(popupWindow, anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
            VdsAgent.showAsDropDown(popupWindow, anchor, xoff, yoff);
        }
    }

    /**
     * 切换选中的标签页
     */
    private void changeSelect(int flag) {
        // Sets the line's left margin to the tab index times screenWidth / 3; with screenWidth
        // 648, flag 1 gives 216 and flag 2 gives 432. Any flag other than 0 or 1 selects the third
        // tab. currentIndex is not set here and is left to the page-change listener.
        if (flag == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                    .getLayoutParams();
            lp.leftMargin = (screenWidth / 3) * 0;
            mTabLineIv.setLayoutParams(lp);
            resetTextView();
            mTabChatTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewPager.setCurrentItem(0);

        } else if (flag == 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                    .getLayoutParams();
            lp.leftMargin = (screenWidth / 3) * 1;
            mTabLineIv.setLayoutParams(lp);
            resetTextView();
            viewPager.setCurrentItem(1);
            mTabFriendTv.setTextColor(getResources().getColor(R.color.colorPrimary));

        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                    .getLayoutParams();
            lp.leftMargin = (screenWidth / 3) * 2;
            mTabLineIv.setLayoutParams(lp);
            resetTextView();
            mTabContactsTv.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewPager.setCurrentItem(2);
        }
    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dpMetrics);
        // The strip holds five equal tabs (the three lists, 抢单 and 抢单记录) and the line moves in
        // thirds of screenWidth, so screenWidth is the three order tabs' share of the display.
        screenWidth = dpMetrics.widthPixels * 3 / 5;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                .getLayoutParams();
        // Integer division, so a 1080-pixel display (screenWidth 648) gives a 216-pixel tab line,
        // one tab wide, and a width not divisible by 3 drops the remainder.
        lp.width = screenWidth / 3;
        mTabLineIv.setLayoutParams(lp);

    }

    /**
     * All five tab labels go back to font_color; the two grab labels are looked up by id on every
     * call.
     */
    private void resetTextView() {
        mTabChatTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabFriendTv.setTextColor(getResources().getColor(R.color.font_color));
        mTabContactsTv.setTextColor(getResources().getColor(R.color.font_color));
        ((TextView) findViewById(R.id.id_grab_tv)).setTextColor(getResources().getColor(R.color.font_color));
        ((TextView) findViewById(R.id.id_history_tv)).setTextColor(getResources().getColor(R.color.font_color));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent receives each click before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.head_add:
                try {
                    // Rebuilds the categories from the stored user info, so a refetch made since
                    // startup is used. An exception is printed, and the popup check then uses
                    // whatever listBean holds.
                    installIndustry();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The popup opens only when there is at least one category to list.
                if (listBean.size() > 0) {
                    showPop();
                }
                break;
            case R.id.id_tab_chat_ll: //待服务
                PushUtil.setTrack("appointmentClck");
                // Each order-tab click moves the line, recolours the labels, sets currentIndex,
                // turns search off on that list and then switches the page. The search box text is
                // kept.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                lp.leftMargin = (screenWidth / 3) * 0;
                mTabLineIv.setLayoutParams(lp);
                resetTextView();
                mTabChatTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                // currentIndex is set before setCurrentItem, so the search watcher already targets
                // the new list when the page changes.
                currentIndex = 0;
                ((PendingAppointmentFragment) mFragmentList.get(0)).isSearch = false;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.id_tab_friend_ll://服务中
                PushUtil.setTrack("inServiceClck");
                lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                lp.leftMargin = (screenWidth / 3) * 1;
                mTabLineIv.setLayoutParams(lp);
                resetTextView();
                mTabFriendTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 1;
                ((PendingAppointmentFragment) mFragmentList.get(1)).isSearch = false;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.id_tab_contacts_ll://已服务
                //切换到已完成
                PushUtil.setTrack("doneClck");
                lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                lp.leftMargin = (screenWidth / 3) * 2;
                mTabLineIv.setLayoutParams(lp);
                resetTextView();
                mTabContactsTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                currentIndex = 2;
                ((PendingAppointmentFragment) mFragmentList.get(2)).isSearch = false;
                viewPager.setCurrentItem(currentIndex);
                break;
            case R.id.id_tab_grab_ll://抢单
                // The grab tabs only switch the page. onPageSelected does their highlighting,
                // while currentIndex and the tab line stay where they were.
                viewPager.setCurrentItem(3);
                break;
            case R.id.id_tab_history_ll://抢单记录
                viewPager.setCurrentItem(4);
                break;
            case R.id.not_network://无网点击
                // Connectivity is checked again at click time; when the device is online the click
                // does nothing, and the banner stays until the next onResume.
                if (!NetUtil.isNetWork(TalvotecApplication.getContext())) {
                    startActivity(new Intent(this, NetworkSettingActivity.class));
                }
                break;
            case R.id.tv_delete:
                // Emptying the text goes through the watcher's empty branch, which hides this
                // button and reloads the list.
                editWorkQuery.setText("");
                break;
        }
    }

    //popmenu
    private void showPopup(View view) {
        // A PopupMenu offering the same categories as showPop. Each item's id is its listBean
        // index and its title carries the "自接" suffix.
        PopupMenu popup = new PopupMenu(this, view);
        for (int i = 0; i < listBean.size(); i++) {
            popup.getMenu().add(0, i, 0, listBean.get(i).getHsicrm_name() + "自接");
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item) {
                VdsAgent.onMenuItemClick(this, item);
                // Routed like the popup list: a title containing 空调 sends index 1 with a track
                // event, and every other title sends index 2. Returning false reports the click as
                // not consumed.
                if (item.getTitle().toString().contains("空调")) {
                    PushUtil.setTrack("kongtiaoClck");
                    Intent intent = new Intent(WorkActivity.this, AddAirActivity.class);
                    intent.putExtra("industry", item.getTitle());
                    intent.putExtra("index", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WorkActivity.this, AddAirActivity.class);
                    intent.putExtra("industry", item.getTitle());
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }

                VdsAgent.handleClickResult(new Boolean(false));
                return false;
            }
        });
        popup.show();
        VdsAgent.showPopupMenu(popup);
    }

    /**
     * Feeds the popup ListView from the list of labels, one row per label.
     */
    class Adapter extends BaseAdapter {
        List<String> list;

        public Adapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            GridHandler handle;
            // A new row is inflated and its TextView cached in the tag; a recycled row reads the
            // holder back, so each row view calls findViewById only once.
            if (null == view) {
                handle = new GridHandler();
                view = View.inflate(WorkActivity.this, R.layout.item_pop_layout, null);
                view.setTag(handle);
                handle.name = (TextView) view.findViewById(R.id.tv_sn);
            } else {
                handle = (GridHandler) view.getTag();
            }
            handle.name.setText(list.get(i));
            return view;
        }

        class GridHandler {
            TextView name;
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // Requests the engineer record for SpUtils.getSourceId() on the io scheduler and delivers
        // the result on the main thread.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_MASTER)
                .getEnginner(SpUtils.getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<EnginnerBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged, and the stored info is left alone.
                        L.e(e.toString());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<EnginnerBean> listUnilifeTotalResult) {
                        // The flag must be the exact string "true" for the values to be stored; an
                        // IOException from storing is printed and nothing else happens.
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {

                            try {
                                SpUtils.setUserInfo(listUnilifeTotalResult.getValues());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other flag is shown to the user as a toast.
                            ShowToast.show(listUnilifeTotalResult.getFlag().toString());
                        }
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(UserInfoChangeEvent event) {
        // A user-info change triggers the same refetch that onResume does.
        getUserInfo();
    }

    @Subscribe
    public void onEventMainThread(WorkMessageEvent event) {
        // Flags 0 to 2 select the matching order tab, flag 3 updates the count badge from num, and
        // any other flag is ignored.
        if (event.flag == 0) {
            changeSelect(0);
        } else if (event.flag == 1) {
            changeSelect(1);
        } else if (event.flag == 2) {
            changeSelect(2);
        } else if (event.flag == 3) {
            // A count of 0 hides the number. Any other count shows num as text, and littlePoint is
            // hidden in both cases.
            if (event.num == 0) {

                littlePoint.setVisibility(View.GONE);
                idChatNum.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(idChatNum, View.GONE);
            } else {
                littlePoint.setVisibility(View.GONE);
                idChatNum.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(idChatNum, View.VISIBLE);
                idChatNum.setText("" + event.num);
            }
        }
    }

    @Override
    protected void onResume() {
        // On each resume the offline banner is refreshed and the user info is refetched.
        super.onResume();
        // The offline banner leads to the network settings.
        notNetwork.setVisibility(NetUtil.isNetWork(TalvotecApplication.getContext()) ? View.GONE : View.VISIBLE);
        //拉取个人信息接口，刷新sp
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
}

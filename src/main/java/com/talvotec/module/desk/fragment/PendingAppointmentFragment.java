/*
 * Shows a list of work orders for one of three tabs, chosen by the "index" argument. It loads from
 * the server when the network is up and from WorkOrderDao otherwise. Server pages come back
 * through viewFinish, which rewrites the cached rows for that state and then shows either the
 * cache or the page it received. Pull-to-refresh, load-more, day chips, the sort toggle and the
 * completed-tab filters all change the shared fields index, page, flag, isOrder and lists, then
 * redraw through setMatchData or setPullMatchData. onCreateView must run first, because it binds
 * the views and creates the presenter that onResume's load uses.
 */
package com.talvotec.module.desk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.CalendarActivity;
import com.talvotec.module.desk.QueryWorkActivity;
import com.talvotec.module.desk.RecycleAdapter;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;
import com.talvotec.module.desk.presenter.WorkOrderListPresenterImpl;
import com.talvotec.module.desk.view.WorkOrderListView;
import com.talvotec.module.detail.WorkDetailActivity;
import com.talvotec.module.detail.eventmessage.WorkMessageEvent;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements WorkOrderListView so that attachView(this) can hand back results through viewFinish
 * and onFailure. Also implements RecycleAdapter.OnItemClickListener so that each rebuilt adapter
 * can route taps to onItemClick.
 */
@Instrumented
public class PendingAppointmentFragment extends Fragment implements WorkOrderListView, RecycleAdapter.OnItemClickListener{

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.today_text)
    TextView todayText;
    @BindView(R.id.tomorrow_text)
    TextView tomorrowText;
    @BindView(R.id.after_text)
    TextView afterText;
    @BindView(R.id.order_text)
    TextView orderText;
    @BindView(R.id.order_image)
    ImageView orderImage;
    @BindView(R.id.calendar_text)
    TextView calendarText;

    @BindView(R.id.order_line)
    LinearLayout orderLine;
    @BindView(R.id.complete_time)
    TextView completeTime;
    @BindView(R.id.rel_time)
    RelativeLayout relTime;
    @BindView(R.id.rel_date)
    RelativeLayout relDate;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_abnormality)
    TextView tvAbnormality;
    @BindView(R.id.tv_service_provider)
    TextView tvServiceProvider;
    @BindView(R.id.tv_haier)
    TextView tvHaier;
    @BindView(R.id.line_work)
    LinearLayout lineWork;
    @BindView(R.id.line_statify)
    LinearLayout lineStatify;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_satisfy)
    TextView tvSatisfy;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_fourteen)
    TextView tvFourteen;
    @BindView(R.id.tv_present_month)
    TextView tvPresentMonth;
    @BindView(R.id.tv_preceding_month)
    TextView tvPrecedingMonth;
    @BindView(R.id.line_complete)
    LinearLayout lineComplete;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * The current list mode. 0 is awaiting appointment and 1 is awaiting completion; on the
     * completed tab it holds a filter code from 2 to 9. Every server and cache query sends it as
     * index + 1, so the completed "all" filter 9 asks for state 10.
     */
    private int index;
    /**
     * Sort direction: true uses the ascending queries and the sort_down icon, false uses the Desc
     * queries and the sort_up icon. Only the order_line click flips it, and each day chip sets it
     * back to true.
     */
    private boolean isOrder = true;
    /**
     * The rows on screen. Server responses, sort reloads and searches replace this reference,
     * while load-more paths append to it. So the adapter is rebuilt after a replacement and only
     * notified after an append.
     */
    private List<WorkOrderBean> lists = new ArrayList<>();
    private WorkSheetBody body;
    /**
     * The day chip on tab 1: 10 is today, 11 tomorrow and 12 later, as set by the chip handlers in
     * onViewClicked. It decides which date query load-more, sorting, viewFinish and search use.
     */
    public int flag = 10;
    /**
     * Stays 0 until the sort toggle is used on tab 1, then becomes 1. At 0, tab 1 load-more always
     * uses the ascending queries; at 1 it follows isOrder. Each day chip resets it to 0.
     */
    private int orderNumber = 0;
    /**
     * Starts at 1. Offline load-more on the first two tabs raises it before querying and undoes
     * that when the page comes back empty. On the completed tab viewFinish raises it after each
     * server page, and the offline path after each loaded page, so it then names the next page to
     * request.
     */
    private int page = 1;
    /**
     * Page count from the last server total, ceil(total / pageSize). The completed tab's load-more
     * calls dataByPage only while page is at most this value, and it stays 0 until a completed-tab
     * response arrives.
     */
    private int totalPage = 0;
    private RecycleAdapter recycleAdapter;
    private WorkOrderListPresenterImpl workOrderListPresenter;
    /**
     * Rows per page. It is sent to the server and used to derive totalPage.
     */
    private int pageSize = 10;
    private boolean isFirst = true;
    /**
     * threeFlag and satFlag record which of the two completed-tab drop-down rows (lineWork,
     * lineStatify) is open. Opening one clears the other's flag.
     */
    private boolean threeFlag = false;
    private boolean satFlag = false;
    /**
     * Set by searchList and never reset in this class. While it is true, viewFinish keeps refresh
     * and load-more disabled.
     */
    public boolean isSearch = false;

    /**
     * 目前fragment 展示的界面判定什么
     *
     * @param index 0 待预约  1 待完成  2 已完成
     */
    public static PendingAppointmentFragment getInstance(int index) {
        PendingAppointmentFragment pendingAppointmentFragment = new PendingAppointmentFragment();
        Bundle bundle = new Bundle();
        // onCreateView reads this "index" argument. A fragment created without going through
        // getInstance has no arguments, so getArguments() would return null there.
        bundle.putInt("index", index);
        pendingAppointmentFragment.setArguments(bundle);
        return pendingAppointmentFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility change to VdsAgent before the framework handles it. onResume,
        // onHiddenChanged and onPause pass their events on in the same way.
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Each return to this screen reloads from page 1, so progress made by load-more is
        // dropped. This is also the first load, because onCreateView only installs the listeners.
        page = 1;
        netAndNative();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not resolved against a
        // container; the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.view_content, null);
        ButterKnife.bind(this, view);
        // initView has to follow bind because it configures recycleview.
        initView();

        // Tab 0 hides the completed-time label and the completed filters; tab 1 hides them too and
        // shows the time row. Tab 2 hides the date row, shows the filters and switches to filter 9
        // ("all"). From then on an index of 2 means the service-provider filter, not the completed
        // tab.
        index = this.getArguments().getInt("index");
        if (index == 0) {
            completeTime.setVisibility(View.GONE);
            lineComplete.setVisibility(View.GONE);
        }

        if (index == 1) {
            relTime.setVisibility(View.VISIBLE);
            completeTime.setVisibility(View.GONE);
            lineComplete.setVisibility(View.GONE);
        }

        if (index == 2) {
            index = 9;
            relDate.setVisibility(View.GONE);
            lineComplete.setVisibility(View.VISIBLE);
        }

        // The presenter gets this fragment both in its constructor and through attachView. It must
        // exist before onResume calls netAndNative.
        workOrderListPresenter = new WorkOrderListPresenterImpl(getContext(), this);
        workOrderListPresenter.attachView(this);
        page = 1;
        // Only installs the pull listeners; the data itself comes from onResume.
        refresh();
        return view;
    }

    private void initView() {
        // A vertical LinearLayoutManager with a divider decoration. This is set once; later
        // redraws swap adapters but keep this layout and decoration.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(linearLayoutManager);
        //设置分隔线
        recycleview.addItemDecoration(new DividerItemDecoration(getContext(), 1,
                20, getResources().getColor(R.color.back_color)));
    }

    /**
     * Loads the current page for the current index. Online it only sends the request, and the list
     * is drawn later in viewFinish. Offline it reads the cache right away and builds a new adapter
     * when the query returns a list.
     */
    public void netAndNative() {
        if (NetUtil.isNetWork(TalvotecApplication.getContext())) {//联网状态下拉取服务器数据
            try {
                // Example: tab 0 sends workorderstate "1", tab 1 sends "2" and completed filter 9
                // sends "10", each with the current page. Any exception while building or sending
                // the request is printed and dropped, and the list stays as it was.
                WorkSheetBody body = new WorkSheetBody();
                body.setEmployeenumber(SpUtils.getEnployeeNumber());
                body.setWorkorderstate((index + 1) + "");
                body.setPageSize(pageSize + "");
                body.setPageNumber(page + "");
                body.setRegioncode(SpUtils.getRegionCode());
                workOrderListPresenter.getList(HttpConstant.URL_DEV1, body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//拉取本地数据
            // Offline, tab 0 always reads ascending order, whatever isOrder holds.
            if (index == 0) {//待预约数据库获取
                lists = WorkOrderDao.queryByRequireAsc(page);
            } else if (index == 1) {//待完成
                try {
                    // Offline, tab 1 always shows today's page, whatever flag holds, and
                    // highlights the today chip. The chip count comes from queryAllDay, which
                    // takes no page, so it can exceed the rows in lists.
                    lists = WorkOrderDao.queryOrderToday(getToDayEnd(), page);
                    todayText.setTextColor(getResources().getColor(R.color.appBlue));
                    if (lists != null) {
                        todayText.setText("今天(" + WorkOrderDao.queryAllDay(getToDayEnd()).size() + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//已完成
                // The offline completed path always loads page 1 and leaves page at 2.
                // Completed-tab load-more is still held back by totalPage, which stays 0 until a
                // server response arrives.
                page = 1;
                lists = WorkOrderDao.queryComplete((index + 1) + "", page);
                page = page + 1;
            }

            // A null result keeps the previous adapter.
            if (lists != null) {
                recycleAdapter = new RecycleAdapter(getContext(), lists, index);
                recycleview.setAdapter(recycleAdapter);
                // The listener reads the lists and index fields at tap time, not their values when
                // it was created. So position indexes whatever lists holds then, and the tracking
                // event name depends on the current index: 0, 1, or anything else.
                recycleAdapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (index == 0) {
                            PushUtil.setTrack("beListClck");
                        } else if (index == 1) {
                            PushUtil.setTrack("doListClck");
                        } else {
                            PushUtil.setTrack("doneListClck");
                        }
                        Intent intent = new Intent(getContext(), WorkDetailActivity.class);
                        intent.putExtra("WorkOrderBean", (Serializable) lists.get(position));
                        intent.putExtra("index", index);
                        startActivity(intent);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }
        }

    }

    /**
     * Called once from onCreateView. Auto load-more is turned off, so more rows load only on an
     * explicit pull-up.
     */
    public void refresh() {
        refreshLayout.setEnableAutoLoadmore(false);
        // A pull-down resets to page 1 and reloads through netAndNative. finishRefresh(1000) is
        // called as soon as that returns, so the header closes after 1000 ms even if an online
        // request is still pending.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            isFirst = false;
            netAndNative();
            refreshLayout1.finishRefresh(1000);
        });
        // Tabs 0 and 1 page the local cache only, even when online: raise page, query that page,
        // and append. An empty result rolls page back, never below 1; for example page 3 goes to
        // 4, nothing is found, and it returns to 3. The completed tab goes through dataByPage,
        // which may use the server.
        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
            if (index == 0) {
                page = page + 1;
                List<WorkOrderBean> list = null;
                if (isOrder) {
                    list = WorkOrderDao.queryByRequireAsc(page);
                } else {
                    list = WorkOrderDao.queryByRequireDesc(page);
                }
                if (list == null || list.size() <= 0) {
                    page = page - 1;
                    if (page == 0) {
                        page = 1;
                    }
                } else {
                    lists.addAll(list);
                    setPullMatchData();
                }
            } else if (index == 1) {//待完成
                // With orderNumber 0 (no sort toggle since the last day chip), the day queries are
                // always ascending. flag picks today (bounded by getToDayEnd), tomorrow or later.
                if (orderNumber == 0) {
                    page = page + 1;
                    if (flag == 10) {
                        List<WorkOrderBean> list = null;
                        try {
                            list = WorkOrderDao.queryOrderToday(getToDayEnd(), page);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (list == null || list.size() <= 0) {
                            page = page - 1;
                            if (page == 0) {
                                page = 1;
                            }
                        } else {
                            lists.addAll(list);
                            setPullMatchData();
                        }
                    } else if (flag == 11) {
                        List<WorkOrderBean> list = null;
                        try {
                            // Tomorrow's date is now plus 86,400,000 ms formatted as yyyy-MM-dd,
                            // and the "later" queries add 172,800,000 ms. Both products fit in int
                            // before the addition widens them to long.
                            list = WorkOrderDao.queryToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (list == null || list.size() <= 0) {
                            page = page - 1;
                            if (page == 0) {
                                page = 1;
                            }
                        } else {
                            lists.addAll(list);
                            setPullMatchData();
                        }
                    } else if (flag == 12) {
                        List<WorkOrderBean> list = null;
                        try {
                            list = WorkOrderDao.queryOrderTo(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (list == null || list.size() <= 0) {
                            page = page - 1;
                            if (page == 0) {
                                page = 1;
                            }
                        } else {
                            lists.addAll(list);
                            setPullMatchData();
                        }
                    }
                } else {
                    // After a sort toggle, load-more follows isOrder within the current day chip.
                    // Here any flag other than 10 or 11 takes the "later" branch, whereas the
                    // orderNumber 0 branch above does nothing for such a flag.
                    page = page + 1;
                    if (flag == 10) {
                        List<WorkOrderBean> list = null;
                        if (isOrder) {
                            try {
                                list = WorkOrderDao.queryOrderToday(getToDayEnd(), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                list = WorkOrderDao.queryOrderTodayDesc(getToDayEnd(), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (list == null || list.size() <= 0) {
                            page = page - 1;
                            if (page == 0) {
                                page = 1;
                            }
                        } else {
                            lists.addAll(list);
                            setPullMatchData();
                        }
                    } else if (flag == 11) {
                        List<WorkOrderBean> list = null;
                        if (isOrder) {
                            try {
                                list = WorkOrderDao.queryToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                list = WorkOrderDao.queryTodayDesc(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (list == null || list.size() <= 0) {
                            page = page - 1;
                            if (page == 0) {
                                page = 1;
                            }
                        } else {
                            lists.addAll(list);
                            setPullMatchData();
                        }
                    } else {
                        List<WorkOrderBean> list = null;
                        if (isOrder) {
                            try {
                                list = WorkOrderDao.queryOrderTo(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                list = WorkOrderDao.queryOrderToDesc(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (list == null || list.size() <= 0) {
                            page = page - 1;
                            if (page == 0) {
                                page = 1;
                            }
                        } else {
                            lists.addAll(list);
                            setPullMatchData();
                        }
                    }

                }
            } else {
                // Completed tab: stops once page passes totalPage. For example, a total of 25
                // gives totalPage 3; after the third page, page is 4 and further pulls load
                // nothing.
                if (page <= totalPage) {
                    dataByPage();
                }
            }
            // The footer closes after 1000 ms on every branch, even when nothing was loaded.
            refreshLayout1.finishLoadmore(1000);
        });
    }

    /**
     * Fetches the current page for a completed-tab filter. Online it sends the same request as
     * netAndNative and the rows arrive in viewFinish. Offline it calls queryByPage with state
     * index + 1 and today's date.
     */
    public void dataByPage() {
        if (NetUtil.isNetWork(getContext())) {
            WorkSheetBody body = new WorkSheetBody();
            body.setEmployeenumber(SpUtils.getEnployeeNumber());
            body.setWorkorderstate((index + 1) + "");
            body.setPageSize(pageSize + "");
            body.setPageNumber(page + "");
            body.setRegioncode(SpUtils.getRegionCode());
            workOrderListPresenter.getList(HttpConstant.URL_DEV1, body);
        } else {
            // The offline path queries the page that page names, starting over on page 1, and
            // moves on only when rows come back.
            if (page == 1) {
                // Page 1 starts a new list, as happens after switching filters.
                lists.clear();
            }
            List<WorkOrderBean> list = null;
            try {
                list = WorkOrderDao.queryByPage((index + 1), page, formatData(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list == null || list.size() <= 0) {
                // An empty first page still redraws so that the previous filter's rows disappear;
                // an empty later page changes nothing.
                if (page == 1) {
                    setMatchData();
                }
            } else {
                lists.addAll(list);
                page = page + 1;
                setMatchData();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles every bound click, in four groups. Day chips and the sort toggle re-query the cache.
     * The calendar and "more" buttons open other screens. Completed-tab filters set index and
     * reload through dataByPage. The two drop-down toggles only show or hide rows.
     */
    @OnClick({R.id.today_text, R.id.tomorrow_text, R.id.calendar_text, R.id.order_line, R.id.after_text,
            R.id.tv_all, R.id.tv_abnormality, R.id.tv_service_provider, R.id.tv_haier, R.id.tv_three,
            R.id.tv_satisfy, R.id.tv_seven, R.id.tv_fourteen, R.id.tv_present_month, R.id.tv_preceding_month,
            R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each day chip resets sorting to ascending, orderNumber to 0 and page to 1, recolours
            // the chips, and reads page 1 from the local cache, never from the server. lists is
            // replaced only when the query returns non-null.
            case R.id.today_text:
                PushUtil.setTrack("doTodayClck");
                flag = 10;
                orderNumber = 0;
                isOrder = true;
                page = 1;
                todayText.setTextColor(getResources().getColor(R.color.appBlue));
                tomorrowText.setTextColor(getResources().getColor(R.color.black));
                afterText.setTextColor(getResources().getColor(R.color.black));
                orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                List<WorkOrderBean> list = null;
                try {
                    list = WorkOrderDao.queryOrderToday(getToDayEnd(), page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null) {
                    lists.clear();
                    lists.addAll(list);
                    setMatchData();
                }
                break;
            case R.id.tomorrow_text:
                PushUtil.setTrack("doTomorrowClck");
                flag = 11;
                orderNumber = 0;
                isOrder = true;
                page = 1;
                todayText.setTextColor(getResources().getColor(R.color.black));
                tomorrowText.setTextColor(getResources().getColor(R.color.appBlue));
                afterText.setTextColor(getResources().getColor(R.color.black));
                orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                List<WorkOrderBean> tomorrowOrders = null;
                try {
                    tomorrowOrders = WorkOrderDao.queryToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tomorrowOrders != null) {
                    lists.clear();
                    lists.addAll(tomorrowOrders);
                    setMatchData();
                }
                break;
            case R.id.after_text:
                PushUtil.setTrack("doAfterClck");
                flag = 12;
                isOrder = true;
                orderNumber = 0;
                page = 1;
                todayText.setTextColor(getResources().getColor(R.color.black));
                tomorrowText.setTextColor(getResources().getColor(R.color.black));
                afterText.setTextColor(getResources().getColor(R.color.appBlue));
                orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                List<WorkOrderBean> laterOrders = null;
                try {
                    laterOrders = WorkOrderDao.queryOrderTo(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (laterOrders != null) {
                    lists.clear();
                    lists.addAll(laterOrders);
                    setMatchData();
                }
                break;
            // The sort toggle clears all chip highlights. Tab 0 flips isOrder and reloads page 1.
            // Other tabs set orderNumber to 1 so that load-more follows isOrder, then flip and
            // reload within the current flag. If flag is not 10 to 12, lists keeps its rows and
            // isOrder stays as it was.
            case R.id.order_line:
                todayText.setTextColor(getResources().getColor(R.color.black));
                tomorrowText.setTextColor(getResources().getColor(R.color.black));
                afterText.setTextColor(getResources().getColor(R.color.black));
                if (index == 0) {
                    lists.clear();
                    PushUtil.setTrack("beSortClck");
                    page = 1;
                    isOrder = !isOrder;
                    if (isOrder) {
                        // Sorting on tab 0 reads the cache only and resets to page 1, so rows
                        // added by load-more are dropped.
                        lists = WorkOrderDao.queryByRequireAsc(page);
                        orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                    } else {
                        lists = WorkOrderDao.queryByRequireDesc(page);
                        orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_up));
                    }
                    setMatchData();
                } else {
                    PushUtil.setTrack("doSortClck");
                    orderNumber = 1;
                    page = 1;
                    if (flag == 10) {
                        isOrder = !isOrder;
                        if (isOrder) {
                            try {
                                lists = WorkOrderDao.queryOrderToday(getToDayEnd(), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                        } else {
                            try {
                                lists = WorkOrderDao.queryOrderTodayDesc(getToDayEnd(), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_up));
                        }
                    } else if (flag == 11) {
                        isOrder = !isOrder;
                        if (isOrder) {
                            try {
                                lists = WorkOrderDao.queryToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                        } else {
                            try {
                                lists = WorkOrderDao.queryTodayDesc(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_up));
                        }
                    } else if (flag == 12) {
                        isOrder = !isOrder;
                        if (isOrder) {
                            try {
                                lists = WorkOrderDao.queryOrderTo(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                        } else {
                            try {
                                lists = WorkOrderDao.queryOrderToDesc(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_up));
                        }
                    }

                    setMatchData();
                }
                break;
            case R.id.calendar_text:
                // Only the tracking event differs by tab; the calendar screen is opened the same
                // way from every tab.
                if (index == 0) {
                    PushUtil.setTrack("beCalendarClck");
                } else {
                    PushUtil.setTrack("doCalendarClck");
                }
                Intent calendarIntent = new Intent(getContext(), CalendarActivity.class);
                startActivity(calendarIntent);
                break;
            // The source filters ("all" 9, abnormal 4, service provider 2, and the fourth chip 3)
            // reset page, close both drop-downs, restore the default satisfy label and reload page
            // 1 through dataByPage.
            case R.id.tv_all://全部
                index = 9;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);
                setVisible(index);
                tvSatisfy.setText("非常满意工单");
                threeFlag = false;
                dataByPage();
                break;
            case R.id.tv_abnormality://异常
                index = 4;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);
                setVisible(index);
                tvSatisfy.setText("非常满意工单");
                threeFlag = false;
                dataByPage();
                break;
            case R.id.tv_service_provider://服务商
                index = 2;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);
                tvSatisfy.setText("非常满意工单");
                setVisible(index);
                threeFlag = false;
                dataByPage();
                break;
            case R.id.tv_haier:

                index = 3;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);
                tvSatisfy.setText("非常满意工单");
                setVisible(index);
                threeFlag = false;
                dataByPage();
                break;
            // Toggles the source drop-down. Opening it hides the other row, and clearing satFlag
            // keeps the two toggles consistent.
            case R.id.tv_three://近三天工单
            {
                threeFlag = !threeFlag;
                if (threeFlag) {
                    lineWork.setVisibility(View.VISIBLE);
                    lineStatify.setVisibility(View.GONE);
                } else {
                    lineWork.setVisibility(View.GONE);
                    lineStatify.setVisibility(View.GONE);
                }
                satFlag = false;
                break;
            }
            // The mirror of the three-day toggle, for the satisfy drop-down; it clears threeFlag.
            case R.id.tv_satisfy://非常满意工单
            {
                satFlag = !satFlag;
                if (satFlag) {
                    lineWork.setVisibility(View.GONE);
                    lineStatify.setVisibility(View.VISIBLE);
                } else {
                    lineWork.setVisibility(View.GONE);
                    lineStatify.setVisibility(View.GONE);
                }
                threeFlag = false;
                break;
            }
            // The period filters 5 to 8 reload the list and also request the amount total, passing
            // 1 to 4 respectively to getPayTotal.
            case R.id.tv_seven:
            {
                index = 5;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);

                setVisible(index);
                satFlag = false;
                dataByPage();
                getPayTotal(1);
                break;
            }
            case R.id.tv_fourteen:
            {
                index = 6;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);
                setVisible(index);
                satFlag = false;
                dataByPage();
                getPayTotal(2);
                break;
            }
            case R.id.tv_present_month:
            {
                index = 7;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);
                setVisible(index);
                satFlag = false;
                dataByPage();
                getPayTotal(3);
                break;
            }
            case R.id.tv_preceding_month:
            {
                index = 8;
                page = 1;
                lineWork.setVisibility(View.GONE);
                lineStatify.setVisibility(View.GONE);
                setVisible(index);
                satFlag = false;
                dataByPage();
                getPayTotal(4);
                break;
            }
            case R.id.tv_more:
            {
                startActivity(new Intent(getContext(), QueryWorkActivity.class));
                break;
            }
        }
    }

    /**
     * Recolours the filter chips for a completed-tab code. Codes 2, 3, 4 and 9 highlight their
     * source chip and the three-day header; codes 5 to 8 highlight their period chip and the
     * satisfy header. Any other value, such as 0 or 1, changes nothing. The parameter shadows the
     * index field.
     */
    public void setVisible(int index) {
        if (index == 9) {//全部
            tvAll.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvAbnormality.setTextColor(getResources().getColor(R.color.black));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.black));
            tvHaier.setTextColor(getResources().getColor(R.color.black));

            tvThree.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSatisfy.setTextColor(getResources().getColor(R.color.black));

            tvSeven.setTextColor(getResources().getColor(R.color.black));
            tvFourteen.setTextColor(getResources().getColor(R.color.black));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.black));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.black));
        }
        if (index == 4) {//异常
            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvAbnormality.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.black));
            tvHaier.setTextColor(getResources().getColor(R.color.black));

            tvThree.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSatisfy.setTextColor(getResources().getColor(R.color.black));

            tvSeven.setTextColor(getResources().getColor(R.color.black));
            tvFourteen.setTextColor(getResources().getColor(R.color.black));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.black));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.black));
        }
        if (index == 2) {//服务商
            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvAbnormality.setTextColor(getResources().getColor(R.color.black));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvHaier.setTextColor(getResources().getColor(R.color.black));

            tvThree.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSatisfy.setTextColor(getResources().getColor(R.color.black));

            tvSeven.setTextColor(getResources().getColor(R.color.black));
            tvFourteen.setTextColor(getResources().getColor(R.color.black));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.black));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.black));
        }
        if (index == 3) {
            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvAbnormality.setTextColor(getResources().getColor(R.color.black));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.black));
            tvHaier.setTextColor(getResources().getColor(R.color.colorPrimary));

            tvThree.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSatisfy.setTextColor(getResources().getColor(R.color.black));

            tvSeven.setTextColor(getResources().getColor(R.color.black));
            tvFourteen.setTextColor(getResources().getColor(R.color.black));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.black));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.black));
        }
        if (index == 5) {
            tvSeven.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvFourteen.setTextColor(getResources().getColor(R.color.black));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.black));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.black));

            tvThree.setTextColor(getResources().getColor(R.color.black));
            tvSatisfy.setTextColor(getResources().getColor(R.color.colorPrimary));

            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvAbnormality.setTextColor(getResources().getColor(R.color.black));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.black));
            tvHaier.setTextColor(getResources().getColor(R.color.black));
        }
        if (index == 6) {
            tvSeven.setTextColor(getResources().getColor(R.color.black));
            tvFourteen.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.black));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.black));

            tvThree.setTextColor(getResources().getColor(R.color.black));
            tvSatisfy.setTextColor(getResources().getColor(R.color.colorPrimary));

            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvAbnormality.setTextColor(getResources().getColor(R.color.black));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.black));
            tvHaier.setTextColor(getResources().getColor(R.color.black));
        }
        if (index == 7) {
            tvSeven.setTextColor(getResources().getColor(R.color.black));
            tvFourteen.setTextColor(getResources().getColor(R.color.black));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.black));

            tvThree.setTextColor(getResources().getColor(R.color.black));
            tvSatisfy.setTextColor(getResources().getColor(R.color.colorPrimary));

            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvAbnormality.setTextColor(getResources().getColor(R.color.black));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.black));
            tvHaier.setTextColor(getResources().getColor(R.color.black));
        }
        if (index == 8) {
            tvSeven.setTextColor(getResources().getColor(R.color.black));
            tvFourteen.setTextColor(getResources().getColor(R.color.black));
            tvPresentMonth.setTextColor(getResources().getColor(R.color.black));
            tvPrecedingMonth.setTextColor(getResources().getColor(R.color.colorPrimary));

            tvThree.setTextColor(getResources().getColor(R.color.black));
            tvSatisfy.setTextColor(getResources().getColor(R.color.colorPrimary));

            tvAll.setTextColor(getResources().getColor(R.color.black));
            tvAbnormality.setTextColor(getResources().getColor(R.color.black));
            tvServiceProvider.setTextColor(getResources().getColor(R.color.black));
            tvHaier.setTextColor(getResources().getColor(R.color.black));
        }

    }

    /**
     * Receives a server page and its total. For tabs 0 and 1, the cache for that state is replaced
     * with the response, and the rows on screen are then re-read from the cache so that the sort
     * order and day chip apply. For the completed tab, the response itself is shown and paged.
     */
    @Override
    public void viewFinish(List<WorkOrderBean> workOrderList, int total) {
        // Once a search has run, pull actions stay disabled even when later responses arrive.
        if (isSearch) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadmore(true);
        }
        if (index == 0) {
            //待预约数据
            lists.clear();
            // lists now refers to the received list. The rows returned by queryByType(1) are
            // deleted before the new ones are inserted.
            lists = workOrderList;
            WorkOrderDao.deleteAllData(WorkOrderDao.queryByType(1));

            for (int i = 0; i < lists.size(); i++) {
                try {
                    // Server times separate date and time with "T". Replacing it with a space and
                    // formatting again gives yyyy-MM-dd HH:mm:ss and drops any trailing text the
                    // parser left unread. A value that fails to parse, or a null time, is printed
                    // and kept as it was.
                    lists.get(i).setHsicrm_requireservicetime(formatTime(lists.get(i).getHsicrm_requireservicetime().replace("T", " ")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            WorkOrderDao.insertList(lists);
            // Posts a WorkMessageEvent with code 3 and the number of rows received.
            EventBus.getDefault().post(new WorkMessageEvent(3, lists.size()));
        } else if (index == 1) {

            lists.clear();
            lists = workOrderList;
            WorkOrderDao.deleteAllData(WorkOrderDao.queryByType(2));

            for (int i = 0; i < lists.size(); i++) {
                try {
                    lists.get(i).setHsicrm_servicetime(formatTime(lists.get(i).getHsicrm_servicetime().replace("T", " ")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WorkOrderDao.insertList(lists);
        } else {
            // The first completed page replaces both the cached rows for state index + 1 and the
            // list on screen, even when it is empty. Later pages append to both.
            if (page == 1) {
                if (workOrderList != null && workOrderList.size() > 0) {
                    WorkOrderDao.deleteAllData(WorkOrderDao.queryByType(index + 1));
                    lists.clear();
                    lists.addAll(workOrderList);
                    WorkOrderDao.insertList(workOrderList);
                } else {
                    WorkOrderDao.deleteAllData(WorkOrderDao.queryByType(index + 1));
                    lists.clear();
                }
            } else {
                lists.addAll(workOrderList);
                WorkOrderDao.insertList(workOrderList);
            }

            // Only the source filters write the server total into the three-day header; the period
            // filters leave that header's text alone.
            if (index == 9 || index == 2 || index == 4 || index == 3) {
                tvThree.setText("近三天工单(" + total + ")");
            }
            // For example, a total of 25 with pageSize 10 gives ceil(2.5) = 3, and a total of 0
            // gives 0. page then names the next page to request, so after page 3 of 3 it becomes 4
            // and load-more stops.
            totalPage = (int) Math.ceil((double) total / pageSize);
            if (page <= totalPage) {
                page = page + 1;
            }
            // The completed-time label is shown only when there are rows.
            if (lists.size() > 0) {
                completeTime.setVisibility(View.VISIBLE);
                try {
                    // The date string is yyyy年MM月dd日. substring(5) removes the four year digits
                    // and 年, leaving the month and day.
                    completeTime.setText(formatStringData(System.currentTimeMillis()).substring(5));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                completeTime.setVisibility(View.GONE);
            }
        }
        // Tab 0 redisplays the cached page that matches isOrder, not the rows in the order the
        // server sent them.
        if (index == 0) {
            if (isOrder) {
                orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                lists = WorkOrderDao.queryByRequireAsc(page);
            } else {
                orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_up));
                lists = WorkOrderDao.queryByRequireDesc(page);
            }
            recycleAdapter = new RecycleAdapter(getContext(), lists, index);
            recycleview.setAdapter(recycleAdapter);
        } else if (index == 1) {
            try {
                if (isOrder) {
                    orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_down));
                } else {
                    orderImage.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.sort_up));
                }
                // The chip counts come from queries that take no page, so they show full totals
                // for today, tomorrow and later while lists holds one page.
                todayText.setText("今天(" + WorkOrderDao.queryAllDay(getToDayEnd()).size() + ")");
                tomorrowText.setText("明天(" + WorkOrderDao.queryAllToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000)).size() + ")");
                afterText.setText("以后(" + WorkOrderDao.queryAllAfter(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000)).size() + ")");

                if (flag == 10) {                                       //今天
                    if (isOrder) {
                        lists = WorkOrderDao.queryOrderToday(getToDayEnd(), page);
                    } else {                                        //降序排
                        lists = WorkOrderDao.queryOrderTodayDesc(getToDayEnd(), page);
                    }
                    todayText.setTextColor(getResources().getColor(R.color.appBlue));
                    tomorrowText.setTextColor(getResources().getColor(R.color.black));
                    afterText.setTextColor(getResources().getColor(R.color.black));
                } else if (flag == 11) {                                    //明天
                    if (isOrder) {
                        lists = WorkOrderDao.queryToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                    } else {
                        lists = WorkOrderDao.queryTodayDesc(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), page);
                    }
                    todayText.setTextColor(getResources().getColor(R.color.black));
                    tomorrowText.setTextColor(getResources().getColor(R.color.appBlue));
                    afterText.setTextColor(getResources().getColor(R.color.black));
                } else if (flag == 12) {                                    //以后
                    if (isOrder) {
                        lists = WorkOrderDao.queryOrderTo(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                    } else {
                        lists = WorkOrderDao.queryOrderToDesc(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), page);
                    }
                    todayText.setTextColor(getResources().getColor(R.color.black));
                    tomorrowText.setTextColor(getResources().getColor(R.color.black));
                    afterText.setTextColor(getResources().getColor(R.color.appBlue));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recycleAdapter = new RecycleAdapter(getContext(), lists, index);
            recycleview.setAdapter(recycleAdapter);
        } else {
            setVisible(index);

            // page was just raised, so 2 means the first page loaded and needs a new adapter; 1
            // happens when totalPage is 0. Higher values mean an append, which only notifies the
            // existing adapter.
            if (page == 1 || page == 2) {
                recycleAdapter = new RecycleAdapter(getContext(), lists, index);
                recycleview.setAdapter(recycleAdapter);
            } else {
                recycleAdapter.notifyDataSetChanged();
            }

        }
        // Reached on every path. Tabs 0 and 1 always have a new adapter by this point.
        recycleAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onFailure(Throwable t) {
    }

    /**
     * Redraws after lists has been replaced. It refreshes the tab 1 day counts, builds a new
     * adapter around the current lists and registers this fragment for taps.
     */
    public void setMatchData() {
        if (index == 1) {                                       //待完成
            try {
                todayText.setText("今天(" + WorkOrderDao.queryAllDay(getToDayEnd()).size() + ")");
                tomorrowText.setText("明天(" + WorkOrderDao.queryAllToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000)).size() + ")");
                afterText.setText("以后(" + WorkOrderDao.queryAllAfter(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000)).size() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recycleAdapter = new RecycleAdapter(getContext(), lists, index);
        recycleview.setAdapter(recycleAdapter);
        recycleAdapter.notifyDataSetChanged();
        recycleAdapter.setOnItemClickListener(this);
    }

    /**
     * Redraws after rows were appended to lists by notifying the existing adapter instead of
     * replacing it. recycleAdapter must already exist.
     */
    public void setPullMatchData() {
        if (index == 1) {                                       //待完成
            try {
                todayText.setText("今天(" + WorkOrderDao.queryAllDay(getToDayEnd()).size() + ")");
                tomorrowText.setText("明天(" + WorkOrderDao.queryAllToday(formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000)).size() + ")");
                afterText.setText("以后(" + WorkOrderDao.queryAllAfter(formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000)).size() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recycleAdapter.notifyDataSetChanged();
        recycleAdapter.setOnItemClickListener(this);
    }

    /**
     * Requests an amount total for a period code (1 to 4, from the period filters) on an IO
     * thread, and on the main thread writes it into the satisfy header. Errors leave the label
     * unchanged.
     */
    private void getPayTotal(int condition) {
        WorkSheetBody body = new WorkSheetBody();
        body.setWorkorderstate(condition + "");
        body.setEmployeenumber(SpUtils.getEnployeeNumber());
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV_WORK)
                .getPayTotal(body)
                .subscribeOn(Schedulers.io())                           //请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())              //请求完成后在主线程中执行
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> stringUnilifeTotalResult) {
                        // Compared against the string "true", so a null flag fails the test
                        // without throwing and the label stays unchanged.
                        if ("true".equals(stringUnilifeTotalResult.getFlag()))
                            tvSatisfy.setText("非常满意工单(" + stringUnilifeTotalResult.getValues() + "元)");
                    }
                });
    }

    /**
     * Filters cached rows by contryLabel. modelIndex 0 means awaiting appointment, 1 means
     * awaiting completion within the current day chip, and anything else means the completed state
     * index + 1. No page argument is passed. Pull actions are turned off and stay off through
     * isSearch.
     */
    public void searchList(String contryLabel, int modelIndex) {
        isSearch = true;
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        if (modelIndex == 0) {
            lists = WorkOrderDao.queryAppoint(modelIndex, contryLabel, "", 0);
        } else if (modelIndex == 1) {
            if (flag == 10) {
                lists = WorkOrderDao.queryAppoint(modelIndex, contryLabel, getToDayEnd(), this.flag);
                // The chip now shows the number of matches instead of the full-day total.
                todayText.setText("今天(" + lists.size() + ")");
            } else if (flag == 11) {
                lists = WorkOrderDao.queryAppoint(modelIndex, contryLabel, formatData(System.currentTimeMillis() + 24 * 60 * 60 * 1000), this.flag);
                tomorrowText.setText("明天(" + lists.size() + ")");
            } else {
                lists = WorkOrderDao.queryAppoint(modelIndex, contryLabel, formatData(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000), this.flag);
                afterText.setText("以后(" + lists.size() + ")");
            }
        } else {
            lists = WorkOrderDao.queryAppoint(modelIndex, contryLabel, "", index + 1);
        }
        recycleAdapter = new RecycleAdapter(getContext(), lists, index);
        recycleview.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(this);

    }

    /**
     * 时间格式规范化为 yyyy-MM-dd HH:mm:ss
     */
    public String formatTime(String times) throws Exception {
        // Parsing and output use the same pattern, locale and time zone, so the value is
        // normalised rather than shifted. A ParseException goes back to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dates = sdf.parse(times);
        return sdf.format(dates);
    }

    /**
     * 把时间戳转化为日期
     */
    public String formatData(long data) {
        // Date only, in the default time zone. With now + 86,400,000 ms it gives tomorrow's date
        // for the tab 1 queries.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(data));
    }

    /**
     * Used for the completed-time label, from which viewFinish removes the year.
     */
    public String formatStringData(long data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(data));
    }

    /**
     * 设置获取当前时间当天最后时间
     */
    public String getToDayEnd() {
        // Today at 23:59:59 in the default time zone, but the pattern has no seconds, so the
        // string ends in 23:59. It is what the today queries and counts receive.
        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(calendar.getTime());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this,hidden);
    }

    @Override
    public void onItemClick(View view, int postion) {
        // Used by the adapters built in viewFinish, setMatchData, setPullMatchData and searchList.
        // position indexes the current lists. The detail screen receives the row and the current
        // index, which on the completed tab is a filter code from 2 to 9.
        if (index == 0) {
            PushUtil.setTrack("beListClck");
        } else if (index == 1) {
            PushUtil.setTrack("doListClck");
        } else {
            PushUtil.setTrack("doneListClck");
        }
        Intent intent = new Intent(getContext(), WorkDetailActivity.class);
        intent.putExtra("WorkOrderBean", lists.get(postion));
        intent.putExtra("index", this.index);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }
}

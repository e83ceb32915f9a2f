/*
 * Shows one tab of work orders as a list, fetched from the server when the device is online and
 * from the local database otherwise. onCreateView binds the views, maps the tab index, creates the
 * presenter and starts the first load. Server results arrive in viewFinish, which overwrites the
 * tab's stored rows and then reloads the first page from the database, so the database feeds the
 * list either way. Pull-to-refresh repeats the first load, while pull-up paging reads further
 * pages only from the database; the lists, page, index and adapter fields are shared by all these
 * paths.
 */
package com.talvotec.module.service.fragment;

import android.app.ProgressDialog;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;
import com.talvotec.module.desk.presenter.WorkOrderListPresenterImpl;
import com.talvotec.module.desk.view.WorkOrderListView;
import com.talvotec.module.service.WorkAirDetailActivity;
import com.talvotec.module.service.adapter.RecycleAirAdapter;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 空调类型
 */
@Instrumented
public class AirFragment extends Fragment implements WorkOrderListView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Created in onCreateView before the first load; the network branches of netAndNative and
     * dataByPage call it, so they must not run earlier.
     */
    private WorkOrderListPresenterImpl workOrderListPresenter;
    /**
     * Rows shown by the adapter; viewFinish and netAndNative replace the reference, load-more
     * appends to it, and click handlers read it at click time, so a tap opens the row currently at
     * that position.
     */
    private List<WorkOrderBean> lists = new ArrayList<>();
    private RecycleAirAdapter recycleAdapter;
    private WorkSheetBody body;
    /**
     * Tab index from the arguments, 0, 1 or 9 once onCreateView has mapped it; it selects the DAO
     * query, the requested state (index + 1) and the click event name.
     */
    private int index;

    /**
     * One-based page number; netAndNative and viewFinish reset it to 1, and load-more advances it
     * for database paging.
     */
    private int page = 1;
    private int totalPage = 0;
    private int pageSize = 10;
    private boolean isFirst = true;
    private ProgressDialog progressDialog;

    /**
     * Stores the tab index in the fragment arguments; onCreateView reads it back, so a fragment
     * built any other way has no arguments there.
     */
    public static AirFragment getInstance(int index) {
        AirFragment fragment = new AirFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports visibility changes to VdsAgent before the framework handles them, the same
        // pattern as in onResume, onHiddenChanged and onPause.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);

        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);

        super.onResume();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.air_content, null);
        // Binding must come before initView, which uses recycleview, and before refresh, which
        // uses refreshLayout; both fields are null until then.
        ButterKnife.bind(this, view);
        initView();
        index = getArguments().getInt("index");
        // the completed tab queries work order state 10
        if (index == 2) {
            index = 9;
        }
        // The presenter receives this view both in its constructor and through attachView, and
        // must exist before netAndNative issues the request.
        workOrderListPresenter = new WorkOrderListPresenterImpl(getContext(), this);
        workOrderListPresenter.attachView(this);
        netAndNative();

        refresh();
        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1, 20, getResources().getColor(R.color.back_color));
        recycleview.addItemDecoration(itemDecoration);
        recycleview.setHasFixedSize(true);

    }


    /**
     * Loads the first page. Online, it posts a request whose answer comes back in viewFinish.
     * Offline, it reads page 1 of the tab's query from the database and shows it directly.
     */
    public void netAndNative() {
        page = 1;
        boolean successNetwork = NetUtil.isNetWork(TalvotecApplication.getContext());
        if (successNetwork) {
            body = new WorkSheetBody();
            body.setEmployeenumber(SpUtils.getEnployeeNumber());
            // The work order state is the tab index plus one: tab 0 asks for "1", tab 1 for "2"
            // and the mapped tab 9 for "10".
            body.setWorkorderstate("" + (index + 1));
            // The completed tab requests 100 rows per page instead of pageSize (10).
            if (index == 9) {
                body.setPageSize("" + (100));
            } else {
                body.setPageSize("" + pageSize);
            }
            body.setPageNumber("" + page);
            body.setRegioncode(SpUtils.getRegionCode());
            workOrderListPresenter.getList(HttpConstant.URL_DEV1, body);

        } else {
            // offline: read from the local database
            if (index == 0) {
                lists = WorkOrderDao.queryByRequireAirAsc(page);
            } else if (index == 1) {
                try {
                    lists = WorkOrderDao.queryOrderService(page);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                lists = WorkOrderDao.queryOrderComplete(page);
            }
            // A null or empty result leaves any existing adapter in place, so an offline refresh
            // with no stored rows keeps showing the previous list.
            if (lists != null && lists.size() > 0) {
                recycleAdapter = new RecycleAirAdapter(getContext(), index);
                recycleAdapter.setList(lists);
                recycleview.setAdapter(recycleAdapter);

                recycleAdapter.setOnItemClickListener(new RecycleAirAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Intent intent = new Intent(getContext(), WorkAirDetailActivity.class);
                        intent.putExtra("WorkOrderBean", lists.get(position));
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
     * Registers the pull-down and pull-up handlers; auto load-more is off, so pages load only on
     * an explicit pull-up.
     */
    public void refresh() {
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refresh) {
                page = 1;
                isFirst = false;
                netAndNative();
                // Ends the refresh animation after 1000 ms rather than when the network answer
                // arrives.
                refresh.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refresh) {
                // Paging is local only. Each branch advances page, appends the next database page
                // of the tab's query and, on an empty result, steps back so the next pull retries
                // the same page: an empty page 2 returns page to 1, and a 0 is raised to 1.
                if (index == 0) {
                    page++;
                    List<WorkOrderBean> list = WorkOrderDao.queryByRequireAirAsc(page);
                    if (list != null && list.size() > 0) {
                        lists.addAll(list);
                        setPullMatchData();

                    } else {
                        page--;
                        if (page == 0) page = 1;
                    }
                } else if (index == 1) {
                    page++;
                    List<WorkOrderBean> list = WorkOrderDao.queryOrderService(page);
                    if (list != null && list.size() > 0) {
                        lists.addAll(list);
                        setPullMatchData();

                    } else {
                        page--;
                        if (page == 0) page = 1;
                    }
                } else {
                    page++;
                    List<WorkOrderBean> list = WorkOrderDao.queryOrderComplete(page);
                    if (list != null && list.size() > 0) {
                        lists.addAll(list);
                        setPullMatchData();
                    } else {
                        page--;
                        if (page == 0) page = 1;
                    }
                }
                refresh.finishLoadmore(1000);
            }
        });
    }


    /**
     * Sends the same request as netAndNative, but with the current page and always pageSize rows.
     * Offline, it advances page, appends the next page of the completed-order query and rolls back
     * on an empty result, as load-more does.
     */
    public void dataByPage() {
        if (NetUtil.isNetWork(getContext())) {
            body = new WorkSheetBody();
            body.setEmployeenumber(SpUtils.getEnployeeNumber());
            body.setWorkorderstate("" + (index + 1));
            body.setPageSize("" + pageSize);
            body.setPageNumber("" + page);
            body.setRegioncode(SpUtils.getRegionCode());
            workOrderListPresenter.getList(HttpConstant.URL_DEV1, body);
        } else {
            page++;
            List<WorkOrderBean> list = null;
            try {
                list = WorkOrderDao.queryOrderComplete(page);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (list != null && list.size() > 0) {
                lists.addAll(list);
                setMatchData();

            } else {
                page--;
                if (page == 0) page = 1;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void viewFinish(List<WorkOrderBean> list, int total) {
        if (index == 0) {
            page = 1;
            lists.clear();
            lists = list;
            WorkOrderDao.deleteAllData(WorkOrderDao.queryByType(1));
            for (int i = 0; i < lists.size(); i++) {
                try {
                    // Replaces the 'T' between date and time with a space and reformats the value.
                    // A null or unparsable value throws and is caught, which leaves that row's
                    // field unchanged; the row is still inserted.
                    lists.get(i).setHsicrm_requireservicetime(formatTime(lists.get(i).getHsicrm_requireservicetime().replace("T", " ")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WorkOrderDao.insertList(lists);

        } else if (index == 1) {
            page = 1;
            lists.clear();
            lists = list;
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
            page = 1;
            lists.clear();
            lists = list;
            WorkOrderDao.deleteAllData(WorkOrderDao.queryType(10));
            WorkOrderDao.insertList(lists);
        }

        // reload the first page from the local database
        if (index == 0) {
            lists = WorkOrderDao.queryByRequireAirAsc(page);
        } else if (index == 1) {
            lists = WorkOrderDao.queryOrderService(page);
        } else {
            lists = WorkOrderDao.queryOrderComplete(page);
        }


        // A new adapter with a fresh click listener replaces the previous one on every server
        // answer.
        recycleAdapter = new RecycleAirAdapter(getContext(), index);
        recycleAdapter.setList(lists);
        recycleview.setAdapter(recycleAdapter);
        recycleAdapter.setOnItemClickListener(new RecycleAirAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Index 9 is the completed tab; each tab sends its own event name, and any other
                // value sends none.
                if (index == 0) {
                    PushUtil.setTrack("beListClck");
                } else if (index == 1) {
                    PushUtil.setTrack("doListClck");
                } else if (index == 9) {
                    PushUtil.setTrack("doneListClck");
                }

                Intent intent = new Intent(getContext(), WorkAirDetailActivity.class);
                intent.putExtra("WorkOrderBean", lists.get(position));
                intent.putExtra("index", index);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Pushes the grown lists into the existing adapter, so recycleAdapter must already be set;
     * setPullMatchData, by contrast, creates one when it is missing.
     */
    public void setMatchData() {
        recycleAdapter.setList(lists);

        recycleAdapter.setOnItemClickListener(new RecycleAirAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (index == 0) {
                    PushUtil.setTrack("beListClck");
                } else if (index == 1) {
                    PushUtil.setTrack("doListClck");
                } else if (index == 9) {
                    PushUtil.setTrack("doneListClck");
                }

                Intent intent = new Intent(getContext(), WorkAirDetailActivity.class);
                intent.putExtra("WorkOrderBean", lists.get(position));
                intent.putExtra("index", index);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void setPullMatchData() {
        // Creates the adapter if none exists yet; it swaps in the grown lists after a pull-up load.
        if (recycleAdapter == null) {
            recycleAdapter = new RecycleAirAdapter(getContext(), index);
            recycleview.setAdapter(recycleAdapter);
        }
        // Receives the same list reference that load-more has just appended to.
        recycleAdapter.setList(lists);
        recycleAdapter.setOnItemClickListener(new RecycleAirAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (index == 0) {
                    PushUtil.setTrack("beListClck");
                } else if (index == 1) {
                    PushUtil.setTrack("doListClck");
                } else if (index == 9) {
                    PushUtil.setTrack("doneListClck");
                }


                Intent intent = new Intent(getContext(), WorkAirDetailActivity.class);
                intent.putExtra("WorkOrderBean", lists.get(position));
                intent.putExtra("index", index);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Parses with the pattern and formats back, so any text after the seconds, such as fractional
     * seconds, is dropped: a value ending in ":05.123" comes out ending in ":05". A string that
     * does not match throws ParseException to the caller.
     */
    public String formatTime(String time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = format.parse(time);
        return format.format(date);
    }


    /**
     * Failures reported by the presenter are ignored, so the list keeps whatever it last showed.
     */
    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);

    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);

    }
}

/*
 * Shows one status tab of service work orders in a paged list with pull-to-refresh. getInstance
 * stores the tab index, filter strings and date range in the arguments, and onCreateView reads
 * them back. netAndNative then maps the index to an order status and getWorkList requests page 1.
 * Each successful response replaces or extends the shared lists, advances page, and
 * setPullMatchData pushes lists to the adapter. Pulling down restarts from page 1, pulling up asks
 * for the next page while page does not exceed totalPage, and tapping a row opens
 * ServiceWorkDetailActivity for that record.
 */
package com.talvotec.module.detailhandle.fragment;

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
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkSheetBody;
import com.talvotec.module.detailhandle.adapter.ServiceWorkAdapter;
import com.talvotec.module.main.ServiceWorkDetailActivity;
import com.talvotec.module.main.bean.ServiceWorkBean;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.NetUtil;
import com.talvotec.utils.ShowToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Instrumented
public class ServiceWorkFragment extends Fragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Tab position from the arguments: 0 selects order status "00", 1 selects "01" and any other
     * value selects "02".
     */
    private int index;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private ServiceWorkAdapter serviceWorkAdapter;
    private String employeenumber;
    private String startTime;
    private String endTime;
    private WorkSheetBody body;
    /**
     * Rows shown in the list and read by the click handler. The field outlives the view, so rows
     * loaded before onDestroyView stay until the next first-page response.
     */
    private List<ServiceWorkBean.RecordsBean> lists = new ArrayList<>();
    /**
     * Next page to request, starting at 1. After each response it is advanced while it does not
     * exceed totalPage, so with a page count of 3 the loads go 1, 2, 3 and page ends at 4, which
     * stops further load-more requests.
     */
    private int page = 1;
    /**
     * Page count from the last response that carried records; a response with no records leaves
     * the previous value in place.
     */
    private int totalPage = 0;
    private int pageSize=10;
    private String no;
    private String master;
    private String orderStatus="00";
    private Subscription subscription;

    /**
     * The keys written here must match the ones read in onCreateView, where "start" and "end"
     * become startTime and endTime.
     */
    public static ServiceWorkFragment getInstance(int index, String no,String employeenumber,String start,String end,String master) {
        ServiceWorkFragment serviceWorkFragment = new ServiceWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("no", no);
        bundle.putString("employeenumber", employeenumber);
        bundle.putString("start", start);
        bundle.putString("end", end);
        bundle.putString("master", master);
        serviceWorkFragment.setArguments(bundle);
        return serviceWorkFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_work, null);
        // Binding must happen before initView, which uses recycleview. The arguments must be read
        // before netAndNative, because its request sends them.
        ButterKnife.bind(this, view);
        initView();
        Bundle arguments = getArguments();
        index = arguments.getInt("index");
        no = arguments.getString("no");
        employeenumber = arguments.getString("employeenumber");
        startTime = arguments.getString("start");
        endTime = arguments.getString("end");
        master = arguments.getString("master");
        netAndNative();
        // Registers the refresh and load-more listeners after the first request has already been
        // started.
        refresh();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(linearLayoutManager);
        // Adds a divider between rows, drawn in back_color.
        recycleview.addItemDecoration(new DividerItemDecoration(getContext(), 1, 20, getResources().getColor(R.color.back_color)));


    }

    public void netAndNative() {
        // Resetting page first makes the response handler treat the result as page 1 and replace
        // lists instead of appending to it. Without a network only a toast is shown and nothing is
        // requested.
        page = 1;
        if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
            if (index == 0) {
                orderStatus="00";
            } else if (index == 1) {
                orderStatus="01";
            } else {
                orderStatus="02";
            }
            getWorkList();
        } else {
            ShowToast.show("请检查网络");
        }
    }
    public void refresh() {
        // Load more then runs only when the user pulls up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadmore(false);
     refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshlayout) {
             netAndNative();
             // The delay ends the refresh animation after a fixed time, however long the response
             // takes.
             refreshlayout.finishRefresh(1000);
         }
     });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // All three branches apply the same check: a request is sent only while page has
                // not passed totalPage, and otherwise the pull just ends.
                if (index == 0) {
                    if (page <= totalPage) {
                        dataByPage();
                    }
                } else if (index == 1) {
                    if (page <= totalPage) {
                        dataByPage();
                    }
                } else {
                    if (page <= totalPage) {
                        dataByPage();
                    }
                }
                refreshlayout.finishLoadmore(1000);
            }
        });


    }

    /**
     * Does the same as netAndNative but keeps page, so the request fetches the next page and the
     * response appends it.
     */
    public void dataByPage() {
        if (NetUtil.isNetWork(TalvotecApplication.getContext())) {
            if (index == 0) {
                orderStatus="00";
            } else if (index == 1) {
                orderStatus="01";
            } else {
                orderStatus="02";
            }
            getWorkList();
        } else {
            ShowToast.show("请检查网络");
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a late response from reaching the destroyed view. Clearing the adapter
        // makes setPullMatchData build a fresh one for the next view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        serviceWorkAdapter = null;
        super.onDestroyView();
    }


    /**
     * 获取服务列表
     */
    private void getWorkList() {
        // Only the latest request is kept, so a refresh cancels a pending load-more and two
        // responses cannot both advance page.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The call runs on an io thread and delivers on the main thread, where lists and the views
        // are changed.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).workOrderList(employeenumber,startTime,endTime,master,no,orderStatus, pageSize, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<ServiceWorkBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResult<ServiceWorkBean> result) {
                        // Only a success value of exactly "true" is handled. Any other value shows
                        // the server's error text and leaves lists and page unchanged.
                        if ("true".equals(result.getSuccess())) {
                            List<ServiceWorkBean.RecordsBean> list = null;
                            if (result.getData() != null && result.getData().getRecords() != null
                                    && result.getData().getRecords().size()>0){
                                list = result.getData().getRecords();
                                totalPage = result.getData().getPageCount();
                            }

                            // A first-page response replaces lists and clears it even when no
                            // records came back. Later pages are appended only when records exist.
                            if (page == 1) {
                            if (list!=null&&list.size()>0){
                                lists.clear();
                                lists.addAll(list);
                            }else {
                                lists.clear();
                            }

                            } else if (list != null) {
                                lists.addAll(list);
                            }
                            if (page <= totalPage) {
                                page++;
                            }

                            setPullMatchData();
                        }else {
                            ShowToast.show(result.getError());
                        }
                    }
                });

    }

    /*
    加载数据
     */
    public void setPullMatchData() {
        // The adapter is built once per view and then notified. Clicks read lists by position, so
        // they see its current contents.
        if (serviceWorkAdapter == null) {
            serviceWorkAdapter = new ServiceWorkAdapter(getContext(), lists,index);
            recycleview.setAdapter(serviceWorkAdapter);
        }
        serviceWorkAdapter.notifyDataSetChanged();
        // The listener is set again on every load. It reads lists at click time and passes the
        // record's storage location and ids as the "storageLocation", "workId" and "id" extras.
        serviceWorkAdapter.setOnItemClickListener(new ServiceWorkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), ServiceWorkDetailActivity.class);
                intent.putExtra("storageLocation", lists.get(position).getHsicrmStoragelocation());
                intent.putExtra("workId", lists.get(position).getHsicrmWorkorderid());
                intent.putExtra("id", lists.get(position).getHsicrmWoWorkorderid());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this,hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }
}

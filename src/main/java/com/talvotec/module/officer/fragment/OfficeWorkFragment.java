/*
 * Shows a paged list of officer work orders for one tab index, with pull-to-refresh and pull-up
 * load-more. Every load goes through getWorkList, which requests a page of 10 records for the
 * saved org code, the tab index and the search text on an IO thread, then appends the results to
 * listOrder on the main thread. listOrder and pageIndex are shared by onResume, refresh, the two
 * pull listeners and the request callbacks. Each full reload resets pageIndex to 1 and clears the
 * list before it requests. Tapping an item opens OfficerWorkDetailActivity with the tab index and
 * that item.
 */
package com.talvotec.module.officer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.officer.OfficerWorkDetailActivity;
import com.talvotec.module.officer.adapter.RecycleAdapter;
import com.talvotec.module.officer.body.OfficeWorkOrderBean;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("ValidFragment")
@Instrumented
public class OfficeWorkFragment extends Fragment {
    private RecycleAdapter adapter;
    @BindView(R.id.recycleview)
    RecyclerView viewWorkList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Only stores the text; it takes effect on the next request, for example one made through
     * refresh().
     */
    public void setSearch(String search) {
        this.search = search;
    }

    private List<OfficeWorkOrderBean.RecordsBean> listOrder = new ArrayList<>();
    /**
     * Tab index sent as navigitorStatus and handed to the adapter and to the detail screen.
     */
    private int index;
    /**
     * Used as the number of rows per request (rowsCount), not as a page number.
     */
    private static final int PAGE_INDEX = 10;
    /**
     * 1-based number of the most recently requested page.
     */
    private int pageIndex = 1;
    private String search = "";

    public OfficeWorkFragment() {
    }

    /**
     * The tab index also goes into the arguments Bundle, so a fragment re-created through the
     * no-argument constructor keeps its tab; onCreateView reads it back.
     */
    @SuppressLint("ValidFragment")
    public OfficeWorkFragment(int index) {
        this.index = index;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        setArguments(bundle);
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_office_worklist, null);
        unbinder = ButterKnife.bind(this, view);
        // Read from the arguments rather than the field, since a recreated fragment has only the
        // Bundle.
        index = getArguments().getInt("index");
        initView();
        setRefresh();
        return view;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Clears and refetches from page 1 on every resume, so returning from the detail screen
        // fetches the list again.
        pageIndex = 1;
        listOrder.clear();
        // The list is emptied on screen at once, so stale rows do not stay visible while the
        // request is pending.
        adapter.notifyDataSetChanged();
        setData();
    }

    public void refresh() {
        pageIndex = 1;
        listOrder.clear();
        adapter.notifyDataSetChanged();
        // Reloads from page 1 using the current search text.
        getWorkList(SpUtils.getOrgCode(), index, PAGE_INDEX, pageIndex, search);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setRefresh() {
        // With auto load-more off, the next page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadmore(false);
        // 刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            listOrder.clear();
            adapter.notifyDataSetChanged();
            getWorkList(SpUtils.getOrgCode(), index, PAGE_INDEX, pageIndex, search);
            // The spinner stops after a fixed 1000 ms delay, independent of when the request
            // returns; load-more below does the same.
            refreshLayout.finishRefresh(1000);

        });
        // 加载
        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Advanced before the request. A request that fails moves it back; an empty page
            // does not.
            pageIndex++;
            getWorkList(SpUtils.getOrgCode(), index, PAGE_INDEX, pageIndex, search);
            refreshLayout.finishLoadmore(1000);
        });
    }


    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        viewWorkList.setLayoutManager(linearLayoutManager);
        viewWorkList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.back_color)));
        listOrder.clear();
        // The adapter is built with listOrder, and the fragment only ever clears and appends to
        // that same list, followed by notifyDataSetChanged.
        adapter = new RecycleAdapter(getActivity(), listOrder, index);
        adapter.setOnItemClickListener(new RecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen opens only when PushUtil.isFastClick returns false.
                if (!PushUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), OfficerWorkDetailActivity.class);
                    intent.putExtra("index", index);
                    // The tapped record is passed as a Serializable extra together with the tab
                    // index.
                    intent.putExtra("WorkOrderBean", (Serializable) listOrder.get(position));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        viewWorkList.setAdapter(adapter);


    }

    private void setData() {
        getWorkList(SpUtils.getOrgCode(), index, PAGE_INDEX, pageIndex, search);
    }

    /**
     * hsicrmZdonename receives the org code from SpUtils. currentPage is kept so the callbacks can
     * compare it with pageIndex.
     */
    private void getWorkList(String hsicrmZdonename, final int navigitorStatus, int rowsCount, int currentPage, String search) {
        Observable<DataTotalResult<OfficeWorkOrderBean>> officerOrderList = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_OFFICER).getOfficerOrderList(hsicrmZdonename, navigitorStatus, rowsCount, currentPage, search);
        officerOrderList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<OfficeWorkOrderBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again on the next pull-up.
                        if (currentPage > 1 && pageIndex == currentPage) {
                            // For example, a pull-up moves pageIndex from 2 to 3 and page 3 fails:
                            // currentPage and pageIndex both equal 3, so pageIndex returns to 2.
                            // If a refresh has reset pageIndex to 1 in the meantime, nothing
                            // changes.
                            pageIndex--;
                        }
                        // The page rollback above still happens when the fragment is detached;
                        // only the toast needs an Activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast toast = Toast.makeText(getActivity(), "获取工单列表失败", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<OfficeWorkOrderBean> listDataTotalResult) {
                        // Success must equal "true", ignoring case. A null result or any other
                        // value leaves the list unchanged and, while the fragment is attached,
                        // shows a failure toast.
                        if (listDataTotalResult == null || !"true".equalsIgnoreCase(listDataTotalResult.getSuccess())) {
                            if (getActivity() == null) {
                                return;
                            }
                            Toast toast = Toast.makeText(getActivity(), "获取工单列表失败", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                            return;
                        }
                        if (listDataTotalResult.getData() != null && listDataTotalResult.getData().getRecords() != null && listDataTotalResult.getData().getRecords().size() > 0) {
                            // Records go at the end of listOrder. Null data, null records or zero
                            // records leave the list and the adapter untouched.
                            listOrder.addAll(listDataTotalResult.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * Like onResume, each of these three overrides reports its lifecycle change to VdsAgent
     * alongside the super call.
     */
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}

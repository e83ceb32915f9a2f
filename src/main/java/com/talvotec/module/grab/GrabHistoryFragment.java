/*
 * Shows the orders the user has tried to grab, together with counts of total, won and lost grabs.
 * A presenter requests the history for the stored source id, and its records arrive through
 * getGrabHistoryData. That method joins their crm ids and districts into comma-separated strings
 * and sends them to grabList. The returned orders refill beans in place, the adapter is notified,
 * and the three counters are set. Pulling down repeats the chain from the history request, and
 * tapping a row opens WorkOrderDetailActivity for that order.
 */
package com.talvotec.module.grab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.WorkOrderDetailActivity;
import com.talvotec.module.grab.adapter.RvGrabHistoryAdapter;
import com.talvotec.module.grab.body.GrabGetOneBody;
import com.talvotec.module.grab.body.GrabHistoryBean;
import com.talvotec.module.grab.body.GrabOrderBean;
import com.talvotec.module.grab.presenter.GrabHistoryPresenterImpl;
import com.talvotec.module.grab.view.GrabHistoryView;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.utils.L;
import com.talvotec.utils.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Instrumented
public class GrabHistoryFragment extends Fragment implements GrabHistoryView {

    /**
     * History records from the last getGrabHistoryData call, used to count won and lost grabs.
     */
    private List<GrabHistoryBean> datas;
    private RecyclerView rvHistoryList;
    private GrabHistoryPresenterImpl presenter;
    /**
     * Orders shown by the adapter and read on click; requestToGetList clears and refills this same
     * list.
     */
    private List<GrabOrderBean> beans = new ArrayList<>();
    private TextView tvAll;
    private TextView tvYes;
    private TextView tvNot;
    private RefreshLayout refreshLayout;
    private RvGrabHistoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_grab2, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    private void initData() {

        // The adapter is created over the still-empty beans, so later changes to beans appear once
        // notifyDataSetChanged is called.
        presenter = new GrabHistoryPresenterImpl(getActivity(), this);
        datas = new ArrayList<>();
        adapter = new RvGrabHistoryAdapter(getActivity(), beans);
        rvHistoryList.setAdapter(adapter);
        rvHistoryList.addItemDecoration(new SpaceItemDecoration(10, 0, 0, 0));
        presenter.attachView(this);
        // 获取历史记录
        presenter.presenterGetGrabHistory(SpUtils.getSourceId());

        // Pull-to-refresh repeats the whole chain from the history request, and the animation ends
        // after a fixed delay.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.presenterGetGrabHistory(SpUtils.getSourceId());
                refreshlayout.finishRefresh(1000);
            }
        });

        // Opens the detail screen for the order at the tapped position in beans.
        adapter.setOnClickListener(new RvGrabHistoryAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                beans.get(position).getIsGrab();
                goDetail(beans.get(position));
            }
        });
    }

    /**
     * Copies only the two workorder ids, the storage location and the product category name into a
     * new WorkOrderBean. It then opens WorkOrderDetailActivity with that bean and index 0.
     */
    private void goDetail(GrabOrderBean grabOrderBean) {
        WorkOrderBean bean = new WorkOrderBean();
        bean.setHsicrm_wo_workorderid(grabOrderBean.getHsicrm_wo_workorderid());
        bean.setHsicrm_workorderid(grabOrderBean.getHsicrm_workorderid());
        bean.setHsicrm_storagelocation(grabOrderBean.getHsicrm_storagelocation());
        bean.setHsicrm_productcategoryname(grabOrderBean.getHsicrm_productcategoryname());
        Intent intent = new Intent(getActivity(), WorkOrderDetailActivity.class);
        intent.putExtra("WorkOrderBean", bean);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    private void initView(View view) {
        rvHistoryList = (RecyclerView) view.findViewById(R.id.rv_grab_history);
        rvHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        tvYes = (TextView) view.findViewById(R.id.tv_yes);
        tvNot = (TextView) view.findViewById(R.id.tv_not);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    /**
     * 获取数据失败时
     *
     * @param throwable
     */
    @Override
    public void onFailure(Throwable throwable) {
        // Failures are only logged, so the list and the counters keep their previous content.
        L.d("ssssssss" + throwable.toString());
    }

    /**
     * 获取数据成功时
     *
     * @param dataList
     */
    @Override
    public void getGrabHistoryData(List<GrabHistoryBean> dataList) {
        // Keeps the records for the counters, then requests their orders using the crm ids and
        // districts joined in the same order.
        L.d(getIds(dataList));
        datas = dataList;
        requestToGetList(getIds(dataList), getDistrict(dataList));
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it.
     */
    public static GrabHistoryFragment newInstance() {
        Bundle bundle = new Bundle();

        GrabHistoryFragment fragment = new GrabHistoryFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Joins crm ids with commas and no trailing comma, so ids 11, 12 and 13 give "11,12,13" and an
     * empty list gives "". The last element is recognised by its indexOf position.
     */
    private String getIds(List<GrabHistoryBean> dataList) {
        StringBuffer sb = new StringBuffer();
        for (GrabHistoryBean bean : dataList) {
            if (dataList.indexOf(bean) != dataList.size() - 1) {
                sb.append(bean.getCrmId());
                sb.append(",");
            } else {
                sb.append(bean.getCrmId());
            }
        }
        return sb.toString();
    }

    /**
     * Joins district values the same way getIds joins ids, so the two strings line up item by
     * item.
     */
    private String getDistrict(List<GrabHistoryBean> dataList) {
        StringBuffer sb = new StringBuffer();
        for (GrabHistoryBean bean : dataList) {
            if (dataList.indexOf(bean) != dataList.size() - 1) {
                sb.append(bean.getDistrict());
                sb.append(",");
            } else {
                sb.append(bean.getDistrict());
            }
        }
        return sb.toString();
    }

    /**
     * 根据历史记录的ID获取抢单的清单
     */
    private void requestToGetList(String ids, String district) {
        // The joined districts go to setDistrictcdoe and the joined ids go to
        // setHsicrm_wo_workorderid.
        GrabGetOneBody body = new GrabGetOneBody();
        body.setDistrictcdoe(district);
        body.setHsicrm_wo_workorderid(ids);
        // Sends the request on an io thread and handles the result on the main thread, where beans
        // and the text views are changed.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).grabList(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<GrabOrderBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<GrabOrderBean>> listUnilifeTotalResult) {
                        // Only a flag of exactly "true" updates the screen; any other flag changes
                        // nothing, and errors are only logged.
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            beans.clear();
                            beans.addAll(listUnilifeTotalResult.getValues());
                            // A history record with status 1 is a grab won, any other a grab lost.
                            int won = 0;
                            for (GrabHistoryBean history : datas) {
                                if (history.getStatus() == 1) {
                                    won++;
                                }
                            }
                            // The total shows the number of orders returned, while the success and
                            // failure counts come from datas. For example, 5 history records with
                            // 3 of status 1 show 3 and 2.
                            tvAll.setText(String.format(Locale.CHINA, "总数：%s", beans.size()));
                            tvYes.setText(String.format(Locale.CHINA, "成功：%s", won));
                            tvNot.setText(String.format(Locale.CHINA, "失败：%s", datas.size() - won));
                            adapter.notifyDataSetChanged();
                        }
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

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }
}

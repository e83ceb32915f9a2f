/*
 * Lists the upload history of one service station and opens ServiceUpDetailActivity for a tapped
 * entry. The station id arrives as the "id" intent extra. onCreate binds views and runs initData
 * only when that id is non-empty. initData wires a RecyclerView over the beans list and a
 * pull-to-refresh layout whose refresh calls getHistory. getHistory fetches the records in the
 * background and, on the main thread, refills beans so the adapter, which shares that list, can
 * redraw.
 */
package com.talvotec.module.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.module.service.adapter.ServiceUpLoadHistoryAdapter;
import com.talvotec.module.service.body.HistoryFileBean;
import com.talvotec.module.service.body.HistoryFileBody;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceUpLoadHistoryActivity extends TitleBarActivity {

    /**
     * These extra keys match the ones ServiceUpDetailActivity reads.
     */
    public static final String IMG_PATH = "img_path";
    public static final String IMG_TIME = "img_time";
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ServiceUpLoadHistoryAdapter adapter;
    private String id;
    /**
     * Shared with the adapter. It is refilled in place rather than replaced, so the adapter keeps
     * seeing the same list.
     */
    private List<HistoryFileBean> beans = new ArrayList<>();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_up_load_history);
        setTitleBarText("上传记录");
        id = getIntent().getStringExtra("id");
        // ButterKnife.bind runs only on this branch. When the id is missing, rvHistory and
        // refreshLayout stay null, and initData must not run.
        if (id != null && !"".equals(id)) {
            ButterKnife.bind(this);
            initData();
        } else {
            ShowToast.show("没有找到服务站");
        }

    }

    private void initData() {
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceUpLoadHistoryAdapter(mContext, beans);
        rvHistory.addItemDecoration(new SpaceItemDecoration(10, 0, 0, 0));
        rvHistory.setAdapter(adapter);
        adapter.setOnClickListener(new ServiceUpLoadHistoryAdapter.OnClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(mContext, ServiceUpDetailActivity.class);
                // The position comes from the adapter and indexes the same beans list it displays.
                intent.putExtra(IMG_PATH, beans.get(position).getHsicrm_attachmenturl());//hsicrm_attachmenturl
                L.d(beans.get(position).getHsicrm_attachmenturl());
                intent.putExtra(IMG_TIME, beans.get(position).getHsicrm_createdon());//hsicrm_createdon
                startActivity(intent);
            }
        });
        // getHistory is called only from the refresh listener below, so the first load and each
        // pull both go through it.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHistory();
            }
        });
    }

    private void getHistory() {
        HistoryFileBody historyFileBody = new HistoryFileBody();
        historyFileBody.setHsicrm_objectid(id);
        // The query names the record by the station id plus a fixed object name.
        historyFileBody.setHsicrm_objectname("hsicrm_se_serviceengineer");

        // Only the latest subscription is kept. Each refresh overwrites it, and onDestroy cancels
        // that one.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getUpFileHistory(historyFileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<HistoryFileBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error ends the refresh as failed, with no toast, and the old
                        // list stays.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<HistoryFileBean>> listUnilifeTotalResult) {
                        // The spinner closes as successful on any response, even when the flag is
                        // not "true". A failure flag only changes the toast and leaves the list
                        // untouched.
                        refreshLayout.finishRefresh(true);
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            beans.clear();
                            beans.addAll(listUnilifeTotalResult.getValues());
                            adapter.notifyDataSetChanged();
                            ShowToast.show("数据加载成功");
                        } else {
                            ShowToast.show("数据加载失败！请重新进入！");
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a pending callback from touching the refresh layout and adapter
        // after the activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}

/*
 * Shows a list of parallel-connection records. onCreate binds the views, configures the
 * RecyclerView, then requests the records once from the server with a freshly constructed
 * ParallelBody. The response is handled on the main thread, where each record's expand flag is set
 * from its status before an ArtficialFileAdapter is built and attached. The request's Subscription
 * is kept so onDestroy can cancel it.
 */
package com.talvotec.module.detailhandle;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detailhandle.body.ParallelBean;
import com.talvotec.module.detailhandle.body.ParallelBody;
import com.talvotec.module.main.adapter.ArtficialFileAdapter;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发起并联
 */
public class ParallelConnectActivity extends TitleBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<ParallelBean> data = new ArrayList<>();
    private ArtficialFileAdapter adapter;
    private ParallelBean parallelBean;
    private String msg;
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_parallel_connect);
        // Binding must follow setContentView, because recyclerView is looked up in that layout,
        // and must precede initView, which uses it.
        ButterKnife.bind(this);
        setTitleBarText("发起并联");
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(30, 10, 10, 10));
    }

    private void initData() {
        ParallelBody body=new ParallelBody();
        // The call runs on the io scheduler and results are observed on the main thread, so onNext
        // and onError may touch views directly.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).queryRelationInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(listDataTotalResult -> Observable.just(listDataTotalResult))
                .subscribe(new Subscriber<DataTotalResult<ParallelBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure ends here with a generic toast, and the
                        // list stays empty.
                        ShowToast.show("加载失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<ParallelBean> dataTotalResult) {
                        // Success is compared as the string "true"; any other value, including
                        // null, takes the else branch and toasts the server's error text.
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            // When data or records is null or empty, no adapter is set and no
                            // message appears, so the screen stays blank.
                            if (dataTotalResult.getData() != null && dataTotalResult.getData().getRecords() != null&&dataTotalResult.getData().getRecords().size()>0) {
                                for (ParallelBean.RecordsBean bean:dataTotalResult.getData().getRecords()) {
                                    // Records with status "0" start expanded and every other
                                    // status, null included, starts collapsed; statuses 0, 1, 0
                                    // give expanded, collapsed, expanded.
                                    if ("0".equals(bean.getStatus())){
                                        bean.setExpand(true);
                                    }else {
                                        bean.setExpand(false);
                                    }
                                }
                                // A new adapter is created for each response, replacing any
                                // previous one.
                                adapter = new ArtficialFileAdapter(ParallelConnectActivity.this);
                                adapter.setData(dataTotalResult.getData().getRecords(), null);
                                recyclerView.setAdapter(adapter);
                            }
                        } else {
                            ShowToast.show(dataTotalResult.getError());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops a late response from touching views of a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

}

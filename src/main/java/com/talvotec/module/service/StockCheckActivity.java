/*
 * Shows a list of stock records for the logged-in user. onCreate binds the RecyclerView, attaches
 * an adapter over beanList, and sends one request whose body carries the service station id and
 * the employee number read from SpUtils. On the main thread, a successful result is appended to
 * beanList and the adapter is refreshed, while a failure becomes a toast. The request's
 * Subscription is kept so that onDestroy can cancel it.
 */
package com.talvotec.module.service;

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
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.module.service.adapter.StockCheckAdapter;
import com.talvotec.module.service.body.StockCheckBean;
import com.talvotec.module.service.body.StockCheckBody;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockCheckActivity extends TitleBarActivity {

    @BindView(R.id.listStock)
    RecyclerView listStock;
    private StockCheckAdapter adapter;
    private List<StockCheckBean> beanList = new ArrayList<>();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stock_check);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before setAdapter below, which would otherwise hit a null
        // listStock.
        ButterKnife.bind(this);
        setTitleBarText("我的备件");
        adapter = new StockCheckAdapter(this, beanList);
        listStock.setAdapter(adapter);
        initView();
        initData();
    }

    private void initView() {
        listStock.setLayoutManager(new LinearLayoutManager(this));
        listStock.addItemDecoration(new SpaceItemDecoration(10, 0, 0, 0));
    }

    private void initData() {
        StockCheckBody body = new StockCheckBody();
        body.setServiceId(SpUtils.getUserInfo().getHsicrm_ss_servicestationid());
        body.setLocationCode(SpUtils.getEnployeeNumber());
        // Network work runs on the io scheduler and callbacks run on the main thread, so the
        // toasts and the adapter refresh touch views only from the UI thread.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_SPARTS_RECEIVE).querySerSolStorage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<List<StockCheckBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("查询库存失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<List<StockCheckBean>> result) {
                        // The success flag is a string. With the literal first, a null flag goes
                        // to the error branch instead of throwing, and so does any value other
                        // than exactly "true".
                        if ("true".equals(result.getSuccess())) {
                            beanList.addAll(result.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast.show(result.getError());
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps a late response from updating an activity that has finished.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}

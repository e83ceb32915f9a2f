/*
 * Lists the history orders associated with a work order. onCreate reads a WorkDetailBean from the
 * intent extra "bean", and getOrderUser requests the orders by that bean's work order id and
 * storage location. The reply is handled on the main thread: the loading indicator is dismissed
 * and either the RecyclerView with a UserAssociatedAdapter or the no-data text is shown. Every
 * failure path shows the no-data text. The Subscription is kept so onDestroy can cancel the
 * request.
 */
package com.talvotec.module.detailhandle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detailhandle.adapter.UserAssociatedAdapter;
import com.talvotec.module.detailhandle.body.UserAssociatedBean;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.ShowToast;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAssociatedWorkActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Must be filled from the intent before getOrderUser runs, since the request reads two of its
     * fields.
     */
    private WorkDetailBean workDetailBean;
    private UserAssociatedAdapter adapter;
    /**
     * Held so onDestroy can cancel an unfinished request.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_associated);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,0,2,getResources().getColor(R.color.grey3)));
        workDetailBean= (WorkDetailBean) getIntent().getSerializableExtra("bean");
        getOrderUser();
    }

    private void getOrderUser() {
        // The loading indicator opened here is dismissed in both onError and onNext, so either
        // outcome closes it.
        showLoading();
        // The request runs on the io scheduler and its callbacks run on the main thread, where
        // views may be changed.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .getUserOrder(workDetailBean.getHsicrm_workorderid(),workDetailBean.getHsicrm_storagelocation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(listDataTotalResult -> Observable.just(listDataTotalResult))
                .subscribe(new Subscriber<DataTotalResult<UserAssociatedBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the list is hidden and the no-data text shown, without a
                        // toast.
                        dismissLoading();
                        // Each visibility change is followed by a VdsAgent call with the same view
                        // and value.
                        recyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvNoData, View.VISIBLE);
                    }

                    @Override
                    public void onNext(DataTotalResult<UserAssociatedBean> dataTotalResult) {
                        dismissLoading();
                        // Only the string "true" counts as success; otherwise the server's error
                        // text is toasted and the no-data text shown.
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            // A null data object, a null list and an empty list all fall through
                            // to the no-data text.
                            if (dataTotalResult.getData() != null && dataTotalResult.getData().getHistoryOrderList() != null&&dataTotalResult.getData().getHistoryOrderList().size()>0) {
                                // A fresh adapter is built for each response and holds the
                                // received list.
                                adapter=new UserAssociatedAdapter(UserAssociatedWorkActivity.this,dataTotalResult.getData().getHistoryOrderList());
                                recyclerView.setAdapter(adapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(tvNoData, View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(tvNoData, View.VISIBLE);
                            }
                        } else {
                            ShowToast.show(dataTotalResult.getError());
                            recyclerView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvNoData, View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps a late response from updating views of a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

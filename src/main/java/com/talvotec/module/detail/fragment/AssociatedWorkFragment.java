/*
 * Shows, in a dialog fragment, the work orders linked to one work number and storage location.
 * newInstance stores both values in the argument bundle, and onCreateView reads them back, sets up
 * the list and calls getOrderUser. getOrderUser requests the orders on an IO thread, then on the
 * main thread shows either the list or the no-data text. The request's Subscription is kept in a
 * field so that onDestroyView can cancel it after unbinding the views.
 */
package com.talvotec.module.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detailhandle.adapter.UserAssociatedAdapter;
import com.talvotec.module.detailhandle.body.UserAssociatedBean;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.ShowToast;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AssociatedWorkFragment extends RxAppCompatDialogFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;


    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it relies on
     * onCreateView having run.
     */
    Unbinder unbinder;
    /**
     * Read from the argument bundle in onCreateView and passed unchanged as the two query
     * parameters of getUserOrder.
     */
    private String workNo, storagelocation;

    private UserAssociatedAdapter adapter;
    /**
     * Holds the request started in onCreateView so onDestroyView can cancel it if it is still
     * running.
     */
    private Subscription subscription;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_user_associated, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The bundle comes only from newInstance; a fragment created without arguments gets null
        // here and fails on the next line.
        Bundle arguments = getArguments();
        workNo = arguments.getString("workNo");
        storagelocation = arguments.getString("storagelocation");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        int space = getResources().getColor(R.color.back_color);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 20, space));

        // Started only after the views are bound, because both subscriber callbacks write to
        // recyclerView and tvNoData.
        getOrderUser();

        return view;
    }

    /**
     * Puts both values under the same keys onCreateView reads, so renaming a key on only one side
     * leaves the query with null values.
     */
    public static AssociatedWorkFragment newInstance(String workNo, String storagelocation) {

        Bundle args = new Bundle();
        AssociatedWorkFragment fragment = new AssociatedWorkFragment();
        args.putString("workNo", workNo);
        args.putString("storagelocation", storagelocation);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 获取用户关联工单
     */
    private void getOrderUser() {

        Log.d("AssociatedWorkFragment", "调用");
        // The network call runs on an IO thread and the results are delivered on the main thread,
        // where the views may be changed.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .getUserOrder(workNo, storagelocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<UserAssociatedBean>, Observable<DataTotalResult<UserAssociatedBean>>>() {
                    @Override
                    public Observable<DataTotalResult<UserAssociatedBean>> call(DataTotalResult<UserAssociatedBean> result) {
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<UserAssociatedBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // ButterKnife nulls bound fields on unbind, so a failure that arrives
                        // after onDestroyView is dropped instead of touching a released view.
                        if (recyclerView == null) {
                            return;
                        }
                        recyclerView.setVisibility(View.GONE);
                        // Each visibility change is also reported to VdsAgent with the same view
                        // and value.
                        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tvNoData, View.VISIBLE);
                    }

                    @Override
                    public void onNext(final DataTotalResult<UserAssociatedBean> result) {
                        if (recyclerView == null) {
                            return;
                        }
                        // Success is a string comparison, so only the exact text "true" counts;
                        // null or "TRUE" goes to the error branch, which toasts result.getError().
                        if ("true".equals(result.getSuccess())) {
                            // Null data, a null list and an empty list all show the no-data text
                            // and leave any earlier adapter untouched.
                            if (result.getData() == null || result.getData().getHistoryOrderList() == null || result.getData().getHistoryOrderList().size() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(tvNoData, View.VISIBLE);
                                return;
                            }

                            // A fresh adapter is built from the returned list on every successful
                            // response.
                            adapter = new UserAssociatedAdapter(getContext(), result.getData().getHistoryOrderList());
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(tvNoData, View.GONE);
                        } else {
                            ShowToast.show(result.getError());
                            recyclerView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(tvNoData, View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that onNext and onError check, and unsubscribing stops
        // callbacks for a request still in flight.
        unbinder.unbind();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}

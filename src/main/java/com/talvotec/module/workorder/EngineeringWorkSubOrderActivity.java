/*
 * Shows all sub-orders of one engineering work order in a single list without paging. The parent
 * order arrives as the "bean" extra. Its work order id and storage location, together with the
 * employee number, are sent to getEngineerSubList once from onCreate. The returned records are
 * appended to data, which the adapter shares, and then the adapter redraws. Tapping a row opens
 * the sub-order detail screen with that row's bean.
 */
package com.talvotec.module.workorder;

import android.content.Intent;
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
import com.talvotec.module.workorder.adapter.EngineerSubOrderAdapter;
import com.talvotec.module.workorder.body.EngineerOrderBean;
import com.talvotec.module.workorder.body.EngineerOrderSubBean;
import com.talvotec.module.workorder.body.EngineerOrderSubBeanResult;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工程子工单
 */
public class EngineeringWorkSubOrderActivity extends TitleBarActivity {

    @BindView(R.id.engineer_recycleView)
    RecyclerView engineerRecycleView;

    private EngineerSubOrderAdapter adapter;

    /**
     * The same list instance is given to the adapter, so appending here followed by
     * notifyDataSetChanged updates the screen.
     */
    private List<EngineerOrderSubBean> data = new ArrayList<>();

    private EngineerOrderBean engineerOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_object);
        ButterKnife.bind(this);

        setTitleBarText(getResources().getString(R.string.engineering_sub_order));
        // Must be read before getEngineerOrder runs, because that method reads the order's id and
        // storage location.
        engineerOrderBean = (EngineerOrderBean) getIntent().getSerializableExtra("bean");

        initView();

        getEngineerOrder();

    }

    private void initView() {
        engineerRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a grey divider between rows.
        engineerRecycleView.addItemDecoration(new DividerItemDecoration(this,0,2,getResources().getColor(R.color.grey3)));
        adapter = new EngineerSubOrderAdapter(this, data);
        engineerRecycleView.setAdapter(adapter);
        adapter.setOnClickListener((view, bean) -> startActivity(new Intent(EngineeringWorkSubOrderActivity.this,EngineeringOrderSubDetailActivity.class).putExtra("bean",bean)));
    }

    private void getEngineerOrder() {
        // Both onNext and onError dismiss this loading indicator, so it closes on success, on a
        // server-side error and on a failed call.
        showLoading();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getEngineerSubList(engineerOrderBean.getHsicrmWorkorderid(), engineerOrderBean.getHsicrmStoragelocation(), SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<EngineerOrderSubBeanResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Some throwables have no message, so their toString is shown instead.
                        ShowToast.show(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onNext(DataTotalResult<EngineerOrderSubBeanResult> result) {
                        dismissLoading();
                        // Only the exact lowercase "true" counts as success here, while the list
                        // activity ignores case.
                        if ("true".equals(result.getSuccess())) {
                            // Records are appended rather than replacing data; the fetch runs only
                            // from onCreate, so the list is filled once per activity instance.
                            data.addAll(result.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast.show(result.getError());
                        }
                    }
                });
    }
}

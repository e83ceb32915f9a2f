/*
 * Lists the engineering contracts for the employee number kept in SpUtils and opens the detail
 * screen for the one tapped. onCreate sets up the RecyclerView with an EngineerObjectAdapter over
 * an empty list, then getEngineerObject requests the contracts. A successful response replaces the
 * adapter's list with the returned data, with no paging. A tap sends the chosen EngineerObjectBean
 * to EngineeringObjectDetailActivity under the "bean" key that activity reads.
 */
package com.talvotec.module.workorder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.workorder.adapter.EngineerObjectAdapter;
import com.talvotec.module.workorder.body.EngineerObjectBean;
import com.talvotec.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EngineeringObjectListActivity extends TitleBarActivity {


    @BindView(R.id.engineer_recycleView)
    RecyclerView engineerRecycleView;


    private EngineerObjectAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * The only request this screen makes; onDestroy cancels it if it is still running.
     */
    private Subscription subscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_object);
        ButterKnife.bind(this);
        setTitleBarText("工程列表");
        // initView must come first, because the response handler in setData's request uses the
        // adapter.
        initView();
        setData();
    }

    private void initView() {
        engineerRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so the list stays blank until a successful response arrives.
        List<EngineerObjectBean> list = new ArrayList<>();
        adapter = new EngineerObjectAdapter(this, list);
        engineerRecycleView.setAdapter(adapter);
        // The key "bean" must match the key EngineeringObjectDetailActivity reads, or that screen
        // finishes with an error toast.
        adapter.setOnClickListener((view, bean) -> {
            Intent intent = new Intent(EngineeringObjectListActivity.this, EngineeringObjectDetailActivity.class);
            intent.putExtra("bean", bean);
            startActivity(intent);
        });

    }

    private void setData() {
        getEngineerObject(SpUtils.getEnployeeNumber());
    }


    private void getEngineerObject(String userId) {
        // The dialog is built once with ProgressDialog.show and reused on later calls.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "正在查询数据...");
        }
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);
        // Runs the call on an io thread and delivers on the main thread, where the adapter and
        // toasts may be used. flatMap with just passes each response through unchanged.
        subscription = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getContractList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(workOrder -> Observable.just(workOrder))
                .subscribe(new Subscriber<DataTotalResult<List<EngineerObjectBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every outcome dismisses the dialog, on error as well as in onNext.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast toast = Toast.makeText(EngineeringObjectListActivity.this, "获取合同列表失败:" + e.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<List<EngineerObjectBean>> listDataTotalResult) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Any success flag other than "true" in some letter case shows the
                        // server's error text and leaves the current rows as they are.
                        if ("true".equalsIgnoreCase(listDataTotalResult.getSuccess())) {
                            // Replaces the whole list rather than appending to it.
                            adapter.setList(listDataTotalResult.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast toast = Toast.makeText(EngineeringObjectListActivity.this, "获取合同列表失败:" + listDataTotalResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending response and dismisses a dialog that is still showing, so neither
        // reaches a destroyed activity's window.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

}

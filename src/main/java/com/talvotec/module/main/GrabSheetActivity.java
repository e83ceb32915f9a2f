/*
 * Loads the stored employee's work-count list from the server and shows it in a vertical list with
 * a total count. onCreate binds the views, sets up the list, then starts the request. The request
 * runs on an IO thread and its callbacks run on the main thread. The callback shows either the
 * list and its total, or the no-data text, plus a toast when the server reports failure.
 */
package com.talvotec.module.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.main.adapter.GrabSheetAdapter;
import com.talvotec.module.main.bean.WorkCountBean;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.SpUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen whose three bound views switch between a filled list and a no-data state, depending on
 * the single response handled in getDispatch.
 */
public class GrabSheetActivity extends BaseActivity {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.grab_sheet)
    RecyclerView grabSheet;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Built anew on each successful non-empty response, so it always holds the list of the latest
     * reply.
     */
    private GrabSheetAdapter grabSheetAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_sheet);
        // Must run before initView and getDispatch, because it assigns grabSheet, tvNum and
        // tvNoData through the generated binding class; both later steps use those fields.
        ButterKnife.bind(this);
        initView();
        getDispatch();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        grabSheet.setLayoutManager(manager);
        grabSheet.addItemDecoration(new DividerItemDecoration(this, 1, (int) 20, getResources().getColor(R.color.back_color)));
    }

    //获取抢单信息
    private void getDispatch() {
        // Called once from onCreate. observeOn(mainThread) is what lets the callbacks below touch
        // views directly.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_HOME)
                .getWorkCount(SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<WorkCountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure only switches to the no-data view; tvNum
                        // keeps whatever text the layout gave it.
                        grabSheet.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(DataTotalResult<WorkCountBean> workCountBeanDataTotalResult) {
                        // Success is a string compared with "true"; a null or any other value
                        // takes the error branch.
                        if ("true".equals(workCountBeanDataTotalResult.getSuccess())) {
                            if (workCountBeanDataTotalResult.getData().getList().size() > 0) {
                                grabSheet.setVisibility(View.VISIBLE);
                                grabSheetAdapter = new GrabSheetAdapter(GrabSheetActivity.this, workCountBeanDataTotalResult.getData().getList());
                                grabSheet.setAdapter(grabSheetAdapter);
                                // The count comes from the response's total field rather than from
                                // the size of the list being shown.
                                tvNum.setText(workCountBeanDataTotalResult.getData().getTotal() + "");
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                // An empty but successful list sets the count to "0" and hides the
                                // list.
                                tvNum.setText(0 + "");
                                tvNoData.setVisibility(View.VISIBLE);
                                grabSheet.setVisibility(View.GONE);
                            }
                        } else {
                            // The server's error text is shown as a toast, and the screen falls
                            // back to the no-data view.
                            Toast.makeText(GrabSheetActivity.this, workCountBeanDataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                            tvNoData.setVisibility(View.VISIBLE);
                            grabSheet.setVisibility(View.GONE);
                        }
                    }
                });
    }
}

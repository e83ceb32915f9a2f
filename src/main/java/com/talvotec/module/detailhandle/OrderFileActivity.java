/*
 * Shows a work order's pictures and videos in a two-column grid, using the order id from the
 * "workorderNo" extra. onCreate binds views, sets up the grid and adapter, then starts one request
 * whose results are appended to beanList, the list the adapter was built with. Tapping an item of
 * type 1 opens PicViewActivity with every type-1 URL plus the tapped one; any other type opens
 * VideoActivity with that URL.
 */
package com.talvotec.module.detailhandle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.VideoActivity;
import com.talvotec.module.detail.body.OrderFileBean;
import com.talvotec.module.detail.body.OrderFileBody;
import com.talvotec.module.detailhandle.adapter.OrderFileAdapter;
import com.talvotec.module.main.adapter.SpaceItemDecoration;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFileActivity extends TitleBarActivity {

    @BindView(R.id.recycleview_file)
    RecyclerView recycleviewFile;

    private String workorderNo;
    private OrderFileAdapter orderFileAdapter;
    private List<OrderFileBean> beanList = new ArrayList<>();
    private ArrayList<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_file);
        // Binding must come before initView, which uses the injected recycleviewFile.
        ButterKnife.bind(this);

        setTitleBarText("工单问题图片");
        Intent intent = getIntent();
        workorderNo = intent.getStringExtra("workorderNo");

        initView();

        // Runs after initView so orderFileAdapter exists by the time onNext notifies it.
        getFileOrVideo();

    }

    private void initView() {
        recycleviewFile.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recycleviewFile.addItemDecoration(new SpaceItemDecoration(10, 10, 10, 10));
        // The adapter receives beanList itself, and onNext later appends to this same list before
        // notifying.
        orderFileAdapter = new OrderFileAdapter(this, beanList);
        recycleviewFile.setAdapter(orderFileAdapter);

        orderFileAdapter.setOnClickListener(new OrderFileAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (beanList.get(position).getType() == 1) {

                    // Cleared on each tap so URLs do not pile up across taps. Example: [picture A,
                    // video B, picture C] with C tapped sends piclist [A, C] and indexItem C.
                    arrayList.clear();
                    for (OrderFileBean bean : beanList) {
                        if (bean.getType() == 1) {
                            arrayList.add(bean.getUrl());
                        }
                    }
                    Intent intent = new Intent(OrderFileActivity.this, PicViewActivity.class);
                    intent.putExtra("indexItem", beanList.get(position).getUrl());
                    intent.putStringArrayListExtra("piclist", arrayList);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(OrderFileActivity.this, VideoActivity.class);
                    intent.putExtra("url", beanList.get(position).getUrl());
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * 获取工单的图片和视频
     */
    private void getFileOrVideo() {

        // The request carries the stored employee code and token plus the order id from the
        // intent.
        OrderFileBody orderFileBody = new OrderFileBody();
        orderFileBody.setEmployee_code(SpUtils.getEnployeeNumber());
        orderFileBody.setUserToken(SpUtils.getToken());
        orderFileBody.setOrder_id(workorderNo);

        // The call runs on the io scheduler and results arrive on the main thread, so onNext may
        // touch the adapter. flatMap re-emits each result unchanged.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_WEIZHAN)
                .getFileByOrder(orderFileBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResults<List<OrderFileBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ShowToast.show("获取工单图片和视频失败");
                    }

                    @Override
                    public void onNext(DataTotalResults<List<OrderFileBean>> data) {
                        // Status is compared as the string "200". Null or empty data leaves the
                        // grid empty without a message; any other status shows the server's msg.
                        if ("200".equals(data.getStatus())) {
                            if (data.getData() != null) {
                                if (data.getData().size() > 0) {
                                    beanList.addAll(data.getData());
                                    orderFileAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ShowToast.show(data.getMsg());
                        }
                    }
                });
    }

}

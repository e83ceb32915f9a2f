/*
 * Shows the sub-orders of one engineering work order as a paged list with pull-to-refresh and
 * pull-up loading. The parent order comes in as the "bean" extra. Every getSubOrderList request
 * sends its work order id and storage location, plus the employee number from SpUtils. Each
 * response's records are appended to the shared list that the adapter displays, and then the
 * adapter is told to redraw. pageIndex is the only paging state: resume and refresh set it to 1
 * and clear the list, and load-more increments it. Tapping a row opens the detail screen, and the
 * add button opens the add screen with the same parent order.
 */
package com.talvotec.module.workorder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.workorder.adapter.EngineerSubOrderAdapter;
import com.talvotec.module.workorder.body.EngineerOrderBean;
import com.talvotec.module.workorder.body.EngineerOrderSubBean;
import com.talvotec.module.workorder.body.EngineerOrderSubBeanResult;
import com.talvotec.utils.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工程子单列表
 */
public class EngineeringSubOrderListActivity extends BaseActivity implements EngineerSubOrderAdapter.OnClickListener{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.search_work_btn)
    ImageView searchWorkBtn;
    @BindView(R.id.edit_work_query)
    EditText editWorkQuery;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.search_rel)
    RelativeLayout searchRel;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.engineer_recycleView)
    RecyclerView engineerRecycleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Created once in initView over the same list instance that onNext appends to, so changes to
     * list show up once the adapter is notified.
     */
    private EngineerSubOrderAdapter engineerSubOrderAdapter;
    /**
     * Created lazily by the first request and reused by later ones; onNext, onError and onDestroy
     * each dismiss it if it is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Each request overwrites this, so it holds only the most recent request, which onDestroy
     * unsubscribes.
     */
    private Subscription subscription;
    /**
     * Rows on screen, shared with the adapter; cleared on resume and refresh, appended to by each
     * successful response.
     */
    List<EngineerOrderSubBean> list = new ArrayList<>();
    private EngineerOrderBean engineerOrderBean;
    /**
     * Page number sent to the server. It starts at 1 in initView, goes back to 1 on resume and
     * pull-to-refresh, grows by one on each load-more and steps back when that request fails.
     */
    private int pageIndex;
    /**
     * Rows per page, sent to the server as the string "10".
     */
    private static final int PAGE_SIEZ = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_sub_order);
        ButterKnife.bind(this);
        // The parent order that every request reads its work order id and storage location from.
        engineerOrderBean = (EngineerOrderBean) getIntent().getSerializableExtra("bean");
        if(engineerOrderBean == null){
            Toast toast = Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
        }
        setTitle("工程子单列表");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With auto-loading off, the next page is fetched only when the user pulls up. The
        // listeners are set again on each resume.
        refreshLayout.setEnableAutoLoadmore(false);//是否在滚动到底部时自动加载
        refreshLayout.setOnRefreshListener(mRefreshListener);//刷新监听
        refreshLayout.setOnLoadmoreListener(mLoadmoreListener);//加载监听
        // The list is emptied and reloaded from page 1 on every resume so that coming back from
        // the add or detail screen does not append the same records again.
        pageIndex = 1;
        list.clear();
        setData();
    }



    @OnClick({R.id.img_back, R.id.add, R.id.edit_work_query, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.add:
                Intent intent = new Intent(this,EngineeringAddSubActivity.class);
                // When the user comes back, onResume clears the list and fetches page 1 again, so
                // the list is reloaded without a manual refresh.
                intent.putExtra("bean",engineerOrderBean);
                startActivity(intent);
                break;
            case R.id.edit_work_query:

                break;
            case R.id.tv_search:

                break;
        }
    }


    /**
     * Resets paging and the list before the adapter is built; onResume runs after onCreate and
     * repeats the same reset.
     */
    private void initView(){

        pageIndex = 1;
        list.clear();

        engineerRecycleView.setLayoutManager(new LinearLayoutManager(this));
        engineerSubOrderAdapter = new EngineerSubOrderAdapter(this,list);
        engineerSubOrderAdapter.setOnClickListener(this);
        engineerRecycleView.setAdapter(engineerSubOrderAdapter);
    }

    private void setData(){
        // The request takes strings, so the first call sends pageIndex "1" and page size "10".
        getEngineerSubOrder(engineerOrderBean,SpUtils.getEnployeeNumber(),String.valueOf(pageIndex),String.valueOf(PAGE_SIEZ));
    }

    //下拉刷新
    private OnRefreshListener mRefreshListener = layout -> {
        // The list is cleared before the response arrives. finishRefresh(1000) closes the header
        // after one second, whether or not data has come back.
        pageIndex = 1;
        list.clear();

        getEngineerSubOrder(engineerOrderBean,SpUtils.getEnployeeNumber(),String.valueOf(pageIndex),String.valueOf(PAGE_SIEZ));

        layout.finishRefresh(1000);
    };

    //上拉加载
    private OnLoadmoreListener mLoadmoreListener = layout -> {
        // For example, after page 1 is shown, a pull-up sets pageIndex to 2 and requests page 2
        // with size 10. The records that come back are appended below the first ten.
        pageIndex++;
        getEngineerSubOrder(engineerOrderBean,SpUtils.getEnployeeNumber(),String.valueOf(pageIndex),String.valueOf(PAGE_SIEZ));
        layout.finishLoadmore(1000);
    };


    @Override
    public void onClick(View view, EngineerOrderSubBean bean) {
        Intent intent = new Intent(this, EngineeringOrderSubDetailActivity.class);
        intent.putExtra("bean",bean);
        startActivity(intent);
    }


    /**
     * The pageIndex parameter shadows the field, which is why onError reaches the field through
     * EngineeringSubOrderListActivity.this. The same progress dialog is shown for every call.
     */
    private void getEngineerSubOrder(EngineerOrderBean bean,String salesman,String pageIndex,String pageSize){

        if(progressDialog == null){
            progressDialog = ProgressDialog.show(this,null,"正在查询数据...");
        }

        progressDialog.show();
        VdsAgent.showDialog(progressDialog);

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // list and adapter are touched only there. The flatMap passes each result through
        // unchanged.
        subscription = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getSubOrderList(bean.getHsicrmWorkorderid(), salesman, bean.getHsicrmStoragelocation(),"",pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<EngineerOrderSubBeanResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A failed page is asked for again on the next pull-up.
                        if (EngineeringSubOrderListActivity.this.pageIndex > 1) {
                            // For example, if page 3 fails, pageIndex returns to 2 and the next
                            // pull-up sends 3 again. Page 1 is never decremented.
                            EngineeringSubOrderListActivity.this.pageIndex--;
                        }
                        Toast toast = Toast.makeText(EngineeringSubOrderListActivity.this, "获取工程子单列表失败:" + e.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<EngineerOrderSubBeanResult> result) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The success flag is a string compared without regard to case. Any other
                        // value shows the server's error text and leaves the list as it was.
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            list.addAll(result.getData().getRecords());
                            // Hands the adapter the same list it already holds before asking it to
                            // redraw.
                            engineerSubOrderAdapter.setList(list);
                            engineerSubOrderAdapter.notifyDataSetChanged();

                        } else {
                            Toast toast = Toast.makeText(EngineeringSubOrderListActivity.this, "获取工程子单列表失败:" + result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the pending request so its callbacks do not touch the dialog and adapter of a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}

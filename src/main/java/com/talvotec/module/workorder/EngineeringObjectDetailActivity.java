/*
 * Shows one engineering contract, received in the launching Intent under "bean", together with a
 * paged list of its work orders. onCreate reads the bean, fills the header views in setData and
 * requests page 1. Pull-to-refresh resets pageIndex to 1 and clears the list, and pull-up advances
 * pageIndex; both go through getEngineerOrder, whose results are appended to the list shared with
 * EngineerOrderAdapter. The adapter's item clicks come back through the three on…Click callbacks,
 * which open the log, sub-order and attachment screens for the chosen order.
 */
package com.talvotec.module.workorder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.workorder.adapter.EngineerOrderAdapter;
import com.talvotec.module.workorder.body.EngineerObjectBean;
import com.talvotec.module.workorder.body.EngineerObjectBeanResult;
import com.talvotec.module.workorder.body.EngineerOrderBean;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EngineeringObjectDetailActivity extends TitleBarActivity implements EngineerOrderAdapter.OnClickListener {

    /**
     * Created in initView over the same list instance this activity fills, so onNext may run only
     * after initView.
     */
    EngineerOrderAdapter adapter;

    @BindView(R.id.tv_number_contract)
    TextView tvNumberContract;
    @BindView(R.id.tv_project_manager)
    TextView tvProjectManager;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @BindView(R.id.img_user_mobile)
    ImageView imgUserMobile;
    @BindView(R.id.user_mobile)
    LinearLayout userMobile;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.tv_entry_time)
    TextView tvEntryTime;
    @BindView(R.id.lyt_entry_time)
    RelativeLayout lytEntryTime;
    @BindView(R.id.tv_need_completion_time)
    TextView tvNeedCompletionTime;
    @BindView(R.id.engineer_order_list)
    RecyclerView engineerOrderList;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**
     * Sent with every request as the string "10".
     */
    private final int PAGE_SIZE = 10;
    /**
     * One-based page number. initView and refresh set it to 1, load-more raises it, and onError
     * lowers it again only while it is above 1.
     */
    private int pageIndex = 1;
    private ProgressDialog progressDialog;
    /**
     * Holds the most recently started request, which onDestroy cancels.
     */
    private Subscription subscription;


    EngineerObjectBean engineerObjectBean;
    /**
     * Rows accumulate here across pages: refresh clears it, and each successful response appends
     * to it.
     */
    List<EngineerOrderBean> list=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engineer_object_detail);
        ButterKnife.bind(this);
        // EngineeringObjectListActivity puts the bean under the same "bean" key.
        engineerObjectBean = (EngineerObjectBean) getIntent().getSerializableExtra("bean");
        // With no bean nothing can be shown. Finishing and returning from onCreate skips onStart
        // and onResume, so the listeners that read the bean are never installed.
        if (engineerObjectBean == null) {
            Toast toast = Toast.makeText(this, "工程信息错误", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            this.finish();
            return;
        }
        setTitleBarText(engineerObjectBean.getHsicrm_contractname());


        list.clear();
        // initView must run before setData, because setData starts the first request and its
        // onNext uses the adapter built there.
        initView();
        setData();


    }


    @Override
    protected void onResume() {
        super.onResume();
        // With auto load-more off, the next page is fetched only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            // Restarts at page 1 and empties the rows before the request, so the first page is not
            // appended after stale rows.
            pageIndex = 1;
            list.clear();
            getEngineerOrder(engineerObjectBean, String.valueOf(pageIndex), String.valueOf(PAGE_SIZE));
            // The indicator closes after a fixed 1000 ms, not when the response arrives.
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshLayout) -> {
            // Advanced before the request. onError steps it back, so a failed page is asked for
            // again on the next pull-up.
            pageIndex++;
            getEngineerOrder(engineerObjectBean, String.valueOf(pageIndex), String.valueOf(PAGE_SIZE));
            refreshLayout.finishLoadmore(1000);
        });


    }

    @OnClick({R.id.user_mobile, R.id.lyt_entry_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_mobile:
                // Dials the full number from the bean, not the masked text shown in tvUserMobile;
                // a null or empty number does nothing.
                String mobile = engineerObjectBean.getManagerTel();
                if(!TextUtils.isEmpty(mobile)){
                    SystemUtil.setCallPhone(EngineeringObjectDetailActivity.this,mobile);
                }
                break;
            // The entry-time row is bound for clicks but has no action.
            case R.id.lyt_entry_time:
                break;
        }
    }

    private void initView() {
        pageIndex = 1;
        engineerOrderList.setLayoutManager(new LinearLayoutManager(this));
        // Only "true" in any letter case picks the Huge scale; null or any other value gives
        // Normal.
        if ("true".equalsIgnoreCase(engineerObjectBean.getHsicrm_millioncontracts())) {
            //百万合同
            adapter = new EngineerOrderAdapter(this, list, EngineerOrderAdapter.EngineerOrderScale.Huge);
        } else {
            adapter = new EngineerOrderAdapter(this, list, EngineerOrderAdapter.EngineerOrderScale.Normal);
        }
        // Routes the adapter's per-row buttons to the on…Click methods below.
        adapter.setOnClickListener(this);
        engineerOrderList.setAdapter(adapter);

    }

    private void setData() {
        tvNumberContract.setText(engineerObjectBean.getHsicrm_contractno());
        tvProjectManager.setText(engineerObjectBean.getManagerName());
        // Masks the middle four digits of each run of 11 digits, for example "13812345678" becomes
        // "138****5678". A value with no such run is shown unchanged, and no number shows nothing.
        String tel = engineerObjectBean.getManagerTel();
        if (!TextUtils.isEmpty(tel)) {
            tel = tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        tvUserMobile.setText(tel);
        tvProjectAddress.setText(engineerObjectBean.getHsicrm_desc());
        // Requests the first page, since initView has just set pageIndex to 1.
        getEngineerOrder(engineerObjectBean, String.valueOf(pageIndex), String.valueOf(PAGE_SIZE));
    }


    /**
     * Page values travel as strings. The String pageIndex parameter hides the field, so the
     * callbacks reach the field through EngineeringObjectDetailActivity.this.
     */
    private void getEngineerOrder(EngineerObjectBean bean, String pageIndex, String pageSize) {
        // The dialog is created once and reused, and each later call only shows it again.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "正在查询数据...");
        }
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);
        // Filters by contract number, storage location and the employee number from SpUtils, plus
        // the page. The call runs on an io thread and delivers on the main thread so the callbacks
        // can touch views.
        subscription = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getOrderList(bean.getHsicrm_contractno(), bean.getHsicrm_storagelocation(), SpUtils.getEnployeeNumber(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(workOrder -> Observable.just(workOrder))
                .subscribe(new Subscriber<DataTotalResult<EngineerObjectBeanResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every outcome dismisses the dialog, on error as well as in onNext.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (EngineeringObjectDetailActivity.this.pageIndex > 1) {
                            EngineeringObjectDetailActivity.this.pageIndex--;
                        }

                        Toast toast = Toast.makeText(EngineeringObjectDetailActivity.this, "获取工程工单信息失败:" + e.getMessage(), Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<EngineerObjectBeanResult> engineerOrderBeanDataTotalResult) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Success is a string flag. Any value other than "true" in some letter
                        // case counts as failure and shows the server's error text.
                        if ("true".equalsIgnoreCase(engineerOrderBeanDataTotalResult.getSuccess())) {
                            // Appending puts page 2 after page 1; only a refresh clears the
                            // earlier rows first.
                            list.addAll(engineerOrderBeanDataTotalResult.getData().getRecords());
                            // Passes back the same list instance the adapter already holds, then
                            // redraws all rows.
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast toast = Toast.makeText(EngineeringObjectDetailActivity.this, "获取工程工单信息失败:" + engineerOrderBeanDataTotalResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }

                    }
                });


    }

    /**
     * Each callback opens its screen with the tapped order as the Serializable "bean" extra.
     */
    @Override
    public void onEngineerLogClick(View view, EngineerOrderBean bean) {
        //进入工程服务日志
       startActivity(new Intent(this,EngineeringOrderLogActivity.class).putExtra("bean",bean));

    }

    @Override
    public void onInputSubEngineerClick(View view, EngineerOrderBean bean) {
       // 进入提交子工单
        startActivity(new Intent(this,EngineeringSubOrderListActivity.class).putExtra("bean",bean));

    }

    @Override
    public void onInputAttachClick(View view, EngineerOrderBean bean) {
        //进入附件上传
       startActivity(new Intent(this,EngineeringOrderAttachActivity.class).putExtra("bean",bean));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending response from reaching views after destruction. Dismissing a
        // dialog that is still showing keeps its window from leaking.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }







}

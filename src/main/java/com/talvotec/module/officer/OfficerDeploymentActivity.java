/*
 * Lets an officer assign service engineers to one work order passed in the intent under "bean".
 * onCreate loads the candidate engineers for that order into a LinkedList that the RecyclerView
 * adapter shares. The deployment button then reads the checked and major flags and the proportions
 * from those same records, validates them in onDeployment and, if they pass, saveEngineerInfo
 * posts them back. Both network calls run on an IO thread, deliver results on the main thread and
 * report failures by toast.
 */
package com.talvotec.module.officer;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.officer.adapter.OfficerEngineerItemAdapter;
import com.talvotec.module.officer.body.OfficeEngineerBean;
import com.talvotec.module.officer.body.OfficerSaveEngineerBody;
import com.talvotec.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工单人力调配
 */

public class OfficerDeploymentActivity extends TitleBarActivity {

    @BindView(R.id.view_info)
    RecyclerView viewInfo;

    /**
     * The same instance is given to the adapter, so rows added here appear after
     * notifyDataSetChanged, and onDeployment reads the row objects in whatever state they hold
     * when deploy is pressed.
     */
    private LinkedList<OfficeEngineerBean.RecordsBean> list;
    private OfficerEngineerItemAdapter adapter;
    private WorkDetailBean workDetailBean;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officer_deployment);
        ButterKnife.bind(this);
        setTitleBarText(getResources().getString(R.string.order_deployment));
        // Without a work order there is nothing to query, so the screen closes before initView and
        // the network call.
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("bean");
        if (workDetailBean == null) {
            Toast toast = Toast.makeText(this, "工单信息错误", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
            return;
        }
        initView();
        getEngineerList();
    }

    private void initView() {
        list = new LinkedList<>();
        adapter = new OfficerEngineerItemAdapter(list, this);
        viewInfo.setLayoutManager(new LinearLayoutManager(this));
        viewInfo.setAdapter(adapter);
    }

    private void getEngineerList() {
        // Created once and reused on later calls; ProgressDialog.show both builds and shows it the
        // first time.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "加载数据...");
        }
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);
        // Candidates are filtered by the order's storage location, service type, the stored org
        // code, product category and work order id.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .getOfficerEngineerList(workDetailBean.getHsicrm_storagelocation()
                        , workDetailBean.getHsicrm_requireservicetypecode()
                        , SpUtils.getOrgCode()
                        , workDetailBean.getHsicrm_productcategorycode()
                        , workDetailBean.getHsicrm_workorderid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<OfficeEngineerBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "获取服务兵信息失败", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<OfficeEngineerBean> result) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A null result, a success value other than "true" in any letter case,
                        // missing data or zero records all count as failure; on success the
                        // records are appended to the list rather than replacing it.
                        if (result == null
                                || !"true".equalsIgnoreCase(result.getSuccess())
                                || result.getData() == null
                                || result.getData().getRecords() == null
                                || result.getData().getRecords().size() <= 0) {
                            Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "获取服务兵信息失败", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else {
                            list.addAll(result.getData().getRecords());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_deployment, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_deployment:
                onDeployment();
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    private void onDeployment() {
        List<OfficeEngineerBean.RecordsBean> engineers = new ArrayList<>();
        OfficeEngineerBean.RecordsBean majorEngineer = null;
        for (OfficeEngineerBean.RecordsBean engineer : list) {
            if (engineer.isIsChecked()) {
                engineers.add(engineer);
                // The major engineer is searched among checked rows only; if several are
                // flagged, the last one wins.
                if (engineer.isIsMajor()) {
                    majorEngineer = engineer;
                }
            }
        }

        // Checks run in order: at least one checked engineer, then a checked major engineer, then
        // proportions totalling 100.
        if (engineers.size() <= 0) {
            Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "请选择服务兵", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        if (majorEngineer == null) {
            Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "请选择主服务兵", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        // rate sums the raw proportions and sentRate sums them rounded to whole numbers as they
        // will be sent, and both must equal 100. DecimalFormat("0") rounds half to even, so 33.5,
        // 33.5 and 33 give a rate of 100 but a sentRate of 34 + 34 + 33 = 101, and the order is
        // rejected.
        double rate = 0;
        int sentRate = 0;
        DecimalFormat df = new DecimalFormat("0");

        try {
            for (OfficeEngineerBean.RecordsBean engineer : engineers) {
                rate += Double.valueOf(engineer.getHsicrmProportion());
                sentRate += Integer.parseInt(df.format(Double.valueOf(engineer.getHsicrmProportion())));
            }
        } catch (NumberFormatException | NullPointerException e) {
            // A missing or non-numeric proportion sets rate to -1, so the check below rejects the
            // order instead of crashing.
            rate = -1;
        }

        if (rate != 100 || sentRate != 100) {
            Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "总比率不是100%,请填写正确比率", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        saveEngineerInfo(engineers, majorEngineer);
    }

    /**
     * Called only after onDeployment's checks pass, so every proportion here already parses.
     */
    private void saveEngineerInfo(List<OfficeEngineerBean.RecordsBean> engineers, OfficeEngineerBean.RecordsBean majorEngineer) {
        OfficerSaveEngineerBody body = new OfficerSaveEngineerBody();
        body.setHsicrmWoWorkorderid(workDetailBean.getHsicrm_wo_workorderid());
        body.setHsicrmWorkorderid(workDetailBean.getHsicrm_workorderid());
        body.setHsicrmStoragelocation(workDetailBean.getHsicrm_storagelocation());
        body.setHsicrmRegioncode(workDetailBean.getHsicrm_regioncode());
        body.setHsicrmSourcecode(workDetailBean.getHsicrm_sourcecode());
        body.setOrdinaryMajorId(majorEngineer.getHsicrmSeServiceengineerid());

        List<OfficerSaveEngineerBody.OrdinaryEngineersBean> ordinaryEngineersBeanList = new ArrayList<>(engineers.size());

        for (OfficeEngineerBean.RecordsBean engineer : engineers) {
            OfficerSaveEngineerBody.OrdinaryEngineersBean bean = new OfficerSaveEngineerBody.OrdinaryEngineersBean();
            bean.setHsicrmSeServiceengineerid(engineer.getHsicrmSeServiceengineerid());
            bean.setHsicrmEmployeenumber(engineer.getHsicrmEmployeenumber());
            bean.setHsicrmEmployeename(engineer.getHsicrmName());
            // Each row carries its own major flag alongside the ordinaryMajorId set on the body
            // above.
            bean.setHsicrmMajor(engineer.isIsMajor());
            bean.setHsicrmEffective(true);
            bean.setHsicrmServicestationcode(engineer.getHsicrmServicestationcode());
            bean.setHsicrmServicestationname(engineer.getHsicrmServicestationname());
            bean.setHsicrmEmployeelocation("YQ331");
            bean.setHsicrmServicestationtype(engineer.getHsicrmServicestationtype());
            bean.setHsicrmMobilephone(engineer.getHsicrmMobilephone());
            DecimalFormat df = new DecimalFormat("0");
            // Sends the same rounded whole number that sentRate added up, so the sent proportions
            // total 100.
            bean.setHsicrmProportion(Integer.parseInt(df.format(Double.valueOf(engineer.getHsicrmProportion()))));
            ordinaryEngineersBeanList.add(bean);
        }
        body.setOrdinaryEngineers(ordinaryEngineersBeanList);

        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_8060)
                .saveOfficerEngineer(SpUtils.getOrgCode(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(Observable::just)
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike a loading error, a save error leaves the screen open with the
                        // selection intact so the user can retry.
                        Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "网络异常，请重试", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        // On success the screen closes; otherwise it stays open and shows the
                        // server's error text.
                        if ("true".equalsIgnoreCase(result.getSuccess())) {
                            Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "人力调配成功", Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                            finish();
                        } else {
                            Toast toast = Toast.makeText(OfficerDeploymentActivity.this, "人力调配失败:" + result.getError(), Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }
}

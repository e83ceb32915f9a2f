/*
 * Lets the user pick the engineers who share a work order and their commission percentages, then
 * submits that split. On create it reads the WorkDetailBean passed under "bean" and loads the
 * candidate engineers for that order from the server. It moves the logged-in employee to the top
 * of the list, and preselects them as major with 100 percent when the server marked no one as
 * checked. The confirm button checks that the chosen engineers' percentages total 100, then builds
 * the request from the list that check fills; a successful submit closes the screen.
 */
package com.talvotec.module.detailhandle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detailhandle.adapter.MainDeputySoldierAdapter;
import com.talvotec.module.detailhandle.body.MainSoldierBean;
import com.talvotec.module.detailhandle.body.MainSoldierBody;
import com.talvotec.utils.DividerItemDecoration;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainDeputySoldierActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    private MainDeputySoldierAdapter adapter;
    /**
     * Rows currently shown; replaced by the server's list in setData, and read by isCheck for each
     * row's checked flag and proportion.
     */
    private List<MainSoldierBean.RecordsBean> list;
    private WorkDetailBean workDetailBean;
    /**
     * Rows that are checked and have a proportion, refilled by each isCheck call and then used by
     * submitSoldier, so a submit must follow a successful isCheck.
     */
    private List<MainSoldierBean.RecordsBean> soldierBeanList = new ArrayList<>();
    /**
     * Rows the server already returned as checked; cleared on each response before setData counts
     * them.
     */
    private List<MainSoldierBean.RecordsBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_deputy);
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);
        initView();
        // The caller must pass a WorkDetailBean under "bean"; getMainSoldier reads its ids
        // straight away, so this assignment has to come before that call.
        workDetailBean = (WorkDetailBean) getIntent().getSerializableExtra("bean");
        list = new ArrayList<>();
        // Starts with an empty list so the RecyclerView has an adapter until the server response
        // replaces it.
        adapter = new MainDeputySoldierAdapter(this, list);
        recyclerView.setAdapter(adapter);
        getMainSoldier();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * Returns false for an empty list or when the checked proportions do not add up to 100; if no
     * checked row has a proportion it returns true with soldierBeanList empty.
     */
    private boolean isCheck() {
        if (list.size() == 0) {
            return false;
        } else {
            int sum = 0;
            //获取选中数据
            soldierBeanList.clear();
            for (MainSoldierBean.RecordsBean bean : list) {
                if (bean.isIsChecked() && !TextUtils.isEmpty(bean.getHsicrmProportion())) {
                    soldierBeanList.add(bean);
                }
            }
            if (soldierBeanList.size() > 0) {
                for (MainSoldierBean.RecordsBean bean : soldierBeanList) {
                    // Each proportion is truncated to an int before adding, so 33.3, 33.3 and 33.4
                    // count as 33 each and sum to 99, which is rejected; a proportion that is not
                    // a number throws here.
                    sum += (int) Float.parseFloat(bean.getHsicrmProportion());
                }
                if (sum != 100) {
                    ShowToast.show("提成比例总和必须为100！");
                    return false;
                }
            }
        }
        return true;
    }

    private void getMainSoldier() {
        showLoading();
        // The station code from the stored user info is sent when it is non-empty, otherwise the
        // stored org code.
        String customerid = TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_servicestationcode()) ? SpUtils.getOrgCode() : SpUtils.getUserInfo().getHsicrm_servicestationcode();
        // The request runs on the IO scheduler and its callbacks on the main thread, where the
        // loader, toasts and list can be touched.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .getMainSoldier(
                        workDetailBean.getHsicrm_workorderid(), workDetailBean.getHsicrm_storagelocation(),
                        workDetailBean.getHsicrm_productcategorycode()
                        , workDetailBean.getHsicrm_requireservicetypecode(),
                        customerid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<MainSoldierBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the loader and shows a message.
                        dismissLoading();
                        ShowToast.show("加载失败，请重试");
                    }

                    @Override
                    public void onNext(DataTotalResult<MainSoldierBean> result) {
                        dismissLoading();
                        // Cleared before setData so rows counted as checked from an earlier
                        // response do not carry over.
                        beanList.clear();
                        // success arrives as text, and comparing from the literal also covers a
                        // null value.
                        if ("true".equals(result.getSuccess())) {
                            setData(result.getData().getRecords());
                        } else {
                            ShowToast.show(result.getError());
                        }
                    }
                });
    }

    /**
     * Builds the request from the logged-in employee's stored details, the work order ids and one
     * entry per checked row, with each proportion truncated to an int the same way isCheck summed
     * it.
     */
    private void submitSoldier() {
        MainSoldierBody body = new MainSoldierBody();
        List<MainSoldierBody.OrdinaryEngineersBean> list = new ArrayList<>();
        List<MainSoldierBean.RecordsBean> selectedList = new ArrayList<>();
        body.setHsicrmCreatedby(SpUtils.getEnployeeNumber());
        body.setHsicrmCreatedname(SpUtils.getEnployeeName());
        body.setHsicrmRegioncode(SpUtils.getRegionCode());
        body.setOrdinaryMajorId(SpUtils.getSourceId());
        body.setHsicrmSourcecode(workDetailBean.getHsicrm_sourcecode());
        body.setHsicrmStoragelocation(workDetailBean.getHsicrm_storagelocation());
        body.setHsicrmWorkorderid(workDetailBean.getHsicrm_workorderid());
        body.setHsicrmWoWorkorderid(workDetailBean.getHsicrm_wo_workorderid());

        // soldierBeanList was already limited to checked rows by isCheck, so this filter keeps the
        // same rows.
        for (MainSoldierBean.RecordsBean bean : soldierBeanList) {
            if (bean.isIsChecked()) selectedList.add(bean);
        }

        for (MainSoldierBean.RecordsBean bean : selectedList) {
            MainSoldierBody.OrdinaryEngineersBean engineersBean = new MainSoldierBody.OrdinaryEngineersBean();
            engineersBean.setHsicrmEmployeename(bean.getHsicrmName());
            engineersBean.setHsicrmEmployeenumber(bean.getHsicrmEmployeenumber());
            engineersBean.setHsicrmMajor(bean.isIsMajor());
            engineersBean.setHsicrmMobilephone(bean.getHsicrmMobilephone());
            engineersBean.setHsicrmProportion(((int) Float.parseFloat(bean.getHsicrmProportion())));
            engineersBean.setHsicrmServicestationcode(bean.getHsicrmServicestationcode());
            engineersBean.setHsicrmServicestationname(bean.getHsicrmServicestationname());
            engineersBean.setHsicrmSeServiceengineerid(bean.getHsicrmSsServicestationid());
            engineersBean.setHsicrmServicestationtype(bean.getHsicrmServicestationtype());
            engineersBean.setHsicrmEffective(true);
            list.add(engineersBean);
        }
        body.setOrdinaryEngineers(list);
        showLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .submitSoldier(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowToast.show("提交失败，请重试");
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        dismissLoading();
                        if ("true".equals(result.getSuccess())) {
                            ShowToast.show("提交成功");
                            // Closing happens only on success; on a failure message or error the
                            // screen stays open so the user can submit again.
                            finish();
                        } else {
                            ShowToast.show(result.getError());
                        }
                    }
                });
    }

    /**
     * An empty list leaves the current adapter in place; otherwise the rows are reordered and a
     * new adapter is installed.
     */
    private void setData(List<MainSoldierBean.RecordsBean> list) {
        this.list = list;
        if (this.list.size() > 0) {
            for (MainSoldierBean.RecordsBean bean : this.list) {
                if (bean.isIsChecked()) beanList.add(bean);
            }
            boolean contans = false;
            for (MainSoldierBean.RecordsBean bean : this.list) {
                // contans ends true if any row carries the logged-in employee's number.
                if (bean.getHsicrmEmployeenumber().equals(SpUtils.getEnployeeNumber())) {
                    contans = true;
                }
            }
            if (contans) {
                MainSoldierBean.RecordsBean recordsBean = null;
                //如果没有选中数据，自己就是主个官，而且提成比例为100
                if (beanList.size() == 0) {
                    for (MainSoldierBean.RecordsBean bean : this.list) {
                        if (bean.getHsicrmEmployeenumber().equals(SpUtils.getEnployeeNumber())) {
                            bean.setIsMajor(true);
                            bean.setIsChecked(true);
                            bean.setHsicrmProportion("100");
                            recordsBean = bean;
                        }
                    }
                    // The employee's row is moved to the top; if several rows share that number,
                    // only the last match is moved.
                    this.list.remove(recordsBean);
                    this.list.add(0, recordsBean);
                } else {
                    // When the server already checked some rows, the employee's own row is only
                    // moved, keeping its flags and proportion.
                    for (MainSoldierBean.RecordsBean bean : this.list) {
                        if (bean.getHsicrmEmployeenumber().equals(SpUtils.getEnployeeNumber())) {
                            recordsBean = bean;
                        }
                    }
                    this.list.remove(recordsBean);
                    this.list.add(0, recordsBean);
                }
            }
            // A fresh adapter is needed because the existing one still holds the previous list
            // object.
            adapter = new MainDeputySoldierAdapter(MainDeputySoldierActivity.this, this.list);
            recyclerView.setAdapter(adapter);
        }
    }

    @OnClick({R.id.iv_back, R.id.delete_img, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.delete_img:
                editSearch.setText("");
                break;
            case R.id.sure_btn:
                // Submitting only when isCheck passes also guarantees that soldierBeanList was
                // just refilled from the current rows.
                if (isCheck()) {
                    submitSoldier();
                }
                break;
        }
    }
}

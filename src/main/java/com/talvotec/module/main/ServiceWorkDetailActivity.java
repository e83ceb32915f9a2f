/*
 * Shows the details of one service work order. onCreate reads three intent extras, initData sends
 * them in one request on an IO thread, and setData copies the returned bean's fields into the
 * views bound in onCreate. The extras must be read before initData runs, because the request is
 * built from them at that moment. The request's subscription is kept in a field so onDestroy can
 * cancel it; otherwise a late response could call setData on the views of a finished activity. A
 * failed call shows a toast from onError, and a response whose success flag is not the string
 * "true" shows its error text instead.
 */
package com.talvotec.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.main.bean.ServiceDetailBean;
import com.talvotec.utils.ShowToast;
import com.talvotec.widget.ListViewForScrollView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The title bar comes from TitleBarActivity, whose setTitleBarText is called in onCreate.
 */
public class ServiceWorkDetailActivity extends TitleBarActivity {

    /**
     * Each view field below is filled by ButterKnife.bind in onCreate from the id in its
     * annotation, so none may be used before that call. The fields are package-private because the
     * binding class assigns them directly.
     */
    @BindView(R.id.finish_work_no)
    TextView finishWorkNo;
    @BindView(R.id.finish_work_state)
    TextView finishWorkState;
    @BindView(R.id.finish_consumername)
    TextView finishConsumername;
    @BindView(R.id.finsih_tv_vip)
    TextView finsihTvVip;
    @BindView(R.id.finish_address)
    TextView finishAddress;
    @BindView(R.id.finish_serveic_type)
    TextView finishServeicType;
    @BindView(R.id.finish_serveic_time)
    TextView finishServeicTime;
    @BindView(R.id.finsih_tv_source)
    TextView finsihTvSource;
    @BindView(R.id.finish_complain)
    TextView finishComplain;
    @BindView(R.id.finish_tv_kinds)
    TextView finishTvKinds;
    @BindView(R.id.finish_tv_describe)
    TextView finishTvDescribe;
    @BindView(R.id.finish_tv_reflect)
    TextView finishTvReflect;
    @BindView(R.id.finish_machine_one)
    TextView finishMachineOne;
    @BindView(R.id.finish_product_one)
    TextView finishProductOne;
    @BindView(R.id.finish_machine_two)
    TextView finishMachineTwo;
    @BindView(R.id.finish_inner_machine)
    LinearLayout finishInnerMachine;
    @BindView(R.id.finish_product_two)
    TextView finishProductTwo;
    @BindView(R.id.finish_inner_product)
    LinearLayout finishInnerProduct;
    @BindView(R.id.finish_purchase_time)
    TextView finishPurchaseTime;
    @BindView(R.id.finish_service_type)
    TextView finishServiceType;
    @BindView(R.id.finish_service_code)
    TextView finishServiceCode;
    @BindView(R.id.finish_failer)
    TextView finishFailer;
    @BindView(R.id.finish_spare)
    TextView finishSpare;
    @BindView(R.id.finish_bind)
    TextView finishBind;
    @BindView(R.id.finish_list_material)
    ListViewForScrollView finishListMaterial;
    @BindView(R.id.finish_list_documentary)
    ListViewForScrollView finishListDocumentary;
    @BindView(R.id.finish_spare_parts)
    TextView finishSpareParts;
    @BindView(R.id.finish_material)
    TextView finishMaterial;
    @BindView(R.id.finish_increment)
    TextView finishIncrement;
    @BindView(R.id.finish_traffic)
    TextView finishTraffic;
    @BindView(R.id.finish_receivable)
    TextView finishReceivable;
    @BindView(R.id.finish_receipts)
    TextView finishReceipts;
    @BindView(R.id.finish_evaluate)
    TextView finishEvaluate;
    @BindView(R.id.finish_result)
    TextView finishResult;
    @BindView(R.id.finish_evaluate_content)
    TextView finishEvaluateContent;
    @BindView(R.id.finish_evaluate_channel)
    TextView finishEvaluateChannel;
    @BindView(R.id.finish_single_settlement)
    TextView finishSingleSettlement;
    @BindView(R.id.finish_stationmaster_praise)
    TextView finishStationmasterPraise;
    @BindView(R.id.finish_station_line)
    LinearLayout finishStationLine;
    @BindView(R.id.finish_layout)
    ScrollView finishLayout;

    /**
     * These are request parameters taken from the launching intent in onCreate and passed to
     * getMainInfo in this order. Any of them is null if its extra was not set.
     */
    private String storageLocation;
    private String workId;
    private String id;
    /**
     * This holds the pending detail request so onDestroy can cancel it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up every id in
        // the inflated layout and fails at once if one is missing.
        setContentView(R.layout.layout_workorder_finish);
        ButterKnife.bind(this);
        // The title text means "work order details".
        setTitleBarText("工单详情");
        storageLocation = getIntent().getStringExtra("storageLocation");
        workId = getIntent().getStringExtra("workId");
        id = getIntent().getStringExtra("id");

        // initData reads the three fields just assigned, so it must run after them.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Only a live subscription is cancelled. The null check covers the case where initData
        // never assigned the field.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
    /**
     * Builds and starts the detail request against the URL_8060 base. The call runs on an IO
     * thread and results come back on the main thread, so the subscriber may touch views directly.
     */
    private void initData() {
        subscription = RetrofitFactory.getInstance(
        ).getCustomHaierAPi(HttpConstant.URL_8060)
                .getMainInfo(storageLocation, workId,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<ServiceDetailBean>, Observable<DataTotalResult<ServiceDetailBean>>>() {
                    @Override
                    public Observable<DataTotalResult<ServiceDetailBean>> call(final DataTotalResult<ServiceDetailBean> code) {
                        return Observable.just(code);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<ServiceDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure ends here with a toast meaning "load
                        // failed", and the views keep their layout text.
                        ShowToast.show("加载失败");
                    }

                    @Override
                    public void onNext(DataTotalResult<ServiceDetailBean> result) {
                        // success is compared as a string, so only the exact lowercase "true"
                        // counts; "True", null or any other value goes to the error branch.
                        // Putting the literal first means a null flag does not throw.
                        if ("true".equals(result.getSuccess())) {
                            ServiceDetailBean bean = result.getData();
                            setData(bean);
                        } else {
                            // Shows the server's error text and fills no view.
                            ShowToast.show(result.getError());
                        }
                    }
                });
    }

    /**
     * Copies bean fields into the bound views; a null bean leaves every view unchanged. Most text
     * fields turn a null value into an empty string, so whatever text the layout held is
     * overwritten rather than kept.
     */
    private void setData(ServiceDetailBean bean) {
        if (bean!=null){
            finishWorkNo.setText(bean.getHsicrmWorkorderid()==null?"":bean.getHsicrmWorkorderid());
            finishWorkState.setText(bean.getHsicrmWorkorderstatusname()==null?"":bean.getHsicrmWorkorderstatusname());
            finishConsumername.setText(bean.getHsicrmConsumername()==null?"":bean.getHsicrmConsumername());
            finishAddress.setText(bean.getHsicrmConsumeraddr()==null?"":bean.getHsicrmConsumeraddr());
            // An empty or null grade shows "regular member". Otherwise the grade is prefixed, so a
            // grade of "3" shows "LV.3".
            finsihTvVip.setText(TextUtils.isEmpty(bean.getHsicrmVipgradename())?"普通会员":"LV."+bean.getHsicrmVipgradename());
            //服务范畴
            finishServeicType.setText(bean.getHsicrmRequireservicetypename()==null?"":bean.getHsicrmRequireservicetypename());
            //预约服务时间
            if (TextUtils.isEmpty(bean.getHsicrmRequireservicetime())){
                // A null or empty time clears the view.
                finishServeicTime.setText("");
            }else if (bean.getHsicrmRequireservicetime().contains("T")){
                // Every "T" is replaced by a space, turning a value such as "dayTtime" into "day
                // time". A value without a T falls to the branch below and is shown unchanged.
                String serviceTime=bean.getHsicrmRequireservicetime().replace("T", " ");
                finishServeicTime.setText(serviceTime);
            }else{
                finishServeicTime.setText(bean.getHsicrmRequireservicetime());
            }

            finishComplain.setText(bean.getHsicrmTrippingtypename()==null?"":bean.getHsicrmTrippingtypename());
            finishTvKinds.setText(bean.getHsicrmProductcategoryname()==null?"":bean.getHsicrmProductcategoryname());
            finishTvDescribe.setText(bean.getHsicrmDispatchresultsdesc()==null?"":bean.getHsicrmDispatchresultsdesc());
            finishTvReflect.setText(bean.getHsicrmConsumerdesc()==null?"":bean.getHsicrmConsumerdesc().toString());
            //整机机身
            finishMachineOne.setText(bean.getHsicrmSerialnumber()==null?"":bean.getHsicrmSerialnumber());
            //产品型号
            finishProductOne.setText(bean.getHsicrmProductmodelname()==null?"":bean.getHsicrmProductmodelname());
            //购机日期
            finishPurchaseTime.setText(bean.getHsicrmSalesdate()==null?"":bean.getHsicrmSalesdate());
            /******************维修内容填写**********************************/
            // 实际服务类型
            finishServiceType.setText(bean.getHsicrmActualservicetypename()==null?"":bean.getHsicrmActualservicetypename());
            // 服务方式
            finishServiceCode.setText(bean.getHsicrmActualservicemodename()==null?"":bean.getHsicrmActualservicemodename());
            // Unlike the fields around it, a null or empty spare-parts value leaves the view's
            // existing text instead of clearing it.
            if(!TextUtils.isEmpty(bean.getSpareparts())) {
                finishSpare.setText(bean.getSpareparts());
            }
            finishBind.setText(bean.getHsicrmUnboundreasonname()==null?"":bean.getHsicrmUnboundreasonname());
            if (!TextUtils.isEmpty(bean.getHsicrmDocumentarydesc())){
                if (TextUtils.isEmpty(bean.getHsicrmDocumentarytime())){

                }else{

                }
            }
            // The fee views are filled only when the nested settlement object exists. Without it,
            // all six fee views keep their layout text.
            if (bean.getWorkOrderSettlement()!=null){
                ServiceDetailBean.WorkOrderSettlementBean workOrderSettlement= bean.getWorkOrderSettlement();
                //配件费
                finishSpareParts.setText(workOrderSettlement.getHsicrmUsersparepartfee()==null?"":workOrderSettlement.getHsicrmUsersparepartfee());
                finishMaterial.setText(workOrderSettlement.getHsicrmUsermaterialfee()==null?"":workOrderSettlement.getHsicrmUsermaterialfee());
                // 增值
                finishIncrement.setText(workOrderSettlement.getHsicrmUseraddedservice()==null?"":workOrderSettlement.getHsicrmUseraddedservice());
                //交通费
                finishTraffic.setText(workOrderSettlement.getHsicrmUsertrafficfee()==null?"":workOrderSettlement.getHsicrmUsertrafficfee());
                finishReceivable.setText(workOrderSettlement.getHsicrmUsertotalfee()==null?"":workOrderSettlement.getHsicrmUsertotalfee());
                finishReceipts.setText(workOrderSettlement.getHsicrmReceivedfee()==null?"":workOrderSettlement.getHsicrmReceivedfee());

            }

            //是否评价
            if (bean.isHsicrmIssurveyprovided()){
                // In the evaluated case the label reads "evaluated", and the result, customer
                // content and channel are shown, each as an empty string when null.
                finishEvaluate.setText("已评价");
                finishResult.setText(bean.getHsicrmEvaluationresult()==null?"":bean.getHsicrmEvaluationresult());
                finishEvaluateContent.setText(bean.getHsicrmEvaluationfromcustomer()==null?"":bean.getHsicrmEvaluationfromcustomer());
                finishEvaluateChannel.setText(bean.getHsicrmEvaluatechannel()!=null?bean.getHsicrmEvaluatechannel():"");
            }else {
                // In the not-evaluated case the label reads "not evaluated" and finishStationLine
                // is removed from layout with GONE, so its space collapses.
                finishEvaluate.setText("未评价");
                finishStationLine.setVisibility(View.GONE);
                // Also reports the same GONE change to VdsAgent, after setVisibility has already
                // hidden the row.
                VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
            }

        }
    }
}

/*
 * Shows the service details of one work order in a fragment. The order bean passed in through the
 * arguments fills the serial, model, service, fault, spare-part, material, feedback, settlement
 * and evaluation views, and a second request then fetches the encouragement amount for the station
 * line. The fragment must be created with newInstance, because onCreateView reads the bean from
 * the argument bundle and uses it straight away. onCreateView binds the views, runs initData
 * synchronously and then starts getEncourageMount, whose subscription onDestroyView cancels before
 * it releases the views. getDetail can fetch the order again and feed the result through the same
 * initData.
 */
package com.talvotec.module.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.adapter.AbnormalNewFeedbackAdapter;
import com.talvotec.module.detail.adapter.MaterialNewAdapter;
import com.talvotec.module.detail.body.EncourageMountBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.widget.ListViewForScrollView;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Describe 服务信息
 */

public class ServiceInfoFragment extends RxAppCompatDialogFragment {
    /**
     * Work order id copied from the bean in onCreateView; getDetail sends it as its first request
     * parameter.
     */
    private String workId;
    private int index;
    @BindView(R.id.finish_evaluate_content)
    TextView finishEvaluateContent;
    @BindView(R.id.finish_receipts)
    TextView finishReceipts;
    @BindView(R.id.finish_receivable)
    TextView finishReceivable;
    @BindView(R.id.finish_traffic)
    TextView finishTraffic;
    @BindView(R.id.finish_increment)
    TextView finishIncrement;
    @BindView(R.id.finish_material)
    TextView finishMaterial;
    @BindView(R.id.finish_spare_parts)
    TextView finishSpareParts;
    @BindView(R.id.finish_result)
    TextView finishResult;
    @BindView(R.id.finish_bind)
    TextView finishBind;
    @BindView(R.id.layout_finish)
    LinearLayout layoutFinish;
    @BindView(R.id.finish_layout)
    ScrollView finishLayout;
    @BindView(R.id.finish_machine_one)
    TextView finishMachineOne;
    @BindView(R.id.finish_service_type)
    TextView finishServiceType;
    @BindView(R.id.finish_service_code)
    TextView finishServiceCode;
    @BindView(R.id.finish_failer)
    TextView finishFailer;
    @BindView(R.id.finish_spare)
    TextView finishSpare;
    @BindView(R.id.finish_evaluate)
    TextView finishEvaluate;
    @BindView(R.id.finish_product_two)
    TextView finishProductTwo;
    @BindView(R.id.finish_machine_two)
    TextView finishMachineTwo;
    @BindView(R.id.finish_product_one)
    TextView finishProductOne;
    @BindView(R.id.finish_purchase_time)
    TextView finishPurchaseTime;
    @BindView(R.id.finish_stationmaster_praise)
    TextView finishStationmasterPraise;
    @BindView(R.id.finish_single_settlement)
    TextView finishSingleSettlement;
    @BindView(R.id.finish_evaluate_channel)
    TextView finishEvaluateChannel;
    @BindView(R.id.finish_list_material)
    ListViewForScrollView finishListMaterial;
    @BindView(R.id.finish_list_documentary)
    ListViewForScrollView finishListDocumentary;
    @BindView(R.id.finish_inner_product)
    LinearLayout finishInnerProduct;
    @BindView(R.id.finish_inner_machine)
    LinearLayout finishInnerMachine;
    @BindView(R.id.finish_station_line)
    LinearLayout finishStationLine;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind, after which every bound view field
     * is null.
     */
    Unbinder unbinder;
    private WorkDetailBean workDetailBean;
    MaterialNewAdapter materialNewAdapter;
    /**
     * Storage location copied from the bean in onCreateView; getDetail sends it as its second
     * request parameter.
     */
    private String storagelocation;
    /**
     * Kept so that onDestroyView can cancel the encouragement request if the view goes away before
     * the response arrives.
     */
    private Subscription encourageSubscription;

    /**
     * Stores the order bean (serialized into the bundle under bean) and a position under index;
     * onCreateView reads these same keys back, so the keys here and there must match.
     */
    public static ServiceInfoFragment newInstance(WorkDetailBean workDetailBean, int i) {
        Bundle args = new Bundle();
        ServiceInfoFragment fragment = new ServiceInfoFragment();
        args.putSerializable("bean", workDetailBean);
        args.putInt("index", i);
        fragment.setArguments(args);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with an inflater taken from the host activity rather than the one passed in,
        // and does not attach the view to container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_service_info, container, false);
        //注册ButterKnife
        unbinder = ButterKnife.bind(this, view);
        //获得传过来的数据
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment must come from newInstance; a
        // missing bean would fail on the getter call two lines below.
        this.workDetailBean = (WorkDetailBean) bundle.getSerializable("bean");
        this.index = bundle.getInt("index");
        this.workId = workDetailBean.getHsicrm_wo_workorderid();
        this.storagelocation = workDetailBean.getHsicrm_storagelocation();
        // initData runs before the encouragement request so that it sets the station line's
        // default visibility first; the network callback comes later on the main thread and may
        // change it.
        initData(workDetailBean);
        getEncourageMount(workDetailBean);
        return view;
    }

    /**
     * Fetches the order again by workId and storagelocation on an io thread and, when the response
     * flag is the string true, redraws all views on the main thread from the returned bean.
     */
    private void getDetail() {
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .getDetail(workId, storagelocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    return Observable.just(result);
                })
                .subscribe(new Subscriber<UnilifeTotalResult<WorkDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<WorkDetailBean> workDetailBeanUnilifeTotalResult) {
                        // Any other flag value, including null, leaves the screen as it is.
                        if ("true".equals(workDetailBeanUnilifeTotalResult.getFlag())) {
                            initData(workDetailBeanUnilifeTotalResult.getValues());
                        }
                    }
                });
    }

    /**
     * Each text getter that returns null is shown as an empty string. Settlement and evaluation
     * use only the first element of their lists. Sections whose list is null or empty keep what
     * they showed before, except the inner-unit and evaluation blocks, which switch to their empty
     * state.
     */
    private void initData(WorkDetailBean workDetailBean) {
        finishMachineOne.setText(workDetailBean.getHsicrm_serialnumber() == null ? "" : workDetailBean.getHsicrm_serialnumber());
        finishProductOne.setText(workDetailBean.getHsicrm_productmodelname() == null ? "" : workDetailBean.getHsicrm_productmodelname());
        // The inner-unit rows appear only when at least one entry exists, and only entry 0 is
        // displayed; each visibility change is reported to VdsAgent right after it is made.
        if (workDetailBean.getHsicrm_NJserialnumber() != null && workDetailBean.getHsicrm_NJserialnumber().size() > 0) {
            finishInnerMachine.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(finishInnerMachine, View.VISIBLE);
            finishInnerProduct.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(finishInnerProduct, View.VISIBLE);
            finishMachineTwo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(finishMachineTwo, View.VISIBLE);
            finishProductTwo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(finishProductTwo, View.VISIBLE);
            finishMachineTwo.setText(workDetailBean.getHsicrm_NJserialnumber().get(0).getHsicrm_NJserialnumber());
            finishProductTwo.setText(workDetailBean.getHsicrm_NJserialnumber().get(0).getHsicrm_NJproductmodelname());
        } else {
            finishInnerMachine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(finishInnerMachine, View.GONE);
            finishInnerProduct.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(finishInnerProduct, View.GONE);
            finishMachineTwo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(finishMachineTwo, View.GONE);
            finishProductTwo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(finishProductTwo, View.GONE);
        }
        finishPurchaseTime.setText(workDetailBean.getHsicrm_salesdate() == null ? "" : workDetailBean.getHsicrm_salesdate());
        finishServiceType.setText(workDetailBean.getHsicrm_actualservicetypename() == null ? "" : (workDetailBean.getHsicrm_actualservicetypename()));
        finishServiceCode.setText(workDetailBean.getHsicrm_actualservicemodename() == null ? "" : workDetailBean.getHsicrm_actualservicemodename());
        finishFailer.setText(workDetailBean.getFailurelogicaltreenames() == null ? "" : workDetailBean.getFailurelogicaltreenames());
        // Joins the spare part names with commas, then drops the final character: for names A and
        // B, s becomes A,B, and the substring gives A,B. A null name is appended as the text null.
        String s = "";
        if (workDetailBean.getPareparts() != null && workDetailBean.getPareparts().size() > 0) {
            for (WorkDetailBean.Pareparts pareparts : workDetailBean.getPareparts()) {
                s = s + pareparts.getHsicrm_sparepartname() + ",";
            }
            finishSpare.setText(s.substring(0, s.length() - 1));
        }

        finishBind.setText(workDetailBean.getHsicrm_unboundreasonname() == null ? "" : workDetailBean.getHsicrm_unboundreasonname());
        if (workDetailBean.getMaterials() != null && workDetailBean.getMaterials().size() > 0) {
            // Focus is turned off on the nested list so that it does not take focus inside the
            // scroll view; the adapter gets the bean's list and the context.
            finishListMaterial.setFocusable(false);
            materialNewAdapter = new MaterialNewAdapter(workDetailBean.getMaterials(), getContext());
            finishListMaterial.setAdapter(materialNewAdapter);
        }

        if (workDetailBean.getAbnormalfeedback() != null && workDetailBean.getAbnormalfeedback().size() > 0) {
            finishListDocumentary.setFocusable(false);
            AbnormalNewFeedbackAdapter abnormalnewFeedbackAdapter = new AbnormalNewFeedbackAdapter(workDetailBean.getAbnormalfeedback(), getContext());
            finishListDocumentary.setAdapter(abnormalnewFeedbackAdapter);
        }
        // Only the first settlement record is used, and its fee strings are shown as received,
        // with no formatting.
        if (workDetailBean.getWorkordersettlement() != null && workDetailBean.getWorkordersettlement().size() > 0) {
            WorkDetailBean.Workordersettlement settlement = workDetailBean.getWorkordersettlement().get(0);
            finishSpareParts.setText(settlement.getHsicrm_usersparepartfee() == null ? "" : settlement.getHsicrm_usersparepartfee());
            finishMaterial.setText(settlement.getHsicrm_usermaterialfee() == null ? "" : settlement.getHsicrm_usermaterialfee());
            finishIncrement.setText(settlement.getHsicrm_useraddedservice() == null ? "" : settlement.getHsicrm_useraddedservice());
            finishTraffic.setText(settlement.getHsicrm_usertrafficfee() == null ? "" : settlement.getHsicrm_usertrafficfee());
            finishReceivable.setText(settlement.getHsicrm_usertotalfee() == null ? "" : settlement.getHsicrm_usertotalfee());
            finishReceipts.setText(settlement.getHsicrm_receivedfee() == null ? "" : settlement.getHsicrm_receivedfee());
        }
        // When an evaluation is present, its first record fills the result, content and channel.
        // Otherwise the station line is hidden, and getEncourageMount never shows it again in that
        // case, because it checks the same condition.
        if (workDetailBean.getEvaluationresults() != null && workDetailBean.getEvaluationresults().size() > 0) {
            WorkDetailBean.Evaluationresults evaluation = workDetailBean.getEvaluationresults().get(0);
            finishEvaluate.setText("已评价");
            finishResult.setText(evaluation.getHsicrm_evaluationresult() == null ? "" : evaluation.getHsicrm_evaluationresult());
            finishEvaluateContent.setText(evaluation.getHsicrm_evaluationcontent() == null ? "" : evaluation.getHsicrm_evaluationcontent());
            finishEvaluateChannel.setText(evaluation.getHsicrm_evaluatechannel() == null ? "" : evaluation.getHsicrm_evaluatechannel());
        } else {
            finishEvaluate.setText("未评价");
            finishStationLine.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
        }
    }

    /**
     * Asks the work service for this order's encouragement amount. It shows the amount in the
     * station line only when the response flag is true, the order has an evaluation and the amount
     * source is non-empty; an empty source hides the line again.
     */
    private void getEncourageMount(WorkDetailBean workDetailBean) {
        encourageSubscription = RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV_WORK)
                .getEncourageMount(workDetailBean.getHsicrm_workorderid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> {
                    return Observable.just(result);
                })
                .subscribe(new Subscriber<UnilifeTotalResult<EncourageMountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UnilifeTotalResult<EncourageMountBean> workDetailBeanUnilifeTotalResult) {
                        if ("true".equals(workDetailBeanUnilifeTotalResult.getFlag())) {
                            if (workDetailBean.getEvaluationresults() != null && workDetailBean.getEvaluationresults().size() > 0) {
                                if (!TextUtils.isEmpty(workDetailBeanUnilifeTotalResult.getValues().getHsicrm_encourageamountresource())) {
                                    finishStationLine.setVisibility(View.VISIBLE);
                                    VdsAgent.onSetViewVisibility(finishStationLine, View.VISIBLE);
                                    finishSingleSettlement.setText(workDetailBeanUnilifeTotalResult.getValues().getHsicrm_encourageamountresource());
                                    // The amount is joined with the yuan sign 元, so a value of 20
                                    // is displayed as 20元.
                                    finishStationmasterPraise.setText(workDetailBeanUnilifeTotalResult.getValues().getHsicrm_encourageamount() + "元");
                                } else {
                                    finishStationLine.setVisibility(View.GONE);
                                    VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled before unbind so that a late response cannot write to view
        // fields that unbind has just set to null.
        if (encourageSubscription != null) {
            encourageSubscription.unsubscribe();
        }
        unbinder.unbind();
    }
}

package com.talvotec.module.detail;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.location.AMapLocationListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResults;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detail.body.EmployeeSignBean;
import com.talvotec.module.detail.body.EncourageMountBean;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.module.detail.view.WorkDetailView;
import com.talvotec.module.detailhandle.QuotationActivity;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.ListViewForScrollView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 工单详情
 */
public class WorkOrderDetailActivity extends FragmentActivity implements WorkDetailView, AMapLocationListener {

    ProgressDialog progressDialog;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.finish_address)
    TextView finishAddress;
    @BindView(R.id.finish_bind)
    TextView finishBind;
    @BindView(R.id.finish_complain)
    TextView finishComplain;
    @BindView(R.id.finish_consumername)
    TextView finishConsumername;
    @BindView(R.id.finish_evaluate)
    TextView finishEvaluate;
    @BindView(R.id.finish_evaluate_channel)
    TextView finishEvaluateChannel;
    @BindView(R.id.finish_evaluate_content)
    TextView finishEvaluateContent;
    @BindView(R.id.finish_failer)
    TextView finishFailer;
    @BindView(R.id.finish_increment)
    TextView finishIncrement;
    @BindView(R.id.finish_inner_machine)
    LinearLayout finishInnerMachine;
    @BindView(R.id.finish_inner_product)
    LinearLayout finishInnerProduct;
    @BindView(R.id.finish_list_documentary)
    ListViewForScrollView finishListDocumentary;
    @BindView(R.id.finish_list_material)
    ListViewForScrollView finishListMaterial;
    @BindView(R.id.finish_machine_one)
    TextView finishMachineOne;
    @BindView(R.id.finish_machine_two)
    TextView finishMachineTwo;
    @BindView(R.id.finish_material)
    TextView finishMaterial;
    @BindView(R.id.finish_product_one)
    TextView finishProductOne;
    @BindView(R.id.finish_product_two)
    TextView finishProductTwo;
    @BindView(R.id.finish_purchase_time)
    TextView finishPurchaseTime;
    @BindView(R.id.finish_receipts)
    TextView finishReceipts;
    @BindView(R.id.finish_receivable)
    TextView finishReceivable;
    @BindView(R.id.finish_result)
    TextView finishResult;
    @BindView(R.id.finish_serveic_time)
    TextView finishServeicTime;
    @BindView(R.id.finish_serveic_type)
    TextView finishServeicType;
    @BindView(R.id.finish_service_code)
    TextView finishServiceCode;
    @BindView(R.id.finish_service_type)
    TextView finishServiceType;
    @BindView(R.id.finish_single_settlement)
    TextView finishSingleSettlement;
    @BindView(R.id.finish_spare)
    TextView finishSpare;
    @BindView(R.id.finish_spare_parts)
    TextView finishSpareParts;
    @BindView(R.id.finish_station_line)
    LinearLayout finishStationLine;
    @BindView(R.id.finish_stationmaster_praise)
    TextView finishStationmasterPraise;
    @BindView(R.id.finish_traffic)
    TextView finishTraffic;
    @BindView(R.id.finish_tv_describe)
    TextView finishTvDescribe;
    @BindView(R.id.finish_tv_kinds)
    TextView finishTvKinds;
    @BindView(R.id.finish_tv_reflect)
    TextView finishTvReflect;
    @BindView(R.id.finish_work_no)
    TextView finishWorkNo;
    @BindView(R.id.finish_work_state)
    TextView finishWorkState;
    @BindView(R.id.finsih_tv_vip)
    TextView finsihTvVip;
    @BindView(R.id.img_line)
    LinearLayout imgLine;
    private int index;
    private String storagelocation;
    private String workorderNo;
    private WorkDetailBean workDetailBean;
    private EmployeeSignBean employeeSignBean;
    private WorkHandleEntity workHandleEntity;

    /**
     * Fills the detail screen from bean. The parameter index shadows the field: 1 means no reward
     * data, so encourageMountBean may be null. Any other value needs a non-null encourageMountBean
     * when the order has an evaluation. Does nothing when bean is null.
     */
    private void setData(WorkDetailBean bean, int index, EncourageMountBean encourageMountBean) {
        if (bean != null) {
            finishWorkNo.setText(bean.getHsicrm_workorderid() == null ? "" : bean.getHsicrm_workorderid());
            finishWorkState.setText(bean.getHsicrm_workorderstatusname() == null ? "" : bean.getHsicrm_workorderstatusname());
            finishConsumername.setText(bean.getHsicrm_consumername() == null ? "" : bean.getHsicrm_consumername());
            finishAddress.setText(bean.getHsicrm_consumeraddr() == null ? "" : bean.getHsicrm_consumeraddr());
            // An empty or null grade shows "普通会员". Otherwise the grade is prefixed, so "3" shows
            // as "LV.3".
            finsihTvVip.setText(TextUtils.isEmpty(bean.getHsicrm_vipgradename()) ? "普通会员" : "LV." + bean.getHsicrm_vipgradename());
            finishServeicType.setText(bean.getHsicrm_requireservicetypename() == null ? "" : bean.getHsicrm_requireservicetypename());
            if (TextUtils.isEmpty(bean.getHsicrm_requireservicetime())) {
                finishServeicTime.setText("");
            } else if (bean.getHsicrm_requireservicetime().contains("T")) {
                finishServeicTime.setText(bean.getHsicrm_requireservicetime().replace("T", " "));
            } else {
                finishServeicTime.setText(bean.getHsicrm_requireservicetime());
            }
            finishComplain.setText(bean.getHsicrm_trippingtypename() == null ? "" : bean.getHsicrm_trippingtypename());
            finishTvKinds.setText(bean.getHsicrm_productcategoryname() == null ? "" : bean.getHsicrm_productcategoryname());
            finishTvDescribe.setText(bean.getHsicrm_dispatchresultsdesc() == null ? "" : bean.getHsicrm_dispatchresultsdesc());
            finishTvReflect.setText(bean.getHsicrm_consumerdesc() == null ? "" : bean.getHsicrm_consumerdesc().toString());
            finishMachineOne.setText(bean.getHsicrm_serialnumber() == null ? "" : bean.getHsicrm_serialnumber());
            finishProductOne.setText(bean.getHsicrm_productmodelname() == null ? "" : bean.getHsicrm_productmodelname());
            // Only the first inner-unit entry is shown. A null or empty list hides all four
            // inner-unit views.
            if (bean.getHsicrm_NJserialnumber() != null && bean.getHsicrm_NJserialnumber().size() > 0) {
                finishInnerMachine.setVisibility(View.VISIBLE);
                // Each setVisibility is mirrored to the GrowingIO agent with the same value. Keep
                // every pair together when changing visibility.
                VdsAgent.onSetViewVisibility(finishInnerMachine, View.VISIBLE);
                finishInnerProduct.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(finishInnerProduct, View.VISIBLE);
                finishMachineTwo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(finishMachineTwo, View.VISIBLE);
                finishProductTwo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(finishProductTwo, View.VISIBLE);
                finishMachineTwo.setText(bean.getHsicrm_NJserialnumber().get(0).getHsicrm_NJserialnumber());
                finishProductTwo.setText(bean.getHsicrm_NJserialnumber().get(0).getHsicrm_NJproductmodelname());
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
            finishPurchaseTime.setText(bean.getHsicrm_salesdate() == null ? "" : bean.getHsicrm_salesdate());
            finishServiceType.setText(bean.getHsicrm_actualservicetypename() == null ? "" : bean.getHsicrm_actualservicetypename());
            finishServiceCode.setText(bean.getHsicrm_actualservicemodename() == null ? "" : bean.getHsicrm_actualservicemodename());
            finishFailer.setText(bean.getFailurelogicaltreenames() == null ? "" : bean.getFailurelogicaltreenames());
            // Joins the spare-part names with commas and drops the trailing one, so A and B give
            // "A,B," and then "A,B". The size check guarantees the string is at least one
            // character long before substring. With no parts the text is left unchanged.
            if (bean.getPareparts() != null && bean.getPareparts().size() > 0) {
                String bindremark = "";
                for (int i = 0; i < bean.getPareparts().size(); i++) {
                    bindremark += bean.getPareparts().get(i).getHsicrm_sparepartname() + ",";
                }
                finishSpare.setText(bindremark.substring(0, bindremark.length() - 1));
            }
            finishBind.setText(bean.getHsicrm_unboundreasonname() == null ? "" : bean.getHsicrm_unboundreasonname());
            // With no materials, or no feedback entries below, no adapter is set and the list
            // keeps whatever it held before.
            if (bean.getMaterials() != null && bean.getMaterials().size() > 0) {
                finishListMaterial.setFocusable(false);
                MaterialAdapter adapter = new MaterialAdapter(bean.getMaterials());
                finishListMaterial.setAdapter(adapter);
            }
            if (bean.getAbnormalfeedback() != null && bean.getAbnormalfeedback().size() > 0) {
                finishListDocumentary.setFocusable(false);
                AbnormalfeedbackAdapter adapter = new AbnormalfeedbackAdapter(bean.getAbnormalfeedback());
                finishListDocumentary.setAdapter(adapter);
            }
            if (bean.getWorkordersettlement() != null && bean.getWorkordersettlement().size() > 0) {
                // Only the first settlement record is displayed.
                WorkDetailBean.Workordersettlement workSettlement = bean.getWorkordersettlement().get(0);
                finishSpareParts.setText(workSettlement.getHsicrm_usersparepartfee() == null ? "" : workSettlement.getHsicrm_usersparepartfee());
                finishMaterial.setText(workSettlement.getHsicrm_usermaterialfee() == null ? "" : workSettlement.getHsicrm_usermaterialfee());
                finishIncrement.setText(workSettlement.getHsicrm_useraddedservice() == null ? "" : workSettlement.getHsicrm_useraddedservice());
                finishTraffic.setText(workSettlement.getHsicrm_usertrafficfee() == null ? "" : workSettlement.getHsicrm_usertrafficfee());
                finishReceivable.setText(workSettlement.getHsicrm_usertotalfee() == null ? "" : workSettlement.getHsicrm_usertotalfee());
                finishReceipts.setText(workSettlement.getHsicrm_receivedfee() == null ? "" : workSettlement.getHsicrm_receivedfee());
            }
            if (bean.getEvaluationresults() != null && bean.getEvaluationresults().size() > 0) {
                // Only the first evaluation is displayed. Its presence alone marks the order as
                // "已评价".
                WorkDetailBean.Evaluationresults evaluationresults = bean.getEvaluationresults().get(0);
                finishEvaluate.setText("已评价");
                finishResult.setText(evaluationresults.getHsicrm_evaluationresult() == null ? "" : evaluationresults.getHsicrm_evaluationresult());
                finishEvaluateContent.setText(evaluationresults.getHsicrm_evaluationcontent() == null ? "" : evaluationresults.getHsicrm_evaluationcontent());
                finishEvaluateChannel.setText(evaluationresults.getHsicrm_evaluatechannel() == null ? "" : evaluationresults.getHsicrm_evaluatechannel());
                // This is the parameter passed by getEncourageMount, not the field. Only index 1
                // may come with a null encourageMountBean, and this branch never touches it.
                if (index == 1) {
                    finishStationLine.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
                } else {
                    // The reward row shows only when a reward source is present. The amount gets a
                    // "元" suffix, so 5 shows as "5元".
                    if (!TextUtils.isEmpty(encourageMountBean.getHsicrm_encourageamountresource())) {
                        finishStationLine.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(finishStationLine, View.VISIBLE);
                        finishSingleSettlement.setText(encourageMountBean.getHsicrm_encourageamountresource());
                        finishStationmasterPraise.setText(encourageMountBean.getHsicrm_encourageamount() + "元");
                    } else {

                        finishStationLine.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
                    }
                }
            } else {
                finishEvaluate.setText("未评价");
                finishStationLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(finishStationLine, View.GONE);
            }
            // This reads the field, not the parameter. Only 4 reveals the submit button and its
            // divider, and nothing here hides them again.
            if (this.index == 4) {
                btnSubmit.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(btnSubmit, View.VISIBLE);
                imgLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(imgLine, View.VISIBLE);
            }
        }
    }

    /**
     * Fetches the reward data, then renders the page and calls getFileOrVideo. An error, a flag
     * other than "true", or a missing flag all fall back to setData with index 1 and null. The
     * page fills in every case.
     */
    private void getEncourageMount(final WorkDetailBean bean) {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV_WORK)
                .getEncourageMount(bean.getHsicrm_workorderid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UnilifeTotalResult<EncourageMountBean>, Observable<UnilifeTotalResult<EncourageMountBean>>>() {
                    @Override
                    public Observable<UnilifeTotalResult<EncourageMountBean>> call(UnilifeTotalResult<EncourageMountBean> result) {
                        // Passes the result through unchanged.
                        return Observable.just(result);
                    }
                })
                .subscribe(new Subscriber<UnilifeTotalResult<EncourageMountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setData(bean, 1, null);
                        getFileOrVideo();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<EncourageMountBean> result) {
                        // The flag is compared as the string "true", so a null flag counts as
                        // failure.
                        if ("true".equals(result.getFlag())) {
                            setData(bean, 2, result.getValues());
                            getFileOrVideo();
                        } else {
                            // Shows the server message, then still renders without reward data.
                            Toast toast = Toast.makeText(WorkOrderDetailActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            setData(bean, 1, null);
                            getFileOrVideo();
                        }
                    }
                });
    }

    /**
     * Sends the order to the URL_WEIZHAN_COMPLETE endpoint. workDetailBean must already be set, or
     * this throws before any request is made. Neither the response nor an error changes the
     * screen.
     */
    private void sendChuangKe() {
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_WEIZHAN_COMPLETE)
                .sendChuangKe(workDetailBean.getHsicrm_mobilenumber(), workorderNo, SpUtils.getRegionCode(),
                        storagelocation, SpUtils.getEnployeeNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResults<String>, Observable<DataTotalResults<String>>>() {
                    @Override
                    public Observable<DataTotalResults<String>> call(DataTotalResults<String> results) {

                        return Observable.just(results);
                    }
                })
                .subscribe(new Subscriber<DataTotalResults<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DataTotalResults<String> results) {
                    }
                });
    }

    /**
     * Handles the completion result. The progress dialog is closed and the submit event recorded
     * whatever the outcome.
     */
    @Override
    public void workComplete(UnilifeTotalResult<String> results) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        growingIo("doSubmitClck");
        if ("true".equals(results.getFlag())) {
            // The actual service type must not be null here. Any type containing "鉴定" ends the
            // flow with a notice, and the activity finishes when it is confirmed.
            if (workHandleEntity.getHsicrm_actualservicetypename().contains("鉴定")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                finish();
                            }
                        });
                AlertDialog alertDialog = builder.show();
                VdsAgent.showAlertDialogBuilder(builder, alertDialog);
                // Touching outside does not close the notice, so finish() runs only through the
                // confirm button.
                alertDialog.setCanceledOnTouchOutside(false);
                return;
            }
            // Exact matches for "换机" and "退机" get the same notice as the "鉴定" types.
            if ("换机".equals(workHandleEntity.getHsicrm_actualservicetypename())
                    || "退机".equals(workHandleEntity.getHsicrm_actualservicetypename())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("鉴定、退换机工单后续操作在PC端进行")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                finish();
                            }
                        });
                AlertDialog alertDialog = builder.show();
                VdsAgent.showAlertDialogBuilder(builder, alertDialog);
                alertDialog.setCanceledOnTouchOutside(false);
                return;
            }
            // All other types continue to the quotation screen. This activity stays open, so going
            // back returns here.
            Intent intent = new Intent(this, QuotationActivity.class);
            intent.putExtra("Hsicrm_workordersuitno", workDetailBean.getHsicrm_workordersuitno());
            intent.putExtra("OrderNo", workorderNo);
            intent.putExtra("storagelocation", storagelocation);
            intent.putExtra("servicetype", workHandleEntity.getHsicrm_actualservicetypename());
            // isShow comes from the employee's cash setting when that data was loaded. Otherwise
            // it defaults to "显示".
            if (employeeSignBean != null) {
                intent.putExtra("isShow", employeeSignBean.getHsicrm_ifCash());
            } else {
                intent.putExtra("isShow", "显示");
            }
            startActivity(intent);
        } else {
            // On failure the server message is shown and the user stays on this screen.
            Toast toast = Toast.makeText(this, results.getMsg(), Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

}

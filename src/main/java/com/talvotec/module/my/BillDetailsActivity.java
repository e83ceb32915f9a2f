/*
 * Shows a one-month pay breakdown for the logged-in employee. onCreate binds the views, reads the
 * "yearmonth" extra and starts a single request to the pay server with that month plus the
 * employee number and region code kept in SpUtils. The reply arrives on the main thread, where the
 * first record of the returned list is formatted to two decimals and written into the labelled
 * TextViews. The request's Subscription is kept in a field so onDestroy can cancel it.
 */
package com.talvotec.module.my;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.my.body.BIllDetailsBean;
import com.talvotec.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账单明细
 */
public class BillDetailsActivity extends TitleBarActivity {

    @BindView(R.id.tv_operation_total)
    TextView tvOperationTotal;
    @BindView(R.id.tv_warranty)
    TextView tvWarranty;
    @BindView(R.id.tv_warranty_outside)
    TextView tvWarrantyOutside;
    @BindView(R.id.tv_traffic_total)
    TextView tvTrafficTotal;
    @BindView(R.id.tv_traffic_warranty)
    TextView tvTrafficWarranty;
    @BindView(R.id.tv_traffic_allowance)
    TextView tvTrafficAllowance;
    @BindView(R.id.tv_traffic_outside)
    TextView tvTrafficOutside;
    @BindView(R.id.tv_positive_total)
    TextView tvPositiveTotal;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_benefit_total)
    TextView tvBenefitTotal;
    @BindView(R.id.tv_extend)
    TextView tvExtend;
    @BindView(R.id.tv_incremental)
    TextView tvIncremental;
    @BindView(R.id.tv_nternal_evaluation)
    TextView tvNternalEvaluation;
    @BindView(R.id.tv_spare_income)
    TextView tvSpareIncome;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_income_aggregate)
    TextView tvIncomeAggregate;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_jcfee)
    TextView tvJcfee;
    /**
     * Month key passed by the caller as the "yearmonth" Intent extra and sent unchanged to the
     * server; it is null if the extra is absent.
     */
    private String yearmonth;
    /**
     * Held so onDestroy can cancel the request that is still in flight; each call of
     * getSummryDetailPage reassigns it.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bill_detail);
        setTitleBarText("账单明细");
        // Views must be bound before the request starts, because setData writes to these fields
        // once the reply arrives.
        ButterKnife.bind(this);
        yearmonth = getIntent().getStringExtra("yearmonth");
        getSummryDetailPage();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onNext and onError from running after the activity is gone, where they
        // would dismiss a loading dialog and write to views of a destroyed screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 获取账单明细
     */
    private void getSummryDetailPage() {
        showLoading();
        // Network work runs on the io scheduler and the callbacks run on the main thread, which is
        // required because onNext touches views and shows toasts.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PAY_SOLIDER)
                .getSummryDetailPage(yearmonth, SpUtils.getEnployeeNumber(), SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<List<BIllDetailsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport failure dismisses the loader and shows one fixed toast,
                        // whatever the cause of the error.
                        dismissLoading();
                        Toast.makeText(BillDetailsActivity.this, "网络请求超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<List<BIllDetailsBean>> dataTotalResult) {
                        dismissLoading();
                        // Success is signalled by the string "true", not a boolean; any other
                        // value, including null, shows the server's error text instead.
                        if ("true".equals(dataTotalResult.getSuccess())) {
                            setData(dataTotalResult.getData());
                        } else {
                            Toast.makeText(BillDetailsActivity.this, dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void setData(List<BIllDetailsBean> data) {
        // An empty list leaves every field with its layout text; only element 0 is read, so any
        // further records are ignored.
        if (data.size() > 0) {

            BIllDetailsBean bean = data.get(0);
            // The pattern gives at least one integer digit, exactly two decimals and no grouping:
            // 1234.5 becomes "1234.50", 0.5 becomes "0.50" and 3.456 becomes "3.46".
            DecimalFormat df = new DecimalFormat("##0.00");

            tvOperationTotal.setText("" + df.format(bean.getHsicrm_operationfeeemployee()));
            tvWarranty.setText("" + df.format(bean.getHsicrm_inoperationfeeemployee()));
            tvWarrantyOutside.setText("" + df.format(bean.getHsicrm_outoperationfeeemployee()));

            tvTrafficTotal.setText("" + df.format(bean.getHsicrm_trafficfeeemployee()));
            tvTrafficWarranty.setText("" + df.format(bean.getHsicrm_intrafficfeeemployee()));
            tvTrafficAllowance.setText("" + df.format(bean.getHsicrm_farsubsidyfeeemployee()));
            tvTrafficOutside.setText("" + df.format(bean.getHsicrm_outtrafficfeeemployee()));

            tvPositiveTotal.setText("" + df.format(bean.getHsicrm_employeecommissionamount()));
            tvPositive.setText("" + df.format(bean.getHsicrm_plusemployeecommissionamount()));
            tvNegative.setText("" + df.format(bean.getHsicrm_minusemployeecommissionamount()));

            tvServiceFee.setText("" + df.format(bean.getHsicrm_servicemodefee()));
            tvJcfee.setText("" + df.format(bean.getHsicrm_jcfee()));

            tvNternalEvaluation.setText("" + df.format(bean.getAssessment()));
            tvSpareIncome.setText("" + df.format(bean.getHsicrm_usersparepartsprofitemployee()));
            tvOther.setText("" + df.format(bean.getHsicrm_otheramount()));

            tvIncomeAggregate.setText("" + df.format(bean.getHsicrm_totalfeeemployee()));
        }
    }
}

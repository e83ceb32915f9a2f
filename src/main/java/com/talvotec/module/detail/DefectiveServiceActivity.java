/*
 * Sends a defect report for one work order: the user types the observed fault, and the screen
 * posts it as an abnormal-feedback record. onCreate stores the work-order details passed in the
 * launching Intent. A tap on the submit view reaches abnormalFeedbackCreate through onViewClicked,
 * and that method builds the request body and subscribes to the network call. The Subscription is
 * kept in a field so onDestroy can cancel a request still in flight, and a successful reply closes
 * the screen with RESULT_OK.
 */
package com.talvotec.module.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detailhandle.body.AbnormalFeedbackBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 缺陷件上报
 */

public class DefectiveServiceActivity extends TitleBarActivity {
    /**
     * Filled in by the generated binding when ButterKnife.bind runs; its text becomes the
     * description that is sent.
     */
    @BindView(R.id.et_phenomenon)
    EditText et_phenomenon;

    /**
     * Set from the launching Intent in onCreate; an extra that was not supplied leaves its field
     * null.
     */
    private String storagelocation;
    private String workno;
    private String workId;
    private String serialnumber;
    private String modelname;
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_process);
        setTitleBarText("反馈");
        // Must come after setContentView, since the binding looks up et_phenomenon in the inflated
        // layout.
        ButterKnife.bind(this);
        storagelocation = getIntent().getStringExtra("storagelocation");
        workno = getIntent().getStringExtra("workno");
        workId = getIntent().getStringExtra("workId");
        serialnumber = getIntent().getStringExtra("serialnumber");
        modelname = getIntent().getStringExtra("modelname");
    }

    @OnClick({R.id.sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sumbit:
                abnormalFeedbackCreate();
                break;
        }
    }
    private void abnormalFeedbackCreate() {
        AbnormalFeedbackBody body=new AbnormalFeedbackBody();
        body.setHsicrm_wo_workorderid(workId);
        body.setHsicrm_workorderid(workno);
        body.setHsicrm_regioncode(storagelocation);
        body.setHsicrm_documentarytype("100000015");
        // The typed text is sent with a fixed suffix appended, so an empty field still yields a
        // non-empty description.
        body.setHsicrm_desc(et_phenomenon.getText().toString()+",已拉修，维修中");
        // The call runs on the io scheduler and its callbacks run on the main thread, which the
        // Toast and finish calls need; the flatMap re-emits each result unchanged.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1)
                .abnormalFeedbackCreate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<UnilifeTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures land here and only show a short failure
                        // toast; the screen stays open so the user can submit again.
                        Toast toast = Toast.makeText(DefectiveServiceActivity.this, "提交失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                    @Override
                    public void onNext(UnilifeTotalResult<Object> homeBaseInfoModelTotalResult) {
                        // Only a flag of exactly "true" counts as success: the server's message is
                        // shown, RESULT_OK tells the caller, and the screen closes. Any other flag
                        // leaves the screen open without a message.
                        if ("true".equals(homeBaseInfoModelTotalResult.getFlag())) {
                            Toast toast = Toast.makeText(DefectiveServiceActivity.this, homeBaseInfoModelTotalResult.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
}

    @Override
    protected void onPause() {
        super.onPause();
        //键盘隐藏
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_phenomenon.getWindowToken(),0);

    }

    @Override
    protected void onDestroy() {
        // Cancels a request still running when the screen is destroyed, so onNext or onError
        // cannot act on a finished activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}

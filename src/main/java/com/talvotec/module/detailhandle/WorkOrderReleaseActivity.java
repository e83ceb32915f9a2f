/*
 * Lets the user pick a reason for releasing a work order from five radio buttons and then submits
 * it to the server. init reads the work order id and storage location from the launching intent
 * and the engineer id from SpUtils. The radio listener keeps hsicrmReasonCode, hsicrmReason and
 * flag in step with the checked button. On submit, onClick requires typed text when the fifth
 * option is chosen. submit then builds a WorkOrderReleasebean from these fields, sends it on an IO
 * thread, handles the reply on the main thread and closes the screen on success.
 */
package com.talvotec.module.detailhandle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detailhandle.body.WorkOrderReleasebean;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkOrderReleaseActivity extends Activity implements View.OnClickListener {

    /**
     * These defaults match the first option, so submitting without touching the group sends code
     * 1101 with this reason text.
     */
    private String hsicrmReasonCode = "1101";
    private String hsicrmReason = "1-用户要求急换人上门";
    private String hsicrmSeServiceengineerid;
    private String hsicrmStoragelocation;
    private String hsicrmWorkorderid;

    private RadioButton radioButton;
    private RadioGroup radioGroup;
    private EditText workInfo;

    /**
     * Index of the chosen option, 1 to 5. Only the value 5 makes onClick demand the free-text box.
     */
    private int flag = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_release);
        init();


    }

    private void init() {
        findViewById(R.id.sumbit).setOnClickListener(this);
        findViewById(R.id.pageback).setOnClickListener(this);
        hsicrmWorkorderid = getIntent().getStringExtra("workNo");
        hsicrmStoragelocation = getIntent().getStringExtra("storagelocation");
        hsicrmSeServiceengineerid = SpUtils.getSourceId();
        workInfo = (EditText) findViewById(R.id.work_info);
        radioGroup = (RadioGroup) findViewById(R.id.work_group);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据选中的radiobutton的id号,给radioButton实例化
                radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                // Each case pairs a button with a fixed reason code, takes the reason from the
                // button's label and records the index in flag. An unknown id leaves all three
                // fields unchanged.
                switch (checkedId) {
                    case R.id.radio_1:
                        hiddenText(checkedId);
                        hsicrmReasonCode = "1101";
                        hsicrmReason = radioButton.getText().toString();
                        flag = 1;
                        break;
                    case R.id.radio_2:
                        hiddenText(checkedId);
                        hsicrmReasonCode = "1102";
                        hsicrmReason = radioButton.getText().toString();
                        flag = 2;
                        break;
                    case R.id.radio_3:
                        hiddenText(checkedId);
                        hsicrmReasonCode = "1103";
                        hsicrmReason = radioButton.getText().toString();
                        flag = 3;
                        break;
                    case R.id.radio_4:
                        hiddenText(checkedId);
                        hsicrmReasonCode = "1104";
                        hsicrmReason = radioButton.getText().toString();
                        flag = 4;
                        break;
                    case R.id.radio_5:
                        hiddenText(checkedId);
                        hsicrmReasonCode = "1105";
                        hsicrmReason = radioButton.getText().toString();
                        flag = 5;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the free-text box only for the fifth option and hides it for the other four.
     */
    private void hiddenText(int checkedId) {
        if (checkedId != R.id.radio_5) {
            workInfo.setVisibility(View.GONE);
        } else {
            workInfo.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pageback:
                finish();
                break;
            case R.id.sumbit:
                // flag reaches 5 only through the radio listener, so radioButton is already set
                // here. The reason becomes the button label with the untrimmed typed text appended
                // directly, with no separator. Whitespace-only input is rejected with a toast and
                // nothing is sent.
                if (flag == 5) {
                    if (!TextUtils.isEmpty(workInfo.getText().toString().trim())) {
                        hsicrmReason = radioButton.getText().toString() + workInfo.getText().toString();
                    } else {
                        ShowToast.show("请输入原因");
                        return;
                    }
                }
                submit();
                break;
            default:
                break;
        }

    }

    /**
     * Copies the five current field values into the request body, so onClick must finish updating
     * hsicrmReason before calling this.
     */
    private void submit() {
        WorkOrderReleasebean bean = new WorkOrderReleasebean();
        bean.setHsicrmReason(hsicrmReason);
        bean.setHsicrmReasonCode(hsicrmReasonCode);
        bean.setHsicrmSeServiceengineerid(hsicrmSeServiceengineerid);
        bean.setHsicrmStoragelocation(hsicrmStoragelocation);
        bean.setHsicrmWorkorderid(hsicrmWorkorderid);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060).workOrderRelease(bean)
                .subscribeOn(Schedulers.io())//在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .flatMap(result -> Observable.just(result)).subscribe(new Subscriber<DataTotalResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the call, network or otherwise, shows the same connection
                // message.
                ShowToast.show("连接服务器失败,请检查网络！");
            }

            @Override
            public void onNext(DataTotalResult<String> stringDataTotalResult) {
                if ("true".equals(stringDataTotalResult.getSuccess())) {
                    ShowToast.show("提交成功！");
                    finish();
                } else {
                    ShowToast.show(stringDataTotalResult.getError());
                }
            }
        });
    }
}

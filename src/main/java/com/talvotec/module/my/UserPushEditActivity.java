/*
 * Settings screen for notification switches, upload over mobile data, a push time window and a
 * locally cached fault list. The switches write their preferences through SpUtils and SpHelpUtils
 * as soon as they are toggled. The push window is applied only when submit is tapped, after which
 * the screen closes. The two hour rows share one hour-only picker, which writes the chosen hour
 * into the text view passed to show. Refresh fetches fault records using the stored sync
 * timestamp, applies them to a local SQLite database, then saves and displays the new timestamp.
 */
package com.talvotec.module.my;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.TimePickerView;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.desk.HomeActivity;
import com.talvotec.module.detail.trouble.FailuresBean;
import com.talvotec.module.main.CertificationActivity;
import com.talvotec.module.main.bean.FailuresBody;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.JsonUtils;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpHelpUtils;
import com.talvotec.utils.SpUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserPushEditActivity extends TitleBarActivity {

    @BindView(R.id.ll_my_phone)
    LinearLayout llMyPhone;
    @BindView(R.id.ll_my_pwd)
    LinearLayout llMyPwd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.switch_push)
    Switch switchPush;
    @BindView(R.id.switch_upload)
    Switch switchUpload;
    @BindView(R.id.ll_start)
    LinearLayout llStart;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.tv_push_start_time)
    TextView tvPushStartTime;
    @BindView(R.id.tv_push_end_time)
    TextView tvPushEndTime;
    @BindView(R.id.refresh_time)
    TextView refreshTime;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.switch_voice)
    Switch switchVoice;
    @BindView(R.id.ll_my_certification)
    LinearLayout llMyCertification;

    /**
     * A single picker is shared by the start and end rows; show(view) hands that view back to
     * onTimeSelect as v.
     */
    private TimePickerView pvTime;
    private int startHour;
    private int endHour;
    private Set<Integer> days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_push_edit);
        ButterKnife.bind(this);
        setTitleBarText("设置");
        initData();
        initSwitchUpload();
        initPicker();
    }

    private void initData() {
        // The row is hidden only when the stored certification value equals this exact string; an
        // empty or any other value leaves it visible.
        if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_certification())&&"100000000".equals(SpUtils.getUserInfo().getHsicrm_certification())) {
            llMyCertification.setVisibility(View.GONE);
        }
        // Shows the last fault-sync timestamp saved by getFailure.
        updateTime.setText(DateUtils.longTimeToString(SpUtils.getFailuresTime()));
        initSwitch();
    }


    private void initSwitch() {
        // Each switch gets its stored value before its listener is attached, so this initial
        // setChecked does not trigger a write.
        switchPush.setChecked(SpUtils.isPush());
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //保存推送设置
                SpUtils.setIsPush(isChecked);
            }
        });

        switchVoice.setChecked(SpUtils.getVoice());
        switchVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpUtils.setVoice(isChecked);
            }
        });

    }

    private void initSwitchUpload() {
        // The stored flag is the inverse of the switch. A missing key defaults to false, so the
        // switch starts on, and turning it off stores true.
        switchUpload.setChecked(SpHelpUtils.getBoolean("is4GUpload", false) ? false : true);
        switchUpload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SpHelpUtils.setBoolean("is4GUpload", !isChecked);
            }
        });
    }

    @OnClick({R.id.ll_my_info, R.id.ll_my_phone, R.id.ll_my_pwd, R.id.tv_submit, R.id.ll_start, R.id.ll_end, R.id.ll_my_certification, R.id.ll_agreement, R.id.refresh_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_info:
                startActivity(new Intent(UserPushEditActivity.this, UserInfoActivity.class));
                break;
            case R.id.ll_agreement:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("index", 7);
                startActivity(intent);
                break;
            case R.id.ll_my_certification:
                startActivity(new Intent(UserPushEditActivity.this, CertificationActivity.class));
                break;
            case R.id.ll_my_phone:
                startActivity(new Intent(UserPushEditActivity.this, UserPhoneEditActivity.class));
                break;
            case R.id.ll_my_pwd:
                startActivity(new Intent(UserPushEditActivity.this, ChangePassActivity.class));
                break;
            case R.id.tv_submit:
                setPushTime();
                break;
            case R.id.ll_start:
                pvTime.show(tvPushStartTime);
                break;
            case R.id.ll_end:
                pvTime.show(tvPushEndTime);
                break;
            case R.id.refresh_time:
                getFailure();
                break;
            default:
                break;

        }
    }

    private void setPushTime() {

        // Both hour labels must hold text before they are parsed.
        if (TextUtils.isEmpty(tvPushEndTime.getText()) || TextUtils.isEmpty(tvPushStartTime.getText())) {
            ShowToast.show("请完善时间信息");
            return;
        }

        // The labels hold the picker's formatted hour and are parsed as plain integers; text that
        // is not a bare integer makes parseInt throw NumberFormatException.
        startHour = Integer.parseInt(tvPushStartTime.getText().toString());
        endHour = Integer.parseInt(tvPushEndTime.getText().toString());

        // The window cannot wrap past midnight or be empty: 8 to 22 passes, while 22 to 8 or 9 to
        // 9 is rejected.
        if (startHour >= endHour) {
            ShowToast.show("终止时间必须大于开始时间");
            return;
        }


        // Days 0 through 6 cover all seven days of the week, so the same window applies every day.
        days = new HashSet<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
        // JPush limits push delivery to startHour through endHour, the same hours are saved
        // locally, and then the screen closes.
        JPushInterface.setPushTime(mContext, days, startHour, endHour);
        SpUtils.setPushStartTime(startHour);
        SpUtils.setPushEndTime(endHour);
        ShowToast.show("设置成功");
        finish();
    }


    private void initPicker() {

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //时间格式化
                TextView textView = (TextView) v;
                // The selected Date is formatted by DateUtils.dateToString2 into whichever label
                // the picker was shown for.
                textView.setText(DateUtils.dateToString2(date));
            }
        })

                .setType(new boolean[]{false, false, false, true, false, false})
                .setLabel("年", "月", "日", "点", "分", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(17)
                .setDecorView(null)
                .build();

    }

    private void getFailure() {
        showCancelableLoading();
        FailuresBody failuresBody = new FailuresBody();
        // The stored sync timestamp is sent as text; a successful response carries a new timestamp
        // that replaces it.
        failuresBody.setTimestamp(SpUtils.getFailuresTime() + "");
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER)
                .getFailuresInfo(failuresBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((UnilifeTotalResult<List<FailuresBean>> failuresBeanUnilifeTotalResult) -> Observable.just(failuresBeanUnilifeTotalResult))
                .subscribe(new Subscriber<UnilifeTotalResult<List<FailuresBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the loading dialog; the stored timestamp and the
                        // database stay as they were.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<FailuresBean>> listUnilifeTotalResult) {
                        dismissLoading();
                        // When the flag is not "true", nothing is saved or shown beyond closing
                        // the loader.
                        if ("true".equals(listUnilifeTotalResult.getFlag())) {
                            // The new timestamp is saved before the records are applied, and the
                            // label is updated to match.
                            SpUtils.setFailuresTime(Long.valueOf(listUnilifeTotalResult.getTimestamp()));
                            updateTime.setText(DateUtils.longTimeToString(Long.valueOf(listUnilifeTotalResult.getTimestamp())));
                            // A null or empty list still counts as a successful sync and moves the
                            // stored timestamp forward.
                            if (listUnilifeTotalResult.getValues() != null && listUnilifeTotalResult.getValues().size() > 0) {
                                insertData(listUnilifeTotalResult.getValues());
                            }

                            // Both button handlers are empty, so the dialog only reports the new
                            // sync time.
                            Dialog dialog = DialogHelper.getDialogWithInfo(UserPushEditActivity.this, false, "更新成功", "确定", "", "更新时间：" + DateUtils.longTimeToString(Long.valueOf(listUnilifeTotalResult.getTimestamp())), true, 3, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    private void insertData(final List<FailuresBean> objects) {
        // Opens the existing database file read-write; openDatabase throws SQLiteException if the
        // file cannot be opened.
        final SQLiteDatabase mDB = SQLiteDatabase.openDatabase("/data/data/com.talvotec/database/failuredb.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        for (final FailuresBean bean : objects) {
            // Records whose statecode is "1" are deleted from the local table, and any other
            // record is written with replace.
            if ("1".equals(bean.getStatecode())) {
                // insertData runs inside onNext on the main thread, where runOnUiThread executes
                // the action at once, so every delete and replace finishes before mDB.close below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonUtils.delete(mDB, bean);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonUtils.replace(mDB, bean);
                    }
                });
            }
        }
        mDB.close();
    }
}

/*
 * Screen for applying for leave and browsing past leave records. Two radio buttons switch between
 * the application form and the record list. The form fills one ApplyBody as the user picks a leave
 * type from a dictionary loaded from the server and start and end dates from a date picker, and
 * submit checks that body before posting it. Showing the list fetches this engineer's records,
 * refills the shared list and refreshes the adapter, and tapping a row opens LeaveDetailActivity
 * with that record's id. Each request shows a loading indicator, runs on the io scheduler and
 * delivers its result on the main thread.
 */
package com.talvotec.module.leave;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.leave.bean.LogicalBean;
import com.talvotec.module.leave.bean.RecordDetail;
import com.talvotec.module.leave.bean.RecordsBean;
import com.talvotec.module.leave.body.ApplyBody;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LeaveActivity extends TitleBarActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.leave_type)
    TextView leaveType;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.radio01)
    RadioButton radio01;
    @BindView(R.id.radio02)
    RadioButton radio02;
    @BindView(R.id.left_back)
    LinearLayout leftBack;
    @BindView(R.id.leave_time)
    TextView leaveTime;
    @BindView(R.id.edittext)
    EditText editText;
    @BindView(R.id.leave_time_end)
    TextView leaveTimeEnd;

    /**
     * Backs ListAdapter, and each successful getPage response replaces its whole contents.
     */
    List<RecordDetail> list = new ArrayList<>();
    ListAdapter listAdapter;
    /**
     * Collects the form values across the pickers and apply(). It is never reset, so a later
     * submission reuses whatever was set before.
     */
    ApplyBody applyBody = new ApplyBody();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leave);
        ButterKnife.bind(this);
        setTitleBarText(getResources().getString(R.string.application_leave));
        // The adapter is attached only once, and later data changes just notify it.
        listAdapter = new ListAdapter();
        listview.setAdapter(listAdapter);
    }

    /**
     * Both date fields share one branch, and the clicked TextView tells showTimePicker which field
     * to fill.
     */
    @OnClick({R.id.leave_type, R.id.submit, R.id.radio01, R.id.radio02, R.id.leave_time, R.id.left_back, R.id.leave_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leave_type:
                getTypes();
                break;
            case R.id.submit:
                apply();
                break;
            case R.id.leave_time_end:
            case R.id.leave_time:
                showTimePicker(((TextView) view));
                break;
            case R.id.left_back:
                finish();
                break;
            case R.id.radio01:
                layoutContent.setVisibility(View.VISIBLE);
                layoutList.setVisibility(View.GONE);
                break;
            case R.id.radio02:
                // getPage returns before its response arrives, so the list area becomes visible at
                // once and keeps its previous state until the data comes back.
                getPage();
                layoutContent.setVisibility(View.GONE);
                layoutList.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads straight from the activity's list field, so it must be notified after that list
     * changes, as getPage does.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the view passed in is not reused.
            view = View.inflate(LeaveActivity.this, R.layout.item_leave_detail, null);
            // The request-time text keeps the first ten characters of the begin and end times, and
            // a string shorter than ten characters makes substring throw.
            RecordDetail record = list.get(i);
            ((TextView) view.findViewById(R.id.type)).setText(record.getHsicrmCategory());
            ((TextView) view.findViewById(R.id.status)).setText(record.getHsicrmApprovedstatus());
            ((TextView) view.findViewById(R.id.tv_request_time)).setText(record.getHsicrmBegintime().substring(0, 10) + " - " + record.getHsicrmEndtime().substring(0, 10));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LeaveActivity.this, LeaveDetailActivity.class);
                    // The id is read from the list when the row is tapped, so it reflects the
                    // list's contents at that moment.
                    intent.putExtra("objectId", list.get(i).getHsicrmSeVacationid());
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Opens a year-month-day picker set to the current time. The chosen date is written to the
     * given TextView and to the matching begin or end field of applyBody.
     */
    private void showTimePicker(final TextView textView) {

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Any day before today is rejected; today itself passes. Only the field being edited
                // is cleared, in both the text view and applyBody, so a rejected pick leaves no old
                // value to submit.
                if (DateUtils.dateToString(date).compareTo(DateUtils.dateToString(new Date())) < 0) {
                    Toast.makeText(LeaveActivity.this, "请选择正确的日期", Toast.LENGTH_SHORT).show();
                    if (textView.getId() == R.id.leave_time) {
                        leaveTime.setText("");
                        applyBody.setHsicrmBegintime("");
                    } else {
                        leaveTimeEnd.setText("");
                        applyBody.setHsicrmEndtime("");
                    }

                    return;
                }
                // Accepted dates are stored as yyyy-MM-dd text, which apply() later parses with
                // the same pattern.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String time = format.format(date);
                textView.setText(time);
                if (textView.getId() == R.id.leave_time) {
                    applyBody.setHsicrmBegintime(time);
                } else if (textView.getId() == R.id.leave_time_end) {
                    // Choosing an end date with no start date only shows a hint. The end date is
                    // still stored, and apply() refuses to submit until both dates are set.
                    if (TextUtils.isEmpty(applyBody.getHsicrmBegintime())) {
                        Toast.makeText(LeaveActivity.this, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                    }

                    applyBody.setHsicrmEndtime(time);
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(0xEEFFFFFF)//滚轮背景颜色
                .setLabel("年", "月", "日", "", "", "")//标签文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .build();
        pvTime.setDate(Calendar.getInstance());//设置为当前时间
        pvTime.show();
    }

    /**
     * Lists the dictionary names in the order received, so options1 indexes directly back into the
     * same list. The parameter hides the activity's list field.
     */
    private void showPicker(final List<LogicalBean> list) {

        List<String> options = new ArrayList<>();
        for (LogicalBean bean : list) {
            options.add(bean.getLogicalName());
        }

        OptionsPickerView proviencePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogicalBean bean = list.get(options1);
                leaveType.setText("" + bean.getLogicalName());
                // The picker shows the name, but applyBody keeps the bean's id as the category.
                applyBody.setHsicrmCategory(bean.getId());
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .build();
        proviencePicker.setPicker(options);
        proviencePicker.show();
    }


    /**
     * Loads the leave-type dictionary and opens the picker with it. A null or empty result, or an
     * error, only dismisses the loading indicator, so no picker appears.
     */
    private void getTypes() {
        showLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getDict()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<LogicalBean>, Observable<List<LogicalBean>>>() {
                    @Override
                    public Observable<List<LogicalBean>> call(List<LogicalBean> listDataTotalResult) {
                        return Observable.just(listDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<List<LogicalBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onNext(List<LogicalBean> result) {
                        dismissLoading();
                        if (result != null && result.size() > 0) {
                            showPicker(result);
                        }
                    }
                });

    }

    /**
     * Checks the form and submits it. The explanation and the engineer id are read now, while the
     * dates and category come from the earlier picks.
     */
    private void apply() {
        applyBody.setHsicrmExplain(editText.getText().toString());
        applyBody.setHsicrmSeServiceengineerid(SpUtils.getSourceId());
        // If any of the four fields is empty, submission stops with a prompt and no request is
        // sent.
        if (TextUtils.isEmpty(applyBody.getHsicrmBegintime()) || TextUtils.isEmpty(applyBody.getHsicrmEndtime())
                || TextUtils.isEmpty(applyBody.getHsicrmCategory()) || TextUtils.isEmpty(applyBody.getHsicrmExplain())) {
            Toast.makeText(LeaveActivity.this, "请完善信息", Toast.LENGTH_SHORT).show();
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Compares the parsed dates in milliseconds. A start later than the end is rejected,
            // and equal start and end dates pass.
            if (format.parse(applyBody.getHsicrmBegintime()).getTime() > format.parse(applyBody.getHsicrmEndtime()).getTime()) {
                Toast.makeText(LeaveActivity.this, "开始时间不能大于结束时间，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading("正在提交...");
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE)
                .apply(applyBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<Object>, Observable<DataTotalResult<Object>>>() {
                    @Override
                    public Observable<DataTotalResult<Object>> call(DataTotalResult<Object> listDataTotalResult) {
                        return Observable.just(listDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only hides the loading indicator and leaves the form as
                        // the user entered it.
                        dismissLoading();
                    }

                    @Override
                    public void onNext(DataTotalResult<Object> result) {
                        dismissLoading();
                        // Success is a string comparison, so a null success value counts as
                        // failure and the server's error text is shown in a toast.
                        if ("true".equals(result.getSuccess())) {
                            Toast.makeText(LeaveActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(LeaveActivity.this, result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches this engineer's leave records, passing Integer.MAX_VALUE as the first argument
     * together with the stored source id.
     */
    private void getPage() {

        showLoading();
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MODULE)
                .getPage(Integer.MAX_VALUE, SpUtils.getSourceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<DataTotalResult<RecordsBean>, Observable<DataTotalResult<RecordsBean>>>() {
                    @Override
                    public Observable<DataTotalResult<RecordsBean>> call(DataTotalResult<RecordsBean> resultDataTotalResult) {
                        return Observable.just(resultDataTotalResult);
                    }
                })
                .subscribe(new Subscriber<DataTotalResult<RecordsBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(DataTotalResult<RecordsBean> resultDataTotalResult) {
                        dismissLoading();
                        // Null data shows the no-data text and hides the list. Otherwise the list
                        // is refilled in place and the adapter is notified.
                        if (resultDataTotalResult.getData() != null) {

                            nodata.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);

                            // Clearing first drops records from an earlier fetch, so tapping the
                            // list tab again does not duplicate rows.
                            list.clear();
                            list.addAll(resultDataTotalResult.getData().getRecords());
                            listAdapter.notifyDataSetChanged();
                        } else {
                            nodata.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }
                    }
                });
    }
}

/*
 * Shows work orders on a WeekView calendar and lets the user book a service time for an order by
 * tapping a free slot. TimeConflictUtil holds the shared state: refreshData clears and
 * re-initialises it, onMonthChange filters its full order list by month, and the booking dialog
 * offers its conflict list. A booking flows from showDialog through a conflict check to
 * requestOrderTime. That method posts to the server and, when the flag is "true", saves the new
 * time and state locally, rebuilds TimeConflictUtil and redraws the WeekView.
 */
package com.talvotec.module.calendar;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.TextView;

import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.database.WorkOrderDao;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.body.OrderBean;
import com.talvotec.module.calendar.body.TimeOrderCaBody;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.detail.WorkDetailActivity;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.L;
import com.talvotec.utils.ShowToast;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.TimeConflictUtil;
import com.talvotec.widget.popupwindow.DialogWorkChose;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarActivity extends TitleBarActivity implements WeekView.EventClickListener, WeekView.EmptyViewClickListener, MonthLoader.MonthChangeListener {

    public final String TAG = getClass().getName();

    private WeekView weekView;
    private TextView tvNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        final Calendar instance = Calendar.getInstance();
        // The title is today's date as year.month.day; Calendar.MONTH is 0-based, hence the +1,
        // and nothing is zero-padded, so March appears as ".3.".
        setTitleBarText(instance.get(Calendar.YEAR) + "." + (instance.get(Calendar.MONTH) + 1) + "." + instance.get(Calendar.DAY_OF_MONTH));
        setTitleBarTextColor(R.color.white1);
        // initView must run before initData, because refreshData writes to tvNum, which only
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground; notifyDatasetChanged makes
        // WeekView ask for its events again, so onMonthChange reads the rebuilt list.
        refreshData();
        weekView.notifyDatasetChanged();
    }

    private void initData() {
        // onResume always follows onCreate, so on first launch refreshData runs twice.
        refreshData();
    }


    private void initView() {
        weekView = (WeekView) findViewById(R.id.weekView);
        //设置月份改变监听
        weekView.setMonthChangeListener(this);
        //事件点击回调
        weekView.setOnEventClickListener(this);
        //空白点击回调
        weekView.setEmptyViewClickListener(this);

        tvNum = (TextView) findViewById(R.id.tv_num);
    }


    /**
     * 更新界面
     */
    private void refreshData() {
        // 重新排列
        TimeConflictUtil.getInstance().clear();
        TimeConflictUtil.getInstance().init();
        // tvNum shows the size of the conflict list that clear() and then init() have just
        // rebuilt.
        tvNum.setText(String.format(Locale.CHINA, "%s", "" + TimeConflictUtil.getInstance().getOrdersConflict().size()));

    }


    /**
     * 日程点击事件
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // An event whose start is earlier than now is refused even if it is still running. The
        // cast below holds because onMonthChange only gives WeekView OrderBean instances.
        if (event.getStartTime().before(Calendar.getInstance())) {
            ShowToast.show("已过期");
        } else {
         OrderBean  mEvent = (OrderBean) event;
            final WorkOrderBean workOrder = mEvent.getBean();
            Intent intent = new Intent(CalendarActivity.this, WorkDetailActivity.class);
            intent.putExtra("WorkOrderBean", workOrder);
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }


    /**
     * 日程空白范围点击事件
     */
    @Override
    public void onEmptyViewClicked(final Calendar date) {
        // A tap on a slot before the current moment counts as expired; any later slot opens the
        // booking dialog with the tapped time as the start.
        if (date.before(Calendar.getInstance())) {
            ShowToast.show("已过期");
        } else {
            showDialog(date);
        }
    }


    /**
     * 日程月份改变
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // WeekView asks for three months at a time (newMonth is 1-based): only that month's orders.
        List<OrderBean> events = new ArrayList<>();
        for (OrderBean event : TimeConflictUtil.getInstance().getOrdersAll()) {
            // Every call scans the whole list. For example, an order in March has MONTH 2, so
            // after the +1 it is returned for newMonth 3.
            if (event.getStartTime().get(Calendar.YEAR) == newYear && event.getStartTime().get(Calendar.MONTH) + 1 == newMonth) {
                events.add(event);
            }
        }
        return events;
    }

    /**
     * 显示预约弹框
     */
    private void showDialog(final Calendar time) {
        // The dialog lists the conflict orders; on confirm it reports a duration in minutes and
        // the chosen order.
        final DialogWorkChose chose = new DialogWorkChose(CalendarActivity.this, time, TimeConflictUtil.getInstance().getOrdersConflict(), new DialogWorkChose.OnClickConfirmListener() {
            @Override
            public void click(int minutes, OrderBean orderBean) {
                // For minutes = 90, the end is time + 1 h + 30 min. The clone keeps the tapped
                // start time unchanged.
                Calendar endTime = (Calendar) time.clone();
                endTime.add(Calendar.HOUR, minutes / 60);
                endTime.add(Calendar.MINUTE, minutes % 60);
                // A request is sent only if the span passes isNotConflict; otherwise confirming
                // does nothing here.
                if (TimeConflictUtil.getInstance().isNotConflict(time, endTime)) {
                    requestOrderTime(orderBean, time, minutes);
                }
            }
        });

        // With an empty conflict list there is nothing to book, so the dialog is built but never
        // shown.
        if (TimeConflictUtil.getInstance().getOrdersConflict().size() > 0) {
            chose.show();
            VdsAgent.showDialog(chose);
        } else {
            ShowToast.show("暂无订单");
        }
    }


    /**
     * 预约上门
     */
    private void requestOrderTime(final OrderBean orderBean, final Calendar time, final int durationTime) {
        // The loading indicator is dismissed in both onNext and onError, since onCompleted does
        // nothing.
        showCancelableLoading("正在预约");

        TimeOrderCaBody body = new TimeOrderCaBody();
        // Employee and station fields come from the stored user info. servicetime is the tapped
        // start as text, and timeduration is the minutes as a string, for example "90".
        body.setHsicrm_employeename(SpUtils.getUserInfo().getHsicrm_name());
        body.setHsicrm_employeenumber(SpUtils.getEnployeeNumber());
        body.setHsicrm_servicestationcode(SpUtils.getUserInfo().getHsicrm_ss_servicestationid());
        body.setHsicrm_servicestationname(SpUtils.getUserInfo().getHsicrm_servicestationame());
        body.setHsicrm_servicetime(DateUtils.calenderToString(time));
        body.setHsicrm_timeduration(durationTime + "");
        body.setHsicrm_wo_workorderid(orderBean.getBean().getHsicrm_wo_workorderid());
        body.setHsicrm_workorderid(orderBean.getBean().getHsicrm_workorderid());
        body.setHsicrm_storagelocation(orderBean.getBean().getHsicrm_storagelocation());
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched.
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_DEV1)
                .orderServiceTime(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ShowToast.show(e.toString());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<String> s) {
                        dismissLoading();
                        L.d(s.toString());
                        // Only a flag of exactly "true" counts as success; any other value, null
                        // included, shows the server's message.
                        if ("true".equals(s.getFlag())) {
                            ShowToast.show("预约成功");

                            Calendar endTime = (Calendar) time.clone();
                            endTime.add(Calendar.HOUR, durationTime / 60);
                            endTime.add(Calendar.MINUTE, durationTime % 60);
                            WorkOrderBean bean = orderBean.getBean();
                            // The order gets state 2 plus its new time and duration, is saved
                            // through WorkOrderDao, and then the count and calendar are rebuilt
                            // from TimeConflictUtil.
                            bean.setWorkorderstate(2);
                            bean.setHsicrm_servicetime(DateUtils.calenderToString(time));
                            bean.setHsicrm_timeduration(durationTime + "");
                            WorkOrderDao.updateData(bean);
                            refreshData();
                            weekView.notifyDatasetChanged();
                        } else {
                            ShowToast.show("预约失败，" + s.getMsg());
                        }
                    }
                });

    }
}

/*
 * Shows the signed-in employee's tip-off records in a paged, pull-to-refresh list and lets the
 * user request an unbind for a record with a typed reason. onResume registers the refresh and
 * load-more handlers and reloads page 1. getTipOffRecord appends each fetched page to listRecord,
 * which the inner adapter reads directly. A row's unbind button opens a popup whose submit calls
 * untieApproval, and on success that row's status text is replaced using the position stored in
 * currPosition.
 */
package com.talvotec.module.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cloudwalk.libproject.util.StringUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.my.body.TipOffRecordBean;
import com.talvotec.module.workorder.body.TipOffUntieApprovalBody;
import com.talvotec.utils.PushUtil;
import com.talvotec.utils.SpUtils;
import com.talvotec.utils.SystemUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功  能: 举报记录
 */
public class TipOffRecordActivity extends TitleBarActivity {

    /**
     * Sent as the page size on every request, both for reloading page 1 and for load-more.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Shared static formatter; each row's create time, taken as epoch milliseconds, is shown as
     * text like 2020-01-02 03:04:05.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.tip_off_record_recycleView)
    RecyclerView tipOffRecordRecycleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Replaced each time a row's unbind popup opens; untieApproval dismisses whichever one is
     * current after a successful submit.
     */
    private PopupWindow leaveReasonWindow;
    /**
     * 1-based page number; reset to 1 on refresh and on resume, incremented by load-more.
     */
    private int pageIndex = 1;
    /**
     * Stays -1 until a submit sets it to the tapped row, so the approval callback knows which list
     * entry to update.
     */
    private int currPosition = -1;

    /**
     * Backing list for the adapter, created in initView; onResume clears it, so initView must run
     * before onResume.
     */
    private List<TipOffRecordBean.RecordsBean> listRecord;
    TipOffRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_off_record);
        setTitleBarText(getResources().getString(R.string.tip_off_record));
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // With auto load-more off, the next page is fetched only by the load-more gesture.
        refreshLayout.setEnableAutoLoadmore(false);
        //刷新
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            pageIndex = 1;
            // Clearing before the request keeps page 1 from being appended after records already
            // shown.
            listRecord.clear();
            adapter.notifyDataSetChanged();
            getTipOffRecord(pageIndex, PAGE_SIZE);
            // The indicator is closed after one second whether or not the request has returned or
            // failed.
            refreshLayout.finishRefresh(1000);
        });
        //加载
        refreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            // Load-more requests the next page. onNext appends that page's records to
            // listRecord.
            pageIndex++;
            getTipOffRecord(pageIndex, PAGE_SIZE);
            refreshLayout.finishLoadmore(1000);
        });

        // Pages are appended, so resuming starts again from page 1.
        pageIndex = 1;
        listRecord.clear();
        adapter.notifyDataSetChanged();
        getTipOffRecord(pageIndex, PAGE_SIZE);

    }

    /**
     * Runs after ButterKnife.bind in onCreate because it uses the bound RecyclerView.
     */
    private void initView() {
        listRecord = new ArrayList<>();
        tipOffRecordRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TipOffRecordAdapter();
        tipOffRecordRecycleView.setAdapter(adapter);
    }

    /**
     * 举报记录查询
     *
     * @param pn 页码
     * @param ps 每页条数
     */
    private void getTipOffRecord(int pn, int ps) {
        // Queries by the stored employee number and the given page on an IO thread and delivers on
        // the main thread; the flatMap passes each result through unchanged.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .getTipOffRecord(SpUtils.getEnployeeNumber(), pn, ps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((DataTotalResult<TipOffRecordBean> dataList) -> Observable.just(dataList))
                .subscribe(new Subscriber<DataTotalResult<TipOffRecordBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure only shows a toast; listRecord and pageIndex
                        // keep their values.
                        Toast toast = Toast.makeText(TipOffRecordActivity.this, "获取举报记录失败", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<TipOffRecordBean> dataTotalResult) {
                        // The success flag is a string compared ignoring case, so "TRUE" also
                        // counts; anything else shows the server's error text.
                        if ("true".equalsIgnoreCase(dataTotalResult.getSuccess())) {
                            // Appends to the list field. The adapter reads the field on every bind,
                            // so it sees the new records after notifyDataSetChanged.
                            listRecord.addAll(dataTotalResult.getData().getRecords());
                            // Walks the whole list, earlier pages included, giving any empty
                            // approval status the value "0" so the row is drawn with an unbind
                            // button.
                            for (TipOffRecordBean.RecordsBean item : listRecord) {
                                if (StringUtil.isEmpty(item.getApprovalStatus())) {
                                    item.setApprovalStatus("0");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast toast = Toast.makeText(TipOffRecordActivity.this, "获取举报记录失败:" + dataTotalResult.getError(), Toast.LENGTH_LONG);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });

    }

    /**
     * 举报解绑提交审批
     */
    private void untieApproval(TipOffRecordBean.RecordsBean item, String desc) {
        // The request body copies the record's work order, employee and storage location fields
        // and adds the reason typed into the popup.
        TipOffUntieApprovalBody body = new TipOffUntieApprovalBody();
        body.setHsicrmWorkorderid(item.getHsicrmWorkorderid());
        body.setEmployeeNumber(item.getHsicrmEmployeenumber());
        body.setEmployeeName(item.getHsicrmEmployeename());
        body.setHsicrmStoragelocation(item.getHsicrmStoragelocation());
        body.setHsicrmDesc(desc);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .untieApproval(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((DataTotalResult<String> dataList) -> Observable.just(dataList))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the popup stays open, so the user can retry with the same
                        // reason.
                        Toast toast = Toast.makeText(TipOffRecordActivity.this, "解绑失败：网络异常", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<String> dataTotalResult) {
                        if ("true".equalsIgnoreCase(dataTotalResult.getSuccess())) {
                            Toast toast = Toast.makeText(TipOffRecordActivity.this, "提交成功", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            // Replacing "0" with this text makes the row draw grey status text
                            // instead of the button; this text has 7 characters, more than 4, so
                            // its width becomes wrap-content.
                            listRecord.get(currPosition).setApprovalStatus("待售后经理审核");//状态为待售后经理审核
                            adapter.notifyDataSetChanged();

                            // Only a successful submit closes the popup.
                            if (leaveReasonWindow != null && leaveReasonWindow.isShowing()) {
                                leaveReasonWindow.dismiss();
                            }
                        } else {
                            Toast toast = Toast.makeText(TipOffRecordActivity.this, "解绑失败：" + dataTotalResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });

    }

    /**
     * The popup is built focusable (last constructor argument) so the reason field can take input;
     * the screen is dimmed to half alpha while it shows and restored to full alpha by its dismiss
     * listener.
     */
    private void showLeaveReasonPopupWindow(TipOffRecordBean.RecordsBean item, int position) {
        //利用layoutInflater获得View
        View popupWindow_view = View.inflate(this, R.layout.activity_leave_reason, null);
        leaveReasonWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        leaveReasonWindow.setContentView(popupWindow_view);

        //设置各个控件的点击响应

        EditText editText = popupWindow_view.findViewById(R.id.et_reason);
        editText.setHint("请录入解绑原因");

        // Any touch on cancel, including the initial down event, dismisses the popup; returning
        // false leaves the event to the view.
        popupWindow_view.findViewById(R.id.btn_cancel).setOnTouchListener((View v, MotionEvent event) -> {

            leaveReasonWindow.dismiss();
            return false;
        });

        popupWindow_view.findViewById(R.id.btn_submit).setOnTouchListener((View v, MotionEvent event) -> {

            // The listener runs for down and up alike, so only the up event submits, and the
            // fast-click check guards against repeated taps.
            if (event.getAction() == MotionEvent.ACTION_UP && !PushUtil.isFastClick()) {
                // Stores the row before the request so the asynchronous success callback updates
                // the same entry.
                currPosition = position;
                untieApproval(item, editText.getText().toString());
            }
            return false;
        });
        //控制弹出窗体动画
        leaveReasonWindow.setAnimationStyle(R.style.BottomDialog);

        //控制弹出窗出现的位置
        View rootview = findViewById(android.R.id.content);
        // Centered on the activity's content view; the VdsAgent call repeats the same placement
        // for that library.
        leaveReasonWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(leaveReasonWindow, rootview, Gravity.CENTER, 0, 0);

        //屏幕变暗
        leaveReasonWindow.setOnDismissListener(() -> SystemUtil.setBackgroundAlpha(TipOffRecordActivity.this, 1.0f));
        SystemUtil.setBackgroundAlpha(TipOffRecordActivity.this, 0.5f);
    }

    /**
     * Reads listRecord from the enclosing activity on each bind, so item count and contents follow
     * whatever the activity has appended or cleared.
     */
    public class TipOffRecordAdapter extends RecyclerView.Adapter<TipOffRecordAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(TipOffRecordActivity.this).inflate(R.layout.item_tip_off_record, parent, false);

            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvOrderId;
            TextView tvSerialNumber;
            TextView tvTipOffTime;
            TextView tvRewardFlag;
            ImageView imgApprovalFlag;
            TextView tvUntie;

            public ViewHolder(View itemView) {
                super(itemView);
                tvOrderId = itemView.findViewById(R.id.tv_order_id);
                tvSerialNumber = itemView.findViewById(R.id.tv_serial_number);
                tvTipOffTime = itemView.findViewById(R.id.tv_tip_off_time);
                tvRewardFlag = itemView.findViewById(R.id.tv_reward_flag);
                imgApprovalFlag = itemView.findViewById(R.id.img_approval_flag);
                tvUntie = itemView.findViewById(R.id.tv_untie);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The bind position is captured by the click lambda and later passed to
            // showLeaveReasonPopupWindow, then stored in currPosition.
            final TipOffRecordBean.RecordsBean item = listRecord.get(position);

            holder.tvOrderId.setText(item.getHsicrmWorkorderid());
            holder.tvSerialNumber.setText(item.getHsicrmSerialnumber());
            holder.tvTipOffTime.setText(format.format(new Date(item.getCreateTime())) + "");

            // 解绑状态为 "0" 时可发起解绑，否则直接显示状态文字
            if ("0".equals(item.getApprovalStatus())) {
                holder.tvUntie.setText("解绑");
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvUntie.getLayoutParams();
                // Fixed width of 200 pixels for the red button.
                layoutParams.width = 200;
                holder.tvUntie.setLayoutParams(layoutParams);
                holder.tvUntie.setTextColor(getResources().getColor(R.color.white));
                holder.tvUntie.setBackgroundDrawable(ContextCompat.getDrawable(TipOffRecordActivity.this, R.drawable.bg_shape_red));
                holder.tvUntie.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    showLeaveReasonPopupWindow(item, position);
                });
            } else {
                holder.tvUntie.setText(item.getApprovalStatus());
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tvUntie.getLayoutParams();
                // Short statuses such as "待审核" (3 characters) keep the 200-pixel width; longer
                // ones wrap their content so the text is not cut.
                if (item.getApprovalStatus().length() > 4) {
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    layoutParams.width = 200;
                }
                holder.tvUntie.setLayoutParams(layoutParams);
                holder.tvUntie.setTextColor(getResources().getColor(R.color.grey));
                holder.tvUntie.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            // Rows are recycled. The icon is cleared first; a branch that sets no visibility keeps
            // whatever an earlier row set on this holder.
            holder.imgApprovalFlag.setImageDrawable(null);
            // Icon by status: "1" gives icon_approval, "2" with result y or n gives icon_approved
            // or icon_turn_down, "9" gives icon_void; any other status leaves the icon cleared.
            if ("1".equals(item.getStatus())) {
                holder.imgApprovalFlag.setImageDrawable(getResources().getDrawable(R.mipmap.icon_approval));//审核中
                holder.tvUntie.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.tvUntie, View.VISIBLE);

            } else if ("2".equals(item.getStatus())) {
                if ("y".equalsIgnoreCase(item.getHsicrmResult())) {
                    holder.imgApprovalFlag.setImageDrawable(getResources().getDrawable(R.mipmap.icon_approved));//已通过
                    holder.tvUntie.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.tvUntie, View.VISIBLE);

                } else if ("n".equalsIgnoreCase(item.getHsicrmResult())) {
                    holder.imgApprovalFlag.setImageDrawable(getResources().getDrawable(R.mipmap.icon_turn_down));//已拒绝

                }
            } else if ("9".equals(item.getStatus())) {
                holder.imgApprovalFlag.setImageDrawable(getResources().getDrawable(R.mipmap.icon_void));//已作废

            }

            // The encourage flag is shown as 是 when true and 否 otherwise.
            if (item.isHsicrmIscrtencourage()) {
                holder.tvRewardFlag.setText("是");
            } else {
                holder.tvRewardFlag.setText("否");
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows while the list is empty, such as right after a refresh clears it.
            return listRecord.size();
        }
    }
}

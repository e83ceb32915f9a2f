/*
 * Shows a bottom sheet half of TalvotecApplication.screenHeight tall, listing the given works in a
 * RecyclerView through MyListAdapter, with an AmountView2 for a quantity. Tapping a row makes the
 * adapter report its position, which is stored in postion. Confirm then refuses with a toast while
 * nothing is chosen, and otherwise dismisses the dialog and passes the amount and the chosen
 * OrderBean to the listener. The adapter is built in the constructor before init, because
 * initContentView attaches it to the list.
 */
package com.talvotec.widget.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.application.TalvotecApplication;
import com.talvotec.module.calendar.adapter.MyListAdapter;
import com.talvotec.module.calendar.body.OrderBean;
import com.talvotec.utils.ShowToast;
import com.talvotec.widget.AmountView2;

import java.util.Calendar;
import java.util.List;

/**
 * des:工单选择
 */
public class DialogWorkChose extends Dialog {

    private Context context;
    private Calendar startTime;
    /**
     * The same list is given to the adapter and read on confirm, so adapter positions index into
     * it directly.
     */
    private List<OrderBean> works;
    private OnClickConfirmListener onClickConfirmListener;
    private MyListAdapter adapter;
    /**
     * 标识已选择的工单的position
     */
    private int postion = -1;

    public DialogWorkChose(@NonNull Context context) {
        this(context, null, null, null);
    }

    public DialogWorkChose(@NonNull Context context, Calendar startTime, List<OrderBean> works, OnClickConfirmListener onClickConfirmListener) {
        super(context);
        this.context = context;
        this.startTime = startTime;
        this.works = works;
        setOnClickConfirmListener(onClickConfirmListener);
        adapter = new MyListAdapter(context, works);
        init();
    }

    private void init() {
        initWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chose_work, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        initContentView(view);
    }

    private void initContentView(View view) {
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        TextView tv = (TextView) findViewById(R.id.tv_work_start_time);
        AmountView2 amountView = (AmountView2) findViewById(R.id.amount_view);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv_work_chose_list);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a listener the click is ignored entirely, including the selection check
                // below.
                if (onClickConfirmListener != null) {
                    // A value of -1 means no row has been tapped since the dialog was built, and a
                    // tap replaces it with that row's position.
                    if (postion == -1) {
                        ShowToast.show("请先选择工单");
                    } else {
                        // The dialog is dismissed before the listener runs, so the callback fires
                        // with the sheet already closing.
                        dismiss();
                        onClickConfirmListener.click(amountView.getAmount(), works.get(postion));
                    }
                }
            }
        });
        // A LinearLayoutManager built from only a context lays the rows out vertically.
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setOnClickListener(new MyListAdapter.OnClickListener() {
            @Override
            public void onClick(View v, int postion) {
                // The parameter shadows the field, so the outer instance is named explicitly. Each
                // tap overwrites the previous choice, so the last tapped row wins.
                DialogWorkChose.this.postion = postion;
            }
        });
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Hides the status bar while the sheet is shown, and the transparent background and zero
        // decor padding let the layout fill the window edge to edge.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();

        context.getResources().getDisplayMetrics();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A bottom sheet half as tall as TalvotecApplication.screenHeight.
        params.height = TalvotecApplication.screenHeight / 2;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // 设置window动画
        window.setWindowAnimations(R.style.DialogIosInOut);
    }

    /**
     * Read at click time, so a listener set after construction takes effect on the next confirm.
     */
    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    /**
     * quality is taken from amountView.getAmount() when confirm is tapped.
     */
    public interface OnClickConfirmListener {
        /**
         * order is the element of works at the last tapped position.
         */
        void click(int quality, OrderBean order);
    }
}

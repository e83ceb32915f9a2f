/*
 * Shows a paged list of the employee's online payment bills. Each getPayList request asks for page
 * pageNumber of pageSize rows. onNext either replaces the list (page 1) or appends to it, then
 * derives pageCount from the reported total. Pull-to-refresh resets pageNumber to 1 before
 * fetching again, while pull-up loading fetches only while pageNumber has not passed pageCount.
 * These listeners and the response handler share pageNumber, pageCount and onlinePayBeanList, and
 * the inner adapter draws each bill row from that same list.
 */
package com.talvotec.module.my;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.my.body.OnlinePayBean;
import com.talvotec.module.my.body.OnlinePayBody;
import com.talvotec.utils.ChooseCity.DialogHelper;
import com.talvotec.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：在线支付账单详情类
 *
 */

public class OnlinePayBillActivity extends BaseActivity {

    @BindView(R.id.bill_list)
    ListView billList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private int pageSize = 10;      //每页返回的条数
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh and is advanced in onNext after
     * each successful page.
     */
    private int pageNumber = 1;     //页码
    /**
     * Derived from the server's total count; it stays 0 until the first successful response, so
     * load-more fetches nothing before then.
     */
    private int pageCount = 0;      //总页数
    private OnlinePayBillAdapter adapter;
    private Dialog dialog;
    /**
     * Holds the same list object the adapter reads, so rows appended here show up once
     * notifyDataSetChanged is called.
     */
    private List<OnlinePayBean> onlinePayBeanList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_online_bill);
        // Binding must come before setRefreshLayout and the request callback, because both use the
        // bound refreshLayout and billList fields.
        ButterKnife.bind(this);
        // Loads the first page as soon as the screen is created.
        getOrderDetail();
        setRefreshLayout();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    private void getOrderDetail() {
        // A loading dialog is shown for every request and dismissed in both onNext and onError.
        dialog = DialogHelper.show(OnlinePayBillActivity.this, "正在加载");
        dialog.show();
        VdsAgent.showDialog(dialog);
        OnlinePayBody body = new OnlinePayBody();
        // The request carries the stored employee number plus the current page number and page
        // size.
        body.setEmployeenumber(SpUtils.getEnployeeNumber());
        body.setPageNumber(pageNumber);
        body.setPageSize(pageSize);
        // The call runs on the io scheduler and reports on the main thread, so the callbacks can
        // touch views, dialogs and toasts.
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_DEV1).getPayList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<OnlinePayBean>>>() {
                    @Override
                    public void onCompleted() {
                        // 完成请求
                    }

                    /**
                     * 网络请求失败返回
                     * @param e
                     */
                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        Toast toast = Toast.makeText(OnlinePayBillActivity.this, "网络连接失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    /**
                     * 网络请求成功返回
                     * @param result
                     */
                    @Override
                    public void onNext(UnilifeTotalResult<List<OnlinePayBean>> result) {
                        dialog.dismiss();
                        // Only a flag equal to the exact string "true" counts as success; any
                        // other flag shows the server's message and leaves the list unchanged.
                        if ("true".equals(result.getFlag())) {
                            if (pageNumber == 1) {
                                // For page 1 the returned list replaces the old one and a new
                                // adapter is built over it, dropping rows from earlier pages.
                                onlinePayBeanList = result.getValues();
                                adapter = new OnlinePayBillAdapter(onlinePayBeanList);
                                billList.setAdapter(adapter);
                            } else {
                                // Later pages are appended to the list the adapter already holds,
                                // and the adapter is then told to redraw.
                                onlinePayBeanList.addAll(result.getValues());
                                adapter.notifyDataSetChanged();
                            }
                            // 计算总页数
                            double totalDouble = (double) result.getTotalCount() / pageSize;
                            pageCount = (int) (Math.ceil(totalDouble));
                            // pageNumber advances only while it is within pageCount. After page 3
                            // of 3 it becomes 4, and load-more then stops fetching.
                            if (pageNumber <= pageCount) {
                                pageNumber++;
                            }
                        } else {
                            Toast toast = Toast.makeText(OnlinePayBillActivity.this, result.getMsg(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * 设置刷新控件
     */
    public void setRefreshLayout() {
        // 禁止自动加载
        refreshLayout.setEnableAutoLoadmore(false);
        // 点击刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新后展示第一页数据
                pageNumber = 1;
                // Because pageNumber was just set to 1, the response replaces the list instead of
                // appending to it.
                getOrderDetail();
                // The refresh spinner closes after a fixed 1000 ms, whether or not the request has
                // finished by then.
                refreshlayout.finishRefresh(1000);
            }
        });

        // 底部加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Fetches the next page only while pageNumber is within pageCount; both branches
                // close the load-more indicator after 1000 ms.
                if (pageNumber <= pageCount) {
                    getOrderDetail();
                    refreshLayout.finishLoadmore(1000);
                } else {
                    refreshLayout.finishLoadmore(1000);
                }

            }
        });
    }

    /**
     * 在线支付账单适配器
     */
    class OnlinePayBillAdapter extends BaseAdapter {
        /**
         * The same list object as the activity's onlinePayBeanList when built in onNext, so
         * appended bills appear here too.
         */
        private List<OnlinePayBean> list;

        public OnlinePayBillAdapter(List<OnlinePayBean> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public OnlinePayBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A row's id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View parent, ViewGroup group) {
            // Every call inflates a fresh row from item_oncline_bill and fills it from the bill at
            // this position.
            View view = View.inflate(OnlinePayBillActivity.this, R.layout.item_oncline_bill, null);
            TextView number = (TextView) view.findViewById(R.id.tv_number);             //账单编号
            TextView price = (TextView) view.findViewById(R.id.tv_price);               //账单金额
            TextView time = (TextView) view.findViewById(R.id.tv_date);                 //账单下单时间
            TextView accountTime = (TextView) view.findViewById(R.id.tv_account_date);  //账单到账时间
            TextView accountWay = (TextView) view.findViewById(R.id.tv_quick_account);  //账单到账方式
            TextView accountPrice = (TextView) view.findViewById(R.id.tv_arrival_amount);   //账单到账金额
            ImageView imageType = (ImageView) view.findViewById(R.id.image_type);           //账单付款类型
            number.setText(list.get(position).getHsicrm_workorderid());
            price.setText(list.get(position).getHsicrm_amount() + "元");
            // Account text and back time are set only when non-null; otherwise the layout's own
            // default text stays.
            if (list.get(position).getHsicrm_account() != null) {
                accountWay.setText(list.get(position).getHsicrm_account());
            }
            time.setText(list.get(position).getHsicrm_ordertime());
            if (list.get(position).getHsicrm_backtime() != null) {
                accountTime.setText(list.get(position).getHsicrm_backtime());
            }
            // The arrival amount is shown with a leading yuan sign, while the bill amount above
            // gets a trailing "元".
            accountPrice.setText("￥" + list.get(position).getPaymonery());
            // The pay type picks the icon: "现金" gets icon_cash, "支付宝" gets icon_pay, and any other
            // value, including null, gets icon_wei.
            if ("现金".equals(list.get(position).getHsicrm_paytype())) {
                imageType.setImageDrawable(ContextCompat.getDrawable(OnlinePayBillActivity.this, R.mipmap.icon_cash));
            } else if ("支付宝".equals(list.get(position).getHsicrm_paytype())) {
                imageType.setImageDrawable(ContextCompat.getDrawable(OnlinePayBillActivity.this, R.mipmap.icon_pay));
            } else {
                imageType.setImageDrawable(ContextCompat.getDrawable(OnlinePayBillActivity.this, R.mipmap.icon_wei));
            }
            return view;
        }
    }

}

/*
 * Lists the income lines of one month for a search key, showing each work order's industry,
 * product, customer, service type and amount. onCreate reads the search values from the Intent,
 * shows an empty list and starts one request. The reply replaces data, may drop zero-amount lines,
 * and is shown through a new IncomeDetailsAdapter. A popup built by showPop offers the distinct
 * employee numbers found in data, and choosing one shows only that employee's lines while data
 * stays whole. The request's Subscription is kept so onDestroy can cancel it.
 */
package com.talvotec.module.my;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.my.body.IncomeBean;
import com.talvotec.utils.SpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收入详情
 */

public class IncomeDetailsActivity extends BaseActivity {
    @BindView(R.id.listIncome)
    ListView listIncome;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * data is the full list behind the screen and is replaced, not filled, by the reply; tepmData
     * collects the zero-amount lines to be removed from it.
     */
    private List<IncomeBean> data = new ArrayList<>();
    private List<IncomeBean> tepmData = new ArrayList<>();
    private IncomeDetailsAdapter adapter;
    private String searchKey;
    private String yearmonth;
    private String searchSubKey;
    private PopupWindow mPopupWindow;
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_income_details);
        ButterKnife.bind(this);
        tvNo.setText("工单号\n用户名");
        searchKey = getIntent().getStringExtra("searchKey");
        searchSubKey = getIntent().getStringExtra("searchSubKey");
        yearmonth = getIntent().getStringExtra("yearmonth");
        // The adapter starts on the empty data list so the ListView is valid before the reply
        // arrives.
        adapter = new IncomeDetailsAdapter(data);
        listIncome.setAdapter(adapter);
        getOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late reply from reaching onNext and touching the views of a
        // destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 获取成员收入
     */
    private void getOrderDetail() {
        // Requests income lines for the month, search keys, stored employee number and region
        // code, on the io scheduler with replies on the main thread. Any failure shows a fixed
        // timeout message, and a reply whose success field is not the string true shows its error
        // text.
        subscription = RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_PAY_SOLIDER)
                .getOrderDetailPage(yearmonth, searchKey, searchSubKey, SpUtils.getEnployeeNumber(), SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<List<IncomeBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast toast = Toast.makeText(IncomeDetailsActivity.this, "网络请求超时", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<List<IncomeBean>> listDataTotalResult) {
                        if ("true".equals(listDataTotalResult.getSuccess())) {
                            data = listDataTotalResult.getData();
                            // Unless searchSubKey is "1", lines with a zero amount are dropped, so
                            // amounts 12.5, 0 and 3 leave two rows. They are gathered first and
                            // removed after the loop, because removing while indexing would skip
                            // the element that shifts into the freed slot.
                            if (!"1".equals(searchSubKey) && data.size() > 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getAmount() == 0) {
                                        tepmData.add(data.get(i));
                                    }
                                }
                                data.removeAll(tepmData);
                            }
                            // A new adapter is needed because the old one still holds the earlier
                            // list object, which data no longer points to.
                            adapter = new IncomeDetailsAdapter(data);
                            listIncome.setAdapter(adapter);
                        } else {
                            Toast toast = Toast.makeText(IncomeDetailsActivity.this, listDataTotalResult.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Holds the list it is given by reference and reads it on every call, with one row per
     * element.
     */
    class IncomeDetailsAdapter extends BaseAdapter {
        private List<IncomeBean> list;

        public IncomeDetailsAdapter(List<IncomeBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public IncomeBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            view = View.inflate(IncomeDetailsActivity.this, R.layout.item_income_details, null);
            TextView tvIndustry = (TextView) view.findViewById(R.id.tv_industry);
            TextView tvProduct = (TextView) view.findViewById(R.id.tv_product);
            TextView tvWorkNo = (TextView) view.findViewById(R.id.tv_work_no);
            TextView tvConsumer = (TextView) view.findViewById(R.id.tv_consumer);
            TextView tvServiceType = (TextView) view.findViewById(R.id.tv_service_type);
            TextView tvCost = (TextView) view.findViewById(R.id.tv_operating_cost);
            tvIndustry.setText(list.get(i).getHsicrm_industryname());
            tvProduct.setText(list.get(i).getHsicrm_productcategoryname());
            tvWorkNo.setText(list.get(i).getHsicrm_workorderid());
            tvConsumer.setText(list.get(i).getHsicrm_consumername());
            tvServiceType.setText(list.get(i).getHsicrm_actualservicetypename());
            tvCost.setText(decimalFormat.format(list.get(i).getAmount()) + "元");
            view.setPadding(0, 0, 0, 0);
            return view;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                break;
        }
    }

    /**
     * Builds the employee filter popup. A transparent background with outside touch enabled lets a
     * tap outside close it, and the offset of -60 opens it 60 pixels left of the add view's left
     * edge.
     */
    private void showPop() {
        mPopupWindow = new PopupWindow(this);
        mPopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_home, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明背景
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        showAsDropDown(mPopupWindow, tvAdd, -60, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        //用listview 显示去重后的工号
        ListView listview = (ListView) mPopupWindow.getContentView().findViewById(R.id.listview);
        // Collects distinct employee numbers in first-seen order, so lines for A, B, A give the
        // list A, B. Using contains makes this quadratic in the number of lines.
        List<String> list = new ArrayList<>();
        for (IncomeBean incomeBean : data) {
            if (!list.contains(incomeBean.getHsicrm_employeenumber())) {
                list.add(incomeBean.getHsicrm_employeenumber());
            }
        }
        //工号选择
        listview.setAdapter(new IncomeAdapter(list));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Filtering always starts from the full data list, so picking another employee
                // later still finds their lines; only the adapter changes. With lines for A, B, A,
                // picking A shows two rows.
                List<IncomeBean> tempDatas = new ArrayList<>();
                for (IncomeBean incomeBean : data
                        ) {
                    if (list.get(position).equals(incomeBean.getHsicrm_employeenumber()))
                        tempDatas.add(incomeBean);
                }
                adapter = new IncomeDetailsAdapter(tempDatas);
                listIncome.setAdapter(adapter);
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * On Android N and later, the popup height is set to the screen space below the anchor's
     * visible bottom: a 1920-pixel screen with the anchor ending at 200 gives 1720. Earlier
     * versions keep the height already set. Both paths also pass the call to VdsAgent.
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            // 弹窗高度取锚点下方的屏幕剩余高度
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
            VdsAgent.showAsDropDown(popupWindow, anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
            VdsAgent.showAsDropDown(popupWindow, anchor, xoff, yoff);
        }
    }

    /**
     * Feeds the employee numbers to the popup list, one text row each.
     */
    class IncomeAdapter extends BaseAdapter {
        List<String> list;

        public IncomeAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry their holder in the tag, so the TextView lookup happens only
            // when a row is first inflated.
            GridHandler holder;
            if (convertView == null) {
                holder = new GridHandler();
                convertView = View.inflate(IncomeDetailsActivity.this, R.layout.item_pop_layout, null);
                convertView.setTag(holder);
                holder.name = (TextView) convertView.findViewById(R.id.tv_sn);
            } else {
                holder = (GridHandler) convertView.getTag();
            }
            holder.name.setText(list.get(position));
            return convertView;
        }

        class GridHandler {
            TextView name;
        }
    }
}

/*
 * Shows one month's settlement breakdown for the logged-in employee: a pie chart of order counts
 * per settlement status, and below it the order list for one status. On create, the month comes
 * from the "yearmonth" intent extra. The status query fills pieValues, draws the chart and then
 * loads orders for settlementstatus, which starts as "1". Tapping a slice maps its index back into
 * statusBeanArrayList, updates settlementstatus and reloads orders, cancelling any pending order
 * request first. The tv_add button opens a popup of distinct employee names from the loaded
 * orders; picking one shows only that employee's orders and leaves the full list unchanged.
 */
package com.talvotec.module.my;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.my.body.IncomeBean;
import com.talvotec.module.my.body.SettleStatusBean;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.ListViewForScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettlementAnalysisActivity extends BaseActivity {

    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private PopupWindow mPopupWindow;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Full order list from the last order query. The popup builds its name list and filters from
     * it, so it must keep the unfiltered data even while the ListView shows a subset.
     */
    List<IncomeBean> list = new ArrayList<>();
    private String yearmonth;
    /**
     * Slice colours are applied in entry order. With more than eight statuses MPAndroidChart wraps
     * around, so the ninth slice reuses the first colour.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(219, 69, 32), Color.rgb(207, 191, 140), Color.rgb(182, 194, 154),
            Color.rgb(3, 101, 100), Color.rgb(98, 65, 24), Color.rgb(250, 227, 113),
            Color.rgb(220, 162, 151), Color.rgb(39, 72, 98)};

    SettlementAnalysisAdapter analysisAdapter;
    /**
     * Status list from the last successful status query, in the same order as the pie entries. A
     * slice's index is used as a position in this list.
     */
    List<SettleStatusBean> statusBeanArrayList = new ArrayList<>();
    /**
     * LinkedHashMap keeps the server's status order, and that order becomes the pie entry order
     * that onValueSelected relies on.
     */
    Map<String, Float> pieValues = new LinkedHashMap<>();
    private String settlementstatus = "1";//结算状态
    private List<SettleStatusBean> tempList = new ArrayList<>();
    private List<IncomeBean> tempIncomeList = new ArrayList<>();
    /**
     * Both subscriptions are kept so onDestroy can cancel requests still in flight, and so a new
     * order query can cancel the previous one.
     */
    private Subscription settleSubscription;
    private Subscription orderSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settle_analysis);
        ButterKnife.bind(this);
        analysisAdapter = new SettlementAnalysisAdapter(list);
        listview.setAdapter(analysisAdapter);
        // Passed unchanged to both queries; if the extra is absent it is null.
        yearmonth = getIntent().getStringExtra("yearmonth");

        getSettleStatusPage();

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // 扇区下标与结算状态列表下标一一对应
                float x = h.getX();
                // For a pie chart the highlight's x is the entry index. For example, tapping the
                // third slice gives x = 2.0, which reads the status code from
                // statusBeanArrayList.get(2).
                settlementstatus = String.valueOf(statusBeanArrayList.get((int) x).getSettlementstatus());
                getOrderListByStatusPage();
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * 按结算状态查询结算
     */
    private void getSettleStatusPage() {
        // The request runs on an IO thread and delivers on the main thread, because onNext touches
        // the chart and the list views.
        settleSubscription = RetrofitFactory
                .getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_SOLIDER)
                .getSettleStatusPage(yearmonth, SpUtils.getEnployeeNumber(),SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<List<SettleStatusBean>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, not only a timeout, shows this message and leaves the chart
                        // as it was.
                        Toast.makeText(SettlementAnalysisActivity.this, "网络请求超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<List<SettleStatusBean>> dataTotalResult) {
                        if("true".equals(dataTotalResult.getSuccess())){
                            tempList.clear();
                            pieValues.clear();
                            // The returned list replaces the field rather than being copied into
                            // it, so later slice taps index into this exact list.
                            statusBeanArrayList = dataTotalResult.getData();
                            for (int i = 0; i < statusBeanArrayList.size(); i++) {
                                pieValues.put(statusBeanArrayList.get(i).getSettlementstatusname(), (float) statusBeanArrayList.get(i).getCount());
                            }
                            setPieChart(pieChart, pieValues, false);
                            // Order loading is chained here so the first order list appears only
                            // after the chart exists. It uses the current settlementstatus, which
                            // starts as "1" rather than the first slice's status.
                            getOrderListByStatusPage();
                        }else{
                            Toast.makeText(SettlementAnalysisActivity.this, dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 根据结算状态查询订单列表
     */
    private void getOrderListByStatusPage() {
        // Cancelling the earlier request stops its result from arriving after a newer slice's
        // result and overwriting the list.
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        orderSubscription = RetrofitFactory
                .getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_SOLIDER)
                .getOrderListByStatusPage(yearmonth, settlementstatus,SpUtils.getEnployeeNumber(),SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<List<IncomeBean>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(SettlementAnalysisActivity.this, "网络请求超时", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<List<IncomeBean>> dataTotalResult) {
                        if("true".equals(dataTotalResult.getSuccess())){
                            tempIncomeList.clear();
                            // Replacing list rather than copying it drops any employee filter
                            // applied earlier, and the popup will use the new orders.
                            list = dataTotalResult.getData();
                            analysisAdapter = new SettlementAnalysisAdapter(list);
                            listview.setAdapter(analysisAdapter);
                        }else{
                            // Clearing list on failure also disables the tv_add popup, since
                            // onViewClicked opens it only when list is non-empty.
                            list.clear();
                            analysisAdapter = new SettlementAnalysisAdapter(list);
                            listview.setAdapter(analysisAdapter);
                            Toast.makeText(SettlementAnalysisActivity.this, dataTotalResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops callbacks from showing toasts or setting adapters after the activity
        // is gone.
        if (settleSubscription != null) {
            settleSubscription.unsubscribe();
        }
        if (orderSubscription != null) {
            orderSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // With no loaded orders there are no employee names to offer, so the popup is not
                // shown.
                if (list != null && list.size() > 0) {
                    showPop();
                }
                break;
        }
    }

    /**
     * 弹出员工列表，按所选员工筛选订单
     */
    private void showPop() {
        // A new popup is built on every tap. mPopupWindow points to the latest one so the item
        // click can dismiss it.
        mPopupWindow = new PopupWindow(this);
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.pop_home, null);
        mPopupWindow.setContentView(popupWindowView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with setOutsideTouchable, a touch outside
        // dismisses the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The popup is shown 60 px left of the tv_add anchor. On Android 7.0 and later the helper
        // then replaces the wrap-content height.
        showAsDropDown(mPopupWindow, tvAdd, -60, 0);
        mPopupWindow.setOnDismissListener(() -> {

        });
        ListView listView = (ListView) mPopupWindow.getContentView().findViewById(R.id.listview);
        // Names are kept distinct in first-seen order; for orders by A, B, A the list is [A, B].
        List<String> employeeNames = new ArrayList<>();
        for (IncomeBean incomeBean : list) {
            if (!employeeNames.contains(incomeBean.getHsicrm_employeename())) {
                employeeNames.add(incomeBean.getHsicrm_employeename());
            }
        }
        IncomeAdapter incomeAdapter = new IncomeAdapter(employeeNames);//员工列表适配器
        listView.setAdapter(incomeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<IncomeBean> incomeList = new ArrayList<>();
                // 筛选当前选中员工的工单
                for (IncomeBean bean : list) {
                    // The loop filters the full list field, so choosing a second employee works on
                    // all orders rather than on the previous selection.
                    if (employeeNames.get(position).equals(bean.getHsicrm_employeename())) {
                        incomeList.add(bean);
                    }
                }
                // Only the displayed adapter changes; list and the pie selection stay as they
                // were.
                analysisAdapter = new SettlementAnalysisAdapter(incomeList);
                listview.setAdapter(analysisAdapter);
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Adapter for the popup's employee names. It stores a tag holder so recycled rows skip
     * findViewById.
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
            GridHandler handler = null;
            View view = null;
            if (convertView == null) {
                handler = new GridHandler();
                view = View.inflate(SettlementAnalysisActivity.this, R.layout.item_pop_layout, null);
                view.setTag(handler);
                handler.name = (TextView) view.findViewById(R.id.tv_sn);
            } else {
                handler = (GridHandler) convertView.getTag();
                view = convertView;
            }
            handler.name.setText(list.get(position));
            return view;
        }

        class GridHandler {
            TextView name;
        }

    }

    /**
     * 在锚点控件下方弹出；Android 7.0 及以上将高度设为锚点下方的剩余屏幕高度
     *
     * @param mPopupWindow
     * @param anchor
     * @param xoff
     * @param yoff
     */
    public void showAsDropDown(PopupWindow mPopupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a screen height of 1920 px and an anchor bottom at 240 px give a popup
            // height of 1680 px, filling the space below the anchor.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mPopupWindow.setHeight(height);
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * 设置饼图表
     *
     * @param pieChart
     * @param dataValues
     * @param showLegend 是否显示图例
     */
    public static void setPieChart(PieChart pieChart, Map<String, Float> dataValues, boolean showLegend) {
        // Shows raw counts rather than percentages, since the caller passes a count per status
        // name.
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(20.f, 15.f, 20.f, 15.f);
        pieChart.setCenterText("");
        pieChart.setCenterTextSize(22f);
        pieChart.setDrawCenterText(false);//不绘制中心文字

        // The first slice starts at 130 degrees and stays there, because rotation is disabled.
        pieChart.setRotationAngle(130);
        pieChart.setDrawHoleEnabled(false); // 是否画圆心, 若画实心需设置为false
        pieChart.setRotationEnabled(false); // 是否旋转

        // 显示扇区标签
        pieChart.setDrawSliceText(true);
        pieChart.setEntryLabelColor(Color.BLACK);
        // legend
        Legend pieLegend = pieChart.getLegend();
        // This screen passes false, so the slice labels alone identify each status.
        if (showLegend) {
            pieLegend.setEnabled(true);
            pieLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            pieLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            pieLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            pieLegend.setDrawInside(false);
            pieLegend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        } else {
            // 不显示图例
            pieLegend.setEnabled(false);
        }
        // add data
        setPieChartData(pieChart, dataValues);
        // Animates over 1500 ms after the data is set, including when a reload replaces the data.
        pieChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * 设置饼图数据
     *
     * @param pieChart
     * @param dataValues
     */
    private static void setPieChartData(PieChart pieChart, Map<String, Float> dataValues) {
        // Each map entry becomes one slice, with the count as its value and the status name as its
        // label; the map's iteration order fixes the slice indexes.
        List<PieEntry> entries = new ArrayList<>();
        for (Map.Entry<String, Float> entry : dataValues.entrySet()) {
            entries.add(new PieEntry(Float.valueOf(entry.getValue().toString()), entry.getKey().toString()));
        }
        PieDataSet pieData_set = new PieDataSet(entries, "");
        // 设置饼状Item之间的间隙
        pieData_set.setSliceSpace(1f);
        // 设置饼状Item被选中时变化的距离
        pieData_set.setSelectionShift(5f);

        pieData_set.setColors(PIE_COLORS);

        // 输出线长度
        pieData_set.setValueLinePart1Length(0.6f);
        pieData_set.setValueLinePart2Length(0.7f);
        // 输出线颜色
        pieData_set.setValueLineColor(Color.BLACK);

        // Labels and values are drawn outside each slice, joined to it by the lines configured
        // above.
        pieData_set.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieData_set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(pieData_set);

        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.BLACK);

        // 设置饼图数据
        pieChart.setData(pieData);
        // 撤销所有的亮点
        pieChart.highlightValues(null);
        // 更新绘制
        pieChart.invalidate();

    }

    /**
     * Adapter for order rows. It shows the list it is given as is, so the activity swaps adapters
     * to change what is displayed.
     */
    class SettlementAnalysisAdapter extends BaseAdapter {
        private List<IncomeBean> list;

        public SettlementAnalysisAdapter(List<IncomeBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public IncomeBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call and ignores convertView, so no view state carries
            // over between positions.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            View view = View.inflate(SettlementAnalysisActivity.this, R.layout.item_income_details, null);
            TextView tvIndustry = (TextView) view.findViewById(R.id.tv_industry);
            TextView tvProduct = (TextView) view.findViewById(R.id.tv_product);
            TextView tvWorkNo = (TextView) view.findViewById(R.id.tv_work_no);
            TextView tvConsumer = (TextView) view.findViewById(R.id.tv_consumer);
            TextView tvServiceType = (TextView) view.findViewById(R.id.tv_service_type);
            TextView tvOperatingCost = (TextView) view.findViewById(R.id.tv_operating_cost);
            tvIndustry.setText(list.get(position).getHsicrm_industryname());
            tvProduct.setText(list.get(position).getHsicrm_productcategoryname());
            tvWorkNo.setText(list.get(position).getHsicrm_workorderid());
            // The customer column is hidden on every row of this screen.
            tvConsumer.setVisibility(View.GONE);
            tvServiceType.setText(list.get(position).getHsicrm_actualservicetypename());
            // The fee is shown with two decimals and no grouping, e.g. 5 gives "5.00元" and 1234.5
            // gives "1234.50元".
            tvOperatingCost.setText(decimalFormat.format(list.get(position).getTotalfeeemployee())+"元");
            return view;
        }
    }

}

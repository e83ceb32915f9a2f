/*
 * Shows a user's account amounts for a chosen year-month in two charts: a line chart of per-month
 * totals and a pie chart that splits the latest month by fee category (searchKey "1") or by
 * industry code (searchKey "2"). onCreate sets yearAdd to the current year-month and fetches
 * through getAccountDetailPage. The month picker and the type picker change yearAdd or searchKey
 * and fetch again. Each successful response is reduced on the main thread into shared fields
 * (tempData, list, pieValues, pieList, pieData and the static values labels), then drawn by
 * setLinesChart and setPieChart. The chart tap listeners index those same fields by entry
 * position, so they depend on the order in which the response handler builds them.
 */
package com.talvotec.module.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.BaseActivity;
import com.talvotec.module.my.body.AccountBean;
import com.talvotec.module.my.body.AccountTempBean;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps its chart state in instance fields that are rebuilt on every response; only the static
 * values label array is shared with MyXFormatter and across activity instances.
 */
public class UserMoneyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.lineChart)
    LineChart lineChart;

    /**
     * Year-month sent to the server, written as the year followed by the month (for example
     * "201807"); onCreate overwrites the initial value before the first fetch, the month picker
     * replaces it, and the history button forwards it.
     */
    private String yearAdd = "201807";
    /**
     * Selects the breakdown: "1" groups the pie by fee category, "2" by industry. The request, the
     * response handler and the pie tap listener all branch on it, and the showType callback is the
     * only place that changes it.
     */
    private String searchKey = "1";
    /**
     * Built once by initPicker from onCreate, so onViewClicked relies on onCreate having run
     * first.
     */
    private TimePickerView pvTime;

    @BindView(R.id.pieChart)
    PieChart pieChart;

    /**
     * Fee-category labels of the current pie slices in slice order; the searchKey "1" tap handler
     * maps a highlighted slice index to its label through this list.
     */
    private List<String> pieList = new ArrayList<>();

    /**
     * Row list from the last successful response; each row carries a yearmonth, an industry code
     * and name, and the amounts, and the fee-category tap handler reads the month of its last row.
     */
    private List<AccountBean> data;

    /**
     * Passed to setLinesChart both as the x list, whose size sets the label count, and as the data
     * set titles; onCreate fills it with six entries.
     */
    List<String> weeks = new ArrayList<>();

    // X-axis labels of the line chart, overwritten with the months of the loaded data
    protected static String[] values = {"7月", "8月", "9月", "10月", "11月", "12月"};

    private int[] colorData = {
            Color.parseColor("#f1c704"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#f1c704"),
            Color.parseColor("#f1c704"),
            Color.parseColor("#f1c704"),
            Color.parseColor("#f1c704"),
    };

    /**
     * Slice colours handed to every PieDataSet; MPAndroidChart picks a colour by slice index
     * modulo the array length, so a ninth slice reuses the first colour.
     */
    public static final int PIE_COLORS[] = {
            Color.rgb(219, 69, 32),
            Color.rgb(207, 191, 140),
            Color.rgb(182, 194, 154),
            Color.rgb(3, 101, 100),
            Color.rgb(98, 65, 24),
            Color.rgb(250, 227, 113),
            Color.rgb(220, 162, 151),
            Color.rgb(39, 72, 98)
    };

    public static final int LINE_COLORS[] = {
            Color.rgb(220, 20, 60),
            Color.rgb(159, 143, 186),
            Color.rgb(233, 197, 23)
    };

    public static final int LINE_FILL_COLORS[] = {
            Color.rgb(220, 20, 60),
            Color.rgb(246, 234, 208),
            Color.rgb(235, 228, 248)
    };

    /**
     * Line chart y values, one total per month in tempData order; cleared at the start of each
     * successful response.
     */
    List<Float> list = new ArrayList<>();
    /**
     * Working list reused twice per response: first it holds only the latest month's rows for the
     * pie breakdown, then it is cleared and refilled with one merged entry per month. The line tap
     * handler sees the second form, so point x of the line chart is tempData.get(x).
     */
    private List<AccountTempBean> tempData = new ArrayList<>();
    /**
     * Maps a slice label to its value; as a LinkedHashMap it iterates in insertion order, so
     * setPieChartData creates slices in that order and the tap handlers can map a slice index back
     * to pieList or pieData.
     */
    Map<String, Float> pieValues;

    /**
     * For searchKey "2", one merged entry per industry code of the latest month, in the same order
     * as the pie slices; the tap handler forwards its code and month.
     */
    private List<AccountBean> pieData = new ArrayList<>();

    /**
     * Order matters here: views are bound before the picker and listeners use them, and pieValues
     * is created before the fetch at the end whose response fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_money);
        // ButterKnife fills the @BindView fields here; touching tvMonth or the charts before this
        // line would hit null.
        ButterKnife.bind(this);
        // The picker must exist before tvMonth can be clicked, since onViewClicked calls
        // pvTime.show without a null check.
        initPicker();

        pieValues = new LinkedHashMap<>();

        // Six entries, matching the six initial values labels; only their count and their text as
        // titles reach the chart.
        weeks.add("7月");
        weeks.add("8月");
        weeks.add("9月");
        weeks.add("7月");
        weeks.add("8月");
        weeks.add("9月");

        // Shows the current year-month on the month button before any picker choice is made.
        tvMonth.setText(DateUtils.getYearMonth());
        // The two substrings rejoin to the whole string from DateUtils.getYearMonth(), so yearAdd
        // starts equal to the text shown in tvMonth.
        yearAdd = DateUtils.getYearMonth().substring(0, 4) + DateUtils.getYearMonth().substring(4, DateUtils.getYearMonth().length());
        // First load; its response fills both charts and every field the tap listeners read.
        getAccountDetailPage();

        // Tapping a slice opens IncomeDetailsActivity with a searchKey and a sub key; h.getX() is
        // the slice index, which lines up with pieList and pieData because both are built in the
        // same order as pieValues.
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if ("1".equals(searchKey)) {
                    // Each fee label maps to a fixed searchSubKey from "1" to "7", and only one
                    // label can equal the tapped one, so at most one activity starts per tap; e.g.
                    // if pieList holds "操作费" then "交通费" and slice 1 is tapped, "交通费" matches and
                    // sub key "2" is sent.
                    if ("操作费".equals(pieList.get((int) h.getX()))) {
                        Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                        intent.putExtra("searchKey", "1");
                        intent.putExtra("searchSubKey", "1");
                        // The month comes from the last row of the raw response list, not from the
                        // latest-month value computed in the response handler.
                        intent.putExtra("yearmonth", data.get(data.size() - 1).getYearmonth());
                        UserMoneyActivity.this.startActivity(intent);
                    }
                    if ("交通费".equals(pieList.get((int) h.getX()))) {
                        Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                        intent.putExtra("searchKey", "1");
                        intent.putExtra("searchSubKey", "2");
                        intent.putExtra("yearmonth", data.get(data.size() - 1).getYearmonth());
                        UserMoneyActivity.this.startActivity(intent);
                    }
                    if ("正负激励费".equals(pieList.get((int) h.getX()))) {
                        Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                        intent.putExtra("searchKey", "1");
                        intent.putExtra("searchSubKey", "3");
                        intent.putExtra("yearmonth", data.get(data.size() - 1).getYearmonth());
                        UserMoneyActivity.this.startActivity(intent);
                    }
                    if ("增值收益".equals(pieList.get((int) h.getX()))) {
                        Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                        intent.putExtra("searchKey", "1");
                        intent.putExtra("searchSubKey", "4");
                        intent.putExtra("yearmonth", data.get(data.size() - 1).getYearmonth());
                        UserMoneyActivity.this.startActivity(intent);
                    }
                    if ("其他费".equals(pieList.get((int) h.getX()))) {
                        Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                        intent.putExtra("searchKey", "1");
                        intent.putExtra("searchSubKey", "5");
                        intent.putExtra("yearmonth", data.get(data.size() - 1).getYearmonth());
                        UserMoneyActivity.this.startActivity(intent);
                    }
                    if ("服务方式费".equals(pieList.get((int) h.getX()))) {
                        Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                        intent.putExtra("searchKey", "1");
                        intent.putExtra("searchSubKey", "6");
                        intent.putExtra("yearmonth", data.get(data.size() - 1).getYearmonth());
                        UserMoneyActivity.this.startActivity(intent);
                    }
                    if ("服务奖惩费".equals(pieList.get((int) h.getX()))) {
                        Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                        intent.putExtra("searchKey", "1");
                        intent.putExtra("searchSubKey", "7");
                        intent.putExtra("yearmonth", data.get(data.size() - 1).getYearmonth());
                        UserMoneyActivity.this.startActivity(intent);
                    }
                }
                // In industry mode the slice index picks the merged industry entry, whose code
                // becomes the sub key and whose month is the latest month of the response.
                if ("2".equals(searchKey)) {
                    Intent intent = new Intent(UserMoneyActivity.this, IncomeDetailsActivity.class);
                    intent.putExtra("searchKey", "2");
                    // pieData and the slices share one order, so index x here is the entry that
                    // produced slice x.
                    intent.putExtra("searchSubKey", pieData.get((int) h.getX()).getHsicrm_industrycode());
                    intent.putExtra("yearmonth", pieData.get((int) h.getX()).getYearmonth());
                    UserMoneyActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Tapping a point opens BillDetailsActivity for that month; e.getX() is the point's
        // position, which equals its index in the per-month tempData left by the response handler.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Both search modes take the same path here and send the same single extra.
                if ("1".equals(searchKey)) {
                    Intent intent = new Intent(UserMoneyActivity.this, BillDetailsActivity.class);
                    String yearmonth = tempData.get((int) e.getX()).getYearmonth();
                    // The two substrings rejoin to the full yearmonth, so "201807" is sent as
                    // "201807".
                    intent.putExtra("yearmonth", yearmonth.substring(0, 4) + yearmonth.substring(4, yearmonth.length()));
                    UserMoneyActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(UserMoneyActivity.this, BillDetailsActivity.class);
                    String yearmonth = tempData.get((int) e.getX()).getYearmonth();
                    intent.putExtra("yearmonth", yearmonth.substring(0, 4) + yearmonth.substring(4, yearmonth.length()));
                    UserMoneyActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Builds the year-month picker once; its callback writes the chosen month into the view it was
     * shown from and into yearAdd, then refetches.
     */
    private void initPicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month index 1 here is the second month of the year;
        // the picker's range runs from this start to now (cal).
        startDate.set(2010, 1, 1);

        Calendar cal = Calendar.getInstance();

        // setType enables only the year and month columns, so only the year and month of the
        // chosen Date matter to the callback.
        pvTime = new TimePickerView.Builder(UserMoneyActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // v is the view handed to pvTime.show, and onViewClicked passes tvMonth, so the
                // cast holds for that caller.
                TextView textView = (TextView) v;
                String dateString = DateUtils.dateToString(date);
                // Joins the first two dash-separated parts of the formatted date, e.g. a string
                // starting "2018-07" gives "201807", the same form as yearAdd.
                String[] dataArr = dateString.split("-");
                textView.setText(dataArr[0] + dataArr[1]);
                yearAdd = dataArr[0] + dataArr[1];

                // Refetches with the new month and the unchanged searchKey.
                getAccountDetailPage();
            }
        }).setRangDate(startDate, cal)
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(17)
                .setDecorView(null)
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
    }

    @OnClick({R.id.iv_back, R.id.tv_month, R.id.tv_type, R.id.tv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_month:
                // Passing tvMonth makes it the view returned to onTimeSelect; after showing, the
                // picker's date is set back to the current time.
                pvTime.show(tvMonth);
                pvTime.setDate(Calendar.getInstance());
                break;
            case R.id.tv_type:
                showType();
                break;
            case R.id.tv_history:

                // Opens the history screen for the month in yearAdd, which is the last picked
                // month or, before any pick, the current one.
                Intent intent = new Intent(UserMoneyActivity.this, SettlementAnalysisActivity.class);
                intent.putExtra("yearmonth", yearAdd);
                startActivity(intent);

                break;
        }
    }

    /**
     * Lets the user choose between the two breakdowns; options1 indexes listStr, the chosen text
     * is mapped to searchKey "1" or "2", and the data is fetched again.
     */
    private void showType() {
        String service = "费用分类,产业";
        // Splitting the literal on commas gives exactly two options, index 0 and index 1.
        final List<String> listStr = Arrays.asList(service.split(","));

        OptionsPickerView pvSex = new OptionsPickerView.Builder(UserMoneyActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The button shows the chosen option text, so its label always matches the current
                // searchKey after a choice.
                tvType.setText(listStr.get(options1));
                if ("费用分类".equals(listStr.get(options1))) {
                    searchKey = "1";
                }
                if ("产业".equals(listStr.get(options1))) {
                    searchKey = "2";
                }
                // Refetches even when the same type is picked again.
                getAccountDetailPage();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        pvSex.setPicker(listStr);//设置数据
        pvSex.show();
    }

    /**
     * Static, so the chart and data come in as arguments; isHole only switches the legend on or
     * off, while the hole itself is always disabled below. The data is applied and then animated
     * along x for 1500 ms.
     */
    public static void setPieChart(PieChart pieChart, Map<String, Float> data, boolean isHole) {
        // Slice values are drawn as raw amounts, not percentages of the total.
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        // The padding (left, top, right, bottom) leaves room for labels drawn outside the slices
        // on value lines.
        pieChart.setExtraOffsets(20, 15, 20, 15);

        //设置空间中的文字
        pieChart.setCenterText("");
        pieChart.setCenterTextSize(20);
        pieChart.setDrawCenterText(false);

        //旋转
        pieChart.setRotationAngle(60);
        // With the hole and rotation off, the slices stay fixed, starting at the 60 degree angle
        // set above.
        pieChart.setDrawHoleEnabled(false);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawSliceText(true);
        pieChart.setEntryLabelColor(Color.BLACK);

        Legend legend = pieChart.getLegend();
        if (isHole) {
            legend.setEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        } else {
            legend.setEnabled(false);
        }
        setPieChartData(pieChart, data);
        pieChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * Turns each map entry into one PieEntry in map iteration order, so with a LinkedHashMap slice
     * i is the i-th inserted key; an empty map yields a data set with no entries.
     */
    private static void setPieChartData(PieChart chart, Map<String, Float> pieValues) {
        List<PieEntry> entries = new ArrayList<>();
        for (Map.Entry<String, Float> entry : pieValues.entrySet()) {
            // Going through the value's string form gives back the same float, e.g. 12.5f to
            // "12.5" to 12.5f.
            float pieNum = Float.valueOf(entry.getValue().toString());
            entries.add(new PieEntry(pieNum, entry.getKey().toString()));
        }

        PieDataSet set = new PieDataSet(entries, "");
        set.setSliceSpace(1);
        // A highlighted slice is drawn pushed out by this shift.
        set.setSelectionShift(5);
        set.setColors(PIE_COLORS);
        set.setValueLinePart1Length(0.5f);
        set.setValueLinePart2Length(0.6f);
        set.setValueLineColor(Color.BLACK);
        // Both the label and the value text sit outside the slice, joined to it by black value
        // lines of the two lengths set above.
        set.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(set);
        data.setValueTextSize(10);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        // Clearing highlights stops a slice selected under the previous data from staying
        // highlighted on the new slices.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Configures the line chart's axes and legend, then fills it through setLinesChartData. xAxis
     * is read only for its size, which becomes the label count; the label text comes from the
     * static values array through MyXFormatter. The left axis starts at zero and the right axis is
     * hidden.
     */
    public void setLinesChart(LineChart lineChart, List<String> xAxis, List<Float> yAxis, List<String> lineLabel, boolean showxLabel, int[] mColors) {

        //描述
        lineChart.getDescription().setEnabled(false);
        //支持缩放
        lineChart.setPinchZoom(true);
        lineChart.setDrawGridBackground(false);
        //不允许双指缩放
        lineChart.setScaleEnabled(false);
        //滑出区域不高亮
        lineChart.setHighlightPerDragEnabled(false);

        // The formatter holds the static values array itself, so labels the response handler wrote
        // into it before this call are what the axis shows.
        MyXFormatter formatter = new MyXFormatter(values);
        // Granularity 1 keeps one label per whole x step, matching the integer x positions set in
        // setLinesChartData.
        XAxis xAxis1 = lineChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);
        //X轴的刻度间隔
        xAxis1.setGranularity(1f);

        //label 标签个数
        xAxis1.setLabelCount(xAxis.size());
        xAxis1.setValueFormatter(formatter);

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        //左边坐标显示
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisRight().setEnabled(false);

        //标签
        Legend l = lineChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);
        // The legend stays hidden despite the settings above.
        l.setEnabled(false);

        // Data is applied before the offsets and animation, so animateX runs over the new entries.
        setLinesChartData(lineChart, yAxis, lineLabel, showxLabel, mColors);
        lineChart.setExtraOffsets(10, 20, 22, 10);
        lineChart.animateX(1500);
        lineChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Entry i is placed at x = i with value data.get(i), so x positions match the indices of list
     * and tempData. If the chart already has data sets, each is updated in place; otherwise new
     * sets are built. In both paths titles.get(i) is read for each set, so titles needs at least
     * as many items as sets.
     */
    private static void setLinesChartData(LineChart chart, List<Float> data,
                                          List<String> titles, boolean showXLabel, int[] mColors) {

        List<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            yVals1.add(new Entry(i, data.get(i)));
        }

        // Only the first call on a chart takes the else branch; later calls find data present, so
        // the number of data sets stays at what the first response created.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            // Every existing set gets the same value list, so all sets draw the same line.
            for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
                LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(i);
                set1.setHighLightColor(Color.WHITE);
                set1.setColor(Color.rgb(220, 20, 60));
                set1.setCircleColor(Color.rgb(220, 20, 60));
                // Replaces the set's entries with this response's values while keeping the set
                // object.
                set1.setValues(yVals1);
                set1.setLabel(titles.get(i));
                set1.setHighLightColor(Color.TRANSPARENT);
                set1.setDrawFilled(false);
                set1.setDrawCircles(true);
                set1.setValueTextSize(14);
            }

            // Both notifications follow the in-place change so the data bounds and the chart's
            // cached ranges are recomputed before drawing.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // One data set is created per value, each holding all values; three months give three
            // sets titled titles.get(0) to titles.get(2).
            for (int i = 0; i < yVals1.size(); i++) {
                LineDataSet set1 = new LineDataSet(yVals1, titles.get(i));
                if (mColors != null) {
                    set1.setColor(Color.rgb(220, 20, 60));
                    set1.setCircleColor(Color.rgb(220, 20, 60));
                    set1.setHighLightColor(Color.TRANSPARENT);
                    set1.setValueTextSize(14);
                } else {
                    set1.setColor(Color.rgb(220, 20, 60));
                    set1.setCircleColor(Color.rgb(220, 20, 60));
                    set1.setHighLightColor(Color.TRANSPARENT);
                    set1.setValueTextSize(14);
                }
                // With a single point there is no area to fill.
                if ((yVals1.size() == 1)) {
                    set1.setDrawFilled(false);
                }
                dataSets.add(set1);
            }

            LineData data1 = new LineData(dataSets);
            // Point values are hidden only when showXLabel is false; the response handler passes
            // true.
            if (!showXLabel) {
                data1.setDrawValues(false);
            }
            chart.setData(data1);
        }
    }

    /**
     * Shows the loading indicator, requests rows for yearAdd, searchKey and the stored employee
     * number and region code on the IO scheduler, and handles the reply on the main thread, where
     * it rebuilds the chart state and redraws both charts.
     */
    private void getAccountDetailPage() {
        showLoading();
        RetrofitFactory.getInstance()
                .getCustomHaierAPi(HttpConstant.URL_PAY_SOLIDER)
                .getAccountDetailPage(yearAdd, searchKey, SpUtils.getEnployeeNumber(),SpUtils.getRegionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataTotalResult<List<AccountBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is dismissed on failure as well as on any reply,
                        // so a failed request does not leave it showing.
                        dismissLoading();
                        Toast toast = Toast.makeText(UserMoneyActivity.this, "网络连接失败,请重试", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onNext(DataTotalResult<List<AccountBean>> result) {
                        dismissLoading();
                        // Success is signalled by the string "true"; any other value only shows
                        // the server's error text, leaving the charts and fields from the previous
                        // response as they were.
                        if ("true".equals(result.getSuccess())) {

                            // data keeps the server's list; the fee-category tap handler later
                            // reads its last row.
                            data = new ArrayList<>();
                            data = result.getData();

                            // Cleared so the line values hold only this response's months.
                            list.clear();
                            if ("1".equals(searchKey)) {

                                // Finds the latest month by comparing yearmonth as integers, e.g.
                                // "201807" and "201808" give 201808; it stays 0 for an empty list,
                                // and a non-numeric yearmonth makes parseInt throw.
                                int temp = 0;
                                for (int i = 0; i < data.size(); i++) {
                                    if (temp < Integer.parseInt(data.get(i).getYearmonth())) {
                                        temp = Integer.parseInt(data.get(i).getYearmonth());
                                    }
                                }

                                // tempData now receives only the latest month's rows, found by
                                // comparing the string form of that maximum with each row's
                                // yearmonth.
                                tempData.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    if (String.valueOf(temp).equals(data.get(i).getYearmonth())) {
                                        AccountTempBean temp1 = new AccountTempBean();
                                        temp1.setCommissionamount(data.get(i).getCommissionamount());
                                        temp1.setHsicrm_employeenumber(data.get(i).getHsicrm_employeenumber() + "");
                                        temp1.setHsicrm_industrycode(data.get(i).getHsicrm_industrycode() + "");
                                        temp1.setHsicrm_industryname(data.get(i).getHsicrm_industryname() + "");
                                        temp1.setOperationamount(data.get(i).getOperationamount());
                                        temp1.setOthersamount(data.get(i).getOthersamount());
                                        temp1.setTrafficamount(data.get(i).getTrafficamount());
                                        temp1.setTotalamount(data.get(i).getTotalamount());
                                        temp1.setYearmonth(data.get(i).getYearmonth());
                                        temp1.setHsicrm_jcfee(data.get(i).getHsicrm_jcfee());
                                        temp1.setHsicrm_servicemodefee(data.get(i).getHsicrm_servicemodefee());
                                        tempData.add(temp1);
                                    }
                                }

                                // temp2 collects sums over the latest month's rows for six amount
                                // fields; nothing is divided, so despite the variable names these
                                // are totals.
                                AccountBean temp2 = new AccountBean();
                                float hsicrm_averagecommissionamount = 0.0f;
                                float hsicrm_averageoperationamount = 0.0f;
                                float hsicrm_averagetrafficamount = 0.0f;
                                float hsicrm_averageothersamount = 0.0f;
                                float hsicrm_jcfee = 0.0f;
                                float hsicrm_servicemodefee = 0.0f;

                                for (int i = 0; i < tempData.size(); i++) {
                                    hsicrm_averagecommissionamount = hsicrm_averagecommissionamount + tempData.get(i).getCommissionamount();
                                    hsicrm_averageoperationamount = hsicrm_averageoperationamount + tempData.get(i).getOperationamount();
                                    hsicrm_averageothersamount = hsicrm_averageothersamount + tempData.get(i).getOthersamount();
                                    hsicrm_averagetrafficamount = hsicrm_averagetrafficamount + tempData.get(i).getTrafficamount();
                                    hsicrm_jcfee = hsicrm_jcfee + tempData.get(i).getHsicrm_jcfee();
                                    hsicrm_servicemodefee = hsicrm_servicemodefee + tempData.get(i).getHsicrm_servicemodefee();

                                }
                                temp2.setCommissionamount(hsicrm_averagecommissionamount);
                                temp2.setOperationamount(hsicrm_averageoperationamount);
                                temp2.setTrafficamount(hsicrm_averagetrafficamount);
                                temp2.setOthersamount(hsicrm_averageothersamount);
                                temp2.setHsicrm_jcfee(hsicrm_jcfee);
                                temp2.setHsicrm_servicemodefee(hsicrm_servicemodefee);

                                // Cleared so slices from the previous response or the other mode
                                // do not remain.
                                pieValues.clear();
                                // Slices show magnitudes only: a negative sum is stored as its
                                // absolute value and a zero sum gets no slice, e.g. an operation
                                // sum of -30 becomes a slice of 30.
                                if (temp2.getOperationamount() > 0) {
                                    pieValues.put("操作费", temp2.getOperationamount());
                                } else if (temp2.getOperationamount() < 0) {
                                    float fl = -temp2.getOperationamount();
                                    pieValues.put("操作费", fl);
                                }
                                if (temp2.getTrafficamount() > 0) {
                                    pieValues.put("交通费", temp2.getTrafficamount());
                                } else if (temp2.getTrafficamount() < 0) {
                                    float fl = -temp2.getTrafficamount();
                                    pieValues.put("交通费", fl);
                                }
                                if (temp2.getCommissionamount() > 0) {
                                    pieValues.put("正负激励费", temp2.getCommissionamount());
                                } else if (temp2.getCommissionamount() < 0) {
                                    float fl = -temp2.getCommissionamount();
                                    pieValues.put("正负激励费", fl);
                                }
                                if (temp2.getOthersamount() > 0) {
                                    pieValues.put("其他费", temp2.getOthersamount());
                                } else if (temp2.getOthersamount() < 0) {
                                    float fl = -temp2.getOthersamount();
                                    pieValues.put("其他费", fl);
                                }
                                if (temp2.getHsicrm_jcfee() > 0) {
                                    pieValues.put("服务奖惩费", temp2.getHsicrm_jcfee());
                                } else if (temp2.getHsicrm_jcfee() < 0) {
                                    float fl = -temp2.getHsicrm_jcfee();
                                    pieValues.put("服务奖惩费", fl);
                                }
                                if (temp2.getHsicrm_servicemodefee() > 0) {
                                    pieValues.put("服务方式费", temp2.getHsicrm_servicemodefee());
                                } else if (temp2.getHsicrm_servicemodefee() < 0) {
                                    float fl = -temp2.getHsicrm_servicemodefee();
                                    pieValues.put("服务方式费", fl);
                                }

                                // pieList repeats the non-zero tests in the same order as the puts
                                // above, so pieList.get(i) is the label of slice i.
                                pieList.clear();
                                if (temp2.getOperationamount() != 0) {
                                    pieList.add("操作费");
                                }
                                if (temp2.getTrafficamount() != 0) {
                                    pieList.add("交通费");
                                }
                                if (temp2.getCommissionamount() != 0) {
                                    pieList.add("正负激励费");
                                }
                                if (temp2.getOthersamount() != 0) {
                                    pieList.add("其他费");
                                }
                                if (temp2.getHsicrm_jcfee() != 0) {
                                    pieList.add("服务奖惩费");
                                }
                                if (temp2.getHsicrm_servicemodefee() != 0) {
                                    pieList.add("服务方式费");
                                }

                                // Rebuilds tempData as one entry per month with summed
                                // totalamount, merging only consecutive rows of the same month;
                                // rows 201807:100, 201807:50, 201808:20 give 201807:150 followed
                                // by 201808:20.
                                String oldTime = "";
                                tempData.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    // A row of the same month as the previous row replaces the
                                    // matching entry with a copy of this row whose total is the
                                    // running sum; its other amounts come from this row alone.
                                    if (oldTime.equals(data.get(i).getYearmonth())) {
                                        AccountTempBean temp3 = new AccountTempBean();
                                        temp3.setCommissionamount(data.get(i).getCommissionamount());
                                        temp3.setHsicrm_employeenumber(data.get(i).getHsicrm_employeenumber() + "");
                                        temp3.setHsicrm_industrycode(data.get(i).getHsicrm_industrycode() + "");
                                        temp3.setHsicrm_industryname(data.get(i).getHsicrm_industryname() + "");
                                        temp3.setOperationamount(data.get(i).getOperationamount());
                                        temp3.setOthersamount(data.get(i).getOthersamount());
                                        temp3.setTrafficamount(data.get(i).getTrafficamount());
                                        temp3.setYearmonth(data.get(i).getYearmonth());
                                        for (int j = 0; j < tempData.size(); j++) {
                                            if (oldTime.equals(tempData.get(j).getYearmonth())) {
                                                // The new total is the stored entry's total plus
                                                // this row's, so totals accumulate across the run.
                                                temp3.setTotalamount(tempData.get(j).getTotalamount() + data.get(i).getTotalamount());
                                                tempData.set(j, temp3);
                                            }
                                        }
                                    } else {

                                        AccountTempBean temp4 = new AccountTempBean();
                                        temp4.setCommissionamount(data.get(i).getCommissionamount());
                                        temp4.setHsicrm_employeenumber(data.get(i).getHsicrm_employeenumber() + "");
                                        temp4.setHsicrm_industrycode(data.get(i).getHsicrm_industrycode() + "");
                                        temp4.setHsicrm_industryname(data.get(i).getHsicrm_industryname() + "");
                                        temp4.setOperationamount(data.get(i).getOperationamount());
                                        temp4.setOthersamount(data.get(i).getOthersamount());
                                        temp4.setTrafficamount(data.get(i).getTrafficamount());
                                        temp4.setTotalamount(data.get(i).getTotalamount());
                                        temp4.setYearmonth(data.get(i).getYearmonth());
                                        tempData.add(temp4);
                                        // Marks the start of a new month run.
                                        oldTime = data.get(i).getYearmonth();
                                    }
                                }

                                // This writes up to values.length (6) labels, one per month that
                                // tempData holds.
                                // substring(4) keeps the part after the year, e.g. "201807" gives
                                // "07".
                                for (int i = 0; i < values.length && i < tempData.size(); i++) {
                                    // Labels past tempData.size() keep their earlier text.
                                    values[i] = tempData.get(i).getYearmonth().substring(4, tempData.get(i).getYearmonth().length());
                                }

                                // One y value per merged month, in the same order as the labels.
                                for (int i = 0; i < tempData.size(); i++) {
                                    list.add(tempData.get(i).getTotalamount());
                                }

                            } else if ("2".equals(searchKey)) {

                                // Same latest-month search as the fee branch; here it restricts
                                // the industry pie to that month.
                                int tempIndex = 0;
                                for (int i = 0; i < data.size(); i++) {
                                    if (tempIndex < Integer.parseInt(data.get(i).getYearmonth())) {
                                        tempIndex = Integer.parseInt(data.get(i).getYearmonth());
                                    }
                                }
                                tempData.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    if (String.valueOf(tempIndex).equals(data.get(i).getYearmonth())) {
                                        AccountTempBean temp1 = new AccountTempBean();
                                        temp1.setCommissionamount(data.get(i).getCommissionamount());
                                        temp1.setHsicrm_employeenumber(data.get(i).getHsicrm_employeenumber() + "");
                                        temp1.setHsicrm_industrycode(data.get(i).getHsicrm_industrycode() + "");
                                        temp1.setHsicrm_industryname(data.get(i).getHsicrm_industryname() + "");
                                        temp1.setOperationamount(data.get(i).getOperationamount());
                                        temp1.setOthersamount(data.get(i).getOthersamount());
                                        temp1.setTrafficamount(data.get(i).getTrafficamount());
                                        temp1.setTotalamount(data.get(i).getTotalamount());
                                        temp1.setYearmonth(data.get(i).getYearmonth());
                                        tempData.add(temp1);
                                    }
                                }

                                //pieData 添加数据
                                pieData.clear();
                                // Merges consecutive latest-month rows with the same industry code
                                // into one pieData entry with summed totalamount; codes A:10, A:5,
                                // B:7 give A:15 followed by B:7, and only adjacent rows merge.
                                String hsicrm_industrycodeF = "";
                                for (int i = 0; i < tempData.size(); i++) {
                                    if (hsicrm_industrycodeF.equals(tempData.get(i).getHsicrm_industrycode())) {
                                        AccountBean pieData1 = new AccountBean();
                                        pieData1.setCommissionamount(tempData.get(i).getCommissionamount());
                                        pieData1.setHsicrm_employeenumber(tempData.get(i).getHsicrm_employeenumber() + "");
                                        pieData1.setHsicrm_industrycode(tempData.get(i).getHsicrm_industrycode() + "");
                                        pieData1.setHsicrm_industryname(tempData.get(i).getHsicrm_industryname() + "");
                                        pieData1.setOperationamount(tempData.get(i).getOperationamount());
                                        pieData1.setOthersamount(tempData.get(i).getOthersamount());
                                        pieData1.setTrafficamount(tempData.get(i).getTrafficamount());
                                        pieData1.setYearmonth(tempData.get(i).getYearmonth());
                                        for (int j = 0; j < pieData.size(); j++) {
                                            if (hsicrm_industrycodeF.equals(pieData.get(j).getHsicrm_industrycode())) {
                                                // The merged entry takes this row's other amounts
                                                // and the running total.
                                                pieData1.setTotalamount(pieData.get(j).getTotalamount() + tempData.get(i).getTotalamount());
                                                pieData.set(j, pieData1);
                                            }
                                        }
                                    } else {
                                        AccountBean pieData1 = new AccountBean();
                                        pieData1.setCommissionamount(tempData.get(i).getCommissionamount());
                                        pieData1.setHsicrm_employeenumber(tempData.get(i).getHsicrm_employeenumber() + "");
                                        pieData1.setHsicrm_industrycode(tempData.get(i).getHsicrm_industrycode() + "");
                                        pieData1.setHsicrm_industryname(tempData.get(i).getHsicrm_industryname() + "");
                                        pieData1.setOperationamount(tempData.get(i).getOperationamount());
                                        pieData1.setOthersamount(tempData.get(i).getOthersamount());
                                        pieData1.setTrafficamount(tempData.get(i).getTrafficamount());
                                        pieData1.setTotalamount(tempData.get(i).getTotalamount());
                                        pieData1.setYearmonth(tempData.get(i).getYearmonth());
                                        pieData.add(pieData1);
                                        // Marks the start of a new industry run.
                                        hsicrm_industrycodeF = tempData.get(i).getHsicrm_industrycode();
                                    }
                                }

                                // Keys are industry names, so if two pieData entries share a name
                                // the later total replaces the earlier one in the map while
                                // pieData keeps both.
                                pieValues.clear();
                                for (int i = 0; i < pieData.size(); i++) {
                                    pieValues.put(pieData.get(i).getHsicrm_industryname(), pieData.get(i).getTotalamount());
                                }

                                // Same per-month merge as the fee branch, giving the line chart
                                // one total per month.
                                String oldTime = "";
                                tempData.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    if (oldTime.equals(data.get(i).getYearmonth())) {
                                        AccountTempBean temp3 = new AccountTempBean();
                                        temp3.setCommissionamount(data.get(i).getCommissionamount());
                                        temp3.setHsicrm_employeenumber(data.get(i).getHsicrm_employeenumber() + "");
                                        temp3.setHsicrm_industrycode(data.get(i).getHsicrm_industrycode() + "");
                                        temp3.setHsicrm_industryname(data.get(i).getHsicrm_industryname() + "");
                                        temp3.setOperationamount(data.get(i).getOperationamount());
                                        temp3.setOthersamount(data.get(i).getOthersamount());
                                        temp3.setTrafficamount(data.get(i).getTrafficamount());
                                        temp3.setYearmonth(data.get(i).getYearmonth());
                                        for (int j = 0; j < tempData.size(); j++) {
                                            if (oldTime.equals(tempData.get(j).getYearmonth())) {
                                                temp3.setTotalamount(tempData.get(j).getTotalamount() + data.get(i).getTotalamount());
                                                tempData.set(j, temp3);
                                            }
                                        }
                                    } else {

                                        AccountTempBean temp4 = new AccountTempBean();
                                        temp4.setCommissionamount(data.get(i).getCommissionamount());
                                        temp4.setHsicrm_employeenumber(data.get(i).getHsicrm_employeenumber() + "");
                                        temp4.setHsicrm_industrycode(data.get(i).getHsicrm_industrycode() + "");
                                        temp4.setHsicrm_industryname(data.get(i).getHsicrm_industryname() + "");
                                        temp4.setOperationamount(data.get(i).getOperationamount());
                                        temp4.setOthersamount(data.get(i).getOthersamount());
                                        temp4.setTrafficamount(data.get(i).getTrafficamount());
                                        temp4.setTotalamount(data.get(i).getTotalamount());
                                        temp4.setYearmonth(data.get(i).getYearmonth());
                                        tempData.add(temp4);
                                        oldTime = data.get(i).getYearmonth();
                                    }
                                }

                                // Same 6-label rule as the fee-category branch: up to values.length
                                // labels, one per month in tempData, and each label is the yearmonth
                                // after its first four characters.
                                for (int i = 0; i < values.length && i < tempData.size(); i++) {
                                    values[i] = tempData.get(i).getYearmonth().substring(4, tempData.get(i).getYearmonth().length());
                                }

                                // One y value per merged month, matching the labels written just
                                // above.
                                for (int i = 0; i < tempData.size(); i++) {
                                    list.add(tempData.get(i).getTotalamount());
                                }
                            }

                            // weeks serves as both the x list and the titles, list supplies the
                            // values, and true keeps values drawn on the points.
                            setLinesChart(lineChart, weeks, list, weeks, true, colorData);
                            // false keeps the legend hidden; slices follow pieValues insertion
                            // order.
                            setPieChart(pieChart, pieValues, false);

                        } else {
                            // The server's error text is shown and no chart or field is changed.
                            Toast toast = Toast.makeText(UserMoneyActivity.this, result.getError(), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    }
                });
    }

    /**
     * Axis formatter that turns an x position into a label from the array it was given.
     */
    public class MyXFormatter implements IAxisValueFormatter {

        private static final String TAG = "MyXFormatter";

        /**
         * The same array object as the static values, so later writes to values show up in the
         * labels.
         */
        private String[] mValues;

        public MyXFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates x to an int and wraps it by the array length, e.g. x = 7.0 with six labels
            // gives index 1.
            return mValues[(int) value % mValues.length];
        }
    }
}

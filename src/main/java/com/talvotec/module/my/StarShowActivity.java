/*
 * Shows the logged-in engineer's star rating screen. initData fills the avatar, name and first
 * industry from stored user info, then requestStarInfo fetches that industry's rating off the main
 * thread. On the main thread it sets the star level and draws a three-slice pie of the scores.
 * Tapping the industry label opens a picker over the same industry list, and each choice sends a
 * new request for the chosen industry. The list and pieValues fields are shared by these paths:
 * list must be filled by initData before the picker can open, and pieValues is refilled, not
 * rebuilt, on every reply.
 */
package com.talvotec.module.my;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.login.body.EnginnerBean;
import com.talvotec.module.my.body.StartInfoBean;
import com.talvotec.module.my.body.StartInfoBody;
import com.talvotec.utils.GlideCircleTransform;
import com.talvotec.utils.L;
import com.talvotec.utils.SpUtils;
import com.talvotec.widget.StarView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StarShowActivity extends TitleBarActivity {
    /**
     * Slice colors are applied in entry order, so with the three insertion-ordered score keys
     * below, the first score is blue, the second orange and the third red.
     */
    public static final int[] PIE_COLORS = {
            Color.rgb(40, 148, 255),
            Color.rgb(255, 159, 7),
            Color.rgb(249, 72, 89)};

    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.star_view)
    StarView starView;

    @BindView(R.id.pieChart)
    PieChart pieChart;

    /**
     * Industries of the stored user; this can become null when the stored user info has none,
     * which is why the click handler checks it before opening the picker.
     */
    List<EnginnerBean.HsicrmIndustrynameBean> list;
    /**
     * LinkedHashMap keeps insertion order, so slices and their colors stay in the same order on
     * every redraw; the same three keys are reused, so each reply overwrites the old values and
     * the map never grows past three entries.
     */
    Map<String, Float> pieValues;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_show);
        ButterKnife.bind(this);
        setTitleBarText("星级展示");
        initData();
    }

    private void initData() {
        // Starts at zero stars so no rating shows until a reply sets one.
        starView.setLevel(0);
        list = new ArrayList<>();
        pieValues = new LinkedHashMap<>();

        // Local avatar resource used both when there is no stored user info and when the user has
        // no photo name.
        Integer integer = R.mipmap.avater;
        if (SpUtils.getUserInfo() != null) {
            list = SpUtils.getUserInfo().getHsicrm_industryname();
            if (!TextUtils.isEmpty(SpUtils.getUserInfo().getHsicrm_photo())) {
                // Loads the remote photo cropped to a circle, falling back to the local avatar if
                // the load fails.
                Glide.with(mContext).load(HttpConstant.URL_HEAD_SCULPTURE + SpUtils.getUserInfo().getHsicrm_photo()).error(R.mipmap.avater).bitmapTransform(new GlideCircleTransform(this)).into(imageIcon);
            } else {
                Glide.with(mContext).load(integer).into(imageIcon);
            }
            // Only the first industry is loaded automatically; the others are reached through the
            // picker.
            if (list != null && list.size() > 0) {
                tvIndustry.setText(list.get(0).getHsicrm_name());
                requestStarInfo(list.get(0).getGuid());
            }
        } else {
            Glide.with(mContext).load(integer).into(imageIcon);
        }
        // The name comes from a separate stored value, so it is shown even when there is no user
        // info.
        tvName.setText(SpUtils.getEnployeeName());

    }

    private void showIndustry() {
        // Names in the same order as list, so the picker's selected index maps straight back to a
        // name here.
        final List industryList = new ArrayList();
        for (EnginnerBean.HsicrmIndustrynameBean industryBean : list) {
            industryList.add(industryBean.getHsicrm_name());
        }
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvIndustry.setText((CharSequence) industryList.get(options1));
                // Finds the guid by matching the name; with duplicate names the last match wins,
                // and with no match the request is sent with an empty guid.
                String guid = "";
                for (EnginnerBean.HsicrmIndustrynameBean industryBean : list) {
                    if (industryBean.getHsicrm_name().equals(industryList.get(options1))) {
                        guid = industryBean.getGuid();
                    }
                }
                requestStarInfo(guid);
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        optionsPickerView.setPicker(industryList);
        optionsPickerView.show();
    }


    private void requestStarInfo(String guid) {
        // The body combines the stored engineer id, a fixed evaluation type of "1" and the
        // industry id; earlier requests are not cancelled, so each reply that arrives updates the
        // screen.
        StartInfoBody startInfoBody = new StartInfoBody();
        startInfoBody.setHsicrm_se_serviceengineerid(SpUtils.getSourceId());
        startInfoBody.setHsicrm_evaluationtype("1");
        startInfoBody.setHsicrm_cfg_industryid(guid);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_MASTER).getAllInfo(startInfoBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnilifeTotalResult<List<StartInfoBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the screen keeps whatever level and chart it
                        // already shows.
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(UnilifeTotalResult<List<StartInfoBean>> result) {
                        // Anything other than the string "true", or an empty value list, leaves
                        // the screen unchanged.
                        if ("true".equals(result.getFlag())) {
                            if (result.getValues() != null && result.getValues().size() > 0) {
                                String level = result.getValues().get(0).getHsicrm_stargrade();
                                if (level != null && !"".equals(level)) {
                                    // Stars are the grade's last digit plus one, e.g. "3" gives 4
                                    // stars and "12" gives 3.
                                    starView.setLevel(Integer.parseInt(level) % 10 + 1);
                                } else {
                                    starView.setLevel(0);
                                }

                                // Each score arrives as a string and is parsed to a float under a
                                // fixed label, in the order that fixes its slice color.
                                pieValues.put("用户数量", Float.valueOf(result.getValues().get(0).getHsicrm_usersscore()));
                                pieValues.put("响应速度", Float.valueOf(result.getValues().get(0).getHsicrm_responsespeedscore()));
                                pieValues.put("用户评价", Float.valueOf(result.getValues().get(0).getHsicrm_userevaluationscore()));
                                // Legend off because each slice draws its own label.
                                setPieChart(pieChart, pieValues, false);

                            }
                        }

                    }
                });
    }

    @OnClick(R.id.tv_industry)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_industry:
                if (list != null && list.size() > 0) {
                    showIndustry();
                }
                break;
        }
    }

    /**
     * 初始化饼状图
     * @param pieChart
     * @param valuesMap
     * @param showLegend 是否要图例
     */
    public static void setPieChart(PieChart pieChart, Map<String, Float> valuesMap, boolean showLegend) {
        // Percent mode makes each slice's value its share of the total, e.g. scores 30, 50 and 20
        // show as 30%, 50% and 20% through the PercentFormatter set in setPieChartData.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(2, 5, 2, 5);
        pieChart.setCenterText("");
        pieChart.setCenterTextSize(20);
        pieChart.setDrawCenterText(false);
        // Fixed start angle with user rotation disabled, so slices always sit in the same place.
        pieChart.setRotationAngle(100);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawSliceText(true);  // 设置显示扇形内部的文字
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // The transparent circle has the same radius as the hole, so no translucent ring shows
        // around it.
        pieChart.setHoleRadius(30f);
        pieChart.setTransparentCircleRadius(30f);
        Legend legend = pieChart.getLegend();
        if (showLegend){
            legend.setEnabled(true);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        }else legend.setEnabled(false);

        // Data is set before animating so the animation has entries to draw.
        setPieChartData(pieChart, valuesMap);
        pieChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    /**
     * 设置饼状图数据
     * @param pieChart
     * @param valuesMap
     */
    private static void setPieChartData(PieChart pieChart, Map<String, Float> valuesMap) {
        // One entry per map entry, in the map's iteration order, with the value re-parsed from its
        // string form and the key as the slice label.
        List<PieEntry> entries = new ArrayList<>();
        Set set = valuesMap.entrySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entries.add(new PieEntry(Float.valueOf(entry.getValue().toString()), entry.getKey().toString()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(PIE_COLORS);
        // 显示扇形的数据(占比)
        dataSet.setDrawValues(true);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setValueTextSize(11f);
        dataSet.setValueFormatter(new PercentFormatter());

        PieData data = new PieData(dataSet);
        //设置数字的大小
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        // Clears any selection left from earlier data, then forces a redraw with the new entries.
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}

package com.talvotec.utils.ChooseCity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * A bottom dialog with three wheels (province, city, county) over the CityData document. It opens
 * on the names passed in (a wheel falls back to its first entry when a name is not found; names
 * match when one starts with the other, so "北京" finds "北京市"), and 确定 hands the three shown
 * names to the ChooseCityInterface.
 */
public class ChooseCityUtil {

    private JSONArray provinces;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    public void createDialog(Activity activity, String[] oldAreaNames, final ChooseCityInterface chooseCityInterface) {
        provinces = JSON.parseObject(CityData.getJson()).getJSONArray("data");

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(activity, "取消");
        TextView title = button(activity, "选择地区");
        title.setTextColor(Color.BLACK);
        TextView sure = button(activity, "确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        countyPicker = new NumberPicker(activity);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, countyPicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        String province = oldAreaNames != null && oldAreaNames.length > 0 ? oldAreaNames[0] : null;
        String city = oldAreaNames != null && oldAreaNames.length > 1 ? oldAreaNames[1] : null;
        String county = oldAreaNames != null && oldAreaNames.length > 2 ? oldAreaNames[2] : null;
        fill(provincePicker, names(provinces), province);
        fillCities(city, county);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (chooseCityInterface != null) {
                    chooseCityInterface.sure(new String[]{shown(provincePicker), shown(cityPicker), shown(countyPicker)});
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#FF1E88E5"));
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void fillCities(String city, String county) {
        JSONArray cities = provinces.getJSONObject(provincePicker.getValue()).getJSONArray("city");
        fill(cityPicker, names(cities), city);
        fillCounties(county);
    }

    private void fillCounties(String county) {
        JSONArray cities = provinces.getJSONObject(provincePicker.getValue()).getJSONArray("city");
        JSONArray counties = cities.getJSONObject(cityPicker.getValue()).getJSONArray("county");
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.getString(i);
        }
        fill(countyPicker, names, county);
    }

    private static String[] names(JSONArray items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            JSONObject item = items.getJSONObject(i);
            names[i] = item.getString("name");
        }
        return names;
    }

    /**
     * Shows values on the picker and selects the one matching wanted, else the first.
     */
    private static void fill(NumberPicker picker, String[] values, String wanted) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        int selected = 0;
        if (wanted != null && wanted.length() > 0) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].startsWith(wanted) || wanted.startsWith(values[i])) {
                    selected = i;
                    break;
                }
            }
        }
        picker.setValue(selected);
    }

    private static String shown(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }
}

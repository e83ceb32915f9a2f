/*
 * Shows a read-only summary of the materials passed in under the intent extra "list". onCreate
 * splits them into frequent and other items and builds typeList, the ordered group names. It also
 * sums count times guiding price into the displayed total and collects id/count pairs into
 * materialsList. MyAdapter renders one row per group name, and each row holds a nested ListView
 * fed by a fresh MyGridAdapter. Tapping a row collapses or expands it, and collapsedNames keeps
 * that state so recycled rows are restored correctly.
 */
package com.talvotec.module.detailhandle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.body.WorkHandleBody;
import com.talvotec.module.detailhandle.body.MaterialsBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MaterialsDOActivity extends Activity {

    ListView photoList;
    MyAdapter myAdapter;
    Button complete;
    /**
     * Source list from the intent; every grouping below and the empty-name group in getView are
     * derived from it.
     */
    List<MaterialsBean> resoursList;
    /**
     * One id/count entry per source material, in input order, filled only in onCreate.
     */
    List<WorkHandleBody.HsicrmMaterialsBean> materialsList;
    /**
     * Group names, one per adapter row, in the order first met; the contains checks and the
     * isFrequent flag keep entries unique.
     */
    List<String> typeList = new ArrayList<>();
    String nullType = "";
    /**
     * Stays true until the frequent group name has been added, so that name appears once, at the
     * position of the first frequent item that has a classify name.
     */
    boolean isFrequent = true;
    /**
     * Together with unfrequentList this partitions resoursList: only the exact, case-sensitive
     * value "True" counts as frequent, and empty or any other value goes to unfrequentList.
     */
    private List<MaterialsBean> frequentList = new ArrayList<>();
    private List<MaterialsBean> unfrequentList = new ArrayList<>();

    double total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materials_do);
        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        materialsList = new ArrayList<>();
        // The caller must put a serializable List of MaterialsBean under "list"; the loops below
        // iterate it without a null check.
        resoursList = (List<MaterialsBean>) getIntent().getSerializableExtra("list");

        for (MaterialsBean miniList : resoursList) {
            if (!TextUtils.isEmpty(miniList.getHsicrm_isfrequentlyused())) {
                if ("True".equals(miniList.getHsicrm_isfrequentlyused())) {
                    frequentList.add(miniList);
                }
            }
        }

        for (MaterialsBean miniList : resoursList) {
            if (!TextUtils.isEmpty(miniList.getHsicrm_isfrequentlyused())) {
                if ("True".equals(miniList.getHsicrm_isfrequentlyused())) {
                    continue;
                }
            }

            unfrequentList.add(miniList);

        }

        // Grouping example: A (name "Pipe", frequent), B (name "Pipe", not frequent), C (no name)
        // yield typeList ["常用", "Pipe", empty]. A frequent item with no classify name joins the
        // empty group instead, and a name used only by frequent items never gets a row of its own.
        for (MaterialsBean materialsBean : resoursList) {
            if (TextUtils.isEmpty(materialsBean.getHsicrm_classifyname())) {
                if (!typeList.contains(nullType)) {
                    typeList.add(nullType);
                }
            } else {

                if (!TextUtils.isEmpty(materialsBean.getHsicrm_isfrequentlyused())) {
                    if ("True".equals(materialsBean.getHsicrm_isfrequentlyused())) {
                        if (isFrequent) {
                            typeList.add("常用");
                            isFrequent = false;
                        }
                    } else {
                        if (!typeList.contains(materialsBean.getHsicrm_classifyname())) {
                            typeList.add(materialsBean.getHsicrm_classifyname());
                        }
                    }
                } else {
                    if (!typeList.contains(materialsBean.getHsicrm_classifyname())) {
                        typeList.add(materialsBean.getHsicrm_classifyname());
                    }
                }

            }
            // Both factors go through their decimal strings so the product is exact before
            // becoming a double, e.g. count 3 and price 19.9 add 59.7 to total.
            BigDecimal instlc = new BigDecimal(String.valueOf(materialsBean.getNum()));
            BigDecimal m2 = new BigDecimal(String.valueOf(materialsBean.getHsicrm_guidingprice()));
            total += instlc.multiply(m2).doubleValue();
            WorkHandleBody.HsicrmMaterialsBean hsicrmMaterialsBean = new WorkHandleBody.HsicrmMaterialsBean();
            hsicrmMaterialsBean.setHsicrm_cfg_materialsid(materialsBean.getHsicrm_cfg_materialsid());
            hsicrmMaterialsBean.setHsicrm_count(materialsBean.getNum());
            materialsList.add(hsicrmMaterialsBean);
        }
        photoList = (ListView) findViewById(R.id.material_list01);
        myAdapter = new MyAdapter();
        photoList.setAdapter(myAdapter);
        TextView tvTotle = ((TextView) findViewById(R.id.tv_total));
        // "##0.00" always prints two decimals with no grouping, e.g. 59.7 gives "59.70" and 0
        // gives "0.00".
        DecimalFormat df = new DecimalFormat("##0.00");
        tvTotle.setText("￥" + df.format(total));
        // Like the back button, completing only closes the screen; no result is set.
        complete = (Button)findViewById(R.id.complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * One row per typeList entry; getView rebuilds that group's item list on every bind.
     */
    class MyAdapter extends BaseAdapter {

        // Group names whose nested list the user has collapsed.
        private List<String> collapsedNames = new ArrayList<>();

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Handler h;
            View view;
            // Holder pattern: the child views are looked up once per inflated row and reused
            // through the tag.
            if(convertView == null) {
                h = new Handler();
                view = View.inflate(MaterialsDOActivity.this, R.layout.item_materials_do, null);
                view.setTag(h);
                h.type_name = (TextView) view.findViewById(R.id.type_name);
                h.listlayout = (ListView) view.findViewById(R.id.listlayout);
                h.downsub = (ImageView) view.findViewById(R.id.downsub);
            }else{
                h = (Handler) convertView.getTag();
                view = convertView;
            }
            // Empty name collects every source item without a classify name, frequent ones
            // included. "常用" takes all of frequentList, including unnamed frequent items, which
            // therefore also show in the empty group. Any other name takes only the matching items
            // from unfrequentList.
            String name = typeList.get(position);
            List<MaterialsBean> miniList = new ArrayList<>();
            if (TextUtils.isEmpty(name)) {
                h.type_name.setText(nullType);
                for (MaterialsBean materialsBean: resoursList) {
                    if(TextUtils.isEmpty(materialsBean.getHsicrm_classifyname())) {
                        miniList.add(materialsBean);
                    }
                }
            } else {
                if ("常用".equals(name)) {
                    h.type_name.setText(name);
                    for (MaterialsBean materialsBean: frequentList) {
                        if (!TextUtils.isEmpty(materialsBean.getHsicrm_isfrequentlyused())) {
                            if ("True".equals(materialsBean.getHsicrm_isfrequentlyused())) {
                                miniList.add(materialsBean);
                            }
                        }
                    }
                } else {
                    h.type_name.setText(name);
                    for (MaterialsBean materialsBean: unfrequentList) {
                        if (name.equals(materialsBean.getHsicrm_classifyname())) {
                            miniList.add(materialsBean);
                        }
                    }

                }
            }
            // Visibility is set from collapsedNames on every bind because convertView may come
            // from a row of a different group with a different state.
            h.listlayout.setAdapter(new MyGridAdapter(miniList));
            int shownState = collapsedNames.contains(name) ? View.GONE : View.VISIBLE;
            h.listlayout.setVisibility(shownState);
            VdsAgent.onSetViewVisibility(h.listlayout, shownState);
            // The listener is replaced on each bind and captures this row's holder and name.
            // Recording the toggle in collapsedNames is what lets the state survive scrolling and
            // recycling.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(h.listlayout.getVisibility() == View.VISIBLE) {
                        collapsedNames.add(name);
                        h.listlayout.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(h.listlayout, View.GONE);
                    }else{
                        collapsedNames.remove(name);
                        h.listlayout.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(h.listlayout, View.VISIBLE);
                    }
                }
            });
            return view;
        }

        class Handler{
            TextView type_name;
            ListView listlayout;
            ImageView downsub;
        }

    }

    /**
     * Read-only rows for one group's materials; the list is used as given and never changed here.
     */
    class MyGridAdapter extends BaseAdapter {
        List list;
        public MyGridAdapter(List list) {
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
            GridHandler h;
            View view;
            if (convertView == null) {
                h = new GridHandler();
                view = View.inflate(MaterialsDOActivity.this, R.layout.item_materials_listitem, null);
                view.setTag(h);
                // Edit controls are hidden once at inflation; recycled views keep that state, so
                // the reuse branch needs no repeat.
                View checkbox = view.findViewById(R.id.checkbox);
                checkbox.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(checkbox, View.GONE);
                View del = view.findViewById(R.id.del);
                del.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(del, View.GONE);
                View add = view.findViewById(R.id.add);
                add.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(add, View.GONE);
                h.name = (TextView) view.findViewById(R.id.name);
                h.price = (TextView) view.findViewById(R.id.price);
                h.guige = (TextView) view.findViewById(R.id.guige);
                h.num = (EditText) view.findViewById(R.id.num);

            } else {
                h = (GridHandler) convertView.getTag();
                view = convertView;
            }
            MaterialsBean mater = (MaterialsBean) list.get(position);
            h.name.setText(mater.getHsicrm_materialname());
            // Label is price, slash, unit, e.g. 12.5 and "m" give "12.5/m".
            h.price.setText(mater.getHsicrm_guidingprice() + "" + "/" + mater.getHsicrm_unit());
            h.guige.setText(mater.getHsicrm_specification());
            // The count is shown in an EditText, but nothing in this adapter reads the text back.
            h.num.setText(mater.getNum() + "");
            return view;
        }

        class GridHandler {
            TextView name;
            TextView price;
            TextView guige;
            EditText num;
        }

    }

}

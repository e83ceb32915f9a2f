/*
 * Lets the user search a material list passed in by intent, pick items, set their quantities, and
 * see a running money total and a count of selected items. onCreate reads the full list, the
 * earlier selection and an entity from the intent, copies earlier quantities onto the full list
 * and shows the starting totals. Typing in the search box rebuilds the list adapter with the
 * matching items. Row controls in MaterialAdapter change a bean's num, add or drop it in
 * selectedList and call updateTotalMoney. On leaving, doEventmes posts the chosen items over
 * EventBus, and the cart button also passes selectedList to MaterialsDOActivity.
 */
package com.talvotec.module.detailhandle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.module.calendar.TitleBarActivity;
import com.talvotec.module.detail.eventmessage.MaterialsMessageEvent;
import com.talvotec.module.detailhandle.body.MaterialsBean;
import com.talvotec.utils.ShowToast;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaterialSearchActivity extends TitleBarActivity {


    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.recyclerView)
    ListView recyclerView;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.bv_unm)
    TextView bvUnm;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Scratch sum used by existMoney and updateTotalMoney. Each adds into it, prints it and then
     * resets it to 0.0, so the next call starts from zero.
     */
    Double totleMoney = 0.0;

    private MaterialAdapter adapter;
    private WorkHandleEntity entity;
    /**
     * Full list to search in, read from the "data" extra. Its beans carry the num that each row
     * shows.
     */
    private List<MaterialsBean> materialsBeanList;
    /**
     * Items currently chosen, read from the "select" extra. Checking a row appends its bean, and a
     * zero quantity removes the matching entry. It may hold a different instance from
     * materialsBeanList for the same material id, so quantity edits update both.
     */
    private List<MaterialsBean> selectedList;
    private DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_material_query);
        ButterKnife.bind(this);
        setTitleBarText("材料搜索");
        // initView runs before the extras are read. Its watcher reads materialsBeanList only when
        // the text changes, and that happens after onCreate has set the list.
        initView();
        materialsBeanList = (List<MaterialsBean>) getIntent().getSerializableExtra("data");
        selectedList = (List<MaterialsBean>) getIntent().getSerializableExtra("select");
        entity = (WorkHandleEntity) getIntent().getSerializableExtra("entity");
        // df must exist before existMoney runs, because existMoney formats the total with it; for
        // example, 34 becomes "34.00".
        df = new DecimalFormat("0.00");
        if (materialsBeanList != null && materialsBeanList.size() != 0) {
            if (selectedList != null && selectedList.size() > 0) {
                // Copies each selected quantity onto the bean in the full list that has the same
                // materials id, so rows found by search show the amounts chosen earlier. This runs
                // only when both lists are non-empty.
                for (MaterialsBean mb : materialsBeanList) {
                    for (MaterialsBean sb : selectedList) {
                        if (sb.getHsicrm_cfg_materialsid().equals(mb.getHsicrm_cfg_materialsid())) {
                            mb.setNum(sb.getNum());
                        }
                    }
                }
                // Starting totals are shown only when an earlier selection exists; otherwise the
                // total and badge keep their layout defaults.
                existMoney();
            }


        }
    }

    private void initView() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon is visible only while the trimmed text is non-empty.
                if (s.toString().trim().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
                // Every edit reruns the search with the trimmed text, including the clear done by
                // the delete icon.
                searchData(s.toString().trim());

            }
        });
        // The back arrow posts the selection before closing, the same as tv_count.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doEventmes();
                finish();
            }
        });
    }

    /**
     * 原来展示的数钱展示
     */
    private void existMoney() {
        // Sums num × guiding price over selectedList. For example, 2 × 15.5 plus 1 × 3.0 gives
        // 34.0, shown as "合计:34.00". The badge shows how many selected beans have num above zero
        // and is hidden when that count is 0.
        int selecnum=selectedList.size();
        for(int i=0;i<selecnum;i++){
            MaterialsBean materialsBean = selectedList.get(i);
            totleMoney = totleMoney+materialsBean.getNum() * materialsBean.getHsicrm_guidingprice();
        }
        tvTotleMoney.setText("合计:" + df.format(totleMoney));
        totleMoney = 0.0;
        int count = 0;
        for (MaterialsBean materialsBean : selectedList) {
            if (materialsBean.getNum() > 0) {
                count++;
            }
        }

        if (count > 0) {
            bvUnm.setVisibility(View.VISIBLE);
        } else {
            bvUnm.setVisibility(View.GONE);
        }
        bvUnm.setText(String.valueOf(count));
    }

    private void searchData(String keyword) {
        List<MaterialsBean> searchList = new ArrayList<>();
        if (materialsBeanList != null && materialsBeanList.size() > 0) {
            // An empty keyword clears the list by setting an adapter over a new empty list.
            if (TextUtils.isEmpty(keyword)) {
                List<MaterialsBean> list = new ArrayList<>();
                adapter = new MaterialAdapter(this, list);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                for (MaterialsBean mb : materialsBeanList) {
                    // The name matches on a case-sensitive substring. The materials id match
                    // upper-cases the keyword and counts only for type 1 beans; for example,
                    // keyword "ab" matches id "XAB1" only when the type is 1.
                    if (mb.getHsicrm_materialname().contains(keyword) || (mb.getHsicrm_cfg_materialsid().contains(keyword.toUpperCase()) && mb.getType() == 1)) {
                        searchList.add(mb);
                    }
                }
                if (searchList.size() > 0) {
                    adapter = new MaterialAdapter(this, searchList);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "没有搜索到,请换个词搜搜", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 更新合计钱
     */
    private void updateTotalMoney(boolean notify) {
        // Same totals as existMoney. With notify it also refreshes the list so rows show the
        // changed quantities; text edits pass false so the row being typed in is not rebuilt.
        int selecnum=selectedList.size();
        for(int i=0;i<selecnum;i++){
            MaterialsBean materialsBean = selectedList.get(i);
            totleMoney = totleMoney+materialsBean.getNum() * materialsBean.getHsicrm_guidingprice();
        }
        tvTotleMoney.setText("合计:" + df.format(totleMoney));
        totleMoney = 0.0;
        bvUnm.setVisibility(View.GONE);
        int count = 0;
        for (MaterialsBean materialsBean : selectedList) {
            if (materialsBean.getNum() > 0) {
                count++;
            }

        }
        if (count > 0) {
            bvUnm.setVisibility(View.VISIBLE);
        } else {
            bvUnm.setVisibility(View.GONE);
        }
        bvUnm.setText(String.valueOf(count));
        if (notify && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * List adapter over either the search results or an empty list. Each row edits the shared bean
     * in datas and keeps selectedList and the totals in step with it.
     */
    class MaterialAdapter extends BaseAdapter {
        private Context context;
        private List<MaterialsBean> datas;

        public MaterialAdapter(Context context, List<MaterialsBean> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MaterialsBean materialsBean = datas.get(position);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is never reused. So each row
            // gets fresh listeners, and no watcher from an earlier position stays attached.
            convertView = inflater.inflate(R.layout.item_materials_listitem, null);
            TextView tv_name = (TextView) convertView.findViewById(R.id.name);
            TextView tv_price = (TextView) convertView.findViewById(R.id.price);
            TextView tv_guiget = (TextView) convertView.findViewById(R.id.guige);
            final CheckBox selectedCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            ImageView addIv = (ImageView) convertView.findViewById(R.id.add);
            ImageView delIv = (ImageView) convertView.findViewById(R.id.del);
            EditText editText = (EditText) convertView.findViewById(R.id.num);
            LinearLayout lineCode = (LinearLayout) convertView.findViewById(R.id.line_code);
            TextView tvCode = (TextView) convertView.findViewById(R.id.code);
            tv_name.setText(materialsBean.getHsicrm_materialname());
            // Shows the guiding price in red, followed by "/" and the unit.
            tv_price.setText(Html.fromHtml("<font color=\"#FF0000\">" + datas.get(position).getHsicrm_guidingprice() + "</font>" + "/" + datas.get(position).getHsicrm_unit()));
            if (materialsBean.getType() == 1) {
                lineCode.setVisibility(View.VISIBLE);
                String code = materialsBean.getHsicrm_cfg_materialsid();
                tvCode.setText(code);
            } else {
                lineCode.setVisibility(View.GONE);

            }
            tv_guiget.setText(materialsBean.getHsicrm_specification());
            // A non-zero num marks the row checked and enables the quantity field, and the minus
            // icon depends on the sign of num. With num 0 the field stays disabled until the box
            // is checked.
            if (materialsBean.getNum() != 0) {
                selectedCheckBox.setChecked(true);
                editText.setText("" + materialsBean.getNum());
                if (materialsBean.getNum() > 0) {
                    delIv.setImageResource(R.mipmap.icon_delete);
                } else {
                    delIv.setImageResource(R.mipmap.icon_grab_reduce);
                }
                editText.setEnabled(true);
            } else {
                selectedCheckBox.setChecked(false);
                editText.setEnabled(false);
            }

            // Tapping anywhere on the row toggles the checkbox, which runs its checked-change
            // listener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedCheckBox.performClick();
                }
            });

            // This listener is set after setChecked above, so binding the row state does not fire
            // it. Locked beans (use status equal to the fixed code, or consumerself "true") show a
            // toast and redraw the list, which restores the checkbox from num. Checking sets num
            // to 1.0 and appends the bean to selectedList. Unchecking sets num to 0 and removes
            // the matching selected entry.
            selectedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                        notifyDataSetChanged();
                        return;
                    }
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && datas.get(position).getHsicrm_consumerself().equals("true")) {
                        ShowToast.show("自备材料不允许修改");
                        notifyDataSetChanged();
                        return;
                    }
                    if (isChecked) {
                        MaterialsBean mb = (MaterialsBean) datas.get(position);
                        mb.setNum(1.0);
                        selectedList.add(mb);

                    } else {
                        datas.get(position).setNum(0);
                        selectedList.remove(getSelectedItem(datas.get(position)));
                    }
                    // The redraw rebuilds rows from the new num, and updateTotalMoney(true)
                    // refreshes the total and badge.
                    notifyDataSetChanged();
                    updateTotalMoney(true);

                }
            });

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Applies the same two locks as the checkbox, but without a redraw.
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                        return;
                    }
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && datas.get(position).getHsicrm_consumerself().equals("true")) {
                        ShowToast.show("自备材料不允许修改");
                        return;
                    }

                    // Empty text sets num to 1.0 on the row bean only. selectedList and the totals
                    // are left as they were.
                    if (TextUtils.isEmpty(editable)) {
                        datas.get(position).setNum(1.0);
                    } else {
                        // Text ending in "." or a lone "-" is skipped, so partial input such as
                        // "3." is not parsed until more is typed. Otherwise the absolute value is
                        // taken and rounded half-up to one decimal; for example, "-2.46" gives
                        // 2.46 and then 2.5, which is set on both the row bean and its selected
                        // entry.
                        if (!editable.toString().endsWith(".") && !"-".equals(editable.toString())) {
                            double quantity = Math.abs(Double.parseDouble(editable.toString()) * 10) / 10;
                            // A zero quantity deselects the item, and only then is the list redrawn.
                            if (quantity == 0) {
                                datas.get(position).setNum(0.0);
                                selectedList.remove(getSelectedItem(datas.get(position)));
                            } else {
                                BigDecimal b = BigDecimal.valueOf(quantity);
                                double rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                                datas.get(position).setNum(rounded);
                                getSelectedItem(datas.get(position)).setNum(rounded);
                            }

                            // Passes true only for zero, so the list is redrawn only when the item
                            // is deselected.
                            updateTotalMoney(quantity == 0);
                        }
                    }
                }
            });

            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                        return;
                    }
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && datas.get(position).getHsicrm_consumerself().equals("true")) {
                        ShowToast.show("自备材料不允许修改");
                        return;
                    }

                    // With num above 0, plus adds 1 to both beans; for example, 2.5 becomes 3.5.
                    // With num 0 it clicks the checkbox instead, which sets num to 1.0 and selects
                    // the item.
                    double mun = datas.get(position).getNum();
                    if (mun > 0) {
                        double number = mun + 1;
                        datas.get(position).setNum(number);
                        notifyDataSetChanged();
                        getSelectedItem(datas.get(position)).setNum(number);
                    } else {
                        selectedCheckBox.performClick();
                    }
                    updateTotalMoney(true);
                }
            });

            delIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_usestatus()) && "100000001".equals(datas.get(position).getHsicrm_usestatus())) {
                        ShowToast.show("库存扣减材料不允许修改");
                        return;
                    }
                    if (!TextUtils.isEmpty(datas.get(position).getHsicrm_consumerself()) && datas.get(position).getHsicrm_consumerself().equals("true")) {
                        ShowToast.show("自备材料不允许修改");
                        return;
                    }

                    // Above 1, minus subtracts 1 and rounds half-up to one decimal; for example,
                    // 1.5 becomes 0.5. For a value in (0, 1] it sets num to 0 and removes the
                    // selected entry. At 0 or below only the totals are refreshed.
                    double mun = datas.get(position).getNum();
                    if (mun > 1) {
                        double number = mun - 1;
                        BigDecimal b = new BigDecimal(number);
                        double rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        datas.get(position).setNum(rounded);
                        notifyDataSetChanged();
                        getSelectedItem(datas.get(position)).setNum(rounded);
                    } else {
                        if (mun > 0) {
                            datas.get(position).setNum(0.0);
                            selectedList.remove(getSelectedItem(datas.get(position)));
                            notifyDataSetChanged();
                        }

                    }
                    updateTotalMoney(true);


                }
            });

            return convertView;
        }
    }

    /**
     * Finds the entry in selectedList with the same materials id and returns that instance, so
     * callers update the selected copy rather than the row bean. Returns null when no entry
     * matches.
     */
    public MaterialsBean getSelectedItem(MaterialsBean materialsBean) {
        boolean isExist = false;
        int index = 0;
        for (int i = 0; i < selectedList.size(); i++) {
            MaterialsBean mb = selectedList.get(i);
            if (mb.getHsicrm_cfg_materialsid().equals(materialsBean.getHsicrm_cfg_materialsid())) {
                index = i;
                isExist = true;
                break;
            }
        }
        if (isExist) {
            return selectedList.get(index);
        }
        return null;
    }

    @OnClick({R.id.delete_img, R.id.tv_count, R.id.tv_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                // Clearing the text fires the search watcher, which empties the list and hides
                // this icon.
                editSearch.setText("");
                break;
            case R.id.tv_car:
                // The cart button needs at least one selected entry. It posts the selection,
                // passes selectedList to MaterialsDOActivity under "list" and closes this screen.
                if (selectedList.size() > 0) {
                    doEventmes();
                    Intent intent = new Intent(this, MaterialsDOActivity.class);
                    intent.putExtra("list", (Serializable) selectedList);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "还没有选择材料", Toast.LENGTH_SHORT).show();
                }

                break;
            // tv_count posts the selection and closes, the same as the back arrow.
            case R.id.tv_count:
                doEventmes();
                finish();
                break;
        }
    }

    /**
     * Posts a MaterialsMessageEvent holding entries whose num is above 0, plus consumerself "true"
     * entries whatever their num. When nothing is selected it posts null instead of a list.
     */
    private void doEventmes() {
        if (selectedList.size() > 0) {
            List<MaterialsBean> selectList = new ArrayList<>();

            for (MaterialsBean materialsBean : selectedList
            ) {
                if (materialsBean.getNum() > 0) {
                    selectList.add(materialsBean);
                }else if(!TextUtils.isEmpty(materialsBean.getHsicrm_consumerself()) && "true".equals(materialsBean.getHsicrm_consumerself())){
                    selectList.add(materialsBean);
                }
            }
            EventBus.getDefault().post(new MaterialsMessageEvent(selectList));
        } else {
            EventBus.getDefault().post(new MaterialsMessageEvent(null));
        }
    }
}

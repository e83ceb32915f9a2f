/*
 * Lists engineers who can be picked as a main engineer plus helpers for a work order. Each row has
 * a checkbox, number, name, a yes/no change flag and an editable share. Selection state and shares
 * live on the RecordsBean objects of the caller's list, and rows read them back on bind. A
 * checkbox tap goes through selectSoldier, which allows at most three checked entries, keeps the
 * major entry checked and splits 100 among the checked entries.
 */
package com.talvotec.module.detailhandle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talvotec.R;
import com.talvotec.module.detailhandle.body.MainSoldierBean;

import java.util.ArrayList;
import java.util.List;

public class MainDeputySoldierAdapter extends RecyclerView.Adapter<MainDeputySoldierAdapter.MainViewHolder> {
    private Context context;
    private List<MainSoldierBean.RecordsBean> list;
    /**
     * Scratch list that selectSoldier rebuilds on each tap to hold the currently checked records.
     */
    private List<MainSoldierBean.RecordsBean> tempList = new ArrayList<>();

    private CheckItemListener checkItemListener;
    private TextWatcher mTextWatcher;

    public MainDeputySoldierAdapter(Context context, List<MainSoldierBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_deputy, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        final MainSoldierBean.RecordsBean bean = list.get(position);
        holder.checkBox.setChecked(bean.isIsChecked());
        //设置编号
        holder.number.setText(bean.getHsicrmEmployeenumber());
        //设置姓名
        holder.name.setText(bean.getHsicrmName());
        // An empty change flag shows "是" just like "YES". Any other value shows "否".
        if (TextUtils.isEmpty(bean.getWoEngineerChangeCount())){
            //是否准予更换人
            holder.use.setText("是");
        }else if ("YES".equals(bean.getWoEngineerChangeCount())) {
            //是否准予更换人
            holder.use.setText("是");
        } else {
            holder.use.setText("否");
        }
        // A CheckBox toggles its own state before the click listener runs, so selectSoldier sets
        // the box back explicitly in every branch that does not accept the change.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSoldier(bean, holder);
            }
        });
        // A recycled holder still carries the watcher of the row it showed before. That watcher is
        // removed before setText so this record's share is not written into the old record.
        if (holder.editText.getTag() instanceof TextWatcher) {
            holder.editText.removeTextChangedListener((TextWatcher) holder.editText.getTag());
        }
        holder.editText.setText(bean.getHsicrmProportion());
        // 为新的输入框添加监听
        TextWatcher editWatch = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Empty text is ignored, so clearing the box leaves the record's previous share in
            // place.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    bean.setHsicrmProportion(s.toString());
                }
            }
        };
        holder.editText.addTextChangedListener(editWatch);
        // Tagging the watcher lets the next bind of this holder find and remove it.
        holder.editText.setTag(editWatch);
        // Only checked rows can take focus, so a share can be typed only for a selected engineer.
        if (bean.isIsChecked()) {
            holder.editText.setFocusable(true);
            holder.editText.setFocusableInTouchMode(true);
        } else {
            holder.editText.setFocusable(false);
            holder.editText.setFocusableInTouchMode(false);
        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView number, name, use;
        EditText editText;

        public MainViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.main_check);
            number = (TextView) itemView.findViewById(R.id.main_number);
            name = (TextView) itemView.findViewById(R.id.main_name);
            use = (TextView) itemView.findViewById(R.id.main_use);
            editText = (EditText) itemView.findViewById(R.id.main_edit);
        }
    }

    /**
     * 设置多选监听
     */
    public void setCheckItemListener(CheckItemListener checkItemListener) {
        this.checkItemListener = checkItemListener;
    }

    public interface CheckItemListener {
        /**
         * @param bean      数据源
         * @param isChecked 选择状态
         */
        void itemChecked(MainSoldierBean bean, boolean isChecked);

        void itemRadioChecked(MainSoldierBean bean, boolean isChecked);
    }

    private void selectSoldier(MainSoldierBean.RecordsBean bean, MainViewHolder holder) {
        // The first pass collects the checked records and notes whether any record is marked
        // major. Changes are handled only when this record's flag is "YES" and a major exists.
        // Otherwise the checkbox is restored to the stored state.
        tempList.clear();
        boolean isSet = false;
        for (MainSoldierBean.RecordsBean records : list) {
            if (records.isIsChecked()) {
                tempList.add(records);
            }
            if (records.isIsMajor()) {
                isSet = true;
            }
        }
        if ("YES".equals(bean.getWoEngineerChangeCount())) {
            if (isSet) {
                // With fewer than three checked, tapping the major just re-checks its box. Tapping
                // anyone else toggles that record, and unchecking also clears its share.
                if (tempList.size() < 3) {
                    if (bean.isIsMajor()) {
                        //如果当前为主服务兵，默认选中
                        holder.checkBox.setChecked(true);
                    } else {
                        //不是主服务兵，选中和非选中都改变状态
                        if (bean.isIsChecked()){
                            bean.setHsicrmProportion("");
                            holder.editText.setText("");
                            holder.editText.setFocusable(false);
                            holder.editText.setFocusableInTouchMode(false);
                            bean.setIsChecked(!bean.isIsChecked());
                            holder.checkBox.setChecked(bean.isIsChecked());
                        }else {
                            bean.setIsChecked(!bean.isIsChecked());
                            holder.checkBox.setChecked(bean.isIsChecked());
                            holder.editText.setFocusable(true);
                            holder.editText.setFocusableInTouchMode(true);
                        }
                        tempList.clear();
                        for (MainSoldierBean.RecordsBean records : list) {
                            if (records.isIsChecked()) {
                                tempList.add(records);
                            }
                        }
                        // The shares split 100 evenly and the remainder goes to the major. For
                        // example, three checked gives 33 and 33 to the helpers and 34 to the
                        // major, while two checked give 50 each.
                        int other = 100 / tempList.size();
                        int use = 100 % tempList.size();
                        for (MainSoldierBean.RecordsBean records : tempList) {
                            if (records.isIsMajor()) {
                                records.setHsicrmProportion(other + use + "");
                            } else {
                                records.setHsicrmProportion(other + "");
                            }
                        }
                        // Rebinds every row so the new shares and focus states appear.
                        notifyDataSetChanged();
                    }
                } else if (tempList.size() == 3) {
                    if (tempList.contains(bean)) {
                        if (bean.isIsMajor()) {
                            //如果当前为主服务兵，默认选中
                            holder.checkBox.setChecked(true);
                        } else {
                            //不是主服务兵，选中和非选中都改变状态
                            bean.setIsChecked(!bean.isIsChecked());
                            holder.checkBox.setChecked(bean.isIsChecked());
                            bean.setHsicrmProportion("");
                            holder.editText.setText("");
                            holder.editText.setFocusable(true);
                            holder.editText.setFocusableInTouchMode(true);
                            tempList.clear();
                            for (MainSoldierBean.RecordsBean records : list) {
                                if (records.isIsChecked()) {
                                    tempList.add(records);
                                }
                            }
                            int other = 100 / tempList.size();
                            int use = 100 % tempList.size();
                            for (MainSoldierBean.RecordsBean records : tempList) {
                                if (records.isIsMajor()) {
                                    records.setHsicrmProportion(other + use + "");
                                } else {
                                    records.setHsicrmProportion(other + "");
                                }
                            }
                            // The rebind sets each row's focus again from its checked state.
                            notifyDataSetChanged();
                        }
                    } else {
                        //当前对象原本没有选中，表示已经选中了三个
                        holder.checkBox.setChecked(false);
                        Toast.makeText(context, "最多选两个辅服务兵", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // With more than three checked, the tap makes no change.
                    holder.checkBox.setChecked(bean.isIsChecked());
                }
            } else {
                holder.checkBox.setChecked(bean.isIsChecked());
            }
        } else {
            holder.checkBox.setChecked(bean.isIsChecked());
        }
    }
}

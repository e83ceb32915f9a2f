/*
 * RecyclerView adapter that lists engineer records, lets the user select engineers, mark one as
 * main engineer and edit each one's proportion. It holds the caller's LinkedList by reference, so
 * every change made in its listeners lands directly in those records. Three handlers, on the main
 * checkbox, the item checkbox and the row itself, first update the flags, then rerun the same
 * split: blank every proportion, count the checked records, share 100 among them in whole numbers
 * and redraw all rows with notifyDataSetChanged. Typing in the ratio field writes the text back
 * into the bound record.
 */
package com.talvotec.module.officer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.cloudwalk.libproject.util.StringUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.R;
import com.talvotec.module.officer.body.OfficeEngineerBean;

import java.util.LinkedList;

public class OfficerEngineerItemAdapter extends RecyclerView.Adapter<OfficerEngineerItemAdapter.ViewHoloder> {
    /**
     * Shared with the caller and changed in place by the listeners below; it must not be null,
     * since getItemCount reads its size.
     */
    private LinkedList<OfficeEngineerBean.RecordsBean> list;
    private Context context;

    public OfficerEngineerItemAdapter(LinkedList<OfficeEngineerBean.RecordsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHoloder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_officer_engineer, parent, false);
        return new ViewHoloder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoloder holder, int position) {
        OfficeEngineerBean.RecordsBean recordsBean = list.get(position);
        holder.tvEngineerNumber.setText(recordsBean.getHsicrmEmployeenumber());
        holder.tvEngineerName.setText(recordsBean.getHsicrmName());
        holder.tvPhone.setText(recordsBean.getHsicrmMobilephone());
        // A stored value such as "33" is shown as "33.0", because Math.floor returns a double; an
        // empty value or exactly "0.0" leaves the field blank.
        String proportion = recordsBean.getHsicrmProportion();
        String str = "";
        if (!StringUtil.isEmpty(recordsBean.getHsicrmProportion()) && !"0.0".equals(recordsBean.getHsicrmProportion())) {
            str = String.valueOf(Math.floor(Double.valueOf(proportion)));
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field stores "0"; parseable text is stored as typed; unparseable
                // text shows a long toast and leaves the stored value unchanged.
                if (StringUtil.isEmpty(s.toString())) {
                    recordsBean.setHsicrmProportion("0");
                } else {
                    try {
                        Double.valueOf(s.toString());
                        recordsBean.setHsicrmProportion(String.valueOf(s.toString()));
                    } catch (NumberFormatException e) {
                        Toast toast = Toast.makeText(context, "请输入有效的数字", Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Rows are recycled, so the watcher from the previous bind, kept in the tag, is removed
        // first; otherwise setText below would write this row's text into the old record.
        if(holder.etRatio.getTag() instanceof TextWatcher){
            holder.etRatio.removeTextChangedListener((TextWatcher) holder.etRatio.getTag());
        }
        // The text is set before the new watcher is added, so showing "33.0" does not write that
        // formatted value back into the record.
        holder.etRatio.setText(str);
        holder.etRatio.setTag(textWatcher);
        holder.etRatio.addTextChangedListener(textWatcher);
        // setChecked runs while the previous bind's listeners are still attached; they ignore it
        // because the change was not made by a press.
        if (recordsBean.isIsChecked()) {
            holder.checkItem.setChecked(true);
        } else {
            holder.checkItem.setChecked(false);
        }
        if (recordsBean.isIsMajor()) {
            holder.rbMainEngineer.setChecked(true);
        } else {
            holder.rbMainEngineer.setChecked(false);
        }
        holder.rbMainEngineer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            // Only presses count; programmatic setChecked calls during binding would otherwise
            // reset every proportion.
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                //选中时所有人设置为未选中
                for (OfficeEngineerBean.RecordsBean bean : list) {
                    bean.setIsMajor(false);
                }
                recordsBean.setIsChecked(true);

            }
            recordsBean.setIsMajor(isChecked);
            // Every proportion, typed or not, is blanked here; unchecked records keep the blank
            // and checked ones get the new share.
            int num = 0;
            LinkedList<OfficeEngineerBean.RecordsBean> recordsBeans = new LinkedList<>();
            for (OfficeEngineerBean.RecordsBean bean : list) {
                bean.setHsicrmProportion("");
                if (bean.isIsChecked()) {
                    num++;
                    recordsBeans.add(bean);
                }
            }
            if (num != 0) {
                // With 3 checked, temp is 33 and the array becomes {33, 33, 34}, the last entry
                // taking the remainder; with 4 it is {25, 25, 25, 25}.
                int temp = 100 / num;
                int[] sss = new int[num];
                for (int i = 0; i < sss.length; i++) {
                    sss[i] = temp;
                }
                if (num * temp != 100) {
                    sss[sss.length - 1] = temp + (100 - num * temp);
                }
                // Pass i writes sss[i] to records i and later, so record k ends with sss[k]: for
                // three records, 33, 33 and 34.
                for (int i = 0; i < sss.length; i++) {
                    for (int j = i; j < recordsBeans.size(); j++) {
                        recordsBeans.get(j).setHsicrmProportion(String.valueOf(sss[i]));
                    }
                }
            }
            notifyDataSetChanged();
        });
        // Unchecking a record also drops its main flag before the proportions are split again
        // among those still checked.
        holder.checkItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            if (!buttonView.isPressed()) return;
            recordsBean.setIsChecked(isChecked);
            if (!isChecked) {
                recordsBean.setIsMajor(false);
                recordsBean.setHsicrmProportion("0.0");
            }
            int num = 0;
            LinkedList<OfficeEngineerBean.RecordsBean> recordsBeans = new LinkedList<>();
            for (OfficeEngineerBean.RecordsBean bean : list) {
                bean.setHsicrmProportion("");
                if (bean.isIsChecked()) {
                    num++;
                    recordsBeans.add(bean);
                }
            }
            if (num != 0) {
                int temp = 100 / num;
                int[] sss = new int[num];
                for (int i = 0; i < sss.length; i++) {
                    sss[i] = temp;
                }
                if (num * temp != 100) {
                    sss[sss.length - 1] = temp + (100 - num * temp);
                }
                for (int i = 0; i < sss.length; i++) {
                    for (int j = i; j < recordsBeans.size(); j++) {
                        recordsBeans.get(j).setHsicrmProportion(String.valueOf(sss[i]));
                    }
                }
            }
            notifyDataSetChanged();
        });
        // A tap anywhere on the row toggles selection like the item checkbox, with the same effect
        // on the main flag and the split, but with no press check, as clicks only come from the
        // user.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            recordsBean.setIsChecked(!recordsBean.isIsChecked());
            if (!recordsBean.isIsChecked()) {
                recordsBean.setIsMajor(false);
                recordsBean.setHsicrmProportion("0.0");
            }
            int num = 0;
            LinkedList<OfficeEngineerBean.RecordsBean> recordsBeans = new LinkedList<>();
            for (OfficeEngineerBean.RecordsBean bean : list) {
                bean.setHsicrmProportion("");
                if (bean.isIsChecked()) {
                    num++;
                    recordsBeans.add(bean);
                }
            }
            if (num != 0) {
                int temp = 100 / num;
                int[] sss = new int[num];
                for (int i = 0; i < sss.length; i++) {
                    sss[i] = temp;
                }
                if (num * temp != 100) {
                    sss[sss.length - 1] = temp + (100 - num * temp);
                }
                for (int i = 0; i < sss.length; i++) {
                    for (int j = i; j < recordsBeans.size(); j++) {
                        recordsBeans.get(j).setHsicrmProportion(String.valueOf(sss[i]));
                    }
                }
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views once per inflated layout, so binding does no lookups.
     */
    public class ViewHoloder extends RecyclerView.ViewHolder {
        CheckBox checkItem;
        CheckBox rbMainEngineer;
        TextView tvEngineerNumber;
        TextView tvEngineerName;
        EditText etRatio;
        TextView tvPhone;

        public ViewHoloder(View itemView) {
            super(itemView);
            checkItem = (CheckBox) itemView.findViewById(R.id.check_item);
            rbMainEngineer = (CheckBox) itemView.findViewById(R.id.check_main_engineer);
            tvEngineerNumber = (TextView) itemView.findViewById(R.id.tv_engineer_number);
            tvEngineerName = (TextView) itemView.findViewById(R.id.tv_engineer_name);
            etRatio = (EditText) itemView.findViewById(R.id.et_ratio);
            tvPhone = (TextView) itemView.findViewById(R.id.phone);
        }
    }
}

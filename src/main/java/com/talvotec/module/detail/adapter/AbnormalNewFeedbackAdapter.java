/*
 * Fills a list view with past abnormal-feedback records, one row per record, and sets only the
 * mark text of each row. The caller's list is kept by reference, so the row count and the rows
 * follow whatever that list holds when the view next redraws.
 */
package com.talvotec.module.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.detail.body.WorkDetailBean;
import com.talvotec.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 历史反馈异常
 */

public class AbnormalNewFeedbackAdapter extends BaseAdapter {
    private List<WorkDetailBean.Abnormalfeedback> list;
    private Context context;

    public AbnormalNewFeedbackAdapter(List<WorkDetailBean.Abnormalfeedback> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WorkDetailBean.Abnormalfeedback getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing from an
        // earlier position carries over into this row.
        View view = View.inflate(context, R.layout.item_abnormal_feedback, null);
        TextView abnormalfeedback = (TextView) view.findViewById(R.id.abnormalfeedback);
        TextView abnormaltime = (TextView) view.findViewById(R.id.abnormaltime);
        TextView abnormalmark = (TextView) view.findViewById(R.id.abnormalmark);
        abnormalfeedback.setVisibility(View.GONE);
        // The mark is the formatted creation date, then a space and the description, and each part
        // is skipped when it is empty. For example, a description "x" with no date gives " x" with
        // a leading space, and an empty date and description give an empty mark.
        String mark = "";
        if (!TextUtils.isEmpty(getItem(position).getHsicrm_createddate())){
            // The date string goes through the Date(String) constructor before
            // DateUtils.dateToString formats it.
            mark = mark + DateUtils.dateToString(new Date(getItem(position).getHsicrm_createddate()));
        }
        if (!TextUtils.isEmpty(getItem(position).getHsicrm_desc())){
            mark = mark + ' ' + getItem(position).getHsicrm_desc();
        }
        abnormaltime.setVisibility(View.GONE);
        abnormalmark.setText(mark);
        return view;
    }
}

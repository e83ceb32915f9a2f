package com.talvotec.module.detail.fragment;

import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvotec.data.database.WorkOrderHandleDao;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Purchase-date picker callback. A valid choice updates the label, the request body and the stored
 * entity together.
 */
class OrderHandleFragment$1 implements TimePickerView.OnTimeSelectListener {

    final OrderHandleFragment fragment;

    OrderHandleFragment$1(OrderHandleFragment orderHandleFragment) {
        this.fragment = orderHandleFragment;
    }

    @Override
    public void onTimeSelect(Date date, View view) {
        // A future date is rejected with a short toast (0 is Toast.LENGTH_SHORT) and nothing is
        // saved.
        if (date.getTime() > System.currentTimeMillis()) {
            Toast makeText = Toast.makeText(this.fragment.getActivity(), "请选择正确的购买日期", 0);
            makeText.show();
            VdsAgent.showToast(makeText);
            return;
        }
        // The time of day is dropped, and only yyyy-MM-dd is kept.
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        this.fragment.prodBuyTime.setText(format);
        this.fragment.workHandleBody.setHsicrm_salesdate(format);
        this.fragment.workHandleEntity.setHsicrm_salesdate(format);
        WorkOrderHandleDao.updateData(this.fragment.workHandleEntity);
    }
}

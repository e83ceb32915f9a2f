package com.talvotec.module.desk.view;

import com.talvotec.base.IBaseView;
import com.talvotec.module.desk.body.WorkOrderBean;

import java.util.List;

public interface WorkOrderListView extends IBaseView {
     /**
      * Gets the fetched orders and the server total.
      */
     void viewFinish(List<WorkOrderBean> workOrderList,int total);
}

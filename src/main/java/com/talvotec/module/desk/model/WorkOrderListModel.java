/*
 * Declares one data call that fetches the work order list from a given URL with a WorkSheetBody,
 * as an Observable total result.
 */
package com.talvotec.module.desk.model;

import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.desk.body.WorkOrderBean;
import com.talvotec.module.desk.body.WorkSheetBody;

import java.util.List;

import rx.Observable;

public interface WorkOrderListModel {
    Observable<UnilifeTotalResult<List<WorkOrderBean>>> getList(String url,WorkSheetBody body);
}

/*
 * Callbacks through which a work-order detail screen receives the loaded detail, signing success
 * or failure, completion results and the order's actual start and finish times.
 */
package com.talvotec.module.detail.view;

import com.talvotec.base.IBaseView;
import com.talvotec.data.net.result.UnilifeTotalResult;
import com.talvotec.module.detail.body.WorkDetailBean;

public interface WorkDetailView extends IBaseView {
    void viewDetail(WorkDetailBean workDetailBean);

    void signed();

    void signFailed(String string);

    void workComplete(UnilifeTotalResult<String> string);

    void setOrderTime(String hsicrm_actualstarttime,String hsicrm_actualcompleted);

    void workCompleted(String string);
}

/*
 * View callback that receives the grab history list after the presenter has loaded it.
 */
package com.talvotec.module.grab.view;

import com.talvotec.base.IBaseView;
import com.talvotec.module.grab.body.GrabHistoryBean;

import java.util.List;

public interface GrabHistoryView extends IBaseView {
    void getGrabHistoryData(List<GrabHistoryBean> list);
}

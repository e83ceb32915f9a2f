/*
 * Callback that receives the ItemBean a list marks as checked.
 */
package com.talvotec.module.listener;

import com.talvotec.module.detail.trouble.ItemBean;

/**
 * 常规列表选中监听器
 */
public interface ChoiceItemListener {


    void onItemChecked(ItemBean bean);
}

/*
 * Callbacks a download screen implements: the total size, progress updates, completion with the
 * file name, and error text.
 */
package com.talvotec.module.login.view;

import com.talvotec.base.IBaseView;

public interface DownloadView extends IBaseView{
    void showError(String errorInfo);
    void downSuccess(String apk);
    void downLoading(int currentLength);
    void setMax(long total);
}

/*
 * Contract for starting a download of a file given its URL.
 */
package com.talvotec.module.login.presenter;

public interface DownloadPresenter {
    void downloadFile(String url);
}

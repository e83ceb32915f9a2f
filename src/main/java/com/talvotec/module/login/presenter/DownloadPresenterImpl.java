/*
 * Downloads a file from a full URL and reports its progress to a DownloadView. downloadFile splits
 * the URL into a base and a file name, gives the base to DownloadUtils, and saves the file under
 * that name in the directory PushUtil.getApkPath() returns. The listener forwards start, progress,
 * finish and failure events to the view, and the subscriber forwards completion or error.
 */
package com.talvotec.module.login.presenter;

import android.content.Context;

import com.talvotec.base.BasePresenter;
import com.talvotec.module.login.view.DownloadView;
import com.talvotec.utils.DownloadUtils;
import com.talvotec.utils.PushUtil;

import java.io.File;

import rx.Subscriber;

public class DownloadPresenterImpl extends BasePresenter<DownloadView> implements DownloadPresenter{
    private Context context;
    private DownloadView downloadView;

    public DownloadPresenterImpl(Context context, DownloadView downloadView) {
        this.context = context;
        this.downloadView = downloadView;
    }

    @Override
    public void downloadFile(final String url) {
        // The file name is the last slash-separated segment: for a/b/app.apk, apk is app.apk and
        // url2 is a/b/.
        String[] urls = url.split("/");
        final String apk = urls[urls.length - 1];
        // lastIndexOf finds the last occurrence, so the base is cut just before the file name
        // even if the same text appears earlier in the URL.
        String url2 = url.substring(0, url.lastIndexOf(apk));
        DownloadUtils downloadUtils = new DownloadUtils(url2, new DownloadUtils.DownloadListener() {

            @Override
            public void onStartDownload(long length) {
                downloadView.setMax(length);
            }

            @Override
            public void onProgress(int currentLength) {
                downloadView.downLoading(currentLength);
            }

            @Override
            public void onFinishDownload() {
                downloadView.downSuccess(apk);

            }

            @Override
            public void onFail(String errorInfo) {
                downloadView.showError(errorInfo);
            }
        });
        // The target file keeps the URL's last segment as its name.
        File fl = new File(PushUtil.getApkPath(), apk);
        downloadUtils.download(apk, fl, new Subscriber() {
            @Override
            public void onCompleted() {
                // Completion reports success with the same file name the listener uses; errors
                // reach the view prefixed with onError:.
                downloadView.downSuccess(apk);
            }

            @Override
            public void onError(Throwable e) {
                downloadView.showError("onError:"+e);
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    @Override
    public void loadData(boolean isLoadMore) {

    }
}

/*
 * Streams one HTTP GET response body to a local file on an RxJava io thread and reports on the
 * main thread through two channels. download wraps writeFile in an Observable subscribed on
 * Schedulers.io() and observed on the main thread, so the caller's Subscriber gets the file then
 * completion, or the IOException. writeFile posts listener events to mainHandler in order: start
 * with the length, progress after each chunk, finish after the streams close; download posts
 * onFail before passing a failure to the subscriber.
 */
package com.talvotec.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads one file with OkHttp from baseUrl + the name given to download, writing it to a local
 * file. The listener hears, on the main thread, the total length (-1 when the server sends none),
 * the number of bytes written so far, then the end or the failure. The subscriber gets the file
 * and completion, or the error, on the main thread.
 */
public class DownloadUtils {

    private final String baseUrl;
    private final DownloadListener listener;
    private final OkHttpClient client;
    /**
     * Listener callbacks are posted through this main-looper handler because writeFile runs on an
     * io thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadUtils(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @SuppressWarnings("unchecked")
    public void download(final String url, final File file, Subscriber subscriber) {
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> s) {
                try {
                    writeFile(url, file);
                    s.onNext(file);
                    s.onCompleted();
                } catch (IOException e) {
                    final String message = e.getMessage();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFail(message);
                        }
                    });
                    s.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void writeFile(String url, File file) throws IOException {
        Request request = new Request.Builder().url(baseUrl + url).build();
        Response response = client.newCall(request).execute();
        ResponseBody body = response.body();
        try {
            // Turning an HTTP error status into an IOException sends it down the same
            // onFail/onError path as a network failure; the outer finally still closes the
            // response.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + baseUrl + url);
            }
            // Callers must check for -1 before dividing progress by this length.
            final long length = body.contentLength();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStartDownload(length);
                }
            });
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long written = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    // Running total, copied to a final local so each posted Runnable keeps its own
                    // value: after two full reads it reports 16384.
                    final int current = (int) written;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(current);
                        }
                    });
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            // Posted only once the copy and both closes have succeeded.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinishDownload();
                }
            });
        } finally {
            response.close();
        }
    }

    /**
     * onProgress receives the total bytes written so far, not the chunk size.
     */
    public interface DownloadListener {
        void onStartDownload(long length);

        void onProgress(int currentLength);

        void onFinishDownload();

        void onFail(String errorInfo);
    }
}

/* Stand-in for android-async-http (com.loopj.android.http): posts form-encoded (or, with stream parts, multipart) requests with okhttp 3.12 and delivers the result on the main looper.
 * Every request goes through an HTTP proxy at 127.0.0.1 on the port of the one server setting
 * (HttpConstant.SERVER_PORT, system property talvotec.server.port, default 18080): the request line
 * carries the absolute URL and the stand-in server answers it, so no outside host is reached. An https
 * URL is sent as http through the same proxy. Not the vendor's code. */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import com.talvotec.data.net.constant.HttpConstant;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AsyncHttpClient {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", HttpConstant.SERVER_PORT)))
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing in this stub, unlike android-async-http, whose post returns a RequestHandle
     * that the caller can use to cancel the request.
     */
    public void post(String url, RequestParams params, final AsyncHttpResponseHandler handler) {
        final Request request;
        try {
            request = new Request.Builder().url(toProxiedUrl(url)).post(body(params)).build();
        } catch (IOException | IllegalArgumentException e) {
            main.post(() -> handler.onFailure(0, null, null, e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> handler.onFailure(0, null, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final Header[] headers = new Header[response.headers().size()];
                for (int i = 0; i < headers.length; i++) {
                    headers[i] = new SimpleHeader(response.headers().name(i), response.headers().value(i));
                }
                final byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
                response.close();
                main.post(() -> {
                    if (code >= 200 && code < 300) {
                        handler.onSuccess(code, headers, bytes);
                    } else {
                        handler.onFailure(code, headers, bytes, new IOException("HTTP " + code));
                    }
                });
            }
        });
    }

    private static String toProxiedUrl(String url) {
        return url != null && url.regionMatches(true, 0, "https://", 0, 8) ? "http://" + url.substring(8) : url;
    }

    private static RequestBody body(RequestParams params) throws IOException {
        if (params == null) {
            return new FormBody.Builder().build();
        }
        if (params.streams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : params.fields.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : params.fields.entrySet()) {
            multipart.addFormDataPart(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, InputStream> stream : params.streams.entrySet()) {
            multipart.addFormDataPart(stream.getKey(), stream.getKey(), RequestBody.create(OCTET_STREAM, readAll(stream.getValue())));
        }
        return multipart.build();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static final class SimpleHeader implements Header {
        private final String name;
        private final String value;

        SimpleHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return name + ": " + value;
        }
    }
}

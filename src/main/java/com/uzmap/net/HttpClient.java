/*
 * Runs an ApiRequest as a task on the shared TaskExecutor and reports the outcome through the
 * request's own onResponse. Each task wraps the request in an EntityRequest and executes it with
 * one HttpExecutor. It then reads the body into pooled buffers, gunzipping it when the entity says
 * gzip, and decodes it as text. A status outside 200–299, or an I/O failure, becomes an
 * ApiResponse with status 0 instead. One 4096-byte pool serves every task of the client.
 */
package com.uzmap.net;

import com.uzmap.net.http.ByteArrayPool;
import com.uzmap.net.http.HttpEntity;
import com.uzmap.net.http.HttpExecutor;
import com.uzmap.net.http.HttpResponse;
import com.uzmap.net.http.PooledOutputStream;
import com.uzmap.net.http.ResponseBody;
import com.uzmap.http.request.EntityRequest;
import com.uzmap.sdk.info.Logger;
import com.uzmap.app.lifecycle.PrioritizedTask;
import com.uzmap.sdk.info.task.TaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class HttpClient {

    public static HttpClient instance;

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    private HttpExecutor executor = new HttpExecutor();

    /**
     * Cached arrays are kept until they total more than 4096 bytes; readEntity's read buffer and
     * output stream both draw from this pool.
     */
    protected final ByteArrayPool bufferPool = new ByteArrayPool(4096);

    /**
     * Returns at once; onResponse is called from the task's run method, not from execute itself.
     */
    public void execute(final ApiRequest request) {
        PrioritizedTask task;
        task = new PrioritizedTask() {
            @Override
            public void run() {
                try {
                    // getUrl is read when the task runs, so a setUrl made before the task starts
                    // still takes effect.
                    EntityRequest entityRequest = new EntityRequest(request.getUrl(),
                            request);
                    HttpResponse response = executor.execute(entityRequest);
                    int statusCode = response.getStatusCode();
                    byte[] bytes;
                    if (response.getEntity() == null) {
                        bytes = new byte[0];
                    } else {
                        if (!entityRequest.shouldSkipBody(response)) {
                            HttpEntity entity = response.getEntity();
                            bytes = readEntity(entity);
                        } else {
                            bytes = new byte[0];
                        }
                    }

                    // The body is already read and consumed here; a non-2xx status throws an
                    // IOException with no message, so a 404 reaches onResponse as status 0 with a
                    // null body.
                    if (statusCode < 200 || statusCode > 299) {
                        throw new IOException();
                    }

                    ResponseBody body = new ResponseBody(statusCode, bytes,
                            response.getHeaders());
                    ApiResponse rst = new ApiResponse(statusCode);
                    // UTF-8 is only the fallback; a charset parameter in the Content-Type response
                    // header takes precedence.
                    rst.body = body.decode("UTF-8");
                    request.onResponse(rst);
                } catch (IOException e) {
                    e.printStackTrace();
                    ApiResponse rst = new ApiResponse(0);
                    rst.body = e.getMessage();
                    request.onResponse(rst);
                }
            }
        };
        TaskExecutor.getInstance().execute(task);
    }

    private byte[] readEntity(HttpEntity entity) throws IOException {
        // The declared length presizes the stream, which takes at least 256 bytes, so a length of
        // -1 gets the minimum and grows.
        PooledOutputStream stream = new PooledOutputStream(bufferPool,
                (int) entity.getContentLength());
        byte[] buffer = null;
        try {
            InputStream in = entity.getContent();
            if (in == null) {
                throw new IOException();
            }
            String contentEncoding = entity.getContentEncoding();
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                in = new GZIPInputStream(in);
            }
            // The pool may return a larger cached array than 1024 bytes, which read simply fills
            // further.
            buffer = bufferPool.getBuffer(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                stream.write(buffer, 0, count);
            }
            return stream.toByteArray();
        } finally {
            // Cleanup runs even if reading fails: consumeContent errors are only logged, buffer
            // may still be null (returnBuffer ignores null), and closing returns the stream's
            // array after toByteArray has copied it.
            try {
                entity.consumeContent();
            } catch (Exception e) {
                Logger.log("Error occured when calling consumingContent");
            }
            bufferPool.returnBuffer(buffer);
            stream.close();
        }
    }
}

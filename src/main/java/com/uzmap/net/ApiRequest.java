package com.uzmap.net;

import com.uzmap.http.request.RequestParams;
import com.uzmap.sdk.info.Logger;

public abstract class ApiRequest extends RequestParams {

    private String url;

    public ApiRequest(String url) {
        this.url = url;
    }

    /**
     * Returns the current url; HttpClient passes it as the first EntityRequest argument, so
     * setUrl changes later requests.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Platform is always sent as "0"; the UUID comes from Logger.getDeviceId().
     */
    public void addCloudHeaders(String appId, String appKey) {
        addHeader("X-APICloud-AppId", appId);
        addHeader("X-APICloud-AppKey", appKey);
        addHeader("X-APICloud-UUID", Logger.getDeviceId());
        addHeader("X-APICloud-Platform", "0");
    }

    public abstract void onResponse(ApiResponse response);
}

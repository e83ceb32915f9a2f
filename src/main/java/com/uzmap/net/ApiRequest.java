package com.uzmap.net;

import com.uzmap.http.request.RequestParams;
import com.uzmap.sdk.info.Logger;

public abstract class ApiRequest extends RequestParams {

    private String appId;

    public ApiRequest(String appId) {
        this.appId = appId;
    }

    /**
     * Returns the current app id; HttpClient passes it as the first EntityRequest argument, so
     * setAppId changes later requests.
     */
    public String buildFormEntity() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

/* Stand-in for the APICloud engine (com.uzmap.pkg.uzkit.request): the engine's shared HTTP client; made at app start, it sends the startup report to the cloud host of APICloud.initialize. Not the vendor's code. */
package com.uzmap.pkg.uzkit.request;

import android.content.Context;

import com.apicloud.sdk.analytics.Result;
import com.uzmap.net.ApiRequest;
import com.uzmap.net.ApiResponse;
import com.uzmap.net.HttpClient;
import com.uzmap.pkg.openapi.APICloud;
import com.uzmap.sdk.info.DeviceInfo;
import com.uzmap.sdk.info.Logger;
import com.uzmap.sdk.info.ResultParser;
import com.uzmap.sdk.info.SdkConfig;

public class APICloudHttpClient {

    private static APICloudHttpClient instance;

    private final HttpClient client;

    private APICloudHttpClient(HttpClient client) {
        this.client = client;
    }

    /** Each app start reports once, when APICloud has been initialized. */
    public static synchronized APICloudHttpClient createInstance(Context context) {
        if (instance == null) {
            instance = new APICloudHttpClient(HttpClient.getInstance());
        }
        instance.reportStartup();
        return instance;
    }

    private void reportStartup() {
        SdkConfig config = APICloud.getConfig();
        if (config == null) {
            return;
        }
        DeviceInfo info = DeviceInfo.getInstance();
        ApiRequest request = new ApiRequest(config.getStartupReportUrl()) {
            @Override
            public void onResponse(ApiResponse response) {
                Result result = ResultParser.parseResult(response.isSuccess() ? response.body : null);
                Logger.log("startup report " + response.statusCode + ": status " + result.status
                        + (result.update ? ", update " + result.version : ""));
            }
        };
        request.addCloudHeaders(config.getAppId(), config.getAppKey());
        request.addParam("sessionId", APICloud.getSession().getSessionId());
        request.addParam("appVersion", info.appVersion);
        request.addParam("osName", info.osName);
        request.addParam("osVersion", info.osVersion);
        request.addParam("deviceModel", info.deviceModel);
        client.execute(request);
    }
}

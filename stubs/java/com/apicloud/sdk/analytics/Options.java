/* Stand-in for the APICloud analytics SDK (com.apicloud.sdk.analytics): the collector's settings. Not the vendor's code. */
package com.apicloud.sdk.analytics;

public class Options {

    private String appId;
    private String appKey;
    private String mamHost;
    private String collectHost;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setMamHost(String mamHost) {
        this.mamHost = mamHost;
    }

    public void setCollectHost(String collectHost) {
        this.collectHost = collectHost;
    }
}

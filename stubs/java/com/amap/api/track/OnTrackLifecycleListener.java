/* Stand-in for the AMap track SDK (com.amap.api.track): callbacks of the track service's life cycle. Not the vendor's code. */
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    void onBindServiceCallback(int code, String message);

    void onStartTrackCallback(int code, String message);

    void onStopTrackCallback(int code, String message);

    void onStartGatherCallback(int code, String message);

    void onStopGatherCallback(int code, String message);
}

/* Stand-in for the AMap track SDK (com.amap.api.track.query.model): the answer to AddTerminalRequest. Not the vendor's code. */
package com.amap.api.track.query.model;

public class AddTerminalResponse {

    private final long tid;
    private final String errorMsg;

    public AddTerminalResponse(long tid, String errorMsg) {
        this.tid = tid;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return errorMsg == null;
    }

    public long getTid() {
        return tid;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

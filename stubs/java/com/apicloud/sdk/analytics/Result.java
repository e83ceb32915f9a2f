/* Stand-in for the APICloud analytics SDK (com.apicloud.sdk.analytics): the app-status answer (push, update, close notices) that ResultParser fills in. Not the vendor's code. */
package com.apicloud.sdk.analytics;

public class Result {

    /** The answer to an empty or unreadable payload. */
    public static final Result EMPTY = new Result(0);

    public final int status;
    public boolean hasResult;
    public boolean push;
    public boolean update;
    public boolean closed;
    public String version;
    public String closeTip;
    public String updateTip;
    public String source;
    public String time;

    public Result(int status) {
        this.status = status;
    }
}

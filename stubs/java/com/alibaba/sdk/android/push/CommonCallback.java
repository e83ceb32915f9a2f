/* Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push): outcome of a push call. Not the vendor's code. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}

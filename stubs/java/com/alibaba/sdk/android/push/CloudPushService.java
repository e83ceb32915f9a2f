/* Stand-in for the Alibaba cloud push SDK (com.alibaba.sdk.android.push): the push service. Not the vendor's code. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    /** Stops delivering pushes to this device. */
    void turnOffPushChannel(CommonCallback callback);

    /** Detaches this device from the account and tags it was bound to. */
    void unbindAccount(CommonCallback callback);
}

/* Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk): its value callback, usable where the platform WebView takes one. Not the vendor's code. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}

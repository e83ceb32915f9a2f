/*
 * Wraps RetryPolicy, the type HttpRequest stores; it declares no methods.
 */
package com.uzmap.net.http;

public class Policies<T> {

public static interface RetryPolicy {

}

}

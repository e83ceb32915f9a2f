/*
 * View contract whose one callback receives a failure as a Throwable.
 */
package com.talvotec.base;

public interface IBaseView {

    void onFailure(Throwable throwable);
}

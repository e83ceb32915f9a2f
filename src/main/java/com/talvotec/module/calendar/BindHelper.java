/*
 * Contract for handing out RxLifecycle transformers that end a stream along with its host, either
 * at the lifecycle's natural end or at a named activity or fragment event.
 */
package com.talvotec.module.calendar;

import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface BindHelper {

    <T> LifecycleTransformer<T> bindLifecycle();

    <T> LifecycleTransformer<T> bindUntil(@NonNull ActivityEvent event);

    <T> LifecycleTransformer<T> bindUntil(@NonNull FragmentEvent event);
}

package com.talvotec.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One repeating timer for the app: interval runs the task on the main thread every period
 * milliseconds (the first run after one period) until cancel. Starting a new interval cancels the
 * running one.
 */
public class RxTimerUtil {

    private static Subscription subscription;

    public static void interval(long milliseconds, final IRxNext next) {
        cancel();
        subscription = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(e.getMessage());
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }
                });
    }

    public static void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }

    public interface IRxNext {
        /**
         * number counts the runs from 0.
         */
        void doNext(long number);
    }
}

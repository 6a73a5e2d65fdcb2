package com.obsato.api.api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HttpUtils {
    private static final HttpUtils mInstance = new HttpUtils();

    public static HttpUtils getInstance() {
        return mInstance;
    }

    /** Runs the request on an IO thread and delivers to the subscriber on the main thread. */
    public <T> void toSubscribecaibei(Observable<T> ob, SimpleSubscriber<T> subscriber) {
        if (ob == null) {
            return;
        }
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}

package com.obsato.api.api;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.obsato.api.exception.ApiException;
import com.obsato.api.model.HttpResult;
import com.obsato.api.utils.LogUtils;
import com.obsato.iWhite.contants.DevicesCode;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each reply to _onNext and each failure, as a message, to _onError. A reply whose code says
 * the session was taken by another device (1036) posts "singleLogin"; a network failure posts
 * "network" with its message.
 */
public abstract class SimpleSubscriber<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
        if (t instanceof HttpResult && ((HttpResult<?>) t).code == DevicesCode.OUTLINE_CODE) {
            LiveEventBus.get("singleLogin", Boolean.class).post(true);
        }
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.debug("request failed: " + e);
        String message;
        if (e instanceof IOException) {
            message = "网络连接失败";
            LiveEventBus.get("network", String.class).post(message);
        } else if (e instanceof ApiException) {
            message = e.getMessage();
        } else {
            message = new ApiException(-1).getMessage();
        }
        _onError(message);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}

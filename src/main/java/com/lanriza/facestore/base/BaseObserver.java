package com.lanriza.facestore.base;

import com.lanriza.facestore.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a typed reply: subclasses handle onNext, and onError where the view must hear of a
 * failure; by default a failure is only logged.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}

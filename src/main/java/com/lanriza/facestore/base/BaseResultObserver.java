package com.lanriza.facestore.base;

import com.lanriza.facestore.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an untyped reply (a BaseGsonBean read only for success and msg). By default a
 * failure is only logged, so the view is not told.
 */
public abstract class BaseResultObserver implements Observer<Object> {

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

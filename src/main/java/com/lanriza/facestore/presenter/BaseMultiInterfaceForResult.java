/*
 * Subscribes to a result Observable on the io scheduler and forwards each emitted object,
 * unconverted, to ToRefresh on the main thread; a subclass overrides ToRefresh to use it.
 */
package com.lanriza.facestore.presenter;

import com.lanriza.facestore.base.BaseResultObserver;
import com.lanriza.facestore.model.BaseGsonBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BaseMultiInterfaceForResult {

    private Consumer<? super Throwable> mError() {
        return null;
    }

    public void initTextViewContent(Observable<BaseGsonBean> o) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver() {
                    @Override
                    public void onNext(Object o) {
                        ToRefresh(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is reported as ToRefresh(null), so overrides must treat null
                        // as the error case.
                        ToRefresh(null);
                    }
                });
    }

    protected void ToRefresh(Object t){}
}

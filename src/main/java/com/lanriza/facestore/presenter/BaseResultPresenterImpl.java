/*
 * Runs a result request on io and hands each emitted BaseGsonBean to the attached view's
 * showResult on the main thread. Unlike the other presenters, attachView takes the typed view, so
 * no cast is needed. Only onNext is overridden, so failures go to BaseResultObserver's handling
 * and showResult is not called.
 */
package com.lanriza.facestore.presenter;

import com.lanriza.facestore.base.BaseResultObserver;
import com.lanriza.facestore.base.MainContractForResult;
import com.lanriza.facestore.model.BaseGsonBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BaseResultPresenterImpl implements MainContractForResult.Presenter {

    private MainContractForResult.View mView;

    private Consumer<? super Throwable> mError() {
        return null;
    }

    @Override
    public void attachView(MainContractForResult.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void initResultContent(Observable<BaseGsonBean> o) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast holds because the source is declared as
                        // Observable<BaseGsonBean>.
                        mView.showResult((BaseGsonBean) o);
                    }
                });
    }
}

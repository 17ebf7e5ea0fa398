/*
 * Fetches one item for a text view: the request runs on io, results arrive on the main thread, the
 * first item of each response bean is passed to the view's showText, and any error produces
 * showText(null). The view can be set through attachView, which casts, or through setmView, which
 * does not. Either must happen before initTextViewContent, because the callbacks use mView
 * unchecked.
 */
package com.lanriza.facestore.presenter;

import com.lanriza.facestore.base.BaseObserver;
import com.lanriza.facestore.base.BaseView;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.model.BaseGsonBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BaseTextViewPresenterImpl<T> implements MainContractForTextView.Presenter {

    private MainContractForTextView.View mView;

    private Consumer<? super Throwable> mError() {
        return null;
    }

    public MainContractForTextView.View getmView() {
        return mView;
    }

    public void setmView(MainContractForTextView.View mView) {
        this.mView = mView;
    }

    @Override
    public void initTextViewContent(Observable o) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<BaseGsonBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseGsonBean<T> gb) throws Exception {
                        // An empty item list makes get(0) throw; RxJava routes that to onError, so
                        // the view gets showText(null).
                        return Observable.just(gb.getItems().get(0));
                    }
                })
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        mView.showText(t);
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.showText(null);
                    }
                });
    }

    @Override
    public void attachView(BaseView view) {
        // Requires a MainContractForTextView.View, otherwise this throws ClassCastException.
        mView = (MainContractForTextView.View) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}

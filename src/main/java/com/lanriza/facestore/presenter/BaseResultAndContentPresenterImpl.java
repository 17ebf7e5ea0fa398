/*
 * Runs a request on the io scheduler and passes each whole BaseGsonBean, not just its items, to
 * the attached view's showList on the main thread, so the view can read both the result fields and
 * the content. On error it logs and calls showList(null), so the view must accept null as the
 * failure signal. attachView must come before initListViewContent because the callbacks use mView
 * directly.
 */
package com.lanriza.facestore.presenter;

import com.lanriza.facestore.base.BaseObserver;
import com.lanriza.facestore.base.BaseView;
import com.lanriza.facestore.base.MainContractForResultAndContent;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BaseResultAndContentPresenterImpl<T> implements MainContractForResultAndContent.Presenter {

    private MainContractForResultAndContent.View mView;

    private Consumer<? super Throwable> mError() {
        return null;
    }

    @Override
    public void attachView(BaseView view) {
        // Passing a view that is not a MainContractForResultAndContent.View throws
        // ClassCastException.
        mView = (MainContractForResultAndContent.View) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void initListViewContent(Observable o) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseGsonBean<T>>() {
                    @Override
                    public void onNext(BaseGsonBean<T> t) {
                        mView.showList(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("initListViewContent:Error!!!!!!!");
                        mView.showList(null);
                    }

                });
    }
}

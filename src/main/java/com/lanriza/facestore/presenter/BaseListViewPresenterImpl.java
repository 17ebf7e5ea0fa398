/*
 * Runs a list request and shows its items: the Observable is subscribed on the io scheduler,
 * results come back on the Android main thread, each BaseGsonBean is unwrapped into its item list,
 * and that list goes to the attached view's showList. attachView must run before
 * initListViewContent. The view must still be attached when results or errors arrive, because both
 * callbacks call mView with no null check.
 */
package com.lanriza.facestore.presenter;

import com.lanriza.facestore.base.BaseObserver;
import com.lanriza.facestore.base.BaseView;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseListViewPresenterImpl<T> implements MainContractForListView.Presenter {

    private MainContractForListView.View mView;

    private Consumer<? super Throwable> mError() {
        return null;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast requires the passed view to implement MainContractForListView.View; any other
        // BaseView throws ClassCastException here.
        mView = (MainContractForListView.View) view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void initListViewContent(Observable o) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<BaseGsonBean<T>, ObservableSource<List<T>>>() {
                    @Override
                    public ObservableSource<List<T>> apply(BaseGsonBean<T> gb) throws Exception {
                        return Observable.just(gb.getItems());
                    }
                })
                .subscribe(new BaseObserver<List<T>>() {
                    @Override
                    public void onNext(List<T> t) {
                        mView.showList(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.error();
                        LogUtils.e("initListViewContent:Error!!!!!!!");
                    }

                });
    }
}

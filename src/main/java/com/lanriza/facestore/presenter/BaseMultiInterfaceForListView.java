/*
 * Uses the same io-to-main-thread pipeline as the list presenter, but with no view: each response
 * bean is unwrapped to its item list and passed to ToRefresh, which a subclass overrides to
 * consume it.
 */
package com.lanriza.facestore.presenter;

import com.lanriza.facestore.base.BaseObserver;
import com.lanriza.facestore.model.BaseGsonBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BaseMultiInterfaceForListView<T> {

    private Consumer<? super Throwable> mError() {
        return null;
    }

    public void initTextViewContent(Observable o) {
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
                    public void onNext(List<T> ts) {
                        ToRefresh(ts);
                    }
                });
    }

    /**
     * The default does nothing, so the list is dropped unless a subclass overrides this; only
     * onNext is overridden here, so failures never reach it.
     */
    protected void ToRefresh(List<T> t){}
}

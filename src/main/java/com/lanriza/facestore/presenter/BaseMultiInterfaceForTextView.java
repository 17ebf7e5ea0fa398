/*
 * Fetches a single item for a text display. If the device has no network, it shows a toast and
 * returns without subscribing. Otherwise it runs the request on io, delivers on the main thread,
 * keeps only the first item of each response and passes it to ToRefresh. Errors also end in
 * ToRefresh, with null.
 */
package com.lanriza.facestore.presenter;

import android.app.Activity;

import com.lanriza.facestore.base.BaseObserver;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BaseMultiInterfaceForTextView<T> {

    private Consumer<? super Throwable> mError() {
        return null;
    }

    public void initTextViewContent(Activity act,Observable o) {

        if (!HhmUtils.isNetworkAvailable(act)) {
            MyToastUtils.showToast(act, "网络异常");
            return;
        }

        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<BaseGsonBean<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseGsonBean<T> gb) throws Exception {
                        // Only element 0 is used; an empty item list makes get(0) throw inside
                        // apply, which RxJava turns into onError and so into ToRefresh(null).
                        return Observable.just(gb.getItems().get(0));
                    }
                })
                .subscribe(new BaseObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        ToRefresh(t);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToRefresh(null);
                    }
                });
    }

    protected void ToRefresh(T t){}
}

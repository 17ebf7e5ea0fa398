/*
 * Declares the presenter lifecycle: attach a view of type T, later detach it.
 */
package com.lanriza.facestore.presenter;

import com.lanriza.facestore.base.BaseView;

public interface BasePresenter<T extends BaseView> {

    /**
     * 绑定view
     */
    void attachView(T view);

    /**
     * 解除绑定view
     */
    void detachView();
}

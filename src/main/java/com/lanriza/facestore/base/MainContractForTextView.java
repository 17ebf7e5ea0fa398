package com.lanriza.facestore.base;

import com.lanriza.facestore.presenter.BasePresenter;

import io.reactivex.Observable;

/**
 * Contract of screens that show one object: the first item of a reply.
 */
public interface MainContractForTextView {

    interface View<T> extends BaseView {
        /**
         * The first item, or null when the request failed or the reply had no item.
         */
        void showText(T t);

        void ShowToast(String msg);
    }

    interface Presenter extends BasePresenter<BaseView> {
        void initTextViewContent(Observable o);
    }
}

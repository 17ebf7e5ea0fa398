package com.lanriza.facestore.base;

import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.presenter.BasePresenter;

import io.reactivex.Observable;

/**
 * Contract of screens that read both the outcome and the items of a reply.
 */
public interface MainContractForResultAndContent {

    interface View<T> extends BaseView {
        /**
         * The whole reply, or null when the request failed.
         */
        void showList(BaseGsonBean<T> bean);
    }

    interface Presenter extends BasePresenter<BaseView> {
        void initListViewContent(Observable o);
    }
}

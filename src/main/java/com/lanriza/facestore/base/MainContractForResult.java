package com.lanriza.facestore.base;

import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.presenter.BasePresenter;

import io.reactivex.Observable;

/**
 * Contract of screens that only need to know whether a request succeeded.
 */
public interface MainContractForResult {

    interface View extends BaseView {
        /**
         * The whole reply; its success and msg tell the outcome.
         */
        void showResult(BaseGsonBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        void initResultContent(Observable<BaseGsonBean> o);
    }
}

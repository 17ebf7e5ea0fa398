package com.lanriza.facestore.base;

import com.lanriza.facestore.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract of list screens: the presenter hands over the items of a reply, or reports an error.
 */
public interface MainContractForListView {

    interface View<T> extends BaseView {
        /**
         * The items of one reply, possibly empty.
         */
        void showList(List<T> list);

        /**
         * The request failed or its reply could not be read.
         */
        void error();
    }

    interface Presenter extends BasePresenter<BaseView> {
        void initListViewContent(Observable o);
    }
}

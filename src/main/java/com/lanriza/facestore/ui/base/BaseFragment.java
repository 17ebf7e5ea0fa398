package com.lanriza.facestore.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanriza.facestore.base.BaseView;
import com.lanriza.facestore.presenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. Each time its view is made it inflates attachLayoutRes(), binds
 * the @BindView fields, lets the subclass create its presenter and attaches itself to it, then
 * runs initViews(), initData() and initEvent() in that order (the bookkeeping forms look up in
 * initData the views their listeners use). mContext is the hosting activity.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    protected Context mContext;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(attachLayoutRes(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createPresenter();
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
        initViews();
        initData();
        initEvent();
    }

    /**
     * Looks the id up in this fragment's own view.
     */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected abstract int attachLayoutRes();

    /**
     * Assigns mPresenter; fragments without a presenter leave it null.
     */
    protected abstract void createPresenter();

    protected abstract void initViews();

    protected abstract void initEvent();

    protected abstract void initData();
}

package com.lanriza.facestore.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanriza.facestore.base.BaseView;
import com.lanriza.facestore.presenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout of attachLayoutRes(), binds the @BindView
 * fields, lets the subclass create its presenter and attaches the screen to it, then runs
 * initViews(), initData() and initEvent() in that order (screens make in initData the adapters and
 * read in it the extras their listeners use).
 * The presenter keeps the view after the screen is destroyed: a reply that arrives later still
 * reaches it, as the presenters require.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mPresenter;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        createPresenter();
        if (mPresenter != null && this instanceof BaseView) {
            mPresenter.attachView((BaseView) this);
        }
        initViews();
        initData();
        initEvent();
    }

    protected abstract int attachLayoutRes();

    /**
     * Assigns mPresenter; screens without a presenter leave it null.
     */
    protected abstract void createPresenter();

    protected abstract void initViews();

    protected abstract void initEvent();

    protected abstract void initData();
}

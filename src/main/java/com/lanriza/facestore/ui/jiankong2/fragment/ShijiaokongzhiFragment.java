/*
 * Hosts a CircleViewByImage joystick and forwards its gestures to the host RealTimeVideoActivity.
 * Forward, back, left and right moves call toTop, toBottom, toLeft and toRight, and actionUp calls
 * finishTo. Center click and center move do nothing. The host must be a RealTimeVideoActivity, or
 * each cast throws ClassCastException.
 */
package com.lanriza.facestore.ui.jiankong2.fragment;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.jiankong2.RealTimeVideoActivity;
import com.lanriza.facestore.ui.weight.CircleViewByImage;

public class ShijiaokongzhiFragment extends BaseFragment {


    private CircleViewByImage view;

    /**
     * Each handler reads getActivity() at call time; if the fragment is detached it is null, and
     * the method call throws NullPointerException.
     */
    private CircleViewByImage.ActionCallback callback = new CircleViewByImage.ActionCallback() {
        @Override
        public void centerClick() {

        }

        @Override
        public void forwardMove() {
            ((RealTimeVideoActivity)getActivity()).toTop();
        }

        @Override
        public void backMove() {
            ((RealTimeVideoActivity)getActivity()).toBottom();
        }

        @Override
        public void leftMove() {
            ((RealTimeVideoActivity)getActivity()).toLeft();
        }

        @Override
        public void rightMove() {
            ((RealTimeVideoActivity)getActivity()).toRight();
        }

        @Override
        public void actionUp() {
            ((RealTimeVideoActivity)getActivity()).finishTo();
        }

        @Override
        public void centerMove() {

        }
    };

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        view = (CircleViewByImage) findViewById(R.id.joystick_view);
        // This is the only place the callback is attached, so the joystick reports nothing until
        // initData has run.
        view.setCallback(callback);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shijiaokongzhi;
    }
}

/*
 * Shows a logout button. After the user confirms in a dialog, it sends a logout request through
 * HMViewer and waits for its result on the common request callback. That callback is registered on
 * the device object in onActivityCreated and removed in onDestroy. Whichever comes first, a
 * matching requestId with HM_OK or a 20-second timer, clears the shared device maps and list and
 * opens LoginOrRegisterActivity. The logout request id is kept in a field, so results from other
 * requests on the same callback are ignored.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixvevan.client.business.HMViewer;
import com.ixvevan.client.business.HMViewerUser;
import com.ixvevan.client.callback.CommonRequestCallback;
import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.internal.HmLog;
import com.lanriza.facestore.R;

public class UserFragment extends Fragment implements View.OnClickListener, CommonRequestCallback {

    public static String TAG = UserFragment.class.getSimpleName();
    private HMViewerUser hmViewerUser;
    private Button logout_btn;
    /**
     * Holds the id returned by logout; every callback result is compared against it.
     */
    private int logoutReqId;
    /**
     * Milliseconds: 20 * 1000 = 20000, so the fallback fires 20 seconds after logout is sent.
     */
    private final int LOGOUT_TIME = 20 * 1000;
    /**
     * Bound to the main looper, so the timeout runs logoutSuccess on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building the dialog and the intent to the login screen.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_main, container, false);
        logout_btn = (Button) view.findViewById(R.id.logout_btn);
        logout_btn.setOnClickListener(this);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        hmViewerUser = HMViewer.getInstance().getHmViewerUser();
        HMViewer.getInstance().getHmViewerDevice().addCommonRequestCallback(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        HMViewer.getInstance().getHmViewerDevice().removeCommonRequestCallback(this);
        // Removing the pending timeout stops logoutSuccess from running after destruction, when
        // getActivity() can return null.
        handler.removeCallbacks(logoutRunnable);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.logout_btn) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("是否注销账号？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();

                    // The returned id is what onCommonRequestResult matches later.
                    logoutReqId = hmViewerUser.logout();

                    // If no HM_OK result arrives within 20 s, logout completes locally anyway.
                    handler.postDelayed(logoutRunnable, LOGOUT_TIME);
                }
            });
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();

                }
            });
            builder.show();
        }
    }

    @Override
    public void onCommonRequestResult(int requestId, HmError error) {
        HmLog.i("onCommonRequestResult", "logoutReqId:" + logoutReqId + ",requestId:" +
                requestId + ",hmError:" + error.intValue());
        // A non-OK error for the logout leaves the timer pending, so the user still reaches the
        // login screen when it fires.
        if (requestId == logoutReqId) {
            if (error == HmError.HM_OK) {
                // Cancelling the timer first keeps logoutSuccess from running a second time.
                handler.removeCallbacks(logoutRunnable);
                logoutSuccess();
            }
        }
    }

    Runnable logoutRunnable = new Runnable() {
        @Override
        public void run() {
            logoutSuccess();
        }
    };

    private void logoutSuccess() {
        // The static maps and list are emptied so device data from this account is not shown after
        // the next login.
        HMViewerHelperImpl.deviceStateMap.clear();
        HMViewerHelperImpl.deviceInfoMap.clear();
        DeviceListViewAdapter.deviceList.clear();
        Intent intent = new Intent();
        intent.setClass(context, LoginOrRegisterActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}

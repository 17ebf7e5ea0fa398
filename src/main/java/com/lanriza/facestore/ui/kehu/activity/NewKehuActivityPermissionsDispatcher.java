/*
 * Guards three NewKehuActivity actions behind Android runtime permissions. Each *WithCheck method
 * runs its action at once when every permission in its array is already granted, and otherwise
 * asks the system using its own request code. Only the camera-only path first offers the activity
 * a rationale, through a GetSinglePermissionRequest. The activity must forward its
 * onRequestPermissionsResult callback to the static method here, which maps the request code back
 * to its permission array and runs the matching action only when all results are granted.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewKehuActivityPermissionsDispatcher {
    private NewKehuActivityPermissionsDispatcher() {
    }

    /**
     * Request code 0 routes the camera-only answer to the getSingle case in
     * onRequestPermissionsResult. The three codes must stay distinct.
     */
    private static final int REQUEST_GETSINGLE = 0;
    private static final String[] PERMISSION_GETSINGLE = new String[]{"android.permission.CAMERA"};

    /**
     * There are three outcomes. If the permission is granted, getSingle runs synchronously. If the
     * system wants a rationale, the activity decides through the request object. Otherwise the
     * system dialog opens, and the action runs later from onRequestPermissionsResult.
     */
    static void getSingleWithCheck(NewKehuActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {
            target.getSingle();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLE)) {
                target.showSingleRationale(new GetSinglePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
            }
        }
    }

    /**
     * Lets the rationale UI continue or drop the request. It holds the activity weakly, so a
     * pending rationale does not keep a finished activity reachable, and proceed does nothing once
     * the activity has been collected.
     */
    private static final class GetSinglePermissionRequest implements PermissionRequest {
        private final WeakReference<NewKehuActivity> weakTarget;

        private GetSinglePermissionRequest(NewKehuActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewKehuActivity target = weakTarget.get();
            if (target == null) return;
            // Reuses code 0, so the answer reaches the same getSingle case as a direct request.
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
        }

        @Override
        public void cancel() {
        }
    }

//二次授权
    private static final int REQUEST_GETMULTI = 1;
    /**
     * Holds the same two permissions as PERMISSION_GETMULTI2. Only the request code decides
     * whether getMulti or getMulti2 runs afterwards.
     */
    private static final String[] PERMISSION_GETMULTI = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Unlike getSingleWithCheck, there is no rationale step: when the permissions are not all
     * granted, the system dialog is requested directly.
     */
    static void getMultiWithCheck(NewKehuActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
            target.getMulti();
        } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI, REQUEST_GETMULTI);
            }
        }

    //三次授权
    private static final int REQUEST_GETMULTI2 = 2;
    private static final String[] PERMISSION_GETMULTI2 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    static void getMulti2WithCheck(NewKehuActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI2)) {
            target.getMulti2();
        } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI2, REQUEST_GETMULTI2);
            }
        }

    /**
     * NewKehuActivity
     * @param target  即NewKehuActivity
     * @param requestCode REQUEST_GETSINGLE、REQUEST_GETMULTI 或 REQUEST_GETMULTI2
     * @param grantResults
     */
    static void onRequestPermissionsResult(NewKehuActivity target, int requestCode, int[] grantResults) {
        // For apps targeting below API 23, each case checks the real permission state and returns
        // without action if it is missing. Then verifyPermissions requires every entry of
        // grantResults to be granted, so a single denial means nothing runs.
        switch (requestCode) {
            case REQUEST_GETSINGLE:// 请求码 0
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {
                    return;//是否有CAMERA权限
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingle();//有就去做
                }
                break;
            case REQUEST_GETMULTI://请求码 1
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getMulti();
                }
                break;
            case REQUEST_GETMULTI2:// 请求码 2  ==========================================
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI2)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getMulti2();
                }
                break;
            // Request codes this class never issued are ignored.
            default:
                break;
        }
    }




}

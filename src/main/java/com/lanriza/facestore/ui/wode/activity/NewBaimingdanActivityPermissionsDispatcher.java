/*
 * Checks permissions for NewBaimingdanActivity before calling its getSingle, which needs the
 * camera, or getMulti, which needs storage and camera. Each check method calls the target at once
 * when everything is held, and otherwise asks the system under its own request code. The activity
 * has to pass its onRequestPermissionsResult here so the matching code can call the target once
 * granted. Only the camera path may show a rationale first, through GetSinglePermissionRequest,
 * whose proceed asks again.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewBaimingdanActivityPermissionsDispatcher {

    /**
     * Request codes 9 and 10 tell the two results apart in onRequestPermissionsResult.
     */
    private static final int REQUEST_GETSINGLE = 9;

    private static final String[] PERMISSION_GETSINGLE = new String[] {"android.permission.CAMERA"};



    private static final int REQUEST_GETMULTI = 10;

    private static final String[] PERMISSION_GETMULTI = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private NewBaimingdanActivityPermissionsDispatcher() {
    }

    static void getSingleWithCheck(NewBaimingdanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {
            target.getSingle();
        } else {
            // When a rationale is due, the activity decides whether to continue by calling proceed
            // or cancel on the request it is given.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLE)) {
                target.showSingleRationale(new GetSinglePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
            }
        }
    }

    static void getMultiWithCheck(NewBaimingdanActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
            target.getMulti();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI, REQUEST_GETMULTI);
        }
    }

    static void onRequestPermissionsResult(NewBaimingdanActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETSINGLE:
                // For apps targeting below 23 the grant array is not used alone: the current state
                // is checked again, and if the permission is missing nothing runs.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getSingle();
                }
                break;
            case REQUEST_GETMULTI:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getMulti();
                }
                break;
            default:
                break;
        }
    }

    private static final class GetSinglePermissionRequest implements PermissionRequest {
        /**
         * A weak reference, so a pending rationale does not keep the activity alive; proceed does
         * nothing once the activity is gone.
         */
        private final WeakReference<NewBaimingdanActivity> weakTarget;

        private GetSinglePermissionRequest(NewBaimingdanActivity target) {
            this.weakTarget = new WeakReference<NewBaimingdanActivity>(target);
        }

        @Override
        public void proceed() {
            NewBaimingdanActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
        }

        @Override
        public void cancel() {
        }
    }
}

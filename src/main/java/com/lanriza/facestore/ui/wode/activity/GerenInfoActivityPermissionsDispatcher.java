/*
 * Gates two activity actions behind Android runtime permissions: getSingle needs the camera, and
 * getMulti needs external-storage write plus the camera. Each check method runs its action at once
 * when every permission is already held; otherwise it asks the system under request code 7 or 8.
 * The activity must pass its permission results to onRequestPermissionsResult, which maps the code
 * back to the action and runs it only when every result is granted. Only the single path consults
 * the rationale check.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GerenInfoActivityPermissionsDispatcher {
  private static final int REQUEST_GETSINGLE = 7;

  private static final String[] PERMISSION_GETSINGLE = {"android.permission.CAMERA"};

  private GerenInfoActivityPermissionsDispatcher() {
  }

  static void getSingleWithCheck(GerenInfoActivity target) {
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
   * Lets the activity's rationale UI resume the camera request later. It keeps only a weak
   * reference, so a pending request does not hold a finished activity in memory, and proceed does
   * nothing once the activity is gone.
   */
  private static final class GetSinglePermissionRequest implements PermissionRequest {
    private final WeakReference<GerenInfoActivity> weakTarget;

    private GetSinglePermissionRequest(GerenInfoActivity target) {
      this.weakTarget = new WeakReference<GerenInfoActivity>(target);
    }

    @Override
    public void proceed() {
      GerenInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }

    @Override
    public void cancel() {

    }
  }

  private static final int REQUEST_GETMULTI = 8;

  private static final String[] PERMISSION_GETMULTI = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Unlike the single path, there is no rationale step: a missing permission goes straight to the
   * system request.
   */
  static void getMultiWithCheck(GerenInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
      target.getMulti();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI, REQUEST_GETMULTI);
    }
  }

  static void onRequestPermissionsResult(GerenInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETSINGLE:
        // Below target SDK 23 the permissions are checked directly instead of reading
        // grantResults, and the action is skipped if they are still missing.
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
      // Codes from the activity's other permission requests fall through untouched.
      default:
        break;
    }
  }
}

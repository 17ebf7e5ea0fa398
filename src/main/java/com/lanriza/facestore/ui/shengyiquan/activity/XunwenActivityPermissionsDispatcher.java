/*
 * Runs three camera-related actions on XunwenActivity only once their runtime permissions are
 * held. Each *WithCheck method calls the action at once if the permissions are already granted.
 * Otherwise it asks the system through ActivityCompat.requestPermissions with a distinct request
 * code. The activity must forward its permission callback into onRequestPermissionsResult here,
 * which maps the code back to its action. Only the single-permission path can first show a
 * rationale, passing the activity a request object whose proceed re-issues the same request.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class XunwenActivityPermissionsDispatcher {
  /**
   * CAMERA only. Whether a rationale is due is judged against this same array, so it must stay
   * equal to what getSingle needs.
   */
  private static final String[] PERMISSION_GETSINGLE = new String[] {"android.permission.CAMERA"};
  private static final String[] PERMISSION_GETMULTI = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
  /**
   * Holds the same permissions as PERMISSION_GETMULTI. Its own request code is what routes the
   * result to getMulti2 instead of getMulti.
   */
  private static final String[] PERMISSION_GETMULTI2 = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
  /**
   * These request codes come back in onRequestPermissionsResult and are the only way to tell the
   * three flows apart. They must differ from each other and from any other code this activity
   * requests with.
   */
  private static final int REQUEST_GETSINGLE = 4;
  private static final int REQUEST_GETMULTI = 5;
  private static final int REQUEST_GETMULTI2 = 6;
  
  private XunwenActivityPermissionsDispatcher() {
  }
  
  static void getSingleWithCheck(XunwenActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {
      target.getSingle();
    } else {
      // The activity decides whether to show the rationale UI. The request is only sent if the
      // activity later calls proceed on the object it is given.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETSINGLE)) {
        target.showSingleRationale(new GetSinglePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
      }
    }
  }
  
  static void getMultiWithCheck(XunwenActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI)) {
      target.getMulti();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI, REQUEST_GETMULTI);
    }
  }
  
  static void getMulti2WithCheck(XunwenActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI2)) {
      target.getMulti2();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETMULTI2, REQUEST_GETMULTI2);
    }
  }
  
  /**
   * The activity must call this from its own permission result callback, passing the system's
   * requestCode and grantResults unchanged. Codes that are not one of the three are ignored.
   */
  static void onRequestPermissionsResult(XunwenActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETSINGLE:
        // When the target SDK is below 23, the result array is not relied on. The actual
        // permission state is re-read, and if it is still missing, the action is dropped without a
        // callback.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {
          return;
        }
        // The action runs only when every entry in grantResults is granted. For example, denying
        // just the storage permission for code 5 skips getMulti.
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
      case REQUEST_GETMULTI2:
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETMULTI2)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getMulti2();
        }
        break;
      default:
        break;
    }
  }
  
  /**
   * Holds the activity weakly so a rationale dialog left pending does not keep a finished activity
   * alive. If it has been collected, proceed does nothing.
   */
  private static final class GetSinglePermissionRequest implements PermissionRequest {
    private final WeakReference<XunwenActivity> weakTarget;
    
    private GetSinglePermissionRequest(XunwenActivity target) {
      this.weakTarget = new WeakReference<XunwenActivity>(target);
    }
    
    @Override
    public void proceed() {
      XunwenActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }
    
    @Override
    public void cancel() {
    }
  }
}

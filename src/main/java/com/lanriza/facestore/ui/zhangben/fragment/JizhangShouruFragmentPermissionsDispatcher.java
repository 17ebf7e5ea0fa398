/*
 * Gates the fragment's getSingle and getMulti behind runtime permissions using the
 * PermissionsDispatcher library: camera for getSingle, storage write plus camera for getMulti.
 * Each check runs the method at once when everything is granted. Otherwise it asks the system and
 * leaves the run to onRequestPermissionsResult, which only acts if the fragment's result callback
 * forwards the same request code here.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class JizhangShouruFragmentPermissionsDispatcher {
  /**
   * Request codes 12 and 13 tell the two flows apart in onRequestPermissionsResult; the sibling
   * dispatchers use 14 to 17, so the codes stay distinct.
   */
  private static final int REQUEST_GETSINGLE = 12;

  private static final String[] PERMISSION_GETSINGLE = new String[]{"android.permission.CAMERA"};

  private static final int REQUEST_GETMULTI = 13;

  private static final String[] PERMISSION_GETMULTI = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private JizhangShouruFragmentPermissionsDispatcher() {
  }

  static void getSingleWithCheck(JizhangShouruFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETSINGLE)) {
      target.getSingle();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETSINGLE)) {
      target.showSingleRationale(new GetSinglePermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }
  }

  private static final class GetSinglePermissionRequest implements PermissionRequest {
    private final WeakReference<JizhangShouruFragment> weakTarget;

    private GetSinglePermissionRequest(JizhangShouruFragment target) {
      // The weak reference lets the fragment be collected while the explanation is pending, in
      // which case proceed does nothing. cancel takes no action, so getSingle is not run.
      this.weakTarget = new WeakReference<JizhangShouruFragment>(target);
    }

    public void proceed() {
      JizhangShouruFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }

    public void cancel() {
    }
  }

  static void getMultiWithCheck(JizhangShouruFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETMULTI)) {
      target.getMulti();
    } else {
      // This path has no explanation step; the request goes straight to the system.
      target.requestPermissions(PERMISSION_GETMULTI, REQUEST_GETMULTI);
    }
  }

  static void onRequestPermissionsResult(JizhangShouruFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETSINGLE: {
        // Below target SDK 23 the current permission state is rechecked, and if it is still
        // missing, nothing runs.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETSINGLE)) {
          return;
        }
        // getSingle runs only when every grant result is granted; a denial is dropped without
        // notice.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getSingle();
        }
        break;
      }
      case REQUEST_GETMULTI: {
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETMULTI)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getMulti();
        }
        break;
      }
      default:
        break;
    }
  }
}

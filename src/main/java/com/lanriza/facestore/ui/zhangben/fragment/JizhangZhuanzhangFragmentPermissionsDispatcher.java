/*
 * Guards JizhangZhuanzhangFragment's getSingle (camera) and getMulti (storage write plus camera)
 * with runtime permission checks. Granted permissions run the method immediately. Otherwise a
 * system request is made, and onRequestPermissionsResult, given the matching code by the fragment,
 * runs the method once every result is granted.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class JizhangZhuanzhangFragmentPermissionsDispatcher {
  /**
   * Codes 16 and 17 keep this fragment's results apart from those of the other dispatchers, which
   * use 12 to 15.
   */
  private static final int REQUEST_GETSINGLE = 16;

  private static final String[] PERMISSION_GETSINGLE = new String[]{"android.permission.CAMERA"};

  private static final int REQUEST_GETMULTI = 17;

  private static final String[] PERMISSION_GETMULTI = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private JizhangZhuanzhangFragmentPermissionsDispatcher() {
  }

  static void getSingleWithCheck(JizhangZhuanzhangFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETSINGLE)) {
      target.getSingle();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETSINGLE)) {
      target.showSingleRationale(new GetSinglePermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }
  }

  private static final class GetSinglePermissionRequest implements PermissionRequest {
    private final WeakReference<JizhangZhuanzhangFragment> weakTarget;

    private GetSinglePermissionRequest(JizhangZhuanzhangFragment target) {
      // The weak reference lets the fragment be collected while the explanation is open; proceed
      // then returns early. cancel does nothing, so getSingle never runs after it.
      this.weakTarget = new WeakReference<JizhangZhuanzhangFragment>(target);
    }

    public void proceed() {
      JizhangZhuanzhangFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }

    public void cancel() {
    }
  }

  static void getMultiWithCheck(JizhangZhuanzhangFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETMULTI)) {
      target.getMulti();
    } else {
      // No explanation step is offered here; missing permissions are requested directly.
      target.requestPermissions(PERMISSION_GETMULTI, REQUEST_GETMULTI);
    }
  }

  static void onRequestPermissionsResult(JizhangZhuanzhangFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETSINGLE: {
        // For apps targeting below SDK 23 the held permissions are rechecked, and nothing runs if
        // they are absent.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETSINGLE)) {
          return;
        }
        // A single denied entry in grantResults keeps getSingle from running.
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

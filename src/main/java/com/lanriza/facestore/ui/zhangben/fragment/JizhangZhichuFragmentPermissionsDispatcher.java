/*
 * Runs JizhangZhichuFragment's getSingle (camera) and getMulti (storage write plus camera) only
 * once the needed permissions are held. A check either calls the method directly or asks the
 * system. The later grant result, forwarded to onRequestPermissionsResult with its request code,
 * decides whether the method runs.
 */
package com.lanriza.facestore.ui.zhangben.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class JizhangZhichuFragmentPermissionsDispatcher {
  /**
   * Codes 14 and 15 differ from those of the other two dispatchers, so each result maps to one
   * case below.
   */
  private static final int REQUEST_GETSINGLE = 14;

  private static final String[] PERMISSION_GETSINGLE = new String[]{"android.permission.CAMERA"};

  private static final int REQUEST_GETMULTI = 15;

  private static final String[] PERMISSION_GETMULTI = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private JizhangZhichuFragmentPermissionsDispatcher() {
  }

  static void getSingleWithCheck(JizhangZhichuFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETSINGLE)) {
      target.getSingle();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_GETSINGLE)) {
      target.showSingleRationale(new GetSinglePermissionRequest(target));
    } else {
      target.requestPermissions(PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }
  }

  private static final class GetSinglePermissionRequest implements PermissionRequest {
    private final WeakReference<JizhangZhichuFragment> weakTarget;

    private GetSinglePermissionRequest(JizhangZhichuFragment target) {
      // A weak reference means a pending explanation does not keep the fragment alive; if it has
      // been collected, proceed returns. cancel does nothing, so getSingle is skipped.
      this.weakTarget = new WeakReference<JizhangZhichuFragment>(target);
    }

    public void proceed() {
      JizhangZhichuFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }

    public void cancel() {
    }
  }

  static void getMultiWithCheck(JizhangZhichuFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETMULTI)) {
      target.getMulti();
    } else {
      // Unlike the single flow, this one has no explanation branch.
      target.requestPermissions(PERMISSION_GETMULTI, REQUEST_GETMULTI);
    }
  }

  static void onRequestPermissionsResult(JizhangZhichuFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETSINGLE: {
        // Below target SDK 23 the actual permission state is rechecked, and the method is skipped
        // if the permissions are still missing.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETSINGLE)) {
          return;
        }
        // The method runs only if all results are granted; any denial ends the flow quietly.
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

/*
 * Runs XitongshezhiActivity.getSingle only when WRITE_EXTERNAL_STORAGE is held. getSingleWithCheck
 * either calls it directly or requests the permission under code 11, and
 * onRequestPermissionsResult calls it once every result in grantResults is granted.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class XitongshezhiActivityPermissionsDispatcher {
  private static final int REQUEST_GETSINGLE = 11;

  private static final String[] PERMISSION_GETSINGLE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private XitongshezhiActivityPermissionsDispatcher() {
  }

  static void getSingleWithCheck(XitongshezhiActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {
      target.getSingle();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETSINGLE, REQUEST_GETSINGLE);
    }
  }

  static void onRequestPermissionsResult(XitongshezhiActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETSINGLE:
        // With a target SDK below 23 and the permission still missing, nothing runs; this empty
        // branch stops the grant check from being reached.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETSINGLE)) {

        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getSingle();
        }
        break;
      default:
        break;
    }
  }
}

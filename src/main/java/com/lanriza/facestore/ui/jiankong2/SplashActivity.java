/*
 * Decides the first screen at launch. On API 23 and above it checks four runtime permissions and,
 * if any is missing, asks for all of them with request code 1; otherwise it goes straight on.
 * Going on means starting the HMViewerHelperImpl singleton, then opening MainActivity when the
 * HMViewer user is logged in or LoginOrRegisterActivity when not. The splash finishes itself
 * either way, so back does not return to it, and it also finishes when the first permission is
 * denied.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.ixvevan.client.business.HMViewer;
import com.lanriza.facestore.R;

public class SplashActivity extends BaseActivity {
    private HMViewerHelperImpl hmViewerHelper;

    /**
     * The same array is checked and requested, so the dialog asks for all four permissions even
     * when only one is missing.
     */
    private String[] allPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView or Android throws, so the title is
        // removed before inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        applyPermission();
    }

    private void initHMViewer() {
        hmViewerHelper = HMViewerHelperImpl.getInstance(this);
        // The helper is started here, before routing, on both the granted and the no-check path.
        hmViewerHelper.start(this);
        startActivity();
    }


    private void startActivity() {
        Intent intent = new Intent();
        // Login state comes from the HMViewer user object, not from anything stored by this
        // activity.
        if (HMViewer.getInstance().getHmViewerUser().isLogin()) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, LoginOrRegisterActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack once the next screen is started.
        finish();
    }

    public void applyPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean reqPermission = false;
            for (int i = 0; i < allPermissions.length; ++i) {
                int ret = ContextCompat.checkSelfPermission(getApplicationContext(), allPermissions[i]);
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    reqPermission = true;
                }
            }

            if (reqPermission) {
                ActivityCompat.requestPermissions(this, allPermissions, 1);
            } else {
                initHMViewer();
            }
        } else {
            initHMViewer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so nothing happens and the splash
        // stays open.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first entry, WRITE_EXTERNAL_STORAGE, decides the outcome; the other three
        // results are not read.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initHMViewer();
        } else {
            finish();
            if (hmViewerHelper != null) {
                hmViewerHelper.destroy();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

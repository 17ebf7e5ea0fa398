/*
 * Fills the shared StaticData and starts the push, analytics and OCR SDKs once, when the process
 * starts and before any screen runs.
 */
package com.lanriza.facestore.base;

import android.app.Application;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticConstant;
import com.lanriza.facestore.data.StaticData;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;
import com.lanriza.facestore.utils.SharedPreferencesHelper;

/**
 * The application: sets up the shared state before any screen starts.
 */
public class AppMain extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Retrofit in MyApiManager rejects a base address without a trailing slash. Image paths
        // then reuse the same server.
        StaticData.baseUrl = getString(R.string.backend_url);
        StaticData.baseImageUrl = StaticData.baseUrl;
        // Screens read saved preferences through this helper, so it has to exist before any of
        // them starts.
        StaticData.sharedPreferencesHelper = new SharedPreferencesHelper(this, "facestore");
        StaticData.isFirstToMain = true;

        JPushInterface.init(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // The token arrives asynchronously, and hasGotToken stays false until onResult runs, so
        // card recognition started right away finds no token.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                StaticConstant.hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                // A failure leaves recognition disabled; nothing here asks for the token again.
                StaticConstant.hasGotToken = false;
            }
        }, getApplicationContext());
    }
}

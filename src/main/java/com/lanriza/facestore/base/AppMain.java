package com.lanriza.facestore.base;

import android.app.Application;

import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.utils.SharedPreferencesHelper;

/**
 * The application: sets up the shared state before any screen starts.
 */
public class AppMain extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        StaticData.baseUrl = getString(R.string.backend_url);
        StaticData.baseImageUrl = StaticData.baseUrl;
        StaticData.sharedPreferencesHelper = new SharedPreferencesHelper(this, "facestore");
        StaticData.isFirstToMain = true;

        // SDK start-up (push, analytics, OCR token, camera SDK) goes here.
    }
}

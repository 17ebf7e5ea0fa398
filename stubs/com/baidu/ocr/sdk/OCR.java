// Stand-in for the Baidu OCR cloud client (com.baidu.ocr.sdk.OCR, not served here). There is no recognition
// service: initAccessToken hands out a local token, and recognizeBusinessCard answers, for a picture file that
// exists, a business-card result with every field list empty (nothing recognised), or error 216200 (empty
// image) when the file is missing. Answers arrive on the main thread after the call returns.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

public class OCR {

    /** Follows the log id in the answer. */
    private static final String EMPTY_BUSINESS_CARD = ",\"words_result_num\":0,\"words_result\":"
            + "{\"ADDR\":[],\"FAX\":[],\"MOBILE\":[],\"NAME\":[],\"PC\":[],\"URL\":[],\"TEL\":[],"
            + "\"COMPANY\":[],\"TITLE\":[],\"EMAIL\":[]}}";

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken("local-ocr-token"));
            }
        });
    }

    public void recognizeBusinessCard(OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        File image = params.getImageFile();
        final boolean found = image != null && image.isFile();
        final long logId = System.currentTimeMillis();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    listener.onResult(new OcrResponseResult("{\"log_id\":" + logId + EMPTY_BUSINESS_CARD));
                } else {
                    listener.onError(new OCRError(216200, "empty image"));
                }
            }
        });
    }
}

// Stand-in for the Baidu OCR SDK's AccessToken (com.baidu.ocr.sdk.model, not served here).
package com.baidu.ocr.sdk.model;

public class AccessToken {

    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

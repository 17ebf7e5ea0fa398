/*
 * Callback pair: onFinish gets a string result, onError an exception.
 */
package com.lanriza.facestore.utils;

public interface HttpCallbackListener {
    void onFinish(String response);

    void onError(Exception e);
}

// Stand-in for parkingwang's OkHttp LogInterceptor (com.parkingwang.okhttp3.LogInterceptor, not served here):
// logs each request (method, URL, text body) and its response (code, time, body) with android.util.Log.
package com.parkingwang.okhttp3.LogInterceptor;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";
    /** Bodies longer than this are cut in the log. */
    private static final long MAX_BODY = 4096;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url() + requestBody(request.body()));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + "ms) "
                + response.peekBody(MAX_BODY).string());
        return response;
    }

    /** The body of a text request, or its size for a file or multipart one. */
    private static String requestBody(RequestBody body) throws IOException {
        if (body == null) return "";
        MediaType type = body.contentType();
        boolean text = type == null || "text".equals(type.type())
                || type.subtype().contains("json") || type.subtype().contains("form-urlencoded");
        if (!text || body.contentLength() > MAX_BODY) {
            return " (" + body.contentLength() + "-byte " + type + " body)";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return " " + buffer.readUtf8();
    }
}

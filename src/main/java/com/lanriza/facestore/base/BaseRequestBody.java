package com.lanriza.facestore.base;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a map of request fields into a JSON body.
 */
public class BaseRequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody GetRequestBody(Map map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}

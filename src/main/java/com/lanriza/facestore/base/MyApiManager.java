package com.lanriza.facestore.base;

import com.lanriza.facestore.data.ApiManager;
import com.lanriza.facestore.data.StaticData;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the API on StaticData.baseUrl. Every request carries "Authorization: Bearer " +
 * StaticData.token, read when the request is sent. GetApiManager and GetApiManagerResult give the
 * same API: replies are read by Gson into the types ApiManager declares either way.
 */
public class MyApiManager {

    private static OkHttpClient client;
    private static ApiManager apiManager;
    private static String apiBaseUrl;

    public static ApiManager GetApiManager() {
        return create();
    }

    public static ApiManager GetApiManagerResult() {
        return create();
    }

    private static synchronized ApiManager create() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request().newBuilder()
                                    .addHeader("Authorization", "Bearer " + StaticData.token)
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .retryOnConnectionFailure(true)
                    .build();
        }
        // built again when the base address has changed since the last call
        if (apiManager == null || !StaticData.baseUrl.equals(apiBaseUrl)) {
            apiBaseUrl = StaticData.baseUrl;
            apiManager = new Retrofit.Builder()
                    .baseUrl(apiBaseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiManager.class);
        }
        return apiManager;
    }
}

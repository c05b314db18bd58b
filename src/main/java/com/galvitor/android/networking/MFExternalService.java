/*
 * Builds a Retrofit client for MFServiceInterface against a base URL chosen by the caller.
 * getService calls getRetrofit, which assembles an OkHttp client with a user-agent interceptor,
 * the cookie-saving interceptor and basic logging. It pairs that client with a Gson that has its
 * own BigDecimal and Price deserializers, so JSON replies are turned into the model types.
 */
package com.galvitor.android.networking;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvitor.android.models.BigDecimalDeserializer;
import com.galvitor.android.models.Price;
import com.galvitor.android.models.PriceDeserializer;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MFExternalService {

    private Retrofit getRetrofit(String baseUrl) {
        // Application interceptors run in the order they are added. ReceivedCookiesInterceptor
        // saves each response's Set-Cookie values to the shared preferences.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserAgentInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(BigDecimal.class, new BigDecimalDeserializer())
                .registerTypeAdapter(Price.class, new PriceDeserializer())
                .create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * A new OkHttp client and Retrofit instance are built on every call and nothing is cached, so
     * each call may use a different base URL.
     */
    public MFServiceInterface getService(String baseUrl) {
        return getRetrofit(baseUrl).create(MFServiceInterface.class);
    }
}

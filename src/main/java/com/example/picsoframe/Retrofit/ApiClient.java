/*
 * Supplies one shared Retrofit instance whose OkHttp client carries a BasicAuthInterceptor and
 * whose Gson converter parses leniently; the first call to getClient builds it and caches it for
 * every later caller.
 */
package com.example.picsoframe.Retrofit;

import com.example.picsoframe.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    /**
     * A fresh OkHttpClient is built on every call, but only the one from the first call reaches
     * Retrofit, because later calls return the cached instance.
     */
    public static Retrofit getClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        BasicAuthInterceptor interceptor = new BasicAuthInterceptor("YOUR_USERNAME", "YOUR_PASSWORD");
        httpClient.addInterceptor(interceptor);
        OkHttpClient client = httpClient.build();

        if (retrofit == null) retrofit =
                new Retrofit.Builder()
                        .baseUrl(BuildConfig.BASE_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
        return retrofit;
    }
}

package com.dorrero.main.net.factory;

import com.dorrero.main.config.AppConfigs;

import java.util.concurrent.TimeUnit;

import env.ApiUrls;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's API server (base URL from env.ApiUrls). Every request
 * carries the app's headers (token, channel, version ...) from AppConfigs.
 */
public class RetrofitFactory {

    /** The server's address without the trailing "/", e.g. http://127.0.0.1:18088 */
    public static final String BASE_URL = ApiUrls.getBaseUrl().replaceAll("/+$", "");

    private static final int TIMEOUT_SECONDS = 15;

    /** The shared client; built by initClient(). */
    public static OkHttpClient gsonClient;

    private static Retrofit retrofit;

    public static synchronized void initClient() {
        if (gsonClient != null) {
            return;
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        gsonClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(
                        AppConfigs.addNetworkHeaders(chain.request().newBuilder()).build()))
                .addInterceptor(logging)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL + "/")
                .client(gsonClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T createService(Class<T> service) {
        initClient();
        return retrofit.create(service);
    }
}

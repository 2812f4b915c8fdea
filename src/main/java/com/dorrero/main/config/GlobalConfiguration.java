/*
 * Configures the arms framework for the whole app: applyOptions sets the base URL, image loader,
 * HTTP handler and error listener, and registers four lambdas that the framework calls with its
 * Gson, Retrofit, OkHttp and RxCache builders, each forwarded to a static helper below. The inject
 * methods add app, activity and fragment lifecycle callbacks, and the fragment callback marks
 * every created fragment as retained.
 */
package com.dorrero.main.config;

import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.dorrero.main.net.glide.GlideImageLoaderStrategy;
import com.dorrero.main.utils.SslUtils;
import com.jess.arms.http.cookie.PersistentCookieStore;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.RxCache;

import core.ActivityLifecycleCallbacksImpl;
import app.core.AppLifecycleModule;
import app.core.GlobalResponseErrorListener;

import com.jess.arms.base.delegate.AppLifecycles;

import env.ApiUrls;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.jess.arms.http.cookie.CookieJarImpl;

/**
 * ================================================
 * 可以给框架配置一些参数,需要实现 ConfigModule 接口
 */

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(final Context context, final GlobalConfigModule.Builder builder) {
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE); //是否开启所有请求日志打印功能
        // GlobalHttpHandlerImpl gets the application context and sees each request before sending
        // and each response body after.
        builder
                .baseurl(ApiUrls.baseUrl())//基础url
                .imageLoaderStrategy(new GlideImageLoaderStrategy())//图片加载框架为Glide时，可配置加载图片的请求参数
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))//用来处理http响应结果
                .responseErrorListener(new GlobalResponseErrorListener())//用来处理通信中所有错误的回调
                .gsonConfiguration((context1, gsonBuilder) -> configureGson(context1, gsonBuilder))//用来给框架注入与Gson相关的配置
                .retrofitConfiguration((context1, retrofitBuilder) -> configureRetrofit(context1, retrofitBuilder))//用来给框架注入与Retrofit相关的配置
                .okhttpConfiguration((context1, okHttpBuilder) -> configureOkHttp(context1, okHttpBuilder))//用来提供框架所有与OKHttp有关的配置
                .rxCacheConfiguration((context1, rxCacheBuilder) -> configureRxCache(context1, rxCacheBuilder));
    }



    private static void configureGson(Context context, GsonBuilder gsonBuilder) {
        gsonBuilder
                .serializeNulls()//支持序列化null的参数
                .enableComplexMapKeySerialization();//支持将序列化key为object的map,默认只能序列化key为string的map
    }

    /**
     * Adds nothing to the Retrofit builder.
     */
    private static void configureRetrofit(Context context, Retrofit.Builder builder) {

    }

    /**
     * Cookies go to a CookieJarImpl over a PersistentCookieStore built from the context, and TLS
     * uses the socket factory and trust manager from SslUtils; both setters replace what the
     * builder held for those settings.
     */
    private static void configureOkHttp(Context context, OkHttpClient.Builder okhttpBuilder) {
        okhttpBuilder
                .cookieJar(new CookieJarImpl(
                        new PersistentCookieStore(context)
                ))
                .sslSocketFactory(SslUtils.getSslSocketFactory(), SslUtils.getTrustManager());
    }

    /**
     * Only sets expired cached data to be served when the loader is unavailable, then returns null
     * rather than a built RxCache.
     */
    private static RxCache configureRxCache(Context context, RxCache.Builder rxCacheBuilder) {
        rxCacheBuilder
                .useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // setRetainInstance(true) keeps each fragment instance across configuration changes such
        // as rotation; BaseFragment still re-reads its activity in onAttach when reattached.
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                //true 屏幕旋转
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {

    }
        });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> delegates) {
        delegates.add(new AppLifecycleModule());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

}

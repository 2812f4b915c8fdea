// Stand-in for MVPArms' Dagger AppComponent (not served; no annotation processor runs here): the
// app-wide objects the Dagger*Component classes and adapters ask for, built by hand from the
// ConfigModule options on first use. BaseApplication creates the one instance.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppComponent {
    private final Application application;
    private final GlobalConfigModule config;
    private final AppManager appManager = new AppManager();
    private Gson gson;
    private RxErrorHandler rxErrorHandler;
    private ImageLoader imageLoader;
    private IRepositoryManager repositoryManager;
    private Retrofit retrofit;

    public AppComponent(Application application, GlobalConfigModule config) {
        this.application = application;
        this.config = config;
    }

    public Application application() {
        return application;
    }

    public AppManager appManager() {
        return appManager;
    }

    public synchronized Gson gson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            if (config.gsonConfiguration != null) {
                config.gsonConfiguration.configGson(application, builder);
            }
            gson = builder.create();
        }
        return gson;
    }

    public synchronized RxErrorHandler rxErrorHandler() {
        if (rxErrorHandler == null) {
            rxErrorHandler = RxErrorHandler.builder()
                    .with(application)
                    .responseErrorListener(config.responseErrorListener)
                    .build();
        }
        return rxErrorHandler;
    }

    public synchronized ImageLoader imageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(config.imageLoaderStrategy);
        }
        return imageLoader;
    }

    public synchronized IRepositoryManager repositoryManager() {
        if (repositoryManager == null) {
            repositoryManager = new RepositoryManager(this::retrofit);
        }
        return repositoryManager;
    }

    /**
     * One Retrofit for the app: the configured base URL, an OkHttp client that runs every call
     * through the GlobalHttpHandler, RxJava 2 call adapters and the shared Gson.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // The OkHttp client is reachable only through this Retrofit. MVPArms' AppComponent
            // also exposes okHttpClient(), cacheFile() and extras(); this one has none of them.
            OkHttpClient.Builder okHttp = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor(config.httpHandler, config.printHttpLogLevel));
            if (config.okhttpConfiguration != null) {
                config.okhttpConfiguration.configOkhttp(application, okHttp);
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(config.baseUrl)
                    .client(okHttp.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson()));
            if (config.retrofitConfiguration != null) {
                config.retrofitConfiguration.configRetrofit(application, builder);
            }
            retrofit = builder.build();
        }
        return retrofit;
    }
}

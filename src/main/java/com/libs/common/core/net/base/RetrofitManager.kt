/*
 * Builds Retrofit service instances that share one lazily created OkHttpClient with a 5-second
 * connect timeout. Each request first gets headers from the RequestConfig set by configure, then
 * passes through an HTTP logger that writes to Logger. createService builds a new Retrofit against
 * ApiUrls.getBaseUrl() on every call.
 */
package com.libs.common.core.net.base

import java.util.concurrent.TimeUnit
import env.ApiUrls
import netconfig.RequestConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wf.AppEnvironment
import logging.Logger

/**
 * Retrofit管理类
 */
class RetrofitManager {
    companion object {
        /**
         * This is read on every request rather than captured when the client is built, so a later
         * configure call still changes the headers; while it is null, no headers are added.
         */
        private var config: RequestConfig? = null

        /**
         * The client is built on the first createService call and then reused by every service.
         */
        private val client: Lazy<OkHttpClient> = lazy {
            OkHttpClient.Builder()
                .addInterceptor(createHeaderInterceptor())
                .addInterceptor(createLoggingInterceptor())
                .connectTimeout(CONNECT_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
                .build()
        }

        private const val CONNECT_TIMEOUT_SECONDS = 5
        private fun provideClient(): OkHttpClient {
            return client.value
        }


        private fun createHeaderInterceptor(): Interceptor {
            return Interceptor {
                val request = it.request().newBuilder()
                // addHeader appends, so a key already present in the request gets a second value
                // instead of being replaced.
                config?.headers?.forEach { (key, value) ->
                    request.addHeader(key, value)
                }
                it.proceed(request.build())
            }
        }

        private fun createLoggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Logger.log("http-log", message)
                }
            }).apply {
                // BODY logs full request and response bodies in debug builds; release builds log
                // only the request and response lines.
                level = if (AppEnvironment.isDebug) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.BASIC
                }
            }
        }


        @JvmStatic
        fun <Service> createService(serviceClass: Class<Service>): Service {
            return Retrofit.Builder()
                .client(provideClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUrls.getBaseUrl())
                .build()
                .create(serviceClass)
        }

        @JvmStatic
        fun configure(config: RequestConfig) {
            this.config = config
        }


    }
}

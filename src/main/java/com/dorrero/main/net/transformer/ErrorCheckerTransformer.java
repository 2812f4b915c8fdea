/*
 * Turns a stream of BaseResponse values into ApiResponse2 values, and turns any response whose
 * code is not zero into a stream error. apply maps each item: code 0 unwraps the data, and any
 * other code throws a BusinessException that carries the code and message.
 */
package com.dorrero.main.net.transformer;

import android.content.Context;

import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.net.exception.BusinessException;

import response.ApiResponse2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;

/**
 * 服务器异常检查转换器
 */

public class ErrorCheckerTransformer<Z> implements ObservableTransformer<BaseResponse<Z>, ApiResponse2<Z>> {
    /**
     * Held weakly so the transformer does not keep the Context alive, and set only by the Context
     * constructor.
     */
    private WeakReference<Context> contextRef;

    public ErrorCheckerTransformer() {
    }

    //把结果包装成只发射一次的 Observable
    private static <Z> Observable<ApiResponse2<Z>> toObservable(ApiResponse2<Z> apiResponse) {
        return Observable.create(e -> emitOnce(apiResponse, e));
    }


    /**
     * If the subscriber throws from onNext, the exception is caught here and sent to onError, so
     * the emitter always ends with one terminal event.
     */
    private static void emitOnce(ApiResponse2 apiResponse, ObservableEmitter emitter) throws Exception {
        try {
            emitter.onNext(apiResponse);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public Observable<ApiResponse2<Z>> apply(Observable<BaseResponse<Z>> upstream) {
        return upstream.map(new Function<BaseResponse<Z>, ApiResponse2<Z>>() {
            @Override
            public ApiResponse2<Z> apply(BaseResponse<Z> zBaseResponse) throws Exception {
                String errorMessage = null;

                int errorCode = zBaseResponse.code;
                // Zero means success, so for example code 0 leaves errorMessage null and the data
                // is returned. Code 500 with msg null becomes BusinessException(500, "服务器异常").
                if (errorCode != 0) {
                    errorMessage = zBaseResponse.msg;
                    if (errorMessage == null) {
                        errorMessage = "服务器异常";
                    }
                } else {
                    errorCode = -1;
                }

                //返回结果
                if (errorMessage == null) {
                    return new ApiResponse2<>(zBaseResponse.data);
                }

                // Exceptions.propagate rethrows the exception unchecked, wrapping it if it is
                // checked, so map fails the stream and the error reaches the observer's onError.
                try {
                    throw new BusinessException(errorCode, errorMessage);
                } catch (BusinessException e) {
                    throw Exceptions.propagate(e);
                }


            }
        });
    }

    public ErrorCheckerTransformer(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
}

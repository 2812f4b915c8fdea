/*
 * Builds the standard remote-call pipeline by chaining two transformers, so a caller composes one
 * object to go from a BaseResponse stream to an ApiResponse2 stream.
 */
package com.dorrero.main.net.transformer;

import android.content.Context;

import com.dorrero.main.net.BaseResponse;

import response.ApiResponse2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.annotations.NonNull;

import rx.ResponseTransformer;

/**
 * 网络远程数据转换器
 * <p>
 * 包括统一错误处理 和 装换  ApiResponse 等
 */

public class RemoteTransformer<Z> implements ObservableTransformer<BaseResponse<Z>, ApiResponse2<Z>> {
    private Context context;

    public RemoteTransformer() {
    }

    public RemoteTransformer(Context context) {
        this.context = context;
    }

    @Override
    public ObservableSource<ApiResponse2<Z>> apply(@NonNull Observable<BaseResponse<Z>> upstream) {
        // ResponseTransformer runs first, then the code check. The Context is passed through and
        // is null when the no-argument constructor was used.
        return upstream.compose(new ResponseTransformer<BaseResponse<Z>>())
                .compose(new ErrorCheckerTransformer<Z>(context));
    }

}

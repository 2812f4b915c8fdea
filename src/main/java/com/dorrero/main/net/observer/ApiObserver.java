package com.dorrero.main.net.observer;

import android.util.Log;

import com.dorrero.main.net.exception.ErrorException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import response.ApiResponse2;

/**
 * Receives the checked result of a call (see RemoteTransformer). Subclasses override the hook they
 * need: the data arrives in onSuccess, which by default passes it on to onData, then onNextValue;
 * a failure (also one thrown by those hooks) becomes an ErrorException and goes through
 * onError, onFailure, handleError and finally showMessage, which here only logs.
 */
public abstract class ApiObserver<T> implements Observer<ApiResponse2<T>> {

    private static final String TAG = "ApiObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ApiResponse2<T> response) {
        try {
            onSuccess(response.getData());
        } catch (Throwable e) {
            onError(e);
        }
    }

    public void onSuccess(T data) throws Exception {
        onData(data);
    }

    public void onData(T data) throws Exception {
        onNextValue(data);
    }

    public void onNextValue(T data) throws Exception {
    }

    @Override
    public void onError(Throwable e) {
        onError(ErrorException.toErrorException(e));
    }

    public void onError(ErrorException e) {
        onFailure(e);
    }

    public void onFailure(ErrorException e) {
        handleError(e);
    }

    public void handleError(ErrorException e) {
        showMessage(e.msg);
    }

    public void showMessage(String msg) {
        Log.w(TAG, "request failed: " + msg);
    }

    @Override
    public void onComplete() {
    }
}

package com.dorrero.main.net;

import java.io.Serializable;

/**
 * 服务器返回的数据外壳: {"code":0,"msg":"","data":...}. code 0 means success.
 *
 * @param <T> the data type
 */
public class BaseResponse<T> implements Serializable {

    public int code;

    public String msg;

    public T data;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

package com.dorrero.main.net.exception;

/**
 * 服务器异常: the server answered with a non-zero code.
 */
public class BusinessException extends RuntimeException {

    public int code;

    public String msg;

    public BusinessException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}

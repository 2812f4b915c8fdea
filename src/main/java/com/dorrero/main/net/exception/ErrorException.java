package com.dorrero.main.net.exception;

import error.handling.ErrorMapper;

/**
 * What an observer is told when a call fails: an error code (see error.handling.ErrorCodes, the
 * server's business code, or an HTTP status) and the message shown to the user.
 */
public class ErrorException extends Exception {

    public int code;

    public String msg;

    public ErrorException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    /** Maps any failure to an ErrorException (already mapped ones are returned as they are). */
    public static ErrorException toErrorException(Throwable e) {
        if (e instanceof ErrorException) {
            return (ErrorException) e;
        }
        return ErrorMapper.toErrorException(e);
    }

    @Override
    public String getMessage() {
        return msg;
    }
}

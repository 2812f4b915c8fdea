package com.dorrero.main.net.exception;

/**
 * An error raised by the app itself, with the message to show.
 */
public class AppException extends Exception {

    public String msg;

    public AppException(String msg) {
        super(msg);
        this.msg = msg;
    }
}

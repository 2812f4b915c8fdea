/*
 * Plain holder for a numeric status code and message; the no-argument constructor leaves code at 0
 * and message null.
 */
package app.model;

public class StatusResult {

    private int code;
    private String message;

    public StatusResult() {
    }

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

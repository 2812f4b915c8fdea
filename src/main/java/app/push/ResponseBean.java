/*
 * A plain holder for a response's numeric code and message, with getters, setters and a toString
 * that prints both fields.
 */
package app.push;

public class ResponseBean {
    private int code;
    private String msg;

    @Override
    public String toString() {
        return "ResponseBean{code=" + code + ", msg=" + msg + "}";
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

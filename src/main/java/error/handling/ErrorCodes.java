package error.handling;

/**
 * App异常错误码定义与常见错误码
 */

public class ErrorCodes {

    /**
     * 未知错误
     */
    public static final int UNKNOWN_ERROR_CODE = 0X1000;
    /**
     * 解析错误
     */

    public static final int PARSE_ERROR_CODE = 0X1001;
    /**
     * 网络错误
     */

    public static final int NETWORK_ERROR_CODE = 0X1002;
    /**
     * 协议出错
     */
    public static final int HTTP_ERROR_CODE = 0X1003;
    /**
     * 服务器异常
     */
    public static final int BUSINESS_ERROR_CODE = 0X1004;
    /**
     * App异常
     */
    public static final int APP_ERROR_CODE = 0X1005;

    // 异常提示信息
    /**
     * 未知错误
     */
    public static final String UNKNOWN_ERROR_MSG = "未知错误";
    /**
     * 解析错误
     */

    public static final String PARSE_ERROR_MSG = "数据解析错误";
    /**
     * 网络错误
     */

    public static final String NETWORK_ERROR_MSG = "网络连接失败,请检查网络";
    /**
     * 协议出错
     */
    public static final String HTTP_ERROR_MSG = "网络请求异常";
    /**
     * 服务器异常
     */
    public static final String SERVER_ERROR_MSG = "服务器异常";

    /**
     * App异常
     */
    public static final String APP_ERROR_MSG = "App异常";
}

/*
 * Turns any Throwable into an ErrorException carrying a code and a user-facing message. The
 * instanceof checks run in a fixed order and the first match wins: Retrofit HTTP errors,
 * BusinessException, JSON and parse errors, connection and timeout errors, AppException, then
 * everything else, which includes null input. Some branches take code and message from the source
 * exception, others from ErrorCodes.
 */
package error.handling;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.dorrero.main.net.exception.AppException;
import com.dorrero.main.net.exception.BusinessException;
import com.dorrero.main.net.exception.ErrorException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * App异常映射器
 * <P>
 * 将不同的异常映射到对应的系统错误码上
 */
public class ErrorMapper {
    private static final int HTTP_REQUEST_TIMEOUT = 408;
    private static final int HTTP_SERVER_ERROR = 500;
    private static final int HTTP_BAD_GATEWAY = 502;
    private static final int HTTP_SERVICE_UNAVAILABLE = 503;
    private static final int HTTP_GATEWAY_TIMEOUT = 504;
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_FORBIDDEN = 403;
    private static final int HTTP_NOT_FOUND = 404;
    public static final int APP_SESSION_ERROR_CODE = 5007;

    public static ErrorException toErrorException(Throwable e) {
        ErrorException errorException;
        if (e instanceof HttpException) {
            // HTTP异常
            HttpException httpException = (HttpException) e;
            errorException = new ErrorException(e, ErrorCodes.HTTP_ERROR_CODE);
            // The code field is overwritten with the raw HTTP status. A 404 response therefore
            // yields code 404, even though the constructor received HTTP_ERROR_CODE.
            errorException.code = httpException.code();
            String errorMessage = null;
            // With only a default label, every status ends with HTTP_ERROR_MSG, whether it is 401
            // or 503.
            switch (httpException.code()) {
                default:
                    errorMessage = ErrorCodes.HTTP_ERROR_MSG;
            }
            errorException.msg = errorMessage;

        } else if (e instanceof BusinessException) {
            // 服务器异常
            BusinessException businessException = (BusinessException) e;
            errorException = new ErrorException(businessException, ErrorCodes.BUSINESS_ERROR_CODE);
            // Code and message pass through unchanged from the business exception, so a null msg
            // there stays null here.
            errorException.code = businessException.code;
            errorException.msg = businessException.msg;

        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            errorException = new ErrorException(e, ErrorCodes.PARSE_ERROR_CODE);
            // For parse and network failures the code field equals the constant passed to the
            // constructor, for example 0X1001 (4097) here.
            errorException.code = ErrorCodes.PARSE_ERROR_CODE;
            errorException.msg = ErrorCodes.PARSE_ERROR_MSG;

        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            errorException = new ErrorException(e, ErrorCodes.NETWORK_ERROR_CODE);
            errorException.code = ErrorCodes.NETWORK_ERROR_CODE;
            errorException.msg = ErrorCodes.NETWORK_ERROR_MSG;

        } else if (e instanceof AppException) {
            // App抛出的异常
            AppException appException = (AppException) e;
            errorException = new ErrorException(e, ErrorCodes.APP_ERROR_CODE);
            errorException.code = ErrorCodes.APP_ERROR_CODE;
            // Keeps the AppException's own message while the code is fixed to APP_ERROR_CODE.
            errorException.msg = appException.msg;

        } else {
            // 其它未知错误
            errorException = new ErrorException(e, ErrorCodes.UNKNOWN_ERROR_CODE);
            // 其它异常都当做未知错误处理
            errorException.code = ErrorCodes.UNKNOWN_ERROR_CODE;
            errorException.msg = ErrorCodes.UNKNOWN_ERROR_MSG;

        }
        return errorException;
    }
}

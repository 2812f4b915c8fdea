/*
 * Retrofit GET endpoints for sign-in, registration and account recovery, each sending its inputs
 * as query parameters. Four login calls all return a LoginBean: by verification code, by code with
 * device details, by third-party authorization, and by password. checkRegistered and
 * checkInvitationCode each test a single input, while submitRegistration sends device code, phone,
 * password, verification code and invitation code together. getCaptcha returns an HBPicCodeBean,
 * and sendVerifyCode takes a code and a uuid besides the mobile number and returns a String.
 */
package app.api;

import com.dorrero.main.model.login.HBPicCodeBean;
import com.dorrero.main.model.login.LoginBean;
import com.dorrero.main.net.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 登录为一个接口
 */
public interface LoginApi {

    //验证码登录
    @GET("user/login/byVerifyCode")
    Observable<BaseResponse<LoginBean>> loginByVerifyCode(@Query("mobile") String mobile, @Query("verifyCode") String VerifyCode);

    //验证码登录（带设备信息）
    @GET("user/login/byVerifyCodeNew")
    Observable<BaseResponse<LoginBean>> loginByVerifyCodeWithDevice(
            //手机号码
            @Query("mobile") String mobile,
            //验证码
            @Query("verifyCode") String VerifyCode,
            //操作时间
            @Query("operationTime") long operationTime,
            //手机操作系统
            @Query("systemVersion") String systemVersion,
            //设备标识
            @Query("deviceCode") String deviceCode
    );

    //第三方登录
    @GET("user/login/byThirdParty")
    Observable<BaseResponse<LoginBean>> loginByThirdParty(
            //设备标识
            @Query("deviceCode") String deviceCode,
            //第三方平台
            @Query("type") int type,
            //授权id
            @Query("loginId") String loginId,
            //用户头像
            @Query("avatar") String avatar,
            //用户昵称
            @Query("nickname") String nickname
    );

    //密码登录
    @GET("user/login/byPassword")
    Observable<BaseResponse<LoginBean>> loginByPassword(@Query("mobile") String mobile, @Query("password") String password);

    /**
     * Returns BaseResponse<Object>, so the outcome is carried by the response wrapper rather than
     * by a typed payload. The mobile number is the only input.
     */
    @GET("register/check")
    Observable<BaseResponse<Object>> checkRegistered(
            //手机号
            @Query("mobile") String mobile
    );

    /**
     * 注册提交接口
     *
     * @param deviceCode     设备标识码
     * @param mobile         手机号
     * @param password       密码
     * @param verifyCode     验证码
     * @param invitationCode 邀请码
     */
    @GET("register/submit")
    Observable<BaseResponse<Object>> submitRegistration(
            @Query("deviceCode") String deviceCode,
            @Query("mobile") String mobile,
            @Query("password") String password,
            @Query("verifyCode") String verifyCode,
            @Query("invitationCode") String invitationCode
    );

    /**
     * Like checkRegistered, this yields an untyped payload. It sends the invitation code alone,
     * under the same query name that submitRegistration uses.
     */
    @GET("register/checkInvitationCode")
    Observable<BaseResponse<Object>> checkInvitationCode(
            //邀请码
            @Query("invitationCode") String invitationCode
    );

    //获取验证码
    @GET("mobile/sendVerifyCode")
    Observable<BaseResponse<String>> sendVerifyCode(
            @Query("mobile") String mobile,
            @Query("code") String code,
            @Query("uuid") String uuid
    );

    //重置密码
    @GET("user/reset/password")
    Observable<BaseResponse<Object>> resetPassword(@Query("mobile") String mobile, @Query("password") String password, @Query("verifyCode") String verifyCode);

    //保存推送id
    @GET("user/saveRegistrationId")
    Observable<BaseResponse<Object>> saveRegistrationId(@Query("uid") long uid, @Query("registrationId") String registrationId);

    //图形验证码
    @GET("sendMobile/captcha")
    Observable<BaseResponse<HBPicCodeBean>> getCaptcha();
}

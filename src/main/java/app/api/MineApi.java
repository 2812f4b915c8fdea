/*
 * Declares the Retrofit endpoints behind the personal area: profile, password and account binding,
 * coins, withdrawals and income records, tasks and rewards, apprentices, comments, praises,
 * collections, messages, app settings and version checks. Each method describes one HTTP request
 * whose reply arrives as an RxJava Observable of a typed payload wrapped in BaseResponse, or in
 * BaseMessageResponse for queryBaseSystemMessages. Many calls carry the current user id as the uid
 * query parameter. Some paths are shared by several methods (user/query/message, dynamic/messages,
 * disclose/release, user/modify/userInfo), so the type or messageType sent decides which payload
 * shape the caller should expect.
 */
package app.api;

import com.dorrero.main.entity.personal.AlipaySignBean;
import com.dorrero.main.entity.personal.message.BaseMessageResponse;
import com.dorrero.main.entity.personal.message.MessageCommentBean;
import com.dorrero.main.entity.personal.message.MessagePraiseBean;
import com.dorrero.main.entity.personal.message.MessageSystemBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.mine.AnswerQuestionBean;
import com.dorrero.main.model.mine.AppSettingsBean;
import com.dorrero.main.model.mine.AppTopSetBean;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicCommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.model.mine.DynamicPraiseBean;
import com.dorrero.main.model.mine.FreqProblemBean;
import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.model.mine.IncomeInfoBean;
import com.dorrero.main.model.mine.MineCenter;
import com.dorrero.main.model.mine.MissionBean;
import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.MultiCollectionBean;
import com.dorrero.main.model.mine.MyApprenticeBean;
import com.dorrero.main.model.mine.MySubApprenticeBean;
import com.dorrero.main.model.mine.PortraitBean;
import com.dorrero.main.model.mine.QueryAccountBean;
import com.dorrero.main.model.mine.ReplyBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.model.mine.SystemMessageBean;
import com.dorrero.main.model.mine.VersionInfoBean;
import com.dorrero.main.model.push.PushArticleBean;
import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.net.BaseResponse;
import com.dorrero.main.presenter.mine.AnswerQuestionSubmitBean;
import com.dorrero.main.ui.withdraw.ChangeSubscriptionApiBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * With Retrofit's RxJava 2 adapter, nothing is sent until a returned Observable is subscribed, and
 * each new subscription sends the request again. Methods marked FormUrlEncoded send their Field or
 * FieldMap values as a form body, while submitQuestionAnswers and modifyUserInfoBody send a Body
 * object instead. releaseDisclosure and releaseDisclosureBasic post to the same path and differ
 * only in the reportId field. editComment's path starts with a slash, so Retrofit resolves it
 * against the host root rather than under the base URL's path.
 */
public interface MineApi {
    /**
     * 获取被评论列表
     *
     * @param pageNum 起始从1
     */
    @GET("content/comments/toMe")
    Observable<BaseResponse<List<ReplyBean>>> getRepliesToMe(@Query("uid") long uid, @Query("page") int
            pageNum);

    /**
     * 清空被评论
     */
    @GET("content/comments/clearAllReplies")
    Observable<BaseResponse<Object>> clearAllReplies(@Query("uid") long uid);

    /**
     * 列表批量清空
     *
     * @param type 1好文 2问题纠错 3考题
     */
    @GET("collection/batchAbolish")
    Observable<BaseResponse<Object>> batchAbolish(@Query("uid") long uid, @Query("type") int type);

    /**
     * 大黑屋状态
     */
    @GET("user/isBlack")
    Observable<BaseResponse<Object>> isBlack();

    /**
     * 签收阅读任务（签收多少天）
     */
    @GET("task/readTask")
    Observable<BaseResponse<AwardResultBean>> readTask(@Query("uid") long uid);

    /**
     * 任务中心获取任务信息
     */
    @GET("task/queryTaskInfo")
    Observable<BaseResponse<MissionMixBean>> queryTaskInfo(@Query("uid") long uid);

    /**
     * 获取用户收入信息
     */
    @GET("user/income/info")
    Observable<BaseResponse<IncomeInfoBean>> getIncomeInfo(@Query("uid") long uid);

    /**
     * 有深度数详细爆料新闻爆料事件资源提交
     *
     * @param content      必填，大小1000
     * @param resourceType 非必填，资源类型，1、新闻，2、视频，3、图片，4、音频，多个使用英文半角逗号分隔，注意，长度和resource要一致
     * @param resource     非必填，各类型所选择资源的url，注意，长度和resourceType要一致
     * @param qudao        非必填，用户选择的渠道
     * @param reportId     必填，0、无深度，1、有深度
     */
    @FormUrlEncoded
    @POST("disclose/release")
    Observable<BaseResponse<Object>> releaseDisclosure(
            @Field("phone") String phone,
            @Field("verifyCode") String verifyCode,
            @Field("content") String content,
            @Field("resourceType") String resourceType,
            @Field("resource") String resource,
            @Field("qudao") String qudao,
            @Field("reportId") int reportId);

    /**
     * 绑定微信
     *
     * @param wxOpenId  微信Open ID
     * @param wxUnionId 微信Union ID
     **/
    @GET("task/bindWeChat")
    Observable<BaseResponse<Object>> bindWeChat(@Query("uid") long uid,
                                                @Query("wxOpenId") String wxOpenId,
                                                @Query("wxUnionId") String wxUnionId);

    /**
     * 绑定支付宝账号之前获取订阅支付宝信息
     */
    @GET("user/alipaySign")
    Observable<BaseResponse<AlipaySignBean>> getAlipaySign();

    /**
     * 意见征集提交
     */
    @GET("user/submit/advices")
    Observable<BaseResponse<String>> submitAdvices(@Query("uid") long uid,
                                                   @Query("description") String description);

    /**
     * 获取系统消息列表
     *
     * @param type 类型，0、资讯消息 1、公告和评论消息
     * @param page 页码
     */
    @GET("user/query/message")
    Observable<BaseResponse<List<SystemMessageBean>>> querySystemMessages(@Query("type") int type,
                                                                          @Query("page") int page);


    /**
     * 金币提现
     *
     * @param withdrawType    1佣金提现 2绑定余额提现 3微信绑定
     * @param withdrawEventId 返回的id
     */
    @GET("user/withdrawMoney")
    Observable<BaseResponse<Object>> withdrawMoney(@Query("uid") long uid,
                                                   @Query("withdrawType") int withdrawType,
                                                   @Query("withdrawEventId") int withdrawEventId);

    /**
     * 金币流水记录
     *
     * @param type        1-任务列表，2-金币提现列表，3-余额提现列表，4-金币转余额日志，5-兑换
     */
    @GET("user/income/record")
    Observable<BaseResponse<List<GoldRecordBean>>> queryIncomeRecords(@Query("type") int type,
                                                                      @Query("uid") long uid,
                                                                      @Query("page") int page);

    /**
     * 汇总答题结果
     */
    @POST("task/questions/submit")
    Observable<BaseResponse<List<Integer>>> submitQuestionAnswers(@Query("uid") long uid,
                                                                  @Body List<AnswerQuestionSubmitBean> results);

    /**
     * 安装统计
     */
    @GET("app/installRecord")
    Observable<BaseResponse<Object>> recordInstall(@Query("deviceCode") String deviceCode,
                                                   @Query("os") String os,
                                                   @Query("platform") String platform,
                                                   @Query("brand") String brand,
                                                   @Query("operator") String operator,
                                                   @Query("territory") String territory,
                                                   @Query("network") String network);

    /**
     * Function:资源提交
     *
     * @param content      必填，大小1000
     * @param resourceType 非必填，资源类型，1、新闻，2、视频，3、图片，4、音频，多个使用英文半角逗号分隔，注意，长度和resource要一致
     * @param resource     非必填，各类型所选择资源的url，注意，长度和resourceType要一致
     * @param qudao        非必填，用户选择的渠道
     */
    @FormUrlEncoded
    @POST("disclose/release")
    Observable<BaseResponse<Object>> releaseDisclosureBasic(
            @Field("phone") String phone,
            @Field("verifyCode") String verifyCode,
            @Field("content") String content,
            @Field("resourceType") String resourceType,
            @Field("resource") String resource,
            @Field("qudao") String qudao);

    /**
     * 邀请码输入
     *
     * @param invitationCode 师父的邀请码
     */
    @GET("user/input/invitationCode")
    Observable<BaseResponse<AwardResultBean>> inputInvitationCode(@Query("uid") long uid,
                                                                  @Query("invitationCode") String invitationCode);

    /**
     * 获取头像列表
     */
    @GET("user/portrait")
    Observable<BaseResponse<ArrayList<PortraitBean>>> getPortraits();

    /**
     * 获取每日任务信息
     */
    @GET("task/queryDailyTaskInfo")
    Observable<BaseResponse<List<MissionBean>>> queryDailyTasks(@Query("uid") long uid);

    /**
     * 修改用户信息
     */
    @POST("user/modify/userInfo")
    Observable<BaseResponse<Object>> modifyUserInfoBody(@Body RequestBody requestBody,
                                                        @QueryMap HashMap<String, String> parameters);

    /**
     * 绑定支付宝
     *
     * @param alipayAccountNumber 支付宝账号
     */
    @GET("user/bindAlipay")
    Observable<BaseResponse<Object>> bindAlipay(@Query("uid") long uid,
                                                @Query("alipayAccountNumber") String alipayAccountNumber);

    /**
     * 我的徒弟接口
     *
     * @param page 页码
     */
    @GET("user/query/apprentice")
    Observable<BaseResponse<List<MyApprenticeBean>>> queryApprentices(@Query("uid") long uid,
                                                                      @Query("page") int page);

    /**
     * 个人中心信息
     */
    @GET("user/center/info")
    Observable<BaseResponse<MineCenter>> getMineCenter(@Query("uid") long uid);

    /**
     * 获取最赞数据
     *
     * @param page 页码
     */
    @GET("user/praiseList")
    Observable<BaseResponse<List<MessagePraiseBean>>> getPraiseList(@Query("uid") long uid,
                                                                    @Query("page") int page);

    /**
     * 开启推送权限
     */
    @GET("task/openPushAuthority")
    Observable<BaseResponse<Object>> openPushAuthority(@Query("uid") long uid);

    /**
     * 退出登陆
     */
    @GET("user/logOut")
    Observable<BaseResponse<Object>> logOut();

    /**
     * 修改密码
     */

    @GET("user/modify/password")
    Observable<BaseResponse<Object>> modifyPassword(@Query("uid") long uid,
                                                    @Query("oldPassword") String oldPassword,
                                                    @Query("newPassword") String newPassword);

    /**
     * 我的评论的列表
     *
     * @param pageNum 起始从1
     */
    @GET("content/comments/personal")
    Observable<BaseResponse<List<CommentAndReplyBean>>> getPersonalComments(@Query("uid") long uid,
                                                                            @Query("page") int pageNum);

    /**
     * 获取动态消息详情，包括最新评论，最新点赞，未读评论数，未读点赞数
     */
    @GET("user/queryUserMessageInfo")
    Observable<BaseResponse<DynamicMessageInfoBean>> getDynamicMessageInfo(@Query("uid") long uid);

    /**
     * 常见问题
     */
    @GET("user/problems")
    Observable<BaseResponse<List<FreqProblemBean>>> getFrequentProblems();

    /**
     * 我的收藏的列表
     *
     * @param type    2是新闻，3图集，4视频
     * @param pageNum 起始从1
     */
    @GET("collection/list")
    Observable<BaseResponse<List<MultiCollectionBean>>> getCollectionList(@Query("uid") long uid,
                                                                          @Query("type") int type,
                                                                          @Query("page") int pageNum);

    /**
     * 删除资讯评论
     */
    @GET("content/comments/delete")
    Observable<BaseResponse<Object>> deleteComment(@Query("id") long commentId,
                                                   @Query("type") int type);

    /**
     * 我的二级徒弟接口
     *
     * @param page 页码
     */
    @GET("user/query/disciples")
    Observable<BaseResponse<List<MySubApprenticeBean>>> querySubApprentices(@Query("uid") long uid,
                                                                            @Query("page") int page);

    /**
     * 绑定手机
     *
     * @param mobile     绑定的手机号
     * @param verifyCode 验证码
     */
    @GET("user/bindMobile")
    Observable<BaseResponse<Object>> bindMobile(@Query("uid") long uid,
                                                @Query("mobile") String mobile,
                                                @Query("verifyCode") String verifyCode);

    /**
     * 删除我的收藏的列表
     *
     * @param type 2是新闻，3图集，4视频
     */
    @GET("collection/abolish")
    Observable<BaseResponse<Object>> abolishCollection(@Query("uid") long uid,
                                                       @Query("id") String id,
                                                       @Query("type") int type);

    /**
     * 获取版本更新信息
     */
    @GET("app/getVersion")
    Observable<BaseResponse<VersionInfoBean>> getVersion(@Query("versionCode") int versionCode);

    /**
     * 推送消息列表
     */
    @GET("user/query/message")
    Observable<BaseResponse<InformationListBean<PushArticleBean>>> queryPushMessages(@Query("type") int type,
                                                                                     @Query("page") int page);

    /**
     * 清空金币日志记录
     */
    @GET("user/resetUserMessage")
    Observable<BaseResponse<Object>> resetUserMessage(@Query("uid") long uid,
                                                      @Query("withdrawType") int withdrawType);

    /**
     * 老账号支付宝、微信订阅账号信息
     */
    @GET("user/queryAlipayAndWeChatAccount")
    Observable<BaseResponse<QueryAccountBean>> queryAccounts(@Query("uid") long uid);

    /**
     * 修改用户信息(最新)
     */
    @FormUrlEncoded
    @POST("user/modify/userInfoNew")
    Observable<BaseResponse<Object>> modifyUserInfoNew(@FieldMap HashMap<String, String> filedMap);

    /**
     * 清空评论
     */
    @GET("content/comments/clearAllComments")
    Observable<BaseResponse<Object>> clearAllComments(@Query("uid") long uid);

    /**
     * 获取APP 的配置列表
     */
    @GET("app/settings")
    Observable<BaseResponse<AppSettingsBean>> getAppSettings();

    /**
     * 消息中心评论详情
     */
    @GET("operation/comment/detail")
    Observable<BaseResponse<MessageCommentBean>> getCommentDetail(@Query("commentId") long commentId,
                                                                  @Query("type") int type);

    /**
     * 搜索阅读任务
     */
    @GET("task/newsSearchAndReadTask")
    Observable<BaseResponse<AwardResultBean>> searchAndReadNewsTask(@Query("uid") long uid);


    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("user/modify/userInfo")
    Observable<BaseResponse<Object>> modifyUserInfo(@FieldMap HashMap<String, String> filedMap);

    /**
     * 获取系统信息配置
     */
    @GET("app/appTopSet")
    Observable<BaseResponse<AppTopSetBean>> getAppTopSet();

    /**
     * 唤醒我的徒弟接口
     */
    @GET("user/wakeUpNew")
    Observable<BaseResponse<Object>> wakeUpApprentice(@Query("uid") long uid,
                                                      @Query("masterUid") long masterUid);

    /**
     * 动态消息点赞列表
     *
     * @param pageNum     页码
     * @param messageType 消息类型(1系统消息，2评论消息，3点赞消息)
     */
    @GET("dynamic/messages")
    Observable<BaseResponse<List<DynamicPraiseBean>>> getDynamicPraises(@Query("uid") long uid,
                                                                        @Query("messageType") int messageType,
                                                                        @Query("page") int pageNum);

    /**
     * 获取订阅列表
     */
    @GET("user/queryWithdrawSetting")
    Observable<BaseResponse<List<ChangeSubscriptionApiBean>>> getWithdrawSettings();

    /**
     * 获取答题问题接口
     */
    @GET("task/questions/list")
    Observable<BaseResponse<List<AnswerQuestionBean>>> getAnswerQuestions();

    /**
     * 分享阅读
     */
    @GET("task/shareNewsTask")
    Observable<BaseResponse<AwardResultBean>> shareNewsTask(@Query("uid") long uid);

    /**
     * 金币唤醒
     *
     * @param uid         用户 id
     * @param apprenticeUid 徒弟 id
     */
    @GET("user/sendWakeUpMessage")
    Observable<BaseResponse<Object>> sendWakeUpMessage(@Query("uid") long uid,
                                                       @Query("apprenticeUid") long apprenticeUid);

    /**
     * 签到
     */
    @GET("user/sign")
    Observable<BaseResponse<SignedBean>> sign(@Query("uid") long uid);


    /**
     * 获取系统消息列表(新功能)
     *
     * @param type 类型，0、金币提现记录 1、互动消息
     * @param page 页码
     */
    @GET("user/query/message")
    Observable<BaseMessageResponse<List<MessageSystemBean>>> queryBaseSystemMessages(@Query("type") int type,
                                                                                     @Query("page") int page);

    /**
     * 动态消息评论列表列表
     *
     * @param pageNum     页码
     * @param messageType 消息类型(1系统消息，2评论消息，3点赞消息)
     */
    @GET("dynamic/messages")
    Observable<BaseResponse<List<DynamicCommentAndReplyBean>>> getDynamicComments(@Query("uid") long uid,
                                                                                  @Query("messageType") int messageType,
                                                                                  @Query("page") int pageNum);

    /**
     * 修改评论顺序
     *
     * @param commentId 评论id
     * @param type      类型 1 新闻 2 动态
     * @param comment   排序 1：上移 2：下移
     */
    @GET("/operation/edit")
    Observable<BaseResponse<Object>> editComment(@Query("uid") long uid,
                                                 @Query("commentId") long commentId,
                                                 @Query("type") int type,
                                                 @Query("comment") String comment);

    /**
     * 注销账号 of the signed-in user
     */
    @GET("user/unregister")
    Observable<BaseResponse<Object>> unregisterAccount();
}

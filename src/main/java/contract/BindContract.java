/*
 * Pairs action interfaces, which screens call on a presenter, with view interfaces, which the
 * presenter calls back. Where a view's defaults forward, overriding a name in the middle of a
 * chain cuts off every name after it, so a screen must override the exact name its code relies on.
 * Views with abstract methods force each implementing screen to handle those callbacks. A class
 * implementing two views that declare the same default signature must override that method itself.
 */
package contract;

import com.dorrero.main.active.web.ActiveResponceBean;
import com.dorrero.main.dynamic.main.compete.DynamicCompeteBean;
import com.dorrero.main.model.content.information.InformationListBean;
import com.dorrero.main.model.dynamic.CityBean;
import com.dorrero.main.model.dynamic.DynamicBean;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.VideoFileBean;
import com.dorrero.main.model.login.HBPicCodeBean;
import com.dorrero.main.model.mine.AnswerQuestionBean;
import com.dorrero.main.model.mine.AppInstallRecordBean;
import com.dorrero.main.model.mine.AppSettingsBean;
import com.dorrero.main.model.mine.AppTopSetBean;
import com.dorrero.main.model.mine.CommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicCommentAndReplyBean;
import com.dorrero.main.model.mine.DynamicMessageInfoBean;
import com.dorrero.main.model.mine.DynamicPraiseBean;
import com.dorrero.main.model.mine.FreqProblemBean;
import com.dorrero.main.model.mine.GoldRecordBean;
import com.dorrero.main.model.mine.IncomeInfoBean;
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
import com.dorrero.main.net.exception.ErrorException;
import com.dorrero.main.presenter.mine.AnswerQuestionSubmitBean;
import com.dorrero.main.ui.withdraw.ChangeSubscriptionApiBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mvp.base2.BaseView;

/**
 * Views and presenters of the "mine" screens (account, settings, missions, messages, collections,
 * apprentices, publishing...). Presenters and screens of different versions name the same
 * callback differently; each view offers the presenter's name as a default that hands over to
 * the screen's name (a chain when several screens share a view), so every screen receives the
 * call under the name it implements. Callbacks a screen does not implement are ignored.
 */
public interface BindContract {

    // ------------------------------------------------------------ account, withdraw, bind

    interface AccountContract {
        void markAllRead();

        void clearHistory();
    }

    interface AccountPresenter {
        void loadAccount();
    }

    /**
     * Every callback here is an empty default that calls nothing, so a screen overrides only the
     * ones it needs and the rest are dropped.
     */
    interface AccountView extends BaseView {
        default void onMarkedRead() { }

        default void onReadError() { }

        default void onCleared() { }

        default void onClearError() { }

        default void onBindSuccess(String account) { }
    }

    interface WithdrawView extends BaseView {
        /**
         * Passes the bean on unchanged. A screen that overrides showAccount itself no longer
         * reaches onAccountInfoLoaded.
         */
        default void showAccount(QueryAccountBean bean) { onAccountInfoLoaded(bean); }

        default void onAccountInfoLoaded(QueryAccountBean bean) { }

        default void onRefresh() { }
    }

    interface ChangeSubscriptionContract {
        void updateSubscription(int id, int channelId);

        void loadSubscriptions();
    }

    interface SubscriptionView extends BaseView {
        /**
         * Three separate two-step chains. For example, a successful update runs
         * onSubscriptionUpdated, which calls onWithdrawSuccess, and a failed one ends in
         * onRequestFailed.
         */
        default void showSubscriptions(List<ChangeSubscriptionApiBean> list) { onSubscriptionListLoaded(list); }

        default void onSubscriptionListLoaded(List<ChangeSubscriptionApiBean> list) { }

        default void onSubscriptionUpdated() { onWithdrawSuccess(); }

        default void onWithdrawSuccess() { }

        default void onUpdateError() { onRequestFailed(); }

        default void onRequestFailed() { }
    }

    interface BindPresenter {
        void start();
    }

    interface BindAccountActions {
        void bindAccount(String oldPassword, String password);
    }

    interface BindAccountView extends BaseView {
        /**
         * A bind result reaches the screen as onModifySuccess or onModifyFailed, and both stay
         * empty unless overridden.
         */
        default void showBindSuccess() { onModifySuccess(); }

        default void onModifySuccess() { }

        default void showBindError() { onModifyFailed(); }

        default void onModifyFailed() { }
    }

    /**
     * onProfileError is not redefined here and keeps ProfileView's empty default.
     */
    interface BindPhoneView extends ProfileView {
        /** The binding screen's name for a bound phone. */
        default void onProfileUpdated() { onBindSuccess(); }

        /**
         * The agreement, SMS countdown and picture-code hooks below are empty defaults that call
         * nothing, so each acts only where a screen overrides it.
         */
        default void setAgreementChecked(boolean checked) { }

        default void onAgreementChanged(boolean agree) { }

        default void onAgreementAccepted() { }

        default void onAgreementRejected() { }

        default void startSmsCountdown() { }

        default void stopSmsCountdown() { }

        default void refreshPicCode() { }

        default void showPicCode(HBPicCodeBean picCodeBean) { }

        default void onBindSuccess() { }
    }

    interface ProfileContract {
        void updateProfile(long id, String phone, String code);
    }

    interface ProfileView extends BaseView {
        /**
         * Both callbacks are empty here. BindPhoneView reroutes onProfileUpdated, so the same
         * presenter call lands under a different name on that screen.
         */
        default void onProfileUpdated() { }

        default void onProfileError() { }
    }

    interface PortraitActions {
        void updateAvatarUrl(String filePath, HashMap<String, String> map);

        void loadPortraits();
    }

    interface PortraitView extends BaseView {
        default void showPortraits(ArrayList<PortraitBean> list) { onPortraitsLoaded(list); }

        default void onPortraitsLoaded(ArrayList<PortraitBean> list) { }

        /** Saved: the profile screen reloads the user's info from the server, then redraws. */
        default void showUploadSuccess() { onUserInfoRequested(); onProfileSaved(); }

        default void onProfileSaved() { }

        default void onUserInfoRequested() { }

        /**
         * No default in this view calls onWeixinBindSuccess, so it runs only when called by that
         * name.
         */
        default void onWeixinBindSuccess() { }
    }

    interface UnregisterView extends BaseView {
        /**
         * onSuccess is abstract, so every implementing screen must supply it.
         */
        void onSuccess();
    }

    // ------------------------------------------------------------ start-up: settings, install, version

    interface SettingsContract {
        void loadTopSet();

        void loadActiveInfo();

        void loadCompeteInfo();

        void loadSettings();
    }

    interface SettingsView extends BaseView {
        /**
         * All five methods are abstract. ConfigView turns them into defaults, so the splash screen
         * implements its own five names instead.
         */
        void showTopSet(AppTopSetBean bean);

        void showTopSetError(ErrorException e);

        void showActive(ActiveResponceBean bean);

        void showCompete(DynamicCompeteBean bean);

        void showSettings(AppSettingsBean bean);
    }

    /** The splash screen's names for the settings callbacks. */
    interface ConfigView extends SettingsView {
        void onTopSetLoaded(AppTopSetBean bean);

        void onActiveResult(ActiveResponceBean bean);

        void onAppSettingsLoaded(AppSettingsBean bean);

        /**
         * This has the same signature as CompeteContract.View's callback, so a screen implementing
         * both satisfies them with one method.
         */
        void onCompeteInfoLoaded(DynamicCompeteBean bean);

        void onLoadError(ErrorException e);

        default void showTopSet(AppTopSetBean bean) { onTopSetLoaded(bean); }

        /**
         * onLoadError is reached only from showTopSetError; SettingsView has no error callback for
         * the other loads.
         */
        default void showTopSetError(ErrorException e) { onLoadError(e); }

        default void showActive(ActiveResponceBean bean) { onActiveResult(bean); }

        default void showCompete(DynamicCompeteBean bean) { onCompeteInfoLoaded(bean); }

        default void showSettings(AppSettingsBean bean) { onAppSettingsLoaded(bean); }
    }

    interface AppInstallRecordContract {
        void recordInstall(AppInstallRecordBean bean);
    }

    interface AppInstallRecordView extends BaseView {
        void onInstallRecorded();
    }

    interface RecordView extends AppInstallRecordView {
        void onInstallRecordSaved();

        /**
         * Makes onInstallRecorded a default that calls the abstract onInstallRecordSaved, so a
         * RecordView screen implements only the latter.
         */
        default void onInstallRecorded() { onInstallRecordSaved(); }
    }

    interface VersionContract {
        void checkVersion(int version);
    }

    interface VersionCallback extends BaseView {
        /**
         * Forwards the bean to onVersionInfo. With neither method overridden, the version result
         * is dropped.
         */
        default void showVersion(VersionInfoBean bean) { onVersionInfo(bean); }

        default void onVersionInfo(VersionInfoBean bean) { }
    }

    // ------------------------------------------------------------ missions, awards, invites

    interface MissionActions {
        void submitInvite(String code, String code1);

        void checkInvite();

        void loadMissions();

        void signIn();

        void onResumeHook();

        void onPauseHook();

        void onDestroyHook();
    }

    interface MissionView extends BaseView {
        /**
         * Four names for one event: showMissions calls onMissionResult, which calls
         * onMissionLoaded, which calls onMissionMixLoaded. A screen overriding onMissionLoaded
         * receives calls made under the first three names. onMissionMixLoaded then runs only if
         * that override calls it.
         */
        default void showMissions(MissionMixBean bean) { onMissionResult(bean); }

        default void onMissionResult(MissionMixBean bean) { onMissionLoaded(bean); }

        default void onMissionLoaded(MissionMixBean bean) { onMissionMixLoaded(bean); }

        default void onMissionMixLoaded(MissionMixBean bean) { }

        /**
         * onMissionEmpty and onMissionLoadFailed forward nowhere and stay silent unless
         * overridden.
         */
        default void onMissionEmpty() { }

        default void onMissionLoadFailed() { }

        /**
         * A sign-in result runs showSignResult, onSignResult and onSignedLoaded in that order. A
         * failure goes from showSignError to onSignFailure.
         */
        default void showSignResult(SignedBean bean) { onSignResult(bean); }

        default void onSignResult(SignedBean bean) { onSignedLoaded(bean); }

        default void onSignedLoaded(SignedBean bean) { }

        default void showSignError() { onSignFailure(); }

        default void onSignFailure() { }

        /**
         * Forwards to onInviteResult; showInviteChecked below has no forward.
         */
        default void onInviteSubmitted() { onInviteResult(); }

        default void onInviteResult() { }

        default void showInviteChecked() { }

        /**
         * The seven award callbacks from here on are independent empty defaults, and each reaches
         * a screen only under its own name.
         */
        default void onAwardResult(AwardResultBean bean) { }

        default void onMissionRefresh(AwardResultBean bean) { }

        default void onMissionAwardResult(AwardResultBean bean) { }

        default void onReadAwardResult(AwardResultBean bean) { }

        default void onVideoAwardResult(AwardResultBean bean) { }

        default void onAthrouLoaded(AwardResultBean bean) { }

        default void onAthrouCliamed(AwardResultBean bean) { }
    }

    interface AwardResultActions {
        void receiveAward(String prizeId);
    }

    interface AwardResultView extends BaseView {
        /**
         * A received award reaches the screen as onInviteSuccess.
         */
        default void showAwardSuccess() { onInviteSuccess(); }

        default void onInviteSuccess() { }
    }

    interface AnswerQuestionContract {
        void submitAnswers(List<AnswerQuestionSubmitBean> beanList);

        void loadQuestions();
    }

    interface AnswerQuestionView extends BaseView {
        /**
         * All three callbacks are abstract, so each implementing screen handles questions, submit
         * results and submit errors itself.
         */
        void showQuestions(List<AnswerQuestionBean> list);

        void showSubmitResult(List<Integer> results);

        void showSubmitError(String msg);
    }

    interface ApprenticeContract {
        void loadApprentices(int page);

        void unbindApprentice(long uid, int position);
    }

    interface ApprenticePresenter {
        /**
         * Declares the same loadApprentices(int) as ApprenticeContract, so a presenter
         * implementing both satisfies them with one method.
         */
        void loadApprentices(int page);
    }

    interface MyApprenticeView extends BaseView {
        /**
         * Three chains, each passing its argument through: showApprentices to onDataLoaded,
         * onApprenticesError to onLoadError, and onUnbind to onWakeupSuccess.
         */
        default void showApprentices(List<MyApprenticeBean> list) { onDataLoaded(list); }

        default void onDataLoaded(List<MyApprenticeBean> list) { }

        default void onApprenticesError() { onLoadError(); }

        default void onLoadError() { }

        /** The apprentice at the position was woken up (the "unbind" request wakes them). */
        default void onUnbind(int position) { onWakeupSuccess(position); }

        default void onWakeupSuccess(int position) { }
    }

    interface MySubApprenticeView extends BaseView {
        /**
         * This has the same shape as MyApprenticeView but with MySubApprenticeBean. One class
         * cannot implement both, since their two showApprentices defaults erase to the same
         * signature.
         */
        default void showApprentices(List<MySubApprenticeBean> list) { onDataLoaded(list); }

        default void onDataLoaded(List<MySubApprenticeBean> list) { }

        default void showError() { onLoadError(); }

        default void onLoadError() { }
    }

    interface GoldRecordActions {
        void loadGoldRecords(int type, int size);
    }

    interface GoldRecordView extends BaseView {
        /**
         * Both callbacks are abstract, as in IncomeView below.
         */
        void showGoldRecords(List<GoldRecordBean> list);

        void showLoadError();
    }

    interface IncomeActions {
        void loadIncome();
    }

    interface IncomeView extends BaseView {
        void showIncome(IncomeInfoBean bean);

        void showIncomeError();
    }

    // ------------------------------------------------------------ collections, comments, replies

    interface CollectionContract {
        void deleteCollection(long uid, int type);

        void cancelCollection(String id, int position);

        void loadCollections(int type, int page);
    }

    interface CollectionView extends BaseView {
        /**
         * Six one-step forwards from presenter names to screen names. For example, after a cancel
         * succeeds, onCancelled calls onCollectCancelSuccess, which does nothing unless
         * overridden.
         */
        default void showCollections(List<MultiCollectionBean> list) { showCollectionPage(list); }

        default void showCollectionPage(List<MultiCollectionBean> list) { }

        default void onLoadError() { onLoadFailed(); }

        default void onLoadFailed() { }

        default void onCancelled() { onCollectCancelSuccess(); }

        default void onCollectCancelSuccess() { }

        default void onCancelError() { onCollectCancelFailed(); }

        default void onCollectCancelFailed() { }

        default void onCollectionDeleted() { onDataCleared(); }

        default void onDataCleared() { }

        default void onDeleteError() { onDeleteAllFailed(); }

        default void onDeleteAllFailed() { }
    }

    interface CommentContract {
        void replyComment(long uid, int commentId, String reply);

        void likeComment(long id, int commentId);

        void loadComments(long uid, int page);
    }

    interface CommentView extends BaseView {
        /**
         * A comment list passes through showComments, onCommentsLoaded and onCommentListLoaded, in
         * that order.
         */
        default void showComments(List<CommentAndReplyBean> list) { onCommentsLoaded(list); }

        default void onCommentsLoaded(List<CommentAndReplyBean> list) { onCommentListLoaded(list); }

        default void onCommentListLoaded(List<CommentAndReplyBean> list) { }

        /**
         * The error path has four steps: onCommentsError, showLoadError, onLoadFailed and
         * onNetworkError. Overriding any step stops the steps after it.
         */
        default void onCommentsError() { showLoadError(); }

        default void showLoadError() { onLoadFailed(); }

        default void onLoadFailed() { onNetworkError(); }

        default void onNetworkError() { }

        /** CommentPresenter.likeComment deletes a comment: these are its results. */
        default void onLiked() { onDeleteSuccess(); }

        /**
         * updatePraiseState and onPraiseFailed are not reached from any default here, only by
         * direct calls.
         */
        default void updatePraiseState(int position, int action) { }

        default void onLikeError() { onDeleteFailed(); }

        default void onPraiseFailed() { }

        /**
         * Forwards to onCommentResubmitted, which is empty unless overridden.
         */
        default void onReplied() { onCommentResubmitted(); }

        default void onCommentResubmitted() { }

        default void onDeleteSuccess() { }

        default void onDeleteFailed() { }

        /**
         * These view-state hooks are empty defaults with no forwards.
         */
        default void onViewReady() { }

        default void showRequestLoading() { }

        default void hideRequestLoading() { }

        default void onLoadingStateChanged(boolean loading) { }
    }

    interface ReplyPresenter {
        void loadReplies(int page);
    }

    interface ReplyView extends BaseView {
        /**
         * Forwards to showComments(List<ReplyBean>). A class cannot also implement CommentView,
         * because its showComments(List<CommentAndReplyBean>) erases to the same signature.
         */
        default void showReplies(List<ReplyBean> list) { showComments(list); }

        default void showComments(List<ReplyBean> list) { }

        default void showError() { onLoadError(); }

        default void onLoadError() { }
    }

    interface LikeContract {
        void followUser(long id, long followId);

        void checkFollow(long id, long followId, int position);
    }

    interface LikeView extends BaseView {
        /**
         * All three callbacks are abstract, so every implementing screen handles the follow, check
         * and error results.
         */
        void onFollowed();

        void onFollowChecked(int position);

        void onFollowError();
    }

    // ------------------------------------------------------------ messages

    interface SystemMessageActions {
        void loadSystemMessages(int type, int page);

        void loadPushArticles(int type, int page);
    }

    interface MessageView extends BaseView {
        /**
         * Two data chains, showMessages to showSystemMessages and showPushArticles to
         * showPushList, and one error chain: showError, showLoadError, onLoadError.
         */
        default void showMessages(List<SystemMessageBean> list) { showSystemMessages(list); }

        default void showSystemMessages(List<SystemMessageBean> list) { }

        default void showPushArticles(InformationListBean<PushArticleBean> bean) { showPushList(bean); }

        default void showPushList(InformationListBean<PushArticleBean> bean) { }

        default void showError() { showLoadError(); }

        /**
         * CommentView also has a default showLoadError(). A class implementing both views inherits
         * two defaults and must override the method itself.
         */
        default void showLoadError() { onLoadError(); }

        default void onLoadError() { }

        default void onLoadingChanged(boolean loading) { }
    }

    interface DynamicMessageActions {
        void loadDynamicMessages();

        void deleteDynamicMessage(int type);
    }

    interface DynamicMessageView extends BaseView {
        void showMessageInfo(DynamicMessageInfoBean bean);

        /**
         * A deletion result reaches the screen as onMarkRead, with the same type.
         */
        default void onMessageDeleted(int type) { onMarkRead(type); }

        default void onMarkRead(int type) { }
    }

    interface DynamicPraiseActions {
        void loadPraises(int type, int page);

        void loadComments(int page, int size);
    }

    interface DynamicCommentAndReplyView extends BaseView {
        /**
         * Praise results go from showPraises to showPraiseList, and praise errors from
         * showPraiseError to showPraiseLoadError. Comment errors go from showCommentError to
         * showLoadError, while showComments forwards nowhere.
         */
        default void showPraises(List<DynamicPraiseBean> list) { showPraiseList(list); }

        default void showPraiseList(List<DynamicPraiseBean> list) { }

        default void showPraiseError() { showPraiseLoadError(); }

        default void showPraiseLoadError() { }

        default void showComments(List<DynamicCommentAndReplyBean> list) { }

        default void showCommentError() { showLoadError(); }

        default void showLoadError() { }

        default void onLoadingStateChanged(boolean loading) { }
    }

    // ------------------------------------------------------------ community, publishing, misc

    interface DynamicLikeActions {
        void likeDynamic(String id);
    }

    interface DynamicLikeView extends BaseView {
        /**
         * A like result reaches the screen as onFeedbackSuccess.
         */
        default void showLikeSuccess() { onFeedbackSuccess(); }

        default void onFeedbackSuccess() { }
    }

    interface DynamicListActions {
        void loadDynamics(int page);
    }

    interface DynamicListView extends BaseView {
        /**
         * Both callbacks are abstract.
         */
        void showDynamics(List<DynamicBean> list);

        void showLoadError();
    }

    interface PublishPresenter {
        /**
         * themeId is a long in the first three methods and a String in submitDynamic.
         */
        void uploadIllustrationAndVideo(File videoFile, File imageFile, int zhide, String content, long themeId,
                                        String themeName, int illustrationsCount, String illustrationsInfo);

        void publishDynamic(int zhide, String content, long themeId, String themeName);

        void uploadImages(List<File> files, int zhide, String content, long themeId, String themeName);

        void submitDynamic(List<IllustrationsBean> illustrationsList, VideoFileBean videoFile, String content,
                           int location, String themeId, String themeName, String address, String cityId);
    }

    interface PublishView extends BaseView {
        String getPublishText();

        String getEditText();

        void onProgress(float progress);

        void onPublishSuccess();

        void onPublishError();

        /**
         * An upload failure lands in onPublishError unless a screen overrides onUploadError.
         */
        default void onUploadError() { onPublishError(); }
    }

    interface CityContract {
        void loadCities();
    }

    interface CityView extends BaseView {
        /**
         * This is the only callback and it is abstract, so each city screen must implement it.
         */
        void showCities(List<CityBean> list);
    }

    interface FreqProblemActions {
        void loadFreqProblems();
    }

    interface FreqProblemView extends BaseView {
        void showFreqProblems(List<FreqProblemBean> list);

        /**
         * This is an empty default, so a screen needs to implement only showFreqProblems.
         */
        default void showLoadError() { }
    }
}

package app.login.contract;

import com.dorrero.main.model.login.HBPicCodeBean;
import com.dorrero.main.model.login.LoginBean;

import mvp.base2.BaseView;

/**
 * Login, registration, password and phone-binding flows. The screens implement the views under the
 * names they use (...Presenter), which are the same interfaces the presenters report to (...View).
 */
public interface LoginContract {

    /** Logging in by SMS code, registration info or a third-party account. */
    interface ILoginPresenter {
        void showSmsCodeSent(String username, String password);

        void showRegisterInfo(String phone, String verifyCode, long registrationId, String devicePlatform, String deviceModel);

        void showQuickLoginResult(String openId, int type, String accessToken, String refreshToken, String name);
    }

    interface LoginView extends BaseView {
        /** The request failed with the message. */
        void requestSmsCode(String message);

        void handleLoginResult(LoginBean loginBean, int type);
    }

    interface SmsLoginPresenter extends LoginView {
    }

    /** Sending the SMS code (behind the picture captcha) and loading the captcha picture. */
    interface IPicCodePresenter {
        void submitRegister(String phone, String verify, String codeId);

        void showRegisterSuccess();
    }

    interface PicCodeView extends BaseView {
        void startSmsCountdown();

        void stopSmsCountdown();

        void refreshPicCode();

        void showPicCode(HBPicCodeBean picCode);
    }

    interface RegisterPresenter extends PicCodeView {
    }

    /** Checking the phone number and the invitation code before registering. */
    interface IVerifyCodePresenter {
        void showAgreementState(String phoneNo, boolean isCheck);

        void showPolicyError(String invitationCode);
    }

    interface VerifyCodeView extends BaseView {
        void onAgreementChanged(boolean agree);

        void setAgreementChecked(boolean checked);

        void onAgreementRejected();

        void onAgreementAccepted();
    }

    interface PrivacyPolicyPresenter extends VerifyCodeView {
    }

    /** Registering (setting the password of a new account). */
    interface IRegisterPresenter {
        void submitNewPassword(String username, String phone, String pwd, String verify, String refereeId);
    }

    interface RegisterView extends BaseView {
        void sendResetCode();

        void verifyResetCode();
    }

    /** Resetting a forgotten password. */
    interface IResetPasswordPresenter {
        void loginWithPassword(String phone, String pwd, String verifyCode);
    }

    interface ResetPasswordView extends BaseView {
        void loadLoginConfig();

        void clearLoginState();
    }

    /** Binding a phone number; the view is told when the code went out. */
    interface IBindPhonePresenter {
        void showCodeMessage(String phone);
    }

    interface BindPhoneView extends BaseView {
        /** The registration id was saved; the home screen names this onLoginChecked. */
        default void sendVerifyCode() {
            onLoginChecked();
        }

        default void onLoginChecked() {
        }
    }

    interface VerifyCodePresenter extends BindPhoneView {
    }
}

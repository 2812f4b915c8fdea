/*
 * Shows the invite screen: the stored invitation code, reward tips built from a string list, and
 * buttons that share a generated invite image or copy the code. fetchData creates and attaches a
 * presenter that feeds showInviteTips, which formats the amounts and colours them with spans at
 * fixed offsets. A share tap first checks that the target app is installed. ShareImageTask then
 * shows a loading dialog, draws a QR code and the code onto a background bitmap off the UI thread,
 * and hands the result to the share action. The loading dialog is closed by the share listener on
 * cancel or error, and by onPause.
 */
package com.dorrero.main.invite.apprenticeinvite;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import media.util.BitmapUtils;
import app.date.DensityUtils;
import app.date.ImageUrlUtils;
import app.date.QrCodeUtils;

import app.mine.MinePrefs;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.base.BaseFragment;
import com.libs.kit.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import ui.widget.LoadingDialog;

import logging.Logger;
import resource.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 带徒拉粉 - 邀请APP
 **/
public class ApprenticeInviteFragment extends BaseFragment implements ApprenticeInviteContract.View2 {
    /**
     * Filled by ApprenticeInviteFragment_ViewBinding when the view is bound and reset to null by
     * its unbind, so these are only usable in between.
     */
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * Assigned in fetchData; the copy-code click reads it, so that click needs fetchData to have
     * run first.
     */
    private ClipboardManager clipboardManager;
    /**
     * Created and attached in fetchData, with this fragment as its view.
     */
    private ApprenticeInvitePresenter presenter;

    /**
     * These static accessors return the fragment's activity or share listener; ShareImageTask uses
     * them for the dialog, the image, its thumbnail and the share action.
     */
    public static AppCompatActivity getLoadingActivity(ApprenticeInviteFragment fragment) {
        return fragment.activity;
    }

    public static AppCompatActivity getImageActivity(ApprenticeInviteFragment fragment) {
        return fragment.activity;
    }

    public static AppCompatActivity getThumbActivity(ApprenticeInviteFragment fragment) {
        return fragment.activity;
    }

    public static UMShareListener getShareListener(ApprenticeInviteFragment fragment) {
        return fragment.shareListener;
    }

    public static AppCompatActivity getShareActivity(ApprenticeInviteFragment fragment) {
        return fragment.activity;
    }

    /**
     * The listener logs each share callback and closes the loading dialog on cancel and error. Cancel, error and success give the user no
     * message.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            Logger.log("ccc0510", arg0.getName() + "cancel: ");
            LoadingDialog.dismissLoading(activity);
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            Logger.log("ccc0510", arg0.getName() + "error: " + arg1.getMessage());
            LoadingDialog.dismissLoading(activity);
        }


        @Override
        public void onResult(SHARE_MEDIA arg0) {
            Logger.log("ccc0510", arg0.getName() + "result");
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {
            Logger.log("ccc0510", arg0.getName() + "start");
        }
    };

    /**
     * 判断是否安装了对应平台的应用，已安装则生成分享图片并分享
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia) {
        // isInstall asks the share SDK whether the platform's app is on the device; when it is
        // missing the user gets a toast, and no dialog or task is started.
        boolean result = UMShareAPI.get(activity).
                isInstall(activity, shareMedia);
        if (!result) {
            ToastUtils.showError(getString(R.string.not_installed_application));
            return;
        }
        // Each tap starts a new task; the platform is the task's only execute argument, and the
        // task keeps just a weak reference to the activity.
        new ShareImageTask((BaseActivity) activity).execute(shareMedia);

    }

    @Override
    public void showInviteTips(List<String> minerCoin) {
        // Indices 0 to 4 and 6 are read below, so lists shorter than 7 are ignored and the
        // previous text stays.
        if (minerCoin.size() < 7) {
            return;
        }

        // unit is itself a format string, applied to each amount before it is inserted into the
        // templates.
        String unit = ResourceUtils.getString(R.string.invite_unit_suffix);

        String tcoin = minerCoin.get(0);
        String aqcoin = minerCoin.get(2);
        String bqcoin = minerCoin.get(3);
        String tbcoin = minerCoin.get(1);
        String coin = minerCoin.get(4);
        String tbcoin1 = minerCoin.get(6);

        // init title string
        String strTitle = String.format(ResourceUtils.getString
                (R.string.invite_tip_title), String.format(unit, tcoin), String.format(unit, tbcoin));

        SpannableString title1 = new SpannableString(strTitle);
        // The offsets assume the formatted title puts the first amount at index 7, that each
        // formatted amount is its raw value plus 2 characters, and that 8 characters separate the
        // two amounts; for tcoin "100" and tbcoin "50" the spans cover 7 to 12 and 20 to 24. If
        // the templates or unit change, these offsets must change too, and an end past the string
        // length makes setSpan throw.
        title1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.white)), 7, 7 + tcoin.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.white)), 7 + tcoin.length() + 2 + 8, 7 + tcoin.length() + 2 + 8 + tbcoin.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same two ranges also get an 18dp text size, converted to pixels because
        // AbsoluteSizeSpan takes pixels here.
        title1.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 18.0F)), 7, 7 + tcoin.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title1.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getContext(), 18.0F)), 7 + tcoin.length() + 2 + 8, 7 + tcoin.length() + 2 + 8 + tbcoin.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // set title string
        tvTitle.setText(title1);

        // init content string

        String strContent1 = String.format(ResourceUtils.getString(R.string.invite_tip_content1), String.format(unit, aqcoin), String.format(unit, bqcoin));
        SpannableString content1 = new SpannableString(strContent1);
        // Same scheme, with the first amount starting at index 10 and an 8-character gap before
        // the second; for aqcoin "100" the first span covers 10 to 15.
        content1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_gold)), 10, 10 + aqcoin.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content1.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_gold)), 10 + aqcoin.length() + 2 + 8, 10 + aqcoin.length() + 2 + 8 + bqcoin.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // set content string
        tvContent.setText(content1);

        String strContent2 = String.format(ResourceUtils.getString(R.string.invite_tip_content2), String.format(unit, coin));
        SpannableString content2 = new SpannableString(strContent2);
        // content2 and content3 each colour one amount starting at index 12 of its own string,
        // before that string is appended.
        content2.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_gold)), 12, 12 + coin.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(content2);

        String strContent3 = String.format(ResourceUtils.getString(R.string.invite_tip_content3), String.format(unit, tbcoin1));
        SpannableString content3 = new SpannableString(strContent3);
        content3.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_gold)), 12, 12 + tbcoin1.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(content3);
    }

    @Override
    public void setLoading(boolean isLoading) {
    }

    @OnClick({R.id.iv_qq, R.id.iv_wb, R.id.iv_wx, R.id.tv_code_clip})
    public void clickInviteCode(View view) {
        // Each share icon maps to one SHARE_MEDIA platform; the copy button puts the stored
        // invitation code on the clipboard.
        switch (view.getId()) {
            case R.id.iv_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_wb:
                shareToPlatform(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_wx:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_code_clip:
                clipboardManager.setText(MinePrefs.getInvitationCode());
                ToastUtils.showSuccess(getString(R.string.copied_to_clipboard));
                break;
        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_apprentice_invite;
    }

    @Override
    public void fetchData() {
        // The clipboard is fetched first so copy clicks work. attachView must come before
        // loadInviteData, because loadInviteData calls showInviteTips on its view at once, within
        // this call.
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The presenter takes the hosting context cast to BaseActivity, so the host must be one.
        presenter = new ApprenticeInvitePresenter((BaseActivity) getContext());
        presenter.attachView(this);
        presenter.loadInviteData();
    }

    @Override
    public void initData() {
        // Shows the stored code directly; this does not depend on the presenter.
        tvCode.setText(MinePrefs.getInvitationCode());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading dialog from ShareImageTask.onPreExecute is dismissed here and on share cancel or error.
        // It closes when the share app takes the foreground.
        LoadingDialog.dismissLoading(activity);
    }

    /**
     * As an inner class it reads the fragment's resources and accessors through
     * ApprenticeInviteFragment.this, while holding the activity only weakly.
     */
    public class ShareImageTask extends AsyncTask<SHARE_MEDIA, Void, Bitmap> {
        private SHARE_MEDIA shareMedia;
        private final WeakReference<BaseActivity> activityRef;

        public ShareImageTask(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public Bitmap doInBackground(SHARE_MEDIA... params) {
            // Only the first platform is used; it is kept in a field so that onPostExecute, which
            // runs after this method, can share to it.
            shareMedia = params[0];
            Bitmap bgBitmap = BitmapUtils.drawableToBitmap(ApprenticeInviteFragment.this.getResources().getDrawable(R.mipmap
                    .img_share_bg));
            // The QR size and position are fractions of the background width; for a
            // 1000-pixel-wide background the QR is 352 pixels wide, drawn at left 324 and top 778.
            double qrScale = 0.352;
            int qrWidth = (int) (bgBitmap.getWidth() * qrScale);

            // The QR encodes the invite share URL with the invitation code as a query parameter,
            // and the app icon bitmap is passed in as well.
            Bitmap qr = QrCodeUtils.createQrCode(AppConfig.inviteShareUrl + "?invitationCode=" + MinePrefs
                            .getInvitationCode(), qrWidth,
                    BitmapUtils.drawableToBitmap(ApprenticeInviteFragment.this.getResources().getDrawable(R.mipmap.app_icon)));

            int left = (int) (bgBitmap.getWidth() * 0.324);
            int top = (int) (bgBitmap.getWidth() * 0.778);

            Bitmap bitmap1 = ImageUrlUtils.mergeBitmap(bgBitmap, qr, left, top, 255);

            // The code line is drawn at size 36, at the same left fraction and at 73.8% of the
            // background height; for a 1000x2000 background it sits at x 324, y 1476.
            Bitmap bitmap2 = ImageUrlUtils.drawTextOnBitmap(bitmap1, String.format(ResourceUtils.getString
                    (R.string.invite_code_prefix), MinePrefs.getInvitationCode()), 36, ResourceUtils.getColor(R.color.color_black_33), (int) (bgBitmap.getWidth() * 0.324), (int) (bgBitmap.getHeight() * 0.738));
            return bitmap2;

        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            BaseActivity activity = activityRef.get();
            // Sharing only happens while the activity is alive; if it was collected, finished or
            // destroyed, the bitmap is dropped and nothing is shared.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                UMImage image = new UMImage(getImageActivity(ApprenticeInviteFragment.this), bitmap);
                // The image is compressed by quality, and the same bitmap also serves as its
                // thumbnail.
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                image.setThumb(new UMImage(getThumbActivity(ApprenticeInviteFragment.this), bitmap));
                // The share listener receives the platform callbacks and closes the loading dialog
                // on cancel or error.
                new ShareAction(getShareActivity(ApprenticeInviteFragment.this)).setPlatform(shareMedia).withMedia(image).
                        setCallback(getShareListener(ApprenticeInviteFragment.this)).share();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. The dialog stays up until onPause or a share cancel or error.
            LoadingDialog.showLoadingWithMessage(getLoadingActivity(ApprenticeInviteFragment.this), "应用启动中");
        }
    }
}

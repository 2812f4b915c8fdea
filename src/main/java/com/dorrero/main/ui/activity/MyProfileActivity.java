/*
 * Shows the signed-in user's profile, read from MinePrefs, and lets the user change the avatar,
 * nickname, age, gender, profession, education, WeChat binding and phone. onViewClicked sends each
 * row tap to a bottom sheet, a picker, ProfileEditActivity, BindPhoneActivity or WeChat
 * authorization. Sheet choices reach PortraitPresenter.updateAvatarUrl as a url plus a parameter
 * map. A new avatar photo goes from the album or camera through a square crop, Luban compression
 * and an OssUploader upload before its url reaches the presenter. Saved-profile callbacks,
 * MyProfileEvent and edit results end in refreshProfileView, which redraws the rows from MinePrefs
 * rather than from returned data.
 */
package com.dorrero.main.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorrero.main.R;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.eventbus.BindPhoneEvent;
import com.dorrero.main.model.eventbus.MyProfileEvent;
import com.dorrero.main.model.eventbus.NeedRefreshMyInfoEvent;
import com.dorrero.main.model.eventbus.RefreshMissionStatusEvent;
import com.dorrero.main.model.eventbus.UserInfoChangeEvent;
import com.dorrero.main.model.mine.MineCenter;
import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.PortraitBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.net.factory.OssUploader;
import com.dorrero.main.personal.mine.mvp.repsitory.HBPersonalRepository;
import com.dorrero.main.presenter.mine.MissionPresenter;
import com.dorrero.main.presenter.mine.PortraitPresenter;
import com.dorrero.main.ui.widget.BottomAgePickerDialog;
import com.dorrero.main.ui.widget.ItemBottomSheet;
import com.dorrero.main.ui.widget.ProfileTextView;
import com.dorrero.main.utils.FileUtils;
import com.libs.kit.utils.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageCameraWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;
import com.yanzhenjie.album.api.widget.Widget;

import kotlin.Unit;
import top.zibin.luban.OnCompressListener;
import app.prinolia.PrinoLiaDialog;
import app.glide.GlideHelper;
import logging.Logger;
import app.mine.MinePrefs;
import app.permission.PermissionRationaleDialog;
import com.yanzhenjie.permission.AndPermission;
import util.PathUtils;
import top.zibin.luban.Luban;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的资料
 */
public class MyProfileActivity extends BaseActivity implements BindContract.PortraitView, BindContract.MissionView {

    /**
     * Stored WeChat state that lets a tap on the WeChat row start binding. refreshProfileView and
     * onWeixinBindSuccess treat 1 as bound, so with 1 stored the tap does nothing.
     */
    public static final int WEIXIN_BIND_STATE = 2;
    /**
     * Kept apart from REQUEST_PROFILE_EDIT so that only a nickname change also posts
     * NeedRefreshMyInfoEvent when the edit screen returns.
     */
    public static final int REQUEST_NICKNAME_EDIT = 1004;
    /**
     * 相册选择
     */
    public static final int REQUEST_AVATAR_ALBUM = 1001;
    /**
     * 相机拍照
     */
    public static final int REQUEST_AVATAR_CAMERA = 1002;
    /**
     * 资料编辑
     */
    public static final int REQUEST_PROFILE_EDIT = 1003;
    /** The served AndPermission's settings page takes a request code; its result is not read. */
    private static final int REQUEST_PERMISSION_SETTING = 1004;
    /**
     * Each sheet below is rebuilt on every open; portraitSheet is the only one built once per
     * loaded portrait list and reused.
     */
    public ItemBottomSheet sexSheet;
    public BottomAgePickerDialog ageSheet;
    public PrinoLiaDialog portraitSheet;
    /**
     * Filled by onPortraitsLoaded. The portrait dialog copies the reference when it is built, so
     * a new list drops the existing dialog and the next open builds it again.
     */
    public ArrayList<PortraitBean> portraits = new ArrayList<>();
    @BindView(R.id.riv_profile_avatar) public ImageView riv_profile_avatar;
    @BindView(R.id.tv_profile_gender) public ProfileTextView tv_profile_gender;
    @BindView(R.id.tv_profile_nickname) public ProfileTextView tv_profile_nickname;
    @BindView(R.id.tv_profile_edu) public ProfileTextView tv_profile_edu;
    @BindView(R.id.tv_profile_profession) public ProfileTextView tv_profile_profession;
    @BindView(R.id.tv_profile_wx) public ProfileTextView tv_profile_wx;
    @BindView(R.id.tv_profile_phone) public ProfileTextView tv_profile_phone;
    @BindView(R.id.tvNickTop) public TextView tvNickTop;
    @BindView(R.id.view_status) public View viewStatus;
    @BindView(R.id.tv_profile_age) public ProfileTextView tv_profile_age;
    /**
     * Used only by onUserInfoRequested, to reload the user by the uid stored in MinePrefs.
     */
    private HBPersonalRepository personalRepository;
    /**
     * When true, openAvatarPicker takes the camera branch; when false it opens the single-image
     * album.
     */
    private boolean useCamera;
    /**
     * 资料编辑
     */
    private PortraitPresenter profilePresenter;
    /**
     * 微信绑定
     */
    private MissionPresenter wxBindPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_profile;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.my_profile);
    }

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        // Shows the stored profile and loads the preset portraits the avatar sheet offers.
        refreshProfileView();
        profilePresenter.loadPortraits();
    }

    /**
     * Creates both presenters and the repository. Each presenter gets this activity in its
     * constructor and as its attached view. initViews calls profilePresenter.loadPortraits, so
     * this has to have run before it.
     */
    @Override
    public void initData() {
        profilePresenter = new PortraitPresenter(this);
        profilePresenter.attachView(this);
        wxBindPresenter = new MissionPresenter(this);
        wxBindPresenter.attachView(this);
        personalRepository = new HBPersonalRepository();
    }

    @Override
    public void onMissionLoaded(MissionMixBean bean) {

    }

    @Override
    public void onSignedLoaded(SignedBean bean) {

    }

    @Override
    public void onAthrouLoaded(AwardResultBean bean) {

    }

    @Override
    public void onAthrouCliamed(AwardResultBean bean) {

    }

    /**
     * Starts the reload and posts UserInfoChangeEvent at once, before the reply arrives.
     * onMineCenterLoaded redraws when the reply comes in.
     */
    @Override
    public void onUserInfoRequested() {
        personalRepository.getUserInfo(this, MinePrefs.getUid(), this::onMineCenterLoaded);
        EventBus.getDefault().post(new UserInfoChangeEvent());
    }

    /**
     * Stores 1, the value refreshProfileView shows as bound, so later redraws keep the label.
     * RefreshMissionStatusEvent lets other subscribers react to the new binding.
     */
    @Override
    public void onWeixinBindSuccess() {
        ToastUtils.show("微信绑定成功");
        tv_profile_wx.setText(getString(R.string.bound));
        MinePrefs.setWeChatBound(1);
        EventBus.getDefault().post(new RefreshMissionStatusEvent());
    }

    /**
     * Presenter callback after a save. It redraws from MinePrefs and reloads portraits; their
     * arrival in onPortraitsLoaded clears portraitSheet, so the next avatar tap rebuilds it.
     */
    @Override
    public void onProfileSaved() {
        refreshProfileView();
        profilePresenter.loadPortraits();
    }

    @Override
    public void onPortraitsLoaded(ArrayList<PortraitBean> portraitBeans) {
        portraits = portraitBeans;
        portraitSheet = null;
    }

    /**
     * Kotlin function callback, hence the Unit return type and the null result. The loaded
     * MineCenter is not read; the screen is redrawn from MinePrefs.
     */
    private Unit onMineCenterLoaded(MineCenter mineCenter) {
        refreshProfileView();
        return null;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 从相册返回后，启动裁剪
     */
    private void startCropFromAlbum(ArrayList<AlbumFile> albumFiles) {
        // The album is single-choice, so only the first file is read; an empty list would throw
        // here.
        String path = albumFiles.get(0).getPath();
        File file = FileUtils.getFileByPath(path);
        Uri a = Uri.fromFile(file);
        // Starts the crop screen at a fixed 1:1 aspect. Its result comes back to onActivityResult
        // under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(a).setScaleType(CropImageView.ScaleType.CENTER_CROP).setAspectRatio(1, 1).start(this);
    }

    /**
     * 拍照返回后，启动裁剪
     */
    private void startCropFromPath(String path) {
        // Same crop setup as startCropFromAlbum, applied to the file the camera wrote at the path
        // set in openAvatarPicker.
        File file = FileUtils.getFileByPath(path);
        Uri a = Uri.fromFile(file);
        CropImage.activity(a).setScaleType(CropImageView.ScaleType.CENTER_CROP).setAspectRatio(1, 1).start(this);
    }

    private static void onCameraCancelled(String path) {
    }

    private static void onAlbumCancelled(String path) {
    }

    /**
     * Granted callback of requestAvatarPermissions. It opens the avatar picker, then calls
     * hideOrDismiss(false) on sexSheet, which showSexSheet must already have built.
     */
    private void onAvatarPermissionGranted(List<String> permissions) {
        openAvatarPicker();
        sexSheet.hideOrDismiss(false);
    }

    /**
     * 权限联动调用
     */
    private void requestAvatarPermissions(final String[]... permissions) {
        // Each array argument is one permission group. PermissionRationaleDialog handles the
        // rationale step, grants go to onAvatarPermissionGranted and denials go to
        // handlePermissionDenied.
        AndPermission.with(this)
                          .runtime()
                          .permission(permissions)
                          .rationale(new PermissionRationaleDialog())
                          .onGranted(this::onAvatarPermissionGranted)
                          .onDenied(this::handlePermissionDenied)
                          .start();
    }

    private void handlePermissionDenied(List<String> permissions) {
        // Acts only when a permission is permanently denied, since the runtime prompt can no
        // longer appear. An ordinary denial is dropped silently.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            showPermissionSettingDialog(this, permissions);
        }
    }

    private void requestCameraPermission() {
        // Opens the app's permission settings page through AndPermission; no runtime prompt is
        // made here.
        AndPermission.with(this)
                          .runtime()
                          .setting()
                          .start(REQUEST_PERMISSION_SETTING);
    }

    /**
     * Closes the dialog before leaving for the settings page.
     */
    private void onSettingsConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        requestCameraPermission();
    }

    private static void onSettingsCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showPermissionSettingDialog(Context context, List<String> permissions) {
        // Fills the message template with the readable names of the denied permissions, one per
        // line.
        String msg = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", com.yanzhenjie.permission.Permission.transformText(context, permissions)));
        // Not cancelable, so the user must pick Settings or Cancel explicitly.
        new AlertDialog.Builder(context).setCancelable(false)
                                        .setTitle(R.string.tips)
                                        .setMessage(msg)
                                        .setPositiveButton(R.string.setting, MyProfileActivity.this::onSettingsConfirmed)
                                        .setNegativeButton(R.string.cancel, MyProfileActivity::onSettingsCancelled)
                                        .show();
    }

    /**
     * 刷新界面
     */
    private void refreshProfileView() {
        String portrait_url = MinePrefs.getAvatar();
        // Shows the stored avatar URL cropped to a circle, with the default head image when the
        // load fails.
        GlideHelper.withFragmentActivity(this).load(portrait_url).circleCrop().error(R.mipmap.ic_default_head).into(riv_profile_avatar);

        String nickName = MinePrefs.getNickname();
        tv_profile_nickname.setText(nickName);
        tvNickTop.setText(nickName);

        int age = MinePrefs.getAge();
        // Age 0 counts as unset and is shown blank; for example 0 gives "" and 25 gives "25".
        tv_profile_age.setText(age == 0 ? "" : String.valueOf(age));

        String gender = MinePrefs.getGender();
        tv_profile_gender.setText(gender);

        int wxBind = MinePrefs.getWeChatBound();
        // Only 1 shows the bound label; 2 (WEIXIN_BIND_STATE) or any other value shows blank.
        tv_profile_wx.setText(wxBind == 1 ? getString(R.string.bound) : "");

        String phone = MinePrefs.getMobile();
        // A null or empty mobile is shown as blank text.
        tv_profile_phone.setText(TextUtils.isEmpty(phone) ? "" : phone);

        String profession = MinePrefs.getProfession();
        tv_profile_profession.setText(profession);

        String edu = MinePrefs.getEducation();
        tv_profile_edu.setText(edu);
    }

    private void openAvatarPicker() {
        if (useCamera) {
            // If the image directory can't be created, the camera is not opened and the tap has no
            // effect.
            if (FileUtils.createOrExistsDir(PathUtils.getImageDir())) {
                ImageCameraWrapper imageCameraWrapper = Album.camera(MyProfileActivity.this).image();
                // Names the photo by the current time in milliseconds, so successive shots get
                // distinct files.
                ImageCameraWrapper imageCameraWrapper1 = imageCameraWrapper.filePath(PathUtils.getImageDir() + File.separator + System.currentTimeMillis());
                ImageCameraWrapper imageCameraWrapper2 = imageCameraWrapper1.onResult(MyProfileActivity.this::startCropFromPath);
                imageCameraWrapper2.onCancel(MyProfileActivity::onCameraCancelled).start();
            }
        } else {
            // Single-choice album with two columns and no camera tile, with colorTheme bars. The
            // chosen file goes to startCropFromAlbum.
            ImageSingleWrapper imageSingleWrapper = Album.image(this).singleChoice();
            ImageSingleWrapper imageSingleWrapper1 = imageSingleWrapper.columnCount(2)
                                                                       .camera(false)
                                                                       .widget(Widget.newDarkBuilder(this)
                                                                                     .statusBarColor(getResources().getColor(R.color.colorTheme))
                                                                                     .toolBarColor(getResources().getColor(R.color.colorTheme))
                                                                                     .build());
            ImageSingleWrapper imageSingleWrapper2 = imageSingleWrapper1.onResult(this::startCropFromAlbum);
            imageSingleWrapper2.onCancel(MyProfileActivity::onAlbumCancelled).start();
        }
    }

    /**
     * 资料发生变化后，刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReceiveEvent(Object event) {
        // Subscribing to Object delivers every posted event here on the main thread, but only
        // these two types are acted on. BindPhoneEvent carries the new number, so the phone row is
        // set from the event without reading MinePrefs.
        if (event instanceof BindPhoneEvent) {
            tv_profile_phone.setText(((BindPhoneEvent) event).getPhone());
        } else if (event instanceof MyProfileEvent) {
            refreshProfileView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before the result code is checked because both the success
            // and error branches use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    // Compressed files go into the compress directory, so nothing runs if that
                    // directory can't be created.
                    if (FileUtils.createOrExistsDir(PathUtils.getCompressDir())) {
                        // new File(URI) needs an absolute file: URI built from the crop result.
                        // ignoreBy(100) leaves images under 100 KB uncompressed.
                        Luban.with(MyProfileActivity.this).load(new File(new URI(resultUri.toString())))
                                       .ignoreBy(100).setTargetDir(PathUtils.getCompressDir())
                                       .setCompressListener(new OnCompressListener() {
                                           @Override
                                           public void onStart() {
                                           }

                                           @Override
                                           public void onSuccess(File file) {

                                               // Empty extra parameters, so only the uploaded url
                                               // is sent.
                                               HashMap<String, String> params = new HashMap<>();
                                               // The upload runs on a new background thread started
                                               // from the compression callback.
                                               new Thread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       new OssUploader(new OssUploader.UploadCallback() {
                                                           @Override
                                                           public void onUploadSuccess(PutObjectResult result, String filename, String url, List<IllustrationsBean> illustrations) {
                                                               // Saves the uploaded object's url as the avatar
                                                               // through the same presenter call the portrait sheet
                                                               // uses.
                                                               profilePresenter.updateAvatarUrl(url, params);
                                                               Logger.log("zyfff", "ossSuccess");
                                                               Logger.log("zyfff", "ossObject:" + url);
                                                           }

                                                           @Override
                                                           public void onProgress(float progress) {

                                                           }

                                                           @Override
                                                           public void onUploadFailed() {
                                                               Logger.log("zyfff", "ossError");
                                                           }
                                                       }, MyProfileActivity.this).uploadFile(file.getPath());
                                                   }
                                               }).start();
                                           }

                                           @Override
                                           public void onError(Throwable e) {
                                               Logger.log("zyf", "xxxx");
                                           }
                                       })
                                       .launch();
                    }
                } catch (URISyntaxException e) {
                    // Only a malformed crop URI is caught here; the avatar is then left unchanged.
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        } else if (requestCode == REQUEST_PROFILE_EDIT) {
            // Profession and education share this request code, so their return only redraws the
            // rows.
            if (resultCode == RESULT_OK) {
                refreshProfileView();
            }
        } else if (requestCode == REQUEST_NICKNAME_EDIT) {
            if (resultCode == RESULT_OK) {
                refreshProfileView();
                EventBus.getDefault().post(new NeedRefreshMyInfoEvent());//通知“我的”界面刷新
            }
        }
    }

    @OnClick({
            R.id.riv_profile_avatar, R.id.rl_profile_nickname, R.id.rl_profile_age, R.id.rl_profile_gender, R.id.rl_profile_wx, R.id.rl_profile_phone, R.id.rl_profile_profession
            , R.id.rl_profile_edu
    })
    public void onViewClicked(View view) {
        // One bundle per tap. Only the three ProfileEditActivity launches fill it, with
        // profile_type 1 for nickname, 6 for profession and 7 for education.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            // 修改头像
            case R.id.riv_profile_avatar:
                showPortraitSheet();
                break;
            //修改昵称
            case R.id.rl_profile_nickname:
                bundle.putInt("profile_type", 1);
                launchActivityForResult(ProfileEditActivity.class, REQUEST_NICKNAME_EDIT, bundle);
                break;

            //修改性别
            case R.id.rl_profile_gender:
                showSexSheet();
                break;

            //修改年龄
            case R.id.rl_profile_age:
                showAgeSheet();
                break;

            // 修改职业
            case R.id.rl_profile_profession:
                bundle.putInt("profile_type", 6);
                launchActivityForResult(ProfileEditActivity.class, REQUEST_PROFILE_EDIT, bundle);
                break;

            //修改学历
            case R.id.rl_profile_edu:
                bundle.putInt("profile_type", 7);
                launchActivityForResult(ProfileEditActivity.class, REQUEST_PROFILE_EDIT, bundle);
                break;

            //微信绑定
            case R.id.rl_profile_wx:
                // Only stored state 2 starts binding; once 1 (bound) is stored, the tap does
                // nothing.
                if (MinePrefs.getWeChatBound() == WEIXIN_BIND_STATE) {
                    bindWeixin(SHARE_MEDIA.WEIXIN);
                }
                break;

            case R.id.rl_profile_phone:
                // The bind screen opens only when no mobile is stored; a stored number is not
                // changed from here.
                if (TextUtils.isEmpty(MinePrefs.getMobile())) {
                    launchActivity(BindPhoneActivity.class);
                }
                break;
        }
    }

    private void showAgeSheet() {
        // A fresh age picker on every tap. Only the confirm listener onAgeSelected acts; the wheel
        // change listener does nothing.
        ageSheet = new BottomAgePickerDialog.Builder().setItemSelectedListener(MyProfileActivity::onAgeWheelChanged).setListener(MyProfileActivity.this::onAgeSelected).setTitle(getString(R.string.bottom_age_title)).build();
        ageSheet.show(getSupportFragmentManager(), "AgeBottomSheet");
    }

    private void showPortraitSheet() {
        // Built with the portrait list held at that moment, then reshown on later taps until a new
        // list arrives.
        if (portraitSheet == null) {
            portraitSheet = PrinoLiaDialog.newInstance(portraits);
            portraitSheet.setOnPortraitSelectListener(new PrinoLiaDialog.OnPortraitSelectListener() {
                @Override
                public void onPortraitSelected(String portraitkey) {
                    // A preset portrait is sent by its key as the url argument, with an empty map.
                    profilePresenter.updateAvatarUrl(portraitkey, new HashMap<>());
                }
            });
        }
        portraitSheet.showDialog(getSupportFragmentManager());
    }

    private static void onAgeWheelChanged(WheelPicker picker, Object data, int position) {
    }

    private void onAgeSelected(WheelPicker picker) {
        // Casts the current item to String, so the picker data must hold strings. Picking "25"
        // sends {"age": "25"} with an empty url, the same call shape the gender handlers use.
        String age = (String) picker.getData().get(picker.getCurrentItemPosition());
        final HashMap<String, String> temp = new HashMap<>();
        temp.put("age", age);
        profilePresenter.updateAvatarUrl("", temp);
    }

    private void showSexSheet() {
        // Rebuilt on each tap with two items, male then female, each bound to its own handler.
        sexSheet =
                new ItemBottomSheet.Builder().addItem(getString(R.string.bottom_sex_man), this::onMaleSelected).addItem(getString(R.string.bottom_sex_feman), this::onFemaleSelected).setTitle(getString(R.string.bottom_sex_title)).build();
        sexSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    private void onMaleSelected() {
        HashMap<String, String> temp = new HashMap<>();
        // Gender is sent as "1" for male and "2" for female, then the sheet is closed.
        temp.put("sex", "1");
        profilePresenter.updateAvatarUrl("", temp);
        sexSheet.hideOrDismiss(false);
    }

    private void onFemaleSelected() {
        HashMap<String, String> temp = new HashMap<>();
        temp.put("sex", "2");
        profilePresenter.updateAvatarUrl("", temp);
        sexSheet.hideOrDismiss(false);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * 微信绑定
     */
    public void bindWeixin(final SHARE_MEDIA platform) {
        // Stops with an error toast if WeChat is not installed, before any authorization.
        if (!UMShareAPI.get(this).isInstall(this, platform)) {
            ToastUtils.showError(getString(R.string.not_installed_application));
            return;
        }

        // getPlatformInfo authorizes with WeChat and returns the user's fields in the map. Only
        // openid and unionid are passed to submitInvite. Errors and cancellation are ignored, so
        // the row stays unchanged.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Switches on the requested platform, not the one the callback reports; only
                // WEIXIN is handled.
                switch (platform) {
                    case WEIXIN:
                        wxBindPresenter.submitInvite(map.get("openid"), map.get("unionid"));
                        break;
                    default:
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

}

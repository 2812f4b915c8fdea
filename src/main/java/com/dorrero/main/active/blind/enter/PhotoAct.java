/*
 * Lets the user fill up to five photo slots, a cover and four heads, before moving on to the
 * profile step. Tapping a slot or the tip stores the target ImageView in currentImage and opens a
 * bottom sheet. The chosen sheet item sets takePhoto and asks for storage permission, plus camera
 * permission for the camera item. Once permission is granted, openPicker starts the camera or the
 * album, and the picked image goes to a square cropper. The crop result comes back in
 * onActivityResult, which shows the image and stores its file path at the slot's position in
 * blindInfo, which the next button then hands to ProfileAct.
 */
package com.dorrero.main.active.blind.enter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindBaseAct;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.ui.widget.ItemBottomSheet;
import com.dorrero.main.utils.FileUtils;
import com.libs.kit.utils.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import app.date.TapThrottle;
import app.file.UriUtils;
import app.glide.GlideHelper;
import com.yanzhenjie.permission.AndPermission;
import app.permission.PermissionRationaleDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAct extends BlindBaseAct
{
    @BindView(R.id.tv_next)
    public TextView mTvNext;//下一步
    @BindView(R.id.iv_sample)
    public View mIvSample;
    @BindView(R.id.tv_tip)
    public View mTvTip;
    @BindView(R.id.g_images)
    public View mGImages;
    /**
     * Replaced each time showAvatarSheet runs, and kept so onPermissionGranted can close the sheet
     * once the picker is open.
     */
    private ItemBottomSheet bottomSheet;
    /**
     * Must be set before a crop result arrives, because onActivityResult loads the image into it
     * and picks the list position from its id.
     */
    private ImageView currentImage;//当前需要上传图片
    /**
     * Set by the sheet item before the permission request, and read by openPicker after the grant
     * to choose between the camera and the album.
     */
    private boolean takePhoto;
    /**
     * Created empty in initData and replaced by the bean ProfileAct returns on cancel, so the
     * photos and any later entries survive a round trip to that screen.
     */
    private BlindInfoBean blindInfo;


    /**
     * Request code for ProfileAct, which lets onActivityResult tell that screen's result apart
     * from the cropper's.
     */
    public static final int REQUEST_BLIND_INFO = 1;

    /**
     * A grant goes straight to opening the picker; a denial is handled by onPermissionDenied.
     */
    private void requestPermissions(final String[]... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .rationale(new PermissionRationaleDialog())
                .onGranted(this::onPermissionGranted)
                .onDenied(this::onPermissionDenied)
                .start();
    }

    /**
     * Opens the app's permission settings page, so a permission denied for good can be turned on
     * there.
     */
    private void requestSettingPermissions() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(0);
    }

    /**
     * The dialog cannot be cancelled and lists the denied permissions as readable names, one per
     * line; Setting leads on to the settings page, while Cancel only closes the dialog.
     */
    private void showPermissionDeniedDialog(Context context, List<String> deniedPermissions) {
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", com.yanzhenjie.permission.Permission.transformText(context, deniedPermissions)));

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.tips)
                .setMessage(message)
                .setPositiveButton(R.string.setting, this::onSettingClick)
                .setNegativeButton(R.string.cancel, PhotoAct::onCancelClick)
                .show();
    }

    /**
     * The album item asks for storage only, and the camera item asks for storage and camera.
     */
    private void showAvatarSheet() {
        bottomSheet = new ItemBottomSheet.Builder()
                .addItem(getString(R.string.bottom_avatar_album), this::requestAlbumPermission)
                .addItem(getString(R.string.bottom_avatar_take), this::requestCameraPermission)
                .setTitle(getString(R.string.bottom_avatar_title))
                .build();
        bottomSheet.show(getSupportFragmentManager(), ItemBottomSheet.class.getSimpleName());
    }

    /**
     * The camera branch writes to a file in the images directory named after the current time in
     * milliseconds, and it launches nothing if that directory cannot be created. The album branch
     * allows one image in a two-column grid, with the in-grid camera turned off.
     */
    private void openPicker() {
        if (takePhoto) {
            if (FileUtils.createOrExistsDir(util.PathUtils.getImgsDir())) {
                Album.camera(this)
                        .image()
                        .filePath(util.PathUtils.getImgsDir() + File.separator + System.currentTimeMillis())
                        .onResult(this::cropCameraPhoto)
                        .onCancel(PhotoAct::onCameraCancel)
                        .start();
            }
        } else {
            Album.image(this)
                    .singleChoice()
                    .columnCount(2)
                    .camera(false)
                    .widget(Widget.newDarkBuilder(this)
                            .statusBarColor(getResources().getColor(R.color.colorTheme))
                            .toolBarColor(getResources().getColor(R.color.colorTheme))
                            .build())
                    .onResult(this::cropAlbumPhoto)
                    .onCancel(PhotoAct::onAlbumCancel)
                    .start();
        }
    }


    private void requestAlbumPermission() {
        takePhoto = false;
        requestPermissions(com.yanzhenjie.permission.Permission.Group.STORAGE);
    }


    /**
     * takePhoto is set before the request because openPicker runs later, from the grant callback,
     * and reads it there.
     */
    private void requestCameraPermission() {
        takePhoto = true;
        requestPermissions(com.yanzhenjie.permission.Permission.Group.STORAGE, com.yanzhenjie.permission.Permission.Group.CAMERA);
    }

    //crop
    private void cropCameraPhoto(String path) {
        // The camera and album paths both end in a 1:1 crop, whose result returns through
        // onActivityResult.
        CropImage.activity(Uri.fromFile(FileUtils.getFileByPath(path)))
                .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                .setAspectRatio(1, 1)
                .start(PhotoAct.this);
    }

    private void cropAlbumPhoto(ArrayList<AlbumFile> images) {
        // Single-choice mode means only the first entry is used.
        CropImage.activity(Uri.fromFile(FileUtils.getFileByPath(images.get(0).getPath())))
                .setScaleType(CropImageView.ScaleType.CENTER_CROP)
                .setAspectRatio(1, 1)
                .start(PhotoAct.this);
    }

    private void onPermissionGranted(List<String> grantedPermissions) {
        openPicker();
        bottomSheet.hideOrDismiss(false);
    }

    private void onPermissionDenied(List<String> deniedPermissions) {
        // Only a permanent denial brings up the settings dialog; after a plain denial nothing
        // happens and the sheet stays open, so the user can try again.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            showPermissionDeniedDialog(this, deniedPermissions);
        }
    }

    private void onSettingClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        requestSettingPermissions();
    }

    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void onSettingsReturned() {

    }

    /**
     * Cancelling the camera or the album leaves every slot and all state as they were.
     */
    private static void onCameraCancel(String s) {
    }

    private static void onAlbumCancel(String s) {
    }

    public static void launch(Context context) {
        // Returns early when TapThrottle reports a repeated tap, so a double tap does not start
        // the screen twice.
        if (TapThrottle.checkRepeat800ms()) return;
        context.startActivity(new Intent(context, PhotoAct.class));
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isHeaderHidden() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blind_photo;
    }

    @Override
    public String getTitleText() {
        return "上传照片";
    }

    @Override
    public void initData() {
        // The photo list starts out null and is created on the first successful crop.
        blindInfo = new BlindInfoBean();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: request code of the crop activity
        if (requestCode == 203) {
            // The result is read before the result code is checked, but only the RESULT_OK branch
            // uses it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                GlideHelper.withFragmentActivity(PhotoAct.this)
                        .load(resultUri)
                        .into(currentImage);
                // Maps the slot view to its list position: the cover is 0 and the heads are 1 to
                // 4, so a crop for iv_head3 writes position 3.
                int index = -1;
                switch (currentImage.getId()) {
                    case R.id.iv_cover:
                        index = 0;
                        break;
                    case R.id.iv_head1:
                        index = 1;
                        break;
                    case R.id.iv_head2:
                        index = 2;
                        break;
                    case R.id.iv_head3:
                        index = 3;
                        break;
                    case R.id.iv_head4:
                        index = 4;
                        break;
                }
                List<String> list = blindInfo.getPhotos();
                // The first crop creates five null entries so any position can be set directly;
                // filling head2 first gives [null, null, path, null, null].
                if (list == null) {
                    list = new ArrayList<String>() {
                        {
                            add(null);
                            add(null);
                            add(null);
                            add(null);
                            add(null);
                        }
                    };
                    blindInfo.setPhotos(list);
                }
                // Stores the cropped file's absolute path rather than the Uri, and cropping the
                // same slot again overwrites it.
                list.set(index, UriUtils.uriToFile(resultUri).getAbsolutePath());

                // After the first photo the sample and the tip are hidden and the image grid is
                // shown; the back handling and the next button both test the grid's visibility.
                mIvSample.setVisibility(View.GONE);
                mTvTip.setVisibility(View.GONE);
                mGImages.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == REQUEST_BLIND_INFO) {//检查是否要结束
            // RESULT_OK from the profile step closes this screen as well, while RESULT_CANCELED
            // restores the bean from KEY_BEAN so the data entered there is kept.
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                blindInfo = data.getParcelableExtra("KEY_BEAN");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when the grid is visible, meaning at least one photo was
        // cropped; otherwise back works as usual.
        if (mGImages.getVisibility() == View.VISIBLE) {
            new AlertDialog.Builder(this)
                    .setMessage("您已填写信息，是否确认退出？")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Calls the parent's back handling directly, because calling
                            // onBackPressed here would show this dialog again.
                            PhotoAct.super.onBackPressed();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({2131362512, 2131362531, 2131362532, 2131362533, 2131362534, 2131363633, 2131363547})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Moving on needs at least one photo, judged by whether the grid is visible.
                if (mGImages.getVisibility() == View.VISIBLE) {
                    ProfileAct.startForResult(this, blindInfo, REQUEST_BLIND_INFO);
                } else if (mGImages.getVisibility() == View.GONE) {
                    ToastUtils.show("请先上传图片！");
                }
                break;
            case R.id.tv_tip:
                // The tip stands in for the cover slot, so it targets iv_cover.
                currentImage = findViewById(R.id.iv_cover);
                showAvatarSheet();
                break;
            case R.id.iv_cover:
            case R.id.iv_head1:
            case R.id.iv_head2:
            case R.id.iv_head3:
            case R.id.iv_head4:
                currentImage = (ImageView) view;
                showAvatarSheet();
                break;
            default:
                break;
        }
    }

}

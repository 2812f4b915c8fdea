/*
 * Collects a user profile into a BlindInfoBean taken from the launching intent and hands it on to
 * ProtocolAct. initData reads the bean and starts an Observable that parses the raw province/city
 * XML. initView colours the labels and copies the bean into the views. Picker handlers and photo
 * results write straight into blindInfo, while saveInput copies the typed fields and the address
 * text only when the user moves on or goes back. Choosing a photo runs from a sheet, through a
 * runtime-permission request, to Album, and isTakePhoto and selectedImageView carry the user's
 * choice between those steps.
 */
package com.dorrero.main.active.blind.enter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dorrero.main.R;
import com.dorrero.main.active.blind.BlindBaseAct;
import com.dorrero.main.active.blind.BlindInfoBean;
import com.dorrero.main.active.blind.protocol.ProtocolAct;
import com.dorrero.main.ui.widget.BottomAgePickerDialog;
import com.dorrero.main.ui.widget.ItemBottomSheet;
import com.dorrero.main.utils.FileUtils;
import com.libs.kit.utils.ToastUtils;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.permission.Permission;

import app.glide.GlideHelper;
import app.permission.PermissionRationaleDialog;
import com.yanzhenjie.permission.AndPermission;
import rx.PresenterTransformer;
import rx.ResponseTransformer;
import util.PathUtils;
import app.date.TapThrottle;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

//完善资料
public class ProfileAct extends BlindBaseAct {

    /**
     * ButterKnife binds these views from act_blind_profile. The mTv* fields without "Value" are
     * the labels that highlightLabels colours, and the *Value text views hold picker results,
     * which validate and saveInput read back.
     */
    @BindView(R.id.et_name)
    public EditText mEtName;
    @BindView(R.id.rb_male)
    public RadioButton mRbMale;
    @BindView(R.id.rb_female)
    public RadioButton mRbFemale;
    @BindView(R.id.tv_age_value)
    public TextView mTvAgeValue;
    @BindView(R.id.tv_job)
    public TextView mTvJob;
    @BindView(R.id.et_job)
    public EditText mEtJob;
    @BindView(R.id.iv_id_front)
    public ImageView mIvIdFront;
    @BindView(R.id.iv_id_behind)
    public ImageView mIvIdBehind;
    @BindView(R.id.et_house)
    public EditText mEtHouse;
    @BindView(R.id.tv_height_value)
    public TextView mTvHeightValue;
    @BindView(R.id.tv_gain_value)
    public TextView mTvGainValue;
    @BindView(R.id.tv_certificate_value)
    public TextView mTvCertificateValue;
    @BindView(R.id.tv_addr_value)
    public TextView mTvAddrValue;
    @BindView(R.id.et_wx)
    public EditText mEtWx;
    @BindView(R.id.et_qq)
    public EditText mEtQq;
    @BindView(R.id.et_declaration)
    public EditText mEtDeclaration;
    @BindView(R.id.et_require)
    public EditText mEtRequire;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_gender)
    public TextView mTvGender;
    @BindView(R.id.tv_age)
    public TextView mTvAge;
    @BindView(R.id.tv_height)
    public TextView mTvHeight;
    @BindView(R.id.tv_certificate)
    public TextView mTvCertificate;
    @BindView(R.id.tv_id)
    public TextView mTvId;
    @BindView(R.id.tv_addr)
    public TextView mTvAddr;
    @BindView(R.id.tv_declaration)
    public TextView mTvDeclaration;
    @BindView(R.id.tv_require)
    public TextView mTvRequire;
    @BindView(R.id.tv_id_front)
    public TextView mTvIdFront;
    @BindView(R.id.tv_id_behind)
    public TextView mTvIdBehind;

    /**
     * Each sheet field is replaced by a new dialog every time its picker opens, so it only ever
     * refers to the most recent instance.
     */
    private BottomAgePickerDialog ageSheet;
    private BottomAgePickerDialog heightSheet;
    private BottomAgePickerDialog certificateSheet;
    private BottomAgePickerDialog salarySheet;
    private BottomAgePickerDialog provinceSheet;
    private BottomAgePickerDialog citySheet;
    private ItemBottomSheet photoSheet;
    /**
     * Set by onChooseAlbum or onTakePhoto before the permission request, so that
     * onPermissionGranted → openAlbumOrCamera knows which source to open once the grant arrives.
     */
    private boolean isTakePhoto;
    /**
     * Set in onViewClicked to the tapped ID image before the photo sheet opens. showIdImage
     * compares it by reference with mIvIdFront and mIvIdBehind to decide which bean path to fill.
     */
    private ImageView selectedImageView;
    /**
     * provinces and cities are parallel lists: cities.get(i) holds the cities of provinces.get(i)
     * and is empty for a province with no sub-level. onProvinceConfirmed depends on the two lists
     * having the same indices.
     */
    private List<String> provinces;
    private List<List<String>> cities;
    /**
     * Becomes true only after the province XML has been parsed successfully. Until then, tapping
     * the address label shows a toast instead of opening the picker.
     */
    private boolean isAddressParsed;
    private BlindInfoBean blindInfo;
    private static final String NO_VALUE = null;
    /**
     * Request code for ProtocolAct. onActivityResult matches it to tell that result apart from the
     * permission-settings screen, which is started with request code 0.
     */
    public static final int REQUEST_PROTOCOL = 1;

    @Override
    public void initView() {
        // fillInfo dereferences blindInfo, so initData must have run before this point. Otherwise
        // blindInfo is still null and a NullPointerException follows.
        highlightLabels();
        fillInfo();
    }

    private void showAgeSheet() {
        // The confirm listener does the work. The item-selected listener is empty, so scrolling
        // the wheel changes nothing until the user confirms.
        ageSheet = new BottomAgePickerDialog.Builder().setStartAge(18).setEndAge(46).setItemSelectedListener((picker, data, position) -> {

        }).setListener(picker -> {
            onAgeConfirmed(picker);
        }).setTitle(getString(R.string.bottom_age_title)).build();
        // Each call builds and shows a new sheet, so the wheel always opens at the builder's
        // default position, not at the age stored earlier.
        ageSheet.show(getSupportFragmentManager(), "AgeBottomSheet");
    }

    private void showPhotoSheet() {
        // Both items only record the source and request permissions. The sheet stays open until
        // onPermissionGranted dismisses it, so a denial leaves it on screen.
        photoSheet = new ItemBottomSheet.Builder().addItem(getString(R.string.bottom_avatar_album), () -> {
            onChooseAlbum();
        }).addItem(getString(R.string.bottom_avatar_take), () -> {
            onTakePhoto();
        }).setTitle(getString(R.string.bottom_avatar_title)).build();
        photoSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    private void showCertificateSheet() {
        // The chosen item's text itself is stored as the education value, so these literal strings
        // are exactly what ends up in the bean.
        certificateSheet = new BottomAgePickerDialog.Builder().setItems(new ArrayList<String>() {
            {
                add("高中");
                add("中专");
                add("大专");
                add("本科");
                add("研究生及以上");
            }
        }).setItemSelectedListener((picker, data, position) -> {

        }).setListener(picker -> {
            onCertificateConfirmed(picker);
        }).setTitle("选择学历").build();
        certificateSheet.show(getSupportFragmentManager(), "CertificateBottomSheet");
    }

    private void showProvinceSheet() {
        // Reads provinces directly, so the list must already be filled. onViewClicked guards this
        // with isAddressParsed.
        provinceSheet = new BottomAgePickerDialog.Builder().setItems(provinces).setSelectedIndex(0).setItemSelectedListener((picker, data, position) -> {

        }).setListener(picker -> {
            onProvinceConfirmed(picker);
        }).setTitle("选择省份").build();
        provinceSheet.show(getSupportFragmentManager(), "ProvinceBottomSheet");
    }

    private void showHeightSheet() {
        // setSelectedIndex(35) is a position in the generated list, not a height in cm. Changing
        // the start value shifts which height the wheel opens on.
        heightSheet = new BottomAgePickerDialog.Builder().setStartAge(140).setEndAge(201).setSelectedIndex(35).setItemSelectedListener((picker, data, position) -> {

        }).setListener(picker -> {
            onHeightConfirmed(picker);
        }).setTitle("选择身高(cm)").build();
        heightSheet.show(getSupportFragmentManager(), "HeightBottomSheet");
    }

    private void showSalarySheet() {
        // The literal item text is stored as the salary. Index 3 preselects the fourth entry.
        salarySheet = new BottomAgePickerDialog.Builder().setItems(new ArrayList<String>() {
            {
                add("4万以下");
                add("4万到6万");
                add("6万到8万");
                add("8万以上");
            }
        }).setSelectedIndex(3).setItemSelectedListener((picker, data, position) -> {

        }).setListener(picker -> {
            onSalaryConfirmed(picker);
        }).setTitle("选择年薪").build();
        salarySheet.show(getSupportFragmentManager(), "SalaryBottomSheet");
    }

    private void openAlbumOrCamera() {
        if (isTakePhoto) {
            // The camera opens only if the photo directory exists or can be created. If makeDirs
            // returns false, nothing happens and no message is shown.
            if (FileUtils.makeDirs(PathUtils.getPhotoDir())) {
                Album.camera(this)
                        .image()
                        .filePath(PathUtils.getPhotoDir() + File.separator + System.currentTimeMillis())
                        .onResult(path -> {
                            showIdImage(path);
                        })
                        .onCancel(s -> {
                            onCameraCancel(s);
                        })
                        .start();
            }
        } else {
            // Single-choice gallery with the built-in camera tile turned off, so camera capture
            // always goes through the isTakePhoto branch. onAlbumResult reads only the first file.
            Album.image(this)
                    .singleChoice()
                    .columnCount(2)
                    .camera(false)
                    .widget(Widget.newDarkBuilder(this)
                            .statusBarColor(getResources().getColor(R.color.colorTheme))
                            .toolBarColor(getResources().getColor(R.color.colorTheme))
                            .build())
                    .onResult(albumFiles -> {
                        onAlbumResult(albumFiles);
                    })
                    .onCancel(s -> {
                        onAlbumCancel(s);
                    })
                    .start();
        }
    }

    private void fillInfo() {
        // For a new bean most getters return null. The setText calls then show empty text, and the
        // null checks skip setSelection, which would throw on a null length.
        String userName = blindInfo.getUserName();
        if (userName != null) {
            mEtName.setText(userName);
            // Puts the cursor after the prefilled text so the user continues typing at the end.
            mEtName.setSelection(userName.length());
        }
        String gender = blindInfo.getGender();
        if (gender != null) {
            if (gender.equals("M")) {
                mRbMale.setChecked(true);
            } else if (gender.equals("F")) {
                mRbFemale.setChecked(true);
            }

        }
        String age = blindInfo.getAge();
        // Age, height, education, salary and city go into plain text views with no null check. A
        // null shows as empty, which validate then treats as unfilled.
        mTvAgeValue.setText(age);

        String height = blindInfo.getHeight();
        mTvHeightValue.setText(height);

        String edu = blindInfo.getEdu();
        mTvCertificateValue.setText(edu);

        String occupation = blindInfo.getOccupation();
        mEtJob.setText(occupation);
        if (occupation != null) {
            mEtJob.setSelection(occupation.length());
        }

        String cardFrond = blindInfo.getCardFrond();
        // TextUtils.isEmpty covers both null and "". Only a real path is loaded, and the hint text
        // over the image is cleared so it doesn't cover the photo.
        if (!TextUtils.isEmpty(cardFrond)) {
            GlideHelper.withFragmentActivity(this).load(cardFrond).into(mIvIdFront);
            mTvIdFront.setText("");
        }
        String cardBack = blindInfo.getCardBack();
        if (!TextUtils.isEmpty(cardBack)) {
            GlideHelper.withFragmentActivity(this).load(cardBack).into(mIvIdBehind);
            mTvIdBehind.setText("");
        }

        String house = blindInfo.getHouse();
        mEtHouse.setText(house);
        if (house != null) {
            mEtHouse.setSelection(house.length());
        }
        String salary = blindInfo.getSalary();
        mTvGainValue.setText(salary);

        String city = blindInfo.getCity();
        mTvAddrValue.setText(city);

        String wechar = blindInfo.getWechar();
        mEtWx.setText(wechar);
        if (wechar != null) {
            mEtWx.setSelection(wechar.length());
        }
        String qq = blindInfo.getQq();
        // getQq is called twice, once for the text and once, through the local qq, for the cursor
        // position. Both calls read the same bean field.
        mEtQq.setText(blindInfo.getQq());
        if (qq != null) {
            mEtQq.setSelection(qq.length());
        }
        String swear = blindInfo.getSwear();
        mEtDeclaration.setText(swear);
        if (swear != null) {
            mEtDeclaration.setSelection(swear.length());
        }
        String standard = blindInfo.getStandard();
        mEtRequire.setText(standard);
        if (standard != null) {
            mEtRequire.setSelection(standard.length());
        }

    }

    /**
     * Colours the first two characters of each label with the primary colour. setSpan(…, 0, 2, …)
     * throws IndexOutOfBoundsException if a label has fewer than two characters, so every label
     * resource needs at least two.
     */
    private void highlightLabels() {
        int primary = getResources().getColor(R.color.blind_color_primary);
        SpannableString spannableString1 = new SpannableString(mTvName.getText());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(primary);
        // SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text later inserted at index 0 but not to
        // text inserted at index 2.
        spannableString1.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvName.setText(spannableString1);
        SpannableString spannableString2 = new SpannableString(mTvGender.getText());
        ForegroundColorSpan span2 = new ForegroundColorSpan(primary);
        spannableString2.setSpan(span2, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvGender.setText(spannableString2);

        SpannableString spannableString3 = new SpannableString(mTvAge.getText());
        ForegroundColorSpan span3 = new ForegroundColorSpan(primary);
        spannableString3.setSpan(span3, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAge.setText(spannableString3);
        SpannableString spannableString4 = new SpannableString(mTvHeight.getText());
        ForegroundColorSpan span4 = new ForegroundColorSpan(primary);
        spannableString4.setSpan(span4, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvHeight.setText(spannableString4);
        SpannableString spannableString5 = new SpannableString(mTvCertificate.getText());
        ForegroundColorSpan span5 = new ForegroundColorSpan(primary);
        spannableString5.setSpan(span5, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvCertificate.setText(spannableString5);

        SpannableString spannableString6 = new SpannableString(mTvJob.getText());
        ForegroundColorSpan span6 = new ForegroundColorSpan(primary);
        spannableString6.setSpan(span6, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvJob.setText(spannableString6);

        SpannableString spannableString7 = new SpannableString(mTvId.getText());
        ForegroundColorSpan span7 = new ForegroundColorSpan(primary);
        spannableString7.setSpan(span7, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvId.setText(spannableString7);

        SpannableString spannableString8 = new SpannableString(mTvAddr.getText());
        ForegroundColorSpan span8 = new ForegroundColorSpan(primary);
        spannableString8.setSpan(span8, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAddr.setText(spannableString8);

        SpannableString spannableString9 = new SpannableString(mTvDeclaration.getText());
        ForegroundColorSpan span9 = new ForegroundColorSpan(primary);
        spannableString9.setSpan(span9, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvDeclaration.setText(spannableString9);

        SpannableString spannableString10 = new SpannableString(mTvRequire.getText());
        ForegroundColorSpan span10 = new ForegroundColorSpan(primary);
        spannableString10.setSpan(span10, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvRequire.setText(spannableString10);
    }

    private void onAgeConfirmed(WheelPicker picker) {
        List<String> data = picker.getData();
        int currentItemPosition = picker.getCurrentItemPosition();
        // The selected item string is parsed with Integer.valueOf. The label then shows
        // blindInfo.getAge(), so it shows the bean's form of the value, not the raw item.
        blindInfo.setAge(Integer.valueOf(data.get(currentItemPosition)));
        mTvAgeValue.setText(blindInfo.getAge());
    }

    //从相册选择
    private void onChooseAlbum() {
        isTakePhoto = false;
        // Storage alone is enough for the gallery, while onTakePhoto also asks for the camera
        // group. Both go through requestPermissionGroups to the same grant and deny callbacks.
        requestPermissionGroups(Permission.Group.STORAGE);
    }

    //拍照
    private void onTakePhoto() {
        isTakePhoto = true;
        requestPermissionGroups(Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    private void onCertificateConfirmed(WheelPicker picker) {
        List<String> data = picker.getData();
        int currentItemPosition = picker.getCurrentItemPosition();
        String s = data.get(currentItemPosition);

        // Education is written to the bean at once, so saveInput doesn't need to read
        // mTvCertificateValue again.
        blindInfo.setEdu(s);
        mTvCertificateValue.setText(s);
    }

    private void onCityConfirmed(WheelPicker picker) {
        List<String> data = picker.getData();
        int currentItemPosition = picker.getCurrentItemPosition();
        String s = data.get(currentItemPosition);
        // Only the text view changes here. saveInput later copies mTvAddrValue into blindInfo's
        // city, so an address chosen and then abandoned without Next or Back never reaches the
        // bean.
        mTvAddrValue.setText(s);
    }

    private void onProvinceConfirmed(WheelPicker picker) {
        // The province position indexes cities directly, relying on parseProvinces adding exactly
        // one city list per province.
        int pos = picker.getCurrentItemPosition();
        List<String> list = cities.get(pos);
        // A province with an empty city list is used as the address on its own. Otherwise a second
        // sheet opens and the address is set only when a city is confirmed.
        if (list.isEmpty()) {
            List<String> data = picker.getData();
            int currentItemPosition = picker.getCurrentItemPosition();
            String s = data.get(currentItemPosition);
            mTvAddrValue.setText(s);
        } else {
            // A new city sheet is built on every confirmation with the selected province's list,
            // and it starts at index 0.
            citySheet = new BottomAgePickerDialog.Builder().setItems(list).setSelectedIndex(0).setItemSelectedListener((picker1, data, position) -> {
            }).setListener(picker1 -> {
                onCityConfirmed(picker1);
            }).setTitle("选择城市").build();
            citySheet.show(getSupportFragmentManager(), "BottomSheet");
        }

    }


    private void onHeightConfirmed(WheelPicker picker) {
        List<String> data = picker.getData();
        int currentItemPosition = picker.getCurrentItemPosition();
        // Same flow as the age: parse the item, store it as an Integer, then display the bean's
        // getter.
        blindInfo.setHeight(Integer.valueOf(data.get(currentItemPosition)));
        mTvHeightValue.setText(blindInfo.getHeight());
    }

    private void onSalaryConfirmed(WheelPicker picker) {
        List<String> data = picker.getData();
        int currentItemPosition = picker.getCurrentItemPosition();
        String s = data.get(currentItemPosition);
        blindInfo.setSalary(s);
        mTvGainValue.setText(blindInfo.getSalary());
    }

    private static void onCameraCancel(String s) {

    }

    private void onAlbumResult(ArrayList<AlbumFile> albumFiles) {
        // Album runs in single-choice mode, so the result list holds one file when this runs, and
        // index 0 is the image to show.
        showIdImage(albumFiles.get(0).getPath());
    }

    private static void onAlbumCancel(String s) {

    }

    /**
     * Returns a dummy object because RxJava 2 doesn't allow a Callable in fromCallable to return
     * null. The value itself is ignored, and only a successful emission matters.
     */
    private Object loadProvinces() throws Exception {
        parseProvinces();
        return new Object();
    }

    private void onPermissionGranted(List<String> permissions) {
        // The picker opens first and the sheet is dismissed afterwards. photoSheet must be
        // non-null here, which holds because permissions are requested only from its items.
        openAlbumOrCamera();
        photoSheet.hideOrDismiss(false);
    }

    private void onPermissionDenied(List<String> permissions) {
        // Only permanently denied permissions lead to the settings dialog. An ordinary denial is
        // handled silently, and the rationale dialog covers the case before asking again.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            showPermissionDeniedDialog(this, permissions);
        }
    }


    private static void onSettingComeback() {

    }

    private void onSettingClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Request code 0 differs from REQUEST_PROTOCOL, so returning from the settings screen does
        // nothing in onActivityResult. The user has to pick the photo source again.
        openPermissionSetting();
    }

    private static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void start(Context context) {
        // No bean extra is passed, so initData creates an empty BlindInfoBean and the form starts
        // blank.
        context.startActivity(new Intent(context, ProfileAct.class));
    }

    public static void startForResult(Activity activity, BlindInfoBean blindInfoBean, int requestCode) {
        // The launch is skipped when TapThrottle.checkRepeat800ms() returns true.
        if (!TapThrottle.checkRepeat800ms()) {
            Intent intent = new Intent(activity, ProfileAct.class);
            // The bean goes under "KEY_BEAN", the key initData reads with getParcelableExtra, and
            // the activity returns it under the same key in onBackPressed.
            intent.putExtra("KEY_BEAN", blindInfoBean);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void showIdImage(String path) {
        // The image loads into whichever view was tapped. The bean stores the local file path,
        // which validate later checks for null.
        GlideHelper.withFragmentActivity(this).load(path).into(selectedImageView);
        if (selectedImageView == mIvIdBehind) {
            mTvIdBehind.setText("");
            blindInfo.setCardBack(path);
        } else if (selectedImageView == mIvIdFront) {
            mTvIdFront.setText("");
            blindInfo.setCardFrond(path);
        }

    }

    private void saveInput() {
        String name = mEtName.getText().toString();
        blindInfo.setUserName(name);
        // If neither gender button is checked, the bean keeps its previous gender value instead of
        // being cleared.
        if (mRbMale.isChecked()) {
            blindInfo.setGender("M");
        } else if (mRbFemale.isChecked()) {
            blindInfo.setGender("F");
        }

        String job = mEtJob.getText().toString();
        blindInfo.setOccupation(job);

        String hourse = mEtHouse.getText().toString();
        blindInfo.setHouse(hourse);

        // The address comes from the text view, not from a bean field, because the province and
        // city handlers write only the view. Picker-backed fields such as age and salary are
        // already in the bean, so they aren't read here.
        String addr = mTvAddrValue.getText().toString();
        blindInfo.setCity(addr);

        String wx = mEtWx.getText().toString();
        blindInfo.setWechar(wx);

        String qq = mEtQq.getText().toString();
        blindInfo.setQq(qq);

        String decliration = mEtDeclaration.getText().toString();
        blindInfo.setSwear(decliration);

        String require = mEtRequire.getText().toString();
        blindInfo.setStandard(require);

    }

    private void requestPermissionGroups(String[]... permissions) {
        // The varargs groups are forwarded together, so a camera request asks for storage and
        // camera in one prompt. Both callbacks are method references that depend on isTakePhoto
        // set beforehand.
        AndPermission.with(this).runtime().permission(permissions).rationale(new PermissionRationaleDialog()).onGranted(this::onPermissionGranted).onDenied(this::onPermissionDenied).start();
    }

    private void openPermissionSetting() {
        AndPermission.with(this).runtime().setting().start(0);
    }

    private void showPermissionDeniedDialog(Context context, List<String> permissions) {
        // Permission.transformText turns the permission names into readable text. The lines are
        // joined with newlines and inserted into the message resource.
        String content = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", Permission.transformText(context, permissions)));
        // setCancelable(false) forces a choice between Settings and Cancel. Both buttons dismiss
        // the dialog before doing anything else.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.tips)
                .setMessage(content)
                .setPositiveButton(R.string.setting, (dialog, which) -> {
                    onSettingClick(dialog, which);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    onCancelClick(dialog, which);
                })
                .show();
    }

    // 解析省市 XML：一级 array 下的 string 为省份，二级 array 下的 string 为该省的城市
    public void parseProvinces() throws Exception {
        // The stream is opened outside the try block and closed in finally, so it is released even
        // when parsing throws. The exception still reaches the Observable.
        InputStream inputStream = getResources().openRawResource(R.raw.provinces_and_cities);
        try {
        XmlPullParser xmlPullParser = Xml.newPullParser();
        xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        xmlPullParser.setInput(inputStream, "UTF-8");
        int eventType = xmlPullParser.getEventType();
        boolean isString = false;
        // level counts how many <array> elements are currently open: 1 inside the outer array,
        // where strings are provinces, and 2 inside a nested array, where strings are cities.
        // Strings at deeper levels are ignored.
        int level = 0;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // The lists are recreated at the start of each parse, so running the parse
                    // again replaces the earlier results instead of adding to them.
                    provinces = new ArrayList<>();
                    cities = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    String tagName = xmlPullParser.getName();
                    if (tagName == null) {
                        break;
                    }
                    switch (tagName) {
                        case "key":
                        case "dict":
                            isString = false;
                            break;
                        case "array":
                            level++;
                            isString = false;
                            break;
                        case "string":
                            // Only text directly after a <string> start tag is collected. Any
                            // other start tag clears the flag, so text inside key, dict or unknown
                            // tags is skipped.
                            isString = true;
                            break;
                        default:
                            isString = false;
                            break;
                    }
                    break;
                case XmlPullParser.TEXT:
                    if (isString) {
                        String text = xmlPullParser.getText();
                        // Text that is only newlines and tabs is dropped. Spaces aren't removed,
                        // and the stored text is the original untrimmed text.
                        if (text != null && !TextUtils.isEmpty(text.replaceAll("\n", "").replaceAll("\t", ""))) {
                            switch (level) {
                                case 1:
                                    provinces.add(text);
                                    // Each province gets an empty city list at once, which keeps
                                    // provinces and cities the same length even for provinces that
                                    // never get a nested array.
                                    cities.add(new ArrayList<>());
                                    break;
                                case 2:
                                    // Cities go to the most recently added province. A level-two
                                    // string before any level-one string would call get(-1) and
                                    // throw.
                                    cities.get(provinces.size() - 1).add(text);
                                    break;
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String name = xmlPullParser.getName();

                    if (name != null && name.equals("array")) {
                        level--;
                    }
                    break;
            }
            eventType = xmlPullParser.next();
        }
        } finally {
            inputStream.close();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ProtocolAct finishes this screen with RESULT_OK. No bean
        // is attached on this path, unlike the back-press path.
        if (requestCode == REQUEST_PROTOCOL && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getTitleText() {
        return "资料填写";
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_blind_profile;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Typed text is saved into the bean before it is returned, so the caller gets partial
        // edits even though the result code is RESULT_CANCELED.
        saveInput();
        setResult(RESULT_CANCELED, new Intent().putExtra("KEY_BEAN", blindInfo));
        super.onBackPressed();
    }

    /**
     * The two ID images share one flow and differ only in which view is stored in
     * selectedImageView, which is set before the sheet opens.
     */
    @OnClick({R.id.iv_id_front, R.id.iv_id_behind, R.id.tv_addr, R.id.tv_age, R.id.tv_height, R.id.tv_gain_value, R.id.tv_certificate, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_front:
                selectedImageView = (ImageView) view;
                showPhotoSheet();
                break;
            case R.id.iv_id_behind:
                selectedImageView = (ImageView) view;
                showPhotoSheet();
                break;
            case R.id.tv_addr:
                // Parsing runs through the Observable started in initData. Until it succeeds the
                // province list may be incomplete, so the picker stays blocked.
                if (!isAddressParsed) {
                    ToastUtils.show("地址还在解析中，请稍后！");
                } else {
                    showProvinceSheet();
                }

                break;
            case R.id.tv_age:
                showAgeSheet();
                break;
            case R.id.tv_height:
                showHeightSheet();
                break;
            case R.id.tv_gain_value:
                showSalarySheet();
                break;
            case R.id.tv_certificate:
                showCertificateSheet();
                break;
            case R.id.tv_next:
                // saveInput runs only after validation passes, so the bean handed to ProtocolAct
                // holds the same field values that were just checked.
                if (validate()) {
                    saveInput();
                    ProtocolAct.launchForResult(this, blindInfo, REQUEST_PROTOCOL);
                }

                break;
        }
    }

    private boolean validate() {

        // Checks run in form order and stop at the first failure, so only one toast shows at a
        // time. House, WeChat, QQ and salary are never checked.
        if (isEmpty(mEtName)) {
            ToastUtils.show("请先填写姓名！");
            return false;
        }
        boolean checked = mRbMale.isChecked();
        boolean checked1 = mRbFemale.isChecked();
        if (!checked && !checked1) {
            ToastUtils.show("请先选择性别！");
            return false;
        }
        if (isEmpty(mTvAgeValue)) {
            ToastUtils.show("请先选择年龄！");
            return false;
        }
        if (isEmpty(mTvHeightValue)) {
            ToastUtils.show("请先选择身高！");
            return false;
        }
        if (isEmpty(mTvCertificateValue)) {
            ToastUtils.show("请先选择学历！");
            return false;
        }

        if (isEmpty(mEtJob)) {
            ToastUtils.show("请先填写职业！");
            return false;
        }
        // Photos are checked through the bean paths, and only for null, since they have no text
        // view to read.
        if (blindInfo.getCardFrond() == null || blindInfo.getCardBack() == null) {
            ToastUtils.show("请先上传身份证图片！");
            return false;
        }

        if (isEmpty(mTvAddrValue)) {
            ToastUtils.show("请先选择居住地！");
            return false;
        }
        if (isEmpty(mEtDeclaration)) {
            ToastUtils.show("请先填写爱情宣言！");
            return false;
        }
        if (isEmpty(mEtRequire)) {
            ToastUtils.show("请先填写择偶标准！");
            return false;
        }

        return true;
    }

    private boolean isEmpty(TextView textView) {
        // Trimming makes text made only of spaces count as empty, so a field of spaces fails
        // validation.
        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    @Override
    public void initData() {
        // fillInfo and every handler read blindInfo, which is filled from the "KEY_BEAN" extra
        // passed by startForResult; start passes none, and then the form begins empty.
        blindInfo = getIntent().getParcelableExtra("KEY_BEAN");
        // A missing extra is replaced with an empty bean so that fillInfo and the handlers never
        // see null.
        if (blindInfo == null) {
            blindInfo = new BlindInfoBean();
        }
        // The parse result goes through the project's ResponseTransformer and
        // PresenterTransformer. Only a successful emission sets isAddressParsed, so after a failed
        // parse the address picker stays unavailable.
        Observable.fromCallable(() -> {
            return loadProvinces();
        })
                .compose(new ResponseTransformer<>())
                .compose(new PresenterTransformer<>(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        isAddressParsed = true;
                    }
                });
    }
}

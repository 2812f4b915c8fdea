/*
 * Edits one profile text, picked by an int extra, and saves it through PortraitPresenter. initData
 * stores the type, initViews fills the field from MinePrefs, and clickSave validates the text and
 * sends it. onProfileSaved then copies the saved text into MinePrefs before closing with
 * RESULT_OK. The value field carries the sent text from clickSave to onProfileSaved.
 */
package com.dorrero.main.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConstants;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.presenter.mine.PortraitPresenter;
import com.libs.kit.utils.ToastUtils;

import java.util.HashMap;

import app.mine.MinePrefs;
import contract.BindContract;

/**
 * Edits one text field of the profile, chosen by the "profile_type" extra (nickname, profession or
 * education), saves it to the server and returns RESULT_OK to MyProfileActivity.
 */
public class ProfileEditActivity extends BaseActivity implements BindContract.PortraitView {

    public EditText etProfile;

    private PortraitPresenter presenter;
    private int type;
    private String value;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public String getTitleText() {
        // Reads the extra itself rather than the type field, so the title does not depend on
        // initData having run. An unknown or missing type falls back to the nickname title, as it
        // does elsewhere here.
        int t = getIntent().getIntExtra(AppConstants.PROFILE_TYPE_KEY, AppConstants.PROFILE_TYPE_NICKNAME);
        return getString(t == AppConstants.PROFILE_TYPE_PROFESSION ? R.string.profile_edit_profession
                : t == AppConstants.PROFILE_TYPE_EDUCATION ? R.string.profile_edit_education : R.string.profile_edit_nickname);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra(AppConstants.PROFILE_TYPE_KEY, AppConstants.PROFILE_TYPE_NICKNAME);
        presenter = new PortraitPresenter(this);
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        etProfile = findViewById(R.id.et_profile);
        findViewById(R.id.btn_save).setOnClickListener(v -> clickSave());
        etProfile.setText(type == AppConstants.PROFILE_TYPE_PROFESSION ? MinePrefs.getProfession()
                : type == AppConstants.PROFILE_TYPE_EDUCATION ? MinePrefs.getEducation() : MinePrefs.getNickname());
    }

    public void clickSave() {
        // Kept in a field because onProfileSaved stores this same text. Trimming makes an
        // all-space entry count as empty, so it is rejected.
        value = etProfile.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showMessage(getString(R.string.content_null));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The server key follows the same three-way choice as the title and the prefilled text,
        // with nickname for any other type.
        map.put(type == AppConstants.PROFILE_TYPE_PROFESSION ? "profession"
                : type == AppConstants.PROFILE_TYPE_EDUCATION ? "education" : "nickname", value);
        presenter.updateAvatarUrl("", map);
    }

    @Override
    public void onProfileSaved() {
        // MinePrefs changes only in this callback, not when the request is sent.
        if (type == AppConstants.PROFILE_TYPE_PROFESSION) MinePrefs.setProfession(value);
        else if (type == AppConstants.PROFILE_TYPE_EDUCATION) MinePrefs.setEducation(value);
        else MinePrefs.setNickname(value);
        setResult(RESULT_OK);
        finish();
    }
}

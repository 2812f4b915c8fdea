/*
 * Screen where the user adds up to 150 characters of text to a piece of content and shares it.
 * Callers pass the content details through start or startWithAlbum as intent extras, initData
 * reads them back and creates the presenter, and initView fills the preview and picks a tag by
 * type. Tapping submit hands everything to ShareToDynamicPresenter, which calls back enableSubmit
 * on failure or onShareSuccess on success. Leaving with non-empty text is routed through finish,
 * which asks for confirmation first.
 */
package com.dorrero.main.content.sharetodynamic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrero.main.R;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.utils.KeyboardHeightUtil;
import com.libs.kit.utils.ToastUtils;

import app.glide.GlideHelper;

public class ShareToDynamicAct extends BaseActivity implements ShareToDynamicView {

	private static final String KEY_CONTENT_ID = "content_id";
	private static final String KEY_ORIGIN_ID = "origin_id";
	private static final String KEY_TITLE = "title";
	private static final String KEY_IMG_URL = "img_url";
	private static final String KEY_CONTENT_URL = "content_url";
	private static final String KEY_ALBUM_NUM = "album_num";
	private static final String KEY_TYPE = "type";
	/**
	 * Value initData uses for originId when the launching intent carries no origin extra.
	 */
	public static final int DEFAULT_ORIGIN_ID = -1;

	/**
	 * Puts no album count in the intent, so albumNum reads back as 0 in initData.
	 */
	public static void start(Context context, String contentId, int originId, String title, String contentUrl, String imgUrl, int type) {
		Intent intent = new Intent(context, ShareToDynamicAct.class);
		intent.putExtra(KEY_CONTENT_ID, contentId);
		intent.putExtra(KEY_ORIGIN_ID, originId);
		intent.putExtra(KEY_TITLE, title);
		intent.putExtra(KEY_CONTENT_URL, contentUrl);
		intent.putExtra(KEY_IMG_URL, imgUrl);
		intent.putExtra(KEY_TYPE, type);

		context.startActivity(intent);
	}

	/**
	 * Same as start but also stores albumNum, which initView shows when type is 8.
	 */
	public static void startWithAlbum(Context context, String contentId, int originId, String title, String contentUrl, String imgUrl, int albumNum,
			int type) {
		Intent intent = new Intent(context, ShareToDynamicAct.class);
		intent.putExtra(KEY_CONTENT_ID, contentId);
		intent.putExtra(KEY_ORIGIN_ID, originId);
		intent.putExtra(KEY_TITLE, title);
		intent.putExtra(KEY_IMG_URL, imgUrl);
		intent.putExtra(KEY_CONTENT_URL, contentUrl);
		intent.putExtra(KEY_ALBUM_NUM, albumNum);
		intent.putExtra(KEY_TYPE, type);
		context.startActivity(intent);
	}

	@BindView(R.id.et)
	public EditText mEtInput;
	@BindView(R.id.tv_content_title)
	public TextView mTvDescription;
	@BindView(R.id.iv_content)
	public ImageView mIvThumb;
	@BindView(R.id.iv_iv_content)
	public ImageView mIvTag;
	@BindView(R.id.g_live)
	public Group mLiveTag;
	@BindView(R.id.tv_album)
	public TextView mTvAlbum;
	@BindView(R.id.g_album)
	public Group mAlbumTag;
	@BindView(R.id.tv_submit)
	public TextView mTvSubmit;
	private String contentId;
	private int originId;
	private String title;
	private String imgUrl;
	private String contentUrl;
	private int albumNum;
	private int type;

	private ShareToDynamicPresenter presenter;
	/**
	 * True for 300 ms after a submit tap; while it is set, enableSubmit does nothing, so a fast
	 * error callback cannot re-enable the button early.
	 */
	private boolean submitting = false;

	@Override
	public int getLayoutId() {
		return R.layout.act_share_to_circle;
	}

	@Override
	public boolean useEventBus() {
		return false;
	}

	@Override
	public void initData() {

		contentId = getIntent().getStringExtra(KEY_CONTENT_ID);
		originId = getIntent().getIntExtra(KEY_ORIGIN_ID, DEFAULT_ORIGIN_ID);
		title = getIntent().getStringExtra(KEY_TITLE);
		imgUrl = getIntent().getStringExtra(KEY_IMG_URL);
		contentUrl = getIntent().getStringExtra(KEY_CONTENT_URL);
		// Defaults to 0 when the screen was opened through start rather than startWithAlbum.
		albumNum = getIntent().getIntExtra(KEY_ALBUM_NUM, 0);
		type = getIntent().getIntExtra(KEY_TYPE, 0);

		presenter = new ShareToDynamicPresenter(this);
		// Attaching here, before any click is possible, makes sure the presenter's callbacks have
		// a view to call.
		presenter.attachView(this);
	}

	@Override
	public void initView() {
		mTvDescription.setText(title);
		GlideHelper.withFragmentActivity(this).load(imgUrl).placeholder(R.drawable.placeholder).into(mIvThumb);

		// Type 7 shows mIvTag, 8 shows the album count group, and 9 shows the live group; any
		// other type leaves all three as the layout sets them.
		switch (type) {
		case 7:
			mIvTag.setVisibility(View.VISIBLE);
			break;
		case 8:
			mTvAlbum.setText(albumNum + "");
			mAlbumTag.setVisibility(View.VISIBLE);
			break;

		case 9:
			mLiveTag.setVisibility(View.VISIBLE);
			break;
		}

	}

	@OnTextChanged(value = R.id.et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void onTextChanged(Editable s) {
		// Cuts input back to 150 characters and keeps the cursor in range. Example: pasting text
		// that reaches 160 characters with the cursor at 160 gives 150 characters with the cursor
		// clamped to 150; a cursor at 20 stays at 20. The setText call fires this watcher again,
		// but the new length of 150 does not pass the check, so it does not loop.
		if (s != null) {
			Editable editable = mEtInput.getText();
			int len = editable.length();
			if (len > 150) {
				ToastUtils.show("超过150字限制");
				int selEndIndex = Selection.getSelectionEnd(editable);
				String str = editable.toString();
				String newStr = str.substring(0, 150);
				mEtInput.setText(newStr);
				editable = mEtInput.getText();
				int newLen = editable.length();
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				Selection.setSelection(editable, selEndIndex);
			}
		}
	}

	@OnClick({ R.id.iv_back, R.id.tv_submit })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.tv_submit:
			// Disabling the button and setting submitting together block repeated taps; the
			// delayed task below re-enables it after 300 ms even if the request is still running.
			mTvSubmit.setEnabled(false);
			submitting = true;
			// block repeated taps for a short moment
			mTvSubmit.postDelayed(new Runnable() {
				@Override
				public void run() {
					submitting = false;
					// The null check covers the task running after unbind has cleared mTvSubmit.
					if (mTvSubmit != null && !mTvSubmit.isEnabled()) {
						mTvSubmit.setEnabled(true);
					}
				}
			}, 300);
			presenter.submitShare(type, AppConfig.getAppId(), mEtInput.getText().toString(), imgUrl, contentId, originId, contentUrl, title, albumNum);

			break;
		}
	}

	@Override
	public void enableSubmit() {
		if (!submitting) {
			mTvSubmit.setEnabled(true);
		}
	}

	@Override
	public void onShareSuccess() {
		// Clearing the text first makes the overridden finish close directly instead of showing
		// the exit confirmation.
		mEtInput.setText("");
		ToastUtils.show("分享成功");
		finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A touch that starts outside the focused EditText clears its focus and hides the
		// keyboard; the event is still passed on normally afterwards.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = this.getCurrentFocus();
			if (v instanceof EditText) {
				Rect r = new Rect();
				v.getGlobalVisibleRect(r);
				if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
					v.clearFocus();
					KeyboardHeightUtil.hideKeyboard(v);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void finish() {
		// Both the back view and any other finish call end up here; with text entered, the screen
		// stays open until the user confirms, and cancelling the dialog keeps it open.
		if (!TextUtils.isEmpty(mEtInput.getText().toString())) {
			new AlertDialog.Builder(this).setCancelable(true).setMessage("您已输入内容，请确认是否退出") //
					.setNegativeButton("确认退出", (di, i) -> {
						onExitConfirmed(di, i);
					}) //
					.show();
		} else {
			super.finish();
		}
	}

	/**
	 * Calls super.finish because calling finish here would run the text check and show the dialog
	 * again.
	 */
	private void onExitConfirmed(DialogInterface dialog, int which) {
		super.finish();
	}

}

/*
 * Connects ShareToDynamicAct to its layout: each view is looked up by id under the given root,
 * checked for the expected type and stored in the activity's fields. The input field gets a
 * TextWatcher that forwards only afterTextChanged to onTextChanged, and the submit and back views
 * get click listeners that both call onViewClick. unbind undoes all of this and nulls the fields,
 * and it may run only once.
 */
package com.dorrero.main.content.sharetodynamic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class ShareToDynamicAct_ViewBinding implements Unbinder {
  private ShareToDynamicAct target;

  private View etView;

  private TextWatcher etTextWatcher;

  private View submitView;

  private View backView;

  @UiThread
  public ShareToDynamicAct_ViewBinding(ShareToDynamicAct target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToDynamicAct_ViewBinding(final ShareToDynamicAct target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception Butter Knife throws when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.et, "field 'mEtInput' and method 'onTextChanged'");
    target.mEtInput = Utils.castView(view, R.id.et, "field 'mEtInput'", EditText.class);
    etView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are left empty.
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvDescription'", TextView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvThumb'", ImageView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_iv_content, "field 'mIvTag'", ImageView.class);
    target.mLiveTag = Utils.findRequiredViewAsType(source, R.id.g_live, "field 'mLiveTag'", Group.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    target.mAlbumTag = Utils.findRequiredViewAsType(source, R.id.g_album, "field 'mAlbumTag'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // Both click listeners are Butter Knife debouncing listeners, which ignore a click arriving
    // before the previous click's handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The back view has no field in the activity; it is bound only to route its clicks to
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToDynamicAct target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null, which code that runs later, such as the submit
    // button's delayed task, has to check for.
    target.mEtInput = null;
    target.mTvDescription = null;
    target.mIvThumb = null;
    target.mIvTag = null;
    target.mLiveTag = null;
    target.mTvAlbum = null;
    target.mAlbumTag = null;
    target.mTvSubmit = null;

    ((TextView) etView).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    etView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

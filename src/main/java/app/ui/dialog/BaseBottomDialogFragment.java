/*
 * Base dialog fragment that subclasses complete by giving a layout id, reading their arguments and
 * setting up their views. Builder collects arguments, creates the subclass by reflection and hands
 * it the Bundle; showDialog adds it under its simple class name after removing any fragment
 * already under that tag. Lifecycle order: onCreate sets the style, onCreateView inflates and
 * binds with ButterKnife, onViewCreated runs initArguments, initViews and onViewReady, and
 * onActivityCreated applies window size, gravity and background. onDestroyView unbinds, drops the
 * dismiss listener and marks the view destroyed.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrero.main.R;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBottomDialogFragment extends RxDialogFragment {
  /**
   * False from onViewCreated until onDestroyView sets it true; also false before any view is
   * created.
   */
  public boolean isViewDestroyed;

  /**
   * Set in onCreateView and released in onDestroyView.
   */
  private Unbinder unbinder;

  /**
   * Called in onDismiss before the superclass handles dismissal; cleared in onDestroyView, so it
   * must be set again if the view is recreated.
   */
  private OnDismissListener dismissListener;

  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder {
    /**
     * A Builder is single-use: build hands this Bundle to the fragment and then nulls the field,
     * so a with-call after build throws NullPointerException.
     */
    public Bundle arguments = new Bundle();

    public Builder withString(String key, String value) {
      arguments.putString(key, value);
      return this;
    }

    public Builder withInt(String key, int value) {
      arguments.putInt(key, value);
      return this;
    }

    public Builder withLong(String key, long value) {
      arguments.putLong(key, value);
      return this;
    }

    public <T extends BaseBottomDialogFragment> T build(Class<T> tClass) {
      T t = null;
      try {
        // Needs a public no-argument constructor; if creation fails the exception is printed and
        // build returns null.
        t = tClass.newInstance();
      } catch (java.lang.InstantiationException | IllegalAccessException e) { // not Fragment.InstantiationException
        e.printStackTrace();
      }
      if (t == null) {
        return null;
      }
      t.setArguments(arguments);
      arguments = null;
      return t;
    }
  }

  public abstract int getLayoutId();

  public abstract void initArguments(Bundle arguments);

  public abstract void initViews(View rootView);

  /**
   * Passed to setStyle in onCreate; subclasses override it to use another theme.
   */
  public int getDialogStyle(){
    return R.style.CommonFromBottomDialogStyle;
  }

  public BaseBottomDialogFragment setOnDismissListener(OnDismissListener dismissListener) {
    this.dismissListener = dismissListener;
    return this;
  }

  /**
   * 返回控制的位置
   */
  public int getGravity() {
    // 0 leaves the window's gravity unchanged; any other value, such as a Gravity constant, is
    // written into the window attributes.
    return 0;
  }

  public boolean isBackgroundTransparent() {
    return true;
  }

  /**
   * 这个方法会在onViewCreated的最后调用，这时候视图已经创建好了
   */
  public void onViewReady() {

  }

  /**
   * @return 0是自适应
   */
  public int getWidth() {
    // A non-zero value is written unchanged to the window width, so it is pixels or a LayoutParams
    // constant such as MATCH_PARENT (-1).
    return 0;
  }

  /**
   * @return 0是自适应
   */
  public int getHeight() {
    return 0;
  }

  /**
   * With width, height and gravity all 0 and no transparent background this returns at once, as
   * there is nothing to apply.
   */
  public void applyWindowLayout() {
    if (getWidth() == 0 && getHeight() == 0 && getGravity() == 0 && !isBackgroundTransparent()) {
      return;
    }
    Window window = getDialog().getWindow();
    // Without a window there is nothing to change, so the method stops quietly.
    if (window == null) {
      return;
    }
    if (isBackgroundTransparent()) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Only non-zero values overwrite the current attributes; for example getWidth() = -1 with
    // getHeight() = 0 gives full width and leaves the height as it was.
    WindowManager.LayoutParams attributes = window.getAttributes();
    if (getWidth() != 0) {
      attributes.width = getWidth();
    }
    if (getHeight() != 0) {
      attributes.height = getHeight();
    }
    if (getGravity() != 0) {
      attributes.gravity = getGravity();
    }

    // Writing the attributes back is what makes the window apply the changed values.
    window.setAttributes(attributes);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Null when no listener was set or after onDestroyView cleared it.
    if (dismissListener != null) {
      dismissListener.onDismiss();
    }
    super.onDismiss(dialog);
  }

  public void showDialog(FragmentManager fm) {
    try {
      // The tag is the runtime class's simple name, so two dialogs of the same subclass share one
      // tag and the one already shown is removed first.
      Fragment oldFrag = fm.findFragmentByTag(this.getClass().getSimpleName());
      if (oldFrag != null) {
        FragmentTransaction t = fm.beginTransaction();
        t.remove(oldFrag);
        // commitAllowingStateLoss avoids an exception when state is already saved, at the cost
        // that the change may be lost on restore.
        t.commitAllowingStateLoss();
      }
      FragmentTransaction ft = fm.beginTransaction();
      ft.add(this, this.getClass().getSimpleName());
      ft.commitAllowingStateLoss();
      ft.show(this);
    } catch (Exception e) {
      // Exceptions are printed and not rethrown, so callers get no signal that showing failed.
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Window layout is applied here, once the dialog exists, rather than in onCreate where only
    // the style is set.
    applyWindowLayout();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before the dialog is created for the theme to apply; the style id comes from
    // getDialogStyle.
    setStyle(STYLE_NORMAL, getDialogStyle());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(getLayoutId(), container, false);
    // The Unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // The isRegistered check makes this a no-op for subclasses that never registered with
    // EventBus.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (unbinder != null) {
      unbinder.unbind();
    }

    dismissListener = null;

    isViewDestroyed = true;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    isViewDestroyed = false;

    Bundle arguments = getArguments();
    // Skipped when no Bundle was set, for example when the fragment was not created through
    // Builder.
    if (arguments != null) {
      initArguments(arguments);
    }

    initViews(view);
    onViewReady();
  }

  public interface OnDismissListener {
    void onDismiss();
  }
}

package com.dorrero.main.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dorrero.main.R;
import com.dorrero.main.login.LoginActivity;
import com.jess.arms.widget.swipeback.SwipeBackLayout;
import com.libs.kit.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.mine.MinePrefs;
import ui.widget.LoadingDialog;

/**
 * Base activity of the app. It publishes its lifecycle to RxLifecycle, binds ButterKnife views,
 * optionally puts a title bar above the layout, sets up the status bar, registers with EventBus
 * and runs the set-up hooks in this order: intent extras, presenters, data, adapter, views,
 * listeners, load. Subclasses override only the hooks they need. A loading/error layer over the
 * content (retry calls onRetry) and a swipe-back gesture are available on request.
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    /** The system clipboard, set in onCreate. */
    public static ClipboardManager clipboardManager;

    public final String TAG = getClass().getSimpleName();
    public final String tag = TAG;
    public final String logTag = TAG;

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private SwipeBackLayout swipeBackLayout;
    private FrameLayout stateView;
    private ProgressBar stateProgress;
    private TextView stateText;

    /** Title bar views (ids toolbar, tv_title, toolbarRightTv, toolbarRightIcon); null without one. */
    public Toolbar toolbar;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivRight;

    // ---------------------------------------------------------------- hooks

    /** The content layout. */
    public abstract int getLayoutId();

    public void readIntentExtras() {
    }

    public void readIntentData() {
    }

    /** Fixed values the page needs before its data (patterns, flags). */
    public void initParams() {
    }

    public void initPresenter() {
    }

    public void initLists() {
    }

    public void initData() {
    }

    public void initAdapter() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void loadData() {
    }

    /** Called once the set-up hooks have run. */
    public void onLoadFinished() {
    }

    /** True sends a visitor who is not logged in to the login screen first. */
    public boolean requiresLogin() {
        return false;
    }

    /** Adjusts the title bar after it is built. */
    public void setupToolbar() {
    }

    /** Called first thing in onDestroy. */
    public void onBeforeDestroy() {
    }

    /** On when the activity has @Subscribe handlers; a subclass may still turn it off. */
    public boolean useEventBus() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) return true;
            }
        }
        return false;
    }

    /** The blind-date screens' name for useEventBus. */
    public boolean isEventBusEnabled() {
        return useEventBus();
    }

    /** Any of these returning true puts the title bar above the layout (unless the header is hidden). */
    public boolean isToolbarEnabled() {
        return false;
    }

    public boolean hasToolbar() {
        return false;
    }

    public boolean hasTitleBar() {
        return false;
    }

    public boolean isTitleBarVisible() {
        return false;
    }

    public boolean isToolbarVisible() {
        return false;
    }

    public boolean isHeaderHidden() {
        return false;
    }

    public boolean hasToolbarShadow() {
        return false;
    }

    public String getTitleText() {
        return null;
    }

    public String getToolbarTitle() {
        return getTitleText();
    }

    /** A colour value; 0 keeps the default text colour. */
    public int getTitleTextColor() {
        return 0;
    }

    public String getRightText() {
        return null;
    }

    /** A string resource for the right text, used when getRightText gives none. */
    public int getToolbarRightTextId() {
        return 0;
    }

    public int getRightTextColor() {
        return 0;
    }

    /** A drawable for the right icon (id toolbarRightIcon); 0 hides it. */
    public int getToolbarRightIcon() {
        return 0;
    }

    /** A drawable or colour resource; 0 keeps a white title bar. */
    public int getToolbarBackgroundRes() {
        return 0;
    }

    /** 0 keeps the default back arrow. */
    public int getNavigationIconRes() {
        return 0;
    }

    /** False hides the back button of the title bar. */
    public boolean hasBackButton() {
        return true;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    /** True lays the content under a transparent status bar. */
    public boolean isImmersiveEnabled() {
        return false;
    }

    /** False leaves the status bar as the theme has it. */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /** Dark status bar icons (for light backgrounds). */
    public boolean isStatusBarDarkFont() {
        return true;
    }

    /** The status bar colour value. */
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    public boolean isFitsSystemWindows() {
        return false;
    }

    /** Hides the status bar. */
    public boolean isFullScreen() {
        return false;
    }

    /** Kept for screens that ask for white status bar icons; the base itself does not call it. */
    public boolean setWhiteStatus() {
        return false;
    }

    /** True prepares the loading/error layer right away. */
    public boolean isLoadingPageEnabled() {
        return false;
    }

    public void initStatusBar() {
        setupStatusBar();
    }

    /** Called when the user taps the error layer; by default shows loading and calls onReload. */
    public void onRetry() {
        restartLoading();
    }

    /** Reloads the page after a retry. */
    public void onReload() {
    }

    /** Called on every resume, the first included. */
    public void onResumeLoad() {
    }

    /** Called when the activity comes back from being stopped. */
    public void onRestartLoad() {
    }

    // ---------------------------------------------------------------- status bar

    public void setupStatusBar() {
        if (isFullScreen()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!isStatusBarEnabled()) return;
        if (isImmersiveEnabled()) {
            setTransparentStatusBar();
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
            setStatusBarIcons(isStatusBarDarkFont(), false);
        }
    }

    public void applyStatusBar() {
        setupStatusBar();
    }

    public void setTransparentStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBarIcons(isStatusBarDarkFont(), true);
    }

    /** Dark status bar icons (for a light page) or light ones, as the page scrolls. */
    public void setStatusBarDarkMode(boolean dark) {
        setStatusBarIcons(dark, isImmersiveEnabled());
    }

    private void setStatusBarIcons(boolean dark, boolean layoutBehind) {
        int flags = 0;
        if (layoutBehind) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    // ---------------------------------------------------------------- title bar, swipe back

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void showTitleBar() {
        if (toolbar != null) toolbar.setVisibility(View.VISIBLE);
    }

    /** The swipe-back layer around the window content, attached on first use. */
    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
            swipeBackLayout.attachToActivity(this);
        }
        return swipeBackLayout;
    }

    /** Turns the edge swipe gesture on or off. */
    public void enableDrawer(boolean enabled) {
        if (swipeBackLayout != null || enabled) getSwipeBackLayout().setEnableGesture(enabled);
    }

    // ---------------------------------------------------------------- loading / error layer

    private FrameLayout stateView() {
        if (stateView == null) {
            stateView = new FrameLayout(this);
            stateView.setBackgroundColor(Color.WHITE);
            stateView.setClickable(true);
            stateProgress = new ProgressBar(this);
            stateView.addView(stateProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            stateText = new TextView(this);
            stateText.setText("加载失败，点击重试");
            stateText.setOnClickListener(v -> onRetry());
            stateView.addView(stateText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (toolbar != null) lp.topMargin = toolbar.getLayoutParams().height;
            ((ViewGroup) findViewById(android.R.id.content)).addView(stateView, lp);
            stateView.setVisibility(View.GONE);
        }
        return stateView;
    }

    private void showState(boolean loading) {
        stateView().setVisibility(View.VISIBLE);
        stateProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        stateText.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public void showLoadingView() {
        showState(true);
    }

    public void showError() {
        showState(false);
    }

    public void showErrorView() {
        showError();
    }

    public void showErrorPage() {
        showError();
    }

    public void showErrorLayout() {
        showError();
    }

    public void showContent() {
        if (stateView != null) stateView.setVisibility(View.GONE);
    }

    public void showContentView() {
        showContent();
    }

    public void showContentPage() {
        showContent();
    }

    public void showContentLayout() {
        showContent();
    }

    public void hideErrorView(boolean showContent) {
        if (showContent) showContent();
    }

    /** Shows the loading layer and reloads the page. */
    public void restartLoading() {
        showLoadingView();
        onReload();
    }

    public void reload() {
        restartLoading();
    }

    public void showLoading() {
        LoadingDialog.showLoading(this);
    }

    public void hideLoading() {
        LoadingDialog.dismissLoading(this);
    }

    // ---------------------------------------------------------------- helpers

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openActivityWithExtras(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void launchActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    public void launchActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void launchActivityForResult(Class<?> cls, int requestCode, Bundle bundle) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
    }

    /** Opens the screen and closes this one. */
    public void switchToActivity(Class<?> cls) {
        openActivity(cls, null);
        finish();
    }

    /** Runs the block on the main thread after the delay, unless the activity is gone by then. */
    public void postDelayed(long delayMillis, Function0<Unit> block) {
        handler.postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) block.invoke();
        }, delayMillis);
    }

    public void runDelayed(long delayMillis, Function0<Unit> block) {
        postDelayed(delayMillis, block);
    }

    public void runOnMain(Function0<Unit> block) {
        postDelayed(0L, block);
    }

    /** Runs the block on a worker thread. */
    public void runInBackground(Function0<Unit> block) {
        new Thread(block::invoke).start();
    }

    public Context getContext() {
        return this;
    }

    // ---------------------------------------------------------------- set-up

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        readIntentExtras();
        readIntentData();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            boolean titleBar = isToolbarEnabled() || hasToolbar() || hasTitleBar() || isTitleBarVisible() || isToolbarVisible();
            if (titleBar && !isHeaderHidden()) {
                setContentView(withTitleBar(getLayoutInflater().inflate(layoutId, null)));
                setupToolbar();
            } else {
                setContentView(layoutId);
            }
            unbinder = ButterKnife.bind(this);
        }
        initStatusBar();
        if (isFitsSystemWindows()) {
            ViewGroup content = findViewById(android.R.id.content);
            if (content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(true);
        }
        if (isSwipeBackEnabled()) getSwipeBackLayout();
        if (isLoadingPageEnabled()) stateView();
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (requiresLogin() && !MinePrefs.isLoggedIn()) openActivity(LoginActivity.class);
        initParams();
        initPresenter();
        initLists();
        initData();
        initAdapter();
        initView();
        initViews();
        initListener();
        initListeners();
        loadData();
        onLoadFinished();
    }

    /** Puts a title bar above the content view. */
    private View withTitleBar(View content) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setId(R.id.toolbar);
        toolbar.setContentInsetsRelative(0, 0);
        if (getToolbarBackgroundRes() != 0) toolbar.setBackgroundResource(getToolbarBackgroundRes());
        else toolbar.setBackgroundColor(Color.WHITE);
        if (hasToolbarShadow()) toolbar.setElevation(4 * dp);
        tvTitle = new TextView(this);
        tvTitle.setId(R.id.tv_title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        String title = getToolbarTitle();
        tvTitle.setText(title == null ? "" : title);
        if (title != null) setTitle(title); // else the manifest label replaces it when the activity starts
        if (getTitleTextColor() != 0) tvTitle.setTextColor(getTitleTextColor());
        toolbar.addView(tvTitle, new Toolbar.LayoutParams(Gravity.CENTER));
        ivRight = new ImageView(this);
        ivRight.setId(R.id.toolbarRightIcon);
        ivRight.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
        if (getToolbarRightIcon() != 0) ivRight.setImageResource(getToolbarRightIcon());
        else ivRight.setVisibility(View.GONE);
        toolbar.addView(ivRight, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        tvRight = new TextView(this);
        tvRight.setId(R.id.toolbarRightTv);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setPadding((int) (12 * dp), 0, (int) (12 * dp), 0);
        String right = getRightText();
        if (TextUtils.isEmpty(right) && getToolbarRightTextId() != 0) right = getString(getToolbarRightTextId());
        tvRight.setText(right == null ? "" : right);
        tvRight.setVisibility(TextUtils.isEmpty(right) ? View.GONE : View.VISIBLE);
        if (getRightTextColor() != 0) tvRight.setTextColor(getRightTextColor());
        toolbar.addView(tvRight, new Toolbar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        if (hasBackButton()) {
            toolbar.setNavigationIcon(getNavigationIconRes() != 0 ? getNavigationIconRes()
                    : androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        TypedValue tv = new TypedValue();
        int height = getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)
                ? TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics())
                : (int) (48 * dp);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /** Activity titles set in code go to the title bar. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (tvTitle != null) tvTitle.setText(title);
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onRestartLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        MobclickAgent.onResume(this);
        onResumeLoad();
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        onBeforeDestroy();
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        LoadingDialog.dismissLoading(this);
        super.onDestroy();
    }
}

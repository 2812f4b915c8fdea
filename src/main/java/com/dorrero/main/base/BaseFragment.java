/*
 * Base for the app's fragments: onCreateView inflates the layout from getLayoutId2, binds
 * ButterKnife, runs initViews and wires the optional loading and tip views; onActivityCreated then
 * registers with EventBus if asked, runs initData and starts lazy loading. With lazy loading on,
 * two flags (view created and visible hint set) must both hold, so fetchData runs once per created
 * view and later showings only call onFragmentVisible. Each overridden lifecycle callback pushes a
 * FragmentEvent into one BehaviorSubject that the RxLifecycle bind methods read, so Rx work
 * subscribed here ends at the matching event. onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.dorrero.main.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrero.main.R;
import com.dorrero.main.login.LoginActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

import logging.Logger;

public abstract class BaseFragment extends Fragment implements
        LifecycleProvider<FragmentEvent> {
    /**
     * Holds the latest FragmentEvent, so a new subscriber to lifecycle() gets the current event at
     * once. CREATE and START are never pushed, and STOP comes only from onDestroyView.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Set only when a layout was inflated, and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Host activity cast in onAttach; startLoginActivity uses it as the Intent context.
     */
    public AppCompatActivity activity;

    /**
     * ***************************加载动画all**********************************************
     */
    private boolean isViewCreated;
    /**
     * Last value passed to setUserVisibleHint and changed only there; isViewCreated above is set
     * in onActivityCreated and cleared in onDestroyView.
     */
    private boolean isUserVisible;
    /**
     * Limits fetchData to one call per view; cleared with isViewCreated in onDestroyView so a
     * recreated view fetches again.
     */
    private boolean isDataLoaded;
    /**
     * Stays null when getLayoutId2 returns 0.
     */
    public View rootView = null;
    /**
     * These four are found in initLoadingView and stay null unless isLoadingEnabled returns true
     * and the layout contains their ids.
     */
    public View loadingView;
    public View tipView;
    public View tipTextView;
    public ImageView loadingImage;
    public void startLoginActivity() {
        this.startActivity(new Intent(activity, LoginActivity.class));
    }

    public void initViews() {

    }

    /**
     * The image background must be an AnimationDrawable, since it is cast and started right away;
     * any failure in the lookups or cast is caught and logged, which can leave some fields null.
     */
    public void initLoadingView(View view) {
        if (isLoadingEnabled()) {
            try {
                loadingView = view.findViewById(R.id.ll_loading_and_error);
                loadingImage = view.findViewById(R.id.iv_loading);
                tipView = view.findViewById(R.id.g_tip);
                tipTextView = view.findViewById(R.id.tv_tip);
                if (isTransparentLoading()) {// 透明
                    loadingView.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    loadingView.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
                }
                ((AnimationDrawable) loadingImage.getBackground()).start();
                // Tapping the tip text shows and restarts the animated image, hides the tip and
                // hands off to onRetryLoading.
                tipTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingImage.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) loadingImage.getBackground()).start();
                        tipView.setVisibility(View.GONE);
                        onRetryLoading();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                Logger.error("BaseFragment", "to use baseLoading, you have to " +
                        "include layout_loading into your layout xml file!");
            }
        }
    }

    public void onRetryLoading() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // initData runs from onActivityCreated, after onCreateView, so bound views already exist
        // here.
        onInitView();
    }

    /** The hook the Kotlin screens set up their views in, once the view exists (from initData). */
    public void onInitView() {
    }

    //数据抓取
    public abstract void fetchData();

    //数据请求事件完毕并且返回后处理你的操作
    public void onFragmentVisible() {

    }

    /**
     * Fragment被用户可见的状态时被调用
     */
    public void onUserVisible() {

    }

    /**
     * Fragment被用户不可见的状态时被调用
     */
    public void onUserInvisible() {

    }

    // 是否开启懒加载
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Example in a ViewPager: the hint arrives true before the view exists, so nothing happens;
     * onActivityCreated then sets isViewCreated and calls here, fetchData runs and isDataLoaded
     * becomes true; when the page is shown again the else branch calls onFragmentVisible instead.
     */
    public void lazyLoad() {
        // 只有Fragment onActivityCreated()了、调用了setUserVisibleHint()系统方法、
        // 且setUserVisibleHint()系统方法参数为true，才会真正加载数据，
        // 如果没有设置系统方法setUserVisibleHint()，那么需要手动调用，否则不会加载。
        // 即对用户可见后，才去加载数据。
        if (!isDataLoaded && isViewCreated && isUserVisible) {
            isDataLoaded = true;
            fetchData();
        } else {
            if (isViewCreated && isDataLoaded) {
                onFragmentVisible();
            }
        }
    }

    /**
     * Shows the container with the image hidden, its animation stopped and the tip visible; it
     * uses the fields directly, so initLoadingView must have found them.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        ((AnimationDrawable) loadingImage.getBackground()).stop();
        tipView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * onActivityCreated registers and onDestroyView unregisters with the default EventBus based on
     * this value, so it must return the same answer across the view's life.
     */
    public boolean useEventBus() {
        return false;
    }

    public boolean isLoadingEnabled() {
        return false;
    }

    public boolean isTransparentLoading() {
        return false;
    }

    /** The layout; subclasses override this or getLayoutId. */
    public int getLayoutId2() {
        // A return of 0 makes onCreateView fall back to the Fragment default view.
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    /** Called with the new state whenever the page becomes visible or hidden to the user. */
    public void onUserVisibleChanged(boolean visible) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void setUserVisible(boolean visible) {
    }

    /**
     * Fans one visibility change out to three hooks in this order; all three are empty here.
     */
    private void notifyVisibility(boolean visible) {
        onUserVisibleChanged(visible);
        onVisibilityChanged(visible);
        setUserVisible(visible);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event matching the latest one, e.g. a subscription made after
        // RESUME ends at PAUSE, and one made after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() gives callers a plain Observable, so they cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initData();

        // isViewCreated is set only when lazy loading is on, so with it off setUserVisibleHint
        // never reaches onUserVisible or the visibility hooks.
        if (isLazyLoadEnabled()) {
            isViewCreated = true;
            lazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other Context throws ClassCastException here.
        activity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.debug("showFragment", getClass().getSimpleName());
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        if (getLayoutId2() != 0) {
            // Inflated with no parent, so the root view's layout params are not resolved against
            // the container.
            rootView = inflater.inflate(getLayoutId2(), null);
            // Binding comes before initViews and initLoadingView so bound fields are set when they
            // run.
            unbinder = ButterKnife.bind(this
                    , rootView);
            initViews();
            initLoadingView(rootView);
            return rootView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clearing both flags makes the next view creation count as a fresh load.
        isViewCreated = false;
        isDataLoaded = false;
        // STOP ends what was subscribed after a pause. It is sent here, not at onStop, so nothing a
        // resume would not start again is cut off.
        lifecycleSubject.onNext(FragmentEvent.STOP);
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // Null when no layout was inflated.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
        String pageName = getPageName();
        // Falls back to the simple class name when getPageName is empty, the same rule onResume
        // uses, so start and end carry the same name.
        MobclickAgent.onPageEnd(TextUtils.isEmpty(pageName) ? getClass().getSimpleName() : pageName);
    }

    /**
     * 固定页面统计名,返回空值时使用类名
     */
    public String getPageName() {
        return "";
    }

    @Override
    public void onResume() {
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        super.onResume();

        String pageName = getPageName();
        MobclickAgent.onPageStart(TextUtils.isEmpty(pageName) ? getClass().getSimpleName() : pageName);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * @param isVisibleToUser：true->用户可见, false->用户不可见
     * @function Fragment的可见状态:设置对用户可见或者不可见的时候调用'
     * @detail 当Fragment对用户的可见性发送变化的时候就会被回调
     * 在回调中如果isVisibleToUser=true则代表此fragment对用户可见反之则代表对用户不可见。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stored it.
        if (getUserVisibleHint()) {
            isUserVisible = true;
            lazyLoad();
            // Hooks fire only once the view exists, after lazyLoad has already called fetchData or
            // onFragmentVisible.
            if (isViewCreated) {
                onUserVisible();
                notifyVisibility(true);
            }
        } else {
            isUserVisible = false;
            if (isViewCreated) {
                onUserInvisible();
                notifyVisibility(false);
            }
        }
    }
}

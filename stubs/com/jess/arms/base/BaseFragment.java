// Stand-in for MVPArms' BaseFragment (not served, with the app's lazy-load additions): injects the
// fragment through setupFragmentComponent, inflates initView and binds ButterKnife, then initData;
// onLazyLoad runs once per view, right after initData or, with useLazyLoad, when the fragment is
// first shown; onVisible runs each time it is shown.
package com.jess.arms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    private Unbinder mUnbinder;
    private boolean mDataReady;
    private boolean mLazyLoaded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(requireContext()));
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
    }

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * Runs once the view is bound; subclasses that override it call super last.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        mDataReady = true;
        tryLazyLoad();
    }

    public boolean useEventBus() {
        return false;
    }

    public boolean useLazyLoad() {
        return false;
    }

    public void onLazyLoad() {
    }

    public void onVisible() {
    }

    private boolean isShown() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    /**
     * MVPArms' own BaseFragment has no lazy loading. Here "shown" means resumed, not hidden and
     * with the user-visible hint set. onLazyLoad waits until an initData override calls super, so
     * an override that never calls it never loads.
     */
    private void tryLazyLoad() {
        if (mDataReady && !mLazyLoaded && (!useLazyLoad() || isShown())) {
            mLazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShown()) {
            tryLazyLoad();
            onVisible();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isShown()) {
            tryLazyLoad();
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isShown()) {
            tryLazyLoad();
            onVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets a view rebuilt from the back stack load again.
        mDataReady = false;
        mLazyLoaded = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}

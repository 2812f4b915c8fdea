/*
 * Splash screen activity that supplies its layout through getLayoutId, turns off the event bus and
 * leaves data and view setup empty. It keeps a map from view id to view so repeated lookups skip
 * findViewById, and the map lasts until clearFindViewByIdCache empties it.
 */
package com.dorrero.main.ui.luanch;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dorrero.main.R;
import com.dorrero.main.base.BaseNoneFragAct;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HBSplashActivity extends BaseNoneFragAct {
	@NotNull
	public Map<Integer, View> viewCache;

	public HBSplashActivity() {
		this.viewCache = new LinkedHashMap<>();
	}

	@Override
	public boolean useEventBus() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		this.getWindow().setAttributes(params);
	}

	// Looks up a view by id, remembering every view that was found
	@Nullable
	public View findCachedViewById(int id) {
		// A miss in both the cache and the layout returns null and stores nothing, so an id that
		// is absent now is searched again on the next call.
		View view = this.viewCache.get(id);
		if (view == null) {
			View found = this.findViewById(id);
			if (found == null) {
				return null;
			}
			this.viewCache.put(id, found);
			view = found;
		}
		return view;
	}

	/**
	 * Cached entries are never checked again, so this must be called after the content views are
	 * replaced, or lookups keep returning the old views.
	 */
	public void clearFindViewByIdCache() {
		this.viewCache.clear();
	}
}

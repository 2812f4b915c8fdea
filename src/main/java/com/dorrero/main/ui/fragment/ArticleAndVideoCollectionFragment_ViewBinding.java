/*
 * Connects ArticleAndVideoCollectionFragment's two bound fields to the views in its inflated
 * layout and clears them again. The constructor looks up the RecyclerView and the
 * SwipeRefreshLayout by id. unbind drops both views and the fragment so none of them are held
 * after the views go away.
 */
package com.dorrero.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrero.main.R;

public class ArticleAndVideoCollectionFragment_ViewBinding implements Unbinder {
  private ArticleAndVideoCollectionFragment target;

  @UiThread
  public ArticleAndVideoCollectionFragment_ViewBinding(ArticleAndVideoCollectionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the string names the field in that error.
    target.rv_my_collection = Utils.findRequiredViewAsType(source, R.id.rv_my_collection, "field 'rv_my_collection'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAndVideoCollectionFragment target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_collection = null;
    target.swipe_refresh = null;
  }
}

/*
 * Connects the search activity's layout to its fields and handlers. The constructor finds each
 * view by id, stores it in the activity's public field, and routes editor actions and
 * after-text-change events on the search box to onEditorAction and onTextChanged. It also routes
 * debounced clicks on the cancel view to btnClick. The views that carry listeners are kept, so
 * unbind can detach them after it clears the activity's fields.
 */
package com.dorrero.main.search.mvp.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorrero.main.R;

public class NewSearchActivity_ViewBinding implements Unbinder {
    private NewSearchActivity target;

    /**
     * Kept only so that unbind can detach the listeners that were attached to these views.
     */
    private View searchInputView;
    private TextWatcher searchTextWatcher;
    private View cancelView;

    @UiThread
    public NewSearchActivity_ViewBinding(NewSearchActivity target) {
        // When called with just the activity, the window's decor view is used as the root for
        // finding views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewSearchActivity_ViewBinding(final NewSearchActivity target, View source) {
        this.target = target;

        View view;
        // The search box is looked up once and shared by the field and both of its listeners; the
        // description names them all in case the lookup fails.
        view = Utils.findRequiredView(source, R.id.et_search,
                "field 'mEtSearch', method 'onEditorAction', and method 'onTextChanged'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        searchInputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the action id is forwarded, and the activity's return value goes back to
                // the editor.
                return target.onEditorAction(actionId);
            }
        });
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only afterTextChanged is forwarded; the other two callbacks do nothing.
                target.onTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        target.mGroupContent = Utils.findRequiredViewAsType(source, R.id.g_content, "field 'mGroupContent'",
                Group.class);
        target.mCtl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'mCtl'", CommonTabLayout.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'mSrl'",
                SwipeRefreshLayout.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'",
                RecyclerView.class);
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'",
                RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'btnClick'");
        cancelView = view;
        // A debouncing listener drops rapid repeated clicks, so a double tap on cancel reaches
        // btnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.btnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, because the target has already been cleared by the first call.
        NewSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled, so the activity no longer holds these views.
        target.mEtSearch = null;
        target.mGroupContent = null;
        target.mCtl = null;
        target.mViewDivider = null;
        target.mSrl = null;
        target.mRvContent = null;
        target.mRvHistory = null;

        ((TextView) searchInputView).setOnEditorActionListener(null);
        ((TextView) searchInputView).removeTextChangedListener(searchTextWatcher);
        this.searchTextWatcher = null;
        this.searchInputView = null;

        // The listeners are detached, so the views no longer call back into the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

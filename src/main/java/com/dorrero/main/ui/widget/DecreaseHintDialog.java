/*
 * Shows a centered dialog that lists reason items in a two-column grid, lets the user toggle any
 * number of them, and reports the selection on confirm. Builder collects the reasons and
 * listeners. create() then builds the grid manager and adapter, the dialog and its dismiss hook,
 * inflates the layout and wires it through initViews, and sets the window to 85% of the real
 * screen width. Item taps and the confirm tap both work on the same reasons list, so the selected
 * flags set by taps are what confirm reports.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrero.main.R;
import com.dorrero.main.model.decrease.DecreaseBean;
import com.dorrero.main.ui.adapter.DecreaseReasonAdapter;

import app.date.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 减少相似资讯弹窗
 *
 */
public class DecreaseHintDialog extends Dialog {
    public DecreaseHintDialog(@NonNull Context context) {
        super(context);
    }

    public DecreaseHintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnReasonSelectListener {
        void onReasonSelected(String reason);
    }

    public interface OnHintDismissListener {
        void onDismissed();
    }

    /**
     * Holds the chosen listeners and reason beans until create(); the dialog, list and adapter
     * fields stay null until then.
     */
    public static class Builder {
        private Context context;
        private DecreaseHintDialog dialog;
        private TextView confirmView;
        private OnReasonSelectListener reasonListener;
        /**
         * Filled by addReasons and used by the adapter, the tap toggles and the confirm handler;
         * each bean's selected flag is the only selection state.
         */
        private List<DecreaseBean> reasons = new ArrayList<>();
        private OnHintDismissListener dismissListener;
        private RecyclerView reasonList;
        private DecreaseReasonAdapter adapter;
        private GridLayoutManager layoutManager;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Relies on create() having already built layoutManager, adapter and dialog, because the
         * list setup and the handlers below use them.
         */
        private void initViews(View contentView) {
            confirmView = contentView.findViewById(R.id.tv_confirm);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reasonListener != null) {
                        StringBuilder reasonBuilder = new StringBuilder();
                        for (int i = 0; i < reasons.size(); i++) {
                            if (reasons.get(i).isSelected()) {
                                reasonBuilder.append(reasons.get(i).getContent());
                            }
                        }
                        reasonListener.onReasonSelected(reasonBuilder.toString());
                    }
                    dialog.dismiss();
                }
            });

            reasonList = contentView.findViewById(R.id.rv_decrease_reason);
            reasonList.setLayoutManager(layoutManager);
            reasonList.setAdapter(adapter);
            adapter.setNewData(reasons);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Flips the tapped bean's selected flag and refreshes only that row so the
                    // adapter redraws its look.
                    DecreaseBean bean = reasons.get(position);
                    if (bean.isSelected()) {
                        bean.setSelected(false);
                    } else {
                        bean.setSelected(true);
                    }
                    reasons.set(position, bean);
                    Builder.this.adapter.notifyItemChanged(position);
                }
            });
        }

        /**
         * Listeners are read when events fire, so setting them after create still takes effect;
         * reasons are handed to the adapter during this call.
         */
        public DecreaseHintDialog create() {
            layoutManager = new GridLayoutManager(context, 2);
            adapter = new DecreaseReasonAdapter();

            dialog = new DecreaseHintDialog(context, R.style.CustomDialogStyle);
            // Runs on every dismissal, including the one after confirm, so a dismiss listener
            // fires after onReasonSelected.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dismissListener != null) {
                        dismissListener.onDismissed();
                    }
                }
            });
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.dialog_decrease_hint, null);
            initViews(contentView);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a real screen width of 1080 px gives a dialog width of 918 px after
            // truncation.
            params.width = (int) (ScreenUtils.getRealScreenWidth() * 0.85);
            window.setAttributes(params);
            return dialog;
        }

        public Builder addReasons(List<DecreaseBean> reasons) {
            this.reasons.addAll(reasons);
            return this;
        }

        public Builder setDismissListener(OnHintDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setReasonListener(OnReasonSelectListener reasonListener) {
            this.reasonListener = reasonListener;
            return this;
        }
    }
}

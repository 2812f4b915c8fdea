/*
 * Comment input dialog anchored to the bottom of the screen and built by its Builder. create
 * inflates the layout, makes the dialog, wires the views and widens the window to the screen
 * width. The send button passes trimmed, non-empty text to the send listener and then dismisses.
 * Every dismissal reports the field's current trimmed text to the dismiss listener. A counter
 * shows the typed length against 400, the field gets focus and the keyboard a short moment after
 * show, and the keyboard is hidden when the dialog detaches.
 */
package com.dorrero.main.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrero.main.R;
import com.libs.kit.utils.ToastUtils;

import app.date.ScreenUtils;

/**
 * 类注释：
 * 评论输入对话框
 *
 */
public class CommentInputDialog extends Dialog {

    public CommentInputDialog(@NonNull Context context) {
        super(context);
    }

    public CommentInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommentInputDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Receives the trimmed, non-empty text when the send button is pressed.
     */
    public interface OnSendListener {
        void onSend(String content);
    }

    /**
     * Receives the dialog and the field's trimmed text on every dismissal, including the one that
     * follows a send.
     */
    public interface OnDismissWithTextListener {
        void onDismiss2(DialogInterface dialog, String text);
    }

    /**
     * Holds the initial text and listeners until create, then owns the dialog and its views.
     * getEditText returns null before create has run.
     */
    public static class Builder {
        private Context context;
        private CommentInputDialog dialog;
        private EditText inputField;
        private TextView sendButton;
        private OnDismissWithTextListener dismissListener;
        private OnSendListener sendListener;
        private View contentView;
        private String initialText;
        private TextView wordCountView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Runs after setContentView, so the ids resolve inside the inflated layout. initialText is
         * read only here, so setInitialText takes effect only if it is called before create.
         */
        private void bindViews(View contentView) {
            inputField = contentView.findViewById(R.id.et_comment_input);
            wordCountView = contentView.findViewById(R.id.tv_text_num);

            // The text watcher is added further down, so the counter for prefilled text is set by
            // hand here. A 12-character draft, for example, shows 12/400, counting untrimmed
            // characters.
            if (!TextUtils.isEmpty(initialText)) {
                inputField.setText(initialText);
                inputField.setSelection(initialText.length());
                wordCountView.setText(String.format("%d/400", initialText.toString().length()));
            }

            sendButton = contentView.findViewById(R.id.tv_comment_input_send);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed before the empty check, so input that is only whitespace
                    // shows the toast and keeps the dialog open.
                    String text = inputField.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show("评论内容不能为空哦！");
                    } else {
                        // The dialog is dismissed even when no send listener is set. That
                        // dismissal also fires the dismiss listener with the same trimmed text.
                        if (sendListener != null) {
                            sendListener.onSend(text);
                        }
                        dialog.dismiss();
                    }
                }
            });

            // Set dismiss listener
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Listeners are read when the event fires, so setSendListener and
                    // setDismissListener still work when called after create.
                    if (dismissListener != null) {
                        dismissListener.onDismiss2(dialog, inputField.getText().toString().trim());
                    }
                }
            });

            inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Counts every character, whitespace included; for example, typing "ab " shows
                    // 3/400.
                    wordCountView.setText(String.format("%d/400", s.toString().length()));
                }
            });
        }

        public CommentInputDialog create() {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_input, null);
            dialog = new CommentInputDialog(context, R.style.CustomDialogStyle);

            dialog.setContentView(contentView);
            // bindViews needs the dialog to exist already, because it attaches the dismiss
            // listener to it.
            bindViews(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window width is set to the value from ScreenUtils.getRealScreenWidth, and
            // gravity is set to bottom, so the input runs along the bottom edge.
            params.width = ScreenUtils.getRealScreenWidth();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            return dialog;
        }

        public EditText getEditText() {
            return inputField;
        }

        public Builder setInitialText(String text) {
            this.initialText = text;
            return this;
        }

        public Builder setDismissListener(OnDismissWithTextListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setSendListener(OnSendListener listener) {
            this.sendListener = listener;
            return this;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The keyboard is hidden through the input field's window token as the window detaches.
        View editText = getWindow().findViewById(R.id.et_comment_input);
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        super.show();
        View editText = getWindow().findViewById(R.id.et_comment_input);
        if (editText != null) {
            // Focus and the keyboard request are posted to the field with a 100 ms delay rather
            // than run inside show.
            editText.postDelayed(() -> focusAndShowKeyboard(editText), 100);
        }
    }

    private void focusAndShowKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }
}

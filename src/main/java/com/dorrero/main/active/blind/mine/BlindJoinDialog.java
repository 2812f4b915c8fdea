/*
 * Shows a dialog with two text buttons: join runs the supplied callback, if there is one, and then
 * closes; the other button only closes. The style is set in onCreate, and the window is adjusted
 * in onActivityCreated once the dialog exists.
 */
package com.dorrero.main.active.blind.mine;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrero.main.R;

public class BlindJoinDialog extends DialogFragment {

    public interface OnJoinListener {
        void onJoin();
    }

    public  static BlindJoinDialog newInstance(OnJoinListener listener) {
        BlindJoinDialog dialog = new BlindJoinDialog();
        // The listener lives only in this field, not in the arguments bundle, so a dialog the
        // system recreates has none and join just closes it.
        dialog.setListener(listener);

        return dialog;
    }

    private TextView joinView;
    private TextView holdView;

    private OnJoinListener listener;

    public void setListener(OnJoinListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Touching outside does not close it, so one of the two buttons must be pressed. The
        // zero-colour drawable makes the window background transparent, so only the layout's own
        // drawing shows.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_blind, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        joinView = view.findViewById(R.id.tv_join);
        joinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets the dialog work without a listener.
                if (listener != null) {
                    listener.onJoin();
                }

                dismiss();
            }
        });

        holdView = view.findViewById(R.id.tv_hold);
        holdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

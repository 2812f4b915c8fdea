/*
 * Builds a single-button AlertDialog in onCreateDialog, so the DialogFragment recreates the same
 * dialog after a configuration change. The button does nothing but dismiss it.
 */
package com.dorrero.main.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells the user that withdrawals are not possible on an emulator.
 */
public class EmulatorWarningDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached when the dialog is built.
        return new AlertDialog.Builder(requireContext())
                .setTitle("提示")
                .setMessage("检测到当前设备为模拟器，无法进行此操作")
                .setPositiveButton("知道了", (dialog, which) -> dialog.dismiss())
                .create();
    }
}

// Stand-in for RxLifecycle 2's RxDialogFragment (com.trello.rxlifecycle2:rxlifecycle-components), whose served
// build extends the old support library's DialogFragment (no Jetifier under Maven): the same base on androidx's
// DialogFragment, so the app's dialogs can be shown through androidx fragment managers.
package com.trello.rxlifecycle2.components.support;

import androidx.fragment.app.DialogFragment;

public abstract class RxDialogFragment extends DialogFragment {
}

/*
 * Bottom-anchored dialog that shows a five-column grid of portraits passed in as arguments and
 * reports the URL of the one chosen. showDialog attaches the fragment, and the lifecycle callbacks
 * then style, size and fill it. A tap calls the listener and dismisses the dialog.
 */
package app.prinolia;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.R;
import com.dorrero.main.model.mine.PortraitBean;
import com.dorrero.main.ui.adapter.PortraitAdapter;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import app.date.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PrinoLiaDialog extends RxDialogFragment {
	public OnPortraitSelectListener listener;

	public interface OnPortraitSelectListener {
		void onPortraitSelected(String url);
	}

	private static final String TAG = "PrinoLiaDialog";
	private static final String LIST_KEY = "list";
	public PortraitAdapter adapter;


	/**
	 * The list travels in the arguments Bundle so it is restored with the fragment; onViewCreated
	 * reads it back under the same key.
	 */
	public static PrinoLiaDialog newInstance(ArrayList<PortraitBean> list) {
		PrinoLiaDialog fragment = new PrinoLiaDialog();
		Bundle args = new Bundle();
		args.putParcelableArrayList(LIST_KEY, list);
		fragment.setArguments(args);
		return fragment;
	}

	public void setOnPortraitSelectListener(OnPortraitSelectListener listener) {
		this.listener = listener;
	}

	public void showDialog(FragmentManager manager) {
		try {
			// Any earlier fragment under the same tag is removed first, so a repeat call replaces
			// it instead of stacking a second dialog.
			Fragment prev = manager.findFragmentByTag(TAG);
			if (prev != null) {
				FragmentTransaction ft = manager.beginTransaction();
				ft.remove(prev);
				ft.commitAllowingStateLoss();
			}

			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, TAG);
			// commitAllowingStateLoss lets the add go through even after the host has saved its
			// state. Any exception is only printed, so a failed show is silent.
			ft.commitAllowingStateLoss();
			ft.show(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// The window is widened to the full real screen width and pinned to the bottom. This runs
		// after the dialog exists, so getDialog should not be null here.
		wlp.width = ScreenUtils.getRealScreenWidth();
		wlp.gravity = Gravity.BOTTOM;
		window.setAttributes(wlp);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.CommonBottomDialogStyle);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_portrait, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<PortraitBean> list = getArguments().getParcelableArrayList(LIST_KEY);
		// The adapter is built only once per instance, so a recreated view reuses the existing
		// adapter and the list its click handler captured.
		if (adapter == null) {
			adapter = new PortraitAdapter();
			adapter.setNewData(list);
			adapter.setOnItemClickListener((adapter, view1, position) -> {
				if (listener != null) {
					// A tap forwards the URL at that position when a listener is set, and the
					// dialog closes either way.
					listener.onPortraitSelected(list.get(position).getUrl());
				}
				dismiss();
			});
		}
		RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.setAdapter(adapter);
	}


}

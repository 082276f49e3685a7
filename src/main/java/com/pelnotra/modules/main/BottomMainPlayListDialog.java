/*
 * Bottom sheet showing a playlist's title with rename, delete and play-all actions. The title
 * travels through the fragment arguments to the title view, and each action is forwarded to the
 * listener given to setListener before the sheet closes.
 */
package com.pelnotra.modules.main;

import android.os.Bundle;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.common.BaseBottomDialogFragment;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.databinding.DialogBottomMainPlayListBinding;

/**
 * Description: 底部播放列表更多展示界面
 */
@SuppressWarnings("unchecked")
public class BottomMainPlayListDialog extends BaseBottomDialogFragment<DialogBottomMainPlayListBinding, CommonViewModel> {
	private String title;

	public static BottomMainPlayListDialog newInstance(String title) {
		BottomMainPlayListDialog fragment = new BottomMainPlayListDialog();
		Bundle args = new Bundle();
		args.putString("param1", title);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			title = getArguments().getString("param1");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mViewDataBinding.setDialog(this);
		mViewDataBinding.tvTitle.setText(title);
	}

	public void click(View view) {
		// With no listener the tap is ignored and the sheet stays open.
		if (listener == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.iv_rename: {
				listener.onRename();
				break;
			}
			case R.id.iv_delete_playlist: {
				listener.onDeletePlaylist();
				break;
			}
			case R.id.iv_play_all: {
				listener.onPlayAll();
				break;
			}
		}
		// Runs after any view id, matched or not, once a listener exists.
		dismiss();
	}

	@Override
	public CommonViewModel getViewModel() {
		return getViewModel(CommonViewModel.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_bottom_main_play_list;
	}

	@Override
	public int getViewModelId() {
		return 8;
	}

	/**
	 * Only set through setListener; it is not taken from the host context.
	 */
	private OnBottomPlayListClickListener listener;

	/**
	 * 底部弹窗回调
	 */
	public interface OnBottomPlayListClickListener {
		void onRename();

		void onDeletePlaylist();

		void onPlayAll();
	}

	public void setListener(OnBottomPlayListClickListener listener) {
		this.listener = listener;
	}
}

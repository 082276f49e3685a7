/*
 * Collects a playlist name in a dialog, used both to create a playlist (no initial text) and to
 * rename one (text prefilled from the argument). The name arrives through newInstance's arguments,
 * is read in onCreate and applied to the views in onActivityCreated, which also schedules the soft
 * keyboard. The keyboard's Done action and the OK button both go through confirm, which rejects
 * blank input and otherwise hands the trimmed text to the listener before dismissing.
 */
package com.pelnotra.modules.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.common.BaseDialogFragment;
import com.pelnotra.databinding.DialogAddPlayListBinding;
import com.pelnotra.utils.ToastUtils;

public class AddPlayListDialog extends BaseDialogFragment<DialogAddPlayListBinding> {
	private String content;

	/**
	 * Stores the initial name under key_content in the arguments Bundle; a null or empty value
	 * selects the new-playlist mode in onActivityCreated.
	 */
	public static AddPlayListDialog newInstance(String content) {
		AddPlayListDialog fragment = new AddPlayListDialog();
		Bundle args = new Bundle();
		args.putString("key_content", content);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			content = getArguments().getString("key_content");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mViewDataBinding.setDialog(this);
		// The 100 ms delay runs showKeyboard on this thread's looper after the current setup pass
		// finishes, rather than during it.
		new Handler().postDelayed(() -> showKeyboard(), 100);
		if (TextUtils.isEmpty(content)) {
			mViewDataBinding.tvTip.setText(getString(R.string.new_song_list));
		} else {
			mViewDataBinding.tvTip.setText(getString(R.string.edit_song_list_name));
			mViewDataBinding.etName.setText(content);
		}
		mViewDataBinding.etName.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
	}

	private void showKeyboard() {
		mViewDataBinding.etName.setFocusable(true);
		mViewDataBinding.etName.requestFocus();
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mViewDataBinding.etName, 0);
	}

	private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the Done action is consumed; returning false for any other action leaves it to the
		// editor's default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			confirm();
			return true;
		}
		return false;
	}

	public void clickOk(View view) {
		confirm();
	}

	public void clickCancel(View view) {
		dismiss();
	}

	private void confirm() {
		try {
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus can return null when no view has focus; the resulting exception is
			// swallowed so confirmation still goes on.
			imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ignored) {
		}
		String content = mViewDataBinding.etName.getText().toString().trim();
		// Input of only spaces trims to empty, e.g. "  " becomes "", so the dialog shows a toast
		// and stays open.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(getContext(), getString(R.string.input_no_null));
			return;
		}
		onButtonPressed(content);
		dismiss();
	}

	@Override
	public boolean getCancelable() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_add_play_list;
	}

	/**
	 * Filled from the host activity in onAttach or from setChoiceClickListener, and cleared in
	 * onDetach, so a confirm after detach reports nothing.
	 */
	private OnChoiceClickListener listener;

	public void onButtonPressed(String content) {
		if (listener != null) {
			this.listener.onChoiceClick(content);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnChoiceClickListener) {
			this.listener = (OnChoiceClickListener) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	/**
	 * 输入确认回调
	 */
	public interface OnChoiceClickListener {
		void onChoiceClick(String content);
	}

	/**
	 * If this is called before onAttach, a host activity implementing the interface replaces this
	 * listener; onDetach clears it either way.
	 */
	public void setChoiceClickListener(OnChoiceClickListener listener) {
		this.listener = listener;
	}

}

/*
 * Bottom sheet that shows a playlist name as its title and offers delete, add-to-list and play-all
 * actions. The name travels in the fragment arguments from newInstance and is read back in
 * onCreate. A listener comes either from the host context in onAttach or from setListener. Each
 * button tap is forwarded to that listener and then closes the sheet.
 */
package com.pelnotra.modules.allsong;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.common.BaseBottomDialogFragment;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.databinding.DialogBottomPlayListBinding;

/**
 * Bottom play list menu dialog
 */
public class BottomPlayListDialog extends BaseBottomDialogFragment<DialogBottomPlayListBinding, CommonViewModel> {

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Read from the arguments in onCreate and shown as the title once the activity is created.
     */
    private String playListName;

    private OnBottomPlayListClickListener clickListener;

    /**
     * Passing the name through arguments lets a recreated fragment get it back in onCreate.
     */
    public static BottomPlayListDialog newInstance(String playListName) {
        BottomPlayListDialog fragment = new BottomPlayListDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, playListName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the name stays null and the title is set to null.
        if (getArguments() != null) {
            playListName = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hands this dialog to the binding as a layout variable.
        mViewDataBinding.setDialog(this);

        mViewDataBinding.tvTitle.setText(playListName);
    }

    /**
     * With no listener the tap does nothing and the sheet stays open. Otherwise every tap, even on
     * an unlisted id, ends in dismiss.
     */
    public void click(View view) {
        if (clickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_delete_playlist:
                clickListener.onDeletePlaylist();

                break;
            case R.id.iv_add_playlist:
                clickListener.onAddPlaylist();

                break;
            case R.id.iv_play_all:
                clickListener.onPlayAll();

                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    public CommonViewModel getViewModel() {
        return getViewModel(CommonViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only assigns when the context implements the interface, so a host that does not
        // implement it leaves any listener given through setListener in place.
        if (context instanceof OnBottomPlayListClickListener) {
            clickListener = (OnBottomPlayListClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener so a detached sheet holds no reference to its host.
        clickListener = null;
    }

    /**
     * Lets a host that is not the context receive the taps, as a fragment does.
     */
    public void setListener(OnBottomPlayListClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_play_list;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    /**
     * Interface listens clicks in the dialog
     */
    public interface OnBottomPlayListClickListener {
        /**
         * Add play list item
         */
        void onAddPlaylist();

        /**
         * Delete play list item
         */
        void onDeletePlaylist();

        /**
         * Play all
         */
        void onPlayAll();
    }

}

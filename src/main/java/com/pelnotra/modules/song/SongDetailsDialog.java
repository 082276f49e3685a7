package com.pelnotra.modules.song;

import android.os.Bundle;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseDialogFragment;
import com.pelnotra.databinding.SongDetailsDialogBinding;

/**
 * Cancelable dialog that shows one song's details through data binding.
 */
public class SongDetailsDialog extends BaseDialogFragment<SongDetailsDialogBinding> {

    private
    Song song;

    public
    SongDetailsDialog() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param song a Song object
     *
     * @return A new instance of fragment SongDetailsDialog.
     */
    public static
    SongDetailsDialog newInstance(Song song) {
        SongDetailsDialog fragment = new SongDetailsDialog();
        Bundle args = new Bundle();
        // The "param1" key must match the one read in onCreate.
        args.putParcelable("param1", song);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            song = getArguments().getParcelable("param1");
        }
    }

    @Override
    public
    void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The binding gets a null song if this dialog was not built through newInstance.
        mViewDataBinding.setSong(song);
    }

    @Override
    public
    boolean getCancelable() {
        return true;
    }

    @Override
    public
    int getLayoutId() {
        return R.layout.song_details_dialog;
    }
}

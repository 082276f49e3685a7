/*
 * A bottom sheet of actions for one song. The song arrives through the fragment arguments under
 * "param1", is read back in onCreate, and its title is shown once the activity exists. click
 * dispatches on the tapped view's id: it queues the song in the play service's list, opens another
 * screen or dialog, sets the song as ringtone, or asks before deleting it. Most actions close the
 * sheet at once. Delete waits for the confirm dialog's buttons, and ringtone waits for the system
 * write-settings screen when that permission is missing, with onActivityResult finishing under
 * request code 1.
 */
package com.pelnotra.modules.song;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseBottomDialogFragment;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.databinding.DialogBottomSongBinding;
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.modules.playlist.PlayListFragment;
import com.pelnotra.utils.SystemUtils;

import java.io.File;

public class BottomSongDialog extends BaseBottomDialogFragment<DialogBottomSongBinding, CommonViewModel> {

    /**
     * Read from the arguments in onCreate and null if none were set, so onActivityCreated and
     * every action expect the sheet to come from newInstance.
     */
    private
    Song song;

    public
    BottomSongDialog() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param song The song used to fill data
     *
     * @return A new instance of fragment BottomSongDialog.
     */
    public static
    BottomSongDialog newInstance(Song song) {
        // The song travels in a Bundle because arguments are kept when the system recreates the
        // fragment, while plain fields are not.
        BottomSongDialog fragment = new BottomSongDialog();
        Bundle args = new Bundle();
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
        // Gives the binding this instance, which the layout's expressions can use.
        mViewDataBinding.setDialog(this);
        mViewDataBinding.tvTitle.setText(song.getTitle());
    }

    public
    void click(View view) {
        // Fetched on every tap, though only the two queue cases use it, so mPlayService has to be
        // non-null whenever click runs.
        PlayList playList = mActivity.mPlayService.getPlayList();
        switch (view.getId()) {
            case R.id.iv_play_next:
                playList.addNextSong(song);
                break;
            case R.id.iv_add_queue:
                playList.addSong(song);
                break;
            case R.id.iv_add_playlist:
                // The playlist screen receives only the song's file path, not the Song object.
                PlayListFragment fragment = PlayListFragment.newInstance(song.getPath());
                mActivity.toFragment(fragment, true);
                break;
            case R.id.iv_set_ringing:
                setAsRingtone();
                // While the system screen for the grant is open, the sheet stays to take its
                // result; onActivityResult closes it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(mActivity)) return;
                break;
            case R.id.iv_song_info:
                SongDetailsDialog dialog = SongDetailsDialog.newInstance(song);
                // Shown through the parent fragment's manager, so dismissing this sheet just below
                // does not remove the details dialog.
                dialog.show(getParentFragment().getFragmentManager(), "songDetailsDialog");
                break;
            case R.id.iv_delete_song:
                showDeleteConfirmDialog(getString(R.string.sure_delete));
                // Returns without dismissing because the sheet must still be attached when a
                // confirm button runs: both handlers call dismiss, and onDeleteConfirmed reads
                // getParentFragment.
                return;
        }
        dismiss();
    }

    private
    void showDeleteConfirmDialog(String message) {
        new AlertDialog.Builder(mActivity).setPositiveButton(getString(R.string.ok), ((dialog, which) -> onDeleteConfirmed(dialog, which)))
                                          .setNegativeButton(getString(R.string.cancel),
                                                             (dialog, which) -> onDeleteCancelled(dialog, which))
                                          .setCancelable(true)
                                          .setMessage(message)
                                          .show();
    }

    private
    void onDeleteConfirmed(DialogInterface dialog, int which) {
        // When the sheet was opened from a list details screen, that screen deletes the song
        // itself; from anywhere else the shared view model does it.
        if (getParentFragment() instanceof ListDetailsFragment) {
            ((ListDetailsFragment) getParentFragment()).deleteSong(song);
        } else {
            mViewModel.deleteSong(song);
        }
        // Closes the alert first, then this sheet.
        dialog.dismiss();
        dismiss();
    }

    private
    void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
        dismiss();
    }

    private
    void setAsRingtone() {
        // Below API 23 writing system settings needs no runtime grant, so the ringtone is set
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(mActivity)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                // Request code 1 is the value onActivityResult checks before setting the ringtone.
                startActivityForResult(intent, 1);
            } else {
                SystemUtils.setRingtone(getContext(),
                                        SystemUtils.RING_RINGTONE,
                                        new File(song.getPath()));
            }
        } else {
            SystemUtils.setRingtone(getContext(),
                                    SystemUtils.RING_RINGTONE,
                                    new File(song.getPath()));
        }

    }

    @Override
    public
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Check if the permission has been granted (API level 23 or more)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(mActivity)) {
                SystemUtils.setRingtone(getContext(),
                                        SystemUtils.RING_RINGTONE,
                                        new File(song.getPath()));
            }
            // The sheet closes whether or not the grant was given, so a refused permission just
            // ends the action.
            dismiss();
        }
    }

    @Override
    public
    int getViewModelId() {
        return 8;
    }

    @Override
    public
    CommonViewModel getViewModel() {
        return getViewModel(CommonViewModel.class);
    }

    @Override
    public
    int getLayoutId() {
        return R.layout.dialog_bottom_song;
    }
}

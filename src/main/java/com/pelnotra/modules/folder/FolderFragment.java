/*
 * Lists folder playlists from AllSongsViewModel and lets the user open, play, add or delete a
 * folder. Tapping a row opens ListDetailsFragment in folder mode. Tapping its more icon stores the
 * row index in selectedPosition and opens BottomPlayListDialog with this fragment as listener.
 * Every dialog callback then acts on the row at selectedPosition, so that index must be set before
 * they fire and must still point to the same row. Adding to a playlist goes through
 * PlayListFragment, whose chosen name comes back to addFolderSongsToPlayList.
 */
package com.pelnotra.modules.folder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentFolderBinding;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.modules.playlist.PlayListFragment;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderFragment extends BaseFragment<FragmentFolderBinding, AllSongsViewModel>
        implements BottomPlayListDialog.OnBottomPlayListClickListener{

    private FolderAdapter adapter;
    /**
     * Index of the row whose more icon was last tapped, and 0 until then; getSelectedSongs,
     * onPlayAll and deleteFolderSongs read it.
     */
    private int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    @Override
    public AllSongsViewModel getViewModel() {
        return getViewModel(AllSongsViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setFragment(this);

        adapter = new FolderAdapter();

        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        // The observer is bound to this fragment's lifecycle, so each posted list reaches
        // showPlayLists only while the fragment is started.
        mViewModel.mObservablePlayLists.observe(this, this::showPlayLists);

        mViewModel.loadFolderPlayList();

        adapter.setOnItemClickListener(this::openFolderDetails);
        adapter.setOnItemChildClickListener(this::showMoreDialog);
    }

    private void showPlayLists(List<PlayList> playLists) {
        adapter.setNewData(playLists);
    }

    private void openFolderDetails(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = this.adapter.getItem(position);
        // getItem gives null for a position outside the current data, so a stale tap does nothing.
        if (playList == null) return;

        mActivity.toFragment(ListDetailsFragment.newInstance(ListDetailsFragment.TYPE_FOLDER, playList.getName(), playList.getAlbumPath()), true);
    }

    private void showMoreDialog(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = this.adapter.getItem(position);
        if (playList == null) return;

        if (view.getId() == R.id.iv_more) {
            selectedPosition = position;

            BottomPlayListDialog dialog = BottomPlayListDialog.newInstance(playList.getName());
            dialog.show(getChildFragmentManager(), "bottomPlayListDialog");
            // Taps on the dialog's buttons come back through this fragment's listener methods.
            dialog.setListener(this);
        }
    }

    @Override
    public void onAddPlaylist() {
        // The playlist picked there is passed back by name to addFolderSongsToPlayList.
        PlayListFragment fragment = PlayListFragment.newInstance("");
        fragment.setListener(this::addFolderSongsToPlayList);
        mActivity.toFragment(fragment, true);
    }

    private void addFolderSongsToPlayList(String playListName) {
        List<Song> songs = getSelectedSongs();
        List<ListAndSong> listAndSongs = new ArrayList<>();
        // When no row is selected, nothing is added and no toast is shown.
        if (songs == null) return;
        for (Song song : songs) {
            // One link per song path, all under the chosen name; a folder of 3 songs gives 3
            // links.
            listAndSongs.add(new ListAndSong(playListName, song.getPath()));
        }
        mViewModel.insertPlayLists(listAndSongs);
        mViewModel.updatePlayList(playListName);
        ToastUtils.showToast(mActivity, getString(R.string.add_success));
    }

    @Override
    public void onDeletePlaylist() {
        showDeleteConfirm(getString(R.string.sure_delete));
    }

    @Override
    public void onPlayAll() {
        List<PlayList> playLists = adapter.getData();
        // An empty list skips playback; otherwise selectedPosition must be within the current
        // data.
        if (playLists.size() > 0) {
            // The queue is a list of its own holding the row's songs, so queue changes leave the
            // row as it is.
            PlayList playList = new PlayList();
            playList.addSong(playLists.get(selectedPosition).getSongs());
            // The queue starts in the play mode last stored in preferences.
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList);
        }
    }

    private void showDeleteConfirm(String message) {
        // The confirm button deletes the selected folder's songs; cancel or a tap outside only
        // closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setPositiveButton(getString(R.string.ok), this::deleteFolderSongs)
                .setNegativeButton(getString(R.string.cancel), FolderFragment::dismissDialog)
                .setCancelable(true)
                .setMessage(message)
                .show();
    }

    private void deleteFolderSongs(DialogInterface dialog, int which) {
        List<Song> songs = getSelectedSongs();
        if (songs == null) return;
        // Deletion runs in the view model; the row goes at once, as in the album and artist lists.
        // The dialog is dismissed only when the folder was found.
        mViewModel.deleteSongs(songs);
        // Removes the row at selectedPosition, which shifts each later row up by one.
        adapter.remove(selectedPosition);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Returns null when no row exists at selectedPosition; callers stop on null.
     */
    private List<Song> getSelectedSongs() {
        PlayList playList = adapter.getItem(selectedPosition);
        if (playList == null) return null;
        return playList.getSongs();
    }
}

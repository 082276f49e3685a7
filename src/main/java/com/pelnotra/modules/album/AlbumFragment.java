/*
 * Lists album play lists from AllSongsViewModel, reloading them on each onStart and pushing each
 * emitted list into AlbumAdapter. Tapping a row opens ListDetailsFragment for that album. Tapping
 * a row's more button records the row in clickedPosition and opens BottomPlayListDialog with this
 * fragment as its listener. Every dialog callback (add to a new play list, delete, play all) acts
 * on the row at clickedPosition, so that field must be set before any of them runs.
 */
package com.pelnotra.modules.album;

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
import com.pelnotra.databinding.FragmentAlbumBinding;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.modules.playlist.PlayListFragment;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment<FragmentAlbumBinding, AllSongsViewModel>
        implements BottomPlayListDialog.OnBottomPlayListClickListener{

    private AlbumAdapter albumAdapter;
    /**
     * Index of the row whose more button was last tapped; the dialog callbacks read it because
     * they receive no position of their own.
     */
    private int clickedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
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
        // The adapter is created before the observer is registered, since showPlayLists writes
        // into it.
        albumAdapter = new AlbumAdapter();

        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(albumAdapter);
        // The adapter shows this layout while its data is empty.
        albumAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        mViewModel.mObservablePlayLists.observe(this, this::showPlayLists);
        albumAdapter.setOnItemClickListener(this::onAlbumClick);
        albumAdapter.setOnItemChildClickListener(this::onAlbumChildClick);
    }

    private void showPlayLists(List<PlayList> playLists) {
        albumAdapter.setNewData(playLists);
    }

    private void onAlbumClick(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = albumAdapter.getItem(position);
        if (playList == null) return;
        mActivity.toFragment(ListDetailsFragment.newInstance(ListDetailsFragment.TYPE_ALBUM,
                playList.getName(), playList.getAlbumPath()), true);
    }

    private void onAlbumChildClick(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = albumAdapter.getItem(position);
        if (playList == null) return;
        switch (view.getId()) {
            case R.id.iv_more:
                // Saved before the dialog opens, because its callbacks carry no position.
                clickedPosition = position;
                BottomPlayListDialog bottomSheetDialogFragment = BottomPlayListDialog
                        .newInstance(playList.getName());
                bottomSheetDialogFragment.show(getChildFragmentManager(), "bottomPlayListDialog");
                bottomSheetDialogFragment.setListener(this);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so returning from the details or play list screens refreshes the
        // rows.
        mViewModel.loadAlbumPlayList();
    }

    @Override
    public void onAddPlaylist() {
        // Opens the naming screen with an empty initial name; the chosen name comes back through
        // onPlaylistNamed.
        PlayListFragment fragment = PlayListFragment.newInstance("");
        fragment.setListener(this::onPlaylistNamed);
        mActivity.toFragment(fragment, true);
    }

    private void onPlaylistNamed(String listName) {
        List<Song> songs = getCurrentSongs();
        List<ListAndSong> listAndSongs = new ArrayList<>();
        // Without songs nothing is inserted and no toast is shown.
        if (songs == null) return;
        // Each song yields one ListAndSong pairing the new list name with the song's path, so an
        // album of 3 songs yields 3 entries.
        for (Song song : songs) {
            listAndSongs.add(new ListAndSong(listName, song.getPath()));
        }
        mViewModel.insertPlayLists(listAndSongs);
        mViewModel.updatePlayList(listName);
        ToastUtils.showToast(mActivity, getString(R.string.add_success));
    }

    @Override
    public void onDeletePlaylist() {
        showDeleteConfirm(getString(R.string.sure_delete));
    }

    private void showDeleteConfirm(String msg) {
        new AlertDialog.Builder(mActivity).setPositiveButton(getString(R.string.ok),
                this::onConfirmDelete)
                .setNegativeButton(getString(R.string.cancel), AlbumFragment::dismissDialog)
                .setCancelable(true).setMessage(msg).show();
    }

    private void onConfirmDelete(DialogInterface dialog, int which) {
        List<Song> songs = getCurrentSongs();
        if (songs == null) return;
        mViewModel.deleteSongs(songs);
        // The songs are deleted through the view model first, and then the row at clickedPosition
        // is removed from the adapter, so the list changes without waiting for a reload.
        albumAdapter.remove(clickedPosition);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Nullable
    private List<Song> getCurrentSongs() {
        // Returns null when no play list is found at clickedPosition.
        PlayList playList = albumAdapter.getItem(clickedPosition);
        if (playList == null) return null;
        return playList.getSongs();
    }

    @Override
    public void onPlayAll() {
        List<PlayList> data = albumAdapter.getData();
        // An empty adapter plays nothing; otherwise the songs of the row at clickedPosition are
        // played with the last saved play mode.
        if (data.size() > 0) {
            // The queue is a list of its own holding the row's songs, so queue changes leave the
            // row as it is.
            PlayList playList = new PlayList();
            playList.addSong(data.get(clickedPosition).getSongs());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList);
        }
    }
}

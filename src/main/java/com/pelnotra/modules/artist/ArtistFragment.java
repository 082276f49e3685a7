/*
 * Screen listing one row per artist. Rows come from the view model's shared grouping LiveData,
 * which is reloaded on each start. Tapping a row opens its details. The more button opens a bottom
 * sheet whose actions work on the row saved in selectedPosition: add its songs to a list, delete
 * its songs, or play them all. Database changes go through the view model's disk-thread calls,
 * while the visible list is changed at once.
 */
package com.pelnotra.modules.artist;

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
import com.pelnotra.databinding.FragmentArtistBinding;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.modules.playlist.PlayListFragment;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ArtistFragment extends BaseFragment<FragmentArtistBinding, AllSongsViewModel>
        implements BottomPlayListDialog.OnBottomPlayListClickListener {

    /**
     * Set when the more button is tapped; the sheet callbacks, the delete confirmation and
     * getSelectedSongs all read it later.
     */
    private int selectedPosition;

    private ArtistAdapter adapter;

    @Override
    public AllSongsViewModel getViewModel() {
        return getViewModel(AllSongsViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setFragment(this);
        adapter = new ArtistAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        // Shown by the adapter while its data is empty, including when an artist query yields no
        // rows.
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        // Tied to this fragment's lifecycle, so updates stop once the fragment is destroyed.
        mViewModel.mObservablePlayLists.observe(this, this::setPlayListData);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void setPlayListData(List<PlayList> playLists) {
        adapter.setNewData(playLists);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = this.adapter.getItem(position);
        if (playList == null) {
            return;
        }
        // The row's name and album path are passed on to the details screen.
        mActivity.toFragment(
                ListDetailsFragment.newInstance(ListDetailsFragment.TYPE_ARTIST, playList.getName(), playList.getAlbumPath()),
                true);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = this.adapter.getItem(position);
        if (playList == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more:
                // Saved before the sheet opens because the sheet callbacks get no position of
                // their own.
                selectedPosition = position;
                BottomPlayListDialog bottomPlayListDialog = BottomPlayListDialog.newInstance(playList.getName());
                bottomPlayListDialog.show(getChildFragmentManager(), "bottomPlayListDialog");
                // Set after show; the sheet's onAttach only replaces it when the host activity
                // implements the listener interface.
                bottomPlayListDialog.setListener(this);

                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning from details or a list picker reloads the artist
        // groupings.
        mViewModel.loadArtistPlayList();
    }

    @Override
    public void onAddPlaylist() {
        // Opens the list picker with an empty name; the chosen list's name comes back through
        // addSongsToPlayList.
        PlayListFragment playListFragment = PlayListFragment.newInstance("");
        playListFragment.setListener(this::addSongsToPlayList);
        mActivity.toFragment(playListFragment, true);
    }

    private void addSongsToPlayList(String playListName) {
        List<Song> songs = getSelectedSongs();
        List<ListAndSong> listAndSongs = new ArrayList<>();
        // No row at selectedPosition means nothing is inserted and no toast is shown.
        if (songs == null) {
            return;
        }
        for (Song song : songs) {
            listAndSongs.add(new ListAndSong(playListName, song.getPath()));
        }
        // The insert and the recount are queued as two separate disk tasks, in that order.
        mViewModel.insertPlayLists(listAndSongs);
        mViewModel.updatePlayList(playListName);
        // Shown once the writes are queued, not after they finish.
        ToastUtils.showToast(mActivity, getString(R.string.add_success));
    }

    @Override
    public void onDeletePlaylist() {
        showDeleteConfirmDialog(getString(R.string.sure_delete));
    }

    @Override
    public void onPlayAll() {
        // With no rows there is nothing to play, so the call does nothing.
        List<PlayList> playLists = adapter.getData();
        if (playLists.size() > 0) {
            // The queue is a list of its own holding the row's songs, so queue changes leave the
            // row as it is.
            PlayList playList = new PlayList();
            playList.addSong(playLists.get(selectedPosition).getSongs());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList);
        }
    }

    private void showDeleteConfirmDialog(String title) {
        // Cancelable, so a back press or outside tap closes it without deleting.
        new AlertDialog.Builder(mActivity)
                .setPositiveButton(getString(R.string.ok), this::onDeleteConfirmed)
                .setNegativeButton(getString(R.string.cancel), ArtistFragment::onDeleteCancelled)
                .setCancelable(true)
                .setMessage(title)
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        List<Song> songs = getSelectedSongs();
        if (songs == null) {
            return;
        }
        // Deletes the songs from the database on the disk thread while the row is removed from the
        // adapter right away, without waiting for a reload.
        mViewModel.deleteSongs(songs);
        adapter.remove(selectedPosition);
        dialog.dismiss();
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Returns null when the adapter has no item at the saved position; both callers then stop.
     */
    private List<Song> getSelectedSongs() {
        PlayList playList = adapter.getItem(selectedPosition);
        if (playList == null) {
            return null;
        }
        return playList.getSongs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_artist;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

}

/*
 * Lists the user's favorite songs and plays them. The view model loads the list off the main
 * thread and posts it, and the observer replaces the adapter's data with each posted list. A row
 * tap either toggles pause and play for the song already current, or builds a fresh queue from the
 * whole shown list and starts it at the tapped position. The more icon opens a song dialog.
 */
package com.pelnotra.modules.favorite;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentFavoriteBinding;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.utils.PreferenceManager;

import java.util.List;

public class FavoriteFragment extends BaseFragment<FragmentFavoriteBinding, FavoriteViewModel> {
    private SongListAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setFragment(this);
        adapter = new SongListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        // The observer is attached before the load starts; the result arrives later, posted from a
        // background thread.
        mViewModel.mObservableSongs.observe(this, this::onSongsChanged);
        mViewModel.loadSongsByFavorite();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onSongsChanged(List<Song> songs) {
        adapter.setNewData(songs);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        playSongAt(position);
    }

    /**
     * Only the more icon is handled; other child clicks, and positions with no item, do nothing.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = this.adapter.getItem(position);
        if (song == null) {
            return;
        }
        if (view.getId() == R.id.iv_more) {
            BottomSongDialog.newInstance(song).show(getChildFragmentManager(), "dialog");
        }
    }

    private void playSongAt(int position) {
        Song song = adapter.getItem(position);
        if (song == null) {
            return;
        }
        // The highlight moves before playback changes, on both branches.
        adapter.setPlayingIndex(position);
        Song playingSong = mActivity.mPlayService.getPlayingSong();
        // Songs are matched by file path; with no current song, the tap always starts a new queue.
        if (playingSong != null && song.getPath().equals(playingSong.getPath())) {
            if (mActivity.mPlayService.isPlaying()) {
                mActivity.mPlayService.pause();
            } else {
                mActivity.mPlayService.play();
            }
        } else {
            // Example: tapping row 2 of 6 favorites builds a queue of those 6, with a count of 6
            // and the stored play mode, and plays from index 2.
            PlayList playList = new PlayList();
            List<Song> songs = adapter.getData();
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList, position);
        }
    }

    @Override
    public FavoriteViewModel getViewModel() {
        return getViewModel(FavoriteViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }
}

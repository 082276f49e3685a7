/*
 * Shows the song list from SongListViewModel and ties it to the activity's play service.
 * onActivityCreated wires the adapter, registers a receiver for "action_song" broadcasts, observes
 * the songs and starts the load. Each new list goes into the adapter, and the current song is
 * highlighted if the service is bound. A row tap plays or toggles through playSongAt, and the more
 * button opens BottomSongDialog as a child fragment. A broadcast highlights the song it carries or
 * plays the first row.
 */
package com.pelnotra.modules.song;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentSongListBinding;
import com.pelnotra.utils.PreferenceManager;

import java.util.List;

public
class SongListFragment extends BaseFragment<FragmentSongListBinding, SongListViewModel> {

    /**
     * Created in onActivityCreated; its data list is what playSongAt hands to the service as the
     * new queue.
     */
    private SongListAdapter   adapter;
    private IntentFilter      intentFilter;
    private PlayingSongReceiver receiver;

    @Override
    public
    SongListViewModel getViewModel() {
        return getViewModel(SongListViewModel.class);
    }

    @Override
    public
    void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setFragment(this);
        adapter = new SongListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        intentFilter = new IntentFilter();
        intentFilter.addAction("action_song");
        receiver = new PlayingSongReceiver();
        // Registered on the activity, so it is paired with unregisterReceiver on the same activity
        // in onDestroy.
        mActivity.registerReceiver(receiver, intentFilter);

        // The observer is tied to this fragment's lifecycle, and each list it receives replaces
        // the adapter data in updateSongs.
        mViewModel.mObservableSongs.observe(this, list -> updateSongs(list));
        mViewModel.loadSongs();

        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClicked(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    }

    private
    void updateSongs(List<Song> songs) {
        adapter.setNewData(songs);
        // The service may not be bound yet when the first list arrives; then no row is highlighted
        // until a broadcast or a tap sets one.
        if (mActivity.mPlayService != null) {
            Song song = mActivity.mPlayService.getPlayingSong();
            if (song != null){
                highlightPlayingSong(song);
            }
        }
    }

    private
    void onItemChildClicked(BaseQuickAdapter adapter, View view, int position) {
        Song song = this.adapter.getItem(position);
        // A position with no item is ignored instead of opening a sheet for nothing.
        if (song == null) {
            return;
        }
        if (view.getId() == R.id.iv_more) {
            BottomSongDialog dialog = BottomSongDialog.newInstance(song);
            // The child fragment manager makes this fragment the sheet's getParentFragment, which
            // BottomSongDialog uses to show song details and to choose how to delete.
            dialog.show(getChildFragmentManager(), "dialog");
        }
    }

    private
    void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        playSongAt(position);
    }

    public
    class PlayingSongReceiver extends BroadcastReceiver {

        @Override
        public
        void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // update list View
            Song song = intent.getParcelableExtra("song");
            // A broadcast without a song extra starts playback from row 0; if that row has no
            // item, playSongAt returns without doing anything.
            if (song != null) {
                highlightPlayingSong(song);
            } else{
                playSongAt(0);
            }
        }
    }

    private
    void highlightPlayingSong(Song playingSong) {
        List<Song> data = adapter.getData();
        for (Song song : data) {
            // Songs are matched by path because the broadcast song is a separately unparcelled
            // object, never the same instance as the list's entries.
            if (playingSong.getPath().equals(song.getPath())) {
                // On a match the row is highlighted and scrolled into view.
                adapter.setPlayingIndex(data.indexOf(song));
                mViewDataBinding.recyclerView.scrollToPosition(data.indexOf(song));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public
    void onDestroy() {
        mActivity.unregisterReceiver(receiver);
        super.onDestroy();
    }

    private
    void playSongAt(int position) {
        Song song = adapter.getItem(position);
        // Nothing plays until the play service is bound.
        if (song == null || mActivity.mPlayService == null) {
            return;
        }
        // The highlight moves before the service call, even when the tap only toggles pause and
        // play.
        adapter.setPlayingIndex(position);
        Song currentSong = mActivity.mPlayService.getPlayingSong();
        // Tapping the current song toggles pause and play. Any other song replaces the queue with
        // the whole visible list and starts playback at that position.
        if (currentSong != null && song.getPath().equals(currentSong.getPath())) {
            if (mActivity.mPlayService.isPlaying()) {
                mActivity.mPlayService.pause();
            } else {
                mActivity.mPlayService.play();
            }
        } else {
            // Built fresh from the adapter's list, with the play mode restored from preferences;
            // for example, tapping row 3 of 10 songs queues all 10 and starts at index 3.
            PlayList playList = new PlayList();
            List<Song> songs = adapter.getData();
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList, position);
        }
    }


    @Override
    public
    int getViewModelId() {
        return 8;
    }

    @Override
    public
    int getLayoutId() {
        return R.layout.fragment_song_list;
    }
}

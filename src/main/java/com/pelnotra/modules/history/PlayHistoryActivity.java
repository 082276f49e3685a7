/*
 * Shows played songs from PlayHistoryViewModel in a SongListAdapter set to history mode. Tapping a
 * row either toggles the song already playing or queues all shown songs starting from that row.
 * The more icon opens BottomSongDialog for the song. The toolbar's delete action asks for
 * confirmation, then clears the stored history and empties the list at once.
 */
package com.pelnotra.modules.history;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.databinding.ActivityPlayHistoryBinding;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryActivity extends BaseActivity<ActivityPlayHistoryBinding, PlayHistoryViewModel> {

    private SongListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_history;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    @Override
    public PlayHistoryViewModel getViewModel() {
        return getViewModel(PlayHistoryViewModel.class);
    }

    @Override
    public void initView() {

        mViewDataBinding.setActivity(this);

        initToolbar(mViewDataBinding.toolbar, getString(R.string.play_history));

        setBottomMusicView(mViewDataBinding.bottomMusicView);

        adapter = new SongListAdapter();
        adapter.setHistory(true);

        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        // Each posted history list replaces the adapter data in showSongs.
        mViewModel.mObservableSongs.observe(this, this::showSongs);

        mViewModel.loadSongs();

        adapter.setOnItemChildClickListener(this::onSongChildClick);
        adapter.setOnItemClickListener(this::onSongItemClick);
    }

    private void showSongs(List<Song> songs) {
        adapter.setNewData(songs);
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = this.adapter.getItem(position);
        if (song == null) return;

        if (view.getId() == R.id.iv_more) {
            BottomSongDialog dialog = BottomSongDialog.newInstance(song);
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        playSongAt(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {

            // An empty list asks nothing, yet the item still counts as handled.
            if (adapter.getItemCount() == 0) {
                return true;
            }

            confirmClearHistory(getString(R.string.sure_delete));
        }
        // True for every item, so none is passed on to the base class.
        return true;
    }

    private void confirmClearHistory(String message) {
        new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.ok), this::clearHistory)
                .setNegativeButton(getString(R.string.cancel), PlayHistoryActivity::dismissDialog)
                .setCancelable(true)
                .setMessage(message)
                .show();
    }

    private void clearHistory(DialogInterface dialog, int which) {
        mViewModel.deleteAll();
        // The list is emptied at once rather than waiting for a reload after the clear on the disk
        // thread.
        adapter.setNewData(new ArrayList<>());
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Plays the row at position. If its path matches the playing song, playback is toggled between
     * pause and play; otherwise every shown song becomes a new queue started at that index. For
     * example, tapping row 2 of 5 while another song plays queues all 5 and starts at the third.
     */
    private void playSongAt(int position) {
        Song song = adapter.getItem(position);
        if (song == null) return;

        // Set before the check, so the highlight moves in both branches.
        adapter.setPlayingIndex(position);

        Song playing = mPlayService.getPlayingSong();
        // Songs are matched by path, not by object, since the playing song comes from the service.
        if (playing != null && song.getPath().equals(playing.getPath())) {
            if (mPlayService.isPlaying()) {
                mPlayService.pause();
            } else {
                mPlayService.play();
            }
        } else {
            PlayList playList = new PlayList();
            List<Song> songs = adapter.getData();
            playList.setSongs(songs);
            // The count follows the list size, so it matches the queued songs.
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mPlayService.play(playList, position);
        }
    }
}

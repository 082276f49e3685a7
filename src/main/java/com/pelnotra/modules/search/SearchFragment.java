/*
 * Searches songs by a typed query and shows the matches, which can be played or opened in a bottom
 * dialog. A search goes from clickSearch to the view model, and the view model's LiveData fills
 * the adapter. Tapping a row either starts the whole result list at that song or toggles play and
 * pause if that song is already playing. lastQuery prevents the same query from running twice in a
 * row.
 */
package com.pelnotra.modules.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentSearchBinding;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.utils.PreferenceManager;

import java.util.List;

public class SearchFragment extends BaseFragment<FragmentSearchBinding, SearchViewModel> {

    private SongListAdapter songAdapter;
    /**
     * Null before the first search, so any non-empty first query goes through.
     */
    private String lastQuery;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setFragment(this);

        songAdapter = new SongListAdapter();
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(songAdapter);
        songAdapter.setEmptyView(R.layout.empty_search, mViewDataBinding.recyclerView);
        // Hidden until a search is made, so the "no results" layout does not show on a fresh
        // screen; clickSearch turns it on.
        songAdapter.isUseEmpty(false);

        mViewModel.mObservableSongs.observe(this, this::showSongs);

        // recyclerview 点击事件
        songAdapter.setOnItemClickListener(this::onSongItemClick);
        // Child clicks come from views inside a row, so the "more" icon is handled apart from a
        // tap on the row itself.
        songAdapter.setOnItemChildClickListener(this::onSongChildClick);
    }

    private void showSongs(List<Song> songs) {
        songAdapter.setNewData(songs);
    }

    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        playSongAt(position);
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = songAdapter.getItem(position);
        if (song == null) return;
        // Only the "more" icon opens the dialog; clicks on any other child view do nothing.
        if (view.getId() == R.id.iv_more) {
            BottomSongDialog.newInstance(song)
                    .show(getChildFragmentManager(), "dialog");
        }
    }

    private void playSongAt(int position) {
        Song playSong = songAdapter.getItem(position);
        if (playSong == null) return;
        // Marks the row as playing before the service call, in both branches.
        songAdapter.setPlayingIndex(position);

        // 点击的是正在播放的歌曲时切换播放/暂停, 否则以搜索结果为列表播放
        Song song = mActivity.mPlayService.getPlayingSong();
        // Songs are matched by path. If nothing is playing, or a different path is playing, a new
        // PlayList is built from the results in adapter order and played from the tapped position.
        // For example, tapping row 2 of 5 results plays that five-song list from index 2, using
        // the last saved play mode.
        if (song == null || !playSong.getPath().equals(song.getPath())) {
            PlayList playList = new PlayList();
            List<Song> songs = songAdapter.getData();
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList, position);
        } else {
            if (mActivity.mPlayService.isPlaying()) mActivity.mPlayService.pause();
            else mActivity.mPlayService.play();
        }
    }

    public void clickSearch(View view) {
        // Turned on before the checks below, so the empty layout can appear even when the query is
        // then rejected.
        songAdapter.isUseEmpty(true);

        String query = mViewDataBinding.etSearch.getText().toString().trim();
        // The text is trimmed first, so "abc " after "abc" counts as the same query and nothing is
        // searched.
        if (TextUtils.isEmpty(query) || query.equals(lastQuery)) return;

        lastQuery = query;
        mViewModel.searchSongs(lastQuery);
    }

    public void clickBack(View view) {
        backFragment();
    }

    @Override
    public SearchViewModel getViewModel() {
        return getViewModel(SearchViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }
}

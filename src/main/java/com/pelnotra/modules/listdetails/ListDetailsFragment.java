/*
 * Shows the songs of one list, picked by the type and name stored in its arguments. A user
 * playlist (TYPE_DEFAULT) loads in two steps: link rows arrive first, and their paths are sent
 * back to the view model, which then posts the songs. Album, artist and folder lists post songs
 * directly. Rows play or toggle playback, the more icon opens BottomSongDialog and records its
 * row, and deleteSong removes that recorded row. Deleting from an album, artist or folder list
 * also deletes the files.
 */
package com.pelnotra.modules.listdetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentListDetailsBinding;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListAdapter;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ListDetailsFragment extends BaseFragment<FragmentListDetailsBinding, ListDetailsViewModel> {

    /**
     * Type values kept in the arguments; they choose the load path in onActivityCreated and
     * whether deleting removes files.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_FOLDER = 3;

    private SongListAdapter adapter;

    private int type;
    private String playListName;
    private String albumPath;

    /**
     * Row of the last tapped more icon; deleteSong removes the row at this index.
     */
    private int moreClickPosition;

    private Random random;

    public static ListDetailsFragment newInstance(int type, String name, String albumPath) {
        ListDetailsFragment fragment = new ListDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("play_list_type", type);
        bundle.putString("play_list_name", name);
        bundle.putString("play_list_album_path", albumPath);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, type stays 0, which is TYPE_DEFAULT, and the name stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("play_list_type");
            playListName = getArguments().getString("play_list_name");
            albumPath = getArguments().getString("play_list_album_path");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_details;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    @Override
    public ListDetailsViewModel getViewModel() {
        return getViewModel(ListDetailsViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setFragment(this);

        random = new Random();

        adapter = new SongListAdapter();

        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(adapter);

        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        // Playlist links feed onListAndSongsLoaded, which in turn asks for the songs that reach
        // showSongs.
        mViewModel.mObservableSongs.observe(this, this::showSongs);
        mViewModel.mObservableListAndSongs.observe(this, this::onListAndSongsLoaded);

        // Any other type loads nothing, leaving the empty view.
        if (type == TYPE_DEFAULT) {
            mViewModel.loadSongPath(playListName);
        } else if (type == TYPE_ALBUM) {
            mViewModel.loadSongsByAlbum(playListName);
        } else if (type == TYPE_ARTIST) {
            mViewModel.loadSongsByArtist(playListName);
        } else if (type == TYPE_FOLDER) {
            mViewModel.loadSongsByFolder(playListName);
        }

        adapter.setOnItemClickListener(this::onSongItemClick);
        adapter.setOnItemChildClickListener(this::onSongChildClick);
    }

    private void showSongs(List<Song> songs) {
        adapter.setNewData(songs);
    }

    private void onListAndSongsLoaded(List<ListAndSong> listAndSongs) {
        List<String> paths = new ArrayList<>();
        // An empty or null link list requests no songs, so the shown rows stay as they were.
        if (listAndSongs != null && listAndSongs.size() > 0) {
            for (ListAndSong listAndSong : listAndSongs) {
                paths.add(listAndSong.getSongPath());
            }
            mViewModel.loadSongs(paths);
        }
    }

    private void onSongItemClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = this.adapter.getItem(position);
        if (song == null) return;
        playSong(song, position);
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = this.adapter.getItem(position);
        if (song == null) return;

        if (view.getId() == R.id.iv_more) {
            moreClickPosition = position;

            BottomSongDialog dialog = BottomSongDialog.newInstance(song);
            dialog.show(getChildFragmentManager(), "dialog");
        }
    }

    private void playSong(Song song, int position) {
        adapter.setPlayingIndex(position);

        Song playing = mActivity.mPlayService.getPlayingSong();
        // Matched by path: the playing song is toggled, and any other song starts a new queue from
        // all shown rows at its index.
        if (playing != null && song.getPath().equals(playing.getPath())) {
            if (mActivity.mPlayService.isPlaying()) {
                mActivity.mPlayService.pause();
            } else {
                mActivity.mPlayService.play();
            }
        } else {
            PlayList playList = new PlayList();
            List<Song> songs = adapter.getData();
            playList.setSongs(songs);
            playList.setNumOfSongs(songs.size());
            playList.setPlayMode(PreferenceManager.lastPlayMode());
            mActivity.mPlayService.play(playList, position);
        }
    }

    private void deleteSongs(ArrayList<Song> songs) {
        if (songs.size() == 0) return;
        // Row count minus deleted count. For example, 10 rows and 1 song give 9, which is passed
        // on as the list's song count.
        int numOfSongs = adapter.getItemCount() - songs.size();
        // Album, artist and folder lists pass true, so files, song rows and favorites go. A user
        // playlist passes false, so only its links go and its count is updated.
        mViewModel.deleteSongs(type != TYPE_DEFAULT, playListName, numOfSongs, songs);
        ToastUtils.showToast(mActivity, getString(R.string.delete_success));
    }

    /**
     * Deletes one song and then removes the row at moreClickPosition, so it relies on that index
     * still naming the same row as the song.
     */
    public void deleteSong(Song song) {
        ArrayList<Song> songs = new ArrayList<>();
        songs.add(song);
        deleteSongs(songs);

        adapter.remove(moreClickPosition);
    }

    public void clickRandom(View v) {
        List<Song> songs = adapter.getData();

        // No song is picked while the list is empty or the service is not yet set.
        if (songs.size() > 0 && mActivity.mPlayService != null) {
            // nextInt(size) gives 0 to size minus 1; with 4 songs, an index from 0 to 3.
            int position = random.nextInt(songs.size());
            // Only the one picked song is handed to the service, not the whole list.
            mActivity.mPlayService.play(songs.get(position));
        }
    }

    public void clickBack(View view) {
        backFragment();
    }
}

/*
 * Builds song groupings by folder, artist or album from the song table on the disk executor, and
 * keeps playlist rows in step when songs are deleted or added to lists. Each public method only
 * queues work on the disk executor, and the matching private method does the database calls on
 * that thread. The three grouping queries publish to one shared LiveData, so it holds whichever
 * grouping was posted last. The delete and count-update paths write to the database and post
 * nothing back.
 */
package com.pelnotra.modules.allsong;

import android.arch.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.data.dao.SongDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AllSongsViewModel extends BaseViewModel {

    /**
     * Shared output of all three grouping loads; observers cannot tell from the value whether it
     * came from the folder, artist or album query.
     */
    public MediatorLiveData<List<PlayList>> mObservablePlayLists = new MediatorLiveData<>();

    private final AppDatabase database = App.getDatabase();

    /**
     * Returns at once; the result arrives later through mObservablePlayLists.
     */
    public void loadFolderPlayList() {
        App.getAppExecutors().diskIO().execute(() -> queryFolderPlayLists());
    }

    private void queryFolderPlayLists() {
        SongDao songDao = database.songDao();
        List<PlayList> playLists = new ArrayList<>();
        List<String> folderNames = songDao.loadSongsFolder();
        // With no folder names nothing is posted, so observers keep whatever value they last
        // received.
        if (folderNames == null || folderNames.size() <= 0) {
            return;
        }
        for (String folderName : folderNames) {
            PlayList playList = new PlayList();
            List<Song> songs = songDao.loadSongsByFolder(folderName);
            // A folder with no songs gets no entry, so the posted list can be shorter than
            // folderNames, or empty.
            if (songs == null || songs.size() <= 0) {
                continue;
            }
            playList.setName(folderName);
            playList.addSong(songs);
            playLists.add(playList);
        }
        // postValue rather than setValue because this runs on the disk thread; the value is
        // delivered later on the main thread.
        mObservablePlayLists.postValue(playLists);
    }

    public void loadArtistPlayList() {
        App.getAppExecutors().diskIO().execute(() -> queryArtistPlayLists());
    }

    private void queryArtistPlayLists() {
        SongDao songDao = database.songDao();
        List<PlayList> playLists = new ArrayList<>();
        List<String> artistNames = songDao.loadSongsArtist();
        // Same rule as the folder query: an empty name list posts nothing.
        if (artistNames == null || artistNames.size() <= 0) {
            return;
        }
        for (String artistName : artistNames) {
            PlayList playList = new PlayList();
            List<Song> songs = songDao.loadSongsByArtist(artistName);
            // Artists whose song lookup comes back empty are dropped from the result.
            if (songs == null || songs.size() <= 0) {
                continue;
            }
            playList.setName(artistName);
            playList.addSong(songs);
            playLists.add(playList);
        }
        mObservablePlayLists.postValue(playLists);
    }

    public void loadAlbumPlayList() {
        App.getAppExecutors().diskIO().execute(() -> queryAlbumPlayLists());
    }

    private void queryAlbumPlayLists() {
        SongDao songDao = database.songDao();
        List<PlayList> playLists = new ArrayList<>();
        List<String> albumNames = songDao.loadSongsAlbum();
        // An empty album list leaves the last posted value in place.
        if (albumNames == null || albumNames.size() <= 0) {
            return;
        }
        for (String albumName : albumNames) {
            PlayList playList = new PlayList();
            List<Song> songs = songDao.loadSongsByAlbum(albumName);
            // Albums with no songs are skipped.
            if (songs == null || songs.size() <= 0) {
                continue;
            }
            playList.setName(albumName);
            playList.addSong(songs);
            playLists.add(playList);
        }
        mObservablePlayLists.postValue(playLists);
    }

    public void deleteSongs(List<Song> songs) {
        App.getAppExecutors().diskIO().execute(() -> deleteSongsFromDatabase(songs));
    }

    /**
     * Playlist and favorite entries are keyed by song path. The paths are collected from the same
     * list, so those rows go along with the deleted songs, and each song list that held one is
     * recounted.
     */
    private void deleteSongsFromDatabase(List<Song> songs) {
        database.songDao().delete(songs);
        ArrayList<String> songPaths = new ArrayList<>();
        Set<String> listNames = new HashSet<>();
        for (Song song : songs) {
            songPaths.add(song.getPath());
            // List names are read before the list-and-song rows are deleted below. Once those rows
            // are gone, this lookup by path would find nothing and no list would be recounted.
            // Duplicate names across songs collapse in the set, so each list is recounted once.
            for (ListAndSong listAndSong : database.listAndSongDao().loadPlayList(song.getPath())) {
                listNames.add(listAndSong.getListName());
            }
        }
        // Both deletes take the whole path list in one call rather than one call per song.
        database.listAndSongDao().delete(songPaths);
        database.songAndFavoriteDao().delete(songPaths);
        for (String listName : listNames) {
            updatePlayListSongCount(listName);
        }
    }

    /**
     * Runs on the disk thread; the stored song count of each list is not touched here, so callers
     * follow up with updatePlayList.
     */
    private void insertPlayListsToDatabase(List<ListAndSong> listAndSongs) {
        database.listAndSongDao().insertPlayLists(listAndSongs);
    }

    public void insertPlayLists(List<ListAndSong> listAndSongs) {
        App.getAppExecutors().diskIO().execute(() -> insertPlayListsToDatabase(listAndSongs));
    }

    /**
     * Recounts one list on the disk thread; callers use it after inserting entries so the stored
     * count matches.
     */
    public void updatePlayList(String listName) {
        App.getAppExecutors().diskIO().execute(() -> {
            updatePlayListSongCount(listName);
        });
    }

    /**
     * Reads the current number of entries for the list and writes it into that list's row. For
     * example, three entries give a count of 3.
     */
    private void updatePlayListSongCount(String listName) {
        int songCount = database.listAndSongDao().loadPlayListCount(listName);
        database.playListDao().updatePlayList(songCount, listName);
    }

}

/*
 * Loads the songs behind a detail list on the disk executor and feeds them to mediators that the
 * fragment observes. For a user playlist, a LiveData of link rows is followed into
 * mObservableListAndSongs, and the paths sent back by the fragment are read once into
 * mObservableSongs. For album, artist and folder lists, a LiveData song query is followed by
 * mObservableSongs, so database changes post new lists. deleteSongs removes the link rows and then
 * either deletes the files, song rows and favorites or updates the playlist's count.
 */
package com.pelnotra.modules.listdetails;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.Observer;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ListDetailsViewModel extends BaseViewModel {

    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    public MediatorLiveData<PlayList> mObservablePlayList = new MediatorLiveData<>();
    public MediatorLiveData<List<ListAndSong>> mObservableListAndSongs = new MediatorLiveData<>();

    private final AppDatabase database;
    /**
     * The last load's sources; the only ones the mediators follow.
     */
    private LiveData<List<ListAndSong>> listAndSongsSource;
    private LiveData<List<Song>> songsSource;

    public ListDetailsViewModel() {
        database = App.getDatabase();
    }

    public void loadSongPath(String playListName) {
        // Only the link rows are loaded here; the songs follow once the fragment sends their paths
        // to loadSongs.
        App.getAppExecutors().diskIO().execute(() -> loadListAndSongs(playListName));
    }

    private void loadListAndSongs(String playListName) {
        // The DAO is called on the disk thread and returns a LiveData, which is attached later on
        // the main thread.
        final LiveData<List<ListAndSong>> listAndSongsLiveData = database.listAndSongDao().loadPlayLists(playListName);
        // A new load replaces the last source, and later link changes are forwarded as they
        // arrive. Sources are swapped on the main thread, where LiveData takes its observers.
        App.getAppExecutors().mainThread().execute(() -> {
            if (listAndSongsSource != null) mObservableListAndSongs.removeSource(listAndSongsSource);
            listAndSongsSource = listAndSongsLiveData;
            // Each value from the source is posted again into the same mediator, reaching the
            // fragment on the main thread.
            mObservableListAndSongs.addSource(listAndSongsLiveData, this::postListAndSongs);
        });
    }

    private void postListAndSongs(List<ListAndSong> listAndSongs) {
        mObservableListAndSongs.postValue(listAndSongs);
    }

    public void loadSongs(List<String> songPaths) {
        App.getAppExecutors().diskIO().execute(() -> loadSongsByPaths(songPaths));
    }

    private void loadSongsByPaths(List<String> paths) {
        // A one-time read; later link or song changes need another loadSongs call.
        List<Song> songs = database.songDao().loadSongsByPath(paths);
        mObservableSongs.postValue(songs);
    }

    /**
     * The album, artist and folder loads: the new source replaces the last one, on the main
     * thread, where LiveData takes its observers.
     */
    private void followSongs(LiveData<List<Song>> liveData, Observer<List<Song>> onChanged) {
        App.getAppExecutors().mainThread().execute(() -> {
            // Dropping the last source stops an older album, artist or folder query from posting
            // over the new one.
            if (songsSource != null) mObservableSongs.removeSource(songsSource);
            songsSource = liveData;
            mObservableSongs.addSource(liveData, onChanged);
        });
    }

    public void loadSongsByAlbum(String album) {
        App.getAppExecutors().diskIO().execute(() -> loadAlbumSongs(album));
    }

    private void loadAlbumSongs(String album) {
        // The query's values reach mObservableSongs only after followSongs attaches it.
        LiveData<List<Song>> liveData = database.songDao().loadSongsByAlbumData(album);
        followSongs(liveData, this::postAlbumSongs);
    }

    private void postAlbumSongs(List<Song> songs) {
        mObservableSongs.postValue(songs);
    }

    public void loadSongsByArtist(String artist) {
        App.getAppExecutors().diskIO().execute(() -> loadArtistSongs(artist));
    }

    private void loadArtistSongs(String artist) {
        LiveData<List<Song>> liveData = database.songDao().loadSongsByArtistData(artist);
        followSongs(liveData, this::postArtistSongs);
    }

    private void postArtistSongs(List<Song> songs) {
        mObservableSongs.postValue(songs);
    }

    public void loadSongsByFolder(String folder) {
        App.getAppExecutors().diskIO().execute(() -> loadFolderSongs(folder));
    }

    private void loadFolderSongs(String folder) {
        LiveData<List<Song>> liveData = database.songDao().loadSongsByFolderData(folder);
        followSongs(liveData, this::postFolderSongs);
    }

    private void postFolderSongs(List<Song> songs) {
        mObservableSongs.postValue(songs);
    }

    /**
     * numOfSongs and playListName are forwarded to updatePlayList when files are kept.
     */
    public void deleteSongs(boolean deleteFiles, String playListName, int numOfSongs, List<Song> songs) {
        // All database and file work runs on the disk thread; the fragment does not wait for it.
        App.getAppExecutors().diskIO().execute(() -> deleteSongsFromDb(songs, deleteFiles, numOfSongs, playListName));
    }

    private void deleteSongsFromDb(List<Song> songs, boolean deleteFiles, int numOfSongs, String playListName) {
        // Paths are gathered in the same pass that deletes files, and the path list drives the
        // favorite and link deletes.
        List<String> paths = new ArrayList<>();
        for (Song song: songs) {
            paths.add(song.getPath());
            if (deleteFiles) {
                Utils.deleteFile(song.getPath());
            }
        }

        // When files are deleted, the song rows and favorites for those paths are removed.
        // Otherwise only the playlist's song count is updated.
        if (deleteFiles) {
            // Removes the song rows themselves, then their favorites by path.
            database.songDao().delete(songs);
            database.songAndFavoriteDao().delete(paths);
        } else {
            database.playListDao().updatePlayList(numOfSongs, playListName);
        }

        // Link rows for these paths are deleted in both cases.
        database.listAndSongDao().delete(paths);
    }
}

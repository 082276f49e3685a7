/*
 * Loads favorite songs on the disk I/O executor. The favorite records give song paths, the paths
 * select the songs, and the result is posted to mObservableSongs.
 */
package com.pelnotra.modules.favorite;

import android.arch.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.bean.SongAndFavorite;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class FavoriteViewModel extends BaseViewModel {
    /**
     * Observed by the favorites screen and set here only through postValue.
     */
    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();

    private final AppDatabase database = App.getDatabase();

    public void loadSongsByFavorite() {
        App.getAppExecutors().diskIO().execute(() -> loadFavoriteSongs());
    }

    /**
     * Runs off the main thread, hence postValue. Null favorites post nothing, so observers keep
     * the last list.
     */
    private void loadFavoriteSongs() {
        List<SongAndFavorite> songAndFavorites = database.songAndFavoriteDao().loadFavorites();
        if (songAndFavorites == null) {
            return;
        }
        ArrayList<String> songPaths = new ArrayList<>();
        for (SongAndFavorite songAndFavorite : songAndFavorites) {
            songPaths.add(songAndFavorite.getSongPath());
        }
        List<Song> songs = database.songDao().loadSongsByPath(songPaths);
        mObservableSongs.postValue(songs);
    }
}

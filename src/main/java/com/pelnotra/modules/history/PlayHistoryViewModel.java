/*
 * Loads played songs off the main thread. History entries ordered by play date give song paths,
 * the songs for those paths are fetched and reordered, and the result is posted to
 * mObservableSongs. Clearing the history runs on the same disk executor.
 */
package com.pelnotra.modules.history;

import android.arch.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.bean.SongAndHistory;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayHistoryViewModel extends BaseViewModel {

    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();

    private final AppDatabase database;

    public PlayHistoryViewModel() {
        database = App.getDatabase();
    }

    public void loadSongs() {
        // The database read stays off the main thread.
        App.getAppExecutors().diskIO().execute(this::loadHistorySongs);
    }

    private void loadHistorySongs() {

        List<SongAndHistory> songAndHistories = database.songAndHistoryDao().loadHistoryByPlayDate();

        // A null result posts nothing, so observers keep their last list.
        if (songAndHistories == null) return;

        List<String> paths = new ArrayList<>();
        for (SongAndHistory songAndHistory: songAndHistories) {
            paths.add(songAndHistory.getSongPath());
        }

        List<Song> songs = database.songDao().loadSongsByPath(paths);
        // The IN query returns the songs in the table's order, so the songs are put back in play-date order.
        Collections.sort(songs, (a, b) -> paths.indexOf(a.getPath()) - paths.indexOf(b.getPath()));

        // postValue is needed because this runs on the disk thread.
        mObservableSongs.postValue(songs);
    }

    private void clearHistory() {
        database.songAndHistoryDao().delete();
    }

    public void deleteAll() {
        App.getAppExecutors().diskIO().execute(this::clearHistory);
    }
}

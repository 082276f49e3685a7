/*
 * Loads songs from the app database off the main thread and exposes them through mObservableSongs.
 * loadSongs moves to the disk executor to get the DAO's LiveData, then back to the main thread to
 * attach it as a source. Each list that source emits is then posted into mObservableSongs for
 * observers.
 */
package com.pelnotra.modules.song;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.List;

public
class SongListViewModel extends BaseViewModel {

    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    private final AppDatabase    database;

    public
    SongListViewModel() {
        database = App.getDatabase();
    }

    public
    void loadSongs() {
        App.getAppExecutors().diskIO().execute(() -> loadSongsFromDatabase());
    }

    private
    void loadSongsFromDatabase() {
        final LiveData<List<Song>> source = database.songDao().loadSongs();
        // Added on the main thread, where LiveData takes its observers.
        App.getAppExecutors().mainThread().execute(() -> mObservableSongs.addSource(source, list -> postSongs(list)));
    }

    private
    void postSongs(List<Song> songs) {
        mObservableSongs.postValue(songs);
    }
}

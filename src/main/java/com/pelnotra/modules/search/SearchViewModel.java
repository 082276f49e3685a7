package com.pelnotra.modules.search;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.List;

public class SearchViewModel extends BaseViewModel {

    // Mediator 的唯一功能就是：观察源Livedata的状态，
    // 根据新的状态去更新Mediator本身的状态。
    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    private final AppDatabase database = App.getDatabase();
    /**
     * The current query's source; the only one the mediator follows.
     */
    private LiveData<List<Song>> searchSource;

    public void searchSongs(String search) {
        App.getAppExecutors().diskIO().execute(() -> searchSongsFromDb(search));
    }

    private void searchSongsFromDb(String search) {
        // LIKE needs the wildcards, so a part of a title, artist or album finds the song.
        LiveData<List<Song>> songs = database.songDao().loadSongsBySearch("%" + search + "%");
        // The new query's source replaces the last one, so only its results post here. Sources are
        // added and removed on the main thread, where LiveData takes its observers.
        App.getAppExecutors().mainThread().execute(() -> {
            if (searchSource != null) mObservableSongs.removeSource(searchSource);
            searchSource = songs;
            mObservableSongs.addSource(songs, this::postSongs);
        });
    }

    private void postSongs(List<Song> songs) {
        // postValue delivers on the main thread, so this works from any thread.
        mObservableSongs.postValue(songs);
    }
}

/*
 * Holds one song's favorite flag in mObservableFavorite. Reads and writes go to the favorites
 * table on the app's disk executor, and each result is posted back as LiveData.
 */
package com.pelnotra.modules.playdetails;

import android.arch.lifecycle.MutableLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.SongAndFavorite;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.data.dao.SongAndFavoriteDao;

public class PlayDetailsViewModel extends BaseViewModel {

    private final AppDatabase database = App.getDatabase();
    public MutableLiveData<Boolean> mObservableFavorite = new MutableLiveData<>();

    public void loadSongFavorite(String songPath) {
        // The query runs on the executor's thread, which is why queryFavorite uses postValue
        // rather than setValue.
        App.getAppExecutors().diskIO().execute(() -> queryFavorite(songPath));
    }

    private void queryFavorite(String songPath) {
        int count = database.songAndFavoriteDao().loadFavorite(songPath);
        mObservableFavorite.postValue(count > 0);
    }

    public void toggleSongFavorite(final String songPath) {
        App.getAppExecutors().diskIO().execute(() -> toggleFavorite(songPath));
    }

    private void toggleFavorite(String songPath) {

        SongAndFavoriteDao songAndFavoriteDao = database.songAndFavoriteDao();

        int count = songAndFavoriteDao.loadFavorite(songPath);

        // A path is a favorite when at least one row matches. Toggling deletes by path, or inserts
        // a row stamped with the current time in milliseconds, then posts the new state.
        if(count > 0){
            songAndFavoriteDao.delete(songPath);
            mObservableFavorite.postValue(false);
        } else {
            SongAndFavorite songAndFavorite = new SongAndFavorite();
            songAndFavorite.setSongPath(songPath);
            songAndFavorite.setCreatedDate(System.currentTimeMillis());
            songAndFavoriteDao.insertFavorite(songAndFavorite);
            mObservableFavorite.postValue(true);
        }

    }
}

/*
 * Loads every playlist from the database and hands it to the fragment through a mediator LiveData.
 * It also adds song-to-list rows and rewrites a list's stored song count. Database work is queued
 * on the disk IO executor, and the LiveData source is attached on the main thread.
 */
package com.pelnotra.modules.playlist;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;

import java.util.List;

public class PlayListViewModel extends BaseViewModel {

    public MediatorLiveData<List<PlayList>> mObservablePlayLists = new MediatorLiveData<>();
    /**
     * Taken once from the App-wide database when the view model is built.
     */
    private final AppDatabase database = App.getDatabase();

    public void loadPlayLists() {
        // The query runs on the disk IO executor, so loadPlayLists returns at once and results
        // arrive later through mObservablePlayLists.
        App.getAppExecutors().diskIO().execute(this::loadPlayListsFromDb);
    }

    private void loadPlayListsFromDb() {
        LiveData<List<PlayList>> playLists = database.playListDao().loadPlayLists();
        // The mediator reposts each new query result, so later table changes also reach the
        // fragment. Sources are added on the main thread, where LiveData takes its observers.
        App.getAppExecutors().mainThread().execute(() -> mObservablePlayLists.addSource(playLists, this::postPlayLists));
    }

    private void postPlayLists(List<PlayList> playLists) {
        mObservablePlayLists.postValue(playLists);
    }

    private void insertListAndSong(ListAndSong listAndSong) {
        database.listAndSongDao().insertPlayList(listAndSong);
    }

    public void insertPlayList(ListAndSong listAndSong) {
        App.getAppExecutors().diskIO().execute(() -> insertListAndSong(listAndSong));
    }

    public void updatePlayList(String listName) {
        App.getAppExecutors().diskIO().execute(() -> refreshPlayListCount(listName));
    }

    private void refreshPlayListCount(String listName) {
        // Counts the rows that link songs to this list name, then writes that number into the
        // playlist row of the same name. Both steps run on the disk IO thread.
        int num = database.listAndSongDao().loadPlayListCount(listName);
        database.playListDao().updatePlayList(num, listName);
    }
}

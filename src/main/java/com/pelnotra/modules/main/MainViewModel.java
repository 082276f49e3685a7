/*
 * Holds the main screen's observable state and runs its database work and music file scan on the
 * disk executor. Songs and play lists are exposed as mediator LiveData fed from Room queries, and
 * play list edits write through the play list DAO. insertSongsCall walks external storage, reports
 * progress through mObservableSongName and mSongNumber, and signals completion through
 * mObservableEnd. Every public method returns at once and leaves its work to the disk thread.
 */
package com.pelnotra.modules.main;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableInt;
import android.os.Environment;

import com.pelnotra.app.App;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseViewModel;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.data.dao.SongDao;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends BaseViewModel {
    /**
     * This holds the path of the file being scanned, posted for every other file unless the scan
     * is silent.
     */
    public MutableLiveData<String> mObservableSongName = new MutableLiveData<>();
    public MediatorLiveData<List<PlayList>> mObservablePlayLists = new MediatorLiveData<>();
    public MediatorLiveData<List<Song>> mObservableSongs = new MediatorLiveData<>();
    /**
     * This is false from the start of insertSongsCall until the scan thread posts true after both
     * inserts.
     */
    public MutableLiveData<Boolean> mObservableEnd = new MutableLiveData<>();
    /**
     * This counts songs accepted during scans and is not reset in this class, so repeated scans
     * add to the previous total.
     */
    public ObservableInt mSongNumber = new ObservableInt();

    private final AppDatabase database;
    /**
     * This counts files across all directories of the current scan. insertSongsCall resets it, and
     * it drives the every-other-file progress posts.
     */
    private int scannedFileCount;

    public MainViewModel() {
        database = App.getDatabase();
    }

    public void loadSongs() {
        // The query is built on the disk thread, and observeSongs then returns to the main thread
        // to add the source.
        App.getAppExecutors().diskIO().execute(this::observeSongs);
    }

    private void observeSongs() {
        LiveData<List<Song>> source = database.songDao().loadSongs();
        // The Room LiveData is forwarded into the mediator, so observers see every later change in
        // the table. Sources are added on the main thread, where LiveData takes its observers.
        App.getAppExecutors().mainThread().execute(() -> mObservableSongs.addSource(source, this::postSongs));
    }

    private void postSongs(List<Song> songs) {
        mObservableSongs.postValue(songs);
    }

    public void loadPlayLists() {
        App.getAppExecutors().diskIO().execute(this::observePlayLists);
    }

    private void observePlayLists() {
        LiveData<List<PlayList>> source = database.playListDao().loadPlayLists();
        // Updates to the play list table flow into mObservablePlayLists, which MainListFragment
        // observes, from the main thread.
        App.getAppExecutors().mainThread().execute(() -> mObservablePlayLists.addSource(source, this::postPlayLists));
    }

    private void postPlayLists(List<PlayList> playLists) {
        mObservablePlayLists.postValue(playLists);
    }

    public void insertPlayList(String playListName) {
        // The write runs on the disk executor, and the Room source added in observePlayLists then
        // delivers the changed list.
        App.getAppExecutors().diskIO().execute(() -> insertPlayListRecord(playListName));
    }

    private void insertPlayListRecord(String playListName) {
        PlayList playList = new PlayList();
        playList.setName(playListName);
        database.playListDao().insertPlayList(playList);
    }

    private void updatePlayListRecord(String oldName, String newName) {
        database.playListDao().updatePlayList(oldName, newName);
    }

    public void updatePlayList(String oldName, String newName) {
        App.getAppExecutors().diskIO().execute(() -> updatePlayListRecord(oldName, newName));
    }

    private void deletePlayListRecord(PlayList playList) {
        database.playListDao().delete(playList);
    }

    public void deletePlayList(PlayList playList) {
        App.getAppExecutors().diskIO().execute(() -> deletePlayListRecord(playList));
    }

    /**
     * Call this on the main thread, since setValue is used here; the file count restarts at zero
     * for each scan.
     */
    public void insertSongsCall(boolean silent) {
        scannedFileCount = 0;
        mObservableEnd.setValue(false);

        App.getAppExecutors().diskIO().execute(() -> scanSongs(silent));
    }

    private void scanSongs(boolean silent) {
        SongDao songDao = database.songDao();

        ArrayList<Song> songs = new ArrayList();
        File rootDir = Environment.getExternalStorageDirectory();
        // The external storage walk comes first, then MusicUtils.scanMusic adds its own results.
        // Each batch is inserted separately, and only when it is non-empty.
        scanDirectory(rootDir, songs, silent);

        if (songs.size() > 0) {
            songDao.insertSongs(songs);
        }

        ArrayList<Song> newMusics = MusicUtils.scanMusic();
        if (newMusics.size() > 0) {
            songDao.insertSongs(newMusics);
        }

        // This is posted after both inserts, so observers see true only once the walk and the
        // writes are done.
        mObservableEnd.postValue(true);
    }

    private void scanDirectory(File directory, List<Song> songs, boolean silent) {
        if (directory == null) {
            return;
        }

        File[] files = directory.listFiles();

        // A null result from listFiles (not a directory, or an I/O error) or an empty one ends
        // this branch.
        if (files == null || files.length == 0) {
            return;
        }

        int size = files.length;

        for (int i = 0; i < size; i++) {
            File file = files[i];

            // A .nomedia entry ends the walk of this directory, skipping every entry listed after
            // it and their subdirectories; entries listed before it have already been handled.
            if (".nomedia".equals(file.getName())) {
                return;
            }

            if (file.isDirectory()) {
                scanDirectory(file, songs, silent);
            } else {
                scannedFileCount++;

                // The path is published for the 1st, 3rd, 5th… file counted, across all
                // directories. Nothing is published when silent is true.
                if (!silent && scannedFileCount % 2 == 1) {// post every two
                    mObservableSongName.postValue(file.getPath());
                }

                if (file.isFile() && MusicUtils.isMusic(file)) {
                    // getFilterSize is multiplied by 1024L, so a filter of 100 keeps only files
                    // larger than 102400 bytes. The long literal keeps the product in long
                    // arithmetic.
                    if (file.length() > PreferenceManager.getFilterSize() * 1024L) {
                        Song song = MusicUtils.fileToMusic(file);

                        if (song == null) {
                            // Files that fileToMusic can't convert are skipped and not added to
                            // the song count.
                            continue;
                        }

                        songs.add(song);

                        // This counts each accepted song, and the ObservableInt notifies bound
                        // views of the new value.
                        mSongNumber.set(mSongNumber.get() + 1);
                    }
                }
            }
        }
    }
}

package com.pelnotra.common;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.utils.Utils;

/**
 * 提供删除歌曲等通用操作的ViewModel
 */
public class CommonViewModel extends BaseViewModel {

    private final AppDatabase database;

    public CommonViewModel() {
        database = App.getDatabase();
    }

    public void deleteSong(Song song) {
        // Runs on the disk executor because Room rejects queries on the main thread.
        App.getAppExecutors().diskIO().execute(() -> deleteSongData(song));
    }

    private void deleteSongData(Song song) {
        String path = song.getPath();
        for (ListAndSong listAndSong : database.listAndSongDao().loadPlayList(path)) {
            PlayList playList = database.playListDao().loadPlayList(listAndSong.getListName());
            // Each list loses one from its count for each time it holds the song, and only when
            // the count is positive, so it never goes negative.
            if (playList != null && playList.getNumOfSongs() > 0) {
                database.playListDao().updatePlayList(playList.getNumOfSongs() - 1, listAndSong.getListName());
            }
        }
        // Database rows are removed before the file itself is deleted.
        database.songDao().delete(song);
        database.songAndFavoriteDao().delete(path);
        database.listAndSongDao().delete(path);
        //删除文件
        Utils.deleteFile(song.getPath());
    }
}

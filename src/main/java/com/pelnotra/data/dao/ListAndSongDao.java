package com.pelnotra.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.pelnotra.bean.ListAndSong;

import java.util.List;

/**
 * The rows that put songs (by path) into saved song lists (by name).
 */
@Dao
public interface ListAndSongDao {

    /**
     * The list named must exist in play_list, or the foreign key rejects the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayList(ListAndSong listAndSong);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayLists(List<ListAndSong> listAndSongs);

    /**
     * The number of songs in the named list.
     */
    @Query("SELECT count(*) FROM list_and_song WHERE listName = :listName")
    int loadPlayListCount(String listName);

    /**
     * The songs of the named list; the LiveData emits again whenever list_and_song changes.
     */
    @Query("SELECT * FROM list_and_song WHERE listName = :listName")
    @Transaction
    LiveData<List<ListAndSong>> loadPlayLists(String listName);

    /**
     * The rows holding this song path, one for each time a list holds it.
     */
    @Query("SELECT * FROM list_and_song WHERE songPath = :songPath")
    List<ListAndSong> loadPlayList(String songPath);

    /**
     * Takes these songs out of every list.
     */
    @Query("DELETE FROM list_and_song WHERE songPath IN(:songPaths)")
    void delete(List<String> songPaths);

    @Query("DELETE FROM list_and_song WHERE songPath = :songPath")
    void delete(String songPath);
}

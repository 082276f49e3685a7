package com.pelnotra.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.pelnotra.bean.PlayList;

import java.util.List;

@Dao
public interface PlayListDao {

    /**
     * The returned LiveData reruns the query and emits again whenever the play_list table changes.
     */
    @Query("SELECT * FROM play_list")
    @Transaction
    LiveData<List<PlayList>> loadPlayLists();

    /**
     * Returns null when no list has this name.
     */
    @Query("SELECT * FROM play_list WHERE name = :name")
    PlayList loadPlayList(String name);

    /**
     * An existing list with the same name is kept as it is, songs and count included.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPlayList(PlayList playList);

    /**
     * Stores the song count of the named list.
     */
    @Query("UPDATE play_list SET numOfSongs = :numOfSongs WHERE name = :name")
    void updatePlayList(int numOfSongs, String name);

    /**
     * Renames a list. list_and_song's foreign key cascades the update, so its songs stay with it.
     */
    @Query("UPDATE play_list SET name = :newName WHERE name = :oldName")
    void updatePlayList(String oldName, String newName);

    /**
     * Matched by name only. list_and_song's foreign key cascades the delete to the list's songs.
     */
    @Delete
    void delete(PlayList playList);
}

/*
 * Room DAO for song_and_favorite that adds, lists, counts and removes favourite entries, each
 * addressed by a song path.
 */
package com.pelnotra.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.pelnotra.bean.SongAndFavorite;

import java.util.List;

@Dao
public interface SongAndFavoriteDao {

    /**
     * REPLACE removes a conflicting row before writing, so adding an entry that already exists
     * does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavorite(SongAndFavorite songAndFavorite);

    @Query("DELETE  FROM song_and_favorite Where songPath =:path")
    void delete(String path);

    /**
     * Newest first.
     */
    @Query("SELECT * from song_and_favorite ORDER BY createdDate DESC")
    @Transaction
    List<SongAndFavorite> loadFavorites();

    /**
     * 1 when the song is a favourite, else 0.
     */
    @Query("SELECT count(*) from song_and_favorite where songPath=:path")
    int loadFavorite(String path);

    /**
     * Room expands :paths into one placeholder per list element.
     */
    @Query("DELETE  FROM song_and_favorite Where songPath IN(:paths)")
    void delete(List<String> paths);
}

/*
 * Declares the Room queries for the play-history table: read up to 100 of the most recently played
 * rows with a positive lastPlayDate, insert or replace one row, and clear the whole table.
 */
package com.pelnotra.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.pelnotra.bean.SongAndHistory;

import java.util.List;

@Dao
public interface SongAndHistoryDao {

    @Query("SELECT * FROM song_and_history Where lastPlayDate>0 ORDER BY lastPlayDate DESC limit 0,100")
    @Transaction
    List<SongAndHistory> loadHistoryByPlayDate();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSongAndHistory(SongAndHistory songAndHistory);

    @Query("DELETE  FROM song_and_history")
    void delete();
}

/*
 * Implements the play-history DAO against a Room database, mapping each song_and_history row to a
 * SongAndHistory that holds a song path and a last play time. The insertion adapter and the
 * table-wide delete statement are built once in the constructor and reused. The history query
 * acquires a fresh RoomSQLiteQuery on each call. Each method wraps its work in a transaction that
 * commits only if setTransactionSuccessful runs before endTransaction.
 */
package com.pelnotra.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pelnotra.bean.SongAndHistory;

import java.util.ArrayList;
import java.util.List;

public class SongAndHistoryDao_Impl implements SongAndHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSongAndHistory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SongAndHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds songPath to parameter 1 and lastPlayDate to parameter 2; an insert that conflicts with
    // an existing row replaces that row rather than failing.
    this.__insertionAdapterOfSongAndHistory = new EntityInsertionAdapter<SongAndHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `song_and_history`(`songPath`,`lastPlayDate`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongAndHistory value) {
        if (value.getSongPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSongPath());
        }
        stmt.bindLong(2, value.getLastPlayDate());
      }
    };
    // The statement has no parameters, so delete() removes every history row.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM song_and_history";
        return _query;
      }
    };
  }

  @Override
  public void insertSongAndHistory(SongAndHistory songAndHistory) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSongAndHistory.insert(songAndHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned for reuse after endTransaction, even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SongAndHistory> loadHistoryByPlayDate() {
    // limit 0,100 means offset 0 and at most 100 rows; rows whose lastPlayDate is 0 or negative
    // are left out.
    final String _sql = "SELECT * FROM song_and_history Where lastPlayDate>0 ORDER BY lastPlayDate DESC limit 0,100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfSongPath = _cursor.getColumnIndexOrThrow("songPath");
        final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
        // Presized to the cursor's row count, which is at most 100; an empty result gives an empty
        // list, not null.
        final List<SongAndHistory> _result = new ArrayList<SongAndHistory>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SongAndHistory _item;
          _item = new SongAndHistory();
          final String _tmpSongPath;
          _tmpSongPath = _cursor.getString(_cursorIndexOfSongPath);
          _item.setSongPath(_tmpSongPath);
          final long _tmpLastPlayDate;
          _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
          _item.setLastPlayDate(_tmpLastPlayDate);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}

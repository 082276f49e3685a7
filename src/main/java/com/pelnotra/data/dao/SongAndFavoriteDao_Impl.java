/*
 * Stores, removes and reads favorite song rows in the song_and_favorite table through a Room
 * database; each row holds a song path and a creation time. Inserts go through an insertion
 * adapter and single deletes through a shared prepared statement. Both are built once in the
 * constructor and reused, while list deletes and the two queries compile fresh SQL on each call.
 * Every write runs between beginTransaction and endTransaction, and it commits only when
 * setTransactionSuccessful is reached before endTransaction.
 */
package com.pelnotra.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.pelnotra.bean.SongAndFavorite;

import java.util.ArrayList;
import java.util.List;

public class SongAndFavoriteDao_Impl implements SongAndFavoriteDao {
  /**
   * Database that owns every transaction, query and compiled statement used by the methods below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSongAndFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SongAndFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds songPath to parameter 1 and createdDate to parameter 2; OR REPLACE makes an insert
    // that conflicts with an existing row overwrite that row instead of failing.
    this.__insertionAdapterOfSongAndFavorite = new EntityInsertionAdapter<SongAndFavorite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `song_and_favorite`(`songPath`,`createdDate`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongAndFavorite value) {
        if (value.getSongPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSongPath());
        }
        stmt.bindLong(2, value.getCreatedDate());
      }
    };
    // One compiled DELETE kept for reuse across calls; every acquire must be paired with a release
    // so the statement can be handed out again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM song_and_favorite Where songPath =?";
        return _query;
      }
    };
  }

  @Override
  public void insertFavorite(SongAndFavorite songAndFavorite) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSongAndFavorite.insert(songAndFavorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String path) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // A null path binds SQL NULL, and since songPath = NULL is never true in SQL, no row is
      // deleted.
      if (path == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, path);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws, so the shared statement
      // is not left held.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SongAndFavorite> loadFavorites() {
    final String _sql = "SELECT * from song_and_favorite ORDER BY createdDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query and the whole cursor walk share one transaction; the cursor is closed and the
    // query released before the transaction ends.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfSongPath = _cursor.getColumnIndexOrThrow("songPath");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        // Rows come newest first because of ORDER BY createdDate DESC; an empty table yields an
        // empty list, not null.
        final List<SongAndFavorite> _result = new ArrayList<SongAndFavorite>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SongAndFavorite _item;
          _item = new SongAndFavorite();
          final String _tmpSongPath;
          _tmpSongPath = _cursor.getString(_cursorIndexOfSongPath);
          _item.setSongPath(_tmpSongPath);
          final long _tmpCreatedDate;
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          _item.setCreatedDate(_tmpCreatedDate);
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

  @Override
  public int loadFavorite(String path) {
    // Returns the number of matching rows, so callers can treat 0 as not favorited; unlike the
    // other methods, this read runs outside a transaction.
    final String _sql = "SELECT count(*) from song_and_favorite where songPath=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) returns one row, so the else branch is only a fallback that yields 0.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(List<String> paths) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE  FROM song_and_favorite Where songPath IN(");
    final int _inputSize = paths.size();
    // Adds one ? per path; for example, three paths give IN(?,?,?), which the loop below binds in
    // order to indexes 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : paths) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is compiled and bound before the transaction starts, so only its execution
    // runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}

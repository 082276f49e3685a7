/*
 * Stores the pairing of a list name with a song path in list_and_song, one row per pairing, each
 * with its own integer id. Each write runs inside a database transaction that is marked successful
 * only after its statement ran, so an exception leaves no partial change. Reads bind their
 * argument into a pooled query and turn each cursor row into a ListAndSong through its
 * two-argument constructor plus setId. They close the cursor before releasing the query.
 * loadPlayLists instead hands back LiveData that repeats the same bound query after the table
 * changes.
 */
package com.pelnotra.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pelnotra.bean.ListAndSong;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of ListAndSongDao over the list_and_song table.
 */
public class ListAndSongDao_Impl implements ListAndSongDao {
  /**
   * Database that every statement, transaction and query of this object goes through; the adapters
   * built in the constructor share it.
   */
  private final RoomDatabase __db;

  /**
   * Binds id, listName and songPath, in that placeholder order, into the insert below; both insert
   * methods use this one instance.
   */
  private final EntityInsertionAdapter __insertionAdapterOfListAndSong;

  /**
   * Compiled delete-by-path statement, reused by later delete(String) calls when no other call
   * holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ListAndSongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfListAndSong = new EntityInsertionAdapter<ListAndSong>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): an id of 0 is written as NULL, so SQLite assigns the next id.
        return "INSERT OR REPLACE INTO `list_and_song`(`id`,`listName`,`songPath`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListAndSong value) {
        // With nullif in the SQL, an id of 0 leads to a fresh id, while a nonzero id that is
        // already stored makes OR REPLACE overwrite that row.
        stmt.bindLong(1, value.getId());
        // A null list name or song path is written as SQL NULL through bindNull rather than
        // bindString.
        if (value.getListName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getListName());
        }
        if (value.getSongPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSongPath());
        }
      }
    };
    // Placeholder 1 is the song path, so every row with that path goes, whatever list it belongs
    // to.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM list_and_song WHERE songPath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPlayList(ListAndSong listAndSong) {
    __db.beginTransaction();
    try {
      // insert acquires the shared insert statement, binds this one entity, executes it and
      // releases it before the commit.
      __insertionAdapterOfListAndSong.insert(listAndSong);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlayLists(List<ListAndSong> listAndSongs) {
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn; because all of them share one transaction, an
      // exception on any element undoes the earlier ones too, and an empty list commits without
      // writing anything.
      __insertionAdapterOfListAndSong.insert(listAndSongs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(String songPath) {
    // Acquired before the transaction and released in the finally after it ends, so the statement
    // returns for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // songPath = NULL is never true in SQL, so delete(null) removes no rows.
      if (songPath == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, songPath);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(List<String> songPaths) {
    // The IN list needs one placeholder per path, so this SQL is built and compiled on each call
    // instead of being shared. For example, two paths give "DELETE ... IN(?,?)", with the first
    // path bound at 1 and the second at 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM list_and_song WHERE songPath IN(");
    final int _inputSize = songPaths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : songPaths) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All binding is done before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int loadPlayListCount(String listName) {
    final String _sql = "SELECT count(*) FROM list_and_song WHERE listName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) yields one row even when nothing matches, so the result is read from column 0. A
      // null listName counts 0, because = NULL matches nothing.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on every return path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ListAndSong>> loadPlayLists(String listName) {
    final String _sql = "SELECT * FROM list_and_song WHERE listName = ?";
    // The argument is bound once here, and each recomputation reuses this same query, so the list
    // name is fixed for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listName);
    }
    return new ComputableLiveData<List<ListAndSong>>() {
      private Observer _observer;

      @Override
      protected List<ListAndSong> compute() {
        // Registered on the first run; every later change to list_and_song runs the query again.
        if (_observer == null) {
          _observer = new Observer("list_and_song") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, and the _observer field holds the strong one,
          // so notifications last as long as this ComputableLiveData is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The read is marked successful only after every row is mapped; an exception while mapping
        // ends the transaction unmarked and propagates out of compute.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfListName = _cursor.getColumnIndexOrThrow("listName");
            final int _cursorIndexOfSongPath = _cursor.getColumnIndexOrThrow("songPath");
            // getCount sizes the list up front to the number of matched rows.
            final List<ListAndSong> _result = new ArrayList<ListAndSong>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ListAndSong _item;
              final String _tmpListName;
              _tmpListName = _cursor.getString(_cursorIndexOfListName);
              final String _tmpSongPath;
              _tmpSongPath = _cursor.getString(_cursorIndexOfSongPath);
              _item = new ListAndSong(_tmpListName,_tmpSongPath);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Every recomputation still needs the bound query, so it goes back to the pool only when
        // this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<ListAndSong> loadPlayList(String songPath) {
    // A path can appear under several list names, so this returns one ListAndSong per matching
    // row, or an empty list when none matches.
    final String _sql = "SELECT * FROM list_and_song WHERE songPath = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (songPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, songPath);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfListName = _cursor.getColumnIndexOrThrow("listName");
      final int _cursorIndexOfSongPath = _cursor.getColumnIndexOrThrow("songPath");
      final List<ListAndSong> _result = new ArrayList<ListAndSong>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListAndSong _item;
        final String _tmpListName;
        _tmpListName = _cursor.getString(_cursorIndexOfListName);
        final String _tmpSongPath;
        _tmpSongPath = _cursor.getString(_cursorIndexOfSongPath);
        _item = new ListAndSong(_tmpListName,_tmpSongPath);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

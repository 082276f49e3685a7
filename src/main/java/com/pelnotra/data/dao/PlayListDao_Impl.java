/*
 * Keeps one row per play list in play_list and offers an insert, a delete, two single-column
 * updates and two reads. Each write runs in its own transaction that is marked successful only
 * after the statement ran, then ended in a finally, so a thrown exception commits nothing. The two
 * update statements are acquired before and released after each call, which lets later calls reuse
 * the compiled SQL. loadPlayLists returns LiveData that reruns one bound query whenever play_list
 * changes. loadPlayList reads once and hands back the first matching row or null.
 */
package com.pelnotra.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pelnotra.bean.PlayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of PlayListDao over the play_list table. Only name, numOfSongs and albumPath
 * are stored; the queue fields of a loaded PlayList keep their defaults.
 */
public class PlayListDao_Impl implements PlayListDao {
  /**
   * Database that all adapters, shared statements and queries here run against.
   */
  private final RoomDatabase __db;

  /**
   * Binds name, numOfSongs and albumPath, in that placeholder order, for the insert below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlayList;

  /**
   * Binds only getName(), so any two PlayList objects with equal names select the same row to
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPlayList;

  /**
   * Count update, where placeholder 1 is numOfSongs and placeholder 2 is the name.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayList;

  /**
   * Rename, where placeholder 1 is the new name and placeholder 2 is the old one, the reverse of
   * the method's parameter order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayList_1;

  public PlayListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayList = new EntityInsertionAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE: a list whose name is taken is not written, so the existing row stays.
        return "INSERT OR IGNORE INTO `play_list`(`name`,`numOfSongs`,`albumPath`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // numOfSongs is bound as a long with no null branch.
        stmt.bindLong(2, value.getNumOfSongs());
        if (value.getAlbumPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbumPath());
        }
      }
    };
    this.__deletionAdapterOfPlayList = new EntityDeletionOrUpdateAdapter<PlayList>(__db) {
      @Override
      public String createQuery() {
        // A name that matches no row deletes nothing, and a null name matches nothing either,
        // since = NULL is never true.
        return "DELETE FROM `play_list` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayList value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__preparedStmtOfUpdatePlayList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_list SET numOfSongs = ? WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayList_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE play_list SET name = ? WHERE name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPlayList(PlayList playList) {
    __db.beginTransaction();
    try {
      // insert acquires the shared insert statement, binds this PlayList, executes it and releases
      // it before the commit.
      __insertionAdapterOfPlayList.insert(playList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PlayList playList) {
    // The foreign key of list_and_song deletes the list's rows there in the same statement.
    __db.beginTransaction();
    try {
      // handle binds the name into the delete statement and executes it; when no row matches, it
      // is not an error and the transaction still commits.
      __deletionAdapterOfPlayList.handle(playList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePlayList(int numOfSongs, String name) {
    // Acquired outside the try but released in the finally together with the transaction end, so
    // the statement is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayList.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, updatePlayList(12, "Road") binds 12 at 1 and "Road" at 2, setting numOfSongs
      // to 12 on the row named Road; nothing changes if no row has that name.
      _stmt.bindLong(_argIndex, numOfSongs);
      _argIndex = 2;
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayList.release(_stmt);
    }
  }

  @Override
  public void updatePlayList(String oldName, String newName) {
    // The foreign key of list_and_song carries the new name over to the list's rows there.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayList_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, updatePlayList("Road", "Trip") binds "Trip" at 1 and "Road" at 2, so the row
      // named Road becomes Trip.
      if (newName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, newName);
      }
      _argIndex = 2;
      if (oldName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, oldName);
      }
      // An exception from this execution, such as a constraint failure, skips
      // setTransactionSuccessful, so the finally ends the transaction without committing the
      // rename.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayList_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PlayList>> loadPlayLists() {
    final String _sql = "SELECT * FROM play_list";
    // There are no arguments, so the pooled query takes 0 bindings and every recompute of the
    // returned LiveData shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PlayList>>() {
      private Observer _observer;

      @Override
      protected List<PlayList> compute() {
        // Registered on the first run; every later change to play_list runs the query again.
        if (_observer == null) {
          _observer = new Observer("play_list") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, the observer stays alive through the _observer field, so the
          // LiveData hears of play_list changes until this object becomes unreachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfNumOfSongs = _cursor.getColumnIndexOrThrow("numOfSongs");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            // Each row becomes a PlayList built with the no-argument constructor and filled only
            // through setName, setNumOfSongs and setAlbumPath.
            final List<PlayList> _result = new ArrayList<PlayList>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PlayList _item;
              _item = new PlayList();
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final int _tmpNumOfSongs;
              _tmpNumOfSongs = _cursor.getInt(_cursorIndexOfNumOfSongs);
              _item.setNumOfSongs(_tmpNumOfSongs);
              final String _tmpAlbumPath;
              _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
              _item.setAlbumPath(_tmpAlbumPath);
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
        // The query stays bound to this LiveData for every recompute, so it returns to the pool
        // only when the object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public PlayList loadPlayList(String name) {
    final String _sql = "SELECT * FROM play_list WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Unlike loadPlayLists, this read runs without a transaction, on the calling thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNumOfSongs = _cursor.getColumnIndexOrThrow("numOfSongs");
      final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
      final PlayList _result;
      // Only the first row is read; any later row the cursor holds is ignored.
      if(_cursor.moveToFirst()) {
        _result = new PlayList();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpNumOfSongs;
        _tmpNumOfSongs = _cursor.getInt(_cursorIndexOfNumOfSongs);
        _result.setNumOfSongs(_tmpNumOfSongs);
        final String _tmpAlbumPath;
        _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
        _result.setAlbumPath(_tmpAlbumPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed on every path, the null result included.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Persists songs in the song table and answers queries on them by path, folder, album, artist,
 * search text and recent play. Writes go through two adapters and one shared statement, each
 * inside a transaction that commits only after the statement ran. Reads bind their argument into a
 * pooled RoomSQLiteQuery and map each cursor row to a Song with the no-argument constructor and
 * eleven setters. The one-shot reads release the query in a finally. The ...Data methods return
 * LiveData whose compute repeats the same bound query inside a transaction, and they hold that
 * query until the LiveData object is finalized.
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
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.pelnotra.bean.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of SongDao over the song table. The LiveData queries register an
 * InvalidationTracker observer on "song", so they run again after every change to the table.
 */
public class SongDao_Impl implements SongDao {
  /**
   * Database that every adapter, shared statement and query in this object runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes all eleven columns of a Song; insertSong and insertSongs both use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSong;

  /**
   * Deletes by path alone, so path is the column that decides which row delete(Song) and
   * delete(List) remove.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSong;

  /**
   * Compiled lastPlayDate update, reused across updateSong calls when no other call holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSong;

  public SongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSong = new EntityInsertionAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a Song whose path is already stored overwrites every column
        // of that row. For example, inserting such a Song with lastPlayDate 0 sets the stored
        // lastPlayDate back to 0.
        return "INSERT OR REPLACE INTO `song`(`title`,`displayName`,`artist`,`album`,`albumId`,`albumPath`,`path`,`folder`,`duration`,`size`,`lastPlayDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        // Each nullable string goes through bindNull or bindString at its own position, and the
        // positions must keep matching the column order of the INSERT.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtist());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAlbum());
        }
        // albumId, duration, size and lastPlayDate are bound as longs with no null branch.
        stmt.bindLong(5, value.getAlbumId());
        if (value.getAlbumPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlbumPath());
        }
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        if (value.getFolder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFolder());
        }
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getSize());
        stmt.bindLong(11, value.getLastPlayDate());
      }
    };
    this.__deletionAdapterOfSong = new EntityDeletionOrUpdateAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // Path is the only bound value, so a Song whose other fields differ from the stored row
        // still deletes it.
        return "DELETE FROM `song` WHERE `path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          // A Song with a null path binds NULL, which matches no row, so nothing is deleted.
          stmt.bindString(1, value.getPath());
        }
      }
    };
    this.__preparedStmtOfUpdateSong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE song SET lastPlayDate = ? WHERE path = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSongs(List<Song> songList) {
    // All songs are written in one transaction, so an exception on any element rolls back those
    // already inserted in this call. For example, a list of 200 songs commits either all 200 or
    // none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSong.insert(songList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSong(Song song) {
    __db.beginTransaction();
    try {
      // Single-row insert through the same shared adapter statement that insertSongs uses.
      __insertionAdapterOfSong.insert(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Song> songs) {
    __db.beginTransaction();
    try {
      // handleMultiple executes the delete once per element inside this one transaction; a path
      // with no row is passed over without error.
      __deletionAdapterOfSong.handleMultiple(songs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Song song) {
    __db.beginTransaction();
    try {
      // handle binds the path and executes the delete; an unknown path deletes nothing.
      __deletionAdapterOfSong.handle(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSong(long lastPlayDate, String path) {
    // Acquired before the transaction and returned in the finally, so the next call can reuse the
    // statement even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSong.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, updateSong(5000, "/m/a.mp3") binds 5000 at 1 and the path at 2, changing only
      // the row with exactly that path. A null path changes no row.
      _stmt.bindLong(_argIndex, lastPlayDate);
      _argIndex = 2;
      if (path == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, path);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSong.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Song>> loadSongsByPlayDate() {
    // lastPlayDate>0 keeps only songs with a positive date, DESC puts the largest date first, and
    // limit 0,100 skips none and keeps at most 100. For example, 150 played songs give the 100
    // with the highest lastPlayDate, while 30 give all 30.
    final String _sql = "SELECT * FROM song Where lastPlayDate>0 ORDER BY lastPlayDate DESC limit 0,100";
    // There are zero arguments; the same query object serves every recompute of the returned
    // LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Song>>() {
      private Observer _observer;

      @Override
      protected List<Song> compute() {
        // The observer is created on the first compute only, and later computes reuse it, so each
        // LiveData registers once.
        if (_observer == null) {
          _observer = new Observer("song") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds it weakly, and the _observer field keeps it reachable for as long as
          // this ComputableLiveData is.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The read is marked successful only after every row is mapped, so a failure while mapping
        // ends the transaction unmarked and escapes compute.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            // getColumnIndexOrThrow throws when a column is absent, so a table lacking any of
            // these eleven names fails here before any row is read.
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
            final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
            final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
            // Sized by getCount to the number of matched rows, which is at most 100 here.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Song _item;
              // Each row becomes a fresh Song filled column by column through its setters.
              _item = new Song();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpDisplayName;
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              _item.setDisplayName(_tmpDisplayName);
              final String _tmpArtist;
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
              _item.setArtist(_tmpArtist);
              final String _tmpAlbum;
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
              _item.setAlbum(_tmpAlbum);
              final long _tmpAlbumId;
              // Numeric columns are read with getLong, matching the bindLong calls of the insert
              // adapter.
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
              _item.setAlbumId(_tmpAlbumId);
              final String _tmpAlbumPath;
              _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
              _item.setAlbumPath(_tmpAlbumPath);
              final String _tmpPath;
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final String _tmpFolder;
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
              _item.setFolder(_tmpFolder);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              _item.setSize(_tmpSize);
              final long _tmpLastPlayDate;
              _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
              _item.setLastPlayDate(_tmpLastPlayDate);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the outer finally ends the transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Every recompute needs the bound query, so it goes back to the pool only when this
        // ComputableLiveData is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<Song>> loadSongs() {
    // Without a filter or ORDER BY, the LiveData delivers every song, in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * from song";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Song>>() {
      private Observer _observer;

      @Override
      protected List<Song> compute() {
        // The observer is registered once, on the first compute, as in loadSongsByPlayDate.
        if (_observer == null) {
          _observer = new Observer("song") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The read runs in a transaction that is marked successful only once the loop has copied
        // every row.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
            final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
            final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
            // One Song per row of the table; an empty table yields an empty list, not null.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Song _item;
              _item = new Song();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpDisplayName;
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              _item.setDisplayName(_tmpDisplayName);
              final String _tmpArtist;
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
              _item.setArtist(_tmpArtist);
              final String _tmpAlbum;
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
              _item.setAlbum(_tmpAlbum);
              final long _tmpAlbumId;
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
              _item.setAlbumId(_tmpAlbumId);
              final String _tmpAlbumPath;
              _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
              _item.setAlbumPath(_tmpAlbumPath);
              final String _tmpPath;
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final String _tmpFolder;
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
              _item.setFolder(_tmpFolder);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              _item.setSize(_tmpSize);
              final long _tmpLastPlayDate;
              _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
              _item.setLastPlayDate(_tmpLastPlayDate);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closed here, inside the transaction, before endTransaction runs in the outer
            // finally.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to the pool only when this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Song> loadSongsByPath(List<String> paths) {
    // The placeholder count follows the list size, so the SQL string differs between calls and is
    // built here each time.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM song Where path IN(");
    final int _inputSize = paths.size();
    // For example, three paths give "SELECT * FROM song Where path IN(?,?,?)" and an _argCount of
    // 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count covers only the IN placeholders because the query has no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Paths are bound in list order starting at index 1. A null element binds NULL, which matches
    // no row.
    for (String _item : paths) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Unlike the LiveData reads, this one runs once, on the calling thread, in its own
    // transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
        final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
        final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
        final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
        final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
        final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
        final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
        final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
        // Rows arrive in the order SQLite returns them, not in the order of paths, and a path with
        // no stored song is simply absent from the result.
        final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Song _item;
          _item = new Song();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _item.setDisplayName(_tmpDisplayName);
          final String _tmpArtist;
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
          _item.setArtist(_tmpArtist);
          final String _tmpAlbum;
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
          _item.setAlbum(_tmpAlbum);
          final long _tmpAlbumId;
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
          _item.setAlbumId(_tmpAlbumId);
          final String _tmpAlbumPath;
          _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
          _item.setAlbumPath(_tmpAlbumPath);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          _item.setPath(_tmpPath);
          final String _tmpFolder;
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
          _item.setFolder(_tmpFolder);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          _item.setSize(_tmpSize);
          final long _tmpLastPlayDate;
          _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
          _item.setLastPlayDate(_tmpLastPlayDate);
          _result.add(_item);
        }
        // Marked successful only after every row has been copied into the result.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released in this inner finally, before the
        // transaction ends in the outer one.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Song>> loadSongsByFolderData(String folder) {
    // Exact match on folder; a null folder binds NULL and matches nothing.
    final String _sql = "SELECT * FROM song Where folder=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folder);
    }
    // The folder is bound once, so the returned LiveData always reruns the query for this same
    // folder.
    return new ComputableLiveData<List<Song>>() {
      private Observer _observer;

      @Override
      protected List<Song> compute() {
        // The first compute creates and registers the observer; later runs find it set and skip
        // registration.
        if (_observer == null) {
          _observer = new Observer("song") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Held weakly by the tracker, so the _observer field is what keeps the notifications
          // coming.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The transaction is marked successful only after the mapping loop completes.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
            final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
            final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
            // The list is presized to the number of songs in the folder.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Song _item;
              _item = new Song();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpDisplayName;
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              _item.setDisplayName(_tmpDisplayName);
              final String _tmpArtist;
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
              _item.setArtist(_tmpArtist);
              final String _tmpAlbum;
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
              _item.setAlbum(_tmpAlbum);
              final long _tmpAlbumId;
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
              _item.setAlbumId(_tmpAlbumId);
              final String _tmpAlbumPath;
              _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
              _item.setAlbumPath(_tmpAlbumPath);
              final String _tmpPath;
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final String _tmpFolder;
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
              _item.setFolder(_tmpFolder);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              _item.setSize(_tmpSize);
              final long _tmpLastPlayDate;
              _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
              _item.setLastPlayDate(_tmpLastPlayDate);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is freed even when mapping throws, before the transaction is ended.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Every recompute needs the bound query, so it is released only when this object is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Song> loadSongsByFolder(String folder) {
    // One-shot form of loadSongsByFolderData with the same SQL; it reads once and returns a plain
    // list.
    final String _sql = "SELECT * FROM song Where folder=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folder);
    }
    // Runs in its own transaction, which commits only after every row is mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
        final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
        final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
        final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
        final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
        final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
        final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
        final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
        // Each matching row becomes one Song; an unknown folder yields an empty list.
        final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Song _item;
          _item = new Song();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _item.setDisplayName(_tmpDisplayName);
          final String _tmpArtist;
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
          _item.setArtist(_tmpArtist);
          final String _tmpAlbum;
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
          _item.setAlbum(_tmpAlbum);
          final long _tmpAlbumId;
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
          _item.setAlbumId(_tmpAlbumId);
          final String _tmpAlbumPath;
          _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
          _item.setAlbumPath(_tmpAlbumPath);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          _item.setPath(_tmpPath);
          final String _tmpFolder;
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
          _item.setFolder(_tmpFolder);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          _item.setSize(_tmpSize);
          final long _tmpLastPlayDate;
          _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
          _item.setLastPlayDate(_tmpLastPlayDate);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled query is returned on every path, including when mapping throws.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> loadSongsFolder() {
    // DISTINCT leaves one row per folder value, and SQLite treats NULLs as equal here, so songs
    // without a folder add a single NULL row. Without ORDER BY, the order is not defined.
    final String _sql = "SELECT DISTINCT folder FROM song ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Only one column is selected, so values are read from index 0 with no name lookup.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          _item = _cursor.getString(0);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed before the query goes back to the pool.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> loadSongsAlbum() {
    // Same shape as loadSongsFolder but over album: one entry per distinct album value, in no
    // defined order.
    final String _sql = "SELECT DISTINCT album FROM song ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Presized to the number of distinct albums found.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          _item = _cursor.getString(0);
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
  public LiveData<List<Song>> loadSongsByAlbumData(String album) {
    // Exact match on album with =; a null album binds NULL and matches nothing.
    final String _sql = "SELECT * FROM song Where album=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (album == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album);
    }
    // The album is bound once, so each recompute of this LiveData reads the same album.
    return new ComputableLiveData<List<Song>>() {
      private Observer _observer;

      @Override
      protected List<Song> compute() {
        // Only the first compute registers the observer on song.
        if (_observer == null) {
          _observer = new Observer("song") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds a weak reference, and _observer keeps the observer alive for the
          // life of this object.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reads inside a transaction that is marked successful only after every row is mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
            final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
            final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
            // The list is presized to the album's song count.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Song _item;
              _item = new Song();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpDisplayName;
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              _item.setDisplayName(_tmpDisplayName);
              final String _tmpArtist;
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
              _item.setArtist(_tmpArtist);
              final String _tmpAlbum;
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
              _item.setAlbum(_tmpAlbum);
              final long _tmpAlbumId;
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
              _item.setAlbumId(_tmpAlbumId);
              final String _tmpAlbumPath;
              _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
              _item.setAlbumPath(_tmpAlbumPath);
              final String _tmpPath;
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final String _tmpFolder;
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
              _item.setFolder(_tmpFolder);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              _item.setSize(_tmpSize);
              final long _tmpLastPlayDate;
              _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
              _item.setLastPlayDate(_tmpLastPlayDate);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed on success and on failure alike, before the transaction ends.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this ComputableLiveData is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Song> loadSongsByAlbum(String album) {
    // One-shot form of loadSongsByAlbumData; it reads once on the calling thread.
    final String _sql = "SELECT * FROM song Where album=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (album == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album);
    }
    // Its own transaction, committed only after the loop has mapped all rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
        final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
        final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
        final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
        final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
        final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
        final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
        final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
        // Each matching row becomes a Song; an unknown album gives an empty list.
        final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Song _item;
          _item = new Song();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _item.setDisplayName(_tmpDisplayName);
          final String _tmpArtist;
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
          _item.setArtist(_tmpArtist);
          final String _tmpAlbum;
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
          _item.setAlbum(_tmpAlbum);
          final long _tmpAlbumId;
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
          _item.setAlbumId(_tmpAlbumId);
          final String _tmpAlbumPath;
          _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
          _item.setAlbumPath(_tmpAlbumPath);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          _item.setPath(_tmpPath);
          final String _tmpFolder;
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
          _item.setFolder(_tmpFolder);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          _item.setSize(_tmpSize);
          final long _tmpLastPlayDate;
          _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
          _item.setLastPlayDate(_tmpLastPlayDate);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled query goes back in the inner finally, before the outer one ends the
        // transaction.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> loadSongsArtist() {
    // One row per distinct artist value, with every NULL artist collapsed into a single NULL row;
    // the order is not defined.
    final String _sql = "SELECT DISTINCT artist FROM song ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Values are read from column 0, the only column selected.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final String _item;
          _item = _cursor.getString(0);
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
  public LiveData<List<Song>> loadSongsByArtistData(String artist) {
    // Exact match on artist; a null artist binds NULL and matches nothing.
    final String _sql = "SELECT * FROM song Where artist=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (artist == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artist);
    }
    // The artist is fixed by the binding above for the life of the returned LiveData.
    return new ComputableLiveData<List<Song>>() {
      private Observer _observer;

      @Override
      protected List<Song> compute() {
        // The observer is created lazily on the first run and reused afterwards.
        if (_observer == null) {
          _observer = new Observer("song") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Held weakly by the tracker; the _observer field keeps it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The transaction is marked successful only after the mapping loop.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
            final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
            final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
            // Presized to the artist's song count.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Song _item;
              _item = new Song();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpDisplayName;
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              _item.setDisplayName(_tmpDisplayName);
              final String _tmpArtist;
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
              _item.setArtist(_tmpArtist);
              final String _tmpAlbum;
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
              _item.setAlbum(_tmpAlbum);
              final long _tmpAlbumId;
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
              _item.setAlbumId(_tmpAlbumId);
              final String _tmpAlbumPath;
              _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
              _item.setAlbumPath(_tmpAlbumPath);
              final String _tmpPath;
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final String _tmpFolder;
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
              _item.setFolder(_tmpFolder);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              _item.setSize(_tmpSize);
              final long _tmpLastPlayDate;
              _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
              _item.setLastPlayDate(_tmpLastPlayDate);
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
        // Released only when this object is finalized, since each recompute reuses the bound
        // query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Song> loadSongsByArtist(String artist) {
    // One-shot form of loadSongsByArtistData with identical SQL.
    final String _sql = "SELECT * FROM song Where artist=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (artist == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artist);
    }
    // Its own transaction, committed after every row is mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
        final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
        final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
        final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
        final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
        final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
        final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
        final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
        final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
        final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
        final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
        // One Song per matching row; an unknown artist yields an empty list.
        final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Song _item;
          _item = new Song();
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _item.setDisplayName(_tmpDisplayName);
          final String _tmpArtist;
          _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
          _item.setArtist(_tmpArtist);
          final String _tmpAlbum;
          _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
          _item.setAlbum(_tmpAlbum);
          final long _tmpAlbumId;
          _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
          _item.setAlbumId(_tmpAlbumId);
          final String _tmpAlbumPath;
          _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
          _item.setAlbumPath(_tmpAlbumPath);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          _item.setPath(_tmpPath);
          final String _tmpFolder;
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
          _item.setFolder(_tmpFolder);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          _item.setSize(_tmpSize);
          final long _tmpLastPlayDate;
          _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
          _item.setLastPlayDate(_tmpLastPlayDate);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor is closed and the query released on every path.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Song>> loadSongsBySearch(String search) {
    // One string fills all three placeholders, so a song matches when its album, displayName or
    // artist is LIKE the search. The caller supplies any % or _ wildcards, and without them LIKE
    // compares the whole value, ignoring ASCII case by SQLite's default. For example, "%blue%"
    // matches an album "Blue Train" or an artist "Bluesman".
    final String _sql = "SELECT * FROM song Where album like? OR displayName like? OR artist like?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The three binds are identical. A null search binds NULL to each, and LIKE NULL is never
    // true, so no songs come back.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // The pattern is bound once, so a different search needs a new call and a new LiveData.
    return new ComputableLiveData<List<Song>>() {
      private Observer _observer;

      @Override
      protected List<Song> compute() {
        // The first compute registers the observer, so any later change to song reruns the search
        // with the same pattern.
        if (_observer == null) {
          _observer = new Observer("song") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer weakly, and the _observer field keeps it reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The search result is read inside a transaction marked successful only after all rows are
        // mapped.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
            final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
            final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
            final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfFolder = _cursor.getColumnIndexOrThrow("folder");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfLastPlayDate = _cursor.getColumnIndexOrThrow("lastPlayDate");
            // Presized to the number of songs matching in any of the three columns; a song
            // matching in several columns still appears once.
            final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Song _item;
              _item = new Song();
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item.setTitle(_tmpTitle);
              final String _tmpDisplayName;
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
              _item.setDisplayName(_tmpDisplayName);
              final String _tmpArtist;
              _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
              _item.setArtist(_tmpArtist);
              final String _tmpAlbum;
              _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
              _item.setAlbum(_tmpAlbum);
              final long _tmpAlbumId;
              _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
              _item.setAlbumId(_tmpAlbumId);
              final String _tmpAlbumPath;
              _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
              _item.setAlbumPath(_tmpAlbumPath);
              final String _tmpPath;
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
              _item.setPath(_tmpPath);
              final String _tmpFolder;
              _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
              _item.setFolder(_tmpFolder);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              _item.setDuration(_tmpDuration);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              _item.setSize(_tmpSize);
              final long _tmpLastPlayDate;
              _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
              _item.setLastPlayDate(_tmpLastPlayDate);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, even when mapping throws.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Every recompute needs the bound pattern, so the query is released only when this object
        // is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}

/*
 * Room's implementation of AppDatabase, built on the five entity tables at schema version 1.
 * createOpenHelper gives Room the SQLite open helper whose RoomOpenHelper callback creates,
 * validates and opens the tables; createInvalidationTracker names the tables whose writes notify
 * observers; clearAllTables empties them all; and each DAO getter makes its DAO on first call and
 * hands that same instance to every later caller. The DAOs receive this database and run their SQL
 * through the open helper it holds.
 */
package com.pelnotra.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.os.Build;

import com.pelnotra.data.dao.ListAndSongDao;
import com.pelnotra.data.dao.ListAndSongDao_Impl;
import com.pelnotra.data.dao.PlayListDao;
import com.pelnotra.data.dao.PlayListDao_Impl;
import com.pelnotra.data.dao.SongAndFavoriteDao;
import com.pelnotra.data.dao.SongAndFavoriteDao_Impl;
import com.pelnotra.data.dao.SongAndHistoryDao;
import com.pelnotra.data.dao.SongAndHistoryDao_Impl;
import com.pelnotra.data.dao.SongDao;
import com.pelnotra.data.dao.SongDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of AppDatabase: the schema of its five entities (version 1), the tables the
 * invalidation tracker watches, and one DAO instance of each kind, made on first use.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is written once, under the lock on this object, and read without the lock;
   * volatile makes a finished DAO visible to threads that take the unlocked path.
   */
  private volatile SongDao _songDao;

  private volatile PlayListDao _playListDao;

  private volatile ListAndSongDao _listAndSongDao;

  private volatile SongAndFavoriteDao _songAndFavoriteDao;

  private volatile SongAndHistoryDao _songAndHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the hash strings passed after the delegate against the one stored in
    // room_master_table when the file opens, so a database written for a different schema is
    // caught instead of read wrongly.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A song row is keyed by its file path; the other tables refer to songs only through that
        // path text, with no foreign key to song.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song` (`title` TEXT, `displayName` TEXT, `artist` TEXT, `album` TEXT, `albumId` INTEGER NOT NULL, `albumPath` TEXT, `path` TEXT NOT NULL, `folder` TEXT, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `lastPlayDate` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `play_list` (`name` TEXT NOT NULL, `numOfSongs` INTEGER NOT NULL, `albumPath` TEXT, PRIMARY KEY(`name`))");
        // With foreign keys on (see onOpen), renaming a play_list row rewrites listName in its
        // rows and deleting the list deletes them. The autoincrement id is the only key, so
        // nothing stops the same song path appearing twice in one list.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `list_and_song` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listName` TEXT, `songPath` TEXT, FOREIGN KEY(`listName`) REFERENCES `play_list`(`name`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes listName, the column ListAndSongDao filters on and the cascades look rows up by.
        _db.execSQL("CREATE  INDEX `index_list_and_song_listName` ON `list_and_song` (`listName`)");
        // songPath is the primary key, so a song has at most one favorite row; song_and_history
        // below keeps the same rule for play history.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song_and_favorite` (`songPath` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, PRIMARY KEY(`songPath`))");
        _db.execSQL("CREATE  INDEX `index_song_and_favorite_songPath` ON `song_and_favorite` (`songPath`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `song_and_history` (`songPath` TEXT NOT NULL, `lastPlayDate` INTEGER NOT NULL, PRIMARY KEY(`songPath`))");
        _db.execSQL("CREATE  INDEX `index_song_and_history_songPath` ON `song_and_history` (`songPath`)");
        // Room's bookkeeping table; the row inserted next stores the schema's identity hash that
        // later opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4f715efe8374fe9c9b60192cfdf4e498\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room runs dropAllTables and then createAllTables when it rebuilds the database instead
        // of migrating it, which loses all saved rows.
        _db.execSQL("DROP TABLE IF EXISTS `song`");
        _db.execSQL("DROP TABLE IF EXISTS `play_list`");
        _db.execSQL("DROP TABLE IF EXISTS `list_and_song`");
        _db.execSQL("DROP TABLE IF EXISTS `song_and_favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `song_and_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks are the RoomDatabase.Callback objects added when the database was built, and
        // may be null when none were.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and callbacks run, so the database object is usable from
        // inside them.
        mDatabase = _db;
        // list_and_song has a foreign key, and SQLite enforces foreign keys (and their cascades)
        // only on connections that switch them on.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so later writes to the watched
        // tables can be detected and reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // After a migration, each table read back from SQLite must equal the expected TableInfo in
        // columns, types, not-null flags, key positions, foreign keys and indices, or opening
        // fails with IllegalStateException. The last Column argument is the column's position in
        // the primary key, 0 for none: path is 1, the only key column of song.
        final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(11);
        _columnsSong.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSong.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        _columnsSong.put("artist", new TableInfo.Column("artist", "TEXT", false, 0));
        _columnsSong.put("album", new TableInfo.Column("album", "TEXT", false, 0));
        _columnsSong.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0));
        _columnsSong.put("albumPath", new TableInfo.Column("albumPath", "TEXT", false, 0));
        _columnsSong.put("path", new TableInfo.Column("path", "TEXT", true, 1));
        _columnsSong.put("folder", new TableInfo.Column("folder", "TEXT", false, 0));
        _columnsSong.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsSong.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsSong.put("lastPlayDate", new TableInfo.Column("lastPlayDate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSong = new TableInfo("song", _columnsSong, _foreignKeysSong, _indicesSong);
        final TableInfo _existingSong = TableInfo.read(_db, "song");
        if (! _infoSong.equals(_existingSong)) {
          throw new IllegalStateException("Migration didn't properly handle song(com.pelnotra.bean.Song).\n"
                  + " Expected:\n" + _infoSong + "\n"
                  + " Found:\n" + _existingSong);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayList = new HashMap<String, TableInfo.Column>(3);
        _columnsPlayList.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        _columnsPlayList.put("numOfSongs", new TableInfo.Column("numOfSongs", "INTEGER", true, 0));
        _columnsPlayList.put("albumPath", new TableInfo.Column("albumPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayList = new TableInfo("play_list", _columnsPlayList, _foreignKeysPlayList, _indicesPlayList);
        final TableInfo _existingPlayList = TableInfo.read(_db, "play_list");
        if (! _infoPlayList.equals(_existingPlayList)) {
          throw new IllegalStateException("Migration didn't properly handle play_list(com.pelnotra.bean.PlayList).\n"
                  + " Expected:\n" + _infoPlayList + "\n"
                  + " Found:\n" + _existingPlayList);
        }
        final HashMap<String, TableInfo.Column> _columnsListAndSong = new HashMap<String, TableInfo.Column>(3);
        _columnsListAndSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsListAndSong.put("listName", new TableInfo.Column("listName", "TEXT", false, 0));
        _columnsListAndSong.put("songPath", new TableInfo.Column("songPath", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListAndSong = new HashSet<TableInfo.ForeignKey>(1);
        // The foreign key must be found with CASCADE for both update and delete, listName
        // referring to play_list.name.
        _foreignKeysListAndSong.add(new TableInfo.ForeignKey("play_list", "CASCADE", "CASCADE",Arrays.asList("listName"), Arrays.asList("name")));
        final HashSet<TableInfo.Index> _indicesListAndSong = new HashSet<TableInfo.Index>(1);
        _indicesListAndSong.add(new TableInfo.Index("index_list_and_song_listName", false, Arrays.asList("listName")));
        final TableInfo _infoListAndSong = new TableInfo("list_and_song", _columnsListAndSong, _foreignKeysListAndSong, _indicesListAndSong);
        final TableInfo _existingListAndSong = TableInfo.read(_db, "list_and_song");
        if (! _infoListAndSong.equals(_existingListAndSong)) {
          throw new IllegalStateException("Migration didn't properly handle list_and_song(com.pelnotra.bean.ListAndSong).\n"
                  + " Expected:\n" + _infoListAndSong + "\n"
                  + " Found:\n" + _existingListAndSong);
        }
        final HashMap<String, TableInfo.Column> _columnsSongAndFavorite = new HashMap<String, TableInfo.Column>(2);
        _columnsSongAndFavorite.put("songPath", new TableInfo.Column("songPath", "TEXT", true, 1));
        _columnsSongAndFavorite.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongAndFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongAndFavorite = new HashSet<TableInfo.Index>(1);
        _indicesSongAndFavorite.add(new TableInfo.Index("index_song_and_favorite_songPath", false, Arrays.asList("songPath")));
        final TableInfo _infoSongAndFavorite = new TableInfo("song_and_favorite", _columnsSongAndFavorite, _foreignKeysSongAndFavorite, _indicesSongAndFavorite);
        final TableInfo _existingSongAndFavorite = TableInfo.read(_db, "song_and_favorite");
        if (! _infoSongAndFavorite.equals(_existingSongAndFavorite)) {
          throw new IllegalStateException("Migration didn't properly handle song_and_favorite(com.pelnotra.bean.SongAndFavorite).\n"
                  + " Expected:\n" + _infoSongAndFavorite + "\n"
                  + " Found:\n" + _existingSongAndFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsSongAndHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSongAndHistory.put("songPath", new TableInfo.Column("songPath", "TEXT", true, 1));
        _columnsSongAndHistory.put("lastPlayDate", new TableInfo.Column("lastPlayDate", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongAndHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongAndHistory = new HashSet<TableInfo.Index>(1);
        _indicesSongAndHistory.add(new TableInfo.Index("index_song_and_history_songPath", false, Arrays.asList("songPath")));
        final TableInfo _infoSongAndHistory = new TableInfo("song_and_history", _columnsSongAndHistory, _foreignKeysSongAndHistory, _indicesSongAndHistory);
        final TableInfo _existingSongAndHistory = TableInfo.read(_db, "song_and_history");
        if (! _infoSongAndHistory.equals(_existingSongAndHistory)) {
          throw new IllegalStateException("Migration didn't properly handle song_and_history(com.pelnotra.bean.SongAndHistory).\n"
                  + " Expected:\n" + _infoSongAndHistory + "\n"
                  + " Found:\n" + _existingSongAndHistory);
        }
      }
    }, "4f715efe8374fe9c9b60192cfdf4e498", "b6a47354d35fa5e0411d54d0895fceb2");
    // The configuration carries the database file name and the callback above, which handles
    // creating, upgrading and opening that file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the choice of SQLite helper is made
    // there and not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to the tables listed here notify observers; for example, the LiveData of
    // ListAndSongDao.loadPlayLists queries again after list_and_song changes.
    return new InvalidationTracker(this, "song","play_list","list_and_song","song_and_favorite","song_and_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built, since emptying and vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Where deferring is supported the foreign key stays on and is checked at commit; before
    // Lollipop it is switched off while the tables are emptied.
    boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores a change to foreign_keys inside a transaction, so on older versions it is
        // switched off before the transaction begins.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys lasts only until this transaction ends; checks wait for commit, when
        // every table is already empty, so the order of the deletes below does not matter.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `song`");
      _db.execSQL("DELETE FROM `play_list`");
      _db.execSQL("DELETE FROM `list_and_song`");
      _db.execSQL("DELETE FROM `song_and_favorite`");
      _db.execSQL("DELETE FROM `song_and_history`");
      // Without this mark, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Done in finally, after the transaction ends, so foreign keys come back on even when a
        // delete throws.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Moves the write-ahead log into the main file; only the side effect matters, so the cursor
      // is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has one
      // open; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SongDao songDao() {
    // Double-checked creation: the unlocked read returns an existing DAO cheaply, and the second
    // check under the lock stops two threads from each making one.
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDao_Impl(this);
        }
        return _songDao;
      }
    }
  }

  @Override
  public PlayListDao playListDao() {
    // Same double-checked creation as songDao, so every caller shares one PlayListDao_Impl.
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized(this) {
        if(_playListDao == null) {
          _playListDao = new PlayListDao_Impl(this);
        }
        return _playListDao;
      }
    }
  }

  @Override
  public ListAndSongDao listAndSongDao() {
    // Same pattern; one ListAndSongDao_Impl for the life of this database object.
    if (_listAndSongDao != null) {
      return _listAndSongDao;
    } else {
      synchronized(this) {
        if(_listAndSongDao == null) {
          _listAndSongDao = new ListAndSongDao_Impl(this);
        }
        return _listAndSongDao;
      }
    }
  }

  @Override
  public SongAndFavoriteDao songAndFavoriteDao() {
    // Same pattern for the favorites DAO.
    if (_songAndFavoriteDao != null) {
      return _songAndFavoriteDao;
    } else {
      synchronized(this) {
        if(_songAndFavoriteDao == null) {
          _songAndFavoriteDao = new SongAndFavoriteDao_Impl(this);
        }
        return _songAndFavoriteDao;
      }
    }
  }

  @Override
  public SongAndHistoryDao songAndHistoryDao() {
    // Same pattern for the history DAO.
    if (_songAndHistoryDao != null) {
      return _songAndHistoryDao;
    } else {
      synchronized(this) {
        if(_songAndHistoryDao == null) {
          _songAndHistoryDao = new SongAndHistoryDao_Impl(this);
        }
        return _songAndHistoryDao;
      }
    }
  }
}

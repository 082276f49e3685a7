/*
 * Lists the Room queries over the song table: insert or replace songs, delete songs, set a song's
 * last play time by path, and look songs up by folder, album, artist, path list or search pattern.
 * Methods that return LiveData give observable results, while their plain-list twins return a
 * single snapshot to the caller.
 */
package com.pelnotra.data.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import com.pelnotra.bean.Song;

import java.util.List;

@Dao
public interface SongDao {

    /**
     * Changes only the row whose path matches; an unknown path updates nothing.
     */
    @Query("UPDATE song SET lastPlayDate = :lastPlayDate WHERE path = :path")
    void updateSong(long lastPlayDate, String path);

    /**
     * Newest plays first, capped at 100 rows, skipping songs whose lastPlayDate is 0 or less.
     */
    @Query("SELECT * FROM song Where lastPlayDate>0 ORDER BY lastPlayDate DESC limit 0,100")
    @Transaction
    LiveData<List<Song>> loadSongsByPlayDate();

    @Query("SELECT * from song")
    @Transaction
    LiveData<List<Song>> loadSongs();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSongs(List<Song> songList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSong(Song song);

    /**
     * Each path in the list becomes one bound value inside the IN list.
     */
    @Query("SELECT * FROM song Where path IN(:paths)")
    @Transaction
    List<Song> loadSongsByPath(List<String> paths);

    @Delete
    void delete(List<Song> songs);

    @Delete
    void delete(Song song);

    @Query("SELECT * FROM song Where folder=:folder")
    @Transaction
    LiveData<List<Song>> loadSongsByFolderData(String folder);

    @Query("SELECT * FROM song Where folder=:folder")
    @Transaction
    List<Song> loadSongsByFolder(String folder);

    /**
     * Each distinct folder value appears once, including a single NULL if some songs have no
     * folder.
     */
    @Query("SELECT DISTINCT folder FROM song ")
    @Transaction
    List<String> loadSongsFolder();

    @Query("SELECT DISTINCT album FROM song ")
    @Transaction
    List<String> loadSongsAlbum();

    @Query("SELECT * FROM song Where album=:album")
    @Transaction
    LiveData<List<Song>> loadSongsByAlbumData(String album);

    @Query("SELECT * FROM song Where album=:album")
    @Transaction
    List<Song> loadSongsByAlbum(String album);

    @Query("SELECT DISTINCT artist FROM song ")
    @Transaction
    List<String> loadSongsArtist();

    @Query("SELECT * FROM song Where artist=:artist")
    @Transaction
    LiveData<List<Song>> loadSongsByArtistData(String artist);
    @Query("SELECT * FROM song Where artist=:artist")
    @Transaction
    List<Song> loadSongsByArtist(String artist);

    /**
     * The caller supplies the LIKE pattern itself, so any wildcards such as % must already be in
     * search; the one value is matched against album, displayName and artist.
     */
    @Query("SELECT * FROM song Where album like:search OR displayName like:search OR artist like:search")
    @Transaction
    LiveData<List<Song>> loadSongsBySearch(String search);
}

package com.pelnotra.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.pelnotra.common.player.PlayMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A song list. As a row of play_list it is a saved list: its name (the key that list_and_song
 * points at), how many songs it holds and an optional album cover path. The fields Room ignores
 * make it the play queue Player works on, and also carry the songs of an album, artist or folder
 * grouping.
 */
@Entity(tableName = "play_list")
public class PlayList {

    /**
     * The list name is the row key, so each name is stored as at most one row.
     */
    @NonNull
    @PrimaryKey
    private String name;

    private int numOfSongs;

    private String albumPath;

    /**
     * The queue itself. A saved list loaded from the table holds no songs here; its songs are the
     * list_and_song rows with its name.
     */
    @Ignore
    private List<Song> songs = new ArrayList<>();

    /**
     * Index into songs of the current song; -1 until one is chosen, prepare() then picks it.
     */
    @Ignore
    private int playingIndex = -1;

    /**
     * One of the {@link PlayMode} values.
     */
    @Ignore
    private int playMode = PlayMode.getDefault();

    private static final Random RANDOM = new Random();

    public PlayList() {}

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public int getNumOfSongs() {
        return numOfSongs;
    }

    public void setNumOfSongs(int numOfSongs) {
        this.numOfSongs = numOfSongs;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public List<Song> getSongs() {
        return songs;
    }

    /**
     * The songs are copied, so the queue never shares a list with an adapter: Player empties and
     * refills the queue in place.
     */
    public void setSongs(List<Song> songs) {
        this.songs = songs == null ? new ArrayList<>() : new ArrayList<>(songs);
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    /**
     * Appends the song at the end of the queue.
     */
    public void addSong(Song song) {
        if (song == null) {
            return;
        }
        songs.add(song);
        numOfSongs = songs.size();
    }

    /**
     * Appends the songs at the end; the count follows, so a grouping built this way shows its size.
     */
    public void addSong(List<Song> songList) {
        if (songList == null || songList.isEmpty()) {
            return;
        }
        songs.addAll(songList);
        numOfSongs = songs.size();
    }

    /**
     * Puts the song right after the current one, so it plays next in order (single and loop modes).
     */
    public void addNextSong(Song song) {
        if (song == null) {
            return;
        }
        int index = playingIndex < 0 || playingIndex >= songs.size() ? songs.size() : playingIndex + 1;
        songs.add(index, song);
        numOfSongs = songs.size();
    }

    /**
     * Makes sure a current song is chosen before playing. An index outside the queue (none chosen
     * yet, or songs removed) starts at the first song, or at a random one in shuffle mode.
     *
     * @return false when the queue has no songs
     */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            playingIndex = playMode == PlayMode.SHUFFLE ? RANDOM.nextInt(songs.size()) : 0;
        }
        return true;
    }

    /**
     * @return the song at the playing index, or null when there is none
     */
    public Song getCurrentSong() {
        if (playingIndex >= 0 && playingIndex < songs.size()) {
            return songs.get(playingIndex);
        }
        return null;
    }

    /**
     * The queue wraps round, so any non-empty queue has a previous song.
     */
    public boolean hasLast() {
        return !songs.isEmpty();
    }

    /**
     * Moves to the previous song (the last after the first; a random one in shuffle mode).
     *
     * @return the new current song
     */
    public Song last() {
        if (songs.isEmpty()) {
            return null;
        }
        if (playMode == PlayMode.SHUFFLE) {
            playingIndex = randomIndex();
        } else {
            playingIndex = playingIndex <= 0 || playingIndex > songs.size() ? songs.size() - 1 : playingIndex - 1;
        }
        return getCurrentSong();
    }

    /**
     * @param fromComplete true when asked because the current song finished. In single mode the
     *                     finished song is replayed, so there is a next one only if there is a
     *                     current one; a skip by the user moves on in every mode.
     */
    public boolean hasNext(boolean fromComplete) {
        if (songs.isEmpty()) {
            return false;
        }
        if (fromComplete && playMode == PlayMode.SINGLE) {
            return getCurrentSong() != null;
        }
        return true;
    }

    /**
     * Moves to the next song (the first after the last; a random one in shuffle mode).
     *
     * @return the new current song
     */
    public Song next() {
        if (songs.isEmpty()) {
            return null;
        }
        if (playMode == PlayMode.SHUFFLE) {
            playingIndex = randomIndex();
        } else {
            playingIndex = playingIndex < 0 || playingIndex >= songs.size() - 1 ? 0 : playingIndex + 1;
        }
        return getCurrentSong();
    }

    /**
     * A random index other than the current one while the queue has more than one song.
     */
    private int randomIndex() {
        int size = songs.size();
        if (size == 1) {
            return 0;
        }
        int index = RANDOM.nextInt(size - 1);
        return playingIndex >= 0 && index >= playingIndex ? index + 1 : index;
    }
}

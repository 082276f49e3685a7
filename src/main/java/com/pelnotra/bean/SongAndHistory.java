/*
 * Records when a song path was last played, one row per path since the path is the primary key.
 */
package com.pelnotra.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "song_and_history", indices = @Index(value = {"songPath"}))
public class SongAndHistory {

    // Being the key, a second record for the same path collides with the first instead of adding
    // another history entry.
    @PrimaryKey
    @NonNull
    private String songPath;

    private long lastPlayDate;

    public long getLastPlayDate() {
        return lastPlayDate;
    }

    public void setLastPlayDate(long lastPlayDate) {
        this.lastPlayDate = lastPlayDate;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }
}

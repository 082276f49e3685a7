/*
 * Marks a song path as a favourite, one row per path since the path is the primary key, with a
 * creation time kept as a long.
 */
package com.pelnotra.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "song_and_favorite", indices = @Index(value = {"songPath"}))
public class SongAndFavorite {

    // Inserting without a path cannot succeed because the key is non-null.
    @PrimaryKey
    @NonNull
    private String songPath;

    private long createdDate;

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

}

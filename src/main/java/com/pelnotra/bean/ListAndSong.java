/*
 * Stores one membership of a song path in a named playlist, linked to PlayList by name.
 */
package com.pelnotra.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

/**
 * Deleting a PlayList row also deletes every row here whose listName matches its name; renaming it
 * renames them.
 */
@Entity(tableName = "list_and_song", foreignKeys = @ForeignKey(entity = PlayList.class, parentColumns = "name",
        childColumns = "listName", onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE), indices = @Index(value = {"listName"}))
public class ListAndSong {

    // Generated by the database on insert; it is the only key, so list and path together need not
    // be unique.
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String listName;

    private String songPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    // Room can fill listName and songPath through this constructor because its parameter names
    // match the fields, then sets id through setId.
    public ListAndSong(String listName, String songPath) {
        this.listName = listName;
        this.songPath = songPath;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getSongPath() {
        return songPath;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }
}

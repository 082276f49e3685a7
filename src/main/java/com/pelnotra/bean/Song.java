/*
 * Describes one audio file as a row of the song table keyed by its path, and as a Parcelable so it
 * can pass between components. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and types, and CREATOR is what Android uses to rebuild single instances and
 * arrays from a Parcel. The checked flag travels in the Parcel but is not a table column.
 */
package com.pelnotra.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity(tableName = "song")
public class Song implements Parcelable {
    private String title;

    private String displayName;

    private String artist;

    private String album;

    private long albumId;

    private String albumPath;

    /**
     * As the primary key the path is unique across rows, and it must be non-null to insert.
     */
    @NonNull
    @PrimaryKey
    private String path;

    private String folder;

    private long duration;

    private long size;

    /**
     * Ignored by Room, so a selection set here is lost when the row is read back from the database
     * but kept when passed through a Parcel.
     */
    @Ignore
    private boolean checked;

    private long lastPlayDate;

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumPath() {
        return albumPath;
    }

    public void setAlbumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getLastPlayDate() {
        return lastPlayDate;
    }

    public void setLastPlayDate(long lastPlayDate) {
        this.lastPlayDate = lastPlayDate;
    }

    /**
     * Gives Room and other callers an empty instance to fill through the setters.
     */
    public Song() {}

    /**
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    public final static Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel source) {
            return createSong(source);
        }

        @Override
        public Song[] newArray(int size) {
            return createSongArray(size);
        }

        public Song createSong(Parcel source) {
            return new Song(source);
        }

        public Song[] createSongArray(int size) {
            return new Song[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeLong(albumId);
        dest.writeString(albumPath);
        dest.writeString(path);
        dest.writeString(folder);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(lastPlayDate);
        // The boolean goes out as a single byte, 1 for true, and is read back as true for any
        // non-zero byte.
        dest.writeByte(checked ? (byte)1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a new field must be added at the same
     * position in both, or every later value is read from the wrong place.
     */
    protected Song(Parcel in) {
        title = in.readString();
        displayName = in.readString();
        artist =in.readString();
        album = in.readString();
        albumId = in.readLong();
        albumPath = in.readString();
        path = in.readString();
        folder = in.readString();
        duration = in.readLong();
        size = in.readLong();
        lastPlayDate = in.readLong();
        checked = in.readByte() != 0;
    }

    /**
     * Interface for allowing to describe the kinds of special objects contained in this Parcelable's marshaled representation.
     * @return Content descriptions.
     */
    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }
}

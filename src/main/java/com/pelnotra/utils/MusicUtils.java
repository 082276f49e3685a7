package com.pelnotra.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finding songs: on storage by file extension and tags, and in MediaStore's audio table; album
 * covers from MediaStore.
 */
public class MusicUtils {

    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    private static final String[] MUSIC_EXTENSIONS = {
            "mp3", "wav", "flac", "ape", "aac", "m4a", "ogg", "oga", "opus", "wma", "amr", "mid", "midi"
    };

    /**
     * Tells audio files by their extension, ignoring case.
     */
    public static boolean isMusic(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String musicExtension : MUSIC_EXTENSIONS) {
            if (musicExtension.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a song from the file's tags. Without a title tag the file name (less its extension)
     * is used; without artist or album tags MediaStore's "<unknown>".
     */
    public static Song fileToMusic(File file) {
        String title = null;
        String artist = null;
        String album = null;
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            LogUtils.e("fileToMusic: " + file, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (duration <= 0) {
            duration = readDuration(file);
        }

        return newSong(file, title, artist, album, duration, file.length());
    }

    /**
     * A song of the file; without a title the file name (less its extension) is used, without
     * artist or album MediaStore's "<unknown>".
     */
    private static Song newSong(File file, String title, String artist, String album, long duration,
                                long size) {
        Song song = new Song();
        if (TextUtils.isEmpty(title)) {
            title = baseName(file);
        }
        song.setTitle(title);
        song.setDisplayName(title);
        song.setArtist(TextUtils.isEmpty(artist) ? MediaStore.UNKNOWN_STRING : artist);
        song.setAlbum(TextUtils.isEmpty(album) ? MediaStore.UNKNOWN_STRING : album);
        song.setDuration(duration);
        song.setPath(file.getAbsolutePath());
        song.setFolder(file.getParent());
        song.setSize(size);
        return song;
    }

    /**
     * The duration in ms as the player reports it, for files whose tags give none; 0 if the file
     * cannot be prepared.
     */
    private static long readDuration(File file) {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            return Math.max(player.getDuration(), 0);
        } catch (Exception e) {
            return 0;
        } finally {
            if (player != null) {
                player.release();
            }
        }
    }

    /**
     * The file name less its extension.
     */
    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The songs of MediaStore's external audio table that are marked as music.
     */
    public static ArrayList<Song> scanMusic() {
        ArrayList<Song> songs = new ArrayList<>();
        ContentResolver resolver = App.getContext().getContentResolver();
        String[] projection = {
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.SIZE
        };
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                Song song = newSong(new File(path),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                song.setAlbumId(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)));
                songs.add(song);
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    /**
     * MediaStore's cover for the album; the uri is built even when no cover exists.
     */
    public static Uri getMediaStoreAlbumCoverUri(long albumId) {
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }

    /**
     * The album's cover from MediaStore, or null when there is none.
     */
    public static Bitmap loadCoverFromMediaStore(Context context, long albumId) {
        try (InputStream in = context.getContentResolver()
                .openInputStream(getMediaStoreAlbumCoverUri(albumId))) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}

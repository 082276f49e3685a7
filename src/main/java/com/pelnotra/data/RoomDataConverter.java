package com.pelnotra.data;

/**
 * The type converters AppDatabase registers for its entities. Every stored field of Song, PlayList,
 * ListAndSong, SongAndFavorite and SongAndHistory is a String, int or long, which SQLite stores as
 * it is, so no conversion is needed yet.
 */
public class RoomDataConverter {
}

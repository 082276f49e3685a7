/*
 * Data-binding adapters that fill an ImageView through the shared loader from ImageLoaderManager,
 * chosen by which layout attribute is bound. Playlist images follow one order: a non-empty album
 * path, else the MediaStore album cover of the first song, else a drawable resource. Album ids
 * become cover Uris through MusicUtils.getMediaStoreAlbumCoverUri.
 */
package com.pelnotra.common;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.utils.MusicUtils;

import java.util.List;

public class DataBindingAdapters {

    @BindingAdapter("imageId")
    public static void setImageResource (ImageView imageView, int resId) {
        ImageLoaderManager.getImageLoader().loadImage(imageView.getContext(), resId, imageView);
    }

    /**
     * The cover Uri is passed to loadImageEx as a string, with ic_play_list_default as its extra
     * drawable argument.
     */
    @BindingAdapter("imageAlbumId")
    public static void setImageResource (ImageView imageView, long albumId) {
        Uri albumArtUri = MusicUtils.getMediaStoreAlbumCoverUri(albumId);
        ImageLoaderManager.getImageLoader().loadImageEx(imageView.getContext(), albumArtUri.toString(), imageView, R.drawable.ic_play_list_default);
    }

    @BindingAdapter("imageArtist")
    public static void setImageResource(ImageView imageView, PlayList playlist) {
        // A null or empty album path falls back to the first song's cover: if the first song has
        // album id 7, album 7's cover is shown, and a null or empty song list shows
        // ic_play_list_default.
        if (TextUtils.isEmpty(playlist.getAlbumPath())) {
            List<Song> songs = playlist.getSongs();
            if (songs != null && songs.size() > 0) {
                Uri albumArtUri = MusicUtils.getMediaStoreAlbumCoverUri(playlist.getSongs().get(0).getAlbumId());
                ImageLoaderManager.getImageLoader().loadImage(imageView.getContext(), albumArtUri, imageView);

            } else {
                ImageLoaderManager.getImageLoader().loadImage(imageView.getContext(), R.drawable.ic_play_list_default, imageView);

            }
        }
        else {
            ImageLoaderManager.getImageLoader().loadImage(imageView.getContext(), playlist.getAlbumPath(), imageView);
        }
    }

    /**
     * Both attributes must be set in the layout, since requireAll defaults to true; drawableId is
     * the image for an empty playlist and the extra argument to each loadImageEx call.
     */
    @BindingAdapter(value = {"playList", "placeDrawableId"})
    public static void setImageUrl(ImageView imageView, PlayList playlist, int drawableId) {
        if (TextUtils.isEmpty(playlist.getAlbumPath())) {
            List<Song> songs = playlist.getSongs();
            if (songs != null && songs.size() > 0) {
                Uri albumArtUri = MusicUtils.getMediaStoreAlbumCoverUri(playlist.getSongs().get(0).getAlbumId());
                ImageLoaderManager.getImageLoader().loadImageEx(imageView.getContext(), albumArtUri.toString(), imageView, drawableId);

            } else {
                ImageLoaderManager.getImageLoader().loadImage(imageView.getContext(), drawableId, imageView);

            }
        }
        else {
            ImageLoaderManager.getImageLoader().loadImageEx(imageView.getContext(), playlist.getAlbumPath(), imageView, drawableId);
        }
    }
}

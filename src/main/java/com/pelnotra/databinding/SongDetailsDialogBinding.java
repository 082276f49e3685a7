/*
 * Declares the binding for the song details dialog layout: thirteen view fields fixed once by the
 * constructor, a bindable Song held in mSong, and static factories that either inflate
 * song_details_dialog or bind a view already inflated from it. Each factory without a
 * DataBindingComponent argument passes the default one from DataBindingUtil. A concrete subclass
 * supplies setSong, which stores the song that getSong returns and pushes its values into the
 * views.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.bean.Song;

public abstract class SongDetailsDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivSongPic;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvAlbumOp;

    @NonNull
    public final TextView tvArtist;

    @NonNull
    public final TextView tvArtistOp;

    @NonNull
    public final TextView tvPath;

    @NonNull
    public final TextView tvPathOp;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSizeOp;

    @NonNull
    public final TextView tvSongName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeOp;

    @Bindable
    protected Song mSong;

    /**
     * Takes views already located in the inflated hierarchy and keeps them in final fields, so
     * each reference stays fixed for the binding's lifetime; _localFieldCount is handed to the
     * base class unchanged.
     */
    protected SongDetailsDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivSongPic, View line, TextView tvAlbum, TextView tvAlbumOp, TextView tvArtist
        , TextView tvArtistOp, TextView tvPath, TextView tvPathOp, TextView tvSize, TextView tvSizeOp
        , TextView tvSongName, TextView tvTime, TextView tvTimeOp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSongPic = ivSongPic;
        this.line = line;
        this.tvAlbum = tvAlbum;
        this.tvAlbumOp = tvAlbumOp;
        this.tvArtist = tvArtist;
        this.tvArtistOp = tvArtistOp;
        this.tvPath = tvPath;
        this.tvPathOp = tvPathOp;
        this.tvSize = tvSize;
        this.tvSizeOp = tvSizeOp;
        this.tvSongName = tvSongName;
        this.tvTime = tvTime;
        this.tvTimeOp = tvTimeOp;
    }

    public abstract void setSong(@Nullable Song song);

    @Nullable
    public Song getSong() {
        return mSong;
    }

    @NonNull
    public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // When attachToRoot is true the new hierarchy is added to root; otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SongDetailsDialogBinding>inflate(inflater, R.layout.song_details_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SongDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null root and false, so the returned binding's root view has no parent and the
        // caller must add it somewhere.
        return DataBindingUtil.<SongDetailsDialogBinding>inflate(inflater, R.layout.song_details_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static SongDetailsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SongDetailsDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for a view inflated from song_details_dialog and casts the result
        // to this type.
        return (SongDetailsDialogBinding)bind(bindingComponent, view, R.layout.song_details_dialog);
    }
}

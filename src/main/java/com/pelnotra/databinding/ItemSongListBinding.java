/*
 * Declares the typed view handles and bound values for the item_song_list row layout: five views
 * fixed at construction, plus a nullable history flag, a nullable show flag and a Song, which
 * subclasses store through abstract setters. The static inflate overloads inflate that layout
 * through DataBindingUtil, with or without a parent, and use DataBindingUtil.getDefaultComponent()
 * when no component is given. bind wraps a view that was already inflated from the same layout.
 * The getters return the stored fields directly, so they reflect the last setter call even before
 * the views have been rebound.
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

public abstract class ItemSongListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivSong;

    @NonNull
    public final TextView tvSongName;

    @NonNull
    public final TextView tvSongSinger;

    /**
     * Boxed so the value can be left unset; the implementation unboxes null as false when it
     * computes visibility.
     */
    @Bindable
    protected Boolean mIsHistory;

    @Bindable
    protected Boolean mIsShow;

    @Bindable
    protected Song mSong;

    /**
     * Keeps the view instances the subclass has already resolved and passes _localFieldCount to
     * ViewDataBinding unchanged.
     */
    protected ItemSongListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivChecked, ImageView ivMore, ImageView ivSong, TextView tvSongName, TextView tvSongSinger
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecked = ivChecked;
        this.ivMore = ivMore;
        this.ivSong = ivSong;
        this.tvSongName = tvSongName;
        this.tvSongSinger = tvSongSinger;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind, so the views change on
     * a later binding pass and not inside this call.
     */
    public abstract void setIsHistory(@Nullable Boolean isHistory);

    @Nullable
    public Boolean getIsHistory() {
        return mIsHistory;
    }

    public abstract void setIsShow(@Nullable Boolean isShow);

    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    public abstract void setSong(@Nullable Song song);

    @Nullable
    public Song getSong() {
        return mSong;
    }

    @NonNull
    public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the returned root view is
     * not added to it.
     */
    @NonNull
    public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSongListBinding>inflate(inflater, R.layout.item_song_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the caller must add the returned root view to a container.
     */
    @NonNull
    public static ItemSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSongListBinding>inflate(inflater, R.layout.item_song_list, null, false, bindingComponent);
    }
    public static ItemSongListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from item_song_list, because the result is cast to this binding
     * type.
     */
    public static ItemSongListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSongListBinding)bind(bindingComponent, view, R.layout.item_song_list);
    }
}

/*
 * Ties the bottom-list item layout (R.layout.item_bottom_list) to a single Song. It keeps
 * references to seven views: a LottieAnimationView, a Guideline, three ImageViews and two
 * TextViews. Callers obtain an instance through the static inflate or bind methods. These pass
 * this layout id to DataBindingUtil or ViewDataBinding.bind, use the default binding component
 * when none is supplied, and cast the result to this type. setSong is left to a subclass, while
 * getSong reads the protected field directly and returns the last value stored or null.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnotra.R;
import com.pelnotra.bean.Song;

public abstract class ItemBottomListBinding extends ViewDataBinding {
    /**
     * Written only by a subclass's setSong; getSong hands it back as is.
     */
    @Bindable
    protected Song mSong;

    @NonNull
    public final LottieAnimationView animationViewPlaying;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivNowPlaying;
    @NonNull
    public final ImageView ivSong;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final TextView tvSongSinger;

    /**
     * Views arrive in the fixed order animationViewPlaying, guideline, ivDelete, ivNowPlaying,
     * ivSong, tvSongName, tvSongSinger; the three ImageViews or two TextViews could be swapped
     * without a compile error but would then point at the wrong views.
     */
    protected ItemBottomListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationViewPlaying, Guideline guideline, ImageView ivDelete, ImageView ivNowPlaying
        , ImageView ivSong, TextView tvSongName, TextView tvSongSinger) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationViewPlaying = animationViewPlaying;
        this.guideline = guideline;
        this.ivDelete = ivDelete;
        this.ivNowPlaying = ivNowPlaying;
        this.ivSong = ivSong;
        this.tvSongName = tvSongName;
        this.tvSongSinger = tvSongSinger;
    }
    public abstract void setSong(@Nullable Song Song);

    @Nullable
    public Song getSong() {
        return mSong;
    }

    @NonNull
    public static ItemBottomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot decides whether the inflated item becomes a child of root.
     */
    @NonNull
    public static ItemBottomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemBottomListBinding)DataBindingUtil.<ItemBottomListBinding>inflate(inflater, R.layout.item_bottom_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemBottomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attachment, so the caller must add the returned view itself.
     */
    @NonNull
    public static ItemBottomListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemBottomListBinding)DataBindingUtil.<ItemBottomListBinding>inflate(inflater, R.layout.item_bottom_list, null, false, bindingComponent);
    }
    public static ItemBottomListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view inflated from item_bottom_list; the cast assumes the binding found for it is of
     * this type.
     */
    public static ItemBottomListBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemBottomListBinding)bind(bindingComponent, view, R.layout.item_bottom_list);
    }
}

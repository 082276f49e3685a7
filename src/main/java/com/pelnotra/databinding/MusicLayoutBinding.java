/*
 * Declares the typed handles for the music_layout screen. Fifteen views are held as final fields
 * that callers reach directly, from the playback and volume buttons to the song title, the
 * visualizer background and a FrameLayout. A single bindable Main2Activity is the only bound
 * variable, and its abstract setter lets the implementation route the buttons' clicks to it. The
 * static inflate overloads inflate music_layout through DataBindingUtil and use the default
 * DataBindingComponent when none is given. bind wraps a view that was already inflated from that
 * layout.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.main.Main2Activity;

public abstract class MusicLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView controlBg;

    @NonNull
    public final ImageView downVolume;

    @NonNull
    public final ImageView eqBtn;

    @NonNull
    public final FrameLayout flMain;

    @NonNull
    public final ImageView ivToDetails;

    @NonNull
    public final ImageView ivVisualizerBg;

    @NonNull
    public final ConstraintLayout musicView;

    @NonNull
    public final ImageView next;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final ImageView previous;

    @NonNull
    public final ImageView settingsBtn;

    @NonNull
    public final TextView tvSongName;

    @NonNull
    public final ImageView upVolume;

    /**
     * Holds the last value passed to setActivity. It may be null, and the implementation then
     * clears the buttons' click listeners.
     */
    @Bindable
    protected Main2Activity mActivity;

    /**
     * Stores the views in the order received, so the implementation must pass them in this
     * parameter order.
     */
    protected MusicLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView background, ImageView closeBtn, ImageView controlBg, ImageView downVolume
        , ImageView eqBtn, FrameLayout flMain, ImageView ivToDetails, ImageView ivVisualizerBg
        , ConstraintLayout musicView, ImageView next, ImageView playBtn, ImageView previous
        , ImageView settingsBtn, TextView tvSongName, ImageView upVolume
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.closeBtn = closeBtn;
        this.controlBg = controlBg;
        this.downVolume = downVolume;
        this.eqBtn = eqBtn;
        this.flMain = flMain;
        this.ivToDetails = ivToDetails;
        this.ivVisualizerBg = ivVisualizerBg;
        this.musicView = musicView;
        this.next = next;
        this.playBtn = playBtn;
        this.previous = previous;
        this.settingsBtn = settingsBtn;
        this.tvSongName = tvSongName;
        this.upVolume = upVolume;
    }

    /**
     * Implementations store the activity, mark it dirty and request a rebind, so the click
     * listeners change on the next binding pass and not during this call.
     */
    public abstract void setActivity(@Nullable Main2Activity activity);

    @Nullable
    public Main2Activity getActivity() {
        return mActivity;
    }

    @NonNull
    public static MusicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes attachToRoot straight to inflation; when it is true, the layout's root is added to
     * root immediately.
     */
    @NonNull
    public static MusicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MusicLayoutBinding>inflate(inflater, R.layout.music_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root is detached and the caller must add it to a
     * container.
     */
    @NonNull
    public static MusicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MusicLayoutBinding>inflate(inflater, R.layout.music_layout, null, false, bindingComponent);
    }
    public static MusicLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from music_layout, because the result is cast to this binding type.
     */
    public static MusicLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MusicLayoutBinding)bind(bindingComponent, view, R.layout.music_layout);
    }
}

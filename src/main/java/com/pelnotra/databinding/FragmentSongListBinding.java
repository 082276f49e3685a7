/*
 * Ties the song-list fragment layout (R.layout.fragment_song_list) to a SongListFragment and a
 * SongListViewModel, and exposes the layout's RecyclerView. Callers get an instance from one of
 * the static inflate or bind methods. Each passes this layout id to DataBindingUtil or
 * ViewDataBinding.bind and casts the result back to this type. A concrete subclass supplies both
 * variable setters, and the getters read the protected fields directly, so each returns the last
 * value stored, or null before any set.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.R;
import com.pelnotra.modules.song.SongListFragment;
import com.pelnotra.modules.song.SongListViewModel;

public abstract class FragmentSongListBinding extends ViewDataBinding {
    /**
     * Only the subclass's setFragment writes this field, and getFragment reads it back unchanged.
     */
    @Bindable
    protected SongListFragment mFragment;
    @Bindable
    protected SongListViewModel mViewModel;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView must already have been found in the inflated tree by the subclass; it is
     * stored once and, being final, never replaced.
     */
    protected FragmentSongListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setFragment(@Nullable SongListFragment fragment);

    @Nullable
    public SongListFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable SongListViewModel viewModel);

    @Nullable
    public SongListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the new view is added to root; the default binding component
     * fills the missing argument.
     */
    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSongListBinding)DataBindingUtil.<FragmentSongListBinding>inflate(inflater, R.layout.fragment_song_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the inflated view is returned unattached.
     */
    @NonNull
    public static FragmentSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSongListBinding)DataBindingUtil.<FragmentSongListBinding>inflate(inflater, R.layout.fragment_song_list, null, false, bindingComponent);
    }
    public static FragmentSongListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * For a view already inflated from fragment_song_list; the cast relies on the binding found
     * for that layout being of this type.
     */
    public static FragmentSongListBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSongListBinding)bind(bindingComponent, view, R.layout.fragment_song_list);
    }
}

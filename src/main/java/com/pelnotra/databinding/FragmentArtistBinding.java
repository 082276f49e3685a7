/*
 * Declares the binding type for the fragment_artist layout. It exposes the layout's RecyclerView
 * and two bindable variables, an ArtistFragment and an AllSongsViewModel, whose setters a subclass
 * must implement. The static inflate and bind overloads all end in DataBindingUtil or
 * ViewDataBinding.bind with R.layout.fragment_artist, and they fall back to the default binding
 * component when none is passed.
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
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.artist.ArtistFragment;

public abstract class FragmentArtistBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Bindable variables written by the subclass setters; the getters below return them unchanged,
     * null until set.
     */
    @Bindable
    protected ArtistFragment mFragment;
    @Bindable
    protected AllSongsViewModel mViewModel;

    protected FragmentArtistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView) {
        // The subclass passes the RecyclerView already taken from its bindings array.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setFragment(@Nullable ArtistFragment Fragment);

    @Nullable
    public ArtistFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable AllSongsViewModel ViewModel);

    @Nullable
    public AllSongsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentArtistBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_artist, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Uses no parent and attachToRoot false, so the caller receives an unattached root view.
        return (FragmentArtistBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_artist, null, false, component);
    }

    public static FragmentArtistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentArtistBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view inflated earlier from fragment_artist and casts the resulting binding to
        // this type.
        return (FragmentArtistBinding) bind(component, view, R.layout.fragment_artist);
    }
}

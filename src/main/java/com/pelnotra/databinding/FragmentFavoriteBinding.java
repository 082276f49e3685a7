/*
 * Declares the favorite layout's binding: a typed RecyclerView plus fragment and view model
 * variables that subclasses write and these getters return. Every static inflate and bind overload
 * ends in DataBindingUtil with R.layout.fragment_favorite. When no DataBindingComponent is passed,
 * each one uses the default component.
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
import com.pelnotra.modules.favorite.FavoriteFragment;
import com.pelnotra.modules.favorite.FavoriteViewModel;

public abstract class FragmentFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Protected so the concrete subclass can write it in setFragment; stays null until a fragment
     * is set.
     */
    @Bindable
    protected FavoriteFragment mFragment;
    @Bindable
    protected FavoriteViewModel mViewModel;
    protected FragmentFavoriteBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * The concrete class implements this; getFragment returns whatever it last stored, or null
     * before the first call.
     */
    public abstract void setFragment(@Nullable FavoriteFragment Fragment);
    @Nullable
    public FavoriteFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable FavoriteViewModel ViewModel);
    @Nullable
    public FavoriteViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFavoriteBinding>inflate(inflater, R.layout.fragment_favorite, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached: no parent layout params are applied, and the caller must attach the
        // returned root itself.
        return DataBindingUtil.<FragmentFavoriteBinding>inflate(inflater, R.layout.fragment_favorite, null, false, bindingComponent);
    }
    public static FragmentFavoriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFavoriteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the binding found for fragment_favorite on this view to this type.
        return (FragmentFavoriteBinding)bind(bindingComponent, view, R.layout.fragment_favorite);
    }

}

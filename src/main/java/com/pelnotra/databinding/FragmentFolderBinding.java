/*
 * Declares the folder layout's binding: a RecyclerView field and two variables that subclasses
 * write and the getters return. The variables are a FolderFragment and an AllSongsViewModel. Each
 * static inflate or bind overload ends in DataBindingUtil with R.layout.fragment_folder. When no
 * DataBindingComponent is passed, each one falls back to the default component.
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
import com.pelnotra.modules.folder.FolderFragment;

public abstract class FragmentFolderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected FolderFragment mFragment;
    /**
     * Typed as AllSongsViewModel; the subclass's setVariable casts to this class, so a value of
     * any other class fails there.
     */
    @Bindable
    protected AllSongsViewModel mViewModel;
    protected FragmentFolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Implemented by the concrete class; until it is called, getFragment returns null.
     */
    public abstract void setFragment(@Nullable FolderFragment Fragment);
    @Nullable
    public FolderFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable AllSongsViewModel ViewModel);
    @Nullable
    public AllSongsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentFolderBinding>inflate(inflater, R.layout.fragment_folder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is created detached with no parent layout params, so attaching it is left to
        // the caller.
        return DataBindingUtil.<FragmentFolderBinding>inflate(inflater, R.layout.fragment_folder, null, false, bindingComponent);
    }
    public static FragmentFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentFolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the binding the library finds for fragment_folder on this view to this type.
        return (FragmentFolderBinding)bind(bindingComponent, view, R.layout.fragment_folder);
    }

}

/*
 * Declares the typed binding for the fragment_play_list layout. It exposes the back image view and
 * the recycler view as final fields, plus bindable fragment and view model variables whose setters
 * the subclass implements. The inflate overloads create the layout through DataBindingUtil, with
 * or without a parent, and the bind overloads wrap a view that was already inflated. Overloads
 * without a DataBindingComponent pass DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;

import com.pelnotra.R;
import com.pelnotra.modules.playlist.PlayListFragment;
import com.pelnotra.modules.playlist.PlayListViewModel;

public abstract class FragmentPlayListBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setFragment; getFragment returns it unchanged, and it is null
     * until set.
     */
    @Bindable
    protected PlayListFragment mFragment;
    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel.
     */
    @Bindable
    protected PlayListViewModel mViewModel;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Receives the two views the subclass took from the inflated hierarchy; being final, they
     * cannot change after construction.
     */
    protected FragmentPlayListBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView ivBack, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }
    public abstract void setFragment(@Nullable PlayListFragment fragment);
    @Nullable
    public PlayListFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable PlayListViewModel viewModel);
    @Nullable
    public PlayListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component and passes attachToRoot through to the inflater.
     */
    @NonNull
    public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast narrows the generic result for fragment_play_list to this binding type.
     */
    @NonNull
    public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPlayListBinding)DataBindingUtil.<FragmentPlayListBinding>inflate(inflater, R.layout.fragment_play_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and with attachToRoot false, so the caller must attach getRoot()
     * itself.
     */
    @NonNull
    public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPlayListBinding)DataBindingUtil.<FragmentPlayListBinding>inflate(inflater, R.layout.fragment_play_list, null, false, bindingComponent);
    }
    public static FragmentPlayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated from fragment_play_list; the layout id selects the
     * matching binding.
     */
    public static FragmentPlayListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPlayListBinding)bind(bindingComponent, view, R.layout.fragment_play_list);
    }
}

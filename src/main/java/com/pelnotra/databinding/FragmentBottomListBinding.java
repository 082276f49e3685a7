/*
 * Declares the binding type for the fragment_bottom_list layout. It holds four of the layout's
 * views (two ImageViews, a RecyclerView and a TextView) and two bindable variables, a
 * BottomListFragment and a BottomListViewModel. A subclass resolves the views, passes them to the
 * constructor and implements the two setters. The static inflate and bind methods route through
 * DataBindingUtil or ViewDataBinding.bind with R.layout.fragment_bottom_list, falling back to the
 * default binding component.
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
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.bottomlist.BottomListFragment;
import com.pelnotra.modules.bottomlist.BottomListViewModel;

public abstract class FragmentBottomListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPlayMode;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvPlayList;
    /**
     * Bindable variables that subclasses assign in the setters; the getters return them as stored,
     * null until set.
     */
    @Bindable
    protected BottomListFragment mFragment;
    @Bindable
    protected BottomListViewModel mViewModel;

    protected FragmentBottomListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivBack
            , ImageView ivPlayMode
            , RecyclerView recyclerView
            , TextView tvPlayList) {
        // The views arrive in the order ivBack, ivPlayMode, recyclerView, tvPlayList. Both
        // ImageViews share a type, so swapping the first two arguments would still compile but
        // store the wrong view in each field.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivPlayMode = ivPlayMode;
        this.recyclerView = recyclerView;
        this.tvPlayList = tvPlayList;
    }

    public abstract void setFragment(@Nullable BottomListFragment Fragment);

    @Nullable
    public BottomListFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable BottomListViewModel ViewModel);

    @Nullable
    public BottomListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentBottomListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBottomListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the root view comes back unattached.
        return (FragmentBottomListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_list, null, false, component);
    }

    public static FragmentBottomListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view already inflated from fragment_bottom_list and casts the result to this
        // type.
        return (FragmentBottomListBinding) bind(component, view, R.layout.fragment_bottom_list);
    }
}

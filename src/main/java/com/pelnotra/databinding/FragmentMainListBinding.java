/*
 * Gives typed access to an inflated fragment_main_list view tree: the recycler view and the two
 * header text views, fixed at construction. It also holds a fragment and a MainViewModel, the same
 * view model type FragmentMainBinding takes, as bindable variables that a concrete subclass sets.
 * The static inflate and bind methods hand R.layout.fragment_main_list to DataBindingUtil and
 * ViewDataBinding, whose mapper chooses the concrete class. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Both getters just return the stored variables, so they
 * are null until set.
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
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.main.MainListFragment;
import com.pelnotra.modules.main.MainViewModel;

/**
 * Base binding for fragment_main_list: the play list header with its add button, and the list of
 * play lists. The fragment handles the add click.
 */
public abstract class FragmentMainListBinding extends ViewDataBinding {
    /**
     * Final; set once from the constructor argument and never replaced for the life of the
     * binding.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvAddPlayList;
    @NonNull
    public final TextView tvPlayList;
    @Bindable
    protected MainListFragment mFragment;
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * The view arguments arrive in this fixed order from the subclass.
     */
    protected FragmentMainListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , TextView tvAddPlayList
            , TextView tvPlayList) {
        // localFieldCount goes to the base class first, which sizes its observed-field table
        // before the view fields are stored.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvAddPlayList = tvAddPlayList;
        this.tvPlayList = tvPlayList;
    }

    /**
     * Takes null. With no fragment, tvAddPlayList loses its click listener on the next pass.
     */
    public abstract void setFragment(@Nullable MainListFragment Fragment);

    @Nullable
    public MainListFragment getFragment() {
        // Returns the last fragment passed to setFragment, or null before any call.
        return mFragment;
    }

    public abstract void setViewModel(@Nullable MainViewModel ViewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which may be null when no default
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentMainListBinding) DataBindingUtil.<FragmentMainListBinding>inflate(inflater, R.layout.fragment_main_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passing a null parent and false returns an unattached root whose layout_ attributes are
        // not resolved.
        return (FragmentMainListBinding) DataBindingUtil.<FragmentMainListBinding>inflate(inflater, R.layout.fragment_main_list, null, false, component);
    }

    public static FragmentMainListBinding bind(@NonNull View view) {
        // Uses the default component, then the overload below, which casts the result for this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_main_list, or the cast to this type fails.
     */
    public static FragmentMainListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentMainListBinding) bind(component, view, R.layout.fragment_main_list);
    }
}

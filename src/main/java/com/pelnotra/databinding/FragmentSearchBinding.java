/*
 * Declares the typed binding for the fragment_search layout. It holds final references to the
 * search text field, the back and search icons and the recycler view, plus bindable fragment and
 * view model variables whose setters the subclass provides. The inflate overloads create that
 * layout through DataBindingUtil, and the bind overloads attach to a view that was already
 * inflated. Overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageView;

import com.pelnotra.R;
import com.pelnotra.modules.search.SearchFragment;
import com.pelnotra.modules.search.SearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setFragment and read when bindings run; getFragment returns it as
     * is, null until set.
     */
    @Bindable
    protected SearchFragment mFragment;
    /**
     * Written by the subclass's setViewModel; getViewModel returns the last stored value.
     */
    @Bindable
    protected SearchViewModel mViewModel;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Receives the four views the subclass pulled from the inflated hierarchy; because the fields
     * are final, these references never change.
     */
    protected FragmentSearchBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, EditText etSearch, ImageView ivBack, ImageView ivSearch,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
        this.recyclerView = recyclerView;
    }
    public abstract void setFragment(@Nullable SearchFragment fragment);
    @Nullable
    public SearchFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; with attachToRoot true the inflated layout is added to root.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast narrows DataBindingUtil's generic result for fragment_search.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchBinding)DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
     * container.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchBinding)DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }
    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from fragment_search; the layout id picks the matching
     * binding.
     */
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchBinding)bind(bindingComponent, view, R.layout.fragment_search);
    }
}

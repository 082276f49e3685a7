/*
 * Gives typed access to an inflated fragment_main view tree. Four view references are stored once
 * at construction, and two bindable variables, the fragment and the view model, are left to a
 * concrete subclass's setters. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.fragment_main, and every bind overload ends in the layout-id bind of ViewDataBinding.
 * In both, the registered mapper picks the concrete class, and the default component is used when
 * none is given.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.main.MainFragment;
import com.pelnotra.modules.main.MainViewModel;

/**
 * Base binding for fragment_main: the library tabs, their pager and the history and search
 * buttons. The fragment handles both clicks.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {
    /**
     * The tab layout and the pager are exposed as plain final views for the fragment to wire
     * together itself.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvHistory;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Written only by the subclass's setFragment; the base class keeps it for getFragment.
     */
    @Bindable
    protected MainFragment mFragment;
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * The view arguments arrive in this fixed order from the subclass.
     */
    protected FragmentMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TabLayout tabLayout
            , TextView tvHistory
            , TextView tvSearch
            , ViewPager viewPager) {
        // The base constructor runs first and sets up the root and the field observer table sized
        // by localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.tvHistory = tvHistory;
        this.tvSearch = tvSearch;
        this.viewPager = viewPager;
    }

    /**
     * Takes null. With no fragment, tvHistory and tvSearch lose their click listeners on the next
     * pass.
     */
    public abstract void setFragment(@Nullable MainFragment Fragment);

    @Nullable
    public MainFragment getFragment() {
        // Null until setFragment is first called; a later call with null clears it again.
        return mFragment;
    }

    public abstract void setViewModel(@Nullable MainViewModel ViewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil.getDefaultComponent(), so a component set there reaches
        // bindings built through this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentMainBinding) DataBindingUtil.<FragmentMainBinding>inflate(inflater, R.layout.fragment_main, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The parent is null and nothing is attached, so the caller must add the returned root to
        // a container.
        return (FragmentMainBinding) DataBindingUtil.<FragmentMainBinding>inflate(inflater, R.layout.fragment_main, null, false, component);
    }

    public static FragmentMainBinding bind(@NonNull View view) {
        // Shares the component default with the inflate overloads, then goes through the same
        // layout check below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_main, or the cast to this type fails.
     */
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentMainBinding) bind(component, view, R.layout.fragment_main);
    }
}

/*
 * Gives typed access to an inflated fragment_list_details view tree. The three view references are
 * fixed when the binding is built, while the fragment and view model are bindable variables whose
 * setters a concrete subclass implements. The static inflate and bind methods pass the layout id
 * to DataBindingUtil, which gets the concrete binding from the registered mapper. The overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent(). The getters only return
 * what a setter last stored, so both are null before the first set.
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
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.modules.listdetails.ListDetailsViewModel;

/**
 * Base binding for fragment_list_details: the back and random-play buttons and the song list. The
 * fragment handles both clicks.
 */
public abstract class FragmentListDetailsBinding extends ViewDataBinding {
    /**
     * Final and assigned once by the constructor, so it keeps pointing at the view of the tree
     * this binding was made for.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvRandomPlay;
    /**
     * The annotation gives the variable a BR id for change notifications; the subclass setter
     * writes this field and the base class only reads it.
     */
    @Bindable
    protected ListDetailsFragment mFragment;
    @Bindable
    protected ListDetailsViewModel mViewModel;

    /**
     * The view arguments arrive in this fixed order from the subclass.
     */
    protected FragmentListDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView ivBack
            , RecyclerView recyclerView
            , TextView tvRandomPlay) {
        // localFieldCount sizes the base class's table of observed fields, and the view fields are
        // assigned only after super returns.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvRandomPlay = tvRandomPlay;
    }

    /**
     * Takes null. With no fragment, ivBack and tvRandomPlay lose their click listeners on the next
     * pass.
     */
    public abstract void setFragment(@Nullable ListDetailsFragment Fragment);

    @Nullable
    public ListDetailsFragment getFragment() {
        // Null until setFragment is first called, or after it is called with null.
        return mFragment;
    }

    public abstract void setViewModel(@Nullable ListDetailsViewModel ViewModel);

    @Nullable
    public ListDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as its default, which may itself be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentListDetailsBinding) DataBindingUtil.<FragmentListDetailsBinding>inflate(inflater, R.layout.fragment_list_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentListDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the root's layout_ attributes have no parent
        // to be resolved against, and the view comes back unattached for the caller to add.
        return (FragmentListDetailsBinding) DataBindingUtil.<FragmentListDetailsBinding>inflate(inflater, R.layout.fragment_list_details, null, false, component);
    }

    public static FragmentListDetailsBinding bind(@NonNull View view) {
        // Hands the default component to the overload below, so both bind paths go through the
        // same layout-id lookup and cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_list_details, or the cast to this type fails.
     */
    public static FragmentListDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (FragmentListDetailsBinding) bind(component, view, R.layout.fragment_list_details);
    }
}

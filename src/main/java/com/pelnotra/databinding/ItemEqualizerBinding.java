/*
 * Typed access to the item_equalizer row. A subclass finds the single TextView, passes it to the
 * constructor and implements setEqualizerBean. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.item_equalizer, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(); bind attaches a binding to a row that is already
 * inflated.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.equalizer.EqualizerBean;

/**
 * Typed binding for R.layout.item_equalizer: one preset name on a background that the adapter
 * switches between selected and unselected.
 */
public abstract class ItemEqualizerBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it refers to the same view for the life of
     * the binding.
     */
    @NonNull
    public final TextView tvEqBgSelect;
    /**
     * Written by the subclass's setter and returned unchanged by getEqualizerBean, so it reads
     * null until a bean is set.
     */
    @Bindable
    protected EqualizerBean mEqualizerBean;

    /**
     * Stores the view the subclass has already found; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ItemEqualizerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvEqBgSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEqBgSelect = tvEqBgSelect;
    }

    /**
     * equalizerBean may be null, which leaves the row without text.
     */
    public abstract void setEqualizerBean(@Nullable EqualizerBean EqualizerBean);

    @Nullable
    public EqualizerBean getEqualizerBean() {
        return mEqualizerBean;
    }

    @NonNull
    public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * params.
     */
    @NonNull
    public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemEqualizerBinding)DataBindingUtil.<ItemEqualizerBinding>inflate(inflater, R.layout.item_equalizer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false give a row with no parent layout params, which the caller must
        // attach later.
        return (ItemEqualizerBinding)DataBindingUtil.<ItemEqualizerBinding>inflate(inflater, R.layout.item_equalizer, null, false, bindingComponent);
    }
    public static ItemEqualizerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from item_equalizer, or the cast to this type fails.
     */
    public static ItemEqualizerBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemEqualizerBinding)bind(bindingComponent, view, R.layout.item_equalizer);
    }
}

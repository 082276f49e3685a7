/*
 * Gives typed access to the image page layout's ImageView and routes every inflate and bind
 * overload to DataBindingUtil with R.layout.fragment_image_page. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnotra.R;

public abstract class FragmentImagePageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImagePage;
    /**
     * Receives the image view located by the subclass; the field is final and set only here.
     */
    protected FragmentImagePageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImagePage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImagePage = ivImagePage;
    }
    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Both three-argument and four-argument forms inflate the same layout; only the component
        // differs.
        return DataBindingUtil.<FragmentImagePageBinding>inflate(inflater, R.layout.fragment_image_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the root detached and without parent layout
        // params, so the caller attaches it.
        return DataBindingUtil.<FragmentImagePageBinding>inflate(inflater, R.layout.fragment_image_page, null, false, bindingComponent);
    }
    public static FragmentImagePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentImagePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for fragment_image_page on this view and casts it to this type.
        return (FragmentImagePageBinding)bind(bindingComponent, view, R.layout.fragment_image_page);
    }

}

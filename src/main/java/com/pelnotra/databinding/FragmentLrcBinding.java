/*
 * Base of the lyrics screen binding. It holds the one LrcView reference set at construction and a
 * view model field whose setter a concrete subclass supplies. inflate and bind resolve the
 * concrete class from the fragment_lrc layout id through DataBindingUtil, and they use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

import com.pelnotra.R;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.widget.LrcView;

/**
 * Typed access to the fragment_lrc layout. It exposes the lyrics view; the view model is held but
 * no expression reads it.
 */
public abstract class FragmentLrcBinding extends ViewDataBinding {
    /**
     * Final and assigned once by the constructor, from the view the layout gives the id lrc_view
     * (slot 1 of the mapped bindings).
     */
    @NonNull
    public final LrcView lrcView;
    @Bindable
    protected CommonViewModel mViewModel;

    protected FragmentLrcBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LrcView lrcView) {
        // FragmentLrcBindingImpl passes 0 here because it observes no fields, so the base class
        // keeps no field listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.lrcView = lrcView;
    }

    public abstract void setViewModel(@Nullable CommonViewModel ViewModel);

    @Nullable
    public CommonViewModel getViewModel() {
        // Null until setViewModel runs; after that it is whatever object was last set, null
        // included.
        return mViewModel;
    }

    @NonNull
    public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // No cast is written because the type argument already gives DataBindingUtil.inflate this
        // return type.
        return DataBindingUtil.<FragmentLrcBinding>inflate(inflater, R.layout.fragment_lrc, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLrcBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false give back a detached view whose root layout_ attributes are not
        // applied.
        return DataBindingUtil.<FragmentLrcBinding>inflate(inflater, R.layout.fragment_lrc, null, false, bindingComponent);
    }
    public static FragmentLrcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLrcBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from fragment_lrc, or the cast to this type fails.
        return (FragmentLrcBinding)bind(bindingComponent, view, R.layout.fragment_lrc);
    }

}

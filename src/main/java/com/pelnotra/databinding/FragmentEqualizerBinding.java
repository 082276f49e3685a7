/*
 * Gives typed access to the equalizer layout's VisualizerView and routes every inflate and bind
 * overload to DataBindingUtil with R.layout.fragment_equalizer. Overloads without a
 * DataBindingComponent fall back to DataBindingUtil.getDefaultComponent().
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

import com.pelnotra.R;
import com.pelnotra.widget.VisualizerView;

public abstract class FragmentEqualizerBinding extends ViewDataBinding {
    @NonNull
    public final VisualizerView visualizerView;
    /**
     * Receives the visualizer found by the subclass during view mapping; the field is final and
     * set only here.
     */
    protected FragmentEqualizerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , VisualizerView visualizerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.visualizerView = visualizerView;
    }
    @NonNull
    public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentEqualizerBinding>inflate(inflater, R.layout.fragment_equalizer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root detached and without
        // parent layout params, so the caller must add it to a container.
        return DataBindingUtil.<FragmentEqualizerBinding>inflate(inflater, R.layout.fragment_equalizer, null, false, bindingComponent);
    }
    public static FragmentEqualizerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentEqualizerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for layout fragment_equalizer on this view and casts it to this
        // type.
        return (FragmentEqualizerBinding)bind(bindingComponent, view, R.layout.fragment_equalizer);
    }

}

/*
 * Declares the typed binding for the fragment_play_details layout. It keeps final references to
 * ten views of that layout and two bindable variables, a fragment and a view model; the concrete
 * subclass decides how setting them changes the views. The static inflate overloads create the
 * layout through DataBindingUtil, and the bind overloads wrap a view that was already inflated.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). Callers
 * reach views through the public fields and supply variables through setFragment and setViewModel.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.playdetails.PlayDetailsFragment;
import com.pelnotra.modules.playdetails.PlayDetailsViewModel;

import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentPlayDetailsBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setFragment and read when bindings execute; getFragment returns it
     * unchanged, so it is null until a fragment is set.
     */
    @Bindable
    protected PlayDetailsFragment mFragment;
    /**
     * Written by the subclass's setViewModel; getViewModel returns the last stored value, or null
     * if none was stored.
     */
    @Bindable
    protected PlayDetailsViewModel mViewModel;
    @NonNull
    public final ImageView back;
    @NonNull
    public final CircleIndicator indicator;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivPlayList;
    @NonNull
    public final ImageView ivPlayMode;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvAllTime;
    @NonNull
    public final TextView tvProgressTime;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Takes the view references the subclass pulled out of the inflated hierarchy and hands the
     * component, root and local field count to ViewDataBinding. The fields are final, so these
     * references stay fixed for the life of the binding.
     */
    protected FragmentPlayDetailsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView back, CircleIndicator indicator,
            ImageView ivFavorite, ImageView ivPlayList, ImageView ivPlayMode,
            ImageView ivShare, SeekBar seekBar, TextView tvAllTime, TextView tvProgressTime,
            ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.indicator = indicator;
        this.ivFavorite = ivFavorite;
        this.ivPlayList = ivPlayList;
        this.ivPlayMode = ivPlayMode;
        this.ivShare = ivShare;
        this.seekBar = seekBar;
        this.tvAllTime = tvAllTime;
        this.tvProgressTime = tvProgressTime;
        this.viewPager = viewPager;
    }
    /**
     * The subclass stores the fragment and schedules a rebind, which points the click listeners at
     * the new fragment.
     */
    public abstract void setFragment(@Nullable PlayDetailsFragment fragment);
    @Nullable
    public PlayDetailsFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable PlayDetailsViewModel viewModel);
    @Nullable
    public PlayDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; attachToRoot is passed through unchanged, so with true the
     * inflated layout is added to root.
     */
    @NonNull
    public static FragmentPlayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast is needed because DataBindingUtil.inflate returns the binding for the given layout
     * id, which here is always fragment_play_details.
     */
    @NonNull
    public static FragmentPlayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPlayDetailsBinding)DataBindingUtil.<FragmentPlayDetailsBinding>inflate(inflater, R.layout.fragment_play_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPlayDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must place getRoot() into a
     * container.
     */
    @NonNull
    public static FragmentPlayDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPlayDetailsBinding)DataBindingUtil.<FragmentPlayDetailsBinding>inflate(inflater, R.layout.fragment_play_details, null, false, bindingComponent);
    }
    public static FragmentPlayDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from fragment_play_details; the layout id tells
     * ViewDataBinding.bind which binding to build.
     */
    public static FragmentPlayDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPlayDetailsBinding)bind(bindingComponent, view, R.layout.fragment_play_details);
    }
}

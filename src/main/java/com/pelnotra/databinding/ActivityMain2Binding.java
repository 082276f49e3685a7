/*
 * Binding for the activity_main2 layout that exposes its ad view, its exit view and the bindings
 * of the included music and equalizer layouts as fields. It holds the activity and view model as
 * bindable variables, and a subclass supplies their setters. The static inflate overloads inflate
 * the layout through DataBindingUtil, and the bind overloads attach to a view that already holds
 * it. Each overload uses DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.google.android.gms.ads.AdView;
import com.pelnotra.R;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.modules.main.MainViewModel;

public abstract class ActivityMain2Binding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final EqualizerLayoutBinding equalizerLayout;

  @NonNull
  public final View includeExit;

  @NonNull
  public final MusicLayoutBinding musicLayout;

  @Bindable
  protected Main2Activity mActivity;

  @Bindable
  protected MainViewModel mViewModel;

  protected ActivityMain2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AdView adView, EqualizerLayoutBinding equalizerLayout,
      View includeExit, MusicLayoutBinding musicLayout) {
    // _localFieldCount sets how many observable fields this binding tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.equalizerLayout = equalizerLayout;
    // Registering each included binding ties it to this binding, so its changes and pending work
    // are handled together with this one.
    setContainedBinding(this.equalizerLayout);
    this.includeExit = includeExit;
    this.musicLayout = musicLayout;
    setContainedBinding(this.musicLayout);
  }

  public abstract void setActivity(@Nullable Main2Activity activity);

  @Nullable
  public Main2Activity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMain2Binding)DataBindingUtil.<ActivityMain2Binding>inflate(inflater, R.layout.activity_main2, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityMain2Binding)DataBindingUtil.<ActivityMain2Binding>inflate(inflater, R.layout.activity_main2, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_main2 instead of inflating a new one, using the
   * default component.
   */
  public static ActivityMain2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMain2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityMain2Binding)bind(component, view, R.layout.activity_main2);
  }
}

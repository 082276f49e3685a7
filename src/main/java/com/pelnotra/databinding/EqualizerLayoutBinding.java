/*
 * Gives typed handles to the views of equalizer_layout, among them EqualizerSeekBar sliders, two
 * CircleProgressBar and two RotateView widgets, image views and text labels, plus one bindable
 * variable holding a Main2Activity. There is no view model here, and the only setter, setActivity,
 * is abstract, so which views respond to the activity is left to the concrete subclass. The static
 * inflate and bind overloads all resolve to R.layout.equalizer_layout and cast the result to this
 * type, substituting DataBindingUtil.getDefaultComponent() whenever no component is passed in.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.pelnotra.R;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.widget.EqualizerSeekBar;
import com.pelnotra.widget.RotateView;

public abstract class EqualizerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backBtn;

  /**
   * CircleProgressBar comes from the com.dinuscxj.progressbar library, not the platform, so that
   * library must be on the classpath for this class to load.
   */
  @NonNull
  public final CircleProgressBar circleBassProgressbar;

  @NonNull
  public final CircleProgressBar circleVirtualizerProgressbar;

  @NonNull
  public final ImageView eqOffOnBtn;

  /**
   * EqualizerSeekBar and RotateView are app widgets from com.pelnotra.widget; the fields keep
   * their own types so callers reach their API without casting.
   */
  @NonNull
  public final EqualizerSeekBar equalizerSeekBar1;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar2;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar3;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar4;

  @NonNull
  public final EqualizerSeekBar equalizerSeekBar5;

  /**
   * Typed as ConstraintLayout, so callers can use its constraint API directly rather than the
   * plain View type.
   */
  @NonNull
  public final ConstraintLayout equalizerView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBassBg;

  @NonNull
  public final ImageView ivBassTitle;

  @NonNull
  public final ImageView ivVirtualizerBg;

  @NonNull
  public final ImageView ivVirtualizerTitle;

  @NonNull
  public final ImageView ivVisualizerSettingBg;

  @NonNull
  public final TextView presetTv;

  @NonNull
  public final RotateView rotateBassView;

  @NonNull
  public final RotateView rotateVirtualizerView;

  @NonNull
  public final TextView tvBottomSeekBar1;

  @NonNull
  public final TextView tvBottomSeekBar2;

  @NonNull
  public final TextView tvBottomSeekBar3;

  @NonNull
  public final TextView tvBottomSeekBar4;

  @NonNull
  public final TextView tvBottomSeekBar5;

  @NonNull
  public final TextView tvDb0;

  @NonNull
  public final TextView tvDbBottom;

  @NonNull
  public final TextView tvDbTop;

  @NonNull
  public final TextView tvTopSeekBar1;

  @NonNull
  public final TextView tvTopSeekBar2;

  @NonNull
  public final TextView tvTopSeekBar3;

  @NonNull
  public final TextView tvTopSeekBar4;

  @NonNull
  public final TextView tvTopSeekBar5;

  /**
   * The single bindable variable; getActivity returns whatever setActivity last stored, or null if
   * nothing was stored.
   */
  @Bindable
  protected Main2Activity mActivity;

  /**
   * Every view is received in this fixed parameter order from the subclass and stored unchanged in
   * its final field; _localFieldCount is passed to the base class as is.
   */
  protected EqualizerLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, CircleProgressBar circleBassProgressbar,
      CircleProgressBar circleVirtualizerProgressbar, ImageView eqOffOnBtn,
      EqualizerSeekBar equalizerSeekBar1, EqualizerSeekBar equalizerSeekBar2,
      EqualizerSeekBar equalizerSeekBar3, EqualizerSeekBar equalizerSeekBar4,
      EqualizerSeekBar equalizerSeekBar5, ConstraintLayout equalizerView, ImageView ivBackground,
      ImageView ivBassBg, ImageView ivBassTitle, ImageView ivVirtualizerBg,
      ImageView ivVirtualizerTitle, ImageView ivVisualizerSettingBg, TextView presetTv,
      RotateView rotateBassView, RotateView rotateVirtualizerView, TextView tvBottomSeekBar1,
      TextView tvBottomSeekBar2, TextView tvBottomSeekBar3, TextView tvBottomSeekBar4,
      TextView tvBottomSeekBar5, TextView tvDb0, TextView tvDbBottom, TextView tvDbTop,
      TextView tvTopSeekBar1, TextView tvTopSeekBar2, TextView tvTopSeekBar3, TextView tvTopSeekBar4,
      TextView tvTopSeekBar5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.circleBassProgressbar = circleBassProgressbar;
    this.circleVirtualizerProgressbar = circleVirtualizerProgressbar;
    this.eqOffOnBtn = eqOffOnBtn;
    this.equalizerSeekBar1 = equalizerSeekBar1;
    this.equalizerSeekBar2 = equalizerSeekBar2;
    this.equalizerSeekBar3 = equalizerSeekBar3;
    this.equalizerSeekBar4 = equalizerSeekBar4;
    this.equalizerSeekBar5 = equalizerSeekBar5;
    this.equalizerView = equalizerView;
    this.ivBackground = ivBackground;
    this.ivBassBg = ivBassBg;
    this.ivBassTitle = ivBassTitle;
    this.ivVirtualizerBg = ivVirtualizerBg;
    this.ivVirtualizerTitle = ivVirtualizerTitle;
    this.ivVisualizerSettingBg = ivVisualizerSettingBg;
    this.presetTv = presetTv;
    this.rotateBassView = rotateBassView;
    this.rotateVirtualizerView = rotateVirtualizerView;
    this.tvBottomSeekBar1 = tvBottomSeekBar1;
    this.tvBottomSeekBar2 = tvBottomSeekBar2;
    this.tvBottomSeekBar3 = tvBottomSeekBar3;
    this.tvBottomSeekBar4 = tvBottomSeekBar4;
    this.tvBottomSeekBar5 = tvBottomSeekBar5;
    this.tvDb0 = tvDb0;
    this.tvDbBottom = tvDbBottom;
    this.tvDbTop = tvDbTop;
    this.tvTopSeekBar1 = tvTopSeekBar1;
    this.tvTopSeekBar2 = tvTopSeekBar2;
    this.tvTopSeekBar3 = tvTopSeekBar3;
    this.tvTopSeekBar4 = tvTopSeekBar4;
    this.tvTopSeekBar5 = tvTopSeekBar5;
  }

  /**
   * Abstract, so whether storing the activity marks dirty bits, notifies observers or requests a
   * rebind depends entirely on the subclass.
   */
  public abstract void setActivity(@Nullable Main2Activity activity);

  @Nullable
  public Main2Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only if the binding built for this layout id is an EqualizerLayoutBinding;
    // any other type throws ClassCastException.
    return (EqualizerLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.equalizer_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EqualizerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing a null parent with attachToRoot false yields a root that is attached nowhere, so the
    // caller must add getRoot() to a container.
    return (EqualizerLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.equalizer_layout, null, false, bindingComponent);
  }

  public static EqualizerLayoutBinding bind(@NonNull View view) {
    // Same as the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EqualizerLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view inflated elsewhere; the layout id tells the binding lookup which binding class
    // to build for it, and the cast relies on that class being this type.
    return (EqualizerLayoutBinding)bind(bindingComponent, view, R.layout.equalizer_layout);
  }
}

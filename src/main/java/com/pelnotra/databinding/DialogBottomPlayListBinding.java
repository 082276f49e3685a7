/*
 * Gives typed access to the views of the dialog_bottom_play_list layout and holds two bindable
 * variables, a CommonViewModel and a BottomPlayListDialog. Each static inflate or bind overload
 * ends in DataBindingUtil.inflate or ViewDataBinding.bind with that layout id and casts the result
 * to this type; the shorter overloads fill in DataBindingUtil.getDefaultComponent(). The setters
 * are abstract, so the concrete subclass decides how each variable reaches the views, and the
 * getters only read the protected fields those setters write.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.modules.allsong.BottomPlayListDialog;

public abstract class DialogBottomPlayListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAddPlaylist;

  @NonNull
  public final ImageView ivDeletePlaylist;

  @NonNull
  public final ImageView ivPlayAll;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CommonViewModel mViewModel;

  @Bindable
  protected BottomPlayListDialog mDialog;

  /**
   * Receives views the subclass has already pulled out of the inflated hierarchy and keeps them in
   * final fields; _localFieldCount goes to the base class unchanged.
   */
  protected DialogBottomPlayListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddPlaylist, ImageView ivDeletePlaylist,
      ImageView ivPlayAll, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddPlaylist = ivAddPlaylist;
    this.ivDeletePlaylist = ivDeletePlaylist;
    this.ivPlayAll = ivPlayAll;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDialog(@Nullable BottomPlayListDialog dialog);

  @Nullable
  public BottomPlayListDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogBottomPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only when the binding built for this layout id is a
    // DialogBottomPlayListBinding; any other type throws ClassCastException here.
    return (DialogBottomPlayListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_bottom_play_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogBottomPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false gives a detached root, so the caller must add
    // getRoot() to a container itself.
    return (DialogBottomPlayListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_bottom_play_list, null, false, bindingComponent);
  }

  public static DialogBottomPlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBottomPlayListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view inflated earlier; the layout id selects which binding class is built for it.
    return (DialogBottomPlayListBinding)bind(bindingComponent, view, R.layout.dialog_bottom_play_list);
  }
}

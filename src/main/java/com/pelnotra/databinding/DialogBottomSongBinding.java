/*
 * Gives typed access to the image buttons and text labels of the dialog_bottom_song layout and
 * holds two bindable variables, a CommonViewModel and a BottomSongDialog. Each static inflate or
 * bind overload resolves to DataBindingUtil.inflate or ViewDataBinding.bind with that layout id
 * and casts the result to this type, using DataBindingUtil.getDefaultComponent() when no component
 * is given. The setters are abstract, so the concrete subclass decides which views depend on each
 * variable; the getters only return the protected fields those setters fill.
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
import com.pelnotra.modules.song.BottomSongDialog;

public abstract class DialogBottomSongBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAddPlaylist;

  @NonNull
  public final ImageView ivAddQueue;

  @NonNull
  public final ImageView ivDeleteSong;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivSetRinging;

  @NonNull
  public final ImageView ivSongInfo;

  @NonNull
  public final TextView tvAddPlaylist;

  @NonNull
  public final TextView tvAddQueue;

  @NonNull
  public final TextView tvPlayNext;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CommonViewModel mViewModel;

  /**
   * Holds whatever setDialog last stored, or null if nothing was stored; getDialog reads it
   * directly.
   */
  @Bindable
  protected BottomSongDialog mDialog;

  /**
   * The subclass locates every view and passes it in this fixed parameter order; each is kept in a
   * final field, and _localFieldCount is handed on unchanged.
   */
  protected DialogBottomSongBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAddPlaylist, ImageView ivAddQueue, ImageView ivDeleteSong,
      ImageView ivPlayNext, ImageView ivSetRinging, ImageView ivSongInfo, TextView tvAddPlaylist,
      TextView tvAddQueue, TextView tvPlayNext, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddPlaylist = ivAddPlaylist;
    this.ivAddQueue = ivAddQueue;
    this.ivDeleteSong = ivDeleteSong;
    this.ivPlayNext = ivPlayNext;
    this.ivSetRinging = ivSetRinging;
    this.ivSongInfo = ivSongInfo;
    this.tvAddPlaylist = tvAddPlaylist;
    this.tvAddQueue = tvAddQueue;
    this.tvPlayNext = tvPlayNext;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CommonViewModel viewModel);

  @Nullable
  public CommonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDialog(@Nullable BottomSongDialog dialog);

  @Nullable
  public BottomSongDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogBottomSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only if the binding built for this layout id is a DialogBottomSongBinding;
    // another type throws ClassCastException.
    return (DialogBottomSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_bottom_song, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogBottomSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBottomSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return (DialogBottomSongBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_bottom_song, null, false, bindingComponent);
  }

  public static DialogBottomSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBottomSongBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view inflated earlier; the layout id decides which binding class is created for it.
    return (DialogBottomSongBinding)bind(bindingComponent, view, R.layout.dialog_bottom_song);
  }
}

/*
 * Binding for the activity_play_history layout that exposes its toolbar, recycler view and bottom
 * music view as fields. It holds the history activity and view model as bindable variables, and a
 * subclass supplies their setters. The static inflate overloads create the layout through
 * DataBindingUtil, and the bind overloads attach to an existing view. Both use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.R;
import com.pelnotra.modules.history.PlayHistoryActivity;
import com.pelnotra.modules.history.PlayHistoryViewModel;
import com.pelnotra.widget.BottomMusicView;

public abstract class ActivityPlayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final BottomMusicView bottomMusicView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Marked bindable so the layout's binding expressions can refer to the activity.
   */
  @Bindable
  protected PlayHistoryActivity mActivity;

  @Bindable
  protected PlayHistoryViewModel mViewModel;

  protected ActivityPlayHistoryBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BottomMusicView bottomMusicView, RecyclerView recyclerView,
      Toolbar toolbar) {
    // The local field count sizes the change tracking for observable fields; the view fields are
    // then assigned from the views found in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomMusicView = bottomMusicView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable PlayHistoryActivity activity);

  @Nullable
  public PlayHistoryActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PlayHistoryViewModel viewModel);

  @Nullable
  public PlayHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityPlayHistoryBinding)DataBindingUtil.<ActivityPlayHistoryBinding>inflate(inflater, R.layout.activity_play_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root view is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActivityPlayHistoryBinding)DataBindingUtil.<ActivityPlayHistoryBinding>inflate(inflater, R.layout.activity_play_history, null, false, component);
  }

  public static ActivityPlayHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for a view already inflated from activity_play_history, using the given
   * component.
   */
  public static ActivityPlayHistoryBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityPlayHistoryBinding)bind(component, view, R.layout.activity_play_history);
  }
}

/*
 * Declares the typed binding for the bottom playlist dialog layout: fixed references to play-all,
 * rename and delete icons and a title, plus bindable view model and dialog variables set through
 * abstract setters. The inflate and bind overloads all delegate to DataBindingUtil with
 * R.layout.dialog_bottom_main_play_list, substituting the default component when none is passed.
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
import com.pelnotra.modules.main.BottomMainPlayListDialog;

public abstract class DialogBottomMainPlayListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDeletePlaylist;
    @NonNull
    public final ImageView ivPlayAll;
    @NonNull
    public final ImageView ivRename;
    @NonNull
    public final TextView tvTitle;
    /**
     * Backing fields read by getViewModel and getDialog; the subclass writes both, and only the
     * dialog setter triggers a rebind.
     */
    @Bindable
    protected CommonViewModel mViewModel;
    @Bindable
    protected BottomMainPlayListDialog mDialog;

    /**
     * Receives the views in the order delete, play all, rename, title and keeps them in final
     * fields.
     */
    protected DialogBottomMainPlayListBinding(DataBindingComponent _bindingComponent, View _root,
                                              int _localFieldCount,
                                              ImageView ivDeletePlaylist, ImageView ivPlayAll, ImageView ivRename, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeletePlaylist = ivDeletePlaylist;
        this.ivPlayAll = ivPlayAll;
        this.ivRename = ivRename;
        this.tvTitle = tvTitle;
    }

    @Nullable
    public CommonViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CommonViewModel viewModel);

    @Nullable
    public BottomMainPlayListDialog getDialog() {
        return mDialog;
    }

    /**
     * Setting the dialog is what attaches the click handler to the three icons.
     */
    public abstract void setDialog(@Nullable BottomMainPlayListDialog dialog);

    @NonNull
    public static DialogBottomMainPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomMainPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogBottomMainPlayListBinding>inflate(inflater, R.layout
                .dialog_bottom_main_play_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogBottomMainPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomMainPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, leaving the caller to place the root
        // view.
        return DataBindingUtil.<DialogBottomMainPlayListBinding>inflate(inflater, R.layout
                .dialog_bottom_main_play_list, null, false, bindingComponent);
    }

    public static DialogBottomMainPlayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogBottomMainPlayListBinding bind(@NonNull View view, @Nullable DataBindingComponent
            bindingComponent) {
        // Looks up the binding for this layout id on an already-inflated view and casts it.
        return (DialogBottomMainPlayListBinding) bind(bindingComponent, view, R.layout
                .dialog_bottom_main_play_list);
    }
}

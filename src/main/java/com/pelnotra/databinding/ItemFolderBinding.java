/*
 * Typed access to the item_folder row. The constructor receives four views already found by a
 * subclass and keeps them in final fields, and the subclass implements setPlayList to fill them
 * from mPlayList. Each inflate overload passes R.layout.item_folder to DataBindingUtil.inflate,
 * using DataBindingUtil.getDefaultComponent() when no component is given, and bind wraps a row
 * that is already inflated.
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
import com.pelnotra.bean.PlayList;

/**
 * Typed binding for R.layout.item_folder: a folder row with cover image, folder name, song count
 * and a more button.
 */
public abstract class ItemFolderBinding extends ViewDataBinding {
    /**
     * Set only through the subclass's setPlayList; getPlayList returns it unchanged, so it is null
     * until one is set.
     */
    @Bindable
    protected PlayList mPlayList;

    /**
     * ivMore is a TextView, not an ImageView; each of these four fields is assigned once, in the
     * constructor.
     */
    @NonNull
    public final TextView ivMore;
    @NonNull
    public final ImageView ivPlayList;
    @NonNull
    public final TextView tvPlayListName;
    @NonNull
    public final TextView tvPlayListNumber;

    /**
     * The parameter order is ivMore, ivPlayList, tvPlayListName, tvPlayListNumber. A subclass that
     * passes same-typed views in another order stores them in the wrong fields without any error.
     */
    protected ItemFolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView ivMore, ImageView ivPlayList, TextView tvPlayListName, TextView tvPlayListNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.ivPlayList = ivPlayList;
        this.tvPlayListName = tvPlayListName;
        this.tvPlayListNumber = tvPlayListNumber;
    }

    public abstract void setPlayList(@Nullable PlayList PlayList);

    @Nullable
    public PlayList getPlayList() {
        return mPlayList;
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFolderBinding)DataBindingUtil.<ItemFolderBinding>inflate(inflater, R.layout.item_folder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemFolderBinding)DataBindingUtil.<ItemFolderBinding>inflate(inflater, R.layout.item_folder, null, false, bindingComponent);
    }
    /**
     * Uses the default component, like the inflate overloads that take none.
     */
    public static ItemFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from item_folder, or the cast to this type fails.
     */
    public static ItemFolderBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemFolderBinding)bind(bindingComponent, view, R.layout.item_folder);
    }
}

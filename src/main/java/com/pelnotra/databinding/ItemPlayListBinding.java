/*
 * Typed access to the item_play_list row, with three bindables: isShow for the more button,
 * placeDrawableId and playList. A subclass passes the four views to the constructor and implements
 * the three setters; ItemPlayListBindingImpl stores each value, marks it dirty and rebinds. The
 * getters return the stored fields unchanged, null until set. The inflate and bind overloads all
 * use R.layout.item_play_list.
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
 * Typed binding for R.layout.item_play_list: a play list row with cover image, name, song count and
 * a more button that isShow can hide.
 */
public abstract class ItemPlayListBinding extends ViewDataBinding {
    /**
     * A null value reads as false, which hides the more button.
     */
    @Bindable
    protected Boolean mIsShow;
    /**
     * ItemPlayListBindingImpl unboxes this with safeUnbox, so null passes 0 to
     * DataBindingAdapters.setImageUrl along with playList.
     */
    @Bindable
    protected Integer mPlaceDrawableId;
    /**
     * When this is null, ItemPlayListBindingImpl shows no name and a count of 0 followed by the
     * song_ string.
     */
    @Bindable
    protected PlayList mPlayList;

    @NonNull
    public final TextView ivMore;
    @NonNull
    public final ImageView ivPlayList;
    @NonNull
    public final TextView tvPlayListName;
    @NonNull
    public final TextView tvPlayListSinger;

    /**
     * The order ivMore, ivPlayList, tvPlayListName, tvPlayListSinger must match what
     * ItemPlayListBindingImpl passes from its slots 4, 1, 2 and 3.
     */
    protected ItemPlayListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView ivMore, ImageView ivPlayList, TextView tvPlayListName, TextView tvPlayListSinger) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.ivPlayList = ivPlayList;
        this.tvPlayListName = tvPlayListName;
        this.tvPlayListSinger = tvPlayListSinger;
    }

    /**
     * Only the setters mark a value dirty; writing the protected field directly does not, so no
     * rebind follows.
     */
    public abstract void setIsShow(@Nullable Boolean IsShow);

    @Nullable
    public Boolean getIsShow() {
        return mIsShow;
    }

    public abstract void setPlaceDrawableId(@Nullable Integer PlaceDrawableId);

    @Nullable
    public Integer getPlaceDrawableId() {
        return mPlaceDrawableId;
    }

    public abstract void setPlayList(@Nullable PlayList PlayList);

    @Nullable
    public PlayList getPlayList() {
        return mPlayList;
    }

    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, the row is inflated against root's layout params but is not
     * added to it.
     */
    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlayListBinding)DataBindingUtil.<ItemPlayListBinding>inflate(inflater, R.layout.item_play_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlayListBinding)DataBindingUtil.<ItemPlayListBinding>inflate(inflater, R.layout.item_play_list, null, false, bindingComponent);
    }
    public static ItemPlayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from item_play_list, or the cast to this type fails.
     */
    public static ItemPlayListBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlayListBinding)bind(bindingComponent, view, R.layout.item_play_list);
    }
}

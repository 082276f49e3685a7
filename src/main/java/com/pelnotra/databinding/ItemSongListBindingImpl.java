/*
 * Concrete binding for the song row that turns three nullable inputs into view state. The Song
 * fills the artwork, title, artist and checked icon, the show flag toggles the checked icon, and
 * the history and show flags together decide whether the more button appears. Each setter stores
 * its value, ORs a bit into mDirtyFlags (0x1 history, 0x2 show, 0x4 song) and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * whose inputs changed. invalidateAll sets bit 0x8, which the 0xa, 0xb and 0xc masks all include,
 * and this forces a full refresh.
 */
package com.pelnotra.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.bean.Song;

public class ItemSongListBindingImpl extends ItemSongListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    /**
     * mapBindings collects the layout's six bound views into an array, which the private
     * constructor casts into place.
     */
    public ItemSongListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is 0 root ConstraintLayout, 1 ivSong, 2 tvSongName, 3 tvSongSinger, 4 ivChecked,
     * 5 ivMore; the super call reorders them to match the base constructor's parameters.
     */
    private ItemSongListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivChecked.setTag(null);
        this.ivMore.setTag(null);
        this.ivSong.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSongName.setTag(null);
        this.tvSongSinger.setTag(null);
        // Records this binding on the root view, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags instead of ORing them, which discards the all-ones starting value
        // and leaves only the full-refresh bit.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches numeric variable ids to the typed setters. An unknown id returns false and
     * changes nothing, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setIsHistory((Boolean) variable);
        }
        else if (10 == variableId) {
            setIsShow((Boolean) variable);
        }
        else if (1 == variableId) {
            setSong((Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsHistory(@Nullable Boolean IsHistory) {
        this.mIsHistory = IsHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setIsShow(@Nullable Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable Song Song) {
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter that runs during this pass sets its bit
        // again and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isHistory = mIsHistory;
        java.lang.Boolean isShow = mIsShow;
        com.pelnotra.bean.Song song = mSong;
        java.lang.String songTitle = null;
        Drawable ivCheckedCheckedInSongSrcDrawable = null;
        long songAlbumId = 0;
        java.lang.String songArtist = null;
        boolean songChecked = false;
        boolean isHistoryValue = false;
        boolean isShowValue = false;
        int ivCheckedVisibility = 0;
        int ivMoreVisibility = 0;

        // 0xb is history, show and full refresh together. safeUnbox turns a null Boolean into
        // false, and bit 0x10 records the false-history case for the block below.
        if ((dirtyFlags & 0xbL) != 0) {
                isHistoryValue = ViewDataBinding.safeUnbox(isHistory);
                if (isHistoryValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // 0xa is show plus full refresh. The checked icon is visible only when isShow is true, so
        // a null show flag hides it with GONE.
        if ((dirtyFlags & 0xaL) != 0) {
                isShowValue = ViewDataBinding.safeUnbox(isShow);
                if (isShowValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                // read isShow ? VISIBLE : GONE
                ivCheckedVisibility = isShowValue ? View.VISIBLE : View.GONE;
        }
        // 0xc is song plus full refresh. With a null song, the title and artist stay null, the
        // album id stays 0 and the icon shows unchecked.
        if ((dirtyFlags & 0xcL) != 0) {



                if (song != null) {
                    // read song.albumId
                    songAlbumId = song.getAlbumId();
                    // read song.artist
                    songArtist = song.getArtist();
                    // read song.checked
                    songChecked = song.isChecked();
                    // read song.title
                    songTitle = song.getTitle();
                }
                if (((dirtyFlags & 0xcL) != 0)) {
                    if(songChecked) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read song.checked ? @drawable/ic_checked : @drawable/ic_check_no
                ivCheckedCheckedInSongSrcDrawable = ((songChecked) ? (getDrawableFromResource(ivChecked, R.drawable.ic_checked)) : (getDrawableFromResource(ivChecked, R.drawable.ic_check_no)));
        }
        // isShow is only needed for ivMore when isHistory is false
        if ((dirtyFlags & 0x10L) != 0) {
                // When only isHistory changed (dirtyFlags 0x1), the 0xa block above was skipped,
                // so isShow is read here before ivMore's visibility is computed.
                isShowValue = ViewDataBinding.safeUnbox(isShow);
                if ((dirtyFlags & 0xaL) != 0) {
                        if (isShowValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
        }
        // ivMore is visible only when history and show are both false. For example, history=false
        // with show=true gives GONE, and history=null with show=null unboxes to false/false and
        // gives VISIBLE.
        if ((dirtyFlags & 0xbL) != 0) {
                // read isHistory ? true : isShow
                boolean hideMore = isHistoryValue ? true : isShowValue;
                if (hideMore) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                ivMoreVisibility = hideMore ? View.GONE : View.VISIBLE;
        }
        // The album art goes through the app's DataBindingAdapters.setImageResource with the album
        // id; the other views use the stock adapters.
        if ((dirtyFlags & 0xcL) != 0) {

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivChecked, ivCheckedCheckedInSongSrcDrawable);
                com.pelnotra.common.DataBindingAdapters.setImageResource(this.ivSong, songAlbumId);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, songTitle);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongSinger, songArtist);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.ivChecked.setVisibility(ivCheckedVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                this.ivMore.setVisibility(ivMoreVisibility);
        }
    }

    /**
     * Always returns false, because no observable fields are tracked (the constructor passes a
     * local field count of 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

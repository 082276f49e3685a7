/*
 * Concrete binding for the artist item: it shows a PlayList's name, a count line built from its
 * song total, and an image. Each setter saves its value, ORs one dirty bit under
 * synchronized(this), notifies observers and requests a rebind. executeBindings then snapshots and
 * clears the bits and updates only views whose inputs are marked. Bits are 0x1 for the play list,
 * 0x2 for the placeholder and 0x4 for full invalidation, which the constructor sets so the first
 * pass fills every bound view.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.DataBindingAdapters;

public class ItemArtistBindingImpl extends ItemArtistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_more is the only view found by id, landing in slot 4; slots 1 to 3 come from binding
        // tags and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_more, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemArtistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover the root, the three tagged views and iv_more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemArtistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The lookup tags have served their purpose and are reset, leaving the root free for
        // setRootTag to tag it with this binding.
        this.ivPlayList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPlayListName.setTag(null);
        this.tvPlayListNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, but 0x4 is inside both masks in executeBindings, so
                // the next pass still refreshes everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPlaceDrawableId((Integer) variable);
        }
        else if (6 == variableId) {
            setPlayList((PlayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaceDrawableId(@Nullable Integer PlaceDrawableId) {
        this.mPlaceDrawableId = PlaceDrawableId;
        synchronized(this) {
            // Bit 0x2 is inside 0x7 but not 0x5, so only the image is refreshed for a new
            // placeholder.
            mDirtyFlags |= 0x2L;
        }
        // Id 4 matches the id setVariable uses for this setter.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPlayList(@Nullable PlayList PlayList) {
        this.mPlayList = PlayList;
        synchronized(this) {
            // Bit 0x1 is inside both masks, so the image and both texts are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tvPlayeListNumberAndroidStringSong = null;
        // Inputs are copied to locals once, so the whole pass works from one consistent value of
        // each.
        Integer placeDrawableId = mPlaceDrawableId;
        String playListNameJavaLangString = null;
        String playListNumberTvPlayeListNumberResourcesGetStringSongJavaLangString = null;
        PlayList playList = mPlayList;
        int playListNumOfSongs = 0;
        int boxPlaceDrawableId = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // read ViewDataBinding.safeUnbox(placeDrawableId)
            boxPlaceDrawableId = ViewDataBinding.safeUnbox(placeDrawableId);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // A null play list leaves name null and count 0, so the count text becomes "0"
                // plus the song_ string.
                if (playList != null) {
                    // read playList.name
                    playListNameJavaLangString = playList.getName();
                    // read playList.numOfSongs
                    playListNumOfSongs = playList.getNumOfSongs();
                }

                // Read from the count view's resources each time this block runs; 7 songs produces
                // "7" immediately followed by the song_ string.
                tvPlayeListNumberAndroidStringSong = tvPlayListNumber.getResources().getString(R.string.song_);

                // read (playList.numOfSongs) + (@string/song_)
                playListNumberTvPlayeListNumberResourcesGetStringSongJavaLangString = (playListNumOfSongs) + (tvPlayeListNumberAndroidStringSong);
        }

        // Example: flags 0x1 give 0x1 & 0x7 and 0x1 & 0x5 both non-zero, so the image and both
        // texts update; flags 0x2 pass only this test.
        if ((dirtyFlags & 0x7L) != 0) {
            DataBindingAdapters.setImageUrl(this.ivPlayList, playList, boxPlaceDrawableId);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvPlayListName, playListNameJavaLangString);
            TextViewBindingAdapter.setText(this.tvPlayListNumber, playListNumberTvPlayeListNumberResourcesGetStringSongJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playList
        flag 1 (0x2L): placeDrawableId
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

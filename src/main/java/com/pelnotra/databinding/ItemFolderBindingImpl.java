/*
 * Fills a folder row from one PlayList: the image, the folder name, and a count line built from
 * the song count and a string resource. Construction collects the views through mapBindings,
 * clears the tags of the bound views and calls invalidateAll. setPlayList sets bit 0x1 and
 * schedules a rebind, and executeBindings reads the flags under the lock and redraws all three
 * views together. Setting the same PlayList again still causes a full refresh, because no
 * comparison is made.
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

/**
 * Rebinds lazily. setPlayList sets the one dirty bit and requests a rebind, and executeBindings
 * refreshes the image and both texts.
 */
public class ItemFolderBindingImpl extends ItemFolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_more has an id but no binding expression. It takes slot 4, after the root (0) and the
        // bound views (1 to 3).
        sViewsWithIds.put(R.id.iv_more, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are root, ivPlayList, tvPlayListName, tvPlayListNumber and ivMore.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // ivMore's tag is not cleared because it was found by id; only the root and the tag-found
        // views 1 to 3 are cleared.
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
                // This replaces the initial all-ones value with bit 0x2, which the 0x3 mask in
                // executeBindings treats as a full refresh.
                mDirtyFlags = 0x2L;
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
        // Id 6 is playList. Any other id leaves the fields untouched and returns false.
        if (6 == variableId) {
            setPlayList((PlayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayList(@Nullable PlayList PlayList) {
        this.mPlayList = PlayList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The views change only when executeBindings later runs, not inside this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps any bit that a setter sets during the rebind for the
            // next pass.
            mDirtyFlags = 0;
        }
        String tvPlayListNumberAndroidStringSong = null;
        String playListNameJavaLangString = null;
        String playListNumberTvPlayListNumberResourcesGetStringSongJavaLangString = null;
        PlayList playList = mPlayList;
        int playListNumOfSongs = 0;

        // 0x3 is the playList bit plus invalidate-all.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null play list leaves the name null and the count 0.
                if (playList != null) {
                    // read playList.name
                    playListNameJavaLangString = playList.getName();
                    // read playList.numOfSongs
                    playListNumOfSongs = playList.getNumOfSongs();
                }

                // The string is read from the view's resources on every refresh. For example, 12
                // songs give "12" followed by this text, and a null play list gives "0" followed
                // by it.
                tvPlayListNumberAndroidStringSong = tvPlayListNumber.getResources().getString(R.string.song_);

                // read (playList.numOfSongs) + (@string/song_)
                playListNumberTvPlayListNumberResourcesGetStringSongJavaLangString = (playListNumOfSongs) + (tvPlayListNumberAndroidStringSong);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // imageArtist: the folder's album path, else its first song's cover, else the default.
            DataBindingAdapters.setImageResource(this.ivPlayList, playList);
            // A null name empties the name view, while the count view still shows the 0 count
            // line.
            TextViewBindingAdapter.setText(this.tvPlayListName, playListNameJavaLangString);
            TextViewBindingAdapter.setText(this.tvPlayListNumber, playListNumberTvPlayListNumberResourcesGetStringSongJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playList
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

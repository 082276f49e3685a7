/*
 * Concrete binding for the song details dialog that maps the layout's views to slots and writes a
 * Song's fields into them. The constructor collects the views into a 14-slot array, hands them to
 * the base class, and then calls invalidateAll so that the first pass runs. setSong and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the song once, and updates the picture
 * and six text views. Bit 0x1 marks a new song and bit 0x2 marks a full refresh.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.bean.Song;

public class SongDetailsDialogBindingImpl extends SongDetailsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Views that take no bound values are found by id and placed in slots 8 to 13, while the
        // lower slots hold the root and the views that receive song values.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tv_artist_op, 8);
        sViewIds.put(R.id.tv_album_op, 9);
        sViewIds.put(R.id.line, 10);
        sViewIds.put(R.id.tv_path_op, 11);
        sViewIds.put(R.id.tv_time_op, 12);
        sViewIds.put(R.id.tv_size_op, 13);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SongDetailsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: the root sits at 0, the bound views at 1 to 7, and the id-only
        // views at 8 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewIds));
    }
    private SongDetailsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Each bound view's tag is cleared once its slot has been taken, and the root's tag is
        // then set to this binding.
        this.ivSongPic.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAlbum.setTag(null);
        this.tvArtist.setTag(null);
        this.tvPath.setTag(null);
        this.tvSize.setTag(null);
        this.tvSongName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets the full refresh bit so the views receive values even before any song is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 bit is replaced; the 0x3
                // mask in executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass has been requested but executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the binding id of the "song" variable
        if (1 == variableId) {
            setSong((Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the song before marking bit 0x1, so the pass reads the new value.
     * notifyPropertyChanged(1) tells listeners of the bindable song property, and requestRebind
     * schedules executeBindings. If a refresh is still pending with 0x2, the OR leaves 0x3.
     */
    @Override
    public void setSong(@Nullable Song Song) {
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The base class was given a local field count of 0, so no observed field exists and a field
     * change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setSong arriving during this pass
        // sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formatDurationTvSongTimeAndroidStringEmptyCommon = null;
        java.lang.String tvSongSongPath = null;
        java.lang.String tvSongSongAlbum = null;
        java.lang.String tvSongSongArtist = null;
        java.lang.String tvSizeLongToSizeTvSongSongSize = null;
        java.lang.String tvSongSongDisplayName = null;
        long tvSongSongAlbumId = 0;
        long tvSongSongSize = 0;
        long tvSongSongDuration = 0;
        com.pelnotra.bean.Song tvSongSong = mSong;

        // Either bit triggers the update; for example, the flags 0x2 left after construction give
        // 0x2 & 0x3 = 0x2, which is nonzero, so the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null song the getters are skipped: the text views get null, while
                // duration, size and album id stay 0, so both formatters and the image adapter
                // still run with 0.
                if (tvSongSong != null) {
                    tvSongSongPath = tvSongSong.getPath();
                    tvSongSongAlbum = tvSongSong.getAlbum();
                    tvSongSongAlbumId = tvSongSong.getAlbumId();
                    tvSongSongArtist = tvSongSong.getArtist();
                    tvSongSongSize = tvSongSong.getSize();
                    tvSongSongDisplayName = tvSongSong.getDisplayName();
                    tvSongSongDuration = tvSongSong.getDuration();
                }


                formatDurationTvSongTimeAndroidStringEmptyCommon = com.pelnotra.utils.Utils.formatDuration(tvSongSongDuration);
                tvSizeLongToSizeTvSongSongSize = com.pelnotra.utils.Utils.readableFileSize(tvSongSongSize);
        }
        // This uses the same mask as above, so the strings computed there are exactly the ones
        // written here.
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelnotra.common.DataBindingAdapters.setImageResource(this.ivSongPic, tvSongSongAlbumId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbum, tvSongSongAlbum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, tvSongSongArtist);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPath, tvSongSongPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, tvSizeLongToSizeTvSongSongSize);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, tvSongSongDisplayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, formatDurationTvSongTimeAndroidStringEmptyCommon);
        }
    }
}

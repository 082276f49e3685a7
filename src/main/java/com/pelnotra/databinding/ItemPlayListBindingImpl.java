/*
 * Concrete binding for item_play_list. The constructor maps the five tagged views, clears their
 * tags and calls invalidateAll. Each setter stores its value, ORs its bit into mDirtyFlags under
 * synchronized(this), notifies observers and requests a rebind. executeBindings then takes and
 * clears the flags and rewrites only the views whose inputs changed: ivMore's visibility from
 * isShow, the image from playList and placeDrawableId, and both texts from playList.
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

public class ItemPlayListBindingImpl extends ItemPlayListBinding {

    /**
     * There are no included layouts and no views found by id alone, so every view in the five
     * slots is located by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are root, ivPlayList, tvPlayListName, tvPlayListSinger and ivMore, all
        // found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (ivMore, ivPlayList, tvPlayListName,
        // tvPlayListSinger), so slot 4 comes first. A local field count of 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // mapBindings found these views by their tags; clearing the tags afterwards leaves each
        // view's tag free.
        this.ivMore.setTag(null);
        this.ivPlayList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPlayListName.setTag(null);
        this.tvPlayListSinger.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8. Every mask in executeBindings includes
        // 0x8, so the first pass writes all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false and change nothing. A value of the wrong type for a known id
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // Ids 10, 4 and 6 are isShow, placeDrawableId and playList.
        if (10 == variableId) {
            setIsShow((Boolean) variable);
        }
        else if (4 == variableId) {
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
    public void setIsShow(@Nullable Boolean IsShow) {
        // The field is written before the bit is set. requestRebind schedules executeBindings
        // instead of running it, so setters called together are applied in one pass.
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPlaceDrawableId(@Nullable Integer PlaceDrawableId) {
        this.mPlaceDrawableId = PlaceDrawableId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPlayList(@Nullable PlayList PlayList) {
        this.mPlayList = PlayList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock; a setter that runs after the copy sets
        // its bit again and gets a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isShow = mIsShow;
        Integer placeDrawableId = mPlaceDrawableId;
        PlayList playList = mPlayList;
        String tvPlayListSingerAndroidStringSong = null;
        String playListNameJavaLangString = null;
        String playListNumberTvPlayListSingerResourcesGetStringSongJavaLangString = null;
        int playListNumOfSongs = 0;
        int boxPlaceDrawableId = 0;
        boolean isShowValue = false;
        int ivMoreVisibility = 0;

        // 0x9 is the isShow bit plus invalidate-all. safeUnbox turns null into false.
        if ((dirtyFlags & 0x9L) != 0) {
                isShowValue = ViewDataBinding.safeUnbox(isShow);
                // Example: setIsShow(null) sets 0x1, which matches 0x9; safeUnbox gives false, so
                // ivMore gets View.GONE and takes no layout space.
                if (isShowValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read isShow ? VISIBLE : GONE
                ivMoreVisibility = isShowValue ? View.VISIBLE : View.GONE;
        }
        // 0xe covers placeDrawableId, playList and invalidate-all, because the image depends on
        // both.
        if ((dirtyFlags & 0xeL) != 0) {
            // read ViewDataBinding.safeUnbox(placeDrawableId)
            boxPlaceDrawableId = ViewDataBinding.safeUnbox(placeDrawableId);
        }
        // 0xc is the playList bit plus invalidate-all, because the texts depend only on playList.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null playList leaves the name null and the count 0, so the count text reads 0
                // followed by the song_ string.
                if (playList != null) {
                    // read playList.name
                    playListNameJavaLangString = playList.getName();
                    // read playList.numOfSongs
                    playListNumOfSongs = playList.getNumOfSongs();
                }

                // The suffix is read from resources on every playList change and joined with no
                // separator, so for 12 songs the text is 12 followed directly by the song_ text.
                tvPlayListSingerAndroidStringSong = tvPlayListSinger.getResources().getString(R.string.song_);

                // read (playList.numOfSongs) + (@string/song_)
                playListNumberTvPlayListSingerResourcesGetStringSongJavaLangString = (playListNumOfSongs) + (tvPlayListSingerAndroidStringSong);
        }

        // Views are written only after every value is computed, each under the same mask that
        // produced its value; setIsShow alone (0x1) touches only ivMore.
        if ((dirtyFlags & 0x9L) != 0) {
            this.ivMore.setVisibility(ivMoreVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setPlaceDrawableId alone gives 0x2: 0x2 & 0xe is nonzero, so the image is rebound
            // with the current playList, while 0x2 & 0xc is zero and the texts stay as they are.
            DataBindingAdapters.setImageUrl(this.ivPlayList, playList, boxPlaceDrawableId);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // setPlayList gives 0x4, which matches both 0xe and 0xc, so the image and both texts
            // update but ivMore does not.
            TextViewBindingAdapter.setText(this.tvPlayListName, playListNameJavaLangString);
            TextViewBindingAdapter.setText(this.tvPlayListSinger, playListNumberTvPlayListSingerResourcesGetStringSongJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): placeDrawableId
        flag 2 (0x4L): playList
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): isShow ? View.VISIBLE : View.GONE
        flag 5 (0x20L): isShow ? View.VISIBLE : View.GONE
    flag mapping end*/
}

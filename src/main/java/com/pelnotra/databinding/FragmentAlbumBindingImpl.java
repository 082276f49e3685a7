/*
 * Concrete binding for fragment_album. It resolves a root FrameLayout and a RecyclerView from a
 * two-slot bindings array and accepts an AlbumFragment and an AllSongsViewModel by variable id.
 * executeBindings reads neither variable, so setting them only stores references, and a binding
 * pass only clears the dirty flags.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.pelnotra.R;

public class FragmentAlbumBindingImpl extends FragmentAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, into slot 1; slot 0 holds the root FrameLayout.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public FragmentAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag once it is captured, then tags the root with this binding
        // and queues the first bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-invalidate bit. It keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 routes to setFragment and id 8 to setViewModel; any other id returns false. A value
        // of the wrong type throws ClassCastException at the cast.
        if (3 == variableId) {
            setFragment((com.pelnotra.modules.album.AlbumFragment) variable);
        } else if (8 == variableId) {
            setViewModel((com.pelnotra.modules.allsong.AllSongsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.pelnotra.modules.album.AlbumFragment Fragment) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    public void setViewModel(@Nullable com.pelnotra.modules.allsong.AllSongsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Consumes and clears the flags under the lock; no view is updated afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

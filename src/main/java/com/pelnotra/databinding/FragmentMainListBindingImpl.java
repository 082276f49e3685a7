/*
 * Connects the inflated fragment_main_list views to a MainListFragment, with one click listener
 * driven by a dirty-flag rebind cycle. mapBindings fills a four-slot view array that the private
 * constructor passes to the base class before a first pass is scheduled. setFragment and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears the bits, then sets or removes the add button's listener, a
 * cached object forwarding clicks to the held fragment.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.main.MainListFragment;
import com.pelnotra.modules.main.MainViewModel;

/**
 * Binds the add button to the fragment. The header text and the list are only exposed; the
 * fragment fills them itself.
 */
public class FragmentMainListBindingImpl extends FragmentMainListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 the tagged add button, so the header and list take 2 and
        // 3.
        sViewsWithIds.put(R.id.tv_play_list, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Built on the first pass with a fragment and reused, with setValue replacing the fragment it
     * holds.
     */
    private OnClickListenerImpl mFragmentClickAddPlayListAndroidViewViewOnClickListener;

    public FragmentMainListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot used is 3, for the list, so the array needs 4 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMainListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants recyclerView, tvAddPlayList and tvPlayList, which come from
        // slots 3, 1 and 2. The 0 is the number of observed fields.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root and the add button carried binding tags, and these are cleared now that
        // mapBindings has found them.
        this.mboundView0.setTag(null);
        this.tvAddPlayList.setTag(null);
        setRootTag(root);
        // Ensures a first pass runs even before setFragment is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting is enough, because 0x4 by itself already triggers the only work
                // executeBindings does.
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
        // Id 3 is the fragment and id 8 the view model.
        if (3 == variableId) {
            setFragment((MainListFragment) variable);
        }
        else if (8 == variableId) {
            // A value of the wrong type fails at this cast with ClassCastException.
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MainListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marked before the rebind request so that the coming pass sees the new fragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MainViewModel ViewModel) {
        // Stores only, since nothing in this layout reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setFragment made during the pass leaves a
        // bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainListFragment fragment = mFragment;
        OnClickListenerImpl fragmentClickAddPlayList = null;
        // 0x5 is the fragment bit 0x1 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setFragment(null) the flags are 0x1, and 0x1 & 0x5 is nonzero, but
            // this test fails, so the local stays null and the button's listener is removed below.
            if (fragment != null) {
                if (mFragmentClickAddPlayListAndroidViewViewOnClickListener == null) {
                    mFragmentClickAddPlayListAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentClickAddPlayList = mFragmentClickAddPlayListAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        // A pass without the fragment or full-rebind bit leaves the current listener as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvAddPlayList.setOnClickListener(fragmentClickAddPlayList);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainListFragment value;
        public OnClickListenerImpl setValue(MainListFragment value) {
            this.value = value;
            // A null fragment yields null, which makes setOnClickListener remove the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's clickAddPlayList.
            value.clickAddPlayList(arg0);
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

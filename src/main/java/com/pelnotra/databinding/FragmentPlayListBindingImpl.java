/*
 * Concrete binding for the play-list layout; it connects the back image view to the bound
 * fragment's clickBack. The constructor maps three slots (root, back icon, recycler view), and
 * invalidateAll then marks a full rebind. setFragment sets bit 0x1 and requests a rebind.
 * executeBindings clears the flags under the lock and sets or clears the single click listener
 * when bit 0x1 or 0x4 is present. setViewModel stores its value without scheduling any work.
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
import android.widget.ImageView;

import com.pelnotra.R;
import com.pelnotra.modules.playlist.PlayListFragment;
import com.pelnotra.modules.playlist.PlayListViewModel;

public class FragmentPlayListBindingImpl extends FragmentPlayListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler view is listed, in slot 2; the root (slot 0) and ivBack (slot 1) are not
     * in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a fragment, then reused and retargeted through setValue.
     */
    private OnClickListenerImpl mFragmentClickBackAndroidViewViewOnClickListener;

    /**
     * 3 sizes the bindings array to slots 0 to 2.
     */
    public FragmentPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Resets the tags of the views this binding drives; setRootTag then marks the root with
        // this binding.
        this.ivBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x4 drops a pending 0x1, but 0x4 alone passes the 0x5 test, so the rebind still
     * happens.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the flags, including the all-ones value that holds
     * before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 is cast to PlayListFragment and id 8 to PlayListViewModel; any other id returns false,
     * and a mismatched type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((PlayListFragment) variable);
        }
        else if (8 == variableId) {
            setViewModel((PlayListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is set under the lock before notifyPropertyChanged(3) and the rebind request, so the
     * next pass sees the new fragment.
     */
    @Override
    public void setFragment(@Nullable PlayListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores only: no dirty bit and no rebind, because executeBindings never reads mViewModel.
     */
    @Override
    public void setViewModel(@Nullable PlayListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 = 0x4, so the listener is set
     * if a fragment exists and cleared if it does not.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps a concurrent setter's bit for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayListFragment fragment = mFragment;
        OnClickListenerImpl fragmentClickBack = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if(fragment != null){
                {
                    if (mFragmentClickBackAndroidViewViewOnClickListener == null) {
                        mFragmentClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentClickBack = mFragmentClickBackAndroidViewViewOnClickListener.setValue(fragment);
                }
            }
        }
        // Also runs with a null fragment, passing null to remove any listener left by an earlier
        // pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivBack.setOnClickListener(fragmentClickBack);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private PlayListFragment value;
        /**
         * Returns null for a null fragment, so no listener is installed that would dereference
         * null in onClick.
         */
        public OnClickListenerImpl setValue(PlayListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set here, because setValue is only called inside the fragment != null
            // branch.
            value.clickBack(arg0); 
        }
    }
    // dirty flags: 0x1L fragment changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

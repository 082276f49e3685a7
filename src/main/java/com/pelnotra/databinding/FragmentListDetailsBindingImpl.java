/*
 * Connects the inflated fragment_list_details views to a ListDetailsFragment through a dirty-flag
 * rebind cycle. The public constructor has mapBindings fill a four-slot view array, which the
 * private constructor hands to the base class before calling invalidateAll to schedule a first
 * pass. setFragment and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits and, when the fragment or full-rebind
 * bit is set, attaches or removes the two click listeners. Those listeners are cached objects that
 * forward each click to the fragment they hold.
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
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.modules.listdetails.ListDetailsViewModel;

/**
 * Binds the back and random-play buttons to the fragment. The list is only exposed, not bound.
 */
public class FragmentListDetailsBindingImpl extends FragmentListDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are the tagged buttons and slot 0 is the root, so the list takes 3.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Made lazily on the first pass that has a fragment and reused afterwards, with setValue
     * swapping in the current fragment.
     */
    private OnClickListenerImpl mFragmentClickRandomAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentClickBackAndroidViewViewOnClickListener;

    public FragmentListDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array whose size must cover the highest slot used, here 3 for the
        // list, hence 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentListDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes ivBack, recyclerView and tvRandomPlay in that order, which
        // come from slots 1, 3 and 2. The 0 is the count of observed fields, matching
        // onFieldChange never tracking any.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        // mapBindings found the tagged views by their binding tags, and the tags are cleared once
        // the array is filled. The list was found by id through sViewsWithIds, so it gets no
        // setTag call.
        this.ivBack.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRandomPlay.setTag(null);
        // Marks the root so that a later bind on this view can find this binding.
        setRootTag(root);
        // Schedules the first pass so that it runs even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 alone already makes executeBindings take
                // its only branch, so dropping other pending bits changes nothing.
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
            // A value of the wrong type throws ClassCastException here rather than making the
            // method return false.
            setFragment((ListDetailsFragment) variable);
        }
        else if (8 == variableId) {
            setViewModel((ListDetailsViewModel) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable ListDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The bit is set before the rebind is requested so that the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ListDetailsViewModel ViewModel) {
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
        // Copying and zeroing happen in one locked step, so a setFragment that runs during the
        // pass sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fragment is read once so that both listeners are built from the same instance.
        ListDetailsFragment fragment = mFragment;
        OnClickListenerImpl fragmentClickRandom = null;
        OnClickListenerImpl1 fragmentClickBack = null;
        // 0x5 is the fragment bit 0x1 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setFragment(null) the flags are 0x1, and 0x1 & 0x5 is nonzero, but
            // this test fails, so both locals stay null and the next block removes both listeners.
            if (fragment != null) {
                {
                    if (mFragmentClickRandomAndroidViewViewOnClickListener == null) {
                        mFragmentClickRandomAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentClickRandom = mFragmentClickRandomAndroidViewViewOnClickListener.setValue(fragment);
                }
                {
                    if (mFragmentClickBackAndroidViewViewOnClickListener == null) {
                        mFragmentClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentClickBack = mFragmentClickBackAndroidViewViewOnClickListener.setValue(fragment);
                }
            }
        }
        // The views are touched only when the fragment or full-rebind bit was set. A pass with
        // neither bit leaves the current listeners in place.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivBack.setOnClickListener(fragmentClickBack);
            this.tvRandomPlay.setOnClickListener(fragmentClickRandom);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ListDetailsFragment value;
        /**
         * Returns null instead of itself when given null, so the result can go straight to
         * setOnClickListener.
         */
        public OnClickListenerImpl setValue(ListDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the fragment's clickRandom.
            value.clickRandom(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ListDetailsFragment value;
        public OnClickListenerImpl1 setValue(ListDetailsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the fragment's clickBack.
            value.clickBack(arg0);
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

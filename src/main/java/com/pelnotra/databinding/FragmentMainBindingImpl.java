/*
 * Connects the inflated fragment_main views to a MainFragment through a dirty-flag rebind cycle.
 * The public constructor has mapBindings fill a five-slot view array, which the private
 * constructor passes to the base class in its own argument order before scheduling a first pass.
 * setFragment and invalidateAll mark bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings then takes and clears those bits and sets or removes the history and
 * search click listeners. Both listeners are cached objects that forward clicks to the fragment
 * they were last given.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.main.MainFragment;
import com.pelnotra.modules.main.MainViewModel;

/**
 * Binds the history and search buttons to the fragment. The tabs and the pager are only exposed, not bound.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slot 1 the tagged search button and slot 2 the tagged history
        // button, so the tabs and pager take 3 and 4.
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created on the first pass that has a fragment and kept, so later passes only swap the
     * fragment inside them.
     */
    private OnClickListenerImpl mFragmentClickSearchAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentClickHistoryAndroidViewViewOnClickListener;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed because the highest index used is 4, for the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is tabLayout, tvHistory, tvSearch, viewPager, taken from slots 3, 2, 1
        // and 4. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The binding tags that mapBindings used to find the root and the two buttons are cleared.
        // The tabs and pager were found by id, so they are left as they are.
        this.mboundView0.setTag(null);
        this.tvHistory.setTag(null);
        this.tvSearch.setTag(null);
        // Lets a later bind on this root view find this binding.
        setRootTag(root);
        // Queues the first pass so that executeBindings runs even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing it is enough, since 0x4 alone already selects
                // the only branch in executeBindings.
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
            setFragment((MainFragment) variable);
        }
        else if (8 == variableId) {
            // A view model of the wrong type throws ClassCastException at this cast.
            setViewModel((MainViewModel) variable);
        }
        else {
            // Unknown ids are reported as not set rather than raising an error.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable MainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Set before requesting the rebind so that the scheduled pass picks this change up.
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
        // Nothing is observed here, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change made during the
        // pass sets a new bit and is handled on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainFragment fragment = mFragment;
        OnClickListenerImpl fragmentClickSearch = null;
        OnClickListenerImpl1 fragmentClickHistory = null;
        // 0x5 is the fragment bit 0x1 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: with the fragment set to null the flags are 0x1, and 0x1 & 0x5 gives 0x1,
            // but this test fails, so both listener locals stay null and both buttons lose their
            // listeners below.
            if (fragment != null) {
                if (mFragmentClickSearchAndroidViewViewOnClickListener == null) {
                    mFragmentClickSearchAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                fragmentClickSearch = mFragmentClickSearchAndroidViewViewOnClickListener.setValue(fragment);
                if (mFragmentClickHistoryAndroidViewViewOnClickListener == null) {
                    mFragmentClickHistoryAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                fragmentClickHistory = mFragmentClickHistoryAndroidViewViewOnClickListener.setValue(fragment);
            }
        }
        // Only a pass with the fragment or full-rebind bit changes the buttons. Any other pass
        // leaves their listeners untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvHistory.setOnClickListener(fragmentClickHistory);
            this.tvSearch.setOnClickListener(fragmentClickSearch);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainFragment value;
        public OnClickListenerImpl setValue(MainFragment value) {
            this.value = value;
            // Gives back null for a null fragment, so that setOnClickListener then clears the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's clickSearch.
            value.clickSearch(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MainFragment value;
        public OnClickListenerImpl1 setValue(MainFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's clickHistory.
            value.clickHistory(arg0);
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

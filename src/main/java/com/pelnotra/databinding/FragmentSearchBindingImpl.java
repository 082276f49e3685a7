/*
 * Concrete binding for the search layout; it routes clicks on the back and search icons to the
 * bound fragment. The constructor maps five slots, passes them to the base class, and calls
 * invalidateAll so the first pass runs. setFragment sets dirty bit 0x1 and requests a rebind.
 * executeBindings clears the flags under the lock and, when bit 0x1 or 0x4 is set, points one
 * reusable listener per icon at the fragment, or clears both listeners when the fragment is null.
 * setViewModel only stores its value, and the text field and recycler view get no bound behaviour.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.pelnotra.R;
import com.pelnotra.modules.search.SearchFragment;
import com.pelnotra.modules.search.SearchViewModel;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the text field (slot 3) and the recycler view (slot 4); the root and the two icons,
     * slots 0 to 2, are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * OnClickListenerImpl handles search and OnClickListenerImpl1 handles back, so the numbering
     * differs from the play-details binding, where the first class handles play mode.
     */
    private OnClickListenerImpl mFragmentClickSearchAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentClickBackAndroidViewViewOnClickListener;

    /**
     * 5 sizes the bindings array: slot 0 is the root, 1 is ivBack, 2 is ivSearch, 3 is etSearch
     * and 4 is recyclerView.
     */
    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * etSearch is passed first but comes from slot 3, so a layout change must keep the slot
     * indexes and casts matched.
     */
    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        // Resets the tags on the two clickable icons and the root; setRootTag then marks the root
        // with this binding.
        this.ivBack.setTag(null);
        this.ivSearch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x4 replaces any pending 0x1, which is harmless because 0x4 alone passes the 0x5
     * test.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true until executeBindings zeroes the flags, and starts true because of the all-ones
     * initial value.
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
     * Id 3 becomes setFragment and id 8 becomes setViewModel, each after a cast; any other id
     * returns false, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setFragment((SearchFragment) variable);
        }
        else if (8 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit is set under the lock before notifyPropertyChanged(3), the id setVariable maps to
     * the fragment, and before the rebind request, so the next pass sees the new fragment.
     */
    @Override
    public void setFragment(@Nullable SearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores only; it sets no dirty bit and requests no rebind, because no binding reads the view
     * model.
     */
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * The local field count is 0, so no observed field changes are tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: setFragment(f) leaves the flags at 0x1, and 0x1 & 0x5 is nonzero, so ivSearch gets
     * a listener calling f.clickSearch and ivBack gets one calling f.clickBack. After
     * setFragment(null), both setOnClickListener calls receive null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps a setter's bit for the next pass instead of
        // losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchFragment fragment = mFragment;
        OnClickListenerImpl fragmentClickSearch = null;
        OnClickListenerImpl1 fragmentClickBack = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if(fragment != null){
                {
                    if (mFragmentClickSearchAndroidViewViewOnClickListener == null) {
                        mFragmentClickSearchAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    fragmentClickSearch = mFragmentClickSearchAndroidViewViewOnClickListener.setValue(fragment);
                }
                {
                    if (mFragmentClickBackAndroidViewViewOnClickListener == null) {
                        mFragmentClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    fragmentClickBack = mFragmentClickBackAndroidViewViewOnClickListener.setValue(fragment);
                }
            }
        }
        // Runs even with a null fragment, removing listeners an earlier pass installed.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivBack.setOnClickListener(fragmentClickBack);
            this.ivSearch.setOnClickListener(fragmentClickSearch);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchFragment value;
        /**
         * Returns this only for a non-null fragment, so a null fragment installs no listener
         * rather than one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(SearchFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because setValue is only called inside the fragment != null
            // branch.
            value.clickSearch(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to clickBack and is installed on
     * ivBack.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SearchFragment value;
        public OnClickListenerImpl1 setValue(SearchFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.clickBack(arg0); 
        }
    }
    // dirty flags: 0x1L fragment changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the bottom list layout's back and play-mode image views to a BottomListFragment through
 * click listeners. setFragment stores the fragment, raises bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x4. executeBindings later takes and clears the flags under the instance
 * lock. When either bit was set, it points two reused listener objects at the current fragment and
 * hands them to the views. The view model is only stored, and no binding here reads it.
 */
package com.pelnotra.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;

public class FragmentBottomListBindingImpl extends FragmentBottomListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_play_list, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    private OnClickListenerImpl togglePlayModeListener;
    private OnClickListenerImpl1 backListener;
    // 0x1: fragment changed, 0x4: full rebind requested
    private long dirtyFlags = -1L;

    public FragmentBottomListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root at 0, the two image views at 1 and 2, and the id-mapped
        // TextView and RecyclerView at 3 and 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBottomListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivBack.setTag(null);
        this.ivPlayMode.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes sure a first executeBindings pass runs even if setFragment is never called; with
        // no fragment, that pass sets both click listeners to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A wrong class throws ClassCastException at the cast, while null passes and clears the
        // field; ids other than 3 and 8 store nothing and return false.
        if (3 == variableId) {
            setFragment((com.pelnotra.modules.bottomlist.BottomListFragment) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.pelnotra.modules.bottomlist.BottomListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.pelnotra.modules.bottomlist.BottomListFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelnotra.modules.bottomlist.BottomListViewModel ViewModel) {
        // Writes the field only: no dirty bit and no rebind request, so a new view model alone
        // never reaches the views.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a setFragment arriving mid-pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelnotra.modules.bottomlist.BottomListFragment fragment = mFragment;
        OnClickListenerImpl playMode = null;
        OnClickListenerImpl1 fragmentClickBackAndroidViewViewOnClickListener = null;

        // 0x5 is the fragment bit 0x1 plus the full-rebind bit 0x4. Flags of 0x4 after
        // invalidateAll give 4, and 0x1 after setFragment gives 1, so both rebuild the listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            if (fragment != null) {
                // Each listener is created once and retargeted through setValue on later passes,
                // so rebinding does not allocate.
                if (togglePlayModeListener == null) {
                    togglePlayModeListener = new OnClickListenerImpl();
                }
                playMode = togglePlayModeListener.setValue(fragment);
                if (backListener == null) {
                    backListener = new OnClickListenerImpl1();
                }
                fragmentClickBackAndroidViewViewOnClickListener = backListener.setValue(fragment);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.ivBack.setOnClickListener(fragmentClickBackAndroidViewViewOnClickListener);
            this.ivPlayMode.setOnClickListener(playMode);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnotra.modules.bottomlist.BottomListFragment value;
        /**
         * Returns this listener only for a non-null target, so a null fragment yields no listener
         * at all.
         */
        public OnClickListenerImpl setValue(com.pelnotra.modules.bottomlist.BottomListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because executeBindings installs this listener only after
            // setValue with a non-null fragment.
            this.value.clickTogglePlayMode(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.pelnotra.modules.bottomlist.BottomListFragment value;
        public OnClickListenerImpl1 setValue(com.pelnotra.modules.bottomlist.BottomListFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickBack(arg0); 
        }
    }
}

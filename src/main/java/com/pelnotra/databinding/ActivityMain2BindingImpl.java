/*
 * Concrete binding for activity_main2 that passes the activity variable down to the included music
 * and equalizer bindings and runs their pending bindings during its own pass. Bits in mDirtyFlags
 * record what changed: 0x1 for the music include, 0x2 for the equalizer include, 0x4 for the
 * activity and 0x10 for a full invalidate. Setters and change callbacks set bits under the
 * binding's lock and then request a rebind. executeBindings later takes and clears the bits in one
 * locked step and pushes the values to the includes.
 */
package com.pelnotra.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;

public class ActivityMain2BindingImpl extends ActivityMain2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes music_layout at binding index 2 and equalizer_layout at index
        // 3; ids include_exit and adView map to indexes 1 and 4, which gives the five slots passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"music_layout", "equalizer_layout"},
            new int[] {2, 3},
            new int[] {R.layout.music_layout,
                R.layout.equalizer_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_exit, 1);
        sViewsWithIds.put(R.id.adView, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityMain2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMain2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: field 0 is the music include and field 1 is the equalizer
        // include, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.gms.ads.AdView) bindings[4]
            , (com.pelnotra.databinding.EqualizerLayoutBinding) bindings[3]
            , (android.view.View) bindings[1]
            , (com.pelnotra.databinding.MusicLayoutBinding) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit so the first pass pushes the activity to both
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so any earlier bits are replaced by the single 0x10
                // bit, which executeBindings treats like an activity change.
                mDirtyFlags = 0x10L;
        }
        musicLayout.invalidateAll();
        equalizerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts as pending work for this binding.
        if (musicLayout.hasPendingBindings()) {
            return true;
        }
        if (equalizerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: activity, 8: viewModel
        if (5 == variableId) {
            setActivity((com.pelnotra.modules.main.Main2Activity) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.pelnotra.modules.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.pelnotra.modules.main.Main2Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        // A rebind is requested so the new activity reaches the includes on the next pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelnotra.modules.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        musicLayout.setLifecycleOwner(lifecycleOwner);
        equalizerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMusicLayout((com.pelnotra.databinding.MusicLayoutBinding) object, fieldId);
            case 1 :
                return onChangeEqualizerLayout((com.pelnotra.databinding.EqualizerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMusicLayout(com.pelnotra.databinding.MusicLayoutBinding MusicLayout, int fieldId) {
        // Only field id 0 marks the include dirty; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEqualizerLayout(com.pelnotra.databinding.EqualizerLayoutBinding EqualizerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.main.Main2Activity activity = mActivity;
        // 0x14 combines 0x4 and 0x10. For example, after setActivity the flags hold 0x4, the mask
        // is non-zero and both includes receive the activity, while a change that comes only from
        // an include (0x1 or 0x2) skips this step.
        if ((dirtyFlags & 0x14L) != 0) {
            this.equalizerLayout.setActivity(activity);
            this.musicLayout.setActivity(activity);
        }
        // Runs the includes' own pending bindings after the activity has been set, so they use the
        // new value.
        executeBindingsOn(musicLayout);
        executeBindingsOn(equalizerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the settings layout. Its constructor resolves fourteen views through
 * mapBindings, hands them to the abstract parent and schedules an initial rebind. No view property
 * depends on the activity or view model, so the setters only store references and executeBindings
 * just consumes the pending dirty bits. Every access to dirtyFlags is guarded by
 * synchronized(this).
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root ConstraintLayout,
     * giving 14 slots, the count passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_setting_shake, 2);
        sViewsWithIds.put(R.id.switch_shake_song, 3);
        sViewsWithIds.put(R.id.tv_setting_lock, 4);
        sViewsWithIds.put(R.id.switch_lock_screen, 5);
        sViewsWithIds.put(R.id.tv_setting_notification, 6);
        sViewsWithIds.put(R.id.switch_notification, 7);
        sViewsWithIds.put(R.id.iv_headset_up, 8);
        sViewsWithIds.put(R.id.switch_headset_up, 9);
        sViewsWithIds.put(R.id.iv_headset_down, 10);
        sViewsWithIds.put(R.id.switch_headset_down, 11);
        sViewsWithIds.put(R.id.iv_headset_control, 12);
        sViewsWithIds.put(R.id.switch_headset_control, 13);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // bit set of pending rebinds; non-zero means a rebind is pending
    private long dirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this (bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, matching onFieldChange
        // always returning false; each cast reads a slot from sViewsWithIds, e.g. slot 12 is
        // iv_headset_control.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.support.v7.widget.SwitchCompat) bindings[13]
            , (android.support.v7.widget.SwitchCompat) bindings[11]
            , (android.support.v7.widget.SwitchCompat) bindings[9]
            , (android.support.v7.widget.SwitchCompat) bindings[5]
            , (android.support.v7.widget.SwitchCompat) bindings[7]
            , (android.support.v7.widget.SwitchCompat) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the single bit 0x4 instead of OR-ing, so earlier bits are dropped; any
                // non-zero value is enough for hasPendingBindings here.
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
        // Id 5 routes to setActivity and 8 to setViewModel; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setActivity((com.pelnotra.modules.setting.SettingActivity) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.pelnotra.common.CommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind requested.
     */
    public void setActivity(@Nullable com.pelnotra.modules.setting.SettingActivity Activity) {
        this.mActivity = Activity;
    }
    public void setViewModel(@Nullable com.pelnotra.common.CommonViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock so a concurrent invalidation is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

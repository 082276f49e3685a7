/*
 * Connects one equalizer preset to its row view. Construction maps the root and the title, clears
 * their binding tags and marks everything dirty. setEqualizerBean stores the preset and sets bit
 * 0x1, and executeBindings later copies the title into the text view. The dirty flags shared by
 * the setters and executeBindings are read and written only under the object's lock.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnotra.modules.equalizer.EqualizerBean;

/**
 * Binds the preset title. The background is left to the adapter, which sets it on every bind.
 */
public class ItemEqualizerBindingImpl extends ItemEqualizerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are listed, because the title is found through its binding tag rather than by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ItemEqualizerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root and 1 the tagged title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemEqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEqBgSelect.setTag(null);
        setRootTag(root);
        // This call runs last so that the first bind is scheduled only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the initial all-ones value and any pending bits
                // become the single 0x2 bit, which executeBindings still treats as a full refresh.
                mDirtyFlags = 0x2L;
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
        // Id 7 is equalizerBean. Any other id returns false.
        if (7 == variableId) {
            setEqualizerBean((EqualizerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEqualizerBean(@Nullable EqualizerBean EqualizerBean) {
        this.mEqualizerBean = EqualizerBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // requestRebind only schedules executeBindings, so the text changes later, not inside this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are copied and cleared under the lock, a setter that runs during
            // the rebind leaves a fresh bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        EqualizerBean equalizerBean = mEqualizerBean;
        String equalizerBeanTitle = null;

        // 0x3 is the equalizerBean bit plus invalidate-all.
        if ((dirtyFlags & 0x3L) != 0) {
                if (equalizerBean != null) {
                    // read equalizerBean.title
                    equalizerBeanTitle = equalizerBean.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null preset the title is null, so the text view is emptied.
            TextViewBindingAdapter.setText(this.tvEqBgSelect, equalizerBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): equalizerBean
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

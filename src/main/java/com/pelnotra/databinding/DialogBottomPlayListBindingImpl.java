/*
 * Wires one shared click listener onto the three image buttons of dialog_bottom_play_list whenever
 * the dialog variable changes or the binding is invalidated. The constructor maps the layout's
 * views into an array, passes them to the base class and calls invalidateAll, which sets dirty bit
 * 0x4 and requests a rebind. setDialog sets bit 0x1; executeBindings then swaps the bits out under
 * the lock and, if either bit of mask 0x5 is set, points the reused OnClickListenerImpl at the
 * current dialog, so each click reaches the dialog's click(View).
 */
package com.pelnotra.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;

public class DialogBottomPlayListBindingImpl extends DialogBottomPlayListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvTitle is found by resource id, into slot 4; slots 1 to 3 hold the image buttons
        // that get listeners.
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mDialogClickAndroidViewViewOnClickListener;

    public DialogBottomPlayListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root ConstraintLayout, 1 ivPlayAll, 2 ivAddPlaylist, 3
        // ivDeletePlaylist, 4 tvTitle, as the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBottomPlayListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.ivAddPlaylist.setTag(null);
        this.ivDeletePlaylist.setTag(null);
        this.ivPlayAll.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass, so listeners are set or cleared even if setDialog
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x4 alone passes the 0x5 mask in
                // executeBindings.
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
        if (2 == variableId) {
            setDialog((com.pelnotra.modules.allsong.BottomPlayListDialog) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.pelnotra.common.CommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.pelnotra.modules.allsong.BottomPlayListDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelnotra.common.CommonViewModel ViewModel) {
        // Only stores the field: no dirty bit, notification or rebind follows, and no view here
        // reads the view model.
        this.mViewModel = ViewModel;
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
            // Reading and clearing in one locked step means a setDialog during the pass sets a
            // fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.allsong.BottomPlayListDialog dialog = mDialog;
        OnClickListenerImpl dialogClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 = 0x4, so this block runs;
        // with a null dialog the local listener stays null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (dialog != null) {
                    // reuse one listener instance and point it at the current dialog
                    if (mDialogClickAndroidViewViewOnClickListener == null) {
                        mDialogClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    dialogClickAndroidViewViewOnClickListener = mDialogClickAndroidViewViewOnClickListener.setValue(dialog);
                }
        }
        // Passing null removes any earlier handler, so a null dialog leaves all three buttons
        // without a click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivAddPlaylist.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
            this.ivDeletePlaylist.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
            this.ivPlayAll.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnotra.modules.allsong.BottomPlayListDialog value;
        public OnClickListenerImpl setValue(com.pelnotra.modules.allsong.BottomPlayListDialog value) {
            this.value = value;
            // Returns null for a null dialog so the caller installs no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the add-playlist dialog: it maps five views, then wires the ok and cancel
 * texts to the dialog's clickOk and clickCancel methods. setDialog marks bit 0x1 dirty and
 * requests a rebind; executeBindings later reads the dialog, builds or reuses one listener wrapper
 * per button and installs them. The two wrappers are cached in fields and retargeted with setValue
 * on each rebind instead of being recreated.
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
import com.pelnotra.modules.main.AddPlayListDialog;

public class DialogAddPlayListBindingImpl extends DialogAddPlayListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the tip and name input are found by id; slots 1 and 2 (ok, cancel) and the root in
        // slot 0 are located through their binding tags.
        sViewsWithIds.put(R.id.tv_tip, 3);
        sViewsWithIds.put(R.id.et_name, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created lazily on the first rebind with a non-null dialog and kept for later rebinds.
     */
    private OnClickListenerImpl okClickListener;
    private OnClickListenerImpl1 cancelClickListener;
    // bit 0x1: dialog changed; non-zero means a rebind is pending
    private long dirtyFlags = -1L;

    public DialogAddPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this (bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogAddPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags that located these views during mapping.
        this.tvCancel.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation; executeBindings tests mask 0x3, covering this
                // bit and the dialog bit 0x1.
                dirtyFlags = 0x2L;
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
        if (2 == variableId) {
            setDialog((com.pelnotra.modules.main.AddPlayListDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.pelnotra.modules.main.AddPlayListDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            // Marks the dialog bit under the lock, then notifies observers of property id 2, the
            // same id setVariable routes here, and schedules executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelnotra.modules.main.AddPlayListDialog dialog = mDialog;
        // dialog.clickOk(_all)
        android.view.View.OnClickListener dialogClickOkAndroidViewViewOnClickListener = null;
        // dialog.clickCancel(_all)
        android.view.View.OnClickListener dialogClickCancelAndroidViewViewOnClickListener = null;
        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the
        // listeners are recomputed; a later setDialog leaves 0x1, and 0x1 & 0x3 = 0x1 recomputes
        // them too.
        if ((dirtyFlags & 0x3L) != 0) {
            // dialog != null
            boolean dialogDialogNull = (dialog) != (null);
            // With a null dialog both listeners stay null, so the setOnClickListener calls below
            // remove any earlier handlers.
            if (dialogDialogNull) {
                dialogClickOkAndroidViewViewOnClickListener = (((okClickListener == null) ? (okClickListener = new OnClickListenerImpl()) : okClickListener).setValue(dialog));
                dialogClickCancelAndroidViewViewOnClickListener = (((cancelClickListener == null) ? (cancelClickListener = new OnClickListenerImpl1()) : cancelClickListener).setValue(dialog));
            }
        }
        // Uses the same mask, so both texts get listeners matching the dialog just read.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCancel.setOnClickListener(dialogClickCancelAndroidViewViewOnClickListener);
            this.tvOk.setOnClickListener(dialogClickOkAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AddPlayListDialog value;
        /**
         * Retargets the cached wrapper and returns it, or returns null for a null dialog so the
         * caller installs no listener.
         */
        public OnClickListenerImpl setValue(AddPlayListDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to clickOk; value is non-null here because a null dialog
            // never reaches setValue and leaves the listener removed.
            this.value.clickOk(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AddPlayListDialog value;
        public OnClickListenerImpl1 setValue(AddPlayListDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickCancel(arg0); 
        }
    }
}

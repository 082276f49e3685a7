/*
 * Concrete binding for the bottom playlist dialog: it maps five views and routes taps on the
 * play-all, rename and delete icons to one shared listener that calls the dialog's click method
 * with the tapped view. setDialog sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x4, and executeBindings acts when either bit, mask 0x5, is present. The view model is stored
 * but never read, so setViewModel marks nothing dirty.
 */
package com.pelnotra.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.modules.main.BottomMainPlayListDialog;

public class DialogBottomMainPlayListBindingImpl extends DialogBottomMainPlayListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the title is found by id; the three icons in slots 1 to 3 and the root in slot 0
        // are located through binding tags, five slots in all.
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * One wrapper serves all three icons, created on the first rebind with a non-null dialog and
     * retargeted afterwards.
     */
    private OnClickListenerImpl playListClickListener;
    // bit 0x1: dialog changed; non-zero means a rebind is pending
    private long dirtyFlags = -1L;

    public DialogBottomMainPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this (bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogBottomMainPlayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that located the icons during mapping.
        this.ivDeletePlaylist.setTag(null);
        this.ivPlayAll.setTag(null);
        this.ivRename.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full invalidation; the 0x5 mask in executeBindings includes
                // it, while bit 0x2 is never set or tested.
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
        // Id 2 routes to setDialog and 8 to setViewModel; other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (2 == variableId) {
            setDialog((com.pelnotra.modules.main.BottomMainPlayListDialog) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.pelnotra.common.CommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.pelnotra.modules.main.BottomMainPlayListDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the view model; no dirty bit or rebind follows, since no binding expression
     * reads it.
     */
    public void setViewModel(@Nullable com.pelnotra.common.CommonViewModel ViewModel) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.pelnotra.modules.main.BottomMainPlayListDialog dialog = mDialog;
        android.view.View.OnClickListener playListClickListenerAndroidViewViewOnClickListener = null;
        // Example: after construction dirtyFlags is 0x4, and 0x4 & 0x5 = 0x4, so the listener is
        // recomputed; setDialog's 0x1 passes the mask too.
        if ((dirtyFlags & 0x5L) != 0) {
            // dialog != null
            boolean dialogDialogNull = (dialog) != (null);
            if (dialogDialogNull) {
                // read dialog.click(_all)
                playListClickListenerAndroidViewViewOnClickListener = (((playListClickListener == null) ? (playListClickListener = new OnClickListenerImpl()) : playListClickListener).setValue(dialog));
            }
        }
        // All three icons share one listener and pass their own view to click; with a null dialog
        // all three handlers are cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivDeletePlaylist.setOnClickListener(playListClickListenerAndroidViewViewOnClickListener);
            this.ivPlayAll.setOnClickListener(playListClickListenerAndroidViewViewOnClickListener);
            this.ivRename.setOnClickListener(playListClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BottomMainPlayListDialog value;
        public OnClickListenerImpl setValue(BottomMainPlayListDialog value) {
            // Returns null for a null dialog so no listener is installed; otherwise returns this
            // same cached instance.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped icon view; value is non-null whenever this wrapper is installed,
            // since a null dialog clears the listener instead.
            this.value.click(arg0); 
        }
    }
}

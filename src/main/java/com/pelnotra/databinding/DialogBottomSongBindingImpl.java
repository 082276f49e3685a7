/*
 * Wires one shared click listener onto the six image buttons of dialog_bottom_song whenever the
 * dialog variable changes or the binding is invalidated. The constructor maps the layout's views
 * into an array, passes them to the base class and calls invalidateAll, which sets dirty bit 0x4
 * and requests a rebind. setDialog sets bit 0x1; executeBindings then takes the bits under the
 * lock and, if any bit of mask 0x5 is set, points the reused OnClickListenerImpl at the current
 * dialog, so every button click arrives at the dialog's click(View). The view model is stored but
 * never read.
 */
package com.pelnotra.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.R;

public class DialogBottomSongBindingImpl extends DialogBottomSongBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four text views are found by resource id into slots 7 to 10; the six image buttons
        // in slots 1 to 6 are the ones that receive listeners.
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_add_queue, 8);
        sViewsWithIds.put(R.id.tv_play_next, 9);
        sViewsWithIds.put(R.id.tv_add_playlist, 10);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mDialogClickAndroidViewViewOnClickListener;

    public DialogBottomSongBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 root ConstraintLayout, 1 ivAddQueue, 2 ivPlayNext, 3 ivAddPlaylist, 4
        // ivSetRinging, 5 ivSongInfo, 6 ivDeleteSong, then the text views in 7 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogBottomSongBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared on the six bound buttons and the root once mapped; the text views found
        // by id are left untouched.
        this.ivAddPlaylist.setTag(null);
        this.ivAddQueue.setTag(null);
        this.ivDeleteSong.setTag(null);
        this.ivPlayNext.setTag(null);
        this.ivSetRinging.setTag(null);
        this.ivSongInfo.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass so listeners are set or cleared even if setDialog is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough: 0x4 alone passes the 0x5 mask, so any earlier bits would
                // trigger nothing more.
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
        // Id 2 goes to setDialog and id 8 to setViewModel; any other id returns false so the
        // caller knows this binding has no such variable.
        if (2 == variableId) {
            setDialog((com.pelnotra.modules.song.BottomSongDialog) variable);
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
    public void setDialog(@Nullable com.pelnotra.modules.song.BottomSongDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.pelnotra.common.CommonViewModel ViewModel) {
        // Only stores the field, with no dirty bit, notification or rebind, since no view in this
        // binding reads it.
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
            // Taking and clearing the flags in one locked step means a setDialog during the pass
            // leaves a new bit for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pelnotra.modules.song.BottomSongDialog dialog = mDialog;
        OnClickListenerImpl dialogClickAndroidViewViewOnClickListener = null;

        // Example: setDialog leaves the flags at 0x1, and 0x1 & 0x5 = 0x1, so the block runs and
        // the listener is pointed at the new dialog.
        if ((dirtyFlags & 0x5L) != 0) {
                if (dialog != null) {
                    // reuse one listener instance and point it at the current dialog
                    if (mDialogClickAndroidViewViewOnClickListener == null) {
                        mDialogClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    dialogClickAndroidViewViewOnClickListener = mDialogClickAndroidViewViewOnClickListener.setValue(dialog);
                }
        }
        // A null listener here removes any earlier handler, so setting the dialog to null disables
        // clicks on all six buttons.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivAddPlaylist.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
            this.ivAddQueue.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
            this.ivDeleteSong.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
            this.ivPlayNext.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
            this.ivSetRinging.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
            this.ivSongInfo.setOnClickListener(dialogClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.pelnotra.modules.song.BottomSongDialog value;
        public OnClickListenerImpl setValue(com.pelnotra.modules.song.BottomSongDialog value) {
            this.value = value;
            // Returning null for a null dialog makes executeBindings install no listener.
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

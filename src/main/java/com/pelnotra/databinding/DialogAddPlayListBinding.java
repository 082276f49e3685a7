/*
 * Declares the typed binding for the add-playlist dialog layout: fixed references to a name input
 * and three text views, plus one bindable dialog variable whose setter a subclass implements. All
 * inflate and bind overloads resolve to DataBindingUtil with R.layout.dialog_add_play_list, using
 * the default component when none is given.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.modules.main.AddPlayListDialog;

public abstract class DialogAddPlayListBinding extends ViewDataBinding {
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTip;
    /**
     * Read by getDialog; written only through the subclass's setDialog, which also schedules the
     * rebind that attaches the ok and cancel click listeners.
     */
    @Bindable
    protected AddPlayListDialog mDialog;

    /**
     * Views arrive in the order name input, cancel, ok, tip and are kept in final fields.
     */
    protected DialogAddPlayListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                       EditText etName, TextView tvCancel, TextView tvOk, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTip = tvTip;
    }

    @Nullable
    public AddPlayListDialog getDialog() {
        return mDialog;
    }

    public abstract void setDialog(@Nullable AddPlayListDialog dialog);

    @NonNull
    public static DialogAddPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogAddPlayListBinding>inflate(inflater, R.layout.dialog_add_play_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAddPlayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAddPlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses no parent and attachToRoot false, so the root view comes back detached.
        return DataBindingUtil.<DialogAddPlayListBinding>inflate(inflater, R.layout.dialog_add_play_list, null, false, bindingComponent);
    }

    public static DialogAddPlayListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogAddPlayListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the binding found for this layout id; the view must have been inflated from
        // R.layout.dialog_add_play_list.
        return (DialogAddPlayListBinding) bind(bindingComponent, view, R.layout.dialog_add_play_list);
    }
}

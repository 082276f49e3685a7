/*
 * Declares the typed binding for the settings screen layout. It holds fixed references to that
 * layout's toolbar, labels, icons and switches, plus two bindable variables, an activity and a
 * view model, whose setters a subclass supplies. Every static inflate and bind method funnels into
 * DataBindingUtil with R.layout.activity_setting, so the data binding library picks the concrete
 * binding type for that layout. Overloads without a DataBindingComponent substitute
 * DataBindingUtil.getDefaultComponent(). The view fields are filled once in the constructor and
 * never reassigned.
 */
package com.pelnotra.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.modules.setting.SettingActivity;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHeadsetControl;
    @NonNull
    public final ImageView ivHeadsetDown;
    @NonNull
    public final ImageView ivHeadsetUp;
    @NonNull
    public final SwitchCompat switchHeadsetControl;
    @NonNull
    public final SwitchCompat switchHeadsetDown;
    @NonNull
    public final SwitchCompat switchHeadsetUp;
    @NonNull
    public final SwitchCompat switchLockScreen;
    @NonNull
    public final SwitchCompat switchNotification;
    @NonNull
    public final SwitchCompat switchShakeSong;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSettingLock;
    @NonNull
    public final TextView tvSettingNotification;
    @NonNull
    public final TextView tvSettingShake;
    /**
     * Backing field for the bindable activity variable; getActivity reads it directly and only
     * subclasses write it through setActivity.
     */
    @Bindable
    protected SettingActivity mActivity;
    @Bindable
    protected CommonViewModel mViewModel;

    /**
     * Passes the component, root view and local field count up to ViewDataBinding, then stores
     * each view reference; the subclass supplies them in this parameter order, so swapping two
     * arguments of the same type would wire the wrong view without any error.
     */
    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivHeadsetControl, ImageView ivHeadsetDown, ImageView ivHeadsetUp, SwitchCompat switchHeadsetControl, SwitchCompat switchHeadsetDown, SwitchCompat switchHeadsetUp, SwitchCompat switchLockScreen, SwitchCompat switchNotification, SwitchCompat switchShakeSong, Toolbar toolbar, TextView tvSettingLock, TextView tvSettingNotification, TextView tvSettingShake) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeadsetControl = ivHeadsetControl;
        this.ivHeadsetDown = ivHeadsetDown;
        this.ivHeadsetUp = ivHeadsetUp;
        this.switchHeadsetControl = switchHeadsetControl;
        this.switchHeadsetDown = switchHeadsetDown;
        this.switchHeadsetUp = switchHeadsetUp;
        this.switchLockScreen = switchLockScreen;
        this.switchNotification = switchNotification;
        this.switchShakeSong = switchShakeSong;
        this.toolbar = toolbar;
        this.tvSettingLock = tvSettingLock;
        this.tvSettingNotification = tvSettingNotification;
        this.tvSettingShake = tvSettingShake;
    }

    @Nullable
    public SettingActivity getActivity() {
        return mActivity;
    }

    public abstract void setActivity(@Nullable SettingActivity activity);

    @Nullable
    public CommonViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CommonViewModel viewModel);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller attaches the
     * returned root view itself.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned binding's root view is
     * detached and carries no parent layout parameters.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view inflated elsewhere; the base bind looks up the binding by this layout id, and
     * the cast assumes the view came from R.layout.activity_setting.
     */
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySettingBinding) bind(bindingComponent, view, R.layout.activity_setting);
    }
}

/*
 * Base bottom sheet dialog built on data binding and a view model. The view model is obtained in
 * onCreate, before the dialog exists. onCreateDialog then inflates the layout, puts it on the
 * dialog and runs onViewCreated itself so the model gets bound to the layout. The host must be a
 * BaseActivity, which onAttach keeps in mActivity.
 */
package com.pelnotra.common;

import android.app.Dialog;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseBottomDialogFragment<V extends ViewDataBinding, VM extends ViewModel> extends BottomSheetDialogFragment implements MvvmControlBehavior<V, VM> {

    protected V mViewDataBinding;
    protected VM mViewModel;
    protected BaseActivity mActivity;

    /**
     * 获取ViewModel
     */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this fragment; models that are lifecycle observers are also registered with
        // the fragment lifecycle.
        T model = ViewModelProviders.of(this).get(modelClass);
        if (LifecycleObserver.class.isAssignableFrom(modelClass)) {
            getLifecycle().addObserver((LifecycleObserver) model);
        }
        return model;
    }

    @Override
    public V getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Lets the dialog window draw behind the system bars on API 21 and up; the window may be
        // null, so it is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Inflated without a parent, since the dialog, not a container, holds the view.
        mViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
        dialog.setContentView(mViewDataBinding.getRoot());
        // The content is on the dialog, so onCreateView gives no view and the fragment never calls
        // onViewCreated; it is called here to bind the view model.
        onViewCreated(mViewDataBinding.getRoot(), savedInstanceState);
        return dialog;

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no view model the layout is left unbound.
        if (mViewModel != null) {
            mViewDataBinding.setVariable(getViewModelId(), mViewModel);
            mViewDataBinding.executePendingBindings();
        }
    }
}

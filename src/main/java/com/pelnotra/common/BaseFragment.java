/*
 * Base fragment that gets its view model in onCreate, inflates its layout through data binding in
 * onCreateView, and sets the model on the binding in onViewCreated, so the three steps follow the
 * fragment lifecycle in that order. The host must be a BaseActivity, which is kept in mActivity
 * for its shared helpers and the playback service.
 */
package com.pelnotra.common;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends ViewModel> extends Fragment implements MvvmControlBehavior<V, VM> {

    protected BaseActivity mActivity;
    protected V mViewDataBinding;
    protected VM mViewModel;

    //获取ViewModel
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this fragment, so the same instance survives configuration changes; lifecycle
        // observers are also registered with the fragment lifecycle.
        T model = ViewModelProviders.of(this).get(modelClass);
        if (LifecycleObserver.class.isAssignableFrom(modelClass)) {
            getLifecycle().addObserver((LifecycleObserver) model);
        }
        return model;
    }

    //回退到上一个fragment
    protected void backFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        // A detached fragment has no manager, so the call does nothing then.
        if (fragmentManager == null) return;
        fragmentManager.popBackStack();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not a BaseActivity.
        mActivity = (BaseActivity) context;
    }

    @Override
    public V getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mViewModel != null) {
            // Pending bindings run at once so the views show model data before the first draw;
            // with no model this step is skipped.
            mViewDataBinding.setVariable(getViewModelId(), mViewModel);
            mViewDataBinding.executePendingBindings();
        }
    }
}

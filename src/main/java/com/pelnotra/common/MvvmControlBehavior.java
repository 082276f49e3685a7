/*
 * Contract for an MVVM screen, exposing its layout resource, its typed data binding V, its view
 * model VM and an int view-model id.
 */
package com.pelnotra.common;

import android.arch.lifecycle.ViewModel;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;

public interface MvvmControlBehavior<V extends ViewDataBinding, VM extends ViewModel> {

    /**
     * Layout id.
     *
     * @return the layout id
     */
    @LayoutRes
    int getLayoutId();
    V getViewDataBinding();
    VM getViewModel();
    int getViewModelId();
}

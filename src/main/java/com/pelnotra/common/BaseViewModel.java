package com.pelnotra.common;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;

/**
 * Base of the view models. The screens add it as an observer of their lifecycle (see
 * BaseActivity/BaseFragment.getViewModel); BaseViewModel_LifecycleAdapter routes ON_START, ON_STOP
 * and ON_DESTROY to the hooks below, which subclasses may override.
 */
public class BaseViewModel extends ViewModel implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear() {
    }
}

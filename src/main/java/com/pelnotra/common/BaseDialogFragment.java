/*
 * Base dialog fragment without a view model: it inflates its content through data binding and
 * applies a shared untitled style and the subclass's cancelable choice.
 */
package com.pelnotra.common;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.R;

public abstract class BaseDialogFragment<V extends ViewDataBinding> extends DialogFragment {

    protected V mViewDataBinding;
    protected Activity mActivity;

    public V getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity is accepted.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container but not attached; the fragment attaches the returned
        // root.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    //không định nghĩa sẽ không hiện được layout
    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both settings are applied in onCreate, before the dialog is built, because setStyle
        // called after that point has no effect.
        setCancelable(getCancelable());
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    public abstract boolean getCancelable();
}

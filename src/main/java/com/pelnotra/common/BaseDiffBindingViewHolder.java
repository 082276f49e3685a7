/*
 * A plain RecyclerView view holder that carries its item's data binding; the binding is null until
 * setBinding is called.
 */
package com.pelnotra.common;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseDiffBindingViewHolder<Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private Binding binding;

    public BaseDiffBindingViewHolder(View view) {
        super(view);
    }

    public Binding getBinding() {
        return binding;
    }

    public void setBinding(Binding binding) {
        this.binding = binding;
    }
}

/*
 * Adapter base that inflates each item layout through data binding and stores the binding in the
 * view holder, so subclasses fill an item by writing to its binding.
 */
package com.pelnotra.common;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 使用DataBinding需要的适配器
 * @param <T>
 * @param <Binding>
 */
public abstract class BaseDataBindingAdapter<T, Binding extends ViewDataBinding> extends BaseQuickAdapter<T, BaseBindingViewHolder<Binding>> {

    public BaseDataBindingAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseDataBindingAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseDataBindingAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected BaseBindingViewHolder<Binding> createBaseViewHolder(View view) {
        return new BaseBindingViewHolder<>(view);
    }

    @Override
    protected BaseBindingViewHolder<Binding> createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Not attached to the parent, because RecyclerView adds the view itself.
        Binding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        View view = binding.getRoot();
        BaseBindingViewHolder<Binding> holder = new BaseBindingViewHolder<>(view);
        holder.setBinding(binding);
        return holder;
    }

    @Override
    protected void convert(BaseBindingViewHolder<Binding> helper, T t) {
        // The subclass first writes data into the binding and the hook can then adjust the holder.
        // Pending bindings run now instead of on the next frame, so a recycled view shows the new
        // item before it is drawn.
        convert(helper.getBinding(), t);
        onBeforeBindItem(helper, t);
        helper.getBinding().executePendingBindings();
    }

    protected abstract void convert(Binding binding, T item);

    protected void onBeforeBindItem(BaseBindingViewHolder<Binding> holder, T item) {

    }
}

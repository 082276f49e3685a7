/*
 * Base RecyclerView adapter that diffs submitted lists through ListAdapter and binds each row
 * through a data-binding layout. Subclasses supply the layout per view type and fill the binding
 * in convert, while the adapter keeps the last submitted list for getData.
 */
package com.pelnotra.modules.main;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.common.BaseDiffBindingViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDiffAdapter<T, Binding extends ViewDataBinding> extends ListAdapter<T, BaseDiffBindingViewHolder<Binding>> {
    /**
     * Holds the list reference passed to submitList, set at once even though ListAdapter may apply
     * the diff later.
     */
    private List<T> data;

    protected BaseDiffAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void submitList(List<T> list) {
        super.submitList(list);
        this.data = list;
    }

    @NonNull
    @Override
    public BaseDiffBindingViewHolder<Binding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutResId(viewType), parent, false);
        View view = binding.getRoot();
        BaseDiffBindingViewHolder<Binding> holder = new BaseDiffBindingViewHolder(view);
        holder.setBinding(binding);
        return holder;
    }

    /**
     * 子类实现此方法，可按视图类型返回不同布局
     *
     * @param viewType 视图类型
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutResId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseDiffBindingViewHolder<Binding> holder, int position) {
        convert(holder.getBinding(), getItem(position));
        // Flushes the binding now so the row shows its new values in this layout pass instead of
        // in a later frame.
        holder.getBinding().executePendingBindings();
    }

    /**
     * 填充item数据
     *
     * @param binding 记载了每个item的布局view，通过此实例对各个view进行基础属性设定
     * @param t       数据类
     */
    protected abstract void convert(Binding binding, T t);

    public List<T> getData() {
        // A null or never-submitted list yields a new empty list, so callers need no null check.
        return data == null ? new ArrayList<>() : data;
    }

}

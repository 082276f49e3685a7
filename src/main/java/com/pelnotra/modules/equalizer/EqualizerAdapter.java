/*
 * Binds equalizer presets into list rows and marks one row as selected. A row is marked when
 * selection is on and its adapter position equals the default index read from preferences at bind
 * time. Turning selection off with setSelectCheck rebinds every row with the unselected
 * background.
 */
package com.pelnotra.modules.equalizer;

import android.support.annotation.Nullable;

import com.pelnotra.R;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemEqualizerBinding;
import com.pelnotra.utils.PreferenceManager;

import java.util.List;

public class EqualizerAdapter extends BaseDataBindingAdapter<EqualizerBean, ItemEqualizerBinding> {
    private boolean selectable = true;

    public EqualizerAdapter(@Nullable List<EqualizerBean> data) {
        super(R.layout.item_equalizer, data);
    }

    /**
     * Takes effect at once because all rows are rebound; e.g. false clears the mark even on the
     * stored default row.
     */
    public void setSelectCheck(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemEqualizerBinding binding, EqualizerBean item) {
        binding.setEqualizerBean(item);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemEqualizerBinding> holder, EqualizerBean item) {
        super.onBeforeBindItem(holder, item);
        ItemEqualizerBinding binding = holder.getBinding();
        if (selectable) {
            if (PreferenceManager.getEqualizerDefault() == holder.getAdapterPosition()) {
                binding.tvEqBgSelect.setBackgroundResource(R.drawable.ic_eq_select);
            } else {
                binding.tvEqBgSelect.setBackgroundResource(R.drawable.ic_eq_select_nor);
            }
        } else {
            binding.tvEqBgSelect.setBackgroundResource(R.drawable.ic_eq_select_nor);
        }
    }
}

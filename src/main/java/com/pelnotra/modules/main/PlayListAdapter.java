/*
 * Binds each PlayList row of item_play_list through data binding, passing the shared isShow flag
 * and a default placeholder drawable. It also registers the row's more icon as a child click, so
 * MainListFragment's child-click listener receives taps on it.
 */
package com.pelnotra.modules.main;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemPlayListBinding;

public class PlayListAdapter extends BaseDataBindingAdapter<PlayList, ItemPlayListBinding> {
    /**
     * One flag applies to every row; a setShow change takes effect as rows are next bound.
     */
    private boolean isShow = true;

    public PlayListAdapter() {
        super(R.layout.item_play_list);
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    protected void convert(ItemPlayListBinding binding, PlayList item) {
        binding.setIsShow(isShow);
        binding.setPlayList(item);
        binding.setPlaceDrawableId(R.drawable.ic_list_default);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemPlayListBinding> holder, PlayList item) {
        super.onBeforeBindItem(holder, item);

        holder.addOnClickListener(R.id.iv_more);
    }
}

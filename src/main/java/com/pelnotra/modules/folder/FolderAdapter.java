/*
 * Binds each PlayList to the item_folder row layout through data binding. It also registers the
 * row's more icon so that its taps reach the item child click listener set by the owning list.
 */
package com.pelnotra.modules.folder;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemFolderBinding;

public class FolderAdapter extends BaseDataBindingAdapter<PlayList, ItemFolderBinding> {

    public FolderAdapter() {
        super(R.layout.item_folder);
    }

    @Override
    protected void convert(ItemFolderBinding binding, PlayList playList) {
        binding.setPlayList(playList);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemFolderBinding> viewHolder, PlayList playList) {
        super.onBeforeBindItem(viewHolder, playList);

        // Without this registration, more-icon taps would not reach the child click listener.
        viewHolder.addOnClickListener(R.id.iv_more);
    }
}

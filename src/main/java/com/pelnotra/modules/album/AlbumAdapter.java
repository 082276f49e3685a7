/*
 * Adapter for album rows that sets each PlayList on its row binding together with a default album
 * drawable. It registers the row's more button for child clicks, which the hosting fragment
 * handles.
 */
package com.pelnotra.modules.album;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemAlbumBinding;

public class AlbumAdapter extends BaseDataBindingAdapter<PlayList, ItemAlbumBinding> {

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(ItemAlbumBinding binding, PlayList item) {
        binding.setPlayList(item);
        binding.setPlaceDrawableId(R.drawable.ic_album_default);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemAlbumBinding> helper, PlayList item) {
        super.onBeforeBindItem(helper, item);
        helper.addOnClickListener(R.id.iv_more);
    }
}

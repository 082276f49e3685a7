/*
 * List adapter for artist groupings: each row binds one PlayList with a default singer image and
 * reports taps on its more button as child clicks.
 */
package com.pelnotra.modules.artist;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemArtistBinding;

public class ArtistAdapter extends BaseDataBindingAdapter<PlayList, ItemArtistBinding> {

    public ArtistAdapter() {
        super(R.layout.item_artist);
    }

    @Override
    protected void convert(ItemArtistBinding dataBinding, PlayList item) {
        dataBinding.setPlayList(item);
        // Image the layout can fall back to when the row has no picture of its own.
        dataBinding.setPlaceDrawableId(R.drawable.ic_singer_default);
    }

    @Override
    protected void onBeforeBindItem(BaseBindingViewHolder<ItemArtistBinding> helper, PlayList item) {
        super.onBeforeBindItem(helper, item);
        // Without this registration, taps on the more button would not reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv_more);
    }

}

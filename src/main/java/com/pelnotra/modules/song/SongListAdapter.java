/*
 * Binds each song to an item_song_list row and colours the row at playingIndex in the accent
 * colour. All other rows get a white title and a gray singer. convert pushes the show and history
 * flags into every row's binding. setShow and setPlayingIndex redraw all rows; setHistory does
 * not, so it reaches only rows bound later or after another full refresh.
 */
package com.pelnotra.modules.song;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.databinding.ItemSongListBinding;

public class SongListAdapter extends BaseDataBindingAdapter<Song, ItemSongListBinding> {

    /**
     * -1 matches no adapter position, so no row is highlighted until setPlayingIndex is called.
     */
    private int  playingIndex = -1;
    private boolean show;
    private boolean history;

    public
    SongListAdapter() {
        super(R.layout.item_song_list);
    }

    public
    void setShow(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    public
    void setHistory(boolean history) {
        this.history = history;
    }

    public
    void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
        notifyDataSetChanged();
    }

    @Override
    protected
    void convert(ItemSongListBinding binding, Song item) {
        binding.setIsShow(show);
        binding.setIsHistory(history);
        binding.setSong(item);
    }

    @Override
    protected
    void onBeforeBindItem(BaseBindingViewHolder<ItemSongListBinding> holder, Song item) {
        super.onBeforeBindItem(holder, item);
        ItemSongListBinding binding = holder.getBinding();
        // Both branches set colours because rows are recycled: a row that was highlighted has to
        // be reset when it shows a different song.
        if (playingIndex == holder.getAdapterPosition()) {
            binding.tvSongName.setTextColor(ContextCompat.getColor(binding.tvSongName.getContext(),
                                                                   R.color.colorAccent));
            binding.tvSongSinger.setTextColor(ContextCompat.getColor(binding.tvSongSinger.getContext(),
                                                                      R.color.colorAccent));
        } else {
            binding.tvSongName.setTextColor(Color.WHITE);
            binding.tvSongSinger.setTextColor(ContextCompat.getColor(binding.tvSongSinger.getContext(),
                                                                      R.color.colorGray));
        }
        // Registers iv_more so taps on it reach the item child click listener, not the row click
        // listener.
        holder.addOnClickListener(R.id.iv_more);
    }

}

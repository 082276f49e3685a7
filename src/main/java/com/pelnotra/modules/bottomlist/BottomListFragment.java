/*
 * Shows the play service's current queue as a list with the playing row highlighted, and lets the
 * user play or pause a row, delete rows and switch play mode. The adapter wraps the queue's own
 * song list. Its playingPosition alone decides which row gets the accent colors and the animation,
 * and every change to it goes through setPlayingPosition, which rebinds all rows. Deleting a row
 * keeps the queue's playing index and the highlight in step, and the title count is recomputed
 * after each change.
 */
package com.pelnotra.modules.bottomlist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseBindingViewHolder;
import com.pelnotra.common.BaseDataBindingAdapter;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentBottomListBinding;
import com.pelnotra.databinding.ItemBottomListBinding;
import com.pelnotra.utils.PreferenceManager;

import java.util.List;

public class BottomListFragment extends BaseFragment<FragmentBottomListBinding, BottomListViewModel> {
    private BottomListAdapter adapter;

    @Override
    public BottomListViewModel getViewModel() {
        return getViewModel(BottomListViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setFragment(this);
        // Draws the play-mode icon from the mode kept in preferences before the queue is read, so
        // the icon is set even when there is no queue.
        mActivity.initPlayMode(mViewDataBinding.ivPlayMode, PreferenceManager.lastPlayMode());
        PlayList playList = mActivity.mPlayService.getPlayList();
        // With no queue the list is never set up and adapter stays null.
        if (playList == null) {
            return;
        }
        adapter = new BottomListAdapter(playList.getSongs());
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewDataBinding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);
        int playingIndex = playList.getPlayingIndex();
        adapter.setPlayingPosition(playingIndex);
        // An index past the number of songs falls back to the top; e.g. index 7 with 5 songs
        // scrolls to row 0.
        mViewDataBinding.recyclerView.scrollToPosition((playingIndex > adapter.getItemCount() - adapter.getEmptyViewCount()) ? 0 : playingIndex);
        // The empty view counts as an item when the queue is empty, so it is subtracted: 5 songs
        // give a title count of 5, and an empty queue gives 0, not 1.
        mViewDataBinding.tvPlayList.setText(getString(R.string.play_list) + "（" + (adapter.getItemCount() - adapter.getEmptyViewCount()) + "）");
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * A tap on another song starts it by queue position. A tap on the current song, matched by
     * file path, toggles between pause and play. Either way the tapped row takes the highlight.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Song song = this.adapter.getItem(position);
        if (song == null) {
            return;
        }
        Song playingSong = mActivity.mPlayService.getPlayingSong();
        if (!song.getPath().equals(playingSong.getPath())) {
            mActivity.mPlayService.play(position);
        } else {
            if (mActivity.mPlayService.isPlaying()) {
                mActivity.mPlayService.pause();
            } else {
                mActivity.mPlayService.play();
            }
        }
        this.adapter.setPlayingPosition(position);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_delete) {
            if (mActivity.mPlayService == null) {
                return;
            }
            // The rows are the queue's own list: a row removed above the playing song moves its
            // index up with it, and the highlight follows.
            PlayList playList = mActivity.mPlayService.getPlayList();
            // Example: with playing index 4, deleting row 1 makes it 3. Deleting the playing row
            // itself leaves the index as it is, so the highlight passes to the song that slides
            // into that slot.
            if (position < playList.getPlayingIndex()) playList.setPlayingIndex(playList.getPlayingIndex() - 1);
            this.adapter.remove(position);
            // Applied after the removal so the rebind sees the shortened list and the adjusted
            // index.
            this.adapter.setPlayingPosition(playList.getPlayingIndex());
            mViewDataBinding.tvPlayList.setText(getString(R.string.play_list) + "（" + (this.adapter.getItemCount() - this.adapter.getEmptyViewCount()) + "）");
        }
    }

    public void clickBack(View view) {
        backFragment();
    }

    /**
     * Called when the playing song changes elsewhere. Re-reads the queue's index, moves the
     * highlight there and scrolls to it, or to the top if the index exceeds the item count.
     */
    public void onSongUpdated() {
        PlayList playList = mActivity.mPlayService.getPlayList();
        if (playList == null) {
            return;
        }
        int playingIndex = playList.getPlayingIndex();
        adapter.setPlayingPosition(playingIndex);
        mViewDataBinding.recyclerView.scrollToPosition((playingIndex > adapter.getItemCount()) ? 0 : playingIndex);
    }

    public void clickTogglePlayMode(View view) {
        mActivity.switchPlayMode();
        // Redraws the icon from the mode stored after the switch.
        mActivity.initPlayMode(mViewDataBinding.ivPlayMode, PreferenceManager.lastPlayMode());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bottom_list;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    private class BottomListAdapter extends BaseDataBindingAdapter<Song, ItemBottomListBinding> {
        /**
         * -1 matches no adapter position, so no row is highlighted until a position is set.
         */
        private int playingPosition = -1;

        BottomListAdapter(List<Song> songs) {
            super(R.layout.item_bottom_list, songs);
        }

        /**
         * Rebinds every row, not only the old and new ones, so the previous highlight is cleared
         * wherever it was.
         */
        void setPlayingPosition(int playingPosition) {
            this.playingPosition = playingPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(ItemBottomListBinding binding, Song item) {
            bindSong(binding, item);
        }

        protected void bindSong(ItemBottomListBinding binding, Song song) {
            binding.setSong(song);
        }

        @Override
        protected void onBeforeBindItem(BaseBindingViewHolder<ItemBottomListBinding> holder, Song item) {
            bindPlayingState(holder, item);
        }

        /**
         * Rows are recycled, so both branches set every property. The playing row gets
         * accent-colored title and singer text plus a running animation. Other rows get white and
         * gray text, with the animation cancelled and hidden.
         */
        protected void bindPlayingState(BaseBindingViewHolder<ItemBottomListBinding> holder, Song song) {
            super.onBeforeBindItem(holder, song);
            ItemBottomListBinding binding = holder.getBinding();
            if (playingPosition == holder.getAdapterPosition()) {
                binding.animationViewPlaying.playAnimation();
                holder.setTextColor(R.id.tv_song_name, ContextCompat.getColor(binding.tvSongName.getContext(), R.color.colorAccent))
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(binding.tvSongSinger.getContext(), R.color.colorAccent));
            } else {
                binding.animationViewPlaying.cancelAnimation();
                holder.setTextColor(R.id.tv_song_name, Color.WHITE)
                        .setTextColor(R.id.tv_song_singer, ContextCompat.getColor(binding.tvSongSinger.getContext(), R.color.colorGray));
            }
            holder.setVisible(R.id.animation_view_playing, playingPosition == holder.getAdapterPosition());
            // Registers the delete icon for child clicks so onItemChildClick receives them.
            holder.addOnClickListener(R.id.iv_delete);
        }
    }

}

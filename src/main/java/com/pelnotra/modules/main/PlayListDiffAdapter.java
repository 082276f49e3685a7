/*
 * A RecyclerView adapter for play lists that works out list changes with AsyncListDiffer instead
 * of replacing all rows. submitList hands a new list to the differ, which uses DIFF_CALLBACK to
 * match rows by name and to compare name, song count and album path. The adapter reads rows from
 * the differ's current list for its item count and for binding, and each row shows the list name
 * and its song count.
 */
package com.pelnotra.modules.main;

import android.support.annotation.NonNull;
import android.support.v7.recyclerview.extensions.AsyncListDiffer;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.bean.PlayList;

import java.util.List;

public class PlayListDiffAdapter extends RecyclerView.Adapter<PlayListDiffAdapter.PlayListViewHolder> {
    /**
     * This field uses DIFF_CALLBACK, which is declared after it. Static fields are set when the
     * class loads, before any instance field, so the callback is never null here.
     */
    private final AsyncListDiffer<PlayList> differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);

    public static final DiffUtil.ItemCallback<PlayList> DIFF_CALLBACK = new DiffUtil.ItemCallback<PlayList>() {
        //判断是否同一个item
        @Override
        public boolean areItemsTheSame(@NonNull PlayList oldPlayList, @NonNull PlayList newPlayList) {
            return isNameSame(oldPlayList, newPlayList);
        }

        //当是同一个item时，再判断内容是否发生了变化
        @Override
        public boolean areContentsTheSame(@NonNull PlayList oldPlayList, @NonNull PlayList newPlayList) {
            return isContentSame(oldPlayList, newPlayList);
        }

        // 判断是否名称相同
        public boolean isNameSame(@NonNull PlayList oldPlayList, @NonNull PlayList newPlayList) {
            // The name is the row's identity, so two lists with the same name count as one item; a
            // null name would throw here.
            return oldPlayList.getName().equals(newPlayList.getName());
        }

        // 判断是否内容相同
        public boolean isContentSame(@NonNull PlayList oldPlayList, @NonNull PlayList newPlayList) {
            // For example, the same name with song counts 3 and 4 is the same item with changed
            // content, so that row is rebound rather than removed and reinserted.
            return oldPlayList.getName().equals(newPlayList.getName()) &&
                    oldPlayList.getNumOfSongs() == newPlayList.getNumOfSongs() &&
                    TextUtils.equals(oldPlayList.getAlbumPath(), newPlayList.getAlbumPath());
        }
    };

    @NonNull
    @Override
    public PlayListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_play_list, viewGroup, false);
        return new PlayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayListViewHolder holder, int position) {
        PlayList playList = differ.getCurrentList().get(position);
        holder.listName.setText(playList.getName());
        // String.valueOf turns the count into text, because setText with a bare int would be read
        // as a resource id.
        holder.listNumber.setText(String.valueOf(playList.getNumOfSongs()));
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    public void submitList(List<PlayList> list) {
        // The differ computes the diff on a background thread and applies the updates on the main
        // thread; submitting the same list instance again does nothing.
        differ.submitList(list);
    }

    public List<PlayList> getListData() {
        // This returns the differ's current list, which is read-only.
        return differ.getCurrentList();
    }

    public class PlayListViewHolder extends RecyclerView.ViewHolder {
        public TextView listName;
        public TextView listNumber;

        public PlayListViewHolder(View itemView) {
            super(itemView);

            listName = itemView.findViewById(R.id.tv_play_list_name);
            listNumber = itemView.findViewById(R.id.tv_play_list_singer);
        }
    }
}

/*
 * Shows the stored playlists in a list and handles a tap on one of them in one of two ways. If a
 * path was given at creation, the tapped list gets that path added and its song count refreshed.
 * If no path was given, the tapped list's name goes to the listener. The fragment observes the
 * view model's LiveData and puts each result into the adapter, and it starts the load once the
 * view exists. Both kinds of tap then return from the fragment.
 */
package com.pelnotra.modules.playlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentPlayListBinding;
import com.pelnotra.modules.main.PlayListAdapter;
import com.pelnotra.utils.ToastUtils;

import java.util.List;

public class PlayListFragment extends BaseFragment<FragmentPlayListBinding, PlayListViewModel> {

    /**
     * Read from the "key_path" argument in onCreate. When it is null or empty, a tap only reports
     * the list; otherwise it is the path that gets added to the tapped list.
     */
    private String keyPath;
    private PlayListAdapter playListAdapter;

    /**
     * Null until setListener is called; the click handler checks for that before calling it.
     */
    private OnPlayListClickListener listener;

    public interface OnPlayListClickListener {
        void onClickPlaylist(String listName);
    }

    /**
     * The path travels in the arguments Bundle, which the fragment manager keeps when it recreates
     * the fragment, so keyPath can be read again in onCreate.
     */
    public static PlayListFragment newInstance(String path) {
        Bundle args = new Bundle();
        PlayListFragment fragment = new PlayListFragment();
        args.putString("key_path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without newInstance has no arguments, so keyPath stays null and taps
        // act in report mode.
        if (getArguments() != null) {
            keyPath = getArguments().getString("key_path");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setFragment(this);

        playListAdapter = new PlayListAdapter();
        playListAdapter.setShow(false);
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(playListAdapter);
        // The empty layout takes the list's place while the adapter holds no playlists.
        playListAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        // Observed with the fragment as lifecycle owner, so results stop arriving once its view is
        // gone; the load itself runs off the main thread.
        mViewModel.mObservablePlayLists.observe(this, this::showPlayLists);
        mViewModel.loadPlayLists();

        // 播放列表点击
        playListAdapter.setOnItemClickListener(this::onPlayListItemClick);
    }

    private void showPlayLists(List<PlayList> playLists) {
        playListAdapter.setNewData(playLists);
    }

    private void onPlayListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, and then the tap is ignored.
        PlayList playList = playListAdapter.getItem(position);
        if (playList == null) return;
        // Play only when there is no path and a listener exists. Without a path nothing is added,
        // even when the listener is gone.
        if (TextUtils.isEmpty(keyPath)) {
            // 播放
            if (listener != null) listener.onClickPlaylist(playList.getName());
        } else {
            // 添加
            ListAndSong listAndSong = new ListAndSong(playList.getName(), keyPath);
            // The row links the list name to keyPath; updatePlayList then recounts that list's
            // songs and stores the count in the playlist row.
            mViewModel.insertPlayList(listAndSong);
            mViewModel.updatePlayList(playList.getName());
            ToastUtils.showToast(mActivity, getString(R.string.add_success));
        }
        // Runs after both branches, so the fragment closes even when no listener was set.
        backFragment();
    }

    /**
     * Called from the layout through the binding, which receives this fragment in
     * onActivityCreated.
     */
    public void clickBack(View view) {
        backFragment();
    }

    @Override
    public PlayListViewModel getViewModel() {
        return getViewModel(PlayListViewModel.class);
    }

    public void setListener(OnPlayListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }
}

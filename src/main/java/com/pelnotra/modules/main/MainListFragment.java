/*
 * Shows the saved play lists and lets the user open, create, rename, delete or play one. Rows
 * arrive from MainViewModel's mObservablePlayLists and go into PlayListAdapter, and a row tap
 * opens ListDetailsFragment. A row's more button stores selectedPosition and opens
 * BottomMainPlayListDialog; its callbacks onRename, onDeletePlaylist and onPlayAll all act on the
 * row at that stored position. Creating and renaming share AddPlayListDialog and savePlayList,
 * which refuses a name already in the list and otherwise writes through the view model.
 */
package com.pelnotra.modules.main;

import android.arch.lifecycle.LiveData;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentMainListBinding;
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends BaseFragment<FragmentMainListBinding, MainViewModel>
        implements BottomMainPlayListDialog.OnBottomPlayListClickListener {

    private PlayListAdapter playListAdapter;
    /**
     * This is the index of the row whose more button was last tapped. It is set in
     * onItemChildClick before the dialog opens and read later by the dialog callbacks, so it must
     * still point at the same row when they run.
     */
    private int selectedPosition;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setFragment(this);

        playListAdapter = new PlayListAdapter();

        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setAdapter(playListAdapter);
        playListAdapter.setEmptyView(R.layout.empty_play_list, mViewDataBinding.recyclerView);

        // loadPlayLists attaches the database source through the disk and then the main thread, so
        // rows reach showPlayLists asynchronously and again after each table change.
        mViewModel.mObservablePlayLists.observe(this, this::showPlayLists);
        mViewModel.loadPlayLists();

        playListAdapter.setOnItemClickListener(this::onItemClick);
        playListAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void showPlayLists(List<PlayList> playLists) {
        // The header is the play_list string followed by the count in parentheses, so three lists
        // give play_list + "(3)"; a null or empty list shows the plain string.
        mViewDataBinding.tvPlayList.setText(playLists != null && playLists.size() > 0 ?
                getString(R.string.play_list) + "(" + playLists.size() + ")" :
                getString(R.string.play_list));
        playListAdapter.setNewData(playLists);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayList playList = playListAdapter.getItem(position);
        if (playList == null) {
            return;
        }

        // The list details page is opened as TYPE_DEFAULT, with the name and album path of this
        // list.
        mActivity.toFragment(ListDetailsFragment.newInstance(ListDetailsFragment.TYPE_DEFAULT, playList.getName(), playList.getAlbumPath()), true);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the more icon reacts here; PlayListAdapter registers it as a child click.
        if (view.getId() == R.id.iv_more) {
            // The position is stored before the null check, and the dialog callbacks later read it
            // to find this row.
            selectedPosition = position;

            PlayList playList = playListAdapter.getItem(position);
            if (playList == null) {
                return;
            }

            BottomMainPlayListDialog dialog = BottomMainPlayListDialog.newInstance(playList.getName());
            dialog.show(getChildFragmentManager(), "bottomMainPlayListDialog");
            // The listener is set after show, and the dialog then calls onRename, onDeletePlaylist
            // or onPlayAll on this fragment.
            dialog.setListener(this);
        }
    }

    private void showAddPlayListDialog(final String oldName) {
        AddPlayListDialog dialog = AddPlayListDialog.newInstance(oldName);
        dialog.show(getChildFragmentManager(), "addPlayListDialog");

        // The same oldName is passed on to savePlayList, which uses it to tell a create from a
        // rename.
        dialog.setChoiceClickListener(name -> savePlayList(oldName, name));
    }

    private void savePlayList(String oldName, String playListName) {
        List<PlayList> playLists = playListAdapter.getData();
        // Names are compared exactly against every row currently shown, and a match ends the save
        // with a toast. Renaming a list to its own current name also matches, so it is refused.
        if (playLists.size() > 0) {
            for (PlayList playList: playLists) {
                if (playList.getName().equals(playListName)) {
                    ToastUtils.showToast(mActivity, getString(R.string.play_list_existed));
                    return;
                }
            }
        }

        // clickAddPlayList passes an empty name, which takes the insert branch; onRename passes
        // the row's current name, which takes the update branch.
        if (TextUtils.isEmpty(oldName)) {
            mViewModel.insertPlayList(playListName);
        } else {
            mViewModel.updatePlayList(oldName, playListName);
        }
    }

    public void clickAddPlayList(View view) {
        showAddPlayListDialog("");
    }

    @Override
    public void onRename() {
        PlayList playList = playListAdapter.getItem(selectedPosition);
        if (playList == null) {
            return;
        }

        showAddPlayListDialog(playList.getName());
    }

    @Override
    public void onDeletePlaylist() {
        // Deletion waits for confirmation, and the row is looked up again from selectedPosition
        // only when OK is pressed.
        showDeleteConfirm(getString(R.string.sure_delete));
    }

    private void showDeleteConfirm(String message) {
        new AlertDialog.Builder(mActivity)
                .setPositiveButton(getString(R.string.ok), this::onDeleteConfirmed)
                .setNegativeButton(getString(R.string.cancel), MainListFragment::dismissDialog)
                .setCancelable(true)
                .setMessage(message).show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        PlayList playList = playListAdapter.getItem(selectedPosition);
        if (playList == null) {
            return;
        }

        mViewModel.deletePlayList(playList);
        dialog.dismiss();
    }

    /**
     * This is static and closes the dialog on cancel without touching any play list.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onPlayAll() {
        List<PlayList> playLists = playListAdapter.getData();
        if (playLists.size() > 0) {
            // Only emptiness is checked before indexing with selectedPosition. The row holds no
            // songs: they are loaded by the list's paths, then played.
            LiveData<List<ListAndSong>> rows = App.getDatabase().listAndSongDao()
                    .loadPlayLists(playLists.get(selectedPosition).getName());
            // The observer removes itself on the first value, so the song lookup runs once. That
            // lookup then moves to the disk executor because it queries the database directly.
            rows.observe(this, listAndSongs -> {
                rows.removeObservers(this);
                App.getAppExecutors().diskIO().execute(() -> loadAndPlay(listAndSongs));
            });
        }
    }

    /**
     * This runs on the disk executor. It collects each row's song path, loads the songs with those
     * paths, and sets the count from the songs actually found; for example, three rows whose paths
     * match two songs give numOfSongs 2. It then adds the last play mode and hands the list to the
     * play service on the main thread.
     */
    private void loadAndPlay(List<ListAndSong> listAndSongs) {
        List<String> paths = new ArrayList<>();
        for (ListAndSong listAndSong : listAndSongs) {
            paths.add(listAndSong.getSongPath());
        }
        PlayList playList = new PlayList();
        playList.setSongs(App.getDatabase().songDao().loadSongsByPath(paths));
        playList.setNumOfSongs(playList.getSongs().size());
        playList.setPlayMode(PreferenceManager.lastPlayMode());
        App.getAppExecutors().mainThread().execute(() -> mActivity.mPlayService.play(playList));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }
}

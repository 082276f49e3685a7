/*
 * Hosts a tab bar over a view pager with six child pages (songs, albums, artists, folders,
 * favorites and play lists), and shows the host Main2Activity's details area while this fragment
 * is started. The six page fragments are built in onCreate, and the inner adapter hands them out
 * by position. onActivityCreated builds the matching titles from string resources, wires the tab
 * layout to the pager and keeps the cast host activity. The titles array and the adapter's switch
 * must stay in the same order, because a tab's text comes from titles and its page from the switch
 * at the same index.
 */
package com.pelnotra.modules.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.pelnotra.R;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentMainBinding;
import com.pelnotra.modules.album.AlbumFragment;
import com.pelnotra.modules.artist.ArtistFragment;
import com.pelnotra.modules.favorite.FavoriteFragment;
import com.pelnotra.modules.folder.FolderFragment;
import com.pelnotra.modules.history.PlayHistoryActivity;
import com.pelnotra.modules.search.SearchFragment;
import com.pelnotra.modules.song.SongListFragment;

public class MainFragment extends BaseFragment<FragmentMainBinding, MainViewModel> {

    private String[] titles;
    /**
     * These are created in onCreate, before any view exists, so getItem returns these same
     * instances rather than new ones each time the pager asks for a page.
     */
    private Fragment albumFragment,
            artistFragment,
            folderFragment,
            favoriteFragment,
            songListFragment,
            mainListFragment;

    private Main2Activity mainActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        songListFragment = new SongListFragment();
        albumFragment = new AlbumFragment();
        artistFragment = new ArtistFragment();
        folderFragment = new FolderFragment();
        favoriteFragment = new FavoriteFragment();
        mainListFragment = new MainListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewDataBinding.setFragment(this);

        // Index order must match getItem's switch: position 0 is titled song and shows
        // songListFragment, and position 5 is titled song_list and shows mainListFragment.
        titles = new String[]{getString(R.string.song),
                getString(R.string.album),
                getString(R.string.artist),
                getString(R.string.folder),
                getString(R.string.my_favorite),
                getString(R.string.song_list)
        };

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // setupWithViewPager runs before the adapter is set; the tab layout listens for the
        // pager's adapter change and builds its tabs from getPageTitle at that point.
        mViewDataBinding.tabLayout.setupWithViewPager(mViewDataBinding.viewPager);
        mViewDataBinding.viewPager.setAdapter(tabPagerAdapter);

        // The cast requires the host to be a Main2Activity, and onStart and onStop use this field,
        // so they depend on onActivityCreated having run first.
        mainActivity = (Main2Activity) mActivity;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The details area is shown while this fragment is started and hidden again in onStop.
        mainActivity.setVisibilityDetails(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        mainActivity.setVisibilityDetails(false);
    }

    /**
     * This is called from the layout through the binding's fragment variable and opens the play
     * history screen as a new activity.
     */
    public void clickHistory(View view) {
        startActivity(new Intent(mActivity, PlayHistoryActivity.class));
    }

    /**
     * Also called from the layout, this shows a new SearchFragment through the host activity's
     * toFragment.
     */
    public void clickSearch(View view) {
        mActivity.toFragment(new SearchFragment(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }

    /**
     * This adapter reads titles and the six page fields from the enclosing fragment.
     * FragmentStatePagerAdapter may destroy off-screen pages and call getItem for them again, and
     * it gets back the same instances.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            // The page count follows the titles array, so titles must be set before the pager asks
            // for its count.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return songListFragment;
                case 1:
                    return albumFragment;
                case 2:
                    return artistFragment;
                case 3:
                    return folderFragment;
                case 4:
                    return favoriteFragment;
                case 5:
                    return mainListFragment;
            }

            // Positions outside 0 to 5 return null; getCount keeps the pager within the six
            // titles.
            return null;
        }
    }
}

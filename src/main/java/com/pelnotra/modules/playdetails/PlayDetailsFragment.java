/*
 * Play screen that shows the current song on a three-page pager (ImagePageFragment, LrcFragment,
 * EqualizerFragment) plus seek bar, times, favorite, play mode and share controls. It starts from
 * newInstance's song and duration. Shortly after the pager is set up, it switches to whatever the
 * activity's play service is playing. The public onPlayingStart, onPlaying, onSongUpdated and
 * onComplete methods update views from playback; user seeks go straight to the service.
 */
package com.pelnotra.modules.playdetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.databinding.FragmentPlayDetailsBinding;
import com.pelnotra.modules.bottomlist.BottomListFragment;
import com.pelnotra.modules.main.EqualizerFragment;
import com.pelnotra.modules.main.ImagePageFragment;
import com.pelnotra.modules.main.LrcFragment;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.SystemUtils;
import com.pelnotra.utils.Utils;

public class PlayDetailsFragment extends BaseFragment<FragmentPlayDetailsBinding, PlayDetailsViewModel> {

    private ImagePageFragment imagePageFragment;
    private LrcFragment lrcFragment;
    private EqualizerFragment equalizerFragment;
    private Song song;
    private int duration;

    /**
     * Both values are only defaults: restorePlayState replaces them when the service has a playing
     * song.
     */
    public static PlayDetailsFragment newInstance(Song song, int duration) {

        Bundle args = new Bundle();

        PlayDetailsFragment fragment = new PlayDetailsFragment();
        args.putParcelable("key_song",song);
        args.putInt("key_duration",duration);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child fragments are created once here, and the pager adapter returns these same
        // instances; pages that the pager restores replace them in instantiateItem.
        imagePageFragment = new ImagePageFragment();
        lrcFragment = new LrcFragment();
        equalizerFragment = new EqualizerFragment();

        // Without arguments, song stays null and duration stays 0 unless the service supplies a
        // song.
        if(getArguments() != null){
            song = getArguments().getParcelable("key_song");
            duration = getArguments().getInt("key_duration");
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Exposes this fragment to the layout binding so the layout can reach the click* handlers.
        mViewDataBinding.setFragment(this);

        PlayPagerAdapter pagerAdapter = new PlayPagerAdapter(getChildFragmentManager());
        mViewDataBinding.viewPager.setAdapter(pagerAdapter);
        // Posted after 20 ms rather than run at once because onSongUpdated only loads into pages
        // already added by the pager.
        mViewDataBinding.viewPager.postDelayed(() -> restorePlayState(), 20);
        mViewDataBinding.indicator.setViewPager(mViewDataBinding.viewPager);
        pagerAdapter.registerDataSetObserver(mViewDataBinding.indicator.getDataSetObserver());

        mViewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set from onPlaying also arrives here, with
                // fromUser false, and must not seek back.
                if(fromUser){
                    mActivity.mPlayService.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The lyric page moves once on release, not on every drag step.
                lrcFragment.updateTime(seekBar.getProgress());
            }
        });

        mViewModel.mObservableFavorite.observe(this, this::updateFavoriteIcon);

    }

    private void restorePlayState() {
        // Back from the queue another song may be playing: the service's current one is shown.
        if (mActivity.mPlayService != null && mActivity.mPlayService.getPlayingSong() != null) {
            song = mActivity.mPlayService.getPlayingSong();
            duration = mActivity.mPlayService.getDuration();
        }
        // The seek bar max and times are set before the song loads. Play mode comes from saved
        // preferences, not from the service.
        onPlayingStart(duration);
        onSongUpdated(song);
        updatePlayMode(PreferenceManager.lastPlayMode());

    }

    private void updateFavoriteIcon(Boolean isFavorite) {
        // The LiveData is null until the first query posts, so the icon keeps its laid-out image.
        if (isFavorite == null) return;
        mViewDataBinding.ivFavorite.setImageResource(isFavorite ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor);
    }

    public void onSongUpdated(Song song) {
        if(song == null) return;
        // The answer arrives later through mObservableFavorite and updateFavoriteIcon.
        mViewModel.loadSongFavorite(song.getPath());

        // A page not yet attached is skipped, so it misses this song.
        if (imagePageFragment != null && imagePageFragment.isAdded())
            imagePageFragment.loadImagePage(song);

        if (lrcFragment != null && lrcFragment.isAdded())
            lrcFragment.loadLrc(song);
    }

    public void updatePlayMode(int playMode) {
        mActivity.initPlayMode(mViewDataBinding.ivPlayMode, playMode);
    }

    /**
     * Only the lyrics rewind; the seek bar and time text keep their last values.
     */
    public void onComplete(@Nullable Song song) {
        lrcFragment.updateTime(0);
    }

    public void onPlaying(int duration, int progress) {
        lrcFragment.updateTime(progress);
        mActivity.setSeekBarProgress(mViewDataBinding.seekBar, progress);
        mViewDataBinding.tvProgressTime.setText(Utils.formatDuration(progress));
    }

    public void onPlayingStart(int duration) {
        mViewDataBinding.seekBar.setMax(duration);
        mViewDataBinding.tvProgressTime.setText(Utils.formatDuration(0L));
        mViewDataBinding.tvAllTime.setText(Utils.formatDuration(duration));
    }

    public void clickShare(View view) {
        // Shares the service's current song rather than the song field, and does nothing when none
        // is playing.
        Song playingSong = mActivity.mPlayService.getPlayingSong();
        if (playingSong == null) return;
        SystemUtils.share(mActivity, playingSong.getDisplayName());
    }

    public void clickFavorite(View view) {
        Song playingSong = mActivity.mPlayService.getPlayingSong();
        if (playingSong == null) return;
        mViewModel.toggleSongFavorite(playingSong.getPath());
    }

    public void clickPlayMode(View view) {
        mActivity.switchPlayMode();
    }

    public void clickBack(View view) {
        backFragment();
    }

    public void clickPlayList(View view) {
        BottomListFragment bottomListFragment = new BottomListFragment();
        mActivity.toFragment(bottomListFragment, true);
    }

    @Override
    public PlayDetailsViewModel getViewModel() {
        return getViewModel(PlayDetailsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_details;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    private class PlayPagerAdapter extends FragmentStatePagerAdapter {

        public PlayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 and 1 gives the equalizer; getCount keeps positions within
            // 0..2.
            if(position == 0)
                return imagePageFragment;
            else if(position == 1)
                return lrcFragment;
            else
                return equalizerFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A recreated screen gets its pages back from the saved state, not from getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0)
                imagePageFragment = (ImagePageFragment) fragment;
            else if (position == 1)
                lrcFragment = (LrcFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

    }

}

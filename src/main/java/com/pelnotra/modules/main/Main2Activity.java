/*
 * Runs the main player screen: a fragment area, a music panel with playback and volume buttons,
 * and an equalizer panel with five band sliders, presets, and bass and virtualizer knobs. Most
 * button handlers go through AdManager.showAd and do their work in the callback it receives.
 * Equalizer state is stored in PreferenceManager and pushed to mPlayService, which is null until
 * bound. onServiceBind then loads band labels, equalizer state and play status. Player callbacks
 * update the title, the play button and an attached details fragment, and song changes go out as
 * ACTION_SONG broadcasts. A strong accelerometer reading skips to the next song.
 */
package com.pelnotra.modules.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.common.player.CountDown;
import com.pelnotra.databinding.ActivityMain2Binding;
import com.pelnotra.modules.equalizer.EqualizerBean;
import com.pelnotra.modules.playdetails.PlayDetailsFragment;
import com.pelnotra.modules.setting.SettingActivity;
import com.pelnotra.utils.AdManager;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.utils.VolumeChangeObserver;
import com.pelnotra.widget.EqualizerSeekBar;
import com.pelnotra.widget.PlayPauseDrawable;
import com.pelnotra.widget.RotateView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Main2Activity extends BaseActivity<ActivityMain2Binding, MainViewModel> implements SensorEventListener, CountDown.TimeUpCallbacks, VolumeChangeObserver.VolumeChangeListener {
    /**
     * Action of the broadcast sent by broadcastSong; the Song rides in the "song" extra and is
     * null when togglePlayback finds no playing song.
     */
    public static final String ACTION_SONG = "action_song";

    /**
     * Set only in clickToDetails; player callbacks reach it only while isAdded() is true, so a
     * detached fragment gets nothing.
     */
    private PlayDetailsFragment detailsFragment;
    /**
     * Last non-null song from onSongUpdated, handed to the details fragment on opening; it stays
     * null until the first update arrives.
     */
    private Song currentSong;
    /**
     * Duration from the latest onPlayingStart; it is 0 until that callback runs, and that 0 is
     * what the details fragment gets if opened earlier.
     */
    private int playingDuration;
    private VolumeChangeObserver volumeObserver;
    private ListPopupWindow presetPopup;
    private SensorManager sensorManager;
    private PlayPauseDrawable playPauseDrawable;
    private CountDown exitCountDown;
    /**
     * Index i holds the value label of slider i+1, filled in initView in the same order
     * bindBandListener uses, so a band index reads its label directly.
     */
    private ArrayList<TextView> bandValueViews = new ArrayList<>();
    /**
     * The list index is the preset position saved as the equalizer default; entry 0 is "User",
     * whose levels are read fresh from preferences wherever they are applied rather than taken
     * from this snapshot.
     */
    private ArrayList<EqualizerBean> equalizerPresets = new ArrayList<>();

    /**
     * Receives shake messages from onSensorChanged; onDestroy clears whatever is still queued.
     */
    private final MessageHandler handler = new MessageHandler(this);

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity reachable; a
     * message that arrives after the activity is gone is dropped.
     */
    static class MessageHandler extends Handler {
        WeakReference<Main2Activity> activityRef;

        MessageHandler(Main2Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) return;
            activityRef.get().handleShakeMessage(msg);
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, Main2Activity.class);
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);

        //AD
        AdRequest request = new AdRequest.Builder().build();
        mViewDataBinding.adView.loadAd(request);

        // The countdown is built with 3 and calls onTimeUp when it runs out; it is started only by
        // showExitPrompt.
        exitCountDown = new CountDown(3);
        exitCountDown.setTimeUpListener(this);
        playPauseDrawable = new PlayPauseDrawable();

        MainFragment mainFragment = new MainFragment();
        toFragment(mainFragment, false);

        // Shake detection needs both the sensor service and an accelerometer; without either no
        // listener is registered and onSensorChanged never runs. The registration is undone in
        // onDestroy.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
        volumeObserver = new VolumeChangeObserver(this);
        volumeObserver.setVolumeChangeListener(this);

        bandValueViews.add(mViewDataBinding.equalizerLayout.tvBottomSeekBar1);
        bandValueViews.add(mViewDataBinding.equalizerLayout.tvBottomSeekBar2);
        bandValueViews.add(mViewDataBinding.equalizerLayout.tvBottomSeekBar3);
        bandValueViews.add(mViewDataBinding.equalizerLayout.tvBottomSeekBar4);
        bandValueViews.add(mViewDataBinding.equalizerLayout.tvBottomSeekBar5);

        // Every preset holds five levels in slider order. "User" copies the stored state at this
        // moment only.
        equalizerPresets.add(new EqualizerBean("User", PreferenceManager.getEqualizerState()));
        equalizerPresets.add(new EqualizerBean("Pop", bandLevels(9, 6, 0, 3, 6)));
        equalizerPresets.add(new EqualizerBean("Rock", bandLevels(9, 6, -1, 6, 9)));
        equalizerPresets.add(new EqualizerBean("Party", bandLevels(10, 0, 3, 6, 1)));
        equalizerPresets.add(new EqualizerBean("Class", bandLevels(8, 7, -3, 6, 6)));
        equalizerPresets.add(new EqualizerBean("Bass", bandLevels(9, 3, -4, 1, 12)));
        equalizerPresets.add(new EqualizerBean("Live", bandLevels(-1, 3, 8, 1, -3)));

        // The stored default index picks the shown title, so it must lie within 0..6 to index the
        // list.
        int def = PreferenceManager.getEqualizerDefault();
        mViewDataBinding.equalizerLayout.presetTv.setText(equalizerPresets.get(def).getTitle());
        presetPopup = getListPopup(this, mViewDataBinding.equalizerLayout.presetTv, R.array.eqs, R.layout.item_dialogspinselect);
        // The clicked row position goes to selectPreset as an index into equalizerPresets.
        presetPopup.setOnItemClickListener((parent, view, position, id) -> onPresetSelected(parent, view, position, id));

        bindBandListener(mViewDataBinding.equalizerLayout.equalizerSeekBar1, 0);
        bindBandListener(mViewDataBinding.equalizerLayout.equalizerSeekBar2, 1);
        bindBandListener(mViewDataBinding.equalizerLayout.equalizerSeekBar3, 2);
        bindBandListener(mViewDataBinding.equalizerLayout.equalizerSeekBar4, 3);
        bindBandListener(mViewDataBinding.equalizerLayout.equalizerSeekBar5, 4);

        // The knob angle maps linearly to strength angle/360*1000 and to progress angle/360*100,
        // so 180 degrees gives 500 and 50. Angle 0 shows the off drawable. Live changes reach the
        // service only while it is bound, and the angle is saved only when the turn ends.
        mViewDataBinding.equalizerLayout.rotateBassView.setOnChangeListener(new RotateView.OnChangeListener() {
            @Override
            public void onChangeEnd(float angle) {
                PreferenceManager.setBassBoost(angle);
            }

            @Override
            public void onChangeAngle(float angle) {
                if (mPlayService != null) {
                    mPlayService.setBassBoost((short) (angle / 360 * 1000));
                }
                mViewDataBinding.equalizerLayout.circleBassProgressbar.setProgress((int) (angle / 360 * 100));
                mViewDataBinding.equalizerLayout.rotateBassView.setRotateDrawableResource(angle == 0 ? R.drawable.bass_off : R.drawable.bass_on);
            }
        });

        // Uses the same mapping as the bass knob: 90 degrees gives strength 250 and progress 25.
        // The angle is saved once the turn ends.
        mViewDataBinding.equalizerLayout.rotateVirtualizerView.setOnChangeListener(new RotateView.OnChangeListener() {
            @Override
            public void onChangeEnd(float angle) {
                PreferenceManager.setVirtualizerStrength(angle);
            }

            @Override
            public void onChangeAngle(float angle) {
                if (mPlayService != null) {
                    mPlayService.setVirtualizerStrength((short) (angle / 360 * 1000));
                }
                mViewDataBinding.equalizerLayout.circleVirtualizerProgressbar.setProgress((int) (angle / 360 * 100));
                mViewDataBinding.equalizerLayout.rotateVirtualizerView.setRotateDrawableResource(angle == 0 ? R.drawable.bass_off : R.drawable.bass_on);
            }
        });
    }


    /**
     * Applies the chosen row, then closes the popup.
     */
    private void onPresetSelected(AdapterView parent, View view, int position, long id) {
        selectPreset(position);
        presetPopup.dismiss();
    }

    /**
     * The exit path: an ad first, then the prompt from the ad callback.
     */
    private void showAdThenExitPrompt() {
        AdManager.showAd(this, false, this::showExitPrompt);
    }

    /**
     * The callback value is not used. The prompt stays visible until the countdown ends and
     * onTimeUp hides it.
     */
    private void showExitPrompt(int value) {
        mViewDataBinding.includeExit.setVisibility(View.VISIBLE);
        exitCountDown.start();
    }

    @Override
    public void onTimeUp() {
        mViewDataBinding.includeExit.setVisibility(View.GONE);
        // With nonRoot false the task goes to the background only when this activity is its root;
        // the activity is not finished.
        moveTaskToBack(false);
    }

    @Override
    public void onBackPressed() {
        // Back does the same move-to-back instead of the default finish, so pressing back keeps
        // the activity and its state.
        moveTaskToBack(false);
    }

    /**
     * Runs a two-stage flip. hideView turns 0→90 degrees about Y in 300 ms, then showView turns
     * -90→0 in 300 ms with overshoot. Visibility swaps at the end of the first animator, when both
     * views are edge-on, so the swap is not seen. play(...).before(...) starts the second animator
     * only after the first ends.
     */
    private void flipViews(final View hideView, final View showView) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(hideView, "rotationY", 0, 90);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(showView, "rotationY", -90, 0);
        anim1.setDuration(300);
        anim2.setDuration(300);
        anim2.setInterpolator(new OvershootInterpolator(1));
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setVisibility(View.GONE);
                showView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(anim1).before(anim2);
        set.start();
    }

    /**
     * Hides the open-details button first. The fragment gets whatever song and duration the last
     * callbacks stored.
     */
    public void clickToDetails(View view) {
        setVisibilityDetails(false);
        detailsFragment = PlayDetailsFragment.newInstance(currentSong, playingDuration);
        toFragment(detailsFragment, true);
    }

    public void setVisibilityDetails(boolean show) {
        mViewDataBinding.musicLayout.ivToDetails.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void clickToggle(View view) {
        AdManager.showAd(this, false, this::togglePlayback);
    }

    /**
     * Does nothing without a bound service. With no playing song it broadcasts a null song instead
     * of starting playback; otherwise it pauses or plays according to isPlaying.
     */
    private void togglePlayback(int value) {
        if (mPlayService == null) return;
        Song song = mPlayService.getPlayingSong();
        playPauseDrawable.transformToPlay(true);
        playPauseDrawable.transformToPause(true);
        if (song == null) {
            broadcastSong(null);
        } else {
            if (mPlayService.isPlaying()) {
                mPlayService.pause();
            } else {
                mPlayService.play();
            }
        }
    }

    public void clickUpVolume(View view) {
        AdManager.showAd(this, false, this::volumeUp);
    }

    /**
     * Raises STREAM_MUSIC by one step and plays the feedback sound requested by FLAG_PLAY_SOUND;
     * volumeDown below lowers it the same way.
     */
    private void volumeUp(int value) {
        volumeObserver.getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
    }

    public void clickDownVolume(View view) {
        AdManager.showAd(this, false, this::volumeDown);
    }

    private void volumeDown(int value) {
        volumeObserver.getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Shows the rate dialog first. Hiding or closing it both lead to the ad and then the exit
     * prompt, while a click inside the dialog does nothing here.
     */
    public void clickClose(View view) {
        RateDialog.showQuitRate(this, new RateDialog.RateDialogListener() {
            @Override
            public void onDialogClick() {
            }

            @Override
            public void onDialogHide() {
                showAdThenExitPrompt();
            }

            @Override
            public void onDialogClose() {
                showAdThenExitPrompt();
            }
        });
    }

    public void clickShowPop(View view) {
        AdManager.showAd(this, false, this::showPresetPopup);
    }

    private void showPresetPopup(int value) {
        presetPopup.show();
    }

    public void clickLast(View view) {
        AdManager.showAd(this, false, this::playPreviousSong);
    }

    private void playPreviousSong(int value) {
        mPlayService.playLast();
    }

    public void clickNext(View view) {
        AdManager.showAd(this, false, this::playNextSong);
    }

    private void playNextSong(int value) {
        mPlayService.playNext();
    }

    public void clickSetting(View view) {
        AdManager.showAd(this, false, this::openSettings);
    }

    private void openSettings(int value) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void clickEq(View v) {
        AdManager.showAd(this, false, this::showEqualizerView);
    }

    private void showEqualizerView(int value) {
        flipViews(mViewDataBinding.musicLayout.musicView, mViewDataBinding.equalizerLayout.equalizerView);
    }

    public void clickBack(View view) {
        AdManager.showAd(this, false, this::showMusicView);
    }

    private void showMusicView(int value) {
        flipViews(mViewDataBinding.equalizerLayout.equalizerView, mViewDataBinding.musicLayout.musicView);
    }

    public void toggleEq(View view) {
        // Flips the stored flag first, so the service call and refreshEqualizer both read the new
        // value.
        PreferenceManager.setEqualizerOpen(!PreferenceManager.isEqualizerOpen());
        mPlayService.setEqEnabled(PreferenceManager.isEqualizerOpen());
        refreshEqualizer();
    }

    /**
     * An implicit broadcast identified only by ACTION_SONG.
     */
    private void broadcastSong(Song song) {
        Intent it = new Intent();
        it.setAction(ACTION_SONG);
        it.putExtra("song", song);
        sendBroadcast(it);
    }

    @Override
    public void onSongUpdated(Song song) {
        // A null update is ignored, so the title and currentSong keep the last song.
        if (song == null) return;
        currentSong = song;
        mViewDataBinding.musicLayout.tvSongName.setText(song.getTitle());
        if (detailsFragment != null && detailsFragment.isAdded()) {
            detailsFragment.onSongUpdated(song);
        }
        broadcastSong(song);
    }

    @Override
    public void updatePlayMode(int mode) {
        if (detailsFragment != null && detailsFragment.isAdded()) {
            detailsFragment.updatePlayMode(mode);
        }
    }

    @Override
    public void onPlayStatus(boolean isPlaying) {
        // Reattaches the drawable with a white multiply filter on each call, so the button shows
        // it from the first status. This runs only after initView has created the drawable.
        if (playPauseDrawable != null) {
            playPauseDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
            mViewDataBinding.musicLayout.playBtn.setImageDrawable(playPauseDrawable);
            if (isPlaying) {
                playPauseDrawable.transformToPause(false);
            } else {
                playPauseDrawable.transformToPlay(false);
            }
        }
    }

    @Override
    public void onComplete(@Nullable Song currentPlay) {
        super.onComplete(currentPlay);
        if (detailsFragment != null && detailsFragment.isAdded()) {
            detailsFragment.onComplete(currentPlay);
        }
        // Null when nothing follows (an emptied queue): the last shown song stays.
        if (currentPlay == null) return;
        mViewDataBinding.musicLayout.tvSongName.setText(currentPlay.getDisplayName());
        broadcastSong(currentPlay);
    }

    @Override
    public void onPlaying(int duration, int progress) {
        // Progress is only forwarded to the details fragment when it is attached; nothing on this
        // screen shows it.
        super.onPlaying(duration, progress);
        if (detailsFragment != null && detailsFragment.isAdded()) {
            detailsFragment.onPlaying(duration, progress);
        }
    }

    @Override
    public void onPlayingStart(int duration) {
        super.onPlayingStart(duration);
        // playingDuration holds the duration passed here and is handed to the details fragment in
        // clickToDetails.
        this.playingDuration = duration;
        if (detailsFragment != null && detailsFragment.isAdded()) {
            detailsFragment.onPlayingStart(duration);
        }
    }

    /**
     * Saves the chosen position as the default and pushes its levels to the sliders, and to the
     * service when bound. Preset 0 reads the stored per-band state fresh, as applyBandRange does.
     */
    private void selectPreset(int position) {
        mViewDataBinding.equalizerLayout.presetTv.setText(equalizerPresets.get(position).getTitle());
        PreferenceManager.setEqualizerDefault(position);
        int[] equalizerArray = (position == 0) ? PreferenceManager.getEqualizerState() : equalizerPresets.get(position).getEqualizerArray();
        updateBandViews(equalizerArray);
        if (mPlayService != null) {
            mPlayService.setEqualizerBandLevel(equalizerArray);
        }
    }

    @Override
    public void onServiceBind() {
        // Order: band labels come from the service's band values, then the equalizer is applied
        // (this needs the service), then the play button is set to the current state.
        updateBandLabels(mPlayService.getBands());
        refreshEqualizer();
        onPlayStatus(mPlayService.isPlaying());
    }

    private void refreshEqualizer() {
        // The on/off image follows the stored flag; applyEqualizerOpen then brings the service and
        // widgets in line with it.
        mViewDataBinding.equalizerLayout.eqOffOnBtn.setImageResource(
                PreferenceManager.isEqualizerOpen() ? R.drawable.eq_on : R.drawable.eq_off);
        applyEqualizerOpen();
    }

    @Override
    protected void onStart() {
        // Registered here and unregistered in onStop, so volume changes are watched only between
        // start and stop.
        volumeObserver.registerReceiver();
        super.onStart();
    }

    @Override
    protected void onStop() {
        volumeObserver.unregisterReceiver();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // bind listener EqualizerSeekBar
    private void bindBandListener(EqualizerSeekBar esb, final int band) {
        // Each slider's callback carries its fixed band index, 0 to 4.
        esb.setOnSeekBarChangeListener((value, fromUser, animUpdate, redrawn) -> onBandLevelChanged(band, value, fromUser, animUpdate, redrawn));
    }

    private void onBandLevelChanged(int band, int value, boolean fromUser, boolean animUpdate, boolean redrawn) {
        // Moves are ignored without a service or while the equalizer is off, so neither the
        // service nor preferences change then. Otherwise the level is applied, saved and shown on
        // the band's label.
        if (mPlayService == null || !PreferenceManager.isEqualizerOpen()) return;
        mPlayService.setEqualizerBandLevel(band, value);
        PreferenceManager.setEqualizerState(band, value);
        bandValueViews.get(band).setText(String.valueOf(value));
        // A band moved while a named preset is selected switches to preset 0 ("User") when
        // fromUser is true. The band was already saved to the stored state above, so "User"
        // now reflects this change.
        if (PreferenceManager.getEqualizerDefault() != 0 && fromUser) {
            mViewDataBinding.equalizerLayout.presetTv.setText(equalizerPresets.get(0).getTitle());
            PreferenceManager.setEqualizerDefault(0);
        }
    }

    private void applyEqualizerOpen() {
        // When the equalizer is open and the service bound, the service equalizer is created, and
        // applyBandRange reloads levels, bass and virtualizer into it. When it is closed the
        // service equalizer is released. The widgets are enabled or disabled either way, even with
        // no service.
        boolean open = PreferenceManager.isEqualizerOpen();
        if (mPlayService != null) {
            if (open) {
                mPlayService.initEqualizer();
                applyBandRange(mPlayService.getMaxEqualizer(), mPlayService.getMinEqualizer());
            } else {
                mPlayService.destroyEqualizer();
            }
        }
        mViewDataBinding.equalizerLayout.presetTv.setEnabled(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar1.setEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar2.setEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar3.setEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar4.setEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar5.setEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar1.setEqEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar2.setEqEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar3.setEqEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar4.setEqEnable(open);
        mViewDataBinding.equalizerLayout.equalizerSeekBar5.setEqEnable(open);
        mViewDataBinding.equalizerLayout.rotateBassView.setEnabled(open);
        mViewDataBinding.equalizerLayout.rotateVirtualizerView.setEnabled(open);

        // The knobs show saved angles only while the equalizer is open. Closed, they show 0 and
        // the off drawable, but the saved values stay, so reopening restores them. For example,
        // 270 degrees gives progress 75.
        float bassBoost = PreferenceManager.getBassBoost();
        float virtualize = PreferenceManager.getVirtualizerStrength();
        mViewDataBinding.equalizerLayout.rotateBassView.setDegree(open ? bassBoost : 0);
        mViewDataBinding.equalizerLayout.rotateBassView.setRotateDrawableResource((open && bassBoost != 0) ? R.drawable.bass_on : R.drawable.bass_off);
        mViewDataBinding.equalizerLayout.circleBassProgressbar.setProgress(open ? (int) (bassBoost / 360 * 100) : 0);

        mViewDataBinding.equalizerLayout.rotateVirtualizerView.setDegree(open ? virtualize : 0);
        mViewDataBinding.equalizerLayout.rotateVirtualizerView.setRotateDrawableResource((open && virtualize != 0) ? R.drawable.bass_on : R.drawable.bass_off);
        mViewDataBinding.equalizerLayout.circleVirtualizerProgressbar.setProgress(open ? (int) (virtualize / 360 * 100) : 0);
    }

    private int[] bandLevels(int val0, int val1, int val2, int val3, int val4) {
        // Packs the five levels in slider order, index 0 for the first slider.
        int[] vs = new int[5];
        vs[0] = val0;
        vs[1] = val1;
        vs[2] = val2;
        vs[3] = val3;
        vs[4] = val4;
        return vs;
    }

    private void updateBandViews(int[] equalizerArray) {
        // The array must hold at least five entries. Each slider and its label get the same value:
        // Rock puts -1 on slider 3 and "-1" on its label.
        for (short i = 0; i < 5; i++) {
            int d = equalizerArray[i];
            if (i == 0) {
                mViewDataBinding.equalizerLayout.equalizerSeekBar1.setDBValue(d);
            } else if (i == 1) {
                mViewDataBinding.equalizerLayout.equalizerSeekBar2.setDBValue(d);
            } else if (i == 2) {
                mViewDataBinding.equalizerLayout.equalizerSeekBar3.setDBValue(d);
            } else if (i == 3) {
                mViewDataBinding.equalizerLayout.equalizerSeekBar4.setDBValue(d);
            } else {
                mViewDataBinding.equalizerLayout.equalizerSeekBar5.setDBValue(d);
            }
            bandValueViews.get(i).setText(String.valueOf(d));
        }
    }

    private void applyBandRange(short equalizerMax, short equalizerMin) {
        // The range labels use integer division by 100: max 1500 gives "+15", 1550 also gives
        // "+15", and min -1500 gives "-15". The levels then come from the selected preset, with 0
        // read fresh from stored state. Levels, bass and virtualizer (angle/360*1000) are pushed
        // to the service when bound.
        mViewDataBinding.equalizerLayout.tvDbTop.setText(String.valueOf("+" + equalizerMax / 100));
        mViewDataBinding.equalizerLayout.tvDbBottom.setText(String.valueOf(equalizerMin / 100));
        int selectEqualizer = PreferenceManager.getEqualizerDefault();
        int[] equalizerArray = (selectEqualizer == 0) ? PreferenceManager.getEqualizerState() : equalizerPresets.get(selectEqualizer).getEqualizerArray();
        updateBandViews(equalizerArray);
        if (mPlayService != null) {
            mPlayService.setEqualizerBandLevel(equalizerArray);
            mPlayService.setBassBoost((short) (PreferenceManager.getBassBoost() / 360 * 1000));
            mPlayService.setVirtualizerStrength((short) (PreferenceManager.getVirtualizerStrength() / 360 * 1000));
        }
    }

    private void updateBandLabels(int[] bands) {
        // Writes a label only for each entry present, up to five. Null or empty input leaves all
        // labels unchanged, and three entries fill only the first three.
        if (bands == null) return;
        if (bands.length < 1) return;
        mViewDataBinding.equalizerLayout.tvTopSeekBar1.setText(formatFrequency(bands[0]));
        if (bands.length < 2) return;
        mViewDataBinding.equalizerLayout.tvTopSeekBar2.setText(formatFrequency(bands[1]));
        if (bands.length < 3) return;
        mViewDataBinding.equalizerLayout.tvTopSeekBar3.setText(formatFrequency(bands[2]));
        if (bands.length < 4) return;
        mViewDataBinding.equalizerLayout.tvTopSeekBar4.setText(formatFrequency(bands[3]));
        if (bands.length < 5) return;
        mViewDataBinding.equalizerLayout.tvTopSeekBar5.setText(formatFrequency(bands[4]));
    }

    private String formatFrequency(int freq) {
        // Values above 999 are shown in thousands with float division: 1500 gives "1.5K" and 1000
        // gives "1.0K", while 999 stays "999".
        if (freq > 999) {
            return (float) freq / 1000 + "K";
        }
        return String.valueOf(freq);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }

    @Override
    protected void onDestroy() {
        // Clears queued shake messages so none reach handleShakeMessage after destroy, then stops
        // sensor updates.
        handler.removeCallbacksAndMessages(null);
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    // ========== Shake detection ==========

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Does nothing while shake is turned off in preferences. The threshold is 17 on any single
        // axis, and accelerometer readings include gravity of about 9.8, so a phone at rest stays
        // below it while 18 on x passes. Each reading over the threshold posts its own message, so
        // one long shake can post several.
        if (!PreferenceManager.isShakeState()) return;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17)) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void handleShakeMessage(Message msg) {
        // 0 is the only code sent. The next song plays only when the service is bound and a song
        // is playing.
        if (mPlayService == null) return;
        if (msg.what == 0) {
            if (mPlayService.getPlayingSong() != null) {
                mPlayService.playNext();
            }
        }
    }

    @Override
    public void onVolumeChanged(int volume) {

    }
}

/*
 * Settings screen with six switches. Each switch is set from its saved value in PreferenceManager
 * and writes back on every toggle. The notification switch also sends the playback service a
 * command to show or stop its notification. The playback callbacks from the base activity are left
 * empty, so this screen ignores player state.
 */
package com.pelnotra.modules.setting;

import android.widget.CompoundButton;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseActivity;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.databinding.ActivitySettingBinding;
import com.pelnotra.utils.PreferenceManager;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, CommonViewModel> {

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);

        initToolbar(mViewDataBinding.toolbar, getString(R.string.setting));

        // Each switch is checked before its listener is attached, so setting the initial state
        // writes nothing and sends no service command.
        mViewDataBinding.switchShakeSong.setChecked(PreferenceManager.isShakeState());
        mViewDataBinding.switchShakeSong.setOnCheckedChangeListener(SettingActivity::onShakeSwitchChanged);

        mViewDataBinding.switchLockScreen.setChecked(PreferenceManager.isOpenLockState());
        mViewDataBinding.switchLockScreen.setOnCheckedChangeListener(SettingActivity::onLockScreenSwitchChanged);

        mViewDataBinding.switchNotification.setChecked(PreferenceManager.isNotificationOpen());
        mViewDataBinding.switchNotification.setOnCheckedChangeListener(this::onNotificationSwitchChanged);

        mViewDataBinding.switchHeadsetUp.setChecked(PreferenceManager.isHeadsetUpOpen());
        mViewDataBinding.switchHeadsetUp.setOnCheckedChangeListener(SettingActivity::onHeadsetUpSwitchChanged);

        mViewDataBinding.switchHeadsetDown.setChecked(PreferenceManager.isHeadsetDownOpen());
        mViewDataBinding.switchHeadsetDown.setOnCheckedChangeListener(SettingActivity::onHeadsetDownSwitchChanged);

        mViewDataBinding.switchHeadsetControl.setChecked(PreferenceManager.isHeadsetControlOpen());
        mViewDataBinding.switchHeadsetControl.setOnCheckedChangeListener(SettingActivity::onHeadsetControlSwitchChanged);
    }

    /**
     * These handlers only write a preference, so they can be static; the notification handler is
     * an instance method because it needs the activity as the Context for the service command.
     */
    private static void onShakeSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setShakeState(isChecked);
    }

    private static void onLockScreenSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setLockState(isChecked);
    }

    private void onNotificationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setNotification(isChecked);
        // The preference is saved first, then the service is told to show or remove the
        // notification to match the switch.
        if (isChecked) {
            PlaybackService.startCommand(this, PlaybackService.ACTION_SHOW_NOTIFICATION);
        } else {
            PlaybackService.startCommand(this, PlaybackService.ACTION_STOP_NOTIFICATION);
        }
    }

    private static void onHeadsetUpSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setHeadsetUpOpen(isChecked);
    }

    private static void onHeadsetDownSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setHeadsetDownOpen(isChecked);
    }

    private static void onHeadsetControlSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.setHeadsetControlOpen(isChecked);
    }

    @Override
    public CommonViewModel getViewModel() {
        return getViewModel(CommonViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    /**
     * Left empty: this screen shows no playback status, song or play mode.
     */
    @Override
    public void onPlayStatus(boolean isPlaying) {

    }

    @Override
    public void onSongUpdated(Song song) {

    }

    @Override
    public void updatePlayMode(int playMode) {

    }
}

/*
 * Reads and writes the player's settings in one private SharedPreferences file, through static
 * getters and setters that share a set of key names. The settings cover the play mode, the
 * equalizer, the bass and virtualizer dials, shake, lock screen, notification, headset behaviour
 * and the scan size filter. Each getter supplies its own default when nothing has been stored yet.
 * Setters use apply(), which updates the in-memory values at once and writes the file in the
 * background.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnotra.app.App;
import com.pelnotra.common.player.PlayMode;

/**
 * The app's settings, kept in its SharedPreferences. Each setter writes the key its getter reads.
 */
public class PreferenceManager {
    private static final String PREFS_NAME = "music_preferences";

    private static final String KEY_PLAY_MODE = "play_mode";
    private static final String KEY_EQUALIZER_OPEN = "equalizer_open";
    private static final String KEY_EQUALIZER_STATE = "equalizer_state";
    private static final String KEY_EQUALIZER_DEFAULT = "equalizer_default";
    private static final String KEY_BASS_BOOST = "bass_boost";
    private static final String KEY_VIRTUALIZER_STRENGTH = "virtualizer_strength";
    private static final String KEY_SHAKE = "shake_state";
    private static final String KEY_LOCK_SCREEN = "lock_state";
    private static final String KEY_NOTIFICATION = "notification_open";
    private static final String KEY_HEADSET_UP = "headset_up_open";
    private static final String KEY_HEADSET_DOWN = "headset_down_open";
    private static final String KEY_HEADSET_CONTROL = "headset_control_open";
    private static final String KEY_FILTER_SIZE = "filter_size";

    /* 均衡器频段数，与界面的五个滑块对应 */
    private static final int EQUALIZER_BANDS = 5;
    /* 扫描时忽略不大于此值(KB)的文件 */
    private static final int DEFAULT_FILTER_SIZE = 100;

    /**
     * The file is looked up again on every call rather than held in a field; it is always opened
     * through the application context from App.
     */
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //-----播放模式-----
    public static int lastPlayMode() {
        // Until a mode has been saved, PlayMode supplies the default.
        return prefs().getInt(KEY_PLAY_MODE, PlayMode.getDefault());
    }

    public static void setPlayMode(int playMode) {
        prefs().edit().putInt(KEY_PLAY_MODE, playMode).apply();
    }

    //-----均衡器-----
    public static boolean isEqualizerOpen() {
        return prefs().getBoolean(KEY_EQUALIZER_OPEN, false);
    }

    public static void setEqualizerOpen(boolean open) {
        prefs().edit().putBoolean(KEY_EQUALIZER_OPEN, open).apply();
    }

    /**
     * The user's band levels in dB, one per band, stored as "l0,l1,l2,l3,l4". All 0 until set.
     */
    public static int[] getEqualizerState() {
        // The array always has EQUALIZER_BANDS entries, so missing stored values stay 0.
        int[] levels = new int[EQUALIZER_BANDS];
        String stored = prefs().getString(KEY_EQUALIZER_STATE, null);
        if (stored != null) {
            String[] parts = stored.split(",");
            // The loop stops at whichever is shorter: a stored "3,-2" gives [3, -2, 0, 0, 0], and
            // extra stored values past the fifth are ignored.
            for (int i = 0; i < levels.length && i < parts.length; i++) {
                levels[i] = Integer.parseInt(parts[i]);
            }
        }
        return levels;
    }

    /**
     * Stores one band's level, keeping the others.
     */
    public static void setEqualizerState(int band, int value) {
        // Reads the whole stored string, changes one entry and writes all of it back, so band must
        // be 0 to 4 or the array index throws.
        int[] levels = getEqualizerState();
        levels[band] = value;
        StringBuilder builder = new StringBuilder();
        // Joins without a trailing comma; setting band 2 to 6 on an empty store writes
        // "0,0,6,0,0".
        for (int i = 0; i < levels.length; i++) {
            if (i > 0) builder.append(',');
            builder.append(levels[i]);
        }
        // Because apply() updates memory at once, a getEqualizerState call right after this one
        // already sees the new level.
        prefs().edit().putString(KEY_EQUALIZER_STATE, builder.toString()).apply();
    }

    /**
     * The selected preset's position; 0 is "User", the stored state.
     */
    public static int getEqualizerDefault() {
        // Defaults to position 0, so the stored user levels apply until a preset is picked.
        return prefs().getInt(KEY_EQUALIZER_DEFAULT, 0);
    }

    public static void setEqualizerDefault(int position) {
        prefs().edit().putInt(KEY_EQUALIZER_DEFAULT, position).apply();
    }

    /**
     * The bass dial's angle, 0 to 360 degrees.
     */
    public static float getBassBoost() {
        // Starts at 0 degrees, the dial's lowest setting.
        return prefs().getFloat(KEY_BASS_BOOST, 0f);
    }

    public static void setBassBoost(float angle) {
        prefs().edit().putFloat(KEY_BASS_BOOST, angle).apply();
    }

    /**
     * The virtualizer dial's angle, 0 to 360 degrees.
     */
    public static float getVirtualizerStrength() {
        // Also starts at 0 degrees.
        return prefs().getFloat(KEY_VIRTUALIZER_STRENGTH, 0f);
    }

    public static void setVirtualizerStrength(float angle) {
        prefs().edit().putFloat(KEY_VIRTUALIZER_STRENGTH, angle).apply();
    }

    //-----设置-----
    public static boolean isShakeState() {
        // Shake control is off until turned on.
        return prefs().getBoolean(KEY_SHAKE, false);
    }

    public static void setShakeState(boolean open) {
        prefs().edit().putBoolean(KEY_SHAKE, open).apply();
    }

    public static boolean isOpenLockState() {
        // Lock-screen display is on by default.
        return prefs().getBoolean(KEY_LOCK_SCREEN, true);
    }

    public static void setLockState(boolean open) {
        prefs().edit().putBoolean(KEY_LOCK_SCREEN, open).apply();
    }

    public static boolean isNotificationOpen() {
        // The notification is shown by default.
        return prefs().getBoolean(KEY_NOTIFICATION, true);
    }

    public static void setNotification(boolean open) {
        prefs().edit().putBoolean(KEY_NOTIFICATION, open).apply();
    }

    /**
     * 耳机插入时播放
     */
    public static boolean isHeadsetUpOpen() {
        // Off by default, so plugging in a headset does not start playback unless the user enables
        // it.
        return prefs().getBoolean(KEY_HEADSET_UP, false);
    }

    public static void setHeadsetUpOpen(boolean open) {
        prefs().edit().putBoolean(KEY_HEADSET_UP, open).apply();
    }

    /**
     * 耳机拔出时暂停
     */
    public static boolean isHeadsetDownOpen() {
        // On by default, so pulling out a headset pauses playback.
        return prefs().getBoolean(KEY_HEADSET_DOWN, true);
    }

    public static void setHeadsetDownOpen(boolean open) {
        prefs().edit().putBoolean(KEY_HEADSET_DOWN, open).apply();
    }

    /**
     * 耳机按键控制
     */
    public static boolean isHeadsetControlOpen() {
        // Headset button control is on by default.
        return prefs().getBoolean(KEY_HEADSET_CONTROL, true);
    }

    public static void setHeadsetControlOpen(boolean open) {
        prefs().edit().putBoolean(KEY_HEADSET_CONTROL, open).apply();
    }

    //-----扫描-----
    /**
     * Files no larger than this many KB are skipped by the storage scan.
     */
    public static int getFilterSize() {
        // Falls back to DEFAULT_FILTER_SIZE, 100 KB, when no size has been stored.
        return prefs().getInt(KEY_FILTER_SIZE, DEFAULT_FILTER_SIZE);
    }
}

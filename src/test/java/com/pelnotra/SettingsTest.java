/*
 * Checks that each switch on the settings screen starts at its default and changes playback as the
 * service sees it. Each test starts the main screen and a song through Host and
 * PlaybackServiceTest.tapSong. It then opens SettingActivity by clicking the settings button and
 * building the activity from the captured intent, and flips switches while driving shakes, headset
 * plugs, media buttons and service commands. The LockScreen shadow records the media session's
 * metadata and callback in static fields, so tests can read the lock-screen title and press
 * session buttons. A before-step clears that metadata and gives the device an accelerometer.
 */
package com.pelnotra;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;

import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.modules.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, opened from the main screen; each switch starts from its default
 * and has its effect on playback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.LockScreen.class)
public class SettingsTest {

    /**
     * The device's side of the app's media session: the lock screen shows its metadata, and the
     * system hands media buttons to its callback.
     */
    @Implements(MediaSession.class)
    public static class LockScreen extends ShadowMediaSession {
        /**
         * Static, so both outlive a test: shown is cleared before each test, while buttons holds
         * the callback from the latest setCallback.
         */
        static MediaMetadata shown;
        static MediaSession.Callback buttons;

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // Only the latest metadata is kept, so lockScreenTitle reads what the lock screen
            // would show now.
            shown = metadata;
        }

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            // The handler is dropped; tests call the callback directly on their own thread.
            buttons = callback;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private SensorManager sensors;

    @Before
    public void deviceWithAccelerometer() {
        // Clearing here stops a title left by an earlier test from passing the lock-screen checks.
        LockScreen.shown = null;
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when no such sensor exists, so shake needs this
        // accelerometer registered.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void shakeSkipsOnlyWhenOnAndLockScreenFollowsItsSwitch() throws Exception {
        Main2Activity main = Host.start();
        PlaybackServiceTest.tapSong(main, Host.SONGS[0][1]);
        SettingActivity settings = openSettings(main);
        SwitchCompat shake = settings.findViewById(R.id.switch_shake_song);
        SwitchCompat lock = settings.findViewById(R.id.switch_lock_screen);
        // Defaults: shaking off, lock-screen display on.
        assertFalse(shake.isChecked());
        assertTrue(lock.isChecked());
        assertEquals(Host.SONGS[0][1], lockScreenTitle());

        // A shake while the switch is off must leave the first song playing.
        shake();
        assertEquals("no skip while shaking is off", Host.SONGS[0][1], main.mPlayService.getPlayingSong().getDisplayName());

        // With shaking on, the next jolt must skip; await covers the asynchronous start of the
        // next song.
        shake.performClick();
        shake();
        Host.await(() -> !Host.SONGS[0][1].equals(main.mPlayService.getPlayingSong().getDisplayName())
                && main.mPlayService.isPlaying());
        String second = main.mPlayService.getPlayingSong().getDisplayName();
        assertEquals("the lock screen shows the new song", second, lockScreenTitle());

        // With the lock-screen switch off, a new song must not update the session metadata, so the
        // title stays at the second song.
        lock.performClick();
        shake();
        Host.await(() -> !second.equals(main.mPlayService.getPlayingSong().getDisplayName())
                && main.mPlayService.isPlaying());
        assertEquals("the lock screen is left alone when off", second, lockScreenTitle());
    }

    @Test
    public void notificationSwitchRemovesAndShowsTheNotification() throws Exception {
        Main2Activity main = Host.start();
        PlaybackServiceTest.tapSong(main, Host.SONGS[0][1]);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(1));
        SwitchCompat notification = openSettings(main).findViewById(R.id.switch_notification);
        assertTrue(notification.isChecked());

        // Switching off removes the posted notification without pausing the music.
        notification.performClick();
        Host.runServiceCommands();
        assertNull(shadowOf(nm).getNotification(1));
        assertTrue("the music plays on", main.mPlayService.isPlaying());
        command(PlaybackService.ACTION_PLAY_NEXT);
        Host.await(() -> !Host.SONGS[0][1].equals(main.mPlayService.getPlayingSong().getDisplayName())
                && main.mPlayService.isPlaying());
        assertNull("a new song brings no notification while off", shadowOf(nm).getNotification(1));

        // Switching back on must post the notification again for the current song.
        notification.performClick();
        Host.runServiceCommands();
        assertNotNull(shadowOf(nm).getNotification(1));
    }

    @Test
    public void headsetSwitchesAreFollowed() throws Exception {
        Main2Activity main = Host.start();
        PlaybackServiceTest.tapSong(main, Host.SONGS[0][1]);
        SettingActivity settings = openSettings(main);
        SwitchCompat plugIn = settings.findViewById(R.id.switch_headset_up);
        SwitchCompat unplug = settings.findViewById(R.id.switch_headset_down);
        SwitchCompat buttons = settings.findViewById(R.id.switch_headset_control);
        assertFalse(plugIn.isChecked());
        assertTrue(unplug.isChecked());
        assertTrue(buttons.isChecked());

        // Defaults: plug-in off, unplug on, headset buttons on; turning unplug off must keep the
        // music on when state 0 arrives.
        unplug.performClick();
        plug(0);
        assertTrue("unplugging leaves the music on when off", main.mPlayService.isPlaying());

        plugIn.performClick();
        // Pausing first makes the plug-in check meaningful, since only the plug-in setting can
        // restart playback.
        command(PlaybackService.ACTION_PLAY_PAUSE);
        plug(1);
        assertTrue("plugging in plays when on", main.mPlayService.isPlaying());

        // With headset control off, neither the broadcast button nor the session callback may
        // pause, though the callback still reports the event as handled.
        buttons.performClick();
        app.sendBroadcast(key(KeyEvent.KEYCODE_HEADSETHOOK));
        ShadowLooper.idleMainLooper();
        assertTrue(LockScreen.buttons.onMediaButtonEvent(key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        Host.runServiceCommands();
        assertTrue("buttons are ignored when off", main.mPlayService.isPlaying());

        buttons.performClick();
        // Control back on: the same session press must now pause.
        LockScreen.buttons.onMediaButtonEvent(key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        Host.runServiceCommands();
        assertFalse("a button pauses when on", main.mPlayService.isPlaying());
    }

    private SettingActivity openSettings(Main2Activity main) {
        main.findViewById(R.id.settings_btn).performClick();
        // The click only records the start intent, so the activity is built from that intent here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** A sharp jolt along one axis. */
    private void shake() {
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 20f, 9.8f}).build());
        ShadowLooper.idleMainLooper();
    }

    private static String lockScreenTitle() {
        // null when no metadata has been set since the before-step.
        return LockScreen.shown == null ? null : LockScreen.shown.getString(MediaMetadata.METADATA_KEY_TITLE);
    }

    private void command(String action) {
        // startCommand only queues the service start, so the commands are run before returning.
        PlaybackService.startCommand(app, action);
        Host.runServiceCommands();
    }

    private void plug(int state) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        ShadowLooper.idleMainLooper();
        Host.runServiceCommands();
    }

    /** A media button let go. */
    private static Intent key(int code) {
        // Only an ACTION_UP is sent; unlike mediaKey in PlaybackServiceTest, no down event comes
        // first.
        return new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, code));
    }
}

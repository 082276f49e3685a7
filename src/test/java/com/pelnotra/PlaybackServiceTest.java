/*
 * Drives the playback service end to end under Robolectric. Each test starts the main screen
 * through Host, taps a song and waits until it plays. It then acts as the system or the user
 * would: clicking views inflated from the notification's or widget's RemoteViews, broadcasting
 * media-button and headset-plug intents, calling the captured audio-focus listener, or advancing
 * the clock. These actions reach the service as started-service intents, so helpers idle the main
 * looper and call Host.runServiceCommands before asserting on main.mPlayService. The HomeScreen
 * shadow, installed by the class's Config, lets updates addressed to the widget provider land on
 * the widget ids the tests create.
 */
package com.pelnotra;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.utils.WidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The playback service's notification, media and headset buttons, headset plug, audio
 * focus and the home-screen widget, from the program's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackServiceTest.HomeScreen.class)
public class PlaybackServiceTest {

    /**
     * Broadcasts, started services and system managers are read from this application, so
     * shadowOf(app) sees what the service and its receivers sent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationShowsTheSongAndItsButtonsDriveTheService() throws Exception {
        Main2Activity main = Host.start();
        // tapSong returns only once this title is playing, so the notification is already posted
        // when it is read below.
        tapSong(main, Host.SONGS[0][1]);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under id 1; getNotification gives null once that id is cancelled,
        // which the close check at the end relies on.
        Notification notification = shadowOf(nm).getNotification(1);
        assertNotNull("a playing song shows the notification", notification);

        // Inflating the RemoteViews into a real view tree lets the test read the texts and click
        // the buttons as the notification shade would.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(Host.SONGS[0][1], text(shown, R.id.text_view_name));
        assertEquals(Host.SONGS[0][2], text(shown, R.id.text_view_artist));

        PendingIntent open = notification.contentIntent;
        assertTrue(shadowOf(open).isActivityIntent());
        assertEquals(Main2Activity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());

        // The test keeps clicking the tree inflated from the first notification, so its
        // PendingIntents must still reach the service after the notification is reposted.
        click(shown, R.id.image_view_play_next);
        // Skipping completes asynchronously, so await polls until the name differs and playback
        // has restarted.
        Host.await(() -> !Host.SONGS[0][1].equals(main.mPlayService.getPlayingSong().getDisplayName())
                && main.mPlayService.isPlaying());
        // The notification is fetched again here, because the first inflated tree still shows the
        // first song.
        assertEquals("the notification follows the song", main.mPlayService.getPlayingSong().getDisplayName(),
                text(shadowOf(nm).getNotification(1).contentView.apply(app, new FrameLayout(app)), R.id.text_view_name));
        click(shown, R.id.image_view_play_last);
        Host.await(() -> Host.SONGS[0][1].equals(main.mPlayService.getPlayingSong().getDisplayName())
                && main.mPlayService.isPlaying());

        // click has already run the service's commands, so the pause is visible at once with no
        // await.
        click(shown, R.id.image_view_play_toggle);
        assertFalse("toggle pauses", main.mPlayService.isPlaying());
        click(notification.contentView.apply(app, new FrameLayout(app)), R.id.image_view_play_toggle);
        assertTrue("toggle resumes", main.mPlayService.isPlaying());

        // Close is pressed on the current notification; afterwards nothing is held under id 1 and
        // the music is paused.
        click(shadowOf(nm).getNotification(1).contentView.apply(app, new FrameLayout(app)), R.id.image_view_close);
        assertFalse("close pauses", main.mPlayService.isPlaying());
        assertNull("close removes the notification", shadowOf(nm).getNotification(1));
    }

    @Test
    public void headsetButtonsToggleAndSkip() throws Exception {
        Main2Activity main = Host.start();
        tapSong(main, Host.SONGS[0][1]);

        // HEADSETHOOK and MEDIA_PLAY_PAUSE both act as a toggle; each mediaKey call sends a full
        // down-then-up pair.
        mediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        assertFalse("a press pauses", main.mPlayService.isPlaying());
        mediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue("the next press resumes", main.mPlayService.isPlaying());

        String before = main.mPlayService.getPlayingSong().getPath();
        // A lone ACTION_DOWN for NEXT is sent and run exactly as mediaKey does, but with no up
        // event; the song must not change, so a skip needs the release.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        ShadowLooper.idleMainLooper();
        Host.runServiceCommands();
        assertEquals("a key down alone does nothing", before, main.mPlayService.getPlayingSong().getPath());
        mediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
        Host.await(() -> !before.equals(main.mPlayService.getPlayingSong().getPath()));
        mediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        Host.await(() -> before.equals(main.mPlayService.getPlayingSong().getPath()));
    }

    @Test
    public void unplugPausesAndPlugInFollowsItsDefault() throws Exception {
        Main2Activity main = Host.start();
        tapSong(main, Host.SONGS[0][1]);

        // ACTION_HEADSET_PLUG's "state" extra is 0 for unplugged and 1 for plugged in; unplugging
        // must pause.
        plug(0);
        assertFalse("unplugging pauses", main.mPlayService.isPlaying());
        plug(1);
        // With the plug-in setting at its default, state 1 leaves the paused song paused.
        assertFalse("plugging in plays only when its setting is on (off by default)", main.mPlayService.isPlaying());
    }

    @Test
    public void audioFocusLossPausesAndTransientLossResumes() throws Exception {
        Main2Activity main = Host.start();
        tapSong(main, Host.SONGS[0][1]);
        // The listener is taken from the service's own AudioManager, the one its focus request
        // went to.
        AudioManager am = (AudioManager) Host.service.get().getSystemService(Context.AUDIO_SERVICE);
        // Calling the captured listener stands in for the system reporting focus changes.
        AudioManager.OnAudioFocusChangeListener focus = focusListener(am);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(main.mPlayService.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue("back after a transient loss", main.mPlayService.isPlaying());

        // Ducking expects integer halving: a stream volume of 7 must read 3 while ducked and 7
        // again after GAIN.
        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(main.mPlayService.isPlaying());
        assertEquals("ducked", volume / 2, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals("restored", volume, am.getStreamVolume(AudioManager.STREAM_MUSIC));

        // After a lasting LOSS, a later GAIN must not restart playback, unlike the transient case
        // above.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(main.mPlayService.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse("a lasting loss stays paused", main.mPlayService.isPlaying());
    }

    @Test
    public void serviceRefusedAudioFocusStillStops() throws Exception {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The shadow answers the next focus request with FAILED, so the service plays without
        // holding focus.
        shadowOf(am).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        Main2Activity main = Host.start();
        tapSong(main, Host.SONGS[0][1]);
        // the system ends the service once nothing binds it; this must not throw
        Host.service.destroy();
        // The shadow keeps the refused request's listener, and the service must abandon that same
        // listener when destroyed.
        assertEquals(focusListener(am), shadowOf(am).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void widgetShowsTheSongAndItsButtonsKeepWorking() throws Exception {
        Main2Activity main = Host.start();
        // Through the Config, this shadow is the HomeScreen subclass, so updates by component
        // reach the widget created below.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Places one widget for WidgetProvider with the appwidget layout; its id is what
        // getAppWidgetIds(provider) returns to HomeScreen.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.appwidget);

        tapSong(main, Host.SONGS[0][1]);
        awaitWidget(widgets, id, Host.SONGS[0][1]);
        // the home screen builds the widget anew from its last views, as on a rotation
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id);
        assertEquals(Host.SONGS[0][1], text(widgets.getViewFor(id), R.id.text_view_name));

        click(widgets.getViewFor(id), R.id.image_view_play_toggle);
        assertFalse("toggle pauses", main.mPlayService.isPlaying());
        // The widget's button sends a broadcast to WidgetProvider, which then starts the service;
        // click checks that started-service intent.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals("the button's broadcast names the widget", WidgetProvider.class.getName(),
                broadcasts.get(broadcasts.size() - 1).getComponent().getClassName());
        click(widgets.getViewFor(id), R.id.image_view_play_toggle);
        assertTrue("toggle resumes", main.mPlayService.isPlaying());

        // After next, the widget is awaited with the new title as the service reports it; previous
        // must bring back the first title.
        click(widgets.getViewFor(id), R.id.image_view_play_next);
        Host.await(() -> !Host.SONGS[0][1].equals(main.mPlayService.getPlayingSong().getDisplayName()));
        awaitWidget(widgets, id, main.mPlayService.getPlayingSong().getDisplayName());
        click(widgets.getViewFor(id), R.id.image_view_play_last);
        awaitWidget(widgets, id, Host.SONGS[0][1]);
    }

    /** The sleep timer: a new time or a cancel replaces the running one; a release ends it. */
    @Test
    public void sleepTimerFollowsTheLastTimeSet() throws Exception {
        Main2Activity main = Host.start();
        tapSong(main, Host.SONGS[0][1]);
        // setTime(2) right after setTime(1) must replace it; the idle below would otherwise let
        // the first timer stop playback.
        main.mPlayService.setTime(1);
        main.mPlayService.setTime(2);
        Host.idle(61000);
        assertTrue("the first time was replaced", main.mPlayService.isPlaying());
        // setTime(0) cancels the running timer, so the further idle keeps playback on.
        main.mPlayService.setTime(0);
        Host.idle(60000);
        assertTrue("cancelled", main.mPlayService.isPlaying());
        main.mPlayService.setTime(1);
        // the system ends the service while the timer runs; the time-up must not reach the released player
        Host.service.destroy();
        // Idling past the timer after destroy passes only if the pending time-up does not throw
        // against the released player.
        Host.idle(61000);
    }

    /** Set to wait for the song's end, the timer stops the song there and the notification shows it. */
    @Test
    public void sleepTimerThatWaitsStopsAtTheSongsEnd() throws Exception {
        Main2Activity main = Host.start();
        tapSong(main, Host.SONGS[2][1]);
        // false selects waiting for the song's end instead of stopping as soon as the time is up.
        main.mPlayService.setTimeMode(false);
        main.mPlayService.setTime(1);
        Host.idle(61000);
        // The time has passed, yet the song keeps playing because the timer waits for its end.
        assertTrue("plays on to the song's end", main.mPlayService.isPlaying());
        // The further idle lets the song finish; the service must stay on the same song, paused,
        // instead of moving on.
        Host.idle(94000);
        assertFalse(main.mPlayService.isPlaying());
        assertEquals(Host.SONGS[2][1], main.mPlayService.getPlayingSong().getDisplayName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's toggle shows the play icon, so the notification was reposted in the
        // paused state.
        ImageView toggle = shadowOf(nm).getNotification(1).contentView.apply(app, new FrameLayout(app))
                .findViewById(R.id.image_view_play_toggle);
        assertEquals(R.drawable.ic_toggle_play, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    /**
     * The home screen's side: a provider's update by component reaches each widget placed for it
     * (Robolectric's shadow handles updates by widget id only).
     */
    @Implements(AppWidgetManager.class)
    public static class HomeScreen extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // getAppWidgetIds(provider) lists every id placed for that provider, and the id-based
            // overload updates each of them.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private void awaitWidget(ShadowAppWidgetManager widgets, int id, String title) {
        // Commands run first so that the service's delayed state broadcast has been scheduled
        // before the polling starts.
        Host.runServiceCommands();
        Host.await(() -> {
            // the service's state broadcast comes 100 ms after a command
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Each poll moves the looper on and then rereads the widget, so a pending update lands
            // before the title is compared.
            return title.equals(text(widgets.getViewFor(id), R.id.text_view_name));
        });
    }

    private static AudioManager.OnAudioFocusChangeListener focusListener(AudioManager am) {
        // The shadow keeps the last request even when it was refused, which
        // serviceRefusedAudioFocusStillStops relies on.
        return shadowOf(am).getLastAudioFocusRequest().listener;
    }

    /** A media button pressed and let go; the receiver's command reaches the service. */
    private void mediaKey(int code) {
        // Both broadcasts are queued before the looper runs, so the receiver sees the down and the
        // up in order.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
        }
        // Idling delivers the broadcasts to the receiver, which starts the service;
        // runServiceCommands then hands those intents to the service.
        ShadowLooper.idleMainLooper();
        Host.runServiceCommands();
    }

    private void plug(int state) {
        // Sent sticky as the system does, so a receiver registered later still gets the current
        // plug state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        ShadowLooper.idleMainLooper();
        Host.runServiceCommands();
    }

    /** A tap on a remote view's button: its PendingIntent goes off, the service gets its intent. */
    private void click(View root, int id) {
        // performClick fires the button's PendingIntent, which Robolectric records rather than
        // delivers.
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // peek leaves the intent queued, so runServiceCommands below still delivers it to the
        // service.
        Intent sent = shadowOf(app).peekNextStartedService();
        assertEquals("the intent names the service", PlaybackService.class.getName(), sent.getComponent().getClassName());
        Host.runServiceCommands();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tapSong(Main2Activity main, String title) {
        // The tap goes to the decor view; the wait then ends only when this title is the song that
        // is playing.
        Host.tapSong(main.getWindow().getDecorView(), title);
        Host.await(() -> main.mPlayService.isPlaying()
                && title.equals(main.mPlayService.getPlayingSong().getDisplayName()));
    }
}

/*
 * Robolectric tests of three app rules. The first checks each preference getter's default and that
 * the matching setter's value reads back. The second checks how MusicUtils turns a file into a
 * Song, from tags registered on the metadata-retriever shadow or, with no tags, from the file name
 * and the media-player shadow's duration. The third checks that headset plug broadcasts send no
 * ACTION_PLAY_START to the playback service when the app starts or while a song already plays. The
 * shared application records every started service, and playStartSent drains that record.
 */
package com.pelnotra;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;

import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlayMode;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the preferences with their defaults, a file turned into a song, and the headset
 * receiver's plug and unplug.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    /**
     * The Robolectric application sends the sticky broadcasts and records each service intent
     * started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesStartFromTheirDefaultsAndKeepWhatIsSet() {
        // Each getter is read before any setter runs, so these are the values returned with
        // nothing stored.
        assertEquals(PlayMode.LOOP, PreferenceManager.lastPlayMode());
        assertFalse(PreferenceManager.isEqualizerOpen());
        // Five bands, all at level 0.
        assertArrayEquals(new int[5], PreferenceManager.getEqualizerState());
        assertEquals(0, PreferenceManager.getEqualizerDefault());
        assertFalse(PreferenceManager.isShakeState());
        assertTrue(PreferenceManager.isOpenLockState());
        assertTrue(PreferenceManager.isNotificationOpen());
        assertFalse(PreferenceManager.isHeadsetUpOpen());
        assertTrue(PreferenceManager.isHeadsetDownOpen());
        assertTrue(PreferenceManager.isHeadsetControlOpen());
        assertEquals(100, PreferenceManager.getFilterSize());

        PreferenceManager.setPlayMode(PlayMode.SHUFFLE);
        PreferenceManager.setEqualizerOpen(true);
        // The first argument is the band index and the second its level, so bands 1 and 4 change
        // and bands 0, 2 and 3 keep their default of 0.
        PreferenceManager.setEqualizerState(1, 6);
        PreferenceManager.setEqualizerState(4, -3);
        PreferenceManager.setEqualizerDefault(3);
        PreferenceManager.setBassBoost(90f);
        PreferenceManager.setVirtualizerStrength(180f);
        PreferenceManager.setShakeState(true);
        // Setters and getters are paired by what they store, not by name: setLockState is read
        // back by isOpenLockState, and setNotification by isNotificationOpen.
        PreferenceManager.setLockState(false);
        PreferenceManager.setNotification(false);
        PreferenceManager.setHeadsetUpOpen(true);
        PreferenceManager.setHeadsetDownOpen(false);
        PreferenceManager.setHeadsetControlOpen(false);

        assertEquals(PlayMode.SHUFFLE, PreferenceManager.lastPlayMode());
        assertTrue(PreferenceManager.isEqualizerOpen());
        assertArrayEquals("one band set keeps the others", new int[]{0, 6, 0, 0, -3}, PreferenceManager.getEqualizerState());
        assertEquals(3, PreferenceManager.getEqualizerDefault());
        assertEquals(90f, PreferenceManager.getBassBoost(), 0f);
        assertEquals(180f, PreferenceManager.getVirtualizerStrength(), 0f);
        assertTrue(PreferenceManager.isShakeState());
        assertFalse(PreferenceManager.isOpenLockState());
        assertFalse(PreferenceManager.isNotificationOpen());
        assertTrue(PreferenceManager.isHeadsetUpOpen());
        assertFalse(PreferenceManager.isHeadsetDownOpen());
        assertFalse(PreferenceManager.isHeadsetControlOpen());
    }

    @Test
    public void aFileBecomesASongFromItsTagsOrItsName() {
        // The extension is upper case, yet isMusic is expected to accept it.
        File tagged = new File(Environment.getExternalStorageDirectory(), "Music/Jazz/blue_hour.MP3");
        String path = tagged.getAbsolutePath();
        // The shadow returns these tags to any retriever opened on this exact path, which stands
        // in for tags inside a real file.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, "Blue Hour");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ARTIST, "June Park");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUM, "Late Sets");
        // The duration tag is a string in milliseconds, and 215000 is expected back as a number.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "215000");
        assertTrue(MusicUtils.isMusic(tagged));
        Song song = MusicUtils.fileToMusic(tagged);
        assertEquals("Blue Hour", song.getTitle());
        // With a title tag, the display name is the tag as well, not the file name.
        assertEquals("Blue Hour", song.getDisplayName());
        assertEquals("June Park", song.getArtist());
        assertEquals("Late Sets", song.getAlbum());
        assertEquals(215000, song.getDuration());
        assertEquals(path, song.getPath());
        // The song's folder is the file's parent directory.
        assertEquals(tagged.getParent(), song.getFolder());

        // No tags are registered for this path, and the name holds two dots.
        File untagged = new File(Environment.getExternalStorageDirectory(), "Download/demo.take2.ogg");
        // The player shadow reports 98000 ms for this data source with no preparation delay, so
        // the duration can only come from the player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(untagged.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(98000, 0));
        song = MusicUtils.fileToMusic(untagged);
        // Only the part after the last dot is removed, so "demo.take2.ogg" gives "demo.take2".
        assertEquals("the name less its extension", "demo.take2", song.getTitle());
        assertEquals(MediaStore.UNKNOWN_STRING, song.getArtist());
        assertEquals(MediaStore.UNKNOWN_STRING, song.getAlbum());
        assertEquals("the player's duration", 98000, song.getDuration());

        assertFalse(MusicUtils.isMusic(new File("cover.jpg")));
        // A file named just "mp3", with no dot, is not taken as music.
        assertFalse(MusicUtils.isMusic(new File("mp3")));
    }

    @Test
    public void headsetReceiverIgnoresTheStateAtStartAndLeavesAPlayingSong() throws Exception {
        // Turns on the setting read by isHeadsetUpOpen, so a plug event is one the receiver might
        // otherwise act on.
        PreferenceManager.setHeadsetUpOpen(true);
        // a headset already in when the app starts: the service hears it only as the current state
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // A receiver registered for ACTION_HEADSET_PLUG after the sticky broadcast still gets it
        // at once, as the initial sticky state.
        Main2Activity main = Host.start();
        // This also drains every service intent sent during start.
        assertFalse("no play on start", playStartSent());

        PlaybackServiceTest.tapSong(main, Host.SONGS[1][1]);
        // The receiver is already registered, so this arrives as a new plug event.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // Runs the queued broadcast delivery before the check.
        ShadowLooper.idleMainLooper();
        assertFalse("a playing song is not started again", playStartSent());
    }

    private boolean playStartSent() {
        boolean sent = false;
        Intent intent;
        // Loops until getNextStartedService returns null, so each call consumes every intent
        // recorded since the previous call.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // With |= other actions are still drained, and a single ACTION_PLAY_START among them
            // makes the result true.
            sent |= PlaybackService.ACTION_PLAY_START.equals(intent.getAction());
        }
        return sent;
    }
}

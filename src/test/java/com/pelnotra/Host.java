package com.pelnotra;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.common.player.Player;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.modules.FirstActivity;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.utils.AdManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of the device under Robolectric, what a phone and its user would give the app:
 * music files in external storage with the tags and durations its decoder would read, the
 * permissions granted, the playback service that the system creates and binds, and the waiting
 * while the app's background threads work.
 */
public final class Host {
    /** Path under external storage, title, artist, album, duration in ms. */
    public static final String[][] SONGS = {
            {"Music/Road Trip/morning_drive.mp3", "Morning Drive", "Ana Lee", "Open Roads", "183000"},
            {"Music/Road Trip/night_lights.mp3", "Night Lights", "Ana Lee", "City Hours", "201000"},
            {"Download/river_song.mp3", "River Song", "Tom Hart", "Waters", "154000"},
    };
    public static final String LYRICS = "[00:00.00]Morning Drive\n[00:05.00]Windows down\n[00:12.50]Sun on the road\n";

    public static ServiceController<PlaybackService> service;

    private Host() {
    }

    public static File file(int song) {
        return new File(Environment.getExternalStorageDirectory(), SONGS[song][0]);
    }

    /** Music files (larger than the scan's default 100 KB filter), one .lrc beside the first, permissions, the service. */
    public static void prepareDevice() throws Exception {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        for (int i = 0; i < SONGS.length; i++) {
            File f = file(i);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[150 * 1024]);
            String path = f.getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, SONGS[i][1]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ARTIST, SONGS[i][2]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUM, SONGS[i][3]);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, SONGS[i][4]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                    new ShadowMediaPlayer.MediaInfo(Integer.parseInt(SONGS[i][4]), 0));
        }
        File lrc = new File(file(0).getPath().replace(".mp3", ".lrc"));
        Files.write(lrc.toPath(), LYRICS.getBytes(StandardCharsets.UTF_8));
        service = Robolectric.buildService(PlaybackService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlaybackService.class), service.get().onBind(null));
    }

    /**
     * A device starts each run in a new process; here the classes stay loaded between tests, so
     * the app's singletons are let go instead.
     */
    private static void newProcess() throws Exception {
        Field database = AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        if (database.get(null) != null) ((AppDatabase) database.get(null)).close();
        database.set(null, null);
        for (Class<?> type : new Class<?>[]{Player.class, AdManager.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main thread's queue, letting background work go on, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Delivers the service intents that the app sent (startService) to the service. */
    public static void runServiceCommands() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the program's start: FirstActivity scans, then the main screen that it opens. */
    public static Main2Activity start() throws Exception {
        prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (!first.isFinishing()) throw new AssertionError("the start screen stays");
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class, next[0]).setup().get();
        // As a user waits for the scanned songs to be listed.
        await(() -> main.mPlayService != null && texts(main.getWindow().getDecorView()).contains(SONGS[2][1]));
        return main;
    }

    /** Lets the device's clock run on by the given time, running what falls due. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Room refuses queries on the main thread, as the app's view models know. */
    public static <T> T offMain(Callable<T> query) throws Exception {
        FutureTask<T> task = new FutureTask<>(query);
        new Thread(task).start();
        return task.get();
    }

    /** OK on the confirmation the screen shows. */
    public static void confirm() {
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        await(() -> true);
    }

    /** Taps the list row that shows the title. */
    public static void tapSong(View root, String title) {
        row(root, title).performClick();
    }

    /** The list row that shows the title. */
    public static View row(View root, String title) {
        View view = findText(root, title);
        assertNotNull("shown: " + title, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The shown TextView with the text. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts that the view and its children show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

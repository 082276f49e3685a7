/*
 * Each test builds FirstActivity on a device from launchAsked, takes the permission request the
 * activity made on start, and answers it by calling onRequestPermissionsResult directly. The
 * granted test polls through Host.await until another activity is started, collecting every
 * distinct text the name view shows on the way. It then reads the stored songs from the app
 * database off the main thread and checks each one against Host.SONGS. The refused test waits for
 * the activity to finish and checks that nothing changed: no activity started, the same text, and
 * no song stored.
 */
package com.pelnotra;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.pelnotra.app.App;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.FirstActivity;
import com.pelnotra.modules.main.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: FirstActivity asks for the permissions, scans storage showing the paths it
 * walks, and opens the main screen; a refused permission closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The two permissions FirstActivity is expected to ask for, used to grant and to deny them;
     * the prompt is compared as a set, so the order of the request does not matter.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void grantedAtThePromptScansShowsPathsAndOpensTheMainScreen() throws Exception {
        Application app = launchAsked();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(first).getLastRequestedPermission();
        // Drops whatever was started during setup, so the later getNextStartedActivity sees only
        // what follows the answer; otherwise a start made before the prompt was answered could
        // pass the test.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(new HashSet<>(Arrays.asList(ASKED)), new HashSet<>(Arrays.asList(prompt.requestedPermissions)));

        // The shadow grant comes before the callback, so checkSelfPermission agrees with the
        // results passed in.
        shadowOf(app).grantPermissions(ASKED);
        first.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        TextView shown = first.findViewById(R.id.tv_song_name);
        List<String> paths = new ArrayList<>();
        Intent[] next = new Intent[1];
        // Each poll keeps the view's text if it is new and non-empty, so paths shown during the
        // scan are caught even though each one replaces the last. Polling ends when another
        // activity has been started, which is kept in next[0] for the asserts.
        Host.await(() -> {
            String path = shown.getText().toString();
            if (!path.isEmpty() && !paths.contains(path)) paths.add(path);
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        // The scan must have shown at least the first file's path; if it did not, the message
        // lists every path that was seen.
        assertTrue(paths.toString(), paths.contains(Host.file(0).getPath()));
        assertEquals(Main2Activity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(first.isFinishing());

        List<Song> songs = Host.offMain(() -> App.getDatabase().songDao().loadSongsByPath(Arrays.asList(
                Host.file(0).getPath(), Host.file(1).getPath(), Host.file(2).getPath())));
        assertEquals(3, songs.size());
        for (Song song : songs) {
            // Finds each song's source index by its path, because the order of loadSongsByPath's
            // result is not relied on; a path matching neither of the first two is taken as file
            // 2.
            int i = song.getPath().equals(Host.file(0).getPath()) ? 0 : song.getPath().equals(Host.file(1).getPath()) ? 1 : 2;
            assertEquals(Host.SONGS[i][1], song.getTitle());
            assertEquals(Host.SONGS[i][2], song.getArtist());
            assertEquals(Host.SONGS[i][3], song.getAlbum());
            assertEquals(Long.parseLong(Host.SONGS[i][4]), song.getDuration());
            assertEquals(Host.file(i).getParent(), song.getFolder());
        }
    }

    @Test
    public void refusedPermissionClosesTheStartWithoutScanning() throws Exception {
        Application app = launchAsked();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(first).getLastRequestedPermission();
        shadowOf(app).clearNextStartedActivities();
        TextView shown = first.findViewById(R.id.tv_song_name);
        String before = shown.getText().toString();

        // Only the second permission is refused, and that one refusal is expected to close the
        // activity.
        first.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Host.await(first::isFinishing);

        assertNull(shadowOf(app).getNextStartedActivity());
        // The name view keeps its text from before the answer, so no path was shown.
        assertEquals(before, shown.getText().toString());
        assertTrue(Host.offMain(() -> App.getDatabase().songDao().loadSongsByPath(Arrays.asList(Host.file(0).getPath()))).isEmpty());
    }

    /** The device of Host, but with the asked permissions not yet granted: the user answers the prompt. */
    private static Application launchAsked() throws Exception {
        Host.prepareDevice();
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are denied, so FirstActivity has to prompt; the next line checks that
        // the deny took effect.
        shadowOf(app).denyPermissions(ASKED);
        assertFalse(app.checkSelfPermission(ASKED[1]) == PackageManager.PERMISSION_GRANTED);
        return app;
    }
}

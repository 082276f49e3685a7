/*
 * Drives the main screen's close button as a user would and checks each stage of leaving the app.
 * In the first test a song is playing. Close shows the rate dialog. Dismissing the dialog shows
 * the exit prompt. After four seconds of main-looper time the prompt is gone and the task is in
 * the background, still playing. The second test rates instead, then shows that a later close goes
 * straight to the prompt with no dialog.
 */
package com.pelnotra;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.modules.main.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exit: the close button, the rate dialog, the exit prompt, then the task goes to the
 * background while the music plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void closeAsksForARatingThenPromptsAndGoesToBackground() throws Exception {
        // Host.start prepares the device and returns only once the play service is set and the
        // scanned songs are listed.
        Main2Activity main = Host.start();
        View root = main.getWindow().getDecorView();
        // The exit prompt's view comes from the activity's data binding; isShown needs it and
        // every ancestor visible.
        View prompt = main.getViewDataBinding().includeExit;
        // The title must be visible before tapping; row walks up from the matching TextView to the
        // RecyclerView's child.
        Host.await(() -> Host.findText(root, Host.SONGS[0][1]) != null);
        Host.tapSong(root, Host.SONGS[0][1]);
        // Playback has to be running so the last assertion can show it outlives the move to the
        // background.
        Host.await(() -> main.mPlayService.isPlaying());

        root.findViewById(R.id.close_btn).performClick();
        // getLatestDialog returns the most recently shown dialog, here the one the close click
        // opened.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate Us", ((TextView) rate.findViewById(R.id.ratedialog_title)).getText().toString());
        assertFalse(prompt.isShown());

        rate.findViewById(R.id.ratedialog_btn_close).performClick();
        assertFalse(rate.isShowing());
        assertTrue(prompt.isShown());
        // The move to the background is delayed and does not happen as the prompt appears.
        assertFalse(shadowOf(main).isTaskMovedToBack());

        // idleFor advances the main looper's clock by four seconds, running every delayed task
        // that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(prompt.isShown());
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // The task is moved back but not finished, so the activity and its bound service keep
        // playing.
        assertFalse(main.isFinishing());
        assertTrue(main.mPlayService.isPlaying());
    }

    /** Rating (OK) leads nowhere else; once rated, close skips the dialog and prompts at once. */
    @Test
    public void afterRatingCloseGoesStraightToThePrompt() throws Exception {
        Main2Activity main = Host.start();
        View root = main.getWindow().getDecorView();
        View prompt = main.getViewDataBinding().includeExit;

        root.findViewById(R.id.close_btn).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        // OK, the rate button, instead of close.
        rate.findViewById(R.id.ratedialog_btn_ok).performClick();
        // A condition that is already true makes Host.await run the main queue once, so work
        // posted by the click is done.
        Host.await(() -> true);
        assertFalse(rate.isShowing());
        assertFalse(prompt.isShown());

        // Clears the shadow's record of the latest dialog, so the null below proves the second
        // close opened no dialog.
        ShadowDialog.reset();
        root.findViewById(R.id.close_btn).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(prompt.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}

/*
 * Checks the main screen's control bar against the play service: play and pause, next and
 * previous, the music-stream volume buttons, and the song name the bar shows. Each step taps a
 * control on the activity's decor view, then waits with Host.await until mPlayService and the
 * tvSongName text agree.
 */
package com.pelnotra;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelnotra.modules.main.Main2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main controls: play/pause, previous, next, volume, and the song name shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MainControlsTest {

    @Test
    public void controlsPlayPauseSkipAndSetTheVolume() throws Exception {
        Main2Activity main = Host.start();
        View root = main.getWindow().getDecorView();
        TextView name = main.getViewDataBinding().musicLayout.tvSongName;

        Host.tapSong(root, Host.SONGS[0][1]);
        Host.await(() -> main.mPlayService.isPlaying());
        assertEquals(Host.SONGS[0][1], name.getText().toString());

        // The same play_btn toggles: the first tap pauses and the second resumes.
        root.findViewById(R.id.play_btn).performClick();
        Host.await(() -> !main.mPlayService.isPlaying());
        root.findViewById(R.id.play_btn).performClick();
        Host.await(() -> main.mPlayService.isPlaying());

        // The name before skipping is kept so the wait can tell that the next song has loaded;
        // previous must bring back exactly that name.
        String first = name.getText().toString();
        root.findViewById(R.id.next).performClick();
        Host.await(() -> main.mPlayService.isPlaying() && !name.getText().toString().equals(first));
        assertEquals(main.mPlayService.getPlayingSong().getTitle(), name.getText().toString());
        root.findViewById(R.id.previous).performClick();
        Host.await(() -> main.mPlayService.isPlaying() && name.getText().toString().equals(first));
        assertEquals(first, main.mPlayService.getPlayingSong().getTitle());

        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // Starting from 5 on STREAM_MUSIC, one up gives 6 and two downs give 4, so each tap moves
        // the volume by one step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        root.findViewById(R.id.up_volume).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        root.findViewById(R.id.down_volume).performClick();
        root.findViewById(R.id.down_volume).performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Play with nothing loaded starts the first listed song; the queue wraps at both ends; a
     * resume goes on from where the pause left the song.
     */
    @Test
    public void queueWrapsAndPauseKeepsThePlace() throws Exception {
        Main2Activity main = Host.start();
        View root = main.getWindow().getDecorView();
        TextView name = main.getViewDataBinding().musicLayout.tvSongName;

        Host.await(() -> Host.findText(root, Host.SONGS[0][1]) != null);
        // The song list is taken as the parent of the row that shows SONGS[0]; top and bottom are
        // read from its first and last adapter positions to check the wrap.
        RecyclerView list = (RecyclerView) Host.row(root, Host.SONGS[0][1]).getParent();
        String top = title(list, 0);
        String bottom = title(list, list.getAdapter().getItemCount() - 1);
        // Nothing has been chosen yet, so play must start the top song.
        root.findViewById(R.id.play_btn).performClick();
        Host.await(() -> main.mPlayService.isPlaying() && name.getText().toString().equals(top));

        // previous from the top wraps to the bottom song, and next from the bottom wraps back to
        // the top.
        root.findViewById(R.id.previous).performClick();
        Host.await(() -> main.mPlayService.isPlaying() && name.getText().toString().equals(bottom));
        root.findViewById(R.id.next).performClick();
        Host.await(() -> main.mPlayService.isPlaying() && name.getText().toString().equals(top));

        // Five seconds of playing, then three seconds paused; on resume the position must be 5000
        // ms within 100, so paused time is not counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        root.findViewById(R.id.play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        root.findViewById(R.id.play_btn).performClick();
        Host.await(() -> main.mPlayService.isPlaying());
        assertEquals(top, main.mPlayService.getPlayingSong().getTitle());
        assertEquals(5000, main.mPlayService.getProgress(), 100);
    }

    /**
     * Reads the title of the row bound at an adapter position; the row must be laid out, otherwise
     * the view holder is null.
     */
    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_song_name)).getText().toString();
    }
}

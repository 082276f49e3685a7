/*
 * Checks the now-playing screen that opens in fl_main from the bar's details button: its cover,
 * lyrics and visualizer pages, the progress text and seek bar, the play-mode, share and favourite
 * buttons, and the queue screen. Most tests go through openDetails, which plays a song and returns
 * the details fragment's data binding, and the queue tests add openQueue on top of it. Lyrics and
 * visualizer output are read by drawing the views onto Canvas subclasses that record drawText or
 * drawLines calls, and seeks are made by dispatching touch events to the seek bar. Host.idle moves
 * time on so progress can be checked in milliseconds.
 */
package com.pelnotra;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnotra.bean.WaveLineRenderer;
import com.pelnotra.bean.WaveformData;
import com.pelnotra.common.player.PlayMode;
import com.pelnotra.databinding.FragmentBottomListBinding;
import com.pelnotra.databinding.FragmentPlayDetailsBinding;
import com.pelnotra.modules.bottomlist.BottomListFragment;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.modules.playdetails.PlayDetailsFragment;
import com.pelnotra.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVisualizer;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The now-playing screen: its pages, progress and seek, play mode, share, favourite and
 * the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingTest {

    @Test
    public void pagesProgressAndSeek() throws Exception {
        Main2Activity main = Host.start();
        FragmentPlayDetailsBinding details = openDetails(main, Host.SONGS[0][1]);
        // SONGS[0] is 03:03 long; after 6000 ms the text reads 00:06 and the bar, which counts
        // milliseconds, stands at 6000.
        assertEquals("03:03", details.tvAllTime.getText().toString());
        Host.idle(6000);
        assertEquals("00:06", details.tvProgressTime.getText().toString());
        assertEquals(6000, details.seekBar.getProgress());

        // Cover page: no album art on the device, so the default cover.
        ImageView cover = details.viewPager.findViewById(R.id.iv_image_page);
        Host.await(() -> cover.getDrawable() != null);
        assertEquals(R.drawable.ic_play_default, shadowOf(cover.getDrawable()).getCreatedFromResId());

        // Page 1 is the lyrics; at six seconds the highlighted line is Windows down.
        details.viewPager.setCurrentItem(1);
        Host.idle(100);
        View lrc = details.viewPager.findViewById(R.id.lrc_view);
        assertEquals("Windows down", highlighted(lrc));

        // Visualizer page: what the device's audio capture gives is drawn.
        details.viewPager.setCurrentItem(2);
        Host.idle(100);
        View visualizer = details.viewPager.findViewById(R.id.visualizerView);
        // Before any capture the visualizer draws no line batches; after one capture it draws at
        // least one.
        assertEquals(0, lines(visualizer));
        capture(visualizer);
        assertTrue(lines(visualizer) > 0);

        // A drag to half the bar's width seeks about halfway: 0.5 of 183000 ms is 91500, inside
        // the accepted 80000 to 110000, and the service position must match the bar within 200 ms.
        drag(details.seekBar, 0.5f);
        Host.await(() -> true);
        int position = main.mPlayService.getProgress();
        assertEquals(details.seekBar.getProgress(), position, 200);
        assertTrue(position > 80000 && position < 110000);
        // The highlighted lyric follows the seek to a later line.
        assertEquals("Sun on the road", highlighted(lrc));
        Host.idle(1000);
        assertEquals(Utils.formatDuration(main.mPlayService.getProgress()), details.tvProgressTime.getText().toString());
    }

    @Test
    public void playModeShareAndFavourite() throws Exception {
        Main2Activity main = Host.start();
        FragmentPlayDetailsBinding details = openDetails(main, Host.SONGS[0][1]);
        // icons is indexed by the mode value, so the check relies on SINGLE, LOOP and SHUFFLE
        // being 0, 1 and 2; from the starting loop mode each tap moves to shuffle, single, then
        // back to loop.
        int[] icons = {R.drawable.ic_play_single, R.drawable.ic_play_loop, R.drawable.ic_play_shuffle};
        assertEquals(R.drawable.ic_play_loop, shadowOf(details.ivPlayMode.getDrawable()).getCreatedFromResId());
        for (int mode : new int[]{PlayMode.SHUFFLE, PlayMode.SINGLE, PlayMode.LOOP}) {
            details.ivPlayMode.performClick();
            assertEquals(icons[mode], shadowOf(details.ivPlayMode.getDrawable()).getCreatedFromResId());
            assertEquals(mode, main.mPlayService.getPlayList().getPlayMode());
        }

        // Share goes out as a chooser wrapping an ACTION_SEND Intent whose text is the playing
        // song's display name.
        details.ivShare.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.mPlayService.getPlayingSong().getDisplayName(), send.getStringExtra(Intent.EXTRA_TEXT));

        // The favourite icon is waited on because it may be set after the screen opens; icon gives
        // 0 while no drawable is set.
        Host.await(() -> icon(details.ivFavorite) == R.drawable.ic_play_favorite_nor);
        details.ivFavorite.performClick();
        Host.await(() -> icon(details.ivFavorite) == R.drawable.ic_play_favorite_pre);
        details.ivFavorite.performClick();
        Host.await(() -> icon(details.ivFavorite) == R.drawable.ic_play_favorite_nor);
    }

    @Test
    public void queuePlaysRemovesAndSetsTheMode() throws Exception {
        Main2Activity main = Host.start();
        FragmentPlayDetailsBinding details = openDetails(main, Host.SONGS[0][1]);
        FragmentBottomListBinding queue = openQueue(main, details);
        // The title counts the queue's three songs; row 1 holds the playing SONGS[0] and is the
        // one drawn in colorAccent.
        assertEquals("Play list（3）", queue.tvPlayList.getText().toString());
        assertEquals(3, queue.recyclerView.getChildCount());
        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        assertEquals(accent, rowTitle(queue, 1).getCurrentTextColor());
        assertEquals(Host.SONGS[0][1], rowTitle(queue, 1).getText().toString());

        String other = rowTitle(queue, 2).getText().toString();
        // Tapping a row that isn't playing plays it and moves the accent there; tapping the
        // playing row again toggles pause and then play.
        row(queue, 2).performClick();
        Host.await(() -> main.mPlayService.isPlaying() && other.equals(main.mPlayService.getPlayingSong().getTitle()));
        assertEquals(accent, rowTitle(queue, 2).getCurrentTextColor());
        row(queue, 2).performClick();
        assertFalse(main.mPlayService.isPlaying());
        row(queue, 2).performClick();
        assertTrue(main.mPlayService.isPlaying());

        // Removing row 0 shifts the rest up by one: the playing song, formerly row 2, is now row 1
        // and keeps the accent, and the count drops to 2 without stopping playback.
        row(queue, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals("Play list（2）", queue.tvPlayList.getText().toString());
        assertEquals(2, main.mPlayService.getPlayList().getSongs().size());
        assertEquals(other, main.mPlayService.getPlayingSong().getTitle());
        assertEquals(other, rowTitle(queue, 1).getText().toString());
        assertEquals(accent, rowTitle(queue, 1).getCurrentTextColor());

        // The queue screen's own mode button also moves loop to shuffle.
        queue.ivPlayMode.performClick();
        assertEquals(R.drawable.ic_play_shuffle, icon(queue.ivPlayMode));
        assertEquals(PlayMode.SHUFFLE, main.mPlayService.getPlayList().getPlayMode());

        // Back to the now-playing pages, then back to the library.
        queue.ivBack.performClick();
        Host.idle(1000);
        // The details binding is read again from the fragment now in fl_main.
        FragmentPlayDetailsBinding again = ((PlayDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main)).getViewDataBinding();
        assertEquals(Utils.formatDuration(main.mPlayService.getDuration()), again.tvAllTime.getText().toString());
        again.viewPager.setCurrentItem(1);
        Host.idle(100);
        // With the other song now playing, the lyrics page highlights no line.
        assertNull(highlighted(again.viewPager.findViewById(R.id.lrc_view)));
        again.back.performClick();
        Host.idle(100);
        // Back from the details shows the bar's details button again.
        assertTrue(main.getViewDataBinding().musicLayout.ivToDetails.isShown());
    }

    /** At the song's end (a seek to it) single mode replays the song and loop mode goes on. */
    @Test
    public void songEndFollowsThePlayMode() throws Exception {
        Main2Activity main = Host.start();
        FragmentPlayDetailsBinding details = openDetails(main, Host.SONGS[0][1]);
        details.viewPager.setCurrentItem(1);
        Host.idle(6000);
        View lrc = details.viewPager.findViewById(R.id.lrc_view);
        assertEquals("Windows down", highlighted(lrc));

        // Two taps from loop reach single.
        details.ivPlayMode.performClick();
        details.ivPlayMode.performClick();
        assertEquals(PlayMode.SINGLE, main.mPlayService.getPlayList().getPlayMode());
        // A drag past the end finishes the song; in single mode the same song restarts, is under
        // 2000 ms in after one second, and has its first lyric, Morning Drive, highlighted.
        drag(details.seekBar, END);
        Host.await(() -> main.mPlayService.isPlaying());
        assertEquals(Host.SONGS[0][1], main.mPlayService.getPlayingSong().getTitle());
        Host.idle(1000);
        assertTrue(main.mPlayService.getProgress() < 2000);
        assertEquals("Morning Drive", highlighted(lrc));

        // One more tap gives loop, and the song's end then moves the playing index up by one.
        details.ivPlayMode.performClick();
        assertEquals(PlayMode.LOOP, main.mPlayService.getPlayList().getPlayMode());
        int index = main.mPlayService.getPlayList().getPlayingIndex();
        drag(details.seekBar, END);
        Host.await(() -> main.mPlayService.isPlaying());
        assertEquals(index + 1, main.mPlayService.getPlayList().getPlayingIndex());
        assertEquals(main.mPlayService.getPlayingSong().getTitle(), main.getViewDataBinding().musicLayout.tvSongName.getText().toString());
    }

    /** Paused, a drag to the song's end goes on to the next song and plays it from its start. */
    @Test
    public void endReachedWhilePausedPlaysTheNextSong() throws Exception {
        Main2Activity main = Host.start();
        FragmentPlayDetailsBinding details = openDetails(main, Host.SONGS[0][1]);
        // Paused first; reaching the end must still start the next song, and the service's
        // duration and the total-time text must be that new song's.
        main.getViewDataBinding().musicLayout.playBtn.performClick();
        assertFalse(main.mPlayService.isPlaying());
        drag(details.seekBar, END);
        Host.await(() -> main.mPlayService.isPlaying());
        assertEquals(main.mPlayService.getPlayingSong().getDuration(), main.mPlayService.getDuration());
        assertEquals(Utils.formatDuration(main.mPlayService.getDuration()), details.tvAllTime.getText().toString());
    }

    /** A queue emptied while its song plays: the song ends and nothing follows. */
    @Test
    public void emptiedQueueEndsQuietly() throws Exception {
        Main2Activity main = Host.start();
        FragmentPlayDetailsBinding details = openDetails(main, Host.SONGS[0][1]);
        FragmentBottomListBinding queue = openQueue(main, details);
        // Row 0 is deleted three times because the rows move up after each removal, which empties
        // the queue while the song keeps playing.
        for (int i = 0; i < 3; i++) row(queue, 0).findViewById(R.id.iv_delete).performClick();
        assertEquals("Play list（0）", queue.tvPlayList.getText().toString());
        assertTrue(main.mPlayService.isPlaying());
        // 184000 ms passes the song's 03:03 length (183000 ms), so the song has ended, and with an
        // empty queue nothing plays.
        Host.idle(184000);
        assertFalse(main.mPlayService.isPlaying());
    }

    /** The visualizer's colour-cycling line keeps its half-transparent alpha as its colour drifts. */
    @Test
    public void cyclingLineKeepsItsAlpha() {
        Paint line = new Paint();
        // The renderer gets a three-byte waveform and a 300 by 100 area; with cycling on, the line
        // paint's alpha must be 128 after drawing.
        new WaveLineRenderer(line, new Paint(), true).renderWave(new Canvas(), new WaveformData(new byte[]{1, 2, 3}), new Rect(0, 0, 300, 100));
        assertEquals(128, Color.alpha(line.getColor()));
    }

    /** A drag past the bar's right end. */
    private static final float END = 1.2f;

    /**
     * Waits for the title on screen, taps it and waits for playback, then opens the details and
     * returns the binding of the PlayDetailsFragment now in fl_main; it fails when that fragment
     * is missing.
     */
    private static FragmentPlayDetailsBinding openDetails(Main2Activity main, String title) {
        View root = main.getWindow().getDecorView();
        Host.await(() -> Host.findText(root, title) != null);
        Host.tapSong(root, title);
        Host.await(() -> main.mPlayService.isPlaying());
        root.findViewById(R.id.iv_to_details).performClick();
        Host.idle(100);
        PlayDetailsFragment fragment = (PlayDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertNotNull(fragment);
        return fragment.getViewDataBinding();
    }

    /** The lyrics line drawn in the highlight colour. */
    private static String highlighted(View lrcView) {
        String[] line = new String[1];
        lrcView.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Each drawText call in the highlight colour rgb(0, 252, 255) stores its text; the
                // last such call wins, and null means none was drawn.
                if (paint.getColor() == Color.rgb(0, 252, 255)) line[0] = text;
            }
        });
        return line[0];
    }

    /**
     * Taps the details screen's playlist button and returns the binding of the BottomListFragment
     * now in fl_main.
     */
    private static FragmentBottomListBinding openQueue(Main2Activity main, FragmentPlayDetailsBinding details) {
        details.ivPlayList.performClick();
        Host.idle(100);
        return ((BottomListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main)).getViewDataBinding();
    }

    /** The queue's row at the position, once the list is laid out. */
    private static View row(FragmentBottomListBinding queue, int position) {
        // A short idle lets the RecyclerView lay out after a change, so a view holder exists at
        // the position.
        Host.idle(20);
        return queue.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView rowTitle(FragmentBottomListBinding queue, int position) {
        return row(queue, position).findViewById(R.id.tv_song_name);
    }

    private static int icon(ImageView view) {
        // 0 stands for no drawable, so waits that compare against a resource stay false until one
        // is set.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The device's audio capture hands the visualizer a frame of waveform and FFT bytes. */
    private static void capture(View visualizerView) throws Exception {
        // The Visualizer sits in a private field named visualizer on the view and is read by
        // reflection to reach its shadow.
        Field field = visualizerView.getClass().getDeclaredField("visualizer");
        field.setAccessible(true);
        Visualizer visualizer = (Visualizer) field.get(visualizerView);
        shadowOf(visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                // Waveform byte i is i times 7, wrapping past 127 on the byte cast, so the frame
                // isn't flat; the FFT bytes use i times 3 in the same way.
                for (int i = 0; i < waveform.length; i++) waveform[i] = (byte) (i * 7);
                return Visualizer.SUCCESS;
            }

            @Override
            public int getFft(byte[] fft) {
                for (int i = 0; i < fft.length; i++) fft[i] = (byte) (i * 3);
                return Visualizer.SUCCESS;
            }
        });
        // triggerDataCapture hands these filled arrays to the visualizer's registered capture
        // listener.
        shadowOf(visualizer).triggerDataCapture();
    }

    /** How many line batches the view draws. */
    private static int lines(View view) {
        int[] count = new int[1];
        view.draw(new Canvas() {
            @Override
            public void drawLines(float[] pts, Paint paint) {
                // Each drawLines call counts as one, whatever the number of points in it.
                count[0]++;
            }
        });
        return count[0];
    }

    /** A finger put on the bar and moved to the given fraction of its width, then lifted. */
    private static void drag(View view, float fraction) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // x is the left padding plus the fraction of the track width; for width 300, 10 px padding
        // each side and 0.5 it is 10 + 0.5 × 280 = 150.
        float x = view.getPaddingLeft() + fraction * (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
        // The finger lands one pixel inside the left padding, moves to x 10 ms later and lifts
        // after another 10 ms, all at half the view's height.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getPaddingLeft() + 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}

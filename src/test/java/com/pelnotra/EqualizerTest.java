/*
 * Robolectric tests that drive the equalizer panel of Main2Activity through its data binding with
 * clicks, preset picks from a ListPopupWindow, and synthetic touch streams on the band bars and
 * the two dials. Results are read from the value labels, from the dial's drawn rotation and from
 * mPlayService's equalizer, bass boost and virtualizer strength. EqualizerSeekBar updates its
 * label only when drawn, so the helpers draw a frame into a bitmap around each touch. The restart
 * test finishes the activity and starts a new one, so the final checks see only what was kept.
 */
package com.pelnotra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.pelnotra.databinding.EqualizerLayoutBinding;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.widget.EqualizerSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The equalizer panel: on/off, presets, bands, the bass boost and virtualizer dials, all
 * kept when the program starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

    @Test
    public void switchPresetBandAndDialsAreKeptAcrossRestart() throws Exception {
        Main2Activity main = Host.start();
        EqualizerLayoutBinding eq = openPanel(main);
        // The panel opens switched off, with the preset picker and the bass dial disabled.
        assertEquals(R.drawable.eq_off, icon(eq));
        assertFalse(eq.presetTv.isEnabled());
        assertFalse(eq.rotateBassView.isEnabled());

        eq.eqOffOnBtn.performClick();
        assertEquals(R.drawable.eq_on, icon(eq));
        assertTrue(eq.presetTv.isEnabled());
        assertTrue(main.mPlayService.getEqualizer().getEnabled());

        eq.presetTv.performClick();
        ListPopupWindow presets = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(presets.isShowing());
        // Seven presets are expected, and index 2 is named "Rock".
        assertEquals(7, presets.getListView().getAdapter().getCount());
        assertEquals("Rock", presets.getListView().getAdapter().getItem(2).toString());
        presets.performItemClick(2);
        assertEquals("Rock", eq.presetTv.getText().toString());
        // The labels show Rock's levels, and the equalizer holds them in millibels, 100 per label
        // unit: band 0 shows 9 and holds 900.
        int[] rock = {9, 6, -1, 6, 9};
        TextView[] values = {eq.tvBottomSeekBar1, eq.tvBottomSeekBar2, eq.tvBottomSeekBar3, eq.tvBottomSeekBar4, eq.tvBottomSeekBar5};
        for (int band = 0; band < 5; band++) {
            assertEquals(String.valueOf(rock[band]), values[band].getText().toString());
            assertEquals(rock[band] * 100, main.mPlayService.getEqualizer().getBandLevel((short) band));
        }

        // The first band pulled down by hand: the preset becomes the user's own.
        slide(eq.equalizerSeekBar1, 30);
        // A 30-pixel drag down from 9 must land below 9; the exact value depends on the bar's
        // height, so it is read back and reused.
        int level = Integer.parseInt(eq.tvBottomSeekBar1.getText().toString());
        assertTrue(level < 9);
        assertEquals(level * 100, main.mPlayService.getEqualizer().getBandLevel((short) 0));
        assertEquals("User", eq.presetTv.getText().toString());
        // Another preset, then the user's own again: the band comes back as the user set it.
        for (int preset : new int[]{2, 0}) {
            // Each pass opens the picker afresh and takes the latest popup, since a pick closes
            // the previous one.
            eq.presetTv.performClick();
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(preset);
        }
        assertEquals(String.valueOf(level), eq.tvBottomSeekBar1.getText().toString());
        assertEquals(level * 100, main.mPlayService.getEqualizer().getBandLevel((short) 0));

        // Both dials are expected to map angle to strength as angle / 360 × 1000: 180 gives 500
        // and 90 gives 250.
        turn(eq.rotateBassView, 180);
        assertEquals(500, main.mPlayService.getBassBoost());
        turn(eq.rotateVirtualizerView, 90);
        assertEquals(250, main.mPlayService.getVirtualizerStrength());

        // Back returns to the music view after the 700 ms wait.
        eq.backBtn.performClick();
        Host.idle(700);
        assertTrue(main.getViewDataBinding().musicLayout.musicView.isShown());
        assertFalse(eq.equalizerView.isShown());

        // The checks from here on use only the new activity and its service.
        main.finish();
        Main2Activity again = Host.start();
        EqualizerLayoutBinding eq2 = openPanel(again);
        assertEquals(R.drawable.eq_on, icon(eq2));
        assertEquals("User", eq2.presetTv.getText().toString());
        assertEquals(String.valueOf(level), eq2.tvBottomSeekBar1.getText().toString());
        assertEquals(level * 100, again.mPlayService.getEqualizer().getBandLevel((short) 0));
        // The dial angles are read from how the dial is drawn, so they must survive the restart
        // too.
        assertEquals(180f, angle(eq2.rotateBassView), 0.01f);
        assertEquals(90f, angle(eq2.rotateVirtualizerView), 0.01f);
        assertEquals(500, again.mPlayService.getBassBoost());
        assertEquals(250, again.mPlayService.getVirtualizerStrength());
    }

    /** Off: the effects go, the dials show 0 and take no turns; on again brings the kept angles back. */
    @Test
    public void offShowsZeroAndOnRestoresTheKeptAngles() throws Exception {
        Main2Activity main = Host.start();
        EqualizerLayoutBinding eq = openPanel(main);
        eq.eqOffOnBtn.performClick();
        turn(eq.rotateBassView, 180);
        // Kept so the slide made while switched off can be compared with it.
        String band = eq.tvBottomSeekBar1.getText().toString();

        eq.eqOffOnBtn.performClick();
        assertEquals(R.drawable.eq_off, icon(eq));
        // Off is expected to drop the equalizer object altogether and set the bass boost to 0.
        assertNull(main.mPlayService.getEqualizer());
        assertEquals(0, main.mPlayService.getBassBoost());
        assertEquals(0f, angle(eq.rotateBassView), 0.01f);
        // While off, neither the dial turn nor the bar slide may change anything.
        turn(eq.rotateBassView, 90);
        slide(eq.equalizerSeekBar1, 30);
        assertEquals(0f, angle(eq.rotateBassView), 0.01f);
        assertEquals(band, eq.tvBottomSeekBar1.getText().toString());

        // Switching on again brings back the stored 180 degrees and the matching strength of 500.
        eq.eqOffOnBtn.performClick();
        assertEquals(180f, angle(eq.rotateBassView), 0.01f);
        assertEquals(500, main.mPlayService.getBassBoost());
    }

    /** The thumb stays where the finger lifted it, and a new touch on it moves nothing. */
    @Test
    public void thumbStaysWhereTheFingerLeftIt() throws Exception {
        EqualizerLayoutBinding eq = openPanel(Host.start());
        eq.eqOffOnBtn.performClick();
        EqualizerSeekBar bar = eq.equalizerSeekBar1;
        frame(bar);
        int before = Integer.parseInt(label(bar));
        // The slide helper places value v at paddingTop + (15 − v) · track / 30, so one sixth of
        // the track is 5 units. With a 300-pixel track, step is 50, and from 0 the finger goes
        // down at 150 and moves to 200, which reads as −5.
        float step = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 6f;
        float y = touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingTop() + (15 - before) * step / 5);
        touch(bar, MotionEvent.ACTION_MOVE, y + step);
        touch(bar, MotionEvent.ACTION_UP, y + step);
        assertEquals(String.valueOf(before - 5), label(bar));
        // A second touch on the thumb's new spot must leave the value at −5 below the start.
        touch(bar, MotionEvent.ACTION_DOWN, y + step);
        assertEquals(String.valueOf(before - 5), label(bar));
    }

    /** One touch event at the bar's middle and the given height, then a frame drawn. */
    private static float touch(EqualizerSeekBar bar, int action, float y) {
        // Down time and event time are the same, with no meta state. A frame is drawn after each
        // event because the label follows drawing, and y is returned so the caller can build the
        // next position from it.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, bar.getWidth() / 2f, y, 0));
        frame(bar);
        return y;
    }

    private static EqualizerLayoutBinding openPanel(Main2Activity main) {
        // The wait lets the switch from the music view to the panel finish before both views are
        // checked.
        main.getViewDataBinding().musicLayout.eqBtn.performClick();
        Host.idle(700);
        EqualizerLayoutBinding eq = main.getViewDataBinding().equalizerLayout;
        assertTrue(eq.equalizerView.isShown());
        assertFalse(main.getViewDataBinding().musicLayout.musicView.isShown());
        return eq;
    }

    private static int icon(EqualizerLayoutBinding eq) {
        // The button's drawable is identified by the resource id Robolectric recorded when it was
        // created.
        return shadowOf(eq.eqOffOnBtn.getDrawable()).getCreatedFromResId();
    }

    /**
     * A finger on the band's thumb moved down in small steps, the screen drawing between them (the
     * bar reports its value when drawn).
     */
    private static void slide(EqualizerSeekBar bar, int pixels) {
        // The first frame brings the label up to date before it is read.
        frame(bar);
        int track = bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        // Same mapping as the thumb test: value 9 on a 300-pixel track puts the finger at
        // paddingTop + 60.
        float y = bar.getPaddingTop() + (15 - Integer.parseInt(label(bar))) * track / 30f;
        float x = bar.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger moves 3 pixels at a time with a frame before each move, so 30 pixels gives 10
        // moves, at 3, 6 … 30.
        for (int moved = 3; moved <= pixels; moved += 3) {
            frame(bar);
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + moved, 0));
        }
        frame(bar);
        // The finger lifts exactly at y + pixels, even when pixels is not a multiple of 3.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + pixels, 0));
        frame(bar);
    }

    /** The value label under the band's bar. */
    private static String label(EqualizerSeekBar bar) {
        View parent = (View) bar.getParent();
        // The first of the five ids found under the bar's parent wins, so each bar's parent must
        // hold its own label and no other.
        for (int id : new int[]{R.id.tv_bottom_seek_bar1, R.id.tv_bottom_seek_bar2, R.id.tv_bottom_seek_bar3,
                R.id.tv_bottom_seek_bar4, R.id.tv_bottom_seek_bar5}) {
            TextView label = parent.findViewById(id);
            if (label != null) return label.getText().toString();
        }
        throw new AssertionError("no label");
    }

    private static void frame(View view) {
        // Draws the whole view into a fresh bitmap of its own size; Bitmap.createBitmap throws if
        // that size is 0.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** A finger put on the dial's top and moved clockwise round it by the angle (at most 180). */
    private static void turn(View dial, int degrees) {
        // The finger circles at a quarter of the width from the centre and starts straight above
        // it.
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f, r = cx / 2;
        long t = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy - r, 0));
        // Moves come in 30-degree steps, with sin for x and −cos for y, so they go clockwise from
        // the top. 180 gives six moves, an angle that is not a multiple of 30 stops at the
        // multiple below it, and under 30 no move is made.
        for (int a = 30; a <= degrees; a += 30) {
            double rad = Math.toRadians(a);
            dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    cx + (float) (r * Math.sin(rad)), cy - (float) (r * Math.cos(rad)), 0));
        }
        // The finger lifts at the centre, after the last move has already set the angle.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx, cy, 0));
    }

    /** The angle the dial is drawn turned by. */
    static float angle(View dial) {
        float[] degrees = new float[1];
        // A Canvas with no bitmap whose rotate(float) only adds up the angles;
        // Canvas.rotate(degrees, px, py) calls rotate(float) between two translates, so a pivoted
        // turn is counted too, and a dial drawn unturned gives 0.
        dial.draw(new Canvas() {
            @Override
            public void rotate(float d) {
                degrees[0] += d;
            }
        });
        return degrees[0];
    }
}

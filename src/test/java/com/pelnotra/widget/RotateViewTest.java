package com.pelnotra.widget;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelnotra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The equalizer's dial: the angle a drag turns it by, its 0..360 stops, and no turning while
 * disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class RotateViewTest {
    private RotateView dial;
    private final List<Float> turning = new ArrayList<>();
    private final List<Float> ended = new ArrayList<>();

    @Before
    public void setUp() {
        dial = new RotateView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        dial.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 200, 200);
        dial.setRotateDrawableResource(R.drawable.bass_on);
        dial.setOnChangeListener(new RotateView.OnChangeListener() {
            @Override
            public void onChangeAngle(float angle) {
                turning.add(angle);
            }

            @Override
            public void onChangeEnd(float angle) {
                ended.add(angle);
            }
        });
    }

    @Test
    public void dragTurnsByTheAngleRoundTheCentre() {
        // Put down right of the centre (90 degrees) and moved to below it: a quarter turn, no jump.
        drag(90, 135, 180);
        assertEquals(90f, angle(), 0.01f);
        assertEquals(2, turning.size());
        assertEquals(45f, turning.get(0), 0.01f);
        assertEquals(90f, ended.get(0), 0.01f);

        // Back anticlockwise across where it started.
        drag(180, 150);
        assertEquals(60f, angle(), 0.01f);
        assertEquals(60f, ended.get(1), 0.01f);
    }

    @Test
    public void stopsAtZeroAndAtAFullTurn() {
        drag(0, 330, 300);
        assertEquals(0f, angle(), 0.01f);
        assertTrue(turning.isEmpty());
        assertEquals(0f, ended.get(0), 0.01f);

        // Clockwise over the top and on: it stops at 360 instead of going round to 10.
        dial.setDegree(300);
        drag(0, 45, 90, 135);
        assertEquals(360f, angle(), 0.01f);
        assertEquals(360f, turning.get(turning.size() - 1), 0.01f);

        dial.setDegree(500);
        assertEquals(360f, angle(), 0.01f);
        dial.setDegree(-20);
        assertEquals(0f, angle(), 0.01f);
    }

    @Test
    public void disabledDialTakesNoTurn() {
        dial.setDegree(100);
        dial.setEnabled(false);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 0));
        drag(0, 90);
        assertEquals(100f, angle(), 0.01f);
        assertTrue(turning.isEmpty());
        assertTrue(ended.isEmpty());
    }

    /** A finger put down at the first angle (clockwise from the top), moved through the others, lifted. */
    private void drag(float... angles) {
        touch(MotionEvent.ACTION_DOWN, angles[0]);
        for (int i = 1; i < angles.length; i++) touch(MotionEvent.ACTION_MOVE, angles[i]);
        touch(MotionEvent.ACTION_UP, angles[angles.length - 1]);
    }

    private boolean touch(int action, float angle) {
        double rad = Math.toRadians(angle);
        long t = SystemClock.uptimeMillis();
        return dial.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
                100 + (float) (80 * Math.sin(rad)), 100 - (float) (80 * Math.cos(rad)), 0));
    }

    /** The angle the dial is drawn turned by. */
    private float angle() {
        float[] degrees = new float[1];
        dial.draw(new Canvas() {
            @Override
            public void rotate(float d) {
                degrees[0] += d;
            }
        });
        return degrees[0];
    }
}

/*
 * Draws the waveform as a ring of joined points around the centre, each sample setting a point's
 * radius and its index setting the angle. Each frame advances a phase that makes the ring pulse,
 * and when animated the paint colour cycles; FFT drawing does nothing.
 */
package com.pelnotra.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class LineWaveRenderer extends VisualizerRenderer {

    private Paint paint;
    float phase = 0.0f;
    float radius = 0.33f;
    private float colorPhase = 0.0f;
    private boolean animated;

    public LineWaveRenderer(Paint paint, boolean animated) {
        this.paint = paint;
        this.animated = animated;
    }

    private void updateColor() {
        // Red, green and blue follow sine waves 2 radians apart at fixed half alpha, so the hue
        // drifts as colorPhase grows 0.03 per frame.
        paint.setColor(Color.argb(128, (int) Math.floor(128 * (Math.sin(colorPhase)+1)), (int) Math.floor(128 * (Math.sin(colorPhase + 2)+1)), (int) Math.floor(128 * (Math.sin(colorPhase + 4)+1))));

        colorPhase += 0.03;
    }

    /**
     * point[0] in 0..1 maps to 0..2π; the radius blends 67% of half the width with 33% of half the
     * sample height, then the pulse factor (sin(phase)+1.2)/2.2 scales it between about 0.09 and
     * 1.
     */
    private float[] toPoint(float[] point, Rect bounds){
        double cx = bounds.width() / 2;
        double cy = bounds.height() / 2;

        double angle = 2 * point[0] * Math.PI;
        double radius = bounds.width() / 2 * (1 - this.radius) + this.radius * point[1] / 2;
        radius = radius * (Math.sin(phase) + 1.2) / 2.2;
        return new float[] {
                (float)(cx + radius * Math.sin(angle)),
                (float)(cy + radius * Math.cos(angle)),
        };

    }

    @Override
    public void drawWave(Canvas canvas, WaveformData data, Rect bounds) {
        if (animated) {
            updateColor();
        }
        for (int i = 0; i < data.samples.length - 1; i++) {
            // Adding 128 and casting back to byte flips the top bit, so -128 becomes 0 and 0
            // becomes -128; with height 200 a result of 64 gives 100+64*100/128 = 150 in integer
            // arithmetic.
            float[] P1 = toPoint(new float[] { (float) i / (data.samples.length - 1), bounds.height() / 2 + ((byte) (data.samples[i] + 128)) * (bounds.height() / 2) / 128 }, bounds);
            wavePoints[i * 4] = P1[0];
            wavePoints[i * 4 + 1] = P1[1];
            float[] P2 = toPoint(new float[] { (float) (i + 1) / (data.samples.length - 1), bounds.height() / 2 + ((byte) (data.samples[i + 1] + 128)) * (bounds.height() / 2) / 128 }, bounds);
            wavePoints[i * 4 + 2] = P2[0];
            wavePoints[i * 4 + 3] = P2[1];
        }
        canvas.drawLines(wavePoints, paint);

        this.phase += 0.04;
    }

    @Override
    public void drawFft(Canvas canvas, FftData fftData, Rect bounds) {

    }
}

/*
 * Draws an FFT as spokes around the centre of the bounds: each byte pair taken every step gives a
 * log-scaled power that sets how far its spoke reaches in and out. Each frame rotates the figure
 * and swells its radius, and when animated the colour also cycles; waveform drawing does nothing.
 */
package com.pelnotra.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class RadialWaveRenderer extends VisualizerRenderer {

    private Paint paint;
    private int step;
    private boolean animated;
    float sinePhase = 0.0f;
    float amplitude = 0.4f;
    float anglePhase = 0.0f;
    float radius = 0.4f;
    private float colorPhase = 0.0f;

    public RadialWaveRenderer(Paint paint, int step, boolean animated) {
        this.paint = paint;
        this.step = step;
        this.animated = animated;
    }

    private void updateColor() {
        paint.setColor(Color.argb(128, (int) Math.floor(128 * (Math.sin(colorPhase)+1)), (int) Math.floor(128 * (Math.sin(colorPhase + 2)+1)), (int) Math.floor(128 * (Math.sin(colorPhase + 4)+1))));

        colorPhase += 0.03;
    }

    private float[] toPoint(float[] point, Rect bounds){
        double cx = bounds.width() / 2;
        double cy = bounds.height() / 2;

        double angle = 2 * point[0] * Math.PI;
        double radius = bounds.width() / 2 * (1 - this.radius) + this.radius * point[1] / 2;
        // The swell factor runs from 0.6 to 1.0 as sinePhase grows 0.13 per frame, while
        // anglePhase turns the whole figure 0.28 radians per frame.
        radius *= (1-this.amplitude) + this.amplitude * (Math.sin(sinePhase) +1)/2;
        return new float[] {
                (float)(cx + radius * Math.sin(anglePhase+angle)),
                (float)(cy + radius * Math.cos(anglePhase+angle)),
        };

    }

    @Override
    public void drawWave(Canvas canvas, WaveformData data, Rect bounds) { }

    @Override
    public void drawFft(Canvas canvas, FftData data, Rect bounds) {

        if (animated) {
            updateColor();
        }
        for (int i = 0; i < data.samples.length / step; i++) {
            byte rfk = data.samples[step * i];
            byte ifk = data.samples[step * i + 1];
            float magnitude = rfk * rfk + ifk * ifk;

            // Example: power 100 gives 2*75 = 150; with height 400 the inner end uses 200-37.5 =
            // 162.5 and the outer 200+150 = 350, and with width 400 these become radii 120+32.5 =
            // 152.5 and 120+70 = 190 before the swell.
            float dbValue = (float) Math.log10(magnitude) * 75;
            float[] P1 = toPoint(new float[] { (float) (step * i) / (data.samples.length - 1), bounds.height() / 2 - dbValue / 4 }, bounds);
            fftPoints[4 * i] = P1[0];
            fftPoints[4 * i + 1] = P1[1];
            float[] P2 = toPoint(new float[] { (float) (step * i) / (data.samples.length - 1), bounds.height() / 2 + dbValue }, bounds);
            fftPoints[4 * i + 2] = P2[0];
            fftPoints[4 * i + 3] = P2[1];
        }
        canvas.drawLines(fftPoints, paint);

        sinePhase += 0.13;
        anglePhase += 0.28;
    }
}

/*
 * Draws the waveform as connected line segments across the rect and picks the paint by loudness. A
 * frame louder than the remembered peak is drawn with the peak paint and becomes the new peak,
 * while quieter frames use the normal paint and let the peak decay. With color cycling on, the
 * normal paint's color is recomputed on every wave frame.
 */
package com.pelnotra.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WaveLineRenderer extends VisualizerRenderer {
    private Paint normalPaint;
    private Paint peakPaint;
    private boolean colorCycle;
    private float peak = 0f;
    private float hue = 0;

    public WaveLineRenderer(Paint normalPaint, Paint peakPaint, boolean colorCycle) {
        this.normalPaint = normalPaint;
        this.peakPaint = peakPaint;
        this.colorCycle = colorCycle;
    }

    private void updateColor() {
        // Each channel follows a sine of the hue, shifted by 0, 1 and 7 radians so the channels
        // move out of step, mapped from -1..1 to about 0..256; alpha stays at 128.
        normalPaint.setColor(Color.argb(128, (int) Math.floor((Math.sin(hue) + 1) * 128), (int) Math.floor((Math.sin(hue + 1) + 1) * 128), (int) Math.floor((Math.sin(hue + 7) + 1) * 128)));
        hue += 0.03;
    }

    @Override
    public void drawFft(Canvas canvas, FftData fftData, Rect rect) {
    }

    @Override
    public void drawWave(Canvas canvas, WaveformData waveformData, Rect rect) {
        if (colorCycle) {
            updateColor();
        }
        for (int i = 0; i < waveformData.samples.length - 1; i++) {
            // Segment i runs from sample i to i+1; x uses integer arithmetic, so with width 1000
            // and 5 samples the x points are 0, 250, 500, 750 and 1000.
            wavePoints[i * 4] = rect.width() * i / (waveformData.samples.length - 1);
            // The sample is shifted by 128 and cast to byte, then scaled so a full-range value
            // reaches a third of the height from the vertical centre.
            wavePoints[i * 4 + 1] = rect.height() / 2 + ((byte) (waveformData.samples[i] + 128)) * (rect.height() / 3) / 128;
            wavePoints[i * 4 + 2] = rect.width() * (i + 1) / (waveformData.samples.length - 1);
            wavePoints[i * 4 + 3] = rect.height() / 2 + ((byte) (waveformData.samples[i + 1] + 128)) * (rect.height() / 3) / 128;
        }
        float currentProportion = 0;
        for (int i = 0; i < waveformData.samples.length - 1; i++) {
            currentProportion += Math.abs(waveformData.samples[i]);
        }
        // Scaling the sum by samples times 128 gives a loudness figure between 0 and 1.
        currentProportion /= waveformData.samples.length * 128;
        if (currentProportion > peak) {
            peak = currentProportion;
            canvas.drawLines(wavePoints, peakPaint);
        } else {
            // Decays 1% per quieter frame: a peak of 0.5 falls to 0.495, so a later frame only has
            // to pass that lower level to draw as a peak.
            peak *= 0.99;
            canvas.drawLines(wavePoints, normalPaint);
        }
    }
}

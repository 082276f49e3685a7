/*
 * Base for audio visualizer renderers: the final render methods make sure the point buffers are
 * big enough for the incoming samples, then pass the canvas, data and bounds to the subclass's
 * draw method, which fills the buffers and draws.
 */
package com.pelnotra.bean;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class VisualizerRenderer {
    /**
     * Holds four floats per sample, one x0, y0, x1, y1 line segment each, the layout
     * Canvas.drawLines reads.
     */
    protected float[] wavePoints;
    protected float[] fftPoints;
    protected float[] fftTemp;

    public abstract void drawWave(Canvas canvas, WaveformData waveformData, Rect rect);

    public abstract void drawFft(Canvas canvas, FftData fftData, Rect rect);

    public final void renderWave(Canvas canvas, WaveformData waveformData, Rect rect) {
        // Buffers only grow: 100 samples need 400 floats, and a later 50-sample frame reuses that
        // array.
        if (wavePoints == null || wavePoints.length < waveformData.samples.length * 4) {
            wavePoints = new float[4 * waveformData.samples.length];
        }
        drawWave(canvas, waveformData, rect);
    }

    public final void renderFft(Canvas canvas, FftData fftData, Rect rect) {
        if (fftPoints == null || fftPoints.length < fftData.samples.length * 4) {
            fftPoints = new float[4 * fftData.samples.length];
            fftTemp = new float[4 * fftData.samples.length];
        }
        drawFft(canvas, fftData, rect);
    }
}

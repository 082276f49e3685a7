/*
 * Draws an FFT as vertical bars, one per byte pair, each bar's length set by that pair's power in
 * decibels; waveform drawing does nothing. When mirrored, the bars rise from the vertical middle
 * and a faint cyan copy hangs below.
 */
package com.pelnotra.bean;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class BarWaveRenderer extends VisualizerRenderer {

    private Paint paint, fadePaint = new Paint();
    private int stride;
    private boolean mirrored;

    public BarWaveRenderer(int stride, Paint paint, boolean mirrored) {
        this.stride = stride;
        this.paint = paint;
        this.mirrored = mirrored;

        fadePaint.setStrokeWidth(3);
        fadePaint.setAntiAlias(true);
        fadePaint.setColor(Color.argb(28, 0, 252, 255));
    }

    @Override
    public void drawWave(Canvas canvas, WaveformData data, Rect bounds) {

    }

    @Override
    public void drawFft(Canvas canvas, FftData data, Rect bounds) {
        // Each pass reads one pair at stride*i and writes one line (x0,y0,x1,y1) into each array;
        // bars sit 4*stride pixels apart whatever the bounds width, e.g. stride 2 puts bar 3 at x
        // 24.
        for (int i = 0; i < data.samples.length / stride; i++) {
            fftPoints[4 * i] = stride * 4 * i;
            fftPoints[4 * i + 2] = stride * 4 * i;

            fftTemp[4 * i] = stride * 4 * i;
            fftTemp[4 * i + 2] = stride * 4 * i;

            byte rfk = data.samples[stride * i];
            byte ifk = data.samples[stride * i + 1];
            float magnitude = rfk * rfk + ifk * ifk;
            // Example: bytes 3 and 4 give power 25, 10*log10(25) is about 13.98, truncated to 13,
            // so the bar is 26 pixels long.
            int dbValue = (int) (10 * Math.log10(magnitude));

            if (mirrored) {
                // Mirrored with height 200, that bar runs up from 98 to 72 and its faint twin down
                // from 102 to 128, leaving a 4-pixel gap.
                fftPoints[4 * i + 1] = bounds.height() / 2 - 2;
                fftPoints[4 * i + 3] = bounds.height() / 2 - dbValue * 2 - 2;

                fftTemp[4 * i + 1] = bounds.height() / 2 + 2;
                fftTemp[4 * i + 3] = bounds.height() / 2 + 2 + dbValue * 2;
            } else {
                fftPoints[4 * i + 1] = bounds.height();
                fftPoints[4 * i + 3] = bounds.height() - dbValue * 2;
            }
        }
        canvas.drawLines(fftPoints, paint);
        canvas.drawLines(fftTemp, fadePaint);

    }
}

package com.pelnotra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pelnotra.bean.FftData;
import com.pelnotra.bean.VisualizerRenderer;
import com.pelnotra.bean.WaveformData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the playing audio through its renderers. An android.media.audiofx.Visualizer on the
 * attached audio session captures waveform and FFT frames; each frame redraws the view, and every
 * renderer gets both (each draws the kind it handles). The Visualizer is released when the view
 * leaves the window.
 */
public class VisualizerView extends View {

    private static final String TAG = "VisualizerView";
    /**
     * Samples per captured frame; a power of two inside the range every device supports.
     */
    private static final int CAPTURE_SIZE = 512;

    private final List<VisualizerRenderer> renderers = new ArrayList<>();
    private final Rect rect = new Rect();
    private Visualizer visualizer;
    private WaveformData waveformData;
    private FftData fftData;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts capturing the given audio session (0 is the output mix), replacing an earlier one.
     */
    public void attachAudioSession(int audioSessionId) {
        release();
        try {
            visualizer = new Visualizer(audioSessionId);
            visualizer.setCaptureSize(CAPTURE_SIZE);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    waveformData = new WaveformData(waveform);
                    invalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                    fftData = new FftData(fft);
                    invalidate();
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, true);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            // The audio effect engine can refuse (no RECORD_AUDIO permission, no effect on the
            // device); the view then stays empty.
            Log.w(TAG, "Visualizer unavailable for session " + audioSessionId, e);
            release();
        }
    }

    public void addRenderer(VisualizerRenderer renderer) {
        if (renderer != null) {
            renderers.add(renderer);
        }
    }

    public void clearRenderers() {
        renderers.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void release() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
        waveformData = null;
        fftData = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        for (VisualizerRenderer renderer : renderers) {
            if (waveformData != null) {
                renderer.renderWave(canvas, waveformData, rect);
            }
            if (fftData != null) {
                renderer.renderFft(canvas, fftData, rect);
            }
        }
    }
}

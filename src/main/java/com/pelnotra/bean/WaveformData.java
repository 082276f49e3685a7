/*
 * Wraps one frame of waveform bytes for the renderers to draw.
 */
package com.pelnotra.bean;

public class WaveformData {

    public byte[] samples;

    public WaveformData(byte[] samples) {
        this.samples = samples;
    }
}

/*
 * Wraps one FFT frame's bytes, which renderers read as component pairs.
 */
package com.pelnotra.bean;

public class FftData {

    public byte[] samples;

    public FftData(byte[] samples) {
        this.samples = samples;
    }
}

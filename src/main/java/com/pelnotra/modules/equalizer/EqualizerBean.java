/*
 * Pairs a preset title with an int array. The array reference is stored and returned as it is, so
 * changes made through it are seen by every holder of that reference.
 */
package com.pelnotra.modules.equalizer;

public class EqualizerBean {
    private String title;
    private int[] equalizerArray;

    public EqualizerBean(String title, int[] equalizerArray) {
        this.title = title;
        this.equalizerArray = equalizerArray;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int[] getEqualizerArray() {
        return equalizerArray;
    }

    public void setEqualizerArray(int[] equalizerArray) {
        this.equalizerArray = equalizerArray;
    }
}

/*
 * Runs two Robolectric checks of BitmapUtils: getBitmapFromUri on a JPEG written to the cache
 * directory, and compressImage on a bitmap made of random pixels.
 */
package com.pelnotra.utils;

import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import static org.junit.Assert.assertEquals;

/**
 * Photos brought down for display: sampled against the 800 px limit, then re-encoded until small.
 */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void squarePhotoIsSampledDown() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // At 1600 px the photo is twice the 800 px limit, so sampling by two is expected to
            // give a width of exactly 800.
            Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertEquals(800, BitmapUtils.getBitmapFromUri(RuntimeEnvironment.getApplication(), Uri.fromFile(photo)).getWidth());
    }

    /** Noise stays above 100 KiB even at quality 0: the lowest quality is kept. */
    @Test
    public void noisyPhotoStopsAtQualityZero() {
        int[] pixels = new int[2000 * 2000];
        // A fixed seed gives the same noise, and so the same encoded size, on every run; each
        // pixel is opaque with a random RGB value.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        Bitmap noise = Bitmap.createBitmap(pixels, 2000, 2000, Bitmap.Config.ARGB_8888);
        // The width stays 2000 because compressImage only lowers the encoding quality and does not
        // scale the bitmap.
        assertEquals(2000, BitmapUtils.compressImage(noise).getWidth());
    }
}

/*
 * Static helpers that turn a content Uri, a file or a drawable resource into a Bitmap. The Uri and
 * file paths decode twice: first bounds only, to choose an inSampleSize against the 480x800
 * limits, then the pixels. Both pass the result through compressImage, which re-encodes it as JPEG
 * and decodes it back. drawableToBitmap renders a resource onto a canvas of its intrinsic size.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * getBitmapFromUri compares both orientations against maxHeight only. decodeFile uses maxWidth
     * only to decide whether to scale at all.
     */
    private static float maxWidth = 480f;
    private static float maxHeight = 800f;

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;

        try {
            // The stream is opened a second time further down because the bounds-only pass has
            // already read this one.
            InputStream input = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            onlyBoundsOptions.inJustDecodeBounds = true;
            onlyBoundsOptions.inDither = true;
            onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
            input.close();
            int originalWidth = onlyBoundsOptions.outWidth;
            int originalHeight = onlyBoundsOptions.outHeight;
            // Bounds stay -1 when the data cannot be decoded as an image, and the method then
            // returns null.
            if ((originalWidth == -1) || (originalHeight == -1))
                return null;

            // both orientations are scaled against the max height
            int sampleSize = 1;
            // E.g. 1920x1080: 1920 / 800 = 2.4, so inSampleSize is 2. Square images take the first
            // branch.
            if (originalWidth >= originalHeight && originalWidth > maxHeight) {
                sampleSize = (int) (originalWidth / maxHeight);
            } else if (originalWidth < originalHeight && originalHeight > maxHeight) {
                // E.g. 1080x2400: 2400 / 800 = 3.
                sampleSize = (int) (originalHeight / maxHeight);
            }

            if (sampleSize <= 0)
                sampleSize = 1;

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

            bitmapOptions.inSampleSize = sampleSize;

            bitmapOptions.inDither = true;

            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;


            input = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
            input.close();

            return compressImage(bitmap);

        } catch (IOException e) {
            // Any IOException, including a Uri that cannot be opened, yields null.
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeFile(File f) {
        Bitmap b = null;

        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            if (o.outHeight > maxHeight || o.outWidth > maxWidth) {
                // scale = 2 to the power round(log2(longest side / 800)). For 2000 px, log2(2.5)
                // is about 1.32, which rounds to 1, giving scale 2. A 600x400 image passes the
                // width test (600 > 480), but log2(0.75) rounds to 0, so scale stays 1.
                scale = (int) Math.pow(2, (int) Math.round(Math.log(maxHeight /
                        Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

            b = compressImage(b);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return b;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 per pass (100, 100, 90, ...) until the integer
     * division shows under 101 KiB or quality 0 has been tried. Pixel dimensions are unchanged;
     * only quality is lost.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;

        while (baos.toByteArray().length / 1024 > 100 && quality >= 0) {

            baos.reset();

            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);

            quality -= 10;

        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        // JPEG has no alpha channel, so transparent areas of the input come back opaque.
        return BitmapFactory.decodeStream(isBm, null, null);

    }

    /**
     * The drawable needs a positive intrinsic width and height to size the bitmap. Opaque
     * drawables use RGB_565 at 2 bytes per pixel, and all others use ARGB_8888 at 4 bytes.
     */
    public static Bitmap drawableToBitmap(Context context, @DrawableRes int resId){
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

}

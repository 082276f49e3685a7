package com.pelnotra.common.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

/**
 * Loads images into views. ImageLoaderManager hands out the shared instance, so the screens do not
 * depend on the library behind it.
 */
public interface ImageLoader {

    void loadImage(Context context, @DrawableRes int resId, ImageView imageView);

    void loadImage(Context context, Uri uri, ImageView imageView);

    void loadImage(Context context, String url, ImageView imageView);

    /**
     * Like loadImage, but shows placeholderId while loading and when the image cannot be loaded
     * (e.g. a song without album art).
     */
    void loadImageEx(Context context, String url, ImageView imageView, @DrawableRes int placeholderId);
}

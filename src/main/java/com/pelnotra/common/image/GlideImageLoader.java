/*
 * Implements ImageLoader on top of Glide: each call starts a request with GlideApp.with(context),
 * picks the source with load (resource id, Uri or url string), and into starts loading into the
 * view.
 */
package com.pelnotra.common.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * ImageLoader backed by Glide, reached through the generated GlideApp entry point.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(Context context, int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).into(imageView);
    }

    @Override
    public void loadImage(Context context, Uri uri, ImageView imageView) {
        GlideApp.with(context).load(uri).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImageEx(Context context, String url, ImageView imageView, int placeholderId) {
        // The same drawable is set as placeholder and as error, so the view shows it while the url
        // loads and keeps showing it if the load fails.
        GlideApp.with(context)
                .load(url)
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(imageView);
    }
}

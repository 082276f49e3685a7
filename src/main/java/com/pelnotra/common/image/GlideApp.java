package com.pelnotra.common.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The generated entry point of the app's Glide API. Glide hands out GlideRequests because
 * GeneratedAppGlideModuleImpl supplies the request manager factory.
 */
public final class GlideApp {

    private GlideApp() {
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}

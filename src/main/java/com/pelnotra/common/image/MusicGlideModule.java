/*
 * Declares the app-level Glide module, which Glide's annotation processor needs before it
 * generates the app's API, including options from extensions such as defaultOpts.
 */
package com.pelnotra.common.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

public class MusicGlideModule extends AppGlideModule {

    // No custom components are registered.
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }
}

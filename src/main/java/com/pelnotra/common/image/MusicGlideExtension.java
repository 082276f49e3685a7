/*
 * Adds a defaultOpts option to Glide's generated request API through @GlideOption; the body sets
 * nothing on the options it receives.
 */
package com.pelnotra.common.image;

import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;

/**
 * Custom options for Glide's generated API.
 */
public class MusicGlideExtension {

    private MusicGlideExtension() {
    }

    @GlideOption
    public static void defaultOpts(RequestOptions options) {

    }
}

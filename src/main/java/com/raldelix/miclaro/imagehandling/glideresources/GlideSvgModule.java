/*
 * Configures Glide's registry for the SVG type of the AndroidSVG library, and registerComponents,
 * its only override, adds both registry entries.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.u_2;
import com.bumptech.glide.load.resource.bitmap.o0;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public class GlideSvgModule extends com.bumptech.glide.module.AppGlideModule
{
    // Decodes SVG input streams and converts the result to PictureDrawable
    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry)
    {
        registry.register(SVG.class, PictureDrawable.class, new u_2(18));
        // append puts this decoder after those already registered for InputStream in the
        // legacy_append bucket, so those are tried before it.
        registry.append("legacy_append", InputStream.class, SVG.class, new o0(2));
    }
}

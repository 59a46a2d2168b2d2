/*
 * Holds the settings for one SVG load (a uri, a target ImageView, a placeholder, a result listener
 * and an optional lifecycle), set in any order before build. build passes the builder itself to a
 * new ImageDownloaderModule and, when a lifecycle is set, adds that module as its observer. No
 * setter has to be called before build.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

public final class SvgImageDownloadBuilder
{
    private final Context context;
    private SvgDownloadListener onResultImageDownload;
    private Drawable placeholderDrawable;
    private ImageView imageView;
    /**
     * Stored as given; nothing here checks that it is set before build.
     */
    private Uri uri;
    private Lifecycle lifecycle;

    public SvgImageDownloadBuilder(Context context)
    {
        this.context = context;
    }

    /**
     * The context is final and exposed only through this static getter.
     */
    public static Context getContext(SvgImageDownloadBuilder builder)
    {
        return builder.context;
    }

    public static ImageView getImageView(SvgImageDownloadBuilder builder)
    {
        return builder.imageView;
    }

    public static SvgDownloadListener getOnResultImageDownload(SvgImageDownloadBuilder builder)
    {
        return builder.onResultImageDownload;
    }

    public static Drawable getPlaceholderDrawable(SvgImageDownloadBuilder builder)
    {
        return builder.placeholderDrawable;
    }

    public static Uri getUri(SvgImageDownloadBuilder builder)
    {
        return builder.uri;
    }

    public final void setImageView(ImageView imageView)
    {
        this.imageView = imageView;
    }

    public final void setOnResultImageDownload(SvgDownloadListener onResultImageDownload)
    {
        this.onResultImageDownload = onResultImageDownload;
    }

    public final void setPlaceholderDrawable(Drawable placeholderDrawable)
    {
        this.placeholderDrawable = placeholderDrawable;
    }

    /** Same as setPlaceholderDrawable; the name some callers use. */
    public final void setPlaceholder(Drawable placeholderDrawable)
    {
        setPlaceholderDrawable(placeholderDrawable);
    }

    public final void setUri(Uri uri)
    {
        this.uri = uri;
    }

    public final void setLifecycle(Lifecycle lifecycle)
    {
        this.lifecycle = lifecycle;
    }

    public final ImageDownloaderModule build()
    {
        // Each call makes a new module, and with a lifecycle set, every call adds another observer
        // to it.
        ImageDownloaderModule imageDownloaderModule = new ImageDownloaderModule(this);
        Lifecycle downloaderLifecycle = this.lifecycle;
        if (downloaderLifecycle != null)
        {
            downloaderLifecycle.addObserver(imageDownloaderModule);
        }
        return imageDownloaderModule;
    }

    /** Instance forms of the static getters, so Kotlin callers can use property syntax. */
    public final Uri getUri()
    {
        return uri;
    }

    public final ImageView getImageView()
    {
        return imageView;
    }

    public final Drawable getPlaceholderDrawable()
    {
        return placeholderDrawable;
    }

    /**
     * The lifecycle has only this instance getter, with no static form.
     */
    public final Lifecycle getLifecycle()
    {
        return lifecycle;
    }

    public final SvgDownloadListener getOnResultImageDownload()
    {
        return onResultImageDownload;
    }
}

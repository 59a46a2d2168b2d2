/*
 * Collects a context, a list of image requests and an optional lifecycle; build then passes the
 * builder itself to a new ImageDownloaderModule. The static getters expose the context and the
 * list.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class SvgBatchDownloadBuilder
{
    private final Context context;
    private List<ImageDownloadRequest> imagesToDownload;
    private Lifecycle lifecycle;

    public SvgBatchDownloadBuilder(Context context)
    {
        this.context = context;
    }

    public static Context getContext(SvgBatchDownloadBuilder builder)
    {
        return builder.context;
    }

    public static List getImagesToDownload(SvgBatchDownloadBuilder builder)
    {
        return builder.imagesToDownload;
    }

    public final void setImagesToDownload(ArrayList<ImageDownloadRequest> imagesToDownload)
    {
        // The list is kept by reference, so later changes by the caller show through
        // getImagesToDownload.
        this.imagesToDownload = imagesToDownload;
    }

    public final void setLifecycle(Lifecycle lifecycle)
    {
        this.lifecycle = lifecycle;
    }

    public final ImageDownloaderModule build()
    {
        ImageDownloaderModule imageDownloaderModule = new ImageDownloaderModule(this);
        Lifecycle downloaderLifecycle = this.lifecycle;
        // With no lifecycle the module is returned unobserved; with one, each build call adds
        // another observer.
        if (downloaderLifecycle != null)
        {
            downloaderLifecycle.addObserver(imageDownloaderModule);
        }

        return imageDownloaderModule;
    }
}

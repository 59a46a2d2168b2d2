/*
 * Glide target for one ImageDownloadRequest that hands each load outcome to the owning
 * ImageDownloaderModule and its listener. A ready resource is cast to PictureDrawable and logged,
 * then posted to the main handler for display when the request has an ImageView, and reported
 * through onSvgDownloaded. A failed load shows the error drawable and reports onDownloadFailed.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.u_2;

public final class SvgImageTarget extends com.bumptech.glide.request.target.CustomTarget
{
    final ImageDownloaderModule module;
    final ImageDownloadRequest imageToDownload;
    /**
     * Set in onResourceReady and never cleared, so after one success a clear no longer reports
     * failure.
     */
    private boolean resourceDelivered;

    public SvgImageTarget(ImageDownloaderModule imageDownloaderModule, ImageDownloadRequest imageDownloadRequest)
    {
        this.module = imageDownloaderModule;
        this.imageToDownload = imageDownloadRequest;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition)
    {
        // The cast requires the load to produce a PictureDrawable.
        PictureDrawable svgDrawable = (PictureDrawable) resource;
        resourceDelivered = true;
        ImageDownloaderModule.logMessage("the resource has been downloaded: " + svgDrawable.getPicture().toString());
        ImageView view = imageToDownload.getImageView();

        if (view == null)
        {
            ImageDownloaderModule.logMessage("error: the resource will not be displayed, imageView is null");
        }
        else
        {
            ImageDownloaderModule.logMessage("the remote resource will be displayed to :" + view);
            // Display is posted to the module's main handler as a u_2 runnable rather than being
            // done inside this callback.
            module.getMainHandler().post(new u_2(module, 2, svgDrawable, view));
        }

        // The listener is told about the download even when there was no ImageView to show it in.
        if (ImageDownloaderModule.getOnResultImageDownload(module) != null)
        {
            ImageDownloaderModule.getOnResultImageDownload(module).onSvgDownloaded(svgDrawable);
        }
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable)
    {
        ImageDownloaderModule.logMessage("the resource has failed");
        // The error drawable is shown through the same placeholder path used by onLoadCleared.
        module.showPlaceholder(errorDrawable, imageToDownload.getImageView());
        // Reported on every failed load, whatever resourceDelivered holds.
        if (ImageDownloaderModule.getOnResultImageDownload(module) != null)
        {
            ImageDownloaderModule.getOnResultImageDownload(module).onDownloadFailed();
        }
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder)
    {
        // Shows the placeholder and reports onDownloadFailed only if no resource was delivered.
        module.showPlaceholder(placeholder, imageToDownload.getImageView());
        if (!resourceDelivered && ImageDownloaderModule.getOnResultImageDownload(module) != null)
        {
            ImageDownloaderModule.getOnResultImageDownload(module).onDownloadFailed();
        }
    }
}

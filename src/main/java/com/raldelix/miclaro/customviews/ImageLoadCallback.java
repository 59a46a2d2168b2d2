/*
 * Reports the end of an SVG download back to CustomImagesContainer. Success and failure both call
 * the same static onImageLoaded with the container, map, URL, URL list and target ImageView
 * captured at construction, passing either the drawable or null.
 */
package com.raldelix.miclaro.customviews;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.raldelix.miclaro.imagehandling.glideresources.SvgDownloadListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageLoadCallback implements SvgDownloadListener
{
    /**
     * The container the result goes back to. The other fields are the arguments captured when the
     * download started.
     */
    final CustomImagesContainer this$0;
    final Map images;
    final String imageUrl;
    final List imagesUrls;
    final ImageView imageView;

    public ImageLoadCallback(CustomImagesContainer container, Map images, String imageUrl, List imagesUrls, ImageView imageView)
    {
        super();
        this.this$0 = container;
        this.images = images;
        this.imageUrl = imageUrl;
        this.imagesUrls = imagesUrls;
        this.imageView = imageView;
    }

    @Override
    public final void onSvgDownloaded(final PictureDrawable svgResource)
    {
    	CustomImagesContainer.onImageLoaded(this.this$0, this.images, this.imageUrl, svgResource, this.imagesUrls, this.imageView);
    }

    @Override
    public final void onDownloadFailed()
    {
    	// A null drawable is the only sign of failure, so onImageLoaded gets null rather than a
    	// separate error call.
    	CustomImagesContainer.onImageLoaded(this.this$0, this.images, this.imageUrl, null, this.imagesUrls, this.imageView);
    }
}

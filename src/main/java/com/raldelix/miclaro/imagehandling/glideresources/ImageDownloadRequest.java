/*
 * Holds one image load: the URI to fetch, the ImageView that will show it and the Drawable used as
 * placeholder. Values are set only in the constructor and read through the getters, as
 * ImageDownloaderModule does when it builds each Glide request.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

@SuppressWarnings({ "WeakerAccess", "unused" })
public final class ImageDownloadRequest {
    private Uri uri;
    private ImageView imageViewHolder;
    private Drawable placeholder;

    public ImageDownloadRequest(Uri uri, ImageView imageView, Drawable placeholder){
        this.uri = uri;
        this.imageViewHolder = imageView;
        this.placeholder = placeholder;
    }

    public final ImageView getImageView() {
        return imageViewHolder;
    }

    public final Drawable getPlaceholder() {
        return placeholder;
    }

    public final Uri getUri() {
        return uri;
    }
}

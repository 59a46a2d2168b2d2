/*
 * Resizes an ImageView to fit a downloaded SVG: on success, the picture's width and height are
 * passed to AppUtils.resizeImageView along with r0_2.x(context).
 */
package com.raldelix.miclaro.controller.offers;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.raldelix.miclaro.imagehandling.glideresources.SvgDownloadListener;
import com.raldelix.miclaro.utilities.AppUtils;

import kotlin.collections.r0_2;

public final class PictureDrawableCallback
    implements SvgDownloadListener {

    private final
    ImageView imageView;
    final
    Context context;

    public PictureDrawableCallback(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public
    void onSvgDownloaded(
        PictureDrawable pictureDrawable) {
            // The size comes from the Picture behind the drawable, so it is the SVG's recorded
            // size, not the view's current size.
            int width = pictureDrawable.getPicture().getWidth();
            int height = pictureDrawable.getPicture().getHeight();
            AppUtils.resizeImageView(this.imageView, width, height, r0_2.x(context));
        }

    @Override
    public
    void onDownloadFailed(){}

}

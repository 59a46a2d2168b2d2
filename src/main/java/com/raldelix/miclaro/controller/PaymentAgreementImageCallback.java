/*
 * Loads the payment agreement header image from a URL stored under a CMS key in a loaded map. It
 * falls back to a default drawable when no URL is found.
 */
package com.raldelix.miclaro.controller;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public final class PaymentAgreementImageCallback implements MapResultCallback
{
    final ImageView headerImage;
    final String cmsKey;
    final Drawable defaultImage;
    final PaymentAgreementActivity activity;

    public PaymentAgreementImageCallback(final PaymentAgreementActivity activity, final String cmsKey, final ImageView headerImage, final Drawable defaultImage)
    {
        this.activity = activity;
        this.cmsKey = cmsKey;
        this.headerImage = headerImage;
        this.defaultImage = defaultImage;
    }

    @Override
    public void onTaskCompletedSuccessfully(final Map workingMap)
    {

        // The map must be a HashMap or the cast throws. A missing key yields null, which
        // TextUtils.isEmpty treats like an empty string.
        final String bannerImageUrlString = (String) ((HashMap) workingMap).get(this.cmsKey);
        if(!TextUtils.isEmpty(bannerImageUrlString))
        {
            final Uri bannerImageUrl = Uri.parse(bannerImageUrlString);
            final SvgImageDownloadBuilder downloadBuilder = new SvgImageDownloadBuilder(this.activity);
            downloadBuilder.setUri(bannerImageUrl);
            downloadBuilder.setImageView(this.headerImage);
            // The default drawable also serves as the placeholder while the SVG downloads.
            downloadBuilder.setPlaceholderDrawable(this.defaultImage);
            downloadBuilder.setLifecycle(this.activity.getLifecycle());
            downloadBuilder.build().load();
        }
        else
        {
            // For example, a map that maps the key to "" or lacks the key leaves the header on the
            // default drawable, and no download is started.
            this.headerImage.setImageDrawable(this.defaultImage);
        }
    }

    /**
     * On error the header image is left as it is.
     */
    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse) {}
}

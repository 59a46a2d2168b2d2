package com.bumptech.glide.load.model;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * One object for several small jobs, picked by kind:
 * <ul>
 * <li>built with a context, an image URL, an ImageView and a drawable id: starts the SVG download of
 * the URL into the view at once, with the drawable as placeholder (kind -1);</li>
 * <li>17: the callback of the outage details log request;</li>
 * <li>18: Glide's transcoder from a decoded SVG to a PictureDrawable;</li>
 * <li>20: the callback of the request that unregisters the push token.</li>
 * </ul>
 */
public final class u_2 implements GenericTaskCallback, ResourceTranscoder<SVG, PictureDrawable> {
    public final int kind;

    public u_2(int kind) {
        this.kind = kind;
    }

    /**
     * Each call starts a new download; an empty or unparsable URL leaves the placeholder shown.
     */
    public u_2(Context context, String imageUrl, ImageView imageView, int placeholderResId) {
        this.kind = -1;
        SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(context);
        builder.setUri(Uri.parse(imageUrl));
        builder.setPlaceholderDrawable(ContextCompat.getDrawable(context, placeholderResId));
        builder.setImageView(imageView);
        builder.build().startDownloads();
    }

    /**
     * Only logged: neither request has anything to show the user.
     */
    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        if (this.kind == 20) {
            Log.d("GooglePushTokenService", "Push token unregistered on the server");
        } else {
            Log.d("OutageReportsAdapter", "Outage details request logged");
        }
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        int code = response == null ? -1 : response.getResponseCode();
        if (this.kind == 20) {
            Log.w("GooglePushTokenService", "Push token unregistration failed with code " + code);
        } else {
            Log.w("OutageReportsAdapter", "Outage details request failed with code " + code);
        }
    }

    /**
     * Renders the SVG into a Picture once; the drawable draws that picture at any size.
     */
    @Nullable
    @Override
    public final Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();
        return new SimpleResource<>(new PictureDrawable(svg.renderToPicture()));
    }
}

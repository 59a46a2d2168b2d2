/*
 * Specializes Glide's RequestOptions the same way GlideRequestBuilder specializes RequestBuilder:
 * each override calls the superclass and casts the result back, so option chains begun on an
 * instance stay GlideRequestOptions. GlideRequestManager.setRequestOptions depends on this class
 * and copies options of any other class into a fresh instance before handing them to Glide.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestOptions extends RequestOptions
{
    private static GlideRequestOptions centerCropTransform2;
    private static GlideRequestOptions centerInsideTransform1;
    private static GlideRequestOptions circleCropTransform3;
    private static GlideRequestOptions fitCenterTransform0;
    private static GlideRequestOptions noAnimation5;
    private static GlideRequestOptions noTransformation4;

    /**
     * super.lock freezes the options and this instance is returned, keeping the subclass type in
     * the chain.
     */
    @Override
    public final RequestOptions lock()
    {
        super.lock();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions optionalCenterCrop()
    {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions optionalCenterInside()
    {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions optionalCircleCrop()
    {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    /**
     * For example, override(64, 64) requests a 64 by 64 pixel image.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestOptions override(int width, int height)
    {
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * The int is passed on as a drawable resource id for the placeholder.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestOptions placeholder(int priority)
    {
        return (GlideRequestOptions) super.placeholder(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions placeholder(@Nullable Drawable drawable)
    {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions priority(@NonNull Priority priority)
    {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions set(@NonNull Option option, @NonNull Object value)
    {
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions signature(@NonNull Key signature)
    {
        return (GlideRequestOptions) super.signature(signature);
    }

    /**
     * Takes a factor between 0 and 1: 0.25f requests a quarter of the target size.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestOptions sizeMultiplier(float sizeMultiplier)
    {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions optionalFitCenter()
    {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * After autoClone, later changes apply to a copy rather than this object; the cast still holds
     * because the copy keeps the runtime class.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestOptions autoClone()
    {
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions transform(@NonNull Transformation transformation)
    {
        // The transformation is required, as in the superclass transform.
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Returns the same kind of copy as clone, since both end in super.clone.
     */
    @CheckResult
    public final RequestOptions c_3()
    {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Gives a copy of the options that can change without affecting this one.
     */
    @Override
    @NonNull
    public final RequestOptions clone()
    {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions decode(@NonNull Class resourceClass)
    {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy)
    {
        // DiskCacheStrategy.ALL, for example, caches both the source data and the decoded result.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions dontTransform()
    {
        // Removes transformations added earlier in the chain, for example by centerCrop.
        return (GlideRequestOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions centerCrop()
    {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions downsample(@NonNull DownsampleStrategy strategy)
    {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions apply(@NonNull BaseRequestOptions options)
    {
        // Returns the concrete type, so GlideRequestManager.setRequestOptions can wrap foreign options by calling
        // this on a new instance.
        return (GlideRequestOptions) super.apply(options);
    }

    /**
     * resourceId names a drawable that is shown when the load fails.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestOptions error(int resourceId)
    {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestOptions error(@Nullable Drawable drawable)
    {
        return (GlideRequestOptions) super.error(drawable);
    }
}

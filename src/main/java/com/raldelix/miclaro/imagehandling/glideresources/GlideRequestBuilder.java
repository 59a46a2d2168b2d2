/*
 * Specializes Glide's RequestBuilder so that chained calls keep this subclass: each override calls
 * the superclass method and casts the result back to GlideRequestBuilder, even where the declared
 * return type is BaseRequestOptions or RequestBuilder. The casts hold because the superclass
 * returns either this builder or a copy of it, and a copy made through Object.clone keeps the
 * runtime class. GlideRequestManager.as creates these builders, binding each to that manager and
 * its context. No fields are added, so all request state lives in the superclass.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestBuilder extends RequestBuilder
{
    /**
     * transcodeClass is the resource type the request delivers, for example Drawable when
     * GlideRequestManager.asDrawable builds it.
     */
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class transcodeClass, @NonNull Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * super.lock is called for its effect and this instance is returned, so the chain keeps the
     * subclass type.
     */
    @Override
    public final BaseRequestOptions lock()
    {
        super.lock();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions optionalCenterCrop()
    {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions optionalCenterInside()
    {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions optionalCircleCrop()
    {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    /**
     * Sizes are in pixels: override(200, 100) asks Glide to load the image at 200 by 100.
     */
    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions override(int width, int height)
    {
        return (GlideRequestBuilder) super.override(width, height);
    }

    /**
     * The int goes to the superclass placeholder(int), which takes a drawable resource id.
     */
    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions placeholder(int priority)
    {
        return (GlideRequestBuilder) super.placeholder(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions placeholder(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions priority(@NonNull Priority priority)
    {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions set(@NonNull Option option, @NonNull Object value)
    {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions signature(@NonNull Key signature)
    {
        return (GlideRequestBuilder) super.signature(signature);
    }

    /**
     * Glide accepts factors from 0 to 1; for example, 0.5f loads at half the size of the target.
     */
    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions sizeMultiplier(float sizeMultiplier)
    {
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions optionalFitCenter()
    {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public final BaseRequestOptions a(@NonNull BaseRequestOptions options)
    {
        // Options are merged through apply, the same path used by applyOptions.
        return (GlideRequestBuilder) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions transform(@NonNull Transformation transformation)
    {
        // The transformation is required, as in the superclass transform.
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @CheckResult
    public final BaseRequestOptions c_3()
    {
        // c_3, clone and i0_3 all end in the superclass clone, so they return the same kind of
        // copy.
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * The copy can be configured further without altering this builder.
     */
    @Override
    @NonNull
    public final RequestBuilder clone()
    {
        return (GlideRequestBuilder) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions decode(@NonNull Class resourceClass)
    {
        return (GlideRequestBuilder) super.decode(resourceClass);
    }

    /**
     * For example, DiskCacheStrategy.NONE keeps this load out of the disk cache.
     */
    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy)
    {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    /**
     * Clears transformations set earlier in the chain, such as one added by centerCrop.
     */
    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions dontTransform()
    {
        return (GlideRequestBuilder) super.dontTransform();
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions centerCrop()
    {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder dontAnimate()
    {
        return (GlideRequestBuilder) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy)
    {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    /**
     * a and applyOptions call super.apply directly, so they reach the same merge without passing
     * through this override.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder apply(@NonNull BaseRequestOptions requestOptions)
    {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions error(int resourceId)
    {
        return (GlideRequestBuilder) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public final BaseRequestOptions error(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.error(drawable);
    }

    @CheckResult
    @NonNull
    public final RequestBuilder i0_3()
    {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    public final RequestBuilder load(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    @CheckResult
    public final RequestBuilder load(@Nullable Object obj)
    {
        // Both load overloads go through the superclass load of the same argument.
        return (GlideRequestBuilder) super.load(obj);
    }

    /**
     * A null string is accepted and passed on unchanged, and the cast keeps chaining on this
     * subclass.
     */
    @Override
    @CheckResult
    public final RequestBuilder load(@Nullable String str)
    {
        return (GlideRequestBuilder) super.load(str);
    }

    /**
     * applyOptions, withCenterCrop, withError and withPlaceholder are named forms of apply, centerCrop, error
     * and placeholder.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder applyOptions(@NonNull RequestOptions requestOptions)
    {
        return (GlideRequestBuilder) super.apply(requestOptions);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder withCenterCrop()
    {
        return (GlideRequestBuilder) super.centerCrop();
    }

    @NonNull
    public final GlideRequestBuilder withError(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.error(drawable);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder withPlaceholder(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.placeholder(drawable);
    }
}

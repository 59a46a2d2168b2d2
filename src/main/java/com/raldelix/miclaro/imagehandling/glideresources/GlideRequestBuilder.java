package com.raldelix.miclaro.imagehandling.glideresources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * RequestBuilder subclass whose overrides only narrow the return type to GlideRequestBuilder, so
 * chained calls keep this type. Each cast requires the superclass call to return an instance of
 * this class.
 */
public final class GlideRequestBuilder extends RequestBuilder
{
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class transcodeClass, @NonNull Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final r2.a_2 L()
    {
        super.L();
        // Returns this after the superclass call instead of returning the superclass result.
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 M()
    {
        return (GlideRequestBuilder) super.M();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 N()
    {
        return (GlideRequestBuilder) super.N();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 O()
    {
        return (GlideRequestBuilder) super.O();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 Q(int width, int height)
    {
        return (GlideRequestBuilder) super.Q(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 R(int priority)
    {
        return (GlideRequestBuilder) super.R(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 S(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.S(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 T(@NonNull Priority priority)
    {
        return (GlideRequestBuilder) super.T(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 W(@NonNull Option option, @NonNull Object value)
    {
        return (GlideRequestBuilder) super.W(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 X(@NonNull s2.b_2 signature)
    {
        return (GlideRequestBuilder) super.X(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 Y(float sizeMultiplier)
    {
        return (GlideRequestBuilder) super.Y(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 Z()
    {
        return (GlideRequestBuilder) super.Z();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 a(@NonNull r2.a_2 options)
    {
        // Options are merged through g0_3, the same path used by applyOptions.
        return (GlideRequestBuilder) super.g0_3(options);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 b0(@NonNull com.bumptech.glide.load.resource.bitmap.f_2 transformation)
    {
        // Goes through a0 with true rather than calling the superclass b0.
        return (GlideRequestBuilder) a0(transformation, true);
    }

    @CheckResult
    @Override
    public final r2.a_2 c_3()
    {
        // c_3, clone and i0_3 all end in the superclass i0_3, so they return the same kind of
        // copy.
        return (GlideRequestBuilder) super.i0_3();
    }

    @Override
    @NonNull
    public final Object clone()
    {
        return (GlideRequestBuilder) super.i0_3();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 d(@NonNull Class resourceClass)
    {
        return (GlideRequestBuilder) super.d(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 e(@NonNull DiskCacheStrategy strategy)
    {
        return (GlideRequestBuilder) super.e(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 e0()
    {
        return (GlideRequestBuilder) super.e0();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 f()
    {
        return (GlideRequestBuilder) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder f0()
    {
        return (GlideRequestBuilder) super.f0();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 g(@NonNull DownsampleStrategy strategy)
    {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder g0_3(@NonNull r2.a_2 requestOptions)
    {
        return (GlideRequestBuilder) super.g0_3(requestOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 h(int resourceId)
    {
        return (GlideRequestBuilder) super.h(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 i(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.i(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder i0_3()
    {
        return (GlideRequestBuilder) super.i0_3();
    }

    @Override
    @CheckResult
    public final RequestBuilder m0(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.m0(drawable);
    }

    @Override
    @CheckResult
    public final RequestBuilder n0(@Nullable Object obj)
    {
        // n0 and o0 both load through p0 instead of the superclass overloads.
        return (GlideRequestBuilder) p0(obj);
    }

    @Override
    @CheckResult
    public final RequestBuilder o0(@Nullable String str)
    {
        return (GlideRequestBuilder) p0(str);
    }

    /**
     * applyOptions, withCenterCrop, withError and withPlaceholder are named forms of g0_3, f, i
     * and S.
     */
    @CheckResult
    @NonNull
    public final GlideRequestBuilder applyOptions(@NonNull r2.f_2 requestOptions)
    {
        return (GlideRequestBuilder) super.g0_3(requestOptions);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder withCenterCrop()
    {
        return (GlideRequestBuilder) super.f();
    }

    @NonNull
    public final GlideRequestBuilder withError(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.i(drawable);
    }

    @CheckResult
    @NonNull
    public final GlideRequestBuilder withPlaceholder(@Nullable Drawable drawable)
    {
        return (GlideRequestBuilder) super.S(drawable);
    }
}

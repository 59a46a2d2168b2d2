package com.raldelix.miclaro.imagehandling.glideresources;

import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Options subclass whose overrides narrow the return type to GlideRequestOptions, so chained calls
 * keep this type. Every override casts the superclass result, so that result must be an instance
 * of this class. The cached static instances are never assigned in this class.
 */
public final class GlideRequestOptions extends r2.f_2
{
    private static GlideRequestOptions centerCropTransform2;
    private static GlideRequestOptions centerInsideTransform1;
    private static GlideRequestOptions circleCropTransform3;
    private static GlideRequestOptions fitCenterTransform0;
    private static GlideRequestOptions noAnimation5;
    private static GlideRequestOptions noTransformation4;

    /**
     * Returns this after the superclass call instead of returning the superclass result.
     */
    @Override
    public final r2.a_2 L()
    {
        super.L();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 M()
    {
        return (GlideRequestOptions) super.M();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 N()
    {
        return (GlideRequestOptions) super.N();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 O()
    {
        return (GlideRequestOptions) super.O();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 Q(int width, int height)
    {
        return (GlideRequestOptions) super.Q(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 R(int priority)
    {
        return (GlideRequestOptions) super.R(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 S(@Nullable Drawable drawable)
    {
        return (GlideRequestOptions) super.S(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 T(@NonNull Priority priority)
    {
        return (GlideRequestOptions) super.T(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 W(@NonNull Option option, @NonNull Object value)
    {
        return (GlideRequestOptions) super.W(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 X(@NonNull s2.b_2 signature)
    {
        return (GlideRequestOptions) super.X(signature);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 Y(float sizeMultiplier)
    {
        return (GlideRequestOptions) super.Y(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 Z()
    {
        return (GlideRequestOptions) super.Z();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 b()
    {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 b0(@NonNull com.bumptech.glide.load.resource.bitmap.f_2 transformation)
    {
        // Goes through a0 with true rather than calling the superclass b0.
        return (GlideRequestOptions) a0(transformation, true);
    }

    @CheckResult
    @Override
    public final r2.a_2 c_3()
    {
        return (GlideRequestOptions) super.c_3();
    }

    @Override
    @NonNull
    public final Object clone()
    {
        // clone and c_3 share one path, so both give the same kind of copy.
        return (GlideRequestOptions) super.c_3();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 d(@NonNull Class resourceClass)
    {
        return (GlideRequestOptions) super.d(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 e(@NonNull DiskCacheStrategy strategy)
    {
        return (GlideRequestOptions) super.e(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 e0()
    {
        return (GlideRequestOptions) super.e0();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 f()
    {
        return (GlideRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 g(@NonNull DownsampleStrategy strategy)
    {
        return (GlideRequestOptions) super.g(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions a(@NonNull r2.a_2 options)
    {
        // Returns the concrete type, so GlideRequestManager.r can wrap foreign options by calling
        // this on a new instance.
        return (GlideRequestOptions) super.a(options);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 h(int resourceId)
    {
        return (GlideRequestOptions) super.h(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public final r2.a_2 i(@Nullable Drawable drawable)
    {
        return (GlideRequestOptions) super.i(drawable);
    }
}

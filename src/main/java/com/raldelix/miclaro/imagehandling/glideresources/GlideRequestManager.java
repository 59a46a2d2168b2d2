package com.raldelix.miclaro.imagehandling.glideresources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that creates GlideRequestBuilder instances, so requests started here keep the
 * narrowed builder type.
 */
public final class GlideRequestManager extends RequestManager
{
    public GlideRequestManager(Glide component, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context)
    {
        super(component, lifecycle, treeNode, context);
    }

    @CheckResult
    @Override
    public final RequestBuilder asBitmap()
    {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder asDrawable()
    {
        // Builds the Drawable request through as, which is why the cast holds.
        return as(Drawable.class);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable String str)
    {
        return (GlideRequestBuilder) super.load(str);
    }

    // Wraps options that are not GlideRequestOptions before applying them
    @Override
    protected final void setRequestOptions(@NonNull RequestOptions requestOptions)
    {
        // Options of any other class are first copied into a new GlideRequestOptions, so super.setRequestOptions
        // always receives this subclass.
        if (!(requestOptions instanceof GlideRequestOptions))
        {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
        else
        {
            super.setRequestOptions(requestOptions);
        }
    }

    @NonNull
    @Override
    public final GlideRequestBuilder as(@NonNull Class resourceClass)
    {
        // Every builder made through as is a GlideRequestBuilder bound to this manager and its
        // context.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }
}

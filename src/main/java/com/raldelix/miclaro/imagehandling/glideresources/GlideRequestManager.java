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
    public final RequestBuilder i()
    {
        return (GlideRequestBuilder) super.i();
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder j()
    {
        // Builds the Drawable request through h, which is why the cast holds.
        return (GlideRequestBuilder) h(Drawable.class);
    }

    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder n(@Nullable String str)
    {
        return (GlideRequestBuilder) super.n(str);
    }

    // Wraps options that are not GlideRequestOptions before applying them
    @Override
    public final void r(@NonNull r2.f_2 requestOptions)
    {
        // Options of any other class are first copied into a new GlideRequestOptions, so super.r
        // always receives this subclass.
        if (!(requestOptions instanceof GlideRequestOptions))
        {
            super.r(new GlideRequestOptions().a(requestOptions));
        }
        else
        {
            super.r(requestOptions);
        }
    }

    @NonNull
    @Override
    public final GlideRequestBuilder h(@NonNull Class resourceClass)
    {
        // Every builder made through h is a GlideRequestBuilder bound to this manager and its
        // context.
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }
}

/*
 * Collects one view, one CMS key resource id and one placeholder resource id through setters. It
 * then wraps them in a single Triple for a new CmsTextBinder, whose constructor does all the work.
 * All three setters must be called before building.
 */
package com.raldelix.miclaro.ui.utils;

import android.app.Activity;
import android.view.View;

import kotlin.Triple;

public final class SingleTextBinderBuilder {
    private final Activity activity;
    private View viewHolder = null;
    private Integer cmsKeyResourceId = null;
    private Integer placeholderResourceId = null;

    public SingleTextBinderBuilder(final Activity activity) {
        this.activity = activity;
    }

    public void build2() {
        // A null passed to any setter is also caught here, as an IllegalStateException.
        if(viewHolder == null || cmsKeyResourceId == null || placeholderResourceId == null) {
            throw new IllegalStateException("setViewHolder, setCmsKey, and setPlaceholderId must be called before build()");
        }

        // The order is key, view, placeholder, which is the order CmsTextBinder reads.
        final Triple[] viewSourcesTriple =
                new Triple[]{new Triple(cmsKeyResourceId, viewHolder, placeholderResourceId)};

        // The binder is not kept. Each call builds a new one from the current values.
        new CmsTextBinder(activity, viewSourcesTriple);
    }

    public void setCmsKeyResourceId(Integer cmsKeyResourceId) {
        this.cmsKeyResourceId = cmsKeyResourceId;
    }

    public void setPlaceholderResourceId(Integer placeholderResourceId) {
        this.placeholderResourceId = placeholderResourceId;
    }

    /** The name some callers use for build2. */
    public void build() {
        build2();
    }

    /** A TextView as the view holder; the name some callers use for setViewHolder. */
    public void setTextView(View textView) {
        setViewHolder(textView);
    }

    public void setViewHolder(View viewHolder) {
        this.viewHolder = viewHolder;
    }
}

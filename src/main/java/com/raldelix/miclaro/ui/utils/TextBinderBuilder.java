/*
 * Gathers any number of view, key and placeholder triples and builds one CmsTextBinder for them
 * all, so every CMS text is requested in a single use case call.
 */
package com.raldelix.miclaro.ui.utils;

import android.app.Activity;
import android.view.View;

import kotlin.Triple;

import java.util.ArrayList;
import java.util.List;

public final class TextBinderBuilder {
    private final Activity activity;
    private final List<Triple> viewTriples;

    public TextBinderBuilder(Activity context) {
        this.activity = context;
        this.viewTriples = new ArrayList<>();
    }

    public final void addViewTriple(View viewHolder, Integer cmsKeyResourceId, Integer placeholderResourceId) {
        // The arguments are reordered into key, view, placeholder to match CmsTextBinder.
        viewTriples.add(new Triple(cmsKeyResourceId, viewHolder, placeholderResourceId));
    }

    public final void build() {
        // An empty list throws instead of building a binder with nothing to load.
        if(viewTriples.isEmpty()) throw new IllegalStateException("No TextViews added");
        new CmsTextBinder(activity, viewTriples.toArray(new Triple[0]));
    }
}

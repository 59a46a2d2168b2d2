/*
 * Collects a View and the three parent components, then builds a view component from the parents
 * only. The View must be set, and non-null, before build(). It is passed to a check there but is
 * not handed to the component.
 */
package com.raldelix.miclaro;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private View view;

    public ViewComponentBuilderImpl(SingletonComponentImpl singletonCImpl,
                                    ActivityRetainedComponentImpl activityRetainedCImpl,
                                    ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public final ViewComponentBuilder view(View view) {
        // A null view is rejected immediately, so the field is either unset or non-null.
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public final ViewComponent build() {
        // The view is used only as an argument to this check and is not read afterwards.
        com.bumptech.glide.g_2.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
}

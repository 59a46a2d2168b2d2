/*
 * Builds a component scoped to a view inside a fragment, chained under the singleton,
 * activity-retained, activity and fragment components that the builder receives. A view must be
 * supplied through view() before build() is called, and build() then creates the component from
 * the four parent components.
 */
package com.raldelix.miclaro;

import android.view.View;

import java.util.Objects;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
  private final FragmentComponentImpl fragmentCImpl;

  private final ActivityComponentImpl activityCImpl;

  private final ActivityRetainedComponentImpl activityRetainedCImpl;

  private final SingletonComponentImpl singletonCImpl;

  private View view;

  public ViewWithFragmentComponentBuilderImpl(SingletonComponentImpl singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
      FragmentComponentImpl fragmentCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    this.fragmentCImpl = fragmentCImpl;
  }

  @Override
  public ViewWithFragmentComponentBuilder view(View view) {
    // Rejects null at once with a NullPointerException, so a missing view is caught where it is
    // passed in.
    Objects.requireNonNull(view);
    this.view = view;
    return this;
  }

  @Override
  public ViewWithFragmentComponent build() {
    com.bumptech.glide.g_2.checkBuilderRequirement(view, View.class);
    // Each build() call returns a new component instance that shares the same four parents.
    return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
  }
}

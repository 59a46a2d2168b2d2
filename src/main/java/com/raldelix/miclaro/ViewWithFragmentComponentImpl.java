/*
 * Holds the four parent components of a view-in-fragment component: singleton, activity-retained,
 * activity and fragment. The class adds no methods of its own and only keeps these references.
 */
package com.raldelix.miclaro;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewWithFragmentComponentImpl implements ViewWithFragmentComponent, GeneratedComponent {
  private final FragmentComponentImpl fragmentCImpl;

  private final ActivityComponentImpl activityCImpl;

  private final ActivityRetainedComponentImpl activityRetainedCImpl;

  private final SingletonComponentImpl singletonCImpl;

  /**
   * Refers to this same instance.
   */
  private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

  public ViewWithFragmentComponentImpl(SingletonComponentImpl singletonCImpl,
      ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
      FragmentComponentImpl fragmentCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    this.fragmentCImpl = fragmentCImpl;
  }
}

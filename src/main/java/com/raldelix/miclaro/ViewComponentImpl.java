/*
 * View-level component that stores only its singleton, activity-retained and activity parents and
 * a self-reference. It declares no inject or accessor methods of its own.
 */
package com.raldelix.miclaro;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent, GeneratedComponent {
    private final SingletonComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final ViewComponentImpl viewCImpl = this;

    public ViewComponentImpl(SingletonComponentImpl singletonCImpl,
                             ActivityRetainedComponentImpl activityRetainedCImpl,
                             ActivityComponentImpl activityCImpl) {
        // The parents are stored as given, with no null check here.
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;

    }
}

package com.raldelix.miclaro;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedEntryPoint {

    /**
     * Passed to the activity builders, so every activity component shares this retained component.
     */
    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;
    private final SingletonComponentImpl singletonCImpl;
    private dagger.internal.Provider provideActivityRetainedLifecycleProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Built once in the constructor; this escapes early but is only stored.
        this.provideActivityRetainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new ActivityRetainedLifecycleProvider(singletonCImpl, this));
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast assumes the provider returns an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) this.provideActivityRetainedLifecycleProvider.get();
    }
}

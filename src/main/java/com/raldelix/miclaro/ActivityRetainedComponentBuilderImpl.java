package com.raldelix.miclaro;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {

    private SavedStateHandleHolder savedStateHandleHolder;
    private final SingletonComponentImpl singletonCImpl;

    public ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Reads the stored holder, so savedStateHandleHolder() must be called before build.
        com.bumptech.glide.g_2.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        // Each build creates a new retained component that shares the given singleton component.
        return new ActivityRetainedComponentImpl(singletonCImpl);
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // Dereferencing the argument throws NullPointerException, so a null holder is rejected at
        // once.
        savedStateHandleHolder.getClass();
        this.savedStateHandleHolder = savedStateHandleHolder;
        return this;
    }
}

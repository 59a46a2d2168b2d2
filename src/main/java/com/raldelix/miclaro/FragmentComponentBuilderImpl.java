package com.raldelix.miclaro;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {

    private androidx.fragment.app.Fragment fragment;
    private final SingletonComponentImpl singletonCImpl;
    private final ActivityRetainedComponentImpl activityRetainedCImpl;
    private final ActivityComponentImpl activityCImpl;

    public FragmentComponentBuilderImpl(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public final FragmentComponent build() {
        com.bumptech.glide.g_2.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment.class);
        // The fragment component shares the singleton, retained and activity components passed at
        // construction.
        return new FragmentComponentImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }

    @Override
    public final FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        // A null fragment throws NullPointerException here instead of in build.
        fragment.getClass();
        this.fragment = fragment;
        return this;
    }
}

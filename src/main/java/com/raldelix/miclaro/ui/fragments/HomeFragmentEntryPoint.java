package com.raldelix.miclaro.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt {@link dagger.hilt.InstallIn} entry point for {@link HomeFragment}, installed in the
 * fragment component.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = HomeFragment.class)
@GeneratedEntryPoint
public interface HomeFragmentEntryPoint {}

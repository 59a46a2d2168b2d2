package com.raldelix.miclaro.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link HelpFragment}, installed in the fragment component. The fragment has no
 * injected members; its view model comes from the Hilt view model factory.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = HelpFragment.class)
@GeneratedEntryPoint
public interface ServicesRefreshListener {}

package com.raldelix.miclaro.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for {@link LiteLoginNumberNotRegisteredFragment}, installed in the fragment component. The fragment has no
 * injected members; its view model comes from the Hilt view model factory.
 */
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = LiteLoginNumberNotRegisteredFragment.class)
@GeneratedEntryPoint
public interface FragmentInjectorEntryPoint {}

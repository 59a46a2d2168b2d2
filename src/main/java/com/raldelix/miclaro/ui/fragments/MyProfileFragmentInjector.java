/*
 * Empty Hilt entry point installed in the fragment component and tied to MyProfileFragment; it
 * declares no methods of its own.
 */
package com.raldelix.miclaro.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = MyProfileFragment.class)
@GeneratedEntryPoint
public interface MyProfileFragmentInjector {
}

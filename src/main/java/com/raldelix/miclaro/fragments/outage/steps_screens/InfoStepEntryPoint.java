/*
 * Declares an empty Hilt entry point interface, installed in the fragment component, whose
 * originating element is OutageHistoryFragment.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({
    FragmentComponent.class
})
@OriginatingElement(topLevelClass = OutageHistoryFragment.class)
@GeneratedEntryPoint
public interface InfoStepEntryPoint {
}

/*
 * Declares an empty Hilt entry point, installed in the activity component and tied by its
 * annotation to HelpActivity; it adds no accessor methods.
 */
package com.raldelix.miclaro.controller;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = HelpActivity.class
)
public interface HelpEntryPoint {
}

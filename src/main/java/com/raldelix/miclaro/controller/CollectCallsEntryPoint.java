/*
 * Hilt entry point installed in the activity component and tied to CollectCallsActivity; it
 * declares no accessors.
 */
package com.raldelix.miclaro.controller;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CollectCallsActivity.class)
@GeneratedEntryPoint
public interface CollectCallsEntryPoint {
}

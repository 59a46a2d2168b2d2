/*
 * Declares an empty Hilt entry point installed in the activity component and tied to
 * ActivateFreeNavigationForPrepaidAndControlActivity by OriginatingElement.
 */
package com.raldelix.miclaro.controller;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ActivateFreeNavigationForPrepaidAndControlActivity.class
)
@GeneratedEntryPoint
public interface ActivateFreeNavigationEntryPoint {

}

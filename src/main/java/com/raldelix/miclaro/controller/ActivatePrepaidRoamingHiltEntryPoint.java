/*
 * Hilt entry point with no methods, installed in the activity component with
 * ActivatePrepaidRoamingActivity as its originating class.
 */
package com.raldelix.miclaro.controller;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ActivatePrepaidRoamingActivity.class)
public interface ActivatePrepaidRoamingHiltEntryPoint
{
}

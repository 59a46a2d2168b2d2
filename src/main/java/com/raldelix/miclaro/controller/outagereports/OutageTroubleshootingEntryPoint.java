/*
 * Declares an empty Hilt entry point, installed in ActivityComponent and linked through
 * @OriginatingElement to OutageTroubleshootingSymptomsActivity, and it exposes no bindings.
 */
package com.raldelix.miclaro.controller.outagereports;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = OutageTroubleshootingSymptomsActivity.class)
public interface OutageTroubleshootingEntryPoint {
}

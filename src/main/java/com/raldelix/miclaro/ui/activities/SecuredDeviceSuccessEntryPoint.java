/*
 * Declares an empty entry point installed in the activity component for
 * SecuredDeviceSuccessActivity, with no members.
 */
package com.raldelix.miclaro.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SecuredDeviceSuccessActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface SecuredDeviceSuccessEntryPoint {
}

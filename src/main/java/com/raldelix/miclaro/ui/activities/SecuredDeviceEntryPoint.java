/*
 * An empty entry point in the activity component for SecuredDeviceActivity; HiltSecuredDeviceBase
 * casts the component to it during injection.
 */
package com.raldelix.miclaro.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SecuredDeviceActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface SecuredDeviceEntryPoint {
}

/*
 * An empty entry point in the activity component for MenuActivity; HiltMenuActivityBase casts the
 * component through it before injecting.
 */
package com.raldelix.miclaro.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = MenuActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface MenuActivityEntryPoint {
}

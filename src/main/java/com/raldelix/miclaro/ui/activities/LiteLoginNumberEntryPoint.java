/*
 * An empty entry point in the activity component for LiteLoginNumberNotRegisteredWithAccount; its
 * Hilt base casts the component to it when injecting.
 */
package com.raldelix.miclaro.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LiteLoginNumberNotRegisteredWithAccount.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LiteLoginNumberEntryPoint {
}

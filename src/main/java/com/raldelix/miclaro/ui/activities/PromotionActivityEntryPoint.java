/*
 * An empty entry point in the activity component for PromotionActivity; its Hilt base casts the
 * component to this type during injection.
 */
package com.raldelix.miclaro.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = PromotionActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PromotionActivityEntryPoint {
}

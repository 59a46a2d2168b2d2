/*
 * Declares an empty Hilt entry point, installed in the activity component and linked through its
 * annotation to ServiceAgreementDetailsActivity; it exposes no methods.
 */
package com.raldelix.miclaro.controller;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ServiceAgreementDetailsActivity.class
)
public interface ServiceAgreementDetailsEntryPoint {
}

/*
 * Declares a Hilt entry point with no members, installed in the activity component and tied to
 * RecurringPaymentConfirmationActivity.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RecurringPaymentConfirmationActivity.class)
@GeneratedEntryPoint
public interface RecurringPaymentConfirmationEntryPoint {
}

/*
 * Declares a Hilt entry point with no members, installed in the activity component and tied to
 * UpdateRecurringPaymentActivity.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = UpdateRecurringPaymentActivity.class)
@GeneratedEntryPoint
public interface UpdateRecurringPaymentEntryPoint {
}

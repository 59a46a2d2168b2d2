/*
 * Receives the loaded OwnBillableSubscriptions or the failing ApiResponse. It also has hooks to
 * start and dismiss a loading animation and to hand over a string value for caching.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface OwnBillableSubscriptionsCallback
{
  public abstract void onDismissLoadingAnimation();

  public abstract void onOwnBillableSubscriptionsLoaded(OwnBillableSubscriptions ownBillableSubscriptions);

  public abstract void onStartLoadingAnimation();

  public abstract void onTaskCompletedWithError(ApiResponse response);

  public abstract void storeValueInCache(String value);
}

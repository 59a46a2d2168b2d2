/*
 * Receives the ApiResponse together with a Subscriptions object on both paths, split into a
 * success method and an error method.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface SubscriptionsCallback
{
  public abstract void onSubscriptionsError(ApiResponse response, Subscriptions subscriptions);

  public abstract void onSubscriptionsSuccess(ApiResponse response, Subscriptions subscriptions);
}

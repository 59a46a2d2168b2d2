/*
 * Result callback for eligibility checks; a failure carries no detail.
 */
package com.raldelix.miclaro.asynctask.amazon;

import com.raldelix.miclaro.entities.amazon.AmazonSubscriptions;

public interface EligibilityCallback
{
    void onSuccess(AmazonSubscriptions subscriptions);
    void onFailure();
}

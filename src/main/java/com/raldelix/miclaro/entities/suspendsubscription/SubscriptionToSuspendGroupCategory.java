/*
 * Lists the grouping states that a subscription list returned for suspension can have.
 */
package com.raldelix.miclaro.entities.suspendsubscription;

public enum SubscriptionToSuspendGroupCategory
{
    ACTIVE,
    SUSPENDED,
    SUSPENDED_THEFT_OR_LOSS,
    SUSPENDED_THEFT_OR_LOSS_GRAY_LIST
    
}

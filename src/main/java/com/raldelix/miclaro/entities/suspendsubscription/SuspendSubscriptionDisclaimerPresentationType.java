/*
 * Lists the styles in which a suspension disclaimer can be shown.
 */
package com.raldelix.miclaro.entities.suspendsubscription;

public enum SuspendSubscriptionDisclaimerPresentationType
{
    NEUTRAL,RED
}

/*
 * Names the steps of the subscription fragment flow; VALIDATION.name() also serves as a fragment
 * tag.
 */
package com.raldelix.miclaro.controller.amazon;

public enum AmazonPrimeSubscriptionFragmentsFlowId {

    ACTIVATION,

    VALIDATION,

    INVALID_TOKEN,

    CONFIRMATION;

}

/*
 * Labels Amazon Prime errors by the flow they arose in, such as inquiry, cancellation, promotion
 * or token steps.
 */
package com.raldelix.miclaro.entities;

public enum AmazonErrorNavigation
{
    AMAZON_PRIME_INQUIRY,
    AMAZON_PRIME_CANCELLATION,
    AMAZON_PRIME_CANCELLATION_CONFIGURATION,
    UNKNOWN,
    AMAZON_ACTIVE_SERVICE,
    AMAZON_PROMOTION_INFO,
    AMAZON_SEND_TOKEN_FAILED,
    AMAZON_PRIME_VALIDATION_TOKEN
}

/*
 * Fixed set of benefit kinds that a Leasings holder can be tagged with.
 */
package com.raldelix.miclaro.entities.balance.planes;

public enum BenefitType {

    CAMBIAZO_12,
    CAMBIAZO_18,
    CAMBIAZO_BY_CONSUMPTION,
    PREPAID_FAVORITE_SUBSCRIPTIONS,
    LEASING
}

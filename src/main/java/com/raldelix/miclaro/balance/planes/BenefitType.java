/*
 * Declares five benefit kinds as plain constants with no lookup or behavior.
 */
package com.raldelix.miclaro.balance.planes;

public enum BenefitType {
    CAMBIAZO_12,
    CAMBIAZO_18,
    CAMBIAZO_BY_CONSUMPTION,
    PREPAID_FAVORITE_SUBSCRIPTIONS,
    LEASING
}

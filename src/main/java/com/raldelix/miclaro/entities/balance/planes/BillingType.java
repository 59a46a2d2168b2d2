/*
 * Billing categories with helper checks. UNKNOWN answers false to every helper, because each
 * helper compares only against its own constant.
 */
package com.raldelix.miclaro.entities.balance.planes;

public enum BillingType {

    CONTROL,
    PREPAID,
    POSTPAID,
    UNKNOWN;

    public boolean isControl() {
        return this.equals(CONTROL);
    }

    public boolean isPostpaid() {
        return this.equals(POSTPAID);
    }

    public boolean isPrepaid() {
        return this.equals(PREPAID);
    }
}

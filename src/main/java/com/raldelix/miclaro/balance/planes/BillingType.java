/*
 * Enumerates four billing categories; each predicate tests this constant by equality, so UNKNOWN
 * satisfies none of them.
 */
package com.raldelix.miclaro.balance.planes;

public enum BillingType {

    CONTROL,
    PREPAID,
    POSTPAID,
    UNKNOWN;

    public boolean isControl() {
        return equals(CONTROL);
    }

    public boolean isPostpaid() {
        return equals(POSTPAID);
    }

    public boolean isPrepaid() {
        return equals(PREPAID);
    }
}

/*
 * Numbers seven plan properties; each stored value equals its declaration position, from
 * BILL_AMOUNT at 0 to AGREEMENT at 6.
 */
package com.raldelix.miclaro.balance.planes;

public enum PlanProperties {

    BILL_AMOUNT(0),
    DOWNLOAD_BILL(1),
    CYCLE(2),
    SUSPENSION_DATE(3),
    PAYMENT_LIMIT(4),
    RECURRING_PAYMENT(5),
    AGREEMENT(6);

    public final int value;

    PlanProperties(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}

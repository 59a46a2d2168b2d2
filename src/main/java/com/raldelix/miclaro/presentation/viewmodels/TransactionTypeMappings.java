/*
 * Builds a table from each TransactionType ordinal to a fixed case number from 1 to 3; any type
 * not listed keeps 0.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import com.raldelix.miclaro.types.TransactionType;

public abstract class TransactionTypeMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TransactionType.values().length];
        try {
            mapping[TransactionType.SCHEDULE_RECURRING_PAYMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransactionType.BUY_OFFER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransactionType.BALANCE_REFILL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

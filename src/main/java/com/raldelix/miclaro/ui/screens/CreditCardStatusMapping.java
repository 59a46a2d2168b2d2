/*
 * Builds, at class load, a table indexed by CreditCardStatus ordinal: NOTAPPROVED gives 1, EXPIRED
 * 2, REJECTED 3, BLOCKED 4, and any other status 0.
 */
package com.raldelix.miclaro.ui.screens;

import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus;

public abstract class CreditCardStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[CreditCardStatus.values().length];
        // Catching NoSuchFieldError leaves a missing constant's slot at 0 while the later entries
        // still get set.
        try {
            mapping[CreditCardStatus.NOTAPPROVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CreditCardStatus.EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CreditCardStatus.REJECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CreditCardStatus.BLOCKED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Holds an int array sized to the ValidationType values and indexed by ordinal, so INVOICE, TOKEN
 * and SIM read 1, 2 and 3 and any other constant reads 0.
 */
package com.raldelix.miclaro.controller.recoverpassword;

import com.raldelix.miclaro.types.ValidationType;

// Maps ValidationType constants to switch case indexes.
public abstract class ValidationTypeSwitchMap {
    static final int[] $SwitchMap$com$raldelix$miclaro$types$ValidationType = new int[ValidationType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0 while the others are still set.
        try {
            $SwitchMap$com$raldelix$miclaro$types$ValidationType[ValidationType.INVOICE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$ValidationType[ValidationType.TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$ValidationType[ValidationType.SIM.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}

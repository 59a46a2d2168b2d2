/*
 * Maps ValidationType ordinals to case numbers: INVOICE gets 1, TOKEN 2 and SIM 3, and any other
 * constant gets 0.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.types.ValidationType;

public abstract class ValidationTypeSwitchMap2
{
    public static final int[] VALIDATION_TYPE_ORDINALS;

    static
    {
        // The table is filled in a local array and published at the end, so the public field is
        // assigned only once, already complete. A missing constant throws NoSuchFieldError for its
        // own entry only, leaving that slot at 0.
        int[] ordinals = new int[ValidationType.values().length];
        try
        {
            ordinals[ValidationType.INVOICE.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ordinals[ValidationType.TOKEN.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        try
        {
            ordinals[ValidationType.SIM.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
        }
        VALIDATION_TYPE_ORDINALS = ordinals;
    }
}

/*
 * Declares the two modes, TRANSACTION and MANAGE, and exposes them as an entries list built once
 * when the class loads.
 */
package com.raldelix.miclaro.ui.activities;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum CreditCardSelectionActivityMode
{
    TRANSACTION, MANAGE;

    public static EnumEntries< CreditCardSelectionActivityMode > getEntries ( )
    {
        return CreditCardSelectionActivityMode.ENTRIES;
    }

    /**
     * Built from values() through StringUtils.enumEntries during static initialization, so each
     * getEntries call returns this same object.
     */
    private static final EnumEntries< CreditCardSelectionActivityMode > ENTRIES
            = StringUtils.enumEntries ( CreditCardSelectionActivityMode.values ( ) );

}

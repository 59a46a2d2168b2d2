/*
 * Builds a lookup table from TransactionType ordinals to small case numbers. Eight constants get
 * the numbers 1 through 8 in the order listed, and every other slot stays 0. A switch on the
 * stored number can therefore tell those eight apart and send all other types to a default case.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.types.TransactionType;

public abstract class ServiceTransactionSwitchMap
{
    /**
     * Sized to the number of TransactionType constants at run time and indexed by ordinal(). For
     * example, ACTIVATE_ROAMING maps to 6, while VOICE_MAIL, which is not listed, maps to 0.
     */
    static final int[] TRANSACTION_TYPE_ORDINALS;

    static
    {
        TRANSACTION_TYPE_ORDINALS = new int[TransactionType.values().length];
        // Each assignment sits in its own try. A constant missing from TransactionType at run time
        // throws NoSuchFieldError only for that entry, so its slot stays 0 and the rest are still
        // filled.
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.CONFIGURE_SERVICE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.TRANSFER_BALANCE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.CLARO_LOAN.ordinal()] = 3;
        }
        catch (NoSuchFieldError err) {}
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.GIVE_DATA_PACKET.ordinal()] = 4;
        }
        catch (NoSuchFieldError err) {}
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.SHARE_DATA_PACKET.ordinal()] = 5;
        }
        catch (NoSuchFieldError err) {}
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.ACTIVATE_ROAMING.ordinal()] = 6;
        }
        catch (NoSuchFieldError err) {}
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.OPTIONAL_SERVICES.ordinal()] = 7;
        }
        catch (NoSuchFieldError err) {}
        try
        {
            int[] array = ServiceTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.GRANEL_PREPAID_AND_CONTROL.ordinal()] = 8;
        }
        catch (NoSuchFieldError err) {}
    }
}

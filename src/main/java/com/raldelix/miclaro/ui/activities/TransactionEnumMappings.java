/*
 * Builds two int tables indexed by ordinal when the class loads, one for TransactionType and one
 * for CreditCardSelectionActivityMode, giving each listed constant a branch number starting at 1.
 */
package com.raldelix.miclaro.ui.activities;

import com.raldelix.miclaro.types.TransactionType;

/**
 * Ordinal-to-branch tables for switches over TransactionType and CreditCardSelectionActivityMode.
 */
public abstract class TransactionEnumMappings
{

    public static final int[] $EnumSwitchMapping$0;

    public static final int[] $EnumSwitchMapping$1;

    static
    {
        // Only the two payment types receive entries (1 and 2); every other TransactionType slot
        // stays 0, which a switch treats as no matching case.
        int[] transactionTypeMapping = new int[TransactionType.values ( ).length];
        // A NoSuchFieldError from an absent constant is ignored, so its slot stays 0 and class
        // loading goes on.
        try
        {
            transactionTypeMapping[TransactionType.PAY_PAYMENT_EXTENSION.ordinal ( )] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            transactionTypeMapping[TransactionType.PAY_PAYMENT_AGREEMENT.ordinal ( )] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $EnumSwitchMapping$0 = transactionTypeMapping;
        // MANAGE maps to 1 and TRANSACTION to 2, the reverse of their declaration order
        // (TRANSACTION is ordinal 0 and MANAGE is ordinal 1), so the finished array is {2, 1}.
        int[] modeMapping = new int[CreditCardSelectionActivityMode.values ( ).length];
        try
        {
            modeMapping[CreditCardSelectionActivityMode.MANAGE.ordinal ( )] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }
        try
        {
            modeMapping[CreditCardSelectionActivityMode.TRANSACTION.ordinal ( )] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }
        $EnumSwitchMapping$1 = modeMapping;
    }

}

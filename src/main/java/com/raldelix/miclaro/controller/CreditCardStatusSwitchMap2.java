/*
 * Holds a lookup table from a CreditCardStatus ordinal to a fixed case number. A switch can then
 * branch on stable small integers, whatever order the enum declares its constants in.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus;

public abstract class CreditCardStatusSwitchMap2
{
    /**
     * The array is sized to the enum's constant count. A status not assigned below keeps 0, which
     * matches no case. For example, EXPIRED.ordinal() indexes to 7 and REJECTED.ordinal() indexes
     * to 1.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus = new int[CreditCardStatus.values().length];

    static
    {
        // Each entry sits in its own try. A constant that is absent from the enum at run time
        // raises NoSuchFieldError, which skips only that entry while the rest of the table still
        // fills.
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.REJECTED.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.NOTAPPROVED.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.PENDING_FOR_TOKEN.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.PENDING_FOR_VALIDATION.ordinal()] = 4;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.BLOCKED.ordinal()] = 5;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.APPROVED.ordinal()] = 6;
        }
        catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.EXPIRED.ordinal()] = 7;
        }
        catch(NoSuchFieldError e) {}
    }
}

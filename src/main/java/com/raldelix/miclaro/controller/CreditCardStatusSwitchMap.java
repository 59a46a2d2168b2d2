/*
 * Maps each listed CreditCardStatus constant, by its ordinal, to a fixed case number from 1 to 5,
 * so a switch can use stable numbers instead of ordinals. Any constant not listed keeps 0. Each
 * assignment sits in its own try, so a NoSuchFieldError for one constant leaves the other entries
 * filled.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus;

public abstract class CreditCardStatusSwitchMap
{
    /**
     * The array is sized by values().length, so every constant's ordinal is a valid index. For
     * example, REJECTED maps to 5 whatever its ordinal is.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus = new int[CreditCardStatus.values().length];

    static
    {
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.APPROVED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.PENDING_FOR_TOKEN.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.PENDING_FOR_VALIDATION.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.NOTAPPROVED.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$raldelix$miclaro$entities$payments$creditcard$CreditCardStatus[CreditCardStatus.REJECTED.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}

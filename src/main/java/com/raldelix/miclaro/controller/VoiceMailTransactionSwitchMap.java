/*
 * Maps TransactionType ordinals to case numbers for three types: VOICE_MAIL gets 1, COLLECT_CALLS
 * 2 and MANAGE_CONTENT_SUBSCRIPTIONS 3. Every other transaction type keeps 0.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.types.TransactionType;

public abstract class VoiceMailTransactionSwitchMap
{
    static final int[] TRANSACTION_TYPE_ORDINALS;

    static
    {
        // One slot per TransactionType constant. Each entry is set in its own try, so a constant
        // absent at run time throws NoSuchFieldError only for itself and leaves its slot at 0.
        TRANSACTION_TYPE_ORDINALS = new int[TransactionType.values().length];
        try
        {
            int[] array = VoiceMailTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.VOICE_MAIL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] array = VoiceMailTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.COLLECT_CALLS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            int[] array = VoiceMailTransactionSwitchMap.TRANSACTION_TYPE_ORDINALS;
            array[TransactionType.MANAGE_CONTENT_SUBSCRIPTIONS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}

/*
 * Builds, once during class initialisation, a table that turns a TransactionType into a fixed case
 * number from 1 to 21. The table is indexed by the constant's ordinal. Each number is tied to a
 * constant's name rather than its position, so reordering the enum changes which slot is filled
 * but not the number a given type receives. A switch can therefore branch on the looked-up number.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.types.TransactionType;

// Maps TransactionType ordinals to switch case indices.
public abstract class TransactionTypeHelper {

    /**
     * Sized to the enum's constant count when the class initialises. Any constant not assigned
     * below keeps the default 0, a number none of the listed types uses. For example, the ordinal
     * of an unlisted constant looks up 0.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$types$TransactionType = new int[TransactionType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from TransactionType at load time
        // raises NoSuchFieldError only for that entry. The other entries are still filled. For
        // example, if PAY_PAYMENT_EXTENSION were absent, every other listed constant would still
        // get its number, and no slot would hold 2.
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BILL_PAYMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.PAY_PAYMENT_EXTENSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.PAY_PAYMENT_AGREEMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.MULTIPLE_BILL_PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BALANCE_REFILL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.UPDATE_RECURRING_PAYMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER_WITH_CREDIT_CARD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_TURBO_CHARGER_DATA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.TRANSFER_BALANCE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.SCHEDULE_RECURRING_PAYMENT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.START_FREE_NAVIGATION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.STOP_FREE_NAVIGATION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.SHARE_DATA_PACKET.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.DELETE_RECURRING_PAYMENT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CREATE_PAYMENT_AGREEMENT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.SUSPEND_SUBSCRIPTION.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CREATE_PAYMENT_EXTENSION.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // This entry gives the largest number, 21, so valid results run from 1 to 21, with 0
            // for anything unassigned.
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
    }
}

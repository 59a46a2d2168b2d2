/*
 * Builds, once at class load, a table indexed by TransactionType ordinal that assigns each of the
 * 21 listed constants a distinct number from 1 to 21. Lookups then depend only on which constant
 * is used, not on the order of the enum's declarations.
 */
package com.raldelix.miclaro.controller.qualtrics;

import com.raldelix.miclaro.types.TransactionType;

// Maps TransactionType ordinals to switch case indexes
public abstract class SurveyTransactionTypes {
    /**
     * The array is sized from TransactionType.values(), so every ordinal is a valid index.
     * Constants not listed below keep 0, which none of the listed ones use.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$types$TransactionType = new int[TransactionType.values().length];

    static {
        // Each assignment has its own try block, so a constant that is absent at runtime throws
        // NoSuchFieldError only for its own entry. The remaining entries are still filled and
        // class loading still succeeds.
        try {
            // For example, the slot at BILL_PAYMENT's ordinal holds 1 and MULTIPLE_BILL_PAYMENT's
            // holds 2. These are still distinct numbers, so any grouping of the two is left to the
            // code that reads them.
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BILL_PAYMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.MULTIPLE_BILL_PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BALANCE_REFILL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // The four buy-offer variants take consecutive numbers 4 to 7. Each must stay distinct
            // from every other entry, because a repeated number would make two transaction types
            // indistinguishable.
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER_WITH_BILL_CHARGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER_WITH_CREDIT_CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // GIVE_DATA_PACKET and CLARO_LOAN take 8 and 9. Their order here has no link to the
            // order of the CMS stat-name keys requested in SurveyConfigListener.
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.GIVE_DATA_PACKET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CLARO_LOAN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.REGISTER_CARD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CHANGE_USER_PASSWORD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CHANGE_USER_EMAIL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.REGISTER_USER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.RECOVER_USER_PASSWORD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.TRANSFER_BALANCE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // BUY_TURBO_CHARGER_DATA is 16, so a new constant appended below must take 22 or
            // higher.
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_TURBO_CHARGER_DATA.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.DOWNLOAD_BILL_PDF.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.SUSPEND_SUBSCRIPTION.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CREATE_OUTAGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CREATE_PAYMENT_AGREEMENT.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // CREATE_PAYMENT_EXTENSION is the last entry at 21. Adding an entry here without a
            // matching case leaves that constant without any special handling.
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CREATE_PAYMENT_EXTENSION.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
    }
}

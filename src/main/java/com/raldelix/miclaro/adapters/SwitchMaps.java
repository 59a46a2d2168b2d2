/*
 * Holds two lookup tables that turn enum constants into small case numbers. Each array is indexed
 * by a constant's ordinal and holds 1 to n for the constants listed below, in listing order, and 0
 * for any constant not listed. Both are filled once in the static initializer. Each assignment
 * sits in its own try block, so a constant missing from the loaded enum class is skipped instead
 * of stopping class initialization with NoSuchFieldError.
 */
package com.raldelix.miclaro.adapters;

import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;
import com.raldelix.miclaro.types.TransactionType;

/**
 * Abstract with only static members, so it is never instantiated; nothing inside the class reads
 * the arrays, hence the suppressed warning.
 */
@SuppressWarnings("unused")
public abstract class SwitchMaps {
    /**
     * Sized from values(), so every ordinal of PrepaidFavoriteSubscriptionsType is a valid index.
     * EXTRA reads 2, and a constant not listed reads 0.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType = new int[PrepaidFavoriteSubscriptionsType.values().length];
    /**
     * A blank final that the static block must assign exactly once before it writes any entries.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$types$TransactionType;

    static {
        try {
            // If SUPER is absent, the NoSuchFieldError is swallowed and its slot stays 0.
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.SUPER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.EXTRA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.SMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Created after the first table is filled. The TransactionType entries get 1 to 11 in the
        // order below, so TRANSFER_BALANCE reads 6.
        $SwitchMap$com$raldelix$miclaro$types$TransactionType = new int[TransactionType.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BILL_PAYMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.MULTIPLE_BILL_PAYMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BALANCE_REFILL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.PAY_PAYMENT_AGREEMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.PAY_PAYMENT_EXTENSION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.TRANSFER_BALANCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CLARO_LOAN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.GIVE_DATA_PACKET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.SHARE_DATA_PACKET.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
    }
}

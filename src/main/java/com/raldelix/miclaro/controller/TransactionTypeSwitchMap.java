/*
 * Lookup tables that turn enum constants into small case numbers for switch statements. Each array
 * is sized to its enum's constant count and indexed by ordinal. The listed constants get 1, 2, 3
 * and so on in the order written here; any constant not listed keeps the default 0. The static
 * initializer fills both tables the first time the class is used, and the class only holds static
 * state.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;
import com.raldelix.miclaro.types.TransactionType;

public abstract class TransactionTypeSwitchMap {
    /**
     * Example: CLARO_LOAN maps to 1 and GIVE_DATA_PACKET to 11, so a switch on the looked-up value
     * reaches case 11 for a give-data-packet transaction.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$types$TransactionType = new int[TransactionType.values().length];
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType;

    static {
        // Each assignment sits in its own try. A constant that is absent at run time throws
        // NoSuchFieldError, which then skips only that entry and leaves the rest of the table
        // filled.
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CLARO_LOAN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.SHARE_DATA_PACKET.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BILL_PAYMENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.MULTIPLE_BILL_PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.PAY_PAYMENT_EXTENSION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.PAY_PAYMENT_AGREEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.ADD_PREPAID_FAVORITE_SUBSCRIPTION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CHANGE_PREPAID_FAVORITE_SUBSCRIPTION.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BALANCE_REFILL.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.TRANSFER_BALANCE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.GIVE_DATA_PACKET.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        // This table is sized from PrepaidFavoriteSubscriptionsType, independently of the
        // transaction table. SUPER, EXTRA, SMS and NORMAL become 1 to 4, and any other constant
        // reads 0.
        $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType = new int[PrepaidFavoriteSubscriptionsType.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.SUPER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.EXTRA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.SMS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$subscriptions$Favorites$PrepaidFavoriteSubscriptionsType[PrepaidFavoriteSubscriptionsType.NORMAL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }

}

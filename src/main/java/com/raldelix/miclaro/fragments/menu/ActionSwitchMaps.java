/*
 * Holds three int arrays, one per enum (CustomChooserDialogAdapterItem.Action, TransactionType and
 * PlanStatus), that turn a constant's ordinal into a small case number for switch statements in
 * this package. The static initializer fills each array once, when the class is first loaded.
 * Callers index an array with constant.ordinal() and switch on the number stored there. Numbering
 * starts at 1, so a slot left at its default 0 marks a constant with no assigned case.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogAdapterItem;
import com.raldelix.miclaro.entities.balance.planes.PlanStatus;
import com.raldelix.miclaro.types.TransactionType;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class ActionSwitchMaps {
    /**
     * This array is sized in its declaration, while the static block allocates the other two. Each
     * length equals its enum's values() count, so every ordinal of that enum is a valid index.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$CustomChooserDialogAdapterItem$Action = new int[CustomChooserDialogAdapterItem.Action.values().length];
    static final int[] $SwitchMap$com$raldelix$miclaro$types$TransactionType;
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanStatus;

    static {
        // Each store sits in its own try. If the enum loaded at runtime lacks that constant, the
        // NoSuchFieldError skips only that slot and leaves it at 0, and the remaining stores still
        // run.
        try {
            // CHANGE_IMAGE gets 1 and CHANGE_NICKNAME gets 2, whatever their ordinals are. For
            // example, if CHANGE_NICKNAME has ordinal 0, slot 0 holds 2.
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$CustomChooserDialogAdapterItem$Action[CustomChooserDialogAdapterItem.Action.CHANGE_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$adapteritem$CustomChooserDialogAdapterItem$Action[CustomChooserDialogAdapterItem.Action.CHANGE_NICKNAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The array must be allocated before the stores below; otherwise they would write into a
        // null array.
        $SwitchMap$com$raldelix$miclaro$types$TransactionType = new int[TransactionType.values().length];
        try {
            // Case numbers run from 1 to 22 in the order listed here, not in the enum's
            // declaration order. A switch therefore has to read them through this array rather
            // than use ordinal() directly.
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BILL_PAYMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_TURBO_CHARGER_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BALANCE_REFILL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.SCHEDULE_RECURRING_PAYMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.UPDATE_RECURRING_PAYMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.START_FREE_NAVIGATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.STOP_FREE_NAVIGATION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.DOWNLOAD_BILL_PDF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.QUERY_CAMBIAZO_PREPAID.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.VIEW_ALL_OFFERS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.QUERY_PREPAID_FAVORITE_SUBSCRIPTIONS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.VIEW_MORE_OUTGOING_CALLS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.VIEW_SERVICE_AGREEMENT_DETAILS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.VIEW_MORE_SMS_CONSUMPTIONS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.QUERY_LEASINGS_DETAILS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.VIEW_PAYMENT_EXTENSION_DETAILS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.VIEW_PAYMENT_AGREEMENT_DETAILS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.CHANGE_OF_PLAN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.GO_CLARO_SHOP.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.VIEW_FIXED_INTERNET_SUBSCRIPTION.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$TransactionType[TransactionType.BUY_OFFER_INTERNET_FIXED.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // PlanStatus gets the same treatment: ACTIVE is 1, PARTIALLY_SUSPENDED is 2, SUSPENDED is
        // 3, and any other constant stays 0.
        $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanStatus = new int[PlanStatus.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanStatus[PlanStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanStatus[PlanStatus.PARTIALLY_SUSPENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PlanStatus[PlanStatus.SUSPENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

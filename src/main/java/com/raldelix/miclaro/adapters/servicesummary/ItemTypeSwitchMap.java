/*
 * Maps ItemType constants to fixed small integers so a switch can branch on them by number instead
 * of by ordinal. Twelve constants receive the codes 1 to 12. Every other ItemType, for example
 * DASHBOARD_CELL_BASIC, keeps the default 0 and so matches no numbered case.
 */
package com.raldelix.miclaro.adapters.servicesummary;

public abstract class ItemTypeSwitchMap {
    /**
     * Sized from ItemType.values().length so every ordinal is a valid index; reading the slot for
     * DASHBOARD_CELL_GRAPHIC yields 4.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType = new int[ItemType.values().length];

    static {
        // Each write is wrapped on its own. If a named constant is missing from the ItemType
        // loaded at run time, the NoSuchFieldError is swallowed, that slot stays 0 and the
        // remaining writes still run.
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_GRAPHIC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_ACTION_BUTTON.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_3.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_FIXED_INTERNET_SPEED_CELL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // Codes differ from ServiceSummarySwitchMaps, where DASHBOARD_CAMPAIGN_OFFER_CELL is
            // 14, so a number read from one table means nothing against the other's cases.
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CAMPAIGN_OFFER_CELL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Holds three lookup tables, one per enum, that turn an enum constant's ordinal into a small case
 * number so a switch can branch on an int. A static block fills each table once, when the class is
 * first initialized. Each table is sized from its enum's values(), so every ordinal is a valid
 * index. Any ordinal that is not listed keeps the default 0.
 */
package com.raldelix.miclaro.widget;

import com.raldelix.miclaro.entities.balance.planes.BenefitType;
import com.raldelix.miclaro.entities.balance.planes.PromotionType;

public abstract class EnumSwitchMaps {

    /**
     * Indexed by DashboardWidgetCellType ordinal. The five listed cell types map to 1 through 5,
     * and every other type reads 0.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$widget$DashboardWidgetRemoteViewsFactory$WidgetChildType = new int[DashboardWidgetCellType.values().length];
    /**
     * Allocated in the static block after the first table is filled. CAMBIAZO_12 through LEASING
     * map to 1 through 5.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType;
    /**
     * Allocated last in the static block. VOICE through REFILL_BONUS map to 1 through 5.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType;

    static {
        // Each assignment has its own try block. A NoSuchFieldError for one constant then leaves
        // only that slot at 0, and the rest of the table and the class initialization still
        // complete.
        try {
            // After this line, reading the table at WIDGET_DASHBOARD_CELL_DETAIL's ordinal gives
            // 1, which selects the first listed case.
            $SwitchMap$com$raldelix$miclaro$widget$DashboardWidgetRemoteViewsFactory$WidgetChildType[DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$widget$DashboardWidgetRemoteViewsFactory$WidgetChildType[DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$widget$DashboardWidgetRemoteViewsFactory$WidgetChildType[DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$widget$DashboardWidgetRemoteViewsFactory$WidgetChildType[DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$widget$DashboardWidgetRemoteViewsFactory$WidgetChildType[DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Sized from BenefitType.values() in the same pass that fills it, so its length always
        // matches the enum's constant count.
        $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType = new int[BenefitType.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.CAMBIAZO_12.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.CAMBIAZO_18.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.CAMBIAZO_BY_CONSUMPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.LEASING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Same pattern as the two tables above: allocate from values(), then fill each listed
        // ordinal inside its own try block.
        $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType = new int[PromotionType.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.VOICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.PASTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.SMS_PACKAGES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.SMS_PACKAGES_ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.REFILL_BONUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Builds five lookup tables that turn enum constants into the integers 1, 2, 3 and onward for
 * switch statements. One covers ItemType, and one each covers BenefitType, PromotionType,
 * OutgoingType and SMS.SMSType. Every table is indexed by ordinal and sized from its enum's
 * values().length, so each constant has a slot, and constants not listed keep 0 and reach only a
 * default branch. All tables are filled once, when the class is first initialized, and any class
 * in the package can read them directly.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import com.raldelix.miclaro.entities.balance.planes.BenefitType;
import com.raldelix.miclaro.entities.balance.planes.OutgoingType;
import com.raldelix.miclaro.entities.balance.planes.PromotionType;
import com.raldelix.miclaro.entities.balance.planes.SMS;

public abstract class ServiceSummarySwitchMaps {
    /**
     * Allocated by its own initializer, which runs before the static block below because static
     * initializers run in source order; the block then fills it.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType = new int[ItemType.values().length];
    /**
     * The other four arrays have no initializer. Each is created in the static block just before
     * its first write, which also satisfies the rule that a static final field is assigned exactly
     * once.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType;
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType;
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType;
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$balance$planes$SMS$SMSType;

    static {
        try {
            // ItemType numbering here starts with DASHBOARD_GROUP_CELL at 1 and
            // DASHBOARD_CELL_BASIC at 2, two constants ItemTypeSwitchMap leaves at 0. That shifts
            // the detail variants to 3 through 5, while ItemTypeSwitchMap gives
            // DASHBOARD_CELL_DETAIL_VARIANT_1 the code 1, so the two ItemType tables are not
            // interchangeable.
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_GROUP_CELL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_BASIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_GRAPHIC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_ACTION_BUTTON.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Unlike ItemTypeSwitchMap, the consumption variations (9 to 11) come before
            // DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET (12) here.
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_3.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_FIXED_INTERNET_SPEED_CELL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$adapters$servicesummary$ItemType[ItemType.DASHBOARD_CAMPAIGN_OFFER_CELL.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Five BenefitType constants get 1 to 5. For example LEASING maps to 5, and any
        // BenefitType outside these five maps to 0.
        $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType = new int[BenefitType.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.CAMBIAZO_12.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.CAMBIAZO_18.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.CAMBIAZO_BY_CONSUMPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$BenefitType[BenefitType.LEASING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // PromotionType codes run from VOICE at 1 to REFILL_BONUS at 5; any PromotionType not
        // listed reads 0.
        $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType = new int[PromotionType.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.VOICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.PASTIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.SMS_PACKAGES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.SMS_PACKAGES_ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$PromotionType[PromotionType.REFILL_BONUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Nine OutgoingType constants are numbered 1 to 9 in the order written, so ROAMING reads 7
        // and MOBILE 9. The codes follow this list, not the enum's declaration order.
        $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType = new int[OutgoingType.values().length];
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.INTERNATIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.LOCAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.CONTRACTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.ROLLOVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.UNLIMITED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.ROAMING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.CONSUMED_OUT_OF_PLAN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$OutgoingType[OutgoingType.MOBILE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The nested SMS.SMSType gets its own table: GENERAL, CONTRACTED and ROLLOVER become 1, 2
        // and 3, and any other SMSType reads 0.
        $SwitchMap$com$raldelix$miclaro$entities$balance$planes$SMS$SMSType = new int[SMS.SMSType.values().length];
        try {
            // As in every block here, a constant absent at run time raises NoSuchFieldError. It is
            // caught, so only its own slot stays 0 and the later writes still happen.
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$SMS$SMSType[SMS.SMSType.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$SMS$SMSType[SMS.SMSType.CONTRACTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$balance$planes$SMS$SMSType[SMS.SMSType.ROLLOVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

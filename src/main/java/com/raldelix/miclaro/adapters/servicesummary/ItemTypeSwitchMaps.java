/*
 * Builds two lookup tables, one for BenefitType and one for ItemType, when the class is
 * initialized. Each table is indexed by a constant's ordinal and holds a small case number
 * starting at 1. A constant that is not listed keeps 0, so callers can send it to a default
 * branch. After the static block runs, the tables are only read.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import com.raldelix.miclaro.entities.balance.planes.BenefitType;

/**
 * Maps enum ordinals to the case indexes used when switching over these enums.
 */
public abstract class ItemTypeSwitchMaps
{
    /**
     * Sized to the whole enum, so every BenefitType ordinal is a valid index and any constant not
     * set below reads 0.
     */
    static final int[] BENEFIT_TYPE_ORDINALS = new int[BenefitType.values().length];
    static final int[] ITEM_TYPE_ORDINALS;

    static
    {
        // Each store has its own try, so a constant missing at run time throws NoSuchFieldError
        // for that entry only. The error is swallowed and the slot stays 0, so class
        // initialization still succeeds.
        try
        {
            BENEFIT_TYPE_ORDINALS[BenefitType.CAMBIAZO_BY_CONSUMPTION.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            BENEFIT_TYPE_ORDINALS[BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            BENEFIT_TYPE_ORDINALS[BenefitType.CAMBIAZO_18.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            BENEFIT_TYPE_ORDINALS[BenefitType.CAMBIAZO_12.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        // The field is final with no initializer, so it must be assigned exactly once here, before
        // the stores below index into it.
        ITEM_TYPE_ORDINALS = new int[ItemType.values().length];
        try
        {
            // INVALID_DASHBOARD_CELL and DASHBOARD_HEADER_CELL get no entry and read 0. For every
            // other constant the case number equals its value: DASHBOARD_GROUP_CELL has ordinal 2
            // and value 1, so slot 2 holds 1.
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_GROUP_CELL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_BASIC.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_1.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_GRAPHIC.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_GRAPHIC_AND_DETAIL.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_ACTION_BUTTON.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_1.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_2.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_2.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_DETAIL_VARIANT_3.ordinal()] = 10;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET.ordinal()] = 11;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CELL_CONSUMPTION_VARIATION_3.ordinal()] = 12;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_FIXED_INTERNET_SPEED_CELL.ordinal()] = 13;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ITEM_TYPE_ORDINALS[ItemType.DASHBOARD_CAMPAIGN_OFFER_CELL.ordinal()] = 14;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}

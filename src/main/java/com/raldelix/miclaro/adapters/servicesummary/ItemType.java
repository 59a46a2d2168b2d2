/*
 * Lists the dashboard cell kinds, each with an int code from -1 (invalid) to 14; getValue returns
 * a constant's code and getItemType maps a code back to its constant.
 */
package com.raldelix.miclaro.adapters.servicesummary;

/**
 * Tipo de la vista.
 */

public enum ItemType
{
    INVALID_DASHBOARD_CELL(-1),
    DASHBOARD_HEADER_CELL(0),
    DASHBOARD_GROUP_CELL(1),
    DASHBOARD_CELL_BASIC(2),
    DASHBOARD_CELL_DETAIL_VARIANT_1(3),
    DASHBOARD_CELL_GRAPHIC(4),
    DASHBOARD_CELL_GRAPHIC_AND_DETAIL(5),
    DASHBOARD_CELL_ACTION_BUTTON(6),
    DASHBOARD_CELL_CONSUMPTION_VARIATION_1(7),
    DASHBOARD_CELL_CONSUMPTION_VARIATION_2(8),
    DASHBOARD_CELL_DETAIL_VARIANT_2(9),
    DASHBOARD_CELL_DETAIL_VARIANT_3(10),
    DASHBOARD_CELL_DETAIL_SUMMARIZED_PACKET(11),
    DASHBOARD_CELL_CONSUMPTION_VARIATION_3(12),
    DASHBOARD_FIXED_INTERNET_SPEED_CELL(13),
    DASHBOARD_CAMPAIGN_OFFER_CELL(14);

    final int value;

    ItemType(int value)
    {
        this.value = value;
    }

    public static ItemType getItemType(int value)
    {
        // Relies on declaration order matching the codes, so ordinal equals value + 1:
        // getItemType(4) reads values()[5], DASHBOARD_CELL_GRAPHIC, and a code below -1 or above
        // 14 throws ArrayIndexOutOfBoundsException.
        return  ItemType.values()[value+1];
    }

    public int getValue()
    {
        return this.value;
    }
}

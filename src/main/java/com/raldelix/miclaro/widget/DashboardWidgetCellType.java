/*
 * Seven constants with no fields or behavior; any use relies only on their names or declaration
 * order.
 */
package com.raldelix.miclaro.widget;

public enum DashboardWidgetCellType {

    WIDGET_DASHBOARD_CELL_BASIC,
    WIDGET_DASHBOARD_CELL_DETAIL,
    WIDGET_DASHBOARD_CELL_DETAIL_2,
    WIDGET_DASHBOARD_CELL_ACTION_BUTTON,
    WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_1,
    WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_2,
    NEW

}

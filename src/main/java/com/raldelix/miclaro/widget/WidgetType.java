/*
 * The two widget kinds that WidgetRegistrar tracks with separate id lists.
 */
package com.raldelix.miclaro.widget;

public enum WidgetType {

    DASHBOARD_WIDGET,
    CONSUMPTION_WIDGET;

    WidgetType() {}

}

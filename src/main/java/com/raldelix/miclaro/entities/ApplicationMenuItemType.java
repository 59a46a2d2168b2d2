/*
 * Names each kind of application menu entry, from services and payments through log-out to home.
 */
package com.raldelix.miclaro.entities;

public enum ApplicationMenuItemType
{
    SERVICES,
    PROFILE,
    PAYMENTS,
    REFILLS,
    OUTAGES,
    REPAIRS,
    ORDERS,
    SUSPEND_LINE,
    NOTIFICATIONS,
    HELP,
    LOG_OUT,
    CARDS,
    INQUIRIES,
    WIFI_MANAGEMENT,
    ONLINE_STORE,
    SUBSCRIPTION,
    HOME
}

/*
 * Defines thirteen fixed constants naming application menu entries, ordered as declared.
 */
package com.raldelix.miclaro.application;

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
    INQUIRIES
}

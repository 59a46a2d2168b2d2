/*
 * Enumerates the action identifiers used by the outage flow; UNKNOWN is first and so has ordinal
 * 0. getEntries returns a list of all constants, built once from values() when the enum class is
 * initialised, and each call returns that same instance.
 */
package com.raldelix.miclaro.fragments.outage.common;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum ActionIdentifier {
    UNKNOWN,
    AUTOMATIC_DIAGNOSE,
    REFRESH_STB_ACTION_IDENTIFIER,
    VERIFY_SYNC_MODEM_ACTION_IDENTIFIER,
    VERIFY_COPPER_FIBER_ACTION_IDENTIFIER,
    RESET_STB_IPTV_ACTION_IDENTIFIER,
    VERIFY_MOVIE_RENT_IDENTIFIER,
    VERIFY_ALLOW_RECORD,
    CREATE_OUTAGE_REPORT,
    VERIFY_SUBSCRIPTION_STATUS_ACTION_IDENTIFIER,
    AUTO_SELECTION_STEP_ACTION_IDENTIFIER,
    VALIDATE_WIFI_CONNECTIVITY_ACTION_IDENTIFIER,
    SHOW_ACTION_BUTTON_WITHOUT_SCROLLING_ACTION_IDENTIFIER,
    SHOW_TIMER_ACTION_IDENTIFIER,
    DISCONNECT_MODEM_ALERT,
    SHOW_NOTICE_CARD,
    SHOW_SYMPTOMS;

    /**
     * Set only in the static block below and never reassigned.
     */
    private static final EnumEntries<ActionIdentifier> entries;

    public static EnumEntries<ActionIdentifier> getEntries() {
        return entries;
    }

    static {
        entries = StringUtils.enumEntriesOf(values());
    }
}

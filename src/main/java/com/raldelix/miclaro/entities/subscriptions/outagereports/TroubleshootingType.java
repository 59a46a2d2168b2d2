package com.raldelix.miclaro.entities.subscriptions.outagereports;

/**
 * The types of the troubleshooting options, looked up by their description.
 */
public enum TroubleshootingType {
    STEP,

    B_CHOICE,

    S_CHOICE,

    QUESTION,

    ACTION,

    LINK_STEP_TRUE,

    LINK_STEP_FALSE,

    WEB_VIEW_HTML,

    WEB_VIEW_URL,

    LIST,

    SERVICE_DETAILS,

    INTERNET_SPEEDS,

    /**
     * Used when a description matches no other type.
     */
    UNKNOWN,

    STEP_WITH_PIN,

    QUESTION_WITH_PIN,

    INFORMATION_REQUEST;

    /**
     * Matches the description against the constant names, ignoring case; falls back to UNKNOWN.
     */
    public static TroubleshootingType fromDescription(String description) {
        // A null or unmatched description stays UNKNOWN, because equalsIgnoreCase returns false
        // for null. Renaming a constant changes which descriptions it matches.
        TroubleshootingType troubleshootingType = UNKNOWN;

        // values() is scanned in declaration order, and the first match wins.
        for (TroubleshootingType temp : TroubleshootingType.values())
            if (temp.toString().equalsIgnoreCase(description)) {
                troubleshootingType = temp;
                break;
            }

        return troubleshootingType;
    }
}

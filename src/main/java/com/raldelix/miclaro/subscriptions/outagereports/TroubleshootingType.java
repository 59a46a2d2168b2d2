/*
 * Lists the troubleshooting entry kinds and maps a type name in text to one of these constants.
 */
package com.raldelix.miclaro.subscriptions.outagereports;

public enum TroubleshootingType
{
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
    UNKNOWN,
    STEP_WITH_PIN,
    QUESTION_WITH_PIN,
    INFORMATION_REQUEST;

    /**
     * Scans values() in declaration order and compares constant names case-insensitively; for
     * example, "link_step_true" gives LINK_STEP_TRUE. A null or unmatched string gives UNKNOWN,
     * because equalsIgnoreCase returns false for null.
     */
    public static TroubleshootingType fromDescription(String troubleshootingTypeAsString)
    {
        TroubleshootingType resultTroubleshootingType = TroubleshootingType.UNKNOWN;
        for (TroubleshootingType currentTroubleshootingType : TroubleshootingType.values())
        {
            if (currentTroubleshootingType.toString().equalsIgnoreCase(troubleshootingTypeAsString))
            {
                resultTroubleshootingType = currentTroubleshootingType;
                break;
            }
        }
        return resultTroubleshootingType;
    }
}

/*
 * Enumerates the kinds of step in an outage flow. UNKNOWN is the fallback for any type string that
 * matches no constant.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

public enum OutageStepType {

    UNKNOWN,
    STEP,
    B_CHOICE,
    S_CHOICE,
    QUESTION,
    ACTION,
    LINK_STEP_TRUE,
    LINK_STEP_FALSE,
    LINK_STEP,
    WEB_VIEW_HTML,
    WEB_VIEW_URL,
    LIST,
    SERVICE_DETAILS,
    INTERNET_SPEEDS,
    STEP_WITH_PIN,
    QUESTION_WITH_PIN,
    BACKEND_ACTION_WITH_LOTTIE,
    SCREEN_WITH_BUTTON_AND_LOTTIE,
    INFORMATION_REQUEST,
    SCREEN_WITH_TRIPLE_BUTTON_ACTIONS,
    SCREEN_WITH_DOUBLE_BUTTON_ACTIONS,
    OUTAGE_HISTORY,
    SCREEN_WITH_IMAGE_BUTTON_LIST;

    /**
     * Compares the text with each constant's name, ignoring case, so "web_view_url" gives
     * WEB_VIEW_URL. Null or any other unmatched text returns UNKNOWN, because equalsIgnoreCase is
     * false for null.
     */
    public static OutageStepType fromDescription(String type) {

        for(OutageStepType stepType : OutageStepType.values()) {

            if(stepType.toString().equalsIgnoreCase(type)) {
                return stepType;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Actions a notification or button can trigger. Gson matches JSON strings to these constant names.
 */
package com.raldelix.miclaro.entities.notifications;

public enum McPushNotificationAction {
    UPDATE_APP, REFILL_PROMOTION, BILL_PAYMENT, BILL_REVIEW, HTML, DEFAULT_ACTION, NAVIGATE_URL, USE_DESCRIPTION_TEXT
}

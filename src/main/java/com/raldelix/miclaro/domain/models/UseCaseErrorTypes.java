/*
 * Lists the error kinds passed to failure callbacks; the outage task here reports UNKNOWN,
 * NETWORK_FAILED and SERVER_ERROR.
 */
package com.raldelix.miclaro.domain.models;

public enum UseCaseErrorTypes {
    NONE,
    NO_INTERNET,
    NETWORK_FAILED,
    UNKNOWN,
    EXCEPTION,
    SERVER_ERROR,
    INVALID_SESSION,
    WIFI_MODEM_NOT_EXIST_UMP,
    TRANSACTION_NOT_COMPLETED_UMP,
    CONNECTION_ABORTED,
    WIFI_MODEM_NOT_REACHED_SACS,
    FORBIDDEN
}

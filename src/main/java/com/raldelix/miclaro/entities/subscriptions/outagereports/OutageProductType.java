/*
 * Fixed set of three outage product kinds, with no extra data or behavior.
 */
package com.raldelix.miclaro.entities.subscriptions.outagereports;

public enum OutageProductType {

    PSTN,
    INTERNET,
    CLARO_TV,
}

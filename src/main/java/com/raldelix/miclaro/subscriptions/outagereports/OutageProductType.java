/*
 * Plain enumeration of three product types, with no fields or behavior.
 */
package com.raldelix.miclaro.subscriptions.outagereports;

public enum OutageProductType
{
    PSTN,
    INTERNET,
    CLARO_TV
}

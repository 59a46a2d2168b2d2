/*
 * Enum of string constants used when building HTTP requests. It holds header names such as
 * Authorization and Content-Type, and also header values such as the form, JSON and PDF media
 * types. Each constant exposes its string through getKey.
 */
package com.raldelix.miclaro.core.network.common;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum NetworkHeaderKey {
    AUTHORIZATION("Authorization"),
    AUTOLOGIN("autologin"),
    ACCESS_TYPE("access-type"),
    INSTANCE_ID("instance-id"),
    APP_UUID("android-uuid"),
    DEVICE_BRAND("device_brand"),
    ACCEPT("Accept"),
    CONTENT_TYPE("Content-Type"),
    APPLICATION_URLENCODED("application/x-www-form-urlencoded"),
    APPLICATION_JSON("application/json; charset=utf-8"),
    APPLICATION_PDF("application/pdf; charset=utf-8"),
    OS("os"),
    OS_VERSION("osv"),
    BUILD_VERSION("version"),
    MARKET("market"),
    SOURCE_TYPE("source");

    private final String key;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return key;
    }

    NetworkHeaderKey(String key) {
        this.key = key;
    }

    /**
     * Built from values() after the constants exist; getEntries returns this one shared instance.
     */
    private static final EnumEntries $ENTRIES = StringUtils.toEnumEntries(values());
}

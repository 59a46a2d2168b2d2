package com.huawei.hms.api;

import android.content.Context;

/**
 * Stand-in for Huawei Mobile Services' HuaweiApiAvailability (com.huawei.hms:base), which no
 * registry serves. Only the members the app calls. This build carries no HMS Core, so every check
 * reports the services as missing.
 */
public class HuaweiApiAvailability {

    /** HMS Core is usable. */
    public static final int SUCCESS = 0;
    /** HMS Core is not installed on the device. */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * @return SUCCESS (0) when HMS Core is usable; here always SERVICE_MISSING.
     */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}

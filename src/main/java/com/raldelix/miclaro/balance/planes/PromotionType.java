/*
 * Lists ten promotion kinds and resolves text to one of them by name.
 */
package com.raldelix.miclaro.balance.planes;

public enum PromotionType {
    VOICE,
    MESSAGING,
    NAVIGATION,
    PASTIME,
    SMS_PACKAGES,
    SMS_PACKAGES_ALL,
    PROMOTIONAL,
    SMS,
    MMS,
    REFILL_BONUS;

    /**
     * Case-insensitive name match, so "sms" gives SMS; null or unmatched text gives null rather
     * than a default constant.
     */
    public static PromotionType getPromotionType(String value) {
        for(PromotionType type : PromotionType.values()) {
            if(type.toString().equalsIgnoreCase(value)) return type;
        }
        return null;
    }

}

/*
 * Promotion categories, with a case-insensitive lookup from their names.
 */
package com.raldelix.miclaro.entities.balance.planes;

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
     * Returns the constant whose name matches ignoring case, so "sms" gives SMS. Unmatched or null
     * input returns null, so callers must check the result.
     */
    public static PromotionType getPromotionType(final String promotionTypeDesc) {

        for (PromotionType currentType : PromotionType.values()) {
            if (currentType.toString().equalsIgnoreCase(promotionTypeDesc)) {
                return currentType;
            }
        }

        return null;
    }
}

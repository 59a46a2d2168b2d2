/*
 * Maps each UseCaseErrorTypes constant, by its ordinal, to a number from 1 to 5 in a table that is
 * built once at class load.
 */
package com.raldelix.miclaro.vewmodel;

import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

public abstract class UseCaseErrorMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The length follows the enum, so every ordinal indexes in range. For example,
        // NO_INTERNET's slot gets 1 and FORBIDDEN's slot gets 5, while any unlisted constant keeps
        // 0.
        int[] mapping = new int[UseCaseErrorTypes.values().length];
        try {
            mapping[UseCaseErrorTypes.NO_INTERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UseCaseErrorTypes.NETWORK_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UseCaseErrorTypes.SERVER_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UseCaseErrorTypes.EXCEPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UseCaseErrorTypes.FORBIDDEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

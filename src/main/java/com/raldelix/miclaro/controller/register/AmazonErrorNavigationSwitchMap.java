/*
 * Fills a static table once, at class load, so that indexing it by ordinal gives 1 for
 * AMAZON_SEND_TOKEN_FAILED, 2 for AMAZON_PRIME_VALIDATION_TOKEN, and 0 for any other constant.
 */
package com.raldelix.miclaro.controller.register;

import com.raldelix.miclaro.entities.AmazonErrorNavigation;

// Maps AmazonErrorNavigation constants to switch case indexes
public abstract class AmazonErrorNavigationSwitchMap {
    /**
     * The table has one slot per enum constant, and any ordinal not set below stays 0, which
     * matches no case label.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$AmazonErrorNavigation = new int[AmazonErrorNavigation.values().length];

    static {
        // Each assignment sits in its own try, so a constant that is missing at run time and
        // raises NoSuchFieldError leaves the other entry filled.
        try {
            $SwitchMap$com$raldelix$miclaro$entities$AmazonErrorNavigation[AmazonErrorNavigation.AMAZON_SEND_TOKEN_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$AmazonErrorNavigation[AmazonErrorNavigation.AMAZON_PRIME_VALIDATION_TOKEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

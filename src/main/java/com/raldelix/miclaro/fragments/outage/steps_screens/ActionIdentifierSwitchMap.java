/*
 * Builds a lookup table from each ActionIdentifier ordinal to a small case number, so code can
 * switch on an int instead of on the enum itself. The static block fills the table once, when the
 * class is first loaded; any ordinal not assigned below keeps the default 0, which none of the
 * case numbers uses.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import com.raldelix.miclaro.fragments.outage.common.ActionIdentifier;

/**
 * Declared abstract, so it cannot be instantiated; the table is reached through the class itself.
 */
public abstract class ActionIdentifierSwitchMap {

    /**
     * Mapping that helps to switch on an {@link ActionIdentifier}
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$fragments$outage$common$ActionIdentifier = new int[ActionIdentifier.values().length];

    static {
        // Each assignment has its own try block, so a NoSuchFieldError for one missing constant
        // skips only that entry and leaves its slot at 0 while the rest are still filled.
        try {
            // The case numbers 1 to 6 follow the order of these assignments, not the ordinals: if
            // REFRESH_STB_ACTION_IDENTIFIER had ordinal 3, index 3 would hold 1.
            $SwitchMap$com$raldelix$miclaro$fragments$outage$common$ActionIdentifier[ActionIdentifier.REFRESH_STB_ACTION_IDENTIFIER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$raldelix$miclaro$fragments$outage$common$ActionIdentifier[ActionIdentifier.VERIFY_SYNC_MODEM_ACTION_IDENTIFIER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$raldelix$miclaro$fragments$outage$common$ActionIdentifier[ActionIdentifier.VERIFY_COPPER_FIBER_ACTION_IDENTIFIER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$raldelix$miclaro$fragments$outage$common$ActionIdentifier[ActionIdentifier.RESET_STB_IPTV_ACTION_IDENTIFIER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$raldelix$miclaro$fragments$outage$common$ActionIdentifier[ActionIdentifier.VERIFY_MOVIE_RENT_IDENTIFIER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$raldelix$miclaro$fragments$outage$common$ActionIdentifier[ActionIdentifier.VERIFY_ALLOW_RECORD.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
    }

}

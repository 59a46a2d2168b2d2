package com.raldelix.miclaro.presentation.viewmodels;

import com.raldelix.miclaro.utilities.StringUtils;
import enums.EnumEntryList;

/**
 * Declaration order sets the ordinals, which BiometricStepMappings reads at runtime; UNKNOWN has
 * no entry there.
 */
public enum MyProfileViewModel$BiometricStep {
    UNKNOWN,
    ACTIVATE_INIT,
    DEACTIVATE_INIT,
    PASSWORD_REQUESTED,
    PASSWORD_VALIDATION_FAILED,
    ACTIVATE_SUCCESS,
    DEACTIVATE_SUCCESS,
    BIOMETRIC_AUTH_FAILED,
    BIOMETRIC_AUTH_SUCCESS;

    private static final EnumEntryList $ENTRIES;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    static {
        MyProfileViewModel$BiometricStep[] steps = values();
        $ENTRIES = StringUtils.enumEntries(steps);
    }

}

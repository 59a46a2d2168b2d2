/*
 * Maps each TokenValidationFragment action to a fixed case number from 1 to 5, indexed by the enum
 * ordinal, so a switch over actions can branch on these numbers instead of on the ordinals.
 */
package com.raldelix.miclaro.controller.register;

public abstract class TokenValidationActionSwitchMap {
    /**
     * The array is sized to the enum's constant count at run time, and any constant not listed
     * below keeps the default 0.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$controller$register$TokenValidationFragment$TokenValidationFragmentAction = new int[TokenValidationFragment.TokenValidationFragmentAction.values().length];

    static {
        // Each assignment is wrapped on its own, so if a named constant is absent from the enum at
        // run time, the NoSuchFieldError is swallowed and the remaining mappings are still filled.
        try {
            $SwitchMap$com$raldelix$miclaro$controller$register$TokenValidationFragment$TokenValidationFragmentAction[TokenValidationFragment.TokenValidationFragmentAction.RECOVER_CREDENTIALS_WITH_DUPLICATED_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$controller$register$TokenValidationFragment$TokenValidationFragmentAction[TokenValidationFragment.TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$controller$register$TokenValidationFragment$TokenValidationFragmentAction[TokenValidationFragment.TokenValidationFragmentAction.CHANGE_EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$controller$register$TokenValidationFragment$TokenValidationFragmentAction[TokenValidationFragment.TokenValidationFragmentAction.REGISTER_EMAIL_VALIDATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$controller$register$TokenValidationFragment$TokenValidationFragmentAction[TokenValidationFragment.TokenValidationFragmentAction.LOGIN_WITH_DUPLICATED_EMAIL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

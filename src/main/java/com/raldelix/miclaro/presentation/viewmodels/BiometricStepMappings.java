/*
 * Builds a table from each MyProfileViewModel.BiometricStep ordinal to a fixed case number from 1
 * to 8, so code can branch on a step by number; any step not listed keeps 0.
 */
package com.raldelix.miclaro.presentation.viewmodels;

public abstract class BiometricStepMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length so every ordinal is a valid index.
        int[] mapping = new int[MyProfileViewModel.BiometricStep.values().length];
        try {
            mapping[MyProfileViewModel.BiometricStep.ACTIVATE_INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyProfileViewModel.BiometricStep.DEACTIVATE_INIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyProfileViewModel.BiometricStep.PASSWORD_REQUESTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyProfileViewModel.BiometricStep.PASSWORD_VALIDATION_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // ACTIVATE_SUCCESS always maps to 5, whatever its ordinal, because the case number is
            // fixed here.
            mapping[MyProfileViewModel.BiometricStep.ACTIVATE_SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyProfileViewModel.BiometricStep.DEACTIVATE_SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyProfileViewModel.BiometricStep.BIOMETRIC_AUTH_FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MyProfileViewModel.BiometricStep.BIOMETRIC_AUTH_SUCCESS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

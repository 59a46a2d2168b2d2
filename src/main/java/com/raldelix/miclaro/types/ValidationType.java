package com.raldelix.miclaro.types;

/**
 * Enumeration of the possible ways to complete a service validation
 */
public enum ValidationType {
    /**
     * The three ways a service validation can be completed.
     */
    INVOICE,
    TOKEN,
    SIM
}

package com.qualtrics.digital;

/**
 * Stand-in for the Qualtrics Digital SDK's TargetingResultStatus (com.qualtrics:digital), which no
 * registry serves: why an intercept evaluation passed or not.
 */
public enum TargetingResultStatus {
    passed,
    error
}

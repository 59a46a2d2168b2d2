package com.qualtrics.digital;

/**
 * Stand-in for the Qualtrics Digital SDK's IQualtricsCallback (com.qualtrics:digital), which no
 * registry serves: receives the result of Qualtrics.evaluateIntercept.
 */
public interface IQualtricsCallback {
    void run(TargetingResult targetingResult);
}

/*
 * Two-way rating, sent as the qualification value in FaqRegisterFeedback.
 */
package com.raldelix.miclaro.entities.faq;

public enum FeedbackResult {
    POSITIVE,
    NEGATIVE
}

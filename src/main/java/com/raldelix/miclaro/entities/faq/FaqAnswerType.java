/*
 * Answer layout kinds; FaqAnswer parcels them by ordinal, so their order matters.
 */
package com.raldelix.miclaro.entities.faq;

public enum  FaqAnswerType {
    PARAGRAPH,
    BULLET,
    HYPHEN,
    ENUMERATION
}

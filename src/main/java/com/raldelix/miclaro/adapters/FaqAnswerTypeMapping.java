/*
 * Builds a table indexed by FaqAnswerType ordinal in which BULLET holds 1, HYPHEN holds 2 and
 * every other constant stays 0. Each entry is set in its own try block, so a constant missing at
 * run time only leaves its slot at 0.
 */
package com.raldelix.miclaro.adapters;

import com.raldelix.miclaro.entities.faq.FaqAnswerType;

/**
 * Maps each FaqAnswerType to its case index for switch statements.
 */
public abstract class FaqAnswerTypeMapping {

    /**
     * Sized from values(), so every ordinal has a slot.
     */
    static final int[] $SwitchMap$com$raldelix$miclaro$entities$faq$FaqAnswerType = new int[FaqAnswerType.values().length];

    static {
        try {
            $SwitchMap$com$raldelix$miclaro$entities$faq$FaqAnswerType[FaqAnswerType.BULLET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$entities$faq$FaqAnswerType[FaqAnswerType.HYPHEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

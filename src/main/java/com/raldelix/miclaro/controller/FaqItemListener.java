/*
 * Pairs a FrequentlyAskedQuestionsActivity with one Faq entry. The class declares nothing beyond
 * this constructor and its two fields.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.faq.Faq;

public final class FaqItemListener implements ControllerMarkerInterface {
    final FrequentlyAskedQuestionsActivity activity;
    final Faq faq;

    public FaqItemListener(FrequentlyAskedQuestionsActivity frequentlyAskedQuestionsActivity, Faq faq2) {
        this.activity = frequentlyAskedQuestionsActivity;
        this.faq = faq2;
    }
}

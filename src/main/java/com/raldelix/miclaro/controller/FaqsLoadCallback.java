/*
 * Completes the FAQ load for the FAQ screen, dismissing the loading dialog first on both the
 * success and error paths.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.faq.FaqsContract;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.faq.Faqs;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Primește întrebările frecvente: le salvează în cache și le afișează, iar la eroare afișează un mesaj.
 */
public final class FaqsLoadCallback implements FaqsContract {
    final FrequentlyAskedQuestionsActivity activity;
    final LoadingDialog loadingDialog;

    public FaqsLoadCallback(FrequentlyAskedQuestionsActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    public final void onTaskCompletedSuccessfully(Faqs faqs, String faqsJson) {
        loadingDialog.dismissDialog();
        // The raw JSON, not the parsed Faqs, is cached under KEY_FAQS before the parsed list is
        // shown.
        CacheFacade.putCached(CacheKeys.KEY_FAQS, faqsJson);
        (activity).showFaqs(faqs);
    }

    public final void onTaskCompletedWithError(ApiResponse response) {
        loadingDialog.dismissDialog();
        // Logs the message of the response's error object at ERROR level, under a tag built from
        // the activity class and method name, then shows the generic error dialog.
        AppUtils.logMessage(Log.ERROR, AppUtils.buildLogTag(FrequentlyAskedQuestionsActivity.class,
                "getFaqs -> onTaskCompletedWithError", "Error"),response.getMessageError().getMessage());
        (activity).showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}

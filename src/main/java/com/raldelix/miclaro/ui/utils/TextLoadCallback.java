/*
 * Handles the CMS use case result for one binder. On failure it re-applies the placeholders; on
 * success it sets each view's text by its resolved key string.
 */
package com.raldelix.miclaro.ui.utils;

import android.view.View;

import kotlin.Triple;
import com.raldelix.miclaro.domain.UseCaseExecuteCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;

import java.util.Map;

public final class TextLoadCallback implements UseCaseExecuteCallback {
    final CmsTextBinder binder;

    public TextLoadCallback(CmsTextBinder binder) {
        this.binder = binder;
    }

    /**
     * The error type is not inspected, so every failure falls back to the placeholders.
     */
    @Override public final void onFailure(UseCaseErrorTypes error) {
        CmsTextBinder cmsTextBinder = binder;
        cmsTextBinder.applyTexts(CmsTextBinder.getViewsSourceTriple(cmsTextBinder));
    }

    @Override public final void onSuccess(Object outputArgs) {
        // The success output is cast to a map keyed by the resolved key strings.
        Map<String, String> cmsTexts = (Map<String, String>) outputArgs;
        CmsTextBinder cmsTextBinder = binder;
        Triple texts[] = CmsTextBinder.getViewsSourceTriple(cmsTextBinder);
        for (Triple text : texts) {
            // A key absent from the map yields null, which setHtmlText ignores, so nothing is
            // posted for that view.
            String cmsText = cmsTexts.get(cmsTextBinder.getResourceString((Integer) text.getFirst()));
            cmsTextBinder.setHtmlText((View) text.getSecond(), cmsText);
        }
    }
}

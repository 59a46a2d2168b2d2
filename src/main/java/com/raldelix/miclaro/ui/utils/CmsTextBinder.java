/*
 * Fills views with HTML-styled text from Triples of CMS key resource id, view and placeholder
 * resource id. The constructor shows the placeholders first. It then requests all keys in one
 * GetCMSTextUseCase, and its TextLoadCallback either sets the loaded texts or restores the
 * placeholders.
 */
package com.raldelix.miclaro.ui.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.b0_2;

import kotlin.Triple;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;

public final class CmsTextBinder {
    private final Activity activity;
    private final Handler uiHandler;
    private final Triple[] viewsSourceTriple;

    /**
     * The fields are assigned before applyTexts runs, because applyTexts uses both the activity
     * and the handler.
     */
    public CmsTextBinder(Activity context, Triple[] triples) {
        this.activity = context;
        this.viewsSourceTriple = triples;
        this.uiHandler = new Handler(context.getMainLooper());

        applyTexts(triples);

        ArrayList<String> cmsTextIds = new ArrayList<>();
        for (Triple triple : triples) {
            Integer cmsKeyResourceId = (Integer) triple.getFirst();
            cmsTextIds.add(getResourceString(cmsKeyResourceId));
        }

        // Each key resource id is resolved to its string first. The callback looks texts up by
        // these same strings.
        new GetCMSTextUseCase(activity, cmsTextIds).execute(new TextLoadCallback(this));
    }

    /**
     * Returns the same array the binder holds, not a copy.
     */
    public static Triple[] getViewsSourceTriple(CmsTextBinder binder) {
        return binder.viewsSourceTriple;
    }

    public final void setHtmlText(View view, String text) {
        // Null or empty text posts nothing, so a missing CMS text leaves the view as it is.
        if(text == null || text.isEmpty()) return;
        Spanned spanned = HtmlUtils.fromHtml(text);
        if (view instanceof TextView) {
            // The work runs later on the main looper, whatever thread calls this.
            uiHandler.post(new b0_2(20, view, spanned));
        } else {
            throw new RuntimeException("View not supported");
        }
    }

    public final String getResourceString(int key) {
        return activity.getResources().getString(key);
    }

    public final void applyTexts(Triple[] triples) {
        for (Triple triple : triples) {
            Integer placeholderResourceId = (Integer) triple.getThird();
            String mTemporaryText = getResourceString(placeholderResourceId);

            setHtmlText((View) triple.getSecond(), mTemporaryText);
        }
    }
}

/*
 * Answers a CMS string lookup by showing one dialog. It shows the HTML-rendered text stored under
 * the chosen key when that text is present and non-empty. Otherwise, or when the task fails, it
 * shows the generic processing-error message.
 */
package com.raldelix.miclaro.networking;

import android.app.Activity;
import android.text.TextUtils;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unused", "SpellCheckingInspection" })
public final class CmsTaskCallback implements MapResultCallback
{

    final String cmsKey;
    final Activity context;

    public CmsTaskCallback(String key, Activity context) {
        this.cmsKey = key;
        this.context = context;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map cmsStringsResult) {
        // The result must actually be a HashMap, and the value under the key a CharSequence, or
        // the casts throw ClassCastException.
        HashMap cmsStrings = (HashMap) cmsStringsResult;
        // Both checks must pass: a map {key: ""} or a map without the key falls through to the
        // error dialog.
        if (cmsStrings.containsKey(this.cmsKey) && !TextUtils.isEmpty((CharSequence) cmsStrings.get(this.cmsKey)))
        {
            AppUtils.showDialog(this.context, R.string.empty_title, HtmlUtils.fromHtml((String) cmsStrings.get(this.cmsKey)), R.string.close_capitalized, null);
        }
        else
        {
            AppUtils.showDialog(this.context, R.string.empty_title, this.context.getString(R.string.error_processing_request), R.string.close_capitalized, null);
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {
        // The failed response's content and error are not read; the same generic message is always
        // shown.
        AppUtils.showDialog(this.context, R.string.empty_title, this.context.getString(R.string.error_processing_request), R.string.close_capitalized, null);
    }
}

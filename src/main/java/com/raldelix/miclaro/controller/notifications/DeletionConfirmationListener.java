/*
 * Reacts to a CMS text lookup by showing a confirmation dialog on the notification details screen.
 * When the lookup succeeds, it reads the title and description from the result map under the
 * notification-deleting keys. It converts both from HTML to plain strings and places them in a
 * non-cancelable dialog with accept and cancel buttons. The accept callback is built from the
 * activity and the code 7. A failed lookup is ignored, so no dialog appears.
 */
package com.raldelix.miclaro.controller.notifications;

import androidx.compose.animation.core.h0_2;
import androidx.core.view.inputmethod.c_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

public final class DeletionConfirmationListener implements MapResultCallback
{
    final NotificationDetailsActivity activity;

    public DeletionConfirmationListener(final NotificationDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse) {}

    @Override
    public void onTaskCompletedSuccessfully(final Map map)
    {
        // The map values are cast to String, so a value of any other type throws
        // ClassCastException before the dialog is built.
        final String dialogTitle = ((String) map.get(CmsMessageInformation.NOTIFICATION_DELETING_TITLE.getValue()));
        final String dialogContent = ((String) map.get(CmsMessageInformation.NOTIFICATION_DELETING_DESCRIPTION.getValue()));
        // String.valueOf turns whatever fromHtml returns into a plain String for the builder.
        final String title = String.valueOf(HtmlUtils.fromHtml(dialogTitle));
        final String content = String.valueOf(HtmlUtils.fromHtml(dialogContent));
        final CustomDialogBuilder builder = new CustomDialogBuilder(this.activity);
        builder.setDialogTitle(title);
        builder.setDialogMessage(content);
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(this.activity.getString(R.string.accept));
        builder.setOnPositiveButtonClickCallback(new c_2(this.activity, 7));
        builder.setAddNegativeButton(true);
        builder.setNegativeButtonText(this.activity.getString(R.string.cancel));
        builder.setOnNegativeButtonClickCallback(new h0_2(22));
        // build() comes last, after every text, button and callback has been set on the builder.
        builder.build();
    }
}

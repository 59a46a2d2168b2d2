/*
 * Explains to the user why an offer that is already provisioned cannot be bought. On success it
 * looks up a title and a message in the result map under CMS keys and renders them from HTML into
 * a single-button dialog. It falls back to a localized already-active dialog when either entry is
 * missing or the task fails.
 */
package com.raldelix.miclaro.controller.offers;

import androidx.compose.animation.core.h0_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

public final class ProvisionedOfferCallback implements MapResultCallback {

    /**
     * Contains a reference to the enclosing activity that we
     * will use to update the data.
     */
    private final BaseActivity context;

    public ProvisionedOfferCallback(BaseActivity context) {
        this.context = context;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map<String, String> resultMap) {
        final String cmsTitle =
                CmsMessageInformation.CANT_BUY_PROVISIONED_OFFER_TITLE.getValue();
        final String cmsMessage = CmsMessageInformation.CANT_BUY_PROVISIONED_OFFER.getValue();
        final String title = resultMap.get(cmsTitle);
        final String message = resultMap.get(cmsMessage);
        // Both entries are required; a map holding only the title, for example, shows the same
        // fallback dialog as the error path.
        if (title == null || message == null) {
            context.showErrorDialog(R.string.data_packet_already_active_title,
                    context.getString(R.string.pcrf_error_data_packet_already_provisioned));
            return;
        }
        // String.valueOf flattens the rendered HTML to plain text, dropping any styling spans.
        final String formattedTitle = String.valueOf(HtmlUtils.fromHtml(title));
        final String formattedMessage = String.valueOf(HtmlUtils.fromHtml(message));
        final CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context);
        dialogBuilder.setDialogTitle(formattedTitle);
        dialogBuilder.setDialogMessage(formattedMessage);
        dialogBuilder.setCancelable(false);
        // With no negative button and cancelable set to false, accept is the only button offered.
        dialogBuilder.setAddNegativeButton(false); dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(context.getString(R.string.accept));
        dialogBuilder.setOnPositiveButtonClickCallback(new h0_2(22));
        dialogBuilder.build();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        context.showErrorDialog(R.string.data_packet_already_active_title,
                context.getString(R.string.pcrf_error_data_packet_already_provisioned));
    }
}

/*
 * Asks for confirmation before stopping data sharing with a number. It remembers the row position
 * on the activity, then shows a non-cancelable dialog whose accept button acts on that number.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterMarker;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.offers.share.OfferSharingInfo;
import com.raldelix.miclaro.formatters.StringFormatter;

public final class ShareDataPacketAdapterListener implements AdapterMarker
{
    final ShareDataPacketActivity activity;

    public ShareDataPacketAdapterListener(final ShareDataPacketActivity activity)
    {
        this.activity = activity;
    }

    public final void onStopSharingClicked(final int position, final OfferSharingInfo.OfferSharingInfoElement infoElement)
    {
        // The position is stored before the dialog appears, so it is already set when either
        // button is pressed.
        ShareDataPacketActivity.setPositionToRemove(activity, position);
        final String sharedNumber = infoElement.getSubscriptionNumber();
        final StringFormatter formatter = new StringFormatter
                (activity, sharedNumber, StringFormatter.FormatType.PHONE_NUMBER);
        // The message shows the number formatted as a phone number, while the accept callback
        // receives the raw number.
        final String dialogMessage = String.format
                (activity.getString(R.string.stop_sharing_data_packets_confirmation_message), formatter.format());
        final CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(activity);
        dialogBuilder.setDialogTitle(activity.getString(R.string.shared_data));
        dialogBuilder.setDialogMessage(dialogMessage);
        // Not cancelable, so the dialog closes only through its accept or cancel button.
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(activity.getString(R.string.accept));
        dialogBuilder.setOnPositiveButtonClickCallback(new DialogActionListener(activity, sharedNumber));
        dialogBuilder.setAddNegativeButton(true);
        dialogBuilder.setNegativeButtonText(activity.getString(R.string.cancel));
        dialogBuilder.setOnNegativeButtonClickCallback(new androidx.compose.animation.core.h0_2(22));
        dialogBuilder.build();
    }
}

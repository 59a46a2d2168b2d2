/*
 * Shows a bottom sheet with credential indications once a content-map task finishes. The title,
 * description and close-button text are looked up under three keys given at construction. The
 * sheet appears only when the map holds all three keys, so a partial result shows nothing. A
 * failed task shows nothing either.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.controller.offers.BottomSheetDismissListener;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;
import java.util.Map;

public final class PaymentCredentialsInfoCallback implements MapResultCallback{
    final ProcessPaymentWithPaymentButtonActivity processActivity;
    final String credentialsIndicationsTitleCmsKey;
    final String credentialsIndicationsCmsKey;
    final String closeTextCmsKey;

    public PaymentCredentialsInfoCallback(ProcessPaymentWithPaymentButtonActivity processActivity, String credentialsIndicationsTitleCmsKey, String credentialsIndicationsCmsKey, String closeTextCmsKey) {
        this.processActivity = processActivity;
        this.credentialsIndicationsTitleCmsKey = credentialsIndicationsTitleCmsKey;
        this.credentialsIndicationsCmsKey = credentialsIndicationsCmsKey;
        this.closeTextCmsKey = closeTextCmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map resultMap) {
        // An unchecked cast: any map the task returns is treated as String-to-String, and a
        // non-HashMap instance throws ClassCastException.
        HashMap<String, String> map = (HashMap<String, String>) resultMap;
        // All three keys must be present. A single missing key skips the sheet entirely rather
        // than showing it with blank text.
        if (map.containsKey(credentialsIndicationsTitleCmsKey) && map.containsKey(credentialsIndicationsCmsKey)
                && map.containsKey(closeTextCmsKey)) {
            ProcessPaymentWithPaymentButtonActivity activity = processActivity;
            String title = map.get(credentialsIndicationsTitleCmsKey);
            String description = map.get(credentialsIndicationsCmsKey);
            String closeText = map.get(closeTextCmsKey);
            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            // Inflating against main_container with attachToRoot false lets the parent supply
            // layout params. The view itself is attached later by setContentView.
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.informative_bottom_sheet_with_button_layout,
                    (ViewGroup) activity.findViewById(R.id.main_container), false);
            // A tap anywhere on the button container, not just its text, goes to the dismiss
            // listener built around this dialog.
            view.findViewById(R.id.action_button_container).setOnClickListener(new BottomSheetDismissListener(dialog, 2));
            ((TextView) view.findViewById(R.id.title_view)).setText(HtmlUtils.fromHtml(title));
            ((TextView) view.findViewById(R.id.description_view)).setText(HtmlUtils.fromHtml(description));
            ((TextView) view.findViewById(R.id.action_button_view)).setText(HtmlUtils.fromHtml(closeText));
            // The content view must be set before show() so the sheet opens with its contents.
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * Errors are ignored, so the screen simply shows no indications.
     */
    @Override
    public final void onTaskCompletedWithError(ApiResponse errorObject) {

    }
}

/*
 * Handles taps on the about screen's controls. Each listener instance serves one control, told
 * apart by the option number fixed at construction. Option 0 opens an email chooser, and every
 * other option opens the privacy policy screen.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyActivity;
import com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;

public final class AboutActivityClickListener implements View.OnClickListener {

    public final int option;
    public final AboutActivity activity;

    public AboutActivityClickListener(AboutActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is singled out; any other value, negatives included, takes the privacy policy
        // path.
        switch (option) {
            case 0: {
                int defaultValue = AboutActivity.DEFAULT_VALUE;
                Intent intent = new Intent("android.intent.action.VIEW");
                // The recipient comes from the about_email string resource, prefixed with mailto:
                // so that email apps answer the view intent.
                intent.setData(Uri.parse("mailto:".concat(activity.getString(R.string.about_email))));
                activity.startActivity(Intent.createChooser(intent,
                        activity.getResources().getString(R.string.send_email_using)));
                break;
            }
            default: {
                int defaultValue = AboutActivity.DEFAULT_VALUE;
                Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
                // The extra carries the BUTTONS_INACTIVE value as a string, under the
                // POLICY_PRIVATE_STATUS_BUTTONS key name.
                intent.putExtra(ActivityConstants.Extras.POLICY_PRIVATE_STATUS_BUTTONS.toString(),
                        PrivacyPolicyFragment.SHOW_ACTION_BUTTONS_EXTRA.BUTTONS_INACTIVE.toString());
                activity.startActivity(intent);
                // Android applies this slide animation only when it is called right after
                // startActivity, so the call must stay directly after it.
                activity.overridePendingTransition(R.anim.activity_transition_from_right,
                        R.anim.activity_transition_to_left);
                break;
            }
        }
    }
}

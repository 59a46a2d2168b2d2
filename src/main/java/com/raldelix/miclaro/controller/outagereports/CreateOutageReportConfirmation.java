/*
 * Shows the confirmation screen for an outage report that is ready to send. onCreate reads an
 * OutageRequest and a Subscriptions object from the launching intent and shows the service number,
 * the fault description and up to three contact phones formatted as phone numbers. It then
 * animates the sections in and logs an analytics event. The continue button has a listener only
 * between onResume and onPause. Pressing back returns RESULT_CANCELED, while a RESULT_OK from the
 * activity started with request code 52 is passed up to the caller, with its EXTRA_SERVICE string
 * when present; both paths close through finishWithTransition.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.raldelix.miclaro.utilities.AppUtils;

import listeners.IndexedClickListener;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageRequest;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.ToolbarType;

import java.util.ArrayList;
import java.util.HashMap;


import com.raldelix.miclaro.animations.ReboundAnimations;


public class CreateOutageReportConfirmation extends com.raldelix.miclaro.controller.TitledToolbarActivity {
    /**
     * NO_RESULT is just RESULT_CANCELED; onBackPressed reports it so the caller can tell a
     * backed-out confirmation from a completed one.
     */
    public static final int NO_RESULT = RESULT_CANCELED;
    public Button continueButton;
    public Subscriptions subscriptions;
    public OutageRequest outageRequest;

    public TextView reportNumberText;
    public TextView faultReportedText;
    public TextView contactNumberPrincipalText;
    public TextView contactNumberOneText;
    public TextView contactNumberTwoText;

    /**
     * Adds spacing below the last visible contact row. Each dimension resource is read as float
     * pixels and cast to int, dropping any fraction; left_icon_left_margin is passed as both the
     * first and the third argument.
     */
    public final void applyIconMargins(TextView view) {
        AppUtils.setMargins(view, (int) getResources().getDimension(R.dimen.left_icon_left_margin),
                (int) getResources().getDimension(R.dimen.fault_reporting_horizontal_margin_top), (int) getResources().getDimension(R.dimen.left_icon_left_margin),
                (int) getResources().getDimension(R.dimen.activity_vertical_margin));
    }

    @Override
    public final void onNavigationClick() {
        // Toolbar navigation goes through onBackPressed, so both exits set NO_RESULT and use the
        // same closing animation.
        onBackPressed();
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.fault);
    }

    @Override
    public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onToolbarAction() {

    }

    @Override
    public final void onSecondaryToolbarAction() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 52 is handled; any other request code or result leaves
        // this screen open.
        if (resultCode == RESULT_OK && requestCode == 52) {
            // The EXTRA_SERVICE string is copied into a new intent only when it is non-null;
            // otherwise the caller gets RESULT_OK with no data.
            if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                Intent intentResult = new Intent();
                intentResult.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"));
                setResult(RESULT_OK, intentResult);
            } else {
                setResult(RESULT_OK);
            }
            // The result is set before closing so that it reaches the activity that started this
            // one.
            finishWithTransition();
        }
    }

    @Override
    public final void onBackPressed() {
        setResult(NO_RESULT);
        finishWithTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int ignored = EdgeToEdge.getDefaultLightScrim();
        EdgeToEdge.enable(this);
        setContentView(R.layout.create_outage_report_confirmation_layout);
        continueButton = (Button) findViewById(R.id.continue_button);
        reportNumberText = (TextView) findViewById(R.id.report_number_description_text);
        faultReportedText = (TextView) findViewById(R.id.fault_reported_description_text);
        contactNumberPrincipalText = (TextView) findViewById(R.id.contact_number_principal_description_text);
        contactNumberOneText = (TextView) findViewById(R.id.contact_number_one_description_text);
        contactNumberTwoText = (TextView) findViewById(R.id.contact_number_two_description_text);
        // Both extras are dereferenced just below with no null check, so the launching intent must
        // carry both, or onCreate throws a NullPointerException.
        outageRequest = getIntent().getParcelableExtra("com.raldelix.miclaro.OUTAGE_REQUEST");
        subscriptions = (Subscriptions) getIntent().getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE");
        reportNumberText.setText(subscriptions.getServiceNumber());
        faultReportedText.setText(outageRequest.getDescription());
        ArrayList<String> contactNumbers = outageRequest.getContactPhones(), formattedNumbers = new ArrayList<>();

        // One formatter is reused for every number: the format type is set once, and each pass
        // replaces the raw input before calling format(), so formattedNumbers keeps the order of
        // getContactPhones, which must not be null.
        StringFormatter formatter = new StringFormatter(this);
        formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        for (String contactNumber : contactNumbers) {
            formatter.setUnFormattedString(contactNumber);
            formattedNumbers.add(formatter.format());
        }

        // The last visible contact number gets the bottom margin
        if (!formattedNumbers.isEmpty()) if (formattedNumbers.size() == 3) {
            // Three numbers fill all three rows, and the margin goes on the third. With two
            // numbers, the second row is revealed and gets the margin. Any other count, including
            // four or more, falls to the final else and shows only the first number. An empty list
            // skips the whole chain, because the else branches belong to the inner if.
            contactNumberPrincipalText.setText(formattedNumbers.get(0));
            contactNumberOneText.setVisibility(View.VISIBLE);
            contactNumberOneText.setText(formattedNumbers.get(1));
            contactNumberTwoText.setVisibility(View.VISIBLE);
            contactNumberTwoText.setText(formattedNumbers.get(2));
            applyIconMargins(contactNumberTwoText);
        } else if (formattedNumbers.size() == 2) {
            contactNumberPrincipalText.setText(formattedNumbers.get(0));
            contactNumberOneText.setVisibility(View.VISIBLE);
            contactNumberOneText.setText(formattedNumbers.get(1));
            applyIconMargins(contactNumberOneText);
        } else {
            contactNumberPrincipalText.setText(formattedNumbers.get(0));
            applyIconMargins(contactNumberPrincipalText);
        }
        initToolbar();
        ReboundAnimations.animate(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                findViewById(R.id.report_number_container), findViewById(R.id.fault_reported_container), findViewById(R.id.contact_number_container),
                continueButton);

        HashMap<String, String> params = new HashMap<>();
        // getStringExtra returns null when the intent has no process id, and the HashMap stores
        // that null as the value.
        params.put(getString(R.string.create_outage_report_process_unique_id_event_param),
                getIntent().getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID"));
        params.put(getString(R.string.service_category_event_param), subscriptions.getServiceCategory());
        // This runs on every onCreate, so a recreated activity, for example after a rotation, logs
        // the confirmation event again.
        AnalyticsManager.trackEvent(this, AnalyticsManager.AnalyticsTool.ALL,
                getString(R.string.create_failure_report_confirmation_event_name), params);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The listener is removed here and a new IndexedClickListener is attached in onResume, so
        // the button reacts only while the screen is in the foreground.
        continueButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        continueButton.setOnClickListener(new IndexedClickListener(this, 19));
    }

    @Override
    public final Drawable getLeftIconDrawable() {
        return null;
    }

    @Override
    public final Drawable getRightIconDrawable() {
        return null;
    }

    @Override
    public final void finishWithTransition() {
        // overridePendingTransition is called directly after finish() so the slide-to-right
        // animation replaces the default exit animation.
        finish();
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }
}

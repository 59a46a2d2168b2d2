/*
 * Shows a read-only detail view of one outage case passed in the intent. The toolbar title is the
 * case's MSISDN formatted as a phone number. Five title/description rows show the case number,
 * service category, description, status and a date, which is the close date for closed cases and
 * the due date for open ones, both as long dates. After the rows are filled they are animated in,
 * and a details event is logged with the service category. Back and toolbar navigation both just
 * finish with a slide-out transition.
 */
package com.raldelix.miclaro.controller.outagereports;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageCase;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.ToolbarType;

import java.util.HashMap;


import com.raldelix.miclaro.animations.ReboundAnimations;


public class OutageReportDetails extends com.raldelix.miclaro.controller.TitledToolbarActivity {
    /**
     * Assigned in onCreate from the OUTAGE_CASE extra; getToolbarTitle and every row dereference
     * it without a null check, so the extra must be present.
     */
    public OutageCase outageCase;

    /**
     * Each container is a row whose title_view, description_view and divider children are looked
     * up inside that container, so the same ids resolve separately for each row.
     */
    public LinearLayout reportNumberContainer;
    public LinearLayout categoryContainer;
    public LinearLayout descriptionContainer;
    public LinearLayout statusContainer;
    public LinearLayout dateContainer;

    @Override
    public final String getToolbarTitle() {
        // String.valueOf turns whatever getMsisdn returns into text before it is formatted as a
        // phone number.
        return StringFormatter.formatString(this, String.valueOf(outageCase.getMsisdn()), StringFormatter.FormatType.PHONE_NUMBER);
    }

    @Override public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onNavigationClick() {
        // Routed through onBackPressed so both exits share finishWithTransition.
        onBackPressed();
    }

    @Override
    public final void onToolbarAction() {

    }

    @Override
    public final void onSecondaryToolbarAction() {

    }

    @Override
    public final void onBackPressed() {
        // No setResult call is made, so the caller receives Android's default RESULT_CANCELED.
        finishWithTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int ignored = EdgeToEdge.getDefaultLightScrim();
        EdgeToEdge.enable(this);
        setContentView(R.layout.outage_report_details);
        // getToolbarTitle reads outageCase, so the case is unpacked here before the toolbar is set
        // up.
        outageCase = getIntent().getParcelableExtra("com.raldelix.miclaro.OUTAGE_CASE");
        reportNumberContainer = (LinearLayout) findViewById(R.id.fault_report_number_container);
        categoryContainer = (LinearLayout) findViewById(R.id.fault_report_category_container);
        descriptionContainer = (LinearLayout) findViewById(R.id.fault_report_description_container);
        statusContainer = (LinearLayout) findViewById(R.id.fault_report_status_container);
        dateContainer = (LinearLayout) findViewById(R.id.fault_report_date_container);
        // In the rows below, the category row shows an empty string when the category description
        // is null or empty, because TextUtils.isEmpty is true for both.
        initToolbar();

        ((TextView) reportNumberContainer.findViewById(R.id.title_view)).setText(R.string.report_number);
        ((TextView) reportNumberContainer.findViewById(R.id.description_view)).setText(String.valueOf(outageCase.getCaseNumber()));
        ((TextView) categoryContainer.findViewById(R.id.title_view)).setText(R.string.service);
        ((TextView) categoryContainer.findViewById(R.id.description_view)).setText(TextUtils.isEmpty(outageCase.getSubscriptionCategoryDescription()) ? "" : outageCase.getSubscriptionCategoryDescription());
        ((TextView) descriptionContainer.findViewById(R.id.title_view)).setText(R.string.fault_reported);
        ((TextView) descriptionContainer.findViewById(R.id.description_view)).setText(outageCase.getDescription());
        ((TextView) statusContainer.findViewById(R.id.title_view)).setText(R.string.status);
        ((TextView) statusContainer.findViewById(R.id.description_view)).setText(outageCase.getStatusDescription());

        // Resolved cases show the solution date, open ones the commitment date
        if (outageCase.isClosed()) {
            ((TextView) dateContainer.findViewById(R.id.title_view)).setText(R.string.solution_date);
            ((TextView) dateContainer.findViewById(R.id.description_view)).setText(StringFormatter.formatString(this, outageCase.getCloseDate(),
                    StringFormatter.FormatType.LONG_DATE_FORMAT));
        } else {
            ((TextView) dateContainer.findViewById(R.id.title_view)).setText(R.string.commitment_date);
            ((TextView) dateContainer.findViewById(R.id.description_view)).setText(StringFormatter
                    .formatString(this, outageCase.getDueDate(), StringFormatter.FormatType.LONG_DATE_FORMAT));
        }
        // The date row is the last one, so its divider is hidden to leave no line under the list.
        dateContainer.findViewById(R.id.divider).setVisibility(View.GONE);

        ReboundAnimations.animate(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                reportNumberContainer, categoryContainer, descriptionContainer, statusContainer, dateContainer);

        HashMap<String, String> params = new HashMap<>();
        // The event carries the raw subscription category, not the description text shown in the
        // row, and is logged again each time onCreate runs.
        params.put(getString(R.string.service_category_event_param), outageCase.getSubscriptionCategory());
        AnalyticsManager.trackEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.failure_report_details_event_name),
                params);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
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
        finish();
        // Called directly after finish() so the slide-to-right animation replaces the default
        // exit.
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }
}

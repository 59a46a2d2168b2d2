/*
 * Shows the line suspension confirmation screen and sends the suspension request. The subscription
 * and reason arrive as intent extras and fill the service number, the reason and an optional
 * disclaimer. SuspendPasswordListener passes a non-empty password to submitSuspension, which shows
 * a loading dialog and hands a request to the task launcher. On success
 * SuspendSubscriptionTaskListener opens the success screen with request code 1 and calls
 * trackSuspensionEvent. When that screen returns RESULT_OK, onActivityResult returns the raw
 * service number to the caller and closes this screen.
 */
package com.raldelix.miclaro.controller.suspendsubscription;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import analytics.AnalyticsLogger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.asynctask.suspendsubscription.SuspendSubscriptionTaskLauncher;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionDisclaimerPresentationType;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionReason;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionRequest;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public class SuspendSubscriptionConfirmationActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Must equal the request code 1 that SuspendSubscriptionTaskListener passes to
     * startActivityForResult, or onActivityResult never sees the success screen's result.
     */
    private final int TRANSACTION_SUCCESSFUL_ACTIVITY_RQ = 1;

    /**
     * Set from the intent in onCreate and later read by the static methods below, so both must be
     * present before submitSuspension or trackSuspensionEvent runs.
     */
    private Subscriptions subscription;
    private SuspendSubscriptionReason suspendSubscriptionReason;
    private Button actionButton;

    @Override
    public final Drawable getNavigationIcon() {
        return null;
    }

    @Override
    public final Drawable getActionIcon() {
        return null;
    }

    @Override
    public final String getServiceNumber2() {
        return getString(R.string.suspend_line);
    }

    @Override
    public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() {
    }

    @Override
    public final void onBackButtonClicked2() {
        onBackPressed();
    }

    @Override
    public final void onActionButtonClicked2() {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass: a cancelled success screen, or a result for some other request
        // code, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == TRANSACTION_SUCCESSFUL_ACTIVITY_RQ) {
            Intent intentResult = new Intent();
            // The caller gets the raw service number, not the formatted one shown on screen, under
            // this literal key.
            intentResult.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription.getRawServiceNumber());
            setResult(RESULT_OK, intentResult);
            finish();
            // Closing after a successful suspension slides this screen down, unlike the right-hand
            // slide used by onBackPressed.
            overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.suspend_subscription_confirmation_activity_layout);
        actionButton = findViewById(R.id.action_button);
        // Neither extra is checked for null, so a missing extra throws a NullPointerException a
        // few lines below when it is first dereferenced.
        subscription = (Subscriptions) getIntent().getSerializableExtra(ActivityConstants.Extras.SERVICE.toString());
        suspendSubscriptionReason = getIntent().getParcelableExtra(ActivityConstants.Extras.SUSPEND_SUBSCRIPTION_REASON.toString());

        initToolbar();

        TextView serviceNumberTextView = findViewById(R.id.service_number_view);
        serviceNumberTextView.setText(subscription.getServiceNumber());

        TextView suspendReasonTextView = findViewById(R.id.report_reason_view);
        suspendReasonTextView.setText(suspendSubscriptionReason.getDescription());

        // Only NEUTRAL and RED show a disclaimer. NEUTRAL uses a single text view, and RED needs
        // its container made visible as well. Any other type leaves disclaimerTextView null, so no
        // disclaimer text is set.
        TextView disclaimerTextView = null;
        if (SuspendSubscriptionDisclaimerPresentationType.NEUTRAL.equals(suspendSubscriptionReason.getDisclaimerPresentationType())) {
            disclaimerTextView = findViewById(R.id.neutral_disclaimer_view);
            disclaimerTextView.setVisibility(View.VISIBLE);
        } else if (SuspendSubscriptionDisclaimerPresentationType.RED.equals(suspendSubscriptionReason.getDisclaimerPresentationType())) {
            findViewById(R.id.red_disclaimer_container).setVisibility(View.VISIBLE);
            disclaimerTextView = findViewById(R.id.red_disclaimer_view);
        }
        if (disclaimerTextView != null) {
            // The disclaimer is rendered as HTML, so markup in the reason's text shows as
            // formatting.
            disclaimerTextView.setText(HtmlUtils.fromHtml(suspendSubscriptionReason.getDisclaimer()));
        }

        // The button and main container are made visible before the rebound animation slides these
        // four views in from the right.
        actionButton.setVisibility(View.VISIBLE);
        findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        ReboundAnimations.animateViews(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                findViewById(R.id.service_number_container), findViewById(R.id.report_reason_container),
                findViewById(R.id.disclaimer_container), actionButton);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing the listener on pause and adding a new one in onResume means the button only
        // reacts while the screen is resumed.
        actionButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        actionButton.setOnClickListener(new DispatchingClickListener(this, 9));
    }

    /**
     * Logs the suspension analytics event to every tool, with the reason's description stored
     * under the parameter name from resources. The success callback calls it after opening the
     * success screen.
     */
    public static void trackSuspensionEvent(SuspendSubscriptionConfirmationActivity activity) {
        String eventParamName = activity.getString(R.string.suspension_reason_event_param);
        Map<String, String> params = new HashMap<>();
        params.put(eventParamName, activity.suspendSubscriptionReason.getDescription());
        AnalyticsLogger.logEvent2(activity, AnalyticsManager.AnalyticsTool.ALL,
                activity.getString(R.string.suspend_subscription_event_name), params);
    }

    /**
     * Builds the request from the raw service number, the reason id and the password. The loading
     * dialog is shown first and handed to the callback, which dismisses it on both success and
     * error.
     */
    public static void submitSuspension(SuspendSubscriptionConfirmationActivity activity, String password) {
        LoadingDialog loadingDialog = new LoadingDialog(activity, R.string.please_wait,
                R.string.processing_request);
        loadingDialog.showDialog();
        SuspendSubscriptionTaskListener callback = new SuspendSubscriptionTaskListener(activity, loadingDialog);
        SuspendSubscriptionRequest suspendSubscriptionRequest = new SuspendSubscriptionRequest();
        suspendSubscriptionRequest.setMsisdn(activity.subscription.getRawServiceNumber());
        suspendSubscriptionRequest.setSuspensionReasonId(activity.suspendSubscriptionReason.getId());
        suspendSubscriptionRequest.setPassword(password);
        new SuspendSubscriptionTaskLauncher(activity, suspendSubscriptionRequest, callback);
    }
}

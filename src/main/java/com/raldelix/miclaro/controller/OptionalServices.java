/*
 * Shows up to three optional-service entries for one subscription: voice mail, collect calls and
 * content subscriptions. The subscription type and two boolean intent extras decide which entries
 * are visible. onResume attaches a click listener to each container, and when a
 * SUB_TRANSACTION_TYPE extra is present it clicks the matching container once to open that service
 * directly. onPause detaches the listeners. The static helpers let those listeners read the
 * subscription and the lite flag and open the next screen with this activity's extras.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AnalyticsLogger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.types.TransactionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An activity which displays the optional services options of a subscription.
 */
public class OptionalServices extends BaseActivity {

    private View mVoiceMailContainer,
                 mCollectCallsContainer,
                 mEntertainmentMessagesContainer;

    /**
     * First entry of the EXTRA_SERVICE list; it drives visibility, analytics and the lite-to-full
     * result.
     */
    private Subscriptions mSubscription;
    /**
     * The launching intent's extras, or an empty Bundle, forwarded to every screen opened from
     * here.
     */
    private Bundle        mIntentExtras;
    private boolean       mIsLiteUser;
    /**
     * The service named in the lite-to-full result; it is set from the extra in onResume or
     * through setSubTransactionType.
     */
    private TransactionType mSubTransactionType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.optional_services_layout);

        // Only the first subscription of the list is used.
        ArrayList<Subscriptions> subscriptionsList = (ArrayList<Subscriptions>) getIntent().getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE");
        if (subscriptionsList != null && subscriptionsList.size() > 0)
            mSubscription = subscriptionsList.get(0);

        mIsLiteUser = UserData.getInstance(this).getCustomer().isLiteUser();
        mVoiceMailContainer = findViewById(R.id.voice_mail_container);
        mCollectCallsContainer = findViewById(R.id.collect_calls_container);
        mEntertainmentMessagesContainer = findViewById(R.id.entertainment_messages_container);
        mIntentExtras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        initToolbar();

        // Voice mail is offered only for prepaid subscriptions; for any other subscription the
        // container is hidden.
        if (mSubscription.isPrepaid()) {
            TextView voiceMailTitle = mVoiceMailContainer.findViewById(R.id.title);
            voiceMailTitle.setText(getString(R.string.voice_mail));
        } else mVoiceMailContainer.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("com.raldelix.miclaro.IS_COLLECT_CALLS_OPTION_AVAILABLE_FOR_PLAN", false)) {
            TextView collectCallsTitle = mCollectCallsContainer.findViewById(R.id.title);
            collectCallsTitle.setText(getString(R.string.collect_calls));
            // When the entry above is visible, this entry's top divider is hidden so that two
            // dividers do not stack. Example: a prepaid line with collect calls available and
            // content subscriptions not available shows voice mail, shows collect calls without
            // its top divider, and hides the third container.
            if (mVoiceMailContainer.getVisibility() == View.VISIBLE){
                mCollectCallsContainer.findViewById(R.id.top_divider).setVisibility(View.GONE);
            }
        } else mCollectCallsContainer.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("com.raldelix.miclaro.IS_MANAGE_CONTENT_SUBSCRIPTIONS_OPTION_AVAILABLE_FOR_PLAN", false)) {
            TextView collectCallsTitle = mEntertainmentMessagesContainer.findViewById(R.id.title);
            collectCallsTitle.setText(getString(R.string.manage_subscriptions_and_advertising));
            // Only the collect calls container is checked here, so with voice mail shown and
            // collect calls hidden the content entry keeps its top divider.
            if (mCollectCallsContainer.getVisibility() == View.VISIBLE){
                mEntertainmentMessagesContainer.findViewById(R.id.top_divider).setVisibility(View.GONE);
            }
        } else mEntertainmentMessagesContainer.setVisibility(View.GONE);
        ReboundAnimations.startAppearingAnimation(this, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                null, mVoiceMailContainer, mCollectCallsContainer, mEntertainmentMessagesContainer);

        //Analytics
        Map<String, String> params = new HashMap<>();
        // The analytics event carries the subscription's service category as its only parameter.
        params.put(getString(R.string.service_category_event_param), mSubscription.getServiceCategory());
        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.optional_services_event_name), params);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listeners are removed while paused and recreated in onResume, so clicks are handled only
        // while the activity is in the foreground.
        mVoiceMailContainer.setOnClickListener(null);
        mCollectCallsContainer.setOnClickListener(null);
        mEntertainmentMessagesContainer.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mVoiceMailContainer.setOnClickListener(new OptionalServicesClickListener(this, TransactionType.VOICE_MAIL));
        mCollectCallsContainer.setOnClickListener(new OptionalServicesClickListener(this, TransactionType.COLLECT_CALLS));
        mEntertainmentMessagesContainer.setOnClickListener(new OptionalServicesClickListener(this, TransactionType.MANAGE_CONTENT_SUBSCRIPTIONS));
        // The extra is handled here because the click listeners exist only after the lines above.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.raldelix.miclaro.SUB_TRANSACTION_TYPE")) {
            String subTransactionTypeString = getIntent().getStringExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE");
            if (!TextUtils.isEmpty(subTransactionTypeString)) {
                // The string must be the exact name of a TransactionType constant; any constant
                // other than the three below triggers no click.
                mSubTransactionType = TransactionType.valueOf(subTransactionTypeString);
                switch (mSubTransactionType) {
                    case VOICE_MAIL:
                        mVoiceMailContainer.performClick();
                        break;
                    case COLLECT_CALLS:
                        mCollectCallsContainer.performClick();
                        break;
                    case MANAGE_CONTENT_SUBSCRIPTIONS:
                        mEntertainmentMessagesContainer.performClick();
                        break;
                }
            }
            // Removing the extra makes the automatic click happen only once, so later resumes do
            // not repeat it.
            getIntent().removeExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //if the result is OK proceed
        if (resultCode == RESULT_OK) {
            // lite to full upgrade request
            if (requestCode == 46){
                // The result is set before onDialogConfirmed finishes the activity, so the caller
                // receives it.
                sendBackLiteToFullResult();
                onDialogConfirmed();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; the activity finishes through onDialogConfirmed so
        // that the slide-out transition is applied.
        setResult(Activity.RESULT_CANCELED, null);
        onDialogConfirmed();
    }

    @Override
    public final void onDialogConfirmed() {
        // Closes with the opposite slide direction from the one used when opening the service
        // screens below.
        finish();
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    private void sendBackLiteToFullResult(){
        // The extras tell the receiver which subscription and which optional service to reopen;
        // the sub type is null if none was set.
        Intent toHomeActivityIntent = new Intent("com.raldelix.miclaro.LITE_TO_FULL_TRANSITION");
        toHomeActivityIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", mSubscription);
        toHomeActivityIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", TransactionType.OPTIONAL_SERVICES);
        toHomeActivityIntent.putExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE", mSubTransactionType);
        setResult(RESULT_OK, toHomeActivityIntent);
    }

    @Nullable
    @Override
    public final Drawable getNavigationIcon() {
        return null;
    }

    @Nullable
    @Override
    public final Drawable getActionIcon() {
        return null;
    }

    @Nullable
    @Override
    public final String getServiceNumber2() {
        // The toolbar shows this string as its title, with no navigation or action icon.
        return getString(R.string.optional_services);
    }

    @NonNull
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

    /**
     * These static accessors give the click listeners access to private state set in onCreate.
     */
    public static boolean isLiteUser(@NonNull OptionalServices optionalServices) {
        return optionalServices.mIsLiteUser;
    }

    public static Subscriptions getSubscription(@NonNull OptionalServices optionalServices) {
        return optionalServices.mSubscription;
    }

    /**
     * Sets the value that sendBackLiteToFullResult places in the result.
     */
    public static void setSubTransactionType(@NonNull OptionalServices optionalServices, TransactionType subTransactionType) {
        optionalServices.mSubTransactionType = subTransactionType;
    }

    public static void openVoiceMailConfiguration(@NonNull OptionalServices optionalServices) {
        Intent voiceMailIntent = new Intent(optionalServices, VoiceMailConfigurationActivity.class);
        // All of this activity's launch extras are forwarded, so the next screen receives the same
        // subscription list and flags.
        voiceMailIntent.putExtras(optionalServices.mIntentExtras);
        optionalServices.startActivity(voiceMailIntent);
        optionalServices.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

    public static void openCollectCalls(@NonNull OptionalServices optionalServices) {
        Intent collectCallsIntent = new Intent(optionalServices, CollectCallsActivity.class);
        collectCallsIntent.putExtras(optionalServices.mIntentExtras);
        // Only the collect calls screen is also given an explicit action string.
        collectCallsIntent.setAction("com.raldelix.COLLECT_CALLS");
        optionalServices.startActivity(collectCallsIntent);
        optionalServices.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

    public static void openManageContentSubscriptions(@NonNull OptionalServices optionalServices) {
        Intent manageSubscriptionsIntent = new Intent(optionalServices, ManageContentSubscriptionsActivity.class);
        manageSubscriptionsIntent.putExtras(optionalServices.mIntentExtras);
        optionalServices.startActivity(manageSubscriptionsIntent);
        optionalServices.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

}

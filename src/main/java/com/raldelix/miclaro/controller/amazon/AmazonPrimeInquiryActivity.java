/*
 * Runs the Amazon Prime inquiry screen for one subscription passed in the intent, and swaps
 * fragments in the main container according to the inquiry result. onCreate reads the subscription
 * and calls loadPrimeInquiry, whose use-case result reaches InquiryUseCaseCallback. That callback
 * maps the result code to an AmazonErrorCodes value and calls handleErrorCode, which shows the
 * cancellation confirmation, the subscription detail or the error fragment. Cancelling goes
 * through cancelPrimeSubscription and CancellationUseCaseCallback; on success it sets
 * isCancellation and reruns the inquiry, so the same handleErrorCode path shows the outcome.
 * selectedSubscription must be set before either use case runs.
 */
package com.raldelix.miclaro.controller.amazon;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.compose.foundation.text.t5_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.amazon.AmazonPrimeCancellationUseCase;
import com.raldelix.miclaro.domain.amazon.GetAmazonPrimeInquiryUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonErrorCodes;
import com.raldelix.miclaro.entities.amazon.AmazonProductOrder;
import com.raldelix.miclaro.entities.amazon.AmazonSubscription;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.amazon.AmazonCancellationConfirmFragment;
import com.raldelix.miclaro.fragments.amazon.AmazonErrorFragment;
import com.raldelix.miclaro.fragments.amazon.AmazonPrimeDetailFragment;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.ActivityConstants;

public class AmazonPrimeInquiryActivity extends BaseActivity {
    private AmazonSubscription selectedSubscription;
    public static final int DEFAULT_INT = 0;
    private ImageButton backButton;
    /**
     * Written into the AMAZON_STATE_BUTTON extra of the confirmation fragment. It becomes true
     * only through markCancellation after a successful cancellation, and nothing clears it while
     * this instance lives.
     */
    private boolean isCancellation;

    {
        isCancellation = false;
    }

    /**
     * Finishes with a left-to-right slide; overridePendingTransition is called right after finish
     * so the exit uses these animations instead of the default ones. Both the toolbar back button
     * and onBackPressed end here.
     */
    @Override
    public final void onDialogConfirmed()
    {
        finish();
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(R.layout.amazon_prime_inquiry_activity_layout);

        // Without an intent or its subscription extra there is no subscription to look up, so the
        // generic error screen is shown with an empty bundle.
        if (getIntent() == null || getIntent().getSerializableExtra(ActivityConstants.Extras.AMAZON_PRIME_DETAIL_SUBSCRIPTION.name()) == null) {
            showErrorFragment(AmazonErrorNavigation.UNKNOWN, null, new Bundle());
        } else {
            selectedSubscription = (AmazonSubscription) getIntent().getSerializableExtra(ActivityConstants.Extras.AMAZON_PRIME_DETAIL_SUBSCRIPTION.name());
        }
        initToolbar();

        // Looked up here because onResume, which runs after onCreate, attaches the click listener
        // to it.
        this.backButton = findViewById(R.id.back);
        // When the extra was missing, the error fragment is already showing and
        // selectedSubscription is still null, so no inquiry is started.
        if (selectedSubscription != null) {
            loadPrimeInquiry();
        }
    }


    @Override
    public final Drawable getNavigationIcon() {
        return null;
    }

    @Override
    public final Drawable getActionIcon() {
        return null;
    }

    @Override
    public final void onBackButtonClicked2() {
        onDialogConfirmed();
    }

    @Override
    public final void onActionButtonClicked2() {

    }

    @Override
    public final void onOptionsButtonClicked2() {

    }

    @Override
    public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final String getServiceNumber2() {
        return getString(R.string.external_subscriptions);
    }

    /**
     * Shows a loading dialog that InquiryUseCaseCallback dismisses on both success and failure.
     * Each call starts from a new empty Bundle, so extras written for a previous screen are not
     * carried into the fragment shown for this result. Called from onCreate and again after a
     * successful cancellation.
     */
    public final void loadPrimeInquiry() {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.string.please_wait, R.string.processing_request);
        loadingDialog.showDialog();

        Bundle dataBundle = new Bundle();

        /**RETRIEVE LOGIN DATA*/
        String userId = UserData.getInstance(this).getCustomer().getUserId();

        /**CALL USE CASE*/
        GetAmazonPrimeInquiryUseCase primeInquiryUseCase = new GetAmazonPrimeInquiryUseCase(this, userId, selectedSubscription.getRawServiceNumber());
        primeInquiryUseCase.execute(new InquiryUseCaseCallback(this, loadingDialog, dataBundle));
    }

    /**
     * The caller's Bundle is used only on the failure path, where CancellationUseCaseCallback
     * shows the cancellation error with it; on success the inquiry is reloaded with a fresh
     * Bundle. Requires selectedSubscription to be non-null, for its raw service number.
     */
    public final void cancelPrimeSubscription(AmazonProductOrder amazonProductOrder, Bundle dataBundle) {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.string.please_wait, R.string.processing_request);
        loadingDialog.showDialog();
        String userId = UserData.getInstance(this).getCustomer().getUserId();

        AmazonPrimeCancellationUseCase cancellationUseCase = new AmazonPrimeCancellationUseCase(this, userId, selectedSubscription.getRawServiceNumber());
        cancellationUseCase.execute(new CancellationUseCaseCallback(this, loadingDialog, amazonProductOrder,dataBundle));
    }

    /**
     * Adds the navigation name to the given Bundle before that Bundle becomes the fragment's
     * arguments. The error fragment and its InquiryErrorCallbacks listener therefore share the
     * same Bundle object. Callers pass a null order when none is available.
     */
    public final void showErrorFragment(AmazonErrorNavigation amazonErrorNavigation, AmazonProductOrder amazonProductOrder, Bundle dataBundle) {
        AmazonErrorFragment amazonErrorFragment = new AmazonErrorFragment();
        dataBundle.putString(ActivityConstants.Extras.AMAZON_NAVIGATION_VIEW.name(), amazonErrorNavigation.name());
        amazonErrorFragment.setArguments(dataBundle);
        amazonErrorFragment.setOnContinueOrCancelListener(new InquiryErrorCallbacks(this, amazonErrorNavigation, amazonProductOrder, dataBundle));
        this.replaceFragment(R.id.main_container, amazonErrorFragment, false);
    }

    /** The names the Amazon fragments call for showErrorFragment. */
    /**
     * The user confirmed on the cancellation screen: the subscription is cancelled, and the
     * reloaded inquiry then shows the cancellation confirmation.
     */
    public final void showCancellationConfirmation(AmazonProductOrder amazonProductOrder, Bundle dataBundle) {
        cancelPrimeSubscription(amazonProductOrder, dataBundle);
    }

    /**
     * This method and showErrorScreen both forward their arguments unchanged to showErrorFragment.
     */
    public final void showErrorView(AmazonErrorNavigation amazonErrorNavigation, AmazonProductOrder amazonProductOrder, Bundle dataBundle) {
        showErrorFragment(amazonErrorNavigation, amazonProductOrder, dataBundle);
    }

    public final void showErrorScreen(AmazonErrorNavigation amazonErrorNavigation, AmazonProductOrder amazonProductOrder, Bundle dataBundle) {
        showErrorFragment(amazonErrorNavigation, amazonProductOrder, dataBundle);
    }

    /**
     * A null code means the inquiry result code matched no AmazonErrorCodes value; that case shows
     * the generic error with no order. For example, a result that maps to PENDING_CANCELLATION
     * shows the confirmation fragment, and ACTIVE shows the detail fragment. Any other value falls
     * to the default branch and the generic error.
     */
    public final void handleErrorCode(AmazonErrorCodes amazonErrorCodes, AmazonProductOrder amazonProductOrder, Bundle dataBundle) {
        if (amazonErrorCodes == null) {
            showErrorFragment(AmazonErrorNavigation.UNKNOWN, null, dataBundle);
            return;
        }
        switch (amazonErrorCodes) {
            case CANCEL:
            case PENDING_CANCELLATION: {
                /**LOAD INQUIRY CONFIRMATION */
                AmazonCancellationConfirmFragment confirmationFragment = new AmazonCancellationConfirmFragment();
                dataBundle.putParcelable(ActivityConstants.Extras.AMAZON_PRIME_PRODUCT_ORDER.name(), amazonProductOrder);
                dataBundle.putString(ActivityConstants.Extras.AMAZON_ERROR_CODE.name(), String.valueOf(amazonErrorCodes));
                // After a cancellation succeeds, markCancellation sets the flag before the reload,
                // so the confirmation fragment shown for that reload receives true here. On the
                // first load it receives false.
                dataBundle.putBoolean(ActivityConstants.Extras.AMAZON_STATE_BUTTON.name(), isCancellation);
                confirmationFragment.setArguments(dataBundle);
                confirmationFragment.setHandleErrorView(new AmazonPrimeCallbacks(this, amazonProductOrder, dataBundle));
                confirmationFragment.setHandleButtons(new InquiryActivityCallbacks(this));
                // The tag is the key onBackPressed uses to find this fragment and decide whether
                // to finish the activity.
                this.replaceFragmentWithTag(R.id.main_container, confirmationFragment, false, ActivityConstants.Extras.AMAZON_CANCELLATION_CONFIRMATION.name(), 0, 0);
                break;
            }
            case ACTIVE: {
                /**GO BACK TO DETAIL FRAGMENT*/
                AmazonSubscription amazonSubscription = this.selectedSubscription;
                AmazonPrimeDetailFragment primeDetailFragment = new AmazonPrimeDetailFragment();
                // The detail fragment gets both the subscription from the intent and the order in
                // the same Bundle. AmazonRedirectListener later reuses that Bundle for the
                // cancellation screen.
                dataBundle.putSerializable(ActivityConstants.Extras.AMAZON_PRIME_DETAIL_SUBSCRIPTION.name(), amazonSubscription);
                dataBundle.putParcelable(ActivityConstants.Extras.AMAZON_PRIME_PRODUCT_ORDER.name(), amazonProductOrder);
                primeDetailFragment.setArguments(dataBundle);
                primeDetailFragment.setHandleErrorView(new t5_2(2, this, dataBundle));
                // AmazonRedirectListener answers the detail fragment's buttons by opening the
                // cancellation screen or the Amazon app.
                primeDetailFragment.setHandleButtons(new AmazonRedirectListener(this, amazonProductOrder, dataBundle));
                this.replaceFragment(R.id.main_container, primeDetailFragment, true);
                break;
            }
            default:
                showErrorFragment(AmazonErrorNavigation.UNKNOWN, null, dataBundle);
                break;
        }
    }


    /**
     * Lets the superclass pop first. It then finishes the activity when nothing is left on the
     * back stack, or when exactly one entry remains while the fragment tagged
     * AMAZON_CANCELLATION_CONFIRMATION is found. In that second case, back from the confirmation
     * closes the screen instead of returning to an earlier one.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean isConfirmationFragment = false;
        Fragment confirmationFragment = (AmazonCancellationConfirmFragment) fragmentManager.findFragmentByTag(ActivityConstants.Extras.AMAZON_CANCELLATION_CONFIRMATION.name());
        if (confirmationFragment != null) {
            String tagName = confirmationFragment.getTag();
            isConfirmationFragment = tagName != null && tagName.equals(ActivityConstants.Extras.AMAZON_CANCELLATION_CONFIRMATION.name());
        }
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 || (isConfirmationFragment && getSupportFragmentManager().getBackStackEntryCount() == 1)) {
            onDialogConfirmed();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The listener is removed while the activity is paused and a new one is attached in
        // onResume, so the back button dispatches clicks only while the activity is resumed.
        backButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backButton.setOnClickListener(new DispatchingClickListener(this, 3));
    }
    /**
     * Static so listeners can call it with the activity. Takes the package name from resources:
     * when the package manager returns a launch intent, the app is started. A null launch intent,
     * as for a package that is not installed, falls back to a VIEW intent whose URI is another
     * string resource followed by the package name.
     */
    public static void openAmazonApp(AmazonPrimeInquiryActivity amazonPrimeInquiryActivity) {
        String myApplicationPackageName = amazonPrimeInquiryActivity.getString(R.string.amazon_uri);
        Intent mIntent = amazonPrimeInquiryActivity.getPackageManager().getLaunchIntentForPackage(myApplicationPackageName);

        if (mIntent != null) {
            amazonPrimeInquiryActivity.startActivity(mIntent);
        } else {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(amazonPrimeInquiryActivity.getString(R.string.amazon_string_uri) + myApplicationPackageName));
            amazonPrimeInquiryActivity.startActivity(intent);
        }
    }

    /**
     * Static setter that lets callbacks in this package set the private flag; the class has no
     * matching reset.
     */
    public static void markCancellation(AmazonPrimeInquiryActivity amazonPrimeInquiryActivity) {
        amazonPrimeInquiryActivity.isCancellation = true;
    }
}

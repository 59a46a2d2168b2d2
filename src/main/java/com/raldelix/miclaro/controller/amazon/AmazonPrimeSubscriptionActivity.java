/*
 * Drives a multi-step Amazon subscription flow inside one fragment container. onCreate takes the
 * subscription from the intent extras and calls loadPromotionInfo, whose use-case result goes to
 * PromotionInfoCallback. Later steps are shown with navigateToStep, which adds a confirmation,
 * token validation, invalid-token or activation fragment, each wired to a callback object that
 * holds this activity. validateServiceToken and loadSubscriptionStatus start the token and status
 * requests, handing a loading dialog to their callbacks. The steps share and change the canGoBack
 * flag, the back button's visibility and the toolbar title, and onBackPressed reads these together
 * with the fragment tags. Every step reads amazonSubscription.
 */
package com.raldelix.miclaro.controller.amazon;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.NetworkRunnable;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment;
import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment.TokenError;
import com.raldelix.miclaro.controller.register.TokenValidationFragment;
import com.raldelix.miclaro.controller.register.TokenValidationFragment.TokenValidationFragmentAction;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.ClaroServiceTokenValidationUseCase;
import com.raldelix.miclaro.domain.amazon.GetAmazonSubscriptionPromotionInfoUseCase;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.entities.amazon.AmazonSubscription;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.amazon.AmazonErrorFragment;
import com.raldelix.miclaro.fragments.amazon.AmazonLastStepFragment;
import com.raldelix.miclaro.fragments.amazon.SubscriptionActivationFragment;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.ActivityConstants;

public class AmazonPrimeSubscriptionActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Toolbar title. It changes to the identity-validation text for the token step, and resets to
     * the external-subscriptions text on the confirmation step and in onBackPressed when one back
     * stack entry remains.
     */
    private TextView navBarTittle;
    private FragmentContainerView fragmentContainerView;
    private ImageButton backButton;
    /**
     * Gates super.onBackPressed. onCreate sets it true, and the invalid-token step sets it false.
     * showConfirmationStep clears it, but the CONFIRMATION branch of navigateToStep then sets it
     * again, leaving it true.
     */
    private boolean canGoBack;
    private AmazonSubscription amazonSubscription;


    /**
     * Static accessors give the package's callback classes read access to the private subscription
     * and back button.
     */
    public static AmazonSubscription getAmazonSubscription(AmazonPrimeSubscriptionActivity amazonPrimeSubscriptionActivity) {
        return amazonPrimeSubscriptionActivity.amazonSubscription;
    }

    public static ImageButton getBackButton(AmazonPrimeSubscriptionActivity amazonPrimeSubscriptionActivity) {
        return amazonPrimeSubscriptionActivity.backButton;
    }

    /**
     * Builds the arguments the token error fragment reads: the action, the raw service number as
     * the value to validate, the token error, the document identifier and the
     * external-subscription flag. It then opens the INVALID_TOKEN step with that new Bundle.
     */
    public static void showInvalidTokenStep(AmazonPrimeSubscriptionActivity amazonPrimeSubscriptionActivity, TokenError tokenError, TokenValidationFragmentAction tokenValidationFragmentAction) {
        // getClass dereferences the activity, so a null argument fails here with a
        // NullPointerException before any Bundle is built.
        amazonPrimeSubscriptionActivity.getClass();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FRAGMENT_ACTION_EXTRA", tokenValidationFragmentAction);
        bundle.putString("VALUE_TO_VALIDATE_EXTRA", amazonPrimeSubscriptionActivity.amazonSubscription.getRawServiceNumber());
        bundle.putSerializable("TOKEN_ERROR_EXTRA", tokenError);
        bundle.putSerializable("DOCUMENT_IDENTIFIER_EXTRA", UserData.getDocumentIdentifier(amazonPrimeSubscriptionActivity));
        bundle.putBoolean("IS_VALIDATION_EXTERNAL_SUBSCRIPTION", true);
        amazonPrimeSubscriptionActivity.navigateToStep(AmazonPrimeSubscriptionFragmentsFlowId.INVALID_TOKEN, bundle);
    }

    /**
     * Opens the last step with empty arguments.
     */
    public static void showConfirmationStep(AmazonPrimeSubscriptionActivity amazonPrimeSubscriptionActivity) {
        amazonPrimeSubscriptionActivity.canGoBack = false;
        Bundle bundle = new Bundle();
        amazonPrimeSubscriptionActivity.navigateToStep(AmazonPrimeSubscriptionFragmentsFlowId.CONFIRMATION, bundle);
    }

    @Override
    public final void onDialogConfirmed()
    {
        // Reports result code 0, which is Activity.RESULT_CANCELED, to the caller before
        // finishing; the toolbar back button also ends here.
        setResult(0);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(R.layout.external_subscription_activity_layout);

        // Back is allowed from the first screen until a step disables it.
        this.canGoBack = true;
        this.fragmentContainerView = (FragmentContainerView) findViewById(R.id.fragment_container);
        this.navBarTittle = (TextView) findViewById(R.id.title);
        this.backButton = (ImageButton) findViewById(R.id.back);
        this.initToolbar();
        Bundle extras = this.getIntent().getExtras();

        // No extras means there is no subscription. The error fragment is shown and the method
        // returns before any request starts, leaving amazonSubscription null.
        if (extras == null) {
            showErrorFragment(AmazonErrorNavigation.UNKNOWN, new Bundle());
            return;
        }

        // The same extras Bundle, carrying this flag and the subscription, becomes the data Bundle
        // passed on to PromotionInfoCallback.
        extras.putBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), false);
        this.amazonSubscription = (AmazonSubscription) extras.getSerializable(ActivityConstants.Extras.SERVICE.toString());
        this.loadPromotionInfo(extras);
    }

    /**
     * Hands the loading dialog to PromotionInfoCallback and passes the subscription's
     * canApplyForPromotion result as a request argument.
     */
    public final void loadPromotionInfo(Bundle dataBundle) {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.string.please_wait, R.string.processing_request);
        loadingDialog.showDialog();

        /**RETRIEVE LOGIN DATA*/
        String userId = UserData.getInstance(this).getCustomer().getUserId();
        /**CALL USE CASE*/
        GetAmazonSubscriptionPromotionInfoUseCase useCase = new GetAmazonSubscriptionPromotionInfoUseCase(this, userId, amazonSubscription.canApplyForPromotion());
        useCase.execute(new PromotionInfoCallback(this, loadingDialog, dataBundle));
    }

    /**
     * Adds the navigation name to the given Bundle, then uses that Bundle both as the fragment's
     * arguments and inside SubscriptionErrorCallbacks, so both see the same object. Unlike
     * navigateToStep, which adds fragments, this replaces the container's content.
     */
    public final void showErrorFragment(AmazonErrorNavigation errorNavigation, Bundle dataBundle) {
        AmazonErrorFragment errorFragment = new AmazonErrorFragment();
        dataBundle.putString(ActivityConstants.Extras.AMAZON_NAVIGATION_VIEW.name(), errorNavigation.name());
        errorFragment.setArguments(dataBundle);
        errorFragment.setOnContinueOrCancelListener(new SubscriptionErrorCallbacks(this, errorNavigation, dataBundle));
        this.replaceFragment(R.id.fragment_container, errorFragment, false);
    }

    /**
     * Sends the raw service number and the user's document identifier to the token use case.
     * SendTokenCallback receives the loading dialog and the Bundle to carry into the next step.
     */
    public final void validateServiceToken(Bundle dataBundle) {
        LoadingDialog loadingDialog = new LoadingDialog(this, R.string.please_wait, R.string.processing_request);
        loadingDialog.showDialog();

        String serviceNumber = amazonSubscription.getRawServiceNumber();
        String documentIdentifier = UserData.getDocumentIdentifier(this);

        ClaroServiceTokenValidationUseCase tokenValidationUseCase = new ClaroServiceTokenValidationUseCase(this, serviceNumber, documentIdentifier, true);
        tokenValidationUseCase.execute(new SendTokenCallback(this, loadingDialog, dataBundle));
    }

    /**
     * Builds one transaction that adds the step's fragment on top of the container, tagged with
     * the step's enum name, and commits it at the end. VALIDATION and INVALID_TOKEN also go on the
     * back stack under that name, so back removes them; CONFIRMATION and ACTIVATION do not. The
     * Bundle becomes the new fragment's arguments after any keys the branch writes into it.
     */
    public final void navigateToStep(AmazonPrimeSubscriptionFragmentsFlowId subscriptionFlowId, Bundle dataBundle) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (subscriptionFlowId) {
            case CONFIRMATION: {
                int containerId = this.fragmentContainerView.getId();
                AmazonLastStepFragment stepFragment = new AmazonLastStepFragment();
                stepFragment.setArguments(dataBundle);
                stepFragment.setHandleClick(new androidx.core.view.inputmethod.c_2(this, 5));

                this.canGoBack = true;
                // 0 is View.VISIBLE, so the back button reappears, and back navigation is allowed
                // again on the last step.
                this.backButton.setVisibility(0);
                this.navBarTittle.setText(R.string.external_subscriptions);

                transaction.add(containerId, stepFragment, subscriptionFlowId.name());
                break;
            }
            case VALIDATION: {
                int containerId = this.fragmentContainerView.getId();
                // The fragment reads its action, the external-subscription flags and the raw
                // service number from these keys. TokenValidationActivityCallbacks is given the
                // same action.
                TokenValidationFragmentAction tokenValidationFragmentAction = TokenValidationFragmentAction.VALIDATE_MOBILE_SUBSCRIPTION;
                TokenValidationFragment tokenValidationFragment = new TokenValidationFragment();
                TokenValidationActivityCallbacks tokenValidationActivityCallbacks = new TokenValidationActivityCallbacks(this, tokenValidationFragmentAction);
                dataBundle.putSerializable("FRAGMENT_ACTION_EXTRA", tokenValidationFragmentAction);
                dataBundle.putBoolean("IS_VALIDATION_EXTERNAL_SUBSCRIPTION", true);
                dataBundle.putBoolean("IS_RECOVERING_CREDENTIALS", true);
                dataBundle.putString("VALUE_TO_VALIDATE_EXTRA", amazonSubscription.getRawServiceNumber());
                tokenValidationFragment.setArguments(dataBundle);
                tokenValidationFragment.setOnTokenValidationListener(tokenValidationActivityCallbacks);

                this.navBarTittle.setText(R.string.identity_validation);
                transaction.add(containerId, tokenValidationFragment, subscriptionFlowId.name());
                transaction.addToBackStack(subscriptionFlowId.name());
                break;
            }
            case INVALID_TOKEN: {
                int containerId = this.fragmentContainerView.getId();
                TokenValidationCallbacks tokenValidationCallbacks = new TokenValidationCallbacks(this);
                // Hides the back button and blocks back while the token error shows. onBackPressed
                // also ignores back whenever this fragment is found by its tag.
                this.backButton.setVisibility(View.GONE);
                this.canGoBack = false;
                TokenValidationErrorFragment tokenValidationErrorFragment = new TokenValidationErrorFragment();
                tokenValidationErrorFragment.setArguments(dataBundle);
                tokenValidationErrorFragment.setOnActionSelectedListenerCallback(tokenValidationCallbacks);
                transaction.add(containerId, tokenValidationErrorFragment, subscriptionFlowId.name());
                transaction.addToBackStack(subscriptionFlowId.name());
                break;
            }
            case ACTIVATION:
                int containerId = this.fragmentContainerView.getId();
                SubscriptionActivationFragment activationFragment = new SubscriptionActivationFragment();
                activationFragment.setArguments(dataBundle);
                // The two handlers are separate SubscriptionBottomSheetHolder instances over the
                // same activity and Bundle.
                activationFragment.setDoneButtonHandler(new SubscriptionBottomSheetHolder(this, dataBundle));
                activationFragment.setErrorViewHandler(new SubscriptionBottomSheetHolder(this, dataBundle));
                transaction.add(containerId, activationFragment, subscriptionFlowId.name());
        }
        transaction.commit();
    }

    /**
     * Back is ignored while the fragment tagged INVALID_TOKEN is found. Otherwise, when exactly
     * one back stack entry remains, the title is reset to the external-subscriptions text before
     * the pop, and the pop happens only if canGoBack is true. For example, after the token step is
     * pushed the count is 1, so back restores the title and removes the token screen.
     */
    @Override
    public final void onBackPressed() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = (TokenValidationErrorFragment) fragmentManager.findFragmentByTag(AmazonPrimeSubscriptionFragmentsFlowId.INVALID_TOKEN.name());
        String tag = fragment == null ? null : fragment.getTag();
        // True whenever no fragment is found under that tag. A fragment that is found carries
        // exactly the lookup key as its tag, so the result is then false.
        boolean canWeNavigateBack = tag == null || !tag.equals(AmazonPrimeSubscriptionFragmentsFlowId.INVALID_TOKEN.name());

        if (canWeNavigateBack) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                this.navBarTittle.setText(R.string.external_subscriptions);
            }
            if (this.canGoBack) {
                super.onBackPressed();
            }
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
    public final void onOptionsButtonClicked2() {

    }

    @Override
    public final void onBackButtonClicked2() {
        onDialogConfirmed();
    }

    @Override
    public final void onActionButtonClicked2() {

    }

    @Override
    public final String getServiceNumber2() {
        int serviceNumber = R.string.external_subscriptions;
        return getString(serviceNumber);
    }

    @Override
    public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }
    @Override
    public final void onStart() {
        // The listener is attached in onStart and cleared in onStop, so back clicks are dispatched
        // only while the activity is visible.
        super.onStart();
        this.backButton.setOnClickListener(new DispatchingClickListener(this, 4));
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.backButton.setOnClickListener((View.OnClickListener) null);
    }

    /**
     * Static entry point for callbacks. Shows a loading dialog owned by ActivationCallbacks, then
     * runs a NetworkRunnable on the shared thread pool with the user id, raw service number and
     * access token, keeping the request off the main thread.
     */
    public static void loadSubscriptionStatus(AmazonPrimeSubscriptionActivity amazonPrimeSubscriptionActivity) {
        LoadingDialog loadingDialog = new LoadingDialog(amazonPrimeSubscriptionActivity, R.string.please_wait, R.string.processing_request);
        ActivationCallbacks activationCallbacks = new ActivationCallbacks(amazonPrimeSubscriptionActivity, loadingDialog);
        loadingDialog.showDialog();

        /** REQUEST DATA */
        String serviceNumber = amazonPrimeSubscriptionActivity.amazonSubscription.getRawServiceNumber();
        // A Handler on the main looper is passed to the runnable along with the callbacks, giving
        // the worker thread a way to post back to the UI thread.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        String userId = UserData.getInstance(amazonPrimeSubscriptionActivity).getCustomer().getUserId();
        String accessToken = Tokens.getAccessToken(amazonPrimeSubscriptionActivity);

        /** RUN REQUEST*/
        AsyncTaskExecutionHelper.getThreadPoolExecutor()
                .execute(new NetworkRunnable(userId, serviceNumber, amazonPrimeSubscriptionActivity, accessToken, uiHandler, activationCallbacks));
    }
}

/*
 * Shows the agreement details of one subscription and handles the change-of-plan button, either as
 * a normal screen or as an outage troubleshooting step, chosen by whether the host activity
 * implements OutageStepContract. onViewCreated starts the change-plan status request and, outside
 * the outage flow, the roaming-zones request, whose callback calls loadAgreementDetails; that
 * reads cached JSON or runs GetAgreementInformation. parseAgreementDetails shows the list at once
 * in the outage flow, and otherwise only after CmsMessagesCallback supplies header and dialog
 * texts. Static accessors let the callbacks reach private state, and requestChangePlan uses the
 * stored status to choose between the confirmation screen and a dialog.
 */
package com.raldelix.miclaro.fragments.details;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.inputmethod.c_2;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.DispatchingClickListener;
import com.raldelix.miclaro.adapters.DismissibleItem;
import com.raldelix.miclaro.adapters.ServiceAgreementDetailsAdapter;
import com.raldelix.miclaro.adapters.adapteritem.SubscriptionDetailAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.offers.RoamingZonesFragment;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.changeplan.ChangePlanRequestBody;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;
import com.raldelix.miclaro.entities.subscriptions.PlanDetailServices.AgreementSubscriptionDetail;
import com.raldelix.miclaro.entities.subscriptions.PlanDetailServices.SubscriptionDetail;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.fragments.changeofplan.ChangeOfPlanConfirmationFragment;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.PinStepFragment;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.fragments.outage.common.PinValueListener;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.StableHolder;
import com.google.gson.GsonBuilder;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.raldelix.miclaro.asynctask.sockroamingzone.GetSockRoamingZonesTask;

public class ServiceAgreementDetailsFragment extends BaseFragment implements DismissibleItem {

    /**
     * Set in onViewCreated as a prefix plus the raw service number, so each service has its own
     * cached agreement JSON.
     */
    private String cacheKey;
    /**
     * Host activity set in onAttach. isOutageFlow tests its type, so it reads false until the
     * fragment is attached.
     */
    private Activity context;
    private Button actionButton;
    /**
     * CMS text used as the body of the pending change-of-plan dialog, set by CmsMessagesCallback.
     */
    private String dialogMessage;
    private List<SockRoamingZones> sockRoamingZonesList;
    /**
     * CMS label for the action button. While it stays null, the button keeps the string set in
     * onViewCreated.
     */
    private String requestChangeOfPlan;
    private LoadingDialog customLoadingDialog;
    private List<SubscriptionDetailAdapterItem> agreementItems;
    private RecyclerView recyclerView;
    /**
     * Set only in the outage flow and null otherwise. handleBack and requestChangePlan use it only
     * after checking isOutageFlow.
     */
    private OutageStepContract contract;

    private Subscriptions subscription;
    private String planDescription;
    private String outageFlowScreenTitle;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;
    /**
     * Null until ChangePlanCallback succeeds. That never happens for lite users, because the
     * status request is started only for other users. requestChangePlan treats null as no
     * restriction.
     */
    private ChangePlanRequestBody changePlanRequestResponse;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // Must run after context is set, since isOutageFlow reads it.
        if (isOutageFlow()) {
            this.contract = (OutageStepContract) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so isOutageFlow already sees the host activity here. The
        // arguments must carry the subscription, because onViewCreated reads it to build the cache
        // key.
        if (getArguments() != null) {
            subscription = (Subscriptions) getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
            planDescription = getArguments().getString("com.raldelix.miclaro.PLAN_DESCRIPTION");
            if (isOutageFlow()) {
                outageTroubleshootPageConfig = (OutageTroubleshootPageConfig) getArguments().getParcelable(PinStepFragment.NEXT_TROUBLESHOOTING_STEP_EXTRA);
                outageFlowScreenTitle = getArguments().getString(ActivityConstants.Extras.OUTAGE_FLOW_SCREEN_TITLE.name());
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.service_agreement_details_fragment_layout, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The click listener exists only while the fragment is resumed. It is cleared here and
        // recreated in onResume, which relies on actionButton having been found in onViewCreated.
        actionButton.setOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        actionButton.setOnClickListener(new DispatchingClickListener(this, 15));

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionButton = view.findViewById(R.id.action_button);
        customLoadingDialog = new LoadingDialog(context, R.string.please_wait, R.string.quering_information);
        cacheKey = CacheKeys.KEY_SERVICES_PLAN_DETAILS + subscription.getRawServiceNumber();
        agreementItems = new ArrayList<>();
        sockRoamingZonesList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recycler_view);
        // Outside the outage flow the button gets its change-of-plan label, and a CMS label may
        // later replace it in showAgreementDetails.
        if (!isOutageFlow()) {
            actionButton.setText(R.string.request_change_of_plan);
        }
        // In the outage flow the host must also implement PinValueListener, which receives the
        // screen title read in onCreate.
        if (isOutageFlow()) {
            ((PinValueListener) context).onValueEntered(outageFlowScreenTitle);
        }
        // The change-plan status is fetched only for users who are not lite. Its result arrives in
        // ChangePlanCallback independently of the agreement loading below.
        if (!UserData.isLiteUser(requireContext())) {
            customLoadingDialog.showDialog();
            ChangePlanCallback changePlanCallback = new ChangePlanCallback(this);
            new TaskLauncher(context, subscription.getServiceId(), "GET", changePlanCallback);
        }
        // Agreement loading is chained after this request, because RoamingZonesCallback calls
        // loadAgreementDetails on both success and error. Both requests show the same loading
        // dialog.
        if (!isOutageFlow()) {
            customLoadingDialog.showDialog();
            RoamingZonesCallback roamingZonesCallback = new RoamingZonesCallback(this);
            // The service id must parse as an int, otherwise Integer.parseInt throws
            // NumberFormatException.
            new GetSockRoamingZonesTask.GetSockRoamingZonesAsyncTask(context, roamingZonesCallback).execute(Integer.parseInt(subscription.getServiceId()));
        }
    }

    /**
     * Builds the list from an already parsed detail object and closes the loading dialog. The rows
     * are a header first, then one row per detail entry, then a roaming-countries row only for
     * postpaid services with at least one stored zone.
     */
    public final void showAgreementDetails(AgreementSubscriptionDetail subscriptionDetails) {
        customLoadingDialog.dismissDialog();
        actionButton.setVisibility(View.VISIBLE);
        agreementItems.add(new SubscriptionDetailAdapterItem(AdapterItemType.HEADER_VIEW, null));
        for (SubscriptionDetail detail : subscriptionDetails.getDetailList()) {
            agreementItems.add(new SubscriptionDetailAdapterItem(AdapterItemType.ROW_VIEW, detail));
        }
        if (subscription.isPostpaid()) {
            // A null or empty zone list, as left after a failed zones request, omits the roaming
            // row.
            if (sockRoamingZonesList != null && sockRoamingZonesList.size() > 0) {
                SubscriptionDetail subscriptionDetail = new SubscriptionDetail();
                subscriptionDetail.setFeatureDescription(getString(R.string.roaming_countries_plan));
                agreementItems.add(new SubscriptionDetailAdapterItem(AdapterItemType.EXTRA_ACTION, subscriptionDetail));
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The list animates right to left in the outage flow and bottom to top otherwise. This
        // fragment is passed in as the DismissibleItem.
        ServiceAgreementDetailsAdapter adapter = new ServiceAgreementDetailsAdapter(
                context,
                agreementItems,
                recyclerView,
                subscriptionDetails,
                (isOutageFlow()) ? ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT : ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP,
                this,
                getLifecycle());
        recyclerView.setAdapter(adapter);
        if (requestChangeOfPlan != null) {
            actionButton.setText(requestChangeOfPlan);
        }
        // The button animates bottom to top in both flows.
        ReboundAnimations.animateViews(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null, actionButton);
    }

    /**
     * Turns agreement JSON, fresh or cached, into the detail object. In the outage flow the header
     * comes from the troubleshooting page config and the plan description falls back to the
     * service category, then the list shows at once. Otherwise the description comes from the
     * arguments and showing waits for the four CMS texts.
     */
    public final void parseAgreementDetails(String jsonResult) {
        AgreementSubscriptionDetail subscriptionDetails = new GsonBuilder().create().fromJson(jsonResult, AgreementSubscriptionDetail.class);
        if (isOutageFlow()) {
            subscriptionDetails.setHeaderImageUrl(outageTroubleshootPageConfig.getImageUrl());
            subscriptionDetails.setHeaderTitle(outageTroubleshootPageConfig.getTitleContent());
            if (TextUtils.isEmpty(subscriptionDetails.getPlanDescription())) {
                subscriptionDetails.setPlanDescription(subscription.getServiceCategoryDescription());
            }
            showAgreementDetails(subscriptionDetails);
            return;
        }

        subscriptionDetails.setPlanDescription(planDescription);
        ArrayList<String> cmsMessageKeys = new ArrayList<>();
        cmsMessageKeys.add(CmsMessageInformation.SERVICE_DETAILS_MESSAGE.getValue());
        cmsMessageKeys.add(CmsMessageInformation.SERVICE_DETAILS_IMAGE_URL.getValue());
        cmsMessageKeys.add(CmsMessageInformation.PENDING_PLAN_CHANGE_REQUEST_BASE.getValue());
        cmsMessageKeys.add(CmsMessageInformation.REQUEST_PLAN_CHANGE.getValue());

        CmsMessagesCallback cmsMessagesCallback = new CmsMessagesCallback(this, subscriptionDetails);
        new TaskLauncher(context, cmsMessageKeys, cmsMessagesCallback, false);
    }

    /**
     * Downloads the agreement JSON off the main thread and handles the reply on the main thread.
     * As an inner class it reads the fragment's fields directly.
     */
    public class GetAgreementInformation extends AsyncTask<Void, Void, ApiResponse> {

        @Override
        public ApiResponse doInBackground(Void... voids) {
            String endpoint;
            UserData userData = UserData.getInstance(getHostActivity(ServiceAgreementDetailsFragment.this));
            // In the outage flow the user id fills the format slot, then the MSISDN placeholder is
            // replaced by the raw service number. Otherwise the user id and service id fill the
            // by-id path.
            if (isOutageFlow()) {
                endpoint = String.format(ApiEndpoints.getSubscriptionsPath() + "/agreement?msisdn=".concat(NetworkConstants.UrlPlaceHolders.MSISDN.toString()), userData.getCustomer().getUserId()).replace(NetworkConstants.UrlPlaceHolders.MSISDN.toString(),
                        getSubscription(ServiceAgreementDetailsFragment.this).getRawServiceNumber());
            } else {
                endpoint = String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/agreement", userData.getCustomer().getUserId(), subscription.getServiceId());
            }
            String authorizationHeader = Tokens.getAccessToken(getHostActivity(ServiceAgreementDetailsFragment.this));
            return ApiClient.performHttpRequest2(new ApiRequest(authorizationHeader, endpoint, null, getHostActivity(ServiceAgreementDetailsFragment.this)));
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);
            switch (apiResponse.getResponseCode()) {
                // The JSON is cached before parsing, so a later loadAgreementDetails for the same
                // service skips the download.
                case HttpURLConnection.HTTP_OK:
                    getCustomLoadingDialog(ServiceAgreementDetailsFragment.this).dismissDialog();
                    CacheFacade.putCachedWithDefaultExpiration(getCacheKey(ServiceAgreementDetailsFragment.this), (String) apiResponse.getResponseContent());
                    parseAgreementDetails((String) apiResponse.getResponseContent());
                    break;

                // On 403 the invalid-token dialog is shown instead of the processing error.
                case HttpURLConnection.HTTP_FORBIDDEN:
                    getCustomLoadingDialog(ServiceAgreementDetailsFragment.this).dismissDialog();
                    SessionInvalidator.showInvalidTokenDialog(getHostActivity(ServiceAgreementDetailsFragment.this));
                    break;

                // Every other code closes the dialog, logs the server message when there is one
                // and shows the generic error.
                default:
                    getCustomLoadingDialog(ServiceAgreementDetailsFragment.this).dismissDialog();
                    if (apiResponse.getMessageError() != null) {
                        if (apiResponse.getMessageError().getMessage() != null) {
                            AppUtils.logMessage(4, "ServiceAgreementDetails.GetAgreementInformation.onPostExecute(...) - Error", apiResponse.getMessageError().getMessage());
                        }
                    }
                    showProcessingError();
                    break;
            }

        }
    }

    /**
     * True only when the host activity implements OutageStepContract. The result is a boxed
     * Boolean that callers unbox in conditions.
     */
    public final Boolean isOutageFlow() {
        return context instanceof OutageStepContract;
    }

    /**
     * Adds the new fragment on top of this one in fragment_container instead of replacing it. The
     * transaction is recorded under the tag, so Back removes it.
     */
    public final void navigateToFragment(BaseFragment fragment, String tag) {
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.addToBackStack(tag);
        transaction.add(R.id.fragment_container, fragment, null);
        transaction.commit();
    }

    /**
     * Shows the generic processing error with a single close button.
     */
    public final void showProcessingError() {
        c_2 callback = new c_2(this, 13);
        AppUtils.showDialogWithCallback(context, R.string.empty_title, getString(R.string.error_processing_request), R.string.close, callback);
    }

    /**
     * Does the same work as the Activity overload. The context is cast to Activity, so the host
     * must be one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
        if (isOutageFlow()) {
            this.contract = (OutageStepContract) context;
        }
    }

    /**
     * In the outage flow Back asks the host flow to close; otherwise it acts as the activity's own
     * back press.
     */
    public static void handleBack(ServiceAgreementDetailsFragment fragment) {
        if (fragment.isOutageFlow()) {
            fragment.contract.onCloseRequested();
        } else {
            fragment.context.onBackPressed();
        }
    }

    /**
     * Handles the action button. In the outage flow it moves to the next step. Otherwise lite
     * users without change-of-plan access are sent to lite login first, and then the stored
     * change-plan status decides between the confirmation screen and a dialog.
     */
    public static void requestChangePlan(ServiceAgreementDetailsFragment fragment) {
        String actionButtonText;
        if (fragment.isOutageFlow()) {
            if (fragment.isOutageFlow()) {
                fragment.contract.onNextStep();
            }
        } else {
            if (UserData.isLiteUser(fragment.requireContext())) {
                StableHolder.Companion.getClass();
                // Lite users who pass this check always have a null status, since it is never
                // fetched for them, so they reach the confirmation screen below.
                if (!LiteLoginFlowHelper.isTransactionAvailableForLite(null, true, TransactionType.CHANGE_OF_PLAN)) {
                    LiteLoginFlowHelper.startLiteLoginFromFragment(fragment);
                    return;
                }
            }
            // With no loaded change-plan status, or no end date and no pending request, the user
            // goes straight to the confirmation screen.
            if (fragment.changePlanRequestResponse == null || (fragment.changePlanRequestResponse.getEndDate() == null && !fragment.changePlanRequestResponse.isPendingRequest())) {
                fragment.navigateToFragment(ChangeOfPlanConfirmationFragment.newInstance(fragment.subscription), fragment.getString(R.string.change_of_plan_confirmation_stack));
            } else {
                // True when today's day is the end date's day or later. It is false when endDate
                // is null, and then no parsing happens.
                boolean isEndDateEqualToCurrentDate;
                String endDate = fragment.changePlanRequestResponse.getEndDate();
                Date currentDate = new Date();
                try {
                    // The pattern expects ISO-8601 with an offset such as "-04:00". Both dates are
                    // compared by calendar day in the device time zone; from the end date's day on,
                    // the change goes ahead.
                    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Equal day strings compare to 0 and a later current day compares above 0,
                    // both giving true. An earlier current day gives a negative value and false.
                    isEndDateEqualToCurrentDate = endDate != null && dayFormat.format(currentDate).compareTo(dayFormat.format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).parse(endDate))) >= 0;
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }

                // Reached with a future end date, or with a pending request that has no end date.
                // In the second case stringBuilder is null and only the date-error dialog appears.
                if (!isEndDateEqualToCurrentDate) {
                    // A null result from formatIsoDateToSpanish also leads to the date-error
                    // dialog.
                    String stringBuilder = endDate == null ? null : com.raldelix.miclaro.utilities.DateUtils.formatIsoDateToSpanish(endDate);
                    if (stringBuilder == null) {
                        AppUtils.showInformativeDialog(fragment.requireActivity(), R.string.empty_title, R.string.error_parsing_date, R.string.close_capitalized);
                        return;
                    }
                    // The dialog body is the CMS message, a line break and the end date as
                    // formatted above.
                    String newLine = System.getProperty("line.separator");
                    actionButtonText = fragment.getString(R.string.request_change_of_plan);
                    SpannableStringBuilder actionButtonSpannableStringBuilder = new SpannableStringBuilder(actionButtonText);
                    // The title uses size 16 in density-independent units across its whole length.
                    actionButtonSpannableStringBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, actionButtonText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    String messageContent = fragment.dialogMessage;
                    SpannableStringBuilder messageContentSpannableStringBuilder = new SpannableStringBuilder(messageContent);
                    SpannableString spannableIframeString = new SpannableString(stringBuilder);
                    spannableIframeString.setSpan(new StyleSpan(Typeface.NORMAL), 0, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    messageContentSpannableStringBuilder.append(newLine).append(spannableIframeString);

                    LayoutInflater layoutInflater = LayoutInflater.from(fragment.context);
                    View dialogView = layoutInflater.inflate(R.layout.material_3_dialog, null);
                    Dialog customDialog = new AlertDialog.Builder(fragment.context).setView(dialogView).create();
                    Window window = customDialog.getWindow();
                    Objects.requireNonNull(window);
                    // A transparent window background means only the inflated layout's own
                    // background is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    Button closeButton = dialogView.findViewById(R.id.close_button);
                    TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
                    TextView dialogBody = dialogView.findViewById(R.id.dialog_message);

                    dialogTitle.setText(actionButtonSpannableStringBuilder);
                    dialogBody.setText(messageContentSpannableStringBuilder);
                    // The close listener is built around the dialog itself.
                    closeButton.setOnClickListener(new DispatchingClickListener(customDialog, 16));
                    customDialog.show();
                } else {
                    // The end day has arrived, so the change goes to the same confirmation screen
                    // as in the unrestricted case.
                    fragment.navigateToFragment(ChangeOfPlanConfirmationFragment.newInstance(fragment.subscription), fragment.getString(R.string.change_of_plan_confirmation_stack));
                }
            }
        }
    }

    /**
     * Opens the roaming-zones screen with the subscription, a roaming-countries flag and the zones
     * stored by RoamingZonesCallback. The list is passed as Serializable, which holds for the
     * ArrayList instances assigned to this field.
     */
    public final void openRoamingCountries() {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ActivityConstants.Extras.SERVICE.toString(), subscription);
        arguments.putBoolean(ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString(), true);
        arguments.putSerializable(ActivityConstants.Extras.SOCK_ROAMING_ZONES_LIST.toString(), (java.io.Serializable) sockRoamingZonesList);
        RoamingZonesFragment roamingZonesFragment = new RoamingZonesFragment();
        roamingZonesFragment.setArguments(arguments);
        navigateToFragment(roamingZonesFragment, getString(R.string.roaming_countries_stack));
    }

    /**
     * These static accessors give the callback classes access to the fragment's private fields.
     */
    public static String getCacheKey(ServiceAgreementDetailsFragment fragment) {
        return fragment.cacheKey;
    }

    public static ChangePlanRequestBody getChangePlanRequestResponse(ServiceAgreementDetailsFragment fragment) {
        return fragment.changePlanRequestResponse;
    }

    public static Activity getHostActivity(ServiceAgreementDetailsFragment fragment) {
        return fragment.context;
    }

    public static LoadingDialog getCustomLoadingDialog(ServiceAgreementDetailsFragment fragment) {
        return fragment.customLoadingDialog;
    }

    public static Subscriptions getSubscription(ServiceAgreementDetailsFragment fragment) {
        return fragment.subscription;
    }

    public static void setChangePlanRequestResponse(ServiceAgreementDetailsFragment fragment, ChangePlanRequestBody changePlanRequestResponse) {
        fragment.changePlanRequestResponse = changePlanRequestResponse;
    }

    public static void setDialogMessage(ServiceAgreementDetailsFragment fragment, String str) {
        fragment.dialogMessage = str;
    }

    public static void setRequestChangeOfPlan(ServiceAgreementDetailsFragment fragment, String requestChangeOfPlan) {
        fragment.requestChangeOfPlan = requestChangeOfPlan;
    }

    public static void setSockRoamingZonesList(ServiceAgreementDetailsFragment fragment, ArrayList arrayList) {
        fragment.sockRoamingZonesList = arrayList;
    }

    // Uses the cached agreement information when present, otherwise downloads it.
    public static void loadAgreementDetails(ServiceAgreementDetailsFragment fragment) {
        String cachedAgreementInfo = CacheFacade.getCached(fragment.cacheKey);
        if (cachedAgreementInfo != null) {
            fragment.parseAgreementDetails(cachedAgreementInfo);
        } else {
            // GetAgreementInformation is an inner class, so it is created through the fragment
            // instance.
            fragment.new GetAgreementInformation().execute();
        }
    }

    /**
     * Only the background alpha changes, with 255 fully opaque and 100 faded. The button is not
     * disabled, so taps still reach its listener.
     */
    public static void enableActionButton(ServiceAgreementDetailsFragment fragment) {
        Drawable background = fragment.actionButton.getBackground();
        background.setAlpha(255);
    }

    public static void disableActionButton(ServiceAgreementDetailsFragment fragment) {
        Drawable background = fragment.actionButton.getBackground();
        background.setAlpha(100);
    }

}

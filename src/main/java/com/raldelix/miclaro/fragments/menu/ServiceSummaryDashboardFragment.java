/*
 * Shows the dashboard of one subscribed service: a header with picture, nickname, number, category
 * and plan status, above a list built from the service's plan, plus menu and dialog entry points
 * for the service's transactions. onViewCreated reads the service from the arguments, wires the
 * header, sends one request for CMS texts and calls loadServiceData. loadServiceData builds a Plan
 * from the cached account balance and a CategoryConfiguration, or first starts the balance or
 * category request whose callbacks reach back through the static accessors and setters at the end
 * of the class. processTransaction turns the current TransactionInfo into a screen, dialog or web
 * view, and onActivityResult reloads the balance, starts a survey or recreates the host when those
 * screens return. Picture and nickname edits run in inner AsyncTasks that write files through
 * SubscriptionStorage and refresh the widgets showing the subscription.
 */
package com.raldelix.miclaro.fragments.menu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsLogger;
import cache.ServiceNumberCache;
import app.image.ImageUtils;
import app.image.ScaleType;
import app.recycler.StickyHeaderDecoration;
import app.subscriptions.storage.SubscriptionStorage;
import webviewtype.WebViewType;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogAdapterItem.Action;
import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogItem;
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryAdapter;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ViewAnimatorHelper;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.NetworkRunnable;
import com.raldelix.miclaro.asynctask.SubscriptionBalanceLoader;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.controller.DownloadBill;
import com.raldelix.miclaro.controller.HelpActivity;
import com.raldelix.miclaro.controller.LeasingDetails;
import com.raldelix.miclaro.controller.LeasingsVisualization;
import com.raldelix.miclaro.controller.PaymentAgreementActivity;
import com.raldelix.miclaro.controller.PaymentExtensionDetailsActivity;
import com.raldelix.miclaro.controller.PrepaidFavoriteSubscriptionsCategory;
import com.raldelix.miclaro.controller.QueryCambiazoPrepaid;
import com.raldelix.miclaro.controller.RefillBalanceActivity;
import com.raldelix.miclaro.controller.RegisteredServiceSummaryOptions;
import com.raldelix.miclaro.controller.ServiceAgreementDetailsActivity;
import com.raldelix.miclaro.controller.ServiceSummaryDashboardActivity;
import com.raldelix.miclaro.controller.PlaceholderInterface;
import com.raldelix.miclaro.controller.StartOrStopFreeNavigationConfirmationActivity;
import com.raldelix.miclaro.controller.ViewAllOffersConsumptionsActivity;
import com.raldelix.miclaro.controller.ViewAllOutgoingCallsConsumptions;
import com.raldelix.miclaro.controller.ViewAllSmsConsumptions;
import com.raldelix.miclaro.controller.offers.BuyOfferActivity;
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher;
import com.raldelix.miclaro.controller.recurringpayment.RecurringPaymentConfirmationActivity;
import com.raldelix.miclaro.controller.recurringpayment.UpdateRecurringPaymentActivity;
import com.raldelix.miclaro.controller.transactions.PaymentMethodsActivity;
import com.raldelix.miclaro.customviews.dialogs.ChooserDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.DialogTextSpec;
import com.raldelix.miclaro.customviews.dialogs.DialogType;
import com.raldelix.miclaro.customviews.dialogs.ImageChooserDialog;
import com.raldelix.miclaro.customviews.dialogs.RequestInfoDialog;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.domain.models.ServicePersonalizationTypes;
import com.raldelix.miclaro.entities.balance.AccountBalance;
import com.raldelix.miclaro.entities.balance.planes.Balance;
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.Leasings;
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.PlanStatus;
import com.raldelix.miclaro.entities.balance.planes.SMS;
import com.raldelix.miclaro.entities.changeplan.ChangePlanRequestBody;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.payments.transaction.PaymentButtonUtils;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.SpeedBoostInfo;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.fragments.changeofplan.ChangeOfPlanConfirmationFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.networking.PlanBuilder;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.DateUtils;
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.webview.cambiazo.CambiazoWebViewActivity;
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * The fragment keeps one service's state in fields that its inner tasks and the package's listener
 * and callback classes read and write: selectedService and plan feed every transaction, the CMS
 * text fields are filled asynchronously, and the view references come from the header inflated in
 * onViewCreated. Listener and callback objects are built with the fragment and an integer that
 * tells their use sites apart, such as 0, 1 and 2 for the picture, nickname and plan-details
 * button. The static methods take the fragment as an argument so those classes can reach private
 * fields.
 */
public class ServiceSummaryDashboardFragment extends BaseFragment {
    /**
     * Prefix for log tags in the inner picture tasks, joined to the inner class and method name,
     * for example className + ".RemoveServicePictureAsyncTask.doInBackground()".
     */
    private final String className = "RegisteredServiceSummaryFragment";
    /**
     * JSON key under which sendServicePersonalizationEvent and trackViewMoreEvent put the
     * transaction code in their request bodies.
     */
    private final static String TRANSACTION_ID = "transactionId";
    /**
     * Request code for PaymentMethodsActivity started by openBillPayment; onActivityResult groups
     * it with the other purchase results that reload the balance and may start a survey.
     */
    private static final int PAYMENT_METHODS_ACTIVITY_RQ = 100;

    /**
     * Host activity, set in both onAttach overloads and used as the Context for dialogs,
     * inflation, resources, intents and transitions; the Context overload casts, so the host has
     * to be an Activity.
     */
    private Activity context;
    /**
     * Set when the host implements MenuFragmentListener; onActivityResult casts it to MenuActivity
     * to recreate the host after a lite-to-full transition, and a null value sends those branches
     * to a balance reload instead.
     */
    private MenuFragmentListener menuActivityCallback;
    private ServiceSummaryAdapter adapter;
    private SubscriptionStorage fileManagement;
    /**
     * False while loadServiceData is building the plan and true once the new adapter is set, so
     * the more-options menu item is offered only when plan and categoryConfiguration exist for
     * openMoreOptions to read.
     */
    private boolean moreOptionsMenuOptionAvailable;
    /**
     * The transaction processTransaction acts on. It comes from the arguments, from
     * startPlanDetailsTransaction or from handleTransactionInfo, and openMoreOptions forwards it
     * once and then sets it to null.
     */
    private TransactionInfo transactionInfo;
    private Subscriptions selectedService;
    /**
     * File name of the stored service picture: the service number hashed by SubscriptionStorage,
     * or "DEFAULT_ID" when no service arrived. The picture tasks save under this name and
     * RemoveServicePictureAsyncTask deletes files under it.
     */
    private String servicePictureID;
    /**
     * Source path handed to storeRotatedImage. launchCameraForPicture sets it to the camera output
     * file, and CreateServicePictureAsyncTask relies on that value on its API 24+ camera branch,
     * which does not set it itself.
     */
    private String defaultCameraPictureFilePath;
    /**
     * Where the camera writes its picture; request code 1 in onActivityResult hands this URI to
     * CreateServicePictureAsyncTask, so it has to survive until the camera returns.
     */
    private Uri cameraOutputFileUri;
    /**
     * Starts as an argument-less loader in onViewCreated so onStop can call cancelTask before any
     * load has begun; loadServiceData replaces it with a loader that requests the balance.
     */
    private SubscriptionBalanceLoader subscriptionBalanceTask;
    /**
     * Read by the CHANGE_OF_PLAN case of processTransaction to choose between opening the
     * change-of-plan screen and showing the pending-request dialog; it is written through
     * setChangePlanRequestResponse.
     */
    private ChangePlanRequestBody changePlanRequestResponse;
    /**
     * Needed by PlanBuilder. While it is null, loadServiceData fetches it instead of building the
     * plan, and openMoreOptions reads its loan, blacklist and data-sharing flags.
     */
    private CategoryConfiguration categoryConfiguration;
    /**
     * Set only when the host is not a MenuFragmentListener but a PlaceholderInterface;
     * loadServiceData casts it to ServiceSummaryDashboardActivity to toggle that activity's own
     * more-options control.
     */
    private PlaceholderInterface rssActivityCallback;
    private SwipeRefreshLayout serviceSummaryListContainer;
    private TextView nickname;
    private TextView serviceDescription;
    private TextView serviceCategory;
    private TextView planStatus;
    private RecyclerView serviceSummaryList;
    private ImageView servicePicture;
    private View servicePictureLoading;
    private TextView servicePhoneNumberView;
    private ConstraintLayout planDetailsButton;
    private TextView planDetailsButtonText;
    private ConstraintLayout planDetailsButtonContainer;
    /**
     * Set by the GO_CLARO_SHOP case of processTransaction from isLiteUser, right before
     * openCambiazoWebView reads it.
     */
    private WebViewType webViewType;
    /**
     * Built by loadServiceData from the cached balance and stays null until the first successful
     * build, so processTransaction, openMoreOptions and startPlanDetailsTransaction depend on that
     * build having happened.
     */
    private Plan plan;
    /**
     * Inflated once in onViewCreated and set on every new ServiceSummaryAdapter, so the same
     * header views and their listeners survive each reload.
     */
    private View headerView;
    /**
     * Filled from the CMS answer through the static setters; each stays null until that answer
     * arrives. dialogMessage and requestChangeOfPlan build the pending change-of-plan dialog, and
     * requestChangeOfPlan also labels the plan button.
     */
    private String dialogMessage;
    private String requestChangeOfPlan;
    /**
     * Passed to each new ServiceSummaryAdapter in loadServiceData; a load that runs before the CMS
     * answer passes null.
     */
    private String rentCellTitleText;
    /**
     * Templates for the speed boost card and its detail view; loadServiceData replaces the
     * placeholders in the body and the two date templates with values from SpeedBoostInfo.
     */
    private String fixedInternetSpeedCardTitle;
    private String fixedInternetSpeedCardBody;
    private String fixedInternetSpeedCardFooter;
    private String fixedInternetViewMoreStartDate;
    private String fixedInternetViewMoreEndDate;
    private String fixedInternetViewMoreMessage;
    /**
     * True after the first onViewCreated of this instance, so the entry analytics events are not
     * logged again when the view is recreated while the fragment object is kept.
     */
    private boolean fragmentCreated;
    /**
     * From the IS_LITE_USER argument, false when there are no arguments; it decides the
     * plan-change request in loadServiceData, the lite-login redirect and the web view type.
     */
    private boolean isLiteUser;
    /**
     * Whether the secured-device check already passed. It is reset to false with each new view and
     * refreshed from SecuredDeviceHelper at the start of every onActivityResult, before the
     * lite-to-full branches read it.
     */
    private Boolean isVerifiedAlready;

    /**
     * Warning title for the BUY_OFFER_INTERNET_FIXED dialog, read from resources when that case
     * runs.
     */
    private String buyOfferTitle;
    private String serviceCategoryDescription;

    public ServiceSummaryDashboardFragment() {}

    /**
     * Inflates the help and more-options items. Inside ServiceSummaryDashboardActivity the item
     * stays hidden because loadServiceData shows that activity's own control through
     * setMoreOptionsVisible; in other hosts it follows moreOptionsMenuOptionAvailable, which is
     * read again each time loadServiceData calls invalidateOptionsMenu.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.registered_service_summary_fragment_menu, menu);
        MenuItem moreOptions = menu.findItem(R.id.action_more_options);
        if (context instanceof ServiceSummaryDashboardActivity)
            moreOptions.setVisible(false);
        else
            moreOptions.setVisible(moreOptionsMenuOptionAvailable);
    }

    /**
     * More options opens the options screen from the loaded plan; help starts HelpActivity with
     * the bottom-up transition. Other ids return false so the host or other fragments can still
     * handle them.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_more_options) {
            openMoreOptions();

            return true;
        }
        else if (item.getItemId() == R.id.action_help) {
            context.startActivity(new Intent(context, HelpActivity.class));
            applyActivityTransition();

            return true;
        }
        else
            return false;
    }

    /**
     * Only inflates the layout; all view lookups, listeners and loading happen in onViewCreated
     * and onResume.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.registered_service_summary_fragment_layout, container, false);
    }

    /**
     * Builds the whole screen for the service in the arguments. The order matters:
     * SubscriptionStorage must exist before the picture ID is hashed, the header views must be
     * found before the adapter gets the header, and the CMS request is sent before loadServiceData
     * so that its answers can fill the text fields used by later loads and transactions.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onCreateOptionsMenu and onOptionsItemSelected run for this fragment.
        setHasOptionsMenu(true);

        // Both conditions are needed because getArguments can be null; without arguments the user
        // is treated as a full user.
        isLiteUser = getArguments() != null && getArguments().getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString());

        if (getArguments() != null) {
            // Widget launches carry the service as a JSON string and other launches as a
            // Serializable, both under the same key, so the WIDGET_ACTION flag picks the decoder.
            selectedService = getArguments().getBoolean("com.raldelix.miclaro.WIDGET_ACTION") ?
                    Subscriptions.fromJson(
                            getArguments().getString("com.raldelix.miclaro.EXTRA_SERVICE")
                    )
                    :
                    (Subscriptions) getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE")
            ;
        } else {
            selectedService = null;
        }

        serviceSummaryListContainer = view.findViewById(R.id.service_summary_list_container);
        AppUtils.setupRefreshLayout(serviceSummaryListContainer);

        serviceSummaryList = view.findViewById(R.id.service_summary_list);

        // Needs context, so onAttach has to have run; this store handles the picture and nickname
        // files for the service.
        fileManagement = new SubscriptionStorage(context);

        subscriptionBalanceTask = new SubscriptionBalanceLoader();

        servicePictureID = (selectedService != null) ? fileManagement.hashSubscriptionName(selectedService.getServiceNumber()) :
                "DEFAULT_ID";
        // The header is inflated against the list and given to the adapter rather than placed in
        // the layout, so it scrolls with the list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        serviceSummaryList.setLayoutManager(layoutManager);
        headerView = context.getLayoutInflater().inflate(
                R.layout.service_summary_header_layout,
                serviceSummaryList,
                false
        );
        servicePicture = headerView.findViewById(R.id.service_picture);
        servicePictureLoading = headerView.findViewById(R.id.service_picture_loading);
        nickname = headerView.findViewById(R.id.service_nickname);
        planStatus = headerView.findViewById(R.id.service_status);
        serviceCategory = headerView.findViewById(R.id.service_category);
        serviceDescription = headerView.findViewById(R.id.service_description);
        servicePhoneNumberView = headerView.findViewById(R.id.service_phone_number);
        planDetailsButtonContainer = headerView.findViewById(R.id.plan_details_button_container);
        planDetailsButton = headerView.findViewById(R.id.plan_details_button);
        planDetailsButtonText = headerView.findViewById(R.id.plan_details_button_text);
        // A plain adapter holding only the header, so the header shows before any plan exists;
        // loadServiceData replaces it with one built from the plan.
        adapter = new ServiceSummaryAdapter();
        adapter.setHeaderView(headerView);

        // A picture flag with no file behind it is cleared and the default image used, so the flag
        // matches storage. Exceptions from the file check are dropped, and the header then keeps
        // the picture it was inflated with.
        if (selectedService.hasPicture()) {
            try {
                if (fileManagement.hasImageFile(servicePictureID)) {
                    new AsyncTaskExecutionHelper(context).setSubscriptionPicture(
                            selectedService,
                            servicePicture,
                            selectedService.getDefaultLargeImageResourceId(),
                            servicePictureLoading,
                            context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_width)
                    );
                } else {
                    selectedService.setHasPicture(false);
                    loadDefaultServicePicture();
                }
            } catch (Exception ignored) {}
        } else {
            loadDefaultServicePicture();
        }

        // Without a nickname the fallback text gets medium 16sp nero styling.
        // UpdateServiceNicknameAsyncTask applies the same style when a nickname is removed, so
        // both paths look alike.
        if (selectedService.getServiceNickname() == null || selectedService.getServiceNickname().isEmpty()) {
            nickname.setText(selectedService.getServiceNicknameIfAvailable());
            nickname.setTypeface(ResourcesCompat.getFont(context, R.font.amx_medium));
            nickname.setTextSize(16F);
            nickname.setTextColor(context.getResources().getColor(R.color.nero));
        }
        else
            nickname.setText(selectedService.getServiceNicknameIfAvailable());

        // The separate number line is shown only when a nickname is set.
        updateServicePhoneNumberVisibility();

        serviceCategory.setText(selectedService.getCommercialName());

        serviceSummaryList.setAdapter(adapter);

        isVerifiedAlready = false;

        // Entry analytics: a registration-process id in the arguments selects the new-lite-user
        // event with that id as its parameter; otherwise the registered-lite-user event is logged
        // without parameters.
        if (!fragmentCreated && getArguments() != null) {
            final String userRegisterProcessUniqueId = getArguments().getString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID");

            if (userRegisterProcessUniqueId != null) {
                HashMap<String, Object> eventParams = new HashMap<>();
                eventParams.put(context.getString(R.string.user_registration_process_unique_id_event_param), userRegisterProcessUniqueId);
                AnalyticsLogger.logEvent(context,
                        AnalyticsManager.AnalyticsTool.ALL,
                        context.getString(R.string.new_lite_registered_user_service_summary_event_name),
                        eventParams);
            } else {
                AnalyticsLogger.logEvent(context,
                        AnalyticsManager.AnalyticsTool.ALL,
                        context.getString(R.string.registered_lite_user_service_summary_event_name),
                        null);
            }
        }

        // All keys are fetched in one request and the answers go to CmsTextsCallback.
        // loadServiceData fills the cached speed boost info from the fixed internet texts only
        // once they have arrived.
        final List<String> cmsMessages = new ArrayList<>();

        cmsMessages.add(CmsMessageInformation.RENT_CELL_TITLE_TEXT.getValue());
        cmsMessages.add(CmsMessageInformation.REQUEST_PLAN_CHANGE.getValue());
        cmsMessages.add(CmsMessageInformation.PENDING_PLAN_CHANGE_REQUEST_BASE.getValue());
        cmsMessages.add(CmsMessageInformation.FIXED_INTERNET_SPEED_CARD_TITLE.getValue());
        cmsMessages.add(CmsMessageInformation.FIXED_INTERNET_SPEED_CARD_BODY.getValue());
        cmsMessages.add(CmsMessageInformation.FIXED_INTERNET_SPEED_CARD_FOOTER.getValue());
        cmsMessages.add(CmsMessageInformation.FIXED_INTERNET_SPEED_VIEW_MORE_START_DATE.getValue());
        cmsMessages.add(CmsMessageInformation.FIXED_INTERNET_SPEED_VIEW_MORE_END_DATE.getValue());
        cmsMessages.add(CmsMessageInformation.FIXED_INTERNET_SPEED_VIEW_MORE_MESSAGE.getValue());

        new TaskLauncher(
                context,
                cmsMessages,
                new CmsTextsCallback(ServiceSummaryDashboardFragment.this),
                false
        );

        // Set after the guarded analytics block, so that block runs on the first view of this
        // instance only.
        fragmentCreated = true;

        // The general service-summary event, unlike the block above, is logged on every view
        // creation.
        AnalyticsLogger.logEvent(context, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.service_summary_event_name), null);

        // Runs right away with whatever CMS texts are already stored; parts that depend on them
        // use the values held at the moment it runs.
        loadServiceData();
    }

    /**
     * Click and refresh listeners are attached here and the click listeners removed in onPause, so
     * taps while paused do nothing. The integer passed to ServiceSummaryDashboardClickListener
     * separates the picture, the nickname and the plan-details button.
     */
    @Override
    public final void onResume() {
        super.onResume();

        servicePicture.setOnClickListener(new ServiceSummaryDashboardClickListener(this, 0));
        nickname.setOnClickListener(new ServiceSummaryDashboardClickListener(this, 1));
        planDetailsButton.setOnClickListener(new ServiceSummaryDashboardClickListener(this, 2));
        serviceSummaryListContainer.setOnRefreshListener(new ServiceSummaryRefreshListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Clearing these also makes the performClick calls from onConfigureServiceOptionSelected
        // do nothing while the fragment is paused.
        servicePicture.setOnClickListener(null);
        nickname.setOnClickListener(null);
        planDetailsButton.setOnClickListener(null);
    }

    /**
     * The balance request is cancelled only when the host is finishing; a plain stop, such as the
     * app going to the background, leaves it running.
     */
    @Override
    public final void onStop() {
        super.onStop();

        if (context.isFinishing()) {
            subscriptionBalanceTask.cancelTask();
        }
    }

    /**
     * Results other than RESULT_OK only reach the super call. Each request code maps to a reload,
     * a survey, a host recreation or a picture task, and codes not listed fall to default, which
     * reloads the balance.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        isVerifiedAlready = SecuredDeviceHelper.INSTANCE.isSecuredDeviceValidated(context);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // Camera result: the URI from launchCameraForPicture goes in with "true",
                        // which makes the task delete its temporary default-name file, and the
                        // request code "1", which selects the task's URI branch.
                        AsyncTaskExecutionHelper.executeTask(
                                new CreateServicePictureAsyncTask(),
                                cameraOutputFileUri,
                                String.valueOf(Boolean.TRUE),
                                String.valueOf(requestCode)
                        );
                    } catch (Exception ex) {
                        AppUtils.logWithLevel(Log.ERROR,
                                "RegisteredServiceSummaryFragment.onActivityResult() - TAKE_PICTURE_USING_CAMERA - ex.getMessage()",
                                ex.getMessage());
                    }
                    break;
                // Gallery result: the picked URI is resolved to a file path through the "_data"
                // column, then decoded from disk, or offered for download when no path exists.
                case 2:
                    if (data != null) {
                        String filePath;

                        // Resolves the file path of the picked image
                        try {
                            // Starts as empty so a null URI or null cursor leaves a non-null path
                            // and skips the download dialog; only a null value in the "_data"
                            // column leads there.
                            filePath = "";
                            final Uri pickedImage = data.getData();
                            final String[] projection = {"_data"};

                            if (pickedImage != null) {
                                final Cursor cursor = context.getContentResolver().query(pickedImage, projection, null, null, null);

                                if (cursor != null) {
                                    try {
                                        // Reads the first row; the finally block closes the cursor
                                        // even when the read throws, and that exception then shows
                                        // the store error dialog and returns.
                                        cursor.moveToFirst();
                                        filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                                    } finally {
                                        cursor.close();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            AppUtils.logWithLevel(Log.ERROR,
                                    "RegisteredServiceSummaryFragment.onActivityResult() - PICK_IMAGE_FROM_GALLERY - ex.getMessage()",
                                    ex.getMessage());
                            showErrorDialog(R.string.empty_title, R.string.store_service_picture_error_message, false);
                            return;
                        }

                        // A local path is checked for an allowed extension and decoded with
                        // "false", so the user's own file is not deleted afterwards; a path with
                        // another extension shows the invalid-file dialog.
                        if (filePath != null) {
                            try {
                                if (fileManagement.hasValidImageExtension(filePath)) {
                                    AsyncTaskExecutionHelper.executeTask(
                                            new CreateServicePictureAsyncTask(),
                                            filePath,
                                            String.valueOf(Boolean.FALSE),
                                            String.valueOf(requestCode)
                                    );
                                } else
                                    showErrorDialog(R.string.information, R.string.invalid_file, false);
                            } catch (Exception ex) {
                                AppUtils.logWithLevel(Log.ERROR,
                                        "RegisteredServiceSummaryFragment.onActivityResult() - PICK_IMAGE_FROM_GALLERY - ex.getMessage()",
                                        ex.getMessage());
                            }
                        } else {
                            // No local path: the user confirms first, and the picked URI goes to
                            // DialogActionCallback for the positive button; the dialog cannot be
                            // cancelled by tapping outside.
                            final Uri data1 = data.getData();

                            final CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(context);

                            customDialogBuilder.setDialogTitle(getString(R.string.information));
                            customDialogBuilder.setDialogMessage(getString(R.string.download_picture_from_internet_validation_message));
                            customDialogBuilder.setCancelable(false);
                            customDialogBuilder.enablePositiveButton();

                            customDialogBuilder.setPositiveButtonText(getString(R.string.continue_text));
                            customDialogBuilder.setOnPositiveButtonClickCallback(new DialogActionCallback(this, data1, 0));

                            customDialogBuilder.setAddNegativeButton(true);
                            customDialogBuilder.setNegativeButtonText(getString(R.string.cancel));
                            customDialogBuilder.setOnNegativeButtonClickCallback(new androidx.compose.animation.core.h0_2(22));

                            customDialogBuilder.build();
                        }
                    }

                    break;
                // Payment and purchase results: 19 and 26 come from the refill and buy-offer
                // screens, 37 from the free-navigation screen, 42 from the prepaid favorites
                // screen and 100 from payment methods. The balance reloads and a survey may start
                // for transactionInfo's type, so these depend on transactionInfo still holding the
                // transaction that opened the screen.
                case PAYMENT_METHODS_ACTIVITY_RQ:
                case 19:
                case 26:
                case 37:
                case 42:
                    clearBalanceCacheAndReload();
                    startQualtricsSurvey(selectedService.getRawServiceNumber(), transactionInfo.getTransaction());
                    break;
                // 32 and 33 come from the recurring-payment screens started in processTransaction;
                // the handling matches the group above.
                case 32:
                case 33:
                case 34:
                    clearBalanceCacheAndReload();
                    startQualtricsSurvey(selectedService.getRawServiceNumber(), transactionInfo.getTransaction());
                    break;
                // Result of the more-options screen. A lite-to-full action is handled first:
                // without a secured device and with no prior validation the secured-device screen
                // starts, in a MenuActivity host the host is recreated, otherwise the balance
                // reloads.
                case 18:
                    if ("com.raldelix.miclaro.LITE_TO_FULL_TRANSITION".equals(data.getAction())) {
                        if (!UserData.getInstance(requireContext()).isSecuredDevice() && !isVerifiedAlready) {
                            SecuredDeviceHelper.startSecuredDeviceActivity(ServiceSummaryDashboardFragment.this);
                        } else if (menuActivityCallback != null) {
                            recreateMenuActivity(data);
                        } else {
                            clearBalanceCacheAndReload();
                        }

                        break;
                    }

                    Bundle dataToReturn = data.getExtras();

                    // The options screen can ask for the configure dialog; its CHANGE_IMAGE and
                    // CHANGE_NICKNAME items are turned into clicks on the picture and nickname by
                    // onConfigureServiceOptionSelected.
                    if (dataToReturn != null && dataToReturn.getBoolean("com.raldelix.miclaro.OPEN_CONFIGURE_SERVICE_DIALOG")) {
                        // Offers to change the service picture or nickname
                        String title = context.getString(R.string.what_do_you_want_to_do);

                        List<CustomChooserDialogItem> actions = new ArrayList<>();
                        CustomChooserDialogItem changeImage =
                                new CustomChooserDialogItem(CustomChooserDialogAdapterItem.Action.CHANGE_IMAGE, R.drawable.picture_red_32dp, getString(R.string.change_image));
                        CustomChooserDialogItem changeNickname =
                                new CustomChooserDialogItem(CustomChooserDialogAdapterItem.Action.CHANGE_NICKNAME, R.drawable.edit_red_32dp, getString(R.string.set_nickname));
                        actions.add(changeImage);
                        actions.add(changeNickname);

                        new ChooserDialog(context, title, actions, new ServiceSummaryDialogCallbacks(this, 5));
                    } else {
                        // Otherwise a reload happens only when the options screen asks for it, and
                        // the survey uses the transaction type that screen returned rather than
                        // transactionInfo.
                        if (data.getBooleanExtra("com.raldelix.miclaro.RELOAD_SERVICE_SUMMARY", false)) {
                            clearBalanceCacheAndReload();
                        }

                        TransactionType associatedTransaction = (TransactionType) data.getSerializableExtra("com.raldelix.miclaro.TRANSACTION_TYPE");

                        startQualtricsSurvey(selectedService.getRawServiceNumber(), associatedTransaction);
                    }

                    break;
                case 46:
                    // A MenuActivity host is recreated; the dashboard's own activity reloads the balance.
                    if (!UserData.getInstance(requireContext()).isSecuredDevice() && !isVerifiedAlready) {
                        SecuredDeviceHelper.startSecuredDeviceActivity(ServiceSummaryDashboardFragment.this);
                    } else if (menuActivityCallback != null) {
                        ((MenuActivity) menuActivityCallback).recreate();
                    } else {
                        clearBalanceCacheAndReload();
                    }
                    break;
                // Result of the service-agreement screen: only the lite-to-full action does
                // anything here, with the same three-way choice as above.
                case 62:
                    if (data.getAction() != null && data.getAction().equals("com.raldelix.miclaro.LITE_TO_FULL_TRANSITION")) {
                        if (!UserData.getInstance(requireContext()).isSecuredDevice() && !isVerifiedAlready) {
                            SecuredDeviceHelper.startSecuredDeviceActivity(ServiceSummaryDashboardFragment.this);
                        } else if (menuActivityCallback != null) {
                            ((MenuActivity) menuActivityCallback).recreate();
                        } else {
                            clearBalanceCacheAndReload();
                        }
                    }
                    break;
                // Result of the offers list screens (data packets and fixed internet). The survey
                // uses the service number and transaction type returned as strings;
                // TransactionType.valueOf needs the exact enum name or it throws
                // IllegalArgumentException. Without the lite-to-full action the balance reloads.
                case 59:
                    if (data == null) {
                        break;
                    }

                    if (data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null && data.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE") != null) {
                        startQualtricsSurvey(data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"), TransactionType.valueOf(data.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE")));
                    }

                    if ("com.raldelix.miclaro.LITE_TO_FULL_TRANSITION".equals(data.getAction())) {
                        // A MenuActivity host is recreated; the dashboard's own activity reloads the balance.
                        if (!UserData.getInstance(requireContext()).isSecuredDevice() && !isVerifiedAlready) {
                            SecuredDeviceHelper.startSecuredDeviceActivity(ServiceSummaryDashboardFragment.this);
                        } else if (menuActivityCallback != null) {
                            recreateMenuActivity(data);
                        } else {
                            clearBalanceCacheAndReload();
                        }
                    }
                    else {
                        clearBalanceCacheAndReload();
                    }

                    break;
                // 57 comes from the payment extension and payment agreement screens; the handling
                // matches the purchase group.
                case 57:
                case 58:
                    clearBalanceCacheAndReload();
                    startQualtricsSurvey(selectedService.getRawServiceNumber(), transactionInfo.getTransaction());
                    break;
                default:
                    clearBalanceCacheAndReload();
                    break;
            }
        }

        // Called after the switch, so the handling above runs before the base class sees the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code 6 re-enters handleSetServicePictureAction once every requested permission is
     * granted; a partial grant or denial does nothing.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 6)
            if (AppUtils.isAllGranted(grantResults))
                handleSetServicePictureAction();

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Older overload, setting the same fields as the Context overload. Because of the else-if, a
     * host implementing both interfaces gets only menuActivityCallback.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        context = activity;

        if (context instanceof MenuFragmentListener)
            menuActivityCallback = (MenuFragmentListener) activity;
        else if (context instanceof PlaceholderInterface)
            rssActivityCallback = (PlaceholderInterface) activity;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.context = (Activity) context;

        if (context instanceof MenuFragmentListener)
            menuActivityCallback = (MenuFragmentListener) context;
        else if (context instanceof PlaceholderInterface)
            rssActivityCallback = (PlaceholderInterface) context;
    }


    /**
     * Auxiliary methods
     */

    public final void loadServiceData() {
        // Three outcomes follow a passing connectivity check: with a cached balance and a category
        // configuration the plan is built and shown; with a balance but no configuration the
        // configuration is fetched; with no cached balance the balance is requested and the
        // refresh spinner shown. More options is hidden first so it cannot open on a stale plan
        // while this runs.
        moreOptionsMenuOptionAvailable = false;

        if (rssActivityCallback != null)
            ((ServiceSummaryDashboardActivity) rssActivityCallback).setMoreOptionsVisible(false);
        else
            context.invalidateOptionsMenu();

        // When this check fails nothing loads, and the no-internet error dialog shows instead,
        // without going back.
        if (com.bumptech.glide.f_2.isNetworkAvailable(context)) {

            // Balances are cached per service number; clearBalanceCacheAndReload removes this
            // entry to force the loader path.
            AccountBalance accountBalance = ServiceNumberCache.getBalance(selectedService.getServiceNumber());

            if (accountBalance != null) {
                InternetFixedSpeedInfo internetFixedSpeedInfoPlan = accountBalance.getInternetFixedSpeedInfoPlan();

                // Only the body and the two date templates are null-checked; title, footer and
                // detail message are copied as they are. The body's three placeholders become
                // "download/upload", start date and end date, so speeds 100 and 50 give "100/50".
                if (internetFixedSpeedInfoPlan != null && internetFixedSpeedInfoPlan.getSpeedBoostInfo() != null
                        && this.fixedInternetSpeedCardBody != null
                        && this.fixedInternetViewMoreStartDate != null
                        && this.fixedInternetViewMoreEndDate != null) {
                    SpeedBoostInfo speedBoostInfo = internetFixedSpeedInfoPlan.getSpeedBoostInfo();

                    speedBoostInfo.setSpeedBoostCardTitle(this.fixedInternetSpeedCardTitle);
                    speedBoostInfo.setSpeedBoostCardFooter(this.fixedInternetSpeedCardFooter);

                    speedBoostInfo.setSpeedBoostCardMessage(
                            this.fixedInternetSpeedCardBody
                                    .replace(getString(R.string.fixed_internet_boosted_download_upload_speed_placeholder), speedBoostInfo.getDownloadSpeed() + "/" + speedBoostInfo.getUploadSpeed())
                                    .replace(getString(R.string.fixed_internet_boosted_start_date_placeholder), speedBoostInfo.getStartDate())
                                    .replace(getString(R.string.fixed_internet_boosted_end_date_placeholder), speedBoostInfo.getEndDate())
                    );

                    // Each detail template has the shared parameter placeholder replaced by one
                    // date.
                    speedBoostInfo.setDetailStartDate(this.fixedInternetViewMoreStartDate.replace(getString(R.string.cms_ios_parameter_placeholder), speedBoostInfo.getStartDate()));
                    speedBoostInfo.setDetailEndDate(this.fixedInternetViewMoreEndDate.replace(getString(R.string.cms_ios_parameter_placeholder), speedBoostInfo.getEndDate()));
                    speedBoostInfo.setDetailMessage(this.fixedInternetViewMoreMessage);
                }

                if (this.categoryConfiguration != null) {
                    plan = PlanBuilder.createPlan(
                            context,
                            accountBalance,
                            categoryConfiguration
                    );

                    // Updates selectedService from the plan before the intents below carry the
                    // service to other screens.
                    Subscriptions.setSubscriptionFromPlan(selectedService, plan);

                    // Full users without the plan-details feature get the button disabled while a
                    // GET request for the service's change-plan state runs with
                    // ChangePlanCallback; lite users skip the request.
                    if (!plan.isPlanDetailsFeatureAvailable() && !this.isLiteUser) {
                        planDetailsButton.setEnabled(false);
                        new TaskLauncher(
                                context,
                                selectedService.getServiceId(),
                                "GET",
                                new ChangePlanCallback(this)
                        );
                    }

                    // Runs the transaction passed in the arguments, e.g. from a widget
                    if (getArguments() != null && getArguments().containsKey(ActivityConstants.Extras.TRANSACTION_INFO.toString())) {
                        // Widget launches carry the TransactionInfo as JSON, others as a
                        // Serializable, matching how the service was read in onViewCreated.
                        if (getArguments().getBoolean("com.raldelix.miclaro.WIDGET_ACTION", false)) {
                            transactionInfo = new Gson().fromJson(
                                    getArguments().getString(ActivityConstants.Extras.TRANSACTION_INFO.toString()),
                                    TransactionInfo.class
                            );
                        } else {
                            transactionInfo = (TransactionInfo) getArguments().getSerializable(ActivityConstants.Extras.TRANSACTION_INFO.toString());
                        }

                        // Runs after plan is set above, because most transaction cases read plan.
                        processTransaction();

                        // Removing the key makes the transaction run once; later reloads, such as
                        // pull-to-refresh, do not reopen its screen.
                        getArguments().remove(ActivityConstants.Extras.TRANSACTION_INFO.toString());
                    }

                    // Cross-fades the category out and the description in only when the
                    // description is non-empty and differs from the text shown, so a reload with
                    // the same plan does not replay the animation.
                    if (!StringUtils.isNullOrEmpty(plan.getDescription())
                            && !serviceDescription.getText().equals(plan.getDescription())) {
                        final int animationDuration = context.getResources().getInteger(android.R.integer.config_longAnimTime);

                        final ObjectAnimator categoryFadeOut = ReboundAnimations.createFadeAnimator(
                                ViewAnimatorHelper.FadeAnimatorType.FADE_OUT,
                                serviceCategory,
                                animationDuration
                        );

                        final ObjectAnimator descriptionFadeIn = ReboundAnimations.createFadeAnimator(
                                ViewAnimatorHelper.FadeAnimatorType.FADE_IN,
                                serviceDescription,
                                animationDuration
                        );

                        serviceDescription.setText(plan.getDescription());

                        serviceDescription.setVisibility(View.VISIBLE);

                        final AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(categoryFadeOut, descriptionFadeIn);

                        animatorSet.start();
                    }

                    if (plan.isPlanDetailsFeatureAvailable()) {
                        planDetailsButtonContainer.setVisibility(View.INVISIBLE);
                    } else
                        planDetailsButtonContainer.setVisibility(View.GONE);

                    // The status starts fully transparent and fades in together with the button
                    // container in the AnimatorSet below.
                    planStatus.setAlpha(0F);

                    planStatus.setText(PlanStatus.getPlanStatusDescription(context, plan.getStatus()));

                    // Statuses other than these three keep the text color the view already has.
                    switch (plan.getStatus()) {
                        case ACTIVE:
                            planStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                            break;
                        case PARTIALLY_SUSPENDED:
                        case SUSPENDED:
                            planStatus.setTextColor(ContextCompat.getColor(context, R.color.red_2));
                            break;
                        default:
                            break;
                    }

                    final int transactionsContainerAnimationDuration = context.getResources().getInteger(android.R.integer.config_longAnimTime);

                    Animator[] fadeUpEffects = ReboundAnimations.createFadeAnimators(
                            0,
                            transactionsContainerAnimationDuration,
                            ViewAnimatorHelper.FadeAnimatorType.FADE_IN,
                            planStatus, planDetailsButtonContainer
                    );

                    // With the details feature the button reads see-plan-details and
                    // startPlanDetailsTransaction opens the agreement details; otherwise it shows
                    // the CMS change-of-plan text and starts CHANGE_OF_PLAN.
                    String buttonText = (plan.isPlanDetailsFeatureAvailable()) ? getString(R.string.see_plan_details) : requestChangeOfPlan;

                    planDetailsButtonText.setText(buttonText);

                    planDetailsButtonContainer.setVisibility(View.VISIBLE);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(fadeUpEffects);

                    animatorSet.start();

                    ServiceSummaryDialogCallbacks serviceSummaryDialogCallbacks = new ServiceSummaryDialogCallbacks(this, 4);

                    // A new adapter per load carries the plan, category, CMS rent title and
                    // ServiceSummaryDialogCallbacks mode 4; the header has to be set again because
                    // the adapter is new.
                    adapter = new ServiceSummaryAdapter(context, plan, selectedService.getServiceCategory(), rentCellTitleText, serviceSummaryList, serviceSummaryDialogCallbacks);
                    adapter.setHeaderView(headerView);
                    serviceSummaryList.setAdapter(adapter);
                    // Item decorations stack, so the sticky header decoration is added only when
                    // none exists yet, which is on the first built plan.
                    if (serviceSummaryList.getItemDecorationCount() == 0)
                        serviceSummaryList.addItemDecoration(new StickyHeaderDecoration(context));

                    // Plan and configuration now both exist, so more options can open safely.
                    moreOptionsMenuOptionAvailable = true;

                    if (rssActivityCallback != null)
                        ((ServiceSummaryDashboardActivity) rssActivityCallback).setMoreOptionsVisible(true);
                    else
                        context.invalidateOptionsMenu();

                    updateWidgets();

                } else {

                    // No configuration yet: the cached balance stays in place, and a later
                    // loadServiceData can build the plan once setCategoryConfiguration has stored
                    // one.
                    fetchCategoryConfiguration();

                }

            } else {

                // No cached balance: the button container hides, the spinner shows and the loader
                // requests the balance, with ServiceBalanceCallback receiving the answer.
                AppUtils.setViewVisibility(View.INVISIBLE, planDetailsButtonContainer);

                // Posted to the view's queue so the spinner is set after the current layout pass
                // of the view just created.
                serviceSummaryListContainer.post(() -> serviceSummaryListContainer.setRefreshing(true));

                planStatus.setAlpha(0F);

                subscriptionBalanceTask = new SubscriptionBalanceLoader(
                        context,
                        selectedService.getServiceId(),
                        selectedService.getServiceNumber(),
                        new ServiceBalanceCallback(ServiceSummaryDashboardFragment.this)
                );

            }
        } else
            showErrorDialog(R.string.empty_title, R.string.no_internet_connection, false);
    }

    /**
     * Opens the screen or dialog of the current transaction, depending on the user type and the
     * state of the service's current plan
     * */
    public final void processTransaction() {
        // Lite users proceed only for transactions LiteLoginFlowHelper allows for the service; any
        // other request is replaced by the lite login flow started at the end.
        if (LiteLoginFlowHelper.Companion.isTransactionAvailableForLite(selectedService, isLiteUser, transactionInfo.getTransaction())) {
            switch (transactionInfo.getTransaction()) {
                // Blocked while a payment is in transit. A control service also needs ACTIVE plan
                // status, otherwise the unavailable-transaction dialog shows with
                // ServiceSummaryDialogCallbacks mode 3; for example a suspended control service
                // gets the dialog, while a suspended non-control service opens the refill screen.
                case BALANCE_REFILL:
                    if (selectedService.isPaymentInTransit())
                        PaymentButtonUtils.showPaymentInTransitMessageFromDashboard(context);
                    else {
                        if (!selectedService.isControl() || PlanStatus.ACTIVE.equals(plan.getStatus())) {
                            Intent intent = new Intent(context, RefillBalanceActivity.class);

                            intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(selectedService));
                            startActivityForResult(intent, 19);
                            applyActivityTransition();
                        } else {
                            AppUtils.showUnavailableTransactionDialog(context, transactionInfo.getTransaction(), new ServiceSummaryDialogCallbacks(this, 3));
                        }
                    }

                    break;
                case BILL_PAYMENT:
                    openBillPayment();
                    break;
                // Same checks as BALANCE_REFILL; the screen also gets the BUY_OFFER action and the
                // lite flag, and returns as request 26.
                case BUY_OFFER:
                    if (selectedService.isPaymentInTransit())
                        PaymentButtonUtils.showPaymentInTransitMessageFromDashboard(context);
                    else {
                        if (!selectedService.isControl() || PlanStatus.ACTIVE.equals(plan.getStatus())) {
                            Intent intent = new Intent(context, BuyOfferActivity.class);
                            intent.setAction("com.raldelix.miclaro.BUY_OFFER");

                            intent.putExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser);
                            intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(selectedService));
                            startActivityForResult(intent, 26);
                            applyActivityTransition();
                        } else {
                            AppUtils.showUnavailableTransactionDialog(context, transactionInfo.getTransaction(), new ServiceSummaryDialogCallbacks(this, 3));
                        }
                    }

                    break;
                // Returns as request 32, which reloads the balance and may start a survey.
                case SCHEDULE_RECURRING_PAYMENT:
                    Intent recurringPaymentIntent = new Intent(context, RecurringPaymentConfirmationActivity.class);
                    recurringPaymentIntent.putExtra(ActivityConstants.Extras.SERVICE.toString(), selectedService);
                    recurringPaymentIntent.putExtra(ActivityConstants.Extras.FROM_DASHBOARD.toString(), true);

                    startActivityForResult(recurringPaymentIntent, 32);
                    applyActivityTransition();
                    break;
                // Builds the update request from the plan's recurring payment and billing detail.
                // The day becomes a string here and fetchRecurringPaymentMessage parses it back,
                // so a day of 15 goes out in the JSON as the number 15.
                case UPDATE_RECURRING_PAYMENT:
                    RecurringPaymentSubscription recurringPaymentSubscription =
                            RecurringPaymentSubscription.from(context, selectedService);

                    recurringPaymentSubscription.setPaymentDay(String.valueOf(plan.getRecurringPayment().getDay()));
                    recurringPaymentSubscription.setCreditCardTerminal(plan.getRecurringPayment().getTerminal());
                    recurringPaymentSubscription.setBillDate(plan.getBillingDetail().getBillDate());
                    recurringPaymentSubscription.setPreferredPaymentDate(plan.getBillingDetail().getPreferredPaymentDate());

                    fetchRecurringPaymentMessage(recurringPaymentSubscription);

                    Intent updateRecurringPaymentConfirmationIntent = new Intent(context, UpdateRecurringPaymentActivity.class);
                    updateRecurringPaymentConfirmationIntent.putExtra(ActivityConstants.Extras.SERVICE.toString(), recurringPaymentSubscription);
                    updateRecurringPaymentConfirmationIntent.putExtra(ActivityConstants.Extras.SUBSCRIPTION.toString(), selectedService);
                    updateRecurringPaymentConfirmationIntent.setAction("com.raldelix.miclaro.RECURRING_PAYMENT_DASHBOARD_FLOW");
                    fetchRecurringPaymentMessage(recurringPaymentSubscription);

                    startActivityForResult(updateRecurringPaymentConfirmationIntent, 33);
                    applyActivityTransition();
                    break;
                // One screen serves both directions; the transaction type goes as its name string
                // and the result returns as request 37.
                case START_FREE_NAVIGATION:
                case STOP_FREE_NAVIGATION:
                    Intent startOrStopConfirmationIntent = new Intent(context, StartOrStopFreeNavigationConfirmationActivity.class);
                    startOrStopConfirmationIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);
                    startOrStopConfirmationIntent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionInfo.getTransaction().toString());
                    startActivityForResult(startOrStopConfirmationIntent, 37);
                    applyActivityTransition();
                    break;
                // Started without a request code, so returning from the bill download does not
                // reload anything here.
                case DOWNLOAD_BILL_PDF:
                    Intent downloadBillIntent = new Intent(context, DownloadBill.class);
                    downloadBillIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);

                    startActivity(downloadBillIntent);
                    applyActivityTransition();
                    break;
                case QUERY_PREPAID_FAVORITE_SUBSCRIPTIONS:
                    Intent queryPrepaidFavoriteSubscriptionsCategoryIntent = new Intent(context, PrepaidFavoriteSubscriptionsCategory.class);
                    queryPrepaidFavoriteSubscriptionsCategoryIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);

                    startActivityForResult(
                            queryPrepaidFavoriteSubscriptionsCategoryIntent, 42);
                    applyActivityTransition();
                    break;
                // More than one leasing opens the list screen; otherwise the first leasing opens
                // directly in the details screen with the dashboard action.
                case QUERY_LEASINGS_DETAILS:
                    Leasings leasings =
                            (Leasings) plan.getBenefitsWithIdentifier(new Leasings().getIdentifier());
                    Intent leasingsIntent;

                    if (leasings.getLeasings().size() > 1) {
                        leasingsIntent = new Intent(context, LeasingsVisualization.class);
                        leasingsIntent.putExtra("com.raldelix.miclaro.LEASINGS", leasings);
                    } else {
                        leasingsIntent = new Intent(context, LeasingDetails.class);
                        leasingsIntent.setAction("com.raldelix.miclaro.DISPLAY_LEASING_DETAILS_FROM_DASHBOARD");
                        leasingsIntent.putExtra("com.raldelix.miclaro.LEASING", (Serializable) leasings.getLeasings().get(0));
                    }

                    startActivity(leasingsIntent);
                    applyActivityTransition();
                    break;
                case QUERY_CAMBIAZO_PREPAID:
                    Intent queryPrepaidCambiazoIntent = new Intent(context, QueryCambiazoPrepaid.class);
                    queryPrepaidCambiazoIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);

                    startActivity(queryPrepaidCambiazoIntent);
                    applyActivityTransition();
                    break;
                // The outgoing-calls metric travels as Gson JSON next to the plan and cycle date,
                // and the view-more analytics request is sent before the screen starts.
                case VIEW_MORE_OUTGOING_CALLS:
                    Intent viewMoreOutgoingCallsIntent = new Intent(context, ViewAllOutgoingCallsConsumptions.class);
                    viewMoreOutgoingCallsIntent.putExtra("com.raldelix.miclaro.CICLE_DATE", plan.getCycleDate());

                    String minutesConsumed = new Gson().toJson(plan.getMetricWithIdentifier(new OutgoingCalls().getIdentifier()));

                    viewMoreOutgoingCallsIntent.putExtra("com.raldelix.miclaro.MINUTES_CONSUMED", minutesConsumed);
                    viewMoreOutgoingCallsIntent.putExtra("com.raldelix.miclaro.PLAN", plan);

                    trackViewMoreEvent(transactionInfo);

                    startActivity(viewMoreOutgoingCallsIntent);
                    applyActivityTransition();
                   break;
                case VIEW_MORE_SMS_CONSUMPTIONS:
                    Intent viewMoreSmsIntent = new Intent(context, ViewAllSmsConsumptions.class);
                    viewMoreSmsIntent.putExtra("com.raldelix.miclaro.PLAN", plan);
                    viewMoreSmsIntent.putExtra("com.raldelix.miclaro.SMS_CONSUMPTIONS",
                            new Gson().toJson(plan.getMetricWithIdentifier(new SMS().getIdentifier())));

                    startActivity(viewMoreSmsIntent);
                    applyActivityTransition();
                    break;
                // The data-packet metric goes as Gson JSON with the plan, service, lite flag,
                // transactionInfo and the DATA_PACKETS view type; the result returns as request
                // 59.
                case VIEW_ALL_OFFERS:
                    Intent viewAllOffersConsumptionsIntent = new Intent(context, ViewAllOffersConsumptionsActivity.class);
                    ArrayList dataPackets = (ArrayList) plan.getMetricWithIdentifier(new DataRatingPlan().getIdentifier());

                    String dataPacketsString = new Gson().toJson(dataPackets);

                    viewAllOffersConsumptionsIntent.putExtra("com.raldelix.miclaro.DATA_PACKETS", dataPacketsString);
                    viewAllOffersConsumptionsIntent.putExtra("com.raldelix.miclaro.PLAN", plan);
                    viewAllOffersConsumptionsIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);
                    viewAllOffersConsumptionsIntent.putExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser);
                    viewAllOffersConsumptionsIntent.putExtra(ActivityConstants.Extras.TRANSACTION_INFO.toString(), transactionInfo);
                    viewAllOffersConsumptionsIntent.putExtra(
                            "VIEW_OFFERS_TYPE",
                            ViewAllOffersConsumptionsActivity.ViewOffersType.DATA_PACKETS
                    );

                    trackViewMoreEvent(transactionInfo);
                    startActivityForResult(viewAllOffersConsumptionsIntent, 59);
                    applyActivityTransition();
                    break;
                // Returns as request 62, whose result only matters for a lite-to-full transition.
                case VIEW_SERVICE_AGREEMENT_DETAILS:
                    Intent serviceAgreementDetailsIntent = new Intent(context, ServiceAgreementDetailsActivity.class);
                    serviceAgreementDetailsIntent.putExtra("com.raldelix.miclaro.PLAN_DESCRIPTION", plan.getDescription());
                    serviceAgreementDetailsIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);

                    startActivityForResult(
                            serviceAgreementDetailsIntent, 62);
                    applyActivityTransition();
                    break;
                // Reuses the intent variable for the payment extension screen; request 57 reloads
                // the balance and may start a survey on return.
                case VIEW_PAYMENT_EXTENSION_DETAILS:
                    serviceAgreementDetailsIntent = new Intent(context, PaymentExtensionDetailsActivity.class);

                    serviceAgreementDetailsIntent.setAction(
                            PaymentExtensionDetailsActivity.PaymentExtensionDetailsActivityAction
                                    .DISPLAY_DETAILS_FROM_DASHBOARD.toString()
                    );

                    serviceAgreementDetailsIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);

                    startActivityForResult(serviceAgreementDetailsIntent, 57);
                    applyActivityTransition();
                    break;
                case VIEW_PAYMENT_AGREEMENT_DETAILS:
                    serviceAgreementDetailsIntent = new Intent(context, PaymentAgreementActivity.class);

                    serviceAgreementDetailsIntent.setAction(
                            PaymentAgreementActivity.ViewModeActivity.CONSULT_FROM_DASHBOARD.toString()
                    );

                    serviceAgreementDetailsIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);

                    startActivityForResult(serviceAgreementDetailsIntent, 57);
                    applyActivityTransition();
                    break;
                case BUY_TURBO_CHARGER_DATA:
                    coil3.network.m_2.J(
                            context,
                            ServiceSummaryDashboardFragment.this,
                            plan,
                            transactionInfo.getTurboChargerTransactionData(),
                            selectedService
                    );
                    break;
                // No end date and no pending request: the change-of-plan screen opens at once.
                // Otherwise the end date decides: a time at or before now opens the screen, a
                // later time shows the dialog with that date, and a missing date shows the
                // date-parsing error, so a pending request without an end date ends in that error
                // dialog.
                case CHANGE_OF_PLAN:
                    if (
                            changePlanRequestResponse.getEndDate() == null && !changePlanRequestResponse.isPendingRequest()
                    ) {
                        openChangeOfPlanFragment();
                    } else {
                        String rawEndDate = changePlanRequestResponse.getEndDate();
                        Date currentDate = new Date();

                        try {
                            // The pattern accepts ISO offsets such as "-04:00" or "Z". The
                            // fragment opens once the parsed instant is no later than now.
                            boolean areDatesEqual = rawEndDate != null && !currentDate.before(
                                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
                                            .parse(rawEndDate)
                            );

                            if (!areDatesEqual) {
                                String dateToView = changePlanRequestResponse.getEndDate();

                                // A null from DateUtils.formatIsoDateToSpanish also leads to the
                                // date-parsing error dialog.
                                dateToView = dateToView == null ? null : DateUtils.formatIsoDateToSpanish(dateToView);

                                if (dateToView == null)
                                    AppUtils.showSimpleDialog(
                                            requireActivity(),
                                            R.string.empty_title,
                                            R.string.error_parsing_date,
                                            R.string.close_capitalized
                                    );
                                else {
                                    // The title is the CMS change-of-plan text at 16dp; the body
                                    // is the CMS message with the formatted date appended after
                                    // the system line separator.
                                    final String message = dialogMessage;
                                    // Obtain the system's default end of line
                                    String endOfLine = System.getProperty("line.separator");
                                    final String fromCMS = requestChangeOfPlan;
                                    final SpannableStringBuilder spannableTitle = new SpannableStringBuilder(fromCMS);
                                    spannableTitle.setSpan(new AbsoluteSizeSpan(16, true), 0, fromCMS.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    final SpannableStringBuilder spannableBody = new SpannableStringBuilder(message);
                                    final SpannableString boldDateToView = new SpannableString(dateToView);
                                    boldDateToView.setSpan(new StyleSpan(Typeface.NORMAL), 0, dateToView.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    spannableBody.append(endOfLine).append(boldDateToView);

                                    showMaterialDialog(spannableTitle, spannableBody);
                                }
                            } else {
                                openChangeOfPlanFragment();
                            }

                        } catch (ParseException e) {
                            // A date the pattern cannot parse is rethrown unchecked rather than
                            // shown in a dialog.
                            throw new RuntimeException(e);
                        }
                    }
                    break;
                // ACTIVE opens the web view, SUSPENDED shows the suspended dialog, and every other
                // status, PARTIALLY_SUSPENDED included, shows the overdue-invoice dialog; both
                // dialogs take their texts from the CMS.
                case GO_CLARO_SHOP:
                    if (!isLiteUser) {
                        webViewType = WebViewType.FullUser.INSTANCE;
                    } else {
                        webViewType = WebViewType.LiteUser.INSTANCE;
                    }

                    if (plan.getStatus() == PlanStatus.ACTIVE) {
                        openCambiazoWebView();
                    } else if (plan.getStatus() == PlanStatus.SUSPENDED) {
                        showServiceDialogFromCms(DialogType.SERVICE_SUSPEND);
                    } else {
                        showServiceDialogFromCms(DialogType.OVERDUE_INVOICE);
                    }
                    break;
                // Same screen and request code as VIEW_ALL_OFFERS with the FIXED_INTERNET view
                // type; trackViewMoreEvent sends an empty code for this type.
                case VIEW_FIXED_INTERNET_SUBSCRIPTION:
                    Intent viewAllFixedInternetOffersConsumptionsIntent = new Intent(context, ViewAllOffersConsumptionsActivity.class);
                    ArrayList fixedInternetDataPackets = (ArrayList) plan.getMetricWithIdentifier(new DataRatingPlan().getIdentifier());

                    String fixedInternetDataPacketsString = new Gson().toJson(fixedInternetDataPackets);

                    viewAllFixedInternetOffersConsumptionsIntent.putExtra("com.raldelix.miclaro.DATA_PACKETS", fixedInternetDataPacketsString);
                    viewAllFixedInternetOffersConsumptionsIntent.putExtra("com.raldelix.miclaro.PLAN", plan);
                    viewAllFixedInternetOffersConsumptionsIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", selectedService);
                    viewAllFixedInternetOffersConsumptionsIntent.putExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), isLiteUser);
                    viewAllFixedInternetOffersConsumptionsIntent.putExtra(ActivityConstants.Extras.TRANSACTION_INFO.toString(), transactionInfo);
                    viewAllFixedInternetOffersConsumptionsIntent.putExtra(
                            "VIEW_OFFERS_TYPE",
                            ViewAllOffersConsumptionsActivity.ViewOffersType.FIXED_INTERNET
                    );

                    trackViewMoreEvent(transactionInfo);
                    startActivityForResult(viewAllFixedInternetOffersConsumptionsIntent, 59);
                    applyActivityTransition();
                    break;
                case BUY_OFFER_INTERNET_FIXED:

                    final String fromCMS = "Tienes un paquete de velocidad activo en este momento con fecha de vigencia 18/sep/2025, para poder adquirir uno nuevo debes esperar a que se agote el paquete actual.";
                    buyOfferTitle = getString(R.string.warning);
                    final SpannableStringBuilder spannableTitle = new SpannableStringBuilder(buyOfferTitle);
                    spannableTitle.setSpan(new AbsoluteSizeSpan(16, true), 0, buyOfferTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    final SpannableStringBuilder spannableBody = new SpannableStringBuilder(fromCMS);
                    // Bolds the characters from index 76 up to, but not including, index 87 of the
                    // fixed message.
                    spannableBody.setSpan(new StyleSpan(Typeface.BOLD), 76, 87,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    showMaterialDialog(spannableTitle, spannableBody);
                    break;
                // Any other transaction opens the more-options screen, which receives
                // transactionInfo as extras and clears it.
                default:
                    openMoreOptions();
                    break;
            }
        } else LiteLoginFlowHelper.Companion.startLiteLoginFromFragment(this);
    }

    /**
     * Saves a nickname edit. doInBackground returns "" for no change, the new name for a non-empty
     * change, or the service number after a removal, and onPostExecute picks the header text and
     * style from that value. selectedService is changed on the background thread, while the
     * nickname file and widgets are updated in onPostExecute and only while the fragment is added.
     */
    public class UpdateServiceNicknameAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            String updatedName = params[0];

            // For a stored nickname "Home": typing "Home" returns ""; typing "Work" sets and
            // returns "Work"; clearing sets "" and returns the service number after deleting the
            // nickname file.
            if (!updatedName.equals(selectedService.getServiceNickname())) {
                if (!updatedName.isEmpty()) {
                    selectedService.setServiceNickname(updatedName);
                    return updatedName;
                }

                String previousNumber = selectedService.getServiceNumber();
                selectedService.setServiceNickname("");

                try {
                    // A failed delete is only logged; the nickname is already cleared in memory
                    // and the service number is still returned.
                    fileManagement.deleteNicknameFile(selectedService.getServiceNumber());
                } catch (Exception ex) {
                    AppUtils.logWithLevel(Log.ERROR,
                            AppUtils.buildTag(UpdateServiceNicknameAsyncTask.class, "doInBackground", "Error"),
                            ex.getMessage());
                }

                return previousNumber;
            }

            return "";
        }

        @Override
        public void onPostExecute(String previousNumber) {
            super.onPostExecute(previousNumber);

            if (isAdded()) {
                // No change: the view is reset from selectedService.
                if (StringUtils.isNullOrEmpty(previousNumber)) {
                    nickname.setText(selectedService.getServiceNicknameIfAvailable());
                    return;
                }

                // A value equal to the service number gets the no-nickname style from
                // onViewCreated, so a nickname typed exactly as the number is styled the same way;
                // other values get the regular 20sp style.
                if (previousNumber.equals(selectedService.getServiceNumber())) {
                    nickname.setText(previousNumber);
                    nickname.setTypeface(ResourcesCompat.getFont(context, R.font.amx_medium));
                    nickname.setTextSize(16F);
                    nickname.setTextColor(context.getResources().getColor(R.color.nero));
                } else {
                    nickname.setText(previousNumber);
                    nickname.setTypeface(ResourcesCompat.getFont(context, R.font.amx_regular));
                    nickname.setTextSize(20F);
                }

                // The number line is re-evaluated because the nickname may have appeared or
                // disappeared.
                updateServicePhoneNumberVisibility();

                // The updated subscription is saved whatever the outcome above, then the widgets
                // are refreshed.
                saveServiceNicknameToFile(ServiceSummaryDashboardFragment.this, selectedService);

                updateWidgets();
            }
        }
    }

    /**
     * Decodes, crops and stores a new service picture from the camera or a gallery path. The
     * params are the camera Uri or a file path, "true" or "false" for deleting the default-name
     * temporary file afterwards, and the request code as a string, where "1" means camera. A
     * failed run restores the previous drawable and shows errorMessageResourceId when one was set.
     */
    @SuppressWarnings("deprecation")
    public class CreateServicePictureAsyncTask extends AsyncTask<Object, Void, Drawable> {
        private Drawable userImage;
        private int errorMessageResourceId;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Kept so a failure can put the old picture back; the view is emptied and the loading
            // indicator shown while the task runs.
            userImage = servicePicture.getDrawable();

            servicePicture.setImageBitmap(null);

            servicePictureLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public Drawable doInBackground(Object... params) {
            String photoObtainedSuccessful = ".CreateServicePictureAsyncTask.doInBackground()";

            if (isAdded()) {
                final Bitmap originalBitmap;

                // On API 24 and later the camera URI is a FileProvider content URI, so the image
                // is read through the ContentResolver; older camera URIs are file URIs whose path
                // is read directly, and gallery results already are paths.
                if (Integer.parseInt((String) params[2]) == 1 && Build.VERSION.SDK_INT >= 24) {
                    final Uri uri = (Uri) params[0];

                    final int width = context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_width);
                    final int height = context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_height);
                    final ScaleType scaleType = ScaleType.CROP;

                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;

                    final ContentResolver resolver = context.getContentResolver();

                    // First pass only reads the image bounds
                    try {
                        InputStream inputStream = resolver.openInputStream(uri);
                        BitmapFactory.decodeStream(inputStream, null, options);

                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Second pass decodes pixels downsampled by inSampleSize, so a 4000x3000 image
                    // with inSampleSize 4 decodes to 1000x750, and scaleBitmap then crops that to
                    // the header size.
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = AppUtils.calculateInSampleSize(options.outWidth, options.outHeight, width, height, scaleType);

                    Bitmap sampledBitmap = null;

                    try {
                        InputStream inputStream = resolver.openInputStream(uri);
                        sampledBitmap = BitmapFactory.decodeStream(inputStream, null, options);

                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    originalBitmap = sampledBitmap == null ? null
                            : AppUtils.scaleBitmap(sampledBitmap, width, height, ScaleType.CROP);

                } else {
                    // Below API 24 the camera path comes from the file URI; the gallery passes the
                    // path itself. Either way it is stored for storeRotatedImage below.
                    if (Integer.parseInt((String) params[2]) == 1)
                        defaultCameraPictureFilePath = ((Uri) params[0]).getPath();
                    else
                        defaultCameraPictureFilePath = (String) params[0];

                    originalBitmap =
                            ImageUtils.decodeScaledBitmap(
                                    context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_width),
                                    context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_height),
                                    defaultCameraPictureFilePath
                            );
                }

                if (originalBitmap != null) {
                    final Bitmap scaledBitmap;

                    // Uses defaultCameraPictureFilePath as the source path and saves the result
                    // under servicePictureID; a null result becomes the store error message.
                    scaledBitmap = ImageUtils.storeRotatedImage(
                            context,
                            defaultCameraPictureFilePath,
                            originalBitmap,
                            getString(R.string.image_folder_path),
                            servicePictureID,
                            getString(R.string.image_file_extension)
                    );

                    if (scaledBitmap == null) {
                        errorMessageResourceId = R.string.store_service_picture_error_message;
                    }
                    else {
                        // Both cached sizes of the old drawable are dropped so the new file is
                        // read next time it is shown.
                        removeCachedServicePictures(ServiceSummaryDashboardFragment.this);

                        if (isAdded()) {
                            final BitmapDrawable roundedBalanceBitmapDrawable =
                                    ImageUtils.createRoundedDrawable(
                                            ServiceSummaryDashboardFragment.this.getResources(),
                                            selectedService.getServiceNumber(),
                                            scaledBitmap,
                                            context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_width)
                                    );

                            // Only camera runs pass "true": the temporary default-name file is
                            // deleted, and a failed delete is only logged.
                            if (Boolean.parseBoolean((String) params[1])) {
                                boolean deleted = fileManagement.deleteImageFile(context.getString(R.string.image_default_name));

                                if (!deleted)
                                    AppUtils.logWithLevel(Log.INFO, className + photoObtainedSuccessful,
                                            "Error deleting service picture.");
                            }

                            return roundedBalanceBitmapDrawable;
                        }
                        else
                            return null;
                    }
                } else {
                    // A bitmap that could not be decoded ends in the could-not-load-file message.
                    errorMessageResourceId = R.string.could_not_load_file;
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Drawable drawable) {
            super.onPostExecute(drawable);

            // Nothing is touched once the fragment is detached.
            if (!isAdded())
                return;

            servicePictureLoading.setVisibility(View.GONE);

            // Success sets the picture flag, sends the PHOTO personalization event and refreshes
            // the widgets; a null drawable without an error id, such as after detaching, restores
            // silently.
            if (drawable != null) {
                servicePicture.setImageDrawable(drawable);
                selectedService.setHasPicture(true);
                sendServicePersonalizationEvent(ServicePersonalizationTypes.PHOTO.getTransactionId());
                updateWidgets();
            } else {
                if (userImage != null) {
                    servicePicture.setImageDrawable(userImage);
                } else {
                    loadDefaultServicePicture();
                }

                if (errorMessageResourceId != 0)
                    showErrorDialog(R.string.empty_title, errorMessageResourceId, false);
            }
        }
    }

    /**
     * Loads a picked image that had no local file path, by URI. It accepts two content URI
     * prefixes, copies the decoded stream into the default-name file, decodes that file scaled,
     * stores it rotated under servicePictureID and deletes the copy. Every failure sets
     * errorMessageResourceId for onPostExecute.
     */
    public class CreateServicePictureFromUrlAsyncTask extends AsyncTask<Uri, Void, Drawable> {
        private final String innerClassName = ".CreateServicePictureFromUrlAsyncTask";
        private Drawable userImage;
        private int errorMessageResourceId;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            userImage = servicePicture.getDrawable();

            servicePicture.setImageBitmap(null);

            servicePictureLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public Drawable doInBackground(Uri... params) {
            String photoObtainedSuccessful = innerClassName + ".doInBackground()";
            final Bitmap originalBitmap;

            try {
                final Uri data = params[0];

                // publishProgress makes onProgressUpdate show the downloading toast on the main
                // thread before the stream is read.
                if (data.toString().startsWith("content://com.google.android.apps.photos.content")) {
                    publishProgress();

                    final InputStream inputStream = context.getContentResolver().openInputStream(data);
                    originalBitmap = BitmapFactory.decodeStream(inputStream);

                    if (inputStream != null) {
                        inputStream.close();
                    }
                } else {
                    // Any URI with another prefix throws and ends in the could-not-load-file
                    // message.
                    if (!data.toString().startsWith("content://com.google.android.gallery3d.provider/picasa/"))
                        throw new Exception("File not supported. Uri = " + data);

                    publishProgress();

                    final String dataString = data.toString().replace("com.android.gallery3d", "com.google.android.gallery3d");

                    final InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(dataString));

                    originalBitmap = BitmapFactory.decodeStream(inputStream);

                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            } catch (Exception ex) {
                AppUtils.logWithLevel(Log.ERROR, className + innerClassName + ".doInBackground() - ex.getMessage()",
                        ex.getMessage());

                errorMessageResourceId = R.string.could_not_load_file;
                return null;
            }

            // The full bitmap is written to disk first so decodeScaledBitmap can downsample it
            // from a path.
            final String imagePathURI = ImageUtils.storeImage(
                    ServiceSummaryDashboardFragment.this.context,
                    originalBitmap,
                    getString(R.string.image_folder_path),
                    ServiceSummaryDashboardFragment.this.getString(R.string.image_default_name),
                    ServiceSummaryDashboardFragment.this.getString(R.string.image_file_extension)
            );

            if (imagePathURI == null) {
                errorMessageResourceId = R.string.store_service_picture_error_message;
                return null;
            }

            // isAdded is checked before the steps that use the fragment's resources, since
            // getString and getResources throw IllegalStateException on a detached fragment.
            if (isAdded()) {
                final Bitmap scaledBitmap =
                        ImageUtils.decodeScaledBitmap(
                                context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_width),
                                context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_height),
                                imagePathURI
                        );

                if (scaledBitmap == null) {
                    errorMessageResourceId = R.string.could_not_load_file;
                    return null;
                }

                final Bitmap fullScaledBitmap =
                        ImageUtils.storeRotatedImage(
                                context,
                                imagePathURI,
                                scaledBitmap,
                                context.getString(R.string.image_folder_path),
                                servicePictureID,
                                context.getString(R.string.image_file_extension)
                        );

                if (fullScaledBitmap == null) {
                    errorMessageResourceId = R.string.store_service_picture_error_message;
                    return null;
                }

                removeCachedServicePictures(ServiceSummaryDashboardFragment.this);

                if (isAdded()) {
                    final BitmapDrawable roundedBalanceBitmapDrawable =
                            ImageUtils.createRoundedDrawable(
                                    ServiceSummaryDashboardFragment.this.getResources(),
                                    selectedService.getServiceNumber(),
                                    fullScaledBitmap,
                                    context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_width)
                            );

                    // The intermediate default-name file is deleted after the rotated copy exists;
                    // a failed delete is only logged.
                    boolean deleted = fileManagement.deleteImageFile(getString(R.string.image_default_name));

                    if (!deleted)
                        AppUtils.logWithLevel(Log.INFO, className + photoObtainedSuccessful,
                                "Error deleting service picture.");

                    return roundedBalanceBitmapDrawable;
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Drawable drawable) {
            super.onPostExecute(drawable);

            if (isAdded()) {
                servicePictureLoading.setVisibility(View.GONE);

                if (drawable != null) {
                    servicePicture.setImageDrawable(drawable);
                    selectedService.setHasPicture(true);
                    sendServicePersonalizationEvent(ServicePersonalizationTypes.PHOTO.getTransactionId());
                    updateWidgets();
                } else {
                    if (userImage != null) {
                        servicePicture.setImageDrawable(userImage);
                    } else {
                        loadDefaultServicePicture();
                    }

                    if (errorMessageResourceId != 0)
                        showErrorDialog(R.string.empty_title, errorMessageResourceId, false);
                }
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

            Toast.makeText(context, getString(R.string.downloading_image), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes the stored picture file, clears the flag and the cached drawables, and on displays
     * with density up to 4 also deletes a second file named servicePictureID plus the prefix
     * string; failures are only logged. onPostExecute shows the default image and refreshes the
     * widgets.
     */
    public class RemoveServicePictureAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            boolean deletedSuccessful = fileManagement.deleteImageFile(servicePictureID);

            if (!deletedSuccessful)
                AppUtils.logWithLevel(Log.INFO, className + ".RemoveServicePictureAsyncTask.doInBackground()",
                        "Error deleting service picture from file system.");

            selectedService.setHasPicture(false);

            removeCachedServicePictures(ServiceSummaryDashboardFragment.this);

            if (AppUtils.getDisplayDensity(context) <= 4F) {
                boolean deleted =
                        fileManagement.deleteImageFile(servicePictureID + getString(R.string.image_name_prefix));

                if (!deleted)
                    AppUtils.logWithLevel(Log.INFO, className + ".RemoveServicePictureAsyncTask.doInBackground()",
                            "Error deleting minimized service picture from file system.");
            }

            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            super.onPostExecute(param);

            if (isAdded()) {
                loadDefaultServicePicture();

                updateWidgets();
            }
        }
    }

    /**
     * When hasCameraPermission returns false nothing more happens here; a later result for request
     * code 6 with every permission granted calls this again. Exceptions from creating the camera
     * file are logged at debug level.
     */
    public final void handleSetServicePictureAction() {
        try {
            if (AppUtils.hasCameraPermission(this))
                launchCameraForPicture();
        } catch (Exception ex) {
            AppUtils.logWithLevel(Log.DEBUG,
                    AppUtils.buildTag(ServiceSummaryDashboardFragment.class, "handleSetServicePictureAction()", "Exception"),
                    ex.getMessage()
            );
        }
    }

    public final void loadDefaultServicePicture() {
        // Uses the service's default large image, so selectedService has to be set.
        new AsyncTaskExecutionHelper(context).setDefaultImage(servicePicture, selectedService.getDefaultLargeImageResourceId());
    }

    /**
     * Needs menuActivityCallback to be a MenuActivity; the callers check it is non-null before
     * calling. The host is then recreated.
     */
    public final void recreateMenuActivity(Intent data) {
        Subscriptions selectedService =
                (Subscriptions) data.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE");

        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setTransaction((TransactionType) data.getSerializableExtra("com.raldelix.miclaro.TRANSACTION_TYPE"));
        transactionInfo.setSubTransaction((TransactionType) data.getSerializableExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE"));
        transactionInfo.setTurboChargerTransactionData((DataRatingPlan) data.getSerializableExtra("com.raldelix.miclaro.OFFER_INFORMATION"));

        MenuActivity menuActivity = (MenuActivity) menuActivityCallback;
        menuActivity.recreate();
    }

    /**
     * Non-cancelable dialog with one close button, skipped when the fragment is not added.
     * goToServiceList true makes the close also press back on the host, through
     * ServiceDialogCallback mode 1 and fragmentCloseInteraction.
     */
    public final void showErrorDialog(int title, int message, final boolean goToServiceList) {
        if (isAdded()) {
            final CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context);
            dialogBuilder.setDialogTitle(getString(title));
            dialogBuilder.setDialogMessage(getString(message));
            dialogBuilder.setCancelable(false);
            dialogBuilder.enablePositiveButton();
            dialogBuilder.setPositiveButtonText(getString(R.string.close_capitalized));
            dialogBuilder.setOnPositiveButtonClickCallback(new ServiceDialogCallback(this, goToServiceList, 1));

            dialogBuilder.build();
        }
    }

    /**
     * Dismisses first; the back press happens only when asked for and StringUtils.isActivityAlive
     * accepts the host.
     */
    public static void fragmentCloseInteraction(ServiceSummaryDashboardFragment fragment, boolean goToServiceList, CustomAlertDialog dialog) {
        dialog.dismiss();

        if (goToServiceList && StringUtils.isActivityAlive(fragment.context))
            fragment.context.onBackPressed();
    }

    /**
     * Same steps as fragmentCloseInteraction, used by the message dialog.
     */
    public static void messageDialogCloseInteraction(ServiceSummaryDashboardFragment fragment, boolean finishActivityOnDismiss, CustomAlertDialog dialog) {
        dialog.dismiss();

        if (finishActivityOnDismiss && StringUtils.isActivityAlive(fragment.context))
            fragment.context.onBackPressed();
    }

    /**
     * For example, nickname "Home" shows the service number under it; an empty or null nickname
     * hides the line.
     */
    public final void updateServicePhoneNumberVisibility() {
        if (!StringUtils.isNullOrEmpty(selectedService.getServiceNickname())) {
            servicePhoneNumberView.setVisibility(View.VISIBLE);
            servicePhoneNumberView.setText(selectedService.getServiceNumber());
        } else
            servicePhoneNumberView.setVisibility(View.GONE);
    }

    /**
     * The body is JSON with the personalization id under TRANSACTION_ID. The request runs on the
     * shared executor, and the Handler on the main looper lets the callback update views;
     * requireContext throws if the fragment is detached.
     */
    public final void sendServicePersonalizationEvent(final int transactionId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(TRANSACTION_ID, transactionId);

        ServicePersonalizationCallback callback = new ServicePersonalizationCallback(this);
        Context requestContext = requireContext();
        String serviceId = selectedService.getServiceId();
        String requestBody = androidx.navigation.o_2.toJson(params);
        Handler handler = new Handler(Looper.getMainLooper());
        String url = androidx.navigation.o_2.getUserId(requestContext);

        AsyncTaskExecutionHelper.getExecutor()
                .execute(new NetworkRunnable(requestContext, serviceId, url, requestBody, handler, callback, 1));
    }

    /**
     * Removing the cached entry forces loadServiceData onto the loader path, so the screen shows
     * the balance as requested again.
     */
    public final void clearBalanceCacheAndReload() {
        ServiceNumberCache.clearBalanceCache(selectedService.getServiceNumber());
        loadServiceData();
    }

    /**
     * Ten transaction types qualify; any other type, or null, starts no survey. For example
     * BILL_PAYMENT from the payment-methods result starts one and CHANGE_OF_PLAN does not.
     */
    public final void startQualtricsSurvey(String rawServiceNumber, TransactionType transactionType) {
        final TransactionType[] transactionsForSatisfactionSurvey = {
                TransactionType.BILL_PAYMENT,
                TransactionType.BALANCE_REFILL,
                TransactionType.BUY_OFFER,
                TransactionType.BUY_OFFER_WITH_AVAILABLE_BALANCE,
                TransactionType.BUY_OFFER_WITH_BILL_CHARGE,
                TransactionType.BUY_OFFER_WITH_CREDIT_CARD,
                TransactionType.GIVE_DATA_PACKET,
                TransactionType.CLARO_LOAN,
                TransactionType.BUY_TURBO_CHARGER_DATA,
                TransactionType.TRANSFER_BALANCE
        };

        for (final TransactionType type : transactionsForSatisfactionSurvey) {
            if (type.equals(transactionType)) {
                new QualtricsSurveyLauncher(context, rawServiceNumber, transactionType, null, null);
                break;
            }
        }
    }

    /**
     * The transparent window background lets the layout draw its own shape; requireNonNull throws
     * if the dialog has no window. setCancelable is not called, so back and outside taps keep the
     * AlertDialog defaults.
     */
    public final void showMaterialDialog(final SpannableStringBuilder title, final SpannableStringBuilder description) {
        final View view = LayoutInflater.from(context).inflate(R.layout.material_3_dialog, null);

        // Create the AlertDialog
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();

        // Make the window background transparent
        final Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Get references to the views in the custom layout
        final Button closeButton = view.findViewById(R.id.close_button);
        final TextView titleText = view.findViewById(R.id.dialog_title);
        final TextView messageText = view.findViewById(R.id.dialog_message);

        // Set title and message text
        titleText.setText(title);
        messageText.setText(description);

        // Close button dismisses the dialog
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Show the dialog
        dialog.show();
    }

    /**
     * Asks the CMS for the icon, title and subtitle keys of the dialog type;
     * ServiceSummaryConfigCallback receives the texts together with the config.
     */
    public final void showServiceDialogFromCms(final DialogType dialogType) {
        final DialogTextSpec config = dialogType.getConfig();

        final List<String> cmsKeys = new ArrayList<>(Arrays.asList(
                config.getIconKey(),
                config.getTitleKey(),
                config.getSubtitleKey()
        ));

        new GetCMSTextUseCase(requireActivity(), cmsKeys)
                .execute(new ServiceSummaryConfigCallback(this, config));
    }

    /**
     * Each text falls back to a resource: a null map or a missing title or subtitle key uses the
     * config's default resource, and a null or empty icon URL shows icon_service_default. For
     * example, a map holding only the icon key downloads the SVG icon, bound to the fragment's
     * lifecycle, and shows both default texts. The dialog cannot be cancelled, so one of its three
     * buttons has to close it.
     */
    public static void showGoPaymentDialog(ServiceSummaryDashboardFragment fragment, DialogTextSpec config, Map<?, ?> texts) {
        final View view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_go_payment, null);
        final ImageView phoneIcon = view.findViewById(R.id.phone_icon);
        final TextView titleText = view.findViewById(R.id.dialog_title);
        final TextView subtitleText = view.findViewById(R.id.dialog_subtitle);
        final Button makePaymentButton = view.findViewById(R.id.make_payment);
        final Button continueButton = view.findViewById(R.id.continue_button);
        final Button cancelButton = view.findViewById(R.id.cancel_button);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireContext());
        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        }

        // CMS texts take precedence over the default resources
        String iconUrl;
        if (texts != null) {
            iconUrl = (String) texts.get(config.getIconKey());
        } else {
            iconUrl = "";
        }
        String title = texts != null && texts.containsKey(config.getTitleKey())
                ? (String) texts.get(config.getTitleKey()) : fragment.getString(config.getDefaultTitleResId());
        String subtitle = texts != null && texts.containsKey(config.getSubtitleKey())
                ? (String) texts.get(config.getSubtitleKey()) : fragment.getString(config.getDefaultSubtitleResId());

        if (iconUrl != null && !iconUrl.isEmpty()) {
            Uri uri = Uri.parse(iconUrl);
            SvgImageDownloadBuilder imageDownloadBuilder = new SvgImageDownloadBuilder(fragment.requireActivity());
            imageDownloadBuilder.setUri(uri);
            imageDownloadBuilder.setImageView(phoneIcon);
            imageDownloadBuilder.setLifecycle(fragment.getLifecycle());
            imageDownloadBuilder.build().execute();
        } else {
            phoneIcon.setImageResource(R.drawable.icon_service_default);
        }

        titleText.setText(title);
        subtitleText.setText(subtitle);
        // Modes 0 and 1 tell the two ServiceSummaryClickListener buttons apart; both receive the
        // dialog, while cancel just dismisses it.
        makePaymentButton.setOnClickListener(new ServiceSummaryClickListener(fragment, dialog, 0));
        continueButton.setOnClickListener(new ServiceSummaryClickListener(fragment, dialog, 1));
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public final Subscriptions getSelectedService() {
        return selectedService;
    }

    /**
     * Prefills the current nickname, limits input to nickname_max_length and capitalizes words;
     * the positive button uses ServiceSummaryDialogCallbacks mode 0.
     */
    public static void showSetNicknameDialog(ServiceSummaryDashboardFragment fragment) {
        androidx.compose.animation.core.h0_2 negativeCallback = new androidx.compose.animation.core.h0_2(26);

        ServiceSummaryDialogCallbacks positiveCallback = new ServiceSummaryDialogCallbacks(fragment, 0);

        int maxLength = fragment.context.getResources().getInteger(R.integer.nickname_max_length);

        new RequestInfoDialog(
                fragment.context,
                R.string.set_nickname,
                R.string.set_nickname_message,
                R.string.set_nickname_hint,
                fragment.selectedService.getServiceNickname(),
                maxLength,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                true,
                positiveCallback,
                negativeCallback
        );
    }

    /**
     * Yes uses ServiceSummaryDialogCallbacks mode 1; the dialog cannot be cancelled, so one of the
     * two buttons has to be pressed.
     */
    public static void showRemovePhotoDialog(ServiceSummaryDashboardFragment fragment) {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(fragment.context);
        dialogBuilder.setDialogTitle(fragment.getString(R.string.remove_photo));
        dialogBuilder.setDialogMessage(fragment.getString(R.string.remove_photo_message));
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(fragment.getString(R.string.yes));
        dialogBuilder.setOnPositiveButtonClickCallback(new ServiceSummaryDialogCallbacks(fragment, 1));
        dialogBuilder.setAddNegativeButton(true);
        dialogBuilder.setNegativeButtonText(fragment.getString(R.string.no));
        dialogBuilder.setOnNegativeButtonClickCallback(new androidx.compose.animation.core.h0_2(22));

        dialogBuilder.build();
    }

    /**
     * Variant of showErrorDialog taking styled text; its close button uses ServiceDialogCallback
     * mode 0 and is skipped when the fragment is not added.
     */
    public static void showMessageDialog(ServiceSummaryDashboardFragment fragment, final Spanned message, final boolean finishActivityOnDismiss) {
        if (fragment.isAdded()) {
            CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(fragment.context);
            dialogBuilder.setDialogTitle(fragment.getString(R.string.empty_title));
            dialogBuilder.setDialogMessage(message);
            dialogBuilder.setCancelable(false);
            dialogBuilder.enablePositiveButton();
            dialogBuilder.setPositiveButtonText(fragment.getString(R.string.close_capitalized));
            dialogBuilder.setOnPositiveButtonClickCallback(new ServiceDialogCallback(fragment, finishActivityOnDismiss, 0));

            dialogBuilder.build();
        }
    }

    public static void onConfigureServiceOptionSelected(ServiceSummaryDashboardFragment fragment, ChooserDialog dialog, CustomChooserDialogItem item) {
        // Dismisses the chooser, then reuses the header's click listeners by clicking the views;
        // while the fragment is paused those listeners are removed and the clicks do nothing.
        dialog.dismissDialog();

        switch (item.getAction()) {
            case CHANGE_IMAGE:
                fragment.servicePicture.performClick();
                break;
            case CHANGE_NICKNAME:
                fragment.nickname.performClick();
                break;
            default:
                break;
        }
    }

    public static void showRefreshIndicator(ServiceSummaryDashboardFragment fragment) {
        fragment.serviceSummaryListContainer.setRefreshing(true);
    }

    public static void hideRefreshIndicator(ServiceSummaryDashboardFragment fragment) {
        fragment.serviceSummaryListContainer.setRefreshing(false);
    }

    public static void postHideRefreshIndicator(ServiceSummaryDashboardFragment fragment) {
        fragment.serviceSummaryListContainer.post(() -> fragment.serviceSummaryListContainer.setRefreshing(false));
    }

    /**
     * Cache keys are the service number joined with a picture width as a float string: with number
     * "555" and a width of 240 px the key is "555240.0". The summary size and the
     * service-selection size are both removed.
     */
    public static void removeCachedServicePictures(ServiceSummaryDashboardFragment fragment) {
        ImageUtils.removeCachedDrawables(
                fragment.selectedService.getServiceNumber().concat(String.valueOf((float) fragment.context.getResources().getDimensionPixelSize(R.dimen.service_summary_service_picture_width))),
                fragment.selectedService.getServiceNumber().concat(String.valueOf((float) fragment.context.getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width)))
        );
    }

    public static void saveServiceNicknameToFile(ServiceSummaryDashboardFragment fragment, Subscriptions subscriptions) {
        try {
            // Storage failures are logged at debug level and do not reach the caller.
            fragment.fileManagement.saveNickname(subscriptions);
        } catch (Exception ex) {
            AppUtils.logWithLevel(Log.DEBUG,
                    AppUtils.buildTag(ServiceSummaryDashboardFragment.class, "saveServiceNicknameToFile()", "Exception"),
                    ex.getMessage());
        }
    }

    public final void trackViewMoreEvent(final TransactionInfo transactionInfo) {
        HashMap<String, Object> params = new HashMap<>();

        // VIEW_MORE_OUTGOING_CALLS sends the minutes code, VIEW_ALL_OFFERS the internet code, and
        // any other type an empty string.
        params.put(TRANSACTION_ID,
                transactionInfo.getTransaction().equals(TransactionType.VIEW_MORE_OUTGOING_CALLS) ?
                        String.valueOf(ActivityConstants.ViewMoreActionCodes.VIEW_MORE_MINUTES_CODE.getCode()) :
                        transactionInfo.getTransaction().equals(TransactionType.VIEW_ALL_OFFERS) ?
                                String.valueOf(ActivityConstants.ViewMoreActionCodes.VIEW_MORE_INTERNET_CODE.getCode()) :  ""
        );

        ServiceSummaryViewMoreCallback callback = new ServiceSummaryViewMoreCallback(this);
        String serviceId = selectedService.getServiceId();
        String requestBody = androidx.navigation.o_2.toJson(params);
        Handler handler = new Handler(Looper.getMainLooper());
        String url = androidx.navigation.o_2.getActivityUserId(context);

        // Runs on the shared executor with mode 2 and a main-looper Handler, like the
        // personalization request but with its own callback.
        AsyncTaskExecutionHelper.getExecutor()
                .execute(new NetworkRunnable(context, url, serviceId, requestBody, handler, callback, 2));
    }

    public final void openMoreOptions() {
        // Needs plan and categoryConfiguration, which exist once loadServiceData has enabled more
        // options. Each extra tells the options screen which entries the plan allows, and the
        // result comes back as request code 18.
        Intent intent = new Intent(context, RegisteredServiceSummaryOptions.class);
        intent.putExtra("com.raldelix.miclaro.PLAN_HAS_PCRF", plan.isPcrf());
        intent.putExtra(
                ActivityConstants.Extras.IS_GIVE_DATA_PACKET_FEATURE_AVAILABLE_FOR_PLAN.toString(),
                plan.isPcrf() && !plan.isSif()
        );

        intent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", Subscriptions.getSubscriptionsList(selectedService));

        // For example, a prepaid plan that is neither IM nor SIF allows transfers, and a control
        // plan marked SIF does not. When allowed, the Balance metric's limit is passed, or 0 when
        // the plan has no such metric.
        final boolean isAnyTransferBalanceFeatureAvailableForPlan =
                (plan.isPlanPrepaid() || plan.isPlanControl())
                &&
                !plan.isIm() && !plan.isSif();

        intent.putExtra(
                "com.raldelix.miclaro.IS_TRANSFER_BALANCE_OPTION_ENABLED_FOR_PLAN",
                isAnyTransferBalanceFeatureAvailableForPlan
        );

        if (isAnyTransferBalanceFeatureAvailableForPlan) {
            Balance balance = (Balance) plan.getMetrics().get(new Balance().getIdentifier());
            intent.putExtra("com.raldelix.miclaro.BALANCE", balance != null ? balance.getLimit() : 0D);
        }

        intent.putExtra(
                "com.raldelix.miclaro.IS_CLARO_LOAN_OPTION_AVAILABLE_FOR_PLAN",
                categoryConfiguration.isLoan()
        );

        intent.putExtra("com.raldelix.miclaro.IS_MANAGE_CONTENT_SUBSCRIPTIONS_OPTION_AVAILABLE_FOR_PLAN", categoryConfiguration.isBlackList());
        intent.putExtra("com.raldelix.miclaro.IS_SHARE_DATA_PACKET_OPTION_AVAILABLE_FOR_PLAN", plan.isPcrf() && categoryConfiguration.isDataSharing());
        intent.putExtra("com.raldelix.miclaro.IS_COLLECT_CALLS_OPTION_AVAILABLE_FOR_PLAN", plan.isCollectCallsFeatureAvailable());

        // A pending transaction is forwarded once and then cleared, so opening more options again
        // later does not repeat it.
        if (transactionInfo != null && transactionInfo.getTransaction() != null) {
            intent.putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", transactionInfo.getTransaction().toString());

            if (transactionInfo.getSubTransaction() != null) {
                intent.putExtra("com.raldelix.miclaro.SUB_TRANSACTION_TYPE", transactionInfo.getSubTransaction());
            }

            transactionInfo = null;
        }

        startActivityForResult(intent, 18);
        applyActivityTransition();
    }

    public final void fetchCategoryConfiguration() {
        // The answer goes to ServiceSummaryCategoryCallback; setCategoryConfiguration is how a
        // configuration reaches the field loadServiceData checks.
        new TaskLauncher(
                ServiceSummaryDashboardFragment.this.context,
                selectedService.getServiceCategory(),
                new ServiceSummaryCategoryCallback(ServiceSummaryDashboardFragment.this)
        );
    }

    public final void openBillPayment() {
        // Same in-transit check as refill; the result comes back as PAYMENT_METHODS_ACTIVITY_RQ,
        // which reloads and may start a survey.
        if (selectedService.isPaymentInTransit())
            PaymentButtonUtils.showPaymentInTransitMessageFromDashboard(context);
        else {
            Intent paymentMethodsActivity = new Intent(context, PaymentMethodsActivity.class);

            paymentMethodsActivity.putExtra(
                    ActivityConstants.Extras.SERVICE.toString(),
                    Subscriptions.getSubscriptionsList(selectedService)
            );

            paymentMethodsActivity.putExtra(ActivityConstants.Extras.TRANSACTION_TYPE.toString(), TransactionType.BILL_PAYMENT);

            startActivityForResult(paymentMethodsActivity, PAYMENT_METHODS_ACTIVITY_RQ);
            applyActivityTransition();
        }
    }

    public final void updateWidgets() {
        // Both widget providers are refreshed for this service id, each with its own key prefix.
        WidgetUtils.refreshWidgetsDisplayingSubscription(
                context,
                DashboardWidgetProvider.class,
                this.selectedService.getServiceId(),
                "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_"
        );

        WidgetUtils.refreshWidgetsDisplayingSubscription(
                context,
                ConsumptionWidgetProvider.class,
                this.selectedService.getServiceId(),
                "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_CONSUMPTION_WIDGET_ID_"
        );
    }

    public final void fetchRecurringPaymentMessage(final RecurringPaymentSubscription recurringPaymentSubscription) {
        // Both dates are formatted with short month names. The payment day string is parsed back
        // with Integer.valueOf, so it has to be numeric or NumberFormatException is thrown; the
        // JSON then holds day, terminal, invoiceDate, paymentLimitDate and msisdn.
        final String formattedInvoiceDate =
                new StringFormatter(
                        context,
                        recurringPaymentSubscription.getBillDate(),
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME
                ).format();

        final String formattedPaymentLimitDate =
                new StringFormatter(
                        context,
                        recurringPaymentSubscription.getPreferredPaymentDate(),
                        StringFormatter.FormatType.DATE_SHORT_MONTH_NAME
                ).format();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("day", Integer.valueOf(recurringPaymentSubscription.getPaymentDay()));
        params.put("terminal", recurringPaymentSubscription.getCreditCardTerminal());
        params.put("invoiceDate", formattedInvoiceDate);
        params.put("paymentLimitDate", formattedPaymentLimitDate);
        params.put("msisdn", recurringPaymentSubscription.getRawServiceNumber());

        com.bumptech.glide.g_2.logRecurringPaymentDetail(context, new ServiceSummaryUsageErrorCallback(ServiceSummaryDashboardFragment.this), new Gson().toJson(params));
    }

    public final void openCambiazoWebView() {
        // webViewType has to be set first; the GO_CLARO_SHOP case does that right before calling
        // this.
        Intent webViewActivityIntent = new Intent(context, CambiazoWebViewActivity.class);
        webViewActivityIntent.putExtra(ActivityConstants.Extras.PLAN.toString(), plan);
        webViewActivityIntent.putExtra(ActivityConstants.Extras.SERVICE.toString(), selectedService);
        webViewActivityIntent.putExtra(ActivityConstants.Extras.WEB_VIEW_TYPE.toString(), webViewType.toString());

        startActivity(webViewActivityIntent);
        applyActivityTransition();
    }

    public final void applyActivityTransition() {
        // overridePendingTransition applies to the activity start just requested, so each call
        // here directly follows startActivity or startActivityForResult.
        context.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
    }

    public final void launchCameraForPicture() throws Exception {
        // The camera target is the default-name file in picture storage, and its path is kept for
        // CreateServicePictureAsyncTask. From API 24 file URIs cannot be shared with other apps,
        // so the URI comes from the app's FileProvider under packageName + ".fileprovider"; older
        // versions use the plain file URI. The chooser also receives hasPicture.
        String cameraFilePath = getString(R.string.image_default_name) + getString(R.string.image_file_extension);
        final File output = fileManagement.getImageFile(cameraFilePath);
        defaultCameraPictureFilePath = output.getPath();

        if (Build.VERSION.SDK_INT >= 24) {
            cameraOutputFileUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName().concat(".fileprovider"),
                    output
            );
        } else {
            cameraOutputFileUri = Uri.fromFile(output);
        }

        ServiceSummaryDialogCallbacks callbacks = new ServiceSummaryDialogCallbacks(this, 2);
        new ImageChooserDialog(context, cameraOutputFileUri, selectedService.hasPicture(), callbacks);
    }

    public static void enablePlanDetailsButton(ServiceSummaryDashboardFragment fragment) {
        // Only prepaid services change opacity, to 1 when enabled and 0.5 when disabled; other
        // services keep their current alpha.
        if (fragment.selectedService.isPrepaid()) {
            fragment.planDetailsButton.setAlpha(1F);
        }
    }

    public static void disablePlanDetailsButton(ServiceSummaryDashboardFragment fragment) {
        if (fragment.selectedService.isPrepaid()) {
            fragment.planDetailsButton.setAlpha(0.5F);
        }
    }

    public static void startPlanDetailsTransaction(ServiceSummaryDashboardFragment fragment) {
        // A new TransactionInfo replaces whatever was pending. Plans with the details feature
        // start VIEW_SERVICE_AGREEMENT_DETAILS and others CHANGE_OF_PLAN, so plan has to be built
        // first.
        fragment.transactionInfo = new TransactionInfo();

        final TransactionType transaction =
            (fragment.plan.isPlanDetailsFeatureAvailable()) ?
                TransactionType.VIEW_SERVICE_AGREEMENT_DETAILS : TransactionType.CHANGE_OF_PLAN;

        fragment.transactionInfo.setTransaction(transaction);
        fragment.processTransaction();
    }

    public static void handleTransactionInfo(ServiceSummaryDashboardFragment fragment, TransactionInfo transactionInfo) {
        // Lets package classes run a transaction against the loaded plan; the previous transaction
        // is overwritten.
        fragment.transactionInfo = transactionInfo;
        fragment.processTransaction();
    }

    public final void openChangeOfPlanFragment() {
        // Added over fragment_container instead of replacing, with a named back-stack entry, so
        // back returns to this dashboard with its views intact; the host activity needs a
        // fragment_container view.
        ChangeOfPlanConfirmationFragment changeOfPlanConfirmationFragment = ChangeOfPlanConfirmationFragment.newInstance(selectedService);

        final String changeOfPlanConfirmationStackName = getString(R.string.change_of_plan_confirmation_stack);
        final FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();

        final androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.addToBackStack(changeOfPlanConfirmationStackName);
        fragmentTransaction.add(R.id.fragment_container, changeOfPlanConfirmationFragment, null);
        fragmentTransaction.commit();
    }


    /* Accessors and short names that the listener and callback classes of this package call. */

    public static Activity getActivity2(ServiceSummaryDashboardFragment fragment) {
        // The host activity for package classes that need a Context.
        return fragment.context;
    }

    public static boolean isLiteUser(ServiceSummaryDashboardFragment fragment) {
        return fragment.isLiteUser;
    }

    public static Subscriptions getSelectedService(ServiceSummaryDashboardFragment fragment) {
        return fragment.selectedService;
    }

    public static SubscriptionBalanceLoader getSubscriptionBalanceTask(ServiceSummaryDashboardFragment fragment) {
        // Returns the current loader, which loadServiceData may have replaced since the caller
        // last read it.
        return fragment.subscriptionBalanceTask;
    }

    public static SwipeRefreshLayout getServiceSummaryListContainer(ServiceSummaryDashboardFragment fragment) {
        return fragment.serviceSummaryListContainer;
    }

    public static ConstraintLayout getPlanDetailsButton(ServiceSummaryDashboardFragment fragment) {
        return fragment.planDetailsButton;
    }

    public static ChangePlanRequestBody getChangePlanRequestResponse(ServiceSummaryDashboardFragment fragment) {
        return fragment.changePlanRequestResponse;
    }

    public static void setChangePlanRequestResponse(ServiceSummaryDashboardFragment fragment, ChangePlanRequestBody response) {
        // Read by the CHANGE_OF_PLAN case of processTransaction.
        fragment.changePlanRequestResponse = response;
    }

    public static void setCategoryConfiguration(ServiceSummaryDashboardFragment fragment, CategoryConfiguration configuration) {
        // After this, the next loadServiceData can build the plan from the cached balance.
        fragment.categoryConfiguration = configuration;
    }

    /** A finished load ends the pull-to-refresh state (posted, so it runs after the current frame). */
    public static void postListUpdate(ServiceSummaryDashboardFragment fragment) {
        postHideRefreshIndicator(fragment);
    }

    public static void startListRefreshing(ServiceSummaryDashboardFragment fragment) {
        showRefreshIndicator(fragment);
    }

    public static void stopListRefreshing(ServiceSummaryDashboardFragment fragment) {
        hideRefreshIndicator(fragment);
    }

    /** Mode 0 of ServiceDialogCallback: the message dialog. */
    public static void closeDialogAndGoBack(ServiceSummaryDashboardFragment fragment, boolean goBack, CustomAlertDialog dialog) {
        messageDialogCloseInteraction(fragment, goBack, dialog);
    }

    /** Other modes of ServiceDialogCallback: the error dialog. */
    public static void closeDialogAndGoBackIfFinishing(ServiceSummaryDashboardFragment fragment, boolean goBack, CustomAlertDialog dialog) {
        fragmentCloseInteraction(fragment, goBack, dialog);
    }

    public static void onConfigureItemSelected(ServiceSummaryDashboardFragment fragment, ChooserDialog dialog, CustomChooserDialogItem item) {
        onConfigureServiceOptionSelected(fragment, dialog, item);
    }

    public static void setDialogMessage(ServiceSummaryDashboardFragment fragment, String value) {
        // The CMS setters only store values; nothing redraws when they arrive, so text already
        // shown stays until the next load or transaction reads the fields.
        fragment.dialogMessage = value;
    }

    public static void setRequestChangeOfPlan(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.requestChangeOfPlan = value;
    }

    public static void setRentCellTitleText(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.rentCellTitleText = value;
    }

    public static void setFixedInternetSpeedCardTitle(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.fixedInternetSpeedCardTitle = value;
    }

    public static void setFixedInternetSpeedCardBody(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.fixedInternetSpeedCardBody = value;
    }

    public static void setFixedInternetSpeedCardFooter(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.fixedInternetSpeedCardFooter = value;
    }

    public static void setFixedInternetViewMoreStartDate(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.fixedInternetViewMoreStartDate = value;
    }

    public static void setFixedInternetViewMoreEndDate(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.fixedInternetViewMoreEndDate = value;
    }

    public static void setFixedInternetViewMoreMessage(ServiceSummaryDashboardFragment fragment, String value) {
        fragment.fixedInternetViewMoreMessage = value;
    }

    public final void handleSetServicePictureAction2() {
        // Same as handleSetServicePictureAction, under a name for package callers.
        handleSetServicePictureAction();
    }

    /** Pull-to-refresh with nothing cached: the service data is loaded again. */
    public final void refreshServiceSummary() {
        loadServiceData();
    }

    public final void showMessageDialog(int title, int message, boolean goBack) {
        // Same dialog as showErrorDialog, so goBack true closes it and presses back on the host.
        showErrorDialog(title, message, goBack);
    }
}

/*
 * Runs the screen where the user picks which outage to report for one subscription, then hands off
 * to a troubleshooting-symptoms screen or to a final report screen. In onCreate, INTERNET and IPTV
 * subscriptions first load subscription facilities through OutageReportTaskStarter. Other
 * subscriptions load service categories, then the available cases, served from CacheFacade when
 * present and otherwise by an AsyncTask. handleWebServiceResponse parses each 200 reply and pushes
 * OutageSymptomsFragment levels onto the back stack. The companion setters store the selection,
 * facilities and diagnostic result, and handleOutageSelection and openTroubleshootingSymptoms read
 * them to choose the next screen. Both next screens are started with request code 52, and an OK
 * result for that code closes this activity.
 */
package com.raldelix.miclaro.controller.outagereports

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.outagereport.OutageReportTaskStarter
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.OutageElementsContainer
import com.raldelix.miclaro.entities.balance.planes.PlanType
import com.raldelix.miclaro.entities.outage.SubscriptionDiagnosticRequest
import com.raldelix.miclaro.entities.outage.SubscriptionDiagnosticResponse
import com.raldelix.miclaro.entities.outage.SubscriptionFacilities
import com.raldelix.miclaro.entities.subscriptions.OutageSubscriptionWrapper
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageGroupedConfigurations
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageProductType
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.fragments.outage.OutageSymptomsFragment
import com.raldelix.miclaro.fragments.outage.common.PinValueListener
import com.raldelix.miclaro.networking.ApiClient
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.networking.ApiRequest
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.SessionInvalidator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import analytics.AnalyticsLogger
import java.util.HashMap

/**
 * As PinValueListener, the activity lets a shown fragment close the whole screen with the reverse
 * slide animation (onDialogConfirmed) or replace the toolbar title (onValueEntered).
 */
class CreateOutageReportOutageSelectionActivity : BaseActivity(), PinValueListener {
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    /** A symptoms screen, once shown, hands over its title; it replaces the toolbar title. */
    override fun onValueEntered(pinValue: String?) {
        // The safe call means nothing happens if the toolbar has no view with id title.
        getToolbar().findViewById<android.widget.TextView>(R.id.title)?.text = pinValue
    }

    /**
     * Current outage choice, stored through setSubOutageSelection; handleOutageSelection,
     * doOpenTroubleshootingSymptoms and openOutageFinalSection dereference it with !!, so it must
     * be set before any of them runs.
     */
    private var subOutageSelection: OutageConfigurationState? = null
    /**
     * Stays null until setSubscriptionDiagnosticResponse stores a result; while null, INTERNET and
     * IPTV flows skip troubleshooting and go to the final section.
     */
    private var subscriptionDiagnosticResponse: SubscriptionDiagnosticResponse? = null
    /**
     * Used to build the diagnostic request in submitSubscriptionDiagnostic and passed on to the
     * troubleshooting screen.
     */
    private var subscriptionFacilities: SubscriptionFacilities? = null
    /**
     * Taken from the launching intent in onCreate and then changed in place: rawServiceNumber is
     * set there, and planType and serviceCategory are set in handleSubscriptionCategories.
     */
    private lateinit var subscription: Subscriptions
    private lateinit var cacheKey: String
    /**
     * Set to this in onCreate; the companion methods reach the activity's Context through it, so
     * they must not run before onCreate.
     */
    private lateinit var context: Activity

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getCacheKey(activity: CreateOutageReportOutageSelectionActivity): String {
            return activity.cacheKey
        }

        @JvmStatic
        fun setSubOutageSelection(activity: CreateOutageReportOutageSelectionActivity, subOutageSelection: OutageConfigurationState?) {
            activity.subOutageSelection = subOutageSelection
        }

        @JvmStatic
        fun setSubscriptionDiagnosticResponse(
            activity: CreateOutageReportOutageSelectionActivity,
            subscriptionDiagnosticResponse: SubscriptionDiagnosticResponse?
        ) {
            activity.subscriptionDiagnosticResponse = subscriptionDiagnosticResponse
        }

        @JvmStatic
        fun setSubscriptionFacilities(activity: CreateOutageReportOutageSelectionActivity, subscriptionFacilities: SubscriptionFacilities?) {
            activity.subscriptionFacilities = subscriptionFacilities
        }

        // Requests either the available outage cases or the subscription categories
        @JvmStatic
        fun requestOutageData(activity: CreateOutageReportOutageSelectionActivity, isAvailableCases: Boolean): ApiResponse? {
            // The access token and the plain-formatted service number both come from the
            // activity's context, so it must already be set.
            val accessToken = Tokens.getAccessToken(activity.context)
            val contextValue = o_2.getActivityUserId(activity.context)
            val plainServiceNumber = StringFormatter.formatString(
                activity.context, activity.subscription.serviceNumber,
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER
            )
            // The positional specifiers %2$s and %3$s fill in the plain number and the plan type.
            // Example: with isAvailableCases true the URL ends in
            // /available?msisdn=<number>&category=<planType>; with false it ends in
            // /categories?msisdn=<number>.
            val url = if (isAvailableCases) {
                String.format(
                    ApiEndpoints.getOutageReportsUrl() + "/available?msisdn=%2\$s&category=%3\$s", contextValue, plainServiceNumber,
                    activity.subscription.planType.toString()
                )
            } else {
                String.format(ApiEndpoints.getSubscriptionsUrl() + "/categories?msisdn=%2\$s", contextValue, plainServiceNumber)
            }
            // The ApiResponse is returned directly from this call rather than through a callback.
            return ApiClient.performHttpRequest2(ApiRequest(accessToken, url, null, activity.context))
        }

        @JvmStatic
        fun handleOutageSelection(activity: CreateOutageReportOutageSelectionActivity) {
            // handleOutageSelection expects a selection to have been stored first; otherwise the
            // !! throws.
            val subOutageSelection = activity.subOutageSelection!!
            if (subOutageSelection.childrenSelected) { // perform sub selection
                // Only the first group is examined, and iterator().next() throws if
                // outageGroupedConfigurations is empty, so a childrenSelected selection must carry
                // at least one group.
                val groupedConfigurations = subOutageSelection.outageGroupedConfigurations.iterator().next()
                // Example: a first group with no children and exactly one configuration skips
                // another list level; that configuration is selected at once and opened.
                if (groupedConfigurations.children.isNullOrEmpty()
                    && groupedConfigurations.outageConfigurations?.size == 1
                ) {
                    //section with a single outage
                    activity.subOutageSelection!!.outageConfigurations = groupedConfigurations.outageConfigurations!!.iterator().next()
                    //outage with troubleshooting steps opens the troubleshooting symptoms screen
                    if (activity.subOutageSelection!!.outageConfigurations.troubleshootingSteps.size > 0)
                        activity.openTroubleshootingSymptoms()
                    else //otherwise open the faults entry page
                        activity.openOutageFinalSection()
                } else { //show the next level of outage options
                    // Pushes a further fragment level; its title is the selection's
                    // descriptionText instead of the default fault-type title.
                    activity.showOutageSelectionFragment(subOutageSelection.descriptionText, subOutageSelection.outageGroupedConfigurations)
                }
            } else if (subOutageSelection.outageConfigurations != null
                && subOutageSelection.outageConfigurations.troubleshootingSteps.size > 0
            )
                activity.openTroubleshootingSymptoms()
            else
                activity.openOutageFinalSection()
        }

        //region subscription diagnostic microservices
        @JvmStatic
        fun submitSubscriptionDiagnostic(activity: CreateOutageReportOutageSelectionActivity) {
            // The request is built from the stored facilities, which may be null if no setter call
            // has stored them.
            val request = SubscriptionDiagnosticRequest(activity.subscriptionFacilities)
            request.phoneNumber = activity.subscription.rawServiceNumber
            // The dialog is shown before the work is queued and handed to
            // SubscriptionDiagnosticCallback together with the activity.
            val progressDialog = LoadingDialog(activity, R.string.please_wait, R.string.quering_information).apply { showDialog() }
            val callback = SubscriptionDiagnosticCallback(activity, progressDialog)
            // Runs on the shared thread pool; the runnable gets a Handler bound to the main looper
            // along with the callback.
            AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
                NetworkRequestRunnable(
                    activity,
                    UserData.getInstance(activity).customer.userId,
                    request,
                    Handler(Looper.getMainLooper()),
                    callback,
                    9
                )
            )
        }
        //endregion

        @JvmStatic
        fun logOutageSelectionEvent(activity: CreateOutageReportOutageSelectionActivity, description: String?) {
            // The event parameters are the process id from the launching intent, the
            // subscription's service category and the chosen description; the first and last may
            // be null.
            val bundle = HashMap<String, String?>().apply {
                put(
                    activity.getString(R.string.create_outage_report_process_unique_id_event_param),
                    activity.intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
                )
                put(activity.getString(R.string.service_category_event_param), activity.subscription.serviceCategory)
                put(activity.getString(R.string.outage_description_event_param), description)
            }

            // Sent with AnalyticsTool.ALL under the outage-selection event name.
            AnalyticsLogger.logEvent2(
                activity.context, AnalyticsTool.ALL,
                activity.getString(R.string.create_failure_report_outage_selection_event_name), bundle
            )
        }
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    /**
     * Supplies the fault-type string where the base class asks for this value.
     */
    override fun getServiceNumber2(): String? {
        return getString(R.string.type_of_fault)
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {
    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {
    }

    /*REQUEST METHODS*/
    fun loadAvailableCases() {
        // A cache hit skips the network: the cached text is wrapped in a synthetic 200 response
        // and goes through the same handler as a live reply, with isAvailableCases true.
        if (CacheFacade.isCached(cacheKey)) {
            val cachedContent: String = CacheFacade.getCached(cacheKey)
            //call handle method with the cached content
            val cachedResponse = ApiResponse()
            cachedResponse.responseCode = 200
            cachedResponse.responseContent = cachedContent
            handleWebServiceResponse(cachedResponse, true)
        } else {
            val progressDialog = LoadingDialog(context, R.string.please_wait, R.string.quering_information)
            val callback = CachedOutageSelectionRequestCallback(this, progressDialog)
            // On a miss, CachedOutageSelectionRequestCallback drives the task's loading dialog and
            // result handling.
            AsyncTaskExecutionHelper.executeTask(GetAvailableCasesAsyncTask(callback))
        }
    }

    /**
     * Returns null when the intent has no extras at all, so each product-type comparison below
     * treats that case as neither INTERNET nor CLARO_TV.
     */
    fun getOutageProductType() =
        if (intent.extras != null) intent.getSerializableExtra("com.raldelix.miclaro.OUTAGE_REPORT_PRODUCT_TYPE") as OutageProductType? else null

    fun loadSubscriptionCategories() {
        // If the subscription already carries service categories, the categories request is
        // skipped and its plan type is used as it stands.
        if (subscription.serviceCategories != null) {
            loadAvailableCases()
        } else {
            val progressDialog = LoadingDialog(context, R.string.please_wait, R.string.quering_information)
            val callback = OutageSelectionRequestCallback(this, progressDialog)
            AsyncTaskExecutionHelper.executeTask(GetSubscriptionsCategoriesAsyncTask(callback))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as the user backing out of the next screen, leaves
        // this activity open on its current fragment.
        if (resultCode == Activity.RESULT_OK) {
            // 52 is the request code used by both doOpenTroubleshootingSymptoms and
            // openOutageFinalSection.
            if (requestCode == 52) {
                // The child's data is forwarded only when it carries an EXTRA_SERVICE value;
                // otherwise the caller gets a bare RESULT_OK.
                if (data != null && data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null) {
                    setResult(Activity.RESULT_OK, data)
                } else {
                    setResult(Activity.RESULT_OK)
                }
                onDialogConfirmed() //finish activity
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Once no fragment entries remain on the back stack, the screen closes through
        // onDialogConfirmed so the exit uses the reverse slide animation.
        if (supportFragmentManager.backStackEntryCount == 0)
            onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.create_outage_report_outage_selection_layout)
        // Must be assigned before anything below, because the companion helpers and the loading
        // dialogs use it.
        context = this
        //get subscription
        subscription = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions
        // rawServiceNumber is filled here so that later requests and OutageReportTaskStarter
        // receive the plain number.
        subscription.rawServiceNumber = StringFormatter.formatString(this, subscription.serviceNumber, StringFormatter.FormatType.PLAIN_PHONE_NUMBER)
        //cache key
        cacheKey = if (subscription != null) subscription.cacheKeyForOutageCases else ""
        initToolbar()
        val productType = getOutageProductType()
        // INTERNET, and CLARO_TV subscriptions whose categoryType is IPTV, take the facilities
        // path; SubscriptionFacilitiesCallback owns the dialog shown here.
        if (OutageProductType.INTERNET.equals(productType) || isIptvSubscription()) {
            val progressDialog = LoadingDialog(this, R.string.please_wait, R.string.quering_information)
            progressDialog.showDialog()
            OutageReportTaskStarter(
                this, UserData.getInstance(this).customer.userId,
                subscription.rawServiceNumber,
                SubscriptionFacilitiesCallback(this, progressDialog)
            )
        } else {
            // Every other product type, including a null one, starts with the categories lookup.
            loadSubscriptionCategories()
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // The bundle is emptied after super has written to it, so a recreated activity receives
        // none of that saved state.
        savedInstanceState.clear()
    }

    fun handleWebServiceResponse(response: ApiResponse?, isAvailableCases: Boolean) {
        try {
            // A null response throws at the !! and ends in the catch block, which shows the
            // generic error dialog.
            when (response!!.responseCode) {
                200 -> {
                    val gson: Gson = GsonBuilder().create()
                    // One 200 branch serves both requests; the isAvailableCases flag chooses which
                    // type the JSON is parsed into.
                    val jsonResponse = response.responseContent as String?
                    if (isAvailableCases) {
                        val availableCases: OutageElementsContainer = gson.fromJson(jsonResponse, OutageElementsContainer::class.java)
                        //check if a sub section exists for selection
                        showOutageSelectionFragment(null, availableCases.groupedConfigurations ?: arrayListOf())
                    } else {
                        //get subscription categories
                        val subscriptions: Subscriptions? = gson.fromJson(jsonResponse, Subscriptions::class.java)
                        handleSubscriptionCategories(subscriptions)
                    }
                }
                // For 499, a server message is shown as HTML when present; an error with an empty
                // message falls back to the maintenance text, and no error object gives an info
                // dialog with the same text.
                499 -> {
                    val error = response.messageError
                    if (error != null) {
                        // Example: an error with message "" shows maintenance_error_message.
                        val message = if (!TextUtils.isEmpty(error.message)) error.message else getString(R.string.maintenance_error_message)
                        AppUtils.logError(Log.ERROR, AppUtils.buildLogTag(CreateOutageReportOutageSelectionActivity::class.java, "handleWebServiceResponse", "Error - response ${response.responseCode}from WS"), message)
                        showMessageDialog(R.string.empty_title, HtmlUtils.fromHtml(message), true)
                    } else
                        AppUtils.showInfoDialogWithResource(this, R.string.empty_title, R.string.maintenance_error_message, R.string.accept)
                }
                // 409 and 406 read messageError without a null check; a missing error object
                // throws and ends in the catch block.
                409 -> if (!TextUtils.isEmpty(response.messageError.message))
                    showConfirmDialog(R.string.empty_title, response.messageError.message, R.string.close, true)
                else
                    showMessageDialogWithResource(R.string.empty_title, R.string.other, false)
                406 -> {
                    // An error code string that parses to 449 gets the must-be-active message. A
                    // non-numeric code makes toInt throw, and the catch block then shows the
                    // generic dialog.
                    if (!TextUtils.isEmpty(response.messageError.code) && response.messageError.code.toInt() == 449)
                        showConfirmDialog(
                            R.string.empty_title,
                            getString(R.string.subscription_must_be_active_for_failure_reporting),
                            R.string.close, true
                        )
                    else if (!TextUtils.isEmpty(response.messageError.message))
                        showConfirmDialog(R.string.empty_title, response.messageError.message, R.string.close, true)
                    else
                        showMessageDialogWithResource(R.string.empty_title, R.string.other, false)
                }
                // 403 shows the invalid-token dialog instead of any message.
                403 -> SessionInvalidator.showInvalidTokenDialog(context)
                404 -> {
                    //subscription type does not support pstn outage case
                    val cmsKey = getString(R.string.cms_mobile_invalid_subscription_for_pstn_outage_report)
                    // The message shown comes from this CMS key through TaskLauncher;
                    // handleSubscriptionCategories uses the same path when no allowed plan type is
                    // found.
                    TaskLauncher(this, cmsKey, CmsKeyTaskCallback(this, cmsKey), true)
                }
                else -> {
                    // Any other status shows a generic dialog, and then logs the server code and
                    // message, or a fixed text when there is no error code.
                    AppUtils.showInfoDialog(
                        this, R.string.empty_title, getString(R.string.other),
                        R.string.close_capitalized
                    )
                    val error = response.messageError
                    val errorMessage = if (error != null && error.code != null) AppUtils.buildErrorMessage(error.code, error.message) else "No error message received"
                    AppUtils.logError(
                        Log.ERROR, AppUtils.buildLogTag(CreateOutageReportOutageSelectionActivity::class.java,
                            "handleWebServiceResponse", "Error - response ${response.responseCode}from WS"), errorMessage
                    )
                }
            }
        } catch (exception: Exception) {
            // Any exception from parsing or dialog code shows the generic message instead of
            // leaving the screen blank.
            showMessageDialogWithResource(R.string.empty_title, R.string.other, false)
            AppUtils.logError(Log.ERROR, AppUtils.buildLogTag(CreateOutageReportOutageSelectionActivity::class.java, "handleWebServiceResponse", "Exception"), exception.message)
        }
    }

    fun isIptvSubscription(): Boolean {
        // Because && stops early, the cast to OutageSubscriptionWrapper only runs when the product
        // type is CLARO_TV.
        return OutageProductType.CLARO_TV.equals(getOutageProductType()) && "IPTV".equals((subscription as OutageSubscriptionWrapper).categoryType)
    }

    fun showOutageSelectionFragment(sectionName: String?, outageConfigurations: List<OutageGroupedConfigurations?>) {
        val callbacks = OutageSelectionCallbacks(this)
        // A null sectionName means the top level, which gets the default fault-type title.
        val title = sectionName ?: resources.getString(R.string.type_of_fault)
        // The fragment receives the options as one JSON string in its arguments, not as objects.
        val options: String = GsonBuilder().create().toJson(outageConfigurations)
        val extras =
            Bundle().apply {
                putString("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", options)
                putString(OutageSymptomsFragment.ACTIVITY_TITLE, title)
                // The fragment heading depends on depth: with an empty back stack it is
                // select_type_of_outage, and at deeper levels it is select_outage.
                putString(
                    OutageSymptomsFragment.FRAGMENT_TITLE,
                    if (supportFragmentManager.backStackEntryCount ==
                        0
                    )
                        getString(R.string.select_type_of_outage)
                    else
                        getString(R.string.select_outage)
                )
            }

        // Create a new Fragment to be placed in the activity layout
        val outageSelectionFragment: OutageSymptomsFragment = OutageSymptomsFragment()
        outageSelectionFragment.setOnSymptomSelectedCallback(callbacks)
        outageSelectionFragment.setArguments(extras)
        // Each level is added to the back stack, so back pops one level and onBackPressed closes
        // the screen at the top.
        addFragment(R.id.fragment_container, outageSelectionFragment, true)
    }

    fun openTroubleshootingSymptoms() {
        // A CLARO_TV subscription with no categoryType goes straight to the final section.
        if (OutageProductType.CLARO_TV.equals(getOutageProductType()) && (subscription as OutageSubscriptionWrapper).categoryType == null) {
            openOutageFinalSection()
        } else if (OutageProductType.INTERNET.equals(getOutageProductType()) ||
            isIptvSubscription()
        ) {
            // INTERNET and IPTV need a stored diagnostic whose parameters report success before
            // troubleshooting opens; a missing or failed diagnostic goes to the final section.
            if (subscriptionDiagnosticResponse == null || !subscriptionDiagnosticResponse!!.diagnosticParameters.isSuccessful)
                openOutageFinalSection()
            else
                doOpenTroubleshootingSymptoms()
        } else
            doOpenTroubleshootingSymptoms()
    }

    private fun doOpenTroubleshootingSymptoms() {
        // Forwards the selected configuration, the subscription field, the process id, the
        // facilities, the product type and the diagnostic result, and reuses the intent's action.
        val troubleshootingSymptomsIntent: Intent =
            Intent(this, OutageTroubleshootingSymptomsActivity::class.java).apply {
                action = intent.action
                putExtra(
                    "com.raldelix.miclaro.OUTAGE_CONFIGURATIONS",
                    subOutageSelection!!.outageConfigurations
                )
                putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription)
                putExtra(
                    "com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID",
                    intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
                )
                putExtra(
                    ActivityConstants.Extras.SUBSCRIPTION_FACILITIES.toString(),
                    subscriptionFacilities
                )
                putExtra(
                    ActivityConstants.Extras.OUTAGE_REPORT_PRODUCT_TYPE.toString(),
                    getOutageProductType()
                )
                putExtra(
                    ActivityConstants.Extras.SUBSCRIPTION_DIAGNOSTIC_RESULT.toString(),
                    subscriptionDiagnosticResponse
                )
            }
        // The result comes back to onActivityResult under code 52.
        startActivityForResult(troubleshootingSymptomsIntent, 52)
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    fun openOutageFinalSection() {
        //get extras
        val outageReportProcessId = intent.getStringExtra("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID")
        // The subscription is read again from the launching intent rather than taken from the
        // subscription field.
        val serviceWrapper = intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
        //build bundle extras
        val extras =
            Bundle().apply {
                putString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID", outageReportProcessId)
                putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", serviceWrapper)
                putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", subOutageSelection!!.outageConfigurations)
            }

        val finalSectionIntent: Intent =
            Intent(this, OutageReportFinalSectionActivity::class.java).apply {
                action = intent.action
                putExtras(extras)
            }
        // Uses the same request code 52, so an OK result from this screen also closes this
        // activity.
        startActivityForResult(finalSectionIntent, 52)
    }

    /*REQUEST CALLBACKS*/
    class GetAvailableCasesAsyncTask(private val contract: OutageDataCallback) : AsyncTask<String, Void, ApiResponse>() {

        /**
         * Runs on the main thread before the background work, letting the callback show its
         * loading state.
         */
        public override fun onPreExecute() {
            contract.onLoadingStarted()
        }

        /**
         * The background step only asks the callback for the response; the callback decides what
         * is fetched.
         */
        public override fun doInBackground(vararg params: String?): ApiResponse? {
            val response: ApiResponse? = contract.getError()
            return response
        }

        /**
         * Dismisses loading first, then handles the result as available cases (flag true).
         */
        public override fun onPostExecute(result: ApiResponse?) {
            contract.onDismissLoadingAnimation()
            contract.handleResult(result, true)
        }
    }

    /**
     * Differs from GetAvailableCasesAsyncTask only in passing false, so the result is handled as
     * subscription categories.
     */
    class GetSubscriptionsCategoriesAsyncTask(private val contract: OutageDataCallback) : AsyncTask<String, Void, ApiResponse>() {

        public override fun onPreExecute() {
            contract.onLoadingStarted()
        }

        public override fun doInBackground(vararg params: String?): ApiResponse? {
            val response: ApiResponse? = contract.getError()
            return response
        }

        public override fun onPostExecute(result: ApiResponse?) {
            contract.onDismissLoadingAnimation()
            contract.handleResult(result, false)
        }
    }

    /**
     * The categories reply is accepted only if it is non-null and has a non-empty
     * serviceCategories list; the plan type is then looked up among PSTN and VOIP.
     */
    fun handleSubscriptionCategories(subscriptions: Subscriptions?) {
        var type: PlanType? = null
        //check if subscription categories response contains pstn category type
        //check if subscription categories exist
        if (subscriptions != null && subscriptions.serviceCategories != null && !subscriptions.serviceCategories.isEmpty()) {
            //validate if subscription contains allowed plan type ie. VOIP or PSTN
            type = Subscriptions.validateIfSubscriptionCategoriesContainsPlanType(subscriptions, PlanType.PSTN, PlanType.VOIP)
        }
        // With a plan type found, the subscription's planType and serviceCategory are updated
        // before loadAvailableCases, which passes the plan type as the category.
        if (type != null) { //set plan type
            subscription.planType = type
            subscription.serviceCategory = type.toString()
            loadAvailableCases()
        } else {//show not allowed error to user
            // No PSTN or VOIP category, or an empty reply, shows the CMS message for subscriptions
            // that cannot report this outage.
            val cmsKey = getString(R.string.cms_mobile_invalid_subscription_for_pstn_outage_report)
            TaskLauncher(this, cmsKey, CmsKeyTaskCallback(this, cmsKey), true)
        }
    }
}

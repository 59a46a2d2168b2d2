/*
 * Hosts the postpaid roaming screen for one subscription. On creation it shows a loading dialog,
 * requests four CMS texts and logs a query event. The companion's static helpers take the activity
 * as an argument, set its private fields (CMS texts, roaming info, app configurations) and switch
 * between the management fragment, a countdown fragment rebuilt from an encrypted stored end time,
 * and a fresh state query. Fragment additions are committed at once while the activity is resumed;
 * otherwise they wait in mFragmentTransaction until onResume. Roaming changes go through
 * updateRoamingType, which turns an operation into an action and a service type, and
 * persistRoamingTimer records when that operation's countdown ends.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import analytics.AnalyticsLogger
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.AppConfigurationsLoader
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.asynctask.UpdatePostpaidRoamingTypeTask.UpdatePostpaidRoamingAction
import com.raldelix.miclaro.asynctask.UpdatePostpaidRoamingTypeTask.UpdatePostpaidRoamingType
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.UpdatePostpaidRoamingTypeTaskInfo
import com.raldelix.miclaro.entities.payments.AppConfigurations
import com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming.PostpaidRoamingInfo
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.fragments.postpaidroaming.PostpaidRoamingManagementFragment
import com.raldelix.miclaro.fragments.postpaidroaming.PostpaidRoamingType
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingFlowContract
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingOperation
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingOperationFragment
import com.raldelix.miclaro.fragments.postpaidroaming.RoamingTimerState
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.StringCallback
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.LocalTime
import org.joda.time.Seconds

@AndroidEntryPoint
class PostpaidRoamingManagementActivity : InjectableActivity2(), RoamingFlowContract, StringCallback {

    /**
     * Read by persistRoamingTimer for the timer lengths. It is lateinit, so setAppConfigurations
     * must run before that.
     */
    private lateinit var appConfigurations: AppConfigurations
    private var mActivateRoamingDescription: String? = null
    private lateinit var mFragmentManager: FragmentManager
    private lateinit var mLoadingDialog: LoadingDialog
    private var mDeactivatedRoamingDescription: String? = null
    /**
     * Current roaming state. getUpdateAction, trackRoamingEvent and requestRoamingOperation read
     * it, so setPostpaidRoamingInfo must run first.
     */
    private lateinit var mPostpaidRoamingInfo: PostpaidRoamingInfo
    /**
     * Set only from the first entry of the intent's service list. Most methods read its service
     * number, id or category.
     */
    private lateinit var mSubscription: Subscriptions
    private var titleText: String? = null
    private var mRoamingOperationInProgressText: String? = null
    private var mTermsAndConditionsUrl: String? = null
    /**
     * Non-null only while the fragment added by showManagementFragment should be asked about
     * unsaved changes on back. queryRoamingState clears it.
     */
    private var mPostpaidRoamingManagementFragmentInstance: PostpaidRoamingManagementFragment? = null
    /**
     * Holds the last begun fragment transaction, so onResume can commit it if it was built while
     * the activity was not resumed.
     */
    private var mFragmentTransaction: FragmentTransaction? = null
    /**
     * True between onResume and onPause. It decides whether a new fragment transaction is
     * committed at once or deferred.
     */
    private var mActivityResumed = false
    private var mFragmentTransactionPendingForCommit = false

    override fun getToolbarType(): ToolbarType
        = ToolbarType.NAVIGATION

    override fun getActionIcon(): Drawable?
        = null

    override fun getNavigationIcon(): Drawable?
        = null

    /**
     * The toolbar shows titleText here; it starts as the roaming string and can be replaced
     * through onText. An empty string is returned while it is null.
     */
    override fun getServiceNumber2(): String
        = titleText.orEmpty()

    override fun onOptionsButtonClicked2() {

    }


    override fun onActionButtonClicked2() {

    }


    override fun onBackButtonClicked2() {
        this@PostpaidRoamingManagementActivity.onBackPressed()
    }

    /**
     * Closes the screen with a left-to-right slide. This is also the last step of onBackPressed
     * when no fragment is on the back stack.
     */
    override fun onDialogConfirmed() {
        this@PostpaidRoamingManagementActivity.finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onText(text: String) {
        titleText = text
    }

    /**
     * Back handling runs in order: a management fragment with unsaved changes gets its own
     * confirmation dialog; otherwise one back stack entry is popped; only with an empty stack does
     * the activity close.
     */
    override fun onBackPressed() {

        if (this.mPostpaidRoamingManagementFragmentInstance != null && this.mPostpaidRoamingManagementFragmentInstance!!.hasUnsavedChanges()) {
            mPostpaidRoamingManagementFragmentInstance!!.showUnsavedChangesDialog()
        } else {
            if (mFragmentManager.backStackEntryCount > 0) {
                mFragmentManager.popBackStack()
            } else {
                this@PostpaidRoamingManagementActivity.onDialogConfirmed()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.postpaid_roaming_management_layout)

        mFragmentManager = supportFragmentManager
        mLoadingDialog = LoadingDialog(this, R.string.empty_title, R.string.quering_information)

        // Only the first subscription in the serialized list is used. mSubscription is lateinit
        // and read a few lines below, so the launching intent must carry a non-empty list.
        val accessibleServicesList = intent.getSerializableExtra(
            "com.raldelix.miclaro.EXTRA_SERVICE"
        ) as ArrayList<Subscriptions>?

        if (accessibleServicesList != null && accessibleServicesList.isNotEmpty()) {
            mSubscription = accessibleServicesList[0]
        }

        titleText = getString(R.string.roaming)

        initToolbar()

        // The dialog stays up while the CMS texts load. requestRoamingOperation and
        // resumePendingTimer dismiss it on the paths that show an information dialog or the
        // countdown.
        mLoadingDialog.showDialog()

        // Three of the four CMS keys share a prefix derived from the subscription, with fixed
        // suffixes appended. The in-progress key comes from a string resource instead.
        val cmsKeyPrefix = com.bumptech.glide.e.roamingCmsKeyPrefix(mSubscription)
        val activatedRoamingInfoCmsKey = cmsKeyPrefix + "activated.roaming"
        val deactivatedRoamingInfoCmsKey = cmsKeyPrefix + "deactivated.roaming"
        val roamingOperationProgressInfoCmsKey = getString(R.string.cms_mobile_postpaid_roaming_operation_in_progress)
        val roamingTermsAndConditionsUrlCmsKey = com.bumptech.glide.e.roamingCmsKeyPrefix(mSubscription) + "roaming.terms.and.conditions.url"
        val cmsFieldsList = ArrayList<String>()
        cmsFieldsList.add(activatedRoamingInfoCmsKey)
        cmsFieldsList.add(deactivatedRoamingInfoCmsKey)
        cmsFieldsList.add(roamingOperationProgressInfoCmsKey)
        cmsFieldsList.add(roamingTermsAndConditionsUrlCmsKey)

        // The listener receives every key on its own, so it can tell the four returned values
        // apart.
        val callback = PostpaidRoamingCmsListener(this, activatedRoamingInfoCmsKey, deactivatedRoamingInfoCmsKey, roamingOperationProgressInfoCmsKey, roamingTermsAndConditionsUrlCmsKey)
        TaskLauncher(this, cmsFieldsList, callback, false)

        // QUERY_ROAMING_STATE matches none of the branches in trackRoamingEvent, so this event
        // carries only the service category parameter.
        trackRoamingEvent(RoamingOperation.QUERY_ROAMING_STATE, false)

        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }


    override fun onPause() {
        super.onPause()
        // Cleared on pause, so fragment additions made from now on are deferred instead of
        // committed.
        this.mActivityResumed = false
    }


    override fun onResume() {
        super.onResume()
        this.mActivityResumed = true

        // Commits a transaction that was built while the activity was not resumed. FragmentManager
        // throws if commit() is called after the activity state has been saved, so commits are
        // kept to the resumed window.
        if (this.mFragmentTransactionPendingForCommit) {
            this.mFragmentTransaction!!.commit()
            this.mFragmentTransactionPendingForCommit = false
        }

    }

    /**
     * Sends a roaming change for mSubscription. The task info carries the display text, the plain
     * phone number, and the action and type derived from the operation. The callback keeps the
     * operation, the data flag and the fragment for handling the result.
     */
    fun updateRoamingType(roamingOperation: RoamingOperation, displayText: String, onData: Boolean, fragment: PostpaidRoamingManagementFragment?) {
        val callback = PostpaidRoamingTaskCallback(this, roamingOperation, onData, fragment)
        val updatePostpaidRoamingTypeTaskInfo = UpdatePostpaidRoamingTypeTaskInfo(displayText, StringFormatter.getPlainPhoneNumber(this, mSubscription.serviceNumber), getUpdateAction(roamingOperation), getUpdateType(roamingOperation, onData))
        TaskLauncher(this, Tokens.getAccessToken(this), UserData.getInstance(this).customer.userId, mSubscription.serviceId, updatePostpaidRoamingTypeTaskInfo, callback)
    }

    /**
     * CHANGE_ROAMING_OPTION toggles data: if roaming is currently active on data the result is
     * DEACTIVATE, otherwise ACTIVATE. Explicit activate and deactivate map straight through, and
     * any other operation gives null.
     */
    fun getUpdateAction(roamingOperation: RoamingOperation): UpdatePostpaidRoamingAction? {
        return when (roamingOperation) {
            RoamingOperation.CHANGE_ROAMING_OPTION -> {
                if (this.mPostpaidRoamingInfo.isActiveOnData) UpdatePostpaidRoamingAction.DEACTIVATE else UpdatePostpaidRoamingAction.ACTIVATE
            }
            RoamingOperation.ACTIVATE_ROAMING -> UpdatePostpaidRoamingAction.ACTIVATE
            RoamingOperation.DEACTIVATE_ROAMING -> UpdatePostpaidRoamingAction.DEACTIVATE
            else -> null
        }
    }

    fun queryRoamingState() {
        // Dropping the fragment reference means back presses no longer ask the old management
        // fragment about unsaved changes while the state reloads.
        mPostpaidRoamingManagementFragmentInstance = null

        // A new dialog is created only when none is showing, so a visible one is reused rather
        // than stacked.
        if (!mLoadingDialog.isDialogShowing) {
            mLoadingDialog = LoadingDialog(this, R.string.empty_title, R.string.quering_information)
            mLoadingDialog.showDialog()
        }
        val callback = PostpaidRoamingInfoCallback(this)
        TaskLauncher(this, Tokens.getAccessToken(this), UserData.getInstance(this).customer.userId, mSubscription.serviceId, callback, false)

    }

    /**
     * Logs one analytics event per operation; the operation must not be null. Parameters describe
     * the roaming option before and after the change, and the service category is always added.
     */
    fun trackRoamingEvent(roamingOperation: RoamingOperation?, onData: Boolean) {
        val eventName = getString(roamingOperation!!.eventNameResourceId)
        val eventParams = HashMap<String, String?>()

        // For activation the option comes from the update type. onData true gives DATA, logged as
        // VOICE_SMS_INTERNET under the selected-option parameter; false gives VOICE_SMS.
        if (roamingOperation == RoamingOperation.ACTIVATE_ROAMING) {
            val updatePostpaidRoamingType = getUpdateType(roamingOperation, onData)
            val previousSelectedRoamingOption = if (UpdatePostpaidRoamingType.DATA === updatePostpaidRoamingType) PostpaidRoamingType.VOICE_SMS_INTERNET.toString()
            else if (UpdatePostpaidRoamingType.VOICE_SMS === updatePostpaidRoamingType) PostpaidRoamingType.VOICE_SMS.toString() else ""

            if (!TextUtils.isEmpty(previousSelectedRoamingOption)) {
                eventParams[getString(R.string.selected_roaming_option_event_param)] = previousSelectedRoamingOption
            }
        } else if (roamingOperation == RoamingOperation.DEACTIVATE_ROAMING) {
            // For deactivation the option being left is read from the current state: active on
            // data means VOICE_SMS_INTERNET, otherwise VOICE_SMS.
            val previousSelectedRoamingOption = if (this.mPostpaidRoamingInfo.isActiveOnData) PostpaidRoamingType.VOICE_SMS_INTERNET.toString() else PostpaidRoamingType.VOICE_SMS.toString()
            eventParams[getString(R.string.previous_selected_roaming_option_event_param)] = previousSelectedRoamingOption
        } else if (roamingOperation == RoamingOperation.CHANGE_ROAMING_OPTION) {
            val roamingAction = getUpdateAction(roamingOperation)
            var previousSelectedRoamingOption: String? = null
            var selectedRoamingOption: String? = null

            // Example: with data active, getUpdateAction returns DEACTIVATE, so previous is
            // VOICE_SMS_INTERNET and selected is VOICE_SMS. ACTIVATE gives the reverse, and a null
            // action adds neither parameter.
            if (UpdatePostpaidRoamingAction.DEACTIVATE === roamingAction) {
                previousSelectedRoamingOption = PostpaidRoamingType.VOICE_SMS_INTERNET.toString()
                selectedRoamingOption = PostpaidRoamingType.VOICE_SMS.toString()
            } else if (UpdatePostpaidRoamingAction.ACTIVATE === roamingAction) {
                previousSelectedRoamingOption = PostpaidRoamingType.VOICE_SMS.toString()
                selectedRoamingOption = PostpaidRoamingType.VOICE_SMS_INTERNET.toString()
            }

            if (!TextUtils.isEmpty(previousSelectedRoamingOption)) {
                eventParams[getString(R.string.previous_selected_roaming_option_event_param)] = previousSelectedRoamingOption
                eventParams[getString(R.string.selected_roaming_option_event_param)] = selectedRoamingOption
            }
        }

        eventParams[getString(R.string.service_category_event_param)] = mSubscription.serviceCategory

        // An event whose name resource resolves to an empty string is not logged.
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsLogger.logEvent2(this, AnalyticsTool.ALL, eventName, eventParams)
        }

    }

    /**
     * Static helpers that take the activity as a parameter and reach its private fields, so code
     * outside the class can set state and switch the visible fragment.
     */
    companion object {

        @JvmStatic
        fun getLoadingDialog(activity: PostpaidRoamingManagementActivity): LoadingDialog {
            return activity.mLoadingDialog
        }

        @JvmStatic
        fun setAppConfigurations(activity: PostpaidRoamingManagementActivity, config: AppConfigurations) {
            activity.appConfigurations = config
        }

        @JvmStatic
        fun setActivateRoamingDescription(activity: PostpaidRoamingManagementActivity, description: String?) {
            activity.mActivateRoamingDescription = description
        }

        @JvmStatic
        fun setDeactivatedRoamingDescription(activity: PostpaidRoamingManagementActivity, description: String?) {
            activity.mDeactivatedRoamingDescription = description
        }

        @JvmStatic
        fun setPostpaidRoamingInfo(activity: PostpaidRoamingManagementActivity, info: PostpaidRoamingInfo) {
            activity.mPostpaidRoamingInfo = info
        }

        @JvmStatic
        fun setRoamingOperationInProgressText(activity: PostpaidRoamingManagementActivity, text: String?) {
            activity.mRoamingOperationInProgressText = text
        }

        @JvmStatic
        fun setTermsAndConditionsUrl(activity: PostpaidRoamingManagementActivity, url: String?) {
            activity.mTermsAndConditionsUrl = url
        }

        @JvmStatic
        fun showManagementFragment(activity: PostpaidRoamingManagementActivity) {
            // Passes roaming info, both descriptions, the terms URL and the subscription as
            // arguments. It keeps the fragment for back handling and adds it to fragment_container
            // without a back stack entry.
            val postpaidRoamingManagementFragment: PostpaidRoamingManagementFragment

            val intent = Bundle()
            intent.putParcelable("ROAMING_INFO_KEY", activity.mPostpaidRoamingInfo)
            intent.putString("ROAMING_ACTIVE_DESCRIPTION_KEY", activity.mActivateRoamingDescription)
            intent.putString("ROAMING_NOT_ACTIVE_DESCRIPTION_KEY", activity.mDeactivatedRoamingDescription)
            intent.putString("ROAMING_TERMS_AND_CONDITIONS_URL_KEY", activity.mTermsAndConditionsUrl)
            intent.putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", activity.mSubscription)
            postpaidRoamingManagementFragment = PostpaidRoamingManagementFragment()
            postpaidRoamingManagementFragment.arguments = intent
            activity.mPostpaidRoamingManagementFragmentInstance = postpaidRoamingManagementFragment
            activity.mFragmentTransaction = activity.mFragmentManager.beginTransaction()
            activity.mFragmentTransaction!!.add(R.id.fragment_container, postpaidRoamingManagementFragment, null)
            // Commits now if resumed; otherwise the flag lets onResume commit it.
            if (activity.mActivityResumed) {
                activity.mFragmentTransaction!!.commit()
            } else {
                activity.mFragmentTransactionPendingForCommit = true
            }
        }

        @JvmStatic
        fun requestRoamingOperation(activity: PostpaidRoamingManagementActivity) {
            // When the server already has a roaming transaction queued, the user only sees an
            // information dialog. It prefers the CMS text and falls back to the bundled string
            // when that text is null or empty.
            if (activity.mPostpaidRoamingInfo.isTransactionInQueue) {
                activity.mLoadingDialog.dismissDialog()

                val infoText = if (TextUtils.isEmpty(activity.mRoamingOperationInProgressText))
                    activity.getString(R.string.roaming_operation_in_progress_in_server)
                else
                    activity.mRoamingOperationInProgressText
                activity.showConfirmDialog(R.string.information, infoText, R.string.accept, true)

            } else {
                // Otherwise app configurations are loaded; they hold the timer lengths that
                // persistRoamingTimer reads.
                val callback = PostpaidRoamingConfigCallback(activity)
                AppConfigurationsLoader(activity, false, callback)
            }

        }

        // Stores when the pending roaming operation ends, so the countdown can be resumed later.
        @JvmStatic
        fun persistRoamingTimer(activity: PostpaidRoamingManagementActivity, roamingOperation: RoamingOperation?) {
            // ACTIVATE_ROAMING and CHANGE_ROAMING_OPTION are stored as
            // ACTIVATE_ROAMING_IN_PROGRESS, and every other operation as
            // DEACTIVATE_ROAMING_IN_PROGRESS. The operation must not be null.
            val roamingOperationInProgress = if (roamingOperation!! != RoamingOperation.ACTIVATE_ROAMING && roamingOperation != RoamingOperation.CHANGE_ROAMING_OPTION) RoamingOperation.DEACTIVATE_ROAMING_IN_PROGRESS else RoamingOperation.ACTIVATE_ROAMING_IN_PROGRESS
            // Only ACTIVATE_ROAMING uses the activation timer. CHANGE_ROAMING_OPTION takes the
            // deactivation timer, even though it is stored as the activation state.
            val roamingOperationTimerValue = if (roamingOperation == RoamingOperation.ACTIVATE_ROAMING)
                activity.appConfigurations.validations.postpaidRoamingActivationTimerValue
            else
                activity.appConfigurations.validations.postpaidRoamingDeactivationTimerValue
            // Example: at 10:00:00 a timer of 120 seconds gives an end time of 10:02:00.000. Only
            // the time of day is kept, not the date.
            val endTime = LocalTime().plusSeconds(roamingOperationTimerValue)
            val persistenceInfo = RoamingTimerState(endTime.toString(), roamingOperationInProgress)
            // Stored encrypted under a key that includes the service number, so each subscription
            // has its own timer entry.
            AppUtils.storeEncryptedEntry(activity, "com.claro.miclaro.TIMER_PREFERENCES",
                String.format("com.raldelix.miclaro.POSTPAID_ROAMING_TIMER_PERSISTENCE_INFO_FOR_SUBSCRIPTION_%1\$s", activity.mSubscription.serviceNumber),
                Gson().toJson(persistenceInfo), activity.getString(R.string.up_salt))
        }

        @JvmStatic
        fun resumePendingTimer(activity: PostpaidRoamingManagementActivity) {

            var showRoamingOperationFragment = false
            // Builds the same per-service key that persistRoamingTimer writes.
            val preferenceKey = String.format("com.raldelix.miclaro.POSTPAID_ROAMING_TIMER_PERSISTENCE_INFO_FOR_SUBSCRIPTION_%1\$s", activity.mSubscription.serviceNumber)
            val preferenceValue = AppUtils.readEncryptedPref(
                "com.claro.miclaro.TIMER_PREFERENCES",
                preferenceKey, activity.getString(R.string.up_salt), activity)

            // An empty value means no stored timer, so the roaming state is re-queried.
            if (!TextUtils.isEmpty(preferenceValue)) {

                val persistenceInfo = androidx.navigation.o_2.fromJson(RoamingTimerState::class.java, preferenceValue) as RoamingTimerState
                val endTime = LocalTime.parse(persistenceInfo.endTime)
                // Remaining seconds from now to the stored end time. Example: an end of 10:02:00
                // read at 10:01:15 gives 45, while an end time already past gives zero or less.
                val timerDuration = Seconds.secondsBetween(LocalTime(), endTime).seconds
                // With time left, the countdown fragment is shown instead of a new query. It gets
                // the remaining seconds, the stored operation, the subscription, the terms URL and
                // the matching description.
                if (timerDuration > 0) {
                    activity.mLoadingDialog.dismissDialog()
                    val currentRoamingOperationInProgress = persistenceInfo.roamingOperation
                    val intent = Bundle()
                    intent.putInt("ROAMING_OPERATION_TIMER_KEY", timerDuration)
                    intent.putSerializable("ROAMING_OPERATION_KEY", currentRoamingOperationInProgress)
                    intent.putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", activity.mSubscription)
                    intent.putSerializable("ROAMING_TERMS_AND_CONDITIONS_URL_KEY", activity.mTermsAndConditionsUrl)
                    // The activation description goes with ACTIVATE_ROAMING_IN_PROGRESS, and the
                    // deactivation one with any other stored operation.
                    val roamingDescription = if (currentRoamingOperationInProgress == RoamingOperation.ACTIVATE_ROAMING_IN_PROGRESS)
                        activity.mActivateRoamingDescription
                    else
                        activity.mDeactivatedRoamingDescription
                    intent.putString("DESCRIPTION_KEY", roamingDescription)
                    val roamingOperationFragment = RoamingOperationFragment()
                    roamingOperationFragment.arguments = intent
                    activity.mFragmentTransaction = activity.mFragmentManager.beginTransaction()
                    activity.mFragmentTransaction!!.add(R.id.fragment_container, roamingOperationFragment, null)
                    if (activity.mActivityResumed) {
                        activity.mFragmentTransaction!!.commit()
                    } else {
                        activity.mFragmentTransactionPendingForCommit = true
                    }

                } else {
                    // Once the countdown has run out, storeEncryptedString is called for the same
                    // key and salt, and the state is then queried from the server.
                    AppUtils.storeEncryptedString("com.claro.miclaro.TIMER_PREFERENCES",
                        preferenceKey, activity.getString(R.string.up_salt), activity)
                    showRoamingOperationFragment = true
                }

            } else {
                showRoamingOperationFragment = true
            }

            // Both the expired and the missing-entry paths end here; a live countdown skips the
            // query.
            if (showRoamingOperationFragment) {
                activity.queryRoamingState()
            }

        }

        fun getUpdateType(operation: RoamingOperation, onData: Boolean): UpdatePostpaidRoamingType? {

            return when (operation) {
                RoamingOperation.CHANGE_ROAMING_OPTION -> UpdatePostpaidRoamingType.DATA
                RoamingOperation.ACTIVATE_ROAMING -> if (onData) UpdatePostpaidRoamingType.DATA else UpdatePostpaidRoamingType.VOICE_SMS
                RoamingOperation.DEACTIVATE_ROAMING -> UpdatePostpaidRoamingType.VOICE_SMS
                else -> null
            }

        }
    }
}
